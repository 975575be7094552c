/*
 * Fetches the goods of one activity, identified by actId, and reads the reply as a GoodsListBean.
 * The body carries the activity id and, when the account service knows the current store, that
 * store's code. When no store is selected the request is still built, just without the code.
 */
package com.mivaro.mobile.lsy.sales.discount.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.service.user.UserService2;
import com.mivaro.mobile.lsy.base.task.BaseRequestTask;
import com.mivaro.mobile.lsy.sales.common.config.SalesUrlConstants;
import com.mivaro.mobile.lsy.sales.discount.bean.GoodsListBean;

import java.util.ArrayList;
import java.util.List;

public class ActivityDetailRequest extends BaseRequestTask<GoodsListBean> {
    /**
     * Sent as given; a null or empty id is not rejected here.
     */
    private String actId;

    public ActivityDetailRequest(String actId) {
        this.actId = actId;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL + SalesUrlConstants.ACTIVITY_DETAIL_PATH;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> requestBodyList = new ArrayList<>();
        requestBodyList.add(new BasicNameValuePair("actId", actId));
        // The account service is looked up each time the body is built, so the store code is the
        // one selected when the body is made, not when the request was created.
        UserService2 userService = AppContext.getInstance().getServiceProvider().getAccountInfoService();
        // Both null checks guard the chained getStoreCode call; if either is missing, the
        // storeCode pair is left out entirely rather than sent empty.
        if (userService != null && userService.getCurrentStoreInfo() != null) {
            requestBodyList.add(new BasicNameValuePair("storeCode", userService.getCurrentStoreInfo().getStoreCode()));
        }
        return requestBodyList;
    }
}
