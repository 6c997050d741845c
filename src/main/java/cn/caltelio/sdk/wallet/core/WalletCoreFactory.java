/*
 * Returns a new anonymous IWalletCore on every create call, so no instance is ever shared between
 * calls.
 */
package cn.caltelio.sdk.wallet.core;

import android.content.Context;

import cn.caltelio.sdk.wallet.IWalletCore;

/**
 * 创建钱包核心实例
 */
public class WalletCoreFactory {

    private WalletCoreFactory() {
    }

    public static IWalletCore create(Context context) {
        return new IWalletCore() {
        };
    }
}
