/*
 * Loads button data through "forum"/"button". When the reply code is "1", the data field is parsed
 * into a BBsButtonData bean and passed to the listener.
 */
package com.module.commonview.module.api;

import android.content.Context;
import android.util.Log;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.community.model.bean.BBsButtonData;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.util.JSONUtil;

import java.util.Map;

public class WebBottomApi implements BaseCallBackApi {
    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {

        NetWork.getInstance().call("forum", "button", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData mData) {
                // Replies with any other code produce no callback.
                if ("1".equals(mData.code)) {

                    try {
                        BBsButtonData bBsButtonData = JSONUtil.TransformSingleBean(mData.data, BBsButtonData.class);
                        listener.onSuccess(bBsButtonData);
                    } catch (Exception e) {
                        // A parse failure is logged and swallowed, leaving the listener uncalled.
                        // To the caller, code "1" with malformed data therefore looks the same as
                        // a failed request.
                        Log.e("ContentValues", "e == " + e.toString());
                        e.printStackTrace();
                    }

                }
            }
        });
    }
}
