/*
 * Builds and parses one network call that sends the cart's delivery address plus a caller-supplied
 * discounts string, and turns the JSON reply into a PSCShopCart2DeliveryResp. The base task drives
 * it: it reads getMethod, getUrl and getRequestBody to send, then calls onNetResponse or
 * onNetErrorResponse. setDiscounts must run before the body is built, because the discounts field
 * is only read there. The address fields come from AddressStorage when the body is built, so they
 * reflect the store at sending time, not at creation.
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

public class DeliveryDiscountRequest extends BaseJsonTask {
    /**
     * Held until getRequestBody runs; it stays null if setDiscounts is never called, and the
     * discounts pair then carries null.
     */
    private String discounts;

    @Override
    public SuningNetResult onNetResponse(Object response) {
        // Delegates to handleResponse so the parsing rules for this request live in one method.
        return handleResponse((JSONObject) response);
    }

    @Override
    public int getMethod() {
        // Returns 0, the same value as DeliveryInfoRequest and UnifiedSignRequest, while the
        // Update requests in this package return 1; the base task decides what the number selects.
        return 0;
    }

    /**
     * 设置参数
     *
     * @param discounts
     */
    public void setDiscounts(String discounts) {
        this.discounts = discounts;
    }

    @Override
    public String getUrl() {
        // The full URL is AppConfig.BASE_URL with the ApiUrls.isDeleteFlag path appended; nothing
        // in it depends on the request's fields.
        StringBuffer sb = new StringBuffer(AppConfig.BASE_URL)
                .append(ApiUrls.isDeleteFlag);
        return sb.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        StoreInfo storeInfo = AddressStorage.getCurrentOrDefaultStoreInfo();
        // Without stored address info, the nine address pairs are left out and only mainFlag and
        // discounts are sent.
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
        params.add(new BasicNameValuePair("mainFlag", BridgeHub.getInstance().getServiceBridge().getUserInfo().getMainFlag()));
        params.add(new BasicNameValuePair("discounts", discounts));
        return params;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject jsonObject) {
        // The base class sees the raw reply first; the result built below does not use anything it
        // returns.
        super.handleResponse(jsonObject);
        SuningNetResult result;
        try {
            PSCShopCart2DeliveryResp deliveryDiscount = GsonHelper.toType(jsonObject, PSCShopCart2DeliveryResp.class);
            // A null from GsonHelper and any thrown exception both give a failed result with no
            // payload, so callers only receive a PSCShopCart2DeliveryResp on success.
            if (deliveryDiscount != null) {
                result = new BasicNetResult(true, deliveryDiscount);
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
        super.onNetErrorResponse(netError);
        return new BasicNetResult(false);
    }
}
