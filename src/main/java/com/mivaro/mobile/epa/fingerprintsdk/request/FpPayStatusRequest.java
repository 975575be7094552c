/*
 * Queries the fingerprint-pay status. queryStatus puts the auth type, both device ids, the IFAA
 * version and the service code into JSON, encrypts it with the key from SymKeyProvider, and posts
 * it through FpRequest to the basic server. The answer is decrypted with that same key into an
 * FpPayStatusBean. Code "0000" goes to the success listener; any other code or an empty answer
 * goes to serviceError, and transport failures go to networkError.
 */
package com.mivaro.mobile.epa.fingerprintsdk.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.fingerprintsdk.common.FpEnvConfig;
import com.mivaro.mobile.epa.fingerprintsdk.model.FpPayStatusBean;
import com.mivaro.mobile.epa.fingerprintsdk.model.FpRequest;
import com.mivaro.mobile.epa.fingerprintsdk.util.DeviceIdUtil;
import com.mivaro.mobile.epa.fingerprintsdk.util.FpProxyUtils;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.symencrypt.AesCrypto;
import com.mivaro.mobile.epa.symencrypt.SymKeyProvider;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks whether fingerprint pay is open for the user on this device, built and read like the close
 * request: encrypted parameters, "0000" for success, any other code a service error.
 */
public class FpPayStatusRequest {

    public interface FpPayStatusSuccessListener {
        void callback(FpPayStatusBean result);
    }

    public interface FpPayStatusErrorListener {
        void networkError(String msg);

        void serviceError(String code, String msg);
    }

    public void queryStatus(int authType, String ifaaVersion, final FpPayStatusSuccessListener successListener,
                            final FpPayStatusErrorListener errorListener) {
        // Fetched once and captured, because onResponse decrypts the answer's data with this same
        // key.
        final String symKey = SymKeyProvider.getSymKey();
        Map<String, String> params = new HashMap<String, String>();
        params.put("authType", authType + "");
        // DeviceIdUtil holds "" until DeviceIdTask has stored an id, so an early query sends an
        // empty deviceId.
        params.put("deviceId", DeviceIdUtil.getDeviceId());
        params.put("ifaaDeviceId", FpProxyUtils.getInstance().getIfaaDeviceId());
        params.put("ifaaVersion", ifaaVersion);
        params.put("serviceCode", "queryFingerprintPayStatus");
        String encryptStr = AesCrypto.encrypt(symKey, new JSONObject(params).toString());
        FpRequest request = new FpRequest(FpEnvConfig.getInstance().fpPayUrl, encryptStr,
                new Response.Listener<NetworkBean>() {
                    @Override
                    public void onResponse(NetworkBean response) {
                        // An answer without a result object is reported as a service error with an
                        // empty code and "no_data", not as a success with defaults.
                        if (response == null || response.result == null) {
                            errorListener.serviceError("", "no_data");
                            return;
                        }
                        FpPayStatusBean status = new FpPayStatusBean(response.result, symKey);
                        // The response code comes from NetworkBean in the clear; only the data
                        // part was decrypted.
                        if ("0000".equals(status.getResponseCode())) {
                            successListener.callback(status);
                        } else {
                            errorListener.serviceError(status.getResponseCode(), status.getResponseMsg());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtils.i("queryFpPayStatus", "network error");
                        errorListener.networkError(VolleyErrorHelper.getMessage(error));
                    }
                });
        VolleyRequestController.getInstance().addToRequestQueue(request, "queryFpPayStatus", false);
    }
}
