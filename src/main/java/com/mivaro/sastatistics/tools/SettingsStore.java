/*
 * A process-wide singleton over one SharedPreferences file named after StatisticsProcessor's
 * canonical class name, storing String, Boolean, Float, Long and Integer values by key. All writes
 * share one Editor: put and remove flush at once, while putWithoutCommit stages changes until
 * commit runs. addToList and addAllToList keep a JSON array in a String entry, decoding it with
 * GsonUtils, appending and saving again. If the first getInstance call had a null context, each
 * operation only logs a warning, and get returns its default.
 */
package com.mivaro.sastatistics.tools;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.mivaro.sastatistics.StatisticsProcessor;

import java.util.ArrayList;
import java.util.List;

/**
 * 存储，读取String、boolean、int、float等普通类型方便使用<br/>
 * 数据保存在SharePreferences，通过文件StatisticsProcessor全路径命名
 */
public class SettingsStore {
    private static final String statisticsProcessorName = StatisticsProcessor.class.getCanonicalName();
    private SharedPreferences preferences;
    /**
     * Shared by every write, so staged values pile up until one commit flushes them all.
     */
    private SharedPreferences.Editor editor;
    /**
     * Marked volatile so the double-checked locking in getInstance publishes a fully built
     * instance.
     */
    private volatile static SettingsStore instance;

    private SettingsStore(Context context) {
        if (context != null) {
            preferences = context.getSharedPreferences(statisticsProcessorName, Context.MODE_PRIVATE);
            editor = preferences.edit();
        }
    }

    /**
     * Only the first call's context is used; once the instance exists, later contexts are ignored.
     */
    public static SettingsStore getInstance(Context context) {
        if (instance == null) {
            synchronized (SettingsStore.class) {
                if (instance == null) {
                    instance = new SettingsStore(context);
                }
            }
        }
        return instance;
    }

    private <T> void putValue(String key, T value, boolean isCommit) {
        if (editor == null) {
            Logger.warn("GeneralInformation", "Settings Editor is NULL");
            return;
        }
        // Values of any other type, or null, are not stored, but the log line and the optional
        // commit still run.
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        }
        Logger.d("GeneralInformation", "save cover key :" + key + "=" + value);
        if (isCommit) {
            commit();
        }
    }

    @TargetApi(9)
    public final void commit() {
        if (editor == null) {
            Logger.warn("GeneralInformation", "Settings Editor is NULL");
            return;
        }
        // apply writes to disk asynchronously and needs API 9; below that, commit writes
        // synchronously.
        if (Build.VERSION.SDK_INT < 9) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    public final void remove(String key) {
        if (editor == null) {
            Logger.warn("GeneralInformation", "Settings Editor is NULL");
            return;
        }
        editor.remove(key);
        Logger.d("GeneralInformation", "remove key:" + key);
        commit();
    }

    public final <T> void put(String key, T value) {
        putValue(key, value, true);
    }

    /**
     * 往json数组中添加元素
     */
    public final <T> void addToList(String key, T value, Class<T> class1) {
        // A missing entry yields "", which listFromJson turns into null, as it does for text that
        // is not a JSON array. Either way a fresh list is started, replacing what was stored.
        String result = get(key, "");
        // 得到json数组
        List<T> list = GsonUtils.listFromJson(result, class1);
        if (list == null) {
            // 如果为空, 新建一个
            list = new ArrayList<>();
        }
        // 添加元素
        list.add(value);
        // 转换成json
        result = GsonUtils.toJson(list);
        // If serialization fails, the stored entry is left as it was.
        if (!TextUtils.isEmpty(result)) {
            // 保存
            putValue(key, result, true);
        }
    }

    /**
     * 往json数组中添加一个集合的元素
     */
    public final <T> void addAllToList(String key, List<T> dataList, Class<T> class1) {
        // Same read, append and write cycle as addToList. dataList must not be null, since addAll
        // is called on it.
        String result = get(key, "");
        // 得到json数组
        List<T> updateDataList = GsonUtils.listFromJson(result, class1);
        if (updateDataList == null) {
            // 如果为空, 新建一个
            updateDataList = new ArrayList<>();
        }
        // 添加
        updateDataList.addAll(dataList);
        // 转换成json
        result = GsonUtils.toJson(updateDataList);
        if (!TextUtils.isEmpty(result)) {
            // 保存
            putValue(key, result, true);
        }
    }

    /**
     * The staged value is written only by a later commit, put or remove, because all of them share
     * the editor.
     */
    public final <T> void putWithoutCommit(String key, T value) {
        putValue(key, value, false);
    }

    @SuppressWarnings("unchecked")
    public final <T> T get(String key, T defaultValue) {
        if (preferences == null) {
            Logger.warn("GeneralInformation", "Settings is NULL");
            return defaultValue;
        }
        // The default's runtime type picks the getter, so get("n", 0) reads an int, and a null or
        // other-typed default comes back unchanged. A key stored under a different type makes
        // SharedPreferences throw ClassCastException.
        if (defaultValue instanceof String) {
            defaultValue = (T) preferences.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            defaultValue = (T) Boolean.valueOf(preferences.getBoolean(key, (Boolean) defaultValue));
        } else if (defaultValue instanceof Float) {
            defaultValue = (T) Float.valueOf(preferences.getFloat(key, (Float) defaultValue));
        } else if (defaultValue instanceof Long) {
            defaultValue = (T) Long.valueOf(preferences.getLong(key, (Long) defaultValue));
        } else if (defaultValue instanceof Integer) {
            defaultValue = (T) Integer.valueOf(preferences.getInt(key, (Integer) defaultValue));
        }
        Logger.d("GeneralInformation", "get key: " + key + "=" + defaultValue);
        return defaultValue;
    }

}
