/*
 * Issues four rebate-action requests through an activity-bound RequestHost. The two list methods
 * build a RebateActionRequest from the params in the same way and differ only in id: 21 for today
 * and 22 for joined. The two detail methods do the same with RebateActionDetailRequest, using ids
 * 23 and 24. So for equal params, the id is the only difference between the requests each pair
 * sends.
 */
package com.mivaro.mobile.lsy.sales.rebate.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.net.RequestHost;
import com.mivaro.mobile.lsy.sales.rebate.bean.RebateActionParams;
import com.mivaro.mobile.lsy.sales.rebate.request.RebateActionDetailRequest;
import com.mivaro.mobile.lsy.sales.rebate.request.RebateActionRequest;

public class RebateActionRepository implements RebateActionSource {

    // Robust hot-patch redirect
    public static ChangeQuickRedirect changeQuickRedirect;

    private RequestHost pscNetTask;

    public RebateActionRepository(RequestHost task, SuningLsyBaseActivity activity){
        pscNetTask = task;
        // The activity is attached to the given host once, and every method below reuses that
        // binding.
        pscNetTask.setActivity(activity);

    }

    @Override
    public void getTodayActionList(RebateActionParams params) {
        // If a Robust patch is installed for this method, it runs in place of the body and the
        // guard returns early. Each method here has the same guard with its own key.
        if( PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 22022, new Class[]{RebateActionParams.class}, Void.TYPE).isSupported ){ return; }
        RebateActionRequest request = new RebateActionRequest(params);
        request.setId(21);
        // Loading type 1 is set on every request this class sends, always before execute.
        request.setLoadingType(1);
        pscNetTask.execute(request);
    }

    @Override
    public void getJoinActionList(RebateActionParams params) {
        if( PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 22023, new Class[]{RebateActionParams.class}, Void.TYPE).isSupported ){ return; }
        RebateActionRequest request = new RebateActionRequest(params);
        // This builds the same request from the same params as the today list; only the id 22
        // differs.
        request.setId(22);
        request.setLoadingType(1);
        pscNetTask.execute(request);
    }

    @Override
    public void getTodayActionDetail(RebateActionParams params) {
        if( PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 22024, new Class[]{RebateActionParams.class}, Void.TYPE).isSupported ){ return; }
        RebateActionDetailRequest request = new RebateActionDetailRequest(params);
        request.setId(23);
        request.setLoadingType(1);
        pscNetTask.execute(request);
    }

    @Override
    public void getJoinActionDetail(RebateActionParams params) {
        if( PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 22025, new Class[]{RebateActionParams.class}, Void.TYPE).isSupported ){ return; }
        RebateActionDetailRequest request = new RebateActionDetailRequest(params);
        request.setId(24);
        request.setLoadingType(1);
        pscNetTask.execute(request);
    }
}
