/*
 * Sends a GET to repay/queryRepayArea.tk with one region code and parses the JSON answer itself
 * rather than relying on a typed bean request. onNetResponse turns the parsed OrderRepayAreaRes
 * into a BasicNetResult that carries either its data or its message.
 */
package com.mivaro.mobile.lsy.order.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.request.BaseJsonRequest;
import com.mivaro.mobile.lsy.base.util.JsonUtils;
import com.mivaro.mobile.lsy.order.bean.OrderRepayAreaRes;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The province, city, district and street of a region code.
 */
public class GetRepayAreaRequest extends BaseJsonRequest {
    /**
     * Set by setRegionCode before sending; the regionCode pair is added to the body whether or not
     * it was set.
     */
    private String regionCode;

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    @Override
    public int getMethod() {
        return 0; // GET
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL + "repay/queryRepayArea.tk";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("regionCode", regionCode));
        return params;
    }

    /** A success hands on the answer's data; any other code its message. */
    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        // Lets the base class see the raw JSON first; this method then builds and returns its own
        // result.
        super.onNetResponse(jsonObject);
        try {
            OrderRepayAreaRes res = JsonUtils.parseObject(jsonObject, OrderRepayAreaRes.class);
            // A parse that yields null and any exception thrown while parsing both give a plain
            // failed result with no message.
            if (res == null) {
                return new BasicNetResult(false);
            }
            // On failure the result carries only res.getMsg(); the response code is not passed on.
            return res.isSuccess() ? new BasicNetResult(true, res.data) : new BasicNetResult(res.getMsg());
        } catch (Exception e) {
            return new BasicNetResult(false);
        }
    }
}
