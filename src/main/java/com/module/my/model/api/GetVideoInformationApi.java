/*
 * Requests video details from "bbs"/"videodata" with the keys in maps and returns the raw
 * ServerData, leaving JSON parsing to the listener.
 */
package com.module.my.model.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.Map;

/**

 *  获取视频详情信息
 */
public class GetVideoInformationApi implements BaseCallBackApi {
    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {

        NetWork.getInstance().call("bbs", "videodata", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData so) {
                // Called for every reply, so a failed lookup also arrives through onSuccess.
                listener.onSuccess(so);
            }
        });
    }
}
