package com.mivaro.mobile.lsy.sales.rebate.contract;

/**
 * Told which supplier of the store rebate list was tapped (its code and name).
 */
public interface RebateDataView {

    void onStoreItemClick(String supplierCode, String supplierName);
}
