/*
 * Stand-in for the Tencent IM SDK's TIMOfflinePushNotification (the SDK cannot be had here): a
 * system notification for one message.
 */
package com.tencent.imsdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import java.util.concurrent.atomic.AtomicInteger;

public class TIMOfflinePushNotification {
    private static final String CHANNEL = "im_messages";
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final String mTitle;
    private final String mContent;

    public TIMOfflinePushNotification(Context context, TIMMessage message) {
        mTitle = TIMFriendshipManager.getInstance().getNickName(message.getSender());
        mContent = message.getImagePath() != null ? "[图片]" : message.getText();
    }

    public void doNotify(Context context, int iconId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "消息", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        manager.notify(NEXT_ID.getAndIncrement(), builder.setSmallIcon(iconId)
                .setContentTitle(mTitle).setContentText(mContent).setAutoCancel(true).build());
    }
}
