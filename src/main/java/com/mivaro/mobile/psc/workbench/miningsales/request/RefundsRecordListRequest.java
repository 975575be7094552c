/*
 * Builds a GET request for a page of return-order records, filtered by a time value and free
 * search content. All four values, including page number and page size, are caller-supplied
 * strings fixed at construction and sent unchanged. A reply is mapped onto RefundsRecordInfo and
 * wrapped as success when the mapping yields an object. A null mapping or an exception gives
 * failure, and a network error gives a plain failed result with no message.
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
import com.mivaro.mobile.psc.workbench.miningsales.bean.RefundsRecordInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RefundsRecordListRequest extends BaseJsonTask {
    private String queryTime;
    private String queryContent;
    private String pageNum;
    private String pageSize;

    /**
     * No parsing or range check is done on these values. For example, pageNum "1" and pageSize
     * "20" are sent as exactly those texts, and an empty or null value is sent as given.
     */
    public RefundsRecordListRequest(String queryTime, String queryContent, String pageNum,String pageSize) {
        this.queryTime = queryTime;
        this.queryContent = queryContent;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    @Override
    public int getMethod() {
        // GET
        return 0;
    }

    @Override
    public String getUrl() {
        StringBuffer urlBuff = new StringBuffer(AppConfig.BASE_URL);
        urlBuff.append(ApiUrls.getReturnOrderList);
        return urlBuff.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> requestBody = new ArrayList<>();
        // All four pairs are always present, in this order, whatever their values.
        requestBody.add(new BasicNameValuePair("queryTime", queryTime));
        requestBody.add(new BasicNameValuePair("queryContent", queryContent));
        requestBody.add(new BasicNameValuePair("pageNum", pageNum));
        requestBody.add(new BasicNameValuePair("pageSize", pageSize));
        return requestBody;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject response) {
        super.handleResponse(response);
        BasicNetResult netResult;
        try {
            // A null mapping counts as failure, so a successful result always carries a
            // RefundsRecordInfo.
            RefundsRecordInfo resultInfo = GsonHelper.toType(response, RefundsRecordInfo.class);
            if (resultInfo != null) {
                netResult = new BasicNetResult(true, resultInfo);
            } else {
                netResult = new BasicNetResult(false);
            }
            return netResult;

        } catch (Exception ex) {
            ex.printStackTrace();
            // The exception is printed and then reported the same way as a null mapping.
            netResult = new BasicNetResult(false);
        }
        return netResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        // The error's details are dropped, and callers only see that the query failed.
        return new BasicNetResult(false);
    }
}
