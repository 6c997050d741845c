/*
 * Fetches a doctor's post list from "doctor"/"userpost", turns the data string into BBsListData550
 * objects and gives the list to the listener. A separate key/value map is kept with addData and
 * read back with getHashMap; getCallBack sends the maps argument, not that map.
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
import java.util.HashMap;
import java.util.Map;

public class DoctorDetailBBsApi implements BaseCallBackApi {

    private String TAG = "DoctorDetailBBsApi";
    private HashMap<String, Object> hashMap = new HashMap<>();

    public HashMap<String, Object> getHashMap() {
        return hashMap;
    }

    /**
     * Puts value under key, replacing any earlier value for the same key.
     */
    public void addData(String key, String value) {
        hashMap.put(key, value);
    }

    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("doctor", "userpost", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
                // Only code "1" reaches the parser. Other codes and parse failures both leave the
                // listener uncalled, and a parse failure only logs the exception.
                if ("1".equals(serverData.code)) {
                    try {

                        ArrayList<BBsListData550> bBsListData550 = JSONUtil.jsonToArrayList(serverData.data, BBsListData550.class);
                        Log.e(TAG, "listener == " + listener);
                        Log.e(TAG, "bBsListData550 == " + bBsListData550);
                        listener.onSuccess(bBsListData550);
                    } catch (Exception e) {
                        Log.e(TAG, "e == " + e.toString());
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
