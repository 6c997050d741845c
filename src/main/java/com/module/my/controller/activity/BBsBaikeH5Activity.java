/*
 * Web page whose title and url come from the "name" and "url" intent extras; missing extras yield
 * null.
 */
package com.module.my.controller.activity;

/**
 * 百科说明页（url 地址，name 标题）
 */
public class BBsBaikeH5Activity extends MyWebViewActivity {

    @Override
    protected String getTitleText() {
        return getIntent().getStringExtra("name");
    }

    @Override
    protected String getUrl() {
        return getIntent().getStringExtra("url");
    }
}
