/*
 * Base task that builds a Volley request returning raw bytes from subclass hooks for the URL, the
 * method and the form parameters. getRequest puts together the URL, the form body, the encryption
 * flags, the headers, the page-name header and the content type into a SuningByteArrayRequest.
 * onRedirect sends a GET to the redirect location with the same headers through SuningCaller's
 * queue and the same listeners. getPostBody turns the parameter list into a URL-encoded
 * "name=value&..." string. Every method first defers to a PatchProxy hot patch if one is
 * supported.
 */
package com.mivaro.mobile.ebuy.snsdk.net.task;

import android.text.TextUtils;

import com.android.volley.Request;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.request.SuningByteArrayRequest;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * SuningNet SDK byte数组请求基类任务
 */
public abstract class SuningByteArrayTask extends SuningNetTask<byte[]> {
    /**
     * GET 方法请求
     */
    protected static final int METHOD_GET = 0;
    /**
     * POST 方法请求
     */
    protected static final int METHOD_POST = 1;

    private static final String TAG = "SuningByteArrayTask";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean onRedirect(String location) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{location}, this, changeQuickRedirect, false, 6270, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (SuningLog.logEnabled) SuningLog.d(TAG, "Location: " + location);

        // The redirect is a GET with an empty body and with request and response encryption off,
        // whatever the first request used; the response still goes to this task's listeners.
        SuningByteArrayRequest request = new SuningByteArrayRequest(METHOD_GET, location, "", false, false, getResponseListener(), getErrorListener());
        request.addHeaders(getHeaders());
        request.addHeader(SuningCaller.getInstance().getPageHeaderKey(), getPageName());

        // Returning true reports that this task has handled the redirect itself by queueing a new
        // request.
        SuningCaller.getInstance().addToRequestQueue(request, this, false);
        return true;
    }

    @Override
    public Request<byte[]> getRequest() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6271, new Class[0], Request.class);
        if (proxyResult.isSupported) {
            return (Request) proxyResult.result;
        }
        int method = getMethod();
        String url = getUrl();
        if (TextUtils.isEmpty(url)) {
            if (SuningLog.logEnabled) SuningLog.e("getRequest", "url is empty.");
            // A null request means nothing can be sent, so callers must check for it.
            return null;
        }
        String postBody = getPostBody();

        // The request and response encryption flags come from encryptRequestBody and
        // encryptResponseBody, so each subclass decides them.
        SuningByteArrayRequest request = new SuningByteArrayRequest(method, url, postBody, encryptRequestBody(), encryptResponseBody(), getResponseListener(), getErrorListener());
        request.addHeaders(getHeaders());
        request.addHeader(SuningCaller.getInstance().getPageHeaderKey(), getPageName());
        request.setBodyContentType(getBodyContentType());
        // Only METHOD_GET is logged as "get"; any other method value is logged as "post".
        StringBuffer requestMsg = new StringBuffer(method == METHOD_GET ? "get" : "post");
        requestMsg.append(" : ").append(url).append("\n");
        requestMsg.append("request body : ").append(postBody);
        if (SuningLog.logEnabled) SuningLog.i(TAG, requestMsg.toString());
        return request;
    }

    @Override
    public void onRetry(int time, Request<byte[]> task) {
        if (PatchProxy.proxy(new Object[]{new Integer(time), task}, this, changeQuickRedirect, false, 6272, new Class[]{Integer.TYPE, Request.class}, Void.TYPE).isSupported) {
            return;
        }
        // super.onRetry runs before the log line, so the base class's retry handling is never
        // skipped.
        super.onRetry(time, task);
        if (SuningLog.logEnabled) SuningLog.w(TAG, "Retry --- " + time + " , " + task.toString());
    }

    /**
     * 构建请求地址
     *
     * @return 请求地址
     */
    public abstract String getUrl();

    /**
     * 获取请求方式   POST/GET
     *
     * @return 请求方式状态码
     */
    public abstract int getMethod();

    /**
     * 获取请求参数
     *
     * @return 请求参数
     */
    public abstract List<NameValuePair> getRequestBody();

    /**
     * 构建请求参数
     *
     * @return 请求参数
     */
    public String getPostBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6273, new Class[0], String.class);
        // Subclasses supply the pairs through getRequestBody; overriding this method replaces the
        // whole encoding step.
        return proxyResult.isSupported ? (String) proxyResult.result : buildRequestBody(getRequestBody());
    }

    /**
     * 构建请求参数
     *
     * @param requestBody NameValuePair列表
     * @return 参数列表
     */
    private static String buildRequestBody(List<NameValuePair> requestBody) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{requestBody}, null, changeQuickRedirect, true, 6274, new Class[]{List.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // A null or empty list gives an empty body, not null.
        if (requestBody == null || requestBody.isEmpty())
            return "";

        StringBuffer body = new StringBuffer();
        int valueSize = requestBody.size();
        for (int i = 0; i < valueSize; i++) {
            NameValuePair pair = requestBody.get(i);
            String value = pair.getValue();
            // Empty or null values become "name=" with nothing after the "=".
            if (TextUtils.isEmpty(value)) {
                value = "";
            } else {
                try {
                    // URLEncoder encodes spaces as "+". Example: value "a b&c" becomes "a+b%26c".
                    // Names are appended as they are, without encoding.
                    value = URLEncoder.encode(value, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    // The JVM must support UTF-8, so this fallback to the raw value should not be
                    // reached in practice.
                    if (SuningLog.logEnabled) SuningLog.w("buildRequestBody", e);
                    value = pair.getValue();
                }
            }
            body.append(pair.getName()).append('=').append(value);

            // '&' goes only between pairs. Example: [(a,"1"),(b,"")] gives "a=1&b=".
            if (i < valueSize - 1)
                body.append('&');
        }
        return body.toString();
    }
}
