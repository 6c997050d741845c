/*
 * Copies the message count carried by a broadcast into the main page's bottom bar, which it
 * reaches through a static field of the main activity.
 */
package com.module.commonview.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.module.MainTableActivity;

/**
 * 刷新消息数：主页注册，收到 com.example.mybroadcast.REFRESH_MESSAGE 时把底部消息数改为 intent 带来的 num
 */
public class RefreshMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (MainTableActivity.mainBottomBar != null) {
            // A broadcast without the extra sets the count to 0.
            MainTableActivity.mainBottomBar.setMessageNum(intent.getIntExtra("num", 0));
        }
    }
}
