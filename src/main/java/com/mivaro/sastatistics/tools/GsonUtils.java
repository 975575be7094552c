/*
 * Thin wrappers around one shared Gson instance that turn JSON text into objects, string maps or
 * lists, and objects back into JSON. Every method catches any Throwable and logs it instead of
 * throwing. On failure, objects and lists come back as null and maps as an empty HashMap.
 */
package com.mivaro.sastatistics.tools;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Json工具
 */
public final class GsonUtils {
    /**
     * One instance is reused by every call, since Gson keeps no per-call state.
     */
    private static final Gson gson = new Gson();

    /**
     * 将Json转成对象
     * @param json Json字符串
     * @param <T>  类型
     * @param c    class类
     * @return 对象
     */
    public static <T> T fromJson(String json, Class<T> c) {
        T t = null;
        // Null or empty input is only logged and returns null, without calling Gson.
        if (TextUtils.isEmpty(json)) {
            Logger.warn("GsonUtil", "fromJson json isEmpty");
        } else {
            try {
                t = gson.fromJson(json, c);
            } catch (Throwable throwable) {
                Logger.error("GsonUtil", "fromJson throwable " + throwable.toString());
            }
        }
        return t;
    }

    /**
     * 将对象转成Json
     * @param object 对象
     * @return Json
     */
    public static String toJson(Object object) {
        String json = null;
        try {
            json = gson.toJson(object);
        } catch (Throwable t) {
            Logger.error("GsonUtil", "toJson throwable " + t.toString());
        }
        return json;
    }

    /**
     * 将json转成map
     * @param json json字符串
     * @return map
     */
    public static Map<String, String> mapFromJson(String json) {
        Map<String, String> map;
        if (TextUtils.isEmpty(json)) {
            // Empty input gives a fresh, modifiable empty map rather than null, so callers can
            // iterate without a check.
            map = new HashMap<>();
        } else {
            try {
                // StringMapType's getType() supplies the Type passed to Gson, so the result is
                // typed as Map<String, String>.
                map = gson.fromJson(json, new StringMapType().getType());
            } catch (Throwable throwable) {
                Logger.error("GsonUtil", "getMapFromJson throwable " + throwable.toString());
                map = new HashMap<>();
            }
        }
        return map;
    }


    /**
     * 将json数组转成list<T>
     */
    public static <T> List<T> listFromJson(String json, Class<T> elementClass) {
        List<T> dataList = null;
        if (TextUtils.isEmpty(json)) {
            Logger.warn("GsonUtil", "fromJsonList json isEmpty");
        } else {
            try {
                dataList = new ArrayList<>();
                JsonParser parser = new JsonParser();
                // Parses the whole text as one JSON array and converts each element separately.
                // Text that is not an array throws from getAsJsonArray and is caught below.
                for (JsonElement data : parser.parse(new StringReader(json)).getAsJsonArray()) {
                    dataList.add(gson.fromJson(data, elementClass));
                }
            } catch (Throwable throwable) {
                Logger.error("GsonUtil", "fromJsonList throwable " + throwable.toString());
                // A failure part-way drops the elements already converted, so callers see null
                // rather than a partial list.
                dataList = null;
            }
        }
        return dataList;
    }


}
