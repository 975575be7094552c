/*
 * Fragment-side implementation of CloudRebateDataSource. Each call wraps its arguments in a
 * request object, tags it with a numeric id and loading type 1, and hands it to the
 * FragmentNetHelper given at construction. None of the methods returns data or keeps any state
 * apart from that helper.
 */
package com.mivaro.mobile.psc.myinfo.rebate.model;

import com.mivaro.mobile.psc.BaseFragment;
import com.mivaro.mobile.psc.common.task.FragmentNetHelper;
import com.mivaro.mobile.psc.myinfo.rebate.request.CloudRebateRequest;
import com.mivaro.mobile.psc.myinfo.rebate.request.DeductionDetailsRequest;
import com.mivaro.mobile.psc.myinfo.rebate.request.RebateDetailsRequest2;
import com.mivaro.mobile.psc.myinfo.rebate.request.StoreRebateRequest;
import com.mivaro.mobile.psc.myinfo.rebate.request.SupplierRebateRequest;

public class FragmentSupplierRebateRepository implements CloudRebateDataSource {

    private FragmentNetHelper pscNetTask;

    /**
     * setFragment binds the passed helper to the given fragment before any request is sent; the
     * caller's helper object itself is changed.
     */
    public FragmentSupplierRebateRepository(FragmentNetHelper pscNetTask, BaseFragment context) {
        this.pscNetTask = pscNetTask;
        this.pscNetTask.setFragment(context);
    }

    /**
     * 获取云店返利
     *
     * @param shopCode  门店编码
     * @param queryType 查询时间类型
     * @param type      返利类型
     * @param page      页码
     * @param count     每页请求数量
     */
    @Override
    public void getCloudRebate(String shopCode, String queryType, String type, String page, String count) {
        CloudRebateRequest cloudRebateRequest = new CloudRebateRequest(shopCode, queryType, type, page, count);
        // Ids in this class are 6, 1, 2, 4 and 5, one per request type; 1, 2, 4 and 5 match the
        // ids SupplierRebateRepository uses for the same request classes.
        cloudRebateRequest.setId(6);
        cloudRebateRequest.setLoadingType(1);
        pscNetTask.executeTask(cloudRebateRequest);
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
    public void getSupplierRebate(String wholesaleCode, String shopCode, String time, String type, String page, String count) {
        // SupplierRebateRequest is built with type before time, the reverse of this method's
        // parameter order, which follows CloudRebateDataSource; SupplierRebateRepository passes
        // the same constructor order from its own parameters.
        SupplierRebateRequest rebateRequest = new SupplierRebateRequest(wholesaleCode, shopCode, type, time, page, count);
        rebateRequest.setId(1);
        rebateRequest.setLoadingType(1);
        pscNetTask.executeTask(rebateRequest);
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
        // Uses RebateDetailsRequest2, which takes only the bill number.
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
        DeductionDetailsRequest deductionDetailsRequest = new DeductionDetailsRequest(ticketBillNo, ticketBillLineNo);
        deductionDetailsRequest.setId(5);
        deductionDetailsRequest.setLoadingType(1);
        pscNetTask.executeTask(deductionDetailsRequest);
    }
}
