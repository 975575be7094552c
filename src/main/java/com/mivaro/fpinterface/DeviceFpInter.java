package com.mivaro.fpinterface;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.webkit.JavascriptInterface;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * The device fingerprint: a token computed from what the device says of itself (its Android id,
 * maker, model, system and screen) and the environment, the same on every call on one device.
 * Pages can read it too, as "nativeProto" in a web view.
 */
public class DeviceFpInter {

    private final Context mContext;
    private final String mAppCode;
    private final DeviceFp.ENV mEnv;

    DeviceFpInter(Context context, String appCode, DeviceFp.ENV env) {
        mContext = context;
        mAppCode = appCode == null ? "" : appCode;
        mEnv = env;
    }

    public void getToken(FpTokenCallback callback) {
        try {
            callback.onSuccess(computeToken());
        } catch (Exception e) {
            callback.onFail(String.valueOf(e.getMessage()));
        }
    }

    @JavascriptInterface
    public String getToken() {
        try {
            return computeToken();
        } catch (Exception e) {
            return "";
        }
    }

    private String computeToken() throws Exception {
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        String androidId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        String source = androidId + "|" + Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.VERSION.SDK_INT + "|"
                + metrics.widthPixels + "x" + metrics.heightPixels + "|" + metrics.densityDpi + "|" + mAppCode + "|"
                + mEnv;
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(source.getBytes(Charset.forName("UTF-8")));
        StringBuilder hex = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return hex.toString();
    }
}
