/*
 * Requests the logistics record for one order, selected by order number and type, through a GET
 * call to the logistics host. Callers set both values with setOrderNo and setType before the task
 * runs. getRequestBody reads them at that point, together with the current merchant customer
 * number. The reply is parsed into PSCInvoiceServiceLogisticsResp, and a successful result that
 * carries it comes only from a parsed object with data and code "000000". Everything else,
 * including network errors, yields a bare failure.
 */
package com.mivaro.mobile.psc.myinfo.invoice.service.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.psc.common.constants.ApiUrls;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.common.utils.GsonHelper;
import com.mivaro.mobile.psc.myinfo.invoice.service.bean.PSCInvoiceServiceLogisticsResp;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * <p>
 * 类描述：物流请求接口类
 * </p>
 */
public class LogisticsRequest extends BaseJsonTask {

    /**
     * Both stay null unless their setters are called, and are then sent as null values.
     */
    private String orderNo;
    private String type;

    @Override
    public SuningNetResult onNetResponse(Object netResult) {
        return handleResponse((JSONObject) netResult);
    }

    /**
     * return request method
     */
    @Override
    public int getMethod() {
        // GET
        return 0;
    }

    @Override
    public String getUrl() {
        // Unlike the invoice requests, this one targets LOGISTICS_HOST.
        StringBuffer urlBuffer = new StringBuffer(AppConfig.LOGISTICS_HOST);
        urlBuffer.append(ApiUrls.getInvoiceLogistics);
        return urlBuffer.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> valueList = new ArrayList<>();
        valueList.add(new BasicNameValuePair("merchantCustNo", BridgeHub.getInstance().getServiceBridge().getUserService().getMerchantCustNo()));
        valueList.add(new BasicNameValuePair("orderNo", orderNo));
        valueList.add(new BasicNameValuePair("type", type));
        return valueList;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject jsonObject) {
        super.handleResponse(jsonObject);
        BasicNetResult result;
        try {
            // A reply with code "000000" but null data is still a failure; a parsing exception is
            // printed and also reported as failure.
            PSCInvoiceServiceLogisticsResp logisticsResp = GsonHelper.toType(jsonObject, PSCInvoiceServiceLogisticsResp.class);
            if (null != logisticsResp && null != logisticsResp.getData()) {
                if ("000000".equals(logisticsResp.getCode())) {
                    result = new BasicNetResult(true, logisticsResp);
                } else {
                    result = new BasicNetResult(false);
                }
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
        super.onNetErrorResponse(error);
        // Network error details are dropped, so callers only see false.
        return new BasicNetResult(false);
    }
}
