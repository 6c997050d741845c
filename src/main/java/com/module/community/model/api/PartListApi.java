/*
 * Fetches the part list from tao/parts and answers the listener once per server callback: with the
 * parsed TaoPopItemIvData list on code "1", otherwise with null.
 */
package com.module.community.model.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.doctor.model.bean.TaoPopItemIvData;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.util.JSONUtil;

import java.util.List;
import java.util.Map;

/**
 * 筛选用的部位列表 tao/parts（flag 区分用处）；失败时回调 null
 */
public class PartListApi implements BaseCallBackApi {

    @Override
    public void getCallBack(Context context, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("tao", "parts", maps, context, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
                // Because parts starts as null, any code other than "1" reaches the listener as
                // null, so listeners must check for null before using the list.
                List<TaoPopItemIvData> parts = null;
                if ("1".equals(serverData.code)) {
                    // data is parsed directly as a JSON array, so it must be the array itself, not
                    // an object wrapping it.
                    parts = JSONUtil.jsonToArrayList(serverData.data, TaoPopItemIvData.class);
                }
                listener.onSuccess(parts);
            }
        });
    }
}
