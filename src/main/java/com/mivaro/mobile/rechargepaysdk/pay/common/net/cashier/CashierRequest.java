/*
 * Builds and sends the recharge cashier's network calls: opening the cashier, submitting a
 * payment, sending an SMS code and checking that code. Each builder writes a JSON string by hand
 * from Bundle values, encrypts it into a single "data" form field, wraps it in an ApiRequest and
 * adds it to the pay queue with this helper as the second argument. Replies go through one shared
 * response listener, which parses the server JSON into the caller's class. Errors take one of two
 * paths: the SMS send only toasts, while payment submission and SMS validation also hand the
 * callback a CashierBean that carries the error.
 */
package com.mivaro.mobile.rechargepaysdk.pay.common.net.cashier;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.location.model.LocationInfo;
import com.mivaro.mobile.paysdk.kernel.utils.AesCipherUtil;
import com.mivaro.mobile.paysdk.kernel.utils.FingerprintUtil;
import com.mivaro.mobile.paysdk.kernel.utils.net.RequestQueueManager;
import com.mivaro.mobile.rechargepaysdk.pay.CashierApplication;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.ApiRequest;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.BaseNetHelper;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetErrorMessages;
import com.mivaro.mobile.paysdk.kernel.utils.net.NeedLogonError;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.ResponseCallback;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.CashierBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.SalesModeBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.utils.CryptoUtil;
import com.mivaro.mobile.rechargepaysdk.pay.common.utils.DeviceInfo;
import com.mivaro.mobile.rechargepaysdk.pay.common.utils.JsonUtil;
import com.mivaro.mobile.rechargepaysdk.pay.common.utils.log.PayLogger;
import com.mivaro.mobile.rechargepaysdk.pay.common.view.LoadingDialog2;
import com.mivaro.mobile.rechargepaysdk.pay.config.AppConfig;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 收银台请求
 */
public class CashierRequest<T> extends BaseNetHelper {
    /**
     * Log tag for the NeedLogonError messages written by both error listeners.
     */
    public static final String TAG = CashierRequest.class.getSimpleName();

    // 1001: 提交支付, 1002: 发送短信, 1003: 短信验证支付
    public void sendRequest(Bundle bundle, int type, ResponseCallback<CashierBean> abstractResponseCallback, Class<T> tClass) {
        // Any type other than 1001, 1002 or 1003 falls through the switch, so no request is built
        // and the callback is never invoked.
        switch (type) {
            case 1001:
                sendPayment(bundle, abstractResponseCallback, tClass);
                break;
            case 1002:
                sendSms(bundle, abstractResponseCallback, tClass);
                break;
            case 1003:
                validateSms(bundle, abstractResponseCallback, tClass);
                break;
        }
    }

    /**
     * Opens the cashier for an order. Unlike the three private builders, the caller supplies the
     * error listener here. The method returns the request URL right away; the parsed reply reaches
     * the caller only through responseCallback.
     */
    public String requestCashier(Bundle bundle, ResponseCallback<CashierBean> responseCallback,
                                 Response.ErrorListener errorListener, Class<T> tClass) {
        String appHost = AppConfig.getInstance().baseUrl;
        StringBuilder sb = new StringBuilder();
        Map<String, Object> map = new HashMap<>();
        sb.append("{");
        String url = appHost + "recharge/showCashier.do?";
        map.put("orderInfo", bundle.getString("orderInfo"));
        // The caller's orderInfo string is nested inside an "authInfo" object rather than sent at
        // the top level.
        sb.append(JsonUtil.mapEntry(map, "authInfo")).append(",");
        // Each entry is followed by a comma except the last, which closes the object. The result
        // has the shape
        // {"authInfo":…,"deviceInfo":…,"riskCtlInfo":…,"platformType":"02","platformInfo":…,"clientKey":…}.
        // clientKey carries the value of AesCipherUtil.getOrCreateKey(), the same utility that
        // encrypts the bodies of the other three calls.
        sb.append(JsonUtil.mapEntry(getDeviceInfo(), "deviceInfo")).append(",")
                .append(JsonUtil.mapEntry(getLocationInfo(), "riskCtlInfo")).append(",")
                .append(JsonUtil.objectEntry("02", "platformType")).append(",")
                .append(JsonUtil.mapEntry(getPlatformInfo(bundle), "platformInfo")).append(",")
                .append(JsonUtil.objectEntry(AesCipherUtil.getOrCreateKey(), "clientKey")).append("}");
        PayLogger.debug("kiva1", "channel request param length:" + sb.length());
        String jsonStr = sb.toString();
        ApiRequest request = null;
        Map<String, String> requestBody = new HashMap<>();
        try {
            // This body is encrypted with CryptoUtil and the configured encryptKey, then
            // URL-encoded as UTF-8. The other three calls instead send AesCipherUtil output
            // without URL encoding.
            requestBody.put("data", URLEncoder.encode(CryptoUtil.encrypt(jsonStr, AppConfig.getInstance().encryptKey), "UTF-8"));
            request = new ApiRequest(Request.Method.POST, url, requestBody, createResponseListener(responseCallback, tClass), errorListener);
        } catch (Exception e) {
            // If encryption or construction throws, the exception is only logged. request stays
            // null and is handed to the queue as is, and nothing here notifies the callback.
            PayLogger.error(e.getMessage());
        }

        PayLogger.debug("kiva1", "channel request param url: " + url);
        // The request is queued with this helper instance as its second argument; every builder in
        // this class does the same.
        RequestQueueManager.getInstance().addToPayQueue(request, this);

        return url;
    }

    /**
     * Submits the payment. The body holds the order fields and the password fields, optional
     * fingerprint (IFAA) fields, and a payMode list with a single order item.
     */
    private void sendPayment(Bundle bundle, ResponseCallback<CashierBean> responseCallback, Class<T> tClass) {
        StringBuilder sb = new StringBuilder();
        sb.append("{").append(JsonUtil.objectEntry(bundle.getString("payOrderId"), "payOrderId")).append(",") //支付单号
                .append(JsonUtil.objectEntry(bundle.getString("orderType"), "orderType")).append(",")  //订单类型
                .append(JsonUtil.objectEntry(bundle.getString("rate"), "rate")).append(",")
                .append(JsonUtil.objectEntry(bundle.getString("installment"), "installment")).append(",") //分期期数
                .append(JsonUtil.objectEntry(bundle.getString("simplePass"), "simplePass")).append(",") //免密服务
                .append(JsonUtil.objectEntry(bundle.getString("payPwd"), "payPwd"));  //支付密码
        // A cached IFAA pay message from the kernel overwrites any ifaaMessage already in the
        // caller's bundle, which changes that bundle. It also sets needUpdateAuthData to true.
        if (!TextUtils.isEmpty(PayKernelApplication.getIffaPayCacheMsg())) {
            bundle.putString("ifaaMessage", PayKernelApplication.getIffaPayCacheMsg());
            sb.append(",").append(JsonUtil.objectEntry(true, "needUpdateAuthData")); // 需要更新授权数据
        }
        // The fingerprint block is added whenever the bundle holds an ifaaMessage, whether the
        // caller supplied it or it was copied in just above. A new random UUID becomes
        // ifaaOutBizNo on every submission.
        if (null != bundle.getString("ifaaMessage")) {
            sb.append(",").append(JsonUtil.objectEntry(bundle.getString("ifaaMessage"), "ifaaMessage"))
                    .append(",").append(JsonUtil.objectEntry(FingerprintUtil.getIfaaDeviceId(1), "ifaaDeviceId"))
                    .append(",").append(JsonUtil.objectEntry(UUID.randomUUID().toString(), "ifaaOutBizNo"))
                    .append(",").append(JsonUtil.objectEntry(KernelConfig.protocolVersion, "ifaaVersion")); // 指纹验证时需要传的参数
        }
        // payMode is built as a list of JSON object strings. payModes.toString() then turns it
        // into bracketed text; for one item that is "[{…}]".
        List<String> payModes = new ArrayList<String>();
        Map<String, Object> orderItem = new HashMap<String, Object>();
        orderItem.put("rcsCode", bundle.getString("rcsCode"));  // 渠道编码
        // This method reads the bundle key "provideCode", whereas sendSms and validateSms read
        // "providerCode". Callers must fill in the key that each path reads.
        orderItem.put("providerCode", bundle.getString("provideCode"));  // 支付服务商编码
        orderItem.put("payTypeCode", bundle.getString("payTypeCode")); //支付方式编码
        orderItem.put("payChannelCode", bundle.getString("payChannelCode")); //支付渠道编码
        // Bundle.getLong returns 0 when "payMoney" is absent, so a missing amount is sent as 0
        // rather than omitted.
        orderItem.put("payMoney", bundle.getLong("payMoney"));  // 支付金额
        // 快捷支付，认证ID赋值
        if (!TextUtils.isEmpty(bundle.getString("quickAuthId"))) {
            orderItem.put("quickAuthId", bundle.getString("quickAuthId"));  // 快捷支付认证ID
            orderItem.put("bankName", bundle.getString("bankName"));  // 银行名称
        }
        String json = JSON.toJSONString(orderItem);
        payModes.add(json);
        sb.append(",").append(JsonUtil.stringEntry(payModes.toString(), "payMode")); // 支付模式

        sb.append("}");
        PayLogger.debug("kiva", "payment request param length:" + sb.length());
        String jsonStr = sb.toString();
        ApiRequest request = null;
        Map<String, String> requestBody = new HashMap<>();
        try {
            // The body is AES-encrypted by AesCipherUtil and placed in the "data" field without
            // URL encoding.
            requestBody.put("data", AesCipherUtil.encrypt(jsonStr));
            // Uses the callback error listener, so a failed submission shows a toast and also
            // reports the error to responseCallback, unless the error is NeedLogonError.
            request = new ApiRequest(Request.Method.POST, AppConfig.getInstance().baseUrl + "recharge/submit.do?", requestBody, createResponseListener(responseCallback, tClass), createCallbackErrorListener(responseCallback));
        } catch (Exception e) {
            PayLogger.error(e.getMessage());
        }

        RequestQueueManager.getInstance().addToPayQueue(request, this);
    }

    /**
     * Requests an SMS verification code. This is the only builder that sends quickPayScene, and
     * its order item has the same shape as the payment's.
     */
    private void sendSms(Bundle bundle, ResponseCallback<CashierBean> responseCallback, Class<T> tClass) {
        StringBuilder sb = new StringBuilder();
        sb.append("{").append(JsonUtil.objectEntry(bundle.getString("payOrderId"), "payOrderId")).append(",")  // 支付单号
                .append(JsonUtil.objectEntry(bundle.getString("smsType"), "smsType")).append(",")  // 短信类型
                .append(JsonUtil.objectEntry(bundle.getString("orderType"), "orderType"));  // 订单类型
        List<String> payModes = new ArrayList<String>();
        Map<String, Object> orderItem = new HashMap<String, Object>();
        orderItem.put("rcsCode", bundle.getString("rcsCode")); // 渠道编码
        // 快捷支付，认证ID赋值
        if (!TextUtils.isEmpty(bundle.getString("quickAuthId"))) {
            orderItem.put("quickAuthId", bundle.getString("quickAuthId"));  // 快捷支付认证ID
            orderItem.put("bankName", bundle.getString("bankName"));  // 银行名称
        }
        orderItem.put("providerCode", bundle.getString("providerCode"));  // 支付服务商编码
        orderItem.put("payTypeCode", bundle.getString("payTypeCode")); //支付方式编码
        orderItem.put("payChannelCode", bundle.getString("payChannelCode")); //支付渠道编码
        orderItem.put("quickPayScene", bundle.getString("quickPayScene")); //支付场景
        orderItem.put("payMoney", bundle.getLong("payMoney")); // 支付金额
        String json = JSON.toJSONString(orderItem);
        payModes.add(json);
        sb.append(",").append(JsonUtil.stringEntry(payModes.toString(), "payMode")); // 支付模式
        sb.append("}");
        // Unlike the other builders, which log only the length, this logs the full plaintext
        // parameter string before encryption.
        PayLogger.debug("kiva", "sms send request param:" + sb.toString());
        String jsonStr = sb.toString();
        ApiRequest request = null;
        Map<String, String> requestBody = new HashMap<>();
        try {
            requestBody.put("data", AesCipherUtil.encrypt(jsonStr));
            // Uses the toast error listener: on failure the loading dialog is dismissed and a
            // message may be shown, but responseCallback is never called.
            request = new ApiRequest(Request.Method.POST, AppConfig.getInstance().baseUrl + "recharge/sendSms.do?", requestBody, createResponseListener(responseCallback, tClass), createToastErrorListener(responseCallback));
        } catch (Exception e) {
            PayLogger.error(e.getMessage());
        }
        RequestQueueManager.getInstance().addToPayQueue(request, this);
    }

    /**
     * Confirms a payment with the SMS code. It sends the signature fields (uuidStr, signature,
     * signTime), an smsInfo object and a payMode list of one or two items.
     */
    private void validateSms(Bundle bundle, ResponseCallback<CashierBean> responseCallback, Class<T> tClass) {
        StringBuilder sb = new StringBuilder();
        sb.append("{").append(JsonUtil.objectEntry(bundle.getString("payOrderId"), "payOrderId")).append(",")  // 支付单号
                .append(JsonUtil.objectEntry(bundle.getString("orderType"), "orderType")).append(",") // 订单类型
                .append(JsonUtil.objectEntry(bundle.getString("rate"), "rate")).append(",")
                .append(JsonUtil.objectEntry(bundle.getString("uuidStr"), "uuidStr")).append(",")
                .append(JsonUtil.objectEntry(bundle.getString("signature"), "signature")).append(",")
                .append(JsonUtil.objectEntry(bundle.getString("signTime"), "signTime"));
        List<String> payModes = new ArrayList<String>();
        Map<String, Object> orderItem = new HashMap<String, Object>();
        orderItem.put("rcsCode", bundle.getString("rcsCode")); // 渠道编码
        // 快捷支付，认证ID赋值
        if (!TextUtils.isEmpty(bundle.getString("quickAuthId"))) {
            orderItem.put("quickAuthId", bundle.getString("quickAuthId"));  // 快捷支付认证ID
            orderItem.put("bankName", bundle.getString("bankName"));  // 银行名称
        }
        orderItem.put("providerCode", bundle.getString("providerCode"));  // 支付服务商编码
        orderItem.put("payTypeCode", bundle.getString("payTypeCode")); //支付方式编码
        orderItem.put("payChannelCode", bundle.getString("payChannelCode")); //支付渠道编码
        orderItem.put("payMoney", bundle.getLong("payMoney")); // 支付金额
        String json = JSON.toJSONString(orderItem);
        payModes.add(json);

        //加入营销模式
        SalesModeBean salseMode = (SalesModeBean) bundle.getParcelable("salseMode");
        Map<String, Object> salseItem = new HashMap<String, Object>();
        if (salseMode != null) {
            // salesAmount must be a decimal integer string. Long.parseLong throws
            // NumberFormatException on null or non-numeric text, and since this is outside the try
            // block, the exception leaves validateSms before anything is queued.
            salseItem.put("payMoney", Long.parseLong(salseMode.getSalesAmount())); // 优惠金额
            salseItem.put("payChannelCode", salseMode.getPayChannelCode()); // 支付渠道编码
            salseItem.put("payTypeCode", salseMode.getPayTypeCode()); // 支付方式编码
            salseItem.put("providerCode", salseMode.getProviderCode()); // 支付服务商
            salseItem.put("rcsCode", salseMode.getRcsCode()); // 渠道编码
            salseItem.put("activityCode", salseMode.getActivityCode()); // 活动编码
            String json1 = JSON.toJSONString(salseItem);
            payModes.add(json1);
        }
        // The SMS code, its session id and the pay serial number are grouped under a nested
        // "smsInfo" object.
        Map<String, Object> smsInfo = new HashMap<String, Object>();
        smsInfo.put("smsType", bundle.getString("smsType"));  // 短信类型
        smsInfo.put("smsCode", bundle.getString("smsCode"));  // 短信验证码
        smsInfo.put("smsSessionId", bundle.getString("smsSessionId")); // session
        smsInfo.put("paySerialNum", bundle.getString("paySerialNum")); // 支付流水号
        sb.append(",").append(JsonUtil.mapEntry(smsInfo, "smsInfo")); //smsInfo

        // With a marketing item, payMode becomes "[{order item}, {sales item}]" in that order;
        // without one it holds only the order item.
        sb.append(",").append(JsonUtil.stringEntry(payModes.toString(), "payMode")); // 支付模式
        sb.append("}");
        PayLogger.debug("kiva", "sms payment request param length:" + sb.length());
        String jsonStr = sb.toString();
        ApiRequest request = null;
        Map<String, String> requestBody = new HashMap<>();
        try {
            requestBody.put("data", AesCipherUtil.encrypt(jsonStr));
            request = new ApiRequest(Request.Method.POST, AppConfig.getInstance().baseUrl + "recharge/validateSms.do?", requestBody, createResponseListener(responseCallback, tClass), createCallbackErrorListener(responseCallback));
        } catch (Exception e) {
            PayLogger.error(e.getMessage());
        }

        RequestQueueManager.getInstance().addToPayQueue(request, this);
    }

    /**
     * Error path for SMS sending: it dismisses the shared LoadingDialog2, then only logs
     * NeedLogonError and toasts a message for any other error. No callback is made.
     */
    private Response.ErrorListener createToastErrorListener(final ResponseCallback<CashierBean> responseCallback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LoadingDialog2.getInstance().dismiss();
                if (error instanceof NeedLogonError) {
                    PayLogger.info(TAG, "NeedLogonError:" + error.getMessage());
                } else {
                    ToastUtil.showMessage(NetErrorMessages.getErrorMessage(error));
                }
            }
        };
    }

    /*
     * Creates an error listener for the request.
     */
    private Response.ErrorListener createCallbackErrorListener(final ResponseCallback<CashierBean> responseCallback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error instanceof NeedLogonError) {
                    PayLogger.info(TAG, "NeedLogonError:" + error.getMessage());
                } else {
                    ToastUtil.showMessage(NetErrorMessages.getErrorMessage(error));
                }
                if (responseCallback != null && (!(error instanceof NeedLogonError))) {
                    CashierBean bean = new CashierBean();
                    bean.setError(error);
                    responseCallback.onResponse(bean);
                }
            }
        };
    }

    /*
     * Creates a response listener for the request
     */
    private Response.Listener<CashierBean> createResponseListener(final ResponseCallback<CashierBean> responseCallback, final Class<T> clz) {
        return new Response.Listener<CashierBean>() {
            @Override
            public void onResponse(CashierBean response) {
                if (responseCallback != null) {
                    if (response == null) {
                        responseCallback.onResponse(null);
                    } else {
                        if (null != response.getJsonObject()) {
                            PayLogger.debug("volley", "request　observer" + "  :" + response.getJsonObject().toString());
                            try {
                                response.setResponseData(JSON.parseObject(response.getJsonObject().toString(), clz));
                                responseCallback.onResponse(response);
                            } catch (Exception e) {
                                responseCallback.onResponse(null);
                            }
                        }
                    }
                }
            }
        };
    }

    /**
     * Device fields for the cashier call. deviceSysVersion is turned into a string by
     * concatenating it with "".
     */
    private Map<String, Object> getDeviceInfo() {
        Map<String, Object> deviceInfo = new HashMap<>();
        deviceInfo.put("deviceId", DeviceInfo.getDeviceId());
        deviceInfo.put("deviceName", DeviceInfo.getDeviceName());
        deviceInfo.put("deviceSysVersion", "" + DeviceInfo.getDeviceSysVersion());
        deviceInfo.put("serialNumber", DeviceInfo.getSerialNumber());
        deviceInfo.put("wlanMacAddress", DeviceInfo.getWlanMacAddress());
        // The IFAA fields are added only when FingerprintUtil.isSupported(1) is true. In that case
        // authType "1" marks the device as fingerprint-capable, and ifaaOutBizNo is a new UUID on
        // each call.
        if (FingerprintUtil.isSupported(1)) {
            deviceInfo.put("ifaaDeviceId", FingerprintUtil.getIfaaDeviceId(1)); // 指纹验证时需要传的参数
            deviceInfo.put("ifaaOutBizNo", UUID.randomUUID().toString()); // 指纹验证时需要传的参数
            deviceInfo.put("ifaaVersion", KernelConfig.protocolVersion); // 指纹验证时需要传的参数
            deviceInfo.put("authType", "1"); // 支持指纹支付
        }
        return deviceInfo;
    }

    /**
     * 获取风控信息（地理位置、网络及设备信息）
     */
    protected Map<String, Object> getLocationInfo() {
        Map<String, Object> locationMap = new HashMap<>();
        LocationInfo location = PayKernelApplication.getLocation();
        // Without a cached location, all four location keys are still sent as empty strings, so
        // the map always holds the same keys.
        if (location != null) {
            locationMap.put("lng", location.getLongitude() + "");
            locationMap.put("lat", location.getLatitude() + "");
            locationMap.put("province", location.getProvince());
            locationMap.put("city", location.getCity());
        } else {
            locationMap.put("lng", "");
            locationMap.put("lat", "");
            locationMap.put("province", "");
            locationMap.put("city", "");
        }
        String connectionType = DeviceInfo.getConnectionType(CashierApplication.getInstance());
        // ssid and wmac are read only on a "WIFI" connection and are otherwise empty strings.
        // conType itself may be stored as null.
        if (connectionType != null && connectionType.equals("WIFI")) {
            locationMap.put("ssid", DeviceInfo.getSsid(CashierApplication.getInstance()));
            locationMap.put("wmac", DeviceInfo.getWifiMac(CashierApplication.getInstance()));
        } else {
            locationMap.put("ssid", "");
            locationMap.put("wmac", "");
        }
        locationMap.put("conType", connectionType);
        locationMap.put("devAlias", DeviceInfo.getDeviceAlias());
        locationMap.put("sysVer", DeviceInfo.getSystemVersion());
        locationMap.put("devId", DeviceInfo.getDeviceId());
        String resolution = DeviceInfo.getScreenResolution(CashierApplication.getInstance());
        // The resolution is expected as "width/height"; for example, "1080/1920" gives srWidth
        // "1080" and srHeight "1920". A string without a slash fails on the [1] index below.
        String wight = resolution.split("/")[0];
        String hight = resolution.split("/")[1];
        locationMap.put("srWidth", wight);
        locationMap.put("srHeight", hight);
        // Root status is sent as "1" or "0", and a null IMSI or phone number is sent as an empty
        // string.
        locationMap.put("isRoot", DeviceInfo.isRooted() ? "1" : "0");
        locationMap.put("imsi", DeviceInfo.getImsi() == null ? "" : DeviceInfo.getImsi());
        locationMap.put("mobNum", DeviceInfo.getMobileNumber() == null ? "" : DeviceInfo.getMobileNumber());
        locationMap.put("packageName", CashierApplication.getInstance().getPackageName());
        locationMap.put("appVersionNo", DeviceInfo.getAppVersion(CashierApplication.getInstance()));
        locationMap.put("egoAppToken", TextUtils.isEmpty(PayKernelApplication.getDfpToken()) ? "" : PayKernelApplication.getDfpToken());
        return locationMap;
    }

    /**
     * 支付平台
     */
    private Map<String, Object> getPlatformInfo(Bundle bundle) {
        Map<String, Object> platInfo = new HashMap<String, Object>();
        if (!bundle.containsKey("appId")) {
            bundle.putString("appId", "YOUR_APP_ID");
        }
        platInfo.put("appId", bundle.getString("appId"));
        platInfo.put("sdkVersion", "2");
        platInfo.put("builderVersion", KernelConfig.appId);
        return platInfo;
    }
}
