/*
 * Requests the "tao" module's "tao" action through the shared NetWork instance with the caller's
 * map and gives the whole ServerData reply to the listener. Separately, setIntent keeps an Intent
 * in a field of this instance, and getCallBack does not read that field.
 */
package com.module.commonview.module.api;

import android.content.Context;
import android.content.Intent;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.Map;

/**
 * 获取淘整形数据，旗舰店，推荐旗舰店
 */

public class TaoDataApi implements BaseCallBackApi {
    private Intent mIntent;
    private String TAG = "TaoDataApi";


    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("tao", "tao", maps, mContext,
                new ServerCallback() {
                    @Override
                    public void onServerCallback(ServerData serverData) {
                        // The code is not checked, so the listener gets failure replies as well
                        // and must inspect serverData.code.
                        listener.onSuccess(serverData);
                    }
                });
    }

    /**
     * Each call replaces the Intent held before, and a null argument is stored as given.
     */
    public void setIntent(Intent mIntent) {

        this.mIntent = mIntent;
    }


}
