/*
 * Shows the user's fans list as a web page at a fixed path under BASE_VER_URL, with a fixed title
 * and no extras.
 */
package com.module.my.controller.activity;

import com.module.other.netWork.netWork.FinalConstant1;

/**
 * 我的粉丝
 */
public class MyFansActivity extends MyWebViewActivity {

    @Override
    protected String getTitleText() {
        return "我的粉丝";
    }

    @Override
    protected String getUrl() {
        return FinalConstant1.BASE_VER_URL + "/usernew/fans/";
    }
}
