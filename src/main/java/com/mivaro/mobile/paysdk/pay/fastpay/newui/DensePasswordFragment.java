/*
 * Collects a payment password through a secure on-screen keyboard and submits it as a pay request.
 * onCreate reads the serial number from the lead info argument and creates the keyboard.
 * onCreateView wires the keyboard, a watcher that enables confirm once six or more characters are
 * typed, and the title bar actions. A confirm tap locks every input path through disableInput and
 * sends the password. onPayError unlocks input and hands non-empty error codes to
 * FastPayErrorHandler, while the shared ready flag tells onResume and consumeBack whether a
 * request is still in flight.
 */
package com.mivaro.mobile.paysdk.pay.fastpay.newui;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.password.reset.PasswordVerifier;
import com.mivaro.mobile.paysdk.kernel.utils.InputMethodUtils;
import com.mivaro.mobile.paysdk.kernel.view.DenseSecurityPasswordEditText;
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

/**
 * <br></br>
 * 说明：密码输入对话框
 */
public class DensePasswordFragment extends FastPayHandlerFragment implements View.OnClickListener {
    /**
     * Inflated layout that initViews searches with findView; it is set in onCreateView before
     * initViews runs.
     */
    private View rootView;


    private SheetPayTitleBar titleBar;

    /**
     * passwordEdit wraps inputEdit: the secure keyboard and the text watcher act on inputEdit,
     * while the value sent with the pay request comes from passwordEdit.getPassword().
     */
    private DenseSecurityPasswordEditText passwordEdit;
    private EditText inputEdit;
    private SheetPayLoadingView loadingView;
    private Button confirmButton;

    private SafeKeyboard2 keyboard;
    /**
     * True while no pay request is outstanding; disableInput clears it and enableInput sets it. It
     * starts true so that the first onResume unlocks the screen.
     */
    private boolean ready = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payRequester = new FastPayDataStore<>();
        callback = new SingleClickPayCallback();
        // Requires the arguments to hold a SingleClickPayNewLeadInfo under singleClickPayLeadInfo;
        // FastPayGuideFragment passes its own arguments on, and they carry that key.
        singleClickPaySerialNo = ((SingleClickPayNewLeadInfo) getArguments().getParcelable("singleClickPayLeadInfo")).getSingleClickPaySerialNo();
        // Created here, before onCreateView, because bindListeners attaches and shows the keyboard
        // as soon as the views exist.
        keyboard = new SafeKeyboard2(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.paysdk_fastpay_dense_fragment, null);
        disableClicks(rootView);
        clearTip(rootView);
        initViews();
        return rootView;
    }

    private void initViews() {
        titleBar = findView(rootView, R.id.sheet_pay_dense_titlebar);
        passwordEdit = findView(rootView, R.id.sheet_pay_dense_edit);
        inputEdit = passwordEdit.getEditText();
        loadingView = findView(rootView, R.id.sheet_pay_dense_loading);
        confirmButton = findView(rootView, R.id.sheet_pay_dense_btn);
        confirmButton.setOnClickListener(this);
        bindListeners();
        setupTitle();
    }

    private void bindListeners() {
        // Attaching first makes the keyboard type into inputEdit, and show then opens it as soon
        // as the view is built.
        keyboard.attachEditText(inputEdit);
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
                // Confirm is enabled at six or more characters. With 5 typed, length > 5 is false
                // and the button stays off; the sixth character turns it on, and deleting back to
                // 5 turns it off again.
                if (s.toString().length() > 5) {
                    confirmButton.setEnabled(true);
                } else {
                    confirmButton.setEnabled(false);
                }
            }
        });

        String txtHint = inputEdit.getHint().toString();
        SpannableString ss = new SpannableString(txtHint);
        // The hint is rewrapped with a 14 dip size span (the true flag makes the unit dip), so
        // only the hint is drawn at 14dp while typed text keeps the field's own size.
        AbsoluteSizeSpan textSize = new AbsoluteSizeSpan(14, true);
        ss.setSpan(textSize, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString ss2 = new SpannableString(ss);
        inputEdit.setHint(ss2);
        titleBar.setListener(new SheetPayTitleBar.SheetPayTitleBarListener() {
            @Override
            public void onAction(int position) {
                // Position 0 pops this fragment off the back stack and position 1 starts
                // verifyPassword; any other position is ignored.
                switch (position) {
                    case 0:
                        getFragmentManager().popBackStack();
                        break;
                    case 1:
                        verifyPassword();
                        break;
                }
            }
        });
    }

    private void setupTitle() {
        titleBar.updateTitle(R.string.paysdk_fastpay_open_title_text, R.drawable.paysdk2_close, R.string.paysdk_forget_pwd);
        // The loading view starts visible. It is hidden by enableInput, which onResume calls
        // while no pay request is in flight.
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * 忘记密码
     */
    private void verifyPassword() {
        // The keyboard is detached before the verifier takes over, so keys no longer reach
        // inputEdit while verification runs.
        keyboard.unbindEdit(inputEdit);
        PasswordVerifier verifier = new PasswordVerifier();
        verifier.verify(activity, new InputMethodUtils.SdkResultCallback() {
            @Override
            public void onResult(KernelConfig.SDKResult sdkResult) {
                // Only SUCCESS acts, asking the hosting activity to switch fragments; the activity
                // must be a FastPayNewActivity or the cast throws. Every other result leaves this
                // screen as it is.
                switch (sdkResult) {
                    case SUCCESS:
                        ((FastPayNewActivity) activity).requestFragmentSwitch();

                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // When offline, a tap only shows a toast and leaves input enabled, so the user can retry.
        if (!PayCommonUtils.isNetworkAvailable()) {
            ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk_net_noconnection));
        } else {
            // Input is locked before the request is sent, so a second tap, a title bar action or a
            // keystroke cannot start another request; onPayError unlocks it again.
            disableInput();
            // The typed password is sent with the value "2", the same simplePass value
            // FastPayGuideFragment checks before opening this screen.
            setPayInfo(passwordEdit.getPassword(), "2");
            requestPay();
        }
    }


    @Override
    public boolean consumeBack() {
        // Returns true while a request is in flight, which reports the back press as consumed by
        // this fragment.
        return !ready;
    }

    /**
     * Reverses disableInput step by step and also reattaches the keyboard to inputEdit, which
     * verifyPassword may have unbound.
     */
    private void enableInput() {
        ready = true;
        confirmButton.setClickable(true);
        titleBar.setButtonsClickable(true);
        inputEdit.setEnabled(true);
        keyboard.attachEditText(inputEdit);
        loadingView.setVisibility(View.GONE);
        if (keyboard != null) {
            keyboard.setKeyboardEnabled(true);
        }
    }

    /**
     * Sets ready to false first, so consumeBack and onResume see the request as pending, then
     * blocks every input path and shows the loading view.
     */
    private void disableInput() {
        ready = false;
        confirmButton.setClickable(false);
        titleBar.setButtonsClickable(false);
        inputEdit.setEnabled(false);
        loadingView.setVisibility(View.VISIBLE);
        if (keyboard != null) {
            keyboard.setKeyboardEnabled(false);
            keyboard.hide();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard is hidden whenever the fragment pauses; onResume reattaches and re-enables
        // it through enableInput only when no request is pending.
        if (keyboard != null)

        {
            keyboard.hide();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume resets ready, unlocks the buttons and hides the loading view, including the
        // first display after setupTitle, unless a pay request is still in flight.
        if (ready) {
            enableInput();
        }
    }

    @Override
    public void onPayError(String responseCode, String responseMessage) {
        super.onPayError(responseCode, responseMessage);
        // Input is unlocked before the error is handled, so the user can retype after any error
        // dialog.
        enableInput();
        // An empty response code gets nothing beyond the unlock.
        if (!responseCode.equals("")) {
            startVerify(responseCode, responseMessage);
        }
    }

    private void startVerify(String responseCode, String responseMessage) {
        // The handler's forget-password listener only reopens the keyboard; the rest of the error
        // response is left to handleError.
        FastPayErrorHandler mErrorHandler = new FastPayErrorHandler(this, activity);
        mErrorHandler.setListener(new FastPayErrorHandler.ForgetPwdListener() {
            @Override
            public void onForgetPassword() {
                if (keyboard != null)
                    keyboard.show();
            }
        });
        mErrorHandler.handleError(responseCode, responseMessage);
    }
}
