/*
 * Reads the app's distribution channel with WalleChannelReader and falls back to the code in
 * mDefaultChannel when none is found. Both getChannelID overloads go through getMetadata; the
 * no-argument one uses the application context.
 */
package com.mivaro.mobile.psc.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.walle.WalleChannelReader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.psc.SuningApplication;

/**
 * 读取渠道信息
 */
public class ChannelUtil {
    private static final String TAG = "ChannelUtils";
    /**
     * Fallback value used when the channel is empty or reading it throws.
     */
    private static String mDefaultChannel = "11000";

    public static String getChannelID() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 32681, new Class[0], String.class);
        return proxyResult.isSupported ? (String) proxyResult.result : getMetadata(SuningApplication.getInstance().getApplicationContext());
    }

    /**
     * 获取渠道信息
     *
     * @param context
     * @return
     */
    public static String getChannelID(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 32682, new Class[]{Context.class}, String.class);
        return proxyResult.isSupported ? (String) proxyResult.result : getMetadata(context);
    }

    /**
     * 获取渠道信息
     *
     * @param context
     * @return
     */
    public static String getMetadata(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 32683, new Class[]{Context.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String channel = null;
        try {
            // Any exception while reading, including one from calling getChannel, yields the
            // default and does not propagate.
            channel = WalleChannelReader.getChannelInfo(context).getChannel();
            SuningLog.d(TAG, "channelName= " + channel + " , key= 16843240");
            // A null or empty channel also falls back to the default.
            if (TextUtils.isEmpty(channel)) {
                channel = mDefaultChannel;
            }
        } catch (Exception e) {
            channel = mDefaultChannel;
        }
        return channel;
    }

    /**
     * Redirect target passed to PatchProxy at the start of each method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
