/*
 * Builds a GET request for the detail of one returned order item, identified by an OMS order id, a
 * B2C order id and an OMS order item id. All three are fixed at construction and sent as
 * name-value pairs to the return-order-detail path under the base URL. A reply is mapped onto
 * RefundsRecordTagInfo and wrapped as success. A null mapping, a mapping exception or a network
 * error all give a plain failed result.
 */
package com.mivaro.mobile.psc.workbench.miningsales.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.psc.common.constants.ApiUrls;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.common.utils.GsonHelper;
import com.mivaro.mobile.psc.workbench.miningsales.bean.RefundsRecordTagInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RefundsRecordTagRequest extends BaseJsonTask {
    private String omsOrderId;
    private String b2cOrderId;
    private String omsOrderItemId;

    /**
     * The three ids are stored as given without checks, so a null id is later sent as a pair with
     * a null value.
     */
    public RefundsRecordTagRequest(String omsOrderId, String b2cOrderId, String omsOrderItemId) {
        this.omsOrderId = omsOrderId;
        this.b2cOrderId = b2cOrderId;
        this.omsOrderItemId = omsOrderItemId;
    }

    @Override
    public int getMethod() {
        // GET
        return 0;
    }

    @Override
    public String getUrl() {
        StringBuffer urlBuff = new StringBuffer(AppConfig.BASE_URL);
        urlBuff.append(ApiUrls.getReturnOrderDetailUrl);
        return urlBuff.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> requestBody = new ArrayList<>();
        // All three pairs are always added, in this order, even when some ids are empty.
        requestBody.add(new BasicNameValuePair("omsOrderId", omsOrderId));
        requestBody.add(new BasicNameValuePair("b2cOrderId", b2cOrderId));
        requestBody.add(new BasicNameValuePair("omsOrderItemId", omsOrderItemId));
        return requestBody;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject response) {
        // The parent handler runs before the reply is mapped.
        super.handleResponse(response);
        BasicNetResult netResult;
        try {
            // If the mapping returns null, the else branch reports failure instead of a success
            // without data.
            RefundsRecordTagInfo resultInfo = GsonHelper.toType(response, RefundsRecordTagInfo.class);
            if (resultInfo != null) {
                netResult = new BasicNetResult(true, resultInfo);
            } else {
                netResult = new BasicNetResult(false);
            }
            return netResult;

        } catch (Exception ex) {
            ex.printStackTrace();
            // A mapping exception is printed and then turned into the same failed result as a null
            // mapping.
            netResult = new BasicNetResult(false);
        }
        return netResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        // Network error details are discarded, and callers only learn that the request failed.
        return new BasicNetResult(false);
    }
}
