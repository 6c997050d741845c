/*
 * Forwards the caller's parameter map to the "homenew"/"taonew" endpoint through the shared
 * NetWork singleton. Every ServerData it gets back goes straight to the listener's onSuccess, and
 * is neither inspected nor logged.
 */
package com.module.taodetail.model.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.Map;

/**
 * 淘整形 列表 专场 接口
 */

public class TaoApi implements BaseCallBackApi {
    @Override
    public void getCallBack(Context context, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("homenew", "taonew", maps, context, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
                listener.onSuccess(serverData);
            }
        });
    }
}
