/*
 * Shows a membership page at BASE_VER_URL plus the "link" extra, using the same fixed title as the
 * main membership screen.
 */
package com.module.my.controller.activity;

import com.module.other.netWork.netWork.FinalConstant1;

/**
 * 会员权益页（link 为路径）
 */
public class PlusVipJumpActivity extends MyWebViewActivity {

    @Override
    protected String getTitleText() {
        return "PLUS会员";
    }

    @Override
    protected String getUrl() {
        return FinalConstant1.BASE_VER_URL + getIntent().getStringExtra("link");
    }
}
