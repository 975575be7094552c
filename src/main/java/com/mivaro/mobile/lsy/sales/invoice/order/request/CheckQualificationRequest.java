/*
 * Builds a call to the qualification check endpoint on the qualification domain and turns the JSON
 * reply into a result object. No parameters are sent. The reply is parsed into
 * PSCCheckQualificationResp, and only a code of "000000" gives a successful result carrying that
 * parsed object. Every other outcome, including a null parse, an exception while parsing or a
 * transport error, gives a plain failed result with no payload.
 */
package com.mivaro.mobile.lsy.sales.invoice.order.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.sales.common.config.SalesApiPaths;
import com.mivaro.mobile.lsy.sales.common.utils.GsonHelper;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.PSCCheckQualificationResp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CheckQualificationRequest extends BaseNetRequest {
    @Override
    public int getMethod() {
        // Method id handed to the base request; QualificationSubmitRequest and
        // InvoiceSubmitRequest return the same value.
        return 1;
    }

    @Override
    public String getUrl() {
        StringBuffer url = new StringBuffer(UrlConfig.QUALIFICATION_DOMAIN);
        url.append(SalesApiPaths.CHECK_QUALIFICATION);
        return url.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // An empty list rather than null, so this request adds no parameters of its own.
        return new ArrayList<>();
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        super.onNetResponse(jsonObject);
        try {
            PSCCheckQualificationResp checkQualificationResp = GsonHelper.toType(jsonObject, PSCCheckQualificationResp.class);
            if (checkQualificationResp != null) {
                String code = checkQualificationResp.getCode();
                // A missing code or any value other than "000000" fails without passing the
                // server's code or message on to the caller.
                if ("000000".equals(code)) {
                    return new BasicNetResult(true, checkQualificationResp);
                } else {
                    return new BasicNetResult(false);
                }
            } else {
                return new BasicNetResult(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new BasicNetResult(false);
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }
}
