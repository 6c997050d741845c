/*
 * Forwards the text in a broadcast's message extra to the chat WebSocket through the IMManager
 * singleton; null or empty text is dropped.
 */
package com.module.commonview.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.module.commonview.chatnet.IMManager;

/**
 * 发消息：主页注册，收到本类名的广播时把 intent 带来的 message 经聊天长连接发出
 */
public class SendMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String message = intent.getStringExtra("message");
        if (!TextUtils.isEmpty(message)) {
            // The returned success flag is not checked, so text sent while the socket is not
            // connected is not sent and not retried.
            IMManager.getInstance(context).getIMNetInstance().sendMessage(message);
        }
    }
}
