/*
 * Sends the two SMS steps of password reset: asking the server to send a verification SMS, and
 * submitting the certificate number with the SMS code. Parameters go into a map, are serialized
 * with fastjson, AES-encrypted into one "data" form field and posted to sdkServiceUrl plus a fixed
 * path through RequestManager. Each reply is wrapped in a FindPayPwdMethodBean by its listener and
 * handed to the callback set through the matching setter, while errors come back to this object as
 * the AbstractErrorListener.
 */
package com.mivaro.mobile.paysdk.kernel.password.reset;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.paysdk.kernel.config.EnvironmentConfig;
import com.mivaro.mobile.paysdk.kernel.password.model.FindPayPwdMethodBean;
import com.mivaro.mobile.paysdk.kernel.utils.AesCipherUtil;
import com.mivaro.mobile.paysdk.kernel.utils.net.AbstractErrorListener;
import com.mivaro.mobile.paysdk.kernel.utils.net.CashierRequest;
import com.mivaro.mobile.paysdk.kernel.utils.net.RequestManager;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResponseCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 短信认证
 */

public class SmsVerifyRequester extends AbstractErrorListener {
    /**
     * Read by the proxy checks in the request methods; each listener's own field of the same name
     * hides it inside that listener.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both callbacks are null until set, and a listener drops the reply while its callback is
     * still null.
     */
    private ResponseCallback<FindPayPwdMethodBean> sendValidateSmsCallback = null;//发送验证码短信
    private ResponseCallback<FindPayPwdMethodBean> validateCertCallback = null;//证件与短信验证提交

    public void setSendValidateSmsCallback(ResponseCallback<FindPayPwdMethodBean> callback) {
        this.sendValidateSmsCallback = callback;
    }

    public void setValidateCertCallback(ResponseCallback<FindPayPwdMethodBean> callback) {
        this.validateCertCallback = callback;
    }

    /**
     * 发送验证码短信
     */
    public void requestSendValidateSms() {
        // The parameter map is empty, so the encrypted payload is the serialized empty object
        // "{}"; the reply goes to sendValidateSmsListener.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25943, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String endPoint = EnvironmentConfig.getInstance().sdkServiceUrl;
        Map<String, Object> params = new HashMap<>();
        String data = JSON.toJSONString(params);
        Map<String, String> paramInfo = new HashMap<>();
        paramInfo.put("data", AesCipherUtil.encrypt(data));

        CashierRequest request = new CashierRequest(Request.Method.POST, endPoint + "sdkResetPwd/sendValidateSMS.do?"
                , paramInfo, sendValidateSmsListener, this);
        RequestManager.getInstance().addRequest(request);
    }

    /**
     * 证件与短信验证提交
     *
     * @param cardNo           卡号
     * @param payOrderId       支付订单号
     * @param id18             用户输入证件号码
     * @param smsCode          短信验证码
     * @param merchantOrderIds merchantOrderId集合
     */
    public void requestValidateCertAndSms(String cardNo, String payOrderId, String id18, String smsCode, String[] merchantOrderIds) {
        // merchantOrderIds is passed in on each call rather than held in a field, and id18 is sent
        // under the key "certNo".
        if (PatchProxy.proxy(new Object[]{cardNo, payOrderId, id18, smsCode, merchantOrderIds}, this, changeQuickRedirect, false, 25944, new Class[]{String.class, String.class, String.class, String.class, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        String endPoint = EnvironmentConfig.getInstance().sdkServiceUrl;
        Map<String, Object> params = new HashMap<>();
        params.put("cardNo", cardNo);
        params.put("payOrderId", payOrderId);
        params.put("certNo", id18);
        params.put("smsCode", smsCode);
        params.put("merchantOrderIds", merchantOrderIds);
        String data = JSON.toJSONString(params);
        Map<String, String> paramInfo = new HashMap<>();
        paramInfo.put("data", AesCipherUtil.encrypt(data));

        // validateCertListener gets successes and this object gets errors, as with the SMS send
        // request.
        CashierRequest request = new CashierRequest(Request.Method.POST, endPoint + "sdkResetPwd/validateCertNoAndSMS.do?"
                , paramInfo, validateCertListener, this);
        RequestManager.getInstance().addRequest(request);
    }

    /**
     * A null response or an unset callback is dropped; otherwise the raw JSON from getOriginalJson
     * is wrapped in a new FindPayPwdMethodBean.
     */
    private Response.Listener<CashierBean> sendValidateSmsListener = new Response.Listener<CashierBean>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onResponse(CashierBean response) {
            handleSendValidateSmsResponse(response);
        }

        public void handleSendValidateSmsResponse(CashierBean response) {
            // The callback field is read when the reply arrives, so setting it after the request
            // was sent still takes effect.
            if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 25945, new Class[]{CashierBean.class}, Void.TYPE).isSupported && response != null &&
                    sendValidateSmsCallback != null) {
                FindPayPwdMethodBean findPayPwdMethodBean = new FindPayPwdMethodBean(response.getOriginalJson());
                sendValidateSmsCallback.onResult(findPayPwdMethodBean);
            }
        }

    };

    /**
     * Same shape as sendValidateSmsListener, feeding validateCertCallback.
     */
    private Response.Listener<CashierBean> validateCertListener = new Response.Listener<CashierBean>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onResponse(CashierBean response) {
            handleValidateCertResponse(response);
        }

        public void handleValidateCertResponse(CashierBean response) {
            if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 25946, new Class[]{CashierBean.class}, Void.TYPE).isSupported && response != null &&
                    validateCertCallback != null) {
                FindPayPwdMethodBean findPayPwdMethodBean = new FindPayPwdMethodBean(response.getOriginalJson());
                validateCertCallback.onResult(findPayPwdMethodBean);
            }
        }

    };
}
