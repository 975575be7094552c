/*
 * Presents the application-rule rebate screens: the load methods pass their string parameters to
 * the rebate repository, and onJsonResult turns each JSON response into a call on the attached
 * view. Responses are matched by task id: 4 for rebate details, 18 for rule details and 17 for
 * activity details; any other id is ignored. A response succeeds only when the network result
 * succeeds, carries data, and that data's code is "000000". Otherwise the view gets an error,
 * failure or message call, or showLoading when the network call itself failed.
 */
package com.mivaro.mobile.psc.myinfo.rebate.presenter;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.myinfo.rebate.bean.APPRuleRebateActivityDetailData;
import com.mivaro.mobile.lsy.sales.rebate.bean.AppRuleRebateDetailsData;
import com.mivaro.mobile.lsy.sales.rebate.bean.RebateDetailsData;
import com.mivaro.mobile.psc.myinfo.rebate.model.SupplierRebateRepository;
import com.mivaro.mobile.psc.myinfo.rebate.view.AppRuleRebateView;

public class AppRuleRebatePresenter extends BaseActivityPresenter<AppRuleRebateView> {

    private SupplierRebateRepository repository;

    public AppRuleRebatePresenter(SuningActivity activity) {
        // The repository is built with this presenter and the host activity; onJsonResult below
        // handles the responses by task id.
        repository = new SupplierRebateRepository(this, activity);
    }

    /**
     * 查询佣金规则列表
     */
    public void loadAppRuleRebateDetail(String mApplicationNo, String mRebateApplyType) {
        // Both values are forwarded unchanged; nothing is validated here.
        repository.getAppRuleRebateDetail(mApplicationNo, mRebateApplyType);
    }

    /**
     * 查询返利流水列表
     */
    public void loadAppRebateDetails(String mBegTime, String mEndTime, String mPageNum, String mPageSize) {
        repository.getAppRebateDetails(mBegTime, mEndTime, mPageNum, mPageSize);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        // The base class handles the response first. After that, a null result or a detached view
        // stops processing, so nothing is shown once the view is gone.
        super.onJsonResult(task, result);
        if (result == null || view == null) {
            return;
        }
        switch (task.getId()) {
            case 4:
                // The result null check repeats the guard above. A success code shows the data;
                // any other code is reported to statistics and passed on with its code and
                // message, e.g. code "E001" leads to showError("E001", msg).
                if (result != null && result.isSuccess() && result.getData() != null) {
                    RebateDetailsData mRebateDetailsData = (RebateDetailsData) result.getData();
                    if (mRebateDetailsData != null && !TextUtils.isEmpty(mRebateDetailsData.getCode())
                            && "000000".equals(mRebateDetailsData.getCode())) {
                        view.showRebateDetail(mRebateDetailsData.getData());

                    } else {
                        StatisticsReporter.reportResponseError(task);
                        view.showError(mRebateDetailsData.getCode(), mRebateDetailsData.getMsg());
                    }
                } else {
                    // A failed network call or an empty payload is reported, and only showLoading
                    // is called.
                    StatisticsReporter.reportResponseError(task);
                    view.showLoading();
                }
                break;
            case 18:
                if (result != null && result.isSuccess() && result.getData() != null) {
                    AppRuleRebateDetailsData mAppRuleRebateDetailsData = (AppRuleRebateDetailsData) result.getData();
                    // Same success test as case 4, but a business failure is not reported to
                    // statistics, and only the message reaches showFailure.
                    boolean b = (mAppRuleRebateDetailsData != null && !TextUtils.isEmpty(mAppRuleRebateDetailsData.getCode())
                            && "000000".equals(mAppRuleRebateDetailsData.getCode()));
                    if (b) {
                        view.showRuleDetail(mAppRuleRebateDetailsData.getData());
                    } else {
                        view.showFailure(mAppRuleRebateDetailsData.getMsg());
                    }
                } else {
                    view.showLoading();
                }
                break;
            case 17:
                if (result != null && result.isSuccess() && result.getData() != null) {
                    APPRuleRebateActivityDetailData mAPPRuleRebateActivityDetailData = (APPRuleRebateActivityDetailData) result.getData();
                    if (mAPPRuleRebateActivityDetailData != null && !TextUtils.isEmpty(mAPPRuleRebateActivityDetailData.getCode())
                            && "000000".equals(mAPPRuleRebateActivityDetailData.getCode())) {
                        view.showActivityDetail(mAPPRuleRebateActivityDetailData.getData());

                    } else {
                        // A business failure here uses showMessage with the message text only,
                        // again without statistics.
                        view.showMessage(mAPPRuleRebateActivityDetailData.getMsg());
                    }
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
        // JSON array responses get no handling beyond the base class.
        super.onJsonArrayResult(task, result);
    }
}
