/*
 * Loads the "everyone is chatting" post list from "homenew"/"chat", logs each raw reply and, when
 * the server reports success, converts the data JSON into a list of BBsListData550 for the
 * listener.
 */
package com.module.my.model.api;

import android.content.Context;
import android.util.Log;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.community.model.bean.BBsListData550;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.util.JSONUtil;

import java.util.ArrayList;
import java.util.Map;

/**

 *  大家都在聊
 */
public class EveryoneChatApi implements BaseCallBackApi {

    private String TAG = "EveryoneChatApi";
    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("homenew", "chat", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData so) {
                // Logged before the code check, so failed replies also appear in the log, at error
                // level.
                Log.e(TAG,"mData" +" == "+so.toString());

                // Any code other than "1", including null, leaves the listener uncalled, so no
                // failure callback is delivered.
                if ("1".equals(so.code)) {
                    // so.data is read as a JSON array of BBsListData550 objects.
                    ArrayList<BBsListData550> mList = JSONUtil.jsonToArrayList(so.data, BBsListData550.class);
                    listener.onSuccess(mList);
                }

            }
        });
    }
}
