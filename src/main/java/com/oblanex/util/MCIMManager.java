/*
 * Opens the chat screen aimed at a fixed customer-service id with no product attached. getInstance
 * returns a new object holding the context, and zixunNoData builds ChatParmarsData and passes it
 * to PageJumpManager.
 */
package com.oblanex.util;

import android.content.Context;

import com.module.commonview.PageJumpManager;
import com.module.commonview.module.bean.ChatParmarsData;

/**
 * 在线客服咨询：打开与官方客服的私信聊天页
 */
public class MCIMManager {

    /** 官方客服的私信id */
    private static final String KEFU_ID = "86056009";

    private Context mContext;

    private MCIMManager(Context context) {
        this.mContext = context;
    }

    /**
     * @param data 咨询时带上的商品信息；调用处都不带（null）
     */
    public static MCIMManager getInstance(Context context, ChatParmarsData data) {
        // Each call creates a fresh instance holding only the context. Nothing is cached between
        // calls.
        return new MCIMManager(context);
    }

    /**
     * 不带商品信息的咨询
     */
    public void zixunNoData() {
        // Object, type, class and id fields are all "0". Only the direct id identifies whom the
        // chat opens with.
        ChatParmarsData chatParmarsData = new ChatParmarsData.ChatParmarsBuilder()
                .setDirectId(KEFU_ID)
                .setObjId("0")
                .setObjType("0")
                .setYmClass("0")
                .setYmId("0")
                .build();
        new PageJumpManager(mContext).jumpToChatBaseActivity(chatParmarsData);
    }
}
