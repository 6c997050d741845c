/*
 * Loads the community home screen from "bbs"/"home". It caches the raw JSON in ACache and parses
 * it into a HomeCommunityData for the listener. Replies with a code other than "1" are dropped
 * without calling the listener. The map filled by addData is exposed through getHashMap so callers
 * can build the parameters they pass to getCallBack.
 */
package com.module.community.controller.api;

import android.content.Context;
import android.util.Log;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.community.model.bean.HomeCommunityData;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.util.JSONUtil;

import java.util.HashMap;
import java.util.Map;

import simplecache.ACache;

/**
 * 对bbs->home界面的接口实现
 */
public class HomeCommunityApi implements BaseCallBackApi {
    /**
     * This is the cache key for the raw home JSON; getCallBack writes under the same text spelled
     * as a literal.
     */
    public static final String HOMEBBS_HEAD_JSON = "homebbs_head_json";

    private String TAG = "HomeCommunityApi";

    private HashMap<String, Object> hashMap;

    private ACache mCache;


    /**
     * @param context activity对象
     */
    public HomeCommunityApi(Context context) {
        // The cache obtained from this context is the one the put in getCallBack writes to.
        mCache = ACache.get(context);

        hashMap = new HashMap<String, Object>();
    }

    @Override
    public void getCallBack(Context activity, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("bbs", "home", maps, activity, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData mData) {
                if ("1".equals(mData.code)) {
                    if (mData.data != null) {
                        // The cache is written before parsing, so a reply that later fails to
                        // parse is still cached.
                        mCache.put("homebbs_head_json", mData.data);
                    }
                    try {
                        HomeCommunityData mHomeCommunityData = JSONUtil.TransformSingleBean(mData.data, HomeCommunityData.class);
                        listener.onSuccess(mHomeCommunityData);
                    } catch (Exception e) {
                        Log.e(TAG, "e === " + e.toString());
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    public HashMap<String, Object> getHashMap() {
        return hashMap;
    }

    public void addData(String key, String value) {
        hashMap.put(key, value);
    }
}
