/*
 * Fetches a doctor's posts from the doctor/userpost endpoint using the caller's parameter map
 * unchanged. The response data is parsed into a BBsListData550 list only when the code is "1", and
 * the listener receives that list or null.
 */
package com.module.doctor.controller.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.community.model.bean.BBsListData550;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.util.JSONUtil;

import java.util.List;
import java.util.Map;

/**
 * 专家帖子列表：doctor/userpost（id 医生id，page 页码）
 */
public class DocDeBBsListApi implements BaseCallBackApi {

    @Override
    public void getCallBack(Context context, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("doctor", "userpost", maps, context, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
                // 失败时交给列表一个null，页面显示无数据
                List<BBsListData550> list = null;
                // With the constant first, a null code takes the null-list path instead of
                // throwing.
                if ("1".equals(serverData.code)) {
                    // The data field is read as a JSON array and each element is turned into a
                    // BBsListData550.
                    list = JSONUtil.jsonToArrayList(serverData.data, BBsListData550.class);
                }
                listener.onSuccess(list);
            }
        });
    }
}
