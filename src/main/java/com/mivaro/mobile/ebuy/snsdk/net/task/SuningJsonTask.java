/*
 * Builds Volley requests whose responses are JSON objects, in the same way as the array task. The
 * subclass's URL, method and name-value pairs become a form-encoded body, and getRequest adds
 * headers, the page name, the content type and encryption flags. Redirects are followed by queuing
 * a GET on the shared SuningCaller for this same task. onRetry calls the base class and then adds
 * a warning log.
 */
package com.mivaro.mobile.ebuy.snsdk.net.task;

import android.text.TextUtils;

import com.android.volley.Request;
import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.request.SuningJsonRequest;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import org.json.JSONObject;

public abstract class SuningJsonTask extends SuningNetTask<JSONObject> {

    protected static final int METHOD_POST = Request.Method.POST;
    protected static final int METHOD_GET = Request.Method.GET;

    private static final String TAG = "SuningJsonTask";

    public abstract String getUrl();

    public abstract List<NameValuePair> getRequestBody();

    public abstract int getMethod();


    /**
     * Subclasses parse the answer in one of the two forms: the JSON form here, or the plain form
     * of SuningNetTask. Each form hands on to the other, so either override receives the answer.
     */
    @Override
    public SuningNetResult onNetResponse(Object response) {
        // The cast means that a non-null response of any type other than JSONObject throws
        // ClassCastException here.
        return onNetResponse((JSONObject) response);
    }

    public SuningNetResult onNetResponse(JSONObject response) {
        return onNetResponse((Object) response);
    }

    @Override
    protected boolean onRedirect(String url) {
        if (SuningLog.logEnabled) {
            SuningLog.d(TAG, "Location: " + url);
        }
        // Unlike the array task, this redirect GET carries the task's headers and page header, but
        // it still has an empty body, no content type set and both encryption flags false.
        SuningJsonRequest request = new SuningJsonRequest(METHOD_GET, url, "", false, false, getResponseListener(), getErrorListener());
        request.addHeaders(getHeaders());
        request.addHeader(SuningCaller.getInstance().getPageHeaderKey(),
                getPageName());
        SuningCaller caller = SuningCaller.getInstance();
        caller.addToRequestQueue(request, this, false);
        return true;
    }

    @Override
    protected void onRetry(int retryCount, Request<JSONObject> request) {
        super.onRetry(retryCount, request);
        if (SuningLog.logEnabled) {
            SuningLog.w(TAG, "Retry --- " + retryCount + " , " + request.toString());
        }
    }

    @Override
    public Request<JSONObject> getRequest() {
        int method = getMethod();
        String url = getUrl();
        SuningJsonRequest request = null;
        // For a null or empty URL nothing is built and null is returned, with an error logged only
        // when logging is on.
        if (TextUtils.isEmpty(url)) {
            if (SuningLog.logEnabled) {
                SuningLog.e("getRequest", "url is empty.");
            }
        } else {
            // Despite its name, this holds the form-encoded pair string from getPostBody, for
            // example "id=7&name=a%26b".
            String bodyJsonText = getPostBody();
            request = new SuningJsonRequest(method, url, bodyJsonText, encryptRequestBody(), encryptResponseBody(), getResponseListener(), getErrorListener());
            request.addHeaders(getHeaders());
            request.addHeader(SuningCaller.getInstance().getPageHeaderKey(),
                    getPageName());
            request.setBodyContentType(getBodyContentType());
            // Only METHOD_GET is logged as "get"; every other method code is logged as "post".
            StringBuilder stringBuilder = new StringBuilder(method == METHOD_GET ? "get" : "post")
                    .append(" : ").append(url).append("\n").append("request body : ").append(bodyJsonText);
            if (SuningLog.logEnabled) {
                SuningLog.i(TAG, stringBuilder.toString());
            }
        }
        return request;
    }

    /**
     * getRequest sends whatever this returns, so overriding it replaces the whole body and
     * getRequestBody is no longer consulted.
     */
    public String getPostBody() {
        return buildRequestBody(getRequestBody());
    }

    /**
     * Uses the same rules as the array task: values are URL-encoded in UTF-8, names are appended
     * raw, and '&' appears only between pairs. A null value and an empty one both become empty, so
     * [(a, null), (b, "x")] gives "a=&b=x".
     */
    private static String buildRequestBody(List<NameValuePair> params) {
        if (params == null || params.isEmpty()) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        final int size = params.size();
        for (int i = 0; i < size; i++) {
            NameValuePair nameValuePair = params.get(i);
            final String originalValue = nameValuePair.getValue();
            String newValue;
            if (TextUtils.isEmpty(originalValue)) {
                newValue = "";
            } else {
                try {
                    newValue = URLEncoder.encode(originalValue, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    if (SuningLog.logEnabled) {
                        SuningLog.w("buildRequestBody", e);
                    }
                    // The request still goes out with the unencoded value instead of dropping the
                    // pair.
                    newValue = nameValuePair.getValue();
                }
            }
            stringBuilder.append(nameValuePair.getName()).append('=').append(newValue);
            if (i < (size - 1)) {
                stringBuilder.append('&');
            }
        }
        return stringBuilder.toString();
    }
}
