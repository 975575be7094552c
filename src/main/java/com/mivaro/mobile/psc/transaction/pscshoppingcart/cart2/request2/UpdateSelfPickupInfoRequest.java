/*
 * Sends self-pickup details (item numbers, customer contact, expected pickup time, pickup address
 * and warehouse code) to the ApiUrls.updateSelfPickupInfo path and maps the JSON reply to
 * PSCUpdateSelfPickupInfoResp. The caller fills an OrderShippingTimeParams and hands it over with
 * setPickupParams before the base task builds the body. handleResponse reports success only for a
 * non-null parsed object; network errors always report failure.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.request2;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.psc.common.constants.ApiUrls;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.GsonHelper;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.OrderShippingTimeParams;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCUpdateSelfPickupInfoResp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 确认自提提货商品、信息
 */
public class UpdateSelfPickupInfoRequest extends BaseJsonTask {
    /**
     * Same type as UpdateArrivalDateRequest's timeParams, but this request reads the pickup fields
     * and ignores date and time.
     */
    private OrderShippingTimeParams pickupParams;

    @Override
    public SuningNetResult onNetResponse(Object response) {
        return handleResponse((JSONObject) response);
    }

    @Override
    public int getMethod() {
        return 1;
    }

    public void setPickupParams(OrderShippingTimeParams pickupParams) {
        this.pickupParams = pickupParams;
    }

    @Override
    public String getUrl() {
        return new StringBuffer(AppConfig.BASE_URL).append(ApiUrls.updateSelfPickupInfo).toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {

        List<NameValuePair> params = new ArrayList<>();
        // When no params were set, the body is empty and none of the six pairs is sent.
        if (pickupParams != null) {
            // Only itemNoList is converted by GeneralUtils.list2String; the other five values are
            // passed through unchanged, including any nulls.
            params.add(new BasicNameValuePair("itemNoList", GeneralUtils.list2String(pickupParams.getItemNoList())));
            params.add(new BasicNameValuePair("customerTel", pickupParams.getCustomerTel()));
            params.add(new BasicNameValuePair("customerName", pickupParams.getCustomerName()));
            params.add(new BasicNameValuePair("expectPickupTime", pickupParams.getExpectPickupTime()));
            params.add(new BasicNameValuePair("pickupAddr", pickupParams.getPickupAddr()));
            params.add(new BasicNameValuePair("warehouseCode", pickupParams.getWarehouseCode()));
        }
        return params;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject jsonObject) {
        // The base class processes the reply before mapping; its return value is not used.
        super.handleResponse(jsonObject);
        SuningNetResult result;
        try {
            PSCUpdateSelfPickupInfoResp selfPickupInfoResp = GsonHelper.toType(jsonObject, PSCUpdateSelfPickupInfoResp.class);
            // A null parse or any exception during mapping both end as a failed result with no
            // data.
            if (null != selfPickupInfoResp) {
                result = new BasicNetResult(true, selfPickupInfoResp);
            } else {
                result = new BasicNetResult(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = new BasicNetResult(false);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError netError) {
        // The base class handles the error first; the caller always gets a plain failure result.
        super.onNetErrorResponse(netError);
        return new BasicNetResult(false);
    }
}
