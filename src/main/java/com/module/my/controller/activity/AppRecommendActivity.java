/*
 * Web page titled 应用推荐 that loads the app recommendation path under BASE_VER_URL.
 */
package com.module.my.controller.activity;

import com.module.other.netWork.netWork.FinalConstant1;

/**
 * 应用推荐
 */
public class AppRecommendActivity extends MyWebViewActivity {

    @Override
    protected String getTitleText() {
        return "应用推荐";
    }

    @Override
    protected String getUrl() {
        return FinalConstant1.BASE_VER_URL + "/service/apprecommend/";
    }
}
