/*
 * Shows the membership sign-up page, placing the "flag" extra in the path.
 */
package com.module.my.controller.activity;

import com.module.other.netWork.netWork.FinalConstant1;

/**
 * 开通会员（flag 为开通来源）
 */
public class OpeningMemberActivity extends MyWebViewActivity {

    @Override
    protected String getTitleText() {
        return "开通会员";
    }

    @Override
    protected String getUrl() {
        // For example, flag "3" gives BASE_VER_URL + "/member/opening/flag/3/".
        return FinalConstant1.BASE_VER_URL + "/member/opening/flag/" + getIntent().getStringExtra("flag") + "/";
    }
}
