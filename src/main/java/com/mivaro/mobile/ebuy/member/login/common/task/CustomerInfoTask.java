/*
 * Posts the customer number to the registration server's queryNewCustInfo path and reads two flags
 * in the answer's data object; that data object is handed back as the result's data whether or not
 * the check passes.
 */
package com.mivaro.mobile.ebuy.member.login.common.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks whether the member who just registered is a new customer with the new-customer gift:
 * succeeds only then.
 */
public class CustomerInfoTask extends SuningJsonTask {

    private final String custNum;

    public CustomerInfoTask(String custNum) {
        this.custNum = custNum;
    }

    @Override
    public int getMethod() {
        return METHOD_POST;
    }

    @Override
    public String getUrl() {
        return SuningUrl.REG_SUNING_COM + "app/queryNewCustInfo.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("custNum", custNum));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        JSONObject data = response == null ? null : response.optJSONObject("data");
        // optBoolean treats a missing flag as false, and both flags must be true:
        // {"newCustomer":true,"hasGift":false} fails, while a null response or a missing data
        // object fails with null data.
        boolean freshGift = data != null && data.optBoolean("newCustomer") && data.optBoolean("hasGift");
        return new BasicNetResult(freshGift, data);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // A network error gives a failed result with no data.
        return new BasicNetResult(false);
    }
}
