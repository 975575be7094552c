/*
 * Loads one store address for viewing and submits edits to it, reporting each outcome to an
 * AddressDetailView. Both requests go through an AddressRequestHelper that has this presenter as
 * its RequestHost. onTaskResult tells them apart by task id: 2 for the detail load, 3 for the
 * modification. Each branch returns as soon as its success path is done, so the error handling
 * below it runs only when that path is not taken.
 */
package com.mivaro.mobile.user.shippingaddress.presenter;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.network.ErrorMessages;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.user.shippingaddress.helper.AddressRequestHelper;
import com.mivaro.mobile.user.shippingaddress.bean.ModifyShippingAddressResp;
import com.mivaro.mobile.user.shippingaddress.bean.StoreAddress;
import com.mivaro.mobile.user.shippingaddress.view.AddressDetailView;

/**
 * 地址详细信息（查看或者更新数据）presenter
 */
public class StoreAddressPresenter extends BasePresenter<AddressDetailView> {
    public static ChangeQuickRedirect redirectPatch;

    private AddressRequestHelper helper;

    public StoreAddressPresenter(SuningLsyBaseActivity task) {
        helper = new AddressRequestHelper(this, task);
    }

    public void loadAddressDetail(String addressId) {
        if (PatchProxy.proxy(new Object[]{addressId}, this, redirectPatch, false, 38048, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        helper.loadAddressDetail(addressId);
    }

    public void modifyAddress(StoreAddress address) {
        if (PatchProxy.proxy(new Object[]{address}, this, redirectPatch, false, 38049, new Class[]{StoreAddress.class}, Void.TYPE).isSupported) {
            return;
        }
        helper.modifyAddress(address);
    }

    @Override
    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this, redirectPatch, false, 38050, new Class[]{SuningJsonTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onTaskResult(task, result);
        if (result == null || view == null) {
            return;
        }
        // Success requires the data to be a StoreAddress. Anything else, including a successful
        // result carrying other data, falls through to the error path. That path prefers the
        // server's message over the generic load error.
        if (task.getId() == 2) {
            if (result.isSuccess() && result.getData() != null && (result.getData() instanceof StoreAddress)) {
                StoreAddress data = (StoreAddress) result.getData();
                view.showAddressDetail(data);
                return;
            }
            //错误
            if (!TextUtils.isEmpty(result.getErrorMessage())) {
                view.showErrorMessage(result.getErrorMessage());
            } else {
                view.showLoadError();
            }
            StatisticsHelper.reportTaskError(task);
        } else if (task.getId() == 3) {
            if (result != null && result.isSuccess() && result.getData() != null &&
                    (result.getData() instanceof ModifyShippingAddressResp)) {
                ModifyShippingAddressResp data = (ModifyShippingAddressResp) result.getData();
                if (data.isSuccess()) {
                    view.onModifySuccess();
                } else {
                    // This response-level failure returns without calling reportTaskError, unlike
                    // the failures handled below.
                    ErrorMessages.showErrorToast(data.getCode(), data.getMsg());
                }
                return;
            }
            // When the network or payload check fails, the view shows the server's message, or the
            // generic error as fallback, and the failure is reported.
            if (!TextUtils.isEmpty(result.getErrorMessage())) {
                view.showErrorMessage(result.getErrorMessage());
            } else {
                view.showLoadError();
            }
            StatisticsHelper.reportTaskError(task);
        }
    }
}
