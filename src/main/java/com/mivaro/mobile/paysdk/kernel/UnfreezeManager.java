/*
 * Drives account unfreezing. startAccountFreeze stores the callback and opens the freeze screen.
 * startUnfreeze runs the fund-unfreeze flow with the unfreeze cookie store and the configured
 * environment. The flow's outcome is mapped to an SDK result and passed to notifyResult, which
 * clears inProgress before calling the stored callback. closeUnfreezeUi clears the flag and closes
 * the flow's screens.
 */
package com.mivaro.mobile.paysdk.kernel;

import android.app.Activity;
import android.content.Intent;

import com.mivaro.fundunfreeze.FundUnfreezeEntry;
import com.mivaro.fundunfreeze.model.IFundUnfreezeResult;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.paysdk.kernel.auth.AccountFreezeActivity;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig.SDKResult;

public class UnfreezeManager {
	private static UnfreezeManager instance = null;
	private boolean inProgress;
	private ResultCallback callback;

	/**
	 * 解冻结果回调
	 *
	 *
	 */
	public interface ResultCallback {
		public void onResult(SDKResult result);
	}

	// 使用单例模式
	public synchronized static UnfreezeManager getInstance() {
		if (instance == null)
			instance = new UnfreezeManager();
		return instance;
	}

	public void startAccountFreeze(Activity activity,String msg,boolean needLogin
			,boolean isVertify,ResultCallback listener) {
		// Replaces any earlier callback; setCallback can also swap it without opening the screen.
		callback = listener;
		Intent intent = new Intent(activity, AccountFreezeActivity.class);
		intent.putExtra("tipMsg", msg);
		intent.putExtra("needChangePhone", needLogin);
		intent.putExtra("isOpen",true);
		intent.putExtra("toPcUnfreeze",isVertify);
		activity.startActivityForResult(intent, 1);
	}

	public void setCallback(ResultCallback callback) {
		this.callback = callback;
	}

	public void startUnfreeze(final Activity activity) {
		setInProgress(true);
		// The configured environment string is upper-cased before fromString turns it into a
		// network type.
		FundUnfreezeEntry.startFundUnfreeze(activity, Environment_Config.NetType.fromString(KernelConfig
						.getEnvironment().toUpperCase()), PayKernelApplication.getUnFreezeCookieStore(),
				FundUnfreezeEntry.SourceType.SDK_ANDROID, KernelConfig.sdkVersion, new IFundUnfreezeResult() {
					@Override
					public void onResultCallback(IFundUnfreezeResult.FU_Result result) {
                        // The calling activity is finished before the result is mapped and
                        // reported.
                        activity.finish();
						switch (result) {
							case SUCCESS:
								notifyResult(SDKResult.SUCCESS);
								break;
							case ABORT:
								notifyResult(SDKResult.ABORT);
								break;
							case NEED_LOGIN:
								notifyResult(SDKResult.NEEDLOGON);
								break;
							// Any outcome other than the three named ones is reported as ERROR.
							default:
								notifyResult(SDKResult.ERROR);
								break;
						}
					}
				});
	}

	public boolean isInProgress() {
		return inProgress;
	}

	public void setInProgress(boolean inProgress) {
		this.inProgress = inProgress;
	}

	public void notifyResult(SDKResult result) {
		setInProgress(false);
		if (callback != null) {
			callback.onResult(result);
		}
	}

	public void closeUnfreezeUi() {
		setInProgress(false);
		FundUnfreezeEntry.closeAllFundUnfreezeUI(PayKernelApplication.getInstance());
	}
}
