/*
 * Each parsed MainCityData triggers its own onSuccess call, so a list of three cities gives three
 * calls and an empty list gives none. The parsing is not inside a try block, so anything
 * jsonToArrayList throws leaves the callback instead of being caught here.
 */
package com.module.doctor.model.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.doctor.model.bean.MainCityData;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.util.JSONUtil;

import java.util.Map;

/**
 * Sends "home"/"city". On code "1" the data (the city list) is passed on one MainCityData at a time,
 * as its caller expects.
 */
public class LoadCityApi implements BaseCallBackApi {

    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {

        NetWork.getInstance().call("home", "city", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
                // A code other than "1" produces no call to the listener.
                if ("1".equals(serverData.code)) {
                    for (MainCityData city : JSONUtil.jsonToArrayList(serverData.data, MainCityData.class)) {
                        listener.onSuccess(city);
                    }
                }
            }
        });

    }
}
