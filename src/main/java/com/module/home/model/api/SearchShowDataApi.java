/*
 * Loads search box text from home/searchk and hands it to the listener as SearchXSData, but only
 * when the server reports success.
 */
package com.module.home.model.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.home.model.bean.SearchXSData;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.util.JSONUtil;

import java.util.Map;

/**
 * 搜索框的提示词和搜索词（home/searchk）；只有 code "1" 时回调 SearchXSData
 */
public class SearchShowDataApi implements BaseCallBackApi {

    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("home", "searchk", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
                // When the code is anything other than "1", or null, the listener is never called,
                // so a caller waiting on this result gets no signal of failure.
                if ("1".equals(serverData.code)) {
                    // The data payload is converted by JSONUtil, so onSuccess receives a
                    // SearchXSData object rather than ServerData.
                    listener.onSuccess(JSONUtil.TransformSingleBean(serverData.data, SearchXSData.class));
                }
            }
        });
    }
}
