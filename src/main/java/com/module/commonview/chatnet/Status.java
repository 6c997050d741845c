package com.module.commonview.chatnet;

/**
 * Connection states of the WebSocket, in the order a normal connect attempt moves through them.
 */
public enum Status {
    /**
     * ws连接状态
     */

    //正在连接
    CONNECTING,
    //连接成功
    CONNECTED,
    //断开连接
    DISCONNECTED,
    //错误连接
    ERROR

}
