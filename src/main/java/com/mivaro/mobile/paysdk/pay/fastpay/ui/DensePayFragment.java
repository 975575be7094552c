/*
 * Runs the dense-keyboard payment password page: a SafeKeyboard feeds the password field, and the
 * pay button unlocks once six or more characters are typed. A tap checks the network, locks the
 * page, stores the password with type "2" and sends the request through the base class. The base
 * ResponseCallback then either leaves the page or calls onPayError, which unlocks the page and,
 * for a non-empty code, shows a result dialog. The idle flag is shared state: it decides whether
 * back presses are swallowed and whether onResume resets the page.
 */
package com.mivaro.mobile.paysdk.pay.fastpay.ui;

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
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.FastPaymentResponse;
import com.mivaro.mobile.paysdk.pay.common.utils.PayCommonUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayLoadingView;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;
import com.mivaro.mobile.paysdk.pay.fastpay.FastPayDialogHelper;
import com.mivaro.mobile.paysdk.pay.fastpay.channel.FastPayRequest;

/**
 * Description 密集键盘快捷开通或快捷收银台密集键盘
 */
public class DensePayFragment extends FastPayBaseFragment implements View.OnClickListener {
    private View rootView;
    private SheetPayTitleBar titleBar;
    private EditText passwordInput;
    private SheetPayLoadingView loadingView;
    private Button payButton;
    private SafeKeyboard keyboard;
    private boolean idle = true;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request manager and callback must be set here, before any tap, because the base
        // sendPayRequest and onResult use them directly.
        requestManager = new FastPayRequest<FastPaymentResponse>();
        responseCallback = new ResponseCallback();
        serialNo = getActivity().getIntent().getStringExtra("singleClickPaySerialNo");
        // The activity field is already set here because onAttach runs before onCreate.
        keyboard = new SafeKeyboard(activity);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.paysdk_fastpay_dense_fragment, null);
        // Tip text is cleared before initViews, so the layout must contain the shared tip view.
        disableClicks(rootView);
        clearTipText(rootView);
        initViews();
        return rootView;
    }

    private void initViews() {
        titleBar = findView(rootView, R.id.sheet_pay_dense_titlebar);
        passwordInput = findView(rootView, R.id.sheet_pay_dense_edit);
        loadingView = findView(rootView, R.id.sheet_pay_dense_loading);
        payButton = findView(rootView, R.id.sheet_pay_dense_btn);
        payButton.setOnClickListener(this);
        setupInput();
        setupTitleBar();
    }

    private void setupInput() {
        keyboard.attachEditText(passwordInput);
        keyboard.show();
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            }

            @Override
            public void afterTextChanged(final Editable editable) {
                // More than five characters enables paying: "12345" leaves the button disabled,
                // while "123456" enables it, and deleting back to five disables it again.
                if (editable.toString().length() > 5) {
                    payButton.setEnabled(true);
                } else {
                    payButton.setEnabled(false);
                }
            }
        });
        // The hint text is copied into a span so only the hint gets 14 dip text, set by the true
        // flag, across its whole length.
        SpannableString ss = new SpannableString(passwordInput.getHint().toString());
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        passwordInput.setHint(new SpannableString(ss));
        titleBar.setListener(new SheetPayTitleBar.SheetPayTitleBarListener() {
            @Override
            public void onAction(final int index) {
                switch (index) {
                    // Index 0 closes the page by popping this fragment off the back stack, and
                    // index 1 starts password recovery; any other index is ignored.
                    case 0:
                        getFragmentManager().popBackStack();
                        break;
                    case 1:
                        forgetPassword();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void setupTitleBar() {
        titleBar.updateTitle(R.string.paysdk_fastpay_open_title_text, R.drawable.paysdk2_close, R.string.paysdk_forget_pwd);
        // The loader starts visible, and the first onResume hides it through resetUi.
        loadingView.setVisibility(View.VISIBLE);
    }

    private void forgetPassword() {
        // The typed password is cleared before recovery starts so a stale entry cannot be
        // submitted afterwards.
        passwordInput.setText("");
        PwdRetrieveHelper helper = new PwdRetrieveHelper();
        helper.ensureSdkThenRun(activity, SNPay.getInstance().isEpa(), new PayPwdSetter.PayPwdCallback() {
            @Override
            public void onPayPwdResult(final PayPwdManager.SetPayPwdResult result, final String extra) {
                switch (result) {
                    case SUCCESS:
                        // This cast requires the host to be a FastPayActivity; any result other
                        // than SUCCESS leaves the page unchanged.
                        FastPayActivity activity = (FastPayActivity) DensePayFragment.this.activity;
                        // 密码变化以后需要更换成简单密码键盘
                        activity.requestFragmentSwitch();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(final View view) {
        // With no network only a toast is shown, and the page stays unlocked so the user can
        // retry.
        if (!PayCommonUtils.isNetworkAvailable()) {
            ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk_net_noconnection));
        } else {
            // Locking first stops a second tap from sending a duplicate request while one is in
            // flight.
            lockUi();
            setPayParams(passwordInput.getText().toString().trim(), "2");
            sendPayRequest();
        }
    }

    @Override
    public boolean consumeBack() {
        // Back presses are swallowed only while a request is pending, meaning lockUi has run
        // without a later resetUi.
        return !idle;
    }

    private void resetUi() {
        idle = true;
        payButton.setClickable(true);
        titleBar.setButtonsClickable(true);
        passwordInput.setEnabled(true);
        // Every unlock also wipes the password, so after a failure the button returns to disabled
        // until six characters are typed again.
        passwordInput.setText("");
        loadingView.setVisibility(View.GONE);
        if (keyboard != null) {
            keyboard.setKeyboardEnabled(true);
        }
    }

    private void lockUi() {
        idle = false;
        payButton.setClickable(false);
        titleBar.setButtonsClickable(false);
        passwordInput.setEnabled(false);
        loadingView.setVisibility(View.VISIBLE);
        if (keyboard != null) {
            keyboard.setKeyboardEnabled(false);
            // The keyboard is both disabled and hidden, so the loader is visible and no keys can
            // be typed during the request.
            keyboard.hide();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (keyboard != null) {
            // Hiding on pause keeps the secure keyboard from staying on screen over another
            // activity.
            keyboard.hide();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume unlocks and clears the page, including the first one, unless a request is
        // still in flight.
        if (idle) {
            resetUi();
        }
    }

    @Override
    protected void onPayError(final String error, final String msg) {
        super.onPayError(error, msg);
        // The page is unlocked before any dialog appears. An empty code is what the base callback
        // passes for a transport error, and that case shows no dialog.
        resetUi();
        if (!error.equals("")) { // 服务端错误放到View里处理
            handleServerError(error, msg);
        }
    }

    /**
     * 处理网络响应码结果
     */
    private void handleServerError(final String error, final String msg) {
        final FastPayDialogHelper helper = new FastPayDialogHelper(this, activity);
        helper.setRetryCallback(new FastPayDialogHelper.RetryCallback() {
            @Override
            public void onRetry() {
                // The keyboard is shown again on retry because lockUi hid it and resetUi only
                // re-enables it.
                if (keyboard != null) {
                    keyboard.show();
                }
            }
        });
        helper.showResultDialog(error, msg);
    }
}
