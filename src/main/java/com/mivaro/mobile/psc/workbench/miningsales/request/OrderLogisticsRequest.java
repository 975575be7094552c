/*
 * Builds a GET request for the logistics of a single order item, keyed only by its orderItemNo.
 * The item number is fixed at construction and sent as one name-value pair to the item-logistics
 * path under the base URL. The reply is mapped onto OrderlogisticInfoNew, and a non-null mapping
 * becomes a successful result. A null mapping or an exception gives failure, while a network error
 * yields a result built from the error's message.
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
import com.mivaro.mobile.lsy.order.bean.OrderlogisticInfoNew;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OrderLogisticsRequest extends BaseJsonTask {
    private String orderItemNo;

    public OrderLogisticsRequest(String orderItemNo) {
        this.orderItemNo = orderItemNo;
    }

    @Override
    public int getMethod() {
        // GET
        return 0;
    }

    @Override
    public String getUrl() {
        StringBuffer urlBuff = new StringBuffer(AppConfig.BASE_URL);
        urlBuff.append(ApiUrls.getOrderItemLogistics);
        return urlBuff.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> requestBody = new ArrayList<>();
        // The item number is the only parameter, and it is sent even when null.
        requestBody.add(new BasicNameValuePair("orderItemNo", orderItemNo));
        return requestBody;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject response) {
        // The parent's handling runs first, before the reply is mapped.
        super.handleResponse(response);
        BasicNetResult netResult;
        try {
            // If mapping yields null, the else branch reports failure instead of success with no
            // data.
            OrderlogisticInfoNew resultInfo = GsonHelper.toType(response, OrderlogisticInfoNew.class);
            if (resultInfo != null) {
                netResult = new BasicNetResult(true, resultInfo);
            } else {
                netResult = new BasicNetResult(false);
            }
            return netResult;

        } catch (Exception ex) {
            ex.printStackTrace();
            // A mapping exception is printed and then folded into the same failed result as a null
            // mapping.
            netResult = new BasicNetResult(false);
        }
        return netResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        // The error's message is carried into the result.
        return new BasicNetResult(error.getMessage());
    }
}
