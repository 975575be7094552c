/*
 * Fetches the activities of the current store and turns the reply into an ActivityListBean.
 * getRequestBody sends only the store code, so the body is empty when no store is selected.
 * parseResponse maps the whole JSON reply with GsonHelper and wraps it in a success result, or in
 * a failure result when the mapping yields null or throws. onNetErrorResponse turns a network
 * error into a result holding its message.
 */
package com.mivaro.mobile.lsy.sales.discount.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.service.user.UserService2;
import com.mivaro.mobile.lsy.base.task.BaseRequestTask;
import com.mivaro.mobile.lsy.sales.common.config.SalesUrlConstants;
import com.mivaro.mobile.lsy.sales.common.utils.GsonHelper;
import com.mivaro.mobile.lsy.sales.discount.bean.ActivityListBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class StoreActivityRequest extends BaseRequestTask<ActivityListBean> {
    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL + SalesUrlConstants.STORE_ACTIVITY_PATH;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // The list may be returned empty: with no account service or current store, no pair is
        // added at all.
        List<NameValuePair> requestBodyList = new ArrayList<>();
        UserService2 userService = AppContext.getInstance().getServiceProvider().getAccountInfoService();
        if (userService != null && userService.getCurrentStoreInfo() != null) {
            requestBodyList.add(new BasicNameValuePair("storeCode", userService.getCurrentStoreInfo().getStoreCode()));
        }
        return requestBodyList;
    }

    @Override
    public SuningNetResult parseResponse(JSONObject response) {
        // The base handling runs first, but its return value is dropped; this method's result is
        // built only from the Gson mapping below.
        super.parseResponse(response);
        ActivityListBean activityListBean;
        try {
            // Maps the entire response object, not a nested field, onto ActivityListBean, so the
            // bean's fields must match the top-level keys of the reply.
            activityListBean = GsonHelper.toType(response, ActivityListBean.class);
            if (activityListBean != null) {
                return new BasicNetResult(true, activityListBean);
            } else {
                return new BasicNetResult(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Base error handling runs first; the returned result carries only the error's message
        // text.
        super.onNetErrorResponse(error);
        return new BasicNetResult(error.getMessage());
    }
}
