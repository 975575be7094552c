/*
 * Detects the device maker and reads a channel path from a system property through reflection on
 * the platform's hidden SystemProperties class.
 */
package com.mivaro.mobile.channel;

import android.os.Build;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.lang.reflect.Method;

/**
 * Channel Util
 */
public class ChannelUtil {

    public static boolean isHuawei(){
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static String getChannelPath(){
        String channelPath = "";
        try {
            Class c = Class.forName("android.os.SystemProperties");
            Method get = c.getDeclaredMethod("get", String.class);
            // Any reflection failure is logged and leaves the result as the empty string.
            channelPath = (String) get.invoke(c, "ro.ebuy.channel.path");
        } catch (Exception e) {
            SuningLog.e("getChannelPath" , e);
        }
        return channelPath;
    }

}
