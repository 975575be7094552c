/*
 * Posts order data, risk-control info and a list of payment-mode entries as one encrypted body to
 * the entrustcontract getSignRedirectUrl endpoint. Only the five-argument sendRequest builds a
 * request. It writes a JSON-like object by hand from ParamFormatter fragments, then collects
 * payMode entries from the coupon, sales-mode and other combination-pay lists in the Bundle and,
 * when payMoney is non-zero, adds one quick-pay entry. Each entry is a fastjson string. The list
 * is inserted as text, encrypted with AesCipherUtil and posted as the "data" form field, with the
 * caller's error listener and the inherited response listener.
 */
package com.mivaro.mobile.paysdk.pay.qpayfirst.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.mobile.paysdk.kernel.utils.AesCipherUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtil2;
import com.mivaro.mobile.paysdk.kernel.utils.ParamFormatter;
import com.mivaro.mobile.paysdk.kernel.utils.net.RequestManager;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResponseCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.SalesModeBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket.EppCombPayInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket.VirtualTicketBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.BaseCashierRequest;
import com.mivaro.mobile.paysdk.pay.common.net.PayRequest;
import com.mivaro.mobile.paysdk.pay.config.PayUrlConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 签约跳转地址请求
 */
public class SignRedirectNetHelper<T> extends BaseCashierRequest<T> {
    private static final String baseUrl = PayUrlConfig.getInstance2().payBaseUrl;

    @Override
    public void sendRequest(Bundle bundle, int requestFlag, ResponseCallback<CashierBean> callback, Response.ErrorListener mErrorListener, Class<T> cls) {
        // The trailing "?" carries no query; every parameter is in the encrypted body.
        String requestUrl = baseUrl + "entrustcontract/getSignRedirectUrl.do?";
        PayRequest request = null;
        StringBuilder params = new StringBuilder();
        // The (Object) casts bind these String values to the Object-typed overload of
        // ParamFormatter.format. Each fragment after the first is preceded by a comma, which keeps
        // the object well formed as optional fields are added or skipped.
        params.append("{")
                .append(ParamFormatter.format((Object) bundle.getString("payOrderId"), "payOrderId")).append(",")
                .append(ParamFormatter.format((Object) bundle.getString("orderType"), "orderType")).append(",")
                .append(ParamFormatter.format(buildRiskParams(), "riskCtlInfo")).append(",")
                .append(ParamFormatter.format((Object) bundle.getString("installment"), "installment")).append(",")
                .append(ParamFormatter.format((Object) "02", "platformType"));
        // Entry order follows the calls below: coupons, then sales modes, then other combination
        // pays, with the quick-pay entry last.
        ArrayList<Object> payMode = new ArrayList<>();
        addCouponParams(bundle, payMode);
        addSalesModeParams(bundle, payMode);
        addOtherCombPayParams(bundle, payMode);
        // Bundle.getLong returns 0 for a missing key, so the quick-pay entry is added only when
        // payMoney is present and non-zero.
        if (bundle.getLong("payMoney") != 0)
            addQuickAuthParams(bundle, payMode);
        // When merchantOrderIds is absent, both the field and its comma are left out rather than
        // sent empty.
        if (bundle.getStringArray("merchantOrderIds") != null)
            params.append(",").append(ParamFormatter.format(bundle.getStringArray("merchantOrderIds"), "merchantOrderIds"));
        // ArrayList.toString joins the entries as "[e1, e2]", so payMode is the text of a JSON
        // array of objects passed as a string, for example "[{coupon}, {quick}]"; an empty list
        // gives "[]".
        params.append(",").append(ParamFormatter.format(payMode.toString(), "payMode"));
        params.append("}");
        LogUtil2.debug("reqlog1", "channel request param:" + params.toString());
        String body = params.toString();
        Map<String, String> dataParams = new HashMap<>();
        try {
            dataParams.put("data", AesCipherUtil.encrypt(body));
            request = new PayRequest(Request.Method.POST, requestUrl, dataParams, createResponseListener(callback, cls), mErrorListener);
        } catch (Exception e) {
            LogUtil2.error(e.getMessage());
        }
        LogUtil2.debug("reqlog1", "channel request param url: " + requestUrl);
        RequestManager.getInstance().add(request, this);
    }

    @Override
    public void sendRequest(Bundle mParams, int requestFlag, ResponseCallback<CashierBean> callback, Class<T> cls) {

    }

    @Override
    public String getRequestUrl(Bundle bundle, int requestFlag, ResponseCallback<CashierBean> callback, Response.ErrorListener mErrorListener, Class<T> cls) {
        return null;
    }

    // 快捷支付串及鉴权参数
    private void addQuickAuthParams(Bundle bundle, ArrayList<Object> payMode) {
        // Channel codes come straight from the Bundle with no fallback, and payMoney is the same
        // non-zero amount the caller checked.
        Map<String, Object> param = new HashMap<>();
        param.put("rcsCode", bundle.getString("rcsCode"));
        param.put("providerCode", bundle.getString("providerCode"));
        param.put("payTypeCode", bundle.getString("payTypeCode"));
        param.put("payChannelCode", bundle.getString("payChannelCode"));
        param.put("payMoney", bundle.getLong("payMoney"));
        // Without a quickAuthId, bankName and quickAuthType are left out as well; the three fields
        // always go together.
        if (!TextUtils.isEmpty(bundle.getString("quickAuthId"))) {
            param.put("quickAuthId", bundle.getString("quickAuthId"));
            param.put("bankName", bundle.getString("bankName"));
            param.put("quickAuthType", bundle.getString("quickAuthType"));
        }
        payMode.add(JSON.toJSONString(param));
    }

    //生成请求参数
    private void addSalesModeParams(Bundle bundle, ArrayList<Object> payMode) {
        ArrayList<SalesModeBean> sales = bundle.getParcelableArrayList("salesModeStamp");
        // A missing list adds no entries. Each bean becomes one entry whose payMoney is its order
        // sale amount.
        if (sales == null) return;
        for (SalesModeBean bean : sales) {
            Map<String, Object> param = new HashMap<>();
            param.put("payMoney", bean.getOrderSaleAmount());
            param.put("payChannelCode", bean.getPayChannelCode());
            param.put("payTypeCode", bean.getPayTypeCode());
            param.put("providerCode", bean.getProviderCode());
            param.put("rcsCode", bean.getRcsCode());
            param.put("salesId", bean.getSalesId());
            param.put("activityCode", bean.getActivityCode());
            payMode.add(JSON.toJSONString(param));
        }
    }

    //添加优惠券参数
    private void addCouponParams(Bundle bundle, ArrayList<Object> payMode) {
        ArrayList<VirtualTicketBean> coupons = bundle.getParcelableArrayList("selectedCoupons");
        // Each coupon entry sends its balance as payMoney and its amount separately under
        // "amount", together with the coupon number.
        if (coupons == null) return;
        for (VirtualTicketBean pay : coupons) {
            Map<String, Object> param = new HashMap<>();
            param.put("payMoney", pay.getBalance());
            param.put("payChannelCode", pay.getPayChannelCode());
            param.put("payTypeCode", pay.getPayTypeCode());
            param.put("providerCode", pay.getProviderCode());
            param.put("rcsCode", pay.getRcsCode());
            param.put("amount", pay.getAmount());
            param.put("couponNumber", pay.getCouponNum());
            payMode.add(JSON.toJSONString(param));
        }
    }

    //添加其他组合支付参数
    private void addOtherCombPayParams(Bundle bundle, ArrayList<Object> payMode) {
        ArrayList<EppCombPayInfo> otherPays = bundle.getParcelableArrayList("otherCombPayInfo");
        // A missing list adds nothing. Each entry's payMoney is that payment's available amount.
        if (otherPays == null) return;
        for (EppCombPayInfo pay : otherPays) {
            Map<String, Object> param = new HashMap<>();
            param.put("payMoney", pay.getAvailableAmount());
            param.put("payChannelCode", pay.getPayChannelCode());
            param.put("payTypeCode", pay.getPayTypeCode());
            param.put("providerCode", pay.getProviderCode());
            param.put("rcsCode", pay.getRcsCode());
            param.put("activityCode", pay.getActivityCode());
            payMode.add(JSON.toJSONString(param));
        }
    }
}
