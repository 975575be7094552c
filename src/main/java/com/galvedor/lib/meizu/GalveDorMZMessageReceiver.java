package com.galvedor.lib.meizu;

import android.content.Context;

import com.galvedor.lib.bean.YxMessage;

/**
 * The app's handler of messages that come through the Meizu push channel.
 */
public interface GalveDorMZMessageReceiver {

    void onMessageReceive(Context context, YxMessage message);

    void onNotificationClicked(Context context, YxMessage message);
}
