/*
 * A Dialog that sets the given layout as its content during construction, so its views can be
 * looked up right away.
 */
package com.oblanex.view;

import android.app.Dialog;
import android.content.Context;

/**
 * 用指定布局的对话框，按钮由调用方 findViewById 设置
 */
public class EditExitDialog extends Dialog {

    public EditExitDialog(Context context, int theme, int layout) {
        super(context, theme);
        setContentView(layout);
    }
}
