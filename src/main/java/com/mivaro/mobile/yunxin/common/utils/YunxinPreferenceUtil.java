/*
 * Keeps chat-related state in Android SharedPreferences through static getter and setter pairs,
 * one pair per key, with no state besides the static changeQuickRedirect. Each method first hands
 * its arguments to PatchProxy.proxy and returns at once when the result reports isSupported; only
 * otherwise does its own body run. A body opens a named preference file and then either reads with
 * a fixed default or writes through an Editor, and many bodies catch and drop exceptions. The
 * three key builders join account, tenant and supplier ids into one string that can serve as the
 * preferencesName of the draft, queue and line-up methods. clearQueueMsg chains into
 * saveShowLineUp, so removing a queued message also resets a line-up flag. Writers up to
 * clearLastStartUpTime use commit, which writes before returning; from saveLastRobotFirstUpdate on
 * they use apply, which returns before the disk write.
 */
package com.mivaro.mobile.yunxin.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.utils.common.DataUtils;

/**
 * Static accessors over several SharedPreferences files. "yunxin_temp_msg" holds drafts, queued
 * messages and line-up flags, "yunxin_info" holds timestamps and switches, "robot_first_load"
 * holds robot times, and SP_NAME holds the push notify switch.
 * Most failures are swallowed, so a getter's default can mean a missing key, a failed read or no
 * context.
 */
public class YunxinPreferenceUtil {
    /**
     * Log tag used by the message in clearLastupdate and by the failure log in getVersion.
     */
    private static final String TAG = "YunxinPreferenceUtil";
    /**
     * Preference file read only by getPushNotifySwitch; no method in this class writes to it.
     */
    private static final String SP_NAME = "pushedMsgs";
    /**
     * Static slot passed to every PatchProxy.proxy call below, together with a per-method number;
     * the methods here use the distinct numbers 41008 to 41061.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 保存用户输入框草稿
     */
    public static void saveDraftMsg(Context context, String preferencesName, String content) {
        // Every method opens with this guard. It sends the arguments, changeQuickRedirect, the
        // method number and the parameter types to PatchProxy.proxy, and when the result reports
        // isSupported it returns at once. In that case nothing below runs, not even the null
        // check. Getters instead return result.result cast to their own return type.
        if (PatchProxy.proxy(new Object[]{context, preferencesName, content}, null,
                changeQuickRedirect, true, 41008, new Class[]{Context.class, String.class,
                        String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null context stores nothing and raises nothing, so the caller gets no sign that the
        // draft was dropped.
        if (context == null) {
            return;
        }
        try {
            // "yunxin_temp_msg" holds drafts, queued messages and line-up flags, all under names
            // the caller picks. A draft and a queued message with the same name overwrite each
            // other.
            SharedPreferences sf = context.getSharedPreferences("yunxin_temp_msg", Context.MODE_PRIVATE);
            Editor editor = sf.edit();
            editor.putString(preferencesName, content);
            // commit writes synchronously and returns a success flag that is ignored here. A null
            // content passed to putString removes the key instead of storing null.
            editor.commit();
        } catch (Exception e) {
        }
    }

    /**
     * 读取用户输入框草稿
     */
    public static String getDraftText(Context context, String preferencesName) {
        // Same patch guard as above. A supported patch's String result is returned directly.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, preferencesName}, null,
                changeQuickRedirect, true, 41009, new Class[]{Context.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // "" comes back for a null context, for a read that throws, and for a missing key (through
        // the default below), so callers cannot tell these cases apart.
        String text = "";
        try {
            if (context == null) {
                return text;
            }
            SharedPreferences sharedPreferences = context.getSharedPreferences("yunxin_temp_msg", Context.MODE_PRIVATE);
            // If the same name holds a boolean line-up flag, getString throws ClassCastException,
            // which the catch swallows, and "" is returned.
            return sharedPreferences.getString(preferencesName, "");
        } catch (Exception e) {
        }
        return text;
    }

    /**
     * 保存排队的消息
     */
    public static void saveQueueMsg(Context context, String preferencesName, String content) {
        // Same body as saveDraftMsg: same file, same putString and commit. Only the name the
        // caller passes keeps a queued message apart from a draft.
        if (PatchProxy.proxy(new Object[]{context, preferencesName, content}, null,
                changeQuickRedirect, true, 41010, new Class[]{Context.class, String.class,
                        String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        try {
            SharedPreferences sf = context.getSharedPreferences("yunxin_temp_msg", Context.MODE_PRIVATE);
            Editor editor = sf.edit();
            editor.putString(preferencesName, content);
            // Synchronous write. Its boolean result is ignored, so a failed save is silent.
            editor.commit();
        } catch (Exception e) {
        }
    }

    /**
     * 读取排队的消息
     */
    public static String getQueueMsg(Context context, String preferencesName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, preferencesName}, null,
                changeQuickRedirect, true, 41011, new Class[]{Context.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Empty string is the fallback for a null context or a failed read, matching getDraftText.
        String text = "";
        try {
            if (context == null) {
                return text;
            }
            SharedPreferences sharedPreferences = context.getSharedPreferences("yunxin_temp_msg", Context.MODE_PRIVATE);
            // A missing key also yields "", so an empty queue and a cleared queue read the same.
            return sharedPreferences.getString(preferencesName, "");
        } catch (Exception e) {
        }
        return text;
    }

    /**
     * Removes the queued message under preferencesName, then stores true under channelId as its
     * line-up flag, both in "yunxin_temp_msg". Example: clearQueueMsg(ctx, "u1_t2_s3", "ch1")
     * deletes "u1_t2_s3" and then writes "ch1" = true. getShowLineUp also defaults to true, so
     * afterwards the flag reads as if false had never been saved.
     */
    public static void clearQueueMsg(Context context, String preferencesName, String channelId) {
        if (PatchProxy.proxy(new Object[]{context, preferencesName, channelId}, null,
                changeQuickRedirect, true, 41012, new Class[]{Context.class, String.class,
                        String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        try {
            SharedPreferences sf = context.getSharedPreferences("yunxin_temp_msg", Context.MODE_PRIVATE);
            Editor editor = sf.edit();
            // The removal is committed on its own before the flag write. If saveShowLineUp then
            // fails, the message stays removed while the flag keeps its old value.
            editor.remove(preferencesName);
            editor.commit();
            // Goes through saveShowLineUp rather than this editor, so that call also passes
            // through its own patch guard.
            saveShowLineUp(context, channelId, true);
        } catch (Exception e) {
        }
    }

    /**
     * Plain removal with no line-up reset. It works for any name in "yunxin_temp_msg", whether it
     * holds a draft, a queued message or a flag.
     */
    public static void clearMsg(Context context, String preferencesName) {
        if (PatchProxy.proxy(new Object[]{context, preferencesName}, null, changeQuickRedirect,
                true, 41013, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        try {
            SharedPreferences sf = context.getSharedPreferences("yunxin_temp_msg", Context.MODE_PRIVATE);
            Editor editor = sf.edit();
            // Removing a missing key is harmless; commit still runs and reports success or
            // failure, which is ignored.
            editor.remove(preferencesName);
            editor.commit();
        } catch (Exception e) {
        }
    }

    /**
     * Builds accountId_tenantId_supplierId, for example ("u1", "t2", "s3") gives "u1_t2_s3". If
     * any part is null or empty, it returns "" instead of a partial key.
     */
    public static String getMsgKey(String accountId, String tenantId, String supplierId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{accountId, tenantId, supplierId}, null,
                changeQuickRedirect, true, 41014, new Class[]{String.class, String.class,
                        String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // TextUtils.isEmpty treats null and "" alike, so one missing id is enough to make the
        // whole key empty.
        if (TextUtils.isEmpty(accountId) || TextUtils.isEmpty(tenantId) ||
                TextUtils.isEmpty(supplierId)) {
            return "";
        }
        // The buffer is seeded with accountId, and the other two parts are appended with "_"
        // separators in fixed order. Swapping ids therefore gives a different key.
        StringBuffer buffer = new StringBuffer(accountId);
        buffer.append("_").append(tenantId).append("_").append(supplierId);
        return buffer.toString();
    }

    /**
     * Produces exactly the same string as getMsgKey for the same three ids. Keys from the two
     * builders collide if they are stored in the same preference file.
     */
    public static String getContactKey(String accountId, String tenantId, String supplierId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{accountId, tenantId, supplierId}, null,
                changeQuickRedirect, true, 41015, new Class[]{String.class, String.class,
                        String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Same emptiness rule as getMsgKey: any null or empty id yields "".
        if (TextUtils.isEmpty(accountId) || TextUtils.isEmpty(tenantId) ||
                TextUtils.isEmpty(supplierId)) {
            return "";
        }
        StringBuffer buffer = new StringBuffer(accountId);
        buffer.append("_").append(tenantId).append("_").append(supplierId);
        return buffer.toString();
    }

    /**
     * Same format again. For one account, tenant and supplier, the queue key equals the draft key
     * from getMsgKey, so storing both in "yunxin_temp_msg" under these keys makes them overwrite
     * each other.
     */
    public static String getQueueMsgKey(String accountId, String tenantId, String supplierId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{accountId, tenantId, supplierId}, null,
                changeQuickRedirect, true, 41016, new Class[]{String.class, String.class,
                        String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(accountId) || TextUtils.isEmpty(tenantId) ||
                TextUtils.isEmpty(supplierId)) {
            return "";
        }
        // The separator "_" is not escaped, so ids that contain "_" can join into the same key:
        // ("a_b","c","d") and ("a","b_c","d") both give "a_b_c_d".
        StringBuffer buffer = new StringBuffer(accountId);
        buffer.append("_").append(tenantId).append("_").append(supplierId);
        return buffer.toString();
    }

    /**
     * 保存最后一次更新时间
     */
    public static void saveLastupdate(Context context, String channelId) {
        // Patch guard. Past it, a null context returns without writing.
        if (PatchProxy.proxy(new Object[]{context, channelId}, null, changeQuickRedirect,
                true, 41017, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        try {
            SharedPreferences sf = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            Editor editor = sf.edit();
            // The key is channelId plus "_lastupdate", for example "ch1" gives "ch1_lastupdate". A
            // null channelId gives "null_lastupdate" through string concatenation. The stored
            // value is whatever DataUtils.getStepMessageTime() returns.
            editor.putLong(channelId + "_lastupdate", DataUtils.getStepMessageTime());
            editor.commit();
        } catch (Exception e) {
        }
    }

    /**
     * 清空最后一次更新时间
     */
    public static void clearLastupdate(Context context, String channelId) {
        if (PatchProxy.proxy(new Object[]{context, channelId}, null, changeQuickRedirect, true,
                41018, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Logged before the context check, so the message appears even when nothing is cleared.
        SuningLog.i(TAG, "clearLastupdate channelId = " + channelId + ", current = " +
                DataUtils.getStepMessageTime());
        if (context == null) {
            return;
        }
        try {
            SharedPreferences sf = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            Editor editor = sf.edit();
            // Stores 0 rather than removing the key. getLastupdate's default is also 0, so a
            // cleared channel reads the same as one never saved.
            editor.putLong(channelId + "_lastupdate", 0);
            editor.commit();
        } catch (Exception e) {
        }
    }

    /**
     * 获取最后一次更新时间
     */
    public static long getLastupdate(Context context, String channelId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, channelId}, null,
                changeQuickRedirect, true, 41019, new Class[]{Context.class, String.class}, Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // 0 is returned for a null context, a missing key or a read that throws.
        long lastUpdateTime = 0;
        try {
            if (context == null) {
                return lastUpdateTime;
            }
            SharedPreferences sharedPreferences = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            // Key built the same way as in saveLastupdate, so both must keep the "_lastupdate"
            // suffix.
            long time = sharedPreferences.getLong(channelId + "_lastupdate", 0);
            lastUpdateTime = time;
        } catch (Exception e) {
        }
        return lastUpdateTime;
    }

    /**
     * 获取当前版本号
     */
    public static String getVersion(Context context) {
        // Patch guard. A supported patch's String result replaces the package lookup.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect,
                true, 41020, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // There is no null check on context. A null context makes getPackageManager throw
        // NullPointerException, which the catch logs, and "" is returned. A NameNotFoundException
        // takes the same path.
        String versionName = "";
        try {
            // Flags 0 request no extra package data; only versionName is read from the result.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#getVersion:" + e);
        }
        return versionName;
    }

    /**
     * 联系人页消息的已读状态，始终返回false
     */
    public static boolean getTabContactMsgReadState(Context context, String msgId) {
        // Without a patch the method returns false for every msgId and never reads preferences.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, msgId}, null,
                changeQuickRedirect, true, 41021, new Class[]{Context.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return false;
    }

    /**
     * 保存最后在联系人页是否读了这个消息
     */
    public static void setTabContactMsgReadState(Context context, String msgId, boolean state) {
        // Booleans are boxed as Byte 1 or 0 for the patch argument array; every boolean-taking
        // method here does the same.
        if (PatchProxy.proxy(new Object[]{context, msgId, new Byte(state ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 41022, new Class[]{Context.class, String.class,
                        Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A null context or a null or empty msgId writes nothing.
        if (context == null || TextUtils.isEmpty(msgId)) {
            return;
        }
        // There is no try block, so an exception from preferences reaches the caller, unlike the
        // guarded writers.
        SharedPreferences sf = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
        Editor editor = sf.edit();
        // One key per message, for example msgId "m9" gives "tab_contact_readstate_m9". No method
        // in this class removes these keys.
        editor.putBoolean("tab_contact_readstate_" + msgId, state);
        editor.commit();
    }

    /**
     * 判断是否是普通模式
     */
    public static boolean getVoiceMode(Context context, boolean test) {
        // Patch guard. The boolean test travels as a Byte in the argument array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Byte(test ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 41023, new Class[]{Context.class, Boolean.TYPE},
                Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A null context returns true whatever test holds.
        if (context == null) {
            return true;
        }
        SharedPreferences sp = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
        // A stored value always wins; test is only the fallback for a missing key. Example: never
        // set with test false gives false, and after setVoiceMode(ctx, true) it gives true for
        // either test.
        boolean isNomal = sp.getBoolean("isNomal", test);
        return isNomal;
    }

    /**
     * Writes the flag getVoiceMode reads. Both use the spelling "isNomal", so changing the key in
     * one method alone would lose the stored value.
     */
    public static void setVoiceMode(Context context, boolean isNormal) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(isNormal ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 41024, new Class[]{Context.class, Boolean.TYPE},
                Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        // No try block here either; a preferences failure propagates to the caller.
        SharedPreferences sf = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
        Editor editor = sf.edit();
        editor.putBoolean("isNomal", isNormal);
        editor.commit();
    }

    public static boolean getPushNotifySwitch(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true,
                41025, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // true is the answer for a null context, a missing key and a failed read.
        boolean pushNotifySwitch = true;
        try {
            if (context == null) {
                return pushNotifySwitch;
            }
            // This is the only file here opened with MODE_MULTI_PROCESS, which asks Android to
            // reload it when another process changed it. That mode is deprecated and not
            // dependable on newer Android versions.
            SharedPreferences sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_MULTI_PROCESS);
            pushNotifySwitch = sharedPreferences.getBoolean("push_msg_select_whole", true);
        } catch (Exception e) {
        }
        return pushNotifySwitch;
    }

    /**
     * 判断是否显示工具栏小红点 true为显示
     */
    public static boolean getToolsNew(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true,
                41026, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The red dot shows (true) with a null context or when nothing was saved, until
        // saveToolsNew(ctx, false) is called.
        boolean toolsNew = true;
        if (context != null) {
            // Unguarded read: an exception here propagates instead of falling back to true.
            SharedPreferences sf = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            toolsNew = sf.getBoolean("chat_tool_new", true);
        }
        return toolsNew;
    }

    /**
     * 保存工具栏小红点状态
     */
    public static void saveToolsNew(Context context, boolean toolsNew) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(toolsNew ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 41027, new Class[]{Context.class, Boolean.TYPE},
                Void.TYPE).isSupported) {
            return;
        }
        if (context != null) {
            SharedPreferences sf = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            // Extra null check before editing; a null context already skipped this block above.
            if (sf != null) {
                // The commit result is ignored, so a failed write leaves the dot in its old state
                // without notice.
                sf.edit().putBoolean("chat_tool_new", toolsNew).commit();
            }
        }
    }

    /**
     * 判断是否展示排队的文案
     */
    public static boolean getShowLineUp(Context context, String preferencesName) {
        // boolean.class is the same Class object as Boolean.TYPE, so this matches the other
        // boolean getters.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, preferencesName}, null,
                changeQuickRedirect, true, 41028, new Class[]{Context.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Defaults to showing the line-up text; only an explicit false hides it.
        boolean isShow = true;
        try {
            if (context == null) {
                return isShow;
            }
            SharedPreferences sharedPreferences = context.getSharedPreferences("yunxin_temp_msg", Context.MODE_PRIVATE);
            // If the same name holds a String (a draft or queued message), getBoolean throws
            // ClassCastException, which is swallowed, and true is returned.
            return sharedPreferences.getBoolean(preferencesName, true);
        } catch (Exception e) {
        }
        return isShow;
    }

    /**
     * Stores the line-up flag as a boolean in "yunxin_temp_msg", next to the String drafts and
     * queued messages. clearQueueMsg calls it with true.
     */
    public static void saveShowLineUp(Context context, String preferencesName, boolean isShow) {
        if (PatchProxy.proxy(new Object[]{context, preferencesName, new Byte(isShow ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 41029, new Class[]{Context.class, String.class,
                        Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        try {
            SharedPreferences sf = context.getSharedPreferences("yunxin_temp_msg", Context.MODE_PRIVATE);
            Editor editor = sf.edit();
            // Replaces whatever was under this name, even a String, so a draft stored under the
            // same name is lost.
            editor.putBoolean(preferencesName, isShow);
            editor.commit();
        } catch (Exception e) {
        }
    }

    /**
     * Returns 0 for a null context, when nothing was saved, and after clearLastStartUpTime; the
     * read is not wrapped in try.
     */
    public static long getLastStartUpTime(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 41030,
                new Class[]{Context.class}, Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        }
        if (context == null) {
            return 0;
        }
        SharedPreferences sf = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
        return sf.getLong("last_start_up_time", 0);
    }

    public static void saveLastStartUpTime(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 41031,
                new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        SharedPreferences sf = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
        Editor editor = sf.edit();
        // Records the value of DataUtils.getStepMessageTime(), the same source used for channel
        // and robot times.
        editor.putLong("last_start_up_time", DataUtils.getStepMessageTime());
        editor.commit();
    }

    /**
     * Uses two sentinels: 0 for a null context, and -1 for a missing key or after
     * clearLastStartUpLoginStatus. A stored status of 0 therefore looks the same as having no
     * context.
     */
    public static int getLastStartUpLoginStatus(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 41032,
                new Class[]{Context.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (context == null) {
            return 0;
        }
        SharedPreferences sf = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
        return sf.getInt("last_start_up_login_status", -1);
    }

    public static void saveLastStartUpLoginStatus(Context context, int status) {
        // The int is boxed as Integer for the patch argument array.
        if (PatchProxy.proxy(new Object[]{context, new Integer(status)}, null,
                changeQuickRedirect, true, 41033, new Class[]{Context.class, Integer.TYPE},
                Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        SharedPreferences sf = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
        Editor editor = sf.edit();
        // Any int is accepted. Saving -1 makes later reads look like a cleared status.
        editor.putInt("last_start_up_login_status", status);
        editor.commit();
    }

    /**
     * 清空最后一次启动SDK的登录状态
     *
     * @param context
     */
    public static void clearLastStartUpLoginStatus(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 41034,
                new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        SharedPreferences sf = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
        Editor editor = sf.edit();
        // Writes -1 instead of removing the key. This matches the getter's default, so a cleared
        // status reads as never saved.
        editor.putInt("last_start_up_login_status", -1);
        editor.commit();
    }

    /**
     * 清空最后一次启动SDK的时间
     *
     * @param context
     */
    public static void clearLastStartUpTime(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 41035,
                new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        SharedPreferences sf = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
        Editor editor = sf.edit();
        // Writes 0, the getter's default, so a cleared time reads as never saved.
        editor.putLong("last_start_up_time", 0);
        editor.commit();
    }

    /**
     * 获取最后一次机器人首次消息时间
     */

    public static long getLastRobotFirstUpdate(Context context, String preferencesName) {
        // Patch guard. The long result is unboxed from result.result.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, preferencesName}, null,
                changeQuickRedirect, true, 41036, new Class[]{Context.class, String.class}, Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        }
        long lastUpdateTime = 0;
        try {
            if (context == null) {
                return lastUpdateTime;
            }
            // Mode literal 0 is the value of Context.MODE_PRIVATE, so this opens the same
            // "robot_first_load" file that saveLastRobotFirstUpdate writes.
            SharedPreferences sharedPreferences = context.getSharedPreferences("robot_first_load",
                    0);
            // The caller's name is the key itself. This file is separate from "yunxin_info", so
            // robot keys cannot clash with the fixed keys there.
            lastUpdateTime = sharedPreferences.getLong(preferencesName, 0);
        } catch (Exception e) {
        }
        return lastUpdateTime;
    }

    /*
    * 保存机器人首次发消息的时间
    *
    * */

    public static void saveLastRobotFirstUpdate(Context context, String preferencesName) {
        if (PatchProxy.proxy(new Object[]{context, preferencesName}, null, changeQuickRedirect,
                true, 41037, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        try {
            SharedPreferences sf = context.getSharedPreferences("robot_first_load", Context.MODE_PRIVATE);
            Editor editor = sf.edit();
            // Saves the DataUtils.getStepMessageTime() value under the caller's name, replacing
            // any earlier time.
            editor.putLong(preferencesName, DataUtils.getStepMessageTime());
            // apply updates memory at once and writes to disk later, so a read right after this
            // call in the same process already sees the new time.
            editor.apply();
        } catch (Exception e) {
        }
    }

    /**
     * 获取最后一次上传门店通知推送设置时间
     *
     * @param context
     */
    public static long getLastDevicePushInfoTime(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 41038,
                new Class[]{Context.class}, Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // 0 means never uploaded, no context, or a failed read.
        long lastUpdateTime = 0;
        try {
            if (context == null) {
                return lastUpdateTime;
            }
            SharedPreferences sharedPreferences = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            // Fixed key "last_upload_push_time", which saveLastDevicePushInfoTime also uses.
            lastUpdateTime = sharedPreferences.getLong("last_upload_push_time", 0);
        } catch (Exception e) {
            // Unlike the earlier silent catches, failures from here on are printed with
            // printStackTrace before the default is returned.
            e.printStackTrace();
        }
        return lastUpdateTime;
    }

    /**
     * 保存每次上传门店通知推送时间
     *
     * @param context
     */
    public static void saveLastDevicePushInfoTime(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 41039,
                new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        try {
            SharedPreferences sf = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            Editor editor = sf.edit();
            // Stamps the DataUtils.getStepMessageTime() value. There is no per-device key, so each
            // save overwrites the single stored time.
            editor.putLong("last_upload_push_time", DataUtils.getStepMessageTime());
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取最后沟通用户信息时间
     *
     * @param context
     */
    public static long getLastPointChatContactInfoTime(Context context, String preferencesName) {
        // The caller's name is the key, inside "yunxin_info" alongside the fixed keys. A name
        // equal to a boolean key such as "isNomal" would make getLong throw ClassCastException,
        // which is caught and gives 0.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, preferencesName}, null,
                changeQuickRedirect, true, 41040, new Class[]{Context.class, String.class}, Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        }
        long lastUpdateTime = 0;
        try {
            if (context == null) {
                return lastUpdateTime;
            }
            SharedPreferences sharedPreferences = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            // A missing key gives 0, the same as no context.
            lastUpdateTime = sharedPreferences.getLong(preferencesName, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lastUpdateTime;
    }

    /**
     * 保存最后一次沟通用户信息时间
     *
     * @param context
     */
    public static void saveLastPointChatContactInfoTime(Context context, String preferencesName) {
        if (PatchProxy.proxy(new Object[]{context, preferencesName}, null, changeQuickRedirect,
                true, 41041, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        try {
            SharedPreferences sf = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            Editor editor = sf.edit();
            // Overwrites any value under this name, so the caller's name must not be one of the
            // fixed keys in "yunxin_info".
            editor.putLong(preferencesName, DataUtils.getStepMessageTime());
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取最后沟通用户信息指引是否展示
     */
    public static boolean isShowSessionGuideView(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 41042,
                new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Unlike getShowLineUp and getToolsNew, this flag defaults to false, so the guide stays
        // hidden until saveShowSessionGuideView(ctx, true) is called.
        boolean isShow = false;
        try {
            if (context == null) {
                return isShow;
            }
            SharedPreferences sharedPreferences = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            isShow = sharedPreferences.getBoolean("is_show_session_guide_view", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isShow;
    }

    /**
     * 设置最后沟通用户信息指引是否展示
     *
     * @param context
     */
    public static void saveShowSessionGuideView(Context context, boolean isShow) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(isShow ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 41043, new Class[]{Context.class, Boolean.TYPE},
                Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        try {
            SharedPreferences sf = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            Editor editor = sf.edit();
            // Same key the getter reads; apply makes the value visible in memory immediately.
            editor.putBoolean("is_show_session_guide_view", isShow);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取最后sdk获取楼层信息时间
     */
    public static long getLastFloorInfoTime(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 41044,
                new Class[]{Context.class}, Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // 0 is the fallback for a null context, a missing key or a read error.
        long lastUpdateTime = 0;
        try {
            if (context == null) {
                return lastUpdateTime;
            }
            SharedPreferences sharedPreferences = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            lastUpdateTime = sharedPreferences.getLong("last_floor_info_time", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lastUpdateTime;
    }

    /**
     * 保存最后sdk获取楼层信息时间
     *
     * @param context
     */
    public static void saveLastFloorInfoTime(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 41045,
                new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        try {
            SharedPreferences sf = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            Editor editor = sf.edit();
            // Stamps the DataUtils.getStepMessageTime() value under the single
            // "last_floor_info_time" key.
            editor.putLong("last_floor_info_time", DataUtils.getStepMessageTime());
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取最后推送token
     *
     * @param context
     */
    public static String getLastPushToken(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 41046,
                new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // "" for a null context, a missing token or a read error; all three look alike to the
        // caller.
        String pushToken = "";
        try {
            if (context == null) {
                return pushToken;
            }
            SharedPreferences sharedPreferences = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            return sharedPreferences.getString("last_upload_push_token", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pushToken;
    }

    /**
     * 保存最后推送token
     *
     * @param context
     */
    public static void saveLastPushToken(Context context, String token) {
        if (PatchProxy.proxy(new Object[]{context, token}, null, changeQuickRedirect, true,
                41047, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        try {
            SharedPreferences sf = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            Editor editor = sf.edit();
            // A null token removes "last_upload_push_token", after which getLastPushToken returns
            // "".
            editor.putString("last_upload_push_token", token);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存http降级标记时间
     *
     * @param context
     */
    public static void saveDowngradeLastTime(Context context) {
        // Patch guard. Past it, this stamps the DataUtils.getStepMessageTime() value, while
        // saveDowngradeStartTime and saveDowngradeEndTime store times the caller supplies.
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 41048,
                new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        try {
            SharedPreferences sf = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            Editor editor = sf.edit();
            // The catch below is empty, so a failed stamp is not reported.
            editor.putLong("downgrade_http_last_time", DataUtils.getStepMessageTime());
            editor.apply();
        } catch (Exception e) {
        }

    }

    /**
     * Stores the caller's time as given, with no range check and no check against the stored end
     * time.
     */
    public static void saveDowngradeStartTime(Context context, long time) {
        if (PatchProxy.proxy(new Object[]{context, new Long(time)}, null, changeQuickRedirect,
                true, 41049, new Class[]{Context.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        try {
            SharedPreferences sf = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            Editor editor = sf.edit();
            // The long is boxed as Long for the patch array. A time of 0 is stored but reads like
            // an unset value.
            editor.putLong("downgrade_start_time", time);
            editor.apply();
        } catch (Exception e) {
        }
    }

    /**
     * Stores the caller's end time as given; whether it falls after the start time is not checked
     * here.
     */
    public static void saveDowngradeEndTime(Context context, long time) {
        if (PatchProxy.proxy(new Object[]{context, new Long(time)}, null, changeQuickRedirect,
                true, 41050, new Class[]{Context.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        try {
            SharedPreferences sf = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            Editor editor = sf.edit();
            editor.putLong("downgrade_end_time", time);
            editor.apply();
        } catch (Exception e) {
        }
    }

    /**
     * 获取http降级标记时间
     *
     * @param context
     */
    public static long getDowngradeLastTime(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 41051,
                new Class[]{Context.class}, Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // 0 for a null context, a missing key or an error; the failure is dropped without a log.
        long lastUpdateTime = 0;
        try {
            if (context == null) {
                return lastUpdateTime;
            }
            SharedPreferences sharedPreferences = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            lastUpdateTime = sharedPreferences.getLong("downgrade_http_last_time", 0);
        } catch (Exception e) {
        }
        return lastUpdateTime;
    }

    public static long getDowngradeStartTime(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 41052,
                new Class[]{Context.class}, Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // Same fallbacks as getDowngradeLastTime; a stored 0 cannot be told apart from unset.
        long lastUpdateTime = 0;
        try {
            if (context == null) {
                return lastUpdateTime;
            }
            SharedPreferences sharedPreferences = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            lastUpdateTime = sharedPreferences.getLong("downgrade_start_time", 0);
        } catch (Exception e) {
        }
        return lastUpdateTime;
    }

    public static long getDowngradeEndTime(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 41053,
                new Class[]{Context.class}, Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // Same fallbacks; reads the "downgrade_end_time" key that saveDowngradeEndTime writes.
        long lastUpdateTime = 0;
        try {
            if (context == null) {
                return lastUpdateTime;
            }
            SharedPreferences sharedPreferences = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            lastUpdateTime = sharedPreferences.getLong("downgrade_end_time", 0);
        } catch (Exception e) {
        }
        return lastUpdateTime;
    }

    public static boolean getVoiceSwitch(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 41054,
                new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A null context gives false, while a missing key gives true (the getBoolean default). An
        // untouched switch therefore reads as on, but as off when no context is given.
        boolean isOpened = false;
        try {
            if (context == null) {
                return isOpened;
            }
            SharedPreferences sharedPreferences = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            isOpened = sharedPreferences.getBoolean("last_voice_switch", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOpened;
    }

    public static void saveVoiceSwitch(Context context, boolean isOpened) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(isOpened ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 41055, new Class[]{Context.class, Boolean.TYPE},
                Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        try {
            SharedPreferences sf = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            Editor editor = sf.edit();
            // Same key the getter reads; apply returns before the value reaches disk.
            editor.putBoolean("last_voice_switch", isOpened);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean getVibrateSwitch(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 41056,
                new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Same split as getVoiceSwitch: false without a context, true for a key that was never
        // saved.
        boolean isOpened = false;
        try {
            if (context == null) {
                return isOpened;
            }
            SharedPreferences sharedPreferences = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            isOpened = sharedPreferences.getBoolean("last_vibrate_switch", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOpened;
    }

    public static void saveVibrateSwitch(Context context, boolean isOpened) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(isOpened ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 41057, new Class[]{Context.class, Boolean.TYPE},
                Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        try {
            SharedPreferences sf = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            Editor editor = sf.edit();
            // Overwrites "last_vibrate_switch" with the given state.
            editor.putBoolean("last_vibrate_switch", isOpened);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean getServerMsgSwitch(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 41058,
                new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Same split: false for a null context, true when "last_server_msg_switch" was never
        // saved.
        boolean isOpened = false;
        try {
            if (context == null) {
                return isOpened;
            }
            SharedPreferences sharedPreferences = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            isOpened = sharedPreferences.getBoolean("last_server_msg_switch", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOpened;
    }

    public static void saveServerMsgSwitch(Context context, boolean isOpened) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(isOpened ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 41059, new Class[]{Context.class, Boolean.TYPE},
                Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        try {
            SharedPreferences sf = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            Editor editor = sf.edit();
            // Overwrites "last_server_msg_switch" with the given state.
            editor.putBoolean("last_server_msg_switch", isOpened);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean getPushSwitch(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 41060,
                new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Same split: false for a null context, true when "last_push_switch" was never saved. This
        // key is separate from the "push_msg_select_whole" switch read from SP_NAME.
        boolean isOpened = false;
        try {
            if (context == null) {
                return isOpened;
            }
            SharedPreferences sharedPreferences = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            isOpened = sharedPreferences.getBoolean("last_push_switch", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOpened;
    }

    public static void savePushSwitch(Context context, boolean isOpened) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(isOpened ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 41061, new Class[]{Context.class, Boolean.TYPE},
                Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        try {
            SharedPreferences sf = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            Editor editor = sf.edit();
            // Writes to "yunxin_info", not SP_NAME, so getPushNotifySwitch does not see this
            // value.
            editor.putBoolean("last_push_switch", isOpened);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
