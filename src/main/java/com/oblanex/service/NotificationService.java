/*
 * Posts a single sign-in reminder notification each time the service is started. isRunning lets
 * callers check whether the service is already active first.
 */
package com.oblanex.service;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.oblanex.activity.R;

/**
 * 签到提醒服务：开启签到提醒（sign_flag 为 "1"）后启动，发出每日签到的通知
 */
public class NotificationService extends Service {

    private static final String CHANNEL_ID = "sign_remind";
    private static final int NOTIFICATION_ID = 1001;

    /**
     * 服务是否已在运行
     */
    public static boolean isRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Scans every running service, since MAX_VALUE sets no limit, and matches on this class's
        // full name.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (NotificationService.class.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O on; before that the builder's channel id is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Calling this on each start with the same id does not create a second channel.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "签到提醒", NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle("签到提醒")
                .setContentText("今天还没有签到哦，签到领取颜值币")
                .setAutoCancel(true);
        // The fixed id 1001 makes each new start replace the earlier notification rather than add
        // another.
        manager.notify(NOTIFICATION_ID, builder.build());
        // If the system kills the service, it is not recreated until it is started again.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
