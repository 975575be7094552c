/*
 * Asks the server for the towns of one district. The two codes given at construction go out as the
 * cityCode and districtCode form fields, and the JSON answer is parsed into an AreaListBean. The
 * result counts as success only when parsing gives a bean whose code equals the fixed success
 * string. A parse exception or a network error yields a failed result with no payload, so callers
 * must check the success flag before reading the bean.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.request2;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.base.util.JsonUtils;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.AreaListBean;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The towns (streets) of one district of a city, for the address picker's fourth level.
 */
public class AreaRequest extends BaseNetRequest {
    /**
     * Both codes are fixed per request object, so another district needs a new AreaRequest.
     */
    private final String cityCode;
    private final String districtCode;

    public AreaRequest(String cityCode, String districtCode) {
        this.cityCode = cityCode;
        this.districtCode = districtCode;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL + "pos-dh/storeInfo/queryTownList.tk";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("cityCode", cityCode));
        params.add(new BasicNameValuePair("districtCode", districtCode));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        // The base class sees the raw response first, before the parse below.
        super.onNetResponse(response);
        try {
            AreaListBean areas = JsonUtils.fromJson(response, AreaListBean.class);
            // A parsed bean with any other code is still attached, but flagged as failed, so the
            // caller can read its message.
            return new BasicNetResult(areas != null && "000000".equals(areas.getCode()), areas);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while mapping the JSON ends here with a failed result that carries no
            // bean.
            return new BasicNetResult(false);
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }
}
