/*
 * A broadcast receiver whose onReceive body is empty, so every intent it gets is accepted and
 * dropped.
 */
package com.mivaro.mobile.paysdk.pay.common.net.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
