package com.module.other.netWork.netWork;

/**
 * NetWork.call 的回调, 在主线程收到服务器的 ServerData
 */
public interface ServerCallback {
    void onServerCallback(ServerData serverData);
}
