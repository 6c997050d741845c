/*
 * Opens one fixed web address with a fixed title in the common web-page screen.
 */
package com.oblanex.activity;

import com.module.community.web.WebData;
import com.module.community.web.WebViewActivity;

/**
 * 先行赔付的基本规则（网页）
 */
public class PeifuBasicWebActivity extends WebViewActivity {

    @Override
    protected WebData getWebData() {
        // The address is written out in full here, not built from a base URL constant.
        WebData webData = new WebData("https://sjapp.shop.example/V617/tao/compensatebasic/");
        webData.setTitle("赔付规则");
        return webData;
    }
}
