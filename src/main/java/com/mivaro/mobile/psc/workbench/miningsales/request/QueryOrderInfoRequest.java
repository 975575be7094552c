/*
 * Fetches confirm-order item data for a single order number, given at construction, and maps the
 * reply to a QureyOrderInfoBean. Unlike the sibling requests, handleResponse also checks the
 * bean's code and reports success only for "000000". Only in that case is the bean handed to the
 * caller.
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
import com.mivaro.mobile.psc.workbench.miningsales.bean.QureyOrderInfoBean;
import com.mivaro.mobile.lsy.base.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class QueryOrderInfoRequest extends BaseJsonTask {
    private String orderNo;

    @Override
    public SuningNetResult onNetResponse(Object jo) {
        JSONObject resultJson = (JSONObject) jo;
        return handleResponse(resultJson);
    }

    /**
     * The order number is fixed for the life of the instance; there is no setter.
     */
    public QueryOrderInfoRequest(String orderNo) {
        this.orderNo = orderNo;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        StringBuffer url = new StringBuffer(AppConfig.BASE_URL);
        return url.append(ApiUrls.getConfirmOrderItem).toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // A one-pair body; a null orderNo is placed in the pair unchecked.
        List<NameValuePair> params = new ArrayList<NameValuePair>() {{
            add(new BasicNameValuePair("orderNo",orderNo));
        }};
        return params;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject jo) {
        super.handleResponse(jo);
        SuningNetResult result = null;
        try {
            QureyOrderInfoBean qureyOrderInfoBean = GsonHelper.toType(jo, QureyOrderInfoBean.class);
            if (qureyOrderInfoBean != null) {
                // Worked example: code "000000" gives success carrying the bean, while "000001" or
                // a null code gives a failed result and the bean is discarded.
                String code = qureyOrderInfoBean.getCode();
                // only "000000" counts as success
                if ("000000".equals(code)) {
                    result = new BasicNetResult(true, qureyOrderInfoBean);
                }else {
                    result = new BasicNetResult(false);
                }
            }else {
                result = new BasicNetResult(false);
            }
        } catch (Exception e) {
            // Mapping exceptions are logged and turned into a failed result, so callers never see
            // them thrown.
            e.printStackTrace();
            result = new BasicNetResult(false);
        }

        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Network errors give a bare failure with no code or message attached.
        super.onNetErrorResponse(error);
        BasicNetResult result = new BasicNetResult(false);
        return result;
    }
}
