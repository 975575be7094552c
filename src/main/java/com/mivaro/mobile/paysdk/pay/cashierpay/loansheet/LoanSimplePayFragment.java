/*
 * Collects a short payment password on a secure keyboard and submits the loan payment with it.
 * onCreateView binds the views, configures the keyboard and title bar, and puts the sheet into its
 * ready state. When the password widget reports a finished entry, a Handler message carries the
 * password into the inherited submit path, hashed or encrypted only in offline mode. The
 * interactive flag, title-bar clickability and keyboard visibility are switched off while a
 * payment is pending. isQPayCardShown restores them at start-up and on every payment status, and
 * the title bar's second action runs password verification.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.loansheet;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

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
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.loanpay.CashierLoanResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.LoanPayEnterActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.sheet.CashierPayFragment;
import com.mivaro.mobile.paysdk.pay.common.utils.CashierTipHelper;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;

import com.mivaro.mobile.paysdk.pay.common.utils.PayCommonUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayLoadingView;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.LoanRequest;

/**
 * 贷款简易密码支付页面
 *
 */

public class LoanSimplePayFragment extends CashierPayFragment {

    private CashierLoanResponseInfoBean loanInfo;
    private View rootView;
    private SafeKeyboard2 safeKeyboard;

    private SheetPayTitleBar titleBar;
    private SheetPayLoadingView loadingView;
    private EditText inputEdit;
    private SecurityPasswordEditText passwordEdit;

    private boolean interactive = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // payActivity is inherited and must already be set here, because the keyboard is built
        // from it before any view exists.
        safeKeyboard = new SafeKeyboard2(payActivity);
        if (getArguments() != null) {
            loanInfo = getArguments().getParcelable("cashierBean");
        }
        loanPayRequest = new LoanRequest<>();
        loanCallback = new LoanPaymentCallback();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.sheet_pay_simple_fragment, null);
        interceptClicks(rootView);
        setIffaTip(rootView);
        startSignPay();
        // Puts the sheet into its ready state right after the views are bound.
        isQPayCardShown();
        return rootView;
    }

    private void startSignPay() {
        titleBar = (SheetPayTitleBar) findView(rootView, R.id.sheet_pay_simple_titlebar);
        passwordEdit = (SecurityPasswordEditText) findView(rootView, R.id.sheet_pay_simple_edit);
        loadingView = (SheetPayLoadingView) findView(rootView, R.id.sheet_pay_simple_loading);

        inputEdit = passwordEdit.getEditText();
        requestRepeatDirectSign();
        requestRepeatQuickSign();
    }

    private void requestRepeatDirectSign() {
        titleBar.updateTitle(R.string.paysdk2_pay_title_hint, R.drawable.paysdk2_close, R.string.paysdk_forget_pwd);
        safeKeyboard.attachEditText(inputEdit);
        // Keyboard input is capped at seven characters, and its clear key empties the whole
        // password widget rather than one character.
        safeKeyboard.setMaxLength(7);
        safeKeyboard.setKeyboardCallback(new PayNewSafeKeyboard.KeyboardCallback() {
            @Override
            public void onClear() {
                passwordEdit.clear();
            }
        });
    }

    private void requestRepeatQuickSign() {

        titleBar.setListener(new SheetPayTitleBar.SheetPayTitleBarListener() {
            @Override
            public void onAction(int index) {
                switch (index) {
                    // Index 0 reports ABORT, and index 1, the forget-password action set by
                    // updateTitle, starts verification; other indexes are ignored.
                    case 0:
                        PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                        break;
                    case 1:
                        loadCashierInfo();
                        break;
                    default:
                        break;
                }
            }
        });

        passwordEdit.setPasswordInputListener(new SecurityPasswordEditText.PasswordInputListener() {
            @Override
            public void onPasswordInput(String password) {
                // Without network, only a toast appears and nothing is submitted. Otherwise the
                // title bar locks and the password goes to messageHandler after 200 ms instead of
                // being submitted inside the listener.
                if (!PayCommonUtils.isNetworkAvailable()) {
                    ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk_net_noconnection));
                } else {
                    titleBar.setButtonsClickable(false);
                    interactive = false;
                    messageHandler.sendMessageDelayed(messageHandler.obtainMessage(0, password), 200L);
                }
            }
        });
    }


    /**
     * Clears the typed password before verification. On SUCCESS the host is cast to
     * LoanPayEnterActivity, so this sheet must be hosted by that activity; any other result does
     * nothing.
     */
    private void loadCashierInfo() {
        passwordEdit.clear();
        new PasswordVerifier().verify(payActivity, new InputMethodUtils.SdkResultCallback() {
            @Override
            public void onResult(KernelConfig.SDKResult result) {
                switch (result) {
                    case SUCCESS:
                        ((LoanPayEnterActivity) payActivity).markSimplePassReset();
                        break;

                    default:
                        break;
                }
            }
        });
    }

    @Override
    public boolean canGoBack() {
        return !interactive;
    }

    // 处理输入的密码后提交支付
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingView.setVisibility(View.VISIBLE);
            if (safeKeyboard != null) {
                safeKeyboard.setVisible(false);
                safeKeyboard.hide();
            }
            // Only offline mode transforms the password: with "MD5" configured it is hashed with
            // md5, otherwise it goes through encryptPassword. Online, the raw string is stored in
            // the inherited payPassword.
            if (ConfigManager.getInstance().isOfflineMode()) {
                if ("MD5".equals(SecurityConfig.hashAlgorithm)) {
                    payPassword = PayCommonUtils.md5((String) msg.obj);
                } else {
                    payPassword = PayCommonUtils.encryptPassword((String) msg.obj);
                }
            } else {
                payPassword = (String) msg.obj;
            }

            // Loan info and payPassword are both set before submitLoanPayment is called.
            setLoanInfo(loanInfo);
            submitLoanPayment();
        }
    };

    /**
     * Restores the ready state: interactive again, loading hidden, title bar clickable, keyboard
     * marked visible and password cleared, so each new attempt starts from an empty field.
     */
    private void isQPayCardShown() {
        interactive = true;
        loadingView.setVisibility(View.GONE);
        titleBar.setButtonsClickable(true);
        if (safeKeyboard != null) {
            safeKeyboard.setVisible(true);
        }
        if (passwordEdit != null) {
            passwordEdit.clear();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard whenever the sheet leaves the foreground.
        if (safeKeyboard != null) {
            safeKeyboard.hide();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The keyboard is shown on resume only when the inherited enabled flag is set, and the
        // flag is cleared first, so it shows once each time the flag is set.
        if (safeKeyboard != null && enabled) {
            enabled = false;
            safeKeyboard.show();
        }
    }

    @Override
    public void onPayStatus(String resultcode, String resultDesc) {
        super.onPayStatus(resultcode, resultDesc);
        // The sheet is reset before any tip appears. An empty code shows no tip, and resultcode
        // must not be null because equals is called on it.
        isQPayCardShown();
        if (!resultcode.equals("")) {
            showPayErrorDialog(resultcode, resultDesc);
        }
    }

    private void showPayErrorDialog(String resultCode, String resultDesc) {
        CashierTipHelper helper = new CashierTipHelper(this, payActivity, loanInfo);
        // Choosing forget password in the tip shows the secure keyboard again.
        helper.setForgetPwdCallback(new CashierTipHelper.VerifyCallback() {
            @Override
            public void onForgetPassword() {
                if (safeKeyboard != null) {
                    safeKeyboard.show();
                }
            }
        });
        helper.showTip(resultCode, resultDesc, ifaaMessage);
    }


}
