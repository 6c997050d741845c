// Stand-in for Baidu mobile statistics' StatService: the statistics service can't be had here, so
// sessions and events are dropped.
package com.baidu.mobstat;

import android.content.Context;
import android.support.v4.app.Fragment;

public class StatService {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onResume(Fragment fragment) {
    }

    public static void onPause(Fragment fragment) {
    }

    public static void onEvent(Context context, String eventId, String label, int acc) {
    }
}
