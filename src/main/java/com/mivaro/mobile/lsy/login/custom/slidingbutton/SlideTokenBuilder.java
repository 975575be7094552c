/*
 * Builds the device token as a caret-separated record of status, app code, screen, placeholders,
 * build time, local IP, OS version and IMEI. The record is prefixed with an MD5 digest of itself
 * plus "slide", then Base64-encoded. The constructor reads the device values once, and each
 * buildToken call stamps a fresh time.
 */
package com.mivaro.mobile.lsy.login.custom.slidingbutton;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.components.view.sliderbutton.Utils;

public class SlideTokenBuilder {

    private String status = "0";
    private String appCode;
    private String screenDisplay;
    private String reservedOne;
    private String reservedTwo;
    private String timestamp;
    private String reservedThree;
    private String localIp;
    private String osVersion;
    private String imei;
    
    public static ChangeQuickRedirect patchRedirect;

    public SlideTokenBuilder(String appCode,Context context){
        this.appCode = appCode;
        this.screenDisplay  = Utils.getScreenDisplay(context);
        this.reservedOne ="-";
        this.reservedTwo="-";
        this.reservedThree="-";
        this.localIp=  Utils.getLocalIpAddress(context);
        this.osVersion= Build.VERSION.RELEASE;
        this.imei = Utils.getPhoneImei(context);
    }

    public String buildToken(){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 15365, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        //时间戳
        this.timestamp = System.currentTimeMillis()+"";
        // Before Base64 the result looks like
        // "<md5>_0^appCode^screen^-^-^<millis>^-^ip^osVersion^imei"; a null field is concatenated
        // as the text "null".
        String token = status+"^"+appCode+"^"+screenDisplay+"^"+reservedOne+"^"+reservedTwo+"^"+timestamp+"^"+reservedThree+"^"+localIp+"^"+osVersion+"^"+imei;
        String summary = Utils.MD5(token+"slide");
        token = summary+"_"+token;

        // Base64.DEFAULT inserts line breaks, which SlidingButtonLayout.computeKey strips before
        // hashing this token.
        token = new String(Base64.encode(token.getBytes(), Base64.DEFAULT));

        return token;
    }


}
