/*
 * Fetches share content through "share"/"ztshare". On reply code "1", the data field is parsed
 * into a TaoShareData bean and delivered to the listener.
 */
package com.module.commonview.module.api;

import android.content.Context;
import android.util.Log;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.commonview.module.bean.TaoShareData;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.util.JSONUtil;

import java.util.Map;

/**
 *  分享接口
 */
public class ShareDataApiZt  implements BaseCallBackApi {

    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("share", "ztshare", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData mData) {
                // Only code "1" reaches the listener; replies with any other code are dropped
                // without a callback.
                if ("1".equals(mData.code)) {
                    try {
                        TaoShareData taoData = JSONUtil.TransformSingleBean(mData.data,TaoShareData.class); //解析data中的内容
                        listener.onSuccess(taoData);
                    } catch (Exception e) {
                        Log.e("ContentValues", "e == " + e.toString());
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
