/*
 * Fetches a count from the feedback/getToEvaluateCount.tk endpoint under UrlConfig.BASE_URL,
 * sending the NameValuePair list the caller set beforehand. A successful response is parsed into
 * GetFeedBackNumReq, and its data field is turned into an int and posted on the event bus as a
 * FeedbackEvent. The method then returns a success result wrapping the parsed object. Parse
 * failures and network errors return a failed BasicNetResult and post no event.
 */
package com.mivaro.mobile.lsy.base.webview.feedback;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.bean.GetFeedBackNumReq;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.event.FeedbackEvent;
import com.mivaro.mobile.lsy.base.request.BaseNetRequest;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.JsonUtils;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;

import java.util.List;

import org.json.JSONObject;

public class FeedbackNumRequest extends BaseNetRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11430, new Class[0], String.class)){
            return (String)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11430, new Class[0], String.class);
        }else{
            // No separator is inserted between the two parts, so BASE_URL is expected to end with
            // one.
            return new StringBuffer(UrlConfig.BASE_URL).append("feedback/getToEvaluateCount.tk").toString();

        }

    }

    /**
     * Until this is called, getRequestBody returns null.
     */
    public void setRequestBody(List<NameValuePair> requestBody) {
        this.requestBody = requestBody;
    }

    private List<NameValuePair> requestBody;

    @Override
    public List<NameValuePair> getRequestBody() {
        return requestBody;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject json) {
        if(PatchProxy.isSupport(new Object[]{json}, this, changeQuickRedirect, false, 11431, new Class[]{JSONObject.class}, SuningNetResult.class)){
            return (SuningNetResult)PatchProxy.accessDispatch(new Object[]{json}, this, changeQuickRedirect, false, 11431, new Class[]{JSONObject.class}, SuningNetResult.class);
        }else{
            super.onNetResponse(json);
            try {
                GetFeedBackNumReq req = JsonUtils.fromJson(json, GetFeedBackNumReq.class);
                // A null parse gives a failed result and no event.
                if(req != null){
                    BasicNetResult netResult = new BasicNetResult(true, req);
                    // The event is posted before returning, so subscribers get the count even if
                    // the caller ignores the result. Any exception from parsing, conversion or
                    // posting falls to the catch and yields a failed result.
                    EventBusProvider.postEvent(new FeedbackEvent(CollectionUtils.parseInt(req.getData())));
                    return netResult;
                }else {
                    return new BasicNetResult(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return new BasicNetResult(false);
            }

        }

    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        if(PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, 11432, new Class[]{SuningNetError.class}, SuningNetResult.class)){
            return (SuningNetResult)PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, 11432, new Class[]{SuningNetError.class}, SuningNetResult.class);
        }else{
            // A network error posts no FeedbackEvent, so subscribers hear nothing about a failed
            // request.
            super.onNetErrorResponse(error);
            return new BasicNetResult(false);

        }

    }

}
