/*
 * Builds a POST request to the reSendOrder endpoint that sends an order number together with the
 * location codes of the currently selected store. The order number is not a constructor argument
 * here; it arrives through setOrderNo, which has to run before the body is built or the pair
 * carries null. Store and address codes are read from AddressStorage each time the body is built,
 * not when the object is created. A reply is mapped onto OrderAddTOCarIndo. A null mapping, a
 * mapping exception or a network error all give a plain failed result.
 */
package com.mivaro.mobile.psc.workbench.miningsales.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.psc.common.constants.ApiUrls;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.common.utils.GsonHelper;
import com.mivaro.mobile.psc.myinfo.receiveaddr.address.AddressStorage;
import com.mivaro.mobile.psc.workbench.miningsales.bean.OrderAddTOCarIndo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OrderAddToCartRequest extends BaseJsonTask {
    private String orderNo;

    public OrderAddToCartRequest() {
    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    /**
     * This is the only way to supply the order number. If it is left unset, "orderNo" is sent with
     * a null value.
     */
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    @Override
    public String getUrl() {
        StringBuffer urlBuff = new StringBuffer(AppConfig.BASE_URL);
        urlBuff.append(ApiUrls.reSendOrder);
        return urlBuff.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> requestBody = new ArrayList<>();
        requestBody.add(new BasicNameValuePair("orderNo", orderNo));
        // The lookup runs on every body build, so a store switched after construction is still
        // picked up.
        StoreInfo storeInfo = AddressStorage.getCurrentStoreInfo();
        // With no current store the body holds only orderNo. The six location pairs are added
        // either all together or not at all.
        if (storeInfo != null) {
            requestBody.add(new BasicNameValuePair("provCode", storeInfo.getProvCode()));
            requestBody.add(new BasicNameValuePair("cityCode", storeInfo.getCityCode()));
            requestBody.add(new BasicNameValuePair("districtCode", storeInfo.getDistrictCode()));
            requestBody.add(new BasicNameValuePair("townCode", storeInfo.getTownCode()));
            requestBody.add(new BasicNameValuePair("addrDetail", storeInfo.getDetailAddress()));
            requestBody.add(new BasicNameValuePair("storeCode", storeInfo.getStoreCode()));
        }
        return requestBody;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject response) {
        super.handleResponse(response);
        BasicNetResult netResult;
        try {
            // If GsonHelper returns null, the reply counts as failed rather than as a success with
            // no data.
            OrderAddTOCarIndo resultInfo = GsonHelper.toType(response, OrderAddTOCarIndo.class);
            if (resultInfo != null) {
                netResult = new BasicNetResult(true, resultInfo);
            } else {
                netResult = new BasicNetResult(false);
            }
            return netResult;

        } catch (Exception ex) {
            ex.printStackTrace();
            netResult = new BasicNetResult(false);
        }
        return netResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        // The error's details are dropped here, so callers only see failure, unlike the requests
        // that keep the error message.
        return new BasicNetResult(false);
    }
}
