/*
 * Saves each location fix as strings in Cfg, replacing the previous values on every callback. A
 * null location returns early and leaves the stored values as they were.
 */
package com.module.commonview.view;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.oblanex.util.Cfg;

/**
 * 定位回调：把经纬度存进设置（dw_latitude / dw_longitude），定位失败时两者都存"0"
 */
public class MyBDLocationListener implements BDLocationListener {
    private Context mContext;

    public MyBDLocationListener(Context context) {
        this.mContext = context;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location == null) {
            return;
        }
        // Concatenating with "" gives the Double.toString form, and the string comparison below
        // depends on that form.
        String latitude = location.getLatitude() + "";
        String longitude = location.getLongitude() + "";
        // Double.MIN_VALUE（"4.9E-324"）表示没有定到位置
        if (!"4.9E-324".equals(latitude) && !"4.9E-324".equals(longitude)) {
            Cfg.saveStr(mContext, "dw_latitude", latitude);
            Cfg.saveStr(mContext, "dw_longitude", longitude);
        } else {
            Cfg.saveStr(mContext, "dw_latitude", "0");
            Cfg.saveStr(mContext, "dw_longitude", "0");
        }
    }
}
