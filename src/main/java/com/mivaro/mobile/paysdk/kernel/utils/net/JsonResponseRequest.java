/*
 * Volley request that sends a form-encoded body and parses the reply as JSON into a NetResponse.
 * The map constructor flattens parameters into the body string, and the main constructor logs the
 * URL and sets a single-attempt retry policy. parseNetworkResponse first scans the response
 * headers for session markers and turns them into NeedLogonError, which LogonAwareErrorListener
 * recognises. Otherwise the body becomes a NetResponse, or a null result when responseData is
 * explicitly null.
 */
package com.mivaro.mobile.paysdk.kernel.utils.net;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.mivaro.mobile.paysdk.kernel.utils.KernelLog;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.NetResponse;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonResponseRequest extends JsonRequest<NetResponse> {
	/**
	 * Overrides JsonRequest's JSON content type, so the body string is sent as UTF-8 form data.
	 */
	private final static String formContentType = String.format("application/x-www-form-urlencoded; charset=%s", "utf-8");

	@Override
	public String getBodyContentType() {
		return formContentType;
	}

	public JsonResponseRequest(int method, String url, String requestBody, Response.Listener<NetResponse> listener,
			Response.ErrorListener errorListener) {
		super(method, url, requestBody, listener, errorListener);
		KernelLog.logInfo("volley request url", url);
		// 10000 ms timeout, zero retries and a backoff multiplier of 1.0, so each request is tried
		// once.
		setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));
	}

	public JsonResponseRequest(int method, String url, Map<String, String> maps,
			Response.Listener<NetResponse> listener, Response.ErrorListener errorListener) {
		this(method, url, buildQueryString(maps), listener, errorListener);
	}

	@Override
	protected Response<NetResponse> parseNetworkResponse(NetworkResponse response) {
		Response<NetResponse> result = null;
		JSONObject jsonObject = null;
		try {
			final String jsonString = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));
			KernelLog.logDebugWithTag("volley network result",jsonString);

			// Only the header name is checked, with exact case; either header, whatever its value,
			// ends parsing with NeedLogonError before the body is read as JSON.
			for (Map.Entry<String, String> entry : response.headers.entrySet()) {
				if (entry.getKey().equals("passport.login.flag") || entry.getKey().equals("sdk.session.timeout"))
				{
					handleSessionTimeout();
					return Response.error(new NeedLogonError());
				}
			}
			jsonObject = new JSONObject(jsonString);
			// A present but null responseData yields a successful response with a null result, so
			// listeners must accept null.
			if(jsonObject.has("responseData") && jsonObject.isNull("responseData")){
				result = Response.success((NetResponse) null, HttpHeaderParser.parseCacheHeaders(response));
			}else{
				result = Response.success(new NetResponse(jsonObject),
						HttpHeaderParser.parseCacheHeaders(response));
			}
		} catch (UnsupportedEncodingException e) {
			result = Response.error(new ParseError(e));
		} catch (JSONException je) {
			result = Response.error(new ParseError(je));
		}
		return result;
	}

	private void handleSessionTimeout()
	{
	}

	/**
	 * Returns null for a null or empty map, which gives a request with no body. Otherwise keys and
	 * values are appended as given, without URL encoding, in the map's iteration order; e.g. {a=1,
	 * b=2} gives "a=1&b=2".
	 */
	private static String buildQueryString(Map<String, String> maps) {
		String queryString = null;
		if (maps != null && maps.size() > 0) {
			StringBuilder builder = new StringBuilder();
			Iterator<Map.Entry<String, String>> iterator = maps.entrySet().iterator();

			while (iterator.hasNext()) {
				Map.Entry<String, String> entry = iterator.next();
				builder.append(entry.getKey());
				builder.append('=');
				builder.append(entry.getValue());
				if (iterator.hasNext()) {
					builder.append('&');
				}
			}
			queryString = builder.toString();
		}
		return queryString;
	}

}
