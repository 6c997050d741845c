/*
 * Reports search result exposure by sending the caller's map to home/searchshow and passing
 * whatever comes back to the listener.
 */
package com.module.home.model.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.Map;

/**
 * 上报搜索结果商品的曝光（home/searchshow），返回的 ServerData 原样交给 listener
 */
public class SearchShowApi implements BaseCallBackApi {

    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("home", "searchshow", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
                // The result is passed on unchecked, so a failed report also arrives through
                // onSuccess.
                listener.onSuccess(serverData);
            }
        });
    }
}
