/*
 * Calls the "member" module's "saveorder" action with the caller's map, logs the reply, and when
 * the code is "1" parses serverData.data into a SaveorderiData bean for the listener. Failing
 * codes and parse errors never reach onSuccess. A separate instance map can be built with addData
 * and read with getSaveorderiHashMap.
 */
package com.module.my.model.api;

import android.content.Context;
import android.util.Log;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.my.model.bean.SaveorderiData;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.util.JSONUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 生成订单接口
 *
 */

public class SaveorderiApi implements BaseCallBackApi {

    private String TAG = "SaveorderiApi";

    /**
     * Map owned by this instance. addData writes to it and getSaveorderiHashMap returns the same
     * object, not a copy.
     */
    private HashMap<String, Object> mSaveorderiHashMap = new HashMap<String, Object>();

    public SaveorderiApi(){

    }

    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener mBaseCallBackListener) {
        NetWork.getInstance().call("member", "saveorder", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {

                Log.e(TAG, serverData.toString());

                // onSuccess sits inside this try, so an exception thrown by the listener itself is
                // also caught and only logged here.
                try{
                    // The literal is compared first, so a null serverData.code simply fails the
                    // test instead of throwing. Any code other than "1" leaves the listener
                    // uncalled.
                    if ("1".equals(serverData.code)) {
                        // JSONUtil maps the data string onto a SaveorderiData; a thrown exception
                        // skips onSuccess and falls to the catch below.
                        SaveorderiData mData = JSONUtil.
                                TransformSingleBean(serverData.data, SaveorderiData.class);

                        mBaseCallBackListener.onSuccess(mData);
                    }
                }catch (Exception e){
                    // On failure the exception text is logged and its stack trace printed; the
                    // listener gets no callback at all.
                    Log.e(TAG, "e == " + e.toString());
                    e.printStackTrace();
                }
            }



        });
    }

    public HashMap<String, Object> getSaveorderiHashMap() {
        return mSaveorderiHashMap;
    }


    /**
     * A repeated key overwrites the earlier value in the map, as HashMap.put does.
     */
    public void addData(String key, String value) {

        mSaveorderiHashMap.put(key, value);
    }
}
