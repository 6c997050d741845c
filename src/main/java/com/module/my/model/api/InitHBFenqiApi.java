/*
 * Requests "order"/"hbfeilv" with the caller's parameters and passes the unparsed ServerData to
 * the listener.
 */
package com.module.my.model.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.Map;

public class InitHBFenqiApi implements BaseCallBackApi {
    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("order", "hbfeilv", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData so) {
                // Called whatever so.code holds; the listener decides how to treat failures and
                // parses so.data itself.
                listener.onSuccess(so);
            }
        });
    }
}
