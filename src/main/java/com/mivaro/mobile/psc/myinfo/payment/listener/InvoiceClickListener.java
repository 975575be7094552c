package com.mivaro.mobile.psc.myinfo.payment.listener;

/**
 * 电子发票点击监听
 */
public interface InvoiceClickListener {

    /**
     * 电子发票或申请发票点击监听
     * @param orderNo 订单号
     */
    public void onInvoiceClick(String orderNo);
}
