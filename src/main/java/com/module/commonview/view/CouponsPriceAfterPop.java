/*
 * A full-width, content-height popup that shows a given explanation text, slides with the
 * AnimBottom style and closes from its close button or back.
 */
package com.module.commonview.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.oblanex.activity.R;

/**
 * SKU详情 券后价说明
 */
public class CouponsPriceAfterPop extends PopupWindow {

    public CouponsPriceAfterPop(Context context, String explain) {
        View view = View.inflate(context, R.layout.coupons_price_after_pop, null);
        ((TextView) view.findViewById(R.id.coupons_price_after_explain)).setText(explain);
        view.findViewById(R.id.coupons_price_after_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Unlike the sibling popups, no background drawable is set here.
        setAnimationStyle(R.style.AnimBottom);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // The view is built and wired before setContentView; the order matters only in that the
        // listeners use this popup's dismiss.
        setContentView(view);
    }
}
