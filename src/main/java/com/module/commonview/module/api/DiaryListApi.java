/*
 * Loads the forum shareinfo action and turns a code "1" response into a DiaryListData bean for the
 * listener. Failures go to a second channel: a 404 code, or a parse error on a success response,
 * calls the OnEvent404Listener with the server's message. For that reason, setOnEvent404Listener
 * should be called before getCallBack. Any other code produces no callback. The string map filled
 * by addData is kept separately and read back through getDiaryListHashMap.
 */
package com.module.commonview.module.api;

import android.content.Context;
import android.util.Log;

import com.google.gson.stream.JsonReader;
import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.commonview.module.bean.DiaryListData;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.XinJsonReader;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

/**
 * 日记tab页 api
 */
public class DiaryListApi implements BaseCallBackApi {
    private String TAG = "DiaryListApi";
    private HashMap<String, Object> mDiaryListHashMap = new HashMap<>();
    /**
     * Target of both failure paths in the callback. The field is read when the response arrives,
     * not when getCallBack is called.
     */
    private OnEvent404Listener onEvent404Listener;

    @Override
    public void getCallBack(Context context, Map<String, Object> maps, final BaseCallBackListener mListener) {
        NetWork.getInstance().call("forum", "shareinfo", maps, context, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
                Log.e(TAG, serverData.toString());
                if ("1".equals(serverData.code)) {
                    try {
                        JsonReader jsonReader = new XinJsonReader(new StringReader(serverData.data));
                        jsonReader.setLenient(true);
                        DiaryListData mData = JSONUtil
                                .TransformSingleBean(jsonReader, DiaryListData.class);
                        mListener.onSuccess(mData);
                    } catch (Exception e) {
                        // A body that fails to parse is reported the same way as a 404, using the
                        // message from the same response.
                        e.printStackTrace();
                        onEvent404Listener.onEvent404Click(serverData.message);
                    }
                } else if ("404".equals(serverData.code)) {
                    // Codes other than "1" and "404" fall through without any callback.
                    onEvent404Listener.onEvent404Click(serverData.message);
                }
            }
        });
    }

    public HashMap<String, Object> getDiaryListHashMap() {
        return mDiaryListHashMap;
    }

    public void addData(String key, String value) {
        this.mDiaryListHashMap.put(key, value);
    }

    public void setOnEvent404Listener(OnEvent404Listener onEvent404Listener) {
        this.onEvent404Listener = onEvent404Listener;
    }

    public interface OnEvent404Listener {
        public void onEvent404Click(String message);
    }
}
