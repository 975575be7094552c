package com.mivaro.mobile.lsy.sales.common.config;

/**
 * Paths of the rebate interfaces (cloud rebates, deductions, expected rebates, rebate details and status), put after the configured base URL.
 */
public final class SalesApiPath {

    private SalesApiPath() {
    }

    public static final String CLOUD_REBATE_DETAIL = "rebate/cloud/getCloudRebateDetail.tk";
    public static final String CLOUD_REBATE_LIST = "rebate/cloud/getCloudRebateList.tk";
    public static final String DEDUCTION_DETAILS = "rebate/getDeductionDetail.tk";
    public static final String EXPECT_REBATE_STATISTICS = "activity/rebate/getExpectedRebateStatistics.tk";
    public static final String REBATE_ACTIVITY_DETAIL = "activity/rebate/getRebateActivityDetail.tk";
    public static final String REBATE_DETAILS = "rebate/getRebateDetail.tk";
    public static final String REBATE_SOA_STATUS = "rebate/getSoaStatus.tk";
}
