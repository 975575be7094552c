package com.mivaro.mobile.lsy.sales.attention.request;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A favourites or arrival-notice call (categories, cancels, the arrival list): posts its
 * parameters to its address and reads the answer as the given type. An answer with code "000000"
 * succeeds; another code fails but keeps the answer, for its message.
 */
public class AttentionRequest extends BaseNetRequest {
    private final String url;
    private final Class<? extends BaseRespBean> answerType;
    private final List<NameValuePair> params = new ArrayList<>();

    public AttentionRequest(String url, Class<? extends BaseRespBean> answerType) {
        this.url = url;
        this.answerType = answerType;
    }

    /** Adds a parameter; an empty value is left out. */
    public AttentionRequest param(String name, String value) {
        if (value != null && value.length() > 0) {
            params.add(new BasicNameValuePair(name, value));
        }
        return this;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        super.onNetResponse(jsonObject);
        try {
            BaseRespBean bean = new Gson().fromJson(jsonObject.toString(), answerType);
            if (bean == null) {
                return new BasicNetResult(false);
            }
            return new BasicNetResult(BaseRespBean.SUCCESS_CODE.equals(bean.getCode()), bean);
        } catch (Exception e) {
            return new BasicNetResult(false);
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }
}
