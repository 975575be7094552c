/*
 * Builds Volley requests whose responses are JSON arrays. Subclasses supply the URL, HTTP method
 * and name-value pairs. getRequest turns the pairs into a form-encoded body through getPostBody
 * and adds the task's headers, page name, content type and encryption flags. A redirect location
 * is fetched by queuing a fresh GET on the shared SuningCaller against this same task, reusing its
 * listeners.
 */
package com.mivaro.mobile.ebuy.snsdk.net.task;

import android.text.TextUtils;

import com.android.volley.Request;
import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.request.SuningJsonArrayRequest;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONArray;

public abstract class SuningJsonArrayTask extends SuningNetTask<JSONArray> {

    /**
     * Volley's method codes are exposed so that getMethod can return them; getRequest only checks
     * for METHOD_GET, and only when logging.
     */
    protected static final int METHOD_POST = Request.Method.POST;
    protected static final int METHOD_GET = Request.Method.GET;

    private static final String TAG = "SuningJsonArrayTask";

    public abstract String getUrl();

    public abstract List<NameValuePair> getRequestBody();

    public abstract int getMethod();


    @Override
    protected boolean onRedirect(String url) {
        if (SuningLog.logEnabled) {
            SuningLog.d(TAG, "Location: " + url);
        }
        // The follow-up is a plain GET with an empty body and both encryption flags false, and it
        // carries none of the headers or content type that getRequest adds.
        SuningJsonArrayRequest request = new SuningJsonArrayRequest(METHOD_GET, url, "", false, false, getResponseListener(), getErrorListener());
        SuningCaller caller = SuningCaller.getInstance();
        caller.addToRequestQueue(request, this, false);
        return true;
    }

    @Override
    public Request<JSONArray> getRequest() {
        int method = getMethod();
        String url = getUrl();
        SuningJsonArrayRequest request = null;
        // A null or empty URL builds nothing, so getRequest returns null in that case.
        if (TextUtils.isEmpty(url)) {
            if (SuningLog.logEnabled) {
                SuningLog.e("getRequest", "url is empty.");
            }
        } else {
            String bodyJsonText = getPostBody();
            request = new SuningJsonArrayRequest(method, url, bodyJsonText, encryptRequestBody(), encryptResponseBody(), getResponseListener(), getErrorListener());
            request.addHeaders(getHeaders());
            // The page name is sent under a header key that the shared SuningCaller chooses.
            request.addHeader(SuningCaller.getInstance().getPageHeaderKey(),
                    getPageName());
            request.setBodyContentType(getBodyContentType());
            StringBuffer buffer = new StringBuffer(method == METHOD_GET ? "get" : "post")
                    .append(" : ").append(url).append("\n").append("request body : ").append(bodyJsonText);
            if (SuningLog.logEnabled) {
                SuningLog.i(TAG, buffer.toString());
            }
        }
        return request;
    }

    @Override
    protected void onRetry(int retryCount, Request<JSONArray> request) {
        // The base class handles the retry first; this override only adds a log of the count and
        // the request.
        super.onRetry(retryCount, request);
        if (SuningLog.logEnabled) {
            SuningLog.w(TAG, "Retry --- " + retryCount + " , " + request.toString());
        }
    }


    public String getPostBody() {
        return buildRequestBody(getRequestBody());
    }

    /**
     * Joins the pairs as name=value, with '&' between pairs and none at the end; only values are
     * URL-encoded in UTF-8, and names go as given. Example: [(q, "a b"), (n, "")] gives
     * "q=a+b&n=". A null or empty list gives "".
     */
    private static String buildRequestBody(List<NameValuePair> params) {
        if (params == null || params.isEmpty()) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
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
                    newValue = nameValuePair.getValue();
                }
            }
            buffer.append(nameValuePair.getName()).append('=').append(newValue);
            if (i < (size - 1)) {
                buffer.append('&');
            }
        }
        return buffer.toString();
    }
}
