/*
 * Runs a password payment sheet: the user types a password on a custom secure keyboard and submits
 * a direct payment built from the prepared cashier response passed in the arguments. onCreate
 * creates the request, callback and keyboard. onCreateView inflates the layout and calls
 * startSignPay, which binds the views and then wires the keyboard, input watcher, hint and title
 * bar. A confirm click locks the screen with isQPayCardShown and submits; onResume and onPayStatus
 * unlock it with dismissPayDialogs. A non-empty status opens an error dialog whose dismissal shows
 * the keyboard again, and the shared ready flag drives canGoBack.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.dense;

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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.password.reset.PasswordVerifier;
import com.mivaro.mobile.paysdk.kernel.utils.InputMethodUtils;
import com.mivaro.mobile.paysdk.kernel.view.DenseSecurityPasswordEditText;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.SafeKeyboard2;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.CashierPayRequest2;
import com.mivaro.mobile.paysdk.pay.cashierpay.sheet.CashierPayFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.DirectPayEnteryActivity;
import com.mivaro.mobile.paysdk.pay.common.utils.PayDialogHelper;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PayCommonUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayLoadingView;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

/**
 * 密集密码输入支付页
 */
public class DenseSheetPayFragment extends CashierPayFragment implements View.OnClickListener {
    /**
     * Patch hook for the Robust library; while this static field is unassigned, the PatchProxy
     * checks in this class fall through and the method bodies below run.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Prepared cashier response read from the arguments; it is handed to submitDirectPay on
     * confirm and to PayDialogHelper for error dialogs.
     */
    private CashierResponseInfoBean responseInfo;
    private View rootView;
    private SheetPayTitleBar titleBar;
    private DenseSecurityPasswordEditText passwordEditText;
    private EditText inputEditText;
    private SheetPayLoadingView loadingView;
    private Button confirmButton;
    private SafeKeyboard2 keyboard;
    /**
     * True while input is open and false from a confirm click until the next dismissPayDialogs, so
     * canGoBack returns true only while a payment is being submitted.
     */
    private boolean ready = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When a loaded patch reports it supports this method, the patch has already run and the
        // original body is skipped; each method below starts the same way.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, quickRedirect, false, 28014, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // directPayRequest and paymentCallback are inherited fields, set here before any view
        // exists so they are ready by the time confirm can be clicked.
        directPayRequest = new CashierPayRequest2<>();
        paymentCallback = new PaymentCallback();
        // Created here so that it exists before requestRepeatDirectSign attaches it to the
        // password field.
        keyboard = new SafeKeyboard2(payActivity);
        // The key must match the one the caller used when building this fragment's arguments
        // bundle.
        responseInfo = getArguments().getParcelable("cashierPrepaResponseInfoBean");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, quickRedirect, false, 28015, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // rootView must be assigned here because startSignPay looks up every view from it.
        rootView = inflater.inflate(R.layout.sheet_pay_dense_fragment, null);
        interceptClicks(rootView);
        setIffaTip(rootView);
        // Binds views and wires listeners before the view is returned, so the sheet is interactive
        // as soon as it is shown.
        startSignPay();
        return rootView;
    }

    private void startSignPay() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 28016, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each id must exist in sheet_pay_dense_fragment, because the results are cast and used
        // without checks.
        titleBar = (SheetPayTitleBar) findView(rootView, R.id.sheet_pay_dense_titlebar);
        passwordEditText = (DenseSecurityPasswordEditText) findView(rootView, R.id.sheet_pay_dense_edit);

        // The keyboard and text watcher attach to this inner EditText, while the password itself
        // is later read from the wrapper with getPassword.
        inputEditText = passwordEditText.getEditText();
        loadingView = (SheetPayLoadingView) findView(rootView, R.id.sheet_pay_dense_loading);
        confirmButton = (Button) findView(rootView, R.id.sheet_pay_dense_btn);
        // The fragment itself handles the click, and onClick filters by the button id.
        confirmButton.setOnClickListener(this);
        // Runs only after the views above are bound, because both calls use titleBar,
        // inputEditText, loadingView and confirmButton.
        requestRepeatDirectSign();
        requestRepeatQuickSign();
    }

    private void requestRepeatDirectSign() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 28017, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Attached before show so that the keys pressed go into the password field.
        keyboard.attachEditText(inputEditText);
        keyboard.show();

        //监听文本输入变化，改变确认按钮状态
        inputEditText.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, quickRedirect, false, 28027, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Confirm is enabled once the input is longer than 5 characters: 5 typed keeps it
                // disabled, 6 enables it, and deleting back to 5 disables it again.
                if (s.toString().length() > 5) {
                    confirmButton.setEnabled(true);
                } else {
                    confirmButton.setEnabled(false);
                }
            }
        });

        // Re-wraps the layout's hint so that all of its text is drawn at 14dp; the true flag makes
        // the size density-independent.
        String defaultHint = inputEditText.getHint().toString();
        SpannableString ss = new SpannableString(defaultHint);
        AbsoluteSizeSpan ab = new AbsoluteSizeSpan(14, true);
        ss.setSpan(ab, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        inputEditText.setHint(new SpannableString(ss));

        titleBar.setListener(new SheetPayTitleBar.SheetPayTitleBarListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onAction(int index) {
                if (PatchProxy.proxy(new Object[]{index}, this, quickRedirect, false, 28028, new Class[]{int.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Index 0 reports an ABORT result to the payment caller, index 1 starts the
                // forgot-password flow, and any other index is ignored.
                switch (index) {
                    case 0:
                        //点击关闭收银台
                        PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                        break;
                    case 1:
                        //点击忘记支付密码
                        loadCashierInfo();
                        break;
                    default:
                        break;
                }
            }
        });

    }

    private void requestRepeatQuickSign() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 28018, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Sets the title text, the close icon and the forgot-password label.
        titleBar.updateTitle(R.string.paysdk2_pay_title_hint, R.drawable.paysdk2_close, R.string.paysdk_forget_pwd);
        // The loading view stays visible until onResume calls dismissPayDialogs, which hides it.
        loadingView.setVisibility(View.VISIBLE);
    }


    /**
     * 忘记支付密码
     */
    private void loadCashierInfo() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 28019, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The secure keyboard is hidden before the password verifier starts.
        keyboard.hideSoftInput(inputEditText);
        PasswordVerifier verifier = new PasswordVerifier();
        verifier.verify(payActivity, new InputMethodUtils.SdkResultCallback() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onResult(KernelConfig.SDKResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 28029, new Class[]{KernelConfig.SDKResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only SUCCESS acts; the cast requires the host activity to be
                // DirectPayEnteryActivity whenever a reset succeeds.
                switch (result) {
                    case SUCCESS:
                        ((DirectPayEnteryActivity) payActivity).markSimplePassReset();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Locks the sheet while a payment is in flight: the confirm and title buttons stop taking
     * clicks, the field is disabled, loading is shown, and the keyboard is disabled and hidden, so
     * repeated taps cannot submit twice.
     */
    private void isQPayCardShown() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 28020, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ready = false;
        confirmButton.setClickable(false);
        titleBar.setButtonsClickable(false);
        inputEditText.setEnabled(false);
        loadingView.setVisibility(View.VISIBLE);
        if (keyboard != null) {
            keyboard.setKeyboardEnabled(false);
            keyboard.hide();
        }

    }

    /**
     * Reverses isQPayCardShown, except that the keyboard is only re-enabled and not shown; the
     * error dialog's dismiss callback shows it.
     */
    private void dismissPayDialogs() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 28021, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ready = true;
        confirmButton.setClickable(true);
        titleBar.setButtonsClickable(true);
        inputEditText.setEnabled(true);
        keyboard.hideSoftInput(inputEditText);
        loadingView.setVisibility(View.GONE);
        if (keyboard != null) {
            keyboard.setKeyboardEnabled(true);
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 28022, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = view.getId();
        if (id == R.id.sheet_pay_dense_btn) {
            // When offline, only a toast appears; nothing is locked or submitted.
            if (!PayCommonUtils.isNetworkAvailable()) {
                ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk_net_noconnection));
            } else {
                // The screen is locked before the password is read and submitted; the outcome
                // comes back later through onPayStatus.
                isQPayCardShown();
                payPassword = passwordEditText.getPassword();
                submitDirectPay(responseInfo);
            }
        }
    }

    @Override
    public boolean canGoBack() {
        return !ready;
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 28023, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        // Hidden on pause; onResume re-enables the keyboard but does not show it.
        if (keyboard != null) {
            keyboard.hide();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 28024, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Every resume unlocks the sheet, including the first one after creation, which hides the
        // loading view shown by requestRepeatQuickSign.
        dismissPayDialogs();
    }

    @Override
    public void onPayStatus(String status, String resultMsg) {
        if (PatchProxy.proxy(new Object[]{status, resultMsg}, this, quickRedirect, false, 28025, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onPayStatus(status, resultMsg);

        dismissPayDialogs();
        // An empty status only unlocks the sheet; any other status also opens the error dialog,
        // using the status as its code.
        if (!status.equals("")) {
            showPayErrorDialog(status, resultMsg);
        }
    }

    /**
     * 展示支付出错误提示dialog
     *
     * @param code    错误码
     * @param message 错误提示
     */
    private void showPayErrorDialog(String code, String message) {
        if (PatchProxy.proxy(new Object[]{code, message}, this, quickRedirect, false, 28026, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The dialog helper is built with the same response info that was used for the payment.
        PayDialogHelper helper = new PayDialogHelper(payActivity, responseInfo);
        helper.setDismissCallback(new PayDialogHelper.DismissCallback() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onDismiss() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 28030, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Shows the keyboard again once the error dialog closes, so the user can retype
                // the password.
                keyboard.show();
            }
        });
        // ifaaMessage is an inherited field that is passed through to the error dialog along with
        // the code and message.
        helper.showErrorDialog(getFragmentManager(), ifaaMessage, code, message);
    }
}
