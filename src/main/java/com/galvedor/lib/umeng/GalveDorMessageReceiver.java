package com.galvedor.lib.umeng;

import android.app.Notification;
import android.content.Context;

import com.galvedor.lib.bean.YxMessage;

/**
 * The app's handler of messages that come through the Umeng push channel: pass-through
 * messages, the notification to show (null: the library's own) and a notification's action.
 */
public interface GalveDorMessageReceiver {

    void onMessageReceive(Context context, YxMessage message);

    Notification onNotification(Context context, YxMessage message);

    void onActionReceive(Context context, YxMessage message);
}
