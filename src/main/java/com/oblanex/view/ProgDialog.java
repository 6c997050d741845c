/*
 * Dialog created with the given theme, whose content is the given layout resource, inflated at
 * construction.
 */
package com.oblanex.view;

import android.app.Dialog;
import android.content.Context;

/**
 * 下载进度对话框，进度条和按钮由调用方 findViewById 取用
 */
public class ProgDialog extends Dialog {

    public ProgDialog(Context context, int theme, int layout) {
        super(context, theme);
        setContentView(layout);
    }
}
