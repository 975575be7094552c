/*
 * Holds the request plumbing that the cashier request classes share, and each subclass overrides
 * the entry points its screens use. Subclasses build a JSON body from a Bundle, often adding the
 * device, risk, platform, IFAA and guide fields built here. They then queue a Volley request
 * tagged with the request object. Answers come back through createResponseListener, which parses
 * the answer into the caller's model class before the callback sees it, and toResultCallback
 * adapts a NetResponse answer for a callback that takes a CashierBean. cancelRequests asks the
 * queue manager to cancel everything tagged with this object.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.request;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtil2;
import com.mivaro.mobile.paysdk.kernel.utils.ParamFormatter;
import com.mivaro.mobile.paysdk.kernel.utils.net.AbstractErrorListener;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.location.model.LocationInfo;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceInfoUtil2;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResponseCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResultCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.NetResponse;
import com.mivaro.mobile.paysdk.pay.CashierApplication;
import com.mivaro.mobile.paysdk.pay.common.utils.PrefUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * T is the model class that the response listeners parse the answer JSON into.
 */
public class BaseCashierRequest<T> extends AbstractErrorListener {


    /*
     * A request class answers either with the CashierBean (sendRequest, sendChannelRequest,
     * getRequestUrl) or with the NetResponse that carries the parsed model (dispatchRequest,
     * requestCashierData, buildUrl); each overrides the calls its screens make. A call that the
     * class does not make is refused.
     */

    public void sendRequest(final Bundle bundle, int requestType, ResponseCallback<CashierBean> callback, Class<T> cls) {
        throw unsupported("sendRequest");
    }

    public void sendRequest(final Bundle bundle, int requestType, ResponseCallback<CashierBean> callback, Response.ErrorListener errorListener, Class<T> cls) {
        throw unsupported("sendRequest");
    }

    public void sendChannelRequest(final Bundle savedInstanceState, int reqType, ResponseCallback<CashierBean> callback, Response.ErrorListener errorListener, Class<T> cls) {
        throw unsupported("sendChannelRequest");
    }

    public String getRequestUrl(final Bundle savedInstanceState, int reqType, ResponseCallback<CashierBean> callback, Response.ErrorListener errorListener, Class<T> cls) {
        throw unsupported("getRequestUrl");
    }

    public void dispatchRequest(Bundle params, int type, ResultCallback<NetResponse> resultCallback, Class<T> clazz) {
        throw unsupported("dispatchRequest");
    }

    public void requestCashierData(Bundle params, int type, ResultCallback<NetResponse> resultCallback, Response.ErrorListener errorListener, Class<T> clazz) {
        throw unsupported("requestCashierData");
    }

    public void requestCashierData(Bundle params, int type, ResultCallback<NetResponse> resultCallback, Class<T> clazz) {
        throw unsupported("requestCashierData");
    }

    public String buildUrl(Bundle params, int type, ResultCallback<NetResponse> resultCallback, Response.ErrorListener errorListener, Class<T> clazz) {
        throw unsupported("buildUrl");
    }

    /**
     * Returns the exception instead of throwing it, so each entry point can write "throw
     * unsupported(...)" and the compiler sees the method end there; the message names the concrete
     * subclass, e.g. a PayModeRequest asked for dispatchRequest fails with "PayModeRequest has no
     * dispatchRequest".
     */
    private UnsupportedOperationException unsupported(String call) {
        return new UnsupportedOperationException(getClass().getSimpleName() + " has no " + call);
    }

    /** The device part of a request body, as JSON: its ids, name and system, and the IFAA fields where IFAA works. */
    protected String getDeviceInfo() {
        Map<String, Object> deviceInfo = new HashMap<>();
        deviceInfo.put("deviceId", DeviceInfoUtil2.getDeviceId2());
        deviceInfo.put("deviceName", DeviceInfoUtil2.getModel());
        // Concatenating with "" turns the SDK level into text, so this field goes out as a JSON
        // string rather than a number.
        deviceInfo.put("deviceSysVersion", "" + DeviceInfoUtil2.getSdkVersion());
        deviceInfo.put("serialNumber", DeviceInfoUtil2.getSerial());
        deviceInfo.put("wlanMacAddress", DeviceInfoUtil2.getWifiMac());
        // The IFAA fields are added only when this check passes; otherwise the JSON holds just the
        // five basic device fields.
        if (DeviceUtil.isIfaaAvailable(1)) {
            deviceInfo.put("ifaaDeviceId", DeviceUtil.getIfaaDeviceId(1));
            // A new random UUID is drawn on every call, so two bodies built on the same device
            // never share an ifaaOutBizNo.
            deviceInfo.put("ifaaOutBizNo", UUID.randomUUID().toString());
            deviceInfo.put("ifaaVersion", KernelConfig.apiVersion);
            deviceInfo.put("authType", "1");
        }
        // HashMap keeps no key order, so the field order in the JSON text can differ from the
        // order of the puts.
        return JSON.toJSONString(deviceInfo);
    }

    /** The risk-control part of a request body, as JSON: place, network and device. */
    protected String getRiskCtlInfo() {
        Map<String, Object> riskInfo = new HashMap<>();
        LocationInfo location = PayKernelApplication.getLocation();
        // With no known location all four place fields are sent as empty strings instead of being
        // left out, so the JSON always has the same keys.
        riskInfo.put("lng", location == null ? "" : location.getLongitude() + "");
        riskInfo.put("lat", location == null ? "" : location.getLatitude() + "");
        riskInfo.put("province", location == null ? "" : location.getProvince());
        riskInfo.put("city", location == null ? "" : location.getCity());
        riskInfo.put("conType", DeviceInfoUtil2.getNetworkType(CashierApplication.getInstance()));
        riskInfo.put("sysVer", DeviceInfoUtil2.getOsVersion());
        riskInfo.put("devId", DeviceInfoUtil2.getDeviceId2());
        // Root state goes out as the string "1" or "0", not as a JSON boolean.
        riskInfo.put("isRoot", DeviceInfoUtil2.isRooted() ? "1" : "0");
        riskInfo.put("packageName", CashierApplication.getInstance().getPackageName());
        riskInfo.put("appVersionNo", DeviceInfoUtil2.getAppVersionName(CashierApplication.getInstance()));
        String dfpToken = PayKernelApplication.getDfpToken();
        // A missing token is sent as an empty string, so the egoAppToken key is always present.
        riskInfo.put("egoAppToken", dfpToken == null ? "" : dfpToken);
        return JSON.toJSONString(riskInfo);
    }

    /** The paying app's part of a request body, as JSON (the app id defaults into the bundle). */
    protected String getPlatformInfo(Bundle bundle) {
        Map<String, Object> platformInfo = new HashMap<>();
        // The caller's bundle is changed here: when it has no appId, KernelConfig.appId is written
        // into it, and later reads of that bundle see the default.
        if (!bundle.containsKey("appId")) {
            bundle.putString("appId", KernelConfig.appId);
        }
        platformInfo.put("appId", bundle.getString("appId"));
        platformInfo.put("sdkVersion", "2");
        // builderVersion takes KernelConfig.appId directly, not the bundle's appId, so the two
        // values differ when the caller supplied its own appId.
        platformInfo.put("builderVersion", KernelConfig.appId);
        return JSON.toJSONString(platformInfo);
    }

    /** The IFAA fields of a payment (appendIfaaParams under the payment requests' name). */
    public void appendIfaaInfo(Bundle bundle, StringBuilder stringBuilder) {
        appendIfaaParams(bundle, stringBuilder);
    }

    /** The answer's "responseData" parsed into the caller's model, on the same NetResponse. */
    public Response.Listener<NetResponse> createResponseListener(final ResultCallback<NetResponse> callback, final Class<T> cls) {
        return new Response.Listener<NetResponse>() {
            @Override
            public void onResponse(NetResponse response) {
                // With no callback the answer is dropped once Volley delivers it.
                if (callback == null) {
                    return;
                }
                // An empty answer is passed on as it is, so the callback can get null or a
                // NetResponse with no body and has to handle both.
                if (response == null || response.getBody() == null) {
                    callback.onResult(response);
                    return;
                }
                LogUtil2.info("volley", "request　observer  :" + response.getBody().toString());
                // Parsing runs only when there is a response JSON and a model class; otherwise the
                // callback gets the response with its data untouched.
                if (response.responseJson() != null && cls != null) {
                    try {
                        // The model is filled from the responseJson text and stored on the same
                        // NetResponse, e.g. {"payOrderId":"x"} with a cls that has a payOrderId
                        // field gives that object through getData.
                        response.setData(JSON.parseObject(response.responseJson().toString(), cls));
                    } catch (Exception e) {
                        // A parse failure reaches the callback as null, the same signal as no
                        // answer, and the raw body is not passed on.
                        LogUtil2.info("volley", "error　observer  :" + e.toString());
                        callback.onResult(null);
                        return;
                    }
                }
                callback.onResult(response);
            }
        };
    }

    /** Hands a NetResponse answer to a callback that takes the CashierBean: the body, the parsed model and the error. */
    public static ResultCallback<NetResponse> toResultCallback(final ResponseCallback<CashierBean> callback) {
        return new ResultCallback<NetResponse>() {
            @Override
            public void onResult(NetResponse response) {
                if (callback == null) {
                    return;
                }
                // A null answer stays null for the CashierBean callback.
                if (response == null) {
                    callback.onResult(null);
                    return;
                }
                // The bean wraps the raw body, takes the parsed model only when one exists, and
                // takes the error every time, even when it is null.
                CashierBean bean = new CashierBean(response.getBody());
                if (response.getData() != null) {
                    bean.setResponseData(response.getData());
                }
                bean.setError(response.getError());
                callback.onResult(bean);
            }
        };
    }

    /** Same as createResponseListener: the answer parsed into the caller's model. */
    public Response.Listener<CashierBean> createLoanErrorListener(ResponseCallback<CashierBean> callback, Class<T> cls) {
        // This call resolves to the CashierBean overload further down, because callback is a
        // ResponseCallback<CashierBean>.
        return createResponseListener(callback, cls);
    }

    /**
     * 拼接IFAA参数
     *
     * @param bundle        传入参数
     * @param stringBuilder 拼接字符串
     */
    public void appendIfaaParams(Bundle bundle, StringBuilder stringBuilder) {
        // Nothing is appended unless the bundle holds an ifaaMessage. Each field starts with a
        // comma, so the builder must already hold the opening brace and at least one field. The
        // four fields are the message, the IFAA device id, a new random ifaaOutBizNo per call and
        // the API version.
        if (bundle.getString("ifaaMessage") != null) {
            stringBuilder.append(",").append(ParamFormatter.toJsonField((Object) bundle.getString("ifaaMessage"), "ifaaMessage"))
                    .append(",").append(ParamFormatter.toJsonField((Object) DeviceUtil.getIfaaDeviceId(1), "ifaaDeviceId"))
                    .append(",").append(ParamFormatter.toJsonField((Object) UUID.randomUUID().toString(), "ifaaOutBizNo"))
                    .append(",").append(ParamFormatter.toJsonField((Object) KernelConfig.apiVersion, "ifaaVersion"));
        }
    }

    /**
     * 拼接指纹、闪付、极速支付引导标识
     *
     * @param stringBuilder 拼接字符串
     */
    public void appendGuideParams(StringBuilder stringBuilder) {
        // Each guide flag comes from a stored switch that defaults to false and is sent as "1"
        // only when it is on; a switch that is off leaves its field out.
        if (PrefUtils.getBoolean(CashierApplication.getInstance(), "fingerPaySwitch", false)) {
            stringBuilder.append(",").append(ParamFormatter.toJsonField((Object) "1", "fingerprintGuide"));
        }

        if (PrefUtils.getBoolean(CashierApplication.getInstance(), "flashingPaySwitch", false)) {
            stringBuilder.append(",").append(ParamFormatter.toJsonField((Object) "1", "jotpayGuide"));
        }

        if (PrefUtils.getBoolean(CashierApplication.getInstance(), "fastPaySwitch", false)) {
            stringBuilder.append(",").append(ParamFormatter.toJsonField((Object) "1", "singleclickpayGuide"));
        }

        // This field is always appended, with 0 when nothing is stored; e.g. a stored
        // fastPayNoAskCount of 2 adds singleClickPayLaterCount with the value 2. Like the flags it
        // starts with a comma, so it must follow at least one field.
        stringBuilder.append(",").append(ParamFormatter.toJsonField(Integer.valueOf(PrefUtils.getInt(CashierApplication.getInstance(), "fastPayNoAskCount", 0)), "singleClickPayLaterCount"));
    }


    /**
     * create volley response listener
     */

    public Response.Listener<CashierBean> createResponseListener(final ResponseCallback<CashierBean> callback, final Class<T> cls) {
        return new Response.Listener<CashierBean>() {
            @Override
            public void onResponse(CashierBean response) {
                if (callback == null) {
                    return;
                }
                // A null answer reaches the callback as null; a non-null answer whose
                // getJsonObject is null matches neither branch and reaches no callback.
                if (response == null) {
                    callback.onResult(null);
                } else if (response.getJsonObject() != null) {
                    LogUtil2.info("volley", "request　observer  :" + response.getJsonObject().toString());
                    T t;
                    try {
                        // The answer JSON is parsed into cls and stored on the same bean, so the
                        // callback reads the model from the response it gets; a parse error
                        // becomes a null callback and nothing else.
                        t = JSON.parseObject(response.getJsonObject().toString(), cls);
                        response.setResponseData(t);
                    } catch (Exception e) {
                        LogUtil2.info("volley", "error　observer  :" + e.toString());
                        callback.onResult(null);
                        return;
                    }
                    if (callback != null) {
                        callback.onResult(response);
                    }
                }
            }
        };
    }

    /** Drops this request class's requests that wait for an answer. */
    public void cancelRequests() {
        com.mivaro.mobile.paysdk.kernel.utils.net.RequestQueueManager.getInstance().cancelAll(this);
    }

    /**
     * Does the same as cancelRequests, for callers that use the shorter name.
     */
    public void cancel() {
        cancelRequests();
    }
}
