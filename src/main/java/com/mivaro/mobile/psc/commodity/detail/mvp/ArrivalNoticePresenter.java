package com.mivaro.mobile.psc.commodity.detail.mvp;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.commodity.detail.bean.SendArrivalNoticeParams;
import com.mivaro.mobile.psc.commodity.detail.presenter.ArrivalNoticeRequester;
import com.mivaro.mobile.psc.commodity.detail.presenter.ArrivalNoticeRequesterImpl;
import com.mivaro.mobile.psc.commodity.detail.view.CommodityErrorView;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.common.bean.ErrorBean;
import com.mivaro.mobile.psc.common.net.ActivityNetHelper;

/**
 * The arrival notice form's presenter: it sends the notice through ArrivalNoticeRequester and
 * tells the view the outcome, hideError when the notice is taken (the view then says when the
 * user will hear), showError with the server's error otherwise.
 */
public class ArrivalNoticePresenter extends BaseActivityPresenter<CommodityErrorView> {

    private final ArrivalNoticeRequester requester;

    public ArrivalNoticePresenter(SuningActivity activity) {
        setActivity(activity);
        requester = new ArrivalNoticeRequesterImpl(new ActivityNetHelper() {
            @Override
            public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
                onNoticeResult(result);
            }
        }, activity);
    }

    public void sendArrivalNotice(SendArrivalNoticeParams params) {
        requester.submitArrivalNotice(params);
    }

    private void onNoticeResult(SuningNetResult result) {
        if (view == null || result == null) {
            return;
        }
        if (result.isSuccess()) {
            view.hideError();
        } else {
            Object data = result.getData();
            view.showError(data instanceof ErrorBean ? (ErrorBean) data : null);
        }
    }
}
