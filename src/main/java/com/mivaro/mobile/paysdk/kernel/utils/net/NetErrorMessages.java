/*
 * Maps a Volley error to user-facing text from string resources; LogonAwareErrorListener shows the
 * result as a toast.
 */
package com.mivaro.mobile.paysdk.kernel.utils.net;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.utils.KernelLog;
import com.mivaro.mobile.paysdk.kernel.utils.ResourceHelper;

public class NetErrorMessages {
	private static final String logTag = NetErrorMessages.class.getSimpleName();
	public static String getErrorMessage(Object error) {
		String apiErrorString;
		// Order matters: in Volley NoConnectionError is a subclass of NetworkError, so it must be
		// tested before the NetworkError branch to get its own message.
		if (error instanceof TimeoutError) {
			apiErrorString = ResourceHelper.getString3(R.string.paysdk_netWorkTimeOut);
		} else if (error instanceof NoConnectionError) {
			apiErrorString = ResourceHelper.getString3(R.string.paysdk_no_internet);
		} else if (error instanceof NetworkError) {
			apiErrorString = ResourceHelper.getString3(R.string.paysdk_networkerror);
		} else if (error instanceof ParseError) {
			apiErrorString = ResourceHelper.getString3(R.string.paysdk_network_response_parse_error);
		} else if (isServerError(error)) {
			apiErrorString = getServerErrorMessage(error,PayKernelApplication.getInstance());
		} else if (isNeedLogon(error)) {
			KernelLog.logDebugWithTag(logTag,"sdk cookie or session lose");
			apiErrorString = "";
		} else {
			// Anything else, including null or a non-Volley object, falls back to the slow-network
			// message.
			apiErrorString = ResourceHelper.getString3(R.string.paysdk_slow_network_speed);
		}
		
		return apiErrorString;
	}

	private static boolean isNeedLogon(Object error) {
		return error instanceof NeedLogonError;
	}

	private static boolean isServerError(Object error) {
		return error instanceof ServerError || error instanceof AuthFailureError;
	}

	/**
	 * Only reached after isServerError, so the cast to VolleyError holds. With a response, its
	 * status code (e.g. 502) fills the format string; without one, the generic network error text
	 * is used.
	 */
	private static String getServerErrorMessage(Object error,Context context) {
		String apiErrString;
		NetworkResponse networkResponse = ((VolleyError) error).networkResponse;
		if (networkResponse != null) {
			apiErrString = String.format(ResourceHelper.getString3(R.string.paysdk_generic_server_error),
					networkResponse.statusCode);
		} else {
			apiErrString = ResourceHelper.getString3(R.string.paysdk_networkerror);
		}
		return apiErrString;
	}
}
