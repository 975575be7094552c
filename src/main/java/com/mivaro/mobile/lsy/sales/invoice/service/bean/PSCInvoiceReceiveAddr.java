package com.mivaro.mobile.lsy.sales.invoice.service.bean;

import com.mivaro.mobile.lsy.sales.invoice.order.bean.PSCRecipientsAddrInfo;

/**
 * The area of a service invoice's receiver: province, city, district and town, each with its code.
 */
public class PSCInvoiceReceiveAddr extends PSCRecipientsAddrInfo {
}
