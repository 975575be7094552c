/*
 * Fetches one store's shipping address by store code and turns the JSON reply into a result for
 * ShippingAddressEditPresenter under task id 2. The reply is parsed into
 * ShippingAddressDetailResp. A successful response yields a success result carrying its
 * StoreAddress, and a failed one yields a failure carrying the server message. A null parse, a
 * parse exception or a network error yields a failure with no data.
 */
package com.mivaro.mobile.psc.myinfo.shippingaddress.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.psc.common.constants.ApiUrls;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.common.utils.GsonHelper;
import com.mivaro.mobile.psc.myinfo.shippingaddress.bean.ShippingAddressDetailResp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取收货地址详情
 */
public class GetAddressDetailRequest extends BaseJsonTask {
    private String storeCode;

    @Override
    public SuningNetResult onNetResponse(Object response) {
        // The framework passes the raw response as an Object, and this task casts it to a
        // JSONObject.
        return handleResponse((JSONObject) response);
    }

    public GetAddressDetailRequest(String storeCode){
        this.storeCode = storeCode;
    }

    @Override
    public int getMethod() {
        // Method code 0 is shared with the list request; the save request uses 1.
        return 0;
    }

    @Override
    public String getUrl() {
        return AppConfig.BASE_URL + ApiUrls.queryReceiveAddressDetail;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        // The store code given at construction is the only parameter and is sent unchanged.
        pairs.add(new BasicNameValuePair("storeCode", storeCode));
        return pairs;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject jsonObject) {
        // The base class sees the raw JSON before it is parsed here.
        super.handleResponse(jsonObject);
        BasicNetResult result;
        try {
            ShippingAddressDetailResp resp = GsonHelper.toType(jsonObject, ShippingAddressDetailResp.class);
            if (resp != null) {
                if (resp.isSuccess()) {
                    result = new BasicNetResult(true, resp.getData());
                } else {
                    result = new BasicNetResult(false, resp.getMsg() );
                }
            } else {
                result = new BasicNetResult(false);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any parse or cast failure becomes a plain failure instead of reaching the presenter
            // as an exception.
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
