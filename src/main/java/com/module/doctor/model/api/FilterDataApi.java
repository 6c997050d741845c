/*
 * Loads screening options from "board"/"getScreen" and delivers them as a list of ProjcetData.
 * addData and getHashMap manage a key/value map on the instance, separate from the maps argument
 * that is actually sent.
 */
package com.module.doctor.model.api;

import android.content.Context;
import android.util.Log;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.my.model.bean.ProjcetData;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.util.JSONUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FilterDataApi implements BaseCallBackApi {

    private String TAG = "FilterDataApi";

    private HashMap<String, Object> mHashMap = new HashMap<>();

    public HashMap<String, Object> getHashMap() {
        return mHashMap;
    }

    public void addData(String key, String value) {
        mHashMap.put(key, value);
    }


    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {

        NetWork.getInstance().call("board", "getScreen", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {


                // When the code is not "1" the listener is not called at all, unlike a parse
                // failure, which still calls it.
                if ("1".equals(serverData.code)) {
                    // Declared before the try so onSuccess can still run after a parse failure; in
                    // that case the listener receives null rather than a list.
                    ArrayList<ProjcetData> idxGlobeselectsitem = null;
                    try {


                        idxGlobeselectsitem = JSONUtil.jsonToArrayList(serverData.data, ProjcetData.class);

                    } catch (Exception e) {

                        e.printStackTrace();
                        Log.e(TAG, "e === " + e.toString());
                    }

                    listener.onSuccess(idxGlobeselectsitem);
                }

            }
        });
    }
}
