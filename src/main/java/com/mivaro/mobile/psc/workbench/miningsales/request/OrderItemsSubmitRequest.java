/*
 * Builds a POST that confirms selected items of an order. It sends the order number and the item
 * numbers joined into one comma-separated string. The reply is not mapped onto any bean; success
 * depends only on the reply's "code" field. A network error gives a plain failed result.
 */
package com.mivaro.mobile.psc.workbench.miningsales.request;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.psc.common.constants.ApiUrls;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OrderItemsSubmitRequest extends BaseJsonTask {
    private String omsOrderNo;
    private String b2cOrderNo;
    private String orderNo;
    private List<String> orderItemNos;

    /**
     * The list is kept by reference, so changes made to it before the body is built are what gets
     * sent.
     */
    public OrderItemsSubmitRequest(String omsOrderNo, String b2cOrderNo, String orderNo, List<String> orderItemNos) {
        this.omsOrderNo = omsOrderNo;
        this.b2cOrderNo = b2cOrderNo;
        this.orderNo = orderNo;
        this.orderItemNos = orderItemNos;
    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    @Override
    public String getUrl() {
        StringBuffer urlBuff = new StringBuffer(AppConfig.BASE_URL);
        urlBuff.append(ApiUrls.confirmOrder);
        return urlBuff.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> requestBody = new ArrayList<>();
        requestBody.add(new BasicNameValuePair("orderNo", this.orderNo));
        // The item numbers travel as a single value, not as repeated pairs.
        requestBody.add(new BasicNameValuePair("orderItemNos", joinOrderItemNos(orderItemNos)));
        return requestBody;
    }

    /**
     * The first element is taken as is, and each later element is appended after a comma only when
     * it is non-empty. Example: ["A1", "", "B2"] gives "A1,B2", and [""] gives "". A null or empty
     * list returns null, so the pair then carries a null value.
     */
    private String joinOrderItemNos(List<String> orderItemNos) {
        String joinItem = null;
        if (orderItemNos != null && orderItemNos.size() > 0) {
            joinItem = orderItemNos.get(0);
            for (int i = 1; i < orderItemNos.size(); i++) {
                if (!TextUtils.isEmpty(orderItemNos.get(i))) {
                    joinItem +=("," + orderItemNos.get(i));
                }
            }
        }
        return joinItem;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject response) {
        super.handleResponse(response);
        // optString returns an empty string when "code" is absent, so a reply without it counts as
        // failure. Only the exact string "000000" means success.
        if ("000000".equals(response.optString("code"))) {
            return new BasicNetResult(true);
        }
        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        // Error details are discarded, and callers only learn that the submit failed.
        return new BasicNetResult(false);
    }
}
