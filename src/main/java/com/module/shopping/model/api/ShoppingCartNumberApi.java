/*
 * Calls the "cartnumber" action of the "cart" module. On code "1" it turns the response data into
 * a single ShoppingCartSkuData for the listener; any other code gives no callback. addData puts
 * string pairs into the instance map, and the getter exposes that map so it can be passed in as
 * maps. getCallBack sends only the map it receives.
 */
package com.module.shopping.model.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.shopping.model.bean.ShoppingCartSkuData;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.util.JSONUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 购物车 修改数量
 */
public class ShoppingCartNumberApi implements BaseCallBackApi {

    private HashMap<String, Object> mShoppingCartNumberHashMap;

    public ShoppingCartNumberApi() {
        mShoppingCartNumberHashMap = new HashMap<>();
    }

    @Override
    public void getCallBack(Context context, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("cart", "cartnumber", maps, context, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData mData) {
                // Only "1" is success; with other codes the listener hears nothing.
                if ("1".equals(mData.code)) {
                    listener.onSuccess(JSONUtil.TransformSingleBean(mData.data, ShoppingCartSkuData.class));
                }
            }
        });
    }

    public HashMap<String, Object> getmShoppingCartNumberHashMap() {
        return mShoppingCartNumberHashMap;
    }

    /**
     * A repeated key overwrites its earlier value.
     */
    public void addData(String key, String value) {
        mShoppingCartNumberHashMap.put(key, value);
    }
}
