/*
 * Queries the mailed-invoice record for one ticket bill. The two constructor values become the
 * only request parameters, and the URL is the base URL plus a path constant. The JSON reply is
 * converted into a MailingInvoicesQueryData. The base request class drives the calls; this class
 * supplies the method code, URL, body and the two response callbacks.
 */
package com.mivaro.mobile.lsy.sales.rebate.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.sales.common.constants.UrlConstants;
import com.mivaro.mobile.lsy.sales.common.utils.GsonHelper;
import com.mivaro.mobile.lsy.sales.rebate.bean.MailingInvoicesQueryData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 查询邮寄发票
 */
public class MailingInvoicesRequest extends BaseNetRequest {

    /**
     * Both fields are sent unchanged as "ticketBillNo" and then "sourceTag", in that order; the
     * constructor does not check them for null or empty.
     */
    private String ticketBillNo;
    private String sourceTag;

    public MailingInvoicesRequest(String ticketBillNo, String sourceTag) {
        this.ticketBillNo = ticketBillNo;
        this.sourceTag = sourceTag;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL + UrlConstants.MAILING_INVOICES_URL;

    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("ticketBillNo", ticketBillNo));
        list.add(new BasicNameValuePair("sourceTag", sourceTag));
        return list;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject obj) {
        // The base class sees the reply first. Its return value is ignored, and the result is
        // built below.
        super.onNetResponse(obj);
        try {
            // A null conversion result, or any exception thrown while converting, ends in a failed
            // result that carries no data.
            MailingInvoicesQueryData mailingInvoicesQueryData = GsonHelper.toType(obj, MailingInvoicesQueryData.class);
            if (mailingInvoicesQueryData != null) {
                    return new BasicNetResult(true, mailingInvoicesQueryData);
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
        // On a network error, the result carries only the error's message.
        return new BasicNetResult(error.getMessage());
    }
}
