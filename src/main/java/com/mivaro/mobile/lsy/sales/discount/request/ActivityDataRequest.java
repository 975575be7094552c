/*
 * Builds the request that sends an activity change and reads the reply as a BaseRespBean. The
 * operation type goes as a plain field, and the whole ActivityData object is serialized to JSON
 * under "params". These overrides supply the method code, endpoint and body to BaseRequestTask.
 */
package com.mivaro.mobile.lsy.sales.discount.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.task.BaseRequestTask;
import com.mivaro.mobile.lsy.sales.common.config.SalesUrlConstants;
import com.mivaro.mobile.lsy.sales.common.utils.GsonHelper;
import com.mivaro.mobile.lsy.sales.discount.bean.ActivityData;

import java.util.ArrayList;
import java.util.List;

public class ActivityDataRequest extends BaseRequestTask<BaseRespBean> {
    /**
     * Passed through unchanged as the operationType pair; this class does not check its value.
     */
    private String operationType;
    private ActivityData activityData;

    public ActivityDataRequest(String operationType, ActivityData activityData) {
        this.operationType = operationType;
        this.activityData = activityData;
    }

    @Override
    public int getMethod() {
        // Method code 1, the same as ActivityUserActionRequest and ActivityUserUpdateRequest; the
        // list, detail, rule, search and store requests use 0.
        return 1;
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL + SalesUrlConstants.ACTIVITY_DATA_PATH;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> requestBodyList = new ArrayList<>();
        requestBodyList.add(new BasicNameValuePair("operationType", operationType));
        // The bean is flattened into one JSON string and sent as a single name-value pair, so
        // adding or renaming a field in ActivityData changes this payload.
        requestBodyList.add(new BasicNameValuePair("params", GsonHelper.toJson(activityData)));
        return requestBodyList;
    }
}
