/*
 * Sends the caller's parameters to "usernew"/"upuserfullname" and forwards the raw ServerData to
 * the listener; the request goes to that action even though the class comment speaks of uploading
 * an address.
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

 *  上传地址
 */

public class GetPostingMessageApi implements BaseCallBackApi {
    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("usernew", "upuserfullname", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData so) {
                // No code check, so error replies reach onSuccess as well.
                listener.onSuccess(so);
            }
        });
    }
}
