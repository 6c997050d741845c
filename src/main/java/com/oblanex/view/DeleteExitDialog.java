package com.oblanex.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

/**
 * Dialog whose content comes from the layout id it is given, else from its caller.
 */
public class DeleteExitDialog extends Dialog {

    @SuppressWarnings("unused")
    public static final int TOAST_TIME = 1000;
    int layoutRes;
    Context context;
    /**
     * 确定按钮
     */
    private Button confirmBtn;

    /**
     * 取消按钮
     */
    private Button cancelBtn;

    public DeleteExitDialog(Context context) {
        super(context);
        this.context = context;
    }

    public DeleteExitDialog(Context context, int layoutRes) {
        super(context);
        this.context = context;
        this.layoutRes = layoutRes;
    }

    public DeleteExitDialog(Context context, int theme, int layoutRes) {
        super(context, theme);
        this.context = context;
        this.layoutRes = layoutRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The one-argument constructor leaves layoutRes at 0, which names no layout; the dialog then
        // keeps the content its caller set.
        if (layoutRes != 0) {
            setContentView(layoutRes);
        }

    }
}
