/*
 * Fetches the usage detail of one coupon by voucher number. The caller must call setVoucherNo
 * before the request runs, because getRequestBody sends that field as its only parameter.
 * onNetResponse maps the JSON to a CouponUsageDetailModel and wraps it in a successful
 * BasicNetResult only when the model's code is "000000". A null model, any other code, a parsing
 * exception or a network error all yield BasicNetResult(false) with no payload.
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
import com.mivaro.mobile.lsy.sales.coupon.model.CouponUsageDetailModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 查询优惠券详情
 *
 */
public class CouponDetailRequest extends BaseNetRequest {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Null until setVoucherNo is called; after that it is sent as-is as the voucherNo pair.
     */
    private String voucherNo;

    public void setVoucherNo(String voucherNo) {
        this.voucherNo = voucherNo;
    }

    @Override
    public int getMethod() {
        // Method code 0, shared with the other query requests here, such as CouponListRequest and
        // PaymentFineNoticeRequest.
        return 0;
    }

    @Override
    public String getUrl() {
        // A supported redirect result replaces the URL; otherwise the path is appended to
        // UrlConfig.API_HOST.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37299, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        StringBuffer sb = new StringBuffer(UrlConfig.API_HOST);
        sb.append("coupon/getCouponDetail.tk");
        return sb.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37300, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("voucherNo", this.voucherNo));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject}, this, patchRedirect, false, 37301, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        // The parent's result is computed first, but every path below overwrites it, so it is
        // never the value returned.
        SuningNetResult netResult = super.onNetResponse(jsonObject);
        try {
            CouponUsageDetailModel usageDetailModel = JsonUtils.fromJson(jsonObject, CouponUsageDetailModel.class);
            if (usageDetailModel != null) {
                // Putting the literal first keeps a null code from throwing. A null code or a code
                // such as "000001" both fall to the failure branch.
                if ("000000".equals(usageDetailModel.getCode())) {
                    netResult = new BasicNetResult(true, usageDetailModel);
                } else {
                    netResult = new BasicNetResult(false);
                }
            } else {
                netResult = new BasicNetResult(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            netResult = new BasicNetResult(false);
        }
        return netResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, patchRedirect, false, 37302, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        SuningNetResult result = super.onNetErrorResponse(error);
        // The parent handles the error first, then its result is replaced by a plain failure, so
        // callers see no error detail.
        result = new BasicNetResult(false);
        return result;
    }
}
