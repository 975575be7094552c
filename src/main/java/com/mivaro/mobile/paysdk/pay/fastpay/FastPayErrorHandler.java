/*
 * Turns a payment or password error code into the matching reaction on the payment screen: a
 * two-button dialog for password retry or lock, a one-button dialog that ends the flow with a set
 * result, a toast, or closing the page. The activity and fragment are held only through soft
 * references, which the collector may clear, and once either is cleared the handler does nothing.
 * Password paths run PasswordVerifier and, on success inside FastPayActivity, ask that activity to
 * switch fragments. The forget-password path is handed to an optional ForgetPwdListener.
 */
package com.mivaro.mobile.paysdk.pay.fastpay;

import android.os.Bundle;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.password.reset.PasswordVerifier;
import com.mivaro.mobile.paysdk.kernel.utils.InputMethodUtils;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.DialogHelper;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.fastpay.ui.FastPayActivity;

import java.lang.ref.SoftReference;

/**
 * 通用密码及交易错误处理
 */
public class FastPayErrorHandler {

	private SoftReference<BaseActivity> activityRef;

	private SoftReference<BaseFragment> fragmentHostRef;

	/**
	 * This is optional; when it is null, the right button of the 0214/0216 dialog only dismisses
	 * the dialog.
	 */
	private ForgetPwdListener listener;

	public FastPayErrorHandler(BaseFragment fragment, BaseActivity activity) {
		this.activityRef = new SoftReference<BaseActivity>(activity);
		this.fragmentHostRef = new SoftReference<BaseFragment>(fragment);
	}

	public void setListener(ForgetPwdListener listener) {
		this.listener = listener;
	}

	public void handleError(String errorCode, String errorMsg) {
		// Returns early when a supporting patch handles the call or when either soft reference has
		// been cleared, since every branch below needs the fragment's manager or the activity.
		if (PatchProxy.proxy(new Object[]{errorCode, errorMsg}, this, changeQuickRedirect,false,28798, new Class[]{String.class, String.class}, void.class).isSupported ||
				activityRef.get() == null || fragmentHostRef.get() == null) {
			return;
		}
		// Codes are matched with constant.equals, so a null errorCode matches none of them and
		// lands in the final branch, which closes the page and aborts.
		if ("0214".equals(errorCode)
				|| "0216".equals(errorCode)) {
			// 重试或忘记密码
			Bundle bundle = new Bundle();
			DialogHelper.setRightButtonTextRes(bundle, R.string.paysdk_retry);
			DialogHelper.setLeftButtonTextRes(bundle, R.string.paysdk_forget_pwd);
			DialogHelper.setContent(bundle, errorMsg);
			// The right button dismisses and then reports the forgotten password to the listener
			// if one is set; the left button below dismisses and starts password verification
			// instead.
			DialogHelper.setRightButtonListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
				public void onClick(View v) {
				    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,false,28800, new Class[]{View.class}, void.class).isSupported){
                        return;
                    }
					DialogHelper.dismiss();
					if (listener != null) {
						listener.onForgetPassword();
					}
				}
			});
			DialogHelper.setLeftButtonListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
				public void onClick(View v) {
					if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,false,28802, new Class[]{View.class}, void.class).isSupported){
                        return;
                    }
					DialogHelper.dismiss();
					verifyPassword();
				}
			});
			// Unlike the lock dialog below, this dialog does not call setCancelable(false).
			DialogHelper.show(fragmentHostRef.get().getFragmentManager(), bundle);
		} else if ("0215".equals(errorCode)
				|| "0217".equals(errorCode)) {
			// 取消或处理已锁定的密码
			Bundle bundle = new Bundle();
			DialogHelper.setRightButtonTextRes(bundle, R.string.paysdk_cancel);
			DialogHelper.setLeftButtonTextRes(bundle, R.string.paysdk_locked_pwd);
			DialogHelper.setContent(bundle, errorMsg);
			// The right button ends the payment with ABORT through PayResultUtils; the left one,
			// as in the retry dialog, starts password verification.
			DialogHelper.setRightButtonListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
				public void onClick(View v) {
					if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,false,28803, new Class[]{View.class}, void.class).isSupported){
                        return;
                    }
					DialogHelper.dismiss();
					PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
				}
			});
			DialogHelper.setLeftButtonListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
				public void onClick(View v) {
					if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,false,28804, new Class[]{View.class}, void.class).isSupported){
                        return;
                    }
					DialogHelper.dismiss();
					verifyPassword();
				}
			});
			// This dialog is marked non-cancelable, unlike the retry dialog.
			DialogHelper.show(fragmentHostRef.get().getFragmentManager(), bundle).setCancelable(false);
		} else if ("A9001".equals(errorCode)
				|| "A9002".equals(errorCode)
				|| "A9009".equals(errorCode)) {
			// 确认后以失败结束
			Bundle bundle = new Bundle();
			DialogHelper.setRightButtonTextRes(bundle, R.string.paysdk_confrim);
			DialogHelper.setContent(bundle, errorMsg);
			// Here FAILURE is reported before the dialog is dismissed; the other one-button
			// dialogs dismiss first.
			DialogHelper.setRightButtonListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,false,28807, new Class[]{View.class}, void.class).isSupported){
                        return;
                    }
                    PayResultUtils.notifyResult(SNPay.SDKResult.FAILURE);
                    DialogHelper.dismiss();
                }
            });
			DialogHelper.show(fragmentHostRef.get().getFragmentManager(), bundle);
		} else if ("0206".equals(errorCode)) {
			// 确认后中止
			Bundle bundle = new Bundle();
			// 0206, 0220, 0234 and 0235/0236 share one shape: a single button that dismisses and
			// then reports ABORT, ABORT, SUCCESS or ERROR respectively, with different button text
			// and cancelable setting.
			DialogHelper.setRightButtonTextRes(bundle, R.string.paysdk_confrim);
			DialogHelper.setContent(bundle, errorMsg);
			DialogHelper.setRightButtonListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,false,28805, new Class[]{View.class}, void.class).isSupported){
                        return;
                    }
                    DialogHelper.dismiss();
                    PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                }
            });
			DialogHelper.show(fragmentHostRef.get().getFragmentManager(), bundle).setCancelable(false);
		} else if ("0220".equals(errorCode)) {
			// 返回后中止
			Bundle bundle = new Bundle();
			// This is the same as 0206 except for the back-button text and that setCancelable is
			// not called.
			DialogHelper.setRightButtonTextRes(bundle, R.string.paysdk_front_back);
			DialogHelper.setContent(bundle, errorMsg);
			DialogHelper.setRightButtonListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,false,28806, new Class[]{View.class}, void.class).isSupported){
                        return;
                    }
                    DialogHelper.dismiss();
                    PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                }
            });
			DialogHelper.show(fragmentHostRef.get().getFragmentManager(), bundle);
		} else if ("0234".equals(errorCode)) {
			// 确认后以成功结束
			Bundle bundle = new Bundle();
			DialogHelper.setRightButtonTextRes(bundle, R.string.paysdk_confrim);
			DialogHelper.setContent(bundle, errorMsg);
			// 0234 ends the flow as a success even though it arrives through this error handler.
			DialogHelper.setRightButtonListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,false,28808, new Class[]{View.class}, void.class).isSupported){
                        return;
                    }
                    DialogHelper.dismiss();
                    PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
                }
            });
			DialogHelper.show(fragmentHostRef.get().getFragmentManager(), bundle).setCancelable(false);
		} else if ("0235".equals(errorCode)
				|| "0236".equals(errorCode)) {
			// 确认后以错误结束
			Bundle bundle = new Bundle();
			DialogHelper.setRightButtonTextRes(bundle, R.string.paysdk_confrim);
			DialogHelper.setContent(bundle, errorMsg);
			DialogHelper.setRightButtonListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,false,28809, new Class[]{View.class}, void.class).isSupported){
                        return;
                    }
                    DialogHelper.dismiss();
                    PayResultUtils.notifyResult(SNPay.SDKResult.ERROR);
                }
            });
			DialogHelper.show(fragmentHostRef.get().getFragmentManager(), bundle).setCancelable(false);
		} else if ("0218".equals(errorCode)) {
			// 0218 only shows the message: no dialog opens, no result is reported and the page
			// stays open.
			ToastUtil.showMessage(errorMsg);
		} else {
			// 其他错误：关闭页面并中止
			activityRef.get().finish();
			// The abort goes, with null data, to the callback kept by FastPayLauncher rather than
			// through PayResultUtils as the dialog buttons do.
			FastPayLauncher.getInstance().dispatchResult(KernelConfig.SDKResult.ABORT, null);
		}
	}

	private void verifyPassword() {
		// This is reached from dialog buttons, so the activity is read again at click time and may
		// already have been cleared.
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false,28799, new Class[0], void.class).isSupported){
			return;
		}
		PasswordVerifier verifier = new PasswordVerifier();
		// The callback runs later, so the activity is looked up again inside it; a cleared
		// reference fails the instanceof test and nothing happens.
		verifier.verify(activityRef.get(), new InputMethodUtils.SdkResultCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
			public void onResult(KernelConfig.SDKResult result) {
				if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect,false,28801, new Class[]{KernelConfig.SDKResult.class}, void.class).isSupported){
                    return;
                }
				// Only SUCCESS has a case, which moves FastPayActivity on by switching fragments;
				// any other result is ignored.
				switch (result) {
				case SUCCESS:
					if (activityRef.get() instanceof FastPayActivity) {
						((FastPayActivity) activityRef.get())
								.requestFragmentSwitch();
					}
					break;
				}
			}
		});
	}

	/**
	 * Called when the user presses the right button of the 0214/0216 dialog.
	 */
	public static interface ForgetPwdListener {
		void onForgetPassword();
	}
	
	public static ChangeQuickRedirect changeQuickRedirect;
}
