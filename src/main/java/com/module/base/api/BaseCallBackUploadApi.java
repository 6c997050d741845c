/*
 * Same request contract as BaseCallBackApi, but it also receives a shared HttpParams set along
 * with the per-call map.
 */
package com.module.base.api;

import android.content.Context;

import com.lzy.okgo.model.HttpParams;

import java.util.Map;

/**
 * @Description: 需要参数的
 */
public interface BaseCallBackUploadApi {
    void getCallBack(Context mContext, Map<String, Object> maps, HttpParams commParams,
                     BaseCallBackListener BaseCallBackListener);
}
