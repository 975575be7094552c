/*
 * Sends form-encoded POST requests and query-string GET requests through Apache HttpClient, and
 * reports each outcome to a DataCallback on the calling thread, since execute blocks until the
 * response arrives. Every request builds a fresh client from getHttpClient, with a proxy chosen
 * from NetUtils by the Context's current network type. Each request shuts that client's connection
 * manager down in finally, so no connection is reused between calls. Status 200 leads to onSuccess
 * with the UTF-8 body, and any other status or thrown exception leads to onFail.
 */
package com.mivaro.odin.net;

import android.content.Context;
import android.util.Log;

import com.mivaro.odin.utils.NetUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

public class CustomHttpRequest {

    private static String TAG = CustomHttpRequest.class.getSimpleName();
    public static boolean isProxy = false; // 是否走代理网络标志位

    /**
     * Used only to look up the current network type when choosing a proxy for each new client.
     */
    private Context mContext;
    private static final String CHARSET_UTF8 = "UTF-8";


    public CustomHttpRequest(Context context) {
        mContext = context;
    }

    /**
     * Exactly one of these is normally called per request, on the thread that made the request.
     */
    public interface DataCallback {
        void onSuccess(String data);

        void onFail();
    }

    /**
     * Builds a new client and connection pool on every call, so the caller owns it and must shut
     * its connection manager down. Both request methods do this in their finally blocks.
     */
    private synchronized HttpClient getHttpClient() {

        // 配置httpclient
        HttpParams params = new BasicHttpParams();

        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(params, CHARSET_UTF8);
        // With expect-continue off, the request body is sent at once instead of waiting for a 100
        // Continue reply.
        HttpProtocolParams.setUseExpectContinue(params, false);

        // All three limits are 30000 ms: waiting for a pooled connection, opening the connection,
        // and waiting for data on the socket.
        ConnManagerParams.setTimeout(params, 30000);
        HttpConnectionParams.setConnectionTimeout(params, 30000);
        HttpConnectionParams.setSoTimeout(params, 30000);

        // The proxy port is fixed at 80. A null host from NetUtils sets the proxy parameter
        // explicitly to none, so requests go direct.
        String defaultHost = NetUtils.getProxyStr(NetUtils.getNetType(mContext));
        if (defaultHost != null) {
            HttpHost proxy = new HttpHost(defaultHost, 80);
            params.setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
        } else {
            params.setParameter(ConnRoutePNames.DEFAULT_PROXY, null);
        }

        SchemeRegistry schemeRegistry = new SchemeRegistry();

        // Plain http defaults to port 80, and https to port 443 with the default SSL socket
        // factory.
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        SSLSocketFactory socketFactory = SSLSocketFactory.getSocketFactory();

        schemeRegistry.register(new Scheme("https", socketFactory, 443));

        ClientConnectionManager manager = new ThreadSafeClientConnManager(params, schemeRegistry);
        return new DefaultHttpClient(manager, params);
    }

    /**
     * Calls onSuccess only for status 200, and the body may be null if there is no entity. Any
     * other status calls onFail. If an exception is thrown, onFail is called.
     */
    public void httpPostByHttpClient(String url, DataCallback callback, NameValuePair... nameValuePair) {
        String responseBody = null;
        HttpResponse response = null;
        HttpEntity entity = null;
        HttpClient httpClient = null;
        try {

            List<NameValuePair> nvps = new ArrayList<NameValuePair>();
            // Null or empty varargs still produce a request, with an empty form body.
            if (nameValuePair != null) {
                for (int i = 0; i < nameValuePair.length; i++) {
                    nvps.add(nameValuePair[i]);
                }
            }

            // Pairs (a,1) and (b,2) become the UTF-8 form body a=1&b=2, sent as
            // application/x-www-form-urlencoded.
            UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(nvps,CHARSET_UTF8);
            HttpPost httpPost = new HttpPost(url);
            httpPost.setEntity(reqEntity);
            httpClient = getHttpClient();
            // Only the URI is logged; the form values are not.
            Log.i(TAG, "httpPost " + httpPost.getURI().toString());
            response = httpClient.execute(httpPost);
            if (response.getStatusLine().getStatusCode() == 200) {
                entity = response.getEntity();
                if (entity != null) {
                    responseBody = EntityUtils.toString(entity, CHARSET_UTF8);
                }
                // If onSuccess itself throws, the catch below also calls onFail, so both callbacks
                // run.
                callback.onSuccess(responseBody);
            } else {
                callback.onFail();
            }
        } catch (Exception e) {
            Log.w(TAG, "httpPost failed", e);
            callback.onFail();
        } finally {
            if (httpClient != null) {
                try {
                    // Releases the client's connections. Any exception here is swallowed, so it
                    // cannot replace an earlier result or exception.
                    httpClient.getConnectionManager().shutdown();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Appends the pairs to the URL as a query string and follows the same rules as the POST
     * method: onSuccess only for status 200, onFail otherwise or on any exception.
     */
    public void httpGetByHttpClient(String url, DataCallback callback, NameValuePair... nameValuePair) {
        String responseBody = null;
        HttpResponse response = null;
        HttpEntity entity = null;
        HttpClient httpClient = null;

        try {
            StringBuilder buffer = new StringBuilder();
            buffer.append(url);
            // The "?" is added only when there is at least one pair, so a call with no pairs
            // requests the URL unchanged.
            if (nameValuePair != null && nameValuePair.length > 0) {
                buffer.append("?");
            }
            // String.valueOf turns a null name or value into the text "null" before encoding.
            for (int i = 0; nameValuePair != null && i < nameValuePair.length; i++) {
                if (i > 0) {
                    buffer.append("&");
                }
                // Names and values are URL-encoded as UTF-8. For example, pairs (a,1) and
                // (b,2) give url?a=1&b=2.
                buffer.append(String.format("%s=%s",
                        URLEncoder.encode(String.valueOf(nameValuePair[i].getName()), CHARSET_UTF8),
                        URLEncoder.encode(String.valueOf(nameValuePair[i].getValue()), CHARSET_UTF8)));
            }
            HttpGet httpGet = new HttpGet(buffer.toString());

            httpClient = getHttpClient();
            response = httpClient.execute(httpGet);

            if (response.getStatusLine().getStatusCode() == 200) {
                entity = response.getEntity();
                if (entity != null) {
                    responseBody = EntityUtils.toString(entity, CHARSET_UTF8);
                }
                callback.onSuccess(responseBody);
            } else {
                callback.onFail();
            }
        } catch (Exception e) {
            Log.w(TAG, "httpGet failed", e);
            callback.onFail();
        } finally {
            if (httpClient != null) {
                try {
                    httpClient.getConnectionManager().shutdown();
                } catch (Exception e) {

                }
            }
        }
    }

}
