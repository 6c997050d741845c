/*
 * Treats null and whitespace-only strings, such as "  ", as empty.
 */
package cn.caltelio.sdk.wallet.base.util;

/**
 * 字符串工具
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
