/*
 * Makes the two server calls of the anti-money-laundering flow through the shared Volley queue.
 * checkAuditStatus asks whether an unaudited application already exists. submitAntiMoney sends the
 * uploaded object keys, encrypted, for review. Each reply is parsed into an AmlResponse, whose
 * response code picks the callback method that runs. Both methods do nothing when the callback is
 * null.
 */
package com.mivaro.mobile.epa.aml.service;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.aml.config.ServerUrls;
import com.mivaro.mobile.epa.aml.net.AmlRequest;
import com.mivaro.mobile.epa.aml.net.AmlResponse;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;

import java.util.Map;

import org.json.JSONObject;

public class AmlService {

    public void checkAuditStatus(final AmlAuditCallback callback) {
        if (callback != null) {
            // Code "0000" with existUnauditedApply equal to "1" calls onExistUnaudited. Code
            // "0000" with that flag missing or set to any other value calls onNoUnaudited. Any
            // other code calls onError with the parsed message, which may be null.
            AmlRequest request = new AmlRequest(ServerUrls.getOcrIdCardUnauditedApplyUrl(), new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    handleResponse((NetworkBean) response);
                }

                public void handleResponse(NetworkBean networkBean) {
                    AmlResponse response = new AmlResponse(networkBean.result);
                    if ("0000".equals(response.getResponseCode())) {
                        try {
                            if (response.getResponseJson().has("existUnauditedApply")
                                    && "1".equals(response.getResponseJson().getString("existUnauditedApply"))) {
                                callback.onExistUnaudited();
                            } else {
                                callback.onNoUnaudited();
                            }
                        } catch (Exception e) {
                        }
                    } else {
                        callback.onError(response.getResponseMsg());
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Transport failures also reach onError, carrying VolleyErrorHelper's message.
                    callback.onError(VolleyErrorHelper.getMessage(error));
                }
            });
            VolleyRequestController.getInstance().addToRequestQueue(request);
        }
    }

    public void submitAntiMoney(Map<String, String> objectKeys, final AmlUploadCallback callback) {
        if (callback != null) {
            StringBuffer sbUrl = new StringBuffer();
            // 将业务类型等信息添加到json串中，加密后传给服务端
            final JSONObject jsonObject = new JSONObject(objectKeys);
            try {
                // The two fixed fields are added on top of the object keys; a key of the same name
                // in objectKeys would be overwritten.
                jsonObject.put("businessType", "antiMoney");
                jsonObject.put("sceneSource", "03");
            } catch (Exception e) {
            }
            // The encrypted payload is appended with "&", so the upload URL must already carry a
            // query string; e.g. keys {idFront: k1} become a JSON object with idFront "k1",
            // businessType "antiMoney" and sceneSource "03" before encryption.
            sbUrl.append(ServerUrls.getUploadIdCardFileUrl()).append("&data=").append(EpaEncrypt.pbeLocalEncrypt(jsonObject.toString()));
            AmlRequest request = new AmlRequest(sbUrl.toString(), new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    handleResponse((NetworkBean) response);
                }

                public void handleResponse(NetworkBean networkBean) {
                    AmlResponse response = new AmlResponse(networkBean.result);
                    // "0000" maps to onSuccess and "A541" to onPending; anything else, including a
                    // missing code, maps to onFailure.
                    if ("0000".equals(response.getResponseCode())) {
                        // 成功
                        callback.onSuccess();
                    } else if ("A541".equals(response.getResponseCode())) {
                        // 待审核
                        callback.onPending();
                    } else {
                        callback.onFailure(response.getResponseMsg());
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A transport error does not reach the callback; the toast and the dialog
                    // dismissal happen here instead.
                    ToastUtil.showMessage(VolleyErrorHelper.getMessage(error));
                    ProgressViewDialog.getInstance().dismissProgressDialog();
                }
            });
            VolleyRequestController.getInstance().addToRequestQueue(request);
        }
    }


    /**
     * Outcomes of submitAntiMoney, chosen by the server's response code.
     */
    public interface AmlUploadCallback {
        void onSuccess();

        void onFailure(String msg);

        void onPending();
    }

    /**
     * Outcomes of checkAuditStatus; onError covers both server error codes and transport failures.
     */
    public interface AmlAuditCallback {

        void onExistUnaudited();

        void onError(String msg);

        void onNoUnaudited();
    }
}
