/*
 * Builds the paged list request for cloud rebates of a store and turns the reply into a
 * CloudRebateData result. The caller supplies store code, query type, date type, page and pageNum
 * as strings; the base network layer reads getMethod, getUrl and getRequestBody to send them. A
 * JSON reply is then mapped in onNetResponse, and a failure is wrapped in onNetErrorResponse. Each
 * overridden method first gives the Robust patch hook a chance to replace its body.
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
import com.mivaro.mobile.lsy.sales.rebate.bean.CloudRebateData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CloudRebateListRequest extends BaseNetRequest {
    /**
     * Robust patch slot shared by all instances; while it is null every method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * All five values stay exactly as the caller passed them; no paging arithmetic or validation
     * happens in this class.
     */
    private String queryType, dateType, page, pageNum, storeCode;

    /**
     * The store code comes first here but last in the body, so new CloudRebateListRequest(c, q, d,
     * p, n) sends queryType=q, dateType=d, page=p, pageNum=n, storeCode=c.
     */
    public CloudRebateListRequest(String storeCode, String queryType, String dateType, String page, String pageNum) {
        this.storeCode = storeCode;
        this.queryType = queryType;
        this.dateType = dateType;
        this.page = page;
        this.pageNum = pageNum;
    }

    /**
     * Returns a fixed method code that no constructor argument can change.
     */
    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22108, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The endpoint is the shared base address joined with the cloud rebate list path.
        return UrlConfig.BASE_URL + SalesApiPath.CLOUD_REBATE_LIST;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22109, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // One pair is added per field in a fixed order, even when a value is null or empty.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("queryType", queryType));
        params.add(new BasicNameValuePair("dateType", dateType));
        params.add(new BasicNameValuePair("page", page));
        params.add(new BasicNameValuePair("pageNum", pageNum));
        params.add(new BasicNameValuePair("storeCode", storeCode));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject object) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 22110, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        BasicNetResult result;
        // The base handler sees the raw reply before it is parsed.
        super.onNetResponse(object);
        try {
            // Maps the whole reply object onto CloudRebateData through GsonHelper; any exception
            // it throws lands in the catch below.
            CloudRebateData data = GsonHelper.toType(object, CloudRebateData.class);
            if (data != null) {
                result = new BasicNetResult(true, data);
            } else {
                // A reply that maps to null counts as a failure, the same as a parse exception.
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
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 22111, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        super.onNetErrorResponse(error);
        // After the base handler runs, only the error message is carried into the result handed
        // back.
        return new BasicNetResult(error.getMessage());
    }

}
