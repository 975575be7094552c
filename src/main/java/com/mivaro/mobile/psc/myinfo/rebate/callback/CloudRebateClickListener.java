package com.mivaro.mobile.psc.myinfo.rebate.callback;

import com.mivaro.mobile.psc.myinfo.rebate.bean.CloudRebateData;

/**
 * 描述: CloudRebateClickListener
 */

public interface CloudRebateClickListener {
    //开票
    public void onInvoiceClick(CloudRebateData.DataBean.ItemBean item);

    //详情
    public void onDetailClick(CloudRebateData.DataBean.ItemBean item);

    //物流
    public void onLogisticsClick(CloudRebateData.DataBean.ItemBean item);

}
