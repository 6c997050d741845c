/*
 * Shows a two-button prompt: one button opens the system app-details settings page for this app,
 * the other only closes the prompt. Either way the activity finishes.
 */
package com.module.community.controller.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.oblanex.activity.R;

/**
 * 通知没打开时的提示（离开购物车后弹出）：去打开通知，或者关掉
 */
public class ShoppingCarDialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_car_dialog);
        findViewById(R.id.shopping_car_dialog_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The settings action needs a package: URI naming this app, built from
                // getPackageName(). finish() runs right after startActivity, so the prompt is
                // already gone when the user comes back.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
                finish();
            }
        });
        findViewById(R.id.shopping_car_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
