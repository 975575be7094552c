/*
 * Builds the device token that starts each slide credential. The constructor captures the app
 * code, device identifiers, network type and OS release once. Each buildToken call stamps a fresh
 * millisecond timestamp, joins ten fields with ^, prefixes an MD5 check value and an underscore,
 * and Base64-encodes the whole.
 */
package com.mivaro.mobile.paysdk.pay.common.view.sliderbutton;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import com.mivaro.mobile.paysdk.kernel.utils.DeviceInfoUtil2;
import com.mivaro.mobile.paysdk.pay.common.utils.PayCommonUtils;

public class SlideTokenBuilder {
    private String appCode;
    private String deviceId;
    private String timestamp;
    private String statusCode;
    private String extraOne;
    private String extraTwo;
    private String extraThree;
    private String networkType;
    private String osVersion;
    private String deviceFingerprint;

    public SlideTokenBuilder(String appCode, Context context) {
        this.statusCode = "0";
        this.appCode = appCode;
        this.deviceId = PayCommonUtils.getDeviceId3(context);
        this.extraOne = "-";
        this.extraTwo = "-";
        this.extraThree = "-";
        this.networkType = DeviceInfoUtil2.getNetworkType(context);
        this.osVersion = Build.VERSION.RELEASE;
        this.deviceFingerprint = DeviceInfoUtil2.getDeviceMd5Id(context);
    }

    public String buildToken() {
        timestamp = System.currentTimeMillis() + "";
        // Field order is fixed, with the timestamp between extraTwo and extraThree. A null appCode
        // is joined as the text null.
        final String data = statusCode + "^" +
                            appCode + "^" +
                            deviceId + "^" +
                            extraOne + "^" +
                            extraTwo + "^" +
                            timestamp + "^" +
                            extraThree + "^" +
                            networkType + "^" +
                            osVersion + "^" +
                            deviceFingerprint;

        // The check value covers every field, so changing any field changes the hash.
        final String validCode = PayCommonUtils.md5(data + "slide");
        final String token = validCode + "_" + data;
        // Base64.DEFAULT breaks lines and ends with a newline, which computeTokenKey strips before
        // hashing.
        return new String(Base64.encode(token.getBytes(), Base64.DEFAULT));
    }


}
