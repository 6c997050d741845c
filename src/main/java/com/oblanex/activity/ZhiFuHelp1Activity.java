package com.oblanex.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.module.other.netWork.netWork.HostSetting;
import com.oblanex.util.Utils;

import org.kymjs.aframe.ui.BindView;
import org.kymjs.aframe.ui.activity.BaseActivity;

/**
 * 支付常见问题（网页）
 */
public class ZhiFuHelp1Activity extends BaseActivity {

    @BindView(id = R.id.title_bar_back, click = true)
    private RelativeLayout back;
    @BindView(id = R.id.zhifu_help_web)
    private WebView helpWeb;

    @Override
    public void setRootView() {
        setContentView(R.layout.acty_zhifu_help1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helpWeb.loadUrl(HostSetting.map("https://app.example/V617/service/payhelp/" + Utils.getTokenStr()));
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        if (v.getId() == R.id.title_bar_back) {
            finish();
        }
    }
}
