/*
 * Sends the arrival-notice request. The constructor binds the request helper to the activity.
 * sendArrivalNotice then wraps the params in a SendArrivalNoticeTask, tags it
 * POST_GOODS_ARRIVAL_NOTICE and hands it to that helper.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.c;

import static com.mivaro.mobile.lsy.cmmdty.detail.constants.CommodityDetailConstants.POST_GOODS_ARRIVAL_NOTICE;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.network.ActivityRequestHelper;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.SendArrivalNoticeParams;
import com.mivaro.mobile.lsy.cmmdty.detail.task.SendArrivalNoticeTask;

public class ArrivalNoticePresenter implements ArrivalNoticeView {
    /**
     * The constructor calls setActivity on this helper, so a null helper fails at construction.
     */
    private ActivityRequestHelper view;

    public ArrivalNoticePresenter(ActivityRequestHelper helper,SuningLsyBaseActivity activity) {
        this.view = helper;
        this.view.setActivity(activity);
    }

    @Override
    public void sendArrivalNotice(SendArrivalNoticeParams params) {
        if (this.view != null) {
            SendArrivalNoticeTask task = new SendArrivalNoticeTask(params);
            task.setId(POST_GOODS_ARRIVAL_NOTICE);
            view.execute(task);
        }
    }
}
