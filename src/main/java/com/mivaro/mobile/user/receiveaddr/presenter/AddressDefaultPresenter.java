/*
 * loadDefaultAddress only forwards to an AddressDefaultRequestHelper built with this presenter and
 * the activity. onTaskResult turns a finished task into one StoreListView call: the stores, an
 * empty state or a load failure.
 */
package com.mivaro.mobile.user.receiveaddr.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.user.receiveaddr.request.AddressDefaultRequestHelper;
import com.mivaro.mobile.user.receiveaddr.view.StoreListView;

import java.util.List;

/**
 * Loads the stores with their default address and reports to StoreListView. Only task 10004 is handled.
 */
public class AddressDefaultPresenter extends BasePresenter<StoreListView> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private AddressDefaultRequestHelper requestHelper;

    public AddressDefaultPresenter(SuningLsyBaseActivity lsyBaseActivity) {
        requestHelper = new AddressDefaultRequestHelper(this, lsyBaseActivity);
    }

    /**
     * 获取默认地址
     */
    public void loadDefaultAddress() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37892, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        requestHelper.loadDefaultAddress();
    }

    @Override
    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 37893, new Class[]{SuningJsonTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base class sees every result before the null checks below.
        super.onTaskResult(task, result);
        // With no result or no view there is nothing to show, and ids other than 10004 fall
        // through the switch untouched.
        if (result == null || view == null) {
            return;
        }
        switch (task.getId()) {
            case 10004:
                if (result.isSuccess() && result.getData() != null) {
                    // The data must be a List here, or the cast throws. An empty list shows the
                    // empty state rather than an empty store list.
                    List list = (List) result.getData();
                    if (list != null && list.size() > 0) {
                        view.showStores(list);
                    } else {
                        view.showEmptyState();
                    }
                } else {
                    // A failed result, or one with null data, is reported to StatisticsHelper, and
                    // then the view shows the load failure.
                    StatisticsHelper.reportTaskError(task);
                    view.showLoadFailed();
                }
                break;
        }
    }
}
