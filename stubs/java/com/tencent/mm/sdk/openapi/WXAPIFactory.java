// Stand-in for the WeChat SDK's WXAPIFactory. WeChat can't be had here, so registering the app with it
// fails (no sign-in or payment through WeChat can follow).
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }
        };
    }
}
