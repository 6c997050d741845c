/*
 * Shows a web page whose address comes from the link extra and whose title comes from the title
 * extra. The base address is put in front of the link unless the link already starts with "http".
 * initData then loads the page either through the parent's loading or as a plain mapped address.
 */
package com.module.home.controller.activity;

import com.module.community.web.WebData;
import com.module.community.web.WebViewActivity;
import com.module.other.netWork.netWork.FinalConstant1;
import com.module.other.netWork.netWork.HostSetting;

/**
 * 带标题的网页：参数 link 为接口路径（如 "/tao/grouprule/"）或完整地址，title 为标题；
 * isRsa 为 "1" 时带签名加载
 */
public class WebUrlTitleActivity extends WebViewActivity {

    @Override
    protected WebData getWebData() {
        String link = getIntent().getStringExtra("link");
        WebData webData = new WebData(link.startsWith("http") ? link : FinalConstant1.BASE_VER_URL + link);
        webData.setTitle(getIntent().getStringExtra("title"));
        return webData;
    }

    @Override
    protected void initData() {
        // Only the exact string "1" takes the parent's initData. Any other value, or no extra at
        // all, loads mWebData's url through HostSetting.map.
        if ("1".equals(getIntent().getStringExtra("isRsa"))) {
            super.initData();
        } else {
            mWebView.loadUrl(HostSetting.map(mWebData.getUrl()));
        }
    }
}
