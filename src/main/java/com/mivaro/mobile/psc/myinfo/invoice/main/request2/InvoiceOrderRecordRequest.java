/*
 * Builds the request for a page of order invoice records, filtered by start date, end date and
 * order number, which callers set through the setters before running the task. The reply is mapped
 * to PSCInvoiceOrderMainRecordResp. Any non-null mapping is reported as success, whatever code the
 * server sent. Mapping exceptions and network errors give a failed BasicNetResult without payload.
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
import com.mivaro.mobile.lsy.sales.invoice.main.bean.PSCInvoiceOrderMainRecordResp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class InvoiceOrderRecordRequest extends BaseJsonTask {

    /**
     * These are sent under the keys startDate and endDate, not the startTime and endTime used for
     * the item list. Unset values go out as null.
     */
    private String startDate;
    private String endDate;
    private String pageNum;
    private String orderNo;

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        StringBuffer requestURL = new StringBuffer(AppConfig.baseUrlOrder);
        // The records path is joined to the order base URL with nothing in between, so the
        // constants must supply any slash.
        requestURL.append(ApiUrls.getOrderInvoiceRecords);
        return requestURL.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The customer number comes from the currently signed-in user at the moment the body is
        // built, not when a setter is called.
        params.add(new BasicNameValuePair("merchantCustNo", BridgeHub.getInstance().getServiceBridge().getUserInfo().getCustNo()));
        params.add(new BasicNameValuePair("startDate", startDate));
        params.add(new BasicNameValuePair("endDate", endDate));
        params.add(new BasicNameValuePair("pageNum", pageNum));
        params.add(new BasicNameValuePair("orderNo", orderNo));
        return params;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject json) {
        // The base class sees the JSON first; its return value is ignored here.
        super.handleResponse(json);
        SuningNetResult result = null;
        try {
            PSCInvoiceOrderMainRecordResp resp = GsonHelper.toType(json, PSCInvoiceOrderMainRecordResp.class);
            // Only a null mapping counts as failure at this point; the content of the reply is not
            // inspected.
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
        // A reply that is not a JSONObject fails at this cast, outside the try block in
        // handleResponse.
        return handleResponse((JSONObject) obj);

    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // The base handler runs before a payload-free failed result is returned.
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }

    /**
     * The page is passed as a string, so a caller turns page 2 into "2".
     */
    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
