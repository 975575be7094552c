/*
 * Queries the queryJotPay status and turns the reply into one of two callbacks. sendQueryJotPay
 * encrypts an empty JSON object as the data parameter, builds the URL from Environment_Config's
 * fitsHttpsUrl rather than UrlConfig, and queues the request without cache. The listener then
 * chooses between onStatus and onSuccess.
 */
package com.mivaro.mobile.epa.primaryrealname.request;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.primaryrealname.net.NetworkRequest;
import com.mivaro.mobile.epa.primaryrealname.net.ResponseParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 查询 queryJotPay 状态
 */
public class JotPayQueryRequest {

    private Activity activity;

    public JotPayQueryRequest(Activity activity) {
        this.activity = activity;
    }


    public void sendQueryJotPay(final JotPayCallback jotPayCallback) {

        List<NameValuePair> urlParams = new ArrayList<>();
        urlParams.add(new BasicNameValuePair("service", "queryJotPay"));
        JSONObject jsonObject = new JSONObject();
        // The payload carries no fields: it is the encryption of the text "{}".
        urlParams.add(new BasicNameValuePair("data", EpaEncrypt.pbeLocalEncrypt(jsonObject.toString())));

        StringBuffer sbUrl = new StringBuffer(Environment_Config.getInstance().fitsHttpsUrl);
        // append returns the same buffer, so the reassignment leaves sbUrl pointing at it
        // unchanged. The path must end in '?' because the encoded pairs follow directly.
        sbUrl = sbUrl.append("paytype/").append("queryJotPay.do?");
        sbUrl.append(URLEncodedUtils.format(urlParams, "UTF-8"));

        NetworkRequest request = new NetworkRequest(activity, sbUrl.toString(),
                new Response.Listener<NetworkBean>() {
                    @Override
                    public void onResponse(NetworkBean response) {
                        ResponseParser result = new ResponseParser(response.result);
                        try {
                            // onStatus fires only for code "0000" with a status field, and it
                            // receives that field's string. A "0000" reply without status, any
                            // other code and a network error all call onSuccess, so a caller gets
                            // a status value only through onStatus.
                            if ("0000".equals(result.responseCode)) {
                                if(response.result.has("status")){
                                    jotPayCallback.onStatus(response.result.getString("status"));
                                } else {
                                    jotPayCallback.onSuccess();
                                }
                            } else {
                                jotPayCallback.onSuccess();
                            }
                        } catch (Exception e) {
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                jotPayCallback.onSuccess();
            }
        });
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
    }

    public interface JotPayCallback {

        void onSuccess();

        void onStatus(String status);
    }
}
