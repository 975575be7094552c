/*
 * Fetches the code number that goes with the member's QR code: the caller sets the customer
 * number, the network task builds the request from getUrl and getRequestBody, and onNetResponse
 * passes the JSON reply to parseResult. custNum is the only instance state, so it must be set
 * before the request body is built, or a null value goes into the custNum pair. Every outcome,
 * network errors included, comes back as a BasicNetResult whose success flag carries the verdict
 * and whose data is the code number string.
 */
package com.mivaro.mobile.ebuy.member.myebuy.mybarcode.request;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.member.myebuy.AppServiceLocator;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 二维码里的条码数字
 */
public class CodeNumberTask extends SuningJsonTask {
    /**
     * Robust hot-patch hook. Each method below first asks PatchProxy whether a patch covers it,
     * and if one does, returns the patch's result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Sent as the custNum request parameter. It stays null until setCustNum is called.
     */
    private String custNum;

    @Override
    public SuningNetResult onNetResponse(Object response) {
        // Assumes the reply is a JSONObject; any other type throws ClassCastException here.
        return parseResult((JSONObject) response);
    }

    public void setCustNum(String custNum) {
        this.custNum = custNum;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5218,
                new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The sit environment serves this endpoint under an extra msi-web path segment, compared
        // case-insensitively. Every other environment uses the shorter path on the same host.
        if ("sit".equalsIgnoreCase(SuningUrl.ENVIRONMENT)) {
            return SuningUrl.MY_API_SUNING_COM + "msi-web/api/member/getCodeNumber.do";
        }
        return SuningUrl.MY_API_SUNING_COM + "api/member/getCodeNumber.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5219,
                new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // Two form pairs are sent: the customer number, and the device id from the shared device
        // info as terminalNumber.
        List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
        nameValuePair.add(new BasicNameValuePair("custNum", custNum));
        nameValuePair.add(new BasicNameValuePair("terminalNumber", AppServiceLocator.getInstance().getDeviceInfo().deviceId));
        return nameValuePair;
    }

    public SuningNetResult parseResult(JSONObject json) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 5220,
                new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        // Success needs a non-null reply whose status is exactly "success" (case-sensitive) plus a
        // result object. For example, {"status":"success","result":{"codeNumber":"123"}} gives a
        // successful result carrying "123". A result without codeNumber still succeeds, carrying
        // an empty string.
        if (json != null && "success".equals(json.optString("status"))) {
            JSONObject jsonObject = json.optJSONObject("result");
            if (jsonObject != null) {
                String codeNumber = jsonObject.optString("codeNumber");
                return new BasicNetResult(true, codeNumber);
            } else {
                return new BasicNetResult(false);
            }
        }
        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 5221,
                new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        // A network failure gives the same failed result with no data as a bad reply.
        return new BasicNetResult(false);
    }
}
