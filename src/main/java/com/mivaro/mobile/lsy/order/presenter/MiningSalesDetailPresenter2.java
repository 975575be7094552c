/*
 * Turns the answer to task id 6 into a store list on an OrderFilterView. A non-empty list is
 * shown. A failed call, a missing body or an empty list is reported through StatisticsHelper, and
 * the store area is hidden. The repository built in the constructor gets this presenter as its
 * callback, so its tasks come back through onJsonResult.
 */
package com.mivaro.mobile.lsy.order.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.order.model.MiningSalesDetailRepository;
import com.mivaro.mobile.lsy.order.view.OrderFilterView;

import java.util.ArrayList;

/**
 * 订单详情P
 */
public class MiningSalesDetailPresenter2 extends BasePresenter<OrderFilterView>  {

    private MiningSalesDetailRepository repository;

    public MiningSalesDetailPresenter2(SuningLsyBaseActivity baseActivity){
        repository=new MiningSalesDetailRepository(this,baseActivity);
    }


    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult netResult) {
        // The base class sees every result first, before the null and view checks below.
        super.onJsonResult(task, netResult);
        // A null result or a null view makes the callback do nothing, and no error is reported.
        if (netResult != null && view != null) {
            switch (task.getId()) {
                case 6:
                    if (netResult != null && netResult.isSuccess() && netResult.getData() != null) {
                        // The data is cast to a raw ArrayList, so the element type is not checked
                        // here.
                        ArrayList array = (ArrayList) netResult.getData();
                        // For example, a list of size 3 reaches showStores, while a list of size 0
                        // takes the same hideStores path as a failed call.
                        if (CollectionUtils.isNotEmpty(array)) {
                            view.showStores(array);
                        } else {
                            StatisticsHelper.reportTaskError(task);
                            view.hideStores();
                        }
                    } else {
                        StatisticsHelper.reportTaskError(task);
                        view.hideStores();
                    }
                    break;
            }
        }
    }

    @Override
    public void onJsonArrayResult(SuningJsonArrayTask task, SuningNetResult netResult) {
        super.onJsonArrayResult(task, netResult);
    }
}
