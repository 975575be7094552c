/*
 * Loads payment records through a repository and reports the outcome to the payment record view.
 * The repository is built with this presenter, so finished requests come back through
 * onJsonResult, which acts only on task id 1 and ignores every other id.
 */
package com.mivaro.mobile.psc.myinfo.payment.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.myinfo.payment.bean.PaymentBean;
import com.mivaro.mobile.psc.myinfo.payment.bean.PaymentRet;
import com.mivaro.mobile.psc.myinfo.payment.model.PaymentRepository;
import com.mivaro.mobile.psc.myinfo.payment.view.PaymentRecordView;

import java.util.List;

/**
 * 支付交易查询
 */

public class PaymentPresenter extends BaseActivityPresenter<PaymentRecordView> {
    private PaymentRepository repository;

    public PaymentPresenter(SuningActivity activity) {

        repository = new PaymentRepository(this, activity);
    }

    //    加载支付记录
    public void loadPaymentList(List<NameValuePair> paymentPairs) {
        repository.getPaymentList(paymentPairs);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        super.onJsonResult(task, result);
        // Nothing reaches the view when the result is null or the view is detached.
        if (result == null || view ==null) {
            return;
        }
        switch (task.getId()) {
            // payment list
            case 1:

                // There are three outcomes: a non-empty order list goes to showPaymentList, a
                // successful response with null data or no orders calls onLoadFailed with the task
                // id, and a failed call or a payload of another type shows loading and is reported
                // to statistics.
                if (result.isSuccess() && result.getData() != null && result.getData() instanceof PaymentRet) {
                    PaymentRet response = (PaymentRet) result.getData();
                    if (response.getData() != null) {
                        List<PaymentBean> beanList = response.getData().getOrderList();
                        if (GeneralUtils.isNotNullOrZeroSize(beanList)) {

                            view.showPaymentList(beanList, task.getId());
                        } else {
                            view.onLoadFailed(task.getId());
                        }
                    } else {
                        view.onLoadFailed(task.getId());
                    }
                } else {
                    view.showLoading();
                    StatisticsReporter.reportResponseError(task);
                }
                break;

        }
    }

    @Override
    public void onJsonArrayResult(SuningJsonArrayTask task, SuningNetResult result) {
        // Array results are passed to the base class with no handling of their own.
        super.onJsonArrayResult(task, result);
    }
}
