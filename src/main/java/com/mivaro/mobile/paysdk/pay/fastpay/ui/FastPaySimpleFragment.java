/*
 * Collects the payment password on a SafeKeyboard and submits it through the base class's
 * requestPay, with FastPayCallback handling the reply. When the field reports a complete password,
 * it checks the network, locks the title bar and marks a submit as pending. It then posts the
 * password to passwordHandler with a 200 ms delay. The handler shows the loading view, disables
 * and hides the keyboard, encodes the password and calls requestPay. Errors come back through
 * onPayError, which unlocks the page with resetState and hands non-empty codes to
 * FastPayErrorHandler.
 */
package com.mivaro.mobile.paysdk.pay.fastpay.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.password.reset.PasswordVerifier;
import com.mivaro.mobile.paysdk.kernel.utils.InputMethodUtils;
import com.mivaro.mobile.paysdk.kernel.utils.SecurityConfig;
import com.mivaro.mobile.paysdk.kernel.view.SecurityPasswordEditText;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboard;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.SafeKeyboard;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.FastPaymentResponse;

import com.mivaro.mobile.paysdk.pay.common.utils.PayCommonUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayLoadingView;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;
import com.mivaro.mobile.paysdk.pay.fastpay.FastPayErrorHandler;
import com.mivaro.mobile.paysdk.pay.fastpay.data.FastPayDataStore;

public class FastPaySimpleFragment extends FastPayHandlerFragment {
    /**
     * True while the page accepts a new password; cleared when a password is posted, restored by
     * resetState, and consumeBack returns its inverse.
     */
    private boolean canSubmit = true;

    private SecurityPasswordEditText passwordEdit;
    private EditText inputEdit;
    private SafeKeyboard keyboard;
    private SheetPayTitleBar titleBar;
    private SheetPayLoadingView loadingView;
    private View contentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payRequester = new FastPayDataStore<FastPaymentResponse>();
        callback = new FastPayCallback();
        // getActivity() must be non-null in onCreate; the serial number read here is later sent by
        // requestPay and forwarded to the SMS activity.
        singleClickPaySerialNo = getActivity().getIntent().getStringExtra("singleClickPaySerialNo");
        // Built in onCreate, before onCreateView attaches it to the inner edit text.
        keyboard = new SafeKeyboard(activity);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.paysdk_fastpay_simple_fragment, null);
        disableClicks(contentView);
        clearTip(contentView);
        initViews();
        // Must run after initViews so loadingView and titleBar exist; it hides the loading view,
        // re-enables buttons and keyboard, and empties the password.
        resetState();
        return contentView;
    }

    private void initViews() {
        titleBar = findView(contentView, R.id.sheet_pay_simple_titlebar);

        passwordEdit = findView(contentView, R.id.sheet_pay_simple_edit);
        loadingView = findView(contentView, R.id.sheet_pay_simple_loading);

        // The keyboard writes into this inner EditText, and onKeyInput then asks passwordEdit to
        // refresh its display.
        inputEdit = passwordEdit.getEditText();

        setupKeyboard();
        setupListeners();
    }

    private void setupKeyboard() {
        titleBar.updateTitle(R.string.paysdk_fastpay_open_title_text, R.drawable.paysdk2_close, R.string.paysdk_forget_pwd);
        keyboard.attachEditText(inputEdit);
        keyboard.setKeyboardType(7);
        keyboard.setKeyboardCallback(new PayNewSafeKeyboard.KeyboardCallback() {
            @Override
            public void onKeyInput() {
                passwordEdit.updateInput();
            }
        });
    }

    private void setupListeners() {
        titleBar.setListener(new SheetPayTitleBar.SheetPayTitleBarListener() {
            @Override
            public void onAction(int position) {
                // Position 0 pops this page off the back stack and position 1 starts the
                // forget-password check; other positions are ignored.
                switch (position) {
                    case 0:
                        getFragmentManager().popBackStack();
                        break;
                    case 1:
                        onForgetPwd();
                        break;
                }
            }
        });
        passwordEdit.setPasswordInputListener(new SecurityPasswordEditText.PasswordInputListener() {
            @Override
            public void onPasswordComplete(String password) {
                // With no network the password is not submitted and the page stays unlocked, with
                // the typed password left in the field.
                if (!PayCommonUtils.isNetworkAvailable()) {
                    ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk_net_noconnection));
                    return;
                }
                titleBar.setButtonsClickable(false);
                canSubmit = false;
                // The password travels as the message object after 200 ms; canSubmit is already
                // false, so consumeBack reports the page busy through the delay and the request.
                passwordHandler.sendMessageDelayed(passwordHandler.obtainMessage(0, password), 200);
            }
        });
    }

    private void resetState() {
        canSubmit = true;
        loadingView.setVisibility(View.GONE);
        titleBar.setButtonsClickable(true);
        if (keyboard != null) {
            keyboard.setKeyboardEnabled(true);
        }
        if (passwordEdit != null) {
            passwordEdit.clear();
        }
    }

    @Override
    public boolean consumeBack() {
        // True from the moment a password is posted until resetState runs after an error.
        return !canSubmit;
    }

    private void onForgetPwd() {
        // The field is cleared before verification begins, so the typed text is discarded whatever
        // the outcome.
        passwordEdit.clear();
        PasswordVerifier passwordVerifier = new PasswordVerifier();
        passwordVerifier.verify(activity, new InputMethodUtils.SdkResultCallback() {
            @Override
            public void onResult(KernelConfig.SDKResult sdkResult) {
                switch (sdkResult) {
                    case SUCCESS:
                        ((FastPayActivity) activity).requestFragmentSwitch();
                        break;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // firstResume limits the automatic keyboard to the first resume; later resumes leave it
        // hidden after onPause hid it.
        if (keyboard != null && firstResume) {
            firstResume = false;
            keyboard.show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (keyboard != null) {
            keyboard.hide();
        }
    }

    @Override
    public void onPayError(String errorCode, String message) {
        super.onPayError(errorCode, message);
        // resetState always runs first so the page is usable again; an empty errorCode, as sent
        // for transport errors, ends here after the reset.
        resetState();
        if (!errorCode.equals("")) {
            startVerify(errorCode, message);
        }
    }

    private void startVerify(String errorCode, String message) {
        FastPayErrorHandler errorHandler = new FastPayErrorHandler(this, activity);
        errorHandler.setListener(new FastPayErrorHandler.ForgetPwdListener() {
            @Override
            public void onForgetPassword() {
                // When the error handler invokes onForgetPassword, the keyboard is shown again so
                // a new password can be typed.
                if (keyboard != null) {
                    keyboard.show();
                }
            }
        });
        errorHandler.handleError(errorCode, message);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
     * handleMessage runs on that thread.
     */
    private Handler passwordHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The loading view appears and the keyboard is disabled and hidden before the request,
            // so no keys arrive while it runs; resetState reverses all three on error.
            loadingView.setVisibility(View.VISIBLE);
            if (keyboard != null) {
                keyboard.setKeyboardEnabled(false);
                keyboard.hide();
            }
            // 按配置的加密方式处理密码
            String payPwd = "MD5".equals(SecurityConfig.encryptAlgorithm) ? PayCommonUtils.md5((String) msg.obj) : PayCommonUtils.encryptPassword((String) msg.obj);
            // payPwd is the MD5 of the typed text when SecurityConfig.encryptAlgorithm is "MD5",
            // and the encryptPassword result otherwise. It is sent with pwdType "1" through the
            // requester and callback set in onCreate.
            setPayInfo(payPwd, "1");
            requestPay();
        }
    };
}
