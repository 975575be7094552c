/*
 * Fetches by GET the attorney letter address for one order number, passed in the constructor as
 * omsOrderNo. The reply is mapped onto GetAttorneyLetterUrlRespBean and counts as success only
 * when its code equals "000000". A bean with another code is still attached to a failed result so
 * the caller can read it. Network errors give a bare failure without the error's message. Each
 * method but getMethod first defers to a supported PatchProxy patch.
 */
package com.mivaro.mobile.lsy.order.request;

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
import com.mivaro.mobile.lsy.order.bean.GetAttorneyLetterUrlRespBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetAttorneyLetterUrlRequest extends BaseNetRequest {
    /**
     * Static hook shared by all instances that PatchProxy checks before each patchable method
     * runs.
     */
    public static ChangeQuickRedirect patchRedirect;
    private String omsOrderNo;

    public GetAttorneyLetterUrlRequest(String omsOrderNo) {
        this.omsOrderNo = omsOrderNo;
    }

    @Override
    public int getMethod() {
        return 0;// GET
    }

    @Override
    public String getUrl() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 16987, new Class[]{},
                String.class);
        if (patchResult.isSupported) {// 补丁区域
            return (String) patchResult.result;
        }
        return new StringBuffer(UrlConfig.BASE_URL).append("order/getAttorneyLetterUrl.tk").toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 16988, new Class[]{},
                List.class);
        if (patchResult.isSupported) {// 补丁区域
            return (List<NameValuePair>) patchResult.result;
        }
        // A single pair; omsOrderNo is sent even if null.
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("omsOrderNo", omsOrderNo));
        return nameValuePairs;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject object) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{object}, this, patchRedirect, false, 16989,
                new Class[]{JSONObject.class}, SuningNetResult.class);
        if (patchResult.isSupported) {// 补丁区域
            return (SuningNetResult) patchResult.result;
        }
        // The base class sees the reply first; its returned result is ignored.
        super.onNetResponse(object);
        SuningNetResult netResult;
        try {
            GetAttorneyLetterUrlRespBean respBean = JsonUtils.fromJson(object, GetAttorneyLetterUrlRespBean.class);
            if (respBean != null) {
                // Calling equals on the literal keeps a null code from throwing. Example: code
                // "000000" gives BasicNetResult(true, respBean), while code "100001" gives
                // BasicNetResult(false, respBean).
                if ("000000".equals(respBean.getCode())) {
                    netResult = new BasicNetResult(true, respBean);
                } else {
                    netResult = new BasicNetResult(false, respBean);
                }
            } else {
                // A null mapping leaves nothing to attach, so only the false flag is returned.
                netResult = new BasicNetResult(false);
            }
        } catch (Exception e) {
            // Mapping exceptions are printed and turned into a plain failure.
            e.printStackTrace();
            netResult = new BasicNetResult(false);
        }
        return netResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{error}, this, patchRedirect, false, 16990,
                new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (patchResult.isSupported) {// 补丁区域
            return (SuningNetResult) patchResult.result;
        }
        super.onNetErrorResponse(error);
        // The error itself is dropped; callers get only a false flag.
        return new BasicNetResult(false);
    }
}
