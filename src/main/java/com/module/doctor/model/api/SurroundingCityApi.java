/*
 * Fetches nearby cities from "city"/"getaroundcity" and, for code "1", passes the list built by
 * TransformCityDocDataitem to the listener. addData stores entries in the instance map returned by
 * getHashMap, but getCallBack sends only the maps argument it is given.
 */
package com.module.doctor.model.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.doctor.model.bean.CityDocDataitem;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.util.JSONUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SurroundingCityApi implements BaseCallBackApi {
    private HashMap<String, Object> mHashMap = new HashMap<>();

    public HashMap<String, Object> getHashMap() {
        return mHashMap;
    }

    public void addData(String key, String value) {
        mHashMap.put(key, value);
    }

    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("city", "getaroundcity", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
                String code = serverData.code;
                // Other codes call nothing, so the listener stays silent on failure, unlike the
                // search-city call, which reports null.
                if ("1".equals(code)) {

                    // Parse errors and exceptions from the listener are both caught here and
                    // printed, and the listener gets no further call.
                    try {

                        List<CityDocDataitem> surroundCityList = JSONUtil.TransformCityDocDataitem(serverData.data);
                        listener.onSuccess(surroundCityList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
