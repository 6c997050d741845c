/*
 * Shows a question's detail page by appending "id/<questionId>/" to the "url" extra, so that url
 * must end with a slash; for example, url "A/" and questionId "7" give "A/id/7/".
 */
package com.module.my.controller.activity;

import com.module.other.netWork.netWork.FinalConstant1;

/**
 * 问题详情（url 详情页，questionId 问题）
 */
public class QuestionDetailsActivity extends MyWebViewActivity {

    @Override
    protected String getTitleText() {
        return "问题详情";
    }

    @Override
    protected String getUrl() {
        return getIntent().getStringExtra("url") + "id/" + getIntent().getStringExtra("questionId") + "/";
    }
}
