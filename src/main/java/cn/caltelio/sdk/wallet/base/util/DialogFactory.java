/*
 * Builds a LoadingDialog whose back-key and outside-touch dismissal both follow one flag, so a
 * non-cancelable dialog can only be dismissed from code.
 */
package cn.caltelio.sdk.wallet.base.util;

import android.content.Context;

import cn.caltelio.sdk.wallet.base.widget.LoadingDialog;

/**
 * 创建SDK对话框
 */
public class DialogFactory {

    public static LoadingDialog createLoadingDialog(Context context, boolean cancelable) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return dialog;
    }
}
