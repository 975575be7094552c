package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.model;

import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.base.util.JsonUtils;

import org.json.JSONObject;

/**
 * A POST to a path of the cloud cart three service whose answer is an R: a successful one is
 * handed on, a refused one gives its message (23), an unreadable one 24, a network error 22.
 */
public abstract class CartThreeRespRequest<R extends BaseRespBean> extends BaseNetRequest {
    private final String path;
    private final Class<R> resultType;

    CartThreeRespRequest(String path, Class<R> resultType) {
        this.path = path;
        this.resultType = resultType;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        return AppConfig.baseUrlService + path;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        super.onNetResponse(response);
        try {
            R result = JsonUtils.fromJson(response, resultType);
            if (result == null) {
                return new BasicNetResult(false);
            }
            return result.isSuccess() ? new BasicNetResult(true, result) : new BasicNetResult(23, result.getMsg());
        } catch (Exception e) {
            e.printStackTrace();
            return new BasicNetResult(24, "服务器返回结果解析为空");
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        return new BasicNetResult(22, "服务器异常");
    }
}
