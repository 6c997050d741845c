/*
 * Opens one fixed help web address with a fixed title in the common web-page screen.
 */
package com.oblanex.activity;

import com.module.community.web.WebData;
import com.module.community.web.WebViewActivity;

/**
 * 支付常见问题（网页）
 */
public class ZhiFuHelp1Activity extends WebViewActivity {

    @Override
    protected WebData getWebData() {
        // The address is written out in full here, not built from a base URL constant.
        WebData webData = new WebData("https://app.example/V617/service/payhelp/");
        webData.setTitle("常见问题");
        return webData;
    }
}
