/*
 * Declares the supplier cloud rebate queries: monthly statements and their details, reading and
 * saving invoice mailing, store rebate, rebate and deduction details, logistics follow-up, rule
 * rebate details, announcement details and returned-order details. Every method takes plain
 * strings and returns nothing.
 */
package com.mivaro.mobile.lsy.sales.rebate.model;

public interface SupplierRebateDataSource {
    /**
     * 供应商云返利月度单
     */
    void getSupplierRebate(String wholesalerCode, String sourceType, String accPeriod, String pageSize, String rebateApplyType,String paymentSubjectId);
    /**
     * 供应商云返利月度单 详情
     */
    void getCloudDetail(String omsOrderId);

    /**
     * 供应商云返利邮寄发票
     */
    void getMailingInvoices(String yearAccPeriod,String paymentSubjectId);

    /**
     * 供应商云返利保存邮寄发票
     */
    void saveMailingInvoices(String yearAccPeriod,String place,String userpackageNo,String paymentSubjectId,String arriveTime);

    /**
     * This has the same signature as CloudRebateDataSource.getStoreRebate, as do getRebateDetails
     * and getDeductionDetails below.
     */
    void getStoreRebate(String storeCode, String beginDate, String endDate);
    /**
     * 获取返利详情
     */
    void getRebateDetails(String storeCode);
    /**
     * 获取扣点明细
     */
    void getDeductionDetails(String storeCode, String beginDate, String endDate);

    /**
     * 物流签收时间
     */
    void getOrderFollow(String omsOrderId);

    /**
     * APP规则返利 详情
     */
    void getAppRuleRebateDetail(String yearAccPeriod,String omsOrderId);
    void getAnnouncementDetail(String announcementCode,String wholesalerCode, String batchCode, String packageNo);
    /**
     * APP规则返利 单月的详情
     */
    void getAppRebateDetails(String wholesalerCode, String sourceType, String time, String omsOrderId);

    /**
     * APP规则返利 返单详情
     */
    void getRutrunOrderRebateDetails(String wholesalerCode, String sourceType, String time, String userpackageNo);
}
