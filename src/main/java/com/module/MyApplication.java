/*
 * Sets up app-wide state once per process. It keeps the application context in a static field,
 * initializes xUtils and Fresco, and stores the screen width and height in pixels through Cfg for
 * later size calculations. It also builds one shared video cache proxy on demand and can look up
 * the name of the current process.
 */
package com.module;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;

import com.danikula.videocache.HttpProxyCacheServer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.oblanex.util.Cfg;

import org.xutils.x;

/**
 * 应用入口
 */
public class MyApplication extends Application {

    private static Context mContext;
    private static HttpProxyCacheServer proxy;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        // xUtils（图片、DensityUtil 等）用之前要初始化
        x.Ext.init(this);
        // SimpleDraweeView 用之前要初始化 Fresco
        Fresco.initialize(this);
        // 屏幕宽高，列表和弹窗按它计算尺寸
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Stored under the keys "windowsWight" and "windowsHight" exactly as spelled here, so
        // readers must use the same spelling.
        Cfg.saveInt(this, "windowsWight", metrics.widthPixels);
        Cfg.saveInt(this, "windowsHight", metrics.heightPixels);
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * 视频边播边缓存的代理，整个应用一个
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        if (proxy == null) {
            // Built from the application context so the shared proxy never keeps an activity
            // alive.
            proxy = new HttpProxyCacheServer(context.getApplicationContext());
        }
        return proxy;
    }

    /**
     * 当前进程名
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Both the manager and the process list can be null. The method returns null in those
        // cases, or when no entry matches this pid.
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }
}
