/*
 * Opens a hospital's home page, whose URL is built around the "hosid" extra. No title is set, so
 * the page's own title fills the bar.
 */
package com.module.doctor.controller.activity;

import com.module.community.web.WebData;
import com.module.community.web.WebViewActivity;

/**
 * 医院主页（网页）：参数 hosid 为医院 id，标题用网页标题
 */
public class HosDetailActivity extends WebViewActivity {

    @Override
    protected WebData getWebData() {
        return new WebData("https://m.app.example/hospital/index/id/" + getIntent().getStringExtra("hosid") + "/");
    }
}
