/*
 * Collects the payment password on a secure keyboard and submits the SCP open request through the
 * base class. A completed entry is checked for network, switches the screen to loading, is hashed
 * or encrypted when configured, and is sent with type "1". The reply comes back through
 * ScpOpenCallback to onAuthResult, which restores the ready state. For coded errors it also opens
 * an AuthErrorDialogHandler whose retry shows the keyboard again. The ready flag ties showLoading,
 * showReadyState and consumeBack together.
 */
package com.mivaro.mobile.paysdk.pay.assist.singleclick.scp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.config.ConfigManager;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.password.reset.PasswordVerifier;
import com.mivaro.mobile.paysdk.kernel.utils.InputMethodUtils;
import com.mivaro.mobile.paysdk.kernel.utils.SecurityConfig;
import com.mivaro.mobile.paysdk.kernel.view.SecurityPasswordEditText;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboard;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.SafeKeyboard2;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.assist.singleclick.AuthErrorDialogHandler;
import com.mivaro.mobile.paysdk.pay.assist.singleclick.PayAssistScpEnterActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.SingleClickNetHelper;

import com.mivaro.mobile.paysdk.pay.common.utils.PayCommonUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayLoadingView;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

/**
 * 展示SCP密码键盘，输入支付密码后提交开通请求
 */
public class ScpPasswordFragment extends ScpHandlerFragment {

    private View rootView;
    private SheetPayTitleBar titleBar;
    private SecurityPasswordEditText passwordInput;
    private EditText inputEditText;
    private SheetPayLoadingView loadingView;
    private SafeKeyboard2 safeKeyboard;

    /**
     * False from showLoading until a reply arrives; consumeBack reports the inverse.
     */
    private boolean ready = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both base-class fields are set here, before any password can be entered, so
        // submitPayRequest finds them. activity is already set because onAttach runs before
        // onCreate.
        responseHolder = new SingleClickNetHelper<>();
        responseCallback = new ScpOpenCallback();
        safeKeyboard = new SafeKeyboard2(activity);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.paysdk_opensc_simple_fragment, null);
        disableClicks(rootView);
        // Runs before bindViews, since it only reads the tip view from rootView.
        showIffaTip(rootView);

        bindViews();
        // Needs bindViews to have filled titleBar and loadingView first.
        showReadyState();
        return rootView;
    }

    private void bindViews() {
        titleBar = findView(rootView, R.id.sheet_pay_simple_titlebar);
        passwordInput = findView(rootView, R.id.sheet_pay_simple_edit);
        loadingView = findView(rootView, R.id.sheet_pay_simple_loading);

        inputEditText = passwordInput.getEditText();

        setupKeyboard();
        setupListeners();
    }

    private void setupKeyboard() {
        titleBar.updateTitle(R.string.paysdk2_pay_title_hint, R.drawable.paysdk2_back, R.string.paysdk_forget_pwd);
        safeKeyboard.attachEditText(inputEditText);
        safeKeyboard.setKeyboardType(7);
        // Keyboard type 7 is passed as given. Delete keys call passwordInput.deleteLast instead of
        // editing the EditText directly.
        safeKeyboard.setOnKeyDeleteListener(new PayNewSafeKeyboard.OnKeyDeleteListener() {
            @Override
            public void onKeyDelete() {
                passwordInput.deleteLast();
            }
        });
    }

    private void setupListeners() {
        titleBar.setListener(new SheetPayTitleBar.SheetPayTitleBarListener() {
            @Override
            public void onAction(int itemType) {
                switch (itemType) {
                    // Item 0 is the back action. The cached message is cleared so showIffaTip
                    // shows no tip next time, then this fragment is popped off the back stack.
                    case 0:
                        if (!TextUtils.isEmpty(PayKernelApplication.getIffaPayCacheMsg())) {
                            PayKernelApplication.setIffaPayCacheMsg(null);
                        }
                        getFragmentManager().popBackStack();
                        break;
                    // Item 1 runs verifyPassword.
                    case 1:
                        verifyPassword();
                        break;
                }
            }
        });

        passwordInput.setInputListener(new SecurityPasswordEditText.PasswordInputListener() {
            @Override
            public void onPasswordComplete(String password) {
                // Without network the entry is rejected with a toast before showLoading, so the
                // screen stays ready and keeps the entered password.
                if (!PayCommonUtils.isNetworkAvailable()) {
                    ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk_net_noconnection));
                    return;
                }

                // Loading is shown before submitting, so the keyboard is disabled and hidden and
                // no second entry can be sent while the request is out.
                showLoading();

                // The password is sent as entered unless ConfigManager enables encryption. Then an
                // MD5 hash is used when SecurityConfig.pwdEncryptType is "MD5", and
                // encryptPassword otherwise.
                if (ConfigManager.getInstance().isEncryptEnabled()) {
                    if ("MD5".equals(SecurityConfig.pwdEncryptType)) {
                        password = PayCommonUtils.md5(password);
                    } else {
                        password = PayCommonUtils.encryptPassword(password);
                    }
                }

                setPayPwdAndType(password, "1");
                submitPayRequest();
            }
        });
    }

    @Override
    public boolean consumeBack() {
        // True only between showLoading and the next showReadyState.
        return !ready;
    }

    private void verifyPassword() {

        // 忘记密码流程
        passwordInput.clear();

        // The input is cleared first. Only a SUCCESS result acts: it tells the host, which must
        // then be a PayAssistScpEnterActivity, to mark a pending fragment; other results are
        // ignored.
        PasswordVerifier verifier = new PasswordVerifier();
        verifier.verify(activity, new InputMethodUtils.SdkResultCallback() {
            @Override
            public void onResult(KernelConfig.SDKResult sdkResult) {
                switch (sdkResult) {
                    case SUCCESS:
                        ((PayAssistScpEnterActivity) activity).markPendingFragment();
                        break;
                    default:
                        break;
                }
            }
        });

    }

    private void showReadyState() {
        // Also runs after every failed reply, so each failure leaves an empty, enabled input for a
        // new try.
        ready = true;
        loadingView.setVisibility(View.GONE);
        titleBar.setButtonsClickable(true);

        if (safeKeyboard != null) {
            safeKeyboard.setKeyboardEnabled(true);
        }
        if (passwordInput != null) {
            passwordInput.clear();
        }
    }

    private void showLoading() {
        titleBar.setButtonsClickable(false);

        ready = false;
        loadingView.setVisibility(View.VISIBLE);

        if (safeKeyboard != null) {
            safeKeyboard.setKeyboardEnabled(false);
            safeKeyboard.hideKeyboard();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The keyboard pops up on the first resume only; later resumes leave it hidden, as onPause
        // left it.
        if (safeKeyboard != null && firstResume) {
            firstResume = false;
            safeKeyboard.show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (safeKeyboard != null) {
            safeKeyboard.hideKeyboard();
        }
    }

    @Override
    public void onAuthResult(String errorCode, String errorMessage) {
        // super shows a toast for a message without a code. showReadyState then runs for every
        // failure before any dialog, and only a non-empty code opens the error flow.
        super.onAuthResult(errorCode, errorMessage);
        showReadyState();

        if (!TextUtils.isEmpty(errorCode)) {
            startAuthFlow(errorCode, errorMessage);
        }
    }

    private void startAuthFlow(String errorCode, String errorMessage) {
        AuthErrorDialogHandler handler = new AuthErrorDialogHandler(this, activity);
        handler.setListener(new AuthErrorDialogHandler.RetryCallback() {
            @Override
            public void onRetry() {
                if (safeKeyboard != null) {
                    safeKeyboard.show();
                }
            }
        });

        // ifaaMessage goes to the handler along with the code and message; onRetry shows the
        // keyboard that showLoading hid.
        handler.showError(errorCode, errorMessage, ifaaMessage);
    }

}
