/*
 * Requests the videoRedEnvelope action of the redenvelope service through the shared NetWork
 * instance and reports the result to a BaseCallBackListener. On response code "1" the data is
 * parsed into a videoRedEnvelopeInfo and passed to onSuccess. Any other code still goes to
 * onSuccess, but with null, so callers must read a null result as a failed request.
 */
package com.module.community.controller.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.community.model.bean.videoRedEnvelopeInfo;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.util.JSONUtil;

import java.util.HashMap;
import java.util.Map;

public class VideoRedEnvelopeApi implements BaseCallBackApi {
    private HashMap<String, Object> mHashMap = new HashMap<>();

    @Override
    public void getCallBack(final Context context, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("redenvelope", "videoRedEnvelope", maps, context
                , new ServerCallback() {
                    @Override
                    public void onServerCallback(ServerData serverData) {
                        // Comparing from the literal keeps a null code from throwing; a null code
                        // simply takes the else branch.
                        if ("1".equals(serverData.code)) {
                            videoRedEnvelopeInfo info = JSONUtil.TransformSingleBean(serverData.data, videoRedEnvelopeInfo.class);
                            if (info != null) {
                                listener.onSuccess(info);
                            }
                        } else {
                            listener.onSuccess(null);
                        }
                    }
                });
    }

    public HashMap<String, Object> getHashMap() {
        return mHashMap;
    }

    public void addData(String key, String val) {
        // A later call with the same key replaces the earlier value.
        mHashMap.put(key, val);
    }
}
