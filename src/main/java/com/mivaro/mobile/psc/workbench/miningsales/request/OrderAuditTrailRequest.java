/*
 * Builds a GET request for an order's audit trail. It sends a process id, order number, audit
 * status and self-pickup value, all strings fixed at construction. The reply is mapped onto
 * OrderAuditTrailData and wrapped as a successful result when mapping yields an object. A null
 * mapping or an exception gives a failed result, with the exception's stack trace printed. A
 * network error yields a result built from the error's message.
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
import com.mivaro.mobile.psc.workbench.miningsales.bean.OrderAuditTrailData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OrderAuditTrailRequest extends BaseJsonTask {
    private String orderNo;
    private String processId;
    private String prototypeAuditStatus;
    private String selfPickup;

    /**
     * All four values are stored exactly as given, with no checks, so a null argument later
     * becomes a pair with a null value.
     */
    public OrderAuditTrailRequest(String orderNo, String processId, String prototypeAuditStatus, String selfPickup) {
        this.orderNo = orderNo;
        this.processId = processId;
        this.prototypeAuditStatus = prototypeAuditStatus;
        this.selfPickup = selfPickup;
    }

    @Override
    public int getMethod() {
        // GET
        return 0;
    }

    @Override
    public String getUrl() {
        StringBuffer urlBuff = new StringBuffer(AppConfig.BASE_URL);
        urlBuff.append(ApiUrls.getPrototypeAuditTrail);
        return urlBuff.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // The pairs are always added in this fixed order, and each of the four names is present
        // even when its value is empty or null.
        List<NameValuePair> requestBody = new ArrayList<>();
        requestBody.add(new BasicNameValuePair("processId", processId));
        requestBody.add(new BasicNameValuePair("orderNo", orderNo));
        requestBody.add(new BasicNameValuePair("prototypeAuditStatus", prototypeAuditStatus));
        requestBody.add(new BasicNameValuePair("selfPickup", selfPickup));
        return requestBody;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject response) {
        super.handleResponse(response);
        BasicNetResult netResult;
        try {
            // A null from GsonHelper is reported as failure, so callers never receive a successful
            // result without an OrderAuditTrailData object.
            OrderAuditTrailData resultInfo = GsonHelper.toType(response, OrderAuditTrailData.class);
            if (resultInfo != null) {
                netResult = new BasicNetResult(true, resultInfo);
            } else {
                netResult = new BasicNetResult(false);
            }
            return netResult;

        } catch (Exception ex) {
            // The exception is only printed. The caller sees the same failed result as for a null
            // mapping and cannot tell the two cases apart.
            ex.printStackTrace();
            netResult = new BasicNetResult(false);
        }
        return netResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        // The message from the network error is carried into the result instead of a bare false
        // flag.
        return new BasicNetResult(error.getMessage());
    }
}
