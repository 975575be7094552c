/*
 * Loads three kinds of rebate information (APP rule rebate detail, announcement detail and APP
 * rebate line items) through one SupplierRebateRepository and dispatches each finished JSON task
 * by its id to a matching view method. Task ids 17 and 25 share a handler that feeds
 * showAppRuleDetails, id 18 feeds showAppRuleRebateDetails, and id 4 feeds showRebateDetails. Each
 * handler falls back to showMessage when the network result failed or carried no data. It shows
 * the server message through showLoadFail or showTip when the response code is anything but
 * "000000". Array-task results are passed only to the superclass.
 */
package com.mivaro.mobile.lsy.sales.rebate.presenter;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.sales.rebate.bean.APPRuleRebateActivityDetailData;
import com.mivaro.mobile.lsy.sales.rebate.bean.AppRuleRebateDetailsData;
import com.mivaro.mobile.lsy.sales.rebate.bean.RebateDetailsData;
import com.mivaro.mobile.lsy.sales.rebate.model.SupplierRebateRepository;
import com.mivaro.mobile.lsy.sales.rebate.view.RebateDetailView;

public class RebateDetailPresenter extends BasePresenter<RebateDetailView> {
    private SupplierRebateRepository repository;

    public RebateDetailPresenter(SuningLsyBaseActivity activity) {
        // The repository gets this presenter as its callback target, so every load below answers
        // through onTaskResult.
        repository = new SupplierRebateRepository(this, activity);
    }

    /**
     * 获取APP规则返利详情
     */
    public void loadAppRuleRebateDetail(String storeCode, String rebateNo) {
        // Arguments go straight to the repository; nothing is returned, and the outcome reaches
        // the view later.
        repository.getAppRuleRebateDetail(storeCode, rebateNo);
    }

    /**
     * 获取公告详情
     */
    public void loadAnnouncementDetail(String announcementId, String storeCode, String pageNumber, String pageSize) {
        repository.getAnnouncementDetail(announcementId, storeCode, pageNumber, pageSize);
    }

    /**
     * 获取APP返利明细
     */
    public void loadAppRebateDetails(String storeCode, String pageNumber, String pageSize, String rebateNo) {
        repository.getAppRebateDetails(storeCode, pageNumber, pageSize, rebateNo);
    }

    @Override
    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
        super.onTaskResult(task, result);
        if (result == null)
            return;
        if (view == null)
            return;
        // Dispatch is by task id alone; an id with no matching case leaves the switch without any
        // view call.
        switch (task.getId()) {
            // Ids 17 and 25 are decoded as the same bean type and reach the same view method.
            case 17:
            case 25:
                if (result == null || !result.isSuccess() || result.getData() == null) {
                    view.showMessage();
                } else {
                    APPRuleRebateActivityDetailData data = (APPRuleRebateActivityDetailData) result.getData();
                    if (data == null || TextUtils.isEmpty(data.getCode())) {
                        view.showLoadFail(data.getMsg());
                    } else {
                        // Code "000000" passes the inner data to the view; any other non-empty
                        // code shows its message through showLoadFail.
                        if (data != null && !TextUtils.isEmpty(data.getCode()) && "000000".equals(data.getCode())) {
                            view.showAppRuleDetails(data.getData());
                        } else {
                            view.showLoadFail(data.getMsg());
                        }
                    }
                }
                break;
            // Same checks as the case above, but with a different bean type and view method for
            // the data.
            case 18:
                if (result == null || !result.isSuccess() || result.getData() == null) {
                    view.showMessage();
                } else {
                    AppRuleRebateDetailsData data = (AppRuleRebateDetailsData) result.getData();
                    if (data == null || TextUtils.isEmpty(data.getCode())) {
                        view.showLoadFail(data.getMsg());
                    } else {
                        if (data != null && !TextUtils.isEmpty(data.getCode()) && "000000".equals(data.getCode())) {
                            view.showAppRuleRebateDetails(data.getData());
                        } else {
                            view.showLoadFail(data.getMsg());
                        }
                    }
                }
                break;
            // Unlike the cases above, every failure path here also reports the task to
            // StatisticsHelper. A server-side failure shows its message through showTip instead of
            // showLoadFail.
            case 4:
                if (result == null || !result.isSuccess() || result.getData() == null) {
                    StatisticsHelper.reportTaskError(task);
                    view.showMessage();
                } else {
                    RebateDetailsData data = (RebateDetailsData) result.getData();
                    if (data == null || TextUtils.isEmpty(data.getCode())) {
                        StatisticsHelper.reportTaskError(task);
                        view.showTip(data.getMsg());
                    } else {
                        // With code "000000" the inner data goes to showRebateDetails; e.g. code
                        // "E001" is reported and its message shown as a tip.
                        if (data != null && !TextUtils.isEmpty(data.getCode()) && "000000".equals(data.getCode())) {
                            view.showRebateDetails(data.getData());
                        } else {
                            StatisticsHelper.reportTaskError(task);
                            view.showTip(data.getMsg());
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onTaskResult(SuningJsonArrayTask task, SuningNetResult result) {
        // Array tasks get no view handling here; only the superclass sees them.
        super.onTaskResult(task, result);
    }
}
