/*
 * Request contract taking a context, a parameter map and a result listener.
 */
package com.module.base.api;

import android.content.Context;

import java.util.Map;

public interface BaseCallBackApi2 {
    void getCallBack(Context mContext, Map<String, Object> maps, BaseCallBackListener baseCallBackListener);
}
