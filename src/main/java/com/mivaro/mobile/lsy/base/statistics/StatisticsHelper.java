/*
 * Builds analytics payloads and passes them to the statistics libraries. Click and custom events
 * go to StatisticsProcessor or StatisticsTools.customEvent, while interface, network, token,
 * security, pay and ad outcomes go to StatisticsTools.customData. Interface and task reports first
 * go through isWhiteCode, which looks up per-class accepted codes in InterfaceWhiteList. They then
 * go through sendCustomData, which adds the reporting stack frame and the current user's id and
 * account. UOM errors go instead to CloudytraceStatisticsProcessor, using a bean looked up by key
 * in UomConfig. Every method first offers its arguments to PatchProxy and runs its own body only
 * when that call reports no patch.
 */
package com.mivaro.mobile.lsy.base.statistics;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.bean.UOMBean;
import com.mivaro.mobile.lsy.base.config.InterfaceWhiteList;
import com.mivaro.mobile.lsy.base.config.UomConfig;
import com.mivaro.mobile.lsy.base.error.ErrorHandler;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.StoreUtil;
import com.mivaro.sastatistics.StatisticsProcessor;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.statistics.CloudytraceStatisticsProcessor;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsHelper {
    /**
     * Hot-patch hook passed to every PatchProxy.proxy call; each call also passes a distinct
     * integer id plus the argument and return types of the method it guards.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Category keys given as the first argument of StatisticsTools.customData; each report method
     * picks the one that names its kind of failure.
     */
    private static String bizKey = "K_BIZ";
    private static String interfaceKey = "K_INTERFACE";
    private static String securityKey = "K_SECURITY";
    private static String dftTokenKey = "K_DFTTOKEN";
    private static String networkKey = "K_NETWORK";
    private static String payKey = "K_PAY";
    public static String screenshotKey = "K_SCREENSHOT";
    public static String yunxinKey = "K_YUNXIN";
    /**
     * Result values paired with a category key; reportInterfaceResult chooses between them from
     * the response code, and reportPayError and reportCustomData take theirs from the caller.
     */
    public static String resultSuccess = "success";
    public static String resultError = "error";

    // Each entry is "key:value"; a bare key is filled from the current store/user.
    public static void reportComClick(String[] comClickParams) {
        // When PatchProxy reports a patch for this call, the body is skipped and nothing is
        // reported here.
        if (!PatchProxy.proxy(new Object[]{comClickParams}, null, changeQuickRedirect, true, 10741, new Class[]{String[].class}, Void.TYPE).isSupported) {
            HashMap<String, String> event = new HashMap<>();
            // A null or empty array sends nothing, but an array whose entries are all empty still
            // sends a comclick event with an empty map.
            if (comClickParams != null && comClickParams.length != 0) {
                for (int i = 0; i < comClickParams.length; i++) {
                    String param = comClickParams[i];
                    if (CollectionUtils.isNotEmpty(param)) {
                        // String.split drops trailing empty strings, so "key:" yields one part and
                        // is treated as a bare key, while ":v" yields two parts and stores "v"
                        // under an empty key.
                        String[] parts = param.split(":");
                        if (parts != null && parts.length > 0) {
                            if (parts.length == 1) {
                                fillShopParam(parts[0], event);
                            } else if (parts.length == 2) {
                                // A later entry with the same key overwrites the earlier one,
                                // since the event is a plain map.
                                event.put(parts[0], parts[1]);
                            } else {
                                // With three or more parts only the first colon separates key from
                                // value; for "time:12:30" the key is "time" and substring(5) keeps
                                // "12:30" whole.
                                event.put(parts[0], param.substring(parts[0].length() + 1));
                            }
                        }
                    }
                }
                StatisticsProcessor.setCustomEvent("comclick", event);
            }
        }
    }

    /**
     * Parses entries exactly as reportComClick does, but sends them under the caller's
     * activityName instead of the fixed "comclick" event name.
     */
    public static void reportCustomEvent(String[] comClickParams, String activityName) {
        if (!PatchProxy.proxy(new Object[]{comClickParams, activityName}, null, changeQuickRedirect, true, 10742, new Class[]{String[].class, String.class}, Void.TYPE).isSupported) {
            HashMap<String, String> event = new HashMap<>();
            if (comClickParams != null && comClickParams.length != 0) {
                for (int i = 0; i < comClickParams.length; i++) {
                    String param = comClickParams[i];
                    if (CollectionUtils.isNotEmpty(param)) {
                        String[] parts = param.split(":");
                        if (parts != null && parts.length > 0) {
                            if (parts.length == 1) {
                                fillShopParam(parts[0], event);
                            } else if (parts.length == 2) {
                                event.put(parts[0], parts[1]);
                            } else {
                                event.put(parts[0], param.substring(parts[0].length() + 1));
                            }
                        }
                    }
                }
                StatisticsProcessor.setCustomEvent(activityName, event);
            }
        }
    }

    /**
     * Adds a value only for the four recognised names lsyshopid, roleid, shopid and companyid; any
     * other bare key is dropped without error, so it never appears in the event.
     */
    private static void fillShopParam(String _param, HashMap<String, String> _event) {
        if (!PatchProxy.proxy(new Object[]{_param, _event}, null, changeQuickRedirect, true, 10743, new Class[]{String.class, HashMap.class}, Void.TYPE).isSupported && CollectionUtils.isNotEmpty(_param)) {
            // lsyshopid reads the store from StoreUtil, while shopid reads the user's current
            // store; both store an empty string when no store is present.
            if ("lsyshopid".equals(_param)) {
                StoreInfo storeInfo = StoreUtil.getStoreInfo();
                _event.put("lsyshopid", storeInfo != null ? storeInfo.getStoreCode() : "");
            }
            if ("roleid".equals(_param)) {
                // roleid, shopid and companyid call getUserInfo() without a null check, so user
                // info must already be loaded when a caller requests these keys.
                _event.put("roleid", AppContext.getInstance().getUserManager().getUserInfo().getRoleCode());
            }
            if ("shopid".equals(_param)) {
                StoreInfo currentStoreInfo = AppContext.getInstance().getUserManager().getUserInfo().getCurrentStoreInfo();
                _event.put("shopid", currentStoreInfo != null ? currentStoreInfo.getStoreCode() : "");
            }
            if ("companyid".equals(_param)) {
                _event.put("companyid", AppContext.getInstance().getUserManager().getUserInfo().getCompanyCode());
            }
        }
    }

    /**
     * Key and value are both "$@$"-joined lists paired by position; here the value is clickName
     * followed by activityCode.
     */
    public static void clickEvent(String activityCode, String clickName) {
        if (!PatchProxy.proxy(new Object[]{activityCode, clickName}, null, changeQuickRedirect, true, 10744, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            StatisticsTools.customEvent("click", "clickno$@$clickName", clickName + "$@$" + activityCode);
        }
    }

    /**
     * Uses the same two-field key but passes activityCode as the whole value, with no "$@$"
     * separator.
     */
    public static void clickEventByName(String activityCode) {
        if (!PatchProxy.proxy(new Object[]{activityCode}, null, changeQuickRedirect, true, 10745, new Class[]{String.class}, Void.TYPE).isSupported) {
            StatisticsTools.customEvent("click", "clickno$@$clickName", activityCode);
        }
    }

    /**
     * Sends an error under bizKey whenever the task's response is non-empty JSON whose code is not
     * whitelisted for the task class; a null task or empty response sends nothing.
     */
    public static void reportTaskError(SuningJsonTask task) {
        if (!PatchProxy.proxy(new Object[]{task}, null, changeQuickRedirect, true, 10746, new Class[]{SuningJsonTask.class}, Void.TYPE).isSupported) {
            // Index 3 is the caller of this reporting method
            StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
            StackTraceElement stackTraceElement = stackTraceElements[3];
            if (task != null) {
                String response = task.getResponseString();
                if (CollectionUtils.isNotEmpty(response)) {
                    try {
                        // optString returns an empty string when "code" is absent, which then
                        // matches a whitelist entry only if the list contains an empty code.
                        String strCode = new JSONObject(response).optString("code");
                        // The whitelist is looked up by the task's runtime class name, so each
                        // concrete task subclass needs its own InterfaceWhiteList entry.
                        if (!isWhiteCode(task.getClass().getName(), strCode)) {
                            sendCustomData(task.getUrl(), CollectionUtils.toText(task.getRequestBody()), task.getResponseString(), bizKey, resultError, stackTraceElement);
                        }
                    } catch (JSONException e) {
                        // A response that is not valid JSON is printed and dropped without any
                        // report.
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * A null response is reported as an error with an empty response string.
     */
    public static void reportInterfaceResult(String url, String params, JSONObject response, String className) {
        if (!PatchProxy.proxy(new Object[]{url, params, response, className}, null, changeQuickRedirect, true, 10747, new Class[]{String.class, String.class, JSONObject.class, String.class}, Void.TYPE).isSupported) {
            try {
                StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
                // Unlike reportTaskError, the stack lookup runs inside the try block, so any
                // exception here is swallowed by the empty catch below.
                StackTraceElement stackTraceElement = stackTraceElements[3];
                if (response != null) {
                    String strCode = response.optString("code");
                    // Code "000000" counts as success without consulting the whitelist.
                    if ("000000".equals(strCode)) {
                        sendCustomData(url, params, CollectionUtils.toJsonString(response), interfaceKey, resultSuccess, stackTraceElement);
                    } else if (isWhiteCode(className, strCode)) {
                        SuningLog.e("white,className=" + className);
                        sendCustomData(url, params, CollectionUtils.toJsonString(response), interfaceKey, resultSuccess, stackTraceElement);
                    } else {
                        SuningLog.e("black,className=" + className);
                        // Every other code, including an absent one, is logged as "black" and
                        // reported as an error.
                        sendCustomData(url, params, CollectionUtils.toJsonString(response), interfaceKey, resultError, stackTraceElement);
                    }
                } else {
                    sendCustomData(url, params, "", interfaceKey, resultError, stackTraceElement);
                }
            } catch (Exception e) {
            }
        }
    }

    // Whitelisted codes per task class are stored as a ";"-separated list
    private static boolean isWhiteCode(String className, String strCode) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{className, strCode}, null, changeQuickRedirect, true, 10748, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        // Example: codeMap maps the class to "E01;E02", so strCode "E02" matches the second entry
        // and returns true. Comparison is exact, so " E02" with a space would not match. A class
        // with no entry or an empty list returns false.
        String whiteCodes = InterfaceWhiteList.codeMap.get(className);
        if (CollectionUtils.isNotEmpty(whiteCodes)) {
            String[] codes = whiteCodes.split(";");
            if (codes != null && codes.length > 0) {
                for (int i = 0; i < codes.length; i++) {
                    if (codes[i] != null && codes[i].equals(strCode)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Reports every call as a network error with no code check; the stack lookup is outside any
     * try block, unlike reportInterfaceResult.
     */
    public static void reportNetworkError(String url, String params, String response) {
        if (!PatchProxy.proxy(new Object[]{url, params, response}, null, changeQuickRedirect, true, 10749, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
            StackTraceElement stackTraceElement = stackTraceElements[3];
            sendCustomData(url, params, response, networkKey, resultError, stackTraceElement);
        }
    }

    /**
     * Builds the payload shared by the biz, interface and network reports; userId and account are
     * read from user info at send time, not when the request was made.
     */
    private static void sendCustomData(String url, String params, String response, String key, String value, StackTraceElement stackTraceElement) {
        if (!PatchProxy.proxy(new Object[]{url, params, response, key, value, stackTraceElement}, null, changeQuickRedirect, true, 10750, new Class[]{String.class, String.class, String.class, String.class, String.class, StackTraceElement.class}, Void.TYPE).isSupported) {
            HashMap<String, String> customData = new HashMap<>();
            // The frame is formatted here on the current thread, so the thread name in the text is
            // that of the thread that called the report method.
            customData.put("stackTraceElement", formatStackTrace(stackTraceElement));
            customData.put("userId", AppContext.getInstance().getUserManager().getUserInfo().getUserId());
            // url, request and response are stored as given; a HashMap accepts null values, so
            // null inputs stay null in the payload.
            customData.put("url", url);
            customData.put("request", params);
            customData.put("response", response);
            customData.put("account", AppContext.getInstance().getUserManager().getUserInfo().getAccount());
            StatisticsTools.customData(key, value, customData);
        }
    }

    public static void reportDftTokenError(String param) {
        if (!PatchProxy.proxy(new Object[]{param}, null, changeQuickRedirect, true, 10751, new Class[]{String.class}, Void.TYPE).isSupported) {
            // One-field payload: the message goes under dftTokenKey with a fixed error result.
            HashMap<String, String> data = new HashMap<>();
            data.put("message", param);
            StatisticsTools.customData(dftTokenKey, resultError, data);
        }
    }

    public static void reportSecurityError(String param) {
        if (!PatchProxy.proxy(new Object[]{param}, null, changeQuickRedirect, true, 10752, new Class[]{String.class}, Void.TYPE).isSupported) {
            // Same shape as the token report but under securityKey, also with a fixed error
            // result.
            HashMap<String, String> data = new HashMap<>();
            data.put("message", param);
            StatisticsTools.customData(securityKey, resultError, data);
        }
    }

    /**
     * Unlike the token and security reports, the result value comes from the caller rather than
     * being fixed to resultError.
     */
    public static void reportPayError(String param, String result) {
        if (!PatchProxy.proxy(new Object[]{param, result}, null, changeQuickRedirect, true, 10753, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            HashMap<String, String> data = new HashMap<>();
            data.put("message", param);
            StatisticsTools.customData(payKey, result, data);
        }
    }

    /**
     * Ad reports always carry resultSuccess, with the type code and id as separate payload fields.
     */
    public static void reportYunxinAd(String adTypeCode, String adId) {
        if (!PatchProxy.proxy(new Object[]{adTypeCode, adId}, null, changeQuickRedirect, true, 10754, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            HashMap<String, String> data = new HashMap<>();
            data.put("adTypeCode", adTypeCode);
            data.put("adId", adId);
            StatisticsTools.customData(yunxinKey, resultSuccess, data);
        }
    }

    /**
     * The caller chooses both the category key and the result, so this can report under keys this
     * class does not define.
     */
    public static void reportCustomData(String param, String key, String result) {
        if (!PatchProxy.proxy(new Object[]{param, key, result}, null, changeQuickRedirect, true, 10755, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            HashMap<String, String> data = new HashMap<>();
            data.put("message", param);
            StatisticsTools.customData(key, result, data);
        }
    }

    private static String formatStackTrace(StackTraceElement element) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{element}, null, changeQuickRedirect, true, 10756, new Class[]{StackTraceElement.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        StringBuilder sb = new StringBuilder();
        String threadName = Thread.currentThread().getName();
        String className = element.getClassName();
        String methodName = element.getMethodName();
        int lineNumber = element.getLineNumber();
        sb.append("[").append(threadName).append("]");
        sb.append(className).append("   ");
        sb.append("[methodName=" + methodName).append("]");
        sb.append("[lineNumber=" + lineNumber).append("]");
        return sb.toString();
    }

    public static void reportUomError(JSONObject response, String url, String key) {
        // A null response sends nothing; an exception anywhere in the body is swallowed by the
        // empty catch.
        if (!PatchProxy.proxy(new Object[]{response, url, key}, null, changeQuickRedirect, true, 10757, new Class[]{JSONObject.class, String.class, String.class}, Void.TYPE).isSupported && response != null) {
            try {
                String strCode = response.optString("code");
                // Only codes other than "000000" that also have a UOMBean registered under key are
                // reported; an unregistered key sends nothing.
                if (!"000000".equals(strCode)) {
                    UOMBean uomBean = UomConfig.beanMap.get(key);
                    if (uomBean != null) {
                        // The detail string is ";"-separated name=value pairs: account, user id,
                        // code, msg and the message ErrorHandler derives from the code and msg.
                        String loginName = "loginName=" + AppContext.getInstance().getUserManager().getUserInfo().getAccount() + ";userId=" + AppContext.getInstance().getUserManager().getUserInfo().getUserId() + ";interfaceErrorCode=" + strCode + ";interfaceErrorMsg=" + response.optString("msg") + ";uomErrorDesc=" + ErrorHandler.getErrorMessage(strCode, response.optString("msg"));
                        CloudytraceStatisticsProcessor.setBusiExceptionData(uomBean.getModule(), uomBean.getActivityName(), url, uomBean.getErrCode(), loginName, "0", "3", "", "2");
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Sends a click event whose key is a fixed "$@$"-joined list of field names and whose value is
     * built from the six arguments in order.
     */
    public static void reportPoiClick(String orginId, String actionType, String merchPoiCode, String displaySkuCode, String orgPoiCode, String smartRecommendId) {
        if (!PatchProxy.proxy(new Object[]{orginId, actionType, merchPoiCode, displaySkuCode, orgPoiCode, smartRecommendId}, null, changeQuickRedirect, true, 10758, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            try {
                StringBuffer key = new StringBuffer();
                StringBuffer value = new StringBuffer();
                key.append("clickno$@$poiid$@$clickname$@$goodscode$@$storecode$@$merchantcode$@$nssalecg");
                // Each null or empty argument becomes the literal text "null", so every argument
                // keeps its position in the "$@$"-joined value.
                value.append(TextUtils.isEmpty(orginId) ? "null" : orginId).append("$@$").append(TextUtils.isEmpty(actionType) ? "null" : actionType).append("$@$").append(TextUtils.isEmpty(merchPoiCode) ? "null" : merchPoiCode).append("$@$").append(TextUtils.isEmpty(displaySkuCode) ? "null" : displaySkuCode).append("$@$").append(TextUtils.isEmpty(orgPoiCode) ? "null" : orgPoiCode).append("$@$").append(TextUtils.isEmpty(smartRecommendId) ? "null" : smartRecommendId);
                StatisticsTools.customEvent("click", key.toString(), value.toString());
            } catch (Exception e) {
                // Any exception while building or sending the event is printed and not rethrown.
                e.printStackTrace();
            }
        }
    }
}
