package com.mivaro.mobile.lsy.base.util;

import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 描述：设备指纹：请求带给服务端的 dfpToken
 */
public final class DeviceInfoUtil2 {

    private DeviceInfoUtil2() {
    }

    /**
     * The device's fingerprint token: the SHA-256, in hex, of the build fingerprint, maker and
     * model, the same for every request from this device.
     */
    public static String getDfpToken() {
        String device = Build.FINGERPRINT + "|" + Build.MANUFACTURER + "|" + Build.MODEL;
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(device.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
