// Stand-in for the TalkingData SDK's TalkingDataSDK: the statistics service can't be had here, so
// sessions are dropped.
package com.tendcloud.tenddata;

import android.content.Context;

public class TalkingDataSDK {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
