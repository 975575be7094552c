/*
 * Wraps StatisticsTools analytics calls for click events and for success or error reports on
 * network requests. A static map ties each request class name to response codes that should not
 * count as errors: bizCustomData skips reporting them, and apiCustomData reports them as success.
 * Request reports go through customData, which adds the caller location, user id, account, url,
 * request and response. Each public reporting method captures the caller location as the element
 * at index 3 of the current thread's stack, so adding or removing a call level in front of these
 * methods changes which frame is recorded.
 */
package com.mivaro.mobile.psc.common.utils;

import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.psc.accountbind.request.BindSnCustNumRequest;
import com.mivaro.mobile.lsy.cmmdty.detail.task.GoodServerTask;
import com.mivaro.mobile.lsy.cmmdty.detail.task.GoodsAddToCartTask;
import com.mivaro.mobile.lsy.cmmdty.detail.task.GoodsDetailTask;
import com.mivaro.mobile.lsy.cmmdty.detail.task.GoodsNumChangeTask;
import com.mivaro.mobile.lsy.cmmdty.search.list.request.HistoryListRequest;
import com.mivaro.mobile.psc.common.authority.AuthorityPreferences;
import com.mivaro.mobile.psc.loginregister.request2.SnAccountLoginTask;
import com.mivaro.mobile.psc.loginregister.request2.SrcAccountLoginTask;
import com.mivaro.mobile.psc.myinfo.invoice.main.request2.InvoiceOrderListRequest;
import com.mivaro.mobile.psc.myinfo.invoice.order.request.TaxInvoiceRequest;
import com.mivaro.mobile.psc.myinfo.rebate.request.StoreRebateRequest;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.request.CartCountRequest;
import com.mivaro.mobile.psc.workbench.miningsales.request.OrderAddToCartRequest;
import com.mivaro.mobile.psc.workbench.miningsales.request.OrderListRequest;
import com.mivaro.mobile.psc.workbench.miningsales.request.PayInitWithLoanRequest;
import com.mivaro.mobile.psc.workbench.miningsales.request.InitPayInfoRequest;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据统计工具封装
 */
public class StatisticsToolsUtil {
    /**
     * 请求类名 -> 不作为异常上报的返回code（以";"分隔）
     */
    private static HashMap<String, String> taskReturnKey = new HashMap<String, String>();

    /**
     * 业务异常：code:xxx
     */
    private static String KEY_BIS_ERROR = "bisError";
    /***
     * 网络异常：网络超时，网络异常
     */
    private static String KEY_NETWORK_ERROR = "networkError";
    /***
     * 接口异常
     */
    private static String KEY_INTERFACE_ERROR = "interfaceError";
    /***
     * DfpToken获取异常
     */
    private static String KEY_DFTTOKEN_ERROR = "dfpTokenError";
    /***
     * 埋点code：000000
     */
    private static String KEY_BIS_SUCCESS = "bisSuccess";
    /***
     * 3des
     */
    private static String KEY_SECURITY_ERRPR = "3desError";

    /**
     * Used as the first argument of StatisticsTools.customData; the K_ constants group reports,
     * while the KEY_ fields name the specific event within a group.
     */
    private static String TYPE_BIZ_ERROR = "K_BIZ";
    private static String TYPE_API_ERROR = "K_ERROR";
    private static String TYPE_API_SUCCESS = "K_SUCCESS";

    static {
        // Keys are fully qualified names from getName(), and lookup compares them exactly, so a
        // subclass of a listed task has no list of its own. Codes are joined with ";" and split in
        // isContainClassName. For example, SrcAccountLoginTask answering code "4" matches the
        // fifth split entry and is whitelisted.
        taskReturnKey.put(SrcAccountLoginTask.class.getName(), "2;4;8;" +
                "DAS_LOGIN_0007;" +
                "DAS_USER_NOT_EXISTS;" +
                "MF_LOGIN_0019;" +
                "DAS_LOGIN_0008");

        taskReturnKey.put(SnAccountLoginTask.class.getName(), "DAS_MF_LOGIN_0010;" +
                "4;" +
                "MF_LOGIN_0019;" +
                "DAS_LOGIN_0008"
        );
        taskReturnKey.put(GoodServerTask.class.getName(), "FINDSOURCE_1001;" +
                "FINDSOURCE_1002;" +
                "FINDSOURCE_1007;" +
                "DAS_FOURTH_PAGE_0007;" +
                "ORDER033");
        taskReturnKey.put(GoodsDetailTask.class.getName(), "ORDER017;publish0001;000014");
        taskReturnKey.put(GoodsNumChangeTask.class.getName(), "FINDSOURCE_1001;FINDSOURCE_1003;FINDSOURCE_1005");
        taskReturnKey.put(GoodsAddToCartTask.class.getName(), "ADD_CARTONE_ERROR001;" +
                "RCDSCC_CART_012;" +
                "RCDSCC_CART_011");
        taskReturnKey.put(StoreRebateRequest.class.getName(), "DAS_REBATE_0008");
        taskReturnKey.put(TaxInvoiceRequest.class.getName(), "DAS_INVOICE_0004");
        taskReturnKey.put(OrderAddToCartRequest.class.getName(), "CARTADD001;" +
                "CARTADD004"
        );
        taskReturnKey.put(InitPayInfoRequest.class.getName(), "PRP-E0020-001;" +
                "PC-E0002;" +
                "PAY_ERROR_013"
        );
        taskReturnKey.put(BindSnCustNumRequest.class.getName(), "DAS_EMPLOYEE_0001");
        taskReturnKey.put(CartCountRequest.class.getName(), "DAS_COMMON_0001");
        taskReturnKey.put(PayInitWithLoanRequest.class.getName(), "PAY_ERROR_013;PRP-E0020-001");
        taskReturnKey.put(HistoryListRequest.class.getName(), "DAS_COMMON_0001");
        taskReturnKey.put(OrderListRequest.class.getName(), "DAS_COMMON_0001");
        taskReturnKey.put(InvoiceOrderListRequest.class.getName(), "DAS_INVOICE_0001");
    }

    /***
     * 点击埋点
     *
     * @param clickNo   点击事件编号
     * @param clickName 点击事件名称
     */
    public static void setClickEvent(String clickNo, String clickName) {
        // The value puts clickName first and clickNo second, joined by "$@$".
        StatisticsTools.customEvent("click", "clickno$@$clickName",
                clickName + "$@$" + clickNo);

    }

    /***
     * 点击埋点
     *
     * @param clickValues 索引为0的参数：点击事件编号, 索引为1的参数 点击事件名称
     */
    public static void setClickEvent(String clickValues[]) {
        // The array needs at least two elements; a shorter one throws
        // ArrayIndexOutOfBoundsException before anything is sent.
        StatisticsTools.customEvent("click", "clickno$@$clickName",
                clickValues[0] + "$@$" + clickValues[1]);
    }

    /***
     * 点击埋点
     *
     * @param clickNo 点击事件编号
     */
    public static void setClickEvent(String clickNo) {
        // Only the number is sent, as the whole value, with no "$@$" separator.
        StatisticsTools.customEvent("click", "clickno$@$clickName", clickNo);
    }

    /***
     * 业务异常埋点
     *
     * @param task 请求任务，返回code不在该任务白名单中时上报
     */
    public static void bizCustomData(SuningJsonTask task) {
        // Captured before any other call, so the stack depth still points at the code that called
        // this method.
        StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[3];
        if (task != null) {
            String code = "";
            String responseStr = task.getResponseString();
            // A null or empty response reports nothing. A response that is not JSON is only
            // printed by the catch below.
            if (GeneralUtils.isNotNullOrZeroLenght(responseStr)) {
                try {
                    JSONObject jsonObj = new JSONObject(responseStr);
                    // optString gives "" when "code" is absent, and "" never equals a listed code.
                    // Any code not in this class's list, including a missing one, is reported as a
                    // business error.
                    code = jsonObj.optString("code");
                    if (!isContainClassName(task.getClass().getName(), code)) {
                        String requestStr = GeneralUtils.collectonToString(task.getRequestBody());
                        // The response is read again from the task instead of from jsonObj, so the
                        // raw text is what gets sent.
                        customData(task.getUrl(), requestStr, task.getResponseString(), TYPE_BIZ_ERROR, KEY_BIS_ERROR, stackTraceElement);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /***
     * 接口返回埋点
     *
     * @param url        请求地址
     * @param request    请求参数
     * @param jsonObject 返回数据
     * @param className  请求类名
     */
    public static void apiCustomData(String url, String request, JSONObject jsonObject, String className) {
        // Every exception is swallowed, so a reporting failure never reaches the request code that
        // called this.
        try {
            String code = "";
            StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[3];
            if (jsonObject != null) {
                code = jsonObject.optString("code");

                // "000000" counts as success for every class, whether or not the class has a
                // whitelist entry.
                if ("000000".equals(code)) {
                    customData(url, request, GeneralUtils.responseToString(jsonObject), TYPE_API_SUCCESS, KEY_BIS_SUCCESS, stackTraceElement);
                } else if (isContainClassName(className, code)) {
                    SuningLog.e("white,className=" + className);
                    customData(url, request, GeneralUtils.responseToString(jsonObject), TYPE_API_SUCCESS, KEY_BIS_SUCCESS, stackTraceElement);
                } else {
                    SuningLog.e("black,className=" + className);
                    customData(url, request, GeneralUtils.responseToString(jsonObject), TYPE_API_ERROR, KEY_INTERFACE_ERROR, stackTraceElement);
                }
            } else {
                // A missing JSON body is reported as an interface error with an empty response
                // string.
                customData(url, request, "", TYPE_API_ERROR, KEY_INTERFACE_ERROR, stackTraceElement);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Returns true only when the class has a list and the code equals one entry exactly,
     * case-sensitively. A class with no entry, or a null code, gives false. Example:
     * GoodsDetailTask with "000014" splits into ORDER017, publish0001 and 000014, and the third
     * entry matches.
     */
    private static boolean isContainClassName(String className, String code) {
        String returnKeys = taskReturnKey.get(className);
        if (GeneralUtils.isNotNullOrZeroLenght(returnKeys)) {
            String[] codeValues = returnKeys.split(";");
            if (codeValues != null && codeValues.length > 0) {
                for (int i = 0; i < codeValues.length; i++) {
                    if (codeValues[i] != null && codeValues[i].equals(code)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /***
     * 无网或者网络不稳定引起的网络超时
     *
     * @param url      请求地址
     * @param request  请求参数
     * @param response 返回数据
     */
    public static void netErrorApiCustomData(String url, String request, String response) {
        // Used for timeouts and connection failures, so the response passed in may be partial or
        // empty.
        StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[3];
        customData(url, request, response, TYPE_API_ERROR, KEY_NETWORK_ERROR, stackTraceElement);
    }

    /**
     * Every request report carries the same six map keys. userId comes from the bridge's user
     * info, while account comes from AuthorityPreferences, so the two can differ.
     */
    private static void customData(String url, String request, String response, String type, String key, StackTraceElement stackTraceElement) {
        HashMap map = new HashMap();
        map.put("stackTraceElement", getStackTraceElement(stackTraceElement));
        map.put("userId", BridgeHub.getInstance().getServiceBridge().getUserInfo().getUserId());
        map.put("url", url);
        map.put("request", request);
        map.put("response", response);
        map.put("account", AuthorityPreferences.getCustomerId());
        StatisticsTools.customData(type, key, map);
    }

    /***
     * dfpToken获取失败
     *
     * @param errorCode 错误信息
     */
    public static void setDfpTokenError(String errorCode) {
        // Only the message is sent here, with no caller location, user or request data.
        HashMap map = new HashMap();
        map.put("message", errorCode);
        StatisticsTools.customData(TYPE_BIZ_ERROR, KEY_DFTTOKEN_ERROR, map);
    }

    /***
     * 3des错误
     *
     * @param errorCode 错误信息
     */
    public static void setSecurityError(String errorCode) {
        // Same form as the dfpToken report; only the event key differs.
        HashMap map = new HashMap();
        map.put("message", errorCode);
        StatisticsTools.customData(TYPE_BIZ_ERROR, KEY_SECURITY_ERRPR, map);
    }


    /**
     * Produces text such as "[main]com.a.Foo   [methodName=load][lineNumber=42]". The thread name
     * is read when the text is built, which is the same thread that captured the frame, since
     * every caller captures and reports synchronously.
     */
    private static String getStackTraceElement(StackTraceElement stackTraceElement) {
        StringBuilder builder = new StringBuilder();
        String threadName = Thread.currentThread().getName();
        String className = stackTraceElement.getClassName();
        String methodName = stackTraceElement.getMethodName();
        int lineNumber = stackTraceElement.getLineNumber();
        builder.append("[").append(threadName).append("]").append(className).append("   ").append("[methodName=" + methodName).append("]").append("[lineNumber=" + lineNumber).append("]");
        return builder.toString();
    }


}
