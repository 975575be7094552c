/*
 * Static null and emptiness checks for objects, strings and collections. Helpers turn null or
 * empty collections and null JSON into "" instead of throwing or printing "null".
 * getDistrictSuffix cuts an address district code down to two characters, and encodeText hands
 * text to the image URL builder.
 */
package com.mivaro.mobile.lsy.base.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.mivaro.mobile.lsy.base.image.ImageUrlBuilder2;
import com.mivaro.mobile.lsy.base.service.localtion.model.PSCAddress;

import java.util.Collection;

import org.json.JSONObject;

/**
 * 判断对象是否为空
 */
@SuppressLint("SimpleDateFormat")
public final class EmptyUtils {

    /**
     * 验证对象是否为空
     *
     * @param object 对象
     * @return 是否为空
     */
    public static boolean isNull(Object object) {
        return (object == null);
    }

    /**
     * 验证对象是否不为空
     *
     * @param object 对象
     * @return 是否不为空
     */
    public static boolean isNotNull(Object object) {
        return !isNull(object);
    }

    /**
     * 字符串判空
     *
     * @return E.g: ""(true)
     */
    public static boolean isBlank(String text) {
        // Whitespace-only text counts as blank, so "  " is blank here, while TextUtils.isEmpty
        // checks only for null or zero length.
        return (text == null || "".equals(text.trim()));
    }

    /**
     * 字符串判非空
     *
     * @return E.g: null/""(false)
     */
    public static boolean isNotBlank(String text) {
        return !isBlank(text);
    }

    /**
     * 集合判空
     */
    public static boolean isEmpty(Collection<?> collection) {
        // The null check short-circuits before isEmpty is called, so a null collection counts as
        // empty without throwing.
        return isNull(collection) || collection.isEmpty();
    }

    /**
     * 集合判非空
     */
    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /**
     * 格式化数字字符串
     */
    public static String formatNumberString(String text) {
        String amount = "";
        try {
            if (isNotBlank(text)) {
                amount = String.format("", Double.valueOf(text).doubleValue());
            }
        } catch (NumberFormatException e) {
            // ignore
            e.printStackTrace();
        } catch (Throwable throwable) {
            // ignore
        }
        return amount;
    }

    /**
     * 格式化数字
     */
    public static String formatDouble(double amount) {
        String formatAmount = "";
        try {
            formatAmount = String.format("", Double.valueOf(amount));
        } catch (NumberFormatException e) {
            // ignore
            e.printStackTrace();
        } catch (Throwable throwable) {
            // ignore
        }
        return formatAmount;
    }

    /**
     * Collection 转 String
     *
     * @return E.g: 参照Collection.toString()
     */
    public static String collectionToString(Collection<?> collection) {
        // Null and empty collections both give "" rather than "null" or "[]".
        if (isEmpty(collection)) {
            return "";
        }
        return collection.toString();
    }

    /**
     * JSONObject 转 String
     *
     * @return E.g: 参照JSONObject.toString()
     */
    public static String jsonToString(JSONObject json) {
        // A null object gives "" where json.toString() would throw.
        if (json == null) {
            return "";
        }
        return json.toString();
    }

    /**
     * 解析区县编码
     */
    public static String getDistrictSuffix(PSCAddress storeInfo) {
        // storeInfo must not be null, because the district code is read from it directly.
        String districtCode = storeInfo.getDistrictCode();
        if (!TextUtils.isEmpty(districtCode)) {
            // A code longer than five characters gives its characters at index 3 and 4, so
            // "ABCDEF" gives "DE". A two-character code is returned as is, and lengths 1, 3, 4 and
            // 5 give "".
            if (districtCode.length() > 5) {
                return districtCode.substring(3, 5);
            } else if (districtCode.length() == 2) {
                return districtCode;
            }
        }
        return "";
    }


    public static String encodeText(String originText) {
        return ImageUrlBuilder2.buildImageUrl(originText, "", "");
    }

}
