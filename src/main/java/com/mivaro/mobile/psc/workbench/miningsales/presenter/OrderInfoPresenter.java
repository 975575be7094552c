/*
 * Presenter for the order query screen. queryOrderInfo and submitOrder forward their arguments to
 * a MiningOrderDispatcher built from this presenter and the activity. onJsonResult turns the
 * results of tasks 7 and 9 into OrderQueryView calls and drops any result that arrives while the
 * result or the view is null.
 */
package com.mivaro.mobile.psc.workbench.miningsales.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.workbench.miningsales.bean.QureyOrderInfoBean;
import com.mivaro.mobile.psc.workbench.miningsales.dispatcher.MiningOrderDispatcher;
import com.mivaro.mobile.psc.workbench.miningsales.view.OrderQueryView;

import java.util.List;

public class OrderInfoPresenter extends BaseActivityPresenter<OrderQueryView> {

    private MiningOrderDispatcher interactor;

    public OrderInfoPresenter(SuningActivity activity) {
        super();
        interactor = new MiningOrderDispatcher(this, activity);
    }

    public void queryOrderInfo(String pid) {
        interactor.loadDetail(pid);
    }



    public void submitOrder(String userId,String receiverId,String custBuyerExt,List<String> skuList) {
        // The user, receiver and buyer strings and the SKU list are passed on as given, without
        // null or emptiness checks.
        interactor.submitOrder(userId,receiverId,custBuyerExt,skuList);

    }
    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        // The base handler runs first and sees every result, even those the guard below drops.
        super.onJsonResult(task, result);
        if (result == null || view == null) {
            return;
        }
        switch (task.getId()) {
            case 7:
                // Task 7 only signals an outcome: showLoading(false) after a failed result and
                // showLoading(true) after a successful one. Its data is never read.
                if (result == null || !result.isSuccess()) {
                    StatisticsReporter.reportResponseError(task);
                    view.showLoading(false);
                    return;
                }
                view.showLoading(true);
                break;
            case 9:
                // Task 9 needs data as well as success. On failure it calls the no-argument
                // showLoading overload, not the boolean one that task 7 uses.
                if (result == null || !result.isSuccess() || result.getData() == null) {
                    StatisticsReporter.reportResponseError(task);
                    view.showLoading();
                    return;
                }
                QureyOrderInfoBean queryInfoBean = (QureyOrderInfoBean) result.getData();
                // A non-null bean is shown as a whole; none of its fields are checked here.
                if (queryInfoBean != null) {
                    view.showOrderInfo(queryInfoBean);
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
