/*
 * Opens the hospital review page from the "url" extra. A value starting with "http" is used as is;
 * anything else is appended to FinalConstant1.BASE_VER_URL.
 */
package com.module.doctor.controller.activity;

import com.module.community.web.WebData;
import com.module.community.web.WebViewActivity;
import com.module.other.netWork.netWork.FinalConstant1;

/**
 * 评价医院（评价大纲网页）：参数 url 为完整地址或接口路径
 */
public class HosCommentActivity extends WebViewActivity {

    @Override
    protected WebData getWebData() {
        String url = getIntent().getStringExtra("url");
        return new WebData(url.startsWith("http") ? url : FinalConstant1.BASE_VER_URL + url);
    }
}
