/*
 * Sends item ids and an int selection flag to the ApiUrls.selectItems endpoint and returns the
 * reply as a PSCShopCartResp. setItemIdsAndSelected stores the ids and the flag. getRequestBody
 * later reads them, alongside the stored store's location fields and the user's mobile and
 * customer number. A JSON reply that maps to a non-null response succeeds, while mapping errors
 * and network errors give failed results.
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

public class CartSelectRequest extends BaseJsonTask {

    private String itemIds;
    /**
     * Defaults to 0 if setItemIdsAndSelected is never called, so an unset request still sends
     * isSelected as "0".
     */
    private int isSelected;

    @Override
    public SuningNetResult onNetResponse(Object response) {
        return handleResponse((JSONObject) response);
    }

    @Override
    public int getMethod() {
        return 1;
    }

    /**
     * Must run before the body is built; neither value is validated here.
     */
    public void setItemIdsAndSelected(String itemIds, int isSelected) {
        this.itemIds = itemIds;
        this.isSelected = isSelected;
    }

    @Override
    public String getUrl() {
        return AppConfig.baseUrl + ApiUrls.selectItems;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> paramsList = new ArrayList<>();
        StoreInfo storeInfo = AddressStorage.getCurrentStoreInfo();
        // Store info may be null, in which case only the user and item fields are sent.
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
        // The int is concatenated with an empty string to form its decimal text, so 1 goes out as
        // "1" and 0 as "0".
        paramsList.add(new BasicNameValuePair("isSelected", isSelected + ""));
        return paramsList;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject response) {
        // The base task handles the reply before it is mapped here; this call is outside the try
        // block.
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

    /**
     * Network errors are passed to the base task and always reported as a failed result.
     */
    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }
}
