package com.mivaro.mobile.epa.kits.utils;

import android.content.Context;
import android.os.Build;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The device token that the epa requests send for risk control: a SHA-256 digest of the device's
 * id and make, the same on every call on one device.
 */
public class RiskTokenUtil {
    private static final RiskTokenUtil INSTANCE = new RiskTokenUtil();
    private String token;

    public static RiskTokenUtil getInstance() {
        return INSTANCE;
    }

    public synchronized String getToken() {
        Context context = EpaKitsApplication.getInstance();
        if (token == null && context != null) {
            String facts = DeviceInfoUtil.getDeviceId(context) + "|" + Build.MANUFACTURER + "|" + Build.MODEL
                    + "|" + context.getPackageName();
            try {
                byte[] digest = MessageDigest.getInstance("SHA-256").digest(facts.getBytes("UTF-8"));
                StringBuilder sb = new StringBuilder();
                for (byte b : digest) {
                    sb.append(String.format("%02x", b));
                }
                token = sb.toString();
            } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
                LogUtils.logException(e);
            }
        }
        return token;
    }
}
