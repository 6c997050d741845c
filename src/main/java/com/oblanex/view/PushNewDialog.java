/*
 * Dialog on the shared dialog_yuemei layout, with its title hidden, asking the user to turn on
 * notifications. The right button dismisses, logs a statistic and opens this app's system details
 * page in a new task; the left button only dismisses.
 */
package com.oblanex.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.module.community.statistical.statistical.EventParamData;
import com.module.community.statistical.statistical.YmStatistics;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;

/**
 * 提示打开通知的对话框：去开启打开本应用的通知设置；弹过一次后记下 "pushNewPos" 不再弹
 */
public class PushNewDialog extends Dialog {

    public PushNewDialog(final Context context) {
        super(context, R.style.mystyle);
        setContentView(R.layout.dialog_yuemei);
        // Written as soon as the dialog is constructed, before it is shown or answered, so the
        // flag is set whichever button is pressed or even if neither is.
        Cfg.saveStr(context, "pushNewPos", "1");
        findViewById(R.id.yuemei_dialog_title).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.yuemei_dialog_content)).setText("打开通知，及时收到优惠和回复");
        TextView left = findViewById(R.id.yuemei_dialog_left);
        TextView right = findViewById(R.id.yuemei_dialog_right);
        left.setText("暂不");
        right.setText("去开启");
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                YmStatistics.getInstance().tongjiApp(new EventParamData("new_show_alert", "1", "1", "1"));
                // The package: URI built from this app's package name selects this app's details
                // screen.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
                // Required when context is not an activity, because starting an activity from such
                // a context needs a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }
}
