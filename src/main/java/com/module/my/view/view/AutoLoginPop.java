/*
 * Popup telling the user that one-tap login needs mobile data. It sizes to its content and closes
 * on the confirm button or a touch outside.
 */
package com.module.my.view.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.oblanex.activity.R;

/**
 * 一键登录不可用时的提示：需开启移动数据后再试
 */
public class AutoLoginPop extends PopupWindow {

    public AutoLoginPop(Context context) {
        View view = View.inflate(context, R.layout.pop_auto_login, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent, non-null background lets outside touches and back dismiss the window on
        // older Android versions.
        setBackgroundDrawable(new ColorDrawable(0));
        // Focusable so the back key goes to the popup first.
        setFocusable(true);
        setOutsideTouchable(true);
        view.findViewById(R.id.auto_login_pop_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
