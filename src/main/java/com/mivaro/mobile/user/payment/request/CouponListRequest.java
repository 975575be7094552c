/*
 * Queries one page of a store's coupon list, without per-coupon detail. setRequest must be called
 * first with a CouponUsageRequest; its store code, page number and page size become the three
 * request parameters. The JSON reply is mapped to a CouponUsageModel and returned inside a
 * successful BasicNetResult only when its code is "000000". Every other outcome, including a
 * network error, gives BasicNetResult(false). The flow matches CouponDetailRequest and differs
 * only in endpoint, parameters and model type.
 */
package com.mivaro.mobile.user.payment.request;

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
import com.mivaro.mobile.lsy.base.util.JsonUtils;
import com.mivaro.mobile.lsy.sales.coupon.model.CouponUsageModel;
import com.mivaro.mobile.lsy.sales.coupon.model.CouponUsageRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 分页查询门店优惠券列表（不含详情）
 *
 */
public class CouponListRequest extends BaseNetRequest {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Holds the paging query. getRequestBody dereferences it, so a request built without calling
     * setRequest throws a NullPointerException there.
     */
    private CouponUsageRequest request;

    public void setRequest(CouponUsageRequest request) {
        this.request = request;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37303, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        StringBuffer sb = new StringBuffer(UrlConfig.API_HOST);
        sb.append("coupon/getCouponListNoDetail.tk");
        return sb.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37304, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("storeCode", this.request.getStoreCode()));
        // Page number and page size are passed through exactly as the getters return them; this
        // class checks neither range nor sign.
        params.add(new BasicNameValuePair("pageNumber", this.request.getPageNumber()));
        params.add(new BasicNameValuePair("pageSize", this.request.getPageSize()));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject}, this, patchRedirect, false, 37305, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        // This first value is always overwritten below; the call only lets the parent see the
        // response first.
        SuningNetResult netResult = super.onNetResponse(jsonObject);
        try {
            CouponUsageModel usageModel = JsonUtils.fromJson(jsonObject, CouponUsageModel.class);
            if (usageModel != null) {
                // A code of "000000" gives success with the whole model as payload; a missing or
                // different code gives failure with no payload.
                if ("000000".equals(usageModel.getCode())) {
                    netResult = new BasicNetResult(true, usageModel);
                } else {
                    netResult = new BasicNetResult(false);
                }
            } else {
                netResult = new BasicNetResult(false);
            }
        } catch (Exception e) {
            // Parse failures are printed to standard error and reported as a plain failure.
            e.printStackTrace();
            netResult = new BasicNetResult(false);
        }
        return netResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, patchRedirect, false, 37306, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        SuningNetResult result = super.onNetErrorResponse(error);
        // Error details from the parent result are dropped, so the caller receives only a false
        // success flag.
        result = new BasicNetResult(false);
        return result;
    }
}
