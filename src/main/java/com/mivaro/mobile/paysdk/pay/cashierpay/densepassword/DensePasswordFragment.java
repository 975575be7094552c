/*
 * Password entry screen for the cashier sheet. onCreate sets up the inherited sign requester and
 * callback and a secure keyboard, and onCreateView inflates the layout and wires the views,
 * keyboard, text watcher and title bar. Tapping confirm checks the network, locks input, stores
 * the typed password in the parent and starts signing. onSignResult then unlocks input and, for a
 * non-empty result code, shows a tip through CashierTipHelper. lockInput and unlockInput switch
 * isInteractive, the confirm button, the title bar buttons, the input and the keyboard together,
 * and onResume unlocks. Each method first asks PatchProxy.proxy and skips its own body when the
 * result reports isSupported.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.densepassword;

import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.password.reset.PasswordVerifier;
import com.mivaro.mobile.paysdk.kernel.utils.InputMethodUtils;
import com.mivaro.mobile.paysdk.kernel.view.DenseSecurityPasswordEditText;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.SafeKeyboard2;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.DirectPayEnteryActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.NewPayEnteryActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.CashierPayRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.simple.SecondQuickSignFragment;
import com.mivaro.mobile.paysdk.pay.common.utils.CashierTipHelper;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PayCommonUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialogManager;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayLoadingView;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

/**
 * 密码输入界面
 */
public class DensePasswordFragment extends SecondQuickSignFragment implements View.OnClickListener {
    /**
     * Redirect handle passed to every PatchProxy.proxy call in this class. When a call reports
     * isSupported the body is skipped, and onCreateView returns the redirect's result instead of
     * inflating.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private View rootView;
    private Button confirmButton;
    private DenseSecurityPasswordEditText passwordEdit;
    private EditText passwordInput;
    private SheetPayTitleBar titleBar;
    private SafeKeyboard2 safeKeyboard;
    private SheetPayLoadingView loadingView;
    /**
     * False only between lockInput and the next unlockInput, that is, while a sign request from
     * onClick is in flight; canGoBack reads it.
     */
    private boolean isInteractive = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 28194, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            // smsRequester and netCallback are inherited fields, set here before any view exists
            // so they are ready when onClick calls startSign.
            smsRequester = new CashierPayRequest<>();
            netCallback = new SignCallback();
            // The keyboard must exist before onCreateView, because goGuideSign attaches it to the
            // input during view setup.
            safeKeyboard = new SafeKeyboard2(payActivity);
            initFromBundle(getArguments());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 28195, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (patchProxyResult.isSupported) {
            return (View) patchProxyResult.result;
        }
        // Inflated with a null parent, so no container applies layout params from the root
        // element; rootView must be set before buildCardBinCheck, which looks up every child
        // through it.
        rootView = inflater.inflate(R.layout.sheet_pay_dense_fragment, null);
        interceptClicks(rootView);
        showIffaTip(rootView);
        buildCardBinCheck();
        return rootView;
    }

    private void buildCardBinCheck() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28196, new Class[0], Void.TYPE).isSupported) {
            titleBar = (SheetPayTitleBar) findView(rootView, R.id.sheet_pay_dense_titlebar);
            passwordEdit = (DenseSecurityPasswordEditText) findView(rootView, R.id.sheet_pay_dense_edit);
            // The inner EditText is what the keyboard, watcher and hint act on; passwordEdit is
            // kept so onClick can read the value through getPassword.
            passwordInput = passwordEdit.getEditText();
            loadingView = (SheetPayLoadingView) findView(rootView, R.id.sheet_pay_dense_loading);
            confirmButton = (Button) findView(rootView, R.id.sheet_pay_dense_btn);
            confirmButton.setOnClickListener(this);
            // goGuideSign uses titleBar, passwordInput and confirmButton, so it must run after the
            // lookups above.
            goGuideSign();
            // updateTitleBar leaves loadingView visible; the unlockInput call in onResume hides it
            // again.
            updateTitleBar();
        }
    }

    private void goGuideSign() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28197, new Class[0], Void.TYPE).isSupported) {
            safeKeyboard.attachEditText(passwordInput);
            safeKeyboard.show();
            passwordInput.addTextChangedListener(new TextWatcher() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 28207, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                        // Confirm is enabled only at six or more characters. For example, typing a
                        // sixth character enables it, and deleting back to five (or clearing to
                        // zero) disables it again.
                        if (s.toString().length() > 5) {
                            confirmButton.setEnabled(true);
                        } else {
                            confirmButton.setEnabled(false);
                        }
                    }
                }
            });
            // Requires the layout to give the input a hint, since getHint() is converted to a
            // string directly.
            String hint = passwordInput.getHint().toString();
            SpannableString sizedHint = new SpannableString(hint);
            // Sets the whole hint to 14 with dip units (the true flag), so the hint renders at
            // that size independent of the typed text's size.
            sizedHint.setSpan(new AbsoluteSizeSpan(14, true), 0, sizedHint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString newHint = new SpannableString(sizedHint);
            passwordInput.setHint(newHint);
            titleBar.setListener(new SheetPayTitleBar.SheetPayTitleBarListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAction(int actionId) {
                    if (!PatchProxy.proxy(new Object[]{actionId}, this, changeQuickRedirect, false, 28208, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        switch (actionId) {
                            case 0:
                                // Leaving the screen discards any cached IFAA message, so later
                                // screens no longer see it.
                                if (!TextUtils.isEmpty(PayKernelApplication.getIffaPayCacheMsg())) {
                                    PayKernelApplication.setIffaPayCacheMsg(null);
                                }
                                // In direct pay, leaving reports ABORT to the caller; otherwise
                                // the fragment is popped to return to the previous screen.
                                if (isDirectPay()) {
                                    PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                                } else {
                                    getFragmentManager().popBackStack();
                                }
                                break;
                            case 1:
                                // Action 1 starts password verification instead of leaving.
                                verifyPassword();
                                break;
                            default:
                                break;
                        }
                    }
                }
            });
        }
    }

    private void verifyPassword() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28198, new Class[0], Void.TYPE).isSupported) {
            // Typed input is cleared before verification begins.
            safeKeyboard.clearInput(passwordInput);
            PasswordVerifier passwordVerifier = new PasswordVerifier();
            // Unbound accounts verify by pay order id and merchant order ids behind a loading
            // dialog, with no result callback here. Other accounts use the callback form, handled
            // below.
            if (SNPay.getInstance().isUnbindAccount) {
                LoadingDialogManager.getInstance().show(payActivity, null);
                passwordVerifier.verifyPassword(payActivity, responseInfo.getOrderInfo().getPayOrderId(), responseInfo.getOrderInfo().getMerchantOrderIds());
            } else {
                passwordVerifier.verify(payActivity, new InputMethodUtils.SdkResultCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResult(KernelConfig.SDKResult result) {
                        if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 28209, new Class[]{KernelConfig.SDKResult.class}, Void.TYPE).isSupported) {
                            switch (result) {
                                case SUCCESS:
                                    // Only SUCCESS has an effect. A NewPayEnteryActivity host gets
                                    // markPhonePwdOpened, and any other host is cast to
                                    // DirectPayEnteryActivity and gets markSimplePassReset. Every
                                    // other result is ignored.
                                    if (payActivity instanceof NewPayEnteryActivity) {
                                        ((NewPayEnteryActivity) payActivity).markPhonePwdOpened();
                                    } else {
                                        ((DirectPayEnteryActivity) payActivity).markSimplePassReset();
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }

                    }
                });
            }
        }
    }

    private void updateTitleBar() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28199, new Class[0], Void.TYPE).isSupported) {
            // Both modes share the title and forget-password text and differ only in the icon:
            // close for direct pay, back otherwise.
            if (isDirectPay()) {
                titleBar.updateTitle(R.string.paysdk2_pay_title_hint, R.drawable.paysdk2_close, R.string.paysdk_forget_pwd);
            } else {
                titleBar.updateTitle(R.string.paysdk2_pay_title_hint, R.drawable.paysdk2_back, R.string.paysdk_forget_pwd);
            }
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    private void lockInput() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28200, new Class[0], Void.TYPE).isSupported) {
            isInteractive = false;
            // Buttons, input and keyboard are all disabled and the loading view is shown, so no
            // second submission can start until unlockInput runs.
            confirmButton.setClickable(false);
            titleBar.setButtonsClickable(false);
            passwordInput.setEnabled(false);
            loadingView.setVisibility(View.VISIBLE);
            // The keyboard is disabled and hidden, not just disabled, so it does not stay on
            // screen over the loading view.
            if (safeKeyboard != null) {
                safeKeyboard.setKeyboardEnabled(false);
                safeKeyboard.hide();
            }
        }
    }

    private void unlockInput() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28201, new Class[0], Void.TYPE).isSupported) {
            isInteractive = true;
            confirmButton.setClickable(true);
            titleBar.setButtonsClickable(true);
            passwordInput.setEnabled(true);
            // Unlocking also clears the password field, so a retry after a failed sign starts from
            // empty input.
            safeKeyboard.clearInput(passwordInput);
            loadingView.setVisibility(View.GONE);
            if (safeKeyboard != null) {
                safeKeyboard.setKeyboardEnabled(true);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 28202, new Class[]{View.class}, Void.TYPE).isSupported) {
            // Only the confirm button's id triggers a submission; clicks from any other view are
            // ignored.
            boolean checkPwd = view.getId() == R.id.sheet_pay_dense_btn;
            if (checkPwd) {
                // When offline, a toast is shown and the method returns before lockInput, so the
                // screen stays usable.
                if (!PayCommonUtils.isNetworkAvailable()) {
                    ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk_net_noconnection));
                    return;
                }
                lockInput();
                String pwd = passwordEdit.getPassword();
                // The password must be stored in the parent before startSign runs.
                setPayPassword(pwd, "");
                startSign();
            }
        }
    }

    @Override
    public boolean canGoBack() {
        // Reports true only while input is locked, that is, while isInteractive is false.
        return !isInteractive;
    }

    @Override
    public void onPause() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28203, new Class[0], Void.TYPE).isSupported) {
            super.onPause();
            // The keyboard is hidden on pause; unlockInput in onResume re-enables it but does not
            // show it again.
            if (safeKeyboard != null) {
                safeKeyboard.hide();
            }
        }
    }

    @Override
    public void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28204, new Class[0], Void.TYPE).isSupported) {
            super.onResume();
            // Runs on every resume, including the first display, which hides the loading view left
            // visible by updateTitleBar.
            unlockInput();
        }
    }

    @Override
    public void onSignResult(String resultCode, String resultMessage) {
        if (!PatchProxy.proxy(new Object[]{resultCode, resultMessage}, this, changeQuickRedirect, false, 28205, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            // Parent handling runs first, then input is unlocked so the user can retry.
            super.onSignResult(resultCode, resultMessage);
            unlockInput();
            // Only a non-empty result code leads to a tip.
            if (!resultCode.equals("")) {
                startVerification(resultCode, resultMessage);
            }
        }
    }

    private void startVerification(String respCode, String respMsg) {
        if (PatchProxy.proxy(new Object[]{respCode, respMsg}, this, changeQuickRedirect, false, 28206, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The helper is built from this fragment, the host activity and the parent's responseInfo.
        CashierTipHelper cashierTipHelper = new CashierTipHelper(this, payActivity,
                responseInfo);
        // If the user picks forget password from the tip, the secure keyboard is shown again so
        // input can continue.
        cashierTipHelper.setForgetPwdCallback(new CashierTipHelper.VerifyCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onForgetPassword() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28210, new Class[0], Void.TYPE).isSupported && safeKeyboard != null) {
                    safeKeyboard.show();
                }
            }
        });
        // The inherited ifaaMessage is passed along with the code and message so the helper can
        // choose the tip.
        cashierTipHelper.showTip(respCode, respMsg, ifaaMessage);
    }

}
