/*
 * Submits the given map as the share action of the forum module through NetWork, then passes the
 * ServerData reply to the listener's onSuccess.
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
 * 写日记：把一篇日记发到日记本（noteid）里
 */
public class WriteNoteApi implements BaseCallBackApi {

    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        // All of the entry's content must already be in maps; this class only chooses the module
        // and action.
        NetWork.getInstance().call("forum", "share", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
                listener.onSuccess(serverData);
            }
        });
    }
}
