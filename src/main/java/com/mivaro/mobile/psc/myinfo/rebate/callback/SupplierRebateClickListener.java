/*
 * Callback that hands one clicked supplier rebate item, typed
 * SupplierRebateData.DataBean.ItemBean, to its implementer.
 */
package com.mivaro.mobile.psc.myinfo.rebate.callback;

import com.mivaro.mobile.lsy.sales.rebate.bean.SupplierRebateData;

/**
 * 描述: 供应商返利Adapter回调
 */
public interface SupplierRebateClickListener {

    public void onItemClick(SupplierRebateData.DataBean.ItemBean aItem);
}
