package com.mivaro.mobile.lsy.base.net;

import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.util.JsonUtils;

import org.json.JSONObject;

/**
 * 描述：JSON 接口请求的基类（见 BaseNetTask）
 */
public abstract class BaseNetRequest extends BaseNetTask {

    /**
     * The answer read as a beanClass: a success that carries it, or a failure when it is absent or
     * can't be read.
     */
    protected static SuningNetResult beanResult(JSONObject response, Class<?> beanClass) {
        try {
            Object bean = JsonUtils.fromJson(response, beanClass);
            return bean != null ? new BasicNetResult(true, bean) : new BasicNetResult(false);
        } catch (Exception e) {
            e.printStackTrace();
            return new BasicNetResult(false);
        }
    }
}
