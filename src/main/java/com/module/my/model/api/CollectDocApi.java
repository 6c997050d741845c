/*
 * Fetches the user's collected doctors from "usernew"/"mycollectdoc" and, when the server reports
 * success, converts the data JSON into a list of DocListData for the listener.
 */
package com.module.my.model.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.oblanex.entity.DocListData;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.util.JSONUtil;

import java.util.ArrayList;
import java.util.Map;

/**

 *  收藏的医生
 */

public class CollectDocApi implements BaseCallBackApi {

    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {

        NetWork.getInstance().call("usernew", "mycollectdoc", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData so) {

                // With any code other than "1", including null, the listener is never invoked, so
                // callers get no failure callback.
                if ("1".equals(so.code)) {
                    // so.data is read as a JSON array, one DocListData per element.
                    ArrayList<DocListData> mList = JSONUtil.jsonToArrayList(so.data, DocListData.class);
                    listener.onSuccess(mList);
                }

            }
        });
    }
}
