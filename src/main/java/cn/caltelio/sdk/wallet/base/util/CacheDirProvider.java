/*
 * Returns the app's external cache directory, or the internal one when getExternalCacheDir returns
 * null, for example when shared storage is unavailable.
 */
package cn.caltelio.sdk.wallet.base.util;

import android.content.Context;

import java.io.File;

/**
 * SDK缓存目录：优先外部缓存，没有时用内部缓存
 */
public class CacheDirProvider {

    public static File getCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir;
    }
}
