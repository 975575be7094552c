package com.mivaro.mobile.lsy.order.request;

import com.mivaro.mobile.lsy.order.bean.RefundsRecordInfo;

/**
 * The return orders created between two times, a page of them.
 */
public class ReturnOrderListRequest extends TimePageRequest<RefundsRecordInfo> {

    public ReturnOrderListRequest(String beginTime, String endTime, String pageNum, String pageSize) {
        super("returnOrder/queryReturnOrderList.tk", beginTime, endTime, pageNum, pageSize);
    }
}
