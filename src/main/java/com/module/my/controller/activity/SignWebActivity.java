/*
 * Builds the URL for the check-in web page in the shared web view, either from a ready path passed
 * in the intent or from a fixed check-in path plus parameters.
 */
package com.module.my.controller.activity;

import com.module.my.controller.other.ParamsMap;
import com.module.other.netWork.netWork.FinalConstant1;

import java.util.Map;

/**
 * 签到有奖、任务中心（地址为 link 路径）；链接 6721 只带 params（链接的参数），打开签到页
 */
public class SignWebActivity extends MyWebViewActivity {

    @Override
    protected String getTitleText() {
        return "签到有奖";
    }

    @Override
    protected String getUrl() {
        String link = getIntent().getStringExtra("link");
        // With no link extra, each params entry except "type" becomes a key/value path pair, in
        // the map's iteration order; for example {from=home} gives "/task/checkinpage/from/home/".
        if (link == null) {
            link = "/task/checkinpage/";
            ParamsMap params = (ParamsMap) getIntent().getSerializableExtra("params");
            if (params != null) {
                for (Map.Entry<String, String> e : params.getMap().entrySet()) {
                    if (!"type".equals(e.getKey())) {
                        link += e.getKey() + "/" + e.getValue() + "/";
                    }
                }
            }
        }
        return FinalConstant1.BASE_VER_URL + link;
    }
}
