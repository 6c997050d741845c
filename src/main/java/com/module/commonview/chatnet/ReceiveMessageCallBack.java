/*
 * Callback interface that takes a Context, the WebSocket and a message string.
 */
package com.module.commonview.chatnet;

import android.content.Context;

import okhttp3.WebSocket;

public interface ReceiveMessageCallBack {

    void webSocketCallBack(Context mContext, WebSocket webSocket, String msg);

}
