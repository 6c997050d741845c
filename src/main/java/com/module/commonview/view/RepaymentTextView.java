/*
 * A row of a title and a content text view inflated from a layout; callers set text and style
 * through the two returned TextViews, since the class has no setters of its own.
 */
package com.module.commonview.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblanex.activity.R;

/**
 * SKU详情 分期的一行：标题 + 内容
 */
public class RepaymentTextView extends LinearLayout {

    private TextView mSkuRepayTitle;
    private TextView mSkuRepayContent;

    public RepaymentTextView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.repayment_text_view, this, true);
        mSkuRepayTitle = findViewById(R.id.sku_repay_title);
        mSkuRepayContent = findViewById(R.id.sku_repay_content);
    }

    public TextView getSkuRepayTitle() {
        return mSkuRepayTitle;
    }

    public TextView getSkuRepayContent() {
        return mSkuRepayContent;
    }
}
