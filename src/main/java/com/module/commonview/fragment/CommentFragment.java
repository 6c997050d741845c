/*
 * Loads a web page with a signed address and headers. The url argument, together with whichever of
 * sort, flag and tao_id are present, goes through SignUtils, and the returned url and headers are
 * passed to loadUrl.
 */
package com.module.commonview.fragment;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.module.base.view.YMBaseFragment;
import com.module.other.netWork.SignUtils;
import com.module.other.netWork.netWork.WebSignData;
import com.oblanex.activity.R;

import java.util.HashMap;
import java.util.Map;

/**
 * SKU详情里的 评价/日记 详情页：网页，地址放在 arguments 的 "url"，其余参数（sort、flag、tao_id）一起签名
 */
public class CommentFragment extends YMBaseFragment {

    private WebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment;
    }

    @Override
    protected void initView(View view) {
        mWebView = view.findViewById(R.id.comment_web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData(View view) {
        Map<String, Object> params = new HashMap<>();
        for (String key : new String[]{"sort", "flag", "tao_id"}) {
            String value = getArguments().getString(key);
            // Missing arguments are left out of the map rather than signed as null.
            if (value != null) {
                params.put(key, value);
            }
        }
        WebSignData addressAndHead = SignUtils.getAddressAndHead(getArguments().getString("url"), params);
        mWebView.loadUrl(addressAndHead.getUrl(), addressAndHead.getHttpHeaders());
    }
}
