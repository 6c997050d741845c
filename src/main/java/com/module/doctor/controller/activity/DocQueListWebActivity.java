/*
 * Opens a doctor's question list as a web page. The "link" extra is used as a full URL when type
 * is "2". Any other type, absent included, gets the host and FinalConstant.VER prefixed.
 */
package com.module.doctor.controller.activity;

import com.module.community.web.WebData;
import com.module.community.web.WebViewActivity;
import com.quicklyack.constant.FinalConstant;

/**
 * 医生的问答列表（网页）：参数 link，type "2" 为完整地址，"1" 为接口版本之后的路径
 */
public class DocQueListWebActivity extends WebViewActivity {

    @Override
    protected WebData getWebData() {
        String link = getIntent().getStringExtra("link");
        if (!"2".equals(getIntent().getStringExtra("type"))) {
            link = "https://sjapp.example/" + FinalConstant.VER + link;
        }
        return new WebData(link);
    }
}
