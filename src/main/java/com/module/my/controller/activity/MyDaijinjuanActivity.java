/*
 * Shows the coupon page in the shared web-view screen, unless the caller supplies its own address
 * in the "link" extra.
 */
package com.module.my.controller.activity;

import android.text.TextUtils;

import com.module.other.netWork.netWork.FinalConstant1;

/**
 * 我的优惠券/红包；link 不为空时打开该地址
 */
public class MyDaijinjuanActivity extends MyWebViewActivity {

    @Override
    protected String getTitleText() {
        return "优惠券/红包";
    }

    @Override
    protected String getUrl() {
        // TextUtils.isEmpty treats a null and an empty extra alike, so both use the default.
        String link = getIntent().getStringExtra("link");
        return TextUtils.isEmpty(link) ? FinalConstant1.BASE_VER_URL + "/coupons/mycoupons/" : link;
    }
}
