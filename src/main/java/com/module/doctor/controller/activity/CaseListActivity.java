/*
 * Opens a doctor's case list as a web page. The URL is a fixed host, then FinalConstant.VER, then
 * the "link" extra, shown with default WebData settings.
 */
package com.module.doctor.controller.activity;

import com.module.community.web.WebData;
import com.module.community.web.WebViewActivity;
import com.quicklyack.constant.FinalConstant;

/**
 * 医生的案例列表（网页）：参数 link 为接口版本之后的路径
 */
public class CaseListActivity extends WebViewActivity {

    @Override
    protected WebData getWebData() {
        return new WebData("https://sjapp.example/" + FinalConstant.VER + getIntent().getStringExtra("link"));
    }
}
