/*
 * Requests payment information for the given orders and parses the reply into PSCInitPayInfoResp.
 * The caller supplies order numbers, pay way, a Context, purchase loan info and pay type through
 * setRequestParams. getRequestBody combines them with the logged-in user name and device ID from
 * the AppContext singleton, plus the app version read through the Context. Success means only that
 * the reply parsed into a non-null object; anything else gives a failure result.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.pay;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.base.util.JsonUtils;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.transaction.constants.TransactionUrls;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.bean.PSCInitPayInfoResp;
import com.mivaro.mobile.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取支付信息Requset
 */
public class InitPayInfoRequest extends BaseNetRequest {
    private String orderNos;
    private String payWay;  //07:表示采购贷
    /**
     * Held only so getRequestBody can read the app version through AppUtils.
     */
    private Context context;
    /**
     * Sent only when payWay is "07"; any other pay way leaves it out, even if it was set.
     */
    private String purchaseLoanInfo;
    private String payType;

    @Override
    public int getMethod() {
        return 0;
    }

    public void setRequestParams(String orderNos, String payWay, Context context,String purchaseLoanInfo,String payType) {
        this.orderNos = orderNos;
        this.context = context;
        this.payWay = payWay;
        this.purchaseLoanInfo = purchaseLoanInfo;
        this.payType = payType;
    }

    @Override
    public String getUrl() {
        StringBuffer urlBuffer = new StringBuffer(UrlConfig.BASE_URL);
        urlBuffer.append(TransactionUrls.paymentInfo);
        return urlBuffer.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> postParams = new ArrayList<>();
        postParams.add(new BasicNameValuePair("b2bOrderNos", orderNos));
        // The current user is read from the environment when the body is built, so a null
        // environment or user throws NullPointerException here.
        postParams.add(new BasicNameValuePair("logonUserName", AppContext.getInstance().getEnvironment().getUser().getLogonUserName()));
        // Concatenating with an empty string turns the version into text, whatever type
        // AppUtils.getVersion returns.
        postParams.add(new BasicNameValuePair("version", "" + (AppUtils.getVersion(context))));
        postParams.add(new BasicNameValuePair("appType", "02"));//客户端类型号，APP:02
        postParams.add(new BasicNameValuePair("device", AppContext.getInstance().getEnvironment().getDevice().deviceId));//设备ID
        postParams.add(new BasicNameValuePair("payWay", payWay));
        postParams.add(new BasicNameValuePair("payType", this.payType));
        // 采购贷
        if ("07".equals(payWay)) {
            postParams.add(new BasicNameValuePair("purchaseLoanInfo", purchaseLoanInfo));
        }
        return postParams;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        super.onNetResponse(jsonObject);
        try {
            PSCInitPayInfoResp result = JsonUtils.fromJson(jsonObject, PSCInitPayInfoResp.class);
            if (result != null) {
                return new BasicNetResult(true, result);
            } else {
                return new BasicNetResult(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new BasicNetResult(false);
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }
}
