/*
 * Starts the quick-pay screens and relays their outcome back to the caller. A lazily created
 * single instance keeps the callback passed by the latest start call that takes one. Each start
 * method packs its arguments into Intent extras and launches either FastPayActivity or
 * FastPayNewActivity from the given activity. When a screen finishes, code such as
 * FastPayErrorHandler calls dispatchResult, which hands the result to that stored callback.
 */
package com.mivaro.mobile.paysdk.pay.fastpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayNewLeadInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPaySecurity;
import com.mivaro.mobile.paysdk.pay.fastpay.newui.FastPayNewActivity;
import com.mivaro.mobile.paysdk.pay.fastpay.ui.FastPayActivity;

/**
 * 快捷支付入口
 *
 */
public class FastPayLauncher {

	/**
	 * Created on the first getInstance call; the method is synchronized on the class, so
	 * concurrent first calls still share one object.
	 */
	private static FastPayLauncher instance = null;

	/**
	 * This is a single slot: each launch that takes a callback overwrites it, so only the most
	 * recent such caller hears about later results.
	 */
	private PayResultCallback callback;

	private FastPayLauncher() {

	}

	public static synchronized FastPayLauncher getInstance() {
        // A supporting ChangeQuickRedirect patch may return its own launcher in place of the
        // singleton.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 28810, new Class[0], FastPayLauncher.class);
        if (patchProxyResult.isSupported) {
            return (FastPayLauncher) patchProxyResult.result;
        }
        if (instance == null) {
			instance = new FastPayLauncher();
		}
		return instance;
	}

	/**
	 * 外部调用快捷支付入口,通过serial获取快捷支付所需信息
	 *
	 * @param activity
	 * @param helpUrl
	 * @param protocalUrl
	 * @param singleClickPaySerialNo
	 * @param pwdType
	 * @param callback
	 */
	public void startFastPayWithSerial(Activity activity, String helpUrl,
			String protocalUrl, String singleClickPaySerialNo, String pwdType,
			PayResultCallback callback) {
		if (PatchProxy.proxy(new Object[]{activity, helpUrl, protocalUrl, singleClickPaySerialNo, pwdType, callback}, this, changeQuickRedirect, false, 28811, new Class[]{Activity.class, String.class, String.class, String.class, String.class, PayResultCallback.class}, void.class).isSupported) {
            return;
        }
        // Stored before the activity starts, so a result dispatched from the new screen already
        // finds it.
        this.callback = callback;
		Intent intent = new Intent().setClass(activity, FastPayActivity.class);
		// This is the serial-number launch; the result-path variant below sends resultPath instead
		// of the serial and pwdType.
		intent.putExtra("helpUrl", helpUrl)
				.putExtra("protocalUrl", protocalUrl)
				.putExtra("singleClickPaySerialNo",singleClickPaySerialNo)
				.putExtra("pwdType", pwdType);
		// Uses startActivity rather than startActivityForResult, so the caller gets no
		// onActivityResult call from this launch and hears back through dispatchResult.
		activity.startActivity(intent);
	}

	/**
	 * 外部调用快捷支付入口,通过支付结果接口获取快捷支付所需信息
	 *
	 * @param activity
	 * @param helpUrl
	 * @param protocalUrl
	 * @param resultPath
	 * @param callback
	 */
	public void startFastPayWithResultPath(Activity activity, String helpUrl,
			String protocalUrl, String resultPath, PayResultCallback callback) {
		if (PatchProxy.proxy(new Object[]{activity, helpUrl, protocalUrl, resultPath, callback}, this, changeQuickRedirect, false, 28812, new Class[]{Activity.class, String.class, String.class, String.class, PayResultCallback.class}, void.class).isSupported) {
            return;
        }
        this.callback = callback;
		Intent intent = new Intent().setClass(activity, FastPayActivity.class);
		intent.putExtra("helpUrl", helpUrl)
				.putExtra("protocalUrl", protocalUrl)
				.putExtra("resultPath", resultPath);
		activity.startActivity(intent);
	}

	/**
	* 快捷联动
	*/
	public void startNewLeadPay(Activity activity, SingleClickPaySecurity singleClickPaySecurity,
							   SingleClickPayNewLeadInfo singleClickPayNewLeadInfo, PayResultCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, singleClickPaySecurity, singleClickPayNewLeadInfo, callback}, this, changeQuickRedirect, false, 28813, new Class[]{Activity.class, SingleClickPaySecurity.class, SingleClickPayNewLeadInfo.class, PayResultCallback.class}, void.class).isSupported) {
            return;
        }
        this.callback = callback;
        // startNewLeadPay and startPreLeadPay send the same extras and differ only in isPre (false
        // here, true there). singleClickPayNewLeadInfo must be non-null, because its lead type is
        // read for leadType.
        Intent intent = new Intent(activity, FastPayNewActivity.class);
		intent.putExtra("singleClickPaySecurity", singleClickPaySecurity);
		intent.putExtra("singleClickPayLeadInfo", singleClickPayNewLeadInfo);
		intent.putExtra("isOnlyOpen", false);
		intent.putExtra("leadType", singleClickPayNewLeadInfo.getLeadType());
		intent.putExtra("isPre", false);
		activity.startActivity(intent);
	}
	/**
	* 准快捷
	*/
	public void startPreLeadPay(Activity activity, SingleClickPaySecurity singleClickPaySecurity,
								SingleClickPayNewLeadInfo singleClickPayNewLeadInfo, PayResultCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, singleClickPaySecurity, singleClickPayNewLeadInfo, callback}, this, changeQuickRedirect, false, 28814, new Class[]{Activity.class, SingleClickPaySecurity.class, SingleClickPayNewLeadInfo.class, PayResultCallback.class}, void.class).isSupported) {
            return;
        }
        this.callback = callback;
        Intent intent = new Intent(activity, FastPayNewActivity.class);
		intent.putExtra("singleClickPaySecurity", singleClickPaySecurity);
		intent.putExtra("singleClickPayLeadInfo", singleClickPayNewLeadInfo);
		intent.putExtra("isOnlyOpen", false);
		intent.putExtra("leadType", singleClickPayNewLeadInfo.getLeadType());
		intent.putExtra("isPre", true);
		activity.startActivity(intent);
	}

	/**
	* 单独开通渠道
	*/
	public void startLeadOnly(Activity activity, String leadType,
							   SingleClickPayNewLeadInfo singleClickPayNewLeadInfo) {
        if (PatchProxy.proxy(new Object[]{activity, leadType, singleClickPayNewLeadInfo}, this, changeQuickRedirect, false, 28815, new Class[]{Activity.class, String.class, SingleClickPayNewLeadInfo.class}, void.class).isSupported) {
            return;
        }
        // This open-only launch stores no callback, so results dispatched meanwhile go to whatever
        // callback an earlier launch left, or nowhere. leadType comes from the argument, and no
        // security object or isPre extra is sent.
        Intent intent = new Intent(activity, FastPayNewActivity.class);
		intent.putExtra("singleClickPayLeadInfo", singleClickPayNewLeadInfo);
		intent.putExtra("isOnlyOpen", true);
		intent.putExtra("leadType", leadType);
		activity.startActivity(intent);
	}

	public void dispatchResult(KernelConfig.SDKResult result, Bundle data) {
		if (PatchProxy.proxy(new Object[]{result, data}, this, changeQuickRedirect, false, 28816, new Class[]{KernelConfig.SDKResult.class, Bundle.class}, void.class).isSupported) {
            return;
        }
        // With no stored callback the result is dropped. The callback is not cleared afterwards,
        // so it keeps receiving results until another launch replaces it.
        if (callback != null) {
			callback.onResult(result, data);
		}
	}

	/**
	 * Receives the final result with an optional Bundle, which is null when FastPayErrorHandler
	 * aborts.
	 */
	public static interface PayResultCallback {
		/**
		 * 获取支付的结果
		 *
		 * @param result
		 * @param data
		 */
		void onResult(KernelConfig.SDKResult result, Bundle data);
	}
	
	public static ChangeQuickRedirect changeQuickRedirect;

}
