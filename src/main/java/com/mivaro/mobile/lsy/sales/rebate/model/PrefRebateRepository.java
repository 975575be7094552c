/*
 * Wraps PrefRebateParams in a PrefRebateRequest with fixed id 35 and runs it on a host bound to a
 * fragment in the constructor. Unlike the other repositories, this constructor takes the fragment
 * first and the host second.
 */
package com.mivaro.mobile.lsy.sales.rebate.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.net.RequestDispatcherHost;
import com.mivaro.mobile.lsy.sales.rebate.bean.PrefRebateParams;
import com.mivaro.mobile.lsy.sales.rebate.request.PrefRebateRequest;

public class PrefRebateRepository implements PerfRebateDataSource {

    // Robust hot-patch redirect
    public static ChangeQuickRedirect changeQuickRedirect;
    private RequestDispatcherHost netTask;

    public PrefRebateRepository(BaseFragment fragment,RequestDispatcherHost task){
        netTask =task;
        netTask.setFragment(fragment);

    }

    @Override
    public void requestDataList(PrefRebateParams params) {
        if(PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 22021, new Class[]{PrefRebateParams.class}, Void.TYPE).isSupported){ return; }
        PrefRebateRequest perRequest = new PrefRebateRequest(params);
        // Only the id is set here. With no setLoadingType call, the request keeps its built-in
        // loading type.
        perRequest.setId(35);
        netTask.execute(perRequest);
    }

}
