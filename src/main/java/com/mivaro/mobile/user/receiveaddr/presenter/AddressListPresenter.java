/*
 * Loads the address list for a platform value and removes addresses through
 * AddressListRequestHelper, then turns each finished task into AddressListView calls. Id 10000
 * carries the list and ends in showAddressList, showEmptyState or showNetworkError. Id 10002
 * carries a ReceiveAddressEditModel and ends in reloadAfterModify on success or onNoData on any
 * failure.
 */
package com.mivaro.mobile.user.receiveaddr.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.error.ErrorHandler;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.psc.myinfo.receiveaddr.model.ReceiveAddressEditModel;
import com.mivaro.mobile.user.receiveaddr.request.AddressListRequestHelper;
import com.mivaro.mobile.user.receiveaddr.view.AddressListView;

import java.util.List;

public class AddressListPresenter extends BasePresenter<AddressListView> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private AddressListRequestHelper requestHelper;

    public AddressListPresenter(SuningLsyBaseActivity baseActivity) {
        requestHelper = new AddressListRequestHelper(this, baseActivity);
    }

    /**
     * 加载用户地址列表信息
     */
    public void loadAddressList(String platform) {
        if (PatchProxy.proxy(new Object[]{platform}, this, changeQuickRedirect, false, 37889, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        requestHelper.loadAddressList(platform);
    }

    /**
     * Only forwards the code to the helper, and this presenter keeps no list state of its own to
     * change.
     */
    public void removeAddress(String addressCode) {
        if (PatchProxy.proxy(new Object[]{addressCode}, this, changeQuickRedirect, false, 37890, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        requestHelper.removeAddress(addressCode);
    }

    @Override
    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 37891, new Class[]{SuningJsonTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base class gets every result before the null checks, and a missing result or view
        // ends handling without any view call.
        super.onTaskResult(task, result);
        if (result == null || view == null) {
            return;
        }
        switch (task.getId()) {
            case 10000:
                if (result.isSuccess() && result.getData() != null) {
                    // For id 10000 the data must be a List, or the cast throws. An empty list goes
                    // to the empty state, not to showAddressList.
                    List list = (List) result.getData();
                    if (list != null && list.size() > 0) {
                        view.showAddressList(list);
                    } else {
                        view.showEmptyState();
                    }
                } else {
                    StatisticsHelper.reportTaskError(task);
                    view.showNetworkError();
                }
                break;
            case 10002:
                // Any transport failure, null data or data of another type ends in onNoData after
                // StatisticsHelper records the task.
                if (result == null || !result.isSuccess() || result.getData() == null || !(result.getData() instanceof ReceiveAddressEditModel)) {
                    StatisticsHelper.reportTaskError(task);
                    view.onNoData();
                    return;
                }
                ReceiveAddressEditModel addressEditModel = (ReceiveAddressEditModel) result.getData();
                if (addressEditModel.isSuccess()) {
                    // Success only triggers reloadAfterModify, and the removed address is not
                    // taken out of any list here.
                    view.reloadAfterModify();
                } else {
                    // A failure the model reports goes to ErrorHandler with its code and message,
                    // and the view still gets onNoData.
                    ErrorHandler.handleError(addressEditModel.getCode(), addressEditModel.getMsg());
                    view.onNoData();
                }
                break;
        }
    }
}
