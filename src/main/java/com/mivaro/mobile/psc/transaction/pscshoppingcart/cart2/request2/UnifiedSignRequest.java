/*
 * Sends the selected pay modes and the current store code to the ApiUrls.unifiedSign path and maps
 * the JSON reply to PSCUnifiedSignResp. Callers set the pay modes with setPayModes before the base
 * task builds the body; the store code is looked up from AddressStorage at that moment. Parsing
 * and error handling follow the same pattern as the delivery requests, with a non-null parsed
 * object as the only success case.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.request2;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.psc.common.constants.ApiUrls;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.GsonHelper;
import com.mivaro.mobile.psc.myinfo.receiveaddr.address.AddressStorage;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCUnifiedSignResp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UnifiedSignRequest extends BaseJsonTask {
    /**
     * Joined into one string by GeneralUtils.list2String when the body is built; null until
     * setPayModes is called.
     */
    private List<String> payModes;

    @Override
    public SuningNetResult onNetResponse(Object response) {
        return handleResponse((JSONObject) response);
    }

    @Override
    public int getMethod() {
        return 0;
    }

    /**
     * 设置参数
     *
     * @param payModes
     */
    public void setPayModes(List<String> payModes) {
        // Stores the caller's list reference without copying, so changes made to that list before
        // sending show up in the body.
        this.payModes = payModes;
    }

    @Override
    public String getUrl() {
        return new StringBuffer(AppConfig.BASE_URL)
                .append(ApiUrls.unifiedSign).toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        // Uses getCurrentStoreInfo, not the getCurrentOrDefaultStoreInfo that the delivery
        // requests call.
        StoreInfo storeInfo = AddressStorage.getCurrentStoreInfo();
        // payModes is added before the store check, so it is always sent; storeCode is added only
        // when a current store exists.
        params.add(new BasicNameValuePair("payModes", GeneralUtils.list2String(payModes)));
        if (storeInfo != null) {
            params.add(new BasicNameValuePair("storeCode",storeInfo.getStoreCode()));
        }
        return params;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject jsonObject) {
        super.handleResponse(jsonObject);
        SuningNetResult result;
        try {
            PSCUnifiedSignResp unifiedSignResp = GsonHelper.toType(jsonObject, PSCUnifiedSignResp.class);
            // A null parse or any exception both yield a failed result with no payload.
            if (unifiedSignResp != null) {
                result = new BasicNetResult(true, unifiedSignResp);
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
