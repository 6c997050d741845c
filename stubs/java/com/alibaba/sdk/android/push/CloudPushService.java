// Stand-in for Aliyun push's CloudPushService: the push service's device id.
package com.alibaba.sdk.android.push;

public interface CloudPushService {

    String getDeviceId();
}
