package com.mivaro.mobile.lsy.sales.discount.model;

import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.net.RequestDispatcherHost;
import com.mivaro.mobile.lsy.sales.discount.request.ActivityListRequest;

/**
 * Sends the discount activity list query (status and page) through the presenter, which takes its summary as task
 * 4112.
 */
public class DiscountQueryModel {
    public static final int TASK_ACTIVITY_LIST = 4112;

    private final RequestDispatcherHost host;

    public DiscountQueryModel(RequestDispatcherHost host, BaseFragment fragment) {
        this.host = host;
        host.setFragment(fragment);
    }

    public void queryItems(String status, String pageNum, String pageSize) {
        ActivityListRequest request = new ActivityListRequest(status, pageNum, pageSize);
        request.setId(TASK_ACTIVITY_LIST);
        host.execute(request);
    }
}
