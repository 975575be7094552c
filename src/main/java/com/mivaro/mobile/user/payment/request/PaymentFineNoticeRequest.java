/*
 * Fetches the detail of a store's fine notice. Both identifiers, the store code and the punishment
 * id, are fixed at construction and sent as the two request parameters to an endpoint under
 * UrlConfig.API_HOST. The reply type is PaymentFineNoticeResp, and parsing it is left to the
 * BaseBeanRequest parent.
 */
package com.mivaro.mobile.user.payment.request;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseBeanRequest;
import com.mivaro.mobile.user.payment.bean.PaymentFineNoticeResp;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看罚款通知详情
 *
 */
public class PaymentFineNoticeRequest extends BaseBeanRequest<PaymentFineNoticeResp> {
    public static ChangeQuickRedirect patchRedirect;
    private String storeCode;
    /**
     * Sent under the key storePunishId, which ComplaintCommitRequest also sends alongside
     * storeCode.
     */
    private String storePunishId;

    public PaymentFineNoticeRequest(String storeCode, String storePunishId) {
        this.storeCode = storeCode;
        this.storePunishId = storePunishId;
    }

    @Override
    public int getMethod() {
        // Method code 0, whereas ComplaintCommitRequest, the other BaseBeanRequest here, uses 1.
        return 0;
    }

    @Override
    public String getUrl() {
        // A supported redirect result replaces the built URL.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37316, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        StringBuilder sb = new StringBuilder(UrlConfig.API_HOST);
        sb.append("payment/store/getNoticeFineDetail.tk");
        return sb.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37317, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List<NameValuePair> params = new ArrayList<>();
        // Null values given to the constructor are passed through unchanged, since nothing here
        // validates them.
        params.add(new BasicNameValuePair("storeCode", this.storeCode));
        params.add(new BasicNameValuePair("storePunishId", this.storePunishId));
        return params;
    }
}
