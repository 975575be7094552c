/*
 * Queries one switch key through the switch/getFunctions.do endpoint under
 * SwitchRegistry.getFtisUrl() and reports a map of SwitchDate objects or an error. querySwitch
 * builds a GET URL from a fixed service=getFunctions pair and a data pair. The data pair holds
 * JSON of appId, functionKey, sourceType and, when given, functionVersion. It adds eppVersion and
 * terminalType headers and queues the request with Volley under the tag querySwitchRequest. Unlike
 * in ModuleSwitchPresenter, the JSON is URL-encoded but not encrypted. handleResponse parses the
 * reply with SwitchDateResponse and treats code "0000" as success.
 */
package com.mivaro.mobile.epa.switchmodule.presenter;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.switchmodule.connector.SwitchDate;
import com.mivaro.mobile.epa.switchmodule.model.SwitchDateResponse;
import com.mivaro.mobile.epa.switchmodule.store.SwitchRegistry;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * <通过后台接口 查询开关的状态>
 */

public class SwitchPresenter {

    private static String functionsPath = "switch/getFunctions.do?";

    public interface SwitchQueryListener {
        public void setSuccess(Map<String, SwitchDate> data);

        public void serviceError(String errorCode, String errorMsg);
    }

    /**
     * Reads code and msg as fields rather than through getters. A null bean or result becomes
     * serviceError("", "no_data"), and any code other than "0000" passes on the server's code and
     * msg.
     */
    private void handleResponse(NetworkBean bean, SwitchQueryListener listener) {
        if (bean != null && bean.result != null) {
            LogUtils.i("SwitchPresenter", "onDataResponse:" + bean.result.toString());
            SwitchDateResponse data = new SwitchDateResponse(bean.result);
            if ("0000".equals(data.code)) {
                Map<String, SwitchDate> value = data.getSwitchDates();
                if (listener != null) {
                    listener.setSuccess(value);
                }
            } else {
                if (listener != null) {
                    listener.serviceError(data.code, data.msg);
                }
            }
        } else {
            if (listener != null) {
                listener.serviceError("", "no_data");
            }
        }
    }

    public void querySwitch(String merchantNum, String eppVersion, String applicationType, String sourceType, String functionKey, String version, final SwitchQueryListener listener) {

        String ur = SwitchRegistry.getFtisUrl() + functionsPath;
        List aparams = new ArrayList();
        // Added first, so the query string always begins with service=getFunctions, even when
        // building data fails.
        aparams.add(new BasicNameValuePair("service", "getFunctions"));
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("appId", merchantNum);
            params.put("functionKey", functionKey);
            params.put("sourceType", sourceType);

            // An empty or null version leaves functionVersion out entirely instead of sending an
            // empty value.
            if (!TextUtils.isEmpty(version)) {
                params.put("functionVersion", version);
            }

            JSONObject object = new JSONObject(params);
            LogUtils.d("jsonObject：" + object);
            // The JSON is percent-encoded here and again by URLEncodedUtils.format below, so a {
            // in the JSON appears as %257B in the URL.
            String data = URLEncoder.encode(object.toString(), "utf-8");
            BasicNameValuePair parameter = new BasicNameValuePair("data", data);
            aparams.add(parameter);
        } catch (Exception e) {
            LogUtils.logException(e);
        }

        String url = ur + URLEncodedUtils.format(aparams, "utf-8");
        LogUtils.i("querySwitchRequest", "url:" + url);
        NetworkBeanRequest request = new NetworkBeanRequest(url,
                new Response.Listener<NetworkBean>() {

                    @Override
                    public void onResponse(NetworkBean response) {
                        handleResponse(response, listener);
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (listener != null) {
                            // Transport errors use an empty code, matching the no_data case.
                            listener.serviceError("", VolleyErrorHelper.getMessage(error));
                        }
                    }
                });

        Map<String, String> headers = new HashMap<String, String>();
        headers.put("eppVersion", eppVersion);
        headers.put("terminalType", applicationType);
        request.setHeaders(headers);
        VolleyRequestController.getInstance().addToRequestQueue(
                request, "querySwitchRequest", false);
    }
}
