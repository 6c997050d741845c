/*
 * Writes SDK messages under one log tag. Debug messages are dropped unless
 * WalletManager.getDebugModel() returns true, while info and error messages always print.
 */
package cn.caltelio.sdk.wallet.base.log;

import android.util.Log;

import cn.caltelio.sdk.wallet.WalletManager;

/**
 * SDK日志，调试信息只在调试模式下输出
 */
public class Logger {

    private static final String TAG = "WalletSDK";

    public static void debug(String msg) {
        if (WalletManager.getDebugModel()) {
            Log.d(TAG, msg);
        }
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
