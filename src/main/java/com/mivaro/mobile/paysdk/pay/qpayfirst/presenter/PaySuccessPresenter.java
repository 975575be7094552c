/*
 * Builds and sends the quick-pay cashier's network calls: card lookup and check by card number,
 * two SMS-sending calls, SMS validation and the signQuickPay submission. Each request method reads
 * its inputs from a Bundle and builds a JSON body, either from fastjson maps or by joining
 * formatted fragments by hand. It encrypts that body with AesCipherUtil into one "data" form field
 * and queues a POST PayRequest through RequestManager, passing this object with it. Replies reach
 * one listener per endpoint, which stores a typed model on the CashierBean where one is defined
 * and passes it to the callback in the matching field. Failures go to one of two error listeners:
 * a callback-aware one for signing and SMS validation, and a reporting one for the rest.
 */
package com.mivaro.mobile.paysdk.pay.qpayfirst.presenter;

import com.mivaro.mobile.paysdk.kernel.utils.net.RequestQueueManager;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.security.cert.CertManager;
import com.mivaro.mobile.paysdk.kernel.utils.ParamFormatter;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtil2;
import com.mivaro.mobile.paysdk.kernel.utils.net.AbstractErrorListener;
import com.mivaro.mobile.paysdk.kernel.utils.net.NeedLogonError;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetErrorMessages;
import com.mivaro.mobile.paysdk.kernel.utils.net.RequestManager;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResponseCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.utils.AesCipherUtil;
import com.mivaro.mobile.paysdk.pay.CashierApplication;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayGetCardByCardBinBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.SalesModeBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket.EppCombPayInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket.VirtualTicketBean;
import com.mivaro.mobile.paysdk.pay.common.net.PayRequest;
import com.mivaro.mobile.paysdk.pay.common.utils.PayCommonUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.BundleUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.PrefUtils;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialogManager;
import com.mivaro.mobile.paysdk.pay.config.PayUrlConfig;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.CardBinCheck;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.CashierSendSms;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.QuickPaymentResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 快捷收银台接口控制器
 */
public class PaySuccessPresenter extends AbstractErrorListener {

    /**
     * Static redirect hook handed to every PatchProxy.proxy call in this class. Whenever
     * PatchProxy answers isSupported, the method returns at once and its own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = PaySuccessPresenter.class.getSimpleName();

    /**
     * Read once, when the class is initialised. Each endpoint path is appended to this prefix, and
     * a later change in PayUrlConfig does not reach requests built here.
     */
    private static final String baseUrl = PayUrlConfig.getInstance().payBaseUrl;

    /**
     * Each listener below reads its callback field when the reply arrives, not when the request is
     * sent. A null field means the reply is dropped with nothing parsed and nothing reported.
     */
    private ResponseCallback<CashierBean> cardCheckCallback;//查验卡数据回调
    private ResponseCallback<CashierBean> cardByBinCallback;
    private ResponseCallback<CashierBean> sendSmsCallback;
    private ResponseCallback<CashierBean> signQuickPayCallback;
    private ResponseCallback<CashierBean> validateSmsCallback;
    private ResponseCallback<CashierBean> sendQuickPaySmsCallback;

    /**
     * Success listener for checkNewCardBin; it turns the reply into a CardBinCheck.
     */
    private Response.Listener<CashierBean> cardCheckListener = new Response.Listener<CashierBean>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onResponse(CashierBean cashierBean) {
            handleResponse(cashierBean);
        }

        // Parsing happens only when a callback is set. The typed model is stored back on the same
        // bean with setResponseData, so the callback reads it from the bean rather than from a
        // return value.
        public void handleResponse(CashierBean cashierBean) {
            if (PatchProxy.proxy(new Object[]{cashierBean}, this, changeQuickRedirect, false, 29459, new Class[]{CashierBean.class}, Void.TYPE).isSupported) {
                return;
            }
            if (cardCheckCallback != null) {
                // This needs the reply bean to carry a JSON object. Its text is parsed a second
                // time into the typed model.
                CardBinCheck cardBinCheck = JSON.parseObject(cashierBean.getJsonObject().toString(), CardBinCheck.class);
                cashierBean.setResponseData(cardBinCheck);
                cardCheckCallback.onResult(cashierBean);
            }
        }
    };

    /**
     * Success listener for queryCardByCardBin; it turns the reply into a PayGetCardByCardBinBean.
     */
    private Response.Listener<CashierBean> cardByBinListener = new Response.Listener<CashierBean>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onResponse(CashierBean cashierBean) {
            handleResponse(cashierBean);
        }

        public void handleResponse(CashierBean cashierBean) {
            if (PatchProxy.proxy(new Object[]{cashierBean}, this, changeQuickRedirect, false, 29460, new Class[]{CashierBean.class}, Void.TYPE).isSupported) {
                return;
            }
            if (cardByBinCallback != null) {
                PayGetCardByCardBinBean card = JSON.parseObject(cashierBean.getJsonObject().toString(), PayGetCardByCardBinBean.class);
                cashierBean.setResponseData(card);
                cardByBinCallback.onResult(cashierBean);
            }
        }
    };

    /**
     * Success listener for sendSms; it parses the reply into CashierSendSms, the same model
     * sendQuickPaySmsListener uses.
     */
    private Response.Listener<CashierBean> sendSmsListener = new Response.Listener<CashierBean>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onResponse(CashierBean cashierBean) {
            handleResponse(cashierBean);
        }

        public void handleResponse(CashierBean cashierBean) {
            if (PatchProxy.proxy(new Object[]{cashierBean}, this, changeQuickRedirect, false, 29461, new Class[]{CashierBean.class}, Void.TYPE).isSupported) {
                return;
            }
            if (sendSmsCallback != null) {
                CashierSendSms cashierSendSms = JSON.parseObject(cashierBean.getJsonObject().toString(), CashierSendSms.class);
                cashierBean.setResponseData(cashierSendSms);
                sendSmsCallback.onResult(cashierBean);
            }
        }
    };

    /**
     * Success listener for signQuickPay; it turns the reply into a QuickPaymentResponse.
     */
    private Response.Listener<CashierBean> signQuickPayListener = new Response.Listener<CashierBean>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onResponse(CashierBean cashierBean) {
            handleResponse(cashierBean);
        }

        public void handleResponse(CashierBean cashierBean) {
            if (PatchProxy.proxy(new Object[]{cashierBean}, this, changeQuickRedirect, false, 29462, new Class[]{CashierBean.class}, Void.TYPE).isSupported) {
                return;
            }
            if (signQuickPayCallback != null) {
                QuickPaymentResponse quickPaymentResponse = JSON.parseObject(
                        cashierBean.getJsonObject().toString(),
                        QuickPaymentResponse.class);
                cashierBean.setResponseData(quickPaymentResponse);
                signQuickPayCallback.onResult(cashierBean);
            }
        }
    };

    /**
     * Success listener for validateQuickPaySms. Unlike the others it parses nothing, so the
     * callback gets the bean exactly as delivered and must read its JSON itself.
     */
    private Response.Listener<CashierBean> validateSmsListener = new Response.Listener<CashierBean>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onResponse(CashierBean cashierBean) {
            handleResponse(cashierBean);
        }

        public void handleResponse(CashierBean cashierBean) {
            if (PatchProxy.proxy(new Object[]{cashierBean}, this, changeQuickRedirect, false, 29463, new Class[]{CashierBean.class}, Void.TYPE).isSupported) {
                return;
            }
            if (validateSmsCallback != null) {
                validateSmsCallback.onResult(cashierBean);
            }
        }
    };

    /**
     * Success listener for sendQuickPaySms, parsing into CashierSendSms.
     */
    private Response.Listener<CashierBean> sendQuickPaySmsListener = new Response.Listener<CashierBean>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onResponse(CashierBean cashierBean) {
            handleResponse(cashierBean);
        }

        public void handleResponse(CashierBean cashierBean) {
            if (PatchProxy.proxy(new Object[]{cashierBean}, this, changeQuickRedirect, false, 29464, new Class[]{CashierBean.class}, Void.TYPE).isSupported) {
                return;
            }
            if (sendQuickPaySmsCallback != null) {
                CashierSendSms cashierSendSms = JSON.parseObject(cashierBean.getJsonObject().toString(), CashierSendSms.class);
                cashierBean.setResponseData(cashierSendSms);
                sendQuickPaySmsCallback.onResult(cashierBean);
            }
        }
    };

    /**
     * The setters only store the reference. Success listeners look the field up when a reply
     * arrives, while createErrorListener copies the value when the request is built. A callback
     * for signQuickPay or validateQuickPaySms must therefore be set before calling them, or errors
     * for that request are lost.
     */
    public void setCardCheckCallback(ResponseCallback<CashierBean> cardCheckCallback) {
        this.cardCheckCallback = cardCheckCallback;
    }

    public void setCardByBinCallback(ResponseCallback<CashierBean> cardByBinCallback) {
        this.cardByBinCallback = cardByBinCallback;
    }

    public void setSendSmsCallback(ResponseCallback<CashierBean> sendSmsCallback) {
        this.sendSmsCallback = sendSmsCallback;
    }

    public void setSignQuickPayCallback(ResponseCallback<CashierBean> signQuickPayCallback) {
        this.signQuickPayCallback = signQuickPayCallback;
    }

    public void setValidateSmsCallback(ResponseCallback<CashierBean> validateSmsCallback) {
        this.validateSmsCallback = validateSmsCallback;
    }

    public void setSendQuickPaySmsCallback(ResponseCallback<CashierBean> sendQuickPaySmsCallback) {
        this.sendQuickPaySmsCallback = sendQuickPaySmsCallback;
    }

    /**
     * 根据卡bin查询卡信息
     */
    public void queryCardByCardBin(Bundle bun) {
        if (PatchProxy.proxy(new Object[]{bun}, this, changeQuickRedirect, false, 29447, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Text fields fall back to an empty string when the key is missing. merchantOrderIds is
        // read with getStringArray and no default, so it is null when absent.
        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("cardNo", BundleUtil.getString(bun, "cardNo", ""));
        bodyParams.put("payOrderId", BundleUtil.getString(bun, "payOrderId", ""));
        bodyParams.put("orderType", BundleUtil.getString(bun, "orderType", ""));
        bodyParams.put("merchantOrderIds", bun.getStringArray("merchantOrderIds"));
        // The map is turned into JSON text, and that whole text is encrypted and sent as the
        // single form field "data".
        String post = JSON.toJSONString(bodyParams);
        Map<String, String> map = new HashMap<>();
        map.put("data", AesCipherUtil.encrypt(post));
        String url = new StringBuffer(baseUrl).append("card/quickPayGetCardByCardBin.do").toString();
        // The backup error listener is used, so cardByBinCallback hears only successes. A failure
        // is toasted and reported under this endpoint's URL.
        PayRequest request = new PayRequest(Request.Method.POST, url,
                map, cardByBinListener, createBackupErrorListener(baseUrl + "card/quickPayGetCardByCardBin.do"));
        RequestManager.getInstance().addRequest(request, this);
    }

    /**
     * 校验新卡的卡bin
     */
    public void checkNewCardBin(Bundle bun) {
        if (PatchProxy.proxy(new Object[]{bun}, this, changeQuickRedirect, false, 29448, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same envelope as queryCardByCardBin, plus the amount and an optional flag. realPayAmount
        // is read with a plain getString, so an absent key puts null into the map.
        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("payOrderId", BundleUtil.getString(bun, "payOrderId", ""));
        bodyParams.put("merchantOrderIds", bun.getStringArray("merchantOrderIds"));
        bodyParams.put("cardNo", BundleUtil.getString(bun, "cardNo", ""));
        bodyParams.put("realPayAmount", bun.getString("realPayAmount"));
        bodyParams.put("orderType", BundleUtil.getString(bun, "orderType", ""));
        // useCopper is added only when non-empty, so a missing key and an empty string both leave
        // it out.
        if (!TextUtils.isEmpty(bun.getString("useCopper"))) {
            bodyParams.put("useCopper", bun.getString("useCopper"));
        }
        String post = JSON.toJSONString(bodyParams);
        Map<String, String> map = new HashMap<>();
        map.put("data", AesCipherUtil.encrypt(post));
        // The reply goes through cardCheckListener and is parsed into CardBinCheck. Failures are
        // reported, not passed to cardCheckCallback.
        String url = new StringBuffer(baseUrl).append("card/quickPayCheckNewCardBin.do").toString();
        PayRequest request = new PayRequest(Request.Method.POST, url,
                map, cardCheckListener, createBackupErrorListener(baseUrl + "card/quickPayCheckNewCardBin.do"));
        RequestManager.getInstance().addRequest(request, this);
    }

    /**
     * Sends the SMS for a new-card payment. Its body carries order fields, the combined pay-mode
     * list and the full bank card details, and the reply goes to sendSmsCallback.
     */
    public void sendSms(Bundle bun) {
        if (PatchProxy.proxy(new Object[]{bun}, this, changeQuickRedirect, false, 29449, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The JSON is joined by hand. Every fragment is followed by "," except bankCardInfo, which
        // closes the object, so any new field must go before bankCardInfo and carry its own
        // trailing comma.
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        // These use plain getString, not BundleUtil with a default, so a missing key hands null to
        // ParamFormatter.
        builder.append(ParamFormatter.formatParam((Object) bun.getString("payOrderId"), "payOrderId")).append(",");
        builder.append(ParamFormatter.formatParam((Object) bun.getString("smsType"), "smsType")).append(",");
        builder.append(ParamFormatter.formatParam((Object) bun.getString("orderType"), "orderType")).append(",");
        builder.append(ParamFormatter.formatParam(bun.getStringArray("merchantOrderIds"), "merchantOrderIds")).append(",");
        builder.append(ParamFormatter.formatParam((Object) bun.getString("snbSignDeal"), "snbSignDeal")).append(",");

        // signScene and installmentNum are sent only when non-empty. Each keeps the trailing comma
        // so the following payMode fragment stays well separated.
        if (!TextUtils.isEmpty(bun.getString("signScene"))) {
            builder.append(ParamFormatter.formatParam((Object) bun.getString("signScene"), "signScene")).append(",");
        }

        if (!TextUtils.isEmpty(bun.getString("installmentNum"))) {
            builder.append(ParamFormatter.formatParam((Object) bun.getString("installmentNum"), "installmentNum")).append(",");
        }

        // Order in the list: sales-mode entries, then the chosen payModeBean, then coupons, then
        // other combined-pay entries. For example, one SalesModeBean and one coupon give
        // [salesJson, payModeJson, couponJson].
        ArrayList<Object> payModes = new ArrayList<>();
        appendSalesModeParams(bun, payModes);
        payModes.add(JSON.toJSON(bun.getParcelable("payModeBean")));
        appendCouponParams(bun, payModes);
        appendOtherCombPayParams(bun, payModes);
        // ArrayList.toString joins the entries with ", " inside brackets. The helpers add JSON
        // strings and JSON.toJSON yields a fastjson object whose text is JSON, so the result reads
        // like a JSON array, e.g. "[{...}, {...}]". It is passed as one String.
        builder.append(ParamFormatter.formatParam(payModes.toString(), "payMode")).append(",");
        // All nine card fields are always present, each defaulting to an empty string when its key
        // is missing.
        Map<String, Object> bankCardMap = new HashMap<>();
        bankCardMap.put("bankName", BundleUtil.getString(bun, "bankName", ""));
        bankCardMap.put("certNo", BundleUtil.getString(bun, "certNo", ""));
        bankCardMap.put("cardType", BundleUtil.getString(bun, "cardType", ""));
        bankCardMap.put("cvv", BundleUtil.getString(bun, "cvv", ""));
        bankCardMap.put("expYear", BundleUtil.getString(bun, "expYear", ""));
        bankCardMap.put("expMonth", BundleUtil.getString(bun, "expMonth", ""));
        bankCardMap.put("mobileNo", BundleUtil.getString(bun, "mobileNo", ""));
        bankCardMap.put("cardHolderName", BundleUtil.getString(bun, "cardHolderName", ""));
        bankCardMap.put("cardNo", BundleUtil.getString(bun, "cardNo", ""));
        builder.append(ParamFormatter.formatParam(bankCardMap, "bankCardInfo"));
        String post = builder.append("}").toString();
        Map<String, String> map = new HashMap<>();
        map.put("data", AesCipherUtil.encrypt(post));
        String url = new StringBuffer(baseUrl).append("sdkSendSms/sendSms.do?").toString();
        // The reply is parsed in sendSmsListener. Errors go to the reporting listener, so
        // sendSmsCallback is never called on failure.
        PayRequest request = new PayRequest(Request.Method.POST, url,
                map, sendSmsListener, createBackupErrorListener(baseUrl + "sdkSendSms/sendSms.do"));
        RequestManager.getInstance().addRequest(request, this);
    }

    /**
     * Submits the quick payment after the SMS step. It carries the SMS session, optional card
     * checks and signature fields, risk and certificate data, and the guide flags, and it reports
     * failures to signQuickPayCallback.
     */
    public void signQuickPay(Bundle bun) {
        if (PatchProxy.proxy(new Object[]{bun}, this, changeQuickRedirect, false, 29450, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // smsInfo is sent as a nested object. All four entries default to an empty string, so the
        // object always has the same four keys.
        Map<String, Object> smsInfo = new HashMap<>();
        smsInfo.put("smsType", BundleUtil.getString(bun, "smsType", ""));
        smsInfo.put("smsCode", BundleUtil.getString(bun, "smsCode", ""));
        smsInfo.put("smsSessionId", BundleUtil.getString(bun, "smsSessionId", ""));
        smsInfo.put("paySerialNum", BundleUtil.getString(bun, "paySerialNum", ""));

        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append(ParamFormatter.formatParam((Object) bun.getString("payOrderId"), "payOrderId")).append(",");
        builder.append(ParamFormatter.formatParam((Object) bun.getString("orderType"), "orderType")).append(",");
        builder.append(ParamFormatter.formatParam(smsInfo, "smsInfo")).append(",");
        builder.append(ParamFormatter.formatParam(bun.getStringArray("merchantOrderIds"), "merchantOrderIds")).append(",");

        // Each optional field is written only when its Bundle value is non-empty, and each ends
        // with a comma. The later riskInfo and platformType fragments are always written, so the
        // comma never reaches the closing brace.
        if (!TextUtils.isEmpty(bun.getString("installment"))) {
            builder.append(ParamFormatter.formatParam((Object) bun.getString("installment"), "installment")).append(",");
        }
        if (!TextUtils.isEmpty(bun.getString("cashierType"))) {
            builder.append(ParamFormatter.formatParam((Object) bun.getString("cashierType"), "cashierType")).append(",");
        }


        // The block is sent if either value is present, and the missing one goes as an empty
        // string. For example, cvv2 "123" with no expDate sends bankCardInfo {cvv2:"123",
        // expDate:""} plus checkCvv2OrExpDateGoPay true.
        if (!TextUtils.isEmpty(bun.getString("cvv2")) || !TextUtils.isEmpty(bun.getString("expDate"))) {
            Map<String, Object> cvv2ExpireDate = new HashMap<>();
            cvv2ExpireDate.put("cvv2", BundleUtil.getString(bun, "cvv2", ""));
            cvv2ExpireDate.put("expDate", BundleUtil.getString(bun, "expDate", ""));
            builder.append(ParamFormatter.formatParam(cvv2ExpireDate, "bankCardInfo")).append(",");
            builder.append(ParamFormatter.formatParam(Boolean.valueOf(true), "checkCvv2OrExpDateGoPay")).append(",");
        }

        // The signature-related fields are checked one by one, so any subset may be sent.
        if (!TextUtils.isEmpty(bun.getString("uuidStr"))) {
            builder.append(ParamFormatter.formatParam((Object) bun.getString("uuidStr"), "uuidStr")).append(",");
        }
        if (!TextUtils.isEmpty(bun.getString("signature"))) {
            builder.append(ParamFormatter.formatParam((Object) bun.getString("signature"), "signature")).append(",");
        }
        if (!TextUtils.isEmpty(bun.getString("signTime"))) {
            builder.append(ParamFormatter.formatParam((Object) bun.getString("signTime"), "signTime")).append(",");
        }
        if (!TextUtils.isEmpty(bun.getString("signScene"))) {
            builder.append(ParamFormatter.formatParam((Object) bun.getString("signScene"), "signScene")).append(",");
        }
        if (!TextUtils.isEmpty(bun.getString("signTypeFlag"))) {
            builder.append(ParamFormatter.formatParam((Object) bun.getString("signTypeFlag"), "signTypeFlag")).append(",");
        }

        //风险信息 START
        builder.append(ParamFormatter.formatParam(buildRiskParams(), "riskInfo")).append(",");
        //风险信息 END
        builder.append(ParamFormatter.formatParam((Object) "02", "platformType"));
        // From platformType on, fragments start with a comma instead of ending with one. That lets
        // the optional certSign and guide fragments be added or skipped freely. csiAntiFraudGoPay
        // and needCert read false when their keys are missing.
        builder.append(",").append(ParamFormatter.formatParam(Boolean.valueOf(bun.getBoolean("csiAntiFraudGoPay")), "csiAntiFraudGoPay"));
        //是否需要证书标识
        builder.append(",").append(ParamFormatter.formatParam(Boolean.valueOf(bun.getBoolean("needCert", false)), "needCert"));

        //添加证书签名信息
        boolean isNeedCert = bun.getBoolean("isNeedCert", false);
        // The Bundle key "isNeedCert" decides whether certSign is sent. It is separate from the
        // "needCert" flag written just above. sn, signData and signValue are read without
        // defaults.
        if (isNeedCert) {
            Map<String, Object> certSign = new HashMap<>();
            certSign.put("sn", bun.getString("sn"));
            certSign.put("signData", bun.getString("signData"));
            certSign.put("signValue", bun.getString("signValue"));

            // algSign is added only when CertManager reports SHA-256 support; otherwise the key is
            // left out of certSign.
            if (CertManager.getInstance().isSha256Supported()) {
                certSign.put("algSign", "SHA256withRSA");
            }

            builder.append(",").append(ParamFormatter.formatParam(certSign, "certSign"));
        }
        // 引导页信息
        appendGuideParams(builder);

        // appendGuideParams has written its comma-led fragments, so only the closing brace is
        // left.
        String post = builder.append("}").toString();
        Map<String, String> map = new HashMap<String, String>();
        map.put("data", AesCipherUtil.encrypt(post));
        // The error listener is built with the value signQuickPayCallback holds at this moment. A
        // callback set afterwards still gets success replies but not this request's errors.
        String url = new StringBuffer(baseUrl).append("pays/signQuickPays.do?").toString();
        PayRequest request = new PayRequest(Request.Method.POST, url,
                map, signQuickPayListener, createErrorListener(signQuickPayCallback));
        RequestManager.getInstance().addRequest(request, this);
    }

    /**
     * Checks an SMS code against an earlier session. It sends three fields, the last without a
     * trailing comma, and passes both the raw reply and any non-login error to
     * validateSmsCallback.
     */
    public void validateQuickPaySms(Bundle bun) {
        if (PatchProxy.proxy(new Object[]{bun}, this, changeQuickRedirect, false, 29451, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append(ParamFormatter.formatParam((Object) bun.getString("quickAuthId"), "quickAuthId")).append(",");
        builder.append(ParamFormatter.formatParam((Object) bun.getString("phoneCode"), "phoneCode")).append(",");
        builder.append(ParamFormatter.formatParam((Object) bun.getString("smsSessionId"), "smsSessionId"));
        String post = builder.append("}").toString();
        Map<String, String> map = new HashMap<String, String>();
        map.put("data", AesCipherUtil.encrypt(post));
        String url = new StringBuffer(baseUrl).append("validateSms/validateQuickPaySms.do?").toString();
        // As in signQuickPay, the callback is captured now for errors but looked up again on
        // success.
        PayRequest request = new PayRequest(Request.Method.POST, url,
                map, validateSmsListener, createErrorListener(validateSmsCallback));
        RequestManager.getInstance().addRequest(request, this);
    }

    /**
     * Builds the same payMode list and bank card block as sendSms, but without snbSignDeal,
     * signScene or installmentNum. Errors are reported rather than passed to
     * sendQuickPaySmsCallback.
     */
    public void sendQuickPaySms(Bundle bun) {
        if (PatchProxy.proxy(new Object[]{bun}, this, changeQuickRedirect, false, 29452, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append(ParamFormatter.formatParam((Object) bun.getString("payOrderId"), "payOrderId")).append(",");
        builder.append(ParamFormatter.formatParam((Object) bun.getString("smsType"), "smsType")).append(",");
        builder.append(ParamFormatter.formatParam((Object) bun.getString("orderType"), "orderType")).append(",");
        builder.append(ParamFormatter.formatParam(bun.getStringArray("merchantOrderIds"), "merchantOrderIds")).append(",");

        ArrayList<Object> payModes = new ArrayList<>();
        appendSalesModeParams(bun, payModes);
        payModes.add(JSON.toJSON(bun.getParcelable("payModeBean")));
        appendCouponParams(bun, payModes);
        appendOtherCombPayParams(bun, payModes);
        builder.append(ParamFormatter.formatParam(payModes.toString(), "payMode")).append(",");

        Map<String, Object> bankCardMap = new HashMap<>();
        bankCardMap.put("bankName", BundleUtil.getString(bun, "bankName", ""));
        bankCardMap.put("certNo", BundleUtil.getString(bun, "certNo", ""));
        bankCardMap.put("cardType", BundleUtil.getString(bun, "cardType", ""));
        bankCardMap.put("cvv", BundleUtil.getString(bun, "cvv", ""));
        bankCardMap.put("expYear", BundleUtil.getString(bun, "expYear", ""));
        bankCardMap.put("expMonth", BundleUtil.getString(bun, "expMonth", ""));
        bankCardMap.put("mobileNo", BundleUtil.getString(bun, "mobileNo", ""));
        bankCardMap.put("cardHolderName", BundleUtil.getString(bun, "cardHolderName", ""));
        bankCardMap.put("cardNo", BundleUtil.getString(bun, "cardNo", ""));
        builder.append(ParamFormatter.formatParam(bankCardMap, "bankCardInfo"));
        String post = builder.append("}").toString();
        Map<String, String> map = new HashMap<String, String>();
        map.put("data", AesCipherUtil.encrypt(post));
        String url = new StringBuffer(baseUrl).append("sdkSendSms/sendQuickPaySms.do?").toString();
        PayRequest request = new PayRequest(Request.Method.POST, url,
                map, sendQuickPaySmsListener, createBackupErrorListener(baseUrl + "sdkSendSms/sendQuickPaySms.do"));
        RequestManager.getInstance().addRequest(request, this);
    }

    /**<p>拼接引导页开关信息<br>
     */
    public void appendGuideParams(StringBuilder builder) {
        // Every fragment written here starts with a comma, so the builder must already hold at
        // least one field, and the caller adds the closing brace. singleClickPayLaterCount is
        // always written, from preferences, and is 0 when unset.
        if (PatchProxy.proxy(new Object[]{builder}, this, changeQuickRedirect, false, 29453, new Class[]{StringBuilder.class}, Void.TYPE).isSupported) {
            return;
        }
        //指纹支付
        if (PrefUtils.getBoolean(CashierApplication.getInstance(), "fingerPaySwitch",false)){
            // Each guide switch is read from preferences with a default of false. When it is on,
            // its field is sent as "1"; when off, the field is left out.
            builder.append(",").append(ParamFormatter.formatParam((Object) "1", "fingerprintGuide"));
        }
        //闪电付
        if (PrefUtils.getBoolean(CashierApplication.getInstance(), "flashingPaySwitch",false)){
            builder.append(",").append(ParamFormatter.formatParam((Object) "1", "jotpayGuide"));
        }
        //极速版
        if (PrefUtils.getBoolean(CashierApplication.getInstance(), "fastPaySwitch",false)){
            builder.append(",").append(ParamFormatter.formatParam((Object) "1", "singleclickpayGuide"));
        }
        //极速支付稍后支付次数
        builder.append(",").append(ParamFormatter.formatParam(Integer.valueOf(PrefUtils.getInt(CashierApplication.getInstance(), "fastPayNoAskCount",0)), "singleClickPayLaterCount"));
    }
    /**
     * <p>
     * 添加组合支付需要的参数</p>
     *
     * @param payModes 需要传的组合支付对象数组
     */
    private void appendSalesModeParams(Bundle bun, ArrayList<Object> payModes) {
        if (PatchProxy.proxy(new Object[]{bun, payModes}, this, changeQuickRedirect, false, 29454, new Class[]{Bundle.class, ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null list adds nothing. Each element is cast to SalesModeBean, so another type in the
        // list throws ClassCastException. payMoney comes from getOrderSaleAmount, and each entry
        // is added as a JSON string.
        if (bun.getParcelableArrayList("salesModeStamp") != null) {
            Iterator iterator = bun.getParcelableArrayList("salesModeStamp").iterator();

            while (iterator.hasNext()) {
                SalesModeBean salesModeBean = (SalesModeBean) iterator.next();
                Map<String, Object> nextObject = new HashMap<>();
                nextObject.put("payMoney", salesModeBean.getOrderSaleAmount());
                nextObject.put("payChannelCode", salesModeBean.getPayChannelCode());
                nextObject.put("payTypeCode", salesModeBean.getPayTypeCode());
                nextObject.put("providerCode", salesModeBean.getProviderCode());
                nextObject.put("rcsCode", salesModeBean.getRcsCode());
                nextObject.put("salesId", salesModeBean.getSalesId());
                nextObject.put("activityCode", salesModeBean.getActivityCode());
                payModes.add(JSON.toJSONString(nextObject));
            }
        }
    }

    /**
     * <p>
     * 添加组合支付需要的优惠券参数</p>
     *
     * @param payModes 需要传的组合支付对象数组
     */
    private void appendCouponParams(Bundle bun, ArrayList<Object> payModes) {
        if (PatchProxy.proxy(new Object[]{bun, payModes}, this, changeQuickRedirect, false, 29455, new Class[]{Bundle.class, ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        // Coupon entries use the balance as payMoney and also carry amount and couponNumber. They
        // have no activityCode or salesId.
        if (bun.getParcelableArrayList("selectedCoupons") != null) {
            ArrayList<VirtualTicketBean> couponList = bun.getParcelableArrayList("selectedCoupons");
            for (VirtualTicketBean couponListBean : couponList) {
                Map<String, Object> billsBalanceMap = new HashMap<>();
                billsBalanceMap.put("payMoney", couponListBean.getBalance());
                billsBalanceMap.put("payChannelCode", couponListBean.getPayChannelCode());
                billsBalanceMap.put("payTypeCode", couponListBean.getPayTypeCode());
                billsBalanceMap.put("providerCode", couponListBean.getProviderCode());
                billsBalanceMap.put("rcsCode", couponListBean.getRcsCode());
                billsBalanceMap.put("amount", couponListBean.getAmount());
                billsBalanceMap.put("couponNumber", couponListBean.getCouponNum());
                payModes.add(JSON.toJSONString(billsBalanceMap));
            }
        }
    }

    /**
     * <p>
     * 添加组合支付其他优惠</p>
     */
    private void appendOtherCombPayParams(Bundle bun, ArrayList<Object> payModes) {
        if (PatchProxy.proxy(new Object[]{bun, payModes}, this, changeQuickRedirect, false, 29456, new Class[]{Bundle.class, ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        // These entries use getAvailableAmount as payMoney and carry activityCode but no salesId
        // or coupon fields.
        if (bun.getParcelableArrayList("otherCombPayInfo") != null) {
            ArrayList<EppCombPayInfo> combPayInfos = bun.getParcelableArrayList("otherCombPayInfo");
            for (EppCombPayInfo info : combPayInfos) {
                Map<String, Object> otherDiscountsMap = new HashMap<>();
                otherDiscountsMap.put("payMoney", info.getAvailableAmount());
                otherDiscountsMap.put("payChannelCode", info.getPayChannelCode());
                otherDiscountsMap.put("payTypeCode", info.getPayTypeCode());
                otherDiscountsMap.put("providerCode", info.getProviderCode());
                otherDiscountsMap.put("rcsCode", info.getRcsCode());
                otherDiscountsMap.put("activityCode", info.getActivityCode());
                payModes.add(JSON.toJSONString(otherDiscountsMap));
            }
        }
    }

    private Response.ErrorListener createErrorListener(
            final ResponseCallback<CashierBean> callback) {
        // A patch may return a ready listener, in which case the one below is never built.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 29457, new Class[]{ResponseCallback.class}, Response.ErrorListener.class);
        if (result.isSupported) {
            return (Response.ErrorListener) result.result;
        }
        return new Response.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onErrorResponse(VolleyError volleyError) {
                if (PatchProxy.proxy(new Object[]{volleyError}, this, changeQuickRedirect, false, 29465, new Class[]{VolleyError.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The loading dialog is dismissed for every error, so the screen is not left
                // blocked whichever way the request failed.
                LogUtil2.debug("mErrorListener");
                LoadingDialogManager.getInstance().dismiss();
                if (volleyError instanceof NeedLogonError) {
                    LogUtil2.debug(TAG, new StringBuilder().append("NeedLogonError:").append(
                            volleyError.getMessage()).toString());
                } else {
                    ToastUtil.showMessage(NetErrorMessages.getErrorMessage(volleyError));
                }
                // A NeedLogonError is only logged: no toast and no callback, so the caller is not
                // told of it. Any other error reaches the callback as a new CashierBean holding
                // only the error, with no response data.
                if (callback != null && !(volleyError instanceof NeedLogonError)) {
                    CashierBean cashierBean = new CashierBean();
                    cashierBean.setError(volleyError);
                    callback.onResult(cashierBean);
                }
            }
        };
    }

    /**
     * This is used by the endpoints whose callbacks are never told of a failure. It dismisses the
     * loading dialog and toasts unless the error is a NeedLogonError. It then passes every error,
     * login errors included, to PayCommonUtils.reportRequestError with the given URL.
     */
    private Response.ErrorListener createBackupErrorListener(final String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 29458, new Class[]{String.class}, Response.ErrorListener.class);
        if (result.isSupported) {
            return (Response.ErrorListener) result.result;
        }
        return new Response.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onErrorResponse(VolleyError volleyError) {
                if (PatchProxy.proxy(new Object[]{volleyError}, this, changeQuickRedirect, false, 29466, new Class[]{VolleyError.class}, Void.TYPE).isSupported) {
                    return;
                }
                LoadingDialogManager.getInstance().dismiss();
                if (!(volleyError instanceof NeedLogonError)) {
                    ToastUtil.showMessage(NetErrorMessages.getErrorMessage(volleyError));
                }
                // The url is the string fixed when this listener was made, so each endpoint's
                // reports carry its own path.
                PayCommonUtils.reportRequestError(url, volleyError);
            }
        };
    }

    /** Cancels this one's requests still on the pay queue (its page is closing). */
    public void cancelRequests() {
        // Unlike the other methods, it has no PatchProxy check, so the redirect hook cannot
        // replace it.
        RequestQueueManager.getInstance().cancelAll(this);
    }
}
