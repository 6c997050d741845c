/*
 * Requests the taopk searchtao action, logs the response and, when the code is "1", turns the data
 * string into a SearchTaoDate bean passed to onSuccess. One try block wraps the check, the
 * conversion and the listener call together. If any of them throws, the error is printed and the
 * caller receives no callback; other codes are also ignored. A separate string map is filled by
 * addData and read through getHashMap, while getCallBack sends only its own map argument.
 */
package com.module.commonview.module.api;

import android.content.Context;
import android.util.Log;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.module.bean.SearchTaoDate;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.util.JSONUtil;

import java.util.HashMap;
import java.util.Map;

public class LoadSearchTaoDataApi implements BaseCallBackApi {
    private String TAG = "LoadSearchTaoDataApi";

    private HashMap<String, Object> mHashMap = new HashMap<>();

    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps,
                            final BaseCallBackListener mListener) {

        NetWork.getInstance().call("taopk", "searchtao", maps, mContext,
                new ServerCallback() {
                    @Override
                    public void onServerCallback(ServerData serverData) {
                        Log.e(TAG, "mData == " + serverData.toString());

                        try {
                            if ("1".equals(serverData.code)) {

                                // Converted from the raw string, with no lenient reader set up
                                // here.
                                SearchTaoDate mData = JSONUtil.TransformSingleBean(
                                        serverData.data, SearchTaoDate.class);

                                mListener.onSuccess(mData);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public HashMap<String, Object> getHashMap() {
        return mHashMap;
    }

    public void addData(String key, String value) {
        this.mHashMap.put(key, value);
    }
}
