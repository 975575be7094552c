/*
 * Presenter for a store list view. It builds a MiningDispatcher from this presenter and the
 * activity and turns task 6 results into StoreListView calls. A non-empty list goes to showStores,
 * and any other outcome goes to showEmptyView after an error report.
 */
package com.mivaro.mobile.psc.workbench.miningsales.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.workbench.miningsales.dispatcher.MiningDispatcher;
import com.mivaro.mobile.psc.workbench.miningsales.view.StoreListView;

import java.util.ArrayList;

public class OrderItemListPresenter extends BaseActivityPresenter<StoreListView> {
    private MiningDispatcher interactor;

    public OrderItemListPresenter(SuningActivity activity){
        super();
        interactor = new MiningDispatcher(this,activity);
    }
    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        // The base handler runs before the null guard, so it also receives results this class
        // drops.
        super.onJsonResult(task, result);
        if (result == null || view == null) {
            return;
        }
        switch (task.getId()){
            case 6:
                // An unsuccessful result or null data shows the empty view and returns before the
                // raw ArrayList cast is reached.
                if(result == null || !result.isSuccess() || result.getData() == null){
                    StatisticsReporter.reportResponseError(task);
                    view.showEmptyView();
                    return;
                }
                ArrayList arrayList = (ArrayList) result.getData();
                // showStores is called only when the utility finds the list non-null and
                // non-empty; an empty list is reported as an error and shows the empty view.
                if(GeneralUtils.isNotNullOrZeroSize(arrayList)){
                    view.showStores(arrayList);
                }else{
                    StatisticsReporter.reportResponseError(task);
                    view.showEmptyView();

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
