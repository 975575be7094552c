/*
 * Shows the payment-password sheet of the cashier flow and sends the typed password into the
 * parent class's sign step. Keys from a SafeKeyboard2 go into the password widget's inner
 * EditText. When input is complete the fragment checks the network and switches to a loading
 * state. It then optionally turns the password into an MD5 or encrypted value and passes it on
 * through setPayPassword and startSign. onSignResult restores the entry state and, for a non-empty
 * status, shows a tip through CashierTipHelper. The idle flag, switched by showContent and
 * showLoading, decides whether consumeBack swallows back presses.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.densepassword;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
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
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.DirectPayEnteryActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.NewPayEnteryActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.simple.SecondQuickSignFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.CashierPayRequest;
import com.mivaro.mobile.paysdk.pay.common.utils.CashierTipHelper;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;

import com.mivaro.mobile.paysdk.pay.common.utils.PayCommonUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayLoadingView;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialogManager;

/**
 * 输入密码界面
 *
 */
public class SimplePasswordFragment extends SecondQuickSignFragment {
    /**
     * Inflated in onCreateView; every other view in initViews is looked up from it.
     */
    private View rootView;
    private SecurityPasswordEditText passwordEdit;
    private SheetPayTitleBar titleBar;
    private SheetPayLoadingView loadingView;
    private SafeKeyboard2 safeKeyboard;
    /**
     * True while the entry is usable and false from showLoading until the next showContent;
     * consumeBack reads it.
     */
    private boolean idle = true;
    /**
     * Inner EditText of passwordEdit; the safe keyboard writes its keys into this field.
     */
    private EditText passwordInput;

    /**
     * Each method passes this hook and its own numeric id to PatchProxy.proxy and returns early
     * when the result isSupported, so a loaded patch runs instead of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect14;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect14, false, 28211, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The keyboard must exist before onCreateView, because initViews calls goGuideSign, which
        // attaches it to passwordInput.
        smsRequester = new CashierPayRequest<>();
        netCallback = new SignCallback();
        safeKeyboard = new SafeKeyboard2(payActivity);
        initFromBundle(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect14, false, 28212,
                new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }

        rootView = inflater.inflate(R.layout.sheet_pay_simple_fragment, null);
        interceptClicks(rootView);
        initViews();
        // Starts the view in the idle entry state, with the keyboard enabled and the input
        // cleared.
        showContent();
        return rootView;
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect14, false, 28213, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleBar = (SheetPayTitleBar) findView(rootView, R.id.sheet_pay_simple_titlebar);
        passwordEdit = (SecurityPasswordEditText) findView(rootView, R.id.sheet_pay_simple_edit);
        loadingView = (SheetPayLoadingView) findView(rootView, R.id.sheet_pay_simple_loading);
        // Must follow the passwordEdit lookup and come before goGuideSign, which attaches the
        // keyboard to this field.
        passwordInput = passwordEdit.getEditText();
        goGuideSign();
        initListeners();
    }

    private void goGuideSign() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect14, false, 28214, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The first page gets a close icon and later pages a back icon; the index 0 handler in
        // initListeners matches this by aborting or popping the back stack.
        if (isFirstPage()) {
            titleBar.updateTitle(R.string.paysdk2_pay_title_hint, R.drawable.paysdk2_close, R.string.paysdk_forget_pwd);
        } else {
            titleBar.updateTitle(R.string.paysdk2_pay_title_hint, R.drawable.paysdk2_back, R.string.paysdk_forget_pwd);
        }
        safeKeyboard.attachEditText(passwordInput);
        safeKeyboard.setKeyboardType(7);
        // The keys write into passwordInput, not through passwordEdit, so every keyboard event
        // calls passwordEdit.updateInput to refresh it.
        safeKeyboard.setKeyboardListener(new PayNewSafeKeyboard.KeyboardListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onKeyboardEvent() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28223, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                passwordEdit.updateInput();
            }
        });
    }

    private void initListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect14, false, 28215, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleBar.setListener(new SheetPayTitleBar.SheetPayTitleBarListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAction(int index) {
                if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 28224, new Class[]{Integer.TYPE},
                        Void.TYPE).isSupported) {
                    return;
                }
                // Index 0 is the close or back action and index 1 is forget password; any other
                // index does nothing.
                switch (index) {
                    case 0:
                        // Drops the cached message before leaving this page.
                        if (!TextUtils.isEmpty(PayKernelApplication.getIffaPayCacheMsg())) {
                            PayKernelApplication.setIffaPayCacheMsg(null);
                        }
                        if (isFirstPage()) {
                            // On the first page there is nothing to go back to, so leaving ends
                            // the payment with an ABORT result.
                            PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                        } else {
                            getFragmentManager().popBackStack();
                        }
                        break;
                    case 1:
                        onForgetPassword();
                        break;
                }
            }
        });
        passwordEdit.setOnInputCompleteListener(new SecurityPasswordEditText.OnInputCompleteListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onInputComplete(String password) {
                if (PatchProxy.proxy(new Object[]{password}, this,
                        changeQuickRedirect,
                        false, 28225, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Without a network it shows a toast and returns before showLoading, so the
                // keyboard and title buttons stay enabled.
                if (!PayCommonUtils.isNetworkAvailable()) {
                    ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk_net_noconnection));
                    return;
                }

                // Disables the title buttons and the keyboard, so a second submit cannot start
                // until showContent runs again.
                showLoading();

                /**
                 * 密码加密:
                 * 1.规则是MD5 输出md5值
                 * 2.规则不是MD5 输出另一种加密值
                 */
                if (ConfigManager.getInstance().isEncryptEnabled()) {
                    if ("MD5".equals(SecurityConfig.encryptRule)) {
                        password = PayCommonUtils.md5(password);
                    } else {
                        password = PayCommonUtils.encryptPassword(password);
                    }
                }

                // The password, possibly transformed, is stored before startSign is called.
                setPayPassword(password, "1");
                startSign();
            }
        });
    }

    /**
     * 忘记密码
     */
    private void onForgetPassword() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect14, false, 28216, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clears any digits already typed before the forget-password flow starts.
        passwordEdit.clear();
        PasswordVerifier verifier = new PasswordVerifier();
        // Unbind accounts show a loading dialog and reset the password using the pay order id and
        // merchant order ids from responseInfo. Other accounts run a verification, and only a
        // SUCCESS result has any effect.
        if (SNPay.getInstance().isUnbindAccount) {
            LoadingDialogManager.getInstance().show(payActivity, null);
            verifier.resetPassword(payActivity, responseInfo.getOrderInfo().getPayOrderId(),
                    responseInfo.getOrderInfo().getMerchantOrderIds());
        } else {
            verifier.verify(payActivity, new InputMethodUtils.SdkResultCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResult(KernelConfig.SDKResult result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 28226,
                            new Class[]{KernelConfig.SDKResult.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    switch (result) {
                        case SUCCESS:
                            // The host activity's type decides which state is marked after
                            // verification succeeds.
                            if (payActivity instanceof NewPayEnteryActivity) {
                                ((NewPayEnteryActivity) payActivity).markPhonePwdOpened();
                            } else {
                                ((DirectPayEnteryActivity) payActivity).markSimplePassReset();
                            }
                            break;
                    }
                }
            });
        }
    }

    private void showContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect14, false, 28217, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Counterpart of showLoading; it also clears passwordEdit, so every return to this state
        // starts with empty input.
        idle = true;
        loadingView.setVisibility(View.GONE);
        titleBar.setButtonsClickable(true);
        if (safeKeyboard != null) {
            safeKeyboard.setKeyboardEnabled(true);
        }
        if (passwordEdit != null) {
            passwordEdit.clear();
        }
    }

    private void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect14, false, 28218, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleBar.setButtonsClickable(false);
        loadingView.setVisibility(View.VISIBLE);
        idle = false;
        if (safeKeyboard != null) {
            safeKeyboard.setKeyboardEnabled(false);
            safeKeyboard.hide();
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect14, false, 28219, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        // Hides the keyboard whenever the fragment pauses, so it is not left on screen.
        if (safeKeyboard != null) {
            safeKeyboard.hide();
        }

    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect14, false, 28220, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // The ready flag comes from the parent and is reset here, so each time it is set the
        // keyboard opens on only one resume.
        if (safeKeyboard != null && ready) {
            ready = false;
            safeKeyboard.show();
        }
    }

    @Override
    public boolean consumeBack() {
        // While a request is loading, back presses are consumed so the user cannot leave
        // mid-request.
        return !idle;
    }

    @Override
    public void onSignResult(final String status, final String password) {
        if (PatchProxy.proxy(new Object[]{status, password}, this,
                changeQuickRedirect14, false, 28221, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // After the parent handles the result, the entry is always reset whatever the status is.
        // Only a non-empty status then goes on to launchPay.
        super.onSignResult(status, password);
        showContent();
        if (!status.equals("")) {
            launchPay(status, password);
        }
    }

    /**
     * Builds a CashierTipHelper for this fragment, its activity and responseInfo, and takes the
     * page index from checkedModel. The helper then shows the tip for the sign status.
     */
    private void launchPay(String status, String password) {
        if (PatchProxy.proxy(new Object[]{status, password}, this,
                changeQuickRedirect14, false, 28222, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        CashierTipHelper tipHelper = new CashierTipHelper(SimplePasswordFragment.this,
                payActivity, responseInfo);
        tipHelper.setPageIndex(checkedModel);
        tipHelper.setForgetPwdCallback(new CashierTipHelper.VerifyCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onForgetPassword() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28227, new Class[0],
                        Void.TYPE).isSupported) {
                    return;
                }
                // The tip's forget-password action only reopens the safe keyboard for another try.
                if (safeKeyboard != null) {
                    safeKeyboard.show();
                }
            }
        });
        // The password passed here is the one onSignResult received, not the local field.
        tipHelper.showTip(status, password, null);
    }
}
