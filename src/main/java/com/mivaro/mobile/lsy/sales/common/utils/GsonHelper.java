/*
 * Converts between JSON and Java objects through one shared Gson instance. The two parse methods
 * return null when the input is null or empty or when parsing fails, and they log the failure
 * instead of throwing. Each public method first asks the Robust PatchProxy whether an installed
 * patch handles the call. If one does, the patch's result is returned and the local body is
 * skipped.
 */
package com.mivaro.mobile.lsy.sales.common.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.sina.weibo.sdk.utils.LogUtil;

import org.json.JSONObject;

public class GsonHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static String TAG = GsonHelper.class.getSimpleName();
    private static Gson gson = new Gson();

    public static <T> T toType(JSONObject json, Class<T> clazz) {
        T t = null;
        // When a patch supports this call, its result is cast to T unchecked and returned as is.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{json, clazz}, null, changeQuickRedirect, true, 19690, new Class[]{JSONObject.class, Class.class}, Object.class);
        if (patchProxyResult.isSupported) {
            return (T) patchProxyResult.result;
        }
        try {
            String jsonStr = "";
            // A null object leaves jsonStr empty, so the parse below is skipped and null is
            // returned.
            if (json != null) {
                jsonStr = json.toString();
            }
            if (!TextUtils.isEmpty(jsonStr)) {
                t = gson.fromJson(jsonStr.trim(), clazz);
            }
        } catch (Exception e) {
            // Any parse or type error is swallowed here, so callers must treat null as failure.
            LogUtil.e(TAG, "exception:" + e.getMessage());
        }
        return t;
    }

    public static <T> T toTypeFromString(String json, Class<T> clazz) {
        T t = null;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{json, clazz}, null, changeQuickRedirect, true, 19691, new Class[]{String.class, Class.class}, Object.class);
        if (patchProxyResult.isSupported) {
            return (T) patchProxyResult.result;
        }
        try {
            // Whitespace-only input such as "  " trims to empty and yields null without calling
            // Gson.
            if (json != null && !"".equals(json.trim())) {
                t = gson.fromJson(json.trim(), clazz);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "exception:" + e.getMessage());
        }
        return t;
    }

    public static <T> String toJson(T t) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{t}, null, changeQuickRedirect, true, 19692, new Class[]{Object.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // Exceptions are not caught here, unlike the parse methods.
        return gson.toJson(t);
    }
}
