/*
 * Coordinates identity verification. It can open a guide screen, start verification through the
 * AML launcher with the auth cookie store, or open a web screen for a given URL. The outcome goes
 * to the one stored callback. inProgress is set when the AML flow starts and cleared by
 * notifyResult or by finishAuth, which also turns the guide off and sends a closing broadcast.
 * Only startGuideActivity stores the callback, so notifyResult reaches a caller only after that
 * call.
 */
package com.mivaro.mobile.paysdk.kernel;

import android.app.Activity;
import android.content.Intent;

import com.mivaro.mobile.epa.aml.AMLResult;
import com.mivaro.mobile.epa.aml.AmlLauncher;
import com.mivaro.mobile.epa.aml.AmlResultCallback;
import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.paysdk.kernel.auth.AuthGuideActivity;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig.SDKResult;
import com.mivaro.mobile.paysdk.kernel.wap.NewAuthWapActivity;

public class AuthManager {
	private static AuthManager instance = null;
	private boolean inProgress;
	private boolean guideEnabled = true;
	private static String tipMsg = "";
	private ResultCallback resultCallback;

	/**
	 * 认证结果
	 */
	public interface ResultCallback {
		public void onResult(SDKResult result);
	}

	// 使用单例模式
	public synchronized static AuthManager getInstance() {
		if (instance == null)
			instance = new AuthManager();
		return instance;
	}

	/**
	 * 设置认证流程中
	 * 
	 * @param inProgress
	 *            boolean
	 */
	public void setInProgress(boolean inProgress) {
		this.inProgress = inProgress;
	}

	/**
	 * 是否在认证流程中
	 * 
	 * @return boolean
	 */
	public boolean isInProgress() {
		return inProgress;
	}

	/**
	 * 启动认证引导页
	 *
	 * @param activity Activity
	 * @param msg      String
	 * @param authUrl  String
	 * @param title    String
	 * @param needLogin boolean
	 * @param isVertifying boolean
	 * @param listener     ResultCallback
	 */
	public void startGuideActivity(Activity activity, String msg,
							  String authUrl,String title, boolean needLogin,
							  boolean isVertifying, ResultCallback listener) {

		// The title, not msg, is kept in tipMsg; msg travels to the guide screen as the "tipMsg"
		// extra.
		tipMsg = title;
		resultCallback = listener;

		Intent intent = null;
		intent = new Intent(activity, AuthGuideActivity.class);
		intent.putExtra("tipMsg", msg);
		intent.putExtra("url", authUrl);
		intent.putExtra("isNewAuth", needLogin);
		intent.putExtra("isVerifying",isVertifying);
		// The guide screen's result returns to the calling activity's onActivityResult with
		// request code 1.
		activity.startActivityForResult(intent, 1);
	}

	/**
	 * 启动认证
	 *
	 * @param activity Activity
	 * @param authUrl  String
	 */
	public void startAuth(final Activity activity, String authUrl) {

		// A null URL selects the in-app AML flow; any non-null URL, even an empty one, opens the
		// web screen, which does not set inProgress.
		if (authUrl == null) {
			setInProgress(true);

			AmlLauncher.startAml("",
					SourceConfig.SourceType.SDK_ANDROID,
					KernelConfig.sdkVersion, activity,
					"", PayKernelApplication.getAuthCookieStore(),
					new AmlResultCallback() {

						@Override
						public void onResult(AMLResult resultCode, String message) {
							// The calling activity is finished before the result is reported,
							// whatever the outcome.
							activity.finish();
							switch (resultCode) {
							case SUCCESS:
								notifyResult(KernelConfig.SDKResult.SUCCESS);
								break;

							case FAIL:
								notifyResult(KernelConfig.SDKResult.FAILURE);
								break;
							// A pending verification is reported to the caller as a failure.
							case PENDING:
								notifyResult(KernelConfig.SDKResult.FAILURE);
								break;
							case NEED_LOGON:
								notifyResult(KernelConfig.SDKResult.NEEDLOGON);
							default:
								break;
							}
						}
					});
		}else {
			Intent intent = new Intent(activity, NewAuthWapActivity.class);
			intent.putExtra("url", authUrl);
			activity.startActivityForResult(intent, 1);
		}
	}

	/**
	 * post the result.
	 * 
	 * @param result
	 *            SDKResult
	 */
	public void notifyResult(SDKResult result) {
		// The flag is cleared before the callback runs, so the callback already sees the flow as
		// ended.
		setInProgress(false);
		if (resultCallback != null) {
			resultCallback.onResult(result);
		}
	}

	/**
	 * 结束认证
	 */
	public void finishAuth() {
		setInProgress(false);
		setGuideEnabled(false);
		AmlLauncher.sendClosingBroadcast(PayKernelApplication.getInstance());
	}

	public boolean isGuideEnabled() {
		return guideEnabled;
	}

	public void setGuideEnabled(boolean guideEnabled) {
		this.guideEnabled = guideEnabled;
	}

}
