/*
 * Builds the order-submit request for the second cart flow. A caller first fills the fields
 * through setParams or setParamsWithLoanInfo. The base request then reads getMethod, getUrl and
 * getRequestBody to send it, and passes the reply to onNetResponse or onNetErrorResponse. The body
 * combines those fields with the signed-in user from the app context, the current store, device
 * data, and the cart id held in a static field of the confirm-order activity.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.request2;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.JsonUtils;
import com.mivaro.mobile.lsy.base.util.StoreUtil;
import com.mivaro.mobile.lsy.transaction.constants.TransactionUrls;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.PSCCommitOrderResp;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.ui.PSCConfirmOrderInfoActivity;
import com.mivaro.mobile.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 功能描述:购物车 2.0 版本
 */
public class CommitOrderRequest extends BaseNetRequest {
    /**
     * Form fields for the submit body. They stay null until one of the two setters has run.
     */
    private String remark;
    private String payWay;
    private String isReviewNeeded;
    private String isPrototype;
    /**
     * Used only to look up the app version code when the body is built.
     */
    private Context context;
    /**
     * Only setParamsWithLoanInfo assigns this, and it is only sent when payWay is "07". setParams
     * leaves it unchanged.
     */
    private String purchaseLoanInfo;


    public void setParams(String remark, String payWay, String isReviewNeeded, Context context,String isPrototype) {
        this.remark = remark;
        this.payWay = payWay;
        this.isReviewNeeded = isReviewNeeded;
        this.context = context;
        this.isPrototype = isPrototype;
    }

    /**
     * Same as setParams, but also stores the loan info. That value reaches the body only when
     * payWay is "07".
     */
    public void setParamsWithLoanInfo(String remark, String payWay, String isReviewNeeded, Context context,String isPrototype,String purchaseLoanInfo) {
        this.remark = remark;
        this.payWay = payWay;
        this.isReviewNeeded = isReviewNeeded;
        this.context = context;
        this.isPrototype = isPrototype;
        this.purchaseLoanInfo = purchaseLoanInfo;
    }

    @Override
    public int getMethod() {
        // Returns 1, while the other cart requests in this package return 0.
        return 1;
    }

    @Override
    public String getUrl() {
        StringBuffer stringBuffer = new StringBuffer(UrlConfig.BASE_URL).append(TransactionUrls.cartTwoSubmitOrder);
        return stringBuffer.toString();
    }

    //提交订单接口
    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> paramList = new ArrayList<>();
        paramList.add(new BasicNameValuePair("merchantCustNo", AppContext.getInstance().getAppData().getUserInfo().getMerchantCustNo()));
        paramList.add(new BasicNameValuePair("custNo", AppContext.getInstance().getAppData().getUserInfo().getCustNo()));
        paramList.add(new BasicNameValuePair("remark", remark));
        StoreInfo storeInfo = StoreUtil.getCurrentStoreInfo();
        if (storeInfo != null) {
            paramList.add(new BasicNameValuePair("storeCode", storeInfo.getStoreCode()));
        }
        paramList.add(new BasicNameValuePair("payWay", payWay));
        paramList.add(new BasicNameValuePair("logonUserName", AppContext.getInstance().getAppData().getUserInfo().getLogonUserName()));
        paramList.add(new BasicNameValuePair("isReviewNeeded", isReviewNeeded));
        paramList.add(new BasicNameValuePair("ip", CollectionUtils.getIpAddress()));
        // A mainFlag of "0" sends a fixed creator label. Any other value, including null, sends
        // getUserName() instead.
        if ("0".equals(AppContext.getInstance().getAppData().getUserInfo().getMainFlag())) {
            paramList.add(new BasicNameValuePair("creator", "老板"));
        } else {
            paramList.add(new BasicNameValuePair("creator", AppContext.getInstance().getAppData().getUserInfo().getUserName()));
        }
        paramList.add(new BasicNameValuePair("mainFlag", AppContext.getInstance().getAppData().getUserInfo().getMainFlag()));
        // The integer version code is sent as its decimal text.
        paramList.add(new BasicNameValuePair("version", AppUtils.getVersionCode(context) + ""));
        paramList.add(new BasicNameValuePair("appType", "02"));
        paramList.add(new BasicNameValuePair("device", AppContext.getInstance().getAppData().getDeviceInfo().deviceId));
        paramList.add(new BasicNameValuePair("isPrototype", isPrototype));

        // For any other payWay, including null, the loan pair is left out even if purchaseLoanInfo
        // was set.
        if ("07".equals(payWay)){
            paramList.add(new BasicNameValuePair("purchaseLoanInfo",purchaseLoanInfo));
        }
        // Read when the body is built, so it carries whatever cart id was last stored in the
        // activity's static field.
        paramList.add(new BasicNameValuePair("cartHeadId", PSCConfirmOrderInfoActivity.cartHeadId));
        paramList.add(new BasicNameValuePair("siteCode","3k1"));
        return paramList;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        // Base handling runs first. Success then depends only on parsing a non-null bean; no
        // response code is checked here.
        super.onNetResponse(response);
        try {
            PSCCommitOrderResp commitOrderResp = JsonUtils.fromJson(response, PSCCommitOrderResp.class);
            return commitOrderResp != null ? new BasicNetResult(true, commitOrderResp) : new BasicNetResult(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        // After base handling, a network error always yields a failed result.
        super.onNetErrorResponse(suningNetError);
        return new BasicNetResult(false);
    }

}
