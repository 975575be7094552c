/*
 * Implements every SupplierRebateDataSource query by building the matching request object, giving
 * it a fixed id and executing it on one RequestHost. Most methods also set loading type 1. The
 * constructor binds that host to an activity. Each method starts with a Robust PatchProxy guard
 * that skips the body when a patch has already handled the call. Ids 2, 4 and 5 and their request
 * types match FragmentSupplierRebateRepository, and id 18 matches RuleRebateDetailRepository.
 * Three methods (getOrderFollow, getAppRuleRebateDetail and getAnnouncementDetail) set no loading
 * type.
 */
package com.mivaro.mobile.lsy.sales.rebate.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.net.RequestHost;
import com.mivaro.mobile.lsy.sales.rebate.request.RebateActivityDetailRequest;
import com.mivaro.mobile.lsy.sales.rebate.request.RebateDetailsRequest;
import com.mivaro.mobile.lsy.sales.rebate.request.RebateDetailsRequest2;
import com.mivaro.mobile.lsy.sales.rebate.request.RebateLogisticsRequest;
import com.mivaro.mobile.lsy.sales.rebate.request.RebateSoaStatusRequest;
import com.mivaro.mobile.lsy.sales.rebate.request.CloudRebateDetailRequest;
import com.mivaro.mobile.lsy.sales.rebate.request.DeductionDetailsRequest;
import com.mivaro.mobile.lsy.sales.rebate.request.MailingInvoicesRequest;
import com.mivaro.mobile.lsy.sales.rebate.request.MailingInvoicesSaveRequest;
import com.mivaro.mobile.lsy.sales.rebate.request.ReturnOrderRebateDetailsRequest;
import com.mivaro.mobile.lsy.sales.rebate.request.StoreRebateRequest;
import com.mivaro.mobile.lsy.sales.rebate.request.SupplierRebateRequest;

public class SupplierRebateRepository implements SupplierRebateDataSource {

    // Robust hot-patch redirect
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One host serves all twelve queries. It is the object passed in, so the activity binding
     * below applies to it for every holder.
     */
    private RequestHost pscNetTask;
    public SupplierRebateRepository(RequestHost task, SuningLsyBaseActivity activity){
        pscNetTask = task;
        // Binding happens once, before any query, so the constructor must complete before these
        // methods use the host.
        pscNetTask.setActivity(activity);

    }

    @Override
    public void getCloudDetail(String omsOrderId) {
        // The guard passes the argument array and parameter types to Robust. isSupported is true
        // only when a patch ran in place of this body.
        if( PatchProxy.proxy(new Object[]{omsOrderId}, this, changeQuickRedirect, false, 22029, new Class[]{String.class}, Void.TYPE).isSupported ){ return; }
        CloudRebateDetailRequest request = new CloudRebateDetailRequest(omsOrderId);
        // Id 16 is set before execute so the dispatched request carries it.
        request.setId(16);
        request.setLoadingType(1);
        pscNetTask.execute(request);
    }

    @Override
    public void getSupplierRebate(String wholesalerCode, String sourceType, String accPeriod, String pageSize, String rebateApplyType,String paymentSubjectId) {
        if( PatchProxy.proxy(new Object[]{wholesalerCode, sourceType, accPeriod, pageSize, rebateApplyType,paymentSubjectId}, this, changeQuickRedirect, false, 22030, new Class[]{String.class, String.class, String.class, String.class, String.class,String.class}, Void.TYPE).isSupported ){ return; }
        // The six strings go to the request in the order they arrive. Nothing in this method
        // checks them for null or empty values.
        SupplierRebateRequest request = new SupplierRebateRequest(wholesalerCode, sourceType, accPeriod, pageSize, rebateApplyType,paymentSubjectId);
        request.setId(1);
        request.setLoadingType(1);
        pscNetTask.execute(request);
    }

    @Override
    public void getMailingInvoices(String yearAccPeriod,String paymentSubjectId) {
        if( PatchProxy.proxy(new Object[]{yearAccPeriod,paymentSubjectId}, this, changeQuickRedirect, false, 22031, new Class[]{String.class,String.class}, Void.TYPE).isSupported ){ return; }
        MailingInvoicesRequest request = new MailingInvoicesRequest(yearAccPeriod,paymentSubjectId);
        // Id 7 is used for reading mailing invoice data; the save call below uses id 8 with a
        // separate request type.
        request.setId(7);
        request.setLoadingType(1);
        pscNetTask.execute(request);
    }

    @Override
    public void saveMailingInvoices(String yearAccPeriod,String paymentSubjectId,String place,String orderNo,String arriveTime) {
        if( PatchProxy.proxy(new Object[]{yearAccPeriod,paymentSubjectId,place,orderNo,arriveTime}, this, changeQuickRedirect, false, 22032, new Class[]{String.class,String.class,String.class,String.class,String.class}, Void.TYPE).isSupported ){ return; }
        MailingInvoicesSaveRequest request = new MailingInvoicesSaveRequest(yearAccPeriod,paymentSubjectId,place,orderNo,arriveTime);
        // The save is sent with loading type 1, like the reads. Nothing in this method waits for
        // or checks its result.
        request.setId(8);
        request.setLoadingType(1);
        pscNetTask.execute(request);
    }
    @Override
    public void getStoreRebate(String storeCode, String beginDate, String endDate) {
        if( PatchProxy.proxy(new Object[]{storeCode, beginDate, endDate}, this, changeQuickRedirect, false, 22033, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported ){ return; }
        StoreRebateRequest request = new StoreRebateRequest(storeCode, beginDate, endDate);
        // This uses the same request type, id 2 and loading type 1 as
        // FragmentSupplierRebateRepository.getStoreRebate, so both hosts receive identical
        // requests for the same arguments.
        request.setId(2);
        request.setLoadingType(1);
        pscNetTask.execute(request);
    }
    @Override
    public void getRebateDetails(String storeCode) {
        if( PatchProxy.proxy(new Object[]{storeCode}, this, changeQuickRedirect, false, 22034, new Class[]{String.class}, Void.TYPE).isSupported ){ return; }
        RebateDetailsRequest2 request = new RebateDetailsRequest2(storeCode);
        // Id 4 for rebate details, and id 5 below for deductions, also match the fragment
        // repository.
        request.setId(4);
        request.setLoadingType(1);
        pscNetTask.execute(request);
    }
    @Override
    public void getDeductionDetails(String storeCode, String beginDate, String endDate) {
        if( PatchProxy.proxy(new Object[]{storeCode, beginDate, endDate}, this, changeQuickRedirect, false, 22035, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported ){ return; }
        DeductionDetailsRequest request = new DeductionDetailsRequest(storeCode, beginDate, endDate);
        request.setId(5);
        request.setLoadingType(1);
        pscNetTask.execute(request);
    }

    @Override
    public void getOrderFollow(String omsOrderId) {
        if( PatchProxy.proxy(new Object[]{omsOrderId}, this, changeQuickRedirect, false, 22036, new Class[]{String.class}, Void.TYPE).isSupported ){ return; }
        RebateLogisticsRequest request = new RebateLogisticsRequest(omsOrderId);
        // No loading type is set for the logistics follow-up, so the request keeps whatever it was
        // built with.
        request.setId(9);
        pscNetTask.execute(request);
    }

    @Override
    public void getAppRuleRebateDetail(String yearAccPeriod, String omsOrderId) {
        if( PatchProxy.proxy(new Object[]{yearAccPeriod,omsOrderId}, this, changeQuickRedirect, false, 22037, new Class[]{String.class,String.class}, Void.TYPE).isSupported ){ return; }
        RebateSoaStatusRequest request = new RebateSoaStatusRequest(yearAccPeriod,omsOrderId);
        // Id 17 is used here, again with no loading type. The period and order id go to the
        // request in argument order.
        request.setId(17);
        pscNetTask.execute(request);
    }

    @Override
    public void getAnnouncementDetail(String wholesalerCode, String sourceType, String batchCode, String packageNo) {
        if (PatchProxy.proxy(new Object[]{wholesalerCode, sourceType, batchCode, packageNo}, this, changeQuickRedirect, false, 22038, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The arguments pass straight into the request in the order received. The id is 25, again
        // without a loading type.
        RebateActivityDetailRequest request = new RebateActivityDetailRequest(wholesalerCode, sourceType, batchCode, packageNo);
        request.setId(25);
        pscNetTask.execute(request);
    }

    @Override
    public void getAppRebateDetails(String wholesalerCode, String sourceType, String pageNum, String packageNo) {
        if(PatchProxy.proxy(new Object[]{wholesalerCode, sourceType, pageNum, packageNo}, this, changeQuickRedirect, false, 22039, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        RebateDetailsRequest request = new RebateDetailsRequest(wholesalerCode, sourceType, pageNum, packageNo);
        // Id 18 and loading type 1 match RuleRebateDetailRepository.getAppRebateDetails, which
        // builds the same request type.
        request.setId(18);
        request.setLoadingType(1);
        pscNetTask.execute(request);
    }

    @Override
    public void getRutrunOrderRebateDetails(String wholesalerCode, String sourceType, String userpackageNo, String packageNo) {
        if(PatchProxy.proxy(new Object[]{wholesalerCode, sourceType, userpackageNo, packageNo}, this, changeQuickRedirect, false, 22040, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        ReturnOrderRebateDetailsRequest request = new ReturnOrderRebateDetailsRequest(wholesalerCode, sourceType, userpackageNo, packageNo);
        // Id 19 keeps returned-order details apart from the id 18 monthly details above, though
        // both take four strings.
        request.setId(19);
        request.setLoadingType(1);
        pscNetTask.execute(request);
    }
}
