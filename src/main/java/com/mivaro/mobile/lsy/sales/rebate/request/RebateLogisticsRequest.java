/*
 * Retrieves the logistics records for one rebate ticket bill, using the ticket bill number as the
 * only parameter. The reply is converted into a RebateLogisticsRespBean. Unlike the sibling
 * requests, success also requires the bean's code to equal the literal "000000", so a well-formed
 * reply can still be reported as a failure.
 */
package com.mivaro.mobile.lsy.sales.rebate.request;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.sales.common.constants.UrlConstants;
import com.mivaro.mobile.lsy.sales.common.utils.GsonHelper;
import com.mivaro.mobile.lsy.sales.rebate.bean.RebateLogisticsRespBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 返利物流记录
 */
public class RebateLogisticsRequest extends BaseNetRequest {

    /**
     * Sent unchanged as "ticketBillNo"; the constructor does not check it.
     */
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
        return UrlConfig.BASE_URL + UrlConstants.REBATE_LOGISTICS_URL;

    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("ticketBillNo", ticketBillNo));
        return list;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject obj) {
        // The base class processes the reply first, and its return value is discarded.
        super.onNetResponse(obj);
        try {
            RebateLogisticsRespBean log = GsonHelper.toType(obj, RebateLogisticsRespBean.class);
            if (log != null) {
                // Any other code, including null, fails the request and drops the converted data.
                // TextUtils.equals compares a null code with "000000" as unequal instead of
                // throwing.
                if (TextUtils.equals(log.getCode(), "000000")) {
                    return new BasicNetResult(true, log);
                } else {
                    return new BasicNetResult(false);
                }
            } else {
                return new BasicNetResult(false);
            }
        } catch (Exception e) {
            // An exception anywhere in conversion or the code check also ends in a failed result
            // without data.
            e.printStackTrace();
            return new BasicNetResult(false);
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        // Network errors produce a result holding only the error's message.
        return new BasicNetResult(error.getMessage());
    }
}
