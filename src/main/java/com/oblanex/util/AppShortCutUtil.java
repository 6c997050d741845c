/*
 * Sends a broadcast that asks the launcher to set the app icon's badge count.
 */
package com.oblanex.util;

import android.content.Context;
import android.content.Intent;

/**
 * 桌面图标角标
 */
public class AppShortCutUtil {

    /**
     * 在桌面图标上显示未读数，num 为 "0" 时清除
     *
     * @param isShowNum 是否显示数字
     * @param isStroke  是否描边（由桌面决定，这里不处理）
     */
    public static void addNumShortCut(Context context, Class<?> clazz, boolean isShowNum, String num, boolean isStroke) {
        // The count starts at 0, so a hidden count or a non-numeric num clears the badge: "5"
        // gives 5, "abc" gives 0.
        int count = 0;
        if (isShowNum && Utils.isNumber(num)) {
            count = Integer.parseInt(num);
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        // The package and class name tell the receiver which icon to mark.
        intent.putExtra("badge_count_class_name", clazz.getName());
        context.sendBroadcast(intent);
    }
}
