/*
 * Requests the forum postreplylist action with the caller's parameter map. When the server reports
 * code "1", it parses the data string into a DiaryReplyInfo and passes it to the listener's
 * onSuccess; any other code produces no callback at all. A separate HashMap collects string
 * key/value pairs through addData and returns them through getHashMap. getCallBack sends only the
 * map passed to it, so a caller who wants that map sent must pass it in.
 */
package com.module.commonview.module.api;

import android.content.Context;
import android.util.Log;

import com.google.gson.stream.JsonReader;
import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.commonview.module.bean.DiaryReplyInfo;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.XinJsonReader;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

public class CommentsListApi implements BaseCallBackApi {
    private String TAG = "CommentsListApi";
    private HashMap<String, Object> hashMap = new HashMap<>();

    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener mListener) {
        NetWork.getInstance().call("forum", "postreplylist", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
                // Only the string "1" counts as success. Comparing from the literal side keeps a
                // null code from throwing.
                if ("1".equals(serverData.code)) {
                    JsonReader jsonReader = new XinJsonReader(new StringReader(serverData.data));
                    // Lenient mode lets the reader accept JSON that strict parsing would reject,
                    // such as unquoted names or single-quoted strings.
                    jsonReader.setLenient(true);
                    Log.e(TAG, "jsonReader === " + jsonReader.toString());
                    DiaryReplyInfo mData = JSONUtil
                            .TransformSingleBean(jsonReader, DiaryReplyInfo.class);
                    mListener.onSuccess(mData);
                }
            }
        });
    }

    public HashMap<String, Object> getHashMap() {
        return hashMap;
    }

    public void addData(String key, String value) {
        this.hashMap.put(key, value);
    }
}
