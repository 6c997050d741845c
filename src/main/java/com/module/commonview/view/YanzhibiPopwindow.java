/*
 * Popup that shows a fixed explanatory layout at full width and content height, using the bottom
 * animation style; its close button dismisses it.
 */
package com.module.commonview.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.oblanex.activity.R;

/**
 * SKU详情 提问时弹出的颜值币说明
 */
public class YanzhibiPopwindow extends PopupWindow {

    public YanzhibiPopwindow(Context context) {
        View view = View.inflate(context, R.layout.yanzhibi_pop, null);
        view.findViewById(R.id.yanzhibi_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setAnimationStyle(R.style.AnimBottom);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup takes focus while shown.
        setFocusable(true);
        setContentView(view);
    }
}
