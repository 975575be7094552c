/*
 * Requests one page of favorite goods, filtered by keyword and buCode, for a store and city. The
 * filters come from a FavoriteGoodsListParams held by the request. The store and city codes fall
 * back to the current store from StoreUtil when the params leave them empty. Each override first
 * defers to a Robust patch if one handles the call. Unlike the other two requests here, success is
 * judged by the presence of the reply's data, not by a response code.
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
import com.mivaro.mobile.lsy.base.util.StoreUtil;
import com.mivaro.mobile.lsy.sales.attention.bean.AttentionGoodsBean;
import com.mivaro.mobile.lsy.sales.attention.bean.FavoriteGoodsListParams;
import com.mivaro.mobile.lsy.sales.common.config.SalesUrlConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 收藏商品
 */
public class FavoriteGoodsListRequest extends BaseNetRequest {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Only the reference is kept; the getters are read when getRequestBody runs, so a null params
     * object fails there rather than at construction.
     */
    private FavoriteGoodsListParams params;


    public FavoriteGoodsListRequest(FavoriteGoodsListParams params) {
        this.params = params;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 19065, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The host comes from UrlConfig and the path from SalesUrlConstants, so the two are
        // changed in different places.
        return new StringBuffer(UrlConfig.FAVORITE_BASE_URL).append(SalesUrlConstants.FAVORITE_GOODS_LIST_PATH).toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 19066, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<NameValuePair>) proxyResult.result;
        }
        // Named params1 so that it does not shadow the params field read below.
        List<NameValuePair> params1 = new ArrayList<>();
        params1.add(new BasicNameValuePair("pageNum", String.valueOf(params.getPageNum())));
        params1.add(new BasicNameValuePair("pageSize", String.valueOf(params.getPageSize())));
        // If a getter returns null, String.valueOf sends the literal text "null" rather than
        // omitting the pair.
        params1.add(new BasicNameValuePair("keyword", String.valueOf(params.getKeyword())));
        params1.add(new BasicNameValuePair("buCode", String.valueOf(params.getBuCode())));

        // A storeCode set in the params wins. For example, params storeCode "A1" sends "A1" even
        // when StoreUtil holds another store. Only an empty or null value falls back to the
        // current store, and if there is no store info the pair is left out entirely.
        if (!TextUtils.isEmpty(params.getStoreCode())) {
            params1.add(new BasicNameValuePair("storeCode", String.valueOf(params.getStoreCode())));
        } else {
            // getStoreInfo is called twice, once for the null check and once for the value, so the
            // check and the read can see different results if the store changes in between.
            if (StoreUtil.getStoreInfo() != null)
                params1.add(new BasicNameValuePair("storeCode",
                        String.valueOf(StoreUtil.getStoreInfo().getStoreCode())));
        }

        // Same precedence as storeCode: params value first, then the current store's city, then no
        // pair at all.
        if (!TextUtils.isEmpty(params.getCityCode())) {
            params1.add(new BasicNameValuePair("cityCode", String.valueOf(params.getCityCode())));
        } else {
            if (StoreUtil.getStoreInfo() != null)
                params1.add(new BasicNameValuePair("cityCode",
                        String.valueOf(StoreUtil.getStoreInfo().getCityCode())));
        }

        return params1;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject}, this, patchRedirect, false, 19067, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        super.onNetResponse(jsonObject);
        try {
            Gson gson = new GsonBuilder().create();
            AttentionGoodsBean bean = gson.fromJson(jsonObject.toString(), AttentionGoodsBean.class);
            // Any parsed reply whose data is non-null counts as success, whatever code it carries;
            // a reply with data missing is a failure.
            return (bean != null && bean.getData() != null) ? new BasicNetResult(true, bean) : new BasicNetResult(false);
        } catch (Exception e) {
            e.printStackTrace();
            // Parse exceptions are swallowed after printing and reported as a plain failure.
            return new BasicNetResult(false);
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{suningNetError}, this, patchRedirect, false, 19068, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        super.onNetErrorResponse(suningNetError);
        return new BasicNetResult(false);
    }
}
