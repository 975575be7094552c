package com.mivaro.mobile.lsy.sales.discount.model;

import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.net.RequestDispatcherHost;
import com.mivaro.mobile.lsy.sales.discount.request.ActivitySearchRequest;

/**
 * Sends the discount goods search (page, size, the searched text and what it is) through the presenter, which takes
 * the goods page as task 4118.
 */
public class DiscountSubmitModel {
    public static final int TASK_GOODS_SEARCH = 4118;

    private final RequestDispatcherHost host;

    public DiscountSubmitModel(RequestDispatcherHost host, BaseFragment fragment) {
        this.host = host;
        host.setFragment(fragment);
    }

    public void submitOrder(String pageNum, String pageSize, String textValue, String textType) {
        ActivitySearchRequest request = new ActivitySearchRequest(pageNum, pageSize, textValue, textType);
        request.setId(TASK_GOODS_SEARCH);
        host.execute(request);
    }
}
