/*
 * Turns an authentication error code from a single-click payment step into a dialog, shown through
 * DialogHelper on the host fragment's fragment manager, and routes its buttons to follow-up
 * actions. A caller builds it with the fragment and activity, may set a RetryCallback, then calls
 * showError. Both hosts are held by SoftReference, and showError returns at once if either has
 * been cleared. Buttons either dismiss, notify the listener, start PasswordVerifier through
 * openSecureCardPage, or call back into the fragment when it is an IfaaVerifyFragment.
 */
package com.mivaro.mobile.paysdk.pay.assist.singleclick;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.password.reset.PasswordVerifier;
import com.mivaro.mobile.paysdk.kernel.utils.InputMethodUtils;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.assist.singleclick.scp.IfaaVerifyFragment;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.DialogHelper;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;

import java.lang.ref.SoftReference;

public class AuthErrorDialogHandler {
    /**
     * Soft references let the hosts be reclaimed under memory pressure, so each use calls get()
     * again instead of keeping the object.
     */
    private SoftReference<BaseActivity> activityRef;
    private SoftReference<BaseFragment> fragmentRef;
    /**
     * Optional; only the retry button of the 0214/0216 dialog calls it, and with null that button
     * just dismisses.
     */
    private RetryCallback listener;

    public AuthErrorDialogHandler(BaseFragment fragmentRef, BaseActivity activityRef) {
        this.activityRef = new SoftReference<BaseActivity>(activityRef);
        this.fragmentRef = new SoftReference<BaseFragment>(fragmentRef);
    }

    public void setListener(RetryCallback listener) {
        this.listener = listener;
    }

    /**
     * cacheMsg is read only for code 1630; errorMsg is the body of every dialog this method shows.
     */
    public void showError(String errorCode, String errorMsg, final String cacheMsg) {
        if (activityRef.get() == null || fragmentRef.get() == null) {
            return;
        }
        // Codes 0214 and 0216: the right (retry) button dismisses and notifies the listener, and
        // the left (forgot password) button dismisses and starts password verification.
        if ("0214".equals(errorCode) || "0216".equals(errorCode)) {

            Bundle args = new Bundle();
            DialogHelper.setRightButtonTextRes(args, R.string.paysdk_retry);// 重新输入
            DialogHelper.setLeftButtonTextRes(args, R.string.paysdk_forget_pwd);// 忘记密码
            DialogHelper.setContent(args, errorMsg);
            DialogHelper.setRightButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.dismiss();
                    if (listener != null) {
                        listener.onRetry();
                    }
                }
            });
            DialogHelper.setLeftButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.dismiss();
                    openSecureCardPage();
                }
            });
            // setCancelable(false) is not applied in this branch, so this dialog keeps its default
            // cancel behaviour.
            DialogHelper.show(fragmentRef.get().getFragmentManager(), args);

        } else if ("0215".equals(errorCode) || "0217".equals(errorCode)) {
            // Codes 0215 and 0217: the right button only dismisses, the left starts password
            // verification, and the dialog cannot be cancelled.
            Bundle args = new Bundle();
            DialogHelper.setRightButtonTextRes(args, R.string.paysdk_cancel);// 取消
            DialogHelper.setLeftButtonTextRes(args, R.string.paysdk_locked_pwd);
            DialogHelper.setContent(args, errorMsg);
            DialogHelper.setRightButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.dismiss();
                }
            });
            DialogHelper.setLeftButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.dismiss();
                    openSecureCardPage();
                }
            });
            DialogHelper.show(fragmentRef.get().getFragmentManager(), args).setCancelable(false);

        } else if ("1629".equals(errorCode) || "1630".equals(errorCode)) {
            // 1630 shows no dialog: it stores cacheMsg on PayKernelApplication and switches
            // straight to password entry, while 1629 asks the user first.
            if ("1630".equals(errorCode)) {
                PayKernelApplication.setIffaPayCacheMsg(cacheMsg);
                if (fragmentRef.get() instanceof IfaaVerifyFragment) {
                    ((IfaaVerifyFragment) fragmentRef.get()).fallbackToPassword();
                }
            } else {
                Bundle args = new Bundle();
                DialogHelper.setRightButtonTextRes(args, R.string.paysdk_cancel);// 取消
                DialogHelper.setLeftButtonTextRes(args, R.string.paysdk_fingerprint_topwd_text);
                DialogHelper.setContent(args, errorMsg);
                // Cancel leaves verification without a password screen; the left button switches
                // to password entry, both only for an IfaaVerifyFragment host.
                DialogHelper.setRightButtonListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogHelper.dismiss();
                        if (fragmentRef.get() instanceof IfaaVerifyFragment) {
                            ((IfaaVerifyFragment) fragmentRef.get()).cancelVerify();
                        }
                    }
                });
                DialogHelper.setLeftButtonListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogHelper.dismiss();
                        if (fragmentRef.get() instanceof IfaaVerifyFragment) {
                            ((IfaaVerifyFragment) fragmentRef.get()).fallbackToPassword();
                        }
                    }
                });
                DialogHelper.show(fragmentRef.get().getFragmentManager(), args).setCancelable(false);
            }
        } else {
            // Fallback text: with errorMsg empty and errorCode "1234", the body becomes the
            // auth-failed tip followed by "(1234)"; with both empty it is the tip alone.
            if (TextUtils.isEmpty(errorMsg)) {
                if (!TextUtils.isEmpty(errorCode)) {
                    errorMsg = ResourceUtils.getString(R.string.paysdk2_auth_failed_tip) + "(" + errorCode + ")";
                } else {
                    errorMsg = ResourceUtils.getString(R.string.paysdk2_auth_failed_tip);
                }
            }
            if (TextUtils.isEmpty(errorCode) && TextUtils.isEmpty(errorMsg)) {
                errorMsg = ResourceUtils.getString(R.string.paysdk2_auth_failed_tip);
            }
            Bundle args = new Bundle();
            DialogHelper.setRightButtonTextRes(args, R.string.paysdk_confrim);
            DialogHelper.setContent(args, errorMsg);
            DialogHelper.setRightButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.dismiss();
                    // Confirm always dismisses; only an IfaaVerifyFragment host then moves on to
                    // password entry.
                    if (fragmentRef.get() instanceof IfaaVerifyFragment) {
                        ((IfaaVerifyFragment) fragmentRef.get()).fallbackToPassword();
                    }
                }
            });
            DialogHelper.show(fragmentRef.get().getFragmentManager(), args).setCancelable(false);
        }
    }

    /**
     * On SUCCESS the activity, if it is a PayAssistScpEnterActivity, is told to
     * markPendingFragment; every other result is ignored.
     */
    private void openSecureCardPage() {
        PasswordVerifier verifier = new PasswordVerifier();
        verifier.verify(activityRef.get(), new InputMethodUtils.SdkResultCallback() {
            @Override
            public void onResult(KernelConfig.SDKResult result) {
                switch (result) {
                    case SUCCESS:
                        if (activityRef.get() instanceof PayAssistScpEnterActivity) {
                            ((PayAssistScpEnterActivity) activityRef.get()).markPendingFragment();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public interface RetryCallback {
        void onRetry();
    }
}
