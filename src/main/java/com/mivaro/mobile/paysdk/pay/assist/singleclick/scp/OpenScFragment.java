/*
 * Collects a password on a sheet with a secure keyboard and submits it as pay type "2" through the
 * inherited submitPayRequest. While a request is pending, disableInput locks the buttons, field
 * and keyboard and shows a loading view. onResume and onAuthResult call enableInput to unlock and
 * clear the field. A title-bar action starts separate password verification, and error codes from
 * onAuthResult go to AuthErrorDialogHandler, whose retry reshows the keyboard.
 */
package com.mivaro.mobile.paysdk.pay.assist.singleclick.scp;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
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
import com.mivaro.mobile.paysdk.pay.assist.singleclick.AuthErrorDialogHandler;
import com.mivaro.mobile.paysdk.pay.assist.singleclick.PayAssistScpEnterActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.SingleClickNetHelper;
import com.mivaro.mobile.paysdk.pay.common.utils.PayCommonUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayLoadingView;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

public class OpenScFragment extends ScpHandlerFragment implements View.OnClickListener {

    private View rootView;
    private SheetPayTitleBar titleBar;
    private SheetPayLoadingView loadingView;
    private DenseSecurityPasswordEditText passwordEdit;
    private EditText inputEdit;
    private Button submitButton;

    private SafeKeyboard2 keyboard;
    /**
     * False from a submit click until the next enableInput; consumeBack returns its inverse.
     */
    private boolean idle = true;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        responseHolder = new SingleClickNetHelper<>();
        responseCallback = new ScpOpenCallback();
        // Created in onCreate because onCreateView's setupInput attaches it to the field and shows
        // it.
        keyboard = new SafeKeyboard2(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.paysdk_opensc_dense_fragment, null);
        disableClicks(rootView);
        initViews();
        return rootView;
    }

    private void initViews() {
        titleBar = (SheetPayTitleBar) findView(rootView, R.id.sheet_pay_dense_titlebar);
        passwordEdit = (DenseSecurityPasswordEditText) findView(rootView, R.id.sheet_pay_dense_edit);
        inputEdit = passwordEdit.getEditText();
        loadingView = (SheetPayLoadingView) findView(rootView, R.id.sheet_pay_dense_loading);
        submitButton = (Button) findView(rootView, R.id.sheet_pay_dense_btn);
        submitButton.setText(R.string.paysdk_assist_opensc_tip);
        submitButton.setOnClickListener(this);
        setupInput();
        setupTitleBar();
    }

    private void setupInput() {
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
                // Submit is enabled only from six characters up: with five typed, 5 > 5 is false
                // and it stays disabled.
                if (s.toString().length() > 5) {
                    submitButton.setEnabled(true);
                } else {
                    submitButton.setEnabled(false);
                }
            }
        });

        // Re-sets the layout hint with a 14dp absolute size across its whole length; the field
        // must have a non-null hint.
        String hint = inputEdit.getHint().toString();
        SpannableString ss = new SpannableString(hint);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);
        ss.setSpan(ass, 0, ss.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        inputEdit.setHint(new SpannableString(ss));

        titleBar.setListener(new SheetPayTitleBar.SheetPayTitleBarListener() {
            @Override
            public void onAction(int resId) {
                // Action 0 pops the back stack, action 1 calls verifyPassword, and other ids are
                // ignored.
                switch (resId) {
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

    private void setupTitleBar() {
        titleBar.updateTitle(R.string.paysdk_fastpay_open_title_text, R.drawable.paysdk2_close, R.string.paysdk_forget_pwd);
        // The loading view starts visible; enableInput in onResume hides it again.
        loadingView.setVisibility(View.VISIBLE);
    }

    private void verifyPassword() {
        // Clears any partly typed password before handing off. On SUCCESS the activity is cast
        // directly to PayAssistScpEnterActivity, so this fragment must be hosted by that activity.
        keyboard.clearInput(inputEdit);
        PasswordVerifier verifier = new PasswordVerifier();
        verifier.verify(activity, new InputMethodUtils.SdkResultCallback() {
            @Override
            public void onResult(KernelConfig.SDKResult result) {
                switch (result) {
                    case SUCCESS:
                        ((PayAssistScpEnterActivity) activity).markPendingFragment();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Without network only a toast appears and input stays enabled. Otherwise input is locked
        // before sending, so a second tap cannot submit again until enableInput runs.
        if (PayCommonUtils.isNetworkAvailable()) {
            disableInput();
            setPayPwdAndType(passwordEdit.getPassword(), "2");
            submitPayRequest();
        } else {
            ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk_net_noconnection));
        }
    }

    @Override
    public boolean consumeBack() {
        // Returns true while a submission is pending.
        return !idle;
    }

    /**
     * Undoes disableInput and also empties the field, so every result or resume starts with a
     * blank password.
     */
    private void enableInput() {
        idle = true;
        submitButton.setClickable(true);
        titleBar.setButtonsClickable(true);
        inputEdit.setEnabled(true);
        keyboard.clearInput(inputEdit);
        loadingView.setVisibility(View.GONE);
        if (keyboard != null) {
            keyboard.setKeyboardEnabled(true);
        }
    }

    private void disableInput() {
        idle = false;
        submitButton.setClickable(false);
        titleBar.setButtonsClickable(false);
        inputEdit.setEnabled(false);
        loadingView.setVisibility(View.VISIBLE);
        if (keyboard != null) {
            keyboard.setKeyboardEnabled(false);
            // The keyboard is hidden as well as disabled; enableInput does not show it again, only
            // the retry callback does.
            keyboard.hide();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (keyboard != null) {
            keyboard.hide();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume unlocks and clears the form.
        enableInput();
    }

    @Override
    public void onAuthResult(String errorcode, String boolunit) {
        super.onAuthResult(errorcode, boolunit);
        // Input is unlocked before any error dialog; an empty error code only unlocks.
        enableInput();
        if (!TextUtils.isEmpty(errorcode)) {
            showVerifyError(errorcode, boolunit);
        }
    }

    private void showVerifyError(final String errorCode, final String errorMessage) {
        final AuthErrorDialogHandler handler = new AuthErrorDialogHandler(this, activity);
        // The 0214/0216 retry button shows again the secure keyboard that disableInput hid.
        handler.setListener(new AuthErrorDialogHandler.RetryCallback() {
            @Override
            public void onRetry() {
                if (OpenScFragment.this.keyboard != null) {
                    OpenScFragment.this.keyboard.show();
                }
            }
        });
        handler.showError(errorCode, errorMessage, ifaaMessage);
    }
}
