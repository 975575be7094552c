/*
 * Collects a full payment password through a secure keyboard and submits the loan payment with it.
 * The confirm button turns on once the input holds six or more characters; tapping it checks the
 * network, locks the page, copies the trimmed text into the inherited payPassword and runs the
 * base submit. The title bar aborts the payment (action 0) or starts password retrieval (action
 * 1), and a successful retrieval tells the activity to mark the simple password as reset.
 * lockInput and unlockInput switch the same controls together, and onPayResult unlocks the page
 * before showing the result dialog, which can bring the keyboard back for a forgotten password.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.fragments.loanpay;

import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;
import com.mivaro.mobile.paysdk.kernel.password.reset.PwdRetrieveHelper;
import com.mivaro.mobile.paysdk.kernel.utils.PayPwdSetter;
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
import com.mivaro.mobile.paysdk.pay.common.view.ProgressDialogManager;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayLoadingView;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

/**
 * 统一支付，普通密码支付页面
 */
public class LoanPasswordFragment extends CashierSubmitFragment {

    private View rootView;

    private EditText inputEdit;
    private SafeKeyboard keyboard;

    /**
     * True while the user can type; consumeBack swallows the back key while it is false.
     */
    private boolean inputEnabled = true;

    private SheetPayLoadingView loadingView;

    private SheetPayTitleBar titleBar;

    private CashierLoanResponseInfoBean loanBean;

    private Button confirmButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            loanBean = getArguments().getParcelable("cashierBean");
        }
        loanPaymentTask = new PersonalLoanRequest<>();
        loanCallback = new LoanPayCallback();
        // Built in onCreate from the inherited activity, before the view exists; it is attached to
        // the edit text in initListeners.
        keyboard = new SafeKeyboard(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.sheet_pay_dense_fragment, null);
        setRootView(rootView);
        // The inherited updateIffaTip gets the root view before the views are looked up.
        updateIffaTip(rootView);
        captureViewState();
        return rootView;
    }

    private void captureViewState() {
        titleBar = (SheetPayTitleBar) findView(rootView, R.id.sheet_pay_dense_titlebar);
        inputEdit = (EditText) findView(rootView, R.id.sheet_pay_dense_edit);
        loadingView = (SheetPayLoadingView) findView(rootView, R.id.sheet_pay_dense_loading);
        confirmButton = (Button) findView(rootView, R.id.sheet_pay_dense_btn);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPayment2();
            }
        });

        initListeners();
        setupTitleBar();
    }

    private void initListeners() {
        keyboard.attachEditText(inputEdit);
        // The keyboard opens as soon as the view is built.
        keyboard.show();
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // More than 5 characters, so six or more, enables confirm; with five typed the
                // button stays disabled, the sixth enables it, and deleting below six disables it
                // again.
                if (s.toString().length() > 5) {
                    confirmButton.setEnabled(true);
                } else {
                    confirmButton.setEnabled(false);
                }
            }
        });
        // The layout must give the edit text a hint, or getHint() returns null and toString()
        // throws.
        String hintStr = inputEdit.getHint().toString();
        SpannableString ss = new SpannableString(hintStr);

        // 14 with true means 14 dip, applied over the whole hint text.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss = new SpannableString(ss);
        inputEdit.setHint(ss);
        titleBar.setListener(new SheetPayTitleBar.SheetPayTitleBarListener() {
            @Override
            public void onAction(int id) {
                switch (id) {
                    case 0:
                        PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                        break;
                    // Action 1 clears the typed password and opens password retrieval.
                    case 1:
                        showForgetPwd();
                        break;
                }
            }
        });
    }

    private void setupTitleBar() {
        titleBar.updateTitle(R.string.paysdk2_pay_title_hint,
                R.drawable.paysdk2_close, R.string.paysdk_forget_pwd);
        // The loading view is visible after setup; unlockInput in onResume hides it again.
        loadingView.setVisibility(View.VISIBLE);
    }

    private void showForgetPwd() {
        // The typed text is cleared before retrieval starts.
        inputEdit.setText("");
        // A progress dialog is shown on the base activity before the retrieval helper runs.
        ProgressDialogManager.getInstance().showProgressOnBase(activity, null);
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


    /**
     * Blocks every input path, including back through inputEnabled, while the payment request
     * runs.
     */
    private void lockInput() {
        inputEnabled = false;
        confirmButton.setClickable(false);
        titleBar.setButtonsClickable(false);
        inputEdit.setEnabled(false);
        loadingView.setVisibility(View.VISIBLE);

        // The keyboard is disabled as well as hidden, so no key input reaches the field during
        // submission.
        if (keyboard != null) {
            keyboard.setKeyboardEnabled(false);
            keyboard.hide();
        }
    }

    private void unlockInput() {
        inputEnabled = true;
        confirmButton.setClickable(true);
        titleBar.setButtonsClickable(true);
        inputEdit.setEnabled(true);
        // Unlocking also empties the field, so the watcher disables confirm again and each retry
        // starts from a blank entry.
        inputEdit.setText("");
        loadingView.setVisibility(View.GONE);

        if (keyboard != null) {
            keyboard.setKeyboardEnabled(true);
        }
    }

    /**
     * 第一步，提交请求
     */
    private void submitPayment2() {
        if (!PayCommonUtils.isNetworkAvailable()) {
            ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk_net_noconnection));
            return;
        }

        // The page is locked before the password is read and submitted, so taps during the request
        // are ignored.
        lockInput();

        // The trimmed text is stored as typed, whereas the simple-password page stores an MD5 of
        // its input.
        payPassword = inputEdit.getText().toString().trim();

        setLoanCashierInfo(loanBean);

        submitLoanPayment();
    }

    @Override
    public boolean consumeBack() {
        return !inputEnabled;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hiding the keyboard on pause keeps it from staying on screen when the page is not in
        // front.
        if (keyboard != null) keyboard.hide();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume unlocks and clears the page, including after returning from password
        // retrieval.
        unlockInput();
    }

    @Override
    protected void onPayResult(String result, String phoneNum) {
        super.onPayResult(result, phoneNum);

        // The page is unlocked before the result dialog appears, for empty and non-empty results
        // alike.
        unlockInput();

        if (!result.equals("")) {
            requestPay(result, phoneNum);
        }
    }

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
