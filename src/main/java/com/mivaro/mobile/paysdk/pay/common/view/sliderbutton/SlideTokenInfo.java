/*
 * Builds a Base64 token from a caret-separated record of an app code, values taken from the device
 * and the current time. The record is preceded by an MD5 of itself and an underscore. The
 * constructor captures every value except the timestamp once. Each buildToken call takes a fresh
 * timestamp, so two calls give different tokens.
 */
package com.mivaro.mobile.paysdk.pay.common.view.sliderbutton;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import com.mivaro.mobile.paysdk.pay.common.utils.PayCommonUtils;

public class SlideTokenInfo {
    private String timestamp;
    private String prefix = "0";
    private String appCode;
    private String deviceId;
    private String reserved1;
    private String reserved2;
    private String reserved3;
    private String networkType;
    private String osVersion;
    private String appVersion;

    public SlideTokenInfo(String appCode, Context context) {
        this.appCode = appCode;
        deviceId = PayCommonUtils.getScreenSize(context);
        // The "-" placeholders keep every position filled, so the record always has ten fields and
        // nine carets.
        reserved1 = "-";
        reserved2 = "-";
        reserved3 = "-";
        networkType = PayCommonUtils.getWifiIp(context);
        osVersion = Build.VERSION.RELEASE;
        appVersion = PayCommonUtils.getDeviceId3(context);
    }

    public String buildToken() {
        // The timestamp is refreshed on every call rather than fixed at construction.
        timestamp = "" + System.currentTimeMillis();
        StringBuilder tokenBuilder = new StringBuilder();
        // Field order: prefix, appCode, deviceId, reserved1, reserved2, timestamp, reserved3,
        // networkType, osVersion, appVersion. It begins, for example, "0^code^…".
        tokenBuilder.append(prefix).append("^").append(appCode)
                .append("^").append(deviceId).append("^").append(reserved1)
                .append("^").append(reserved2).append("^").append(timestamp)
                .append("^").append(reserved3).append("^").append(networkType)
                .append("^").append(osVersion).append("^").append(appVersion);
        String token = tokenBuilder.toString();
        // A record R becomes md5(R + "slide") + "_" + R.
        token = PayCommonUtils.md5(token + "slide") + "_" + token;
        // Base64.DEFAULT wraps long output with line breaks and ends with a newline, and getBytes
        // uses the default charset.
        return new String(Base64.encode(token.getBytes(), Base64.DEFAULT));
    }

}
