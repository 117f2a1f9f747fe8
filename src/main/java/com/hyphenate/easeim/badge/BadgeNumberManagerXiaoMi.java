/*
 * Sets the launcher badge count on Xiaomi devices by posting a notification that carries the
 * number. It returns early on other manufacturers or when no notification service is available,
 * and creates a "badge" channel on Android O and later. On devices whose brand is also Xiaomi, a
 * helper sets the system's message count through reflection before the notification is posted.
 * Each post uses a fresh id from the shared static counter.
 */
package com.hyphenate.easeim.badge;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.hyphenate.easeim.MainActivity;
import com.velrifen.easeim.R;

public class BadgeNumberManagerXiaoMi {

    /**
     * The counter is incremented after every post, so each call adds a new notification instead of
     * replacing the earlier one.
     */
    private static int notificationId = 10001;

    /**
     * 设置小米角标
     * 通过发送一条带数字的通知来设置角标，小米设备上如果值大于0，那么角标数会设置为1
     * @param context     上下文
     * @param badgeNumber 角标数字
     */
    public static void setXiaoMiBadgeNumber(Context context, int badgeNumber) {
        if (!Build.MANUFACTURER.equalsIgnoreCase("xiaomi")) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        String channelId = "badge";
        // Channels exist only from Android O. The builder's channel id below refers to this
        // channel, which has badges enabled.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "badge", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setShowBadge(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        Intent main = new Intent(context, MainActivity.class);
        // Tapping the notification opens MainActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context, 0, main, 0);
        Notification notify = new NotificationCompat.Builder(context, channelId)
                .setContentTitle("应用角标")
                .setContentText("您有" + badgeNumber + "条最新消息")
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_system_notify))
                .setSmallIcon(R.drawable.icon_system_notify)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setChannelId(channelId)
                .setNumber(badgeNumber)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                .build();

        // Both the manufacturer check above and this brand check must match for the reflective
        // count to be applied.
        if (Build.BRAND.equalsIgnoreCase("xiaomi")) {
            setXiaomiBadge(notify, badgeNumber);
        }
        notificationManager.notify(notificationId++, notify);
    }

    private static void setXiaomiBadge(Notification notification, int badgeNumber) {
        try {
            // Reads a field named "extraNotification" that is looked up on the Notification class
            // at runtime. If the system does not declare it, this throws and the catch below
            // handles it.
            Object miuiNotification = notification.getClass().getDeclaredField("extraNotification").get(notification);
            // Any positive count is reduced to 1, so a count of 5 passes 1. Zero or a negative
            // count passes an empty string instead.
            miuiNotification.getClass().getDeclaredMethod("setMessageCount", int.class).invoke(miuiNotification,
                    badgeNumber > 0 ? 1 : "");
            Log.d("badge", "setXiaomiBadge-invoke-" + badgeNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
