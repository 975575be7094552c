package com.mivaro.mobile.lsy.base.task;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.net.BaseBeanRequest;

import org.json.JSONObject;

/**
 * 描述：响应解析为 T 的请求（即 BaseBeanRequest）
 */
public abstract class BaseRequestTask<T extends BaseRespBean> extends BaseBeanRequest<T> {

    /** Every reply goes through parseResponse, which a request may override. */
    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        return parseResponse(response);
    }

    /** The bean request's parsing of the reply into T. */
    public SuningNetResult parseResponse(JSONObject response) {
        return super.onNetResponse(response);
    }
}
