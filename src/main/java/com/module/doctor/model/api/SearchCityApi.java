/*
 * Searches cities through "city"/"searchcity" and gives the listener a CityDocDataitem list.
 * Unlike the hot-city and surrounding-city calls, a non-"1" code still calls the listener, with
 * null, so callers must handle a null argument. addData and getHashMap keep a separate map that
 * getCallBack does not read.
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

public class SearchCityApi implements BaseCallBackApi {

    private HashMap<String, Object> mHashMap = new HashMap<>();

    public HashMap<String, Object> getHashMap() {
        return mHashMap;
    }

    public void addData(String key, String value) {
        mHashMap.put(key, value);
    }

    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("city", "searchcity", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
                String codeL = serverData.code;
                // With code "1", a conversion failure is printed and the listener is not called;
                // only the else branch delivers null.
                if ("1".equals(codeL)) {

                    try {
                        List<CityDocDataitem> searchCityList = JSONUtil.TransformCityDocDataitem(serverData.data);
                        listener.onSuccess(searchCityList);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // empty data
                    listener.onSuccess(null);
                }

            }
        });
    }
}
