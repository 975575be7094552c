/*
 * Shows a non-cancelable dialog with a message for a set time, then dismisses it and calls an
 * optional callback. showToast removes any fragment tagged "SdkToastDialog", stores the message
 * and callback in static fields, shows a new instance, and queues a delayed message on a static
 * Handler. The Handler's handleMessage dismisses the dialog and fires the callback. Only one toast
 * runs at a time, because each call cancels the timer left by the previous one.
 */
package com.mivaro.mobile.transfersdk.pay.common;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.common.dialogs.logger.EpaLog;

public class ToastDialogFragment extends DialogFragment {
	private static ToastDialogFragment instance;

	private static String message;

	/**
	 * A Handler built without a Looper binds to the looper of the thread that first loads this
	 * class, so that thread must have a Looper.
	 */
	private static Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The callback is not cleared after it fires, and stays set until the next showToast
			// replaces it.
			dismissToast();
			if (null != callback) {
				callback.onFinished();
			}

		}

	};

	public static void dismissToast() {
		if (instance != null) {
			try {
				// Cleared before dismissing, so a view built later would show the layout's default
				// text.
				message = null;
				instance.dismissAllowingStateLoss();
			} catch (Exception e) {
				EpaLog.errorThrowable(e);
			}
		}
	}

	private static ToastDialogFragment createInstance() {
		ToastDialogFragment instance = new ToastDialogFragment();
		instance.setStyle(STYLE_NO_FRAME, R.style.paysdk_dialog);
		return instance;
	}

	/**
	 * 显示Toast模拟对话框
	 * 
	 * @param manager
	 *            FragmentManager
	 * @param msg
	 *            提示信息
	 * @param delay_millis
	 *            显示时间长度(毫秒)
	 */
	public static void showToast(FragmentManager manager, String msg,
			long delay_millis, ToastCallback callback) {
		try {
			manager.executePendingTransactions();
			ToastDialogFragment fragment = (ToastDialogFragment) manager
					.findFragmentByTag("SdkToastDialog");
			FragmentTransaction transaction = null;
			if (fragment != null) {
				transaction = manager.beginTransaction();
			}
			if (transaction != null) {
				transaction.remove(fragment).commitAllowingStateLoss();
			}
			instance = createInstance();
			message = msg;
			ToastDialogFragment.callback = callback;
			// Not cancelable, so only the timer or dismissToast closes it.
			instance.setCancelable(false);
			instance.show(manager, "SdkToastDialog");
			// Cancels the previous timer so an earlier toast's delay cannot close this one early;
			// for example, toast A at 0 ms with 3000 ms, then B at 1000 ms with 3000 ms, closes at
			// 4000 ms.
			handler.removeMessages(0);
			handler.sendEmptyMessageDelayed(0, delay_millis);
		} catch (IllegalStateException e) {
			EpaLog.warn("Double remove of error dialog fragment: ");
		} catch (Exception e) {
			EpaLog.errorThrowable(e);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.paysdk_dialog_toast, container,
				false);
		// An empty or null message leaves the layout's own text in place.
		if (!TextUtils.isEmpty(message)) {
			((TextView) v.findViewById(R.id.dialog_content)).setText(message);
		}
		return v;
	}

	/**
	 * Set by showToast and read by the Handler once the delay has passed.
	 */
	private static ToastCallback callback;

	public interface ToastCallback {
		public void onFinished();
	}
}
