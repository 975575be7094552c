/*
 * Fetches the signed Alipay request with a bodiless GET to the passport's alipaySign path and
 * turns the response's data object into an AlipaySignInfo. A response counts as success only when
 * data holds a non-empty sign; anything else, and any network error, gives a failed result that
 * carries no data.
 */
package com.mivaro.mobile.ebuy.member.login.common.task;

import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.login.common.model.AlipaySignInfo;
import com.mivaro.mobile.ebuy.member.login.util.PasswordRules;
import com.mivaro.mobile.ebuy.member.myebuy.receiver.address.BaseAddressTask;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.service.ebuy.config.SuningUrl;

import org.json.JSONObject;

import java.util.List;

/**
 * Asks the passport server for the signed Alipay authorisation request (sign, partner, signed
 * source, target id) that the Alipay sign-in and account binding hand to AuthTask.
 */
public class AlipayAuthInfoTask extends BaseAddressTask {

    @Override
    protected SuningNetResult createErrorResult(SuningNetError error) {
        return new BasicNetResult(false);
    }

    @Override
    protected String getTaskName() {
        return PasswordRules.getStringRes(R.string.login_bps_taskname_alipay_sign);
    }

    @Override
    public int getMethod() {
        return METHOD_GET;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return null;
    }

    @Override
    public String getUrl() {
        return SuningUrl.PASSPORT_SUNING_COM + "ids/alipaySign";
    }

    @Override
    public SuningNetResult parseResponse(JSONObject json) {
        JSONObject data = json.optJSONObject("data");
        // optString answers "" for a missing key, so a data object with no sign fails just as an
        // empty sign does; for example {"data":{"partner":"p"}} is a failure.
        if (data != null && !"".equals(data.optString("sign"))) {
            reportSuccess();
            // The other three fields are read from this same data object and come through as ""
            // when absent.
            return new BasicNetResult(true, new AlipaySignInfo(data));
        }
        reportJsonFailure(json, taskName, "", "errorMsg");
        return new BasicNetResult(false);
    }

    @Override
    protected String getTaskClassName() {
        return "com.mivaro.mobile.ebuy.member.login.common.task.AlipayAuthInfoTask";
    }
}
