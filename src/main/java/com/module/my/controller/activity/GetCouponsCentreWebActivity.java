/*
 * Web page titled 领券中心 whose address is BASE_VER_URL, a slash and the "link" extra.
 */
package com.module.my.controller.activity;

import com.module.other.netWork.netWork.FinalConstant1;

/**
 * 领券中心（link 为路径）
 */
public class GetCouponsCentreWebActivity extends MyWebViewActivity {

    @Override
    protected String getTitleText() {
        return "领券中心";
    }

    @Override
    protected String getUrl() {
        // If "link" is absent, string concatenation puts the text null in the path.
        return FinalConstant1.BASE_VER_URL + "/" + getIntent().getStringExtra("link");
    }
}
