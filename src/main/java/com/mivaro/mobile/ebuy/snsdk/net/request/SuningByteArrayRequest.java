/*
 * Produces the raw response body as a byte array instead of parsed text. Its NetworkResponse
 * override replaces the base class one and keeps only the shared login-flag check, so charset
 * decoding, X-Response-Security decoding and the parse-time hand-off to the task do not run.
 */
package com.mivaro.mobile.ebuy.snsdk.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.NotLoginError;

import org.json.JSONException;

/**
 * 字节数据请求类
 *
 */
public class SuningByteArrayRequest extends SuningRequest<byte[]>{

	private static final String TAG = "SuningByteArrayRequest";

	public static ChangeQuickRedirect changeQuickRedirect;

	public SuningByteArrayRequest(int method,
			String url,String requestBody,boolean encriptRequestBody,boolean encriptResponseBody,
			Response.Listener<byte[]> listener, Response.ErrorListener errorListener) {
		super(method, url, requestBody, encriptRequestBody, encriptResponseBody,
				listener, errorListener);
	}

	@Override
	public Response<byte[]> parseNetworkResponse(NetworkResponse response) {
		// When PatchProxy reports the call as supported, its result is returned and the code below
		// is skipped.
		PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 6247, new Class[]{NetworkResponse.class}, Response.class);
		if (result.isSupported) {
			return (Response) result.result;
		}
		// A login-flag header wins over the payload: response.data is dropped and the error goes
		// to the error listener.
		NotLoginError error = super.catchNotLoginError(response.headers);
		if(error != null) {
			return Response.error(error);
		} else {
			return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
		}
	}

	@Override
	@Deprecated
	public byte[] parseNetworkResponse(String response) throws JSONException {
		return new byte[0];
	}
}
