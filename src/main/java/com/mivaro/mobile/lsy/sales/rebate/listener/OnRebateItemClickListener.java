package com.mivaro.mobile.lsy.sales.rebate.listener;

import com.mivaro.mobile.lsy.sales.rebate.bean.SupplierRebateData;

/**
 * Told which supplier rebate ticket was clicked.
 */
public interface OnRebateItemClickListener {

    void onItemClick(SupplierRebateData.DataBean.ItemBean itemBean);
}
