package com.mivaro.mobile.lsy.order.request;

import com.mivaro.mobile.lsy.order.bean.WaitReturnInfo;

/**
 * The order items waiting to be returned, created between two times, a page of them.
 */
public class WaitReturnOrderListRequest extends TimePageRequest<WaitReturnInfo> {

    public WaitReturnOrderListRequest(String beginTime, String endTime, String pageNum, String pageSize) {
        super("returnOrder/queryWaitReturnList.tk", beginTime, endTime, pageNum, pageSize);
    }
}
