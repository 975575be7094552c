/*
 * Retrieves order counts from the order service and hands them back as an OrderNumInfo bean. It
 * sends no body parameters. Any reply that parses to a bean is reported as success whatever its
 * content. Parse exceptions, a null parse and network errors all yield a failure result without a
 * payload.
 */
package com.mivaro.mobile.user.homepage.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.task.BaseJsonTask;
import com.mivaro.mobile.lsy.base.util.JsonUtils;
import com.mivaro.mobile.user.util.UserApiPaths;
import com.mivaro.mobile.user.homepage.bean.OrderNumInfo;

import java.util.List;

import org.json.JSONObject;

/**
 * 订单数量
 */
public class OrderNumRequest extends BaseJsonTask {
    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        // Joins the order base URL with the order-count path from UserApiPaths.
        return new StringBuffer(UrlConfig.ORDER_BASE_URL).append(UserApiPaths.ORDER_NUM_PATH).toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // Returns null rather than an empty list, since this request carries no body parameters.
        return null;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject object) {
        super.onNetResponse(object);
        SuningNetResult result;
        try {
            OrderNumInfo bean = JsonUtils.fromJson(object, OrderNumInfo.class);
            if (bean != null) {
                result = new BasicNetResult(true, bean);
            } else {
                result = new BasicNetResult(false);
            }
        } catch (Exception e) {
            // The stack trace is printed, but the caller only sees a bare failure, so the cause is
            // not passed on.
            e.printStackTrace();
            result = new BasicNetResult(false);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }
}
