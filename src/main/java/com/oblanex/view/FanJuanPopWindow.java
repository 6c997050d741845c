/*
 * Wrap-sized popup inflated from a dialog layout. Its content text and button label are set here,
 * and the button only dismisses it.
 */
package com.oblanex.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.oblanex.activity.R;

/**
 * 写日记返现的说明弹窗
 */
public class FanJuanPopWindow extends PopupWindow {

    public FanJuanPopWindow(Context context) {
        View view = View.inflate(context, R.layout.dialog_yuemei2, null);
        ((TextView) view.findViewById(R.id.yuemei_dialog_content)).setText("按要求更新日记即可获得返现，返现将发放到您的钱包");
        TextView btn = view.findViewById(R.id.yuemei_dialog_btn);
        btn.setText("知道了");
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background drawable, so only the inflated layout is visible, with nothing
        // drawn around it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Focusable, so the popup receives key events such as back.
        setFocusable(true);
    }
}
