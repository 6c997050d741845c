/*
 * Calls the "usernew" module's "getinvitation" action. When the reply code is "1", it turns
 * serverData.data into a GetCodeData through JSONUtil.TransformInvi and hands that bean to the
 * listener. Any other code produces no callback.
 */
package com.module.my.model.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.my.model.bean.GetCodeData;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.util.JSONUtil;

import java.util.Map;

public class ShareDataApi implements BaseCallBackApi{

    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener mBaseCallBackListener) {
        NetWork.getInstance().call("usernew", "getinvitation", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {

                // Putting the literal first means a null code counts as a non-match rather than an
                // error.
                if ("1".equals(serverData.code)) {
                    // This call has no try block, so an exception from TransformInvi or from the
                    // listener leaves onServerCallback uncaught.
                    GetCodeData mCodeData = JSONUtil.TransformInvi(serverData.data);

                    mBaseCallBackListener.onSuccess(mCodeData);
                }
            }



        });
    }
}
