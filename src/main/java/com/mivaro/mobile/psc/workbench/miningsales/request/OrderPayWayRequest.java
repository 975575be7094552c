/*
 * Sends B2B order numbers and a pay type to the pay-way endpoint and maps the JSON reply to an
 * OrderPayWayInfoNew. setParams must run before the body is built, because getRequestBody reads
 * both fields when it is called; without that call both pairs carry null. Reply parsing and
 * network-error handling follow the same parse-or-fail pattern as InitPayInfoRequest.
 */
package com.mivaro.mobile.psc.workbench.miningsales.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.psc.common.constants.ApiUrls;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.common.utils.GsonHelper;
import com.mivaro.mobile.psc.workbench.miningsales.bean.OrderPayWayInfoNew;
import com.mivaro.mobile.lsy.base.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OrderPayWayRequest extends BaseJsonTask {
    private String b2bOrderNos;
    private String payType;

    @Override
    public SuningNetResult onNetResponse(Object jo) {
        JSONObject resultJson = (JSONObject) jo;
        return handleResponse(resultJson);
    }

    @Override
    public int getMethod() {
        return 0;
    }

    /**
     * The second argument is stored as payType, not under its own name; calling again overwrites
     * both values.
     */
    public void setParams(String b2bOrderNos,String type) {
        this.b2bOrderNos = b2bOrderNos;
        this.payType = type;
    }

    @Override
    public String getUrl() {
        StringBuffer url = new StringBuffer(AppConfig.BASE_URL);
        return url.append(ApiUrls.getPayWayV2).toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // Built anew on each call, so the latest setParams values are the ones sent.
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>() {{
            add(new BasicNameValuePair("b2bOrderNos", b2bOrderNos));
            add(new BasicNameValuePair("payType", payType));
        }};
        return nameValuePairs;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject jo) {
        super.handleResponse(jo);
        SuningNetResult result = null;
        try {
            OrderPayWayInfoNew opwin = GsonHelper.toType(jo, OrderPayWayInfoNew.class);
            // A null bean or any exception while mapping gives a failed result with no payload.
            if (opwin != null) {
                result = new BasicNetResult(true, opwin);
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
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // The error itself is not passed on; callers see only failure.
        super.onNetErrorResponse(error);
        BasicNetResult result = new BasicNetResult(false);
        return result;
    }
}
