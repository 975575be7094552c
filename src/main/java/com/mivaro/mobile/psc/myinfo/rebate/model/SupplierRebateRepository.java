/*
 * Activity-side implementation of SupplierRebateDataSource. Every method builds one request object
 * from its arguments, gives it a numeric id and hands it to the ActivityNetHelper bound in the
 * constructor. Most calls also set loading type 1; getOrderFollow and getAppRuleRebateDetail leave
 * the request's default. The ids used here are 16, 1, 7, 8, 2, 4, 5, 9, 17, 18 and 19, and no two
 * are the same.
 */
package com.mivaro.mobile.psc.myinfo.rebate.model;

import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.task.ActivityNetHelper;
import com.mivaro.mobile.psc.myinfo.rebate.request.CloudRebateDetailRequest;
import com.mivaro.mobile.psc.myinfo.rebate.request.DeductionDetailsRequest;
import com.mivaro.mobile.psc.myinfo.rebate.request.MailingInvoicesQueryRequest;
import com.mivaro.mobile.psc.myinfo.rebate.request.MailingInvoicesSaveRequest;
import com.mivaro.mobile.psc.myinfo.rebate.request.RebateActivityDetailRequest;
import com.mivaro.mobile.psc.myinfo.rebate.request.RebateDetailsRequest;
import com.mivaro.mobile.psc.myinfo.rebate.request.RebateDetailsRequest2;
import com.mivaro.mobile.psc.myinfo.rebate.request.RebateLogisticsRequest;
import com.mivaro.mobile.psc.myinfo.rebate.request.ReturnOrderRebateDetailsRequest;
import com.mivaro.mobile.psc.myinfo.rebate.request.StoreRebateRequest;
import com.mivaro.mobile.psc.myinfo.rebate.request.SupplierRebateRequest;

public class SupplierRebateRepository implements SupplierRebateDataSource {

    private ActivityNetHelper pscNetTask;

    /**
     * setActivity binds the passed helper to this activity before any request is sent; callers
     * keep sharing the same helper object.
     */
    public SupplierRebateRepository(ActivityNetHelper pscNetTask, SuningActivity context) {
        this.pscNetTask = pscNetTask;
        this.pscNetTask.setActivity(context);
    }

    @Override
    public void getCloudDetail(String ticketBillNo) {
        // Retail cloud bill detail, sent as id 16, with the bill number as its only input.
        CloudRebateDetailRequest request = new CloudRebateDetailRequest(ticketBillNo);
        request.setId(16);
        request.setLoadingType(1);
        pscNetTask.executeTask(request);
    }

    /**
     * 批发返利/租金返利/工程返利
     *
     * @param wholesaleCode 批发商编码
     * @param shopCode      门店编码
     * @param time          返利时间
     * @param page          页码
     * @param count         每页请求数量
     */
    @Override
    public void getSupplierRebate(String wholesaleCode, String shopCode, String type, String time, String page, String count) {
        // Parameters go straight through in the same order, type before time, matching
        // SupplierRebateDataSource.
        SupplierRebateRequest rebateRequest = new SupplierRebateRequest(wholesaleCode, shopCode, type, time, page, count);
        rebateRequest.setId(1);
        rebateRequest.setLoadingType(1);
        pscNetTask.executeTask(rebateRequest);
    }

    /**
     * 发票信息查询
     */
    @Override
    public void getMailingInvoices(String ticketBillNo, String sourceTag) {
        // The query here (id 7) and the save below (id 8) both key on ticketBillNo and sourceTag.
        MailingInvoicesQueryRequest request = new MailingInvoicesQueryRequest(ticketBillNo, sourceTag);
        request.setId(7);
        request.setLoadingType(1);
        pscNetTask.executeTask(request);
    }

    /**
     * 邮件发票保存
     */
    @Override
    public void saveMailingInvoices(String ticketBillNo, String deliveryOrderNO, String deliveryOrderName, String sourceTag, String status) {
        MailingInvoicesSaveRequest request = new MailingInvoicesSaveRequest(ticketBillNo, deliveryOrderNO, deliveryOrderName, sourceTag, status);
        request.setId(8);
        request.setLoadingType(1);
        pscNetTask.executeTask(request);
    }

    /**
     * 获取门店返利
     *
     * @param wholesaleCode 批发商编码
     * @param page          页码
     * @param count         每页请求数量
     */
    @Override
    public void getStoreRebate(String wholesaleCode, String page, String count) {
        StoreRebateRequest rebateRequest = new StoreRebateRequest(wholesaleCode, page, count);
        rebateRequest.setId(2);
        rebateRequest.setLoadingType(1);
        pscNetTask.executeTask(rebateRequest);
    }

    /**
     * 返利单详情
     */
    @Override
    public void getRebateDetails(String ticketBillNo) {
        RebateDetailsRequest2 rebateDetailsRequest = new RebateDetailsRequest2(ticketBillNo);
        rebateDetailsRequest.setId(4);
        rebateDetailsRequest.setLoadingType(1);
        pscNetTask.executeTask(rebateDetailsRequest);
    }

    /**
     * 扣款项明细接口
     *
     * @param ticketBillNo     返回给后台用的参数
     * @param ticketBillLineNo 具体的返利项标识
     */
    @Override
    public void getDeductionDetails(String ticketBillNo, String ticketBillLineNo) {
        // Same request class and id 5 as getDeductionDetails in FragmentSupplierRebateRepository.
        DeductionDetailsRequest deductionDetailsRequest = new DeductionDetailsRequest(ticketBillNo, ticketBillLineNo);
        deductionDetailsRequest.setId(5);
        deductionDetailsRequest.setLoadingType(1);
        pscNetTask.executeTask(deductionDetailsRequest);
    }

    /**
     * 获取寄票界面规则项跟进状态
     */
    @Override
    public void getOrderFollow(String ticketBillNo) {
        // No setLoadingType call here, so this request keeps its default loading type.
        RebateLogisticsRequest request = new RebateLogisticsRequest(ticketBillNo);
        request.setId(9);
        pscNetTask.executeTask(request);
    }

    /**
     * 获取APP返利-> 规则项详情
     */
    @Override
    public void getAppRuleRebateDetail(String soaNo,String status){
        // The second argument, named status here, is what the interface calls ticketBillNo; it
        // goes unchanged to RebateActivityDetailRequest, again with no loading type set.
        RebateActivityDetailRequest request = new RebateActivityDetailRequest(soaNo,status);
        request.setId(17);
        pscNetTask.executeTask(request);
    }

    /**
     * 批发返利/租金返利/工程返利 -- APP规则项
     *
     * @param wholesaleCode 批发商编码
     * @param shopCode      门店编码
     * @param time          返利时间
     */
    @Override
    public void getAppRebateDetails(String wholesaleCode, String shopCode, String type, String time) {
        // Uses RebateDetailsRequest, not the RebateDetailsRequest2 of getRebateDetails; this one
        // takes wholesale code, shop, type and time, and goes out as id 18.
        RebateDetailsRequest rebateRequest = new RebateDetailsRequest(wholesaleCode, shopCode, type, time);
        rebateRequest.setId(18);
        rebateRequest.setLoadingType(1);
        pscNetTask.executeTask(rebateRequest);
    }

    /**
     * @param soaNo 规则详情ID
     * @param storeCode 门店编码
     * @param page          页码
     * @param count         每页请求数量
     */
    @Override
    public void getRutrunOrderRebateDetails(String soaNo, String storeCode, String page, String count) {
        // Page and count stay strings and are passed unparsed to the request that pages through
        // the rule item's rebate details.
        ReturnOrderRebateDetailsRequest rebateRequest = new ReturnOrderRebateDetailsRequest(soaNo, storeCode, page, count);
        rebateRequest.setId(19);
        rebateRequest.setLoadingType(1);
        pscNetTask.executeTask(rebateRequest);
    }
}
