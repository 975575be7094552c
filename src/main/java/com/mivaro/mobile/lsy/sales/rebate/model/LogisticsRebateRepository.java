/*
 * Builds a LogisticsRebateRequest from the caller's bean and runs it on a fragment-bound
 * RequestDispatcherHost, using the caller's id instead of a fixed one.
 */
package com.mivaro.mobile.lsy.sales.rebate.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.net.RequestDispatcherHost;
import com.mivaro.mobile.lsy.sales.rebate.bean.LogisticsRebateReqBean;
import com.mivaro.mobile.lsy.sales.rebate.request.LogisticsRebateRequest;

public class LogisticsRebateRepository implements LogisticsRebateDataSource {

    // Robust hot-patch redirect
    public static ChangeQuickRedirect changeQuickRedirect;
    private RequestDispatcherHost pscNetTask;
    public LogisticsRebateRepository(RequestDispatcherHost task, BaseFragment fragment){
        pscNetTask = task;
        // The fragment is set once at construction, and the same host then serves every call.
        pscNetTask.setFragment(fragment);
    }

    @Override
    public void getRuleRebateList(LogisticsRebateReqBean bean, int requestId) {
        if( PatchProxy.proxy(new Object[]{bean,requestId}, this, changeQuickRedirect, false, 22020, new Class[]{LogisticsRebateReqBean.class,int.class}, Void.TYPE).isSupported ){ return; }
        LogisticsRebateRequest request = new LogisticsRebateRequest(bean);
        // Because the id comes from the caller, one repository can issue this request under
        // several ids. No loading type is set, so the request keeps the one it was built with.
        request.setId(requestId);
        pscNetTask.execute(request);
    }

}
