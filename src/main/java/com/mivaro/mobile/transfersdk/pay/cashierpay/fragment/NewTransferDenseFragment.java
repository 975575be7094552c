/*
 * Shows a password-entry sheet for a transfer payment and sends the typed password through the
 * base class's submitPayment. onCreate reads the cashier response, amount and chosen channel index
 * from the arguments and fills the inherited request fields, and onCreateView builds the views and
 * opens the secure keyboard. A click on the submit button locks every input and submits the
 * password. The base callback later calls onPayFinished or onPayFailed, and both unlock the inputs
 * again; onPayFailed may also open an error dialog. The idle flag records whether a request is
 * pending, and onBackPressed reports it.
 */
package com.mivaro.mobile.transfersdk.pay.cashierpay.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;
import com.mivaro.mobile.paysdk.kernel.password.reset.PwdRetrieveHelper;
import com.mivaro.mobile.paysdk.kernel.utils.PageStatistics;
import com.mivaro.mobile.paysdk.kernel.utils.PayPwdSetter;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.SafeKeyboard;
import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.SNTransferPay;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.pay.PaymentResponse;
import com.mivaro.mobile.transfersdk.pay.cashierpay.newPayActivity.NewTransferEnteryActivity;
import com.mivaro.mobile.transfersdk.pay.cashierpay.loader.CashierLoader;
import com.mivaro.mobile.transfersdk.pay.common.dialogs.PayErrorHandler;
import com.mivaro.mobile.transfersdk.pay.common.dialogs.ResourceUtil;
import com.mivaro.mobile.transfersdk.pay.common.view.SheetTransferTitleBar;
import com.mivaro.mobile.transfersdk.pay.common.view.TransferSdkLoadingView;

/**
 * 转账密码输入
 */
public class NewTransferDenseFragment extends TransferBaseFragment implements View.OnClickListener {

    private View rootView;
    private TransferSdkLoadingView loadingView;
    private EditText passwordEdit;
    private SheetTransferTitleBar titleBar;
    private Button submitButton;
    private SafeKeyboard keyboard;
    private CashierResponseInfoBean cashierInfo;
    private int checkedModel;
    /**
     * False only between lockInput and unlockInput, that is, while a submitted payment has no
     * answer yet.
     */
    private boolean idle = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base callback passes this reference to its destroyed-state check before it touches
        // the UI, so it must be set before any request is sent.
        fragment = this;
        cashierInfo = getArguments().getParcelable("cashierPrepaResponseInfoBean");
        payMoney = getArguments().getLong("payMoney");
        checkedModel = getArguments().getInt("checkedModel");
        // With encryptPwd false, the base class's buildPayBundle sends the stored password
        // unencrypted with simplePass "2"; the submit path in onClick also passes false.
        encryptPwd = false;
        payModeIndex = checkedModel;
        // checkedModel indexes the pay-mode list of the cashier response, so an index outside that
        // list throws here.
        payChannel = cashierInfo.getPayModeStamp().get(checkedModel);
        keyboard = new SafeKeyboard(activity);
        // The request and the callback must both exist before onClick calls submitPayment, which
        // uses them to send the payment and receive the reply.
        paymentRequest = new CashierLoader<PaymentResponse>();
        paymentCallback = new PaymentCallback();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.sheet_transfer_dense_pwd, null);
        initBaseViews(rootView);
        // The base helper sets the tip text only if the inflated layout contains the tip view.
        showIffaTip(rootView);
        initViews();
        bindListeners();
        return rootView;
    }

    private void initViews() {
        titleBar = (SheetTransferTitleBar) findView(rootView, R.id.sheet_densepwd_transfer_title);
        passwordEdit = (EditText) findView(rootView, R.id.sheet_densepwd_transfer_edit);
        submitButton = (Button) findView(rootView, R.id.sheet_densepwd_transfer_img);
        loadingView = (TransferSdkLoadingView) findView(rootView, R.id.sheet_densepwd_transfer_loading);
        // Binds the secure keyboard to the password field, so keys typed on that keyboard go into
        // this field.
        keyboard.attachEditText(passwordEdit);
        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables submit only for six or more characters. For example, with five
                // characters the button stays disabled and the sixth enables it. unlockInput
                // clears the text, so this watcher also runs then and disables the button again.
                if (s.toString().length() > 5) {
                    submitButton.setEnabled(true);
                } else {
                    submitButton.setEnabled(false);
                }
            }
        });
        initTitleBar();
    }

    private void initTitleBar() {
        titleBar.setup(R.string.transfer_head_title_pay, R.drawable.paysdk2_back, R.string.paysdk_forget_pwd);
        // Opens the keyboard as soon as the title bar is set up, so the sheet starts ready for
        // input.
        keyboard.show();
    }

    private void bindListeners() {
        submitButton.setOnClickListener(this);
        titleBar.setOnTitleClickListener(new SheetTransferTitleBar.TitleBarListener() {
            @Override
            public void onTitleClick(int which) {
                // Index 0 pops this fragment off the back stack, index 1 starts password
                // retrieval, and other values are ignored.
                switch (which) {
                    case 0: {
                        getFragmentManager().popBackStack();
                        break;
                    }
                    case 1: {
                        startSetPassword();
                        break;
                    }
                    default:
                        break;
                }
            }
        });
    }

    private void startSetPassword() {
        // Discards any partly typed password before the retrieval flow starts.
        passwordEdit.setText("");
        new PwdRetrieveHelper().ensureSdkThenRun(activity,
                SNTransferPay.getInstance().isEpa(), new PayPwdSetter.PayPwdCallback() {
                    @Override
                    public void onPayPwdResult(PayPwdManager.SetPayPwdResult setPayPwdResult, String s) {
                        // Only a SUCCESS result reaches the host. The cast requires the host to be
                        // NewTransferEnteryActivity, and any other host throws ClassCastException.
                        switch (setPayPwdResult) {
                            case SUCCESS: {
                                ((NewTransferEnteryActivity) activity).onPayPwdSet();
                                break;
                            }
                            default:
                                break;
                        }
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard whenever the page pauses, so it does not stay open over the next
        // screen.
        PageStatistics.onPagePause(getActivity(), ResourceUtil.getString(R.string.transdk_static_pay_bank_input), "NewTransferDenseFragment");
        if (null != keyboard) {
            keyboard.hide();
        }
    }

    @Override
    public void onResume() {
        PageStatistics.onPageResume(getActivity(), ResourceUtil.getString(R.string.transdk_static_pay_bank_input));
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.sheet_densepwd_transfer_img) {
            // Locks the inputs before sending. This makes the submit button unclickable, so a
            // second tap cannot send a second payment while the first one is pending.
            lockInput();
            // Kept in the inherited field because buildPayBundle reads it later, when it builds
            // the bundle for the certificate-install screen.
            password = passwordEdit.getText().toString().trim();
            // Sends the password unencrypted with simplePass "2". If ifaaMessage is non-empty,
            // submitPayment sends that value instead and no password at all.
            submitPayment(cashierInfo,false,
                    passwordEdit.getText().toString().trim(),
                    payChannel, payMoney);
        }
    }

    @Override
    protected void onPayFinished() {
        super.onPayFinished();
        // Unlocks on success as well, so the sheet is usable again if it stays on screen.
        unlockInput();
    }

    @Override
    protected void onPayFailed(String errCode, String errMsg) {
        super.onPayFailed(errCode, errMsg);
        unlockInput();
        // The base callback passes an empty code after a null response, after a transport error,
        // or after it has already shown a server alert dialog itself. In those cases this method
        // opens no result dialog.
        if (!errCode.equals("")) {
            PayErrorHandler errorHandler = new PayErrorHandler(activity, this,
                    checkedModel, cashierInfo);
            errorHandler.setForgetPwdListener(new PayErrorHandler.ForgetPwdListener() {
                @Override
                public void onForgetPassword() {
                    // When the user picks forget-password from the error dialog, the keyboard is
                    // shown again.
                    if (null != keyboard) {
                        keyboard.show();
                    }
                }
            });
            errorHandler.showPayResultDialog(errCode, errMsg, ifaaMessage);
        }
    }

    /**
     * Disables the field, submit button, title-bar buttons and keyboard, and shows the loading
     * view; unlockInput reverses each of these steps.
     */
    private void lockInput() {
        passwordEdit.setFocusable(false);
        submitButton.setClickable(false);
        loadingView.setVisibility(View.VISIBLE);
        titleBar.setButtonsEnabled(false);
        idle = false;
        if (null != keyboard) {
            keyboard.setKeyboardEnabled(false);
            keyboard.hide();
        }
    }

    private void unlockInput() {
        passwordEdit.setFocusable(true);
        submitButton.setClickable(true);
        loadingView.setVisibility(View.GONE);
        titleBar.setButtonsEnabled(true);
        idle = true;
        // Clears the password so a retry starts empty; through the text watcher this also disables
        // submit.
        passwordEdit.setText("");
        if (null != keyboard) {
            keyboard.setKeyboardEnabled(true);
        }
    }

    @Override
    public boolean onBackPressed() {
        if (null != keyboard) {
            keyboard.hide();
        }
        // Returns true only while a payment is pending; the keyboard is hidden in either case.
        return !idle;
    }
}
