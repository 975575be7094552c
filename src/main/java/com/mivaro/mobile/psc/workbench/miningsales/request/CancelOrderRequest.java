/*
 * Builds a POST request that cancels one order, sending its order number and a free-text remark as
 * name-value pairs to the cancel-order path under the app's base URL. Both values are fixed at
 * construction and read again each time the body is built. A JSON reply is mapped onto
 * MiningSalesCancleOrderInfo and wrapped as a successful result. A null mapping, or any exception
 * while mapping, gives a failed result instead.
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
import com.mivaro.mobile.psc.workbench.miningsales.bean.MiningSalesCancleOrderInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CancelOrderRequest extends BaseJsonTask {
    private String orderNo;
    private String cancelRemark;

    public CancelOrderRequest(String orderNo, String cancelRemark) {
        this.orderNo = orderNo;
        this.cancelRemark=cancelRemark;
    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    @Override
    public String getUrl() {
        // The URL is the base address followed directly by the endpoint path. No separator is
        // inserted, so ApiUrls.cancelOrder has to carry its own leading slash if one is needed.
        StringBuffer urlBuff = new StringBuffer(AppConfig.BASE_URL);
        urlBuff.append(ApiUrls.cancelOrder);
        return urlBuff.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> requestBody = new ArrayList<>();
        requestBody.add(new BasicNameValuePair("orderNo", orderNo));
        requestBody.add(new BasicNameValuePair("cancelRemark", cancelRemark));
        return requestBody;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject response) {
        // The parent's handling runs first, before this class maps the reply.
        super.handleResponse(response);
        BasicNetResult netResult;
        try {
            MiningSalesCancleOrderInfo resultInfo = GsonHelper.toType(response, MiningSalesCancleOrderInfo.class);
            if (resultInfo != null) {
                netResult = new BasicNetResult(true, resultInfo);
            } else {
                netResult = new BasicNetResult(false);
            }
            // Because this return sits inside the try, the final return is reached only after the
            // catch has set a failed result.
            return netResult;

        } catch (Exception ex) {
            ex.printStackTrace();
            netResult = new BasicNetResult(false);
        }
        return netResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        // A transport error becomes a result built from the error's message rather than a bare
        // false flag, so callers can show the text.
        return new BasicNetResult(error.getMessage());
    }
}
