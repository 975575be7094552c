/*
 * A process-wide singleton wrapping one Volley request queue, used for two blocking calls:
 * fetching a JSON config and posting a statistics batch. sendData has buildParams turn SysData and
 * BizData into form parameters: logType, the JSON payload under saData and, when the DataEncryptor
 * is enabled, its key and version under x and y with the payload scrambled. sendData then waits up
 * to ten seconds on a RequestFuture. HTTP status codes are recovered from the VolleyError that the
 * future's exception wraps. Both calls block on RequestFuture.get, so they are meant to run off
 * the main thread.
 */
package com.mivaro.sastatistics.http;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.Volley;
import com.mivaro.sastatistics.crypto.DataEncryptor;
import com.mivaro.sastatistics.entity.BizData;
import com.mivaro.sastatistics.entity.SysData;
import com.mivaro.sastatistics.tools.GsonUtils;
import com.mivaro.sastatistics.tools.Logger;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StatisticsHttpClient {
    /**
     * Created lazily under the class lock in getInstance; the queue keeps the context passed on
     * the first call, and later contexts are ignored.
     */
    private static StatisticsHttpClient instance;
    private RequestQueue requestQueue;
    private static final String TAG = "VolleyService";
    private static final int TIMEOUT_IN_SEC = 10;

    private StatisticsHttpClient(Context context) {
        requestQueue = Volley.newRequestQueue(context);
    }

    /**
     * RequestFuture.get wraps a Volley failure as the cause of its exception; a timeout or a
     * failure with no HTTP response has no such status, so -1 is returned.
     */
    private static int getErrorCode(Throwable error) {
        Throwable cause = error.getCause();

        if ((cause instanceof VolleyError)) {
            VolleyError volleyError = (VolleyError) cause;
            if (volleyError.networkResponse != null) {
                return volleyError.networkResponse.statusCode;
            }
        }

        return -1;
    }

    public static synchronized StatisticsHttpClient getInstance(Context context) {
        if (instance == null) {
            instance = new StatisticsHttpClient(context);
        }
        return instance;
    }

    /**
     * build upload data params.
     */
    private static Map<String, String> buildParams(SysData sysData, BizData bizData, DataEncryptor dataEncryptor) {
        // A null result makes sendData report true, the case its log message describes as clearing
        // the data.
        if ((sysData == null) || (bizData == null)) {
            Logger.error(TAG, "phone sdk param has null ");
            return null;
        }
        int type = bizData.getType();
        List bizInfos = bizData.getBizInfos();
        Logger.info(TAG, "phone sdk biz t=" + type + ",size=" + bizInfos.size());
        // Empty biz JSON is also treated as nothing to send.
        String bizJson = HttpUtils.toBizJson(type, bizInfos);
        if (TextUtils.isEmpty(bizJson)) {
            Logger.warn(TAG, "after transform to Json, biz value is empty ");
            return null;
        }
        String sysJson = GsonUtils.toJson(sysData);
        if (TextUtils.isEmpty(sysJson)) {
            Logger.error(TAG, "after transform to Json, sys value is empty ");
            return null;
        }
        Logger.info(TAG, "phone sdk sys data >" + sysJson);
        Logger.info(TAG, "phone sdk biz data >" + bizJson);

        Map<String, String> params;
        try {
            params = new HashMap<String, String>();
            params.put("logType", String.valueOf(type));
            JSONObject payload = new JSONObject();
            // Both JSON strings are parsed back into objects, so the payload nests them rather
            // than holding quoted strings; bizJson must be a JSON array or the catch below returns
            // null.
            payload.put("sysdata", new JSONObject(sysJson));
            payload.put("bizdata", new JSONArray(bizJson));

            if (dataEncryptor.isEncrypt()) {
                String saKey = dataEncryptor.getTransmitKey();
                String version = dataEncryptor.getKeyVersion();
                Logger.info(TAG, "encrypt version:" + version);
                // x and y carry the encryptor's transmit key and version, and saData carries the
                // scrambled form of the payload's JSON text.
                params.put("x", saKey);
                params.put("y", version);
                String saData = dataEncryptor.encrypt(payload.toString());
                params.put("saData", saData);
            } else {
                Logger.info(TAG, "phone sdk needn't to encrypt ");
                params.put("saData", payload.toString());
            }
        } catch (Exception exp) {
            Logger.error(TAG, "build upload params exception :" + exp.toString(), exp);
            params = null;
        }
        return params;
    }

    public final JSONObject requestConfig(String url) {
        JSONObject result;

        try {
            Logger.info(TAG, "config url : " + url);
            RequestFuture<JSONObject> future = RequestFuture.newFuture();
            // install a default TLS socket factory for HTTPS connections
            SSLContext sslContext = null;
            try {
                sslContext = SSLContext.getInstance("TLS");
                // Null arguments give the platform's default key and trust managers; setting the
                // default factory below affects every HttpsURLConnection in the process.
                sslContext.init(null, null, null);
            } catch (NoSuchAlgorithmException e) {
                Logger.error("SSLHttpsUtils", e.getMessage(), e);
            } catch (KeyManagementException e) {
                Logger.error("SSLHttpsUtils", e.getMessage(), e);
            }
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
            // A null request body makes this a GET; the future serves as both the success and the
            // error listener.
            JsonObjectRequest prepareConfigRequest = new JsonObjectRequest(url, null, future, future);
            requestQueue.add(prepareConfigRequest);
            // Waits at most ten seconds; a timeout ends in the catch below and the method returns
            // null.
            result = future.get(TIMEOUT_IN_SEC, TimeUnit.SECONDS);
            Logger.info(TAG, "response config result : " + result);
            return result;
        } catch (Throwable e) {
            int code = getErrorCode(e);
            if (code != -1) {
                Logger.warn(TAG, "response config error code : " + code);
                result = null;
            } else {
                Logger.error(TAG, "has't response config code;" + e.toString(), e);
                result = null;
            }
        }
        return result;
    }

    public final boolean sendData(String url, SysData sysData, BizData bizData, DataEncryptor dataEncryptor) {
        boolean success = true;


        try {
            Logger.info(TAG, "phone sdk url : " + url);
            Map<String, String> sdkUploadParams = buildParams(sysData, bizData, dataEncryptor);
            // Parameters that could not be built are reported as success, so the caller treats the
            // batch as handled even though nothing was sent.
            if (sdkUploadParams == null) {
                Logger.error(TAG, "phone sdk param exception ,so clear data");
                success = true;
            } else {
                RequestFuture<String> responseFuture = RequestFuture.newFuture();
                SdkUploadRequest uploadRequest = new SdkUploadRequest(this, url, responseFuture, responseFuture, sdkUploadParams);
                requestQueue.add(uploadRequest);

                // The response body is only logged; any response received within the timeout
                // counts as success.
                Object resultObj = responseFuture.get(TIMEOUT_IN_SEC, TimeUnit.SECONDS);

                String result = (String) resultObj;
                Logger.info(TAG, "response sdk result : " + result);
                success = true;
            }

        } catch (Throwable e) {
            int code = getErrorCode(e);

            if (-1 == code) {
                Logger.error(TAG, "has't response sdk code;" + e.toString(), e);
                success = false;
            } else if (400 == code) {
                Logger.warn(TAG, "response sdk error code=400,so clear data");
                success = true;
            } else {

                Logger.warn(TAG, "response sdk error code:" + code);
                success = false;
            }

        }

        return success;
    }

}
