/*
 * Sends a bank-open status update to the account service and reports the reply through
 * BankOpenCallback. sendBankOpen puts the three status values into a JSON object, encrypts it with
 * EpaEncrypt.pbeLocalEncrypt and adds it as the data query parameter after a fixed service name.
 * buildUrl then appends the form-encoded pairs to the configured base URL and path. The queued
 * request's listener passes the parsed NetworkBean to handleResult, which branches on the
 * responseCode field, while transport failures go straight to onError.
 */
package com.mivaro.mobile.epa.primaryrealname.request;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.primaryrealname.config.UrlConfig;
import com.mivaro.mobile.epa.primaryrealname.net.NetworkRequest;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 卡开通结果查询及用户信息更新状态请求类
 */
public class BankOpenRequest {

    /**
     * Context passed to the NetworkRequest that sendBankOpen builds; it is held for the life of
     * this object.
     */
    Activity activity;

    public BankOpenRequest(Activity activity){
        this.activity = activity;
    }

    /**
     * 生成请求地址url
     */
    private String buildUrl(String localUrl, String serviceAPI, List<NameValuePair> bundle){
        // Plain concatenation with no separator added, so serviceAPI must end with '?' before the
        // encoded pairs, e.g. base + "account/bofSnBankOpen.do?" +
        // "service=bofSnBankOpen&data=...".
        StringBuffer sbUrl = new StringBuffer(localUrl);
        sbUrl.append(serviceAPI);
        sbUrl.append(URLEncodedUtils.format(bundle, "UTF-8"));
        LogUtils.d(sbUrl.toString());
        return sbUrl.toString();
    }

    /**
     * 处理请求返回结果
     */
    private void handleResult(NetworkBean response, final BankOpenCallback bankOpenCallback){
        // A missing bean and a missing result JSON both map to the hint "no_data". Otherwise only
        // "0000" counts as success, and any other code is passed to onError as-is, including an
        // absent one, which optString reads as an empty string.
        if (response != null && response.result != null){
            JSONObject result = response.result;
            String responseCode = result.optString("responseCode");
            if ("0000".equals(responseCode)) {
                if (bankOpenCallback != null) {
                    bankOpenCallback.onSuccess(result);
                }
            } else if (bankOpenCallback != null) {
                bankOpenCallback.onError(responseCode);
            }
        } else if (bankOpenCallback != null) {
            bankOpenCallback.onError("no_data");
        }
    }

    /**
     * 发送请求
     */
    public void sendBankOpen(String isBinded, String isbankSet, String quickAuthId, final BankOpenCallback bankOpenCallback){
        List<NameValuePair> urlParams = new LinkedList<>();
        urlParams.add(new BasicNameValuePair("service", "bofSnBankOpen"));

        Map<String, String> jsMap = new HashMap<>();
        // Parameter names differ from the JSON keys: isBinded is sent as bofStatus and isbankSet
        // as snBankStatus.
        jsMap.put("bofStatus", isBinded);
        jsMap.put("quickAuthId", quickAuthId);
        jsMap.put("snBankStatus", isbankSet);

        JSONObject jsonObject = new JSONObject(jsMap);
        try {
            String jsData = EpaEncrypt.pbeLocalEncrypt(jsonObject.toString());
            urlParams.add(new BasicNameValuePair("data", jsData));

            String url = buildUrl(UrlConfig.getInstance().getFtisUrl(), "account/bofSnBankOpen.do?", urlParams);

            NetworkRequest request = new NetworkRequest(activity, url, new Response.Listener<NetworkBean>() {
                @Override
                public void onResponse(NetworkBean response) {
                    handleResult(response, bankOpenCallback);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (bankOpenCallback != null) {
                        bankOpenCallback.onError(VolleyErrorHelper.getMessage(error));
                    }
                }
            });
            VolleyRequestController.getInstance().addToRequestQueue(request);

        } catch (Exception e) {
        }
    }

    /**
     * The hint passed to onError is "no_data", the server's non-success response code, or the
     * message VolleyErrorHelper builds from the network error.
     */
    public interface BankOpenCallback {

        void onSuccess(JSONObject response);

        void onError(String hint);
    }
}
