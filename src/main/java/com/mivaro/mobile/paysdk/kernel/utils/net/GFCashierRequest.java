/*
 * Sends a form-encoded request through Volley and turns the JSON reply into a GFCashierBean,
 * decrypting the payload first when the reply wraps it. The Map constructor joins parameters with
 * encodeParams and passes them to the String-body constructor, which sets a 10-second, no-retry
 * policy. Every request carries two fixed headers and a form content type. Unlike CashierRequest,
 * no response headers are checked for session markers.
 */
package com.mivaro.mobile.paysdk.kernel.utils.net;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtil2;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.GFCashierBean;
import com.mivaro.mobile.paysdk.kernel.utils.AesCipherUtil;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class GFCashierRequest extends JsonRequest<GFCashierBean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public GFCashierRequest(int method, String url, Map<String, String> params, Response.Listener<GFCashierBean> listener, Response.ErrorListener errorListener) {
        // A null or empty map gives a null body, so the request is sent without one.
        this(method, url, encodeParams(params), listener, errorListener);
    }

    public GFCashierRequest(int method, String url, String requestBody, Response.Listener<GFCashierBean> listener, Response.ErrorListener errorListener) {
        super(method, url, requestBody, listener, errorListener);
        // 10000 ms timeout, zero retries, backoff multiplier 1.0.
        setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));

    }

    /**
     * Joins <code>params</code> into a key=value string separated by '&amp;'.
     */
    private static String encodeParams(Map<String, String> params) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, null, changeQuickRedirect, true, 26422, new Class[]{Map.class}, String.class);
            if (result.isSupported) return (String) result.result;
        }
        // Example: a=1 and b=2 join to a=1&b=2 in the map's iteration order; values are appended
        // exactly as given.
        if (params != null && params.size() > 0) {
            StringBuilder encodedParams = new StringBuilder();
            Set<Map.Entry<String, String>> entrySet = params.entrySet();

            for (Iterator iter = entrySet.iterator(); iter.hasNext(); ) {
                Map.Entry<String, String> entry = (Map.Entry<String, String>) iter
                        .next();
                encodedParams.append(entry.getKey());
                encodedParams.append('=');
                encodedParams.append(entry.getValue());
                if (iter.hasNext()) {
                    encodedParams.append('&');
                }
            }
            return encodedParams.toString();
        }

        return null;

    }

    @Override
    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=utf-8";
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26423, new Class[0], Map.class);
            if (result.isSupported) return (Map) result.result;
        }
        HashMap params = new HashMap();
        // These two header values are the same on every request, whatever the host package.
        params.put("terminalType", "SN_PAYSDK_ANDROID");
        params.put("et", "1");
        return params;
    }


    @Override
    public Response<GFCashierBean> parseNetworkResponse(NetworkResponse response) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 26424, new Class[]{NetworkResponse.class}, Response.class);
            if (result.isSupported) return (Response) result.result;
        }
        try {
            // The charset comes from the Content-Type header, with ISO-8859-1 as
            // HttpHeaderParser's default.
            String resultnew = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            LogUtil2.info("GfCashierBeanRequest", resultnew);
            JSONObject jsonObject = new JSONObject(resultnew);
            GFCashierBean gfCashierBean;
            // Decryption depends on both keys being present, not on the value stored under
            // encryptFalg, and the key is matched exactly as spelled. With both keys,
            // responseContent is decrypted by AesCipherUtil and the plain text is parsed as the
            // bean's JSON; if either key is missing, the outer object is used directly.
            if (jsonObject.has("encryptFalg") && jsonObject.has("responseContent")) {
                String originalData = AesCipherUtil.decrypt(jsonObject.getString("responseContent"));
                LogUtil2.info("GfCashierBeanRequest", "originalData:" + originalData);
                // Decrypted text that is not valid JSON throws JSONException, which is turned into
                // a ParseError below.
                gfCashierBean = new GFCashierBean(new JSONObject(originalData));
            } else {
                gfCashierBean = new GFCashierBean(jsonObject);
            }
            // Unlike CashierRequest, a null responseData gets no special handling, so both
            // branches build a bean.
            return Response.success(gfCashierBean,
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }
}
