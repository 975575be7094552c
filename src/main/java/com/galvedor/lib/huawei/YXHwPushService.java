/*
 * Receives Huawei HMS push callbacks and passes only a new token on to the rest of the SDK.
 * onNewToken logs the token and sends an in-process local broadcast with action
 * GalveDorManager.PUSH_ACTION, carrying "onNewToken" in the method extra and the token in msg. The
 * message, sent and error callbacks do nothing beyond the base class.
 */
package com.galvedor.lib.huawei;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.galvedor.lib.GalveDorManager;
import com.galvedor.lib.utils.YxLogUtils;

public class YXHwPushService extends HmsMessageService {
    public static final String TAG = "GalveDorHWReceiver";

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        YxLogUtils.i(TAG, "[onToken] 获取服务端华为 Token = " + token);
        //发送 token 到注册广播
        Intent loginByPush = new Intent(GalveDorManager.PUSH_ACTION);
        // The method extra names the event and msg carries its payload, here the raw token string.
        loginByPush.putExtra("method", "onNewToken");
        loginByPush.putExtra("msg", token);
        // LocalBroadcastManager delivers only to receivers registered in this app's process, so
        // the token does not leave the app through this broadcast.
        LocalBroadcastManager.getInstance(YXHwPushService.this).sendBroadcast(loginByPush);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Data messages go to the base class only; nothing from them reaches the SDK through this
        // service.
        super.onMessageReceived(remoteMessage);
    }

    @Override
    public void onMessageSent(String s) {
        super.onMessageSent(s);
    }

    @Override
    public void onSendError(String s, Exception e) {
        super.onSendError(s, e);
    }
}
