/*
 * Starts fingerprint verification for a payment. sendVerifyRequest adds authData, the business
 * number from FpProxyUtils and the usual device fields to a request encrypted with the
 * SymKeyProvider key, under service code "verifyFingerprintPayInit". The answer is read as an
 * OpenInitResponse: on "0000" its initToken reaches onInitialized, and otherwise the error
 * listener gets the code and message. Both outcomes first dismiss the shared progress dialog.
 */
package com.mivaro.mobile.epa.fingerprintsdk.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.fingerprintsdk.common.FpEnvConfig;
import com.mivaro.mobile.epa.fingerprintsdk.model.FpRequest;
import com.mivaro.mobile.epa.fingerprintsdk.model.OpenInitResponse;
import com.mivaro.mobile.epa.fingerprintsdk.util.DeviceIdUtil;
import com.mivaro.mobile.epa.fingerprintsdk.util.FpProxyUtils;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.symencrypt.AesCrypto;
import com.mivaro.mobile.epa.symencrypt.SymKeyProvider;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Starts a fingerprint verification for a payment, built like the open requests: the server answers
 * the token that the device's verification signs ("0000"), or a service error.
 */
public class FpVerifyRequest {

    public interface VerifyInitListener {
        void onInitialized(String tcToken);
    }

    public interface VerifyErrorListener {
        void onNetworkError(String msg);

        void onServiceError(String code, String msg);
    }

    public void sendVerifyRequest(String authData, int authType, String ifaaVersion, final VerifyInitListener initListener,
                                  final VerifyErrorListener errorListener) {
        // Captured before the request is built, because onResponse decrypts the answer's data with
        // this same key.
        final String symKey = SymKeyProvider.getSymKey();
        Map<String, String> params = new HashMap<String, String>();
        params.put("authData", authData);
        params.put("authType", authType + "");
        params.put("deviceId", DeviceIdUtil.getDeviceId());
        params.put("ifaaDeviceId", FpProxyUtils.getInstance().getIfaaDeviceId());
        params.put("ifaaVersion", ifaaVersion);
        // Read from FpProxyUtils when the request is built, so a value set afterwards does not
        // reach this request.
        params.put("outBizNo", FpProxyUtils.getInstance().getOutBizNo());
        params.put("serviceCode", "verifyFingerprintPayInit");
        String encryptStr = AesCrypto.encrypt(symKey, new JSONObject(params).toString());
        FpRequest request = new FpRequest(FpEnvConfig.getInstance().fpPayUrl, encryptStr,
                new Response.Listener<NetworkBean>() {
                    @Override
                    public void onResponse(NetworkBean response) {
                        // Dismissed before any branch, so the progress dialog closes on success,
                        // on a service error and on an empty answer alike; the network-error path
                        // does the same.
                        ProgressViewDialog.getInstance().dismissProgressDialog();
                        if (response == null || response.result == null) {
                            errorListener.onServiceError("", "no_data");
                            return;
                        }
                        // If the data is missing or does not parse as JSON, initToken is "", and a
                        // "0000" answer still passes that empty token on.
                        OpenInitResponse init = new OpenInitResponse(response.result, symKey);
                        if ("0000".equals(init.getResponseCode())) {
                            initListener.onInitialized(init.initToken);
                        } else {
                            errorListener.onServiceError(init.getResponseCode(), init.getResponseMsg());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ProgressViewDialog.getInstance().dismissProgressDialog();
                        errorListener.onNetworkError(VolleyErrorHelper.getMessage(error));
                    }
                });
        // Queued under the tag "sendVerifyFpPayReq", separate from the status query's tag.
        VolleyRequestController.getInstance().addToRequestQueue(request, "sendVerifyFpPayReq", false);
    }
}
