/*
 * Calls the "forum" module's "asktype" action and logs each reply. For code "1" it turns
 * serverData.data into a list of TypeProblemData beans through JSONUtil.jsonToArrayList and passes
 * that list to the listener. Other codes and parse errors give no callback. A separate map can be
 * built with addData and read with getHashMap.
 */
package com.module.my.model.api;

import android.content.Context;
import android.util.Log;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.my.model.bean.TypeProblemData;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.util.JSONUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 *   问题 分类接口
 *
 */

public class TypeProblemApi implements BaseCallBackApi {

    private String TAG = "TypeProblemApi";
    /**
     * Map kept per instance; addData writes to it and getHashMap returns this same object.
     */
    private HashMap<String, Object> mHashMap = new HashMap<String, Object>();

    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener mBaseCallBackListener) {
        NetWork.getInstance().call("forum", "asktype", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {

                // The reply is logged before the code check, so failed replies are logged as well.
                Log.e(TAG, "mData == " + serverData.toString());

                // A null code fails this test without throwing, because the literal is the
                // receiver of equals.
                if ("1".equals(serverData.code)) {
                    try {
                        // The data string must be a JSON array for this to build the list; a
                        // malformed string throws into the catch below and onSuccess is skipped.
                        ArrayList<TypeProblemData>  beanLst = JSONUtil.
                                jsonToArrayList(serverData.data,
                                        TypeProblemData.class);

                        mBaseCallBackListener.onSuccess(beanLst);
                    } catch (Exception e) {
                        // This also catches exceptions thrown inside the listener's onSuccess,
                        // since that call is in the same try.
                        Log.e(TAG, "e == " + e.toString());
                        e.printStackTrace();
                    }
                }
            }



        });
    }

    public HashMap<String, Object> getHashMap() {
        return mHashMap;
    }

    /**
     * Putting an existing key again replaces its value. For example, addData("k","x") then
     * addData("k","y") leaves "k" mapped to "y".
     */
    public void addData(String key, String value) {

        mHashMap.put(key, value);
    }
}
