package com.module.my.controller.activity;

import com.module.other.netWork.netWork.FinalConstant1;

/**
 * 签到有奖、任务中心（地址为 link 路径）
 */
public class SignWebActivity extends MyWebViewActivity {

    @Override
    protected String getTitleText() {
        return "签到有奖";
    }

    @Override
    protected String getUrl() {
        return FinalConstant1.BASE_VER_URL + getIntent().getStringExtra("link");
    }
}
