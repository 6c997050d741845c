/*
 * Web page titled 积分商城 whose address is the intent's "url" extra.
 */
package com.module.my.controller.activity;

/**
 * 积分商城（url 为免登录地址）
 */
public class CreditActivity extends MyWebViewActivity {

    @Override
    protected String getTitleText() {
        return "积分商城";
    }

    @Override
    protected String getUrl() {
        return getIntent().getStringExtra("url");
    }
}
