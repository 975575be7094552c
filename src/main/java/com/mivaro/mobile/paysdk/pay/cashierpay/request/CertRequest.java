/*
 * Builds and sends the encrypted POST requests for the certificate steps of the cashier:
 * certificate check, apply, activate, install-and-pay, personal-loan install, and phone code.
 * dispatchRequest maps a numeric request type to one private builder. Each builder reads Bundle
 * values, joins them by hand into one JSON object string, encrypts it with AesCipherUtil and puts
 * the result under the form key "data". It then queues an SdkJsonRequest on the pay queue, with
 * the inherited createResponseListener and the local error listener. The install-and-pay builder
 * also puts together a payMode list from coupons, sales modes and a cash entry, plus a nested
 * certSign object.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.request;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.net.NeedLogonError;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetErrorMessages;
import com.mivaro.mobile.paysdk.kernel.utils.net.RequestQueueManager;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResultCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.NetResponse;
import com.mivaro.mobile.paysdk.kernel.utils.AesCipherUtil;
import com.mivaro.mobile.paysdk.pay.common.net.SdkJsonRequest;
import com.mivaro.mobile.paysdk.pay.common.utils.JsonFieldUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PayLogger;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressDialogManager;
import com.mivaro.mobile.paysdk.pay.config.UrlConfig;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.SalesModeBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.salse.CoupondsSalse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket.VirtualTicketBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CertRequest<T> extends BaseCashierRequest<T> {

    /**
     * Static final, so it is read from the UrlConfig singleton once, when the class is
     * initialized. Each endpoint path below is appended to it, so a later change to sdkServiceUrl
     * does not reach this class.
     */
    private static final String baseUrl = UrlConfig.getInstance().sdkServiceUrl;


    @Override
    public void requestCashierData(Bundle cashierBundle, int reqId, ResultCallback<NetResponse> netResultCallback, Response.ErrorListener errorListener, Class<T> cla) {

    }

    @Override
    public String buildUrl(Bundle cashierBundle, int reqId, ResultCallback<NetResponse> netResultCallback, Response.ErrorListener errorListener, Class<T> cla) {
        return null;
    }

    @Override
    public void dispatchRequest(Bundle bundle, int requestType, ResultCallback<NetResponse> netResultCallback, Class<T> cla) {
        // Any request type not listed here reaches default, so nothing is built or queued and
        // neither callback runs.
        switch (requestType) {
            case 1011:
                requestCertCheck(bundle, netResultCallback, cla);

                break;
            case 1012:
                requestApplyCert(bundle, netResultCallback, cla);
                break;
            case 1013:
                requestActiveCert(bundle, netResultCallback, cla);
                break;
            case 1033:
                requestPersonalLoanInstall(bundle, netResultCallback, cla);
                break;
            case 1014:
                requestInstallCert(bundle, netResultCallback, cla);
                break;
            case 1015:
                requestSendPhoneCode(bundle, netResultCallback, cla);
                break;
            default:
                break;
        }
    }

    /**
     * The payload is a single object holding idNo and payOrderId, in that order. Braces and commas
     * are added here, but the text of each field comes from JsonFieldUtils.toJsonField.
     */
    private void requestCertCheck(Bundle bunlde, ResultCallback<NetResponse> netResultCallback, Class<T> cla) {
        StringBuilder paramter = new StringBuilder();
        paramter.append("{").append(JsonFieldUtils.toJsonField((Object) bunlde.getString("idNo"), "idNo")).append(",").append(JsonFieldUtils.toJsonField((Object) bunlde.getString("payOrderId"), "payOrderId"));
        paramter.append("}");
        PayLogger.debug("jdoe", "payment request param:" + paramter.toString());

        String data = paramter.toString();
        SdkJsonRequest request = null;
        Map<String, String> map = new HashMap<String, String>();
        try {
            // Encryption and request construction share one try block, so an exception from either
            // one only logs its message.
            map.put("data", AesCipherUtil.encrypt(data));
            request = new SdkJsonRequest(Request.Method.POST, baseUrl + "user/certCheck.do?", map, createResponseListener(netResultCallback, cla), createErrorListener(netResultCallback));
        } catch (Exception e) {
            PayLogger.error(e.getMessage());
        }

        RequestQueueManager.getInstance().addToPayQueue(request, this);
    }

    private void requestApplyCert(Bundle bunlde, ResultCallback<NetResponse> netResultCallback, Class<T> cla) {
        StringBuilder paramter = new StringBuilder();
        // cashierScene is always the constant "2"; it is not read from the bundle, unlike the
        // other four fields.
        paramter.append("{").append(JsonFieldUtils.toJsonField((Object) bunlde.getString("certSmsSessionId"), "certSmsSessionId")).append(",").append(JsonFieldUtils.toJsonField((Object) "2", "cashierScene")).append(",").append(JsonFieldUtils.toJsonField((Object) bunlde.getString("payOrderId"), "payOrderId")).append(",").append(JsonFieldUtils.toJsonField((Object) bunlde.getString("appName"), "appName")).append(",").append(JsonFieldUtils.toJsonField((Object) bunlde.getString("appPackage"), "appPackage"));
        paramter.append("}");
        PayLogger.debug("jdoe", "payment request param:" + paramter.toString());
        String data = paramter.toString();
        SdkJsonRequest request = null;
        Map<String, String> map = new HashMap<String, String>();
        try {
            map.put("data", AesCipherUtil.encrypt(data));
            request = new SdkJsonRequest(Request.Method.POST, baseUrl + "user/applyCert.do?", map, createResponseListener(netResultCallback, cla), createErrorListener(netResultCallback));
        } catch (Exception e) {
            PayLogger.error(e.getMessage());
        }

        RequestQueueManager.getInstance().addToPayQueue(request, this);
    }

    private void requestActiveCert(Bundle bunlde, ResultCallback<NetResponse> netResultCallback, Class<T> cla) {
        StringBuilder paramter = new StringBuilder();
        // Bundle keys and JSON field names are the same here, cerSeirlNumber spelling included, so
        // callers must store values under exactly these keys.
        paramter.append("{").append(JsonFieldUtils.toJsonField((Object) bunlde.getString("cerReqId"), "cerReqId")).append(",").append(JsonFieldUtils.toJsonField((Object) bunlde.getString("cerSeirlNumber"), "cerSeirlNumber")).append(",").append(JsonFieldUtils.toJsonField((Object) bunlde.getString("payOrderId"), "payOrderId")).append(",").append(JsonFieldUtils.toJsonField((Object) bunlde.getString("pkcs10"), "pkcs10"));
        paramter.append("}");
        PayLogger.debug("jdoe", "payment request param:" + paramter.toString());

        String data = paramter.toString();
        SdkJsonRequest request = null;
        Map<String, String> map = new HashMap<String, String>();
        try {
            map.put("data", AesCipherUtil.encrypt(data));
            request = new SdkJsonRequest(Request.Method.POST, baseUrl + "user/activeCert.do?", map, createResponseListener(netResultCallback, cla), createErrorListener(netResultCallback));
        } catch (Exception e) {
            PayLogger.error(e.getMessage());
        }
        RequestQueueManager.getInstance().addToPayQueue(request, this);
    }

    private void requestInstallCert(Bundle bunlde, ResultCallback<NetResponse> netResultCallback, Class<T> cla) {
        StringBuilder paramter = new StringBuilder();
        // Fields go in this order, ending with rate, which is always sent as an empty string no
        // matter what the bundle holds.
        paramter.append("{").append(JsonFieldUtils.toJsonField((Object) bunlde.getString("payOrderId"), "payOrderId")).append(",").append(JsonFieldUtils.toJsonField((Object) bunlde.getString("orderType"), "orderType")).append(",").append(JsonFieldUtils.toJsonField((Object) bunlde.getString("installment"), "installment")).append(",").append(JsonFieldUtils.toJsonField((Object) bunlde.getString("simplePass"), "simplePass")).append(",").append(JsonFieldUtils.toJsonField((Object) bunlde.getString("payPwd"), "payPwd")).append(",").append(JsonFieldUtils.toJsonField((Object) bunlde.getString("uuidStr"), "uuidStr")).append(",").append(JsonFieldUtils.toJsonField((Object) bunlde.getString("signature"), "signature")).append(",").append(JsonFieldUtils.toJsonField((Object) bunlde.getString("signTime"), "signTime")).append(",").append(JsonFieldUtils.toJsonField((Object) "", "rate"));

        // payModeKey is added only when a cashierBean parcelable is present and its key is
        // non-empty; otherwise the field is left out entirely.
        CashierResponseInfoBean cashierBean = bunlde.getParcelable("cashierBean");
        if (cashierBean != null && !TextUtils.isEmpty(cashierBean.getPayModeKey())) {
            paramter.append(",").append(JsonFieldUtils.toJsonField((Object) cashierBean.getPayModeKey(), "payModeKey"));
        }
        //组合merchantOrderIds
        if (bunlde.getStringArray("merchantOrderIds") != null) {
            // The field is omitted when the bundle has no merchantOrderIds array; getStringArray
            // is read a second time to get the value.
            paramter.append(",").append(JsonFieldUtils.toJsonField(bunlde.getStringArray("merchantOrderIds"), "merchantOrderIds"));
        }
        // Entries are added in a fixed order: coupons first, then sales modes, then one cash
        // entry. Each entry is already a JSON string, so ArrayList.toString gives "[a, b, c]",
        // which reads as a JSON array of objects; an empty list gives "[]".
        ArrayList<Object> payModeInfo = new ArrayList<>();
        // 组合payModeInfo
        addCoupons(bunlde, payModeInfo);
        addSalesModes(bunlde, payModeInfo);
        // Bundle.getLong returns 0 for a missing key, so a missing payMoney and an explicit 0 both
        // skip the cash entry.
        if (bunlde.getLong("payMoney") != 0) {
            addPayMoneyInfo(bunlde, payModeInfo);
        }
        // The list goes out under the key "payMode" and is passed as one String, not as a list.
        paramter.append(",").append(JsonFieldUtils.toJsonField(payModeInfo.toString(), "payMode"));
        // 组合certSign
        Map<String, Object> certSignMap = new HashMap<>();
        certSignMap.put("sn", bunlde.getString("sn"));
        certSignMap.put("signData", bunlde.getString("signData"));
        certSignMap.put("signValue", bunlde.getString("signValue"));
        certSignMap.put("cerReqId", bunlde.getString("cerReqId"));
        paramter.append(",").append(JsonFieldUtils.toJsonField(certSignMap, "certSign"));
        //组合json串
        paramter.append("}");
        String data = paramter.toString();
        SdkJsonRequest request = null;
        Map<String, String> map = new HashMap<String, String>();
        try {
            map.put("data", AesCipherUtil.encrypt(data));
            // Unlike the check, apply and activate calls, this endpoint sits under pays/ rather
            // than user/.
            request = new SdkJsonRequest(Request.Method.POST, baseUrl + "pays/installCertPays.do?", map, createResponseListener(netResultCallback, cla), createErrorListener(netResultCallback));
        } catch (Exception e) {
            PayLogger.error(e.getMessage());
        }

        RequestQueueManager.getInstance().addToPayQueue(request, this);
    }

    private void addSalesModes(Bundle bunlde, ArrayList<Object> payModeInfo) {
        // Read from the bundle key "salesModeStamp". A missing list adds nothing, and each
        // SalesModeBean becomes exactly one payMode entry.
        ArrayList<SalesModeBean> salseModes = bunlde.getParcelableArrayList("salesModeStamp");
        if (salseModes != null) {
            for (SalesModeBean mode : salseModes) {
                Map<String, Object> paychannelMap = new HashMap<>();
                // The entry's payMoney is the mode's order sale amount; salesId and activityCode
                // are what set these entries apart from coupon entries.
                paychannelMap.put("payMoney", mode.getOrderSaleAmount());
                paychannelMap.put("payChannelCode", mode.getPayChannelCode());
                paychannelMap.put("payTypeCode", mode.getPayTypeCode());
                paychannelMap.put("providerCode", mode.getProviderCode());
                paychannelMap.put("rcsCode", mode.getRcsCode());
                paychannelMap.put("salesId", mode.getSalesId());
                paychannelMap.put("activityCode", mode.getActivityCode());
                payModeInfo.add(JSON.toJSONString(paychannelMap));
            }
        }
    }

    /**
     * Each selected VirtualTicketBean becomes one payMode entry, placed ahead of the sales-mode
     * entries. A missing list adds nothing.
     */
    private void addCoupons(Bundle bunlde, ArrayList<Object> payModeInfo) {
        ArrayList<VirtualTicketBean> selectedCoupons = bunlde.getParcelableArrayList("selectedCoupons");
        if (selectedCoupons != null) {
            for (VirtualTicketBean ticket : selectedCoupons) {
                Map<String, Object> paychannelMap = new HashMap<>();
                // Both values are sent: payMoney takes the ticket balance and amount takes
                // getAmount, so the two keys can differ.
                paychannelMap.put("payMoney", ticket.getBalance());
                paychannelMap.put("payChannelCode", ticket.getPayChannelCode());
                paychannelMap.put("payTypeCode", ticket.getPayTypeCode());
                paychannelMap.put("providerCode", ticket.getProviderCode());
                paychannelMap.put("rcsCode", ticket.getRcsCode());
                paychannelMap.put("amount", ticket.getAmount());
                // The key sent is couponNumber, filled from getCouponNum.
                paychannelMap.put("couponNumber", ticket.getCouponNum());
                payModeInfo.add(JSON.toJSONString(paychannelMap));
            }
        }
    }

    /**
     * Builds the single cash entry from top-level bundle keys. The caller only invokes it when
     * payMoney is non-zero.
     */
    private void addPayMoneyInfo(Bundle bunlde, ArrayList<Object> payModeInfo) {
        Map<String, Object> paychannelMap = new HashMap<>();
        paychannelMap.put("rcsCode", bunlde.getString("rcsCode"));
        paychannelMap.put("providerCode", bunlde.getString("providerCode"));
        paychannelMap.put("payTypeCode", bunlde.getString("payTypeCode"));
        paychannelMap.put("payChannelCode", bunlde.getString("payChannelCode"));
        paychannelMap.put("payMoney", bunlde.getLong("payMoney"));
        // quickAuthId and bankName go in together, gated on quickAuthId alone, so bankName is put
        // even if it is itself missing.
        if (!TextUtils.isEmpty(bunlde.getString("quickAuthId"))) {
            paychannelMap.put("quickAuthId", bunlde.getString("quickAuthId"));
            paychannelMap.put("bankName", bunlde.getString("bankName"));
        }
        // authCode is added only when it is non-empty.
        if (!TextUtils.isEmpty(bunlde.getString("authCode"))) {
            paychannelMap.put("authCode", bunlde.getString("authCode"));
        }
        //组合 couponinfo
        if (getCoupondsSalse(bunlde) != null) {
            paychannelMap.put("couponInfos", getCoupondsSalse(bunlde));
        }
        // With fastjson's default settings, map entries whose value is null are left out of the
        // serialized entry, so missing bundle keys drop out of the entry.
        payModeInfo.add(JSON.toJSONString(paychannelMap));
    }

    /**
     * Same signing fields and certSign block as the install call, but payModeKey is read straight
     * from the bundle, and no payMode list, merchantOrderIds or rate is sent.
     */
    private void requestPersonalLoanInstall(Bundle bunlde, ResultCallback<NetResponse> netResultCallback, Class<T> cla) {
        StringBuilder paramter = new StringBuilder();
        paramter.append("{").append(JsonFieldUtils.toJsonField((Object) bunlde.getString("payOrderId"), "payOrderId")).append(",").append(JsonFieldUtils.toJsonField((Object) bunlde.getString("payModeKey"), "payModeKey")).append(",").append(JsonFieldUtils.toJsonField((Object) bunlde.getString("uuidStr"), "uuidStr")).append(",").append(JsonFieldUtils.toJsonField((Object) bunlde.getString("signature"), "signature")).append(",").append(JsonFieldUtils.toJsonField((Object) bunlde.getString("signTime"), "signTime"));
        // 组合certSign
        Map<String, Object> certSignMap = new HashMap<>();
        certSignMap.put("sn", bunlde.getString("sn"));
        certSignMap.put("signData", bunlde.getString("signData"));
        certSignMap.put("signValue", bunlde.getString("signValue"));
        certSignMap.put("cerReqId", bunlde.getString("cerReqId"));
        // certSign gets the same four keys as in requestInstallCert, each read from the bundle and
        // null when absent.
        paramter.append(",").append(JsonFieldUtils.toJsonField(certSignMap, "certSign"));
        //组合json串
        paramter.append("}");
        PayLogger.debug("jdoe", "payment request param:" + paramter.toString());
        String data = paramter.toString();
        SdkJsonRequest request = null;
        Map<String, String> map = new HashMap<String, String>();
        try {
            map.put("data", AesCipherUtil.encrypt(data));
            // Posts to the personalLoan path instead of the pays path used by the regular install
            // call.
            request = new SdkJsonRequest(Request.Method.POST, baseUrl + "personalLoan/installCertPays.do?", map, createResponseListener(netResultCallback, cla), createErrorListener(netResultCallback));
        } catch (Exception e) {
            PayLogger.error(e.getMessage());
        }
        RequestQueueManager.getInstance().addToPayQueue(request, this);
    }

    private void requestSendPhoneCode(Bundle bunlde, ResultCallback<NetResponse> netResultCallback, Class<T> cla) {
        StringBuilder paramter = new StringBuilder();
        // The payload holds only the fixed MId value; nothing is read from the bundle.
        paramter.append("{").append(JsonFieldUtils.toJsonField((Object) "SDKSERVICE-M-005", "MId"));
        paramter.append("}");
        PayLogger.debug("jdoe", "payment request param:" + paramter.toString());
        String data = paramter.toString();
        SdkJsonRequest request = null;
        Map<String, String> map = new HashMap<String, String>();
        try {
            map.put("data", AesCipherUtil.encrypt(data));
            // Uses the same encrypt-then-queue steps as the other builders, so the response still
            // goes through the inherited listener for the class passed in.
            request = new SdkJsonRequest(Request.Method.POST, baseUrl + "user/sendPhoneCode.do?", map, createResponseListener(netResultCallback, cla), createErrorListener(netResultCallback));
        } catch (Exception e) {
            PayLogger.error(e.getMessage());
        }
        RequestQueueManager.getInstance().addToPayQueue(request, this);
    }

    /**
     * Every failure first dismisses the shared progress dialog from the ProgressDialogManager
     * singleton, before the error type is checked.
     */
    private Response.ErrorListener createErrorListener(final ResultCallback<NetResponse> netResultCallback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PayLogger.info("mErrorListener");
                ProgressDialogManager.getInstance().dismiss();
                // A NeedLogonError is only logged with its message and shows no toast. Every other
                // VolleyError is shown as a toast with the text NetErrorMessages maps it to.
                if (error instanceof NeedLogonError) {
                    PayLogger.info("SdkScapNetHelper", "NeedLogonError:" + error.getMessage());
                } else {
                    ToastUtil.showMessage(NetErrorMessages.getErrorMessage(error));
                }
            }
        };
    }

    /**
     * Returns the first CoupondsSalse in the "coupondsSalses" list, or null when the list is
     * missing or empty; any later elements are ignored.
     */
    private CoupondsSalse getCoupondsSalse(Bundle bunlde) {
        ArrayList<CoupondsSalse> coupondsSalses = bunlde.getParcelableArrayList("coupondsSalses");
        if (coupondsSalses != null && coupondsSalses.size() > 0) {
            return coupondsSalses.get(0);
        }
        return null;
    }
}
