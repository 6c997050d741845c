/*
 * Returns the shorter side of the display in pixels, so the value is the same in portrait and
 * landscape, for example 1080 for a 1080x1920 screen.
 */
package cn.caltelio.sdk.wallet.ocr.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸
 */
public class ScreenUtil {

    /**
     * 屏幕较短的一边
     */
    public static int getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }
}
