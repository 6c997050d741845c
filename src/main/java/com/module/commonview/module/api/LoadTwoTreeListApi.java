/*
 * Calls the board seltagtree action and, on code "1", converts the data with jsonToArrayList into
 * an ArrayList of MakeTagData handed to onSuccess. Other codes produce no callback. There is no
 * try block here, so an exception from that conversion is not caught in this class.
 */
package com.module.commonview.module.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.module.bean.MakeTagData;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.util.JSONUtil;

import java.util.ArrayList;
import java.util.Map;

public class LoadTwoTreeListApi implements BaseCallBackApi {
    private String TAG = "LoadTwoTreeListApi";

    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener mListener) {
        NetWork.getInstance().call("board", "seltagtree", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
                if ("1".equals(serverData.code)) {
                    ArrayList<MakeTagData> mData = JSONUtil.jsonToArrayList(serverData.data, MakeTagData.class);

                    mListener.onSuccess(mData);
                }
            }
        });
    }
}
