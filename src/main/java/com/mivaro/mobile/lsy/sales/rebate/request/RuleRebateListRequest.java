/*
 * Requests one page of a store's expected rule rebates, sending the store code, page number and
 * page size taken from a request bean. The reply is parsed into a RuleRebateListRespBean and
 * counts as success only when that bean reports success. A transport error becomes a failed result
 * that carries the error's message. Each override other than getMethod lets the patch hook answer
 * first.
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
import com.mivaro.mobile.lsy.sales.common.utils.GsonHelper;
import com.mivaro.mobile.lsy.sales.rebate.bean.RuleRebateListRequestBean;
import com.mivaro.mobile.lsy.sales.rebate.bean.RuleRebateListRespBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Description:门店预期返利
 */

public class RuleRebateListRequest extends BaseNetRequest {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Must not be null, since getRequestBody reads from it. It is read on every body build, so
     * changes made to the bean after construction show up in later requests.
     */
    private RuleRebateListRequestBean requestBean;

    public RuleRebateListRequest(RuleRebateListRequestBean requestBean) {
        this.requestBean = requestBean;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 22178, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // The path is written here directly instead of coming from a URL config class.
            return (UrlConfig.SERVER_URL + "activity/rebate/getRuleExpectedRebateList.tk");
        }

    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 22179, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        } else {
            List<NameValuePair> bodys = new ArrayList<>();
            // Page number and size are sent exactly as the bean returns them; no defaults are
            // applied here.
            bodys.add(new BasicNameValuePair("storeCode", requestBean.getStoreCode()));
            bodys.add(new BasicNameValuePair("pageNum", requestBean.getPageNum()));
            bodys.add(new BasicNameValuePair("pageSize", requestBean.getPageSize()));
            return bodys;
        }

    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject}, this, patchRedirect, false, 22180, new Class[]{JSONObject.class},
                SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        // Runs the base handling first; the result returned is built only from the parsed bean.
        super.onNetResponse(jsonObject);
        SuningNetResult result;
        try {
            RuleRebateListRespBean respData = GsonHelper.toType(jsonObject, RuleRebateListRespBean.class);
            // Only a bean whose success flag is set counts as success; otherwise the failure
            // carries the server's message when a bean was parsed.
            if (respData == null || !respData.isSuccess()) {
                result = respData == null ? new BasicNetResult(false) : new BasicNetResult(respData.getMsg());
            } else {
                result = new BasicNetResult(true, respData);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while parsing or reading the bean becomes a failure with no message.
            result = new BasicNetResult(false);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, patchRedirect, false, 22181, new Class[]{SuningNetError.class},
                SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        super.onNetErrorResponse(error);
        // Wraps only the error's message text into a failed result.
        return new BasicNetResult(error.getMessage());
    }
}
