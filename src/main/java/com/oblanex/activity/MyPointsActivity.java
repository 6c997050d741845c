/*
 * Supplies a fixed title, and a URL built on the shared versioned base address, to the common
 * web-page screen.
 */
package com.oblanex.activity;

import com.module.my.controller.activity.MyWebViewActivity;
import com.module.other.netWork.netWork.FinalConstant1;

/**
 * 我的积分
 */
public class MyPointsActivity extends MyWebViewActivity {

    @Override
    protected String getTitleText() {
        return "我的积分";
    }

    @Override
    protected String getUrl() {
        // The path is appended to BASE_VER_URL, so the full address changes with that constant.
        return FinalConstant1.BASE_VER_URL + "/usernew/integral/";
    }
}
