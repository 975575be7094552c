/*
 * Builds the order-submission request from the values given to setParams plus the logged-in user's
 * data and the current or default store, and parses the JSON reply into a success flag with an
 * optional response object. setParams must run before the request body is built, because the body
 * reads those fields and needs the context for the app version.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.request2;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.service.user.UserService2;
import com.mivaro.mobile.psc.base.upgrade.version.ApkUtils;
import com.mivaro.mobile.psc.common.constants.ApiUrls;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.common.utils.GsonHelper;
import com.mivaro.mobile.psc.myinfo.receiveaddr.address.AddressStorage;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCCommitOrderResp;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Submits the cart-two order (ApiUrls.submitOrder, POST) with its remark, pay way and review flag,
 * and the purchase-loan info when the pay way is the loan ("07"). The reply is parsed into
 * PSCCommitOrderResp.
 */
public class Cart2SubmitTask extends BaseJsonTask {
    private String remark;
    private String payWay;
    private String isReviewNeeded;
    private String isPrototype;
    /**
     * Sent only with pay way 07; a later call to the five-argument setParams leaves an earlier
     * value in place.
     */
    private String purchaseLoanInfo;
    private Context context;

    /**
     * Sets every field except purchaseLoanInfo; the six-argument form calls this and then adds the
     * loan info.
     */
    public void setParams(String remark, String payWay, String isReviewNeeded, Context context, String isPrototype) {
        this.remark = remark;
        this.payWay = payWay;
        this.isReviewNeeded = isReviewNeeded;
        this.context = context;
        this.isPrototype = isPrototype;
    }

    public void setParams(String remark, String payWay, String isReviewNeeded, Context context, String isPrototype,
                          String purchaseLoanInfo) {
        setParams(remark, payWay, isReviewNeeded, context, isPrototype);
        this.purchaseLoanInfo = purchaseLoanInfo;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        return new StringBuffer(AppConfig.BASE_URL).append(ApiUrls.submitOrder).toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // The user object is fetched once and read for five of the fields.
        UserService2 user = BridgeHub.getInstance().getServiceBridge().getUserInfo();
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("merchantCustNo", user.getMerchantCustNo()));
        params.add(new BasicNameValuePair("custNo", user.getCustNo()));
        params.add(new BasicNameValuePair("remark", remark));
        // storeCode is the only key that can be left out, when no store is set.
        StoreInfo storeInfo = AddressStorage.getCurrentOrDefaultStoreInfo();
        if (storeInfo != null) {
            params.add(new BasicNameValuePair("storeCode", storeInfo.getStoreCode()));
        }
        params.add(new BasicNameValuePair("payWay", payWay));
        params.add(new BasicNameValuePair("logonUserName", user.getLogonUserName()));
        params.add(new BasicNameValuePair("isReviewNeeded", isReviewNeeded));
        params.add(new BasicNameValuePair("creator", user.getUserName()));
        params.add(new BasicNameValuePair("mainFlag", user.getMainFlag()));
        // Needs the context set by setParams to read the app's version name.
        params.add(new BasicNameValuePair("version", ApkUtils.getVersionName(context) + ""));
        // appType is the fixed value 02 on every submission.
        params.add(new BasicNameValuePair("appType", "02"));
        params.add(new BasicNameValuePair("isPrototype", isPrototype));
        // With any other pay way the loan info is not sent, even if it was set.
        if ("07".equals(payWay)) {
            params.add(new BasicNameValuePair("purchaseLoanInfo", purchaseLoanInfo));
        }
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(Object response) {
        return handleResponse((JSONObject) response);
    }

    @Override
    public SuningNetResult handleResponse(JSONObject jsonObject) {
        // The base handler runs first; then a null parse result, or a parse exception whose stack
        // trace is printed, gives a failed result with no payload.
        super.handleResponse(jsonObject);
        try {
            PSCCommitOrderResp resp = GsonHelper.toType(jsonObject, PSCCommitOrderResp.class);
            return resp != null ? new BasicNetResult(true, resp) : new BasicNetResult(false);
        } catch (Exception e) {
            e.printStackTrace();
            return new BasicNetResult(false);
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError netError) {
        // Network errors pass through the base handler and always give a failed result.
        super.onNetErrorResponse(netError);
        return new BasicNetResult(false);
    }
}
