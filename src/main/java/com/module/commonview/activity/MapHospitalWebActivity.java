/*
 * Web screen for one hospital's map page. The address is a fixed base with the hosid extra
 * appended as a path segment, and the page has a fixed title.
 */
package com.module.commonview.activity;

import com.module.community.web.WebData;
import com.module.community.web.WebViewActivity;

/**
 * 医院地址和地图（网页），参数 hosid
 */
public class MapHospitalWebActivity extends WebViewActivity {

    @Override
    protected WebData getWebData() {
        WebData webData = new WebData("https://sjapp.example/V6381/hospital/hospitalmap/hosid/" + getIntent().getStringExtra("hosid") + "/");
        webData.setTitle("医院地址");
        return webData;
    }
}
