/*
 * Opens one of several wallet or coupon web pages, with the title taken straight from the intent.
 */
package com.module.my.controller.activity;

import com.module.other.netWork.netWork.FinalConstant1;

/**
 * 钱包明细（jump_type 1、5）、钱包说明（jump_type 2）或领券中心（jump_type 4）
 */
public class WalletMingxiActivity extends MyWebViewActivity {

    @Override
    protected String getTitleText() {
        return getIntent().getStringExtra("title");
    }

    @Override
    protected String getUrl() {
        String jumpType = getIntent().getStringExtra("jump_type");
        // "2" and "4" pick their own pages; every other value, including null, "1" and "5", falls
        // back to the wallet detail page.
        return FinalConstant1.BASE_VER_URL + ("2".equals(jumpType) ? "/wallet/explain/"
                : "4".equals(jumpType) ? "/coupons/collectioncenter/" : "/wallet/detail/");
    }
}
