package com.mivaro.mobile.psc.myinfo.rebate.model;

/**
 * 零售云返利
 */

public interface CloudRebateDataSource {

    /**
     * 获取云店返利
     * @param shopCode  门店编码
     * @param queryType 查询时间类型
     * @param type  返利类型
     * @param page 页码
     * @param count 每页请求数量
     */
    void getCloudRebate(String shopCode, String queryType, String type, String page, String count);

    /**
     * 表头接口
     *
     * @param wholesaleCode 批发商编码
     * @param shopCode      门店编码
     * @param time          返利时间
     * @param page          页码
     * @param count         每页请求数量
     */
    void getSupplierRebate(String wholesaleCode, String shopCode, String time, String type, String page, String count);

    /**
     * 获取门店返利
     */
    void getStoreRebate(String wholesaleCode, String page, String count);

    /**
     * 返利单详情
     */
    void getRebateDetails(String ticketBillNo);

    /**
     * 扣款项明细接口
     * @param ticketBillNo 返回给后台用的参数
     * @param ticketBillLineNo 具体的返利项标识
     */
    void getDeductionDetails(String ticketBillNo, String ticketBillLineNo);

}
