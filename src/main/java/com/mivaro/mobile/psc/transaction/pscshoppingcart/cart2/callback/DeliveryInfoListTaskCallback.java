/*
 * Presenter that requests the delivery info list and turns the reply into a DeliveryInfoView
 * state. loadDeliveryInfo starts the request through a CartRequester that is handed this
 * presenter, and onJsonResult sorts replies by task id, handling only id 6. A non-empty list is
 * shown, an empty list shows the empty state, and a missing or wrongly typed reply leaves the view
 * loading and reports the task.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.callback;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.DeliveryInfoListData;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCGetDeliveryInfoListResp;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.view.DeliveryInfoView;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.request.CartRequester;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;

public class DeliveryInfoListTaskCallback extends BaseActivityPresenter<DeliveryInfoView> {

    /**
     * Built once in the constructor with this presenter and the activity, and used for the only
     * request this class makes.
     */
    private CartRequester loader;

    public DeliveryInfoListTaskCallback(SuningActivity activity) {
        loader = new CartRequester(this, activity);
    }

    public void loadDeliveryInfo() {
        loader.queryPromotion();
    }


    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        super.onJsonResult(task, result);
        // Returns early when there is no result or no attached view, so the branches below can
        // call view without further checks.
        if (result == null || view == null) {
            return;
        }
        switch (task.getId()) {
            case 6://获取配送信息
                if (result != null && result.isSuccess() && result.getData() != null && result.getData() instanceof PSCGetDeliveryInfoListResp) {
                    PSCGetDeliveryInfoListResp deliveryInfoListResp = (PSCGetDeliveryInfoListResp) result.getData();
                    if (deliveryInfoListResp != null) {
                        DeliveryInfoListData data = deliveryInfoListResp.getData();
                        if (data != null) {
                            // Null and empty lists both lead to showEmpty; only a list with at
                            // least one entry is passed to showDeliveryInfos.
                            if (GeneralUtils.isNotNullOrZeroSize(data.getCart2DisDTOList())) {
                                view.showDeliveryInfos(data.getCart2DisDTOList());
                            } else {
                                view.showEmpty();
                            }
                        } else {
                            // A reply without data is treated like a failed call: loading stays on
                            // screen and the task is reported.
                            view.showLoading();
                            StatisticsReporter.reportResponseError(task);
                        }
                    } else {
                        view.showLoading();
                        StatisticsReporter.reportResponseError(task);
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
        super.onJsonArrayResult(task, result);

    }
}
