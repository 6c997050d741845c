/*
 * Shows the contact page from a fixed path under BASE_VER_URL with a fixed title; it reads no
 * extras.
 */
package com.module.my.controller.activity;

import com.module.other.netWork.netWork.FinalConstant1;

/**
 * 关注我们：客服电话与公众号
 */
public class Page400Activity extends MyWebViewActivity {

    @Override
    protected String getTitleText() {
        return "关注我们";
    }

    @Override
    protected String getUrl() {
        return FinalConstant1.BASE_VER_URL + "/service/contact/";
    }
}
