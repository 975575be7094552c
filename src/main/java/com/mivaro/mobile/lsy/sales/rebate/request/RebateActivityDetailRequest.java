/*
 * Builds the request for rebate activity details and turns the reply into an
 * APPRuleRebateActivityDetailData result. Four caller-supplied strings (amount, type, soa and
 * time) are sent unchanged as body parameters. The base network layer reads getMethod, getUrl and
 * getRequestBody to send them, then routes a JSON reply to onNetResponse or a failure to
 * onNetErrorResponse. Each overridden method first lets the Robust patch hook replace its body.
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
import com.mivaro.mobile.lsy.sales.rebate.bean.APPRuleRebateActivityDetailData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RebateActivityDetailRequest extends BaseNetRequest {
    /**
     * Robust patch slot shared by all instances; while it is null no method is replaced.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * All four values are kept as given; amount stays a string, so no number parsing or range
     * check happens here.
     */
    private String amount, type, soa, time;

    /**
     * Argument order matches the body order, so values map one to one onto amount, type, soa and
     * time.
     */
    public RebateActivityDetailRequest(String amount, String type, String soa, String time) {
        this.amount = amount;
        this.type = type;
        this.soa = soa;
        this.time = time;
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
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22092, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The endpoint is the shared base address joined with the rebate activity detail path.
        return UrlConfig.BASE_URL + SalesApiPath.REBATE_ACTIVITY_DETAIL;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22093, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // Each field becomes one pair in constructor order, with null or empty values added as
        // they are.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("amount", amount));
        params.add(new BasicNameValuePair("type", type));
        params.add(new BasicNameValuePair("soa", soa));
        params.add(new BasicNameValuePair("time", time));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject object) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 22094, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        BasicNetResult result;
        // The base handler sees the raw reply before parsing.
        super.onNetResponse(object);
        try {
            // GsonHelper maps the whole reply object; any exception it throws is caught below and
            // treated as a failure.
            APPRuleRebateActivityDetailData data = GsonHelper.toType(object, APPRuleRebateActivityDetailData.class);
            if (data != null) {
                result = new BasicNetResult(true, data);
            } else {
                // A reply that maps to null counts as a failure, the same as an exception.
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
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 22095, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        super.onNetErrorResponse(error);
        // After the base handler runs, the result carries only the error message.
        return new BasicNetResult(error.getMessage());
    }
}
