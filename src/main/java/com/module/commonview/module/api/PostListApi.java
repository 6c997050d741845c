/*
 * Loads the forum postinfo action, logging each response. Code "1" is parsed into a PostListData
 * through a lenient reader, and onSuccess is called even when parsing fails. In that case it
 * receives null, so listeners must accept a null bean. A 404 code goes to the OnEvent404Listener
 * only if one has been set. Every other code, and a 404 with no listener set, produces no
 * callback. The string map built with addData is returned by getPostListHashMap.
 */
package com.module.commonview.module.api;

import android.content.Context;
import android.util.Log;

import com.google.gson.stream.JsonReader;
import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.commonview.module.bean.PostListData;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.XinJsonReader;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

/**
 * 帖子列表页 api
 */
public class PostListApi implements BaseCallBackApi {
    private String TAG = "PostListApi";
    private HashMap<String, Object> mPostListHashMap = new HashMap<>();
    private OnEvent404Listener onEvent404Listener;

    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener mListener) {
        NetWork.getInstance().call("forum", "postinfo", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
                Log.e(TAG, serverData.toString());

                if ("1".equals(serverData.code)) {
                    JsonReader jsonReader = new XinJsonReader(new StringReader(serverData.data));
                    // Lenient mode lets the reader accept JSON that strict parsing would reject.
                    jsonReader.setLenient(true);
                    PostListData mData = null;
                    try {
                        mData = JSONUtil.TransformSingleBean(jsonReader, PostListData.class);
                    } catch (Exception e) {
                        Log.e(TAG, "e == " + e.toString());
                        e.printStackTrace();
                    }
                    // This call sits outside the try, so it runs on both the parsed and the failed
                    // path. An exception thrown by the listener is not caught here.
                    mListener.onSuccess(mData);
                } else if ("404".equals(serverData.code) && onEvent404Listener != null) {
                    onEvent404Listener.onEvent404Click(serverData.message);
                }


            }
        });
    }

    public HashMap<String, Object> getPostListHashMap() {
        return mPostListHashMap;
    }

    public void addData(String key, String value) {
        this.mPostListHashMap.put(key, value);
    }

    public void setOnEvent404Listener(OnEvent404Listener onEvent404Listener) {
        this.onEvent404Listener = onEvent404Listener;
    }

    public interface OnEvent404Listener {
        public void onEvent404Click(String message);
    }
}
