/*
 * Shows a dialog asking the user to turn on notifications, with a fixed title and button text and
 * the caller's reason as the body. Cancel only closes the dialog. Confirm closes it and opens the
 * system notification settings screen for this app's package.
 */
package com.module.commonview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.oblanex.activity.R;

/**
 * 请用户打开通知：说明为什么需要通知，点“去开启”打开本应用的通知设置
 */
public class YMNotificationDialog extends Dialog {

    /**
     * @param content 为什么需要通知
     * @param pageId  统计用的页面编号
     */
    public YMNotificationDialog(final Activity activity, String content, String pageId) {
        super(activity, R.style.DialogTheme);
        // The layout is set first so the findViewById lookups below can find the title, body and
        // buttons.
        setContentView(R.layout.dialog_ym_message);
        ((TextView) findViewById(R.id.dialog_ym_title)).setText("开启通知");
        ((TextView) findViewById(R.id.dialog_ym_content)).setText(content);
        TextView ok = findViewById(R.id.dialog_ym_ok);
        ok.setText("去开启");
        findViewById(R.id.dialog_ym_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                // The package name tells the settings screen which app's notification page to
                // open.
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                activity.startActivity(intent);
            }
        });
    }
}
