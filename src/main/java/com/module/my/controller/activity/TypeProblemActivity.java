/*
 * Shows the doctor-question category picker as a fixed web page under the versioned base URL.
 */
package com.module.my.controller.activity;

import com.module.other.netWork.netWork.FinalConstant1;

/**
 * 问医生：选择问题分类
 */
public class TypeProblemActivity extends MyWebViewActivity {

    @Override
    protected String getTitleText() {
        return "问医生";
    }

    @Override
    protected String getUrl() {
        return FinalConstant1.BASE_VER_URL + "/forum/asktype/";
    }
}
