/*
 * Builds the request for deduction details of one purchase line, identified by purchase number and
 * order item number, and turns the reply into a DeductionDetailsData result. When no store code
 * was given, getRequestBody fills it from the current store info before sending. The base network
 * layer then routes a JSON reply to onNetResponse or a failure to onNetErrorResponse. Each
 * overridden method first lets the Robust patch hook replace its body.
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
import com.mivaro.mobile.lsy.sales.rebate.bean.DeductionDetailsData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DeductionDetailsRequest extends BaseNetRequest {
    /**
     * Robust patch slot shared by all instances; null means every method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * storeCode is not final: getRequestBody may overwrite it with the current store's code.
     */
    private String storeCode, purchaseNo, orderItemNo;

    /**
     * Arguments arrive as purchase number, order item number, store code, but the body sends
     * storeCode first; keep this order in mind at call sites.
     */
    public DeductionDetailsRequest(String purchaseNo, String orderItemNo, String storeCode) {
        this.purchaseNo = purchaseNo;
        this.orderItemNo = orderItemNo;
        this.storeCode = storeCode;
    }

    /**
     * Returns a fixed method code, independent of any field.
     */
    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22112, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The endpoint is the shared base address joined with the deduction details path.
        return UrlConfig.BASE_URL + SalesApiPath.DEDUCTION_DETAILS;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22113, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List<NameValuePair> params = new ArrayList<>();
        // Store info is read on every call, even when a store code was already given and the value
        // goes unused.
        StoreInfo info = StoreUtil.getStoreInfo();
        // fall back to the current store when no store code was given
        if (TextUtils.isEmpty(storeCode) && info != null) {
            // The fallback writes into the field, so later calls on this same instance reuse the
            // filled code instead of reading store info again.
            storeCode = info.getStoreCode();
        }
        // storeCode is always added; with an empty code and no store info, the empty or null value
        // is still sent.
        params.add(new BasicNameValuePair("storeCode", storeCode));
        params.add(new BasicNameValuePair("purchaseNo", purchaseNo));
        params.add(new BasicNameValuePair("orderItemNo", orderItemNo));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject object) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 22114, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        BasicNetResult result;
        // The base handler sees the raw reply before parsing.
        super.onNetResponse(object);
        try {
            DeductionDetailsData data = GsonHelper.toType(object, DeductionDetailsData.class);
            // Only a non-null mapped object gives success; a null result or any exception from
            // GsonHelper gives a failed result without data.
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
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 22115, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        super.onNetErrorResponse(error);
        // After the base handler, the returned result carries only the error message.
        return new BasicNetResult(error.getMessage());
    }

}
