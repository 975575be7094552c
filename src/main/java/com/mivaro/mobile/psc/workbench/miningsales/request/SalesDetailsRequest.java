/*
 * Loads the sale-order detail for one order and order item, both fixed at construction, and maps
 * the reply to a SalesDetailsInfo from the order module. Request building and parsing follow the
 * same pattern as the other requests. Network errors, however, keep the error's message in the
 * result instead of a bare false flag.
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
import com.mivaro.mobile.lsy.order.bean.SalesDetailsInfo;
import com.mivaro.mobile.lsy.base.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SalesDetailsRequest extends BaseJsonTask {
    private String orderNo;
    private String orderItemNo;

    @Override
    public SuningNetResult onNetResponse(Object jo) {
        JSONObject resultJson = (JSONObject) jo;
        return handleResponse(resultJson);
    }

    /**
     * Both identifiers are stored unchecked, so nulls go into the body as they are.
     */
    public SalesDetailsRequest(String orderNo, String orderItemNo) {
        this.orderNo = orderNo;
        this.orderItemNo = orderItemNo;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        StringBuffer url = new StringBuffer(AppConfig.BASE_URL);
        return url.append(ApiUrls.getSaleOrderDetail).toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<NameValuePair>() {{
            add(new BasicNameValuePair("orderNo",orderNo));
            add(new BasicNameValuePair("orderItemNo",orderItemNo));
        }};
        return params;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject jo) {
        super.handleResponse(jo);
        SuningNetResult result = null;
        try {
            SalesDetailsInfo salesDetailsInfo = GsonHelper.toType(jo, SalesDetailsInfo.class);
            // Any non-null bean counts as success; no status field is checked.
            if (salesDetailsInfo != null) {
                result = new BasicNetResult(true, salesDetailsInfo);
            }else {
                result = new BasicNetResult(false);
            }
        } catch (Exception e) {
            // Mapping exceptions become a failure without a message, unlike the network-error path
            // below.
            e.printStackTrace();
            result = new BasicNetResult(false);
        }

        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        // Builds the result from error.getMessage() through BasicNetResult's String constructor;
        // this is the only failure path in this class that carries text.
        BasicNetResult result = new BasicNetResult(error.getMessage());
        return result;
    }
}
