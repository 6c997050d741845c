/*
 * Web screen whose address comes from the "url" extra. initData loads that address after passing
 * it through HostSetting.map, with no other change.
 */
package com.module.commonview.activity;

import com.module.community.web.WebData;
import com.module.community.web.WebViewActivity;
import com.module.other.netWork.netWork.HostSetting;

/**
 * 第三方网页（如医院服务页）：参数 url，原样加载（只经服务器地址设置）
 */
public class HosServiceActivity extends WebViewActivity {

    @Override
    protected WebData getWebData() {
        return new WebData(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initData() {
        mWebView.loadUrl(HostSetting.map(mWebData.getUrl()));
    }
}
