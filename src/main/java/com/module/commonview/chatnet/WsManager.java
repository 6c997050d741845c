/*
 * Keeps one current chat WebSocket and tracks its state as a Status ordinal. connWebSocket maps
 * the address, adds the uid, and reconnects only when the resulting url differs; startConnect and
 * stopConnect are synchronized and create or close the socket. Listener callbacks compare their
 * socket with mWebSocket, so events from a replaced socket change nothing. Received text goes to
 * the ReceiveMessageCallBack on the socket's own thread.
 */
package com.module.commonview.chatnet;

import android.content.Context;
import android.util.Log;

import com.module.other.netWork.netWork.HostSetting;
import com.oblanex.util.Utils;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * 聊天长连接：一个 okhttp WebSocket，地址经 HostSetting 映射，连接时带上当前用户的 uid。
 * 收到的文本交给 ReceiveMessageCallBack。
 */
public class WsManager implements IWsManager {
    private static final String TAG = "WsManager";

    private final Context mContext;
    private final ReceiveMessageCallBack mReceiveMessageCallBack;
    /**
     * A read timeout of 0 turns the timeout off, so an idle socket is not dropped for lack of
     * incoming data.
     */
    private final OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
            .readTimeout(0, TimeUnit.MILLISECONDS)
            .build();
    private String mBaseUrl;
    private String wsUrl;
    /**
     * Volatile because listener callbacks run on okhttp threads while connects and sends come from
     * app code.
     */
    private volatile WebSocket mWebSocket;
    private volatile int mCurrentStatus = Status.DISCONNECTED.ordinal();

    WsManager(Context context, ReceiveMessageCallBack receiveMessageCallBack) {
        this.mContext = context;
        this.mReceiveMessageCallBack = receiveMessageCallBack;
    }

    private final WebSocketListener mWebSocketListener = new WebSocketListener() {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            // startConnect holds the lock until mWebSocket is set, so an early open isn't lost
            synchronized (WsManager.this) {
                if (webSocket == mWebSocket) {
                    setCurrentStatus(Status.CONNECTED.ordinal());
                }
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            if (mReceiveMessageCallBack != null) {
                mReceiveMessageCallBack.webSocketCallBack(mContext, webSocket, text);
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            // Answers the server's close with a normal close (code 1000); onClosed follows.
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            // Only the current socket's close resets the state; a socket already replaced by
            // connWebSocket is ignored.
            if (webSocket == mWebSocket) {
                stopConnect();
            }
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            Log.e(TAG, "onFailure " + t);
            synchronized (WsManager.this) {
                if (webSocket == mWebSocket) {
                    // The state becomes ERROR here, while a close through stopConnect leaves
                    // DISCONNECTED. Clearing the socket lets a later call with the same url
                    // connect again.
                    mWebSocket = null;
                    setCurrentStatus(Status.ERROR.ordinal());
                }
            }
        }
    };

    /**
     * 连接聊天服务器；同一个用户已连着或正在连时不再连
     */
    public void connWebSocket(String url) {
        mBaseUrl = url;
        String uid = Utils.getUid();
        HttpUrl httpUrl = HttpUrl.parse(HostSetting.map(url).replaceFirst("^ws", "http"));
        if (httpUrl == null) {
            Log.e(TAG, "bad url " + url);
            return;
        }
        // setQueryParameter replaces any uid already in the url, so for one address the result
        // differs only when the logged-in uid changes.
        String newUrl = httpUrl.newBuilder().setQueryParameter("uid", uid).build().toString();
        // After a failure or stopConnect, mWebSocket is null, so an unchanged url still connects
        // again.
        if (mWebSocket != null && newUrl.equals(wsUrl)) {
            return;
        }
        // Closes the old socket before the url changes, so its late callbacks no longer match
        // mWebSocket.
        stopConnect();
        wsUrl = newUrl;
        startConnect();
    }

    /**
     * 连过的话按当前登录用户重连（用户换了才真的重连）
     */
    void reconnect() {
        // Does nothing until connWebSocket has been called once.
        if (mBaseUrl != null) {
            connWebSocket(mBaseUrl);
        }
    }

    public void closeWebSocket() {
        stopConnect();
    }

    @Override
    public WebSocket getWebSocket() {
        return mWebSocket;
    }

    @Override
    public void setCurrentStatus(int currentStatus) {
        this.mCurrentStatus = currentStatus;
    }

    @Override
    public synchronized void startConnect() {
        if (wsUrl == null) {
            return;
        }
        // The status stays CONNECTING until onOpen sets CONNECTED, and sendMessage sends nothing
        // in the meantime.
        setCurrentStatus(Status.CONNECTING.ordinal());
        // newWebSocket returns at once and connects in the background; the listener's identity
        // checks compare against this field.
        mWebSocket = mOkHttpClient.newWebSocket(new Request.Builder().url(wsUrl).build(), mWebSocketListener);
    }

    @Override
    public synchronized void stopConnect() {
        if (mWebSocket != null) {
            mWebSocket.close(1000, "close");
            mWebSocket = null;
        }
        // Set even when there was no socket, so a second call only repeats the DISCONNECTED state.
        setCurrentStatus(Status.DISCONNECTED.ordinal());
    }

    @Override
    public boolean isWsConnected() {
        return mCurrentStatus == Status.CONNECTED.ordinal();
    }

    @Override
    public int getCurrentStatus() {
        return mCurrentStatus;
    }

    @Override
    public boolean sendMessage(String msg) {
        WebSocket webSocket = mWebSocket;
        // The field is read once, so a concurrent stopConnect cannot null it between the check and
        // the send. send returns false if the socket is closed or its outgoing queue is full.
        return isWsConnected() && webSocket != null && webSocket.send(msg);
    }

    @Override
    public boolean sendMessage(ByteString byteString) {
        WebSocket webSocket = mWebSocket;
        // The same checks apply to binary frames.
        return isWsConnected() && webSocket != null && webSocket.send(byteString);
    }
}
