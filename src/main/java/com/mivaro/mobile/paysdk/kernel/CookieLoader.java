/*
 * Shows a loading indicator, queries a cookie of the given type, then dismisses the indicator. The
 * returned string goes to the caller with a SUCCESS result. The query's callback only delivers a
 * string, so SUCCESS is reported for whatever comes back.
 */
package com.mivaro.mobile.paysdk.kernel;

import android.app.Activity;

import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig.SDKResult;
import com.mivaro.mobile.paysdk.kernel.config.SNPayCookieType;
import com.mivaro.mobile.paysdk.kernel.cookie.request.CookieRequest;
import com.mivaro.mobile.paysdk.kernel.utils.ResourceHelper;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResultCallback;
import com.mivaro.mobile.paysdk.kernel.view.BackKeyHandler;

public class CookieLoader {
	private static CookieLoader instance = null;

	public interface Callback {
		void onResult(SDKResult result, String cookie);
	}

	public static synchronized CookieLoader getInstance() {
		if (instance == null)
			instance = new CookieLoader();
		return instance;
	}

	public void requestCookie(final Activity activity, SNPayCookieType type, final Callback callback) {
		BackKeyHandler.getInstance().showLoading(activity,
                ResourceHelper.getString3(R.string.paysdk_loading), false);

		CookieRequest cookieQueryRequest = new CookieRequest();
		cookieQueryRequest.query(type, new ResultCallback<String>() {
			@Override
			public void onResult(String result) {
				// Dismissed before the callback runs, so the indicator is gone whatever the
				// callback does next.
				BackKeyHandler.getInstance().dismissLoading();

				// With a null callback the request still runs and the indicator still closes; only
				// the result is dropped.
				if (callback != null)
                    callback.onResult(KernelConfig.SDKResult.SUCCESS, result);
			}
		});
	}
}
