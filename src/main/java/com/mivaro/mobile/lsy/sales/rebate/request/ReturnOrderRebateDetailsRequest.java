/*
 * Fetches rebate details for one returned order item. The four identifiers given to the
 * constructor are sent unchanged as form parameters to RETURN_ORDER_REBATE_DETAILS_URL. The reply
 * JSON is parsed into ReturnOrderRebateDetailsData. Any non-null parse counts as success; a null
 * parse or an exception gives a plain failure, and a network error gives a result built from the
 * error message.
 */
package com.mivaro.mobile.lsy.sales.rebate.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.sales.common.config.SalesUrlConstants;
import com.mivaro.mobile.lsy.sales.common.utils.GsonHelper;
import com.mivaro.mobile.lsy.sales.rebate.bean.ReturnOrderRebateDetailsData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Description: 退货返利详情
 */
public class ReturnOrderRebateDetailsRequest extends BaseNetRequest {
    /**
     * Sent under the key omsOrderNo, so the field name and the wire name differ.
     */
    private String orderNo;
    private String orderItemNo;
    private String storeCode;
    /**
     * A separate parameter from orderItemNo, sent under its own key.
     */
    private String omsOrderItem;

    public ReturnOrderRebateDetailsRequest(String orderNo, String orderItemNo, String storeCode, String omsOrderItem) {
        this.orderNo = orderNo;
        this.orderItemNo = orderItemNo;
        this.storeCode = storeCode;
        this.omsOrderItem = omsOrderItem;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL + SalesUrlConstants.RETURN_ORDER_REBATE_DETAILS_URL;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nameValuePairList = new ArrayList<>();
        // The values are added without null or empty checks and with no fallback to the current
        // store.
        nameValuePairList.add(new BasicNameValuePair("omsOrderNo", orderNo));
        nameValuePairList.add(new BasicNameValuePair("orderItemNo", orderItemNo));
        nameValuePairList.add(new BasicNameValuePair("storeCode", storeCode));
        nameValuePairList.add(new BasicNameValuePair("omsOrderItem", omsOrderItem));
        return nameValuePairList;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject object) {
        super.onNetResponse(object);
        SuningNetResult netResult;
        try {
            ReturnOrderRebateDetailsData bean = GsonHelper.toType(object, ReturnOrderRebateDetailsData.class);
            // Only a null bean counts as failure; the body's status fields are not inspected.
            if (bean != null) {
                netResult = new BasicNetResult(true, bean);
            } else {
                netResult = new BasicNetResult(false);
            }

        } catch (Exception e) {
            // Any parsing exception becomes a plain failure rather than reaching the caller.
            e.printStackTrace();
            netResult = new BasicNetResult(false);
        }
        return netResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningError) {
        super.onNetErrorResponse(suningError);
        // A network failure becomes a result built from the error's message.
        return new BasicNetResult(suningError.getMessage());
    }
}
