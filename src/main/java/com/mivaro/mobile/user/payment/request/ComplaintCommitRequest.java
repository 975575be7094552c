/*
 * Submits an appeal against a store penalty. The constructor captures a ComplaintCommitParams
 * bean; when the request runs, getUrl builds the endpoint under UrlConfig.API_HOST and
 * getRequestBody flattens the bean into eight name-value pairs. The reply is typed as BaseRespBean
 * through the BaseBeanRequest parent, so this class does no parsing of its own.
 */
package com.mivaro.mobile.user.payment.request;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseBeanRequest;
import com.mivaro.mobile.user.payment.bean.ComplaintCommitParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 提交申诉信息
 *
 */
public class ComplaintCommitRequest extends BaseBeanRequest<BaseRespBean> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Read only in getRequestBody. A null params passed to the constructor makes that call throw a
     * NullPointerException at the first getter.
     */
    private ComplaintCommitParams params;

    public ComplaintCommitRequest(ComplaintCommitParams params) {
        this.params = params;
    }

    @Override
    public int getMethod() {
        // Returns method code 1, the same code InitPayInfoRequest uses, while the query requests
        // in this package return 0.
        return 1;
    }

    @Override
    public String getUrl() {
        // If the patch redirect reports the call as supported, its result is returned in place of
        // the built URL and the lines below are skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37314, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        StringBuilder sb = new StringBuilder(UrlConfig.API_HOST);
        sb.append("payment/store/appealSubmit.tk");
        return sb.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37315, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // This local list shadows the params field, which is why each getter below is reached
        // through this.params.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("storeCode", this.params.getStoreCode()));
        params.add(new BasicNameValuePair("storePunishId", this.params.getStorePunishId()));
        params.add(new BasicNameValuePair("appealContent", this.params.getAppealContent()));
        // All five image slots are sent every time, in order from imageUrl1 to imageUrl5, even
        // when the bean leaves some unset; each value is whatever its getter returns.
        params.add(new BasicNameValuePair("imageUrl1", this.params.getImageUrl1()));
        params.add(new BasicNameValuePair("imageUrl2", this.params.getImageUrl2()));
        params.add(new BasicNameValuePair("imageUrl3", this.params.getImageUrl3()));
        params.add(new BasicNameValuePair("imageUrl4", this.params.getImageUrl4()));
        params.add(new BasicNameValuePair("imageUrl5", this.params.getImageUrl5()));
        return params;
    }
}
