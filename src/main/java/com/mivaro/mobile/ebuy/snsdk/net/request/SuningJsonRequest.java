/*
 * Turns the response text that SuningRequest has already decoded into a JSONObject. The base class
 * handles body building, headers, the login check and response decoding.
 */
package com.mivaro.mobile.ebuy.snsdk.net.request;

import com.android.volley.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json对象请求类
 *
 */
public class SuningJsonRequest extends SuningRequest<JSONObject>{

	public static ChangeQuickRedirect changeQuickRedirect;
	
	public SuningJsonRequest(int method,
			String url,String requestBody, boolean encriptRequestBody,boolean encriptResponseBody,
			Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		super(method, url, requestBody, encriptRequestBody, encriptResponseBody,
				listener, errorListener);
	}

	@Override
	public JSONObject parseNetworkResponse(String jsonStr)
			throws JSONException {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonStr}, this, changeQuickRedirect, false, 6249, new Class[]{String.class}, JSONObject.class);
		if (result.isSupported) {
			return (JSONObject) result.result;
		}
		// Malformed or non-object text, including an empty string, throws JSONException, which the
		// base parse step wraps in a ParseError.
		return new JSONObject(jsonStr);
	}

}
