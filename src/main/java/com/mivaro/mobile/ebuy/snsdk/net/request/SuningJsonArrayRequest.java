/*
 * Turns the response text that SuningRequest has already decoded into a JSONArray. Building the
 * body and URL, setting headers and checking the login flag all happen in the base class.
 */
package com.mivaro.mobile.ebuy.snsdk.net.request;

import com.android.volley.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Json数组请求类
 *
 */
public class SuningJsonArrayRequest extends SuningRequest<JSONArray>{

	public static ChangeQuickRedirect changeQuickRedirect;
	
	public SuningJsonArrayRequest(int method,
			String url, String requestBody,boolean encriptRequestBody,boolean encriptResponseBody,
			Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
		super(method, url, requestBody, encriptRequestBody, encriptResponseBody,
				listener, errorListener);
	}

	@Override
	public JSONArray parseNetworkResponse(String jsonStr)
			throws JSONException {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonStr}, this, changeQuickRedirect, false, 6248, new Class[]{String.class}, JSONArray.class);
		if (result.isSupported) {
			return (JSONArray) result.result;
		}
		// Text that is not a JSON array throws JSONException, which the base parse step wraps in a
		// ParseError for the error listener.
		return new JSONArray(jsonStr);
	}

}
