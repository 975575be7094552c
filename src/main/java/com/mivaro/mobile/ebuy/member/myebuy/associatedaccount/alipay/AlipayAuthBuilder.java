/*
 * Builds the parameter map for an Alipay SDK auth-code request and turns it into a query string
 * sorted by key. buildAuthParams fills fixed values plus the caller's pid, app id, target link and
 * sign type, and buildQueryString then joins the pairs with '&', passing each pair to buildParam
 * with encoding switched off. Each method first asks PatchProxy whether a patch attached through
 * changeQuickRedirect supports it, and if so returns the dispatched result instead of running its
 * own body.
 */
package com.mivaro.mobile.ebuy.member.myebuy.associatedaccount.alipay;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlipayAuthBuilder {
    /**
     * Static hook passed to every PatchProxy call in this class; the integer after it (4181, 4182,
     * 4183) tells the patch which method is being redirected.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns a new HashMap on each call, so callers may add or change entries without affecting
     * later calls.
     */
    public static Map<String, String> buildAuthParams(String pid, String appId, String link, boolean featureRsa2) {
        Map<String, String> authParams;
        // The boolean argument is boxed as a Byte of 1 or 0 for the patch call, while the Class
        // array still declares boolean.class as its type.
        if (PatchProxy.isSupport(new Object[]{pid,appId,link,new Byte(featureRsa2?(byte)1:(byte)0)}, null, changeQuickRedirect, true, 4181, new Class[]{String.class,String.class,String.class,boolean.class}, Map.class)) {
            authParams = (Map) PatchProxy.accessDispatch(new Object[]{pid,appId,link,new Byte(featureRsa2?(byte)1:(byte)0)}, null, changeQuickRedirect, true, 4181, new Class[]{String.class,String.class,String.class,boolean.class}, Map.class);
        } else {
            authParams = new HashMap<>();
            authParams.put("method", "alipay.open.auth.sdk.code.get");
            authParams.put("app_id", appId);
            authParams.put("pid", pid);
            authParams.put("apiname", "com.alipay.account.auth");
            authParams.put("app_name", "mc");
            authParams.put("biz_type", "openservice");
            authParams.put("product_id", "APP_FAST_LOGIN");
            authParams.put("scope", "kuaijie");
            authParams.put("target_id", link);
            authParams.put("auth_type", "AUTHACCOUNT");
            // featureRsa2 true gives "RSA2", false gives "RSA"; appId, pid and link go in
            // unchanged, even if null.
            authParams.put("sign_type", featureRsa2 ? "RSA2" : "RSA");
        }
        return authParams;
    }

    // Joins the parameters as key=value pairs sorted by key and separated by '&'
    public static String buildQueryString(Map<String, String> params) {
        // Precondition: params must hold at least one entry, because the tail step reads index
        // size()-1, and for an empty map that is get(-1), which throws IndexOutOfBoundsException.
        String string;
        if (PatchProxy.isSupport(new Object[]{params}, null, changeQuickRedirect, true, 4182, new Class[]{Map.class}, String.class)) {
            string = (String) PatchProxy.accessDispatch(new Object[]{params}, null, changeQuickRedirect, true, 4182, new Class[]{Map.class}, String.class);
        } else {
            // The keys are copied into a list so they can be sorted without touching the caller's
            // map; the sort is by String natural order, which is case-sensitive.
            List<String> keys = new ArrayList<String>(params.keySet());
            Collections.sort(keys);
            StringBuilder authInfoBuilder = new StringBuilder();
            // The loop stops one entry short so that '&' appears only between pairs. For {b=2,
            // a=1} it appends "a=1&", and the tail step then adds "b=2", giving "a=1&b=2".
            for (int i = 0; i < keys.size() - 1; i++) {
                String key = keys.get(i);
                authInfoBuilder.append(buildParam(key, params.get(key), false)).append("&");
            }
            String tailKey = keys.get(keys.size() - 1);
            // A null value is written by StringBuilder as the text "null", so a missing app id
            // shows up as "app_id=null".
            authInfoBuilder.append(buildParam(tailKey, params.get(tailKey), false));
            string = authInfoBuilder.toString();
        }
        return string;
    }
    /**
     * Writes "key=value". When encoding is true, the value is URL-encoded as UTF-8; if that
     * throws, the error is logged and the result is just "key=" with no value. buildQueryString
     * always passes false.
     */
    private static String buildParam(String key, String value, boolean encoding) {
        String string;
        if (PatchProxy.isSupport(new Object[]{key, value, new Byte(encoding?(byte) 1:(byte) 0)}, null, changeQuickRedirect, true, 4183, new Class[]{String.class,String.class,boolean.class}, String.class)) {
            string = (String) PatchProxy.accessDispatch(new Object[]{key, value, new Byte(encoding?(byte) 1:(byte) 0)}, null, changeQuickRedirect, true, 4183, new Class[]{String.class,String.class,boolean.class}, String.class);
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append(key).append("=");
            if (encoding) {
                try {
                    builder.append(URLEncoder.encode(value, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    SuningLog.e("build zfb auth e "+e);
                }
            } else {
                builder.append(value);
            }
            string = builder.toString();
        }
        return string;
    }

}
