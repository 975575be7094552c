/*
 * Sends the password-reset requests: fetching the recovery methods, validating a bank card,
 * setting a new payment password and resetting the simple password. Each request method puts its
 * parameters in a map, serializes it with fastjson, AES-encrypts the JSON into a single "data"
 * form field, and posts it to sdkServiceUrl plus a fixed path through RequestManager. Success
 * responses arrive on a matching Response.Listener field, which converts them and passes them to
 * the ResponseCallback set through the setters, while errors go to this object as the
 * AbstractErrorListener. Callbacks and merchantOrderIds are read when the response arrives or the
 * request is built, so they must be set before then.
 */
package com.mivaro.mobile.paysdk.kernel.password.reset;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.paysdk.kernel.config.EnvironmentConfig;
import com.mivaro.mobile.paysdk.kernel.password.model.FindPayPwdMethodBean;
import com.mivaro.mobile.paysdk.kernel.password.model.SpecialSecurityInfoBean;
import com.mivaro.mobile.paysdk.kernel.utils.AesCipherUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtil2;
import com.mivaro.mobile.paysdk.kernel.utils.net.AbstractErrorListener;
import com.mivaro.mobile.paysdk.kernel.utils.net.CashierRequest;
import com.mivaro.mobile.paysdk.kernel.utils.net.RequestManager;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResponseCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 密码重置请求
 */

public class PwdResetRequester extends AbstractErrorListener {
    /**
     * Read by the proxy checks in the request methods; each listener declares its own field of the
     * same name, which hides this one inside that listener.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each callback stays null until its setter runs; most listeners silently drop a response
     * whose callback is still null.
     */
    private ResponseCallback<FindPayPwdMethodBean> validateRuleCallback = null;//获取找回方式
    private ResponseCallback<FindPayPwdMethodBean> validateQuickCardCallback = null;//银行卡验证
    private ResponseCallback<FindPayPwdMethodBean> resetPwdCallback = null;//重置新密码
    private ResponseCallback<CashierBean> specialSecurityCallback = null;
    /**
     * Read when requestValidateRule or requestValidateQuickCard builds its body, so it must be set
     * before those calls to take effect.
     */
    private String[] merchantOrderIds = null;//merchantOrderId集合

    /**
     * Keeps the caller's array reference, so later changes to that array show up in requests built
     * afterwards.
     */
    public void setMerchantOrderIds(String[] merchantOrderIds) {
        this.merchantOrderIds = merchantOrderIds;
    }

    public void setValidateRuleCallback(ResponseCallback<FindPayPwdMethodBean> callback) {
        this.validateRuleCallback = callback;
    }

    public void setValidateQuickCardCallback(ResponseCallback<FindPayPwdMethodBean> callback) {
        this.validateQuickCardCallback = callback;
    }

    public void setResetPwdCallback(ResponseCallback<FindPayPwdMethodBean> callback) {
        this.resetPwdCallback = callback;
    }

    public void setSpecialSecurityCallback(ResponseCallback<CashierBean> callback) {
        this.specialSecurityCallback = callback;
    }

    /**
     * 获取找回支付密码方式
     *
     * @param payOrderId 支付订单号
     */
    public void requestValidateRule(String payOrderId) {
        // The reply arrives on validateRuleListener and is handed to validateRuleCallback.
        if (PatchProxy.proxy(new Object[]{payOrderId}, this, changeQuickRedirect, false, 25935, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base URL is read on each call, so a changed environment applies from the next
        // request on.
        String endPoint = EnvironmentConfig.getInstance().sdkServiceUrl;
        Map<String, Object> params = new HashMap<>();
        params.put("payOrderId", payOrderId);
        params.put("merchantOrderIds", merchantOrderIds);
        String data = JSON.toJSONString(params);

        Map<String, String> paramInfo = new HashMap<>();
        // The whole parameter map travels as one encrypted string under "data"; no parameter is
        // sent as a plain form field.
        paramInfo.put("data", AesCipherUtil.encrypt(data));

        // The path ends in "?" and the form map is passed separately; validateRuleListener gets
        // successes and this object gets errors.
        CashierRequest request = new CashierRequest(Request.Method.POST, endPoint + "sdkResetPwd/getValidateRule.do?"
                , paramInfo, validateRuleListener, this);
        RequestManager.getInstance().addRequest(request);
    }

    /**
     * 银行卡验证提交
     *
     * @param cardNo     卡号
     * @param payOrderId 支付订单号
     */
    public void requestValidateQuickCard(String cardNo, String payOrderId) {
        // Sends the card number with the order id and the stored merchantOrderIds; the reply goes
        // to validateQuickCardListener.
        if (PatchProxy.proxy(new Object[]{cardNo, payOrderId}, this, changeQuickRedirect, false, 25936, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        String endPoint = EnvironmentConfig.getInstance().sdkServiceUrl;
        Map<String, Object> params = new HashMap<>();
        params.put("cardNo", cardNo);
        params.put("payOrderId", payOrderId);
        params.put("merchantOrderIds", merchantOrderIds);
        String data = JSON.toJSONString(params);

        Map<String, String> paramInfo = new HashMap<>();
        paramInfo.put("data", AesCipherUtil.encrypt(data));

        CashierRequest request = new CashierRequest(Request.Method.POST, endPoint + "sdkResetPwd/validateQuickCard.do?"
                , paramInfo, validateQuickCardListener, this);
        RequestManager.getInstance().addRequest(request);
    }

    /**
     * 重置新的支付密码
     *
     * @param newPwd    新支付密码
     * @param modifyPwd 密码类型
     */
    public void requestResetPwd(String newPwd, String modifyPwd) {
        // Sends only passWord and pwdType, with no order ids; the reply goes to resetPwdListener.
        if (PatchProxy.proxy(new Object[]{newPwd, modifyPwd}, this, changeQuickRedirect, false, 25937, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        String endPoint = EnvironmentConfig.getInstance().sdkServiceUrl;
        Map<String, Object> params = new HashMap<>();
        params.put("passWord", newPwd);
        params.put("pwdType", modifyPwd);
        String data = JSON.toJSONString(params);

        Map<String, String> paramInfo = new HashMap<>();
        paramInfo.put("data", AesCipherUtil.encrypt(data));

        CashierRequest request = new CashierRequest(Request.Method.POST, endPoint + "sdkResetPwd/resetPwd.do?"
                , paramInfo, resetPwdListener, this);
        RequestManager.getInstance().addRequest(request);
    }

    /**
     * 重置简易支付密码，结果解析为SpecialSecurityInfoBean
     */
    public void requestSimPwdReset(String pwd) {
        // Sends only passWord; specialSecurityListener parses the reply into
        // SpecialSecurityInfoBean instead of wrapping it in FindPayPwdMethodBean.
        if (PatchProxy.proxy(new Object[]{pwd}, this, changeQuickRedirect, false, 25938, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        String endPoint = EnvironmentConfig.getInstance().sdkServiceUrl;
        Map<String, Object> params = new HashMap<>();
        params.put("passWord", pwd);
        String data = JSON.toJSONString(params);
        Map<String, String> paramInfo = new HashMap<>();
        paramInfo.put("data", AesCipherUtil.encrypt(data));

        CashierRequest request = new CashierRequest(Request.Method.POST, endPoint + "sdkResetPwd/comPwdUserResetSimPwd.do?"
                , paramInfo, specialSecurityListener, this);
        RequestManager.getInstance().addRequest(request);
    }

    /**
     * Three of the listeners share this shape: a null response or an unset callback is dropped,
     * otherwise the raw JSON from getOriginalJson is wrapped in a new FindPayPwdMethodBean and
     * handed to the callback.
     */
    private Response.Listener<CashierBean> validateRuleListener = new Response.Listener<CashierBean>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onResponse(CashierBean response) {
            handleValidateRuleResponse(response);
        }

        // The callback field is read when the response arrives, not when the request was sent, so
        // replacing it in between routes the result to the new callback.
        public void handleValidateRuleResponse(CashierBean response) {
            if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 25939, new Class[]{CashierBean.class}, Void.TYPE).isSupported && response != null &&
                    validateRuleCallback != null) {
                FindPayPwdMethodBean findPayPwdMethodBean = new FindPayPwdMethodBean(response.getOriginalJson());
                validateRuleCallback.onResult(findPayPwdMethodBean);
            }
        }

    };

    /**
     * Same shape as validateRuleListener, feeding validateQuickCardCallback.
     */
    private Response.Listener<CashierBean> validateQuickCardListener = new Response.Listener<CashierBean>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onResponse(CashierBean response) {
            handleValidateQuickCardResponse(response);
        }

        public void handleValidateQuickCardResponse(CashierBean response) {
            if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 25940, new Class[]{CashierBean.class}, Void.TYPE).isSupported && response != null &&
                    validateQuickCardCallback != null) {
                FindPayPwdMethodBean findPayPwdMethodBean = new FindPayPwdMethodBean(response.getOriginalJson());
                validateQuickCardCallback.onResult(findPayPwdMethodBean);
            }
        }

    };

    /**
     * Same shape as validateRuleListener, feeding resetPwdCallback.
     */
    private Response.Listener<CashierBean> resetPwdListener = new Response.Listener<CashierBean>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onResponse(CashierBean response) {
            handleResetPwdResponse(response);
        }

        public void handleResetPwdResponse(CashierBean response) {
            if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 25941, new Class[]{CashierBean.class}, Void.TYPE).isSupported && response != null &&
                    resetPwdCallback != null) {
                FindPayPwdMethodBean findPayPwdMethodBean = new FindPayPwdMethodBean(response.getOriginalJson());
                resetPwdCallback.onResult(findPayPwdMethodBean);
            }
        }

    };

    /**
     * Unlike the other listeners it reports failure by calling the callback with null instead of
     * staying silent, and on success passes the CashierBean itself.
     */
    private Response.Listener<CashierBean> specialSecurityListener = new Response.Listener<CashierBean>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onResponse(CashierBean response) {
            handleSpecialSecurityResponse(response);
        }

        public void handleSpecialSecurityResponse(CashierBean response) {
            if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 25942, new Class[]{CashierBean.class}, Void.TYPE).isSupported) {
                return;
            }
            // With no callback set, the response is dropped whatever it holds.
            if (specialSecurityCallback != null) {
                // Three failures give onResult(null): a null response, a response with no JSON
                // object, or an exception while parsing.
                if (response == null) {
                    specialSecurityCallback.onResult(null);
                } else if (response.getJsonObject() != null) {
                    LogUtil2.info("volley", "request　observer  :" + response.getJsonObject().toString());
                    try {
                        // Binds the JSON object to SpecialSecurityInfoBean by way of its string
                        // form, then stores the result as the response data before passing on the
                        // same CashierBean.
                        SpecialSecurityInfoBean specialSecurityInfoBean = JSON.parseObject(response.getJsonObject().toString(), SpecialSecurityInfoBean.class);
                        response.setResponseData(specialSecurityInfoBean);
                        // The callback runs inside the try, so if it throws, the catch below calls
                        // onResult a second time with null.
                        specialSecurityCallback.onResult(response);
                    } catch (Exception e) {
                        LogUtil2.info("volley", "error　observer  :" + e.getMessage());
                        specialSecurityCallback.onResult(null);
                    }
                } else {
                    specialSecurityCallback.onResult(null);
                }
            }
        }

    };

}
