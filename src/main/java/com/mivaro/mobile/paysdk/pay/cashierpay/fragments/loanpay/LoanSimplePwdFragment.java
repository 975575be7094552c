/*
 * Collects a short simple password in a segmented password field and submits the loan payment with
 * its MD5 hash. When the field reports a complete password, the listener checks the network,
 * blocks the title bar and the back key, and posts the password to a handler 200 ms later. The
 * handler shows the loading view, disables and hides the keyboard, hashes the password into the
 * inherited payPassword and runs the base submit. resetUi restores the page after view creation
 * and after each result, then onPayResult shows the result dialog for a non-empty result; the
 * title bar aborts or starts password retrieval.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.fragments.loanpay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;
import com.mivaro.mobile.paysdk.kernel.password.reset.PwdRetrieveHelper;
import com.mivaro.mobile.paysdk.kernel.utils.PayPwdSetter;
import com.mivaro.mobile.paysdk.kernel.view.SecurityPasswordEditText;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboard;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.SafeKeyboard;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.fragments.CashierSubmitFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.loanpay.CashierLoanResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.LoanPayEnterActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.PersonalLoanRequest;
import com.mivaro.mobile.paysdk.pay.common.utils.PayCommonUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultHandler;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayLoadingView;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

/**
 * 统一支付 简易密码支付页面
 */

public class LoanSimplePwdFragment extends CashierSubmitFragment {

    private View rootView;
    /**
     * The segmented password field; the keyboard types into its inner edit text.
     */
    private SecurityPasswordEditText passwordEdit;
    private EditText innerEdit;
    private SafeKeyboard keyboard;

    /**
     * consumeBack swallows the back key while this is false, from password completion until
     * resetUi.
     */
    private boolean inputEnabled = true;

    private SheetPayLoadingView loadingView;
    private SheetPayTitleBar titleBar;

    private CashierLoanResponseInfoBean loanBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created from the inherited activity before the view exists and attached to innerEdit in
        // setupKeyboard.
        keyboard = new SafeKeyboard(activity);
        if (getArguments() != null) {
            loanBean = getArguments().getParcelable("cashierBean");
        }
        loanPaymentTask = new PersonalLoanRequest<>();
        loanCallback = new LoanPayCallback();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.sheet_pay_simple_fragment, null);
        setRootView(rootView);
        updateIffaTip(rootView);
        captureViewState();
        // Runs right after the views are found, so the page starts with loading hidden, title
        // buttons clickable and an empty field.
        resetUi();
        return rootView;
    }

    private void captureViewState() {
        titleBar = (SheetPayTitleBar) findView(rootView, R.id.sheet_pay_simple_titlebar);
        passwordEdit = (SecurityPasswordEditText) findView(rootView, R.id.sheet_pay_simple_edit);
        loadingView = (SheetPayLoadingView) findView(rootView, R.id.sheet_pay_simple_loading);
        innerEdit = passwordEdit.getInnerEdit();
        setupKeyboard();
        setupListeners();
    }

    private void setupKeyboard() {
        titleBar.updateTitle(R.string.paysdk2_pay_title_hint,
                R.drawable.paysdk2_close, R.string.paysdk_forget_pwd);

        keyboard.attachEditText(innerEdit);
        keyboard.setType(3);
        // The keyboard's done key calls passwordEdit.submit().
        keyboard.setDoneListener(new PayNewSafeKeyboard.KeyboardDoneListener() {
            @Override
            public void onDone() {
                passwordEdit.submit();
            }
        });
    }

    private void setupListeners() {

        titleBar.setListener(new SheetPayTitleBar.SheetPayTitleBarListener() {
            @Override
            public void onAction(int id) {
                switch (id) {
                    case 0:
                        PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                        break;
                    case 1:
                        showForgetPwd();
                        break;
                }
            }
        });

        passwordEdit.setCompleteListener(new SecurityPasswordEditText.PasswordCompleteListener() {
            @Override
            public void onPasswordComplete(String password) {
                // Without a network only a toast is shown; nothing is locked and the typed
                // password stays in the field.
                if (!PayCommonUtils.isNetworkAvailable()) {
                    ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk_net_noconnection));
                    return;
                }

                // The title bar and back key are blocked at once, so nothing can abort or start
                // retrieval during the 200 ms wait.
                titleBar.setButtonsClickable(false);
                inputEnabled = false;
                // The message carries the password as obj; handleMessage ignores what and casts
                // obj to String.
                handler.sendMessageDelayed(handler.obtainMessage(0, password), 200);
            }
        });
    }

    private void showForgetPwd() {
        // The field is cleared before the retrieval helper runs.
        passwordEdit.clear();
        new PwdRetrieveHelper().ensureSdkThenRun(activity, SNPay.getInstance().isEpa(), new PayPwdSetter.PayPwdCallback() {
            @Override
            public void onPayPwdResult(PayPwdManager.SetPayPwdResult result, String resultInfo) {
                // Only SUCCESS is acted on; any other result leaves the page unchanged.
                switch (result) {
                    case SUCCESS:
                        ((LoanPayEnterActivity)activity).markSimplePassReset();
                        break;
                }
            }
        });
    }

    private void resetUi() {
        inputEnabled = true;
        loadingView.setVisibility(View.GONE);
        titleBar.setButtonsClickable(true);
        if (keyboard != null) {
            keyboard.setKeyboardEnabled(true);
        }
        // The null check also covers passwordEdit if it was never found.
        if (passwordEdit != null) {
            passwordEdit.clear();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (keyboard != null) keyboard.hide();
    }

    @Override
    public void onResume() {
        super.onResume();
        // enabled is an inherited flag; clearing it before showing means the keyboard opens on
        // resume only once each time the flag is set.
        if (keyboard != null && enabled) {
            enabled = false;
            keyboard.show();
        }
    }

    @Override
    public boolean consumeBack() {
        return !inputEnabled;
    }

    @Override
    protected void onPayResult(String result, String phoneNum) {
        super.onPayResult(result, phoneNum);

        // resetUi re-enables the keyboard and clears the field but does not show the keyboard; the
        // forget-password listener shows it.
        resetUi();
        if (!result.equals("")) {
            requestPay(result, phoneNum);
        }
    }

    /**
     * Created with the no-argument constructor when the fragment is built, so messages run on the
     * thread that built the fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            loadingView.setVisibility(View.VISIBLE);
            if (keyboard != null) {
                keyboard.setKeyboardEnabled(false);
                keyboard.hide();
            }
            // The input is hashed before storing, so payPassword holds the MD5 of the typed
            // password, not the password itself.
            payPassword = PayCommonUtils.md5((String) msg.obj);

            setLoanCashierInfo(loanBean);

            submitLoanPayment();
        }
    };

    private void requestPay(String result, String phoneNum) {
        PayResultHandler resultHandler = new PayResultHandler(this, activity, loanBean);
        // If the result dialog reports a forgotten password, the keyboard is shown again for a new
        // entry.
        resultHandler.setForgetPasswordListener(new PayResultHandler.ForgetPasswordListener() {
            @Override
            public void onForgetPassword() {
                if (keyboard != null) {
                    keyboard.show();
                }
            }
        });
        resultHandler.showLoanResultDialog(result, phoneNum, ifaaMessage);
    }


}
