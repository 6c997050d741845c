/*
 * Calls the "delcart" action of the "cart" module. On code "1" it parses the response data as a
 * list of ShoppingCartData for the listener; other codes give no callback. addData fills the
 * instance map, which the getter returns so it can be passed in as maps. getCallBack itself sends
 * only the map it is given.
 */
package com.module.shopping.model.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.shopping.model.bean.ShoppingCartData;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.util.JSONUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 购物车 删除
 */
public class ShoppingCartDeleteApi implements BaseCallBackApi {

    private HashMap<String, Object> mShoppingCartDeleteHashMap;

    public ShoppingCartDeleteApi() {
        mShoppingCartDeleteHashMap = new HashMap<>();
    }

    @Override
    public void getCallBack(Context context, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("cart", "delcart", maps, context, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData mData) {
                // On any code but "1" the listener is never called.
                if ("1".equals(mData.code)) {
                    listener.onSuccess(JSONUtil.jsonToArrayList(mData.data, ShoppingCartData.class));
                }
            }
        });
    }

    public HashMap<String, Object> getmShoppingCartDeleteHashMap() {
        return mShoppingCartDeleteHashMap;
    }

    /**
     * Putting a key that is already there replaces its earlier value.
     */
    public void addData(String key, String value) {
        mShoppingCartDeleteHashMap.put(key, value);
    }
}
