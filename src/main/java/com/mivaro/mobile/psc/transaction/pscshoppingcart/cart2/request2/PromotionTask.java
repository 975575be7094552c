/*
 * Requests the delivery info list for the logged-in customer's cart in the current or default
 * store and parses the JSON reply into PSCGetDeliveryInfoListResp. Like the other cart-two list
 * tasks, it returns only a success flag and the parsed object, and network errors and parse
 * failures both give a failed result.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.request2;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.psc.common.constants.ApiUrls;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.common.utils.GsonHelper;
import com.mivaro.mobile.psc.myinfo.receiveaddr.address.AddressStorage;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCGetDeliveryInfoListResp;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The delivery ways of cart two's products in the current or default store (CartRequester task 6).
 */
public class PromotionTask extends BaseJsonTask {

    @Override
    public SuningNetResult onNetResponse(Object response) {
        return handleResponse((JSONObject) response);
    }

    /**
     * Uses method code 0, the same as the other list tasks, while the submit task uses 1.
     */
    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return AppConfig.BASE_URL + ApiUrls.getDeliveryInfoList;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("custNo", BridgeHub.getInstance().getServiceBridge().getUserInfo().getCustNo()));
        // Without a current or default store the request carries custNo alone.
        StoreInfo storeInfo = AddressStorage.getCurrentOrDefaultStoreInfo();
        if (storeInfo != null) {
            params.add(new BasicNameValuePair("storeCode", storeInfo.getStoreCode()));
        }
        return params;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject jsonObject) {
        // The base handler runs before parsing; a null result or any parse exception gives a
        // failed result with no payload.
        super.handleResponse(jsonObject);
        try {
            PSCGetDeliveryInfoListResp resp = GsonHelper.toType(jsonObject, PSCGetDeliveryInfoListResp.class);
            return resp != null ? new BasicNetResult(true, resp) : new BasicNetResult(false);
        } catch (Exception e) {
            return new BasicNetResult(false);
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError netError) {
        // Network errors pass through the base handler and always give a failed result.
        super.onNetErrorResponse(netError);
        return new BasicNetResult(false);
    }
}
