/*
 * Sends add, delete and update requests for a receive address through AddressEditRequestHelper and
 * maps each finished task onto ReceiveAddrView. onTaskResult checks two levels: the transport
 * result must succeed and carry a ReceiveAddressEditModel, and that model must itself report
 * success. Ids 10001 and 10003 end in onSaveSuccess or onSaveFailed, and id 10002 ends in
 * onDeleteSuccess or onDeleteFailed. Transport failures go to StatisticsHelper, while failures the
 * model reports go to ErrorHandler with its code and message.
 */
package com.mivaro.mobile.user.receiveaddr.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.error.ErrorHandler;
import com.mivaro.mobile.lsy.base.service.localtion.model.PSCAddress;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.user.receiveaddr.request.AddressEditRequestHelper;
import com.mivaro.mobile.user.receiveaddr.view.ReceiveAddrView;
import com.mivaro.mobile.psc.myinfo.receiveaddr.model.ReceiveAddressEditModel;
import com.mivaro.mobile.lsy.base.address.bean.ReceiveAddressModel;

public class AddressEditPresenter extends BasePresenter<ReceiveAddrView> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created once in the constructor and used by all three request methods.
     */
    private AddressEditRequestHelper requestHelper;

    public AddressEditPresenter(SuningLsyBaseActivity lsyBaseActivity) {
        // The helper gets this presenter, so finished tasks come back through onTaskResult below.
        requestHelper = new AddressEditRequestHelper(this, lsyBaseActivity);
    }

    /**
     * 新增收货地址
     */
    public void addAddress(ReceiveAddressModel.DataBean data, PSCAddress pscAddress) {
        // When PatchProxy reports the call as supported, the method returns without sending a
        // request; the same guard opens each method here except the constructor.
        if (PatchProxy.proxy(new Object[]{data, pscAddress}, this, changeQuickRedirect, false, 37885, new Class[]{ReceiveAddressModel.DataBean.class, PSCAddress.class}, Void.TYPE).isSupported) {
            return;
        }
        requestHelper.addAddress(data, pscAddress);
    }


    /**
     * 删除收货地址
     */
    public void deleteAddress(String addressId) {
        if (PatchProxy.proxy(new Object[]{addressId}, this, changeQuickRedirect, false, 37886, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        requestHelper.deleteAddress(addressId);
    }

    /**
     * 编辑收货地址
     */
    public void updateAddress(ReceiveAddressModel.DataBean addressBean) {
        if (PatchProxy.proxy(new Object[]{addressBean}, this, changeQuickRedirect, false, 37887, new Class[]{ReceiveAddressModel.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        requestHelper.updateAddress(addressBean);
    }

    @Override
    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 37888, new Class[]{SuningJsonTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // super runs first for every result, and the null checks below then stop before any view
        // callback.
        super.onTaskResult(task, result);
        if (result == null || view == null) {
            return;
        }
        ReceiveAddressEditModel editModel;
        switch (task.getId()) {
            // Ids 10001 and 10003 both report through the save callbacks, so the callback alone
            // does not tell the view which of the two requests finished.
            case 10001:
                // The instanceof check keeps the cast below from throwing, and any transport-level
                // failure ends the task here with onSaveFailed.
                if (result == null || !result.isSuccess() || result.getData() == null || !(result.getData() instanceof ReceiveAddressEditModel)) {
                    StatisticsHelper.reportTaskError(task);
                    view.onSaveFailed();
                    return;
                }
                editModel = (ReceiveAddressEditModel) result.getData();
                if (editModel.isSuccess()) {
                    view.onSaveSuccess();
                } else {
                    // The transport step succeeded but the model reports failure, so ErrorHandler
                    // receives its code and message before the view is told.
                    ErrorHandler.handleError(editModel.getCode(), editModel.getMsg());
                    view.onSaveFailed();
                }
                break;
            // Delete outcome: the same two-level check as the save branches, reported through
            // onDeleteSuccess or onDeleteFailed.
            case 10002:
                if (result == null || !result.isSuccess() || result.getData() == null || !(result.getData() instanceof ReceiveAddressEditModel)) {
                    StatisticsHelper.reportTaskError(task);
                    view.onDeleteFailed();
                    return;
                }
                editModel = (ReceiveAddressEditModel) result.getData();
                if (editModel.isSuccess()) {
                    view.onDeleteSuccess();
                } else {
                    ErrorHandler.handleError(editModel.getCode(), editModel.getMsg());
                    view.onDeleteFailed();
                }
                break;
            case 10003:
                if (result == null || !result.isSuccess() || result.getData() == null || !(result.getData() instanceof ReceiveAddressEditModel)) {
                    StatisticsHelper.reportTaskError(task);
                    view.onSaveFailed();
                    return;
                }
                editModel = (ReceiveAddressEditModel) result.getData();
                if (editModel.isSuccess()) {
                    view.onSaveSuccess();
                } else {
                    ErrorHandler.handleError(editModel.getCode(), editModel.getMsg());
                    view.onSaveFailed();
                }
                break;
        }
    }
}
