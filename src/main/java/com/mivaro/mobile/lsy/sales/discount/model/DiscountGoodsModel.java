package com.mivaro.mobile.lsy.sales.discount.model;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.net.RequestHost;
import com.mivaro.mobile.lsy.sales.discount.request.ActivityDetailRequest;
import com.mivaro.mobile.lsy.sales.discount.request.ActivityUserActionRequest;
import com.mivaro.mobile.lsy.sales.discount.request.ActivityUserUpdateRequest;

/**
 * Sends a discount activity's goods query and the user's cancel and change of it through the presenter, which
 * takes the answers by task id: 4114 the goods, 4115 the cancel, 4116 the change.
 */
public class DiscountGoodsModel {
    public static final int TASK_ACTIVITY_GOODS = 4114;
    public static final int TASK_ACTIVITY_CANCEL = 4115;
    public static final int TASK_ACTIVITY_CHANGE = 4116;

    private final RequestHost host;

    public DiscountGoodsModel(RequestHost host, SuningLsyBaseActivity activity) {
        this.host = host;
        host.setActivity(activity);
    }

    public void queryGoods(String activityId) {
        ActivityDetailRequest request = new ActivityDetailRequest(activityId);
        request.setId(TASK_ACTIVITY_GOODS);
        host.execute(request);
    }

    public void queryDetail(String activityId) {
        ActivityUserActionRequest request = new ActivityUserActionRequest(activityId);
        request.setId(TASK_ACTIVITY_CANCEL);
        host.execute(request);
    }

    public void queryCoupon(String activityId) {
        ActivityUserUpdateRequest request = new ActivityUserUpdateRequest(activityId);
        request.setId(TASK_ACTIVITY_CHANGE);
        host.execute(request);
    }
}
