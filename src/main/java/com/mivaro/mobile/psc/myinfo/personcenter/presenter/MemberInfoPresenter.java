/*
 * Routes person-center network replies to PersonCenterView, choosing the branch by the id each
 * request was given in MemberInfoTasks. The load and save methods only forward to that tasks
 * object, and the results come back asynchronously through onJsonResult and onFileResult. Ids 1,
 * 22 and 261 arrive as JSON results and id 2 as a file result, so these numbers must match the
 * ones set in MemberInfoTasks. Replies with a null result, or with no view attached, are ignored.
 */
package com.mivaro.mobile.psc.myinfo.personcenter.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningFileTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.GetInvoiceSwitchBean;
import com.mivaro.mobile.psc.myinfo.personcenter.view.PersonCenterView;
import com.mivaro.mobile.user.personcenter.model.MemberInfoModel;
import com.mivaro.mobile.psc.myinfo.personcenter.model.MemberInfoRequest;
import com.mivaro.mobile.psc.myinfo.shippingaddress.bean.BaseRespBean;

public class MemberInfoPresenter extends BaseActivityPresenter<PersonCenterView> {

    private MemberInfoTasks tasks;

    public MemberInfoPresenter(SuningActivity activity) {
        // Passing this works because the presenter is the ActivityNetHelper the tasks object sends
        // its requests through; the tasks constructor also sets the activity on it.
        tasks = new MemberInfoTasks(this, activity);
    }

    public void loadMemberInfo() {
        tasks.requestMemberInfo();
    }

    public void loadInvoiceSwitch() {
        tasks.requestInvoiceSwitch();
    }

    public void saveMemberInfo(MemberInfoRequest request) {
        tasks.requestSaveMemberInfo(request);
    }

    public void loadBaseInfo() {
        tasks.requestBaseInfo();
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        super.onJsonResult(task, result);

        // Guards every branch below, so the later null checks on result always pass.
        if (result == null || view == null) {
            return;
        }
        switch (task.getId()) {
            case 1:
                // Member info: a successful MemberInfoModel shows its inner data, and if that
                // inner data is null nothing is shown and no error is reported. Any other reply is
                // reported to statistics and answered with showLoading.
                if (result.isSuccess() & result != null && result.getData() != null && result.getData() instanceof MemberInfoModel) {
                    MemberInfoModel userInfo = (MemberInfoModel) result.getData();
                    if (userInfo.getData() != null) {
                        view.showMemberInfo(userInfo.getData());
                    }
                } else {
                    StatisticsReporter.reportResponseError(task);
                    view.showLoading();
                }
                break;

            case 22:
                // Base info: success only dismisses loading. On failure the view gets the
                // BaseRespBean when the data is one, otherwise null.
                if (result.isSuccess()) {
                    view.dismissLoading();
                } else {
                    if (result.getData() != null && result.getData() instanceof BaseRespBean) {
                        BaseRespBean baseRespBean = (BaseRespBean) result.getData();
                        view.showBaseResult(baseRespBean);
                    } else {
                        view.showBaseResult(null);
                    }
                }
                break;
            case 261:
                // Invoice switch: only the exact code string compared below shows the switch. Any
                // other code is passed on with its message to showNameAndPhone, and a failed or
                // wrongly typed reply is reported and answered with showLoading.
                if (result != null && result.isSuccess() & result != null && result.getData() != null && result.getData() instanceof GetInvoiceSwitchBean) {
                    GetInvoiceSwitchBean getInvoiceSwitchBean = (GetInvoiceSwitchBean) result.getData();
                    if (getInvoiceSwitchBean != null) {
                        if ("000000".equals(getInvoiceSwitchBean.getCode())) {
                            view.showInvoiceSwitch(getInvoiceSwitchBean);
                        } else {
                            view.showNameAndPhone(getInvoiceSwitchBean.getCode(), getInvoiceSwitchBean.getMsg());
                        }
                    } else {
                        StatisticsReporter.reportResponseError(task);
                        view.showLoading();
                    }
                } else {
                    StatisticsReporter.reportResponseError(task);
                    view.showLoading();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFileResult(SuningFileTask task, SuningNetResult result) {
        super.onFileResult(task, result);

        if (result == null || view == null) {
            return;
        }
        switch (task.getId()) {
            // Head photo upload: success reports true to the view; failure calls showLoading.
            case 2:
                if (result != null && result.isSuccess()) {
                    view.showModifyResult(true);
                } else {
                    view.showLoading();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onJsonArrayResult(SuningJsonArrayTask task, SuningNetResult result) {
        super.onJsonArrayResult(task, result);
    }
}
