/*
 * Builds a request signature: the URL and the non-empty parameter values are sorted as strings,
 * joined with commas, followed by a fixed salt, and MD5-hashed into an uppercase hex string.
 * encodeMd5 is the entry point; it calls sortParameters, which calls getMapRequestBody to filter
 * the pairs. Every method first asks PatchProxy whether a patch replaces it and, if so, returns
 * the patched result instead of running its body.
 */
package com.mivaro.mobile.psc.common.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static String ALGORITHM = "MD5";
    /**
     * Appended last in sortParameters, so changing it changes every signature produced here.
     */
    private static String salt = "SIGN_SALT_PLACEHOLDER";

    public static String TOKEN = "token";
    public static String SIGH = "sign";
    public static String VERSION = "version";
    public static String APPTYPE = "apptype";
    public static String APPKEY = "appkey";

    /**
     * 将参数列表中非空的值转换成JSON字符串
     *
     * @param params
     * @return
     */

    private static String getRequestBody(List<NameValuePair> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, null, changeQuickRedirect, true, 32982, new Class[]{List.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder sb = new StringBuilder();
        Map<String, String> map = new HashMap<>();
        // Pairs whose value GeneralUtils.isNotNullOrZeroLenght rejects are dropped, and a repeated
        // name keeps the value of its last pair.
        for (NameValuePair param : params) {
            if (GeneralUtils.isNotNullOrZeroLenght(param.getValue())) {
                map.put(param.getName(), param.getValue());
            }
        }
        // Key order in the JSON follows HashMap iteration, not the order of the input list.
        sb.append(GsonHelper.toJson(map));
        return sb.toString();
    }

    private static Map<String, String> getMapRequestBody(List<NameValuePair> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, null, changeQuickRedirect, true, 32983, new Class[]{List.class}, Map.class);
        if (result.isSupported) {
            return (Map<String, String>) result.result;
        }
        Map<String, String> map = new HashMap<>();
        // Only values matter to sortParameters; names serve as map keys here, so two pairs with
        // the same name contribute just one value.
        for (NameValuePair param : params) {
            if (GeneralUtils.isNotNullOrZeroLenght(param.getValue())) {
                map.put(param.getName(), param.getValue());
            }
        }

        return map;
    }

    /**
     * 获取字串
     *
     * @param url
     * @param params
     * @return
     */
    public static String sortParameters(String url, List<NameValuePair> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, params}, null, changeQuickRedirect, true, 32984, new Class[]{String.class, List.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The URL is sorted together with the values rather than kept first, and parameter names
        // never enter the string.
        List<String> fields = new ArrayList<>();
        fields.add(url);
        StringBuffer sb = new StringBuffer();

        if (GeneralUtils.isNotNullOrZeroSize(params)) {
            for (Map.Entry<String, String> str : getMapRequestBody(params).entrySet()) {
                fields.add(str.getValue().toString());
            }
        }
        Object[] objects = fields.toArray();
        // Natural String order compares UTF-16 code units, so digits sort before uppercase and
        // uppercase before lowercase. Example: url "u" with a="2" and b="1" gives ["1","2","u"]
        // and the string "1,2,u," followed by the salt.
        Arrays.sort(objects);
        for (Object o : objects) {
            sb.append(o).append(",");
        }
        sb.append(salt);
        return sb.toString();
    }

    public static String encodeMd5(String url, List<NameValuePair> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, params}, null, changeQuickRedirect, true, 32985, new Class[]{String.class, List.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String sortedParams = sortParameters(url, params);
        try {
            StringBuilder hexValue = new StringBuilder();
            MessageDigest algorithm = MessageDigest.getInstance(ALGORITHM);
            // The UTF-8 bytes are hashed, so the result does not depend on the platform's default
            // charset.
            byte[] byteArray = algorithm.digest(sortedParams.getBytes("utf-8"));
            for (int i = 0; i < byteArray.length; i++) {
                // Masking turns the signed byte into the range 0 to 255.
                int byteValue = byteArray[i] & 0xFF;
                // OR-ing with 0x100 forces three hex digits so substring(1, 3) yields a
                // zero-padded pair: byte 0x0A gives "10a", then "10A", then "0A".
                hexValue.append(Integer.toHexString(0x100 | byteValue).toUpperCase().substring(1, 3));
            }
            return hexValue.toString();
        } catch (Exception e) {
            // Failures are only logged, and the caller receives null instead of a signature.
            SuningLog.e(e.getMessage());
        }
        return null;
    }

}
