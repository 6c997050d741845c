/*
 * Calls the "preferential" action of the "cart" module. On code "1" it parses the data as a list
 * of ShoppingCartPreferentialData for the listener, a list PreferentialRank can order by money.
 * Any other code gives no callback. The instance map starts empty and is only exposed through
 * getHashMap.
 */
package com.module.shopping.model.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.shopping.model.bean.ShoppingCartPreferentialData;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.util.JSONUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 购物车 已选商品可用的满减
 */
public class ShoppingCartPreferentialApi implements BaseCallBackApi {

    private HashMap<String, Object> mHashMap;

    public ShoppingCartPreferentialApi() {
        mHashMap = new HashMap<>();
    }

    @Override
    public void getCallBack(Context context, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("cart", "preferential", maps, context, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData mData) {
                // With any code other than "1" the listener is not called.
                if ("1".equals(mData.code)) {
                    listener.onSuccess(JSONUtil.jsonToArrayList(mData.data, ShoppingCartPreferentialData.class));
                }
            }
        });
    }

    public HashMap<String, Object> getHashMap() {
        return mHashMap;
    }
}
