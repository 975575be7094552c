/*
 * Builds a device token for the slide check. The constructor collects these values once from the
 * context: a fixed protocol value "0", the caller's source key, screen display, local IP, OS
 * release and IMEI. buildToken then stamps the current time and joins ten fields with "^". It
 * prefixes an MD5 digest of that text plus the suffix "slide" and Base64-encodes the whole. Each
 * buildToken call takes a fresh timestamp, so two calls on one instance give different tokens.
 */
package com.mivaro.mobile.psc.loginregister.custom.slidingbutton;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.components.view.sliderbutton.Utils;

/**
 * @title SlideTokenBuilder
 * @description 滑动验证码token实现类
 */

public class SlideTokenBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String protocolVersion;
    private String screenDisplay;
    private String emptyField1;
    private String emptyField2;
    private String emptyField3;
    private String timestamp;
    private String localIp;
    private String osVersion;
    private String imei;
    private String sourceKey;

    public SlideTokenBuilder(String sourceKey, Context context) {
        this.protocolVersion = "0";
        this.sourceKey = sourceKey;
        this.screenDisplay = Utils.getScreenDisplay(context);
        this.emptyField1 = "-";
        this.emptyField2 = "-";
        this.emptyField3 = "-";
        this.localIp = Utils.getLocalIpAddress(context);
        this.osVersion = Build.VERSION.RELEASE;
        this.imei = Utils.getPhoneImei(context);
    }

    public String buildToken() {
        // When PatchProxy reports the call as supported, its result is returned and the local body
        // is skipped. Every proxied method in these files follows the same pattern.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 34539, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        timestamp = System.currentTimeMillis() + "";
        // The timestamp sits sixth, between emptyField2 and emptyField3, not in field declaration
        // order.
        String data = protocolVersion + "^" + sourceKey + "^" + screenDisplay + "^" + emptyField1 + "^"
                + emptyField2 + "^" + timestamp + "^" + emptyField3 + "^" + localIp + "^" + osVersion + "^" + imei;
        String hashStr = data + "slide";
        // The digest covers the joined data followed by "slide", so the result has the form
        // "<digest>_0^<sourceKey>^...^<imei>".
        hashStr = Utils.MD5(hashStr) + "_" + data;
        // Base64.DEFAULT wraps long output with line breaks, which hashToken in
        // SlidingButtonLayout strips before hashing.
        String token = new String(Base64.encode(hashStr.getBytes(), Base64.DEFAULT));
        return token;
    }
}
