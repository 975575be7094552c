/*
 * Uses reflection to flatten an object's own declared fields into request name/value pairs. Each
 * non-null field with a SerializedName annotation becomes one pair, named by the annotation value.
 * Strings are used as they are, Integers go through String.valueOf, Lists become JSON, and any
 * other value uses toString.
 */
package com.mivaro.mobile.lsy.netwrapper;

import com.google.gson.annotations.SerializedName;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.util.JsonUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class NameValueConverter {
    /**
     * The object must be non-null. The tag is used only when logging per-field failures.
     */
    public static List<NameValuePair> convertToNameValuePairs(Object object,String tag) {
        List<NameValuePair> nameValuePairList = new ArrayList<>();
        // getDeclaredFields skips superclass fields and returns them in no guaranteed order, so
        // inherited fields are never sent and pair order is not fixed.
        Field[] fields = object.getClass().getDeclaredFields();
        for (int j = 0; j < fields.length; j++) {
            try {
                Field f = fields[j];
                f.setAccessible(true);
                if (f.get(object) != null) {
                    String value = null;
                    if (f.get(object) instanceof String) {
                        value = (String) f.get(object);
                    } else if (f.get(object) instanceof Integer) {
                        value = String.valueOf(f.get(object));
                    } else if (f.get(object) instanceof List) {
                        // A List becomes one JSON string value rather than repeated pairs.
                        value = JsonUtils.toJson(f.get(object));
                    } else {
                        value = f.get(object).toString();
                    }
                    // The value is read and converted before the annotation is checked. Fields
                    // without SerializedName are therefore read but dropped.
                    SerializedName annotation = f.getAnnotation(SerializedName.class);
                    if (annotation != null) {
                        String name = annotation.value();
                        nameValuePairList.add(new BasicNameValuePair(name, value));
                    }
                }
            } catch (Exception e) {
                // A failing field is logged and skipped, and the loop goes on to the remaining
                // fields.
                SuningLog.e(tag,"objectToNameValuePairList: " + e);
            }
        }
        return nameValuePairList;
    }
}
