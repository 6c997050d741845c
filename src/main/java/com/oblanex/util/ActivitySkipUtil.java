/*
 * Starts an activity of the given class, copying each map entry into the intent as a typed extra.
 */
package com.oblanex.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Map;

/**
 * 页面跳转，map中的参数放入intent
 */
public class ActivitySkipUtil {

    public static void skipAnotherActivity(Activity activity, Class<?> cls) {
        skipAnotherActivity(activity, cls, null);
    }

    public static void skipAnotherActivity(Activity activity, Class<?> cls, Map<String, ?> map) {
        Intent intent = new Intent(activity, cls);
        // A null map starts the activity with no extras.
        if (map != null) {
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                Object value = entry.getValue();
                // String is tested before Serializable, so strings stay plain string extras. Null
                // values and types that match no branch are skipped without notice.
                if (value instanceof String) {
                    intent.putExtra(entry.getKey(), (String) value);
                } else if (value instanceof Integer) {
                    intent.putExtra(entry.getKey(), (Integer) value);
                } else if (value instanceof Boolean) {
                    intent.putExtra(entry.getKey(), (Boolean) value);
                } else if (value instanceof Parcelable) {
                    // Parcelable is tested before Serializable, so a type that is both goes in as
                    // a Parcelable.
                    intent.putExtra(entry.getKey(), (Parcelable) value);
                } else if (value instanceof Serializable) {
                    intent.putExtra(entry.getKey(), (Serializable) value);
                }
            }
        }
        activity.startActivity(intent);
    }
}
