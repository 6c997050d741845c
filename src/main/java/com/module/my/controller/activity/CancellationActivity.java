/*
 * Web page titled 注销账号 that loads the cancellation path under BASE_VER_URL.
 */
package com.module.my.controller.activity;

import com.module.other.netWork.netWork.FinalConstant1;

/**
 * 注销账号
 */
public class CancellationActivity extends MyWebViewActivity {

    @Override
    protected String getTitleText() {
        return "注销账号";
    }

    @Override
    protected String getUrl() {
        return FinalConstant1.BASE_VER_URL + "/user/cancellation/";
    }
}
