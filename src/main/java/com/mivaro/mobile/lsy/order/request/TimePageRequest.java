/*
 * Shared base for the paged list GETs. A subclass passes in its endpoint path, and each request
 * sends the begin time, end time, page number and page size as four parameters. The full address
 * is UrlConfig.BASE_URL followed by the path. The answer type T is chosen by the subclass.
 */
package com.mivaro.mobile.lsy.order.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseBeanRequest;
import java.util.ArrayList;
import java.util.List;

/**
 * A GET of a page of a list, by the times its rows were created between, on a path of
 * UrlConfig.BASE_URL; the answer is a T.
 */
public abstract class TimePageRequest<T extends BaseRespBean> extends BaseBeanRequest<T> {
    /**
     * Relative to UrlConfig.BASE_URL and simply appended to it, so it must not start with a
     * separator that BASE_URL already ends with. An example is
     * "returnOrder/queryReturnOrderList.tk".
     */
    private final String path;
    private final String beginTime;
    private final String endTime;
    /**
     * Page number and size are strings, passed through without parsing. Which page to ask for is
     * left entirely to the caller.
     */
    private final String pageNum;
    private final String pageSize;

    /**
     * Package-private, so only subclasses in this package can supply a path.
     */
    TimePageRequest(String path, String beginTime, String endTime, String pageNum, String pageSize) {
        this.path = path;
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
        return UrlConfig.BASE_URL + path;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // The four pairs are always built in the same order, in a new list per call.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("beginTime", beginTime));
        params.add(new BasicNameValuePair("endTime", endTime));
        params.add(new BasicNameValuePair("pageNum", pageNum));
        params.add(new BasicNameValuePair("pageSize", pageSize));
        return params;
    }
}
