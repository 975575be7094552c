/*
 * Sends the quick-pay card steps to the SDK server: card-bin check, two SMS sends, SMS validation
 * and signing the payment. Each request method reads a Bundle, builds JSON with fastjson or by
 * hand with JsonFieldUtils, encrypts it into a "data" form field and queues it with this service
 * as the second argument. Each success listener turns the reply into a model object and passes it
 * to the callback field it reads when the reply arrives. cancelRequests drops everything still
 * queued under this service. Only signQuickPay and validateSms report network errors to their
 * callbacks.
 */
package com.mivaro.mobile.paysdk.pay.qpayfirst.request;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.net.LogonAwareErrorListener;
import com.mivaro.mobile.paysdk.kernel.utils.net.NeedLogonError;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetErrorMessages;
import com.mivaro.mobile.paysdk.kernel.utils.net.RequestQueueManager;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResultCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.NetResponse;
import com.mivaro.mobile.paysdk.kernel.utils.AesCipherUtil;
import com.mivaro.mobile.paysdk.pay.CashierApplication;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.SalesModeBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket.VirtualTicketBean;
import com.mivaro.mobile.paysdk.pay.common.net.SdkJsonRequest;
import com.mivaro.mobile.paysdk.pay.common.utils.BundleUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.JsonFieldUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PayLogger;
import com.mivaro.mobile.paysdk.pay.common.utils.PrefUtils;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressDialogManager;
import com.mivaro.mobile.paysdk.pay.config.UrlConfig;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.CardBinCheck;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.CashierSendSms;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.PayModeBean;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.QuickPaymentResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class QuickPayService extends LogonAwareErrorListener {

    private static final String TAG = QuickPayService.class.getSimpleName();
    /**
     * This is read once, when the class is initialised. A later change to UrlConfig's service URL
     * does not reach this class.
     */
    private static final String baseUrl = UrlConfig.getInstance().sdkServiceUrl;
    /**
     * The success listeners read these five fields when a reply arrives, not when the request is
     * made. Setting a new callback before the reply lands redirects that reply. A null field means
     * a successful reply is dropped.
     */
    private ResultCallback<NetResponse> cardBinCallback;
    private ResultCallback<NetResponse> sendSmsCallback;
    private ResultCallback<NetResponse> quickPayCallback;
    private ResultCallback<NetResponse> validateSmsCallback;
    private ResultCallback<NetResponse> sendQuickPaySmsCallback;

    private Response.Listener<NetResponse> cardBinListener = new Response.Listener<NetResponse>() {
        @Override
        public void onResponse(NetResponse response) {
            if (cardBinCallback != null) {
                CardBinCheck cardBinCheck = null;
                // The whole reply body is mapped onto CardBinCheck. The response and its JSON
                // object must be non-null here, because toString is called on them.
                cardBinCheck = JSON.parseObject(response.getJsonObject().toString(), CardBinCheck.class);
                response.setResponseData(cardBinCheck);
                cardBinCallback.onResult(response);
            }
        }
    };

    private Response.Listener<NetResponse> sendSmsListener = new Response.Listener<NetResponse>() {
        @Override
        public void onResponse(NetResponse response) {
            if (sendSmsCallback != null) {
                CashierSendSms cashierSendSms = JSON.parseObject(response.getJsonObject().toString(),
                        CashierSendSms.class);
                response.setResponseData(cashierSendSms);
                sendSmsCallback.onResult(response);
            }
        }

    };
    private Response.Listener<NetResponse> quickPayListener = new Response.Listener<NetResponse>() {
        @Override
        public void onResponse(NetResponse response) {
            if (quickPayCallback != null) {
                QuickPaymentResponse quickPaymentResponse = JSON.parseObject(
                        response.getJsonObject().toString(), QuickPaymentResponse.class);
                response.setResponseData(quickPaymentResponse);
                quickPayCallback.onResult(response);
            }
        }
    };
    private Response.Listener<NetResponse> validateSmsListener = new Response.Listener<NetResponse>() {
        @Override
        public void onResponse(NetResponse response) {
            if (validateSmsCallback != null) {
                // A validation reply is passed on as received, with no model object attached.
                validateSmsCallback.onResult(response);
            }
        }
    };
    private Response.Listener<NetResponse> sendQuickPaySmsListener = new Response.Listener<NetResponse>() {
        @Override
        public void onResponse(NetResponse response) {
            if (sendQuickPaySmsCallback != null) {
                // sendQuickPaySms replies are mapped to the same CashierSendSms type as sendSms
                // replies, but they go to a separate callback.
                CashierSendSms cashierSendSms = JSON.parseObject(response.getJsonObject()
                        .toString(), CashierSendSms.class);
                response.setResponseData(cashierSendSms);
                sendQuickPaySmsCallback.onResult(response);
            }
        }
    };


    public void setCardBinCallback(ResultCallback<NetResponse> callback) {
        cardBinCallback = callback;
    }

    public void setSendSmsCallback(ResultCallback<NetResponse> callback) {
        sendSmsCallback = callback;
    }

    public void setQuickPayCallback(ResultCallback<NetResponse> callback) {
        quickPayCallback = callback;
    }

    public void setValidateSmsCallback(ResultCallback<NetResponse> callback) {
        validateSmsCallback = callback;
    }

    public void setSendQuickPaySmsCallback(ResultCallback<NetResponse> callback) {
          sendQuickPaySmsCallback = callback;
    }

    /**
     * 银行绑定关系需要的参数
     */
    public void checkCardBin(Bundle data) {
        // Missing string keys become "" through BundleUtil. merchantOrderIds and realPayAmount are
        // read directly, so they can be null.
        String url;
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("payOrderId", BundleUtil.getString(data, "payOrderId", ""));
        param.put("merchantOrderIds", data.getStringArray("merchantOrderIds"));
        param.put("cardNo", BundleUtil.getString(data, "cardNo", ""));
        param.put("realPayAmount", data.getString("realPayAmount"));
        param.put("orderType", BundleUtil.getString(data, "orderType", ""));

        String reqStr = JSON.toJSONString(param);
        Map<String, String> reqParam = new HashMap<String, String>();
        reqParam.put("data", AesCipherUtil.encrypt(reqStr));
        // Unlike the other endpoints, this URL has no trailing "?".
        url = new StringBuffer(baseUrl).append("card/quickPayCheckNewCardBin.do").toString();
        SdkJsonRequest request = new SdkJsonRequest(Request.Method.POST, url, reqParam,
                cardBinListener, createDefaultErrorListener());
        // Passing this service here is what later lets cancelRequests find the request through
        // cancelAll.
        RequestQueueManager.getInstance().addToPayQueue(request, this);

    }

    /**
     * 发送验证码
     */
    public void sendSms(Bundle data) {
        StringBuilder sb = new StringBuilder();
        // The JSON is assembled by hand, so the commas and braces must pair up. Every field but
        // the last is followed by ",", and the object is closed after bankCardInfo.
        sb.append("{").append(JsonFieldUtils.toJsonField((Object) data.getString("payOrderId"), "payOrderId")).append(",");
        sb.append(JsonFieldUtils.toJsonField((Object) data.getString("smsType"), "smsType")).append(",");
        sb.append(JsonFieldUtils.toJsonField((Object) data.getString("orderType"), "orderType")).append(",");
        sb.append(JsonFieldUtils.toJsonField(data.getStringArray("merchantOrderIds"), "merchantOrderIds")).append(",");

        ArrayList<Object> payModeList = new ArrayList<Object>();
        // The payMode order is: sales modes first, then the card mode from payModeBean, then the
        // coupons.
        appendSalesModes(data, payModeList);

        PayModeBean payModeBean = data.getParcelable("payModeBean");
        payModeList.add(JSON.toJSON(payModeBean));
        appendCoupons(data, payModeList);
        // ArrayList.toString joins the JSON strings and the JSON object as "[a, b, c]", and that
        // text is passed as the payMode value.
        sb.append(JsonFieldUtils.toJsonField(payModeList.toString(), "payMode")).append(",");

        Map<String, Object> bankmap = new HashMap<String, Object>();
        // Each of the nine card fields falls back to "" when its key is missing, so bankCardInfo
        // always carries all nine names.
        bankmap.put("bankName", BundleUtil.getString(data, "bankName", ""));
        bankmap.put("certNo", BundleUtil.getString(data, "certNo", ""));
        bankmap.put("cardType", BundleUtil.getString(data, "cardType", ""));
        bankmap.put("cvv", BundleUtil.getString(data, "cvv", ""));
        bankmap.put("expYear", BundleUtil.getString(data, "expYear", ""));
        bankmap.put("expMonth", BundleUtil.getString(data, "expMonth", ""));
        bankmap.put("mobileNo", BundleUtil.getString(data, "mobileNo", ""));
        bankmap.put("cardHolderName", BundleUtil.getString(data, "cardHolderName", ""));
        bankmap.put("cardNo", BundleUtil.getString(data, "cardNo", ""));

        sb.append(JsonFieldUtils.toJsonField(bankmap, "bankCardInfo")).append("}");
        String reqStr = sb.toString();
        String url;
        Map<String, String> param = new HashMap<String, String>();
        param.put("data", AesCipherUtil.encrypt(reqStr));
        url = new StringBuffer(baseUrl).append("sdkSendSms/sendSms.do?").toString();
        SdkJsonRequest request = new SdkJsonRequest(Request.Method.POST, url, param,
                sendSmsListener, createDefaultErrorListener());
        // Errors use the default listener, so sendSmsCallback only ever sees successful replies.
        RequestQueueManager.getInstance().addToPayQueue(request, this);
    }

    /**
     * Signs the payment with the SMS code. The SMS fields are grouped under smsInfo, and optional
     * fields (installment and certSign) are appended only when present. This is one of two methods
     * whose network errors reach their callback.
     */
    public void signQuickPay(Bundle data) {
        /*短信信息*/
        Map<String, Object> smsInfo = new HashMap<String, Object>();
        smsInfo.put("smsType", BundleUtil.getString(data, "smsType", ""));
        smsInfo.put("smsCode", BundleUtil.getString(data, "smsCode", ""));
        smsInfo.put("smsSessionId", BundleUtil.getString(data, "smsSessionId", ""));
        smsInfo.put("paySerialNum", BundleUtil.getString(data, "paySerialNum", ""));
        /*获取需要上送的数据*/
        StringBuilder sb = new StringBuilder();
        sb.append("{").append(JsonFieldUtils.toJsonField((Object) data.getString("payOrderId"), "payOrderId")).append(",");
        sb.append(JsonFieldUtils.toJsonField((Object) data.getString("orderType"), "orderType")).append(",");

        sb.append(JsonFieldUtils.toJsonField(smsInfo, "smsInfo")).append(",");

        sb.append(JsonFieldUtils.toJsonField(data.getStringArray("merchantOrderIds"), "merchantOrderIds")).append(",");
        // When installment is null or empty, the field is left out entirely, including its comma.
        if (!TextUtils.isEmpty(data.getString("installment"))) {
            sb.append(JsonFieldUtils.toJsonField((Object) data.getString("installment"), "installment")).append(",");
        }
        ArrayList<Object> payModeList = new ArrayList<Object>();
        appendSalesModes(data, payModeList);
        // Here the coupons come before the card mode, which is the reverse of sendSms and
        // sendQuickPaySms.
        appendCoupons(data, payModeList);

        PayModeBean payModeBean = data.getParcelable("payModeBean");

        // payModeBean must be present, because getPayMoney is called on it. The card mode is
        // skipped only for the exact string "0". For example, "0.00" or null still adds it.
        if (!"0".equals(payModeBean.getPayMoney())) {
            payModeList.add(JSON.toJSON(payModeBean));
        }
        sb.append(JsonFieldUtils.toJsonField(payModeList.toString(), "payMode"));
        boolean needCert = data.getBoolean("needCert", false);
        // needCert is always sent, read from the "needCert" key. The certSign block below is
        // controlled by a different key, "isNeedCert".
        sb.append(",").append(JsonFieldUtils.toJsonField(needCert, "needCert"));
        if (data.getBoolean("isNeedCert", false)) {
            Map<String, Object> certSignMap = new HashMap<String, Object>();
            certSignMap.put("sn", data.getString("sn"));
            certSignMap.put("signData", data.getString("signData"));
            certSignMap.put("signValue", data.getString("signValue"));
            sb.append(",").append(JsonFieldUtils.toJsonField(certSignMap, "certSign"));
        }

        //预装指纹、e贝闪付、单击按钮，是否需要引导页
        appendGuideFlags(sb);
        sb.append("}");
        /*加密并创建请求*/
        String reqStr = sb.toString();
        String url;
        Map<String, String> param = new HashMap<String, String>();
        param.put("data", AesCipherUtil.encrypt(reqStr));
        url = new StringBuffer(baseUrl).append("pays/signQuickPays.do?").toString();
        SdkJsonRequest request = new SdkJsonRequest(Request.Method.POST, url, param,
                quickPayListener, createErrorListener(quickPayCallback));
        RequestQueueManager.getInstance().addToPayQueue(request, this);
    }

    public void validateSms(Bundle data) {
        StringBuilder sb = new StringBuilder();
        // Only the three validation fields are sent, and no order data. A missing key is passed on
        // as null to JsonFieldUtils.
        sb.append("{").append(JsonFieldUtils.toJsonField((Object) data.getString("quickAuthId"), "quickAuthId")).append(",");
        sb.append(JsonFieldUtils.toJsonField((Object) data.getString("phoneCode"), "phoneCode")).append(",");
        sb.append(JsonFieldUtils.toJsonField((Object) data.getString("smsSessionId"), "smsSessionId")).append("}");
        String reqStr = sb.toString();
        String url;
        Map<String, String> param = new HashMap<String, String>();
        param.put("data", AesCipherUtil.encrypt(reqStr));
        url = new StringBuffer(baseUrl).append("validateSms/validateQuickPaySms.do?").toString();
        SdkJsonRequest request = new SdkJsonRequest(Request.Method.POST, url, param,
                validateSmsListener, createErrorListener(validateSmsCallback));
        RequestQueueManager.getInstance().addToPayQueue(request, this);
    }

    /**
     * The request body is built exactly as in sendSms, with the same field order and payMode
     * order. Only the endpoint and the success listener differ.
     */
    public void sendQuickPaySms(Bundle data) {
        StringBuilder sb = new StringBuilder();
        sb.append("{").append(JsonFieldUtils.toJsonField((Object) data.getString("payOrderId"), "payOrderId")).append(",");
        sb.append(JsonFieldUtils.toJsonField((Object) data.getString("smsType"), "smsType")).append(",");
        sb.append(JsonFieldUtils.toJsonField((Object) data.getString("orderType"), "orderType")).append(",");
        sb.append(JsonFieldUtils.toJsonField(data.getStringArray("merchantOrderIds"), "merchantOrderIds")).append(",");

        ArrayList<Object> payModeList = new ArrayList<Object>();
        appendSalesModes(data, payModeList);
        PayModeBean payModeBean = data.getParcelable("payModeBean");
        // payModeBean is added here without a "0" check, so the card mode is always in payMode for
        // this request.
        payModeList.add(JSON.toJSON(payModeBean));
        appendCoupons(data, payModeList);
        sb.append(JsonFieldUtils.toJsonField(payModeList.toString(), "payMode")).append(",");

        Map<String, Object> bankmap = new HashMap<String, Object>();
        bankmap.put("bankName", BundleUtil.getString(data, "bankName", ""));
        bankmap.put("certNo", BundleUtil.getString(data, "certNo", ""));
        bankmap.put("cardType", BundleUtil.getString(data, "cardType", ""));
        bankmap.put("cvv", BundleUtil.getString(data, "cvv", ""));
        bankmap.put("expYear", BundleUtil.getString(data, "expYear", ""));
        bankmap.put("expMonth", BundleUtil.getString(data, "expMonth", ""));
        bankmap.put("mobileNo", BundleUtil.getString(data, "mobileNo", ""));
        bankmap.put("cardHolderName", BundleUtil.getString(data, "cardHolderName", ""));
        bankmap.put("cardNo", BundleUtil.getString(data, "cardNo", ""));

        sb.append(JsonFieldUtils.toJsonField(bankmap, "bankCardInfo")).append("}");
        String reqStr = sb.toString();
        String url;
        Map<String, String> param = new HashMap<String, String>();
        param.put("data", AesCipherUtil.encrypt(reqStr));
        url = new StringBuffer(baseUrl).append("sdkSendSms/sendQuickPaySms.do?").toString();
        SdkJsonRequest request = new SdkJsonRequest(Request.Method.POST, url, param,
                sendQuickPaySmsListener, createDefaultErrorListener());
        RequestQueueManager.getInstance().addToPayQueue(request, this);
    }

    /**
     * Each switch stored in preferences adds one guide field with the value "1". Switches that are
     * off add nothing, so the reply may carry none, some or all three. Subclasses may override
     * this to change which flags are sent.
     */
    protected void appendGuideFlags(StringBuilder sb) {
        if (PrefUtils.getBoolean(CashierApplication.getInstance(),
                "fingerPaySwitch", false)) {
            sb.append(",").append(
                    JsonFieldUtils.toJsonField((Object) "1", "fingerprintGuide"));
        }
        if (PrefUtils.getBoolean(CashierApplication.getInstance(),
                "flashingPaySwitch", false)) {
            sb.append(",").append(
                    JsonFieldUtils.toJsonField((Object) "1", "jotpayGuide"));
        }
        if (PrefUtils.getBoolean(CashierApplication.getInstance(),
                "fastPaySwitch", false)) {
            sb.append(",").append(
                    JsonFieldUtils.toJsonField((Object) "1", "singleclickpayGuide"));
        }
    }

    private void appendSalesModes(Bundle data, ArrayList<Object> list) {
        // With no "salesModeStamp" list in the bundle, nothing is added. Each bean becomes one
        // JSON string element.
        ArrayList<SalesModeBean> salesModeStampList = data.getParcelableArrayList("salesModeStamp");

        if (salesModeStampList != null) {
            SalesModeBean salesModeStamp = null;
            for (int i = 0; i < salesModeStampList.size(); i++) {
                salesModeStamp = salesModeStampList.get(i);

                Map<String, Object> salesModeMap = new HashMap<String, Object>();
                // A sales mode's payMoney is its order sale amount. The other six fields are
                // copied as they are.
                salesModeMap.put("payMoney", salesModeStamp.getOrderSaleAmount());
                salesModeMap.put("payChannelCode", salesModeStamp.getPayChannelCode());
                salesModeMap.put("payTypeCode", salesModeStamp.getPayTypeCode());
                salesModeMap.put("providerCode", salesModeStamp.getProviderCode());
                salesModeMap.put("rcsCode", salesModeStamp.getRcsCode());
                salesModeMap.put("salesId", salesModeStamp.getSalesId());
                salesModeMap.put("activityCode",
                        salesModeStamp.getActivityCode());
                list.add(JSON.toJSONString(salesModeMap));
            }
        }
    }

    private void appendCoupons(Bundle data, ArrayList<Object> list) {
        // With no "selectedCoupons" list, nothing is added. Each coupon becomes one JSON string
        // element.
        ArrayList<VirtualTicketBean> couponList = data.getParcelableArrayList("selectedCoupons");
        if (couponList != null) {
            VirtualTicketBean couponBean = null;
            for (int i = 0; i < couponList.size(); i++) {
                couponBean = couponList.get(i);
                Map<String, Object> couponMap = new HashMap<String, Object>();
                // A coupon's payMoney is its balance. Its amount and coupon number are sent
                // alongside.
                couponMap.put("payMoney", couponBean.getBalance());
                couponMap.put("payChannelCode", couponBean.getPayChannelCode());
                couponMap.put("payTypeCode", couponBean.getPayTypeCode());
                couponMap.put("providerCode", couponBean.getProviderCode());
                couponMap.put("rcsCode", couponBean.getRcsCode());
                couponMap.put("amount", couponBean.getAmount());
                couponMap.put("couponNumber", couponBean.getCouponNum());
                list.add(JSON.toJSONString(couponMap));
            }
        }
    }

    /**
     * Error listener that also hands non-logon errors to the given callback.
     */
    private Response.ErrorListener createErrorListener(final ResultCallback<NetResponse> callback) {
        // The callback is fixed when the request is made, while a success goes to whatever
        // callback field is set when it arrives. The dialog is always dismissed. NeedLogonError is
        // only logged. Other errors are toasted and reach the callback as a NetResponse holding
        // only the VolleyError, so a receiver must check for it before reading data.
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PayLogger.debug("mErrorListener");
                ProgressDialogManager.getInstance().dismiss();
                if (error instanceof NeedLogonError) {
                    PayLogger.debug(TAG, "NeedLogonError:" + error.getMessage());
                } else {
                    ToastUtil.showMessage(NetErrorMessages.getErrorMessage(error));
                }
                if (callback != null && !(error instanceof NeedLogonError)) {
                    final NetResponse response = new NetResponse();
                    response.setVolleyError(error);
                    callback.onResult(response);
                }
            }
        };
    }

    /**
     * Used by checkCardBin, sendSms and sendQuickPaySms. It dismisses the progress dialog and
     * shows a toast for every error except NeedLogonError. No callback is notified.
     */
    private Response.ErrorListener createDefaultErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ProgressDialogManager.getInstance().dismiss();
                if (!(error instanceof NeedLogonError)) {
                    ToastUtil.showMessage(NetErrorMessages
                            .getErrorMessage(error));
                }
            }
        };
    }

    /** Cancels this one's requests still on the pay queue (its page is closing). */
    public void cancelRequests() {
        // Only requests queued through addToPayQueue with this service are affected. Their
        // listeners, and so their callbacks, are not invoked.
        RequestQueueManager.getInstance().cancelAll(this);
    }
}
