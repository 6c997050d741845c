/*
 * Declares a WebSocket connection manager: start and stop the connection, read or set an integer
 * status, and send text or binary messages.
 */
package com.module.commonview.chatnet;

import okhttp3.WebSocket;

import okio.ByteString;

interface IWsManager {


    WebSocket getWebSocket();

    void setCurrentStatus(int currentStatus);

    void startConnect();

    void stopConnect();

    boolean isWsConnected();

    int getCurrentStatus();

    boolean sendMessage(String msg);

    boolean sendMessage(ByteString byteString);

}
