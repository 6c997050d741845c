/*
 * Shows the voucher usage notes as a fixed web page under the versioned base URL with a fixed
 * title.
 */
package com.module.my.controller.activity;

import com.module.other.netWork.netWork.FinalConstant1;

/**
 * 代金券使用说明
 */
public class TianMaDeJuanActivity extends MyWebViewActivity {

    @Override
    protected String getTitleText() {
        return "代金券使用说明";
    }

    @Override
    protected String getUrl() {
        return FinalConstant1.BASE_VER_URL + "/coupons/explain/";
    }
}
