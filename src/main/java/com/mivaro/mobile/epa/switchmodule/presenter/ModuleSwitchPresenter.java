/*
 * Sends a batch switch query to the switch/getFunctionsNew.do endpoint under
 * SwitchRegistry.getFtisUrl() and routes the answer to a listener. Each query method packs
 * channelId, sourceType and the function list into JSON, encrypts it with SwitchCrypto, and sends
 * it as the single data query parameter. It puts eppVersion and the terminal type in headers and
 * enqueues the request with Volley under the tag queryModuleSwitchRequest. The two query methods
 * build identical requests and differ only in the handler: handleResponse yields grouped
 * ModuleSwitchBean lists through SwitchGroupResponse, and handleLegacyResponse yields a raw
 * JSONArray through SwitchResponse. Instances hold no state of their own.
 */
package com.mivaro.mobile.epa.switchmodule.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.switchmodule.model.ModuleSwitchBean;
import com.mivaro.mobile.epa.switchmodule.model.SwitchGroupResponse;
import com.mivaro.mobile.epa.switchmodule.model.SwitchResponse;
import com.mivaro.mobile.epa.switchmodule.store.SwitchCrypto;
import com.mivaro.mobile.epa.switchmodule.store.SwitchRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.utils.URLEncodedUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <批量查询模块开关>
 */

public class ModuleSwitchPresenter {

    private static String TAG = "ModuleSwitchPresenter";
    /**
     * Ends in ? so the encoded parameters can be appended directly. Both query methods share it,
     * so they hit the same endpoint.
     */
    private static String queryPath = "switch/getFunctionsNew.do?";

    public interface ModuleSwitchListener {
        public void onSuccess(Map<String, List<ModuleSwitchBean>> data);

        public void onError(String k, String v);
    }

    @Deprecated
    public interface LegacyModuleSwitchListener {
        public void onSuccess(JSONArray data);

        public void onError(String k, String v);
    }

    /**
     * There are three outcomes. No bean or no result gives onError("", "no_data"). Code "0000"
     * gives onSuccess with the parsed groups. Any other code, including a missing one, gives
     * onError with the server's code and msg.
     */
    private void handleResponse(NetworkBean bean, ModuleSwitchListener listener) {
        if (bean != null && bean.result != null) {
            LogUtils.i(TAG, "onResponse:" + bean.result.toString());
            SwitchGroupResponse data = new SwitchGroupResponse(bean.result);
            if ("0000".equals(data.getCode())) {
                if (listener != null) {
                    listener.onSuccess(data.getGroups());
                }
            } else {
                if (listener != null) {
                    listener.onError(data.getCode(), data.getMsg());
                }
            }
        } else {
            if (listener != null) {
                listener.onError("", "no_data");
            }
        }
    }


    /**
     * Same three outcomes as handleResponse, but the reply is parsed with SwitchResponse and
     * delivered as its JSONArray.
     */
    @Deprecated
    private void handleLegacyResponse(NetworkBean bean, LegacyModuleSwitchListener listener) {
        if (bean != null && bean.result != null) {
            LogUtils.i(TAG, "onResponse:" + bean.result.toString());
            SwitchResponse data = new SwitchResponse(bean.result);
            if ("0000".equals(data.getCode())) {
                if (listener != null) {
                    listener.onSuccess(data.getData());
                }
            } else {
                if (listener != null) {
                    listener.onError(data.getCode(), data.getMsg());
                }
            }
        } else {
            if (listener != null) {
                listener.onError("", "no_data");
            }
        }
    }

    /**
     * 批量查询开关的状态
     *
     * @param channelId       后台渠道号
     * @param eppVersion      EPP的版本号
     * @param applicationType 调用来源
     * @param sourceType      应用类型
     * @param functionList    Function keys 开关数组
     * @param listener        结果监听
     */
    public void queryModuleSwitch(String channelId, String eppVersion, String applicationType, String sourceType,
                                  ArrayList functionList, final ModuleSwitchListener listener) {

        String ur = SwitchRegistry.getFtisUrl() + queryPath;
        // A raw list so it can hold Apache BasicNameValuePair entries for URLEncodedUtils.format.
        List aparams = new ArrayList();
        try {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("channelId", channelId);
            params.put("sourceType", sourceType);
            params.put("functionList", functionList);
            JSONObject object = new JSONObject(params);
            String data = SwitchCrypto.encrypt(object.toString());
            org.apache.http.message.BasicNameValuePair parameter = new org.apache.http.message.BasicNameValuePair(
                    "data", data);
            aparams.add(parameter);
        } catch (Exception e) {
            // If building or encrypting the body throws, the error is only logged and aparams
            // stays empty, so the request still goes out with nothing after the ?.
            LogUtils.logException(e);
        }

        // format percent-encodes the pair in UTF-8, so with one pair the URL ends in data=
        // followed by the encoded ciphertext.
        String url = ur + URLEncodedUtils.format(aparams, "utf-8");
        LogUtils.d(TAG, "url:" + url);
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
                            // Transport failures use an empty code, like the no_data case, so a
                            // listener cannot tell them apart by code alone.
                            listener.onError("", VolleyErrorHelper.getMessage(error));
                        }
                    }
                });

        // Headers carry values that are not in the encrypted body. SwitchProxy passes its app
        // channel as applicationType, so that is what terminalType holds.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("eppVersion", eppVersion);
        headers.put("terminalType", applicationType);
        request.setHeaders(headers);
        VolleyRequestController.getInstance().addToRequestQueue(
                request, "queryModuleSwitchRequest", false);
    }

    /**
     * 批量查询开关的状态
     *
     * @param channelId       后台渠道号
     * @param eppVersion      EPP的版本号
     * @param applicationType 调用来源
     * @param sourceType      应用类型
     * @param functionList    Function keys 开关数组
     * @param listener        结果监听
     */
    @Deprecated
    public void queryLegacyModuleSwitch(String channelId, String eppVersion, String applicationType, String sourceType,
                                        ArrayList functionList, final LegacyModuleSwitchListener listener) {

        // Builds the same request as queryModuleSwitch, with the same URL, body, headers and queue
        // tag; only the response handler differs.
        String ur = SwitchRegistry.getFtisUrl() + queryPath;
        List aparams = new ArrayList();
        try {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("channelId", channelId);
            params.put("sourceType", sourceType);
            params.put("functionList", functionList);
            JSONObject object = new JSONObject(params);
            String data = SwitchCrypto.encrypt(object.toString());
            org.apache.http.message.BasicNameValuePair parameter = new org.apache.http.message.BasicNameValuePair(
                    "data", data);
            aparams.add(parameter);
        } catch (Exception e) {
            LogUtils.logException(e);
        }

        String url = ur + URLEncodedUtils.format(aparams, "utf-8");
        LogUtils.d(TAG, "url:" + url);
        NetworkBeanRequest request = new NetworkBeanRequest(url,
                new Response.Listener<NetworkBean>() {

                    @Override
                    public void onResponse(NetworkBean response) {

                        handleLegacyResponse(response, listener);
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (listener != null) {
                            listener.onError("", VolleyErrorHelper.getMessage(error));
                        }
                    }
                });

        Map<String, String> headers = new HashMap<String, String>();
        headers.put("eppVersion", eppVersion);
        headers.put("terminalType", applicationType);
        request.setHeaders(headers);
        VolleyRequestController.getInstance().addToRequestQueue(
                request, "queryModuleSwitchRequest", false);
    }
}
