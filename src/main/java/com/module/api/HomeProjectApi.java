package com.module.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.entity.ProjectHomeData;
import com.oblanex.util.JSONUtil;

import java.util.Map;

/**
 * 项目首页（board/index），成功时解析为 ProjectHomeData
 */
public class HomeProjectApi implements BaseCallBackApi {

    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("board", "index", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
                if ("1".equals(serverData.code)) {
                    listener.onSuccess(JSONUtil.TransformSingleBean(serverData.data, ProjectHomeData.class));
                }
            }
        });
    }
}
