/*
 * Network task that fetches the delivery address list for the current store. getRequestBody sends
 * the store code. handleResponse parses the JSON into a ReceiveAddressModel and returns its data
 * on success, or the server's msg text on failure.
 */
package com.mivaro.mobile.psc.myinfo.receiveaddr.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.psc.common.constants.ApiUrls;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.myinfo.receiveaddr.address.AddressStorage;
import com.mivaro.mobile.lsy.base.address.bean.ReceiveAddressModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class QueryAddressListRequest extends BaseJsonTask {

    public QueryAddressListRequest() {
    }

    @Override
    public SuningNetResult onNetResponse(Object response) {
        return this.handleResponse((JSONObject)response);
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return AppConfig.BASE_URL + ApiUrls.queryMallAddress;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        // With no current store, an empty storeCode is sent instead of leaving the field out.
        StoreInfo storeInfo = AddressStorage.getCurrentStoreInfo();
        if (storeInfo != null) {
            params.add(new BasicNameValuePair("storeCode", storeInfo.getStoreCode()));
        } else {
            params.add(new BasicNameValuePair("storeCode", ""));
        }

        return params;
    }
    @Override
    public SuningNetResult handleResponse(JSONObject jsonObject) {
        super.handleResponse(jsonObject);
        String errorMessage = "";
        try{
            // Parses with plain Gson over the JSON string, where the other address tasks use
            // GsonHelper.
            Gson gson = new GsonBuilder().create();
            ReceiveAddressModel addressModel = gson.fromJson(jsonObject.toString(),ReceiveAddressModel.class);
            // Success needs all three conditions: a parsed model, a code of exactly "000000" and
            // non-null data; for example, code "000000" with null data falls into the failure
            // branch.
            if(addressModel != null && "000000".equals(addressModel.getCode()) && addressModel.getData() != null){
                return new BasicNetResult(true,addressModel.getData());
            }else{
               // A missing msg key makes getString throw, which lands in the catch and returns
               // "json error" instead of the server text.
               errorMessage = jsonObject.getString("msg");
                return new BasicNetResult(false,errorMessage);
            }
        }catch (Exception e){
            return new BasicNetResult(false,"json error");
        }
    }
    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        // Transport errors carry a fixed message, which keeps them apart from the parse failure
        // text above.
        return new BasicNetResult(false,"volley error");
    }
}
