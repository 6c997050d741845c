/*
 * Requests the board boardtao action, logs the response and, on code "1", converts the data into a
 * HomeTaoDataS bean for onSuccess. The code check and the conversion sit inside one try block. A
 * malformed body, or an exception thrown by the listener, is therefore printed and dropped without
 * any callback. Other codes yield nothing. The instance also holds a string map, built with
 * addData and returned by getHashMap, kept apart from the map getCallBack sends.
 */
package com.module.commonview.module.api;

import android.content.Context;
import android.util.Log;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;
import com.module.taodetail.model.bean.HomeTaoDataS;
import com.oblanex.util.JSONUtil;

import java.util.HashMap;
import java.util.Map;

public class LoadProjectDataApi implements BaseCallBackApi {
    private String TAG = "LoadProjectDataApi";

    private HashMap<String, Object> mHashMap = new HashMap<>();

    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps,
                            final BaseCallBackListener mListener) {

        NetWork.getInstance().call("board", "boardtao", maps, mContext,
                new ServerCallback() {
                    @Override
                    public void onServerCallback(ServerData serverData) {

                        Log.e(TAG, "mData == " + serverData.toString());

                        try {
                            // Comparing from the literal side keeps a null code from throwing.
                            if ("1".equals(serverData.code)) {

                                HomeTaoDataS mData = JSONUtil
                                        .TransformSingleBean(serverData.data, HomeTaoDataS.class);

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
