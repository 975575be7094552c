/*
 * Builds a GET request for the details of one order, identified by both an order number and an OMS
 * order number. Both identifiers are fixed at construction and sent as name-value pairs to the
 * order-detail path under the base URL. A reply is mapped onto MiningSalesOrderDeatils and wrapped
 * as success. A null mapping or any mapping exception gives a failed result, while a network error
 * yields a result built from the error's message.
 */
package com.mivaro.mobile.psc.workbench.miningsales.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.psc.common.constants.ApiUrls;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.common.utils.GsonHelper;
import com.mivaro.mobile.psc.workbench.miningsales.bean.MiningSalesOrderDeatils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OrderDetailsRequest extends BaseJsonTask {
    private String orderNo;
    private String omsOrderNo;
    private boolean includeDetails;

    public OrderDetailsRequest(String orderNo, String omsOrderNo, boolean includeDetails) {
        this.orderNo = orderNo;
        this.omsOrderNo = omsOrderNo;
        this.includeDetails = includeDetails;
    }

    @Override
    public int getMethod() {
        // GET
        return 0;
    }

    @Override
    public String getUrl() {
        StringBuffer urlBuff = new StringBuffer(AppConfig.BASE_URL);
        urlBuff.append(ApiUrls.getOrderDetail);
        return urlBuff.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> requestBody = new ArrayList<>();
        // Both identifiers are always sent, orderNo first, even when one of them is null or empty.
        requestBody.add(new BasicNameValuePair("orderNo", orderNo));
        requestBody.add(new BasicNameValuePair("omsOrderNo", omsOrderNo));
        return requestBody;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject response) {
        // The parent handler runs before mapping, so any shared reply handling happens first.
        super.handleResponse(response);
        BasicNetResult netResult;
        try {
            // A null mapping falls to the else branch, so success always carries a non-null
            // details object.
            MiningSalesOrderDeatils resultInfo = GsonHelper.toType(response, MiningSalesOrderDeatils.class);
            if (resultInfo != null) {
                netResult = new BasicNetResult(true, resultInfo);
            } else {
                netResult = new BasicNetResult(false);
            }
            return netResult;

        } catch (Exception ex) {
            ex.printStackTrace();
            netResult = new BasicNetResult(false);
        }
        // This return is reached only through the catch, which has already set a failed result.
        return netResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        // The error's message is passed on instead of a bare false flag.
        return new BasicNetResult(error.getMessage());
    }
}
