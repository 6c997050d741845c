/*
 * Web screen for asking a question about one product. getWebData builds the address from
 * BASE_VER_URL and the taoid extra and sets a fixed title.
 */
package com.module.commonview.activity;

import com.module.community.web.WebData;
import com.module.community.web.WebViewActivity;
import com.module.other.netWork.netWork.FinalConstant1;

/**
 * 对淘整形提问（网页）：参数 taoid 为所问的淘整形
 */
public class QuestionsActivity extends WebViewActivity {

    @Override
    protected WebData getWebData() {
        WebData webData = new WebData(FinalConstant1.BASE_VER_URL + "/taoask/ask/taoid/" + getIntent().getStringExtra("taoid") + "/");
        webData.setTitle("提问");
        return webData;
    }
}
