/*
 * Runs once per process before any other component: it publishes itself in a static field,
 * installs MultiDex, and initialises MobSDK and JPush, with JPush debug logging enabled.
 */
package com.renvivan.community.resident.app;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import androidx.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.mob.MobSDK;

public class MyApplication extends Application {
    public static MyApplication app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        MultiDex.install(this);
        MobSDK.init(this);
        JPushInterface.setDebugMode(true);
        JPushInterface.init(app);
        // Notification channels exist only from API 26, so the low-importance channel is
        // registered only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("id", "name",
                    NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
    }
}
