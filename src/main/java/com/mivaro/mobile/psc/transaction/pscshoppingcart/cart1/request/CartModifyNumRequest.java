/*
 * Sends item ids and a quantity to the ApiUrls.updateQuantity endpoint and returns the reply as a
 * PSCShopCartModifyNumResp. Callers set both values through setItemIdsAndQuantity before the
 * request runs, because getRequestBody reads those fields when it builds the body. The body
 * carries the stored store's location fields when present, the user's mobile and customer number,
 * then itemIds and quantity. Mapping and network failures come back as failed results without a
 * payload.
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
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.bean.PSCShopCartModifyNumResp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CartModifyNumRequest extends BaseJsonTask {

    /**
     * Both fields stay null until setItemIdsAndQuantity runs, and they are sent as given, with no
     * format or range check here.
     */
    private String itemIds;
    private String quantity;

    @Override
    public SuningNetResult onNetResponse(Object response) {
        return handleResponse((JSONObject) response);
    }

    @Override
    public int getMethod() {
        // Returns 1, the same code used by every cart request here except the list fetch.
        return 1;
    }

    public void setItemIdsAndQuantity(String itemIds, String quantity) {
        this.itemIds = itemIds;
        this.quantity = quantity;
    }

    @Override
    public String getUrl() {
        return AppConfig.baseUrl + ApiUrls.updateQuantity;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> paramsList = new ArrayList<>();
        StoreInfo storeInfo = AddressStorage.getCurrentStoreInfo();
        // Location fields are added only when a store is stored; the user and item fields below
        // are sent either way.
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
        paramsList.add(new BasicNameValuePair("itemIds", itemIds));
        paramsList.add(new BasicNameValuePair("quantity",quantity));
        return paramsList;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject response) {
        super.handleResponse(response);
        SuningNetResult result;
        try {
            PSCShopCartModifyNumResp resp = GsonHelper.toType(response, PSCShopCartModifyNumResp.class);
            // A null mapping counts as failure, so a success result always carries a non-null
            // response.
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

    /**
     * After the base task handles the error, the result is always a failure with no payload.
     */
    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }
}
