/*
 * Queries the invoice switch setting for the current store from the invoice domain and wraps the
 * parsed GetInvoiceSwitchBean in a result. The store code is looked up from StoreUtil each time
 * the body is built and is not held in a field. Any non-null parse counts as success whatever
 * status the reply carries. A null parse, an exception or a transport error gives a failed result
 * without a payload.
 */
package com.mivaro.mobile.lsy.sales.invoice.order.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.base.util.StoreUtil;
import com.mivaro.mobile.lsy.sales.common.config.SalesApiPaths;
import com.mivaro.mobile.lsy.sales.common.utils.GsonHelper;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.GetInvoiceSwitchBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class InvoiceSwitchRequest extends BaseNetRequest {
    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        StringBuffer url = new StringBuffer(UrlConfig.INVOICE_DOMAIN);
        url.append(SalesApiPaths.INVOICE_SWITCH);
        return url.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        // Looked up when getRequestBody runs, not when the request object is created.
        StoreInfo storeInfo = StoreUtil.getStoreInfo();
        if (storeInfo != null) {
            params.add(new BasicNameValuePair("storeCode", storeInfo.getStoreCode()));
        } else {
            // Without store info, the storeCode key is still sent, with an empty value.
            params.add(new BasicNameValuePair("storeCode", ""));
        }
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        super.onNetResponse(jsonObject);
        try {
            GetInvoiceSwitchBean getInvoiceSwitchResp = GsonHelper.toType(jsonObject, GetInvoiceSwitchBean.class);
            // Unlike CheckQualificationRequest, there is no code check here. Any status inside the
            // bean is left to the caller to read.
            if (getInvoiceSwitchResp != null) {
                return new BasicNetResult(true, getInvoiceSwitchResp);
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
