/*
 * Dialog whose only content is a ProgressBar on a transparent window. startLoading and stopLoading
 * can be called repeatedly, since each checks isShowing first.
 */
package com.module.home.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * 加载中的进度框
 */
public class LoadingProgress extends Dialog {

    public LoadingProgress(Context context) {
        // Theme 0 lets Dialog fall back to the context's default dialog theme.
        this(context, 0);
    }

    public LoadingProgress(Context context, int theme) {
        super(context, theme);
        setContentView(new ProgressBar(context));
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCanceledOnTouchOutside(false);
    }

    /**
     * 开始加载
     */
    public void startLoading() {
        Context context = getContext();
        // Showing a dialog for an Activity that is finishing can fail, so the call is skipped in
        // that case.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (!isShowing()) {
            show();
        }
    }

    /**
     * 结束加载
     */
    public void stopLoading() {
        if (isShowing()) {
            dismiss();
        }
    }
}
