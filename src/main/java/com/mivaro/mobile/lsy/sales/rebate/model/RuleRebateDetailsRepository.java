/*
 * Builds a RuleRebateDetailsRequest from the caller's bean, stamps it with the caller's id and
 * runs it on an activity-bound RequestHost. No loading type is set.
 */
package com.mivaro.mobile.lsy.sales.rebate.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.net.RequestHost;
import com.mivaro.mobile.lsy.sales.rebate.bean.RuleRebateDetailsReqBean;
import com.mivaro.mobile.lsy.sales.rebate.request.RuleRebateDetailsRequest;

public class RuleRebateDetailsRepository implements RuleRebateDetailsDataSource {

    // Robust hot-patch redirect
    public static ChangeQuickRedirect changeQuickRedirect;
    private RequestHost pscNetTask;
    public RuleRebateDetailsRepository(RequestHost task, SuningLsyBaseActivity activity){
        pscNetTask = task;
        pscNetTask.setActivity(activity);
    }

    @Override
    public void getRuleRebateDetails(RuleRebateDetailsReqBean bean, int requestId) {
        // Integer.TYPE is int.class, so this matches the primitive requestId parameter. The int is
        // boxed for the argument array, and if a patch is present it runs instead of the body.
        if(PatchProxy.proxy(new Object[]{bean, new Integer(requestId)}, this, changeQuickRedirect, false, 22027, new Class[]{RuleRebateDetailsReqBean.class, Integer.TYPE}, Void.TYPE).isSupported){ return; }
        RuleRebateDetailsRequest request = new RuleRebateDetailsRequest(bean);
        request.setId(requestId);
        pscNetTask.execute(request);
    }
}
