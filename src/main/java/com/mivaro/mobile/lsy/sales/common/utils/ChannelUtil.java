/*
 * Reads the distribution channel written into the installed package with WalleChannelReader, and
 * falls back to the default 11000. getChannelID only passes through to getMetadata.
 */
package com.mivaro.mobile.lsy.sales.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.walle.WalleChannelReader;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

/**
 * @category 获取渠道号
 */
public class ChannelUtil {

    private static final String TAG = "ChannelUtils";

    private static String mDefaultChannel = "11000";

    /**
     * @category 获取渠道号
     * @param context
     * @return string 默认11000
     */
    public static String getChannelID(Context context) {
        return getMetadata(context);
    }

    /**
     * @category 读取渠道号
     * @param context
     * @return string 默认11000
     */
    public static String getMetadata(Context context) {

        String channelName = mDefaultChannel;

        try {
            // Any exception thrown while reading, as well as an empty result, gives the default
            // instead, so the returned string is never empty.
            channelName = WalleChannelReader.getChannelInfo(context).getChannel();
            SuningLog.d(TAG, "channelName= " + channelName + " , key= 16843240");

            if (TextUtils.isEmpty(channelName)) {
                channelName = mDefaultChannel;
            }
        } catch (Exception e) {
            channelName = mDefaultChannel;
        }
        return channelName;
    }

}
