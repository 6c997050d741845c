/*
 * Shows a hospital's compensation notes, putting the "hosid" extra into the path; for example,
 * hosid "12" gives "/service/peifu/hosid/12/".
 */
package com.module.my.controller.activity;

import com.module.other.netWork.netWork.FinalConstant1;

/**
 * 医院赔付说明（hosid 医院）
 */
public class PeifuBasicWebActivity extends MyWebViewActivity {

    @Override
    protected String getTitleText() {
        return "赔付说明";
    }

    @Override
    protected String getUrl() {
        return FinalConstant1.BASE_VER_URL + "/service/peifu/hosid/" + getIntent().getStringExtra("hosid") + "/";
    }
}
