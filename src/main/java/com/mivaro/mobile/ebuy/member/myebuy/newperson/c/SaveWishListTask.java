/*
 * Sends the chosen wish labels, categories and brands to the member API and reports whether the
 * save worked. The constructor fixes the three values, and getRequestBody sends them as venueCode,
 * categoryCode and brandCode. parseResponse maps the reply either to success or to a failure that
 * carries the server's msg.
 */
package com.mivaro.mobile.ebuy.member.myebuy.newperson.c;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/** 新人权益-保存许愿品类信息-POST
 */
public class SaveWishListTask extends SuningJsonTask {
    private String venueCode;
    private String categoryCode;
    private String brandCode;


    @Override
    public SuningNetResult onNetResponse(Object response) {
        JSONObject result = (JSONObject) response;
        return parseResponse(result);
    }

    public SaveWishListTask(String venueCode, String categoryCode, String brandCode ) {
        this.venueCode=venueCode;
        this.categoryCode=categoryCode;
        this.brandCode=brandCode;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        String apiUrl = "";
        // Only the sit environment needs the extra msi-web path segment; all others share the
        // shorter path under the same configured host.
        if ("sit".equalsIgnoreCase(SuningUrl.ENVIRONMENT)) {
            apiUrl = SuningUrl.MY_API_SUNING_COM + "msi-web/api/member/saveNewPeopleWishList.do";
        } else {
            apiUrl = SuningUrl.MY_API_SUNING_COM + "api/member/saveNewPeopleWishList.do";
        }
        return apiUrl;
    }


    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("venueCode", venueCode));
        params.add(new BasicNameValuePair("categoryCode", categoryCode));
        // brandCode is empty when the user skips, or holds several codes joined by colons.
        params.add(new BasicNameValuePair("brandCode", brandCode));
        return params;
    }


    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Network errors carry no message, unlike failures parsed from a reply.
        return new BasicNetResult(false);
    }

    public SuningNetResult parseResponse(JSONObject response) {
        SuningNetResult result = new BasicNetResult(false);
        if (response != null) {
            String status = response.optString("status");
            String code = response.optString("code");
            String msg = response.optString("msg");
            // status is checked before code, so failure wins even when code is SUCCESS. optString
            // gives an empty string for absent keys, so a reply like {code:"FAIL",msg:"x"} reaches
            // the last return and fails with x.
            if (status.equals("failure")) {
                result = new BasicNetResult(false, msg);
                return result;
            } else if (code.equals("SUCCESS")) {
                return result = new BasicNetResult(true);
            }
            return result = new BasicNetResult(false, msg);
        }
        return result;
    }
}
