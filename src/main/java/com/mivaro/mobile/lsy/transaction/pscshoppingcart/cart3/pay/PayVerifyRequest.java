/*
 * Confirms payment of a single order by posting its order number, a verification code and the
 * total amount to the deposit payment confirmation URL. setRequestParams fills the fields before
 * the body is built, and the reply is parsed into PSCBaseResp. A non-null parse counts as success
 * with the response attached. No status field is checked here, so success means only that the
 * reply parsed.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.pay;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.base.util.JsonUtils;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.transaction.constants.TransactionUrls;
import com.mivaro.mobile.lsy.base.bean.PSCBaseResp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 单个订单Requset
 */
public class PayVerifyRequest extends BaseNetRequest {
    private String orderNo;
    private String validCode;
    /**
     * Passed through as text under totalPay; no formatting or numeric check is applied.
     */
    private String totalPay;

    @Override
    public int getMethod() {
        return 1;
    }

    /**
     * All three values are stored as given, nulls included, and are sent only when the body is
     * built.
     */
    public void setRequestParams(String orderNO, String validCode, String totalPay) {
        this.orderNo = orderNO;
        this.validCode = validCode;
        this.totalPay = totalPay;
    }

    @Override
    public String getUrl() {
        StringBuffer urlBuffer = new StringBuffer(UrlConfig.BASE_URL);
        urlBuffer.append(TransactionUrls.confirmPayDeposit);
        return urlBuffer.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> postParams = new ArrayList<>();
        // Uses the singular key b2bOrderNo, unlike the b2bOrderNos key that the batch and query
        // requests use.
        postParams.add(new BasicNameValuePair("b2bOrderNo", orderNo));
        postParams.add(new BasicNameValuePair("validCode", validCode));
        postParams.add(new BasicNameValuePair("totalPay", totalPay));

        return postParams;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        super.onNetResponse(jsonObject);
        try {
            PSCBaseResp result = JsonUtils.fromJson(jsonObject, PSCBaseResp.class);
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
