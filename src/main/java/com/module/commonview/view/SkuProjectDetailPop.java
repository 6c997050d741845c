/*
 * Shows a bottom popup with a product's item title, fee explanation, use time and warm tips,
 * hiding each section whose text is missing or blank. The popup's height is 55% of a window height
 * read from Cfg under "windowsHight". The chat button closes the popup and then calls the listener
 * the caller registered.
 */
package com.module.commonview.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.oblanex.activity.R;
import com.oblanex.entity.TaoDetailBean;
import com.oblanex.util.Cfg;

/**
 * 商品名称点击弹窗
 */
public class SkuProjectDetailPop extends PopupWindow {

    private ToChatListener mToChatListener;

    public SkuProjectDetailPop(Context mContext, TaoDetailBean bean) {

        View view = View.inflate(mContext, R.layout.sku_project_detail_pop, null);
        setAnimationStyle(R.style.AnimBottom);
        setClippingEnabled(false);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The height comes from the stored window height; if nothing was stored, the default of 0
        // gives a height of 0. For example, a stored value of 2000 gives 1100 after the cast to
        // int.
        double h = Cfg.loadInt(mContext,"windowsHight",0)*0.55;
        int hi = (int)h;
        setHeight(hi);
        setFocusable(true);
        setContentView(view);
        update();

        LinearLayout projectLin = view.findViewById(R.id.sku_project_visorgone);
        TextView projectTxt = view.findViewById(R.id.sku_project_content);
        LinearLayout costLin = view.findViewById(R.id.sku_cost_visorgone);
        TextView costTxt = view.findViewById(R.id.sku_cost_content);
        LinearLayout timeLin = view.findViewById(R.id.sku_time_visorgone);
        TextView timeTxt = view.findViewById(R.id.sku_time_content);
        LinearLayout tipLin = view.findViewById(R.id.sku_tip_visorgone);
        TextView tipTxt = view.findViewById(R.id.sku_tip_content);
        LinearLayout mImgClose = view.findViewById(R.id.sku_project_close);
        Button mGotoChatBtn = view.findViewById(R.id.sku_project_btn);


        // If bean is null, every section keeps its layout's default visibility.
        if (bean != null) {
            TaoDetailBean.IteminfoBean iteminfo = bean.getIteminfo();
            if (iteminfo != null) {
                projectLin.setVisibility(View.VISIBLE);
                projectTxt.setText(iteminfo.getTitle());
            } else {
                projectLin.setVisibility(View.GONE);
            }
            String fee_explain = bean.getFee_explain();
            // trim() runs before the empty check, so fee_explain, use_time and warm_tips must be
            // non-null, or a NullPointerException is thrown. A string of only spaces hides its
            // section.
            if (!TextUtils.isEmpty(fee_explain.trim())) {
                costLin.setVisibility(View.VISIBLE);
                costTxt.setText(fee_explain);
            } else {
                costLin.setVisibility(View.GONE);
            }

            String use_time = bean.getUse_time();
            if (!TextUtils.isEmpty(use_time.trim())) {
                timeLin.setVisibility(View.VISIBLE);
                timeTxt.setText(use_time);
            } else {
                timeLin.setVisibility(View.GONE);
            }

            String warm_tips = bean.getWarm_tips();
            if (!TextUtils.isEmpty(warm_tips.trim())) {
                tipLin.setVisibility(View.VISIBLE);
                tipTxt.setText(warm_tips);
            } else {
                tipLin.setVisibility(View.GONE);
            }
        }


        mImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        mGotoChatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup closes before toChat is called; with no listener registered, the
                // button only closes the popup.
                dismiss();
                if (mToChatListener != null) {
                    mToChatListener.toChat();
                }

            }
        });


    }

    /**
     * The click reads the field when the button is pressed, so the listener can be set at any time
     * before that.
     */
    public void setToChatListener(ToChatListener toChatListener) {
        mToChatListener = toChatListener;
    }

    public interface ToChatListener {
        void toChat();
    }
}
