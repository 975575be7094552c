/*
 * Base Volley error listener that hides the shared progress indicator on every error, only logs a
 * NeedLogonError, and shows a toast for any other error using the text from NetErrorMessages.
 */
package com.mivaro.mobile.paysdk.kernel.utils.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.KernelLog;
import com.mivaro.mobile.paysdk.kernel.view.BackKeyHandler;

public abstract class LogonAwareErrorListener implements Response.ErrorListener {
	private static final String logTag = LogonAwareErrorListener.class.getSimpleName();
	/**
	 * 将this对应的请求一并清除
	 */
	public void register()
	{
		// Cancels the pay-queue requests whose tag is this listener object.
		RequestQueueManager.getInstance().cancelAll(this);
	}


	@Override
	public void onErrorResponse(final VolleyError error) {
		BackKeyHandler.getInstance().hideProgress();
		if (error instanceof NeedLogonError) {
			KernelLog.logDebugWithTag(logTag,"NeedLogonError:"+error.getMessage());
		} else {
			ToastUtil.showMessage(NetErrorMessages.getErrorMessage(error));
		}
	}
}
