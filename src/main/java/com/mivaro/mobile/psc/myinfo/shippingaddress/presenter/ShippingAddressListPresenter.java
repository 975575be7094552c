/*
 * Loads the shipping address list through the controller and, when task 1 returns, passes a
 * non-empty list to the view. A successful reply with no data, or with an empty list, shows the
 * network error state. A failed reply shows the loading state and is reported. Replies after the
 * view is detached are ignored.
 */
package com.mivaro.mobile.psc.myinfo.shippingaddress.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.myinfo.shippingaddress.bean.ShippingAddressListResp;
import com.mivaro.mobile.psc.myinfo.shippingaddress.controller.ShippingAddressController;
import com.mivaro.mobile.psc.myinfo.shippingaddress.view.ShippingAddressListView;

import java.util.List;

/**
 * 收货地址列表
 */
public class ShippingAddressListPresenter extends BaseActivityPresenter<ShippingAddressListView> {

    public ShippingAddressListPresenter(SuningActivity activity) {
        // Registers this presenter as the result receiver for the controller's tasks.
        this.controller = new ShippingAddressController(this, activity);
    }

    private ShippingAddressController controller;

    public void loadAddressList() {
        controller.loadAddressList();
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        super.onJsonResult(task, result);

        if (result != null) {
            if (view == null) {
                return;
            }
            // Only id 1 is handled; other task results get only the base class handling.
            switch (task.getId()) {
                case 1:
                    if (result.isSuccess()) {
                        if (result.getData() == null) {
                            view.showNetworkError();
                            return;
                        }
                        // On success, GetAddressListRequest puts the Databean list from the
                        // response straight into the result, so that list is read back here.
                        List<ShippingAddressListResp.Databean> payload = (List<ShippingAddressListResp.Databean>) result.getData();
                        if (GeneralUtils.isNotNullOrZeroSize(payload)) {
                            view.showAddressList(payload);
                        } else {
                            view.showNetworkError();
                        }
                    } else {
                        view.showLoading();
                        StatisticsReporter.reportResponseError(task);
                    }
                    break;
            }
        }
    }
}
