/*
 * Opens the web list of items a coupon can be used on, putting the coupons_id extra into the URL
 * path, e.g. "12" gives "/coupons/taolist/coupons_id/12/".
 */
package com.module.my.controller.activity;

import com.module.other.netWork.netWork.FinalConstant1;

/**
 * 优惠券可用的项目（coupons_id 优惠券）
 */
public class TaolistActivity extends MyWebViewActivity {

    @Override
    protected String getTitleText() {
        return "可用项目";
    }

    @Override
    protected String getUrl() {
        return FinalConstant1.BASE_VER_URL + "/coupons/taolist/coupons_id/" + getIntent().getStringExtra("coupons_id") + "/";
    }
}
