/*
 * Requests one page of entries from the collection service. The caller fixes the page number and
 * size at construction. getRequestBody sends them as two name-value pairs to the address built by
 * getUrl, and onNetResponse maps the JSON reply onto a CollectionStoreBean. Every override first
 * asks the Robust PatchProxy whether an installed patch handles the call, and returns the patch's
 * result if it does. A reply counts as success only when it parses and carries the code "000000";
 * parse failures and network errors both give a failed BasicNetResult.
 */
package com.mivaro.mobile.lsy.sales.attention.request;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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
import com.mivaro.mobile.psc.myinfo.collection.bean.CollectionStoreBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CollectionStoreListRequest extends BaseNetRequest {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The initial values 1 and 10 never survive, because the only constructor overwrites both
     * fields. No range check is made, so zero or negative values are sent exactly as given.
     */
    private int  pageNum = 1;;
    private int pageSize = 10;


    public CollectionStoreListRequest(int pageNum,int pageSize) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    @Override
    public int getMethod() {
        // Returns the code 1, the same as FavoriteGoodsListRequest; ReservationDetailRequest
        // returns 0.
        return 1;
    }

    @Override
    public String getUrl() {
        // When a patch claims this method, its string replaces the URL built below; otherwise the
        // local body runs.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 19061, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The path is appended directly with no separator added, so the base URL constant must end
        // where the path can follow.
        return new StringBuffer(UrlConfig.COLLECTION_BASE_URL).append("collection/distributor/getList.tk").toString();

    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 19062, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<NameValuePair>) proxyResult.result;
        }
        // For pageNum 2 and pageSize 10 the body is pageNum=2 then pageSize=10, both sent as
        // decimal strings.
        List params = new ArrayList();
        params.add(new BasicNameValuePair("pageNum", String.valueOf(pageNum)));
        params.add(new BasicNameValuePair("pageSize", String.valueOf(pageSize)));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject}, this, patchRedirect, false, 19063, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        // The base handler's return value is discarded; only the result built below reaches the
        // caller.
        super.onNetResponse(jsonObject);
        try {
            Gson gson = new GsonBuilder().create();
            CollectionStoreBean bean = gson.fromJson(jsonObject.toString(), CollectionStoreBean.class);
            // A reply that parses but carries any other code, or a missing code, is reported as
            // failure and no bean is attached.
            return (bean != null && TextUtils.equals("000000", bean.getCode())) ? new BasicNetResult(true, bean) : new BasicNetResult(false);
        } catch (Exception e) {
            // Any exception from Gson or toString ends here, so malformed JSON never propagates to
            // the caller.
            e.printStackTrace();
            return new BasicNetResult(false);
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{suningNetError}, this, patchRedirect, false, 19064, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        super.onNetErrorResponse(suningNetError);
        return new BasicNetResult(false);
    }

}
