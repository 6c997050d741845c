/*
 * Builds a loading dialog entirely in code. Builder collects three flags, and create() assembles a
 * vertical layout holding a spinner and, when showMessage is set, a white loading text, all on a
 * transparent window background. The constructor is private, so Builder.create is the only way to
 * get a dialog. Each create call makes a new dialog and new views from the same settings.
 */
package com.module.base.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框，用 Builder 创建
 */
public class LoadingDialog extends Dialog {

    private LoadingDialog(Context context) {
        super(context);
    }

    public static class Builder {

        private final Context context;
        /**
         * All three flags default to true, so an unchanged Builder gives a dialog with text that
         * can be cancelled by back or by an outside touch.
         */
        private boolean showMessage = true;
        private boolean cancelable = true;
        private boolean cancelOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 是否显示“加载中...”文字
         */
        public Builder setShowMessage(boolean showMessage) {
            this.showMessage = showMessage;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCancelOutside(boolean cancelOutside) {
            this.cancelOutside = cancelOutside;
            return this;
        }

        public LoadingDialog create() {
            LoadingDialog dialog = new LoadingDialog(context);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            layout.addView(new ProgressBar(context));
            if (showMessage) {
                TextView message = new TextView(context);
                message.setText("加载中...");
                message.setTextColor(Color.WHITE);
                layout.addView(message);
            }
            dialog.setContentView(layout);
            // getWindow can return null, so the transparent background is set only when a window
            // exists. It lets the spinner and text show without the default dialog background.
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelOutside);
            return dialog;
        }
    }
}
