/*
 * Holds one debug flag, and release mode stays on until setReleaseMode(false) turns it off.
 */
package cn.caltelio.sdk.wallet.base.config;

/**
 * 调试配置，默认为发布模式
 */
public class DebugSettings {

    private boolean releaseMode = true;

    public boolean isReleaseMode() {
        return releaseMode;
    }

    public void setReleaseMode(boolean releaseMode) {
        this.releaseMode = releaseMode;
    }
}
