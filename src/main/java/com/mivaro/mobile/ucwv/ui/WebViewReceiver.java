/*
 * Relays a broadcast to the full WebViewActivity. It acts only on the action
 * "com.mivaro.mobile.ebuy.WebView" with a non-null "background" URL, and passes that URL on under
 * the same key. The new-task flag is needed because the activity is started from the application
 * context, not from an activity.
 */
package com.mivaro.mobile.ucwv.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 广播接受者
 */
public class WebViewReceiver extends BroadcastReceiver {
    /* 唤醒WebView的Action */
    private static final String webACTION = "com.mivaro.mobile.ebuy.WebView";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null != context) {
            String action = intent.getAction();
            if (action != null && action.equals(webACTION)) {
                String url = intent.getStringExtra("background");
                if (null != url) {
                    Intent i = new Intent();
                    i.setClass(context, WebViewActivity.class);
                    i.putExtra("background", url);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.getApplicationContext().startActivity(i);
                }
            }
        }
    }
}
