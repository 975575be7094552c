/*
 * Builds parameter strings for the certificate-based payment endpoints, encrypts each one with
 * AesCipherUtil and posts it as a single "data" field to a path under baseUrl through
 * RequestManager. The first sendRequest overload is the entry point: it picks one private builder
 * by protocolTag, and each builder gathers its fields from the caller's Bundle into a
 * brace-wrapped, comma-joined string of ParamFormatter fragments. The installment payment builder
 * also assembles a "payMode" list from coupons, sales modes, other combined payments and a
 * discount entry, and attaches a "certSign" map with the signature data. Failures go to a shared
 * error listener that closes the loading dialog and shows a toast, except for NeedLogonError. The
 * methods that open with a PatchProxy.proxy check skip their own body when a hot patch reports it
 * handles the call.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.request;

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
import com.mivaro.mobile.paysdk.kernel.utils.LogUtil;
import com.mivaro.mobile.paysdk.kernel.utils.ParamFormatter;
import com.mivaro.mobile.paysdk.kernel.utils.AesCipherUtil;
import com.mivaro.mobile.paysdk.kernel.utils.net.NeedLogonError;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetErrorMessages;
import com.mivaro.mobile.paysdk.kernel.utils.net.RequestManager;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResponseCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayDisCount;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.SalesModeBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.salse.CoupondsSalse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket.EppCombPayInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket.VirtualTicketBean;
import com.mivaro.mobile.paysdk.pay.common.net.PayRequest;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialogManager;
import com.mivaro.mobile.paysdk.pay.config.PayUrlConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Description:  证书认证支付接口相关
 */

public class CertPaymentRequest<T> extends BaseCashierRequest<T> {
    /**
     * Robust patch hook for this class; the PatchProxy.proxy calls here pass it, and when the
     * proxy result reports isSupported the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Being static final, this is read from PayUrlConfig once, when the class is initialized, so
     * later changes to that config are not seen here; every endpoint path is appended to it
     * directly, so it is expected to end in a separator.
     */
    private static final String baseUrl = PayUrlConfig.getInstance2().payBaseUrl;

    /**
     * Routes a request to its builder by protocolTag: 1011 check, 1012 apply, 1013 activate, 1014
     * installment payment, 1015 phone code, 1033 personal-loan payment. Any other tag falls
     * through the switch, so nothing is sent and the callback is never reached.
     */
    @Override
    public void sendRequest(Bundle params,
                            int protocolTag,
                            ResponseCallback<CashierBean> callBack,
                            Class<T> clazz) {
        // The int tag is boxed so it fits the Object[] the patch proxy takes; Integer.TYPE in the
        // class array records the primitive parameter type.
        if (PatchProxy.proxy(new Object[]{params, new Integer(protocolTag), callBack, clazz}, this, changeQuickRedirect, false, 27691, new Class[]{Bundle.class, Integer.TYPE, ResponseCallback.class, Class.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (protocolTag) {
            case 1011:
                checkCert(params, callBack, clazz);
                break;
            case 1012:
                applyCert(params, callBack, clazz);
                break;
            case 1013:
                activeCert(params, callBack, clazz);
                break;
            case 1014:
                installCertPays(params, callBack, clazz);
                break;
            case 1015:
                sendPhoneCode(params, callBack, clazz);
                break;
            case 1033:
                installPersonalLoanCertPays(params, callBack, clazz);
                break;
        }
    }

    @Override
    public void sendRequest(Bundle params,
                            int protocolTag,
                            ResponseCallback<CashierBean> callBackCea,
                            Response.ErrorListener errorListener,
                            Class<T> clazz) {
    }

    @Override
    public String getRequestUrl(Bundle params,
                                int protocolTag,
                                ResponseCallback<CashierBean> callBackCea,
                                Response.ErrorListener errorListener,
                                Class<T> clazz) {
        return null;
    }

    /**
     * Certificate check request: sends the Bundle's idNo and payOrderId with a constant
     * cashierScene, and uses the same encrypt-and-post steps as the other builders.
     */
    private void checkCert(Bundle params, ResponseCallback<CashierBean> callBack, Class<T> clazz) {
        if (PatchProxy.proxy(new Object[]{params, callBack, clazz}, this, changeQuickRedirect, false, 27692, new Class[]{Bundle.class, ResponseCallback.class, Class.class}, Void.TYPE).isSupported) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        // Bundle.getString returns null for a missing key, so an absent idNo or payOrderId reaches
        // ParamFormatter as null rather than failing here.
        sb.append('{').append(ParamFormatter.format((Object) params.getString("idNo"), "idNo"))
                .append(',').append(ParamFormatter.format((Object) "2", "cashierScene"))
                .append(',').append(ParamFormatter.format((Object) params.getString("payOrderId"), "payOrderId"));
        // The closing brace must be appended only after the last field, since each later field is
        // added with a leading comma.
        sb.append('}');
        LogUtil.debug("mira", "payment request param:" + sb.toString());
        final String paramStr = sb.toString();
        Map<String, Object> postParams = new HashMap<>();
        PayRequest request = null;
        try {
            // The whole parameter string is encrypted as one value and becomes the only POST
            // field, "data"; the endpoint never receives the plain fields.
            String result = AesCipherUtil.encrypt(paramStr);
            postParams.put("data", result);
            request = new PayRequest(Request.Method.POST, baseUrl + "user/certCheck.do?", postParams, createLoanErrorListener(callBack, clazz), createErrorListener(callBack));
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
        }
        // The request is queued on the shared RequestManager with this object passed alongside it.
        RequestManager.getInstance().add(request, this);
    }

    /**
     * Certificate apply request: combines the SMS session id, payOrderId, the calling app's name
     * and package, and the same constant cashierScene used by checkCert.
     */
    private void applyCert(Bundle params, ResponseCallback<CashierBean> callBack, Class<T> clazz) {
        if (PatchProxy.proxy(new Object[]{params, callBack, clazz}, this, changeQuickRedirect, false, 27693, new Class[]{Bundle.class, ResponseCallback.class, Class.class}, Void.TYPE).isSupported) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append('{').append(ParamFormatter.format((Object) params.getString("certSmsSessionId"), "certSmsSessionId"))
                .append(',').append(ParamFormatter.format((Object) "2", "cashierScene"))
                .append(',').append(ParamFormatter.format((Object) params.getString("payOrderId"), "payOrderId"))
                .append(',').append(ParamFormatter.format((Object) params.getString("appName"), "appName"))
                .append(',').append(ParamFormatter.format((Object) params.getString("appPackage"), "appPackage"));
        sb.append('}');
        LogUtil.debug("mira", "payment request param:" + sb.toString());
        final String paramStr = sb.toString();
        Map<String, Object> postParams = new HashMap<>();
        PayRequest request = null;
        try {
            String result = AesCipherUtil.encrypt(paramStr);
            postParams.put("data", result);
            // Same listener pair as every builder here: createLoanErrorListener built from the
            // callback and target class, plus the shared createErrorListener.
            request = new PayRequest(Request.Method.POST, baseUrl + "user/applyCert.do?", postParams, createLoanErrorListener(callBack, clazz), createErrorListener(callBack));
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
        }
        RequestManager.getInstance().add(request, this);
    }

    /**
     * Certificate activation request: sends the certificate request id, serial number, payOrderId
     * and the pkcs10 string exactly as found in the Bundle, under the key spellings the endpoint
     * expects.
     */
    private void activeCert(Bundle params, ResponseCallback<CashierBean> callBack, Class<T> clazz) {
        if (PatchProxy.proxy(new Object[]{params, callBack, clazz}, this, changeQuickRedirect, false, 27694, new Class[]{Bundle.class, ResponseCallback.class, Class.class}, Void.TYPE).isSupported) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append('{').append(ParamFormatter.format((Object) params.getString("cerReqId"), "cerReqId"))
                .append(',').append(ParamFormatter.format((Object) params.getString("cerSeirlNumber"), "cerSeirlNumber"))
                .append(',').append(ParamFormatter.format((Object) params.getString("payOrderId"), "payOrderId"))
                .append(',').append(ParamFormatter.format((Object) params.getString("pkcs10"), "pkcs10"));
        sb.append('}');
        LogUtil.debug("mira", "payment request param:" + sb.toString());
        final String paramStr = sb.toString();
        Map<String, Object> postParams = new HashMap<>();
        PayRequest request = null;
        try {
            String result = AesCipherUtil.encrypt(paramStr);
            postParams.put("data", result);
            request = new PayRequest(Request.Method.POST, baseUrl + "user/activeCert.do?", postParams, createLoanErrorListener(callBack, clazz), createErrorListener(callBack));
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
        }
        RequestManager.getInstance().add(request, this);
    }

    /**
     * Installment payment with certificate signing. Fixed fields come first, then optional
     * payModeKey and merchantOrderIds, then the payMode list, and last the certSign map, so the
     * string is closed only after all of these have been appended.
     */
    private void installCertPays(Bundle params, ResponseCallback<CashierBean> callBack, Class<T> clazz) {
        if (PatchProxy.proxy(new Object[]{params, callBack, clazz}, this, changeQuickRedirect, false, 27695, new Class[]{Bundle.class, ResponseCallback.class, Class.class}, Void.TYPE).isSupported) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append('{').append(ParamFormatter.format((Object) params.getString("payOrderId"), "payOrderId"))
                .append(',').append(ParamFormatter.format((Object) params.getString("orderType"), "orderType"))
                .append(',').append(ParamFormatter.format((Object) params.getString("installment"), "installment"))
                .append(',').append(ParamFormatter.format((Object) params.getString("simplePass"), "simplePass"))
                .append(',').append(ParamFormatter.format((Object) params.getString("payPwd"), "payPwd"))
                .append(',').append(ParamFormatter.format((Object) params.getString("uuidStr"), "uuidStr"))
                .append(',').append(ParamFormatter.format((Object) params.getString("signature"), "signature"))
                .append(',').append(ParamFormatter.format((Object) params.getString("signTime"), "signTime"))
                .append(',').append(ParamFormatter.format((Object) "", "rate"));

        // payModeKey is read from the parcelable cashierBean, not from a plain Bundle string; it
        // is left out entirely when the bean is missing or its key is null or empty.
        CashierResponseInfoBean cashierBean = params.getParcelable("cashierBean");
        if (cashierBean != null && !TextUtils.isEmpty(cashierBean.getPayModeKey())) {
            sb.append(',').append(ParamFormatter.format((Object) cashierBean.getPayModeKey(), "payModeKey"));
        }

        // The merchantOrderIds field is added only when the Bundle holds a string array under that
        // key; otherwise the key is absent from the request.
        if (params.getStringArray("merchantOrderIds") != null) {
            sb.append(',').append(ParamFormatter.format(params.getStringArray("merchantOrderIds"), "merchantOrderIds"));
        }

        // Entries are collected in a fixed order: selected coupons, then sales modes, then other
        // combined payments, then the discount entry. Each helper appends JSON strings, so the
        // list holds strings, not maps.
        ArrayList<Object> payModeObjects = new ArrayList<>();
        addSelectedCoupons(params, payModeObjects);
        addSalesModes(params, payModeObjects);
        addOtherCombPays(params, payModeObjects);
        // Bundle.getLong returns 0 for a missing key, so the discount entry is added only when
        // payMoney is present and nonzero.
        if (params.getLong("payMoney") != 0) {
            addPayDiscount(params, payModeObjects);
        }
        // ArrayList.toString joins the elements with ", " inside square brackets; for example, one
        // coupon string A and one discount string B give "[A, B]", and an empty list gives "[]".
        sb.append(',').append(ParamFormatter.format(payModeObjects.toString(), "payMode"));

        // Signature block sent as "certSign": certificate sn, signed data and signature value,
        // plus cerReqId; values missing from the Bundle are stored as null.
        Map<String, Object> signMap = new HashMap<>();
        signMap.put("sn", params.getString("sn"));
        signMap.put("signData", params.getString("signData"));
        signMap.put("signValue", params.getString("signValue"));
        // algSign is added only when CertManager reports SHA-256 support; otherwise the key is
        // absent from the map, not sent with an empty value.
        if (CertManager.getInstance().isSha256Supported()) {
            signMap.put("algSign", "SHA256withRSA");
        }
        signMap.put("cerReqId", params.getString("cerReqId"));
        sb.append(',').append(ParamFormatter.format(signMap, "certSign"));
        sb.append('}');
        // the parameters carry the pay password, so they are not logged
        LogUtil.debug("mira", "payment request param prepared");
        final String paramStr = sb.toString();
        Map<String, Object> postParams = new HashMap<>();
        PayRequest request = null;
        try {
            String result = AesCipherUtil.encrypt(paramStr);
            postParams.put("data", result);
            request = new PayRequest(Request.Method.POST, baseUrl + "pays/installCertPays.do?", postParams, createLoanErrorListener(callBack, clazz), createErrorListener(callBack));
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
        }
        RequestManager.getInstance().add(request, this);
    }

    /**
     * Personal-loan certificate payment: unlike installCertPays it sends no payMode list,
     * installment or password fields, and takes payModeKey straight from a Bundle string. It ends
     * with the same certSign map and its optional algSign.
     */
    private void installPersonalLoanCertPays(Bundle params, ResponseCallback<CashierBean> callBack, Class<T> clazz) {
        if (PatchProxy.proxy(new Object[]{params, callBack, clazz}, this, changeQuickRedirect, false, 27696, new Class[]{Bundle.class, ResponseCallback.class, Class.class}, Void.TYPE).isSupported) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append('{').append(ParamFormatter.format((Object) params.getString("payOrderId"), "payOrderId"))
                .append(',').append(ParamFormatter.format((Object) params.getString("payModeKey"), "payModeKey"))
                .append(',').append(ParamFormatter.format((Object) params.getString("uuidStr"), "uuidStr"))
                .append(',').append(ParamFormatter.format((Object) params.getString("signature"), "signature"))
                .append(',').append(ParamFormatter.format((Object) params.getString("signTime"), "signTime"));

        Map<String, Object> signMap = new HashMap<>();
        signMap.put("sn", params.getString("sn"));
        signMap.put("signData", params.getString("signData"));
        signMap.put("signValue", params.getString("signValue"));
        if (CertManager.getInstance().isSha256Supported()) {
            signMap.put("algSign", "SHA256withRSA");
        }
        signMap.put("cerReqId", params.getString("cerReqId"));
        sb.append(',').append(ParamFormatter.format(signMap, "certSign"));
        sb.append('}');
        LogUtil.debug("mira", "payment request param:" + sb.toString());
        final String paramStr = sb.toString();
        Map<String, Object> postParams = new HashMap<>();
        PayRequest request = null;
        try {
            String result = AesCipherUtil.encrypt(paramStr);
            postParams.put("data", result);
            // Posts to the personalLoan path rather than the pays path used by installCertPays.
            request = new PayRequest(Request.Method.POST, baseUrl + "personalLoan/installCertPays.do?", postParams, createLoanErrorListener(callBack, clazz), createErrorListener(callBack));
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
        }
        RequestManager.getInstance().add(request, this);
    }

    /**
     * Phone code request: reads nothing from params; the body is a single constant MId field,
     * encrypted and posted like the others.
     */
    private void sendPhoneCode(Bundle params, ResponseCallback<CashierBean> callBack, Class<T> clazz) {
        if (PatchProxy.proxy(new Object[]{params, callBack, clazz}, this, changeQuickRedirect, false, 27697, new Class[]{Bundle.class, ResponseCallback.class, Class.class}, Void.TYPE).isSupported) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append('{').append(ParamFormatter.format((Object) "SDKSERVICE-M-005", "MId"));
        sb.append('}');
        LogUtil.debug("mira", "payment request param:" + sb.toString());
        final String paramStr = sb.toString();
        Map<String, Object> postParams = new HashMap<>();
        PayRequest request = null;
        try {
            String result = AesCipherUtil.encrypt(paramStr);
            postParams.put("data", result);
            request = new PayRequest(Request.Method.POST, baseUrl + "user/sendPhoneCode.do?", postParams, createLoanErrorListener(callBack, clazz), createErrorListener(callBack));
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
        }
        RequestManager.getInstance().add(request, this);
    }

    /**
     * Turns each parcelable SalesModeBean into one JSON string. Its order sale amount goes in as
     * payMoney, along with channel, type, provider, rcs codes, salesId and activityCode.
     */
    private void addSalesModes(Bundle params, ArrayList<Object> payModeObjects) {
        if (PatchProxy.proxy(new Object[]{params, payModeObjects}, this, changeQuickRedirect, false, 27698, new Class[]{Bundle.class, ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        ArrayList<SalesModeBean> salesModeStamp = params.getParcelableArrayList("salesModeStamp");
        // A missing list adds no entries and is not an error.
        if (salesModeStamp == null) return;
        for (SalesModeBean salesModeBean : salesModeStamp) {
            Map<String, Object> payMode = new HashMap<>();
            payMode.put("payMoney", salesModeBean.getOrderSaleAmount());
            payMode.put("payChannelCode", salesModeBean.getPayChannelCode());
            payMode.put("payTypeCode", salesModeBean.getPayTypeCode());
            payMode.put("providerCode", salesModeBean.getProviderCode());
            payMode.put("rcsCode", salesModeBean.getRcsCode());
            payMode.put("salesId", salesModeBean.getSalesId());
            payMode.put("activityCode", salesModeBean.getActivityCode());
            String payModeObject = JSON.toJSONString(payMode);
            payModeObjects.add(payModeObject);
        }
    }

    /**
     * Turns each selected coupon into one JSON string. The coupon balance is sent as payMoney, and
     * its amount and coupon number are sent as separate fields.
     */
    private void addSelectedCoupons(Bundle params, ArrayList<Object> payModeObjects) {
        if (PatchProxy.proxy(new Object[]{params, payModeObjects}, this, changeQuickRedirect, false, 27699, new Class[]{Bundle.class, ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        ArrayList<VirtualTicketBean> coupons = params.getParcelableArrayList("selectedCoupons");
        // Without a "selectedCoupons" list nothing is appended, so later entries in the payMode
        // list move forward.
        if (coupons == null) return;
        for (VirtualTicketBean couponBean : coupons) {
            Map<String, Object> payMode = new HashMap<>();
            payMode.put("payMoney", couponBean.getBalance());
            payMode.put("payChannelCode", couponBean.getPayChannelCode());
            payMode.put("payTypeCode", couponBean.getPayTypeCode());
            payMode.put("providerCode", couponBean.getProviderCode());
            payMode.put("rcsCode", couponBean.getRcsCode());
            payMode.put("amount", couponBean.getAmount());
            payMode.put("couponNumber", couponBean.getCouponNum());
            String payModeObject = JSON.toJSONString(payMode);
            payModeObjects.add(payModeObject);
        }

    }

    /**
     * Turns each EppCombPayInfo into one JSON string, using its available amount as payMoney and
     * carrying its activityCode.
     */
    private void addOtherCombPays(Bundle params, ArrayList<Object> payModeObjects) {
        if (PatchProxy.proxy(new Object[]{params, payModeObjects}, this, changeQuickRedirect, false, 27700, new Class[]{Bundle.class, ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        ArrayList<EppCombPayInfo> combPays = params.getParcelableArrayList("otherCombPayInfo");
        if (combPays == null) return;
        for (EppCombPayInfo otherCombPay : combPays) {
            Map<String, Object> payMode = new HashMap<>();
            payMode.put("payMoney", otherCombPay.getAvailableAmount());
            payMode.put("payChannelCode", otherCombPay.getPayChannelCode());
            payMode.put("payTypeCode", otherCombPay.getPayTypeCode());
            payMode.put("providerCode", otherCombPay.getProviderCode());
            payMode.put("rcsCode", otherCombPay.getRcsCode());
            payMode.put("activityCode", otherCombPay.getActivityCode());
            String payModeObject = JSON.toJSONString(payMode);
            payModeObjects.add(payModeObject);
        }
    }

    /**
     * Builds the single main payment entry from loose Bundle keys rather than a bean. It is only
     * called when payMoney is nonzero, and it appends one JSON string whose optional fields depend
     * on which keys the Bundle holds.
     */
    private void addPayDiscount(Bundle params, ArrayList<Object> payModeObjects) {
        if (PatchProxy.proxy(new Object[]{params, payModeObjects}, this, changeQuickRedirect, false, 27701, new Class[]{Bundle.class, ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, Object> payMode = new HashMap<>();
        payMode.put("rcsCode", params.getString("rcsCode"));
        payMode.put("providerCode", params.getString("providerCode"));
        payMode.put("payTypeCode", params.getString("payTypeCode"));
        payMode.put("payChannelCode", params.getString("payChannelCode"));
        payMode.put("payMoney", params.getLong("payMoney"));
        // The PayDisCount parcelable is optional; when present it supplies activityCode and
        // salesId, and when absent those keys are left out.
        if (params.getParcelable("paydisCount") != null) {
            PayDisCount payDisCount = (PayDisCount) params.getParcelable("paydisCount");
            payMode.put("activityCode", payDisCount.getActivityCode());
            payMode.put("salesId", payDisCount.getSalesId());
        }
        // The three quick-auth fields are added together, and only when quickAuthId is non-empty;
        // quickAuthType and bankName may still be null in that case.
        if (!TextUtils.isEmpty(params.getString("quickAuthId"))) {
            payMode.put("quickAuthId", params.getString("quickAuthId"));
            payMode.put("quickAuthType", params.getString("quickAuthType"));
            payMode.put("bankName", params.getString("bankName"));
        }
        // authCode is added only when it is non-empty.
        if (!TextUtils.isEmpty(params.getString("authCode"))) {
            payMode.put("authCode", params.getString("authCode"));
        }
        // Only the first CoupondsSalse of the list is sent, as a nested object under couponInfos;
        // the lookup runs once for the check and again for the value.
        if (getCoupondsSalse(params) != null) {
            payMode.put("couponInfos", getCoupondsSalse(params));
        }
        String payModeObject = JSON.toJSONString(payMode);
        payModeObjects.add(payModeObject);
    }

    /**
     * Returns the first element of the "coupondsSalses" list, or null when the list is missing or
     * empty. Any further elements are ignored.
     */
    private CoupondsSalse getCoupondsSalse(Bundle params) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 27702, new Class[]{Bundle.class}, CoupondsSalse.class);
        if (patchResult.isSupported) {
            return (CoupondsSalse) patchResult.result;
        }
        ArrayList<CoupondsSalse> salses = params.getParcelableArrayList("coupondsSalses");
        CoupondsSalse coupondsSalse = null;
        if (salses != null && salses.size() > 0)
            coupondsSalse = salses.get(0);
        return coupondsSalse;
    }

    /**
     * Shared failure handler for every request built here. It always closes the loading dialog
     * first, then either logs a NeedLogonError or shows a toast for any other error.
     */
    private Response.ErrorListener createErrorListener(
            final ResponseCallback<CashierBean> responseCallback) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{responseCallback}, this, changeQuickRedirect, false, 27703, new Class[]{ResponseCallback.class}, Response.ErrorListener.class);
        if (patchResult.isSupported) {
            return (Response.ErrorListener) patchResult.result;
        }
        return new Response.ErrorListener() {
            // The anonymous class has its own patch hook, separate from the outer class's field,
            // so its method can be patched on its own.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(VolleyError error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 27704, new Class[]{VolleyError.class}, Void.TYPE).isSupported) {
                    return;
                }
                LogUtil.debug("mErrorListener");
                // The dialog is dismissed before the error type is checked, so it closes for every
                // failure, including a login error.
                LoadingDialogManager.getInstance().dismiss();
                // A NeedLogonError is only logged here and shows no toast; any other VolleyError
                // is turned into user text by NetErrorMessages.
                if (error instanceof NeedLogonError) {
                    LogUtil.debug("SdkScapNetHelper", "NeedLogonError:" + error.getMessage());
                } else {
                    ToastUtil.showMessage(NetErrorMessages.getErrorMessage(error));
                }
            }
        };
    }
}
