/*
 * Bottom-anchored dialog 60% of the screen high that hosts a WebView. onCreate builds the WebView,
 * sizes the window and dims what is behind it by the given alpha, then loads the link signed by
 * SignUtils.getAddressAndHead with parameters taken from the FaceVdieoBean. Links beginning with
 * "type" are not loaded in place: they go to WebViewUrlLoading together with the hit hospital
 * account id, and the dialog closes.
 */
package com.module.commonview.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.module.community.model.bean.FaceVdieoBean;
import com.module.community.web.WebViewUrlLoading;
import com.module.other.netWork.SignUtils;
import com.module.other.netWork.netWork.WebSignData;
import com.oblanex.activity.R;

import java.util.HashMap;

/**
 * 视频面诊的半屏网页（筛选、命中的医生）：背景按 alpha 变暗，网页里的应用内链接交给 WebViewUrlLoading，
 * 命中的医院账号作为附带参数
 */
public class SkuVideoChatDialog extends Dialog {

    private final String mLink;
    /**
     * Becomes the window's dimAmount: 0 leaves the background undimmed, 1 makes it fully dark.
     */
    private final float mAlpha;
    private final FaceVdieoBean mFaceVdieoBean;

    public SkuVideoChatDialog(Context context, String link, float alpha, FaceVdieoBean faceVdieoBean) {
        super(context, R.style.mystyle);
        this.mLink = link;
        this.mAlpha = alpha;
        this.mFaceVdieoBean = faceVdieoBean;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("type")) {
                    // A null bean passes a null account rather than failing.
                    String hitAccount = mFaceVdieoBean == null ? null : mFaceVdieoBean.getHit_hospital_account_id();
                    WebViewUrlLoading.getInstance().showWebDetail(getContext(), view, url, hitAccount);
                    // Dismissed after the hand-off so the dialog does not stay above the page that
                    // was opened.
                    dismiss();
                    return true;
                }
                // Any other URL returns false, so the WebView loads it inside the dialog.
                return false;
            }
        });
        setContentView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Example: a 1920 px tall screen gives 1152 px; the cast truncates any fraction.
            lp.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.6);
            lp.gravity = Gravity.BOTTOM;
            lp.dimAmount = mAlpha;
            window.setAttributes(lp);
            // FLAG_DIM_BEHIND is what makes dimAmount take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        HashMap<String, Object> params = new HashMap<>();
        if (mFaceVdieoBean != null) {
            if (mFaceVdieoBean.getParams() != null) {
                // Bean params go in first, so the explicit account_id and hit_hospital_account_id
                // below overwrite any keys of the same name.
                params.putAll(mFaceVdieoBean.getParams());
            }
            if (mFaceVdieoBean.getAccountId() != null) {
                params.put("account_id", mFaceVdieoBean.getAccountId());
            }
            if (mFaceVdieoBean.getHit_hospital_account_id() != null) {
                params.put("hit_hospital_account_id", mFaceVdieoBean.getHit_hospital_account_id());
            }
        }
        // The signer returns the final URL and the headers, and both are passed to loadUrl.
        WebSignData signData = SignUtils.getAddressAndHead(mLink, params);
        webView.loadUrl(signData.getUrl(), signData.getHttpHeaders());
    }
}
