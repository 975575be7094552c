/*
 * Loads the shipping address list and pushes the outcome to an AddressListView. The presenter
 * passes itself as the RequestHost to an AddressRequestHelper. The list task it starts therefore
 * comes back through onTaskResult, where only results tagged with id 1 are handled.
 */
package com.mivaro.mobile.user.shippingaddress.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.user.shippingaddress.bean.ShippingAddressListResp;
import com.mivaro.mobile.user.shippingaddress.helper.AddressRequestHelper;
import com.mivaro.mobile.user.shippingaddress.view.AddressListView;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;

import java.util.List;

/**
 * 收获地址列表数据获取的presenter
 */
public class ShippingAddressListPresenter extends BasePresenter<AddressListView> {
    public static ChangeQuickRedirect redirectPatch;

    private AddressRequestHelper helper;

    public ShippingAddressListPresenter(SuningLsyBaseActivity task) {
        helper = new AddressRequestHelper(this, task);
    }

    public void loadAddressList() {
        if (PatchProxy.proxy(new Object[0], this, redirectPatch, false, 38051, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        helper.loadAddressList();
    }

    @Override
    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this, redirectPatch, false, 38052, new Class[]{SuningJsonTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base class handling runs first. After it, a null result or a null view ends
        // processing with nothing shown.
        super.onTaskResult(task, result);
        if (result == null || view == null) {
            return;
        }
        if (task.getId() == 1) {
            // Three outcomes: a success whose list passes isNotNullOrZeroSize shows it; a success
            // with null data or a list failing that check shows the empty view; any failure shows
            // the load error and reports the task to statistics.
            if (result.isSuccess()) {
                if (result.getData() != null) {
                    // Unchecked cast: the data of a successful list task is taken to be a List of
                    // Databean entries.
                    List<ShippingAddressListResp.Databean> data = (List<ShippingAddressListResp.Databean>) result.getData();
                    if (GeneralUtils.isNotNullOrZeroSize(data)) {
                        view.showAddressList(data);
                    } else {
                        view.showEmptyView();
                    }
                } else {
                    view.showEmptyView();
                }
            } else {
                //进行错误提示
                view.showLoadError();
                StatisticsHelper.reportTaskError(task);
            }
        }
    }
}
