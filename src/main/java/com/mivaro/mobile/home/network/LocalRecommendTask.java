/*
 * Requests locally recommended goods for the current store and parses the reply into
 * PSCHomeProductModel2. setParams must fill rankCode and the optional localRec before the base
 * request reads getRequestBody. The city and store codes are looked up at that moment. pageNo is
 * never put into the body: it stays with the task so the code handling the result can tell which
 * page it asked for through getPageNo.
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
 * 本地推荐商品
 */
public class LocalRecommendTask extends BaseNetRequest {
    /**
     * PatchProxy redirect slot. Every overridden method except getMethod checks it first and
     * returns the replacement result when one is supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String rankCode;

    private int pageNo;

    private String localRec;

    @Override
    public int getMethod() {
        return 1;
    }

    /**
     * Must run before the body is built. If it is skipped, rankCode is sent as "", localRec is
     * omitted and pageNo stays 0.
     */
    public void setParams(String rankCode, int pageNo, String localRec) {
        this.rankCode = rankCode;
        this.pageNo = pageNo;
        this.localRec = localRec;
    }

    public int getPageNo() {
        return pageNo;
    }

    /**
     * The URL is HOME_DOMAIN followed directly by LOCAL_RECOMMEND_PATH, with no separator inserted
     * here.
     */
    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[0], this, changeQuickRedirect, false, 8739,
                        new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        StringBuffer requestUrl = new StringBuffer(UrlConfig.HOME_DOMAIN);
        requestUrl.append(HomeUrls.LOCAL_RECOMMEND_PATH);
        return requestUrl.toString();
    }

    /**
     * Produces three or four pairs: rankCode, then localRec when present, then cityCode and
     * storeCode. For example, localRec "" with no store gives rankCode, cityCode "" and storeCode
     * "", while localRec "x" adds a fourth pair after rankCode.
     */
    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[0], this, changeQuickRedirect, false, 8740,
                        new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
        NameValuePair firstParam = null;
        StoreInfo storeInfo = UserService2.getInstance().getCurrentStoreInfo();

        firstParam = new BasicNameValuePair("rankCode",
                TextUtils.isEmpty(rankCode) ? "" : rankCode);
        requestParams.add(firstParam);

        // A null or empty localRec is left out entirely, whereas an empty rankCode is still sent
        // as "".
        if (!TextUtils.isEmpty(localRec)) {
            // firstParam is only a holder here. The rankCode pair is already in the list, so
            // reassigning it does not replace that pair.
            firstParam = new BasicNameValuePair("localRec", localRec);
            requestParams.add(firstParam);
        }
        // A null city or store code from the store becomes "". A missing store sends both codes as
        // "".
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
     * Calls super first, then parses the reply with Gson. A non-null model gives a success result
     * holding it. A null model gives failure and a StatisticsHelper report. An exception during
     * parsing gives failure without a report.
     */
    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[]{response},
                        this,
                        changeQuickRedirect,
                        false,
                        8741,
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
     * Unless replaced, this passes the error to the base class and returns a failure result
     * carrying an empty string.
     */
    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[]{error},
                        this,
                        changeQuickRedirect,
                        false,
                        8742,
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
