/*
 * Shows the page at the url argument in a WebView that is built in code and placed inside a
 * pull-to-refresh container. The address goes through HostSetting.map before loading. A pull
 * reloads the current page, and the refresh indicator ends whenever a page finishes loading. Link
 * handling comes from BaseWebViewClientMessage, whose onPageFinished still runs first.
 */
package com.module.commonview.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import com.module.base.refresh.refresh.MyPullRefresh;
import com.module.base.refresh.refresh.RefreshListener;
import com.module.base.view.YMBaseFragment;
import com.module.commonview.view.webclient.BaseWebViewClientMessage;
import com.module.other.netWork.netWork.HostSetting;
import com.oblanex.activity.R;

/**
 * 百科页的介绍：网页显示参数 url 的内容，页面里的链接交给应用的路由，下拉重新加载
 */
public class BaikeWebFragment671 extends YMBaseFragment {

    @BindView(R.id.fragment_baike_introduce)
    MyPullRefresh mBaikeIntroduce;

    private WebView mWebView;

    public static BaikeWebFragment671 newInstance(String url) {
        BaikeWebFragment671 fragment = new BaikeWebFragment671();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_baike_web671;
    }

    @Override
    protected void initView(View view) {
        // Built here and added to the refresh container, so the layout holds no WebView of its
        // own.
        mWebView = new WebView(mContext);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new BaseWebViewClientMessage(mContext) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A page can finish after the bound view has been cleared, and the check skips
                // finishRefresh on a null field.
                if (mBaikeIntroduce != null) {
                    mBaikeIntroduce.finishRefresh();
                }
            }
        });
        mBaikeIntroduce.addView(mWebView);
        mBaikeIntroduce.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                // reload loads the current page again, which may differ from the first url if a
                // link was followed.
                mWebView.reload();
            }
        });
    }

    @Override
    protected void initData(View view) {
        mWebView.loadUrl(HostSetting.map(getArguments().getString("url")));
    }
}
