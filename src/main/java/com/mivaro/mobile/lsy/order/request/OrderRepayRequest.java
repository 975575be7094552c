/*
 * Builds the POST request that submits a repay order: the receiver and the commodity list are each
 * serialized to a JSON string and sent as one form field. setReceiverAndCommodities must be called
 * first, because getRequestBody reads both fields. The reply counts as successful only when its
 * code is "000000", in which case the result carries the response's data field rather than the
 * whole response.
 */
package com.mivaro.mobile.lsy.order.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.request.BaseJsonRequest;
import com.mivaro.mobile.lsy.base.util.JsonUtils;
import com.mivaro.mobile.lsy.order.config.OrderApi;
import com.mivaro.mobile.lsy.order.bean.OrderRepayCmmdty;
import com.mivaro.mobile.lsy.order.bean.OrderRepayInfo;
import com.mivaro.mobile.lsy.order.bean.OrderRepaySubmitRes;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OrderRepayRequest extends BaseJsonRequest {

    private OrderRepayInfo.Receiver receiver;
    private List<OrderRepayCmmdty> repayCommodities;

    @Override
    public int getMethod() {
        // 1: POST
        return 1;
    }

    /**
     * Both references are stored and serialized only when the body is built, so changes made to
     * the list before then are what gets sent.
     */
    public void setReceiverAndCommodities(OrderRepayInfo.Receiver receiver, List<OrderRepayCmmdty> repayCommodities) {
        this.receiver = receiver;
        this.repayCommodities = repayCommodities;
    }

    @Override
    public String getUrl() {
        StringBuffer stringBuffer = new StringBuffer(UrlConfig.SUBMIT_DOMAIN);
        stringBuffer.append(OrderApi.REPAY_SUBMIT_URL);
        return stringBuffer.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("receiverInfo", JsonUtils.toJson(receiver)));
        params.add(new BasicNameValuePair("repayCmmdtyList", JsonUtils.toJson(repayCommodities)));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        SuningNetResult result = null;
        super.onNetResponse(jsonObject);
        try {
            OrderRepaySubmitRes submitRes = JsonUtils.parseObject(jsonObject, OrderRepaySubmitRes.class);
            if (submitRes != null) {
                // Code "000000" gives a success result holding submitRes.data; any other code
                // gives a result built from the server message; a null parse gives plain failure.
                if ("000000".equals(submitRes.getCode())) {
                    result = new BasicNetResult(true, submitRes.data);
                } else {
                    result = new BasicNetResult(submitRes.getMsg());
                }
            } else {
                result = new BasicNetResult(false);
            }
        } catch (Exception e) {
            // Parse exceptions are printed and turned into a failed result.
            e.printStackTrace();
            result = new BasicNetResult(false);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningNetResult result = null;
        super.onNetErrorResponse(error);
        result = new BasicNetResult(false);
        return result;
    }
}
