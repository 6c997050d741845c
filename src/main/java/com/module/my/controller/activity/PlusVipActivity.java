/*
 * Shows the PLUS membership page from a fixed path under BASE_VER_URL, with a fixed title and no
 * extras.
 */
package com.module.my.controller.activity;

import com.module.other.netWork.netWork.FinalConstant1;

/**
 * PLUS会员
 */
public class PlusVipActivity extends MyWebViewActivity {

    @Override
    protected String getTitleText() {
        return "PLUS会员";
    }

    @Override
    protected String getUrl() {
        return FinalConstant1.BASE_VER_URL + "/member/plus/";
    }
}
