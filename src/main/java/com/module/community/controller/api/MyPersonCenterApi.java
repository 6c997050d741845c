/*
 * Fetches posts through "usernew"/"mypost". On code "1" it parses the data JSON into an ArrayList
 * of BBsListData550 and passes that list to the listener.
 */
package com.module.community.controller.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.community.model.bean.BBsListData550;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.util.JSONUtil;

import java.util.ArrayList;
import java.util.Map;

public class MyPersonCenterApi implements BaseCallBackApi {

    private String TAG = "MyPersonCenterApi";

    @Override
    public void getCallBack(Context context, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("usernew", "mypost", maps, context, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData mData) {
                // Any other code ends here without a callback, so a caller waiting on the listener
                // gets no signal for that reply.
                if ("1".equals(mData.code)) {
                    ArrayList<BBsListData550> mMyPersonCenterPostList = JSONUtil.jsonToArrayList(mData.data, BBsListData550.class);

                    listener.onSuccess(mMyPersonCenterPostList);
                }
            }
        });
    }
}
