/*
 * Fetches the simplepwdReg value from the paymentSimplepwd service and reports it through two
 * separate callback objects. sendGetSimplepwdReg builds a URL whose only query parameter is the
 * service name and queues the request. The listener passes the bean to handleResult, which reads
 * it with SimplepwdRegParser and picks the callback.
 */
package com.mivaro.mobile.epa.primaryrealname.request;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.primaryrealname.config.UrlConfig;
import com.mivaro.mobile.epa.primaryrealname.net.NetworkRequest;
import com.mivaro.mobile.epa.primaryrealname.net.SimplepwdRegParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

/**
 * 查询常用信息请求类
 */
public class SimplepwdRegRequest {

    Activity activity;

    public SimplepwdRegRequest(Activity activity) {
        this.activity = activity;
    }

    /**
     * 处理请求返回结果
     */
    private void handleResult(NetworkBean response, SimplepwdSuccessCallback successCallback, SimplepwdRegCallback failCallback){
        // Success and failure go to different objects, so either may be null on its own. "0000"
        // hands simplepwdReg to successCallback. Any other code calls onFailure with the code and
        // message, and a missing bean or result calls onFailure with an empty code and "no_data".
        if (response != null && response.result != null){
            SimplepwdRegParser simplepwdRegParser = new SimplepwdRegParser(response.result);
            if ("0000".equals(simplepwdRegParser.responseCode)){
                if (successCallback != null)
                    successCallback.onSuccess(simplepwdRegParser.simplepwdReg);
            } else {
                if (failCallback != null){
                    failCallback.onFailure(simplepwdRegParser.responseCode, simplepwdRegParser.responseMsg);
                }
            }
        } else if (failCallback != null){
            failCallback.onFailure("", "no_data");
        }
    }

    /**
     * No data parameter is encrypted here: the URL is the base URL, then the path, then
     * service=getSimplepwdReg.
     */
    public void sendGetSimplepwdReg(final SimplepwdSuccessCallback successCallback, final SimplepwdRegCallback failCallback){
        List<NameValuePair> urlParams = new ArrayList<>();
        urlParams.add(new BasicNameValuePair("service", "getSimplepwdReg"));

        StringBuffer sbUrl = new StringBuffer(UrlConfig.getInstance().getFtisUrl());
        sbUrl.append("paymentSimplepwd/getSimplepwdReg.do?");
        sbUrl.append(URLEncodedUtils.format(urlParams, "UTF-8"));

        LogUtils.d("sendGetSimplepwdRegRequest", "url:"+sbUrl.toString());

        NetworkRequest request = new NetworkRequest(activity, sbUrl.toString(), new Response.Listener<NetworkBean>() {
            @Override
            public void onResponse(NetworkBean response) {
                handleResult(response, successCallback, failCallback);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport errors go to onError with the message from VolleyErrorHelper, kept
                // apart from onFailure, which covers replies the server did send.
                if (failCallback != null)
                    failCallback.onError(VolleyErrorHelper.getMessage(error));
            }
        });

        VolleyRequestController.getInstance().addToRequestQueue(request,
                "getSimplepwdReg", false);
    }


    public interface SimplepwdRegCallback{

        void onFailure(String code, String message);

        void onError(String hint);
    }

    public interface SimplepwdSuccessCallback{

        void onSuccess(String simplepwdReg);
    }
}
