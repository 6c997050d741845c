/*
 * Opens a web page screen for the base URL plus /baike/index/ with a fixed title, by returning
 * that WebData to WebViewActivity.
 */
package com.module.home.controller.activity;

import com.module.community.web.WebData;
import com.module.community.web.WebViewActivity;
import com.module.other.netWork.netWork.FinalConstant1;

/**
 * 医美百科首页（网页）
 */
public class BaikeHomeActivity extends WebViewActivity {

    @Override
    protected WebData getWebData() {
        WebData webData = new WebData(FinalConstant1.BASE_VER_URL + "/baike/index/");
        webData.setTitle("医美百科");
        return webData;
    }
}
