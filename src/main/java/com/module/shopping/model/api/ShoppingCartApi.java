/*
 * Calls the "cartlist" action of the "cart" module and hands the raw ServerData to the listener
 * without checking the code. The listener does any parsing. The instance's own map starts empty
 * and is reachable only through its getter. A caller can fill that map and pass it back in as
 * maps.
 */
package com.module.shopping.model.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.HashMap;
import java.util.Map;

/**
 * 购物车 列表
 */
public class ShoppingCartApi implements BaseCallBackApi {

    private HashMap<String, Object> mShoppingCartHashMap;

    public ShoppingCartApi() {
        mShoppingCartHashMap = new HashMap<>();
    }

    @Override
    public void getCallBack(Context context, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("cart", "cartlist", maps, context, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData mData) {
                // No code check here, so the listener gets error responses too.
                listener.onSuccess(mData);
            }
        });
    }

    public HashMap<String, Object> getmShoppingCartHashMap() {
        return mShoppingCartHashMap;
    }
}
