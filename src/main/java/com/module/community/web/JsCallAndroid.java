package com.module.community.web;

import android.app.Activity;

/**
 * 网页里的 js 调用原生的对象（以 "android" 注入网页）
 */
public class JsCallAndroid {
    private final Activity mActivity;

    public JsCallAndroid(Activity activity) {
        this.mActivity = activity;
    }
}
