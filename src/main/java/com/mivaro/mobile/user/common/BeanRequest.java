package com.mivaro.mobile.user.common;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;

import org.json.JSONObject;

import java.util.List;

/**
 * One request of the user centre (an advance account query, a questionnaire call, ...): a POST of the given parameters to
 * the given path on UrlConfig.BASE_URL, whose answer is parsed into the given bean.
 */
public class BeanRequest extends BaseNetRequest {

    private final String path;
    private final List<NameValuePair> params;
    private final Class<?> beanClass;

    public BeanRequest(String path, List<NameValuePair> params, Class<?> beanClass) {
        this.path = path;
        this.params = params;
        this.beanClass = beanClass;
    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL + path;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject result) {
        super.onNetResponse(result);
        return beanResult(result, beanClass);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        return new BasicNetResult(error.getMessage());
    }
}
