/*
 * Runs a one-step quick-pay password sheet. The user types a password on a secure keyboard. When
 * the password is complete, the fragment locks its title buttons and posts the password to a
 * handler. After 200 ms the handler shows loading, hides the keyboard, optionally hashes the
 * password, and sends the payment through the inherited setPayInfo and requestPay. The inputReady
 * flag marks each attempt: it goes false when a password is submitted and returns to true in
 * resetInputState, which runs when the view is built and on every pay error. Most methods first
 * ask the Robust PatchProxy whether an installed hot patch replaces them, and return at once if it
 * does.
 */
package com.mivaro.mobile.paysdk.pay.fastpay.newui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.config.ConfigManager;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.password.reset.PasswordVerifier;
import com.mivaro.mobile.paysdk.kernel.utils.InputMethodUtils;
import com.mivaro.mobile.paysdk.kernel.utils.SecurityConfig;
import com.mivaro.mobile.paysdk.kernel.view.SecurityPasswordEditText;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboard;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.SafeKeyboard2;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayNewLeadInfo;

import com.mivaro.mobile.paysdk.pay.common.utils.PayCommonUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayLoadingView;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;
import com.mivaro.mobile.paysdk.pay.fastpay.FastPayErrorHandler;
import com.mivaro.mobile.paysdk.pay.fastpay.data.FastPayDataStore;
import com.mivaro.mobile.paysdk.pay.fastpay.ui.FastPayHandlerFragment;

public class SimpleFastPayFragment extends FastPayHandlerFragment {
    /**
     * Hook passed to the outer methods' PatchProxy.proxy calls; nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private View rootView;
    private SheetPayTitleBar titleBar;
    private SecurityPasswordEditText passwordInput;
    private SheetPayLoadingView loadingView;
    private SafeKeyboard2 keyboardController;
    private EditText passwordEdit;
    /**
     * True while the sheet accepts a password, false from submission until resetInputState runs;
     * consumeBack returns its negation.
     */
    private boolean inputReady = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When a patch handles onCreate, its result replaces this whole body, including the super
        // call.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 28873, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Installs the inherited data store and the single-click variant of the callback before
        // any request can be made; DenseFastPayFragment installs FastPayCallback instead.
        payRequester = new FastPayDataStore<>();
        callback = new FastPayHandlerFragment.SingleClickPayCallback();
        Bundle args = getArguments();
        // The arguments bundle must carry a SingleClickPayNewLeadInfo under
        // "singleClickPayLeadInfo"; only its serial number is kept.
        SingleClickPayNewLeadInfo info = args.getParcelable("singleClickPayLeadInfo");
        singleClickPaySerialNo = info.getSingleClickPaySerialNo();
        // Created here, before onCreateView, because setupKeyboard attaches it to the edit text
        // while the views are bound.
        keyboardController = new SafeKeyboard2(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 28874, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // The order below matters: bindViews needs rootView, and resetInputState uses the title
        // bar, loading view and password widget that bindViews finds.
        rootView = inflater.inflate(R.layout.paysdk_fastpay_simple_fragment, null);
        disableClicks(rootView);
        bindViews();
        resetInputState();
        return rootView;
    }

    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28875, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleBar = (SheetPayTitleBar) findView(rootView, R.id.sheet_pay_simple_titlebar);
        passwordInput = (SecurityPasswordEditText) findView(rootView, R.id.sheet_pay_simple_edit);
        loadingView = (SheetPayLoadingView) findView(rootView, R.id.sheet_pay_simple_loading);
        // The secure widget wraps a plain EditText, and that inner EditText is what the keyboard
        // attaches to.
        passwordEdit = passwordInput.getEditText();
        setupKeyboard();
        setupListeners();
    }

    private void setupKeyboard() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28876, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleBar.updateTitle(R.string.paysdk_fastpay_open_title_text, R.drawable.paysdk2_close, R.string.paysdk_forget_pwd);
        keyboardController.attachEditText(passwordEdit);
        keyboardController.setKeyboardType(7);
        // The callback reaches passwordInput through the outer instance, so it must already be
        // assigned; bindViews assigns it before calling setupKeyboard.
        keyboardController.setKeyboardCallback(new PayNewSafeKeyboard.KeyboardCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onKeyboardAction() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28885, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                SimpleFastPayFragment.this.passwordInput.updateInput();
            }
        });
    }

    private void setupListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28877, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleBar.setListener(new SheetPayTitleBar.SheetPayTitleBarListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAction(int position) {
                if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 28886, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Position 0 pops this fragment off the back stack, position 1 starts the
                // forgot-password flow, and any other position is ignored.
                switch (position) {
                    case 0:
                        SimpleFastPayFragment.this.getFragmentManager().popBackStack();
                        return;
                    case 1:
                        SimpleFastPayFragment.this.onForgetPassword();
                        return;
                    default:
                        return;
                }
            }
        });
        passwordInput.setPasswordInputListener(new SecurityPasswordEditText.PasswordInputListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPasswordComplete(String password) {
                if (PatchProxy.proxy(new Object[]{password}, this, changeQuickRedirect, false, 28887, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // With no network only a toast is shown; the title buttons stay clickable and
                // inputReady stays true.
                if (!PayCommonUtils.isNetworkAvailable()) {
                    ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk_net_noconnection));
                    return;
                }
                // The lock is set before the delayed message, so consumeBack already reports true
                // during the 200 ms wait as well as during the request.
                SimpleFastPayFragment.this.titleBar.setButtonsClickable(false);
                SimpleFastPayFragment.this.inputReady = false;
                // The password rides in Message.obj with what set to 0; handleMessage ignores what
                // and casts obj back to String.
                SimpleFastPayFragment.this.resultHandler.sendMessageDelayed(SimpleFastPayFragment.this.resultHandler.obtainMessage(0, password), 200L);
            }
        });
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the fragment; it turns a submitted password into a pay request.
     */
    private Handler resultHandler = new Handler() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 28884, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            super.handleMessage(msg);
            // Loading is shown and the keyboard disabled and hidden before the request, so no
            // further keys reach the field while it runs.
            SimpleFastPayFragment.this.loadingView.setVisibility(View.VISIBLE);
            if (SimpleFastPayFragment.this.keyboardController != null) {
                SimpleFastPayFragment.this.keyboardController.setKeyboardEnabled(false);
                SimpleFastPayFragment.this.keyboardController.hide();
            }
            String pwd = (String) msg.obj;
            // Hash the password when encryption is enabled in the config
            if (ConfigManager.getInstance().isEncryptEnabled()) {
                // When the configured algorithm is the string "MD5" the password goes through md5;
                // any other value uses encryptPassword; with encryption off the typed text is sent
                // unchanged.
                pwd = "MD5".equals(SecurityConfig.encryptAlgorithm) ? PayCommonUtils.md5(pwd) : PayCommonUtils.encryptPassword(pwd);
            }
            // The second argument is "1" here and "2" in DenseFastPayFragment.onClick; requestPay
            // is called only after setPayInfo has stored these values.
            SimpleFastPayFragment.this.setPayInfo(pwd, "1");
            SimpleFastPayFragment.this.requestPay();
        }
    };

    /**
     * Returns the sheet to idle: flag set, loading hidden, title buttons and keyboard re-enabled,
     * and any typed password cleared. The null checks let it run before the keyboard or widget
     * exist.
     */
    private void resetInputState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28878, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        inputReady = true;
        loadingView.setVisibility(View.GONE);
        titleBar.setButtonsClickable(true);
        if (keyboardController != null) {
            keyboardController.setKeyboardEnabled(true);
        }
        if (passwordInput != null) {
            passwordInput.clear();
        }
    }

    /**
     * For example, after a password is submitted this returns true, and after a pay error has run
     * resetInputState it returns false again.
     */
    @Override
    public boolean consumeBack() {
        return !inputReady;
    }

    private void onForgetPassword() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28879, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clears any partial password first. Only a SUCCESS result acts: it casts the host to
        // FastPayNewActivity and asks it to switch fragments, so this fragment must be hosted by
        // that activity.
        passwordInput.clear();
        new PasswordVerifier().verify(activity, new InputMethodUtils.SdkResultCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(KernelConfig.SDKResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 28888, new Class[]{KernelConfig.SDKResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                switch (result) {
                    case SUCCESS:
                        ((FastPayNewActivity) SimpleFastPayFragment.this.activity).requestFragmentSwitch();
                        return;
                    default:
                        return;
                }
            }
        });
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28880, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // firstResume is inherited; clearing it means the keyboard appears automatically only on
        // the first resume, and later resumes leave it as onPause left it.
        if (keyboardController != null && firstResume) {
            firstResume = false;
            keyboardController.show();
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28881, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        // The keyboard is hidden on every pause but shown again on resume only the first time.
        if (keyboardController != null) {
            keyboardController.hide();
        }
    }

    @Override
    public void onPayError(String code, String msg) {
        if (PatchProxy.proxy(new Object[]{code, msg}, this, changeQuickRedirect, false, 28882, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base handling runs first, then the sheet is unlocked and cleared so the user can
        // retry; only a non-empty code goes on to the error handler.
        super.onPayError(code, msg);
        resetInputState();
        if (!code.equals("")) {
            startVerify(code, msg);
        }
    }

    private void startVerify(String code, String msg) {
        if (PatchProxy.proxy(new Object[]{code, msg}, this, changeQuickRedirect, false, 28883, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Hands the code and message to FastPayErrorHandler. When that handler calls back for
        // forgot password, the keyboard is shown again so a new password can be typed.
        FastPayErrorHandler handler = new FastPayErrorHandler(this, activity);
        handler.setListener(new FastPayErrorHandler.ForgetPwdListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onForgetPassword() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28889, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (SimpleFastPayFragment.this.keyboardController != null) {
                    SimpleFastPayFragment.this.keyboardController.show();
                }
            }
        });
        handler.handleError(code, msg);
    }
}
