/*
 * Saves the courier details of a mailing-invoice bill: bill number, courier name and number,
 * tracking number and invoice number. The five constructor arguments become five form pairs in
 * getRequestBody, which are sent with method code 1 to the save endpoint. handleResponse maps the
 * reply to MailingInvoicesSaveData, and onNetErrorResponse turns the error path into a result
 * carrying the error message.
 */
package com.mivaro.mobile.psc.myinfo.rebate.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.psc.common.constants.ApiUrls;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.common.utils.GsonHelper;
import com.mivaro.mobile.lsy.sales.rebate.bean.MailingInvoicesSaveData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 邮寄发票单据保存
 *
 */
public class MailingInvoicesSaveRequest extends BaseJsonTask {
    /**
     * All five fields are set once in the constructor and only read when the body is built, so
     * each save needs a new request object.
     */
    private String ticketBillNo;
    private String expressName;
    private String expressNo;
    private String trackingNo;
    private String invoiceNo;

    @Override
    public SuningNetResult onNetResponse(Object jsonObject) {
        return handleResponse((JSONObject) jsonObject);
    }

    /**
     * Argument order matters: expressName, expressNo and trackingNo are all plain strings, so
     * swapped arguments still compile but send the wrong values.
     */
    public MailingInvoicesSaveRequest(String ticketBillNo, String expressName,String expressNo,String trackingNo,String invoiceNo) {
        this.ticketBillNo = ticketBillNo;
        this.expressName = expressName;
        this.expressNo = expressNo;
        this.trackingNo = trackingNo;
        this.invoiceNo = invoiceNo;
    }

    @Override
    public int getMethod() {
        // Method code 1, the only request in this package that differs from the 0 used by the
        // query requests.
        return 1;
    }

    @Override
    public String getUrl() {
        return AppConfig.BASE_URL + ApiUrls.saveExpressInvoice;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // Pairs are added in a fixed order that matches the constructor, and nothing here filters
        // out null fields.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("ticketBillNo", ticketBillNo));
        params.add(new BasicNameValuePair("expressName", expressName));
        params.add(new BasicNameValuePair("expressNo", expressNo));
        params.add(new BasicNameValuePair("trackingNo", trackingNo));
        params.add(new BasicNameValuePair("invoiceNo", invoiceNo));
        return params;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject jsonObject) {
        super.handleResponse(jsonObject);
        BasicNetResult result;
        try {
            MailingInvoicesSaveData data = GsonHelper.toType(jsonObject,MailingInvoicesSaveData.class);
            // A successful result carries the parsed object, while a null parse or any caught
            // exception gives a failure with no data.
            if (data != null){
                result = new BasicNetResult(true,data);
            }else {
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
        // The base handler runs before the message is wrapped, so its side effects happen even
        // though only the message is kept.
        super.onNetErrorResponse(error);
        return new BasicNetResult(error.getMessage());
    }
}
