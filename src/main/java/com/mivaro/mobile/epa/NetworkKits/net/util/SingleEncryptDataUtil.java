/*
 * Builds encrypted form bodies for requests. The JSON is encrypted with the URL-encoded token into
 * data, and also RSA-encrypted with an environment-selected public key into rpd. Both are sent as
 * "data=...&rpd=...". The signed variant also sorts the two values by key, computes an HMAC over
 * them with a key id, and appends it as gsSign. Any exception from the RSA or signing steps is
 * logged and an empty string is returned.
 */
package com.mivaro.mobile.epa.NetworkKits.net.util;

import android.text.TextUtils;

import com.mivaro.mobile.epa.NetworkKits.net.NetKitApplication;
import com.mivaro.mobile.epa.NetworkKits.net.other.LogUtils;
import com.mivaro.mobile.epa.symencrypt.UserPreferences;
import com.mivaro.mobile.epaencryption.RSAEncrypt;
import com.mivaro.mobile.epaencryption.SignEncrypt;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * FileName:SingleEncryptDataUtil.
 * Description: 加密
 */
public class SingleEncryptDataUtil {
    /**
     * 单向加密数据
     * @param json json
     * @return String 加密串
     */
    public static String singleEncryptData(String json, String token){
        // json数据加密后增加作为请求参数data
        String encryptedData = UserPreferences.encryptParams(json, URLEncoder.encode(token));

        // encryptParams runs before the try block, so its failures propagate to the caller instead
        // of producing "".
        try {
            String rpd = encryptByFTISPublicKey(json);

            // data is appended as returned by encryptParams, while rpd is URL-encoded here. For
            // empty json rpd is null, URLEncoder.encode throws, and the catch returns "".
            String rawData = new StringBuffer("data=")
                    .append(encryptedData).append("&rpd=").append(URLEncoder.encode(rpd)).toString();
            LogUtils.d("encryptNetworkRequest", "rawData: " + rawData);

            return rawData;
        } catch (Exception e) {
            LogUtils.e("encryptNetworkRequest", e.toString());
            return "";
        }
    }

    /**
     * 单向加密数据
     * @param json json
     * @return String 签名串
     */
    public static String singleEncryptDataWithSign(String json, String token, String keyId){
        // json数据加密后增加作为请求参数data
        String encryptedData = UserPreferences.encryptParams(json, URLEncoder.encode(token));

        try {
            String rpd = encryptByFTISPublicKey(json);

            String rawData = new StringBuffer("data=")
                    .append(encryptedData).append("&rpd=").append(URLEncoder.encode(rpd)).toString();

            // 参数排列组合签名
            Map<String, String> mapParams = new HashMap<String, String>();
            mapParams.put("data", encryptedData);
            mapParams.put("rpd", rpd);
            String url = sortRawData(mapParams);
            LogUtils.d("signNetworkRequest", "rawData: " + url);

            String EPayEnv = NetKitApplication.getInstance().getEnv();
            // 创建签名串
            String gsSign = SignEncrypt.signWithHmac(keyId, url, EPayEnv);
            // gsSign is appended without URL encoding.
            rawData = new StringBuffer(rawData).append("&gsSign=").append(gsSign).toString();

            return rawData;
        } catch (Exception e) {
            LogUtils.e("signNetworkRequest", e.toString());
            return "";
        }
    }

    /**
     * 加密 公钥加密
     * @param dataStr  加密内容
     * @return 公钥 加密後的内容
     * @throws Exception
     */
    public static String encryptByFTISPublicKey(String dataStr) throws Exception {
        // Empty input returns null; only the environment "PRD" sets the production flag for the
        // public key.
        if (TextUtils.isEmpty(dataStr)) return null;
        String env = NetKitApplication.getInstance().getEnv();
        return RSAEncrypt.encryptByFTISPublicKey(dataStr, "PRD".equals(env));
    }

    /**
     * 参数排序
     * @param mapParams 内容
     * @return 拼接后的地址
     */
    public static String sortRawData(Map<String, String> mapParams) {
        // Null or empty maps give "".
        if (mapParams == null || mapParams.size() == 0) {
            return "";
        }
        // TreeMap orders keys by natural String order, so {rpd=B, data=A} gives "data=A&rpd=B";
        // values are not encoded.
        Map<String, String> treeMap = new TreeMap<String, String>();
        for (Map.Entry<String, String> stringStringEntry : mapParams.entrySet()) {
            treeMap.put(stringStringEntry.getKey(), stringStringEntry.getValue());
        }

        StringBuilder paramsStr = new StringBuilder();
        for (Map.Entry<String, String> entry : treeMap.entrySet()) {
            paramsStr.append(entry.getKey());
            paramsStr.append("=");
            paramsStr.append(entry.getValue());
            paramsStr.append("&");
        }
        String rawDataStr = paramsStr.toString();
        // Removes the "&" left after the last pair.
        if (rawDataStr.endsWith("&")) {
            rawDataStr = rawDataStr.substring(0, rawDataStr.length() - 1);
        }
        return rawDataStr;
    }
}
