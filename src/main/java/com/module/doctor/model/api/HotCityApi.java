/*
 * Fetches popular cities from "city"/"hotcity" and, when the code is "1", converts the data with
 * TransformCityDocDataitem into a list of CityDocDataitem for the listener. The search-city and
 * surrounding-city calls use the same converter, so all three deliver the same data shape.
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

import java.util.List;
import java.util.Map;

public class HotCityApi implements BaseCallBackApi {
    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("city", "hotcity", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {

                String codeL = serverData.code;
                if ("1".equals(codeL)) {
                    // Exceptions from the conversion or from the listener are printed and dropped,
                    // and the listener then never hears back.
                    try {
                        List<CityDocDataitem> cityHotAndSurrounding = JSONUtil.TransformCityDocDataitem(serverData.data);


                        listener.onSuccess(cityHotAndSurrounding); // 热门城市


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
