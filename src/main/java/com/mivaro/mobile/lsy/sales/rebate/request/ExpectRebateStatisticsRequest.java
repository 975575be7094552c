/*
 * Builds the request for expected rebate statistics of a store and turns the reply into an
 * ExpectRebateStatisticsData result. The store code comes from the caller or, when that is empty,
 * from the current store info. The base network layer reads getMethod, getUrl and getRequestBody
 * to send the call, then passes the reply to onNetResponse or a failure to onNetErrorResponse.
 * Each overridden method first lets the Robust patch hook replace its body.
 */
package com.mivaro.mobile.lsy.sales.rebate.request;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.base.util.StoreUtil;
import com.mivaro.mobile.lsy.sales.common.config.SalesApiPath;
import com.mivaro.mobile.lsy.sales.common.utils.GsonHelper;
import com.mivaro.mobile.lsy.sales.rebate.bean.ExpectRebateStatisticsData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ExpectRebateStatisticsRequest extends BaseNetRequest {
    /**
     * Robust patch slot shared by all instances; while null, each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be null or empty; getRequestBody resolves the fallback each time without changing this
     * field.
     */
    private String storeCode;

    public ExpectRebateStatisticsRequest(String storeCode) {
        this.storeCode = storeCode;
    }

    @Override
    public int getMethod() {
        // Returns a fixed method code that the store code never affects.
        return 0;
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22116, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The endpoint is the shared base address joined with the expected rebate statistics path.
        return UrlConfig.BASE_URL + SalesApiPath.EXPECT_REBATE_STATISTICS;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22117, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List<NameValuePair> params = new ArrayList<>();
        // TextUtils.isEmpty treats null and "" alike, so both take the store info fallback.
        if (!TextUtils.isEmpty(storeCode)) {
            params.add(new BasicNameValuePair("storeCode", storeCode));
        } else {
            StoreInfo storeInfo = StoreUtil.getStoreInfo();
            if (storeInfo == null) {
                // With neither a given code nor store info, the list comes back empty and the
                // request goes out with no storeCode pair at all.
                return params;
            }
            // For example, a null argument and a current store whose code is "S1" send
            // storeCode=S1; the fallback code itself is not checked for emptiness.
            params.add(new BasicNameValuePair("storeCode", storeInfo.getStoreCode()));
        }

        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject object) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 22118, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        BasicNetResult result;
        // The base handler sees the raw reply before it is parsed.
        super.onNetResponse(object);
        try {
            ExpectRebateStatisticsData data = GsonHelper.toType(object, ExpectRebateStatisticsData.class);
            // A null mapped object and a thrown exception both give a failed result without data.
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
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 22119, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        super.onNetErrorResponse(error);
        // Once the base handler has run, the result keeps only the error message.
        return new BasicNetResult(error.getMessage());
    }

}
