/*
 * Shows a password field with a confirm button for a direct payment and uses the cashier response
 * bean passed in the arguments under "cashierPrepaResponseInfoBean". The confirm button is enabled
 * once the field holds six or more characters. Tapping it with a network available locks the
 * input, copies the trimmed text into payPassword and calls submitDirectPayment. The onPayResult
 * override unlocks the input and passes any non-empty result to CashierResultHandler. The ready
 * flag is shared by lockInput, unlockInput and consumeBack, so the back key is swallowed while a
 * payment is pending.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.direct;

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
import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;
import com.mivaro.mobile.paysdk.kernel.password.reset.PwdRetrieveHelper;
import com.mivaro.mobile.paysdk.kernel.utils.PayPwdSetter;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.SafeKeyboard;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.fragments.CashierSubmitFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.DirectPayEnteryActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.PaymentRequest;
import com.mivaro.mobile.paysdk.pay.common.utils.CashierResultHandler;
import com.mivaro.mobile.paysdk.pay.common.utils.PayCommonUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressDialogManager;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayLoadingView;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

/**
 * 直接支付：密码输入框加确认按钮
 */
public class DensePayFragment extends CashierSubmitFragment implements View.OnClickListener
{
    /**
     * False only between lockInput and the next unlockInput. consumeBack returns its negation, so
     * back presses are consumed during that window.
     */
    private boolean ready = true;

    private View rootView;
    private SheetPayTitleBar titleBar;
    private EditText editText;
    private SafeKeyboard keyboard;
    private SheetPayLoadingView loadingView;
    private Button confirmButton;

    private CashierResponseInfoBean responseInfo;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Created in onCreate so the request and callback fields of the superclass are set before
        // any click can reach submitDirectPayment.
        directPaymentTask = new PaymentRequest<>();
        paymentCallback = new PaymentCallback();
        // Built here because setupInput, which runs from onCreateView, attaches it to the field,
        // and onCreate always runs before onCreateView.
        keyboard = new SafeKeyboard(activity);

        Bundle bundle = getArguments();
        // getArguments must be non-null, otherwise this line throws a NullPointerException.
        responseInfo = bundle.getParcelable("cashierPrepaResponseInfoBean");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated with a null parent, so the root layout parameters are not resolved against
        // container.
        rootView = inflater.inflate(R.layout.sheet_pay_dense_fragment, null);
        setRootView(rootView);
        updateIffaTip(rootView);
        // Must follow inflation, since every lookup inside it searches rootView.
        captureViewState();
        return rootView;
    }

    private void captureViewState()
    {
        titleBar = (SheetPayTitleBar) findView(rootView, R.id.sheet_pay_dense_titlebar);
        editText = (EditText) findView(rootView, R.id.sheet_pay_dense_edit);
        loadingView = (SheetPayLoadingView) findView(rootView, R.id.sheet_pay_dense_loading);
        confirmButton = (Button) findView(rootView, R.id.sheet_pay_dense_btn);
        // The fragment itself is the listener, and onClick filters by this button's id.
        confirmButton.setOnClickListener(this);

        setupInput();
        setupTitleBar();
    }

    /**
     * Attaches the secure keyboard to the field and shows it, gates the confirm button on text
     * length, shrinks the hint, and wires the title bar actions.
     */
    private void setupInput()
    {
        keyboard.attachEditText(editText);
        keyboard.show();
        editText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // The check is strictly greater than 5, so five characters keep the button
                // disabled and a sixth enables it. Deleting back to five disables it again.
                if (s.toString().length() > 5)
                {
                    confirmButton.setEnabled(true);
                }
                else
                {
                    confirmButton.setEnabled(false);
                }
            }
        });
        String hint;
        // getHint returns null when no hint is set, and toString would then throw, so the layout
        // must define a hint.
        hint = editText.getHint().toString();
        SpannableString spannableStr = new SpannableString(hint);

        // Size 14 with dip set to true means 14 density-independent pixels, applied to the whole
        // hint from index 0 to its length.
        AbsoluteSizeSpan size = new AbsoluteSizeSpan(14,true);

        spannableStr.setSpan(size, 0, spannableStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        editText.setHint(new SpannableString(spannableStr));

        titleBar.setListener(new SheetPayTitleBar.SheetPayTitleBarListener()
        {
            @Override
            public void onAction(int index)
            {
                // Index 0 reports ABORT as the SDK result, and index 1 starts password retrieval.
                // Other indexes do nothing.
                if (0 == index)
                {
                    PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                }
                else if (1 == index)
                {
                    checkPayPassword();
                }
            }

        });
    }

    private void setupTitleBar()
    {
        titleBar.updateTitle(R.string.paysdk2_pay_title_hint, R.drawable.paysdk2_close, R.string.paysdk_forget_pwd);
        // The loading view is shown during setup, and unlockInput in onResume hides it again.
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the field, shows a progress dialog, then runs password retrieval. On SUCCESS it marks
     * the host as reset, and the cast requires the host to be a DirectPayEnteryActivity.
     */
    private void checkPayPassword()
    {
        editText.setText("");
        ProgressDialogManager.getInstance().showProgressOnBase(activity, null);
        PwdRetrieveHelper helper = new PwdRetrieveHelper();
        helper.ensureSdkThenRun(activity, SNPay.getInstance().isEpa(), new PayPwdSetter.PayPwdCallback()
        {
            @Override
            public void onPayPwdResult(PayPwdManager.SetPayPwdResult result, String phone)
            {
                switch (result)
                {
                    case SUCCESS:
                        ((DirectPayEnteryActivity) activity).markSimplePassReset();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Disables the confirm button, the title buttons, the field and the keyboard, and shows the
     * loading view, so a second submission cannot start while one is pending.
     */
    private void lockInput()
    {
        ready = false;
        confirmButton.setClickable(false);
        titleBar.setButtonsClickable(false);
        editText.setEnabled(false);
        loadingView.setVisibility(View.VISIBLE);

        if (keyboard != null)
        {
            keyboard.setKeyboardEnabled(false);
            keyboard.hide();
        }
    }

    private void unlockInput()
    {
        ready = true;
        confirmButton.setClickable(true);
        titleBar.setButtonsClickable(true);
        editText.setEnabled(true);
        // Clearing the text fires afterTextChanged with length 0, which disables the confirm
        // button until six characters are typed again.
        editText.setText("");
        loadingView.setVisibility(View.GONE);
        if (keyboard != null)
        {
            keyboard.setKeyboardEnabled(true);
        }
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if (R.id.sheet_pay_dense_btn == id)
        {
            // When offline, only a toast is shown and nothing is locked, so the user can tap
            // again.
            if (!PayCommonUtils.isNetworkAvailable())
            {
                ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk_net_noconnection));
            }
            else
            {
                // Locking disables the field but does not clear it, so the text can still be read
                // on the next line.
                lockInput();
                // The trimmed text is stored unchanged, with no hashing.
                payPassword = editText.getText().toString().trim();
                submitDirectPayment(responseInfo);
            }
        }
    }

    // 支付处理中时返回 true
    @Override
    public boolean consumeBack()
    {
        return !ready;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        if (keyboard != null)
        {
            keyboard.hide();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Runs on every resume, so any text typed before the pause is discarded.
        unlockInput();
    }

    @Override
    protected void onPayResult(String paymentObj, String errorMsg)
    {
        super.onPayResult(paymentObj, errorMsg);
        // Unlocking comes first, so the inputs are restored even when the result is empty and no
        // dialog follows.
        unlockInput();

        // paymentObj must be non-null because equals is called on it. An empty string skips the
        // result dialog.
        if (!paymentObj.equals(""))
        {
            showResult(paymentObj, errorMsg);
        }
    }

    private void showResult(String paymentObj, String errorMsg)
    {
        CashierResultHandler resultHandler = new
                CashierResultHandler(activity, responseInfo);
        resultHandler.setCallback(new CashierResultHandler.RetryCallback()
        {
            @Override
            public void onRetry()
            {
                // A retry only shows the keyboard again, because unlockInput has already cleared
                // the field.
                keyboard.show();
            }
        });
        resultHandler.showPayResult(getFragmentManager(), ifaaMessage, paymentObj, errorMsg);
    }
}
