package cn.caltelio.sdk.wallet;

/**
 * 钱包核心功能
 */
public interface IWalletCore {
}
