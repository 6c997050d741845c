/*
 * Calls the "forum" module's "getpostinfo" action. When the reply code is "1", it parses
 * serverData.data into a PostInfoData and hands it to the listener. Other codes and parse failures
 * end with no callback, so a caller waiting on this listener hears nothing in those cases.
 */
package com.module.my.model.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.my.model.bean.PostInfoData;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.util.JSONUtil;

import java.util.Map;

/**
 *   获取帖子信息
 *
 */

public class UpdateMypostDataApi implements BaseCallBackApi {
    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener mBaseCallBackListener) {
        NetWork.getInstance().call("forum", "getpostinfo", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {

                // Literal-first comparison keeps a null code from throwing; it just skips the
                // parse.
                if ("1".equals(serverData.code)) {

                    PostInfoData mPostInfoData;

                    try{
                        // TransformSingleBean fills a PostInfoData from the JSON string; if it
                        // throws, onSuccess is not reached.
                        mPostInfoData = JSONUtil.TransformSingleBean(serverData.data,
                                PostInfoData.class);

                        mBaseCallBackListener.onSuccess(mPostInfoData);
                    } catch (Exception e) {
                        // Exceptions from parsing or from the listener's onSuccess end up here and
                        // are only printed.
                        e.printStackTrace();
                    }

                }
            }



        });
    }
}
