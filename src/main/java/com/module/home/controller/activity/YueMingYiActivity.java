/*
 * Shows a fixed page under the base address, path "/doctor/yuemingyi/", with a fixed title;
 * nothing is read from the intent.
 */
package com.module.home.controller.activity;

import com.module.community.web.WebData;
import com.module.community.web.WebViewActivity;
import com.module.other.netWork.netWork.FinalConstant1;

/**
 * 约名医：激活码里的立即预约（网页）
 */
public class YueMingYiActivity extends WebViewActivity {

    @Override
    protected WebData getWebData() {
        WebData webData = new WebData(FinalConstant1.BASE_VER_URL + "/doctor/yuemingyi/");
        webData.setTitle("约名医");
        return webData;
    }
}
