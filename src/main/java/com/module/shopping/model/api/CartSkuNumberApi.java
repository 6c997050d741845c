/*
 * Calls the "cartskunumber" action of the "cart" module with the given parameters. When the
 * response code is "1", it turns the data into a CartSkuNumberData for the listener. Any other
 * code gives no callback at all. The instance's own map starts empty and is only handed out by its
 * getter; getCallBack sends just the map passed to it.
 */
package com.module.shopping.model.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.shopping.model.bean.CartSkuNumberData;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.util.JSONUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 购物车 商品数量
 */
public class CartSkuNumberApi implements BaseCallBackApi {

    private HashMap<String, Object> mCartSkuNumberHashMap;

    public CartSkuNumberApi() {
        mCartSkuNumberHashMap = new HashMap<>();
    }

    @Override
    public void getCallBack(Context context, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("cart", "cartskunumber", maps, context, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData mData) {
                // Only "1" counts as success; with any other code the listener is never called.
                if ("1".equals(mData.code)) {
                    listener.onSuccess(JSONUtil.TransformSingleBean(mData.data, CartSkuNumberData.class));
                }
            }
        });
    }

    public HashMap<String, Object> getmCartSkuNumberHashMap() {
        return mCartSkuNumberHashMap;
    }
}
