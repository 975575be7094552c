/*
 * Loads one store's shipping address and saves edits to it for the edit screen, sending both calls
 * through a controller and sorting replies by task id. For id 2, a StoreAddress payload is shown;
 * otherwise the server message or the loading state is shown and the error is reported. For id 3,
 * the parsed reply's own success flag decides between the save-success callback and an error
 * toast, while a failed or unparsed reply shows a network error. Replies that arrive after the
 * view is detached are dropped.
 */
package com.mivaro.mobile.psc.myinfo.shippingaddress.presenter;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.network.ErrorMessages;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.myinfo.shippingaddress.controller.ShippingAddressController;
import com.mivaro.mobile.psc.myinfo.shippingaddress.bean.ModifyShippingAddressResp;
import com.mivaro.mobile.psc.myinfo.shippingaddress.bean.StoreAddress;
import com.mivaro.mobile.psc.myinfo.shippingaddress.view.EditShippingAddressView;

public class ShippingAddressEditPresenter extends BaseActivityPresenter<EditShippingAddressView> {
    private ShippingAddressController controller;

    public ShippingAddressEditPresenter(SuningActivity activity) {
        // Passing itself as the helper makes this presenter the receiver of onJsonResult for every
        // task the controller starts.
        controller = new ShippingAddressController(this, activity);
    }

    public void loadAddressDetail(String storeCode) {
        controller.loadAddressDetail(storeCode);
    }

    public void modifyAddress(StoreAddress address) {
        controller.modifyAddress(address);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        // The base class handles the result first; the branches below only add screen updates.
        super.onJsonResult(task, result);

        if (result != null) {
            // With no attached view there is nothing to update, so late replies are ignored.
            if (view == null) {
                return;
            }

            switch (task.getId()) {
                case 2:
                    // The null and instanceof checks guard the cast, since a successful reply
                    // whose data field was absent carries null.
                    if (result.isSuccess() && result.getData() !=null && result.getData() instanceof StoreAddress){
                        StoreAddress address = (StoreAddress) result.getData();
                        this.view.showStoreAddress(address);
                    }else {
                        if (!TextUtils.isEmpty(result.getErrorMessage())){
                            view.showErrorMessage(result.getErrorMessage());
                        }else {
                            view.showLoading();
                        }
                        StatisticsReporter.reportResponseError(task);
                    }
                    break;
                case 3:
                    if (result != null && result.isSuccess() && result.getData() != null
                            && result.getData() instanceof ModifyShippingAddressResp) {
                        ModifyShippingAddressResp payload = (ModifyShippingAddressResp) result.getData();
                        // Transport success is not enough here, because ModifyAddressRequest marks
                        // every parsed reply as successful. The server's own flag is checked, and
                        // on failure its code and message go to the toast.
                        if (payload.isSuccess()) {
                            view.onSaveSuccess();
                        } else {
                            ErrorMessages.showErrorToast(payload.getCode(), payload.getMsg());
                        }
                    } else {
                        // Reached when the request failed on the network or the body could not be
                        // parsed.
                        view.showNetworkError();
                        StatisticsReporter.reportResponseError(task);
                    }
                    break;
            }
        }

    }
}
