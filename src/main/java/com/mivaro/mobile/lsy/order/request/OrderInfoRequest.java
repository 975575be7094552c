/*
 * Builds the POST request that submits one order number to the ADD_TO_CART_URL endpoint on the
 * submit domain, together with the current store's location when one is known. The order number
 * must be set before the body is built; store data is read from StoreUtil at that moment, not kept
 * in the request. The reply is parsed into OrderAddTOCarIndo and wrapped as a successful result
 * whenever parsing yields an object.
 */
package com.mivaro.mobile.lsy.order.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.request.BaseJsonRequest;
import com.mivaro.mobile.lsy.base.util.JsonUtils;
import com.mivaro.mobile.lsy.base.util.StoreUtil;
import com.mivaro.mobile.lsy.order.config.OrderApi;
import com.mivaro.mobile.lsy.order.bean.OrderAddTOCarIndo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OrderInfoRequest extends BaseJsonRequest {

    private String orderNo;

    @Override
    public int getMethod() {
        // 1: POST
        return 1;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    @Override
    public String getUrl() {
        StringBuffer stringBuffer = new StringBuffer(UrlConfig.SUBMIT_DOMAIN);
        stringBuffer.append(OrderApi.ADD_TO_CART_URL);
        return stringBuffer.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("orderNo", orderNo));
        StoreInfo storeInfo = StoreUtil.getStoreInfo();
        // Without store info only orderNo is sent; otherwise the six address and store fields
        // follow it.
        if (storeInfo != null) {
            params.add(new BasicNameValuePair("provCode", storeInfo.getProvCode()));
            params.add(new BasicNameValuePair("cityCode", storeInfo.getCityCode()));
            params.add(new BasicNameValuePair("districtCode", storeInfo.getDistrictCode()));
            params.add(new BasicNameValuePair("townCode", storeInfo.getTownCode()));
            params.add(new BasicNameValuePair("addressDetail", storeInfo.getDetailAddress()));
            params.add(new BasicNameValuePair("storeCode", storeInfo.getStoreCode()));
        }
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        SuningNetResult result = null;
        super.onNetResponse(jsonObject);
        try {
            // Success here means only that parsing produced an object; the server's own code
            // inside OrderAddTOCarIndo is not checked, so callers must inspect it.
            OrderAddTOCarIndo orderInfo = JsonUtils.parseObject(jsonObject, OrderAddTOCarIndo.class);
            if (orderInfo != null) {
                result = new BasicNetResult(true, orderInfo);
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
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningNetResult result = null;
        // Network errors give an unsuccessful result with no data after the base class has handled
        // the error.
        super.onNetErrorResponse(error);
        result = new BasicNetResult(false);
        return result;
    }
}
