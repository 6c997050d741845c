/*
 * Fetches one user's profile through the getuserinfo action of the usernew module. The String map
 * is copied into a HashMap<String, Object>, because a Map<String, String> cannot be passed where
 * NetWork.call expects Map<String, Object>.
 */
package com.module.api;

import android.content.Context;

import com.module.base.api.BaseCallBackListener;
import com.module.my.model.bean.UserData;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.util.JSONUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 某个用户的资料（usernew/getuserinfo，参数 id），成功时把解析好的 UserData 交给 listener
 */
public class PersonCenterApi {

    public void getCallBack(Context context, Map<String, String> maps, final BaseCallBackListener<UserData> listener) {
        NetWork.getInstance().call("usernew", "getuserinfo", new HashMap<String, Object>(maps), context, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
                // Only code "1" reaches the listener, as a UserData parsed from data. Any other
                // code, or a null code, which equals() handles without throwing, produces no
                // callback at all.
                if ("1".equals(serverData.code)) {
                    listener.onSuccess(JSONUtil.TransformSingleBean(serverData.data, UserData.class));
                }
            }
        });
    }
}
