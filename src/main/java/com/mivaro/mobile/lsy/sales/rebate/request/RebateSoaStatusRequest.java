/*
 * Builds the request that sends a status value for one soa number, and turns the reply into a
 * result object. The reply is mapped onto APPRuleRebateActivityDetailData, the same bean
 * RebateActivityDetailRequest uses. The base network layer reads getMethod, getUrl and
 * getRequestBody to send the two parameters, then calls onNetResponse or onNetErrorResponse. Each
 * overridden method first lets the Robust patch hook replace its body.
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

public class RebateSoaStatusRequest extends BaseNetRequest {
    /**
     * Robust patch slot shared by all instances; while null, each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both values are kept as given and sent without any check on null, empty or allowed status
     * values.
     */
    private String soaNo, status;

    public RebateSoaStatusRequest(String soaNo, String status) {
        this.soaNo = soaNo;
        this.status = status;
    }

    @Override
    public int getMethod() {
        // Returns a fixed method code that neither field affects.
        return 0;
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22096, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The endpoint is the shared base address joined with the soa status path.
        return UrlConfig.BASE_URL + SalesApiPath.REBATE_SOA_STATUS;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22097, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // The body holds exactly two pairs, soaNo then status, in constructor order.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("soaNo", soaNo));
        params.add(new BasicNameValuePair("status", status));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject object) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 22098, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        BasicNetResult result;
        // The base handler sees the raw reply before parsing.
        super.onNetResponse(object);
        try {
            // A null mapped object or any exception from GsonHelper leads to a failed result
            // without data.
            APPRuleRebateActivityDetailData data = GsonHelper.toType(object, APPRuleRebateActivityDetailData.class);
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
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 22099, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        super.onNetErrorResponse(error);
        // After the base handler, only the error message is carried into the returned result.
        return new BasicNetResult(error.getMessage());
    }

}
