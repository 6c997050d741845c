// Stand-in for the Huajiao live-video SDK's HJSDK: the live service can't be had here, so no live
// room opens.
package com.huajiao.sdk.shell;

import android.content.Context;
import android.os.Bundle;

public class HJSDK {

    public static void watchLive(Context context, String uid, String token, Bundle extras) {
    }
}
