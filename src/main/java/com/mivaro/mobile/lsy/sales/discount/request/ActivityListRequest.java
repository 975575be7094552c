/*
 * Requests one page of activities filtered by status and reads the reply as a SummaryBean. All
 * three values are kept as strings and sent as they are, with no defaults or range checks, so
 * callers format the numbers themselves, e.g. "1" and "20".
 */
package com.mivaro.mobile.lsy.sales.discount.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.task.BaseRequestTask;
import com.mivaro.mobile.lsy.sales.common.config.SalesUrlConstants;
import com.mivaro.mobile.lsy.sales.discount.bean.SummaryBean;

import java.util.ArrayList;
import java.util.List;

public class ActivityListRequest extends BaseRequestTask<SummaryBean> {
    private String status;
    private String pageNum;
    private String pageSize;
    public ActivityListRequest(String status, String pageNum, String pageSize) {
        this.status = status;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    @Override
    public int getMethod() {
        // Method code 0, shared with the detail, rule, search and store requests.
        return 0;
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL + SalesUrlConstants.ACTIVITY_LIST_PATH;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // Pairs go out in the order status, pageNum, pageSize; a null value is still added as a
        // pair, since nothing here filters it.
        List<NameValuePair> requestBodyList = new ArrayList<>();
        requestBodyList.add(new BasicNameValuePair("status", status));
        requestBodyList.add(new BasicNameValuePair("pageNum", pageNum));
        requestBodyList.add(new BasicNameValuePair("pageSize", pageSize));
        return requestBodyList;
    }
}
