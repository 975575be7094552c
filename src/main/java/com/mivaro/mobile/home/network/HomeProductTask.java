/*
 * Sends ranking, goods and version parameters, plus the current store's city and store codes, to
 * the home product path and parses the reply into PSCHomeProductModel2. Callers fill the fields
 * through setParams before the base request reads getUrl and getRequestBody. The store is looked
 * up while the body is built, so it reflects whichever store is current at that moment. sourceType
 * is never sent: it travels with the task only so the code handling the result can read it back
 * through getSourceType.
 */
package com.mivaro.mobile.home.network;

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
import com.mivaro.mobile.home.constants.HomeUrls;
import com.mivaro.mobile.home.model.PSCHomeProductModel2;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.base.service.user.UserService2;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 首页平台商品
 */
public class HomeProductTask extends BaseNetRequest {
    /**
     * PatchProxy redirect slot. getUrl, getRequestBody and both response methods offer their call
     * to it first and return its result when a replacement is supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String rankCode;

    private String goodsList;

    private String versionNo;

    private int sourceType;

    @Override
    public int getMethod() {
        return 1;
    }

    /**
     * Must run before getRequestBody, which reads these fields. Without it, rankCode is sent as ""
     * and goodsList and versionNo go into their pairs as null.
     */
    public void setParams(String rankCode, String goodsList, String versionNo, int sourceType) {
        this.rankCode = rankCode;
        this.goodsList = goodsList;
        this.versionNo = versionNo;
        this.sourceType = sourceType;
    }

    public int getSourceType() {
        return sourceType;
    }

    /**
     * Joins UrlConfig.HOME_DOMAIN and HomeUrls.HOME_PRODUCT_PATH with nothing added between them,
     * so any separator has to come from the constants themselves.
     */
    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[0], this, changeQuickRedirect, false, 8731,
                        new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        StringBuffer requestUrl = new StringBuffer(UrlConfig.HOME_DOMAIN);
        requestUrl.append(HomeUrls.HOME_PRODUCT_PATH);
        return requestUrl.toString();
    }

    /**
     * Builds exactly five pairs in a fixed order: rankCode, goodsList, versionNo, cityCode,
     * storeCode. For example, rankCode null, goodsList "g1" and no current store give "", "g1",
     * the stored versionNo, "" and "".
     */
    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[0], this, changeQuickRedirect, false, 8732,
                        new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
        NameValuePair firstParam = null;
        StoreInfo storeInfo = UserService2.getInstance().getCurrentStoreInfo();
        // Only rankCode is normalised here: null or empty becomes "". goodsList and versionNo pass
        // through unchanged.
        firstParam = new BasicNameValuePair("rankCode",
                TextUtils.isEmpty(rankCode) ? "" : rankCode);
        requestParams.add(firstParam);
        requestParams.add(new BasicNameValuePair("goodsList", goodsList));
        requestParams.add(new BasicNameValuePair("versionNo", versionNo));
        // With a store, a null city or store code is replaced by "". Both branches therefore give
        // these two pairs a non-null value.
        if (storeInfo != null) {
            requestParams.add(new BasicNameValuePair("cityCode",
                    storeInfo.getCityCode() == null ? "" : storeInfo.getCityCode()));
            requestParams.add(new BasicNameValuePair("storeCode",
                    storeInfo.getStoreCode() == null ? "" : storeInfo.getStoreCode()));
        } else {
            requestParams.add(new BasicNameValuePair("cityCode", ""));
            requestParams.add(new BasicNameValuePair("storeCode", ""));
        }
        return requestParams;
    }

    /**
     * Calls super first, then parses the reply with Gson. A non-null model becomes a success
     * result holding it. A null model becomes a failure result and is reported through
     * StatisticsHelper. An exception during parsing becomes a failure result without a report.
     */
    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[]{response},
                        this,
                        changeQuickRedirect,
                        false,
                        8733,
                        new Class[]{ JSONObject.class }, SuningNetResult.class
                );
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        super.onNetResponse(response);
        SuningNetResult result = null;
        try {
            Gson gson = new GsonBuilder().create();
            PSCHomeProductModel2 model = gson.fromJson(response.toString(),
                    PSCHomeProductModel2.class);
            if (model != null) {
                result = new BasicNetResult(true, model);
            } else {
                result = new BasicNetResult(false);
                StatisticsHelper.reportTaskError(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = new BasicNetResult(false);
        }
        return result;
    }

    /**
     * Unless replaced, this lets the base class handle the error and returns a failure result
     * carrying an empty string.
     */
    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[]{error},
                        this,
                        changeQuickRedirect,
                        false,
                        8734,
                        new Class[]{ SuningNetError.class }, SuningNetResult.class
                );
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        super.onNetErrorResponse(error);
        SuningNetResult result = null;
        result = new BasicNetResult(false, "");
        return result;
    }

}
