/*
 * Loads payment records and pay info through a repository and maps the JSON results onto the pay
 * info view. Both loads go out through the repository, which is built with this presenter as its
 * result receiver. They come back through onJsonResult, which picks a branch for task id 1 or 2;
 * any other id leaves the view untouched.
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
import com.mivaro.mobile.psc.myinfo.payment.bean.InitPayInfoResp;
import com.mivaro.mobile.psc.myinfo.payment.bean.PaymentBean;
import com.mivaro.mobile.psc.myinfo.payment.bean.PaymentRet;
import com.mivaro.mobile.psc.myinfo.payment.model.PaymentRepository;
import com.mivaro.mobile.psc.myinfo.payment.view.PayInfoView;

import java.util.List;

public class PaymentInfoPresenter extends BaseActivityPresenter<PayInfoView> {
    private PaymentRepository repository;


    public PaymentInfoPresenter(SuningActivity mActivity) {

        repository = new PaymentRepository(this, mActivity);
    }

    //    加载支付记录
    public void loadPaymentList(List<NameValuePair> paymentPairs) {
        repository.getPaymentList(paymentPairs);
    }

    public void loadPayInfo(List<NameValuePair> payInfoList) {

        repository.initPayInfo(payInfoList);
    }


    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        super.onJsonResult(task, result);
        // Returns before the switch when there is no result or no attached view, so none of the
        // view calls run.
        if (result == null || view ==null) {
            return;
        }
        switch (task.getId()) {
            // payment list
            case 1:

                // A successful response with null data or an empty order list calls
                // onPayInfoFailed with the task id. A failed call or a payload of another type is
                // reported and shows loading instead.
                if (result.isSuccess() && result.getData() != null && result.getData() instanceof PaymentRet) {
                    PaymentRet response = (PaymentRet) result.getData();
                    if (response.getData() != null) {
                        List<PaymentBean> beanList = response.getData().getOrderList();
                        if (GeneralUtils.isNotNullOrZeroSize(beanList)) {

                            view.showPayInfo(beanList, task.getId());
                        } else {
                            view.onPayInfoFailed(task.getId());
                        }
                    } else {
                        view.onPayInfoFailed(task.getId());
                    }
                } else {
                    StatisticsReporter.reportResponseError(task);
                    view.showLoading();
                }
                break;
            // init pay info
            case 2:
                // Non-empty data goes to showPayInfoError. A failed call, a null payload or empty
                // data all end in showPayInfoEmpty, and this branch reports nothing to statistics.
                if (result !=null && result.isSuccess() && result.getData() !=null) {
                    InitPayInfoResp infoResp = (InitPayInfoResp) result.getData();
                    if (infoResp !=null && GeneralUtils.isNotNullOrZeroLenght(infoResp.getData())) {
                        view.showPayInfoError(infoResp.getData());
                    } else {
                        view.showPayInfoEmpty();
                    }
                } else {
                    view.showPayInfoEmpty();
                }
                break;

        }
    }

    @Override
    public void onJsonArrayResult(SuningJsonArrayTask task, SuningNetResult result) {
        // Array results get only the base handling.
        super.onJsonArrayResult(task, result);
    }
}
