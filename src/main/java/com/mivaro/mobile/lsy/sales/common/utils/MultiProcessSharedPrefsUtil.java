/*
 * Keeps a comma-separated string of message ids and any number of boolean flags in one
 * SharedPreferences file opened in multi-process mode. When the id string is written it is cut
 * down to its last 100 non-empty ids. The booleans live in the same file, so clear wipes them
 * together with the ids, while remove drops only the id entry. Every write uses apply(), so the
 * change is visible in memory at once and reaches disk asynchronously. Each method first asks the
 * Robust PatchProxy whether a patch handles the call, and if so it returns early with the patch's
 * result.
 */
package com.mivaro.mobile.lsy.sales.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.session.AppContext;

/**
 * SharedPreferences多进程读取共享数据
 */

public class MultiProcessSharedPrefsUtil {

    private static final String SP_NAME = "pushedMsgs";
    private static final String KEY_MSGS = "msgs";

    /**
     * Largest number of ids kept. Trimming only happens when the incoming string splits into at
     * least this many pieces.
     */
    private static final int MAX_MSG_NUM = 100;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void putStringValue(Context context, String value) {
        if (PatchProxy.proxy(new Object[]{context, value}, null, changeQuickRedirect, true, 19730, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty value is ignored, so the stored ids stay as they were.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        StringBuilder msgIds = new StringBuilder();
        // A single id, or fewer than 100 comma-separated pieces, is stored exactly as given,
        // including any empty pieces such as "a,,b".
        if (value.contains(",")) {
            String[] idArray = value.split(",");
            // With 103 pieces, i runs from 0 to 99 and reads indexes 3 to 102, keeping the newest
            // 100. Empty pieces among them are skipped, so fewer than 100 ids can remain.
            if (idArray.length >= MAX_MSG_NUM) {
                for (int i = 0; i < MAX_MSG_NUM; i++) {
                    if (!TextUtils.isEmpty(idArray[idArray.length - MAX_MSG_NUM + i])) {
                        // Only the first id written goes in without a leading comma, so the result
                        // never starts with a separator.
                        if (TextUtils.isEmpty(msgIds.toString())) {
                            msgIds.append(idArray[idArray.length - MAX_MSG_NUM + i]);
                        } else {
                            msgIds.append(",").append(idArray[idArray.length - MAX_MSG_NUM + i]);
                        }
                    }
                }
            } else {
                msgIds.append(value);
            }
        } else {
            msgIds.append(value);
        }

        // Writing the whole trimmed string replaces the previous value rather than appending to
        // it, so callers must pass the full list they want kept.
        SharedPreferences.Editor sharedPreferences = context.getSharedPreferences(SP_NAME, Activity.MODE_MULTI_PROCESS).edit();
        sharedPreferences.putString(KEY_MSGS, msgIds.toString());
        sharedPreferences.apply();
        SuningLog.e("pushed_msgs", "执行已推送消息id记录，记录前：" + value);
        SuningLog.e("pushed_msgs", "执行已推送消息id记录，记录后：" + msgIds.toString());
    }

    public static String getStringValue(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 19731, new Class[]{Context.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Returns "" when nothing has been stored or after remove or clear.
        return context.getSharedPreferences(SP_NAME, Activity.MODE_MULTI_PROCESS).getString(KEY_MSGS, "");
    }

    public static void putBooleanValue(String key, boolean value) {
        if (PatchProxy.proxy(new Object[]{key, new Byte(value ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 19732, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Uses the application-wide context from AppContext, so no Context is passed in. Flag keys
        // share the file with the "msgs" key.
        SharedPreferences.Editor sharedPreferences = AppContext.getInstance().getContext().getSharedPreferences(SP_NAME, Activity.MODE_MULTI_PROCESS).edit();
        sharedPreferences.putBoolean(key, value);
        sharedPreferences.apply();
    }

    public static boolean getBooleanValue(String key, boolean defaultValue) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, new Byte(defaultValue ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 19733, new Class[]{String.class, Boolean.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return AppContext.getInstance().getContext().getApplicationContext().getSharedPreferences(SP_NAME, Activity.MODE_MULTI_PROCESS).getBoolean(key, defaultValue);
    }

    public static void clear(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 19734, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        SharedPreferences.Editor sharedPreferences = context.getSharedPreferences(SP_NAME, Activity.MODE_MULTI_PROCESS).edit();
        // Erases every key in the file, both the boolean flags and the id string.
        sharedPreferences.clear();
        sharedPreferences.apply();
    }

    public static void remove(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 19735, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        SharedPreferences.Editor sharedPreferences = context.getSharedPreferences(SP_NAME, Activity.MODE_MULTI_PROCESS).edit();
        // Removes only the id string. Boolean flags stay.
        sharedPreferences.remove(KEY_MSGS);
        sharedPreferences.apply();
    }
}
