/*
 * Sends a single pay mode to the ApiUrls.updatePayModel path and maps the JSON reply to
 * PSCUpdatePayModelResp. setPayMode must be called before the base task builds the body, since
 * getRequestBody only reads the stored field. Replies go through onNetResponse to handleResponse,
 * which succeeds only on a non-null parse; network errors always end as failure.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.request2;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.psc.common.constants.ApiUrls;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.common.utils.GsonHelper;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCUpdatePayModelResp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 更新支付方式
 */
public class UpdatePayModelRequest extends BaseJsonTask {
    /**
     * A single value, unlike UnifiedSignRequest, which takes a list of pay modes.
     */
    private String payMode;

    @Override
    public SuningNetResult onNetResponse(Object response) {
        return handleResponse((JSONObject) response);
    }

    @Override
    public int getMethod() {
        return 1;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    @Override
    public String getUrl() {
        return new StringBuffer(AppConfig.BASE_URL).append(ApiUrls.updatePayModel).toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        // Added with no null check, so the payMode pair is present even when setPayMode was never
        // called, and then carries null.
        params.add(new BasicNameValuePair("payMode", payMode));
        return params;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject jsonObject) {
        super.handleResponse(jsonObject);
        SuningNetResult result;
        try {
            PSCUpdatePayModelResp updatePayModelResp = GsonHelper.toType(jsonObject, PSCUpdatePayModelResp.class);
            // Both a null parse and a caught exception produce a failed result without payload.
            if (null != updatePayModelResp) {
                result = new BasicNetResult(true, updatePayModelResp);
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
