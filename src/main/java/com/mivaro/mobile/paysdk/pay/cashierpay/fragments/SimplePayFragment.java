/*
 * Collects the user's payment password on a secure keyboard and submits the payment for the
 * channel selected on the cashier sheet. readArguments loads the order, channel index,
 * installments and merchant order ids. When the password field reports completion and the network
 * is up, the fragment marks itself busy and posts the password to payHandler. payHandler shows the
 * loading view, hides the keyboard, hands encrypted credentials and channel details to
 * CashierSubmitFragment and calls submitPayment. The result comes back through onPayResult, which
 * resets the input and shows the outcome dialog; while idle is false, consumeBack swallows the
 * back key.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.password.reset.PwdRetrieveHelper;
import com.mivaro.mobile.paysdk.kernel.utils.PageStatistics;
import com.mivaro.mobile.paysdk.kernel.utils.PayPwdSetter;
import com.mivaro.mobile.paysdk.kernel.view.SecurityPasswordEditText;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboard;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.SafeKeyboard;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.NewPayEnteryActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.CashierRequestHandler;
import com.mivaro.mobile.paysdk.pay.common.utils.PayCommonUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultHandler;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressDialogManager;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayLoadingView;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

public class SimplePayFragment extends CashierSubmitFragment {

    private SheetPayTitleBar titleBar;
    private SecurityPasswordEditText passwordEdit;
    private SheetPayLoadingView loadingView;
    private EditText passwordInput;
    private SafeKeyboard safeKeyboard;
    /**
     * False from password completion until onPayResult calls resetInput; consumeBack returns its
     * negation.
     */
    private boolean idle = true;
    private CashierResponseInfoBean cashierResponse;
    private PayChannelInfoBean payChannel3;
    /**
     * This default is overwritten in readArguments, so it becomes null if the arguments omit
     * mInstallments.
     */
    private String installments = "1";
    private int checkedIndex;
    private String[] merchantOrderIds;
    private View rootView;

    /**
     * Receives the password posted after completion; every message is treated as a submit,
     * whatever its what code.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingView.setVisibility(View.VISIBLE);
            if (safeKeyboard != null) {
                safeKeyboard.setKeyboardEnabled(false);
                safeKeyboard.hide();
            }
            // Stores the encrypted password, not the plain text, as the payment credential,
            // together with the type code "1".
            setPayCredentials(PayCommonUtils.encryptPassword((String) msg.obj), "1");
            setPayChannel(cashierResponse, checkedIndex, installments, merchantOrderIds);
            submitPayment();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Task and callback are created once per fragment instance, ahead of any view or password
        // entry.
        paymentTask = new CashierRequestHandler<>();
        paymentCallback = new PaymentCallback();
        readArguments(getArguments());
        // Created here so that it exists when captureViewState attaches it to the password field
        // in onCreateView.
        safeKeyboard = new SafeKeyboard(activity);
    }

    private void readArguments(Bundle args) {
        cashierResponse = args.getParcelable("cashierPrepaResponseInfoBean");
        checkedIndex = args.getInt("checkedModel");
        installments = args.getString("mInstallments");
        merchantOrderIds = args.getStringArray("merchantOrderIds");
        // checkedModel must be a valid index into getPayModeStamp().
        payChannel3 = cashierResponse.getPayModeStamp().get(checkedIndex);
    }

    @Override
    public View onCreateView
            (LayoutInflater inflater, ViewGroup container,
             Bundle savedInstanceState) {
        rootView = inflater
                .inflate(R.layout.sheet_pay_simple_fragment, null);
        setRootView(rootView);
        updateIffaTip(rootView);
        captureViewState();
        // Must come after captureViewState, because resetInput uses loadingView and titleBar,
        // which are only looked up there.
        resetInput();
        return rootView;
    }

    private void captureViewState() {
        titleBar = (SheetPayTitleBar) findView(rootView, R.id.sheet_pay_simple_titlebar);
        passwordEdit = (SecurityPasswordEditText) findView(rootView, R.id.sheet_pay_simple_edit);
        loadingView = (SheetPayLoadingView) findView(rootView, R.id.sheet_pay_simple_loading);
        passwordInput = passwordEdit.getEditText();
        setupKeyboard();
        setupListeners();
    }

    private void setupKeyboard() {
        titleBar.updateTitle(R.string.paysdk2_pay_title_hint, R.drawable.paysdk2_back, R.string.paysdk_forget_pwd);
        safeKeyboard.attachEditText(passwordInput);
        safeKeyboard.setKeyboardType(3);
        safeKeyboard.setDoneListener(new PayNewSafeKeyboard.KeyboardDoneListener() {
            @Override
            public void onDone() {
                // The keyboard's done key asks the password field to submit its current input.
                passwordEdit.submit();
            }
        });
    }

    private void setupListeners() {
        titleBar.setListener(new SheetPayTitleBar.SheetPayTitleBarListener() {
            @Override
            public void onAction(int action) {
                switch (action) {
                    case 0:
                        // Going back clears the cached iffa pay message before the page is popped.
                        if (!TextUtils.isEmpty(PayKernelApplication.getIffaPayCacheMsg())) {
                            PayKernelApplication.setIffaPayCacheMsg(null);
                        }
                        getFragmentManager().popBackStack();
                        break;
                    case 1:
                        // Action 1 is the forget-password button set by updateTitle in
                        // setupKeyboard.
                        openSetPayPwd();
                        break;
                    default:
                        break;
                }
            }
        });
        passwordEdit.setPasswordCompleteListener(new SecurityPasswordEditText.PasswordCompleteListener() {
            @Override
            public void onPasswordComplete(String password) {
                // Without a network no request is sent; idle stays true and the typed digits are
                // left in place.
                if (!PayCommonUtils.isNetworkAvailable()) {
                    ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk_net_noconnection));
                } else {
                    titleBar.setButtonsClickable(false);
                    idle = false;
                    // Posts the plain password as msg.obj with what code 0, and payHandler runs it
                    // 200 ms later.
                    payHandler.sendMessageDelayed(payHandler.obtainMessage(0, password), 200);
                }
            }
        });
    }

    private void openSetPayPwd() {
        // Clears the field first so that stale digits are not submitted when the user comes back.
        // Unbound accounts then get a progress dialog and the mobile retrieval flow for this
        // order; other accounts make sure the password SDK is ready, and only a SUCCESS result
        // tells the host activity that the phone password was opened.
        passwordEdit.clear();
        PwdRetrieveHelper helper = new PwdRetrieveHelper();
        if (SNPay.getInstance().isUnbindAccount) {
            ProgressDialogManager.getInstance().showProgressOnBase(activity, null);
            helper.startMobilePwdRetrieve(activity, cashierResponse.getOrderInfo().getPayOrderId(), cashierResponse.getOrderInfo().getMerchantOrderIds());
        } else {
            helper.ensureSdkThenRun(activity, SNPay.getInstance().isEpa(), new PayPwdSetter.PayPwdCallback() {
                @Override
                public void onPayPwdResult(PayPwdManager.SetPayPwdResult result, String msg) {
                    switch (result) {
                        case SUCCESS:
                            ((NewPayEnteryActivity) activity).markPhonePwdOpened();
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * Returns the page to its ready state: idle again, loading hidden, title buttons and keyboard
     * re-enabled, field empty. Runs from onCreateView and after each pay result.
     */
    private void resetInput() {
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

    @Override
    public void onPause() {
        super.onPause();
        PageStatistics.onPagePause(getActivity(), ResourceUtils.getString(R.string.sdk_static_pay_input), "NewSimpleFragment");
        PageStatistics.onFragmentPause(SimplePayFragment.this, ResourceUtils.getString(R.string.paysdk_static_ebuy_standard_simple_pay), "NewSimpleFragment");
        if (safeKeyboard != null) {
            safeKeyboard.hide();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // needShowKeyboard is cleared before showing, so the keyboard is raised automatically once
        // each time the flag is set.
        if (safeKeyboard != null && needShowKeyboard) {
            needShowKeyboard = false;
            safeKeyboard.show();
        }
        PageStatistics.onPageResume(getActivity(), ResourceUtils.getString(R.string.sdk_static_pay_input));
        PageStatistics.onFragmentResume(SimplePayFragment.this, ResourceUtils.getString(R.string.paysdk_static_ebuy_standard_simple_pay));
    }

    @Override
    protected void onPayResult(String type, String retCode) {
        super.onPayResult(type, retCode);
        resetInput();
        // An empty type shows no dialog, but the input has still been reset above.
        if (!type.equals("")) {
            submitPay(type, retCode);
        }
    }

    @Override
    public boolean consumeBack() {
        // True while a payment is in flight, so back presses are absorbed instead of leaving the
        // page.
        return !idle;
    }

    private void submitPay(String type, String retCode) {
        PayResultHandler resultHandler = new PayResultHandler(this, activity, cashierResponse);
        resultHandler.setPayType(checkedIndex);
        resultHandler.setForgetPasswordListener(new PayResultHandler.ForgetPasswordListener() {

            @Override
            public void onForgetPassword() {
                // Choosing forget password in the result dialog brings the secure keyboard back so
                // the user can type again.
                if (safeKeyboard != null) {
                    safeKeyboard.show();
                }
            }
        });
        // PayResultHandler picks the dialog from type and retCode, using the channel index set
        // above.
        resultHandler.showResultDialog(type, retCode, ifaaMessage);
    }

}
