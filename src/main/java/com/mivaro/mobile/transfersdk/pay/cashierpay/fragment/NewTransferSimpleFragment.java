/*
 * Collects the six-digit payment password on a secure on-screen keyboard and submits it for the
 * pay channel chosen earlier. onCreate reads the order bean, amount and channel index from the
 * arguments, and sets up the inherited request, callback and encryption flag. onCreateView builds
 * the views and wires the listeners. A completed password locks the screen and goes to
 * submitPayment. A failure reported by the base class comes back through onPayFailed, which
 * unlocks the screen, clears the field and may show an error dialog. The inputEnabled flag,
 * toggled by lockInput and unlockInput, decides whether back presses are intercepted.
 */
package com.mivaro.mobile.transfersdk.pay.cashierpay.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.password.reset.PwdRetrieveHelper;
import com.mivaro.mobile.paysdk.kernel.utils.PageStatistics;
import com.mivaro.mobile.paysdk.kernel.utils.PayPwdSetter;
import com.mivaro.mobile.paysdk.kernel.view.SecurityPasswordEditText;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboard;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.SafeKeyboard;
import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.SNTransferPay;
import com.mivaro.mobile.transfersdk.pay.cashierpay.loader.CashierLoader;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.transfersdk.pay.cashierpay.newPayActivity.NewTransferEnteryActivity;
import com.mivaro.mobile.transfersdk.pay.common.dialogs.PayErrorHandler;
import com.mivaro.mobile.transfersdk.pay.common.dialogs.ResourceUtil;
import com.mivaro.mobile.transfersdk.pay.common.view.SheetTransferTitleBar;
import com.mivaro.mobile.transfersdk.pay.common.view.TransferSdkLoadingView;

/**
 * Simple (six-digit) payment password input on the safe keyboard.
 */
public class NewTransferSimpleFragment extends TransferBaseFragment {
    private SheetTransferTitleBar titleBar;
    private View rootView;
    private EditText inputEditText;
    private TransferSdkLoadingView loadingView;
    private CashierResponseInfoBean responseInfo;
    /**
     * Index into the response's pay-mode list; it is also copied to payModeIndex and passed on to
     * the error handler.
     */
    private int checkedModel;
    /**
     * False from lockInput until unlockInput, that is, while a submission is pending;
     * interceptBackPressed returns its negation.
     */
    private boolean inputEnabled = true;
    private SecurityPasswordEditText passwordEdit;
    private SafeKeyboard keyboard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = this;
        // These argument keys must match the caller's bundle;
        // PasswordInputFragment.showPasswordFragment writes all three.
        responseInfo = getArguments().getParcelable("cashierPrepaResponseInfoBean");
        payMoney = getArguments().getLong("payMoney");
        checkedModel = getArguments().getInt("checkedModel");
        // The password typed here is sent encrypted, unlike the confirmation sheet, which sets
        // this flag to false.
        encryptPwd = true;
        payModeIndex = checkedModel;
        // Picks the channel by position, so checkedModel must be a valid index into
        // getPayModeStamp(), or get throws.
        payChannel = responseInfo.getPayModeStamp().get(checkedModel);
        keyboard = new SafeKeyboard(activity);
        paymentRequest = new CashierLoader<>();
        paymentCallback = new PaymentCallback();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.sheet_transfer_simple_pwd, null);
        initRootView(rootView);
        initKeyboardView(rootView);
        initViews();
        // Runs after initViews because it uses titleBar, loadingView and passwordEdit, which
        // initViews assigns. It starts the screen enabled, with an empty field and the loading
        // view gone.
        unlockInput();
        bindListeners();
        return rootView;
    }

    private void initViews() {
        passwordEdit = findView(rootView, R.id.sheet_simplepwd_transfer_input);
        loadingView = findView(rootView, R.id.sheet_simplepwd_transfer_loading);
        titleBar = findView(rootView, R.id.sheet_simplepwd_transfer_title);
        inputEditText = passwordEdit.getEditText();
        keyboard.attachEditText(inputEditText);
        keyboard.setKeyboardType(3);
        initTitleBar();
    }

    private void initTitleBar() {
        titleBar.setup(R.string.transfer_head_title_pay, R.drawable.paysdk2_back, R.string.paysdk_forget_pwd);
    }

    private void bindListeners() {
        passwordEdit.setOnPasswordCompleteListener(new SecurityPasswordEditText.PasswordCompleteListener() {
            @Override
            public void onPasswordComplete(String pwd) {
                // Locking first disables and hides the keyboard, so no further digits or title
                // clicks arrive while the request runs.
                lockInput();
                password = pwd;
                submitPayment(responseInfo, true, pwd, payChannel, payMoney);
            }
        });
        keyboard.setOnDoneListener(new PayNewSafeKeyboard.KeyboardDoneListener() {
            @Override
            public void onDone() {
                passwordEdit.submit();
            }
        });

        titleBar.setOnTitleClickListener(new SheetTransferTitleBar.TitleBarListener() {
            @Override
            public void onTitleClick(int index) {
                // 左
                if (index == 0) {
                    // Going back clears any cached IFAA pay message, then pops this fragment off
                    // the back stack.
                    if (!TextUtils.isEmpty(PayKernelApplication.getIffaPayCacheMsg())) {
                        PayKernelApplication.setIffaPayCacheMsg(null);
                    }
                    getFragmentManager().popBackStack();
                } // 右
                else if (index == 1) {
                    forgetPassword();
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();

        PageStatistics.onPagePause(getActivity(), ResourceUtil.getString(R.string.transdk_static_pay_bank_input), "NewTransferSimpleFragment");

        // Hiding on pause keeps the keyboard from staying up while the page is in the background;
        // onResume shows it again only when canSubmit is set.
        if (keyboard != null) {
            keyboard.hide();
        }
    }

    private void forgetPassword() {
        // Clears the typed digits before starting password retrieval.
        passwordEdit.clear();
        new PwdRetrieveHelper().ensureSdkThenRun(activity, SNTransferPay.getInstance().isEpa(),
                new PayPwdSetter.PayPwdCallback() {
                    @Override
                    public void onPayPwdResult(PayPwdManager.SetPayPwdResult result, String msg) {
                        // Only a SUCCESS result is handled, and it requires the host activity to
                        // be a NewTransferEnteryActivity because of the cast; any other result
                        // does nothing.
                        switch (result) {
                            case SUCCESS:
                                ((NewTransferEnteryActivity) activity).onPayPwdSet();
                                break;
                        }
                    }
                });
    }

    private void lockInput() {
        titleBar.setButtonsEnabled(false);
        loadingView.setVisibility(View.VISIBLE);
        inputEnabled = false;
        if (keyboard != null) {
            keyboard.setKeyboardEnabled(false);
            keyboard.hide();
        }
    }

    private void unlockInput() {
        titleBar.setButtonsEnabled(true);
        loadingView.setVisibility(View.GONE);
        inputEnabled = true;
        if (keyboard != null) {
            keyboard.setKeyboardEnabled(true);
        }
        if (passwordEdit != null) {
            // Clearing here means each retry after a failure starts from an empty field.
            passwordEdit.clear();
        }
    }

    @Override
    protected void onPayFailed(String errorCode, String errorInfo) {
        super.onPayFailed(errorCode, errorInfo);
        unlockInput();
        // An empty error code only unlocks the screen; any other code also gets the result dialog.
        if (!errorCode.equals("")) {
            PayErrorHandler errorHandler = new PayErrorHandler(activity, this,
                    checkedModel, responseInfo);
            // Choosing forget-password from the dialog brings the keyboard back, since lockInput
            // hid it.
            errorHandler.setForgetPwdListener(new PayErrorHandler.ForgetPwdListener() {
                @Override
                public void onForgetPassword() {
                    if (keyboard != null) {
                        keyboard.show();
                    }
                }
            });
            errorHandler.showPayResultDialog(errorCode, errorInfo, ifaaMessage);
        }
    }

    @Override
    public boolean interceptBackPressed() {
        return !inputEnabled;
    }

    @Override
    public void onResume() {
        super.onResume();
        // canSubmit works as a one-shot flag from the base class: when it is set, the keyboard is
        // shown once on resume and the flag is reset, so later resumes leave the keyboard hidden.
        if (keyboard != null && canSubmit) {
            canSubmit = false;
            keyboard.show();
        }
        PageStatistics.onPageResume(getActivity(), ResourceUtil.getString(R.string.transdk_static_pay_bank_input));
    }

}
