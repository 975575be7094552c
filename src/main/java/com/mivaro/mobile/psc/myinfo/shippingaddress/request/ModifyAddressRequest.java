/*
 * Sends an edited store address to the server and wraps the reply for ShippingAddressEditPresenter
 * under task id 3. The request body carries four fields taken from the StoreAddress given at
 * construction, so that address must be non-null when the body is built. Unlike the two query
 * requests, any reply that parses counts as a successful result. The parsed
 * ModifyShippingAddressResp itself becomes the payload, which leaves the server's own success flag
 * for the presenter to check.
 */
package com.mivaro.mobile.psc.myinfo.shippingaddress.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.psc.common.constants.ApiUrls;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.common.utils.GsonHelper;
import com.mivaro.mobile.psc.myinfo.shippingaddress.bean.ModifyShippingAddressResp;
import com.mivaro.mobile.psc.myinfo.shippingaddress.bean.StoreAddress;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 修改收货地址
 */
public class ModifyAddressRequest extends BaseJsonTask {

    /**
     * Its getters are read in getRequestBody, not in the constructor.
     */
    private StoreAddress storeAddress;

    @Override
    public SuningNetResult onNetResponse(Object response) {
        return handleResponse((JSONObject) response);
    }

    public ModifyAddressRequest(StoreAddress address) {
        this.storeAddress = address;
    }

    @Override
    public int getMethod() {
        // Method code 1, unlike the 0 used by the two query requests.
        return 1;
    }

    @Override
    public String getUrl() {
        return AppConfig.BASE_URL + ApiUrls.modifyReceiveAddress;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
       List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        // The four values come straight from the address getters; no field is checked or trimmed
        // here.
        pairs.add(new BasicNameValuePair("addressId", storeAddress.getAddressId()));
        pairs.add(new BasicNameValuePair("storeCode", storeAddress.getStoreCode()));
        pairs.add(new BasicNameValuePair("contactPerson", storeAddress.getContactPerson()));
        pairs.add(new BasicNameValuePair("contactPhone", storeAddress.getContactPhone()));
        return pairs;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject jsonObject) {
        super.handleResponse(jsonObject);

        BasicNetResult result;
        try {
            ModifyShippingAddressResp resp = GsonHelper.toType(jsonObject, ModifyShippingAddressResp.class);
            if (resp != null) {
                // The whole response object is the payload, not a data field, so the presenter can
                // read its success flag, code and message.
                result = new BasicNetResult(true, resp);
            } else {
                // A null from the parser becomes a failure carrying no data.
                result = new BasicNetResult(false);
            }
        } catch (Exception e) {
            // A parse error becomes a failure, which the edit presenter reports and shows.
            e.printStackTrace();
            result = new BasicNetResult(false);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError volleyError) {
        super.onNetErrorResponse(volleyError);
        // A network error gives a failure without a message, which is reported and shown.
        return new BasicNetResult(false);
    }
}
