/*
 * Fetches a doctor's diary posts from "doctor"/"usershare", parses them into BBsListData550 and
 * passes the list on when the code is "1". The raw data string of the latest response is kept in
 * json, where getJson reads it and setJson replaces it.
 */
package com.module.doctor.model.api;

import android.content.Context;
import android.util.Log;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.community.model.bean.BBsListData550;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.util.JSONUtil;

import java.util.ArrayList;
import java.util.Map;

public class RiJiListApi implements BaseCallBackApi {

    private String TAG = "RiJiListApi";
    /**
     * Null until the first response arrives or setJson is called.
     */
    private String json;

    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("doctor", "usershare", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {

                // Stored before the code check, so json holds the data of the most recent response
                // even when the code is not "1" or parsing fails.
                json = serverData.data;

                String codeL = serverData.code;
                if ("1".equals(codeL)) {

                    try {

                        ArrayList<BBsListData550> bbsListData = JSONUtil.jsonToArrayList(serverData.data, BBsListData550.class);
                        listener.onSuccess(bbsListData); // 日记

                    } catch (Exception e) {
                        Log.e(TAG, "e == " + e.toString());
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

}
