/*
 * Builds the page from the url and title extras exactly as given, with no base address added, so
 * url is used as it arrives.
 */
package com.module.home.controller.activity;

import com.module.community.web.WebData;
import com.module.community.web.WebViewActivity;

/**
 * 专题页：网页显示参数 url，标题为参数 title（没有时用网页标题），ztid 为专题 id
 */
public class ZhuanTiWebActivity extends WebViewActivity {

    @Override
    protected WebData getWebData() {
        WebData webData = new WebData(getIntent().getStringExtra("url"));
        webData.setTitle(getIntent().getStringExtra("title"));
        return webData;
    }
}
