/*
 * Static entry point to the wallet SDK: it hands out wallet cores built by WalletCoreFactory and
 * keeps one DebugSettings instance for the whole process, which enableDebug moves out of release
 * mode and getDebugModel reads back.
 */
package cn.caltelio.sdk.wallet;

import android.content.Context;

import cn.caltelio.sdk.wallet.base.config.DebugSettings;
import cn.caltelio.sdk.wallet.core.WalletCoreFactory;

/**
 * 钱包input管理器
 */
public class WalletManager {
    private static DebugSettings debugConfig = new DebugSettings();

    private WalletManager() {

    }

    public static IWalletCore createWalletCore(Context context) {
        return WalletCoreFactory.create(context);
    }

    /**
     * 开启调试模式
     */
    public static void enableDebug() {
        debugConfig.setReleaseMode(false);
    }

    /**
     * 获取调试模式
     */
    public static boolean getDebugModel() {
        return !debugConfig.isReleaseMode();
    }
}
