/*
 * Builds the paged request for rebate details of a store and ticket bill number, and turns the
 * reply into an AppRuleRebateDetailsData result. The base network layer reads getMethod, getUrl
 * and getRequestBody to send the four string parameters. It then routes a JSON reply to
 * onNetResponse or a failure to onNetErrorResponse. Each overridden method first asks the Robust
 * patch hook whether a runtime patch replaces it.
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
import com.mivaro.mobile.lsy.sales.rebate.bean.AppRuleRebateDetailsData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RebateDetailsRequest extends BaseNetRequest {
    /**
     * Robust patch slot shared by all instances; a null value leaves every method on its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Paging values stay strings exactly as passed; no defaults or bounds are applied here.
     */
    private String storeCode, pageSize, pageNum, ticketBillNo;

    /**
     * The constructor takes pageNum before pageSize, while the body sends pageSize first, so new
     * RebateDetailsRequest(s, "1", "20", t) sends pageSize=20 and pageNum=1.
     */
    public RebateDetailsRequest(String storeCode, String pageNum, String pageSize, String ticketBillNo) {
        this.storeCode = storeCode;
        this.pageSize = pageSize;
        this.pageNum = pageNum;
        this.ticketBillNo = ticketBillNo;
    }

    /**
     * Returns a fixed method code that no field changes.
     */
    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22100, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The endpoint is the shared base address joined with the rebate details path.
        return UrlConfig.BASE_URL + SalesApiPath.REBATE_DETAILS;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22101, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // All four pairs are always added, even when a value is null or empty.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("storeCode", storeCode));
        params.add(new BasicNameValuePair("pageSize", pageSize));
        params.add(new BasicNameValuePair("pageNum", pageNum));
        params.add(new BasicNameValuePair("ticketBillNo", ticketBillNo));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject object) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 22102, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        BasicNetResult result;
        // The base handler sees the raw reply before it is parsed.
        super.onNetResponse(object);
        try {
            AppRuleRebateDetailsData data = GsonHelper.toType(object, AppRuleRebateDetailsData.class);
            // Only a non-null mapped object gives success; a null result or any exception gives a
            // failed result without data.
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
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 22103, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        super.onNetErrorResponse(error);
        // Once the base handler has run, the caller gets a result holding only the error message.
        return new BasicNetResult(error.getMessage());
    }

}
