/*
 * Encodes a string with the AddId secret key through SecretEncoder and falls back to the input
 * when encoding fails.
 */
package com.mivaro.mobile.lsy.base.util;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.common.secret.AddIdSecretKey;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;

public class AddIdEncoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String encodeString(String originString, String logTag) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{originString, logTag}, (Object) null, changeQuickRedirect, true, 10847, new Class[]{String.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else if (!TextUtils.isEmpty(originString)) {
            String key = AddIdSecretKey.getAddIdKey();
            try {
                originString = SecretEncoder.encode(originString, key);
            } catch (Exception e) {
                SuningLog.e(logTag, "encode: " + e);
                StatisticsHelper.reportSecurityError(logTag + " encode error, originString = " + originString + ",errorMsg = " + e.getMessage());
            }
        }
        return originString;
    }
}
