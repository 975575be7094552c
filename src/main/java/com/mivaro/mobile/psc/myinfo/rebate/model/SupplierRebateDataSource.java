package com.mivaro.mobile.psc.myinfo.rebate.model;

/**
 * Supplier rebate related data source
 * 供应商返利相关数据源
 */

public interface SupplierRebateDataSource {

    /**
     * 批发返利/租金返利/工程返利
     *
     * @param wholesaleCode 批发商编码
     * @param shopCode      门店编码
     * @param time          返利时间
     * @param page          页码
     * @param count         每页请求数量
     */
    void getSupplierRebate(String wholesaleCode, String shopCode, String type, String time, String page, String count);

    /**
     * 批发返利/租金返利/工程返利 -- APP规则项
     *
     * @param wholesaleCode 批发商编码
     * @param shopCode      门店编码
     * @param time          返利时间
     */
    void getAppRebateDetails(String wholesaleCode, String shopCode, String type, String time);

    /**
     * 邮件发票查询
     */
    void getMailingInvoices(String ticketBillNo, String sourceTag);

    /**
     * 邮件发票保存
     */
    void saveMailingInvoices(String ticketBillNo, String deliveryOrderNO, String deliveryOrderName, String sourceTag, String status);

    /**
     * 获取门店返利 (旧版返利)
     * @param wholesaleCode 批发商编码
     * @param page          页码
     * @param count         每页请求数量
     */
    void getStoreRebate(String wholesaleCode, String page, String count);

    /**
     * 返利单详情(旧版返利)
     */
    void getRebateDetails(String ticketBillNo);

    /**
     * 返利单详情(基于返利单的规则项ID)
     *
     * @param soaNo 规则详情ID
     * @param storeCode 门店编码
     * @param count     每页请求数量
     */
    void getRutrunOrderRebateDetails(String soaNo, String storeCode, String page, String count);

    /**
     * 扣款项明细接口(旧)
     *
     * @param ticketBillNo     返回给后台用的参数
     * @param ticketBillLineNo 具体的返利项标识
     */
    void getDeductionDetails(String ticketBillNo, String ticketBillLineNo);

    /**
     * 获取零售云返利单详情
     */
    void getCloudDetail(String ticketBillNo);

    /**
     * 获取寄票界面规则项跟进状态
     */
    void getOrderFollow(String ticketBillNo);

    /**
     * 获取规则项详情
     */
    void getAppRuleRebateDetail(String soaNo,String ticketBillNo);
}
