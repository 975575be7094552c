/*
 * Resolves each push server endpoint to one address. The collect, startup, user-info and switch
 * getters each use GalveDorManager.supportEncrypt() to choose between the EncryptUrlConstants and
 * UrlConstants sets, and hand that set's four environment variants to pick. pick then returns the
 * variant that matches GalveDorManager.getEnvConfig(). Both settings are read again on every call,
 * so a change of environment or encryption applies to the next lookup.
 */
package com.galvedor.lib.utils;

import com.galvedor.lib.GalveDorManager;
import com.galvedor.lib.constants.YxConstants.EncryptUrlConstants;
import com.galvedor.lib.constants.YxConstants.UrlConstants;

/**
 * The push server's addresses for the environment set with GalveDorManager.setEnvConfig, in
 * their encrypted (v2) or plain form.
 */
public class YxUrlUtils {

    public static String getYXCollectUrl() {
        // Read once per call, so all four candidates passed to pick come from the same constant
        // set.
        boolean encrypt = GalveDorManager.supportEncrypt();
        return pick(encrypt ? EncryptUrlConstants.YX_COLLECT_URL_SIT : UrlConstants.YX_COLLECT_URL_SIT,
                encrypt ? EncryptUrlConstants.YX_COLLECT_URL_PRE : UrlConstants.YX_COLLECT_URL_PRE,
                encrypt ? EncryptUrlConstants.YX_COLLECT_URL_XGPRE : UrlConstants.YX_COLLECT_URL_XGPRE,
                encrypt ? EncryptUrlConstants.YX_COLLECT_URL_PRD : UrlConstants.YX_COLLECT_URL_PRD);
    }

    public static String getYXGatherUrl() {
        boolean encrypt = GalveDorManager.supportEncrypt();
        // Despite the getter's name, these are the YX_STARTUP_URL_* constants.
        return pick(encrypt ? EncryptUrlConstants.YX_STARTUP_URL_SIT : UrlConstants.YX_STARTUP_URL_SIT,
                encrypt ? EncryptUrlConstants.YX_STARTUP_URL_PRE : UrlConstants.YX_STARTUP_URL_PRE,
                encrypt ? EncryptUrlConstants.YX_STARTUP_URL_XGPRE : UrlConstants.YX_STARTUP_URL_XGPRE,
                encrypt ? EncryptUrlConstants.YX_STARTUP_URL_PRD : UrlConstants.YX_STARTUP_URL_PRD);
    }

    public static String getYXUserInfoGatherUrl() {
        boolean encrypt = GalveDorManager.supportEncrypt();
        return pick(encrypt ? EncryptUrlConstants.YX_GET_USER_INFO_URL_SIT : UrlConstants.YX_GET_USER_INFO_URL_SIT,
                encrypt ? EncryptUrlConstants.YX_GET_USER_INFO_URL_PRE : UrlConstants.YX_GET_USER_INFO_URL_PRE,
                encrypt ? EncryptUrlConstants.YX_GET_USER_INFO_URL_XGPRE : UrlConstants.YX_GET_USER_INFO_URL_XGPRE,
                encrypt ? EncryptUrlConstants.YX_GET_USER_INFO_URL_PRD : UrlConstants.YX_GET_USER_INFO_URL_PRD);
    }

    public static String getYXSwitchUrl() {
        boolean encrypt = GalveDorManager.supportEncrypt();
        return pick(encrypt ? EncryptUrlConstants.YX_SWITCH_URL_SIT : UrlConstants.YX_SWITCH_URL_SIT,
                encrypt ? EncryptUrlConstants.YX_SWITCH_URL_PRE : UrlConstants.YX_SWITCH_URL_PRE,
                encrypt ? EncryptUrlConstants.YX_SWITCH_URL_XGPRE : UrlConstants.YX_SWITCH_URL_XGPRE,
                encrypt ? EncryptUrlConstants.YX_SWITCH_URL_PRD : UrlConstants.YX_SWITCH_URL_PRD);
    }

    /**
     * Arguments must come in sit, pre, xgpre, prd order, since pick tells them apart only by
     * position; for example, env "xgpre" returns the third argument.
     */
    private static String pick(String sit, String pre, String xgpre, String prd) {
        String env = GalveDorManager.getEnvConfig();
        // The constant is on the left of equals, so a null env falls through like any unknown
        // value; matching is case-sensitive, so "SIT" also ends at prd.
        if ("sit".equals(env)) {
            return sit;
        } else if ("pre".equals(env)) {
            return pre;
        } else if ("xgpre".equals(env)) {
            return xgpre;
        }
        // Production is the fallback for null, empty and unrecognised environments.
        return prd;
    }
}
