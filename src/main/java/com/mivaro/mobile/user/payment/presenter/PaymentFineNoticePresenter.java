/*
 * Fetches the detail of one fine notice through a PaymentFineComplaintSource and reports the
 * outcome to a PaymentFineNoticeView. The repository is built with this presenter and the
 * activity, and loadFineNoticeDetail only starts the request. Only a task with id 5 is handled: a
 * successful PaymentFineNoticeResp with non-null data goes to showFineNoticeDetail. Anything else
 * for that task is reported to StatisticsHelper and sent to showFineNoticeError.
 */
package com.mivaro.mobile.user.payment.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.user.payment.bean.PaymentFineNoticeResp;
import com.mivaro.mobile.user.payment.model.PaymentFineComplaintRepository;
import com.mivaro.mobile.user.payment.model.PaymentFineComplaintSource;
import com.mivaro.mobile.user.payment.view.PaymentFineNoticeView;

public class PaymentFineNoticePresenter extends BasePresenter<PaymentFineNoticeView> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private PaymentFineComplaintSource source;

    public PaymentFineNoticePresenter(SuningLsyBaseActivity context) {
        source = new PaymentFineComplaintRepository(this,context);
    }


    /**
     * The result arrives asynchronously in onTaskResult as task id 5.
     */
    public void loadFineNoticeDetail(String orderNo,String breakContractNo) {
        if (PatchProxy.proxy(new Object[]{orderNo,breakContractNo}, this, changeQuickRedirect, false, 37275, new Class[]{String.class,String.class}, Void.TYPE).isSupported) {
            return;
        }
        source.getFineNoticeDetail(orderNo,breakContractNo);

    }



    @Override
    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 37276, new Class[]{SuningJsonTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onTaskResult(task, result);
        // The base class sees every result first. Nothing reaches the view if the result is
        // missing or no view is attached.
        if (result == null || view == null) {
            return;
        }
        switch (task.getId()) {
            case 5:
                //违约罚款通知单详情
                if (result.getData() instanceof PaymentFineNoticeResp) {
                    PaymentFineNoticeResp resp  = (PaymentFineNoticeResp) result.getData();
                    // A failed response, or one with null data, is still passed to the view so it
                    // can read the response's own fields. For example, a response with isSuccess
                    // false becomes showFineNoticeError(resp).
                    if (!result.isSuccess() || resp.getData() == null) {
                        StatisticsHelper.reportTaskError(task);
                        view.showFineNoticeError(resp);
                    } else {
                        view.showFineNoticeDetail(resp.getData());
                    }
                } else {
                    // Null data, or data of another type, gives showFineNoticeError(null), so the
                    // view must accept a null response.
                    StatisticsHelper.reportTaskError(task);
                    view.showFineNoticeError(null);
                }
                break;

        }

    }

    @Override
    public void onTaskResult(SuningJsonArrayTask task, SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 37277, new Class[]{SuningJsonArrayTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // Array results are not used here; only the base class handles them.
        super.onTaskResult(task, result);
    }
}
