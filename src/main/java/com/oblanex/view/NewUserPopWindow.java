/*
 * Shows the new-user layout as a full-screen, focusable popup over a dimmed backdrop. Tapping the
 * image dismisses the popup, reports a click statistic with to_page_type 16, then hands the given
 * url to WebUrlTypeUtil to open. The close view only dismisses. The caller is responsible for
 * showing the popup.
 */
package com.oblanex.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.module.community.statistical.statistical.EventParamData;
import com.module.community.statistical.statistical.YmStatistics;
import com.oblanex.activity.R;
import com.oblanex.util.WebUrlTypeUtil;

import java.util.HashMap;

/**
 * 新用户弹窗：点图片打开新人专题，点关闭收起
 */
public class NewUserPopWindow extends PopupWindow {

    public NewUserPopWindow(final Context context, final String url) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_new_user, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#99000000")));
        // Focusable so the popup receives key input such as the back key while it is shown,
        // instead of the window beneath it.
        setFocusable(true);
        view.findViewById(R.id.new_user_pop_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first, so the popup is already gone by the time urlToApp opens
                // whatever the url leads to.
                dismiss();
                HashMap<String, String> params = new HashMap<>();
                params.put("to_page_type", "16");
                YmStatistics.getInstance().tongjiApp(new EventParamData("newpeoplealert", "click"), params);
                WebUrlTypeUtil.getInstance(context).urlToApp(url);
            }
        });
        view.findViewById(R.id.new_user_pop_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
