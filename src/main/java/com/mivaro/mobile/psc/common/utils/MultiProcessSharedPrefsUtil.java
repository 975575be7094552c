/*
 * Stores a comma-separated list of pushed message ids, plus boolean flags under keys the caller
 * chooses, in one SharedPreferences file opened with MODE_MULTI_PROCESS on every call.
 * putStringValue trims the list to the newest 100 ids and replaces what is stored, and
 * getStringValue reads it back. remove deletes only the id list, while clear wipes the whole file,
 * flags included. The boolean methods take their context from the application singleton instead of
 * a parameter. Each method first lets PatchProxy.proxy supply a result and skips its body when
 * isSupported is true.
 */
package com.mivaro.mobile.psc.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.psc.SuningApplication;

/**
 * 用来进行多进程间的SharedPreferences方式进行IPC
 *
 */
public class MultiProcessSharedPrefsUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The only key the id-list methods use; the boolean flags live in the same file under keys the
     * caller chooses.
     */
    private static final String KEY_MSGS = "msgs";
    private static final String SP_NAME = "pushedMsgs";
    /** 最多存放多少的推送消息id   */
    private static final int MAX_MSG_NUM = 100;

    /** 向SP中写入值
     * @param msgIds 所要写入的字串
     */
    public  static void putStringValue(Context mContext, String msgIds) {
        // Replaces the whole stored list with msgIds rather than appending to it. Null or empty input
        // writes nothing.
        if (PatchProxy.proxy(new Object[]{mContext, msgIds}, null, changeQuickRedirect, true, 32917, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        if (TextUtils.isEmpty(msgIds)) {
            return;
        }
        StringBuilder  sb = new StringBuilder();
        // msgIds is a comma-separated id list with the oldest ids first. Only the last MAX_MSG_NUM
        // entries are kept.
        if (msgIds.contains(",")) {
            String[] msgs = msgIds.split(",");
            int msg_length = msgs.length;
            // For example, 105 ids give pos 5 through 104, dropping the first five, and empty
            // entries in that window (from ",," in the input) are skipped. split also drops
            // trailing empty strings, so "a,b," counts as two. At 100 or more entries the list is
            // rebuilt, but below 100 the input is stored as is, empties included.
            if (msg_length >= MAX_MSG_NUM) {
                //所要记录的id数量大于最大存储的数量了，就需要去掉较旧的那些数据只保留最新的MAX_MSG_NUM个
                int pos = -1;
                for (int i = 0; i <MAX_MSG_NUM; i++) {
                    pos = msg_length - MAX_MSG_NUM +i;
                    if (!TextUtils.isEmpty(msgs[pos])) {
                        // Checking whether sb is empty puts a comma only between kept ids, never
                        // before the first one.
                        if (TextUtils.isEmpty(sb.toString())) {
                            sb.append(msgs[pos]);
                        } else {
                            sb.append(",").append(msgs[pos]);
                        }
                    }
                }
            } else {
                sb.append(msgIds);
            }
        } else {
            sb.append(msgIds);
        }
        SharedPreferences shard =  mContext.getSharedPreferences(SP_NAME, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor e = shard.edit();
        e.putString(KEY_MSGS, sb.toString());
        // apply updates this process's in-memory copy at once and writes to disk in the
        // background, reporting no failure.
        e.apply();
        SuningLog.e("pushed_msgs","执行已推送消息id记录，记录前：" + msgIds);
        SuningLog.e("pushed_msgs","执行已推送消息id记录，记录后：" + sb.toString());
    }

    /** 从SP中读取字串
     */
    public  static String getStringValue(Context mContext) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mContext}, null, changeQuickRedirect, true, 32918, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        SharedPreferences shard =  mContext.getSharedPreferences(SP_NAME, Context.MODE_MULTI_PROCESS);
        // Returns "" when nothing has been stored, or after remove or clear.
        return shard.getString(KEY_MSGS,"");
    }
    public static void putBooleanValue(String key,boolean flag){
        if (PatchProxy.proxy(new Object[]{key, new Byte(flag ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 32919, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Flags go into the same file as the id list, so clear erases them but remove leaves them
        // in place.
        Context mContext = SuningApplication.getInstance().getApplicationContext();
        SharedPreferences shard =  mContext.getSharedPreferences(SP_NAME, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor e = shard.edit();
        e.putBoolean(key, flag);
        e.apply();
    }
    public static boolean getBooleanValue(String key,boolean defaultValue){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, new Byte(defaultValue ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 32920, new Class[]{String.class, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }

        Context mContext = SuningApplication.getInstance().getApplicationContext();
        SharedPreferences shard =  mContext.getSharedPreferences(SP_NAME, Context.MODE_MULTI_PROCESS);
        return  shard.getBoolean(key,defaultValue);
    }

    /**
     * Erases every entry in the file: the id list and all boolean flags.
     */
    public static void clear(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 32921, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }

        SharedPreferences shard =  context.getSharedPreferences(SP_NAME, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = shard.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Deletes only the id list; flags written by putBooleanValue remain.
     */
    public static void remove(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 32922, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }

        SharedPreferences shard =  context.getSharedPreferences(SP_NAME, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = shard.edit();
        editor.remove(KEY_MSGS);
        editor.apply();
    }
}
