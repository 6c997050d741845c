/*
 * Loads the user's address from "usernew"/"getaddress", logs the reply and, when the server
 * reports success, converts the data JSON into one GetaddressData for the listener. It also keeps
 * a parameter map that callers fill with addData.
 */
package com.module.my.model.api;

import android.content.Context;
import android.util.Log;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.my.model.bean.GetaddressData;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.util.JSONUtil;

import java.util.HashMap;
import java.util.Map;

/**

 *  获取地址数据
 */
public class GetaddressApi implements BaseCallBackApi {

    private String TAG="GetaddressApi";
    /**
     * Filled only by addData; getCallBack sends the maps argument, so these entries reach the
     * request only when the caller passes getGetaddressHashMap() in.
     */
    private HashMap<String, Object> mGetaddressApiHashMap;

    public GetaddressApi() {
        mGetaddressApiHashMap = new HashMap<>();

    }
    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {

        NetWork.getInstance().call("usernew", "getaddress", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData so) {
                Log.e(TAG,so.toString());

                // The try covers both the conversion and the listener call, so an exception from
                // either is logged and swallowed and the listener gets no result.
                try {
                    // Any code other than "1", including null, ends the callback without notifying
                    // the listener.
                    if ("1".equals(so.code)) {
                        // so.data is read as a single JSON object rather than an array.
                        GetaddressData getaddressData = JSONUtil.TransformSingleBean(so.data, GetaddressData.class);

                        listener.onSuccess(getaddressData);
                    }
                }catch (Exception e)
                {
                    Log.e(TAG,"e == "+ e.toString());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Hands out the live map, so entries added afterwards are visible through the same reference.
     */
    public HashMap<String, Object> getGetaddressHashMap() {
        return mGetaddressApiHashMap;
    }

    /**
     * Only String values are stored; a repeated key overwrites the earlier value.
     */
    public void addData(String key, String value) {
        mGetaddressApiHashMap.put(key, value);

    }
}
