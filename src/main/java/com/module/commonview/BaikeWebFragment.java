/*
 * Builds a WebView in code with JavaScript on and a BaseWebViewClientMessage client, then loads
 * the url argument after passing it through HostSetting.map.
 */
package com.module.commonview;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.module.commonview.view.webclient.BaseWebViewClientMessage;
import com.module.other.netWork.netWork.HostSetting;

/**
 * 百科详情的介绍页：网页显示参数url的内容，页面里的链接交给应用的路由
 */
public class BaikeWebFragment extends Fragment {

    private WebView mWebView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mWebView = new WebView(getActivity());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new BaseWebViewClientMessage(getActivity()));
        Bundle args = getArguments();
        // With no arguments or no url string, the WebView is returned without loading anything.
        if (args != null && args.getString("url") != null) {
            mWebView.loadUrl(HostSetting.map(args.getString("url")));
        }
        return mWebView;
    }
}
