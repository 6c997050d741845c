/*
 * Receives upload callbacks from the QtCallBack library and logs each JSON payload at error level
 * under its tag.
 */
package com.module.community.controller.other;

import android.util.Log;

import com.sijla.callback.QtCallBack;

import org.json.JSONObject;

public class YueMeiQtCallBack implements QtCallBack {
    private static final String TAG = "YueMeiQtCallBack";

    @Override
    public void uploadCallBack(JSONObject jsonObject) {
        Log.e(TAG, "jsonObject == " + jsonObject.toString());
    }
}
