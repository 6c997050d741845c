/*
 * Shows the list of accounts the user follows as a web page at a fixed path under BASE_VER_URL,
 * with a fixed title.
 */
package com.module.my.controller.activity;

import com.module.other.netWork.netWork.FinalConstant1;

/**
 * 我的关注
 */
public class MyFocusActivity extends MyWebViewActivity {

    @Override
    protected String getTitleText() {
        return "我的关注";
    }

    @Override
    protected String getUrl() {
        return FinalConstant1.BASE_VER_URL + "/usernew/following/";
    }
}
