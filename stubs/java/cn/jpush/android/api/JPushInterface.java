// Stand-in for JPush's JPushInterface: the push service can't be had here, so the app is never
// registered and its registration id is empty, as JPush reports before registering.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static String getRegistrationID(Context context) {
        return "";
    }
}
