package com.module.commonview.activity;

import com.module.community.web.WebData;
import com.module.community.web.WebViewActivity;

/**
 * 说明页（网页）：参数 type 为说明的编号（如 4 医美币说明、5 返现说明、6 承诺保障、7 新人特权、8 入驻说明），
 * 与设置里的规则页同一个地址
 */
public class InstructionWebActivity extends WebViewActivity {

    @Override
    protected WebData getWebData() {
        return new WebData("https://app.example/service/repayment/type/" + getIntent().getStringExtra("type"));
    }
}
