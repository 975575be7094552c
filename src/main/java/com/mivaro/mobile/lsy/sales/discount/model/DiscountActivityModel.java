package com.mivaro.mobile.lsy.sales.discount.model;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.net.RequestHost;
import com.mivaro.mobile.lsy.sales.discount.bean.ActivityData;
import com.mivaro.mobile.lsy.sales.discount.request.ActivityDataRequest;
import com.mivaro.mobile.lsy.sales.discount.request.ActivityRuleRequest;
import com.mivaro.mobile.lsy.sales.discount.request.StoreActivityRequest;

/**
 * Sends the discount edit screen's requests through its presenter, which takes the answers by task id: 4113 the
 * activity saved, 4117 the store's categories, 4119 the activity's rules and goods.
 */
public class DiscountActivityModel {
    public static final int TASK_SUBMIT_ACTIVITY = 4113;
    public static final int TASK_STORE_ACTIVITY = 4117;
    public static final int TASK_ACTIVITY_RULE = 4119;

    private final RequestHost host;

    public DiscountActivityModel(RequestHost host, SuningLsyBaseActivity activity) {
        this.host = host;
        host.setActivity(activity);
    }

    /** operationType is the screen's edit mode: "1" creates the activity, "2" changes it. */
    public void submitActivity(String operationType, ActivityData data) {
        ActivityDataRequest request = new ActivityDataRequest(operationType, data);
        request.setId(TASK_SUBMIT_ACTIVITY);
        host.execute(request);
    }

    public void reload() {
        StoreActivityRequest request = new StoreActivityRequest();
        request.setId(TASK_STORE_ACTIVITY);
        host.execute(request);
    }

    public void queryDiscount(String activityId) {
        ActivityRuleRequest request = new ActivityRuleRequest(activityId);
        request.setId(TASK_ACTIVITY_RULE);
        host.execute(request);
    }
}
