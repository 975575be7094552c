/*
 * Runs the full-password quick-pay sheet. The user types into a plain EditText on a secure
 * keyboard, and a confirm button enables once the text is longer than five characters. A click
 * locks the sheet and sends the trimmed text through the inherited setPayInfo and requestPay.
 * lockInput and resetInputState set the same state in opposite directions: inputReady, button and
 * title clickability, the edit text, the loading view and the keyboard. lockInput also hides the
 * keyboard, and resetInputState also clears the text. The serial number comes from the host
 * activity's intent, which FastPayActivity keeps across recreation. Most methods first let a
 * Robust hot patch replace them via PatchProxy.
 */
package com.mivaro.mobile.paysdk.pay.fastpay.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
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
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.password.reset.PasswordVerifier;
import com.mivaro.mobile.paysdk.kernel.utils.InputMethodUtils;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.SafeKeyboard;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.utils.PayCommonUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayLoadingView;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;
import com.mivaro.mobile.paysdk.pay.fastpay.FastPayErrorHandler;
import com.mivaro.mobile.paysdk.pay.fastpay.data.FastPayDataStore;

public class DenseFastPayFragment extends FastPayHandlerFragment implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View rootView;
    private SheetPayTitleBar titleBar;
    private EditText passwordEdit;
    private SheetPayLoadingView loadingView;
    private Button confirmButton;
    private SafeKeyboard keyboardController;
    /**
     * True while the sheet accepts input; lockInput sets it false and resetInputState sets it
     * true, and consumeBack returns its negation.
     */
    private boolean inputReady = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 28894, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        payRequester = new FastPayDataStore<>();
        callback = new FastPayHandlerFragment.FastPayCallback();
        // Read from the activity intent rather than fragment arguments; FastPayActivity copies its
        // saved state back into the intent, so the value survives recreation.
        singleClickPaySerialNo = getActivity().getIntent().getStringExtra("singleClickPaySerialNo");
        // Created before onCreateView because setupInput attaches and shows it while the views are
        // bound.
        keyboardController = new SafeKeyboard(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 28895, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // bindViews needs rootView set first, since every lookup searches it.
        rootView = inflater.inflate(R.layout.paysdk_fastpay_dense_old_fragment, null);
        disableClicks(rootView);
        bindViews();
        return rootView;
    }

    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28896, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleBar = (SheetPayTitleBar) findView(rootView, R.id.sheet_pay_dense_titlebar);
        passwordEdit = (EditText) findView(rootView, R.id.sheet_pay_dense_edit);
        loadingView = (SheetPayLoadingView) findView(rootView, R.id.sheet_pay_dense_loading);
        confirmButton = (Button) findView(rootView, R.id.sheet_pay_dense_btn);
        // The fragment itself handles the confirm click in onClick.
        confirmButton.setOnClickListener(this);
        setupInput();
        setupTitleBar();
    }

    private void setupInput() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28897, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        keyboardController.attachEditText(passwordEdit);
        // Shown at once while the view is built, unlike SimpleFastPayFragment, which waits for its
        // first onResume.
        keyboardController.show();
        passwordEdit.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 28907, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Confirm is only enabled once more than five characters are entered
                if (s.toString().length() > 5) {
                    // For example, six characters enable the button, and deleting back to five or
                    // fewer disables it again.
                    DenseFastPayFragment.this.confirmButton.setEnabled(true);
                } else {
                    DenseFastPayFragment.this.confirmButton.setEnabled(false);
                }
            }
        });
        // Rewraps the layout's hint in a span that draws it at 14 dip across its whole length; the
        // span only affects the hint, not the typed text.
        String tempHint = passwordEdit.getHint().toString();
        SpannableString spannableString = new SpannableString(tempHint);
        spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, spannableString.length(), 33);
        passwordEdit.setHint(new SpannableString(spannableString));
        titleBar.setListener(new SheetPayTitleBar.SheetPayTitleBarListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAction(int position) {
                if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 28908, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Same mapping as in SimpleFastPayFragment: 0 pops the back stack, 1 starts forgot
                // password, and other positions are ignored.
                switch (position) {
                    case 0:
                        DenseFastPayFragment.this.getFragmentManager().popBackStack();
                        return;
                    case 1:
                        DenseFastPayFragment.this.onForgetPwd();
                        return;
                    default:
                        return;
                }
            }
        });
    }

    private void setupTitleBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28898, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleBar.updateTitle(R.string.paysdk_fastpay_open_title_text, R.drawable.paysdk2_close, R.string.paysdk_forget_pwd);
        // The loading view starts visible; onResume, with inputReady still true, calls
        // resetInputState, which hides it.
        loadingView.setVisibility(View.VISIBLE);
    }

    private void onForgetPwd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28899, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clearing the field also disables confirm through the watcher. On SUCCESS the host must
        // be a FastPayActivity, which records the switch and performs it on its next onResume.
        passwordEdit.setText("");
        new PasswordVerifier().verify(activity, new InputMethodUtils.SdkResultCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(KernelConfig.SDKResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 28909, new Class[]{KernelConfig.SDKResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                switch (result) {
                    case SUCCESS:
                        ((FastPayActivity) DenseFastPayFragment.this.activity).requestFragmentSwitch();
                        return;
                    default:
                        return;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 28900, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no network only a toast is shown and nothing is locked.
        if (!PayCommonUtils.isNetworkAvailable()) {
            ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk_net_noconnection));
        } else {
            // The sheet is locked before the request starts, so the now unclickable confirm button
            // cannot submit a second time while the request runs.
            lockInput();
            // The text is sent trimmed, so " 123456 " becomes "123456"; the second argument here
            // is "2".
            setPayInfo(passwordEdit.getText().toString().trim(), "2");
            requestPay();
        }
    }

    @Override
    public boolean consumeBack() {
        return !inputReady;
    }

    /**
     * Called from onResume while idle and after every pay error.
     */
    private void resetInputState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28901, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        inputReady = true;
        confirmButton.setClickable(true);
        titleBar.setButtonsClickable(true);
        passwordEdit.setEnabled(true);
        // Clearing the text fires the watcher, which disables confirm until more than five
        // characters are typed again.
        passwordEdit.setText("");
        loadingView.setVisibility(View.GONE);
        if (keyboardController != null) {
            keyboardController.setKeyboardEnabled(true);
        }
    }

    private void lockInput() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28902, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The keyboard is disabled and hidden as well as the field, so no input reaches the sheet
        // until resetInputState.
        inputReady = false;
        confirmButton.setClickable(false);
        titleBar.setButtonsClickable(false);
        passwordEdit.setEnabled(false);
        loadingView.setVisibility(View.VISIBLE);
        if (keyboardController != null) {
            keyboardController.setKeyboardEnabled(false);
            keyboardController.hide();
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28903, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        if (keyboardController != null) {
            keyboardController.hide();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28904, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // The sheet is reset only while idle, so a pending request keeps its locked state across
        // pause and resume. An idle resume clears typed text: leaving with three characters typed
        // returns to an empty field.
        if (inputReady) {
            resetInputState();
        }
    }

    @Override
    public void onPayError(String code, String msg) {
        if (PatchProxy.proxy(new Object[]{code, msg}, this, changeQuickRedirect, false, 28905, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onPayError(code, msg);
        // The base handling runs first, then the sheet is unlocked and cleared; only a non-empty
        // code goes on to the error handler.
        resetInputState();
        if (!code.equals("")) {
            startVerify(code, msg);
        }
    }

    private void startVerify(String code, String msg) {
        if (PatchProxy.proxy(new Object[]{code, msg}, this, changeQuickRedirect, false, 28906, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Hands the code and message to FastPayErrorHandler, whose forgot-password callback shows
        // the keyboard again.
        FastPayErrorHandler handler = new FastPayErrorHandler(this, activity);
        handler.setListener(new FastPayErrorHandler.ForgetPwdListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onForgetPassword() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28910, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (DenseFastPayFragment.this.keyboardController != null) {
                    DenseFastPayFragment.this.keyboardController.show();
                }
            }
        });
        handler.handleError(code, msg);
    }
}
