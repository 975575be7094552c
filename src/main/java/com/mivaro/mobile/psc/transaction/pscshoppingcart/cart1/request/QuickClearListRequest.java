/*
 * Requests the reply from the ApiUrls.quickClear endpoint for the stored store and returns it as a
 * PSCQuickClearListResp. Unlike the other cart requests here, the body carries only four location
 * fields from the stored store info and no user fields. Mapping and network failures produce
 * failed results without a payload.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.psc.common.constants.ApiUrls;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.common.utils.GsonHelper;
import com.mivaro.mobile.psc.myinfo.receiveaddr.address.AddressStorage;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.bean.PSCQuickClearListResp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class QuickClearListRequest extends BaseJsonTask {

    @Override
    public SuningNetResult onNetResponse(Object response) {
        return handleResponse((JSONObject) response);
    }

    @Override
    public int getMethod() {
        // Returns 1, like every cart request here except the list fetch.
        return 1;
    }

    @Override
    public String getUrl() {
        return AppConfig.baseUrl + ApiUrls.quickClear;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> paramsList = new ArrayList<>();
        StoreInfo storeInfo = AddressStorage.getCurrentStoreInfo();
        // When no store is stored, the list stays empty and the request goes out with no
        // parameters at all.
        if (storeInfo != null) {
            /**
             *{
             "cityCode":"",
             "districtCode":"",
             "town":"",
             "storeCode":""
             }
             */
            paramsList.add(new BasicNameValuePair("cityCode", storeInfo.getCityCode()));
            paramsList.add(new BasicNameValuePair("districtCode", storeInfo.getDistrictCode()));
            paramsList.add(new BasicNameValuePair("town", storeInfo.getTownCode()));
            paramsList.add(new BasicNameValuePair("storeCode", storeInfo.getStoreCode()));
        }
        return paramsList;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject response) {
        // Base handling runs first and outside the try block, so its exceptions are not caught
        // here.
        super.handleResponse(response);
        SuningNetResult result;
        try {
            PSCQuickClearListResp resp = GsonHelper.toType(response, PSCQuickClearListResp.class);
            // Only a non-null mapped response is treated as success and attached as the payload.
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
        // Errors from the network layer always end in a failed result after the base task sees
        // them.
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }
}
