/*
 * Shows either the user agreement or the privacy policy in the shared web view, choosing both
 * title and path from one int extra.
 */
package com.module.my.controller.activity;

import com.module.other.netWork.netWork.FinalConstant1;

/**
 * 用户使用协议（mIsYueMeiAgremment 为 1）或隐私政策（为 0 或没有传）
 */
public class UserAgreementWebActivity extends MyWebViewActivity {

    public static final String mIsYueMeiAgremment = "is_yuemei_agremment";

    private boolean isAgreement() {
        // Only the value 1 selects the agreement; a missing extra reads as 0, and any other number
        // also gives the privacy policy.
        return getIntent().getIntExtra(mIsYueMeiAgremment, 0) == 1;
    }

    @Override
    protected String getTitleText() {
        return isAgreement() ? "用户使用协议" : "隐私政策";
    }

    @Override
    protected String getUrl() {
        return FinalConstant1.BASE_VER_URL + (isAgreement() ? "/service/agreement/" : "/service/privacy/");
    }
}
