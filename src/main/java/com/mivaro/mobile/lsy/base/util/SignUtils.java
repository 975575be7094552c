/*
 * Builds an MD5 request signature from a token and the request parameters. buildSignSource
 * collects the token and every non-blank parameter value, sorts them as strings, puts a comma
 * after each one and appends a fixed suffix. signParams digests that text as UTF-8 and writes the
 * digest as uppercase hex.
 */
package com.mivaro.mobile.lsy.base.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SignUtils {

    private static String digestAlgorithm = "MD5";

    //token密钥
    private static String secretSuffix = "SIGN_SECRET_PLACEHOLDER";
    public static String TOKEN_KEY = "token";
    public static String SIGN_KEY = "sign";
    public static String VERSION_KEY = "version";
    public static String APPTYPE_KEY = "apptype";
    public static String APPKEY_KEY = "appkey";

    /**
     * Blank values are dropped, and a repeated name keeps its last value because each map put
     * overwrites the earlier one.
     */
    private static String buildParamJson(List<NameValuePair> params) {
        StringBuilder builder = new StringBuilder();
        Map<String,String> fixParams = new HashMap<>();
        for (NameValuePair param : params) {
            if(EmptyUtils.isNotBlank(param.getValue())){
                fixParams.put(param.getName(),param.getValue());
            }
        }
        String fixParam = JSON.toJSONString(fixParams);
        builder.append(fixParam);
        return builder.toString();
    }


    /**
     * 有符号加密/验签因子处理
     */
    public static String buildSignSource(String token, List<NameValuePair> params) {
        List<String> sourceList = new ArrayList<>();
        //加入token验签因子
        sourceList.add(token);
        StringBuffer buffer = new StringBuffer();
        if (EmptyUtils.isNotEmpty(params)) {
            // Only the values of the parsed object go into the signature. Parameter names are not
            // part of it.
            JSONObject jsonObject = JSON.parseObject(buildParamJson(params));
            Set<Map.Entry<String, Object>> entrys = jsonObject.entrySet();
            for (Map.Entry<String, Object> entry : entrys) {
                sourceList.add(entry.getValue().toString());
            }
        }
        Object[] objes = sourceList.toArray();
        //String数组按ASCII升序
        Arrays.sort(objes);
        for (Object tempObj : objes) {
            buffer.append(tempObj).append(",");
        }
        buffer.append(secretSuffix);
        return buffer.toString();
    }

    /**
     * 将摘要转为字符串
     */
    public static String signParams(String token, List<NameValuePair> params) {
        String sourceData = buildSignSource(token, params);
        String resultData = null;
        try {
            StringBuilder sb = new StringBuilder();
            byte[] bytes = MessageDigest.getInstance(digestAlgorithm).digest(sourceData.getBytes("utf-8"));
            for (int i = 0; i < bytes.length; i++) {
                // Adding 0x100 forces three hex digits, so substring(1, 3) keeps exactly two. For
                // example, byte 0x0A becomes "10A" and then "0A".
                sb.append(Integer.toHexString(0x0100 + (bytes[i] & 0x00FF)).toUpperCase().substring(1, 3));
            }
            resultData = sb.toString();
        } catch (Exception e) {
            SuningLog.e(e.getMessage());
        }
        // Null when the digest or the UTF-8 encoding fails.
        return resultData;
    }



}
