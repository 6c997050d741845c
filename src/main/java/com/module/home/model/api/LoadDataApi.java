/*
 * Loads one page of the home feed from home/homelist. A caller can build the parameters in the
 * private map through addData and then pass getLoadDataHashMap into getCallBack. The response
 * reaches the listener unparsed.
 */
package com.module.home.model.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页日记本分类tab的信息流，按 tag_id 与 page 分页
 */
public class LoadDataApi implements BaseCallBackApi {

    /**
     * This map is never reset, so values from an earlier page remain unless the same key, such as
     * the page number, is written again.
     */
    private HashMap<String, Object> mHashMap = new HashMap<>();

    public LoadDataApi(Context context) {
    }

    @Override
    public void getCallBack(Context context, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("home", "homelist", maps, context, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
                listener.onSuccess(serverData);
            }
        });
    }

    /**
     * Returns the live map rather than a copy, so changes the caller makes show up here too.
     */
    public HashMap<String, Object> getLoadDataHashMap() {
        return mHashMap;
    }

    public void addData(String key, String value) {
        mHashMap.put(key, value);
    }
}
