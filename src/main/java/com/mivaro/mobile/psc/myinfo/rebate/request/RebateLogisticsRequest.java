/*
 * Fetches logistics information for one cloud rebate order, keyed by ticketBillNo, and converts
 * the JSON reply into RebateLogisticsRespBean. Unlike the other request classes here, it checks
 * the server code itself: only a parsed reply whose code equals "000000" becomes a successful
 * result. A null parse, any other code, or an exception during parsing becomes a failed result,
 * and a network error becomes a result holding the error message.
 */
package com.mivaro.mobile.psc.myinfo.rebate.request;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.psc.common.constants.ApiUrls;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.common.utils.GsonHelper;
import com.mivaro.mobile.lsy.sales.rebate.bean.RebateLogisticsRespBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * <p>Description: 云返利订单-物流信息</p>
 */
public class RebateLogisticsRequest extends BaseJsonTask {
    private String ticketBillNo;

    public RebateLogisticsRequest(String ticketBillNo) {
        this.ticketBillNo = ticketBillNo;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL + ApiUrls.getExpressLogistics;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();

        params.add(new BasicNameValuePair("ticketBillNo", ticketBillNo));

        return params;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject json) {
        super.handleResponse(json);
        BasicNetResult result = null;
        try {
            RebateLogisticsRespBean data = GsonHelper.toType(json, RebateLogisticsRespBean.class);
            if (data != null) {
                // TextUtils.equals treats a null code as unequal to "000000", so a reply with no
                // code counts as a failure.
                if (TextUtils.equals(data.getCode(), "000000")) {
                    result = new BasicNetResult(true, data);
                } else {
                    // The failed result is built without the parsed data, so the server's message
                    // does not travel with it.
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
        return new BasicNetResult(error.getMessage());
    }
}
