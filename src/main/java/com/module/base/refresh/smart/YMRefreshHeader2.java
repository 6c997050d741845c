/*
 * A SmartRefreshLayout header that shows one line of text whose wording depends on the static
 * isTwoLevel flag. The flag is shared by every instance and is read only in setState. After
 * changing it, callers must call setState on a header for the new text to appear.
 */
package com.module.base.refresh.smart;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblanex.util.Utils;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * 首页下拉刷新的头部：开启二楼时提示继续下拉
 */
public class YMRefreshHeader2 extends LinearLayout implements RefreshHeader {

    /** "1" 开启了二楼 */
    public static String isTwoLevel = "0";
    private final TextView mText;

    public YMRefreshHeader2(Context context) {
        this(context, null);
    }

    public YMRefreshHeader2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setMinimumHeight(Utils.dip2px(context, 60));
        mText = new TextView(context);
        mText.setTextColor(Color.parseColor("#999999"));
        addView(mText);
        setState();
    }

    /**
     * 按 isTwoLevel 更新提示文字
     */
    public void setState() {
        mText.setText("1".equals(isTwoLevel) ? "继续下拉有惊喜" : "下拉刷新");
    }
}
