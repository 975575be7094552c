/*
 * Maps a failed login response to a Bundle that login screens can branch on. The errorCode field
 * is compared case-insensitively against known codes, and each match sets a numeric loginFailType
 * plus the code itself. Some branches add extra fields: verify flags, the snapshotId, or remaining
 * attempts. Anything unrecognized, including a response with no errorCode, becomes type 1007.
 */
package com.mivaro.mobile.ebuy.member.login.util;

import android.os.Bundle;

import org.json.JSONObject;

/**
 * 登录错误解析LoginErrorParser
 */
public class LoginErrorParser {
    /**
     * 解析登录错误码
     */
    public static Bundle parseLoginFailure(JSONObject json) {

        final Bundle mBundle = new Bundle();
        String errorCode = json.optString("errorCode");
        // Read up front for all branches but stored only for types 1003 to 1006; a missing field
        // reads as an empty string.
        String snapshotId = json.optString("snapshotId");
        if ("needVerifyCode".equalsIgnoreCase(errorCode)) {
            // If the code is needVerifyCode but the response has no needVerifyCode field, nothing
            // is stored. The Bundle comes back empty, so getInt("loginFailType") on it returns 0.
            if (json.has("needVerifyCode")) {
                // optBoolean reads a missing flag as false.
                boolean need = json.optBoolean("needVerifyCode");
                boolean useSlide = json.optBoolean("isUseSlideVerifycode");
                mBundle.putInt("loginFailType", 1001);
                mBundle.putString("loginFailErrorcode", errorCode);
                mBundle.putBoolean("loginFailNeedVerify", need);
                mBundle.putBoolean("loginFailSliderVerify", useSlide);
            }

        } else if ("CARD_PASSWORD_VERIFY_SUCCESS".equalsIgnoreCase(errorCode)
                || "CARD_PASSWORD_VERIFY_FAILED".equalsIgnoreCase(errorCode)
                || "CARD_PASSWORD_INITIAL".equalsIgnoreCase(errorCode)) {
            mBundle.putInt("loginFailType", 1002);
            mBundle.putString("loginFailErrorcode", errorCode);

        } else if ("highRiskAccount".equalsIgnoreCase(errorCode) || "suspectedHighRiskAccount".equalsIgnoreCase(errorCode)) {
            mBundle.putInt("loginFailType", 1003);
            mBundle.putString("loginFailErrorcode", errorCode);
            mBundle.putString("loginFailSnapshotId", snapshotId);

        } else if ("suspiciousLogin".equalsIgnoreCase(errorCode)) {
            mBundle.putInt("loginFailType", 1004);
            mBundle.putString("loginFailErrorcode", errorCode);
            mBundle.putString("loginFailSnapshotId", snapshotId);

        } else if ("maliciousRegister".equalsIgnoreCase(errorCode)) {
            mBundle.putInt("loginFailType", 1005);
            mBundle.putString("loginFailErrorcode", errorCode);
            mBundle.putString("loginFailSnapshotId", snapshotId);

        } else if ("lockedBySelf".equalsIgnoreCase(errorCode)) {
            mBundle.putInt("loginFailType", 1006);
            mBundle.putString("loginFailErrorcode", errorCode);
            mBundle.putString("loginFailSnapshotId", snapshotId);

        } else if ("hkAccountNotAvailable".equalsIgnoreCase(errorCode)) {
            mBundle.putInt("loginFailType", 1013);
            mBundle.putString("loginFailErrorcode", errorCode);
        } else if ("badPassword.msg2".equalsIgnoreCase(errorCode) || "badPassword.msg1".equalsIgnoreCase(errorCode)) {
            // isGraped true gives type 1008. Otherwise the type is 1009 with remainTimes, which
            // optInt reads as 0 when absent; for example, remainTimes 3 gives loginFailRemainTimes
            // 3.
            if (json.optBoolean("isGraped")) {
                mBundle.putInt("loginFailType", 1008);
                mBundle.putString("loginFailErrorcode", errorCode);
            } else {
                int remainTimes = json.optInt("remainTimes");
                mBundle.putInt("loginFailType", 1009);
                mBundle.putString("loginFailErrorcode", errorCode);
                mBundle.putInt("loginFailRemainTimes", remainTimes);
            }

        } else {
            mBundle.putInt("loginFailType", 1007);
            mBundle.putString("loginFailErrorcode", errorCode);
        }
        return mBundle;
    }

}
