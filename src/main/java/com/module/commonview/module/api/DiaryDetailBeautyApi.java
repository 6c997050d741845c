/*
 * Fetches the forum getdiaryalllist action for the given parameters and passes the unparsed
 * ServerData straight to onSuccess, failure codes included. The listener decides how to read the
 * code and the data.
 */
package com.module.commonview.module.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.Map;

public class DiaryDetailBeautyApi implements BaseCallBackApi {
    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener mListener) {
        NetWork.getInstance().call("forum", "getdiaryalllist", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
                mListener.onSuccess(serverData);
            }
        });
    }
}
