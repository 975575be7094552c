package com.galvedor.lib.xiaomi;

import android.content.Context;

import com.galvedor.lib.bean.YxMessage;

/**
 * The app's handler of messages that come through the Xiaomi push channel.
 */
public interface GalveDorMiMessageReceiver {

    void onMessageReceive(Context context, YxMessage message);

    void onNotificationClicked(Context context, YxMessage message);
}
