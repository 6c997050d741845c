/*
 * Contract for a request that takes a context and parameter map and reports its result through a
 * BaseCallBackListener.
 */
package com.module.base.api;

import android.content.Context;

import java.util.Map;

/**
 * @Description: api接口返回数据基类
 */
public interface BaseCallBackApi {
    void getCallBack(Context mContext, Map<String, Object> maps,
                     BaseCallBackListener BaseCallBackListener);
}
