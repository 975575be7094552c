/*
 * Declares five rebate queries keyed by store code. Each takes plain strings and returns nothing,
 * so no result comes back to the caller.
 */
package com.mivaro.mobile.lsy.sales.rebate.model;

public interface CloudRebateDataSource {
    void getCloudRebate(String storeCode, String dateYear, String accPeriod, String currentPage, String pageSize);

    void getStoreRebate(String storeCode, String beginDate, String endDate);

    void getExpectRebateStatistics(String storeCode);

    void getRebateDetails(String storeCode);

    void getDeductionDetails(String storeCode, String beginDate, String endDate);
}
