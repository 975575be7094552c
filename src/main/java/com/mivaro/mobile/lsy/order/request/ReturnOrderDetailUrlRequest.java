/*
 * Builds a GET to the return-order detail-address endpoint under UrlConfig.BASE_URL and sends the
 * page type, return status and main order number given to the constructor as its parameters. The
 * answer is read as a RefundsRecordTagInfo.
 */
package com.mivaro.mobile.lsy.order.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseBeanRequest;
import com.mivaro.mobile.lsy.order.bean.RefundsRecordTagInfo;
import java.util.ArrayList;
import java.util.List;

/**
 * The address of a return order's detail page.
 */
public class ReturnOrderDetailUrlRequest extends BaseBeanRequest<RefundsRecordTagInfo> {
    /**
     * Each value is sent exactly as the caller gave it, and nothing here checks it for null or
     * empty.
     */
    private String pageType;
    private String returnStatus;
    private String mainOrderNo;

    public ReturnOrderDetailUrlRequest(String pageType, String returnStatus, String mainOrderNo) {
        this.pageType = pageType;
        this.returnStatus = returnStatus;
        this.mainOrderNo = mainOrderNo;
    }

    @Override
    public int getMethod() {
        return 0; // GET
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL + "returnOrder/getReturnOrderDetailUrl.tk";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // A new list is built on each call. The pairs always come in the order pageType,
        // returnStatus, mainOrderNo, and the same request can build its body again.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("pageType", pageType));
        params.add(new BasicNameValuePair("returnStatus", returnStatus));
        params.add(new BasicNameValuePair("mainOrderNo", mainOrderNo));
        return params;
    }
}
