/*
 * Requests the order-count summary from the order service with no parameters and wraps the parsed
 * OrderNumInfo in a BasicNetResult. Replies enter through onNetResponse and go on to
 * handleResponse. Network errors end in a failed result after the base class has handled them.
 */
package com.mivaro.mobile.psc.myinfo.homepage.request2;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.psc.common.constants.ApiUrls;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.common.utils.GsonHelper;
import com.mivaro.mobile.psc.workbench.miningsales.bean.OrderNumInfo;

import java.util.List;

import org.json.JSONObject;

public class OrderNumRequest extends BaseJsonTask {
    @Override
    public SuningNetResult onNetResponse(Object data) {
        // The cast assumes the network layer hands over a JSONObject; any other type throws
        // ClassCastException here.
        return handleResponse((JSONObject) data);
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return new StringBuffer(AppConfig.ORDER_BASE_URL)
                .append(ApiUrls.getOrderNum)
                .toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return null;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject jsonObject) {
        // The base handling runs first but its return value is dropped, so success depends only on
        // the Gson conversion below.
        super.handleResponse(jsonObject);
        try {
            OrderNumInfo data = GsonHelper.toType(jsonObject, OrderNumInfo.class);
            // A null conversion and any exception while converting both fall through to a failed
            // result that carries no data.
            if (data != null) {
                return new BasicNetResult(true, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }
}
