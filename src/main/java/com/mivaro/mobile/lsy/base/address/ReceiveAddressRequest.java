/*
 * Fetches the receiving addresses for the current store and turns the reply into a BasicNetResult.
 * The network layer behind BaseJsonTask builds the call from getMethod, getUrl and getRequestBody.
 * It then passes the parsed JSON to onNetResponse, or a failure to onNetErrorResponse. On success
 * the result carries the list of ReceiveAddressModel.DataBean entries; otherwise it carries an
 * error message.
 */
package com.mivaro.mobile.lsy.base.address;

import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.address.bean.ReceiveAddressModel;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.config.ApiPaths;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.network.BaseJsonTask;
import com.mivaro.mobile.lsy.base.util.StoreInfoUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ReceiveAddressRequest extends BaseJsonTask {

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return AppConfig.baseUrl + ApiPaths.mallAddressPath;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> paramList = new ArrayList<>();
        StoreInfo storeInfo = StoreInfoUtils.getCurrentStore();
        // storeCode is always sent; with no current store it goes out as an empty string rather
        // than being left out.
        if (storeInfo != null) {
            paramList.add(new BasicNameValuePair("storeCode", storeInfo.getStoreCode()));
        } else {
            paramList.add(new BasicNameValuePair("storeCode", ""));
        }
        return paramList;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        super.onNetResponse(response);
        BasicNetResult result;
        try {
            // Gson maps the whole reply onto ReceiveAddressModel; a body it cannot parse throws
            // and lands in the catch below.
            ReceiveAddressModel model = new GsonBuilder().create().fromJson(response.toString(), ReceiveAddressModel.class);
            // Success needs a parsed model, code exactly "000000" and a non-null data list; an
            // empty list still counts as success.
            if (model != null && "000000".equals(model.getCode()) && model.getData() != null) {
                result = new BasicNetResult(true, model.getData());
            } else {
                // The message is read from the raw JSON, not the model; if the reply has no "msg"
                // key, getString throws and the result becomes "json error".
                String errorMsg = response.getString("msg");
                result = new BasicNetResult(false, errorMsg);
            }
        } catch (Exception e) {
            result = new BasicNetResult(false, "json error");
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        // Every transport failure yields this same failed result; the error itself is only passed
        // to the superclass.
        return new BasicNetResult(false, "volley error");
    }
}
