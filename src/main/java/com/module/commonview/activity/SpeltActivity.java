/*
 * Web screen for a group-buy page. getWebData joins BASE_VER_URL with the group_id and type extras
 * as path segments, so a missing extra appears as the text "null", and it sets a fixed title.
 */
package com.module.commonview.activity;

import com.module.community.web.WebData;
import com.module.community.web.WebViewActivity;
import com.module.other.netWork.netWork.FinalConstant1;

/**
 * 拼团页（网页）：参数 group_id 为拼团，type "0" 从淘整形详情参团，"1" 拼团项目详情
 */
public class SpeltActivity extends WebViewActivity {

    @Override
    protected WebData getWebData() {
        WebData webData = new WebData(FinalConstant1.BASE_VER_URL + "/tao/group/group_id/" + getIntent().getStringExtra("group_id")
                + "/type/" + getIntent().getStringExtra("type") + "/");
        webData.setTitle("拼团");
        return webData;
    }
}
