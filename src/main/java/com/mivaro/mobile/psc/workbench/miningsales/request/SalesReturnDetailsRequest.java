/*
 * Loads the return detail for one B2B order item code, fixed at construction, from the sale-order
 * return-detail endpoint and maps the reply to a SalesReturnDetailsInfo. Its flow matches
 * SalesDetailsRequest. A parsed bean means success, a mapping failure gives a bare failure, and a
 * network error carries the error's message.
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
import com.mivaro.mobile.psc.workbench.miningsales.bean.SalesReturnDetailsInfo;
import com.mivaro.mobile.lsy.base.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SalesReturnDetailsRequest extends BaseJsonTask {
    private String b2bOrderItemCode;

    @Override
    public SuningNetResult onNetResponse(Object jo) {
        JSONObject resultJson = (JSONObject) jo;
        return handleResponse(resultJson);
    }

    /**
     * The code is stored unchecked and sent as the only pair in the body.
     */
    public SalesReturnDetailsRequest(String b2bOrderItemCode) {
        this.b2bOrderItemCode = b2bOrderItemCode;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        StringBuffer url = new StringBuffer(AppConfig.BASE_URL);
        return url.append(ApiUrls.getSaleOrderReturnDetail).toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // Rebuilt on every call through double-brace initialisation, though the field cannot
        // change after construction.
        List<NameValuePair> params = new ArrayList<NameValuePair>() {{
            add(new BasicNameValuePair("b2bOrderItemCode",b2bOrderItemCode));
        }};
        return params;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject jo) {
        super.handleResponse(jo);
        SuningNetResult result = null;
        try {
            SalesReturnDetailsInfo salesReturnDetailsInfo = GsonHelper.toType(jo, SalesReturnDetailsInfo.class);
            // No status inside the bean is checked; any mapped reply counts as success.
            if (salesReturnDetailsInfo != null) {
                result = new BasicNetResult(true, salesReturnDetailsInfo);
            }else {
                result = new BasicNetResult(false);
            }
        } catch (Exception e) {
            // Logged and swallowed, so handleResponse always returns a result.
            e.printStackTrace();
            result = new BasicNetResult(false);
        }

        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        // The error's message travels with the failure, unlike the mapping-failure path above.
        BasicNetResult result = new BasicNetResult(error.getMessage());
        return result;
    }
}
