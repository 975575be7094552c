/*
 * Builds a ranked product request: setRankParams stores a rank code and paging values, getUrl
 * joins a base URL with the rank product path, and getRequestBody sends rankCode with the current
 * store's cityCode and storeCode. onNetResponse parses a JSON reply into PSCHomeProductModel2 with
 * Gson and wraps it in a BasicNetResult, while onNetErrorResponse turns a network error into a
 * failed result. Every override except getMethod lets PatchProxy supply a result first and runs
 * its own body only when the call is not supported.
 */
package com.mivaro.mobile.home.network;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.home.config.HomeUrlConfig;
import com.mivaro.mobile.home.model.PSCHomeProductModel2;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.request.BaseNetRequest;
import com.mivaro.mobile.lsy.base.service.user.UserService2;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 描          述：排行榜商品请求request
 */
public class RankProductRequest extends BaseNetRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String rankCode;
    private int pageNo;
    private int pageSize;


    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    @Override
    public int getMethod() {
        return 1;
    }
    /**
     * Call this before the request body is built; until then rankCode is null, which
     * getRequestBody sends as an empty string, and the paging values stay 0.
     */
    public void setRankParams(String rankCode, int pageNo, int pageSize) {
        this.rankCode = rankCode;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
    @Override
    public String getUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8743, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return UrlConfig.BASE_URL + HomeUrlConfig.RANK_PRODUCT_URL;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8744, new Class[0], List.class);
        if (result.isSupported) {
            return (List<NameValuePair>) result.result;
        }
        // Parameters go in a fixed order: rankCode, cityCode, storeCode. A missing value becomes
        // an empty string; for example, a store with city code 025 and a null store code yields
        // cityCode=025 and an empty storeCode.
        List<NameValuePair> urlParameters = new ArrayList<>();
        StoreInfo storeInfo = UserService2.getInstance().getCurrentStoreInfo();
        urlParameters.add(new BasicNameValuePair("rankCode", TextUtils.isEmpty(rankCode)?"":rankCode));
        // Without a current store, both codes are sent as empty strings rather than left out, so
        // the body always has three entries.
        if (storeInfo != null) {
            urlParameters.add(new BasicNameValuePair("cityCode", storeInfo.getCityCode() == null ? "" : storeInfo.getCityCode()));
            urlParameters.add(new BasicNameValuePair("storeCode", storeInfo.getStoreCode() == null ? "" : storeInfo.getStoreCode()));
        } else {
            urlParameters.add(new BasicNameValuePair("cityCode", ""));
            urlParameters.add(new BasicNameValuePair("storeCode", ""));
        }
        return urlParameters;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject},this,changeQuickRedirect,false,8745,new Class[]{JSONObject.class },SuningNetResult.class);
        if(result.isSupported){
            return (SuningNetResult)result.result;
        }

        // The base class sees the response first; its return value is ignored, and the result is
        // built from the JSON below.
        super.onNetResponse(jsonObject);
        try {
            // The JSONObject is turned back into text for Gson, which fills the model and its
            // nested beans by field name or SerializedName key.
            PSCHomeProductModel2 pschomeproductmodel = new GsonBuilder().create().fromJson(jsonObject.toString(), PSCHomeProductModel2.class);
            if (pschomeproductmodel != null) {
                return new BasicNetResult(true, pschomeproductmodel);
            }
            // Only this null case reports a task error to StatisticsHelper; a parse exception only
            // prints its stack trace before the failed result is returned.
            BasicNetResult failResult = new BasicNetResult(false);
            StatisticsHelper.reportTaskError(this);
            return failResult;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{suningNetError},this,changeQuickRedirect,false,8746,new Class[]{SuningNetError.class}, SuningNetResult.class);
        if(result.isSupported){
            return (SuningNetResult) result.result;
        }
        super.onNetErrorResponse(suningNetError);
        // After the base class has seen the error, the caller always gets a failed BasicNetResult
        // that carries an empty string.
        return new BasicNetResult(false, "");
    }
}
