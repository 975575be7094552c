/*
 * Builds the parameter set for the payment platform's SDK authorization call and turns it into a
 * sorted query string. buildAuthParams fills fixed method, API and product values plus the
 * caller's ids, choosing sign_type RSA2 when needRSA2048 is true and RSA otherwise.
 * buildQueryString then orders the keys and joins key=value pairs with &.
 */
package com.mivaro.mobile.ebuy.member.login.util;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * alipay params
 */
public class AlipayParams {


    /**
     * 构造支付宝SDK认证参数
     *
     * @param pid         String 合作者身份ID
     * @param appID       String 支付宝分配给开发者的应用ID
     * @param targetID    String 授权商户的pid
     * @param needRSA2048 boolean 是否使用RSA2加密
     * @return Map<String, String> 授权参数Map
     */
    public static Map<String, String> buildAuthParams(String pid, String appID, String targetID,
                                                      boolean needRSA2048) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "alipay.open.auth.sdk.code.get");
        params.put("app_id", appID);
        params.put("pid", pid);
        params.put("apiname", "com.alipay.account.auth");
        params.put("app_name", "");
        params.put("", "openservice");
        params.put("product_id", "APP_FAST_LOGIN");
        params.put("scope", "");
        params.put("target_id", targetID);
        params.put("auth_type", "AUTHACCOUNT");
        params.put("sign_type", needRSA2048 ? "RSA2" : "RSA");
        return params;
    }

    /**
     * 构建支付宝SDK认证字符串
     *
     * @param params Map<String, String> authInfoMap
     * @return String 认证字符串
     */
    public static String buildQueryString(Map<String, String> params) {
        List<String> keys = new ArrayList<>(params.keySet());
        // Sorting by natural String order makes the output independent of HashMap iteration order:
        // {b=2, a=1} gives "a=1&b=2".
        Collections.sort(keys);
        StringBuilder builder = new StringBuilder();
        // The loop stops one short so no trailing & is written. The last pair is appended after
        // the loop, which requires the map to hold at least one entry.
        for (int i = 0; i < keys.size() - 1; i++) {
            String key = keys.get(i);
            // Values are appended unencoded, and StringBuilder writes a null value as the text
            // null.
            builder.append(buildPair(key, params.get(key), false));
            builder.append("&");
        }
        String tailKey = keys.get(keys.size() - 1);
        builder.append(buildPair(tailKey, params.get(tailKey), false));
        return builder.toString();
    }

    private static String buildPair(String key, String value, boolean encode) {
        StringBuilder builder = new StringBuilder();
        builder.append(key);
        builder.append("=");
        if (encode) {
            try {
                // If encoding fails, the error is only logged and the pair ends up as key= with no
                // value.
                builder.append(URLEncoder.encode(value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                SuningLog.e("build zfb auth e " + e);
            }
        } else {
            builder.append(value);
        }
        return builder.toString();
    }
}
