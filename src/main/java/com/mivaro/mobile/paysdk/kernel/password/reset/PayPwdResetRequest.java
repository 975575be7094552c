/*
 * Sends the encrypted server calls of the payment-password reset flow and hands each reply to the
 * callback registered for it. Each request method puts its fields in a map, serializes it to JSON
 * with fastjson and encrypts that text with AesCipherUtil. It sends the result as the lone "data"
 * parameter of a POST JsonResponseRequest on the default queue, with this object as the error
 * listener. Replies come back through four private Volley listeners, which read the matching
 * callback field only when the reply arrives, so a setter must run before then. The merchant order
 * ids are shared state read by requestValidateRule and validateQuickCard.
 */
package com.mivaro.mobile.paysdk.kernel.password.reset;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.mobile.paysdk.kernel.password.model.FindPayPwdMethodBean;
import com.mivaro.mobile.paysdk.kernel.password.model.SpecialSecurityInfoBean;
import com.mivaro.mobile.paysdk.kernel.config.ServerUrlConfig;
import com.mivaro.mobile.paysdk.kernel.utils.AesCipherUtil;
import com.mivaro.mobile.paysdk.kernel.utils.KernelLog;
import com.mivaro.mobile.paysdk.kernel.utils.net.JsonResponseRequest;
import com.mivaro.mobile.paysdk.kernel.utils.net.LogonAwareErrorListener;
import com.mivaro.mobile.paysdk.kernel.utils.net.RequestQueueManager;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResultCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.NetResponse;

import java.util.HashMap;
import java.util.Map;

public class PayPwdResetRequest extends LogonAwareErrorListener {

    private ResultCallback<FindPayPwdMethodBean> validateRuleListener = null;
    private ResultCallback<FindPayPwdMethodBean> quickCardListener = null;
    private ResultCallback<FindPayPwdMethodBean> resetPwdListener = null;
    private ResultCallback<NetResponse> securityInfoListener = null;
    /**
     * Only requestValidateRule and validateQuickCard read this. If it is never set it stays null,
     * and fastjson leaves null map values out of the payload by default.
     */
    private String[] merchantOrderIds = null;


    public void setMerchantOrderIds(String[] merchantOrderIds) {
        this.merchantOrderIds = merchantOrderIds;
    }

    public void setValidateRuleListener(ResultCallback<FindPayPwdMethodBean> listener) {
        this.validateRuleListener = listener;
    }

    public void setQuickCardListener(ResultCallback<FindPayPwdMethodBean> listener) {
        this.quickCardListener = listener;
    }

    public void setResetPwdListener(ResultCallback<FindPayPwdMethodBean> listener) {
        this.resetPwdListener = listener;
    }

    public void setSecurityInfoListener(ResultCallback<NetResponse> listener) {
        this.securityInfoListener = listener;
    }

    /**
     * Wraps the reply body in a FindPayPwdMethodBean for validateRuleListener. A null reply or an
     * unset callback means no call at all, so the caller is never told.
     */
    private Response.Listener<NetResponse> validateRuleResponse = new Response.Listener<NetResponse>() {
        @Override
        public void onResponse(NetResponse response) {
            if (response != null && validateRuleListener != null) {
                FindPayPwdMethodBean result = new FindPayPwdMethodBean(response.getBody());
                validateRuleListener.onResult(result);
            }
        }
    };

    private Response.Listener<NetResponse> quickCardResponse = new Response.Listener<NetResponse>() {
        @Override
        public void onResponse(NetResponse response) {
            if (response != null && quickCardListener != null) {
                FindPayPwdMethodBean result = new FindPayPwdMethodBean(response.getBody());
                quickCardListener.onResult(result);
            }
        }
    };

    private Response.Listener<NetResponse> resetPwdResponse = new Response.Listener<NetResponse>() {
        @Override
        public void onResponse(NetResponse response) {
            if (response != null && resetPwdListener != null) {
                FindPayPwdMethodBean result = new FindPayPwdMethodBean(response.getBody());
                resetPwdListener.onResult(result);
            }
        }
    };

    /**
     * Unlike the other three listeners, this one still answers on failure: a null reply or a parse
     * failure gives onResult(null). On success it passes the NetResponse itself, not a
     * FindPayPwdMethodBean.
     */
    private Response.Listener<NetResponse> simPwdResponse = new Response.Listener<NetResponse>() {
        @Override
        public void onResponse(NetResponse response) {
            // With no callback the reply is dropped before any logging or parsing.
            if (securityInfoListener == null) {
                return;
            }
            if (response == null) {
                securityInfoListener.onResult(null);
                return;
            }

            // A response with no data gives onResult(null).
            if (response.getData() == null) {
                securityInfoListener.onResult(null);
                return;
            } else {
                // 打印 请求 的 观察者
                KernelLog.logInfo("volley", "request　observer  :" + response.getData().toString());

            }
            try {
                // The data is turned back into text with toString before parsing, so its string
                // form must be JSON that fastjson can map onto SpecialSecurityInfoBean; any
                // exception goes to the catch below.
                SpecialSecurityInfoBean bean = JSON.parseObject(response.getData().toString(), SpecialSecurityInfoBean.class);
                // Attaching the bean to the reply lets the caller get the parsed info and the raw
                // response from one object.
                response.setSecurityInfo(bean);
                securityInfoListener.onResult(response);
            } catch (Exception e) {
                // 打印 错误
                KernelLog.logInfo("volley", "error　observer  :" + e.getMessage());
                securityInfoListener.onResult(null);
            }

        }
    };

    /**
     * First step of the retrieval flow: asks the server which checks this order allows. It sends
     * payOrderId with the shared merchant order ids, and the reply goes to validateRuleListener.
     */
    public void requestValidateRule(String payOrderId) {
        String url = ServerUrlConfig.getInstance().sdkServiceUrl + "sdkResetPwd/getValidateRule.do?";
        Map<String, Object> data = new HashMap<>();
        data.put("payOrderId", payOrderId);
        data.put("merchantOrderIds", merchantOrderIds);
        String jsonData = JSON.toJSONString(data);
        Map<String, String> encryptMap = new HashMap<>();
        // Only the encrypted text is sent; the plain JSON is never a request parameter.
        encryptMap.put("data", AesCipherUtil.encrypt(jsonData));
        JsonResponseRequest request = new JsonResponseRequest(Request.Method.POST, url, encryptMap, validateRuleResponse, this);
        RequestQueueManager.getInstance().addDefault(request);
    }

    /**
     * Checks a card number against the order, and the reply goes to quickCardListener. Merchant
     * order ids are read at call time, so set them first.
     */
    public void validateQuickCard(String cardNo, String payOrderId) {
        String url = ServerUrlConfig.getInstance().sdkServiceUrl + "sdkResetPwd/validateQuickCard.do?";
        Map<String, Object> data = new HashMap<>();
        data.put("cardNo", cardNo);
        data.put("payOrderId", payOrderId);
        data.put("merchantOrderIds", merchantOrderIds);
        String jsonData = JSON.toJSONString(data);
        Map<String, String> encryptMap = new HashMap<>();
        encryptMap.put("data", AesCipherUtil.encrypt(jsonData));
        JsonResponseRequest request = new JsonResponseRequest(Request.Method.POST, url, encryptMap, quickCardResponse, this);
        RequestQueueManager.getInstance().addDefault(request);
    }

    /**
     * Sends the password string as given, with its type flag, inside the encrypted payload. Unlike
     * the validation calls it carries no order or merchant ids. The reply goes to
     * resetPwdListener.
     */
    public void resetPwd(String encryptpayPwd, String payPwdFlag) {
        String url = ServerUrlConfig.getInstance().sdkServiceUrl + "sdkResetPwd/resetPwd.do?";
        Map<String, Object> data = new HashMap<>();
        data.put("passWord", encryptpayPwd);
        data.put("pwdType", payPwdFlag);
        String jsonData = JSON.toJSONString(data);
        Map<String, String> encryptMap = new HashMap<>();
        encryptMap.put("data", AesCipherUtil.encrypt(jsonData));
        JsonResponseRequest request = new JsonResponseRequest(Request.Method.POST, url, encryptMap, resetPwdResponse, this);
        RequestQueueManager.getInstance().addDefault(request);
    }

    //重置支付短密码
    public void resetSimplePwd(String encryptpayPwd) {
        // The reply goes through simPwdResponse, so the caller must register securityInfoListener,
        // not resetPwdListener, and gets back a NetResponse.
        String url = ServerUrlConfig.getInstance().sdkServiceUrl + "sdkResetPwd/comPwdUserResetSimPwd.do?";
        Map<String, Object> data = new HashMap<>();
        data.put("passWord", encryptpayPwd);
        String jsonData = JSON.toJSONString(data);
        Map<String, String> encryptMap = new HashMap<>();
        encryptMap.put("data", AesCipherUtil.encrypt(jsonData));
        JsonResponseRequest request = new JsonResponseRequest(Request.Method.POST, url, encryptMap, simPwdResponse, this);
        RequestQueueManager.getInstance().addDefault(request);
    }
}
