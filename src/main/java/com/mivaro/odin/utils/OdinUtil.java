package com.mivaro.odin.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.UUID;

/**
 * Makes and checks the device's odin id: a random id tied to a fingerprint of the device, so a
 * copy of the data on another device is seen and replaced.
 */
public class OdinUtil {

    private static String env = "prd";
    private static String buildType = "";

    public static void setEnv(String environment) {
        if (!TextUtils.isEmpty(environment)) {
            env = environment;
        }
    }

    public static void setBuildType(String type) {
        buildType = type == null ? "" : type;
    }

    public static String getEnv() {
        return env;
    }

    public static String getBuildType() {
        return buildType;
    }

    /**
     * Makes an odin id when none is stored.
     */
    public static synchronized void initOdin(Context context) {
        if (context != null && TextUtils.isEmpty(DataUtil.getLocalOdin(context))) {
            DataUtil.saveLocalOdin(context, newOdin(), fingerprint(context));
        }
    }

    /**
     * Replaces a stored id whose fingerprint is not this device's.
     */
    public static synchronized void validateOdin(Context context) {
        if (context == null) {
            return;
        }
        String fingerprint = fingerprint(context);
        if (TextUtils.isEmpty(DataUtil.getLocalOdin(context)) || !fingerprint.equals(DataUtil.getLocalFingerprint(context))) {
            DataUtil.saveLocalOdin(context, newOdin(), fingerprint);
        }
    }

    private static String newOdin() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static String fingerprint(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String source = androidId + "|" + Build.MANUFACTURER + "|" + Build.MODEL + "|" + context.getPackageName();
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(source.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return source;
        }
    }
}
