package com.module.my.controller.activity;

import com.module.other.netWork.netWork.FinalConstant1;

/**
 * 钱包明细（jump_type 1）或钱包说明（jump_type 2）
 */
public class WalletMingxiActivity extends MyWebViewActivity {

    @Override
    protected String getTitleText() {
        return getIntent().getStringExtra("title");
    }

    @Override
    protected String getUrl() {
        return FinalConstant1.BASE_VER_URL + ("2".equals(getIntent().getStringExtra("jump_type")) ? "/wallet/explain/" : "/wallet/detail/");
    }
}
