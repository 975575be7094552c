/*
 * Loads and deletes the user's addresses through an AddressListPresenter helper and maps the
 * responses onto ReceiveAddressListView. Task 10000 carries the address list and task 10002 a
 * delete result. The view method chosen depends only on the outcome, not on what its name
 * suggests: a non-empty list goes to showAddressList, an empty list to showNetworkError, a failed
 * load to showLoading, a successful delete to hideLoading and a failed delete to showEmptyState.
 */
package com.mivaro.mobile.psc.myinfo.receiveaddr.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.network.ErrorMessages;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.myinfo.receiveaddr.presenter2.AddressListPresenter;
import com.mivaro.mobile.psc.myinfo.receiveaddr.model.ReceiveAddressEditModel;
import com.mivaro.mobile.lsy.base.address.bean.ReceiveAddressModel;
import com.mivaro.mobile.psc.myinfo.receiveaddr.view.ReceiveAddressListView;

import java.util.List;

/**
 * 我的地址列表功能P层实现
 */
public class ReceiveAddrListPresenter extends BaseActivityPresenter<ReceiveAddressListView> {

    private AddressListPresenter request;

    public ReceiveAddrListPresenter(SuningActivity activity) {
        request = new AddressListPresenter(this, activity);
    }

    public void loadAddresses() {
        request.loadAddressList();
    }

    public void deleteAddress(String addressId) {
        request.deleteAddress(addressId);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        super.onJsonResult(task, result);
        // When the result is null or no view is attached, handling stops without any view call.
        if (result == null || view == null) {
            return;
        }

        switch (task.getId()) {
            // 查询地址列表
            case 10000:
                if (result.isSuccess() && result.getData() != null) {
                    // The payload is used directly as a list of DataBean. A successful but empty
                    // list is kept apart from a failed request.
                    List<ReceiveAddressModel.DataBean> addressList = (List<ReceiveAddressModel.DataBean>) result.getData();
                    if (addressList != null && addressList.size() > 0) {
                        view.showAddressList(addressList);
                    } else {
                        view.showNetworkError();
                    }
                } else {
                    // A failed load is reported to statistics before the view is told.
                    StatisticsReporter.reportResponseError(task);
                    view.showLoading();
                }
                break;
            // 删除地址
            case 10002:
                // A delete counts as done only when the model itself reports success. Both failure
                // paths end in the same view call, and only the business failure toasts the server
                // code and message first.
                if (result != null && result.isSuccess() && result.getData() != null && result.getData() instanceof ReceiveAddressEditModel) {
                    ReceiveAddressEditModel model = (ReceiveAddressEditModel) result.getData();
                    if (model.isSuccess()) {
                        view.hideLoading();
                    } else {
                        ErrorMessages.showErrorToast(model.getCode(), model.getMsg());
                        view.showEmptyState();
                    }
                } else {
                    StatisticsReporter.reportResponseError(task);
                    view.showEmptyState();
                }
                break;
        }
    }
}
