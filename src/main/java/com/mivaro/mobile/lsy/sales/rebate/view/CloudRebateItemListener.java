package com.mivaro.mobile.lsy.sales.rebate.view;

import com.mivaro.mobile.lsy.sales.rebate.bean.CloudRebateData;

/**
 * Told which action of a cloud rebate ticket was clicked: mail the invoice, open the details or the logistics.
 */
public interface CloudRebateItemListener {

    void onMailingInvoiceClick(CloudRebateData.DataBean.ItemBean bean);

    void onDetailClick(CloudRebateData.DataBean.ItemBean bean);

    void onLogisticsClick(CloudRebateData.DataBean.ItemBean bean);
}
