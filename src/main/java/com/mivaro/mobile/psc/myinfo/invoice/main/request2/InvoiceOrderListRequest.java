/*
 * Builds the request for a page of order items that can be invoiced, filtered by start time, end
 * time and order number. The caller sets these through the setters before the task runs. getUrl
 * and getRequestBody describe the call, and the reply comes back through onNetResponse or
 * onNetErrorResponse. A parsed reply becomes a successful BasicNetResult carrying
 * PSCInvoiceOrderMainListRespNew. Parse failures and network errors both yield a failed result
 * with no payload.
 */
package com.mivaro.mobile.psc.myinfo.invoice.main.request2;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.psc.common.constants.ApiUrls;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.common.utils.GsonHelper;
import com.mivaro.mobile.lsy.sales.invoice.main.bean.PSCInvoiceOrderMainListRespNew;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class InvoiceOrderListRequest extends BaseJsonTask {

    /**
     * Filter values are sent verbatim; any value not set through its setter stays null and is
     * still added to the body.
     */
    private String startTime;
    private String endTime;
    private String pageNum;
    private String orderNo;

    @Override
    public int getMethod() {
        // Method code 0 is shared by all four request classes here.
        return 0;
    }

    @Override
    public String getUrl() {
        // The endpoint path is appended directly to the order base URL with no separator, so any
        // slash must come from one of the two constants.
        StringBuffer requestURL = new StringBuffer(AppConfig.baseUrlOrder);
        requestURL.append(ApiUrls.getOrderItemInvoiceList);
        return requestURL.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The customer number is read from BridgeHub each time the body is built, so it reflects
        // the user signed in at that moment. The chained calls assume the service bridge and user
        // info are present.
        params.add(new BasicNameValuePair("merchantCustNo", BridgeHub.getInstance().getServiceBridge().getUserInfo().getCustNo()));
        params.add(new BasicNameValuePair("startTime", startTime));
        params.add(new BasicNameValuePair("endTime", endTime));
        params.add(new BasicNameValuePair("pageNum", pageNum));
        params.add(new BasicNameValuePair("orderNo", orderNo));
        return params;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject json) {
        // The base handler runs first on the raw JSON; this method then builds its own result.
        super.handleResponse(json);
        SuningNetResult result = null;
        try {
            PSCInvoiceOrderMainListRespNew resp = GsonHelper.toType(json, PSCInvoiceOrderMainListRespNew.class);
            // Success needs only a non-null parsed object; unlike the service requests, no
            // response code is checked.
            if (null != resp) {
                result = new BasicNetResult(true, resp);
            } else {
                result = new BasicNetResult(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = new BasicNetResult(false);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetResponse(Object obj) {
        // The cast sits outside handleResponse's try block, so a reply that is not a JSONObject
        // throws ClassCastException to the caller.
        return handleResponse((JSONObject) obj);

    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // The base class handles the error first; callers receive only a failed result, without
        // the error object.
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }


    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * The page number travels as a string, for example "1".
     */
    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
