/*
 * Fetches the user's collected posts from "usernew"/"mycollectpost" and, when the server reports
 * success, turns the data JSON into a list of BBsListData550 before handing it to the listener.
 */
package com.module.my.model.api;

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

/**

 *  收藏的帖子
 */
public class CollectBBsApi implements BaseCallBackApi {
    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {

        NetWork.getInstance().call("usernew", "mycollectpost", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData so) {

                // The literal-first equals stays false for a null code. For any code other than
                // "1" the listener is never called, so a caller waiting on it gets no signal.
                if ("1".equals(so.code)){
                    // so.data is read as a JSON array of BBsListData550 objects.
                    ArrayList<BBsListData550> mList = JSONUtil.jsonToArrayList(so.data, BBsListData550.class);
                    listener.onSuccess(mList);
                }

            }
        });
    }
}
