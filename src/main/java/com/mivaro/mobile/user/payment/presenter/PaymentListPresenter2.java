/*
 * Loads the payment list and initialises a payment order for a fragment. It is built on
 * BasePresenter2 and a PaymentListRepository. The load methods forward name-value parameter lists
 * to the repository, and onTaskResult maps task results onto PaymentListView callbacks. Results
 * are dropped when the result or the attached view is null.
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
import com.mivaro.mobile.user.payment.bean.InitPayInfoResp;
import com.mivaro.mobile.user.payment.bean.PaymentBean;
import com.mivaro.mobile.user.payment.bean.PaymentRet;
import com.mivaro.mobile.user.payment.model.PaymentListRepository;
import com.mivaro.mobile.user.payment.view.PaymentListView;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;

import java.util.List;

/**
 * Fragment-bound presenter; onTaskResult treats task id 1 as the payment list and id 2 as the
 * payment order setup.
 */
public class PaymentListPresenter2 extends BasePresenter2<PaymentListView> {

    /**
     * Read by every PatchProxy.proxy guard in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created once in the constructor; the presenter keeps no other state apart from the view.
     */
    private PaymentListRepository repository;

    /**
     * The fragment goes to the repository together with this presenter and is not stored here.
     */
    public PaymentListPresenter2(BaseFragment baseFragment) {
        repository = new PaymentListRepository(this, baseFragment);
    }

    /**
     * 获取缴费列表
     */
    public void loadPaymentList(List<NameValuePair> nvps) {
        // If PatchProxy.proxy reports the call as supported, the method returns and the repository
        // is not called.
        if (PatchProxy.proxy(new Object[]{nvps}, this, changeQuickRedirect, false, 37291,
                new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Returns at once; the list is delivered to onTaskResult as task id 1.
        repository.getPaymentList(nvps);
    }

    /**
     * 缴费，初始化缴款单，获取缴款单号
     */
    public void loadInitPayInfo(List<NameValuePair> nvps) {
        if (PatchProxy.proxy(new Object[]{nvps}, this, changeQuickRedirect, false, 37292,
                new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The order result comes back through onTaskResult as task id 2.
        repository.initPayInfo(nvps);
    }

    @Override
    public void onTaskResult(SuningJsonTask suningJsonTask, SuningNetResult suningNetResult) {
        if (PatchProxy.proxy(new Object[]{suningJsonTask, suningNetResult}, this, changeQuickRedirect, false, 37293,
                new Class[]{SuningJsonTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // super is called before the null checks, so it runs for every result.
        super.onTaskResult(suningJsonTask, suningNetResult);
        if (null == suningNetResult || null == view) {
            return;
        }
        switch (suningJsonTask.getId()) {
            case 1:
                // Only PaymentRet data is accepted; anything else takes the error branch below.
                if (suningNetResult.isSuccess() && suningNetResult.getData() != null &&
                        suningNetResult.getData() instanceof PaymentRet) {
                    PaymentRet entity = (PaymentRet) suningNetResult.getData();
                    // A null list and an empty list both end in onPaymentListFailed, never in
                    // onPaymentListLoaded.
                    if (entity.getData() == null) {
                        view.onPaymentListFailed(suningJsonTask.getId());
                    } else {
                        List<PaymentBean> paymentBeanList = entity.getData();
                        if (GeneralUtils.isNotNullOrZeroSize(paymentBeanList)) {
                            // The id handed to the view is always 1 here.
                            view.onPaymentListLoaded(paymentBeanList, suningJsonTask.getId());
                        } else {
                            view.onPaymentListFailed(suningJsonTask.getId());
                        }
                    }

                } else {
                    // The error is reported and the error view shown only for a failed request or
                    // unexpected data, not for an empty list.
                    StatisticsHelper.reportTaskError(suningJsonTask);
                    view.showErrorView();
                }

                break;

            case 2:
                if (suningNetResult != null && suningNetResult.isSuccess()
                        && suningNetResult.getData() != null) {
                    InitPayInfoResp initPayInfoRespEntity = (InitPayInfoResp) suningNetResult.getData();
                    // Only an order number that GeneralUtils.isNotNullOrZeroLenght accepts goes to
                    // onOrderSubmitted. Otherwise, and on any failed result, the view gets
                    // onPayOrderFailed, and no error is reported to StatisticsHelper.
                    if (initPayInfoRespEntity != null && GeneralUtils.isNotNullOrZeroLenght(initPayInfoRespEntity.getData())) {
                        view.onOrderSubmitted(initPayInfoRespEntity.getData());
                    } else {
                        view.onPayOrderFailed();
                    }
                } else {
                    view.onPayOrderFailed();
                }
                break;
        }
    }

    /**
     * Just delegates to super, with no view callback.
     */
    @Override
    public void onTaskResult(SuningJsonArrayTask suningJsonArrayTask, SuningNetResult suningNetResult) {
        if (PatchProxy.proxy(new Object[]{suningJsonArrayTask, suningNetResult}, this, changeQuickRedirect, false, 37294,
                new Class[]{SuningJsonArrayTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onTaskResult(suningJsonArrayTask, suningNetResult);
    }
}
