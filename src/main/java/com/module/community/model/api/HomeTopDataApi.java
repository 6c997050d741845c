/*
 * Requests bbs/home with the given parameters. When the code is "1", it pulls the zt array out of
 * the data JSON, parses it into ZhuanTi objects and passes that list to the listener.
 */
package com.module.community.model.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.community.model.bean.ZhuanTi;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.util.JSONUtil;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * 社区首页顶部数据 bbs/home，交给回调其中的专题列表 zt
 */
public class HomeTopDataApi implements BaseCallBackApi {

    @Override
    public void getCallBack(Context context, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("bbs", "home", maps, context, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
                // 只有成功且带专题时回调
                if ("1".equals(serverData.code)) {
                    try {
                        // The array is turned back into text because JSONUtil parses from a
                        // string. getJSONArray throws if zt is absent or not an array, and that
                        // exception ends in the catch below.
                        String zt = new JSONObject(serverData.data).getJSONArray("zt").toString();
                        List<ZhuanTi> list = JSONUtil.jsonToArrayList(zt, ZhuanTi.class);
                        listener.onSuccess(list);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
