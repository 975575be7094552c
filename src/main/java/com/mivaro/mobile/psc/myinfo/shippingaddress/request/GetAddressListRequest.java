/*
 * Requests the shipping address list with no parameters and converts the JSON reply into a result
 * for ShippingAddressListPresenter under task id 1. Success is decided by comparing the response
 * code with a fixed string rather than by a success flag. On a match, the result carries the list
 * of Databean entries; any other code gives a failure carrying the server message.
 */
package com.mivaro.mobile.psc.myinfo.shippingaddress.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.psc.common.constants.ApiUrls;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.common.utils.GsonHelper;
import com.mivaro.mobile.psc.myinfo.shippingaddress.bean.ShippingAddressListResp;

import java.util.List;

import org.json.JSONObject;

/**
 * 获取收货地址
 */
public class GetAddressListRequest extends BaseJsonTask {

    @Override
    public SuningNetResult onNetResponse(Object response) {
        return handleResponse((JSONObject) response);
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return AppConfig.BASE_URL + ApiUrls.queryReceiveAddressList;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return null;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject jsonObject) {
        super.handleResponse(jsonObject);
        BasicNetResult result;
        try {
            ShippingAddressListResp resp = GsonHelper.toType(jsonObject, ShippingAddressListResp.class);
            if (resp != null) {
                // The literal sits on the left, so a null code counts as a failure instead of
                // throwing.
                if ("000000".equals(resp.getCode())) {
                    result = new BasicNetResult(true, resp.getData());
                } else {
                    result = new BasicNetResult(false, resp.getMsg());
                }
            } else {
                result = new BasicNetResult(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A malformed body or a Gson failure gives a failure with no message, the same as a
            // network error.
            result = new BasicNetResult(false);
        }

        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError volleyError) {
        super.onNetErrorResponse(volleyError);
        return new BasicNetResult(false);
    }
}
