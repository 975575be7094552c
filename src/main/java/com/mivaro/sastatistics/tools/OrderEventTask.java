/*
 * Queues an order event of type 11 through addBizInfo, with the time taken from the session state
 * and the current eventSeq, which is not incremented. Null order and item ids become empty
 * strings, but viewtp is passed through as given and may be null.
 */
package com.mivaro.sastatistics.tools;

import com.mivaro.sastatistics.entity.BizData;

public final class OrderEventTask implements Runnable{
    final StatisticsService service;
    final String orderId;
    final String itemId;
    final String viewtp;


    OrderEventTask(StatisticsService service, String orderId, String itemId, String viewtp) {
        this.service = service;
        this.orderId = orderId;
        this.itemId = itemId;
        this.viewtp = viewtp;
    }


    @Override
    public final void run() {
        Logger.info("StatisticsService", "order event start");

        BizData.OrderInfo info = new BizData.OrderInfo();
        info.clientTime = service.sessionState.getCurrentTime();


        String orderIdText = "";
        if (orderId != null) {
            orderIdText = orderId;
        }

        info.orderId = orderIdText;
        info.sequenceNum = String.valueOf(service.eventSeq);


        String strid = "";
        if (itemId != null) {
            strid = itemId;
        }
        info.itemId = strid;
        info.viewtp = viewtp;
        service.addBizInfo(11, info);
        Logger.info("StatisticsService", "order event end");
    }

}
