/*
 * Requests a payment list through a PaymentListRepository built with this presenter and a
 * BaseFragment, and reports the reply to a PaymentRecordView. For task id 1, a failed or
 * wrong-typed result makes the view show its error view and is reported to StatisticsHelper. A
 * PaymentRet whose list is null or empty goes to onPaymentListFailed, and a non-empty list goes to
 * onPaymentListLoaded. Both of these callbacks also receive the task id.
 */
package com.mivaro.mobile.user.payment.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter2;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.user.payment.bean.PaymentBean;
import com.mivaro.mobile.user.payment.bean.PaymentRet;
import com.mivaro.mobile.user.payment.model.PaymentListRepository;
import com.mivaro.mobile.user.payment.view.PaymentRecordView;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;

import java.util.List;

public class PaymentListPresenter extends BasePresenter2<PaymentRecordView> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private  PaymentListRepository repository;

    public PaymentListPresenter(BaseFragment context) {
        repository = new PaymentListRepository(this,context);
    }


    public void loadPaymentList(List<NameValuePair> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 37278, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The response comes back through onTaskResult with task id 1. Other ids are ignored.
        repository.getPaymentList(list);

    }

    @Override
    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 37279, new Class[]{SuningJsonTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onTaskResult(task, result);
        // Stops once the base class has seen the result if the result is null or the view is
        // detached.
        if (result == null || view == null) {
            return;
        }
        List<PaymentBean> list;
        switch (task.getId()) {
            case 1:
                //支付列表
                if (!result.isSuccess() || result.getData() == null || !(result.getData() instanceof PaymentRet)) {
                    view.showErrorView();
                    StatisticsHelper.reportTaskError(task);
                } else {
                    PaymentRet ret = (PaymentRet) result.getData();
                    if (ret.getData() != null) {
                        list = ret.getData();
                        // onPaymentListLoaded is reached only when
                        // GeneralUtils.isNotNullOrZeroSize accepts the list, so an empty page
                        // counts as failed.
                        if (GeneralUtils.isNotNullOrZeroSize(list)) {
                            view.onPaymentListLoaded(list,task.getId());
                        } else {
                            // An empty list and a null list share this callback, which is separate
                            // from showErrorView used for a failed request.
                            view.onPaymentListFailed(task.getId());
                        }
                    } else {
                        view.onPaymentListFailed(task.getId());
                    }
                }
                break;

        }

    }

    @Override
    public void onTaskResult(SuningJsonArrayTask task, SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 37280, new Class[]{SuningJsonArrayTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // Array results are handled only by the base class.
        super.onTaskResult(task, result);
    }
}
