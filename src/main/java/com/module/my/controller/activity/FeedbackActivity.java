/*
 * Web page titled 意见反馈 that loads the feedback path under BASE_VER_URL.
 */
package com.module.my.controller.activity;

import com.module.other.netWork.netWork.FinalConstant1;

/**
 * 意见反馈
 */
public class FeedbackActivity extends MyWebViewActivity {

    @Override
    protected String getTitleText() {
        return "意见反馈";
    }

    @Override
    protected String getUrl() {
        return FinalConstant1.BASE_VER_URL + "/service/feedback/";
    }
}
