/*
 * Wraps encrypted fingerprint-pay parameters as the POST form body "data=<percent-encoded text>"
 * on a NetworkBeanRequest, whose listener receives the answer.
 */
package com.mivaro.mobile.epa.fingerprintsdk.model;

import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * A fingerprint-pay request: the encrypted parameters posted as the form field "data", the answer a
 * NetworkBean.
 */
public class FpRequest extends NetworkBeanRequest {

    public FpRequest(String url, String encryptData, Response.Listener<NetworkBean> listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, "data=" + encode(encryptData), listener, errorListener);
    }

    /**
     * URL-encoding keeps characters such as "+", "/" and "=" intact in the form body; null becomes
     * "", giving "data=", and the checked exception also yields "".
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
