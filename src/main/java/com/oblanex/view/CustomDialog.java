/*
 * A dialog that inflates the layout id given to its constructor. Its confirm button dismisses the
 * dialog and finishes the hosting Activity. Its cancel button only dismisses. The layout must
 * contain views with ids customdialog_confirm and customdialog_cancel, or findViewById returns
 * null and setting their listeners throws.
 */
package com.oblanex.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.oblanex.activity.R;

/**
 * 退出应用的确认框：确定关闭所在的页面（应用的主页面），取消关闭对话框
 */
public class CustomDialog extends Dialog {

    private final Context mContext;
    private final int layout;

    public CustomDialog(Context context, int theme, int layout) {
        super(context, theme);
        this.mContext = context;
        this.layout = layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
        findViewById(R.id.customdialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Any context that is not an Activity only loses the dialog.
                if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
            }
        });
        findViewById(R.id.customdialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
