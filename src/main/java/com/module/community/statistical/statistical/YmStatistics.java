/*
 * Lazily created singleton that builds one parameter map per event and posts it to
 * tongji/tongjiapp. The four shorter overloads each pass null for the parts they lack into the
 * three-argument form. That form merges the event fields, the extra params and the page type, then
 * always adds uid. The server reply is only logged.
 */
package com.module.community.statistical.statistical;

import android.util.Log;

import com.module.MyApplication;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.util.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用内的事件统计：事件参数、附加参数和页面类型一起发送到统计接口
 */
public class YmStatistics {

    private static final String TAG = "YmStatistics";
    private static YmStatistics instance;

    public static synchronized YmStatistics getInstance() {
        if (instance == null) {
            instance = new YmStatistics();
        }
        return instance;
    }

    public void tongjiApp(EventParamData eventParamData) {
        tongjiApp(eventParamData, null, null);
    }

    public void tongjiApp(EventParamData eventParamData, Map<String, ?> params) {
        tongjiApp(eventParamData, params, null);
    }

    public void tongjiApp(EventParamData eventParamData, ActivityTypeData activityTypeData) {
        tongjiApp(eventParamData, null, activityTypeData);
    }

    /**
     * 服务器下发的统计参数，原样发送
     */
    public void tongjiApp(Map<String, ?> params) {
        tongjiApp(null, params, null);
    }

    public void tongjiApp(EventParamData eventParamData, Map<String, ?> params, ActivityTypeData activityTypeData) {
        // A new map is built on each call, so nothing is carried over between events.
        Map<String, Object> maps = new HashMap<>();
        if (eventParamData != null) {
            maps.put("event_name", eventParamData.getEvent_name());
            maps.put("event_pos", eventParamData.getEvent_pos());
            maps.put("event_others", eventParamData.getEvent_others());
            maps.put("referrer", eventParamData.getReferrer());
        }
        // params are merged after the event fields, so a params key such as event_name overrides
        // the value from EventParamData.
        if (params != null) {
            maps.putAll(params);
        }
        // type is written after params, so it replaces any type key that params contained.
        if (activityTypeData != null) {
            maps.put("type", activityTypeData.getType());
        }
        // uid is written last, so it always replaces any uid passed in params.
        maps.put("uid", Utils.getUid());
        // There is no retry, and the callback only logs the response code.
        NetWork.getInstance().call("tongji", "tongjiapp", maps, MyApplication.getContext(), new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
                Log.d(TAG, "tongjiApp: " + serverData.code);
            }
        });
    }
}
