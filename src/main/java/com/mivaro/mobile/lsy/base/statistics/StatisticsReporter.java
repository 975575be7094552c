/*
 * Builds analytics records for clicks, network and interface results, token and security errors,
 * and business exceptions. The network and response reporters take a caller stack frame and pass
 * it to sendCustomData. There it is joined with the url, request, response and the bridge's
 * current user id and account, then sent to StatisticsTools.customData under a type tag and a
 * success or error key. A response code other than "000000" counts as whitelisted when StringCache
 * lists it for the given class name, so that cache must be filled first for whitelisting to apply.
 * The click helpers join names and values with "$@$" or send a key map straight to the processor.
 */
package com.mivaro.mobile.lsy.base.statistics;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.lsy.base.config.StringCache;
import com.mivaro.mobile.lsy.base.config.UomCache;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.bean.UOMBean;
import com.mivaro.mobile.lsy.base.util.EmptyUtils;
import com.mivaro.mobile.lsy.base.util.StoreInfoUtils;
import com.mivaro.sastatistics.StatisticsProcessor;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.statistics.CloudytraceStatisticsProcessor;

import java.util.HashMap;

/**
 * 统计信息上报
 */

public class StatisticsReporter {

    /**
     * Key and type tags passed to StatisticsTools.customData as its key and type arguments.
     */
    private static String SUCCESS = "success";
    private static String ERROR = "error";
    private static String BIZ_TYPE ="K_BIZ";
    private static String INTERFACE_TYPE ="K_INTERFACE";
    private static String SECURITY_TYPE = "K_SECURITY";
    private static String DEFAULT_TOKEN_TYPE = "K_DFTTOKEN";
    private static String NETWORK_TYPE = "K_NETWORK";

    /**
     * Each param is "key:value" or a bare key. Bare keys are resolved by putParam, and a later
     * entry overwrites an earlier one with the same key. A null or empty array sends nothing, but
     * an array holding only blank entries still sends an empty "comclick" event.
     */
    public static void trackComClick(String[] params){
        HashMap<String, String> data = new HashMap<String, String>();
        if( params != null && params.length != 0 ) {
            for (int i = 0; i < params.length; i++) {
                String param = params[i];
                if (EmptyUtils.isNotBlank(param)) {
                    String[] keyVal = param.split(":");
                    if (keyVal == null || keyVal.length <= 0) {
                        continue;
                    }
                    if (keyVal.length == 1) {
                        putParam(keyVal[0], data);
                    } else {
                        // Text after a second colon is dropped, so "a:b:c" stores a=b.
                        data.put(keyVal[0], keyVal[1]);
                    }
                }
            }
            StatisticsProcessor.setCustomEvent("comclick", data);
        }
    }

    /**
     * Only "lsyshopid" (the current store code, or "" when there is no store) and "roleid" (from
     * the bridge's user info) are filled in; other bare keys add nothing.
     */
    private static void putParam(String key, HashMap<String, String> sb) {
        if (EmptyUtils.isNotBlank(key)) {
            if ("lsyshopid".equals(key)) {
                StoreInfo info = StoreInfoUtils.getCurrentStore();
                String shopId = "";
                if (info != null) {
                    shopId = info.getStoreCode();
                }
                sb.put("lsyshopid", shopId);
            }
            if ("roleid".equals(key)) {
                String roleid = BridgeHub.getInstance().getServiceBridge().getUserInfo().getRoleCode();
                sb.put("roleid", roleid);
            }
        }
    }

    /**
     * 通用点击事件
     */
    public static void trackClick(String clickName) {
        StatisticsTools.customEvent("click", "clickno$@$clickName", clickName);
    }

    /**
     * 解析Error
     * @param task
     */
    public static void reportResponseError(SuningJsonTask task) {
        // 获取归属方法位置
        StackTraceElement element = Thread.currentThread().getStackTrace()[3];

        // The frame at index 3 of the trace taken above is what formatStackTrace records as the
        // report's origin. A null task, a blank response or unparsable JSON sends nothing.
        if (task != null) {
            String mJsonOut = task.getResponseString();
            if (EmptyUtils.isNotBlank(mJsonOut)) {
                try {
                    org.json.JSONObject respJsonObject = new org.json.JSONObject(mJsonOut);
                    String cod = respJsonObject.optString("code");
                    // Any code that is not whitelisted for the task's class, "000000" included, is
                    // sent as a K_BIZ error, together with the raw response string.
                    if (!isWhitelisted(task.getClass().getName(), cod)) {
                        sendCustomData(task.getUrl(), EmptyUtils.collectionToString(task.getRequestBody()), task.getResponseString(), BIZ_TYPE, ERROR, element);
                    }
                } catch (org.json.JSONException jsone) {
                    jsone.printStackTrace();
                }

            }
        }
    }

    /**
     * Sorts an interface response: code "000000" is a success, a code whitelisted for className is
     * logged and also sent as a success, any other code is an error, and a null response is sent
     * as an error with an empty response. Every exception, including one from the stack lookup, is
     * swallowed, so this never throws to the caller.
     */
    public static void reportJsonResponse(String url, String requestBody, org.json.JSONObject response, String className) {
        try {
            // 获取归属方法位置
            StackTraceElement element = Thread.currentThread().getStackTrace()[3];

            if (response != null) {
                // optString returns "" when "code" is missing, so such a response goes to the
                // whitelist check.
                String cod = response.optString("code");
                if (cod.equals("000000")) {
                    sendCustomData(url, requestBody, EmptyUtils.jsonToString(response), INTERFACE_TYPE, SUCCESS, element);
                } else {
                    if (isWhitelisted(className, cod)) {
                        SuningLog.e("white,className=" + className);
                        sendCustomData(url, requestBody, EmptyUtils.jsonToString(response), INTERFACE_TYPE, SUCCESS, element);
                    } else {
                        SuningLog.e("black,className=" + className);
                        sendCustomData(url, requestBody, EmptyUtils.jsonToString(response), INTERFACE_TYPE, ERROR, element);
                    }
                }
            } else {
                sendCustomData(url, requestBody, "", INTERFACE_TYPE, ERROR, element);
            }
        } catch (Exception e) {
        }
    }

    /**
     * StringCache maps a class name to a ";"-separated list of codes; for example, the list
     * "E01;E02" with code "E02" gives true. An unknown class name, a blank list or no exact match
     * gives false.
     */
    private static boolean isWhitelisted(String className, String code) {
        boolean isWhitelisted = false;
        String values = StringCache.values.get(className);
        if (EmptyUtils.isNotBlank(values) ) {
            String[] valList = values.split(";");
            if (valList == null || valList.length <= 0){
                return isWhitelisted;
            }
            for (int i = 0; i < valList.length; i++){
                if (valList[i] != null && valList[i].equals(code)) {
                    isWhitelisted = true;
                    break;
                }
            }
        }
        return isWhitelisted;
    }

    public static void reportNetworkError(String url, String requestBody, String exception) {
        // 获取归属方法位置
        StackTraceElement element = Thread.currentThread().getStackTrace()[3];
        // The exception text is stored as the record's response, under K_NETWORK with the error
        // key.
        sendCustomData(url, requestBody, exception, NETWORK_TYPE, ERROR, element);
    }

    /**
     * The exception parameter is stored under "response", so it holds either a response body or an
     * error message. The user id and account are read from the bridge on every call.
     */
    private static void sendCustomData(String url, String requestBody, String exception, String type, String key, StackTraceElement element) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("stackTraceElement", formatStackTrace(element));
        hashMap.put("userId", BridgeHub.getInstance().getServiceBridge().getUserInfo().getUserId());
        hashMap.put("url", url);
        hashMap.put("request", requestBody);
        hashMap.put("response", exception);
        hashMap.put("account", BridgeHub.getInstance().getServiceBridge().getUserInfo().getAccount());
        StatisticsTools.customData(type, key, hashMap);
    }

    /**
     * Token and security errors carry only the message, with no caller frame and no user data.
     */
    public static void reportTokenError(String message){
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("message", message);
        StatisticsTools.customData(DEFAULT_TOKEN_TYPE, ERROR, hashMap);
    }

    public static void reportSecurityError(String message) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("message", message);
        StatisticsTools.customData(SECURITY_TYPE, ERROR, hashMap);
    }

    private static String formatStackTrace(StackTraceElement element){
        StringBuilder sb = new StringBuilder();
        String threadName = Thread.currentThread().getName();
        String className = element.getClassName();
        String methodName = element.getMethodName();
        int lineNumber = element.getLineNumber();

        sb.append("[");
        sb.append(threadName).append("]");
        sb.append(className).append("   ");
        sb.append("[methodName=" + methodName).append("]");
        sb.append("[lineNumber=" + lineNumber).append("]");
        return sb.toString();
    }

    /**
     * 业务异常上报
     */
    public static void reportBusinessException(org.json.JSONObject respJsonObject, String pageId, String uomKey) {
        try {
            if (respJsonObject != null) {
                String cod = respJsonObject.optString("code");
                // Only a code other than "000000" is reported, and only when UomCache holds a
                // UOMBean for uomKey. The module, activity name and error code come from that
                // bean, pageId comes from the caller and the user id from the bridge, and the
                // remaining arguments are fixed. Exceptions are swallowed.
                if (!cod.equals("000000")) {
                    UOMBean temp = UomCache.uomCache.get(uomKey);
                    if (temp != null) {
                        CloudytraceStatisticsProcessor.setBusiExceptionData(
                                temp.getModule(),
                                temp.getActivityName(),
                                pageId,
                                temp.getErrCode(), BridgeHub.getInstance().getServiceBridge().getUserInfo().getUserId(), "0", "3", "", "2");
                    }
                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * 设置埋点事件数据
     */
    public static void trackClickEvent(String pageOid, String nxjgInfo, String pagePoid, String location, String user_id, String father_id) {
        try {
            StringBuffer sb1 = new StringBuffer();
            StringBuffer sb2 = new StringBuffer();
            // Names and values are joined with "$@$" into two separate strings. Each empty or null
            // argument becomes the literal text "null", so every position stays filled. Exceptions
            // are printed, not thrown.
            StringBuffer append = sb1.append("clickno$@$poiid$@$clickname$@$goodscode$@$storecode$@$merchantcode$@$nssalecg");
            sb2.append(TextUtils.isEmpty(pageOid) ? "null" : pageOid).append("$@$").append(TextUtils.isEmpty(nxjgInfo) ? "null" : nxjgInfo).append("$@$")
                    .append(TextUtils.isEmpty(pagePoid) ? "null" : pagePoid).append("$@$").append(TextUtils.isEmpty(location) ? "null" : location).append("$@$")
                    .append(TextUtils.isEmpty(user_id) ? "null" : user_id).append("$@$").append(TextUtils.isEmpty(father_id) ? "null" : father_id);
            StatisticsTools.customEvent("click", append.toString(), sb2.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
