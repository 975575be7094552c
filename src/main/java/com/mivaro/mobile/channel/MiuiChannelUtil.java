/*
 * Detects the device maker and asks a vendor class, loaded by name, for a channel path.
 */
package com.mivaro.mobile.channel;

import android.os.Build;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.lang.reflect.Method;

/**
 * Miui Channel Util
 */
public class MiuiChannelUtil {

    public static boolean isXiaomi(){
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static String getMiuiChannelPath(String defaultValue){
        String channelPath = "";
        try {
            Class c = Class.forName("miui.os.MiuiInit");
            Method get = c.getMethod("getMiuiChannelPath", String.class);
            // The target is static, so the receiver is null. When the class or method is absent,
            // the empty string is returned rather than defaultValue.
            channelPath = (String) get.invoke(null, defaultValue);
        } catch (Exception e) {
            SuningLog.e("getChannelPath" , e);
        }
        return channelPath;
    }

}
