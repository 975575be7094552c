/*
 * Builds the network call that fetches one cloud rebate record by its ticket bill number, and
 * turns the reply into a result object. The base network layer reads getMethod, getUrl and
 * getRequestBody to send the call. It then passes a JSON reply to onNetResponse or a failure to
 * onNetErrorResponse. Each overridden method first asks the Robust patch hook whether a runtime
 * patch replaces it, and runs its own body only when none does.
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
import com.mivaro.mobile.lsy.sales.common.config.SalesApiPath;
import com.mivaro.mobile.lsy.sales.common.utils.GsonHelper;
import com.mivaro.mobile.lsy.sales.rebate.bean.CloudRebateDetailData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CloudRebateDetailRequest extends BaseNetRequest {
    /**
     * Robust patch slot shared by every instance; while it stays null the hook reports no patch,
     * so each method falls through to its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once by the constructor and sent as the only body parameter; nothing here checks it for
     * null or empty.
     */
    private String ticketBillNo;

    public CloudRebateDetailRequest(String ticketBillNo) {
        this.ticketBillNo = ticketBillNo;
    }

    /**
     * Returns a fixed method code, so the kind of call never depends on the ticket bill number.
     */
    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22104, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The endpoint is the shared base address with the cloud rebate detail path appended, read
        // fresh on every call.
        return UrlConfig.BASE_URL + SalesApiPath.CLOUD_REBATE_DETAIL;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22105, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List<NameValuePair> params = new ArrayList<>();
        // The body holds exactly one pair, so a request for ticket "A1" carries only
        // ticketBillNo=A1.
        params.add(new BasicNameValuePair("ticketBillNo", ticketBillNo));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject object) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 22106, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        BasicNetResult result;
        // The base handler sees the raw reply before parsing, whatever the parse outcome turns out
        // to be.
        super.onNetResponse(object);
        try {
            CloudRebateDetailData data = GsonHelper.toType(object, CloudRebateDetailData.class);
            // A null parse result and a thrown exception both end in a failed result without data,
            // so callers only need the success flag to tell them apart from real data.
            if (data != null) {
                result = new BasicNetResult(true, data);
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
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 22107, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        super.onNetErrorResponse(error);
        // The base handler sees the error first; the caller then gets a result built from the
        // error message alone.
        return new BasicNetResult(error.getMessage());
    }
}
