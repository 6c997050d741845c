/*
 * Wraps one request to the shared NetWork singleton. The constructor fixes the controller name,
 * the method name and a Context. addData fills a parameter map, and startCallBack sends that map
 * and passes whatever ServerData comes back to the listener's onSuccess. The map lives as long as
 * the object, so calling startCallBack again resends every parameter added so far.
 */
package com.module.base.api;

import android.content.Context;

import com.module.MyApplication;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.HashMap;

/**
 * 通用接口请求：模块名 + 方法名，参数用 addData 添加，返回原始的 ServerData
 */
public class BaseNetWorkCallBackApi {

    private String mController;
    private String mMethodName;
    private Context mContext;
    private HashMap<String, Object> mHashMap = new HashMap<>();

    public BaseNetWorkCallBackApi(String controller, String methodName) {
        // With no Context given, MyApplication.getContext() is used instead.
        this(controller, methodName, MyApplication.getContext());
    }

    public BaseNetWorkCallBackApi(String controller, String methodName, Context context) {
        this.mController = controller;
        this.mMethodName = methodName;
        this.mContext = context;
    }

    /**
     * Returns the live map, not a copy, so callers can put non-String values in it directly before
     * startCallBack.
     */
    public HashMap<String, Object> getHashMap() {
        return mHashMap;
    }

    public void addData(String key, String value) {
        mHashMap.put(key, value);
    }

    /**
     * 发起请求，返回的 ServerData 原样交给 listener（不论成功与否）
     */
    public void startCallBack(final BaseCallBackListener<ServerData> listener) {
        NetWork.getInstance().call(mController, mMethodName, mHashMap, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
                listener.onSuccess(serverData);
            }
        });
    }
}
