/*
 * Fetches the user's collected encyclopedia entries from "usernew"/"mycollectbaike" and, when the
 * server reports success, converts the data JSON into a list of BaikeItemData for the listener.
 */
package com.module.my.model.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.my.model.bean.BaikeItemData;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.util.JSONUtil;

import java.util.ArrayList;
import java.util.Map;

/**

 *  收藏的百科
 */
public class CollectBaikeApi implements BaseCallBackApi {
    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {

        NetWork.getInstance().call("usernew", "mycollectbaike", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData so) {

                // Only code "1" leads to a callback; any other code, or a null one, ends here
                // without notifying the listener.
                if ("1".equals(so.code)){
                    // so.data is read as a JSON array, one BaikeItemData per element.
                    ArrayList<BaikeItemData> mList = JSONUtil.jsonToArrayList(so.data, BaikeItemData.class);

                    listener.onSuccess(mList);
                }

            }
        });
    }
}
