/*
 * Sends one paged rebate-details request through a RequestHost that the constructor binds to an
 * activity. It builds the same RebateDetailsRequest, with the same id 18 and loading type 1, as
 * SupplierRebateRepository.getAppRebateDetails. As a result, the two repositories issue matching
 * requests for equal arguments.
 */
package com.mivaro.mobile.lsy.sales.rebate.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.net.RequestHost;
import com.mivaro.mobile.lsy.sales.rebate.request.RebateDetailsRequest;

public class RuleRebateDetailRepository implements RuleRebateDetailSource {
    // Robust hot-patch redirect
    public static ChangeQuickRedirect changeQuickRedirect;
    private RequestHost pscNetTask;

    public RuleRebateDetailRepository(RequestHost task, SuningLsyBaseActivity activity) {
        pscNetTask = task;
        pscNetTask.setActivity(activity);
    }

    @Override
    public void getAppRebateDetails(String wholesalerCode, String sourceType, String pageNum, String omsOrderId) {
        // If a Robust patch covers this method, the guard returns after the patch runs and no
        // request is sent.
        if(PatchProxy.proxy(new Object[]{wholesalerCode, sourceType, pageNum, omsOrderId}, this, changeQuickRedirect, false, 22026, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        RebateDetailsRequest request = new RebateDetailsRequest(wholesalerCode, sourceType, pageNum, omsOrderId);
        request.setId(18);
        request.setLoadingType(1);
        pscNetTask.execute(request);
    }
}
