/*
 * Fetches the reply from the ApiUrls.showCartOne endpoint for the user at the stored store.
 * getRequestBody collects location fields from the stored store info, plus the user's mobile and
 * customer number, and the handlers turn the reply into a result. A reply that maps to a non-null
 * PSCShopCartResp succeeds with that object as its payload. A null mapping, a thrown mapping
 * exception or a network error each yield a failed result with no payload.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.psc.common.constants.ApiUrls;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.common.utils.GsonHelper;
import com.mivaro.mobile.psc.myinfo.receiveaddr.address.AddressStorage;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.bean.PSCShopCartResp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CartListRequest extends BaseJsonTask {

    @Override
    public SuningNetResult onNetResponse(Object response) {
        // The raw response must be a JSONObject, or this cast throws before any parsing happens.
        return handleResponse((JSONObject) response);
    }

    @Override
    public int getMethod() {
        // Returns 0, unlike the 1 returned by every other cart request in this package.
        return 0;
    }

    @Override
    public String getUrl() {
        return AppConfig.baseUrl + ApiUrls.showCartOne;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> paramsList = new ArrayList<>();
        StoreInfo storeInfo = AddressStorage.getCurrentStoreInfo();
        // With no stored store info, all seven location fields are omitted and only mobile and
        // custNo are sent.
        if (storeInfo != null) {
            paramsList.add(new BasicNameValuePair("provCode", storeInfo.getProvCode()));
            paramsList.add(new BasicNameValuePair("cityCode", storeInfo.getCityCode()));
            paramsList.add(new BasicNameValuePair("districtCode", storeInfo.getDistrictCode()));
            paramsList.add(new BasicNameValuePair("town", storeInfo.getTownCode()));
            paramsList.add(new BasicNameValuePair("addrDetail", storeInfo.getDetailAddress()));
            paramsList.add(new BasicNameValuePair("receivingName", storeInfo.getStoreName()));
            paramsList.add(new BasicNameValuePair("storeCode", storeInfo.getStoreCode()));
        }
        // The user info chain is read without null checks, so it must exist when the body is
        // built.
        paramsList.add(new BasicNameValuePair("mobile", BridgeHub.getInstance().getServiceBridge().getUserInfo().getMobile()));
        paramsList.add(new BasicNameValuePair("custNo", BridgeHub.getInstance().getServiceBridge().getUserInfo().getCustNo()));
        return paramsList;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject json) {
        // Runs outside the try block, so an exception from the base handling propagates instead of
        // becoming a failed result.
        super.handleResponse(json);
        SuningNetResult result;
        try {
            PSCShopCartResp resp = GsonHelper.toType(json, PSCShopCartResp.class);
            if (resp != null) {
                result = new BasicNetResult(true, resp);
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
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }
}
