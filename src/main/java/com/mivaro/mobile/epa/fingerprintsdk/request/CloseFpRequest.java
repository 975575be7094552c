/*
 * Sends the encrypted request that closes fingerprint payment and routes the reply to the caller's
 * callbacks. sendCloseRequest builds a parameter map, turns it into JSON, encrypts it with a key
 * from SymKeyProvider, and queues an FpRequest on the shared Volley queue. The response listener
 * captures that key and passes it to handleCloseResponse, which gives it to CloseFpResponse
 * together with the raw result. A "0000" response code reaches CloseSuccessCallback. Other codes,
 * an empty reply and network failures go to CloseResultListener. Either callback may be null, and
 * then that outcome is dropped.
 */
package com.mivaro.mobile.epa.fingerprintsdk.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.fingerprintsdk.common.FpEnvConfig;
import com.mivaro.mobile.epa.fingerprintsdk.model.CloseFpResponse;
import com.mivaro.mobile.epa.fingerprintsdk.model.FpRequest;
import com.mivaro.mobile.epa.fingerprintsdk.util.DeviceIdUtil;
import com.mivaro.mobile.epa.symencrypt.AesCrypto;
import com.mivaro.mobile.epa.fingerprintsdk.util.FpProxyUtils;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.symencrypt.SymKeyProvider;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * <p>
 * 关闭指纹支付专用的请求
 */
public class CloseFpRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 发送关闭指纹支付请求
     *
     * @param authType    认证类型
     * @param ifaaVersion ifaa版本
     * @param outBizNo    订单号
     * @param callback    完成后回调
     * @param listener    异常监听回调
     */
    public void sendCloseRequest(final int authType, final String ifaaVersion, final String outBizNo,
                                 final CloseSuccessCallback callback, final CloseResultListener listener) {
        // When a loaded patch handles this call, nothing is sent and no callback fires.
        if (PatchProxy.proxy(new Object[]{new Integer(authType), ifaaVersion, outBizNo, callback, listener}, this, changeQuickRedirect, false, 6992, new Class[]{Integer.TYPE, String.class, String.class, CloseSuccessCallback.class, CloseResultListener.class}, Void.TYPE).isSupported) {
            return;
        }
        String url = FpEnvConfig.getInstance().fpPayUrl; // 获取环境地址
        // One key per request, captured by the listener so the reply is decoded with the same key
        // that encrypted the request.
        final String symKey = SymKeyProvider.getSymKey();
        // Stays at this initial value if anything in the try block throws. The exception is only
        // logged, and the request below is still queued with this value.
        String encryptStr = "";
        try {
            Map<String, String> params = new HashMap<String, String>();
            // The int is sent as its decimal string; for example, authType 1 becomes "1".
            params.put("authType", authType + "");
            params.put("deviceId", DeviceIdUtil.getDeviceId());
            params.put("ifaaDeviceId", FpProxyUtils.getInstance().getIfaaDeviceId());
            params.put("ifaaVersion", ifaaVersion);
            params.put("outBizNo", FpProxyUtils.getInstance().getOutBizNo());
            params.put("serviceCode", "closeFingerprintPay");
            // Built from a HashMap, so the order of keys in the JSON text is not fixed.
            JSONObject jsonObject = new JSONObject(params);
            LogUtils.i("closefp", "jsonObject：" + jsonObject);
            encryptStr = AesCrypto.encrypt(symKey, jsonObject.toString());
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        LogUtils.i("sendCloseFpPayReq", "url:" + url);
        FpRequest request = new FpRequest(
                url,
                encryptStr,
                new Response.Listener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResponse(Object response) {
                        // Volley delivers the result as Object. The cast to NetworkBean throws
                        // ClassCastException for any other type.
                        handleResponse((NetworkBean) response);
                    }

                    public void handleResponse(NetworkBean response) {
                        // Unless a patch handles the reply, it goes to handleCloseResponse along
                        // with the captured key and both callbacks.
                        if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 6994, new Class[]{NetworkBean.class}, Void.TYPE).isSupported) {
                            handleCloseResponse(response, symKey, callback, listener);
                        }
                    }
                },
                new Response.ErrorListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (!PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 6995, new Class[]{VolleyError.class}, Void.TYPE).isSupported && listener != null) {
                            // VolleyErrorHelper turns the error into a message string. Nothing is
                            // reported when no listener was given.
                            listener.networkError(VolleyErrorHelper.getMessage(error));
                        }
                    }
                }
        );
        // Queued under the tag "sendCloseFpPayReq". Sending is asynchronous, so this method
        // returns before any callback runs.
        VolleyRequestController.getInstance().addToRequestQueue(request, "sendCloseFpPayReq", false);
    }

    /**
     * 处理返回结果
     *
     * @param response    服务器返回值
     * @param symKey      对称密钥
     * @param callback    完成后回调
     * @param openListener 异常监听回调
     */
    private void handleCloseResponse(NetworkBean response, String symKey, CloseSuccessCallback callback, CloseResultListener openListener) {
        if (!PatchProxy.proxy(new Object[]{response, symKey, callback, openListener}, this, changeQuickRedirect, false, 6993, new Class[]{NetworkBean.class, String.class, CloseSuccessCallback.class, CloseResultListener.class}, Void.TYPE).isSupported) {
            // A missing bean or result is reported as a service error with an empty code and the
            // message "no_data".
            if (response == null || response.result == null) {
                if (openListener != null) {
                    openListener.serviceError("", "no_data");
                }
            } else {
                // CloseFpResponse gets the raw result together with the key the request was
                // encrypted with.
                CloseFpResponse closeBean = new CloseFpResponse(response.result, symKey);
                if (closeBean.getResult() != null) {
                    LogUtils.i("closefp", "closeBean.getResult():" + closeBean.getResult().toString());
                }
                // Only the exact code "0000" counts as success. A null or different code goes to
                // the error branch.
                if ("0000".equals(closeBean.getResponseCode())) {
                    if (callback != null) {
                        // Passes the value field of the parsed response to the caller.
                        callback.callback(closeBean.value);
                    }
                } else if (openListener != null) {
                    // The server's code and message are forwarded unchanged.
                    openListener.serviceError(closeBean.getResponseCode(), closeBean.getResponseMsg());
                }
            }
        }
    }

    /**
     * 服务器状态错误监听接口
     */
    public interface CloseResultListener {
        /**
         * 网络错误提示
         * @param errorInfo 描述
         */
        void networkError(String errorInfo);

        /**
         * 服务器错误提示
         * @param errorCode 异常码
         * @param errorInfo 描述
         */
        void serviceError(String errorCode, String errorInfo);
    }

    /**
     * 关闭成功之后回调接口
     */
    public interface CloseSuccessCallback {
        /**
         * 成功执行时候回调
         * @param value  完成时候服务器会返回一个值
         */
        void callback(String value);
    }
}
