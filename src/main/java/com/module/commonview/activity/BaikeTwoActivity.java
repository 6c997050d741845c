/*
 * Supplies the base web activity with WebData built from the intent's url, titled with its name
 * extra.
 */
package com.module.commonview.activity;

import com.module.community.web.WebData;
import com.module.community.web.WebViewActivity;

/**
 * 医美百科二级页面（网页）：参数 url 为页面地址，name 为标题
 */
public class BaikeTwoActivity extends WebViewActivity {

    @Override
    protected WebData getWebData() {
        WebData webData = new WebData(getIntent().getStringExtra("url"));
        webData.setTitle(getIntent().getStringExtra("name"));
        return webData;
    }
}
