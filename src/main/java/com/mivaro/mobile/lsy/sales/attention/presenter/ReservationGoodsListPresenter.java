package com.mivaro.mobile.lsy.sales.attention.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.sales.attention.bean.ReservationGoodsListBean;
import com.mivaro.mobile.lsy.sales.attention.request.ReservationDetailRequest;
import com.mivaro.mobile.lsy.sales.attention.view.ReservationGoodsView;

/**
 * A reservation activity's goods: asks for the activity's detail by its number and hands the goods
 * to the list; a request that got no answer asks the screen to offer a retry, an answer without
 * goods reports the load as failed.
 */
public class ReservationGoodsListPresenter extends BasePresenter<ReservationGoodsView> {
    public static final int TASK_RESERVATION_GOODS = 1;

    public ReservationGoodsListPresenter(SuningLsyBaseActivity activity) {
        setActivity(activity);
    }

    public void requestReservationGoods(String soaNo) {
        ReservationDetailRequest request = new ReservationDetailRequest(soaNo);
        request.setId(TASK_RESERVATION_GOODS);
        execute(request);
    }

    @Override
    public void onCallBack(SuningJsonTask task, SuningNetResult result) {
        if (view == null || task.getId() != TASK_RESERVATION_GOODS) {
            return;
        }
        if (result == null || !result.isSuccess()) {
            view.onRetry();
        } else if (!(result.getData() instanceof ReservationGoodsListBean)
                || ((ReservationGoodsListBean) result.getData()).getData() == null) {
            view.onLoadFailed();
        } else {
            view.showReservationGoods(((ReservationGoodsListBean) result.getData()).getData());
        }
    }
}
