/*
 * Owns the one chat WebSocket, a WsManager, and turns each text it receives into a chat record for
 * the open chat page. Text is parsed on the socket's thread, the record prepares its type and view
 * state, and delivery is posted to the main thread, to the listener stored statically by
 * setMessageCallBack. Setting a listener also asks the WsManager to reconnect, and that opens a
 * new socket only if the uid in the connection url has changed.
 */
package com.module.commonview.chatnet;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.module.commonview.module.bean.MessageBean;
import com.module.commonview.module.other.MessageCallBack;
import com.oblanex.util.JSONUtil;

import okhttp3.WebSocket;

/**
 * 聊天长连接的入口：一个 WsManager 连着聊天服务器。服务器推来的每条消息是一条聊天记录的 JSON
 * （MessageBean.DataBean 的字段加上 group_id），在主线程交给当前打开的聊天页。
 */
public class IMManager implements ReceiveMessageCallBack {
    private static final String TAG = "IMManager";
    private static IMManager mIMManager;
    /**
     * Static, so a listener set before the singleton exists still receives messages once the
     * singleton is created.
     */
    private static MessageCallBack mMessageCallBack;

    private final WsManager mWsManager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private IMManager(Context context) {
        // Keeps the application context, not the caller's, so the long-lived singleton holds no
        // activity.
        mWsManager = new WsManager(context.getApplicationContext(), this);
    }

    public static synchronized IMManager getInstance(Context context) {
        if (mIMManager == null) {
            mIMManager = new IMManager(context);
        }
        return mIMManager;
    }

    /**
     * 收消息的聊天页，后打开的页面替换先前的。连上之后才登录的，这时按登录的用户重连
     */
    public static void setMessageCallBack(MessageCallBack messageCallBack) {
        mMessageCallBack = messageCallBack;
        if (mIMManager != null) {
            mIMManager.mWsManager.reconnect();
        }
    }

    public WsManager getIMNetInstance() {
        return mWsManager;
    }

    @Override
    public void webSocketCallBack(Context mContext, WebSocket webSocket, String msg) {
        Log.d(TAG, "webSocketCallBack " + msg);
        final MessageBean.DataBean dataBean = JSONUtil.TransformSingleBean(msg, MessageBean.DataBean.class);
        final String groupId = JSONUtil.resolveJson(msg, "group_id");
        // Text that does not parse into a record is dropped.
        if (dataBean == null) {
            return;
        }
        dataBean.handlerMessageTypeAndViewStatus();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The check runs when the runnable runs, not when it is posted: a listener cleared
                // in between gets nothing, and a replaced one gets the message.
                if (mMessageCallBack != null) {
                    mMessageCallBack.receiveMessage(dataBean, groupId);
                }
            }
        });
    }
}
