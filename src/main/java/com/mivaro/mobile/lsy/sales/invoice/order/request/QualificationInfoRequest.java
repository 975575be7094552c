/*
 * Retrieves stored qualification information from the qualification domain and returns it parsed
 * as QualificationVoInfo. The request sends no parameters. Success means only that parsing
 * produced a non-null object, and no status code is checked. A null parse, an exception during
 * parsing or a transport error all give a failed result with no payload.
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
import com.mivaro.mobile.lsy.sales.invoice.order.bean.QualificationVoInfo;

import java.util.List;

import org.json.JSONObject;

public class QualificationInfoRequest extends BaseNetRequest {
    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        StringBuffer url = new StringBuffer(UrlConfig.QUALIFICATION_DOMAIN);
        url.append(SalesApiPaths.QUALIFICATION_INFO);
        return url.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // Returns null rather than the empty list that CheckQualificationRequest returns; no
        // parameters are built here.
        List<NameValuePair> params = null;
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        super.onNetResponse(jsonObject);
        try {
            QualificationVoInfo getQualificationInfoResp = GsonHelper.toType(jsonObject, QualificationVoInfo.class);
            // Whatever status the reply carries stays inside the returned bean for the caller to
            // read.
            if (getQualificationInfoResp != null) {
                return new BasicNetResult(true, getQualificationInfoResp);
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
