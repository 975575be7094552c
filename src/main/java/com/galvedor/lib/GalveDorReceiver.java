package com.galvedor.lib;

import android.app.Notification;
import android.content.Context;

import com.galvedor.lib.bean.YxMessage;

/**
 * The app's handler of push messages: a pass-through message, the notification to show for one
 * (null: the library's own), and a tap on a notification.
 */
public interface GalveDorReceiver {

    void onMessageReceive(Context context, YxMessage message);

    Notification onNotification(Context context, YxMessage message);

    void onNotificationClicked(Context context, YxMessage message);
}
