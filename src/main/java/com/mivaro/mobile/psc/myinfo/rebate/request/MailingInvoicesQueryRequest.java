/*
 * Queries the details of one mailing-invoice bill by bill number and source tag, using the shared
 * JSON task base. The constructor fixes both parameters, and getUrl and getRequestBody describe
 * the request. The base class's response path ends in onNetResponse, which hands the JSON to
 * handleResponse to be mapped into a MailingInvoicesQueryData result.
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
import com.mivaro.mobile.lsy.sales.rebate.bean.MailingInvoicesQueryData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 邮寄发票单据详情查询
 *
 */
public class MailingInvoicesQueryRequest extends BaseJsonTask {
    /**
     * Sent unchanged as the ticketBillNo parameter, with no null or empty check here.
     */
    private String ticketBillNo;
    private String sourceTag;

    @Override
    public SuningNetResult onNetResponse(Object jsonObject) {
        // The cast assumes the base delivers a JSONObject; any other type throws
        // ClassCastException before any parsing happens.
        return handleResponse((JSONObject) jsonObject);
    }

    public MailingInvoicesQueryRequest(String ticketBillNo,String sourceTag) {
        this.ticketBillNo = ticketBillNo;
        this.sourceTag = sourceTag;
    }

    @Override
    public int getMethod() {
        // Method code 0, shared with the other query requests in this package, whereas the save
        // request returns 1.
        return 0;
    }

    @Override
    public String getUrl() {
        return AppConfig.BASE_URL + ApiUrls.getExpressInvoice;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("ticketBillNo", ticketBillNo));
        params.add(new BasicNameValuePair("sourceTag", sourceTag));
        return params;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject jsonObject) {
        // The base handling runs first and outside the try, so anything it throws is not turned
        // into a failed result here.
        super.handleResponse(jsonObject);
        BasicNetResult result;
        try {
            MailingInvoicesQueryData data = GsonHelper.toType(jsonObject,MailingInvoicesQueryData.class);
            // A null from GsonHelper and a caught parsing exception both yield a failure result
            // that carries no data.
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
        super.onNetErrorResponse(error);
        // Wraps only the error's message, so error must be non-null because getMessage is called
        // on it.
        return new BasicNetResult(error.getMessage());
    }
}
