/*
 * Fetches the user's collected hospitals from "usernew"/"mycollecthospital" and, when the server
 * reports success, converts the data JSON into a list of HosListData for the listener.
 */
package com.module.my.model.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.oblanex.entity.HosListData;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.util.JSONUtil;

import java.util.ArrayList;
import java.util.Map;

/**

 *  收藏的医院
 */
public class CollectHosApi implements BaseCallBackApi {


    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {

        NetWork.getInstance().call("usernew", "mycollecthospital", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData so) {

                // Any code other than "1", including null, skips the callback entirely, so the
                // listener hears nothing on failure.
                if ("1".equals(so.code)) {
                    // so.data is read as a JSON array, one HosListData per element.
                    ArrayList<HosListData> mList2 = JSONUtil.jsonToArrayList(so.data, HosListData.class);
                    listener.onSuccess(mList2);
                }

            }
        });
    }
}
