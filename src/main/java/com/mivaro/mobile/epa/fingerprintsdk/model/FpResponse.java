package com.mivaro.mobile.epa.fingerprintsdk.model;

import android.text.TextUtils;

import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.symencrypt.AesCrypto;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An answer of the fingerprint-pay service: code and message in the clear, its data ("data")
 * encrypted with the key of the request.
 */
class FpResponse extends NetworkBean {
    protected final JSONObject data;

    FpResponse(JSONObject result, String symKey) {
        super(result);
        JSONObject parsed = new JSONObject();
        String encrypted = result == null ? "" : result.optString("data");
        if (!TextUtils.isEmpty(encrypted)) {
            try {
                parsed = new JSONObject(AesCrypto.decrypt(symKey, encrypted));
            } catch (JSONException e) {
                parsed = new JSONObject();
            }
        }
        data = parsed;
    }
}
