/*
 * Loads the body-part tag tree from "board"/"tagtree" and, on code "1", converts it with
 * transformPartAsk into a list of PartAskData for the listener.
 */
package com.module.doctor.model.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.oblanex.entity.PartAskData;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.util.JSONUtil;

import java.util.List;
import java.util.Map;

public class PartDataApi implements BaseCallBackApi {
    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("board", "tagtree", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
                String codeL = serverData.code;
                if ("1".equals(codeL)) {
                    // Conversion errors and exceptions thrown by the listener are caught together
                    // and only printed. In that case, as with any code other than "1", the
                    // listener receives nothing.
                    try {

                        List<PartAskData> partAskData = JSONUtil.transformPartAsk(serverData.data);
                        listener.onSuccess(partAskData); // 部位数据
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
        });
    }
}
