/*
 * Collects the payment password on a secure keyboard and submits as soon as the password field
 * reports completion, without a confirm button. The keyboard's done key calls passwordEdit.submit.
 * The completion listener, when a network is available, locks input, stores the MD5 of the text in
 * payPassword and calls submitDirectPayment with the response bean from the arguments. onPayResult
 * unlocks and clears the input and shows the result dialog for a non-empty result. The ready flag
 * links lockInput, unlockInput and consumeBack.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.direct;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;
import com.mivaro.mobile.paysdk.kernel.password.reset.PwdRetrieveHelper;
import com.mivaro.mobile.paysdk.kernel.utils.PageStatistics;
import com.mivaro.mobile.paysdk.kernel.utils.PayPwdSetter;
import com.mivaro.mobile.paysdk.kernel.view.SecurityPasswordEditText;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboard;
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
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayLoadingView;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

/**
 * 直接支付：安全键盘输入密码，输入完成即提交
 */
public class DirectSimplePayFragment
        extends CashierSubmitFragment
{


    private boolean ready = true;

    private View rootView;
    /**
     * The inner EditText of passwordEdit. The keyboard is attached to this field, not to the
     * wrapper.
     */
    private EditText passwordInput;
    private SheetPayTitleBar titleBar;
    private SecurityPasswordEditText passwordEdit;
    private SafeKeyboard keyboard;
    private SheetPayLoadingView loadingView;
    private CashierResponseInfoBean responseInfo;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Created in onCreate, which runs before onCreateView, where setupKeyboard attaches it.
        keyboard = new SafeKeyboard(activity);
        directPaymentTask = new PaymentRequest<>();
        paymentCallback = new PaymentCallback();

        Bundle bundle = getArguments();
        responseInfo = bundle.getParcelable("cashierPrepaResponseInfoBean");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.sheet_pay_simple_fragment, null);
        setRootView(rootView);
        updateIffaTip(rootView);
        captureViewState();

        // Must follow captureViewState, because unlockInput uses titleBar and loadingView without
        // null checks. It hides the loading view and clears the field.
        unlockInput();
        return rootView;
    }

    private void captureViewState()
    {
        titleBar = (SheetPayTitleBar) findView(rootView, R.id.sheet_pay_simple_titlebar);
        passwordEdit = (SecurityPasswordEditText) findView(rootView, R.id.sheet_pay_simple_edit);
        loadingView = (SheetPayLoadingView) findView(rootView, R.id.sheet_pay_simple_loading);
        passwordInput = passwordEdit.getEditText();
        setupKeyboard();

        setupListeners();
    }

    private void setupKeyboard()
    {
        titleBar.updateTitle(R.string.paysdk2_pay_title_hint, R.drawable.paysdk2_close, R.string.paysdk_forget_pwd);

        keyboard.attachEditText(passwordInput);
        keyboard.setKeyboardType(3);

        // The done key only calls passwordEdit.submit. The payment itself is started from the
        // completion listener set in setupListeners.
        keyboard.setOnDoneListener(new PayNewSafeKeyboard.KeyboardDoneListener()
        {
            @Override
            public void onDone()
            {
                passwordEdit.submit();
            }
        });
    }

    private void setupListeners()
    {
        // 标题设置
        titleBar.setListener(new SheetPayTitleBar.SheetPayTitleBarListener()
        {
            @Override
            public void onAction(int index)
            {
                if (0 == index)
                {
                    PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                }
                else if (1 == index)
                {
                    forgetPassword();
                }
            }
        });
        passwordEdit.setOnPasswordCompleteListener(new SecurityPasswordEditText.PasswordCompleteListener()
        {
            @Override
            public void onPasswordComplete(String text)
            {
                // When offline, only a toast is shown. Nothing is locked or cleared here.
                if (!PayCommonUtils.isNetworkAvailable())
                {
                    ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk_net_noconnection));
                }
                else
                {
                    lockInput();
                    // The password is hashed with PayCommonUtils.md5 before it is placed in the
                    // superclass field.
                    payPassword = PayCommonUtils.md5(text);
                    submitDirectPayment(responseInfo);
                }
            }
        });
    }

    private void forgetPassword()
    {
        // Clears the entered digits before retrieval starts. On SUCCESS the cast requires the host
        // to be a DirectPayEnteryActivity.
        passwordEdit.clear();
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
     * The null checks cover only keyboard and passwordEdit. titleBar and loadingView must already
     * be bound, so this may only run after captureViewState.
     */
    private void unlockInput()
    {
        ready = true;
        loadingView.setVisibility(View.GONE);
        titleBar.setButtonsClickable(true);

        if (keyboard != null)
        {
            keyboard.setKeyboardEnabled(true);
        }
        if (passwordEdit != null)
        {
            passwordEdit.clear();
        }
    }

    /**
     * This layout has no separate field to disable, so disabling and hiding the keyboard is what
     * stops further entry.
     */
    private void lockInput()
    {
        titleBar.setButtonsClickable(false);
        loadingView.setVisibility(View.VISIBLE);
        ready = false;

        if (keyboard != null)
        {
            keyboard.setKeyboardEnabled(false);
            keyboard.hide();
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        if (keyboard != null)
        {
            keyboard.hide();
        }
        PageStatistics.onFragmentPause(this, ResourceUtils.getString(R.string.paysdk_static_ebuy_direct_simple_pay), "DirectPaySimpleFragment");
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // enabled is a superclass flag. The keyboard is shown on resume only while the flag is
        // set, and clearing it limits this to one show per setting.
        if (keyboard != null && enabled)
        {
            enabled = false;
            keyboard.show();
        }
        PageStatistics.onFragmentResume(this, ResourceUtils.getString(R.string.paysdk_static_ebuy_direct_simple_pay));
    }

    // 支付处理中时返回 true
    @Override
    public boolean consumeBack()
    {
        return !ready;
    }

    @Override
    protected void onPayResult(String paymentObj, String errorMsg)
    {
        super.onPayResult(paymentObj, errorMsg);
        // The password field is cleared and ready is restored whatever the outcome, before any
        // dialog appears.
        unlockInput();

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
                // A retry shows the keyboard again over the field that unlockInput has already
                // cleared.
                keyboard.show();
            }
        });
        resultHandler.showPayResult(getFragmentManager(), ifaaMessage, paymentObj, errorMsg);
    }
}
