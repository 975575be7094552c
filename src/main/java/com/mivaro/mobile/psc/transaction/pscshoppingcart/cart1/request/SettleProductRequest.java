/*
 * Posts to the ApiUrls.goSettlement endpoint for the user at the stored store and returns the
 * reply as a PSCSettleProductResp. setPrototypeFlag stores a flag that getRequestBody reads later,
 * so it must be set before the body is built. The body holds the stored store's location fields
 * when present, then the user's mobile, customer number and employee store, then prototypeFlag.
 * Mapping or network failures come back as failed results.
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
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.bean.PSCSettleProductResp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SettleProductRequest extends BaseJsonTask {

    /**
     * Null until setPrototypeFlag runs, and passed through unchanged with no value check.
     */
    private String prototypeFlag;

    @Override
    public SuningNetResult onNetResponse(Object response) {
        // Requires a JSONObject response; any other object fails the cast.
        return handleResponse((JSONObject) response);
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        return AppConfig.baseUrl + ApiUrls.goSettlement;
    }

    public void setPrototypeFlag(String prototypeFlag) {
        this.prototypeFlag = prototypeFlag;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> paramsList = new ArrayList<>();
        StoreInfo storeInfo = AddressStorage.getCurrentStoreInfo();
        // Without stored store info, the seven location fields are skipped, leaving only the user
        // fields and prototypeFlag.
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
        // Unlike the other cart requests here, this one also sends the user's employee store, read
        // through the same unchecked user info chain.
        paramsList.add(new BasicNameValuePair("employeeStore", BridgeHub.getInstance().getServiceBridge().getUserInfo().getEmployeeStore()));
        paramsList.add(new BasicNameValuePair("prototypeFlag",prototypeFlag));
        return paramsList;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject response) {
        // Exceptions from the base handling are outside the try block and propagate to the caller.
        super.handleResponse(response);
        SuningNetResult result;
        try {
            PSCSettleProductResp resp = GsonHelper.toType(response, PSCSettleProductResp.class);
            if (resp != null) {
                result = new BasicNetResult(true, resp);
            } else {
                result = new BasicNetResult(false);
            }
        } catch (Exception e) {
            // A mapping exception is printed and replaced by a failed result, so callers see no
            // exception from parsing.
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
