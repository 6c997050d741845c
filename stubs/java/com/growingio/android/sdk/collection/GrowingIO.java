// Stand-in for GrowingIO's GrowingIO: the statistics service can't be had here, so tracked events
// and banners are dropped.
package com.growingio.android.sdk.collection;

import android.view.View;

import org.json.JSONObject;

import java.util.List;

public class GrowingIO {

    private static final GrowingIO INSTANCE = new GrowingIO();

    public static GrowingIO getInstance() {
        return INSTANCE;
    }

    public static void trackBanner(View banner, List<String> descriptions) {
    }

    public void track(String eventId, JSONObject properties) {
    }
}
