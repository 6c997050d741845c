/*
 * Shows a browsing-history web page whose title comes from the "name" extra and whose path
 * includes the "browselog_class" extra.
 */
package com.module.my.controller.activity;

import com.module.other.netWork.netWork.FinalConstant1;

/**
 * 浏览记录（name 为标题，browselog_class 为默认分类）
 */
public class MyDaizhifuActivity extends MyWebViewActivity {

    @Override
    protected String getTitleText() {
        return getIntent().getStringExtra("name");
    }

    @Override
    protected String getUrl() {
        // If "browselog_class" is missing, string concatenation puts the word null into the path.
        return FinalConstant1.BASE_VER_URL + "/usernew/browselog/class/" + getIntent().getStringExtra("browselog_class") + "/";
    }
}
