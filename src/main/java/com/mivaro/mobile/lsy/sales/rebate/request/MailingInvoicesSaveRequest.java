/*
 * Sends the mailing details of an invoice (ticket bill number, express name and number, tracking
 * number and invoice number) to the mailing-invoices save endpoint and turns the reply into a net
 * result. The constructor fixes the five values, and getRequestBody sends them as name-value pairs
 * under the same names. onNetResponse parses the JSON into MailingInvoicesSaveData and reports
 * success whenever a bean comes out. onNetErrorResponse passes on the error's message. Every
 * override except getMethod first lets the patch hook return its own result.
 */
package com.mivaro.mobile.lsy.sales.rebate.request;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.sales.common.config.SalesUrlConfig;
import com.mivaro.mobile.lsy.sales.common.utils.GsonHelper;
import com.mivaro.mobile.lsy.sales.rebate.bean.MailingInvoicesSaveData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Description:邮寄发票
 */
public class MailingInvoicesSaveRequest extends BaseNetRequest {

    /**
     * Static hook read by every PatchProxy.proxy call in this class; while no patch handles a
     * method, that method's own body runs.
     */
    public static ChangeQuickRedirect patchRedirect;
    private String ticketBillNo;
    private String expressName;
    private String expressNo;
    private String trackingNo;
    private String invoiceNo;

    /**
     * Values are stored exactly as given, with no null or empty checks.
     */
    public MailingInvoicesSaveRequest(String ticketBillNo,String expressName,String expressNo,String trackingNo,String invoiceNo) {
        this.ticketBillNo = ticketBillNo;
        this.expressName = expressName;
        this.expressNo = expressNo;
        this.trackingNo = trackingNo;
        this.invoiceNo = invoiceNo;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 22182, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // The save path is appended to the shared server base URL.
            return (UrlConfig.SERVER_URL + SalesUrlConfig.MAILING_INVOICES_SAVE);
        }

    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 22183, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        } else {
            // Every pair is added even when its value is null, in the same order as the
            // constructor arguments.
            List<NameValuePair> bodys = new ArrayList<>();
            bodys.add(new BasicNameValuePair("ticketBillNo", ticketBillNo));
            bodys.add(new BasicNameValuePair("expressName", expressName));
            bodys.add(new BasicNameValuePair("expressNo", expressNo));
            bodys.add(new BasicNameValuePair("trackingNo", trackingNo));
            bodys.add(new BasicNameValuePair("invoiceNo", invoiceNo));
            return bodys;
        }

    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject}, this, patchRedirect, false, 22184, new Class[]{JSONObject.class},
                SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        // The base handler runs first, and its return value is discarded in favour of the parsed
        // result.
        super.onNetResponse(jsonObject);
        SuningNetResult result;
        try {
            MailingInvoicesSaveData respData = GsonHelper.toType(jsonObject, MailingInvoicesSaveData.class);
            // Success depends only on parsing: no flag inside the bean is checked, so any JSON
            // that maps to a bean is reported as success.
            if (respData != null ) {
                result = new BasicNetResult(true, respData);
            } else {
                result = new BasicNetResult(false);
            }
        } catch (Exception e) {
            // A parsing exception is printed and reported as a plain failure, the same as a null
            // bean.
            e.printStackTrace();
            result = new BasicNetResult(false);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, patchRedirect, false, 22185, new Class[]{SuningNetError.class},
                SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        super.onNetErrorResponse(error);
        // The failure result carries only the error's message text.
        return new BasicNetResult(error.getMessage());
    }
}
