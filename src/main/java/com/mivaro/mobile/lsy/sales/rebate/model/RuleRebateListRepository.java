/*
 * Wraps the caller's list bean in a RuleRebateListRequest, sets the caller's id and runs it on a
 * RequestDispatcherHost bound to a fragment at construction.
 */
package com.mivaro.mobile.lsy.sales.rebate.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.net.RequestDispatcherHost;
import com.mivaro.mobile.lsy.sales.rebate.bean.RuleRebateListRequestBean;
import com.mivaro.mobile.lsy.sales.rebate.request.RuleRebateListRequest;

public class RuleRebateListRepository implements RuleRebateListDataSource {

    // Robust hot-patch redirect
    public static ChangeQuickRedirect changeQuickRedirect;

    private RequestDispatcherHost pscNetTask;

    public RuleRebateListRepository(RequestDispatcherHost task, BaseFragment fragment) {
        pscNetTask = task;
        pscNetTask.setFragment(fragment);
    }

    @Override
    public void getRuleRebateList(RuleRebateListRequestBean bean, int requestId) {
        // Integer.TYPE equals int.class, matching the primitive requestId. When a patch handles
        // the call, the body is skipped.
        if (PatchProxy.proxy(new Object[]{bean, new Integer(requestId)}, this, changeQuickRedirect, false, 22028, new Class[]{RuleRebateListRequestBean.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        RuleRebateListRequest request = new RuleRebateListRequest(bean);
        // Only the id is set before execute. There is no loading type call, so the request keeps
        // its own default.
        request.setId(requestId);
        pscNetTask.execute(request);
    }
}
