/*
 * Detects whether a bottom navigation bar takes screen height, and reads the system's navigation
 * bar height resource.
 */
package com.oblanex.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;

/**
 * 屏幕相关：底部导航栏
 */
public class ScreenUtil {

    /**
     * 底部导航栏是否显示：屏幕真实高度大于可用高度
     */
    public static boolean isNavigationBarVisible(Context context) {
        if (!(context instanceof Activity)) {
            // Only an Activity provides the window manager used here, so any other Context returns
            // false.
            return false;
        }
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        Point realSize = new Point();
        display.getSize(size);
        display.getRealSize(realSize);
        // getSize excludes system decorations, while getRealSize includes them. For example, a
        // real height of 2340 against a usable height of 2214 gives true. A bar placed at the side
        // leaves the heights equal, so the result is false.
        return realSize.y > size.y;
    }

    public static int getNavigationBarHeight(Context context) {
        // Looks up the platform dimen by name in the "android" package and returns 0 if it is
        // absent. The value is returned whether or not the bar is currently shown.
        int resId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
