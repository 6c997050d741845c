// Stand-in for Baidu mobile statistics' StatService: the statistics service can't be had here, so
// sessions and events are dropped.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId, String label, int acc) {
    }
}
