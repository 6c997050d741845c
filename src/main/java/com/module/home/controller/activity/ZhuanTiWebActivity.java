package com.module.home.controller.activity;

import com.module.community.web.WebData;
import com.module.community.web.WebViewActivity;
import com.module.other.netWork.netWork.HostSetting;

/**
 * 专题页：网页显示参数 url，标题为参数 title（没有时用网页标题），ztid 为专题 id
 */
public class ZhuanTiWebActivity extends WebViewActivity {

    @Override
    protected WebData getWebData() {
        WebData webData = new WebData(getIntent().getStringExtra("url"));
        webData.setTitle(getIntent().getStringExtra("title"));
        return webData;
    }

    /**
     * 专题地址是完整的网页地址，原样加载（只经服务器地址设置）
     */
    @Override
    protected void initData() {
        mWebView.loadUrl(HostSetting.map(mWebData.getUrl()));
    }
}
