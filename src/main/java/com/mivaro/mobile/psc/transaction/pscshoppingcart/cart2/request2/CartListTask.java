/*
 * Requests the cart-two page data for the logged-in customer, sending the address, contact and
 * store of the current or default store when there is one, and parses the JSON reply into
 * PSCShopCart2DeliveryResp. Results come back as a success flag plus the parsed object; network
 * errors and parse failures both give a failed result.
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
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCShopCart2DeliveryResp;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Cart two for the current or default store's address: its products, failed products, pay modes, delivery and amounts (CartRequester task 1).
 */
public class CartListTask extends BaseJsonTask {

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
        return AppConfig.BASE_URL + ApiUrls.showMallCartTwo;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // custNo and mainFlag each fetch the user through the bridge separately, and both are sent
        // on every request.
        params.add(new BasicNameValuePair("custNo", BridgeHub.getInstance().getServiceBridge().getUserInfo().getCustNo()));
        params.add(new BasicNameValuePair("mainFlag", BridgeHub.getInstance().getServiceBridge().getUserInfo().getMainFlag()));
        // without a current or default store only the user's keys go
        StoreInfo storeInfo = AddressStorage.getCurrentOrDefaultStoreInfo();
        // The province, city, district and town codes, the detail address, the contact name and
        // phone, the store code and the address id all come from this one lookup, so they describe
        // the same store.
        if (storeInfo != null) {
            params.add(new BasicNameValuePair("reciverProvince", storeInfo.getProvCode()));
            params.add(new BasicNameValuePair("receiverCity", storeInfo.getCityCode()));
            params.add(new BasicNameValuePair("reciverDistrict", storeInfo.getDistrictCode()));
            params.add(new BasicNameValuePair("reciverTown", storeInfo.getTownCode()));
            params.add(new BasicNameValuePair("detailAddress", storeInfo.getDetailAddress()));
            params.add(new BasicNameValuePair("receiverName", storeInfo.getContactPerson()));
            params.add(new BasicNameValuePair("storeCode", storeInfo.getStoreCode()));
            params.add(new BasicNameValuePair("addressId", storeInfo.getAddressId()));
            params.add(new BasicNameValuePair("receiverMobile", storeInfo.getContactPhone()));
        }
        return params;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject jsonObject) {
        // The base handler sees every reply before parsing.
        super.handleResponse(jsonObject);
        try {
            PSCShopCart2DeliveryResp resp = GsonHelper.toType(jsonObject, PSCShopCart2DeliveryResp.class);
            // A null parse result or a parse exception gives a failed result with no payload; the
            // exception is dropped without logging.
            return resp != null ? new BasicNetResult(true, resp) : new BasicNetResult(false);
        } catch (Exception e) {
            return new BasicNetResult(false);
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError netError) {
        // Network errors always end as a failed result once the base handler has run.
        super.onNetErrorResponse(netError);
        return new BasicNetResult(false);
    }
}
