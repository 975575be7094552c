/*
 * Sends the three encrypted requests that turn on fingerprint payment and routes each reply to its
 * own callback. sendRiskRequest, sendOpenInitRequest and sendOpenVerifyRequest each build a map
 * with their own serviceCode, encrypt its JSON with a fresh key from SymKeyProvider, and queue an
 * FpRequest. The listeners capture that key, so each handler can pass it to its response model.
 * Every reply or network error first dismisses the shared ProgressViewDialog. Then a "0000" code
 * goes to the stage's callback and anything else to OpenErrorListener. Nothing here enforces the
 * order of the stages; callers chain them through the callbacks.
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
import com.mivaro.mobile.epa.fingerprintsdk.model.FpRequest;
import com.mivaro.mobile.epa.fingerprintsdk.model.OpenInitResponse;
import com.mivaro.mobile.epa.fingerprintsdk.model.OpenRiskResponse;
import com.mivaro.mobile.epa.fingerprintsdk.model.OpenVerifyResponse;
import com.mivaro.mobile.epa.fingerprintsdk.util.DeviceIdUtil;
import com.mivaro.mobile.epa.symencrypt.AesCrypto;
import com.mivaro.mobile.epa.fingerprintsdk.util.FpProxyUtils;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.symencrypt.SymKeyProvider;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * <p>
 * 打开指纹支付专用的请求
 */
public class OpenFpRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 风险校验
     *
     * @param ifaaVersion 版本信息
     * @param callback    风险校验完成之后回调
     * @param listener    异常之后监听回调
     */
    public void sendRiskRequest(final String ifaaVersion, final RiskCallback callback, final OpenErrorListener listener) {
        // When a loaded patch handles this call, nothing is sent, the progress dialog is not
        // touched and no callback fires.
        if (PatchProxy.proxy(new Object[]{ifaaVersion, callback, listener}, this, changeQuickRedirect, false, 6996, new Class[]{String.class, RiskCallback.class, OpenErrorListener.class}, Void.TYPE).isSupported) {
            return;
        }
        String url = FpEnvConfig.getInstance().fpPayUrl;
        // One key per request, captured by both listeners so the reply is handed to
        // OpenRiskResponse with the same key.
        final String symKey = SymKeyProvider.getSymKey();
        // Stays at this initial value if building or encrypting throws. The exception is only
        // logged and the request is still queued.
        String encryptStr = "";
        try {

            Map<String, String> params = new HashMap<String, String>();
            // Unlike the init and verify stages, this request carries no authType.
            params.put("serviceCode", "openFingerprintPayNeedSpwd");
            params.put("deviceId", DeviceIdUtil.getDeviceId());
            params.put("ifaaDeviceId", FpProxyUtils.getInstance().getIfaaDeviceId());
            params.put("ifaaVersion", ifaaVersion);
            params.put("outBizNo", FpProxyUtils.getInstance().getOutBizNo());
            // Built from a HashMap, so the key order in the JSON text is not fixed.
            JSONObject jsonObject = new JSONObject(params);
            LogUtils.i("openfp", "sendRiskReq jsonObject：" + jsonObject);
            encryptStr = AesCrypto.encrypt(symKey, jsonObject.toString());
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        FpRequest request = new FpRequest(
                url,
                encryptStr,
                new Response.Listener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResponse(Object response) {
                        // Volley delivers the result as Object. The cast to NetworkBean throws for
                        // any other type.
                        handleResponse((NetworkBean) response);
                    }

                    public void handleResponse(NetworkBean response) {
                        if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 7002, new Class[]{NetworkBean.class}, Void.TYPE).isSupported) {
                            // The dialog is dismissed before the handler runs, so it is closed on
                            // every outcome and before any callback runs.
                            ProgressViewDialog.getInstance().dismissProgressDialog();
                            handleRiskResponse(response, symKey, callback, listener);
                        }
                    }
                },
                new Response.ErrorListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (!PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 7003, new Class[]{VolleyError.class}, Void.TYPE).isSupported) {
                            // Network failures also close the dialog. The message comes from
                            // VolleyErrorHelper and is dropped when no listener was given.
                            ProgressViewDialog.getInstance().dismissProgressDialog();
                            if (listener != null) {
                                listener.onNetworkError(VolleyErrorHelper.getMessage(error));
                            }
                        }
                    }
                }
        );
        // Asynchronous: the method returns at once, and the callbacks run when Volley delivers the
        // reply.
        VolleyRequestController.getInstance().addToRequestQueue(request, "sendRiskReq", false);
    }

    /**
     * 处理返回结果
     *
     * @param response    服务器返回值
     * @param symKey      对称密钥
     * @param callback    完成后回调
     * @param openListener 异常监听回调
     */
    private void handleRiskResponse(NetworkBean response, String symKey, RiskCallback callback, OpenErrorListener openListener) {
        if (!PatchProxy.proxy(new Object[]{response, symKey, callback, openListener}, this, changeQuickRedirect, false, 6997, new Class[]{NetworkBean.class, String.class, RiskCallback.class, OpenErrorListener.class}, Void.TYPE).isSupported) {
            // A missing bean or result is reported as a service error with an empty code and the
            // message "no_data".
            if (response == null || response.result == null) {
                if (openListener != null) {
                    openListener.onServiceError("", "no_data");
                }
            } else {
                // The raw result and the request's key go to OpenRiskResponse, whose riskPassed
                // and riskMessage fields feed the callback.
                OpenRiskResponse openRiskBean = new OpenRiskResponse(response.result, symKey);
                if (openRiskBean.getResult() != null) {
                    LogUtils.i("openfp", "openRiskBean.getResult():" + openRiskBean.getResult().toString());
                }
                // Only the exact code "0000" is success, meaning the service answered. The outcome
                // of the check itself is in the riskPassed flag, so a "0000" reply can still
                // report false.
                if ("0000".equals(openRiskBean.getResponseCode())) {
                    if (callback != null) {
                        callback.onRiskResult(openRiskBean.riskPassed, openRiskBean.riskMessage);
                    }
                } else if (openListener != null) {
                    openListener.onServiceError(openRiskBean.getResponseCode(), openRiskBean.getResponseMsg());
                }
            }
        }
    }

    /**
     * 初始化阶段
     *
     * @param outBizNo    本次识别码
     * @param authType    认证类型
     * @param ifaaVersion 版本信息
     * @param spwd        支付密码
     * @param pwdType     密码类型
     * @param callback    完成后回调
     * @param listener    异常监听回调
     */
    public void sendOpenInitRequest(final String outBizNo, final int authType, final String ifaaVersion, final String spwd, final String pwdType,
                                    final InitCallback callback, final OpenErrorListener listener) {
        // When a loaded patch handles this call, nothing is sent and no callback fires.
        if (PatchProxy.proxy(new Object[]{outBizNo, new Integer(authType), ifaaVersion, spwd, pwdType, callback, listener}, this, changeQuickRedirect, false, 6998, new Class[]{String.class, Integer.TYPE, String.class, String.class, String.class, InitCallback.class, OpenErrorListener.class}, Void.TYPE).isSupported) {
            return;
        }
        String url = FpEnvConfig.getInstance().fpPayUrl;
        // A fresh key for this stage, captured by the listeners for handleOpenInitResponse.
        final String symKey = SymKeyProvider.getSymKey();
        // Stays at this initial value if anything in the try block throws. The exception is only
        // logged and the request is still queued.
        String encryptStr = "";
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("serviceCode", "openFingerprintPayInit");
            // Sent as a decimal string; for example, authType 2 becomes "2".
            params.put("authType", authType + "");
            params.put("deviceId", DeviceIdUtil.getDeviceId());
            params.put("ifaaDeviceId", FpProxyUtils.getInstance().getIfaaDeviceId());
            params.put("ifaaVersion", ifaaVersion);
            params.put("outBizNo", FpProxyUtils.getInstance().getOutBizNo());
            params.put("pwdType", pwdType);
            // pwdType and spwd travel only inside the encrypted payload.
            params.put("spwd", spwd);
            JSONObject jsonObject = new JSONObject(params);
            // 日志中不输出支付密码
            JSONObject logObject = new JSONObject(params);
            logObject.remove("spwd");
            LogUtils.i("openfp", "sendOpenInitReq jsonObject：" + logObject);
            encryptStr = AesCrypto.encrypt(symKey, jsonObject.toString());
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        FpRequest request = new FpRequest(
                url,
                encryptStr,
                new Response.Listener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResponse(Object response) {
                        // The cast to NetworkBean throws for any type other than what FpRequest
                        // delivers.
                        handleResponse((NetworkBean) response);
                    }

                    public void handleResponse(NetworkBean response) {
                        if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 7004, new Class[]{NetworkBean.class}, Void.TYPE).isSupported) {
                            // Dismissed before handling, so the dialog closes on success, on
                            // failure and on a password prompt alike.
                            ProgressViewDialog.getInstance().dismissProgressDialog();
                            handleOpenInitResponse(response, symKey, callback, listener);
                        }
                    }
                },
                new Response.ErrorListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (!PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 7005, new Class[]{VolleyError.class}, Void.TYPE).isSupported) {
                            // A network failure closes the dialog first, then reports the
                            // VolleyErrorHelper message if a listener exists.
                            ProgressViewDialog.getInstance().dismissProgressDialog();
                            if (listener != null) {
                                listener.onNetworkError(VolleyErrorHelper.getMessage(error));
                            }
                        }
                    }
                }
        );
        // Queued under the tag "sendOpenInitReq". The callbacks arrive later, from Volley.
        VolleyRequestController.getInstance().addToRequestQueue(request, "sendOpenInitReq", false);
    }

    /**
     * 处理返回结果
     *
     * @param response    服务器返回值
     * @param symKey      对称密钥
     * @param callback    完成后回调
     * @param openListener 异常监听回调
     */
    private void handleOpenInitResponse(NetworkBean response, String symKey, InitCallback callback, OpenErrorListener openListener) {
        if (!PatchProxy.proxy(new Object[]{response, symKey, callback, openListener}, this, changeQuickRedirect, false, 6999, new Class[]{NetworkBean.class, String.class, InitCallback.class, OpenErrorListener.class}, Void.TYPE).isSupported) {
            // A missing bean or result becomes a service error with an empty code and the message
            // "no_data".
            if (response == null || response.result == null) {
                if (openListener != null) {
                    openListener.onServiceError("", "no_data");
                }
            } else {
                // OpenInitResponse exposes initToken for the success path and flag for the failure
                // path.
                OpenInitResponse openInitBean = new OpenInitResponse(response.result, symKey);
                if (openInitBean.getResult() != null) {
                    LogUtils.i("openfp", "sendOpenInitReq openRiskBean.getResult():" + openInitBean.getResult().toString());
                }
                // Only the exact code "0000" is success. A null or different code goes to the
                // failure branch.
                if ("0000".equals(openInitBean.getResponseCode())) {
                    if (callback != null) {
                        // The init token reaches the caller as the callback's value.
                        callback.onInitialized(openInitBean.initToken);
                    }
                } else if (openListener != null) {
                    // On a failure code, flag "1" goes to onPasswordRequired with only the
                    // server's message and without the code. Any other flag, including null, goes
                    // to onServiceError. With no listener, every failure is dropped.
                    if ("1".equals(openInitBean.flag)) {
                        //需要输入密码
                        openListener.onPasswordRequired(openInitBean.getResponseMsg());
                    } else {
                        openListener.onServiceError(openInitBean.getResponseCode(), openInitBean.getResponseMsg());
                    }
                }
            }
        }
    }

    /**
     * 验证阶段
     *
     * @param message     指纹认证之后返回字段
     * @param initToken   初始化结果
     * @param authType    认证类型
     * @param ifaaVersion 版本信息
     * @param outBizNo    本次识别码
     * @param callback    完成后回调
     * @param listener    异常监听回调
     */
    public void sendOpenVerifyRequest(final String message, final String initToken, final int authType, final String ifaaVersion, final String outBizNo,
                                      final VerifyCallback callback, final OpenErrorListener listener) {
        // When a loaded patch handles this call, nothing is sent and no callback fires.
        if (PatchProxy.proxy(new Object[]{message, initToken, new Integer(authType), ifaaVersion, outBizNo, callback, listener}, this, changeQuickRedirect, false, 7000, new Class[]{String.class, String.class, Integer.TYPE, String.class, String.class, VerifyCallback.class, OpenErrorListener.class}, Void.TYPE).isSupported) {
            return;
        }
        String url = FpEnvConfig.getInstance().fpPayUrl;
        // A fresh key for this stage, captured by the listeners for handleOpenVerifyResponse.
        final String symKey = SymKeyProvider.getSymKey();
        // Stays at this initial value if building or encrypting throws. The exception is only
        // logged and the request is still queued.
        String encryptStr = "";
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("serviceCode", "openFingerprintPay");
            params.put("authType", authType + "");
            params.put("deviceId", DeviceIdUtil.getDeviceId());
            params.put("ifaaDeviceId", FpProxyUtils.getInstance().getIfaaDeviceId());
            params.put("ifaaVersion", ifaaVersion);
            // Unlike the risk and init stages, outBizNo here is the method's own argument rather
            // than the value held by FpProxyUtils.
            params.put("outBizNo", outBizNo);
            params.put("message", message);
            JSONObject jsonObject = new JSONObject(params);
            // The whole payload, including message, is logged before encryption.
            LogUtils.i("openfp", "sendOpenVerifyReq jsonObject：" + jsonObject);
            encryptStr = AesCrypto.encrypt(symKey, jsonObject.toString());
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        FpRequest request = new FpRequest(
                url,
                encryptStr,
                new Response.Listener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResponse(Object response) {
                        // The cast to NetworkBean throws for any other result type.
                        handleResponse((NetworkBean) response);
                    }

                    public void handleResponse(NetworkBean response) {
                        if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 7006, new Class[]{NetworkBean.class}, Void.TYPE).isSupported) {
                            // Dismissed before handling, so the dialog closes whatever the verify
                            // outcome.
                            ProgressViewDialog.getInstance().dismissProgressDialog();
                            handleOpenVerifyResponse(response, symKey, callback, listener);
                        }
                    }
                },
                new Response.ErrorListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (!PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 7007, new Class[]{VolleyError.class}, Void.TYPE).isSupported) {
                            // The dialog closes on network failure too. The message is dropped
                            // when no listener was given.
                            ProgressViewDialog.getInstance().dismissProgressDialog();
                            if (listener != null) {
                                listener.onNetworkError(VolleyErrorHelper.getMessage(error));
                            }
                        }
                    }
                }
        );
        // Queued under the tag "sendOpenVerifyReq". The callbacks run later, when Volley delivers
        // the reply.
        VolleyRequestController.getInstance().addToRequestQueue(request, "sendOpenVerifyReq", false);
    }

    /**
     * 处理返回结果
     *
     * @param response    服务器返回值
     * @param symKey      对称密钥
     * @param callback    完成后回调
     * @param openListener 异常监听回调
     */
    private void handleOpenVerifyResponse(NetworkBean response, String symKey, VerifyCallback callback, OpenErrorListener openListener) {
        if (!PatchProxy.proxy(new Object[]{response, symKey, callback, openListener}, this, changeQuickRedirect, false, 7001, new Class[]{NetworkBean.class, String.class, VerifyCallback.class, OpenErrorListener.class}, Void.TYPE).isSupported) {
            // A missing bean or result becomes a service error with an empty code and the message
            // "no_data".
            if (response == null || response.result == null) {
                if (openListener != null) {
                    openListener.onServiceError("", "no_data");
                }
            } else {
                // OpenVerifyResponse gets the raw result and the same key that encrypted this
                // request.
                OpenVerifyResponse bean = new OpenVerifyResponse(response.result, symKey);
                if (bean.getResult() != null) {
                    LogUtils.i("openfp", "sendOpenVerifyReq bean.getResult():" + bean.getResult().toString());
                }
                // Only the exact code "0000" is success. Nothing from the parsed bean is passed
                // on, because onVerified takes no arguments.
                if ("0000".equals(bean.getResponseCode())) {
                    if (callback != null) {
                        callback.onVerified();
                    }
                } else if (openListener != null) {
                    // The server's code and message are forwarded unchanged. This stage never
                    // calls onPasswordRequired.
                    openListener.onServiceError(bean.getResponseCode(), bean.getResponseMsg());
                }
            }
        }
    }

    /**
     * 服务器状态错误监听接口
     */
    public interface OpenErrorListener {
        /**
         * 网络错误提示
         * @param errorInfo 描述
         */
        void onNetworkError(String errorInfo);

        /**
         * 服务器错误提示
         * @param errorCode 异常码
         * @param errorInfo 描述
         */
        void onServiceError(String errorCode, String errorInfo);

        /**
         * 需要重新输入密码时回调
         * @param errorInfo 错误信息
         */
        void onPasswordRequired(String errorInfo);
    }

    /**
     * 风险校验通过之后回调接口
     */
    public interface RiskCallback {
        /**
         * 风险校验回调函数
         */
        void onRiskResult(boolean riskPassed, String productName);
    }


    /**
     * 初始化成功之后的回调
     */
    public interface InitCallback {
        /**
         * 回调函数
         *
         * @param value 回调结果
         */
        void onInitialized(String value);
    }

    /**
     * 验证完成之后的回调
     */
    public interface VerifyCallback {
        /**
         * 回调
         */
        void onVerified();
    }
}
