/*
 * Shows a web page titled by the "title" extra at BASE_VER_URL plus the "link" extra, so link must
 * be a path, not a full address.
 */
package com.module.my.controller.activity;

import com.module.other.netWork.netWork.FinalConstant1;

/**
 * 在线客服
 */
public class OnlineKefuWebActivity extends MyWebViewActivity {

    @Override
    protected String getTitleText() {
        return getIntent().getStringExtra("title");
    }

    @Override
    protected String getUrl() {
        return FinalConstant1.BASE_VER_URL + getIntent().getStringExtra("link");
    }
}
