/*
 * Deletes an address through "usernew"/"deladdress", logs the reply and forwards it unparsed. The
 * class also holds a parameter map that callers fill with addData and read back with
 * getDeladdressHashMap.
 */
package com.module.my.model.api;

import android.content.Context;
import android.util.Log;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.HashMap;
import java.util.Map;

/**

 *  删除地址
 */
public class DeladdressApi implements BaseCallBackApi {

    private String TAG="DeladdressApi";
    /**
     * Created empty in the constructor and changed only by addData. getCallBack does not read it,
     * so its entries are sent only if the caller passes getDeladdressHashMap() as the maps
     * argument.
     */
    private HashMap<String, Object> mDeladdressApiHashMap;

    public DeladdressApi() {
        mDeladdressApiHashMap = new HashMap<>();

    }
    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {

        NetWork.getInstance().call("usernew", "deladdress", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData so) {

                // Logs the whole reply at error level before the listener runs, whatever so.code
                // holds.
                Log.e(TAG,so.toString());
                listener.onSuccess(so);
            }
        });
    }

    /**
     * Returns the live map itself, so later addData calls show up in a map the caller already
     * holds.
     */
    public HashMap<String, Object> getDeladdressHashMap() {
        return  mDeladdressApiHashMap;
    }

    /**
     * Only String values go in; putting a key again replaces the earlier value.
     */
    public void addData(String key, String value) {
        mDeladdressApiHashMap.put(key, value);

    }
}
