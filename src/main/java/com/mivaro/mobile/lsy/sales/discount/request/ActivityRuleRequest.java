/*
 * Fetches the rule data of one activity and reads the reply as a GoodsListResult, the same type
 * ActivitySearchRequest returns. Its body is built the same way as ActivityDetailRequest's: the
 * actId plus the current store's code when one is known. Only the endpoint and result type differ.
 */
package com.mivaro.mobile.lsy.sales.discount.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.service.user.UserService2;
import com.mivaro.mobile.lsy.base.task.BaseRequestTask;
import com.mivaro.mobile.lsy.sales.common.config.SalesUrlConstants;
import com.mivaro.mobile.lsy.sales.discount.bean.GoodsListResult;

import java.util.ArrayList;
import java.util.List;

public class ActivityRuleRequest extends BaseRequestTask<GoodsListResult> {

    private String actId;

    public ActivityRuleRequest(String actId) {
        this.actId = actId;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL + SalesUrlConstants.ACTIVITY_RULE_PATH;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> requestBodyList = new ArrayList<>();
        requestBodyList.add(new BasicNameValuePair("actId", actId));
        // The account service is read when the body is built, so a store change between creating
        // and sending this request is reflected.
        UserService2 userService = AppContext.getInstance().getServiceProvider().getAccountInfoService();
        // When there is no account service or no current store, storeCode is omitted and only
        // actId goes out.
        if (userService != null && userService.getCurrentStoreInfo() != null) {
            requestBodyList.add(new BasicNameValuePair("storeCode", userService.getCurrentStoreInfo().getStoreCode()));
        }
        return requestBodyList;
    }
}
