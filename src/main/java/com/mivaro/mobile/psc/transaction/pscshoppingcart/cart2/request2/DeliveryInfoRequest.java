/*
 * Sends the customer number, mainFlag and the delivery address to the ApiUrls.prototypeShow path
 * and turns the JSON reply into a PSCShopCart2DeliveryResp, the same response type
 * DeliveryDiscountRequest uses. It needs no setter: every parameter is read from BridgeHub's user
 * info and from AddressStorage at the moment the base task asks for the body. Replies flow through
 * onNetResponse into handleResponse, which reports success only when parsing yields an object;
 * network errors go to onNetErrorResponse and always report failure.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.request2;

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
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCShopCart2DeliveryResp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DeliveryInfoRequest extends BaseJsonTask {
    @Override
    public SuningNetResult onNetResponse(Object response) {
        return handleResponse((JSONObject) response);
    }

    @Override
    public int getMethod() {
        // Returns 0 like DeliveryDiscountRequest; the base task interprets the value.
        return 0;
    }

    @Override
    public String getUrl() {
        StringBuffer sb = new StringBuffer(AppConfig.BASE_URL)
                .append(ApiUrls.prototypeShow);
        return sb.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // custNo and mainFlag are read from the current user info on every body build, so a user
        // change between creating and sending the request is picked up.
        params.add(new BasicNameValuePair("custNo", BridgeHub.getInstance().getServiceBridge().getUserInfo().getCustNo()));
        params.add(new BasicNameValuePair("mainFlag", BridgeHub.getInstance().getServiceBridge().getUserInfo().getMainFlag()));

        //地址
        StoreInfo storeInfo = AddressStorage.getCurrentOrDefaultStoreInfo();
        // Address pairs are optional: when AddressStorage has no store info, only custNo and
        // mainFlag go out. The keys are spelled exactly as in DeliveryDiscountRequest, so both
        // endpoints receive the address in the same shape.
        if (storeInfo != null){
            params.add(new BasicNameValuePair("reciverProvince",storeInfo.getProvCode()));
            params.add(new BasicNameValuePair("receiverCity",storeInfo.getCityCode()));
            params.add(new BasicNameValuePair("reciverDistrict",storeInfo.getDistrictCode()));
            params.add(new BasicNameValuePair("reciverTown",storeInfo.getTownCode()));
            params.add(new BasicNameValuePair("detailAddress",storeInfo.getDetailAddress()));
            params.add(new BasicNameValuePair("receiverName",storeInfo.getContactPerson()));
            params.add(new BasicNameValuePair("storeCode",storeInfo.getStoreCode()));
            params.add(new BasicNameValuePair("addressId",storeInfo.getAddressId()));
            params.add(new BasicNameValuePair("receiverMobile", storeInfo.getContactPhone()));
        }
        return params;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject jsonObject) {
        // Lets the base class process the reply before it is mapped; its return value is not used.
        super.handleResponse(jsonObject);
        SuningNetResult result;
        try {
            PSCShopCart2DeliveryResp deliveryInfo = GsonHelper.toType(jsonObject, PSCShopCart2DeliveryResp.class);
            // Success requires a non-null parsed object; a null parse or any exception thrown
            // during mapping ends as a failed result without data.
            if (deliveryInfo != null) {
                result = new BasicNetResult(true, deliveryInfo);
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
        // The base class handles the error first; the caller then always receives a plain failure
        // result.
        super.onNetErrorResponse(netError);
        return new BasicNetResult(false);
    }
}
