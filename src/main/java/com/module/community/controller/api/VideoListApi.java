/*
 * Loads a video list from "bbs"/"video". On code "1" the data JSON is parsed into an ArrayList of
 * VideoListData. On any other code the listener still fires, with null. Callers build parameters
 * with addData and pass getHashMap() into getCallBack.
 */
package com.module.community.controller.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.community.model.bean.VideoListData;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.util.JSONUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class VideoListApi implements BaseCallBackApi {

    private String TAG = "VideoListApi";

    private HashMap<String, Object> mHashMap;

    public VideoListApi() {
        mHashMap = new HashMap<String, Object>();
    }

    @Override
    public void getCallBack(Context context, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("bbs", "video", maps, context, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData mData) {

                // Failure is reported as onSuccess(null), unlike the other list calls, so
                // listeners have to handle a null list.
                if ("1".equals(mData.code)) {
                    ArrayList<VideoListData> mVideoListData = JSONUtil.jsonToArrayList(mData.data, VideoListData.class);
                    listener.onSuccess(mVideoListData);
                } else {
                    listener.onSuccess(null);
                }
            }
        });
    }

    public HashMap<String, Object> getHashMap() {
        return mHashMap;
    }

    public void addData(String key, String value) {
        // Each value overwrites any earlier value under the same key, so one map can be reused
        // across pages by putting a new "page" each time.
        mHashMap.put(key, value);
    }
}
