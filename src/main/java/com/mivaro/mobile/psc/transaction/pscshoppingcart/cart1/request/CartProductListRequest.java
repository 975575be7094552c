/*
 * Posts cart item ids to the ApiUrls.deleteItems endpoint and returns the reply as a
 * PSCShopCartResp. setItemIds must be called before the body is built, since getRequestBody reads
 * the field at that time. The body holds the stored store's location fields when available, the
 * user's mobile and customer number, and itemIds. A failed mapping or a network error gives a
 * failed result with no payload.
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

public class CartProductListRequest extends BaseJsonTask {

    /**
     * Sent as a single string value exactly as set; if setItemIds is never called, it stays null.
     */
    private String itemIds;

    @Override
    public SuningNetResult onNetResponse(Object response) {
        // The response object must be a JSONObject; otherwise this cast throws.
        return handleResponse((JSONObject) response);
    }

    @Override
    public int getMethod() {
        return 1;
    }

    public void setItemIds(String itemIds) {
        this.itemIds = itemIds;
    }

    @Override
    public String getUrl() {
        return AppConfig.baseUrl + ApiUrls.deleteItems;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> paramsList = new ArrayList<>();
        StoreInfo storeInfo = AddressStorage.getCurrentStoreInfo();
        if (storeInfo != null) {
            paramsList.add(new BasicNameValuePair("provCode", storeInfo.getProvCode()));
            paramsList.add(new BasicNameValuePair("cityCode", storeInfo.getCityCode()));
            paramsList.add(new BasicNameValuePair("districtCode", storeInfo.getDistrictCode()));
            paramsList.add(new BasicNameValuePair("town", storeInfo.getTownCode()));
            paramsList.add(new BasicNameValuePair("addrDetail", storeInfo.getDetailAddress()));
            paramsList.add(new BasicNameValuePair("receivingName", storeInfo.getStoreName()));
            paramsList.add(new BasicNameValuePair("storeCode", storeInfo.getStoreCode()));
        }
        paramsList.add(new BasicNameValuePair("mobile", BridgeHub.getInstance().getServiceBridge().getUserInfo().getMobile()));
        paramsList.add(new BasicNameValuePair("custNo", BridgeHub.getInstance().getServiceBridge().getUserInfo().getCustNo()));
        // itemIds is added after the user fields whether or not store info was found.
        paramsList.add(new BasicNameValuePair("itemIds", itemIds));
        return paramsList;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject response) {
        // Called before parsing and outside the try block, so its exceptions are not converted
        // into a failed result.
        super.handleResponse(response);
        SuningNetResult result;
        try {
            PSCShopCartResp resp = GsonHelper.toType(response, PSCShopCartResp.class);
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
