/*
 * Resolves the distribution channel name from the channel info that the Walle reader finds in the
 * installed package. It falls back to "11000" when that name is empty or cannot be read.
 */
package com.mivaro.mobile.lsy.base.util;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.walle.WalleChannelReader;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

public class ChannelUtils {

    private static String DEFAULT_CHANNEL = "11000";

    public static String getChannelName(Context context) {
        return resolveChannelName(context);
    }

    public static String resolveChannelName(Context context) {
        String channelName = null;
        try {
            channelName = WalleChannelReader.getChannelInfo(context).getChannel();
            SuningLog.d("ChannelUtils", "channelName= " + channelName + " , key= 16843240");
            // Because of this check and the catch below, callers never get null or an empty name.
            if (TextUtils.isEmpty(channelName)) {
                channelName = DEFAULT_CHANNEL;
            }
        } catch (Exception e) {
            // Any exception while reading the channel info gives the default instead of reaching
            // the caller.
            channelName = DEFAULT_CHANNEL;
        }
        return channelName;
    }
}
