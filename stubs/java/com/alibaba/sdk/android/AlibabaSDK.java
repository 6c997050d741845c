// Stand-in for the Alibaba (Aliyun) SDK's AlibabaSDK: the push service can't be had here, so no
// service is offered (getService answers null, which the callers check for).
package com.alibaba.sdk.android;

public class AlibabaSDK {

    public static <T> T getService(Class<T> type) {
        return null;
    }
}
