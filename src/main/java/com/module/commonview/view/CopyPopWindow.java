/*
 * A small wrap-content popup for one tap action. Any click on its content dismisses it and then
 * calls the optional OnTextClickListener; touches outside only dismiss it.
 */
package com.module.commonview.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.oblanex.activity.R;

/**
 * 长按聊天气泡时的“复制”小浮层
 */
public class CopyPopWindow extends PopupWindow {
    private OnTextClickListener onTextClickListener;

    public interface OnTextClickListener {
        void onTextClick();
    }

    public CopyPopWindow(Context context) {
        View view = View.inflate(context, R.layout.pop_copy, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
        // Together with the transparent background, this lets a touch outside the popup close it.
        setOutsideTouchable(true);
        // The whole content view is the tap target, not one child inside it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the listener runs with the popup already gone.
                dismiss();
                if (onTextClickListener != null) {
                    onTextClickListener.onTextClick();
                }
            }
        });
    }

    public void setOnTextClickListener(OnTextClickListener listener) {
        this.onTextClickListener = listener;
    }
}
