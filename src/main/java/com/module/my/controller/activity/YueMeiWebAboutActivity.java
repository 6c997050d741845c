/*
 * Shows the about page as a fixed web page under the versioned base URL with a fixed title.
 */
package com.module.my.controller.activity;

import com.module.other.netWork.netWork.FinalConstant1;

/**
 * 关于我们
 */
public class YueMeiWebAboutActivity extends MyWebViewActivity {

    @Override
    protected String getTitleText() {
        return "关于我们";
    }

    @Override
    protected String getUrl() {
        return FinalConstant1.BASE_VER_URL + "/service/about/";
    }
}
