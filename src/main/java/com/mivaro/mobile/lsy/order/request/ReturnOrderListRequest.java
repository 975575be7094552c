package com.mivaro.mobile.lsy.order.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseBeanRequest;
import com.mivaro.mobile.lsy.order.bean.RefundsRecordInfo;
import java.util.ArrayList;
import java.util.List;

/**
 * The return orders created between two times, a page of them.
 */
public class ReturnOrderListRequest extends BaseBeanRequest<RefundsRecordInfo> {
    private String beginTime;
    private String endTime;
    private String pageNum;
    private String pageSize;

    public ReturnOrderListRequest(String beginTime, String endTime, String pageNum, String pageSize) {
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    @Override
    public int getMethod() {
        return 0; // GET
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL + "returnOrder/queryReturnOrderList.tk";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("beginTime", beginTime));
        params.add(new BasicNameValuePair("endTime", endTime));
        params.add(new BasicNameValuePair("pageNum", pageNum));
        params.add(new BasicNameValuePair("pageSize", pageSize));
        return params;
    }
}
