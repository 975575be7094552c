/*
 * Network task that deletes one address by its id. getRequestBody sends the single addressId field
 * to the delete endpoint, and the response is parsed into a ReceiveAddressEditModel. setAddressId
 * must be called before the task runs; otherwise addressId is null when the body is built.
 */
package com.mivaro.mobile.psc.myinfo.receiveaddr.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.psc.common.constants.ApiUrls;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.common.utils.GsonHelper;
import com.mivaro.mobile.psc.myinfo.receiveaddr.model.ReceiveAddressEditModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DeleteAddressRequest extends BaseJsonTask {

    private String addressId;

    public DeleteAddressRequest() {
    }

    @Override
    public SuningNetResult onNetResponse(Object response) {
        // Expects the network layer to hand back a JSONObject; any other type throws
        // ClassCastException here.
        return this.handleResponse((JSONObject)response);
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;

    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        return AppConfig.BASE_URL + ApiUrls.deleteMallAddress;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("addressId",addressId));
        return params;
    }
    @Override
    public SuningNetResult handleResponse(JSONObject jsonObject) {
        // Runs the base handling first and then parses the body; success depends only on the parse
        // producing a model, not on any status code inside the body.
        super.handleResponse(jsonObject);
        try{
            ReceiveAddressEditModel editModel = GsonHelper.toType(jsonObject,ReceiveAddressEditModel.class);
            if(editModel != null){
                return new BasicNetResult(true,editModel);
            }else{
                return new BasicNetResult(false);
            }
        }catch (Exception e){
            e.printStackTrace();
            return new BasicNetResult(false);
        }
    }
    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Transport errors give a failed result with no message text, unlike the list query.
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }
}
