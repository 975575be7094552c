/*
 * Requests notice data from a URL given by the caller and turns the JSON reply into a
 * PSCCalendarNoticeModel wrapped in a BasicNetResult. The base request reads getMethod, getUrl and
 * getRequestBody, then passes the reply to onNetResponse or a network failure to
 * onNetErrorResponse. No body is sent, so the URL from the constructor is the only input.
 */
package com.mivaro.mobile.home.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.home.model.PSCCalendarNoticeModel;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;

import java.util.List;

import org.json.JSONObject;

/**
 * 首页-预约提醒
 */
public class CalendarNoticeTask extends BaseNetRequest {
    /**
     * PatchProxy redirect slot used by the two response methods. When it supplies a replacement
     * for a method, that result is returned and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String url;

    /**
     * The URL is kept exactly as passed, so a null here makes getUrl return null.
     */
    public CalendarNoticeTask(String url) {
        this.url = url;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return null;
    }

    /**
     * Calls super first, then parses the reply's string form with Gson. A non-null model gives a
     * success result holding it. A null model gives a failure result and a StatisticsHelper
     * report. An exception during parsing gives a failure result with no report.
     */
    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[]{response},
                        this,
                        changeQuickRedirect,
                        false,
                        8725,
                        new Class[]{ JSONObject.class }, SuningNetResult.class
                );
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        super.onNetResponse(response);
        SuningNetResult result = null;
        try {
            Gson gson = new GsonBuilder().create();
            PSCCalendarNoticeModel model = gson.fromJson(response.toString(),
                    PSCCalendarNoticeModel.class);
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
     * Unless replaced, this lets the base class see the error and then returns a failure result
     * carrying an empty string.
     */
    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[]{error},
                        this,
                        changeQuickRedirect,
                        false,
                        8726,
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
