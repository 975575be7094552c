/*
 * Builds each service URL by appending a fixed path to the base address of the current
 * environment. It also turns a failed call into a message for the user, with its own text when
 * login has expired.
 */
package com.mivaro.mobile.epa.advancedauth.util;

import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.advancedauth.net.NeedLogonError;
import com.mivaro.mobile.epa.kits.common.Environment_Config;

/**
 * The addresses of the advanced-auth services, under the FTIS2 basic service of the current
 * environment, and the message of a failed call.
 */
public class AuthApi {

    private static String base() {
        // Read on every call, so a change of environment applies to the next URL built. Paths are
        // appended with no separator, so this value must end in a slash.
        return Environment_Config.getInstance().getFTIS2Url(true, Environment_Config.FTIS2ServerName.basic);
    }

    public static String getSubmitIdCardUrl() {
        return base() + "advancedAuth/submitIdCard.do";
    }

    public static String getLivenessUploadUrl() {
        return base() + "advancedAuth/uploadLiveness.do";
    }

    public static String getQueryStatusUrl() {
        return base() + "advancedAuth/queryAuthStatus.do";
    }

    public static String getTreatyUrl() {
        return base() + "advancedAuth/treaty.htm";
    }

    public static String getErrorMessage(VolleyError error) {
        // An expired session gets the fixed text "login has expired, please log in again". Every
        // other error takes VolleyErrorHelper's message.
        if (error instanceof NeedLogonError) {
            return "登录已失效，请重新登录";
        }
        return VolleyErrorHelper.getMessage(error);
    }
}
