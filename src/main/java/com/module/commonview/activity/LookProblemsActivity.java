/*
 * Web screen that lists the questions about one product. getWebData builds the address from
 * BASE_VER_URL and the taoid extra, and uses the title extra as the page title, or "问大家" when that
 * extra is missing or empty.
 */
package com.module.commonview.activity;

import android.text.TextUtils;

import com.module.community.web.WebData;
import com.module.community.web.WebViewActivity;
import com.module.other.netWork.netWork.FinalConstant1;

/**
 * 淘整形的问题列表（网页）：参数 taoid，标题为参数 title（没有时为“问大家”）
 */
public class LookProblemsActivity extends WebViewActivity {

    @Override
    protected WebData getWebData() {
        WebData webData = new WebData(FinalConstant1.BASE_VER_URL + "/taoask/list/taoid/" + getIntent().getStringExtra("taoid") + "/");
        String title = getIntent().getStringExtra("title");
        webData.setTitle(TextUtils.isEmpty(title) ? "问大家" : title);
        return webData;
    }
}
