/*
 * Forwards the add, update and delete address requests of an edit screen to an
 * AddressEditPresenter helper and turns the JSON responses into ReceiveAddressEditView callbacks.
 * onJsonResult tells the requests apart by task id: 10001 for add, 10002 for delete and 10003 for
 * update. Add and update share onSaveSuccess and onSaveFailure, so the view cannot tell them apart
 * from the callback alone. For each task, success needs a successful result, a
 * ReceiveAddressEditModel payload and a successful model.
 */
package com.mivaro.mobile.psc.myinfo.receiveaddr.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.network.ErrorMessages;
import com.mivaro.mobile.lsy.base.service.localtion.model.PSCAddress;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.myinfo.receiveaddr.presenter2.AddressEditPresenter;
import com.mivaro.mobile.psc.myinfo.receiveaddr.model.ReceiveAddressEditModel;
import com.mivaro.mobile.lsy.base.address.bean.ReceiveAddressModel;
import com.mivaro.mobile.psc.myinfo.receiveaddr.view.ReceiveAddressEditView;

/**
 * 我的地址修改或者新增P层实现
 */
public class ReceiveAddrEditPresenter extends BaseActivityPresenter<ReceiveAddressEditView> {
    /**
     * Created once in the constructor with this presenter and the activity; each public method
     * only forwards to it.
     */
    private AddressEditPresenter request;

    public ReceiveAddrEditPresenter(SuningActivity activity) {
        request = new AddressEditPresenter(this, activity);
    }

    /**
     * 新增收货地址
     */

    public void saveAddress(ReceiveAddressModel.DataBean data, PSCAddress lastLocatedAddress) {
        // lastLocatedAddress is passed on together with the new address data and is not inspected
        // here.
        request.saveAddress(data, lastLocatedAddress);
    }

    public void editAddress(ReceiveAddressModel.DataBean data) {
        // Forwards to the helper's updateAddress; the update case below reports through the same
        // save callbacks as adding.
        request.updateAddress(data);
    }

    /**
     * 删除地址
     */
    public void deleteAddress(String addressId) {
        request.deleteAddress(addressId);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        super.onJsonResult(task, result);
        // A null result or a detached view ends handling here, after the base class has seen the
        // response, so no view callback runs.
        if (result == null || view == null) {
            return;
        }

        // Task ids other than the three below are ignored.
        switch (task.getId()) {
            //新增
            case 10001:
                // Only when the request succeeds, the data is a ReceiveAddressEditModel and
                // model.isSuccess() holds does this reach onSaveSuccess. A business failure toasts
                // the server code and message, a bad response is reported to statistics, and both
                // then call onSaveFailure.
                if (result != null && result.isSuccess() && result.getData() != null && result.getData() instanceof ReceiveAddressEditModel) {
                    ReceiveAddressEditModel model = (ReceiveAddressEditModel) result.getData();
                    if (model.isSuccess()) {
                        view.onSaveSuccess();
                    } else {
                        ErrorMessages.showErrorToast(model.getCode(), model.getMsg());
                        view.onSaveFailure();
                    }
                } else {
                    StatisticsReporter.reportResponseError(task);
                    view.onSaveFailure();
                }
                break;
            //删除
            case 10002:
                // On a full success this calls onDeleteSuccess. Both failure paths end in
                // onDeleteFailure, and only the business failure shows a toast first.
                if (result != null && result.isSuccess() && result.getData() != null && result.getData() instanceof ReceiveAddressEditModel) {
                    ReceiveAddressEditModel model = (ReceiveAddressEditModel) result.getData();
                    if (model.isSuccess()) {
                        view.onDeleteSuccess();
                    } else {
                        ErrorMessages.showErrorToast(model.getCode(), model.getMsg());
                        view.onDeleteFailure();
                    }
                } else {
                    StatisticsReporter.reportResponseError(task);
                    view.onDeleteFailure();
                }
                break;

            //修改地址
            case 10003:
                // Mirrors the add case: success ends in onSaveSuccess, both failure paths end in
                // onSaveFailure, and only the business failure toasts the server code and message
                // first.
                if (result != null && result.isSuccess() && result.getData() != null && result.getData() instanceof ReceiveAddressEditModel) {
                    ReceiveAddressEditModel model = (ReceiveAddressEditModel) result.getData();
                    if (model.isSuccess()) {
                        view.onSaveSuccess();
                    } else {
                        ErrorMessages.showErrorToast(model.getCode(), model.getMsg());
                        view.onSaveFailure();
                    }
                } else {
                    StatisticsReporter.reportResponseError(task);
                    view.onSaveFailure();
                }
                break;
        }
    }
}
