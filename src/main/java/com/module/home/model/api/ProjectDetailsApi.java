/*
 * Fetches channel page data from channel/partdetails. Callers fill the parameter map through
 * addData, or directly through the returned map, and then pass that map to getCallBack. Only a
 * successful response is parsed and delivered. Any other response is dropped without a callback.
 */
package com.module.home.model.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.home.model.bean.ProjectDetailsData;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.util.JSONUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 频道页数据（channel/partdetails）。参数由 addData 放进 getProjectDetailsHashMap，调用方把这张表传给 getCallBack；
 * 只有 code "1" 时回调 ProjectDetailsData
 */
public class ProjectDetailsApi implements BaseCallBackApi {
    /**
     * This map is returned by reference and never cleared, so keys added for one request remain in
     * place for the next one.
     */
    private HashMap<String, Object> mProjectDetailsHashMap = new HashMap<>();

    public HashMap<String, Object> getProjectDetailsHashMap() {
        return mProjectDetailsHashMap;
    }

    public void addData(String key, String value) {
        mProjectDetailsHashMap.put(key, value);
    }

    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("channel", "partdetails", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
                // A code other than "1", including a null code, skips the listener entirely, so no
                // failure callback is ever made.
                if ("1".equals(serverData.code)) {
                    // onSuccess receives the ProjectDetailsData that JSONUtil builds from
                    // serverData.data, not the ServerData wrapper.
                    listener.onSuccess(JSONUtil.TransformSingleBean(serverData.data, ProjectDetailsData.class));
                }
            }
        });
    }
}
