/*
 * Opens a web page whose address and title both come from the launching intent's extras.
 */
package com.oblanex.activity;

import com.module.community.web.WebData;
import com.module.community.web.WebViewActivity;

/**
 * 医美百科二级页（网页），参数 url 和标题 name
 */
public class BaikeTwoActivity extends WebViewActivity {

    @Override
    protected WebData getWebData() {
        // An absent url or name extra arrives as null and is passed on unchanged.
        WebData webData = new WebData(getIntent().getStringExtra("url"));
        webData.setTitle(getIntent().getStringExtra("name"));
        return webData;
    }
}
