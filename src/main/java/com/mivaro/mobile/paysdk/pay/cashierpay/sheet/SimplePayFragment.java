/*
 * Collects the payment password on a secure keyboard and submits payment for the channel the
 * caller selected. onCreate reads the cashier response, channel index, installments and merchant
 * order ids from the arguments. onCreateView binds the views, wires up the keyboard and title bar,
 * then resets the page to its idle state. When the password is complete, resultHandler transforms
 * it as configured, stores it with the selected channel and calls submitPayment. onPayStatus then
 * restores the idle state and shows an error tip when a code is present. The submitting flag, set
 * by isQPayCardShown and cleared on submit, decides canGoBack.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.sheet;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.config.ConfigManager;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.password.reset.PasswordVerifier;
import com.mivaro.mobile.paysdk.kernel.utils.InputMethodUtils;
import com.mivaro.mobile.paysdk.kernel.utils.PageStatistics;
import com.mivaro.mobile.paysdk.kernel.utils.SecurityConfig;
import com.mivaro.mobile.paysdk.kernel.view.SecurityPasswordEditText;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboard;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.SafeKeyboard2;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.NewPayEnteryActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.CashierPayRequest;
import com.mivaro.mobile.paysdk.pay.common.utils.CashierTipHelper;

import com.mivaro.mobile.paysdk.pay.common.utils.PayCommonUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialogManager;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayLoadingView;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

public class SimplePayFragment extends CashierPayFragment {

    public static ChangeQuickRedirect changeQuickRedirect;
    private SecurityPasswordEditText passwordEdit;
    private SafeKeyboard2 keyboard;
    private EditText editText;
    private SheetPayTitleBar titleBar;
    private View rootView;
    private SheetPayLoadingView loadingView;
    /**
     * Starts true and is set back to true by isQPayCardShown. It is cleared only when a password
     * is handed to resultHandler, and canGoBack returns its negation, so back is refused while a
     * submission is pending.
     */
    private boolean submitting = true;
    private CashierResponseInfoBean responseInfo;
    /**
     * Index into the response's pay-mode list, read from the checkedModel argument (0 when the key
     * is absent). It is also reused as the tip helper's page index.
     */
    private int checkedModel;
    private String[] merchantOrderIds;
    private PayChannelInfoBean payChannel;
    /**
     * This default is replaced in onCreate by the mInstallments argument, which is null if that
     * key is missing.
     */
    private String installments = "1";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 27946, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // cardPayRequest and paymentCallback are inherited fields, created here before the view is
        // built and ahead of any password submission.
        cardPayRequest = new CashierPayRequest<>();
        paymentCallback = new PaymentCallback();
        // Arguments are required: a null bundle, or one without cashierPrepaResponseInfoBean,
        // makes putSalesModeExtras throw a NullPointerException.
        putSalesModeExtras(getArguments());
        // The keyboard is created here so that it already exists when requestRepeatDirectSign, run
        // from onCreateView, attaches it to the password field.
        keyboard = new SafeKeyboard2(payActivity);
    }

    private void putSalesModeExtras(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 27947, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        responseInfo = bundle.getParcelable("cashierPrepaResponseInfoBean");
        checkedModel = bundle.getInt("checkedModel");
        installments = bundle.getString("mInstallments");
        merchantOrderIds = bundle.getStringArray("merchantOrderIds");
        // checkedModel must be a valid index into getPayModeStamp(). For example, 2 selects the
        // third channel, and an index past the end throws.
        payChannel = responseInfo.getPayModeStamp().get(checkedModel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 27948, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        rootView = inflater.inflate(R.layout.sheet_pay_simple_fragment, null);
        interceptClicks(rootView);
        // Order matters: startSignPay binds titleBar, passwordEdit and loadingView, and
        // isQPayCardShown then uses them to put the page into its input-ready state.
        setIffaTip(rootView);
        startSignPay();
        isQPayCardShown();
        return rootView;
    }

    private void startSignPay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27949, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleBar = (SheetPayTitleBar) findView(rootView, R.id.sheet_pay_simple_titlebar);
        passwordEdit = (SecurityPasswordEditText) findView(rootView, R.id.sheet_pay_simple_edit);
        loadingView = (SheetPayLoadingView) findView(rootView, R.id.sheet_pay_simple_loading);
        // The inner EditText is taken before requestRepeatDirectSign, which attaches the secure
        // keyboard to it.
        editText = passwordEdit.getEditText();
        requestRepeatDirectSign();
        requestRepeatQuickSign();
    }

    private void requestRepeatDirectSign() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27950, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleBar.updateTitle(R.string.paysdk2_pay_title_hint, R.drawable.paysdk2_back, R.string.paysdk_forget_pwd);
        keyboard.attachEditText(editText);
        keyboard.setKeyboardType(7);
        keyboard.setKeyboardCallback(new PayNewSafeKeyboard.KeyboardCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onKeyboardEvent() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27960, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Each keyboard event calls updateInput, keeping passwordEdit's display in step
                // with the attached EditText.
                passwordEdit.updateInput();
            }
        });
    }

    private void requestRepeatQuickSign() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27951, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleBar.setListener(new SheetPayTitleBar.SheetPayTitleBarListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAction(int which) {
                if (PatchProxy.proxy(new Object[]{which}, this, changeQuickRedirect, false, 27961, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // 0 clears the Iffa pay cache message when one is set, then pops this fragment off
                // the back stack. 1 runs loadCashierInfo. Any other value is ignored.
                switch (which) {
                    case 0:
                        if (!TextUtils.isEmpty(PayKernelApplication.getIffaPayCacheMsg())) {
                            PayKernelApplication.setIffaPayCacheMsg(null);
                        }
                        getFragmentManager().popBackStack();
                        break;
                    case 1:
                        loadCashierInfo();
                        break;
                }
            }
        });
        passwordEdit.setPasswordInputListener(new SecurityPasswordEditText
                .PasswordInputListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPasswordComplete(String pwd) {
                if (PatchProxy.proxy(new Object[]{pwd}, this, changeQuickRedirect, false, 27962, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Without a network, nothing is submitted and the page stays in its idle state.
                if (!PayCommonUtils.isNetworkAvailable()) {
                    ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk_net_noconnection));
                } else {
                    // Title buttons are locked and submitting is cleared before posting, so back
                    // and title actions stay blocked through the 200 ms delay and the submission
                    // that follows. The password travels as the message object.
                    titleBar.setButtonsClickable(false);
                    submitting = false;
                    resultHandler.sendMessageDelayed(resultHandler.obtainMessage(0, pwd), 200);
                }
            }
        });
    }

    private void loadCashierInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27952, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        passwordEdit.clear();
        PasswordVerifier passwordVerifier = new PasswordVerifier();
        // Unbound accounts show the loading dialog and go through resetPassword with the order's
        // pay order id and merchant order ids. All other accounts go through verify with a result
        // callback.
        if (SNPay.getInstance().isUnbindAccount) {
            LoadingDialogManager.getInstance().showLoading(payActivity, null);
            passwordVerifier.resetPassword(payActivity,responseInfo.getOrderInfo().getPayOrderId(),responseInfo.getOrderInfo().getMerchantOrderIds());
        } else {
            passwordVerifier.verify(payActivity, new InputMethodUtils.SdkResultCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResult(KernelConfig.SDKResult result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 27963, new Class[]{KernelConfig.SDKResult.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    switch (result) {
                        // On SUCCESS the host is cast to NewPayEnteryActivity, so this path
                        // requires that activity type; any other result leaves the page unchanged.
                        case SUCCESS:
                            ((NewPayEnteryActivity) payActivity).markPhonePwdOpened();
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * Built with the no-argument Handler constructor when the fragment is instantiated, so
     * messages run on that thread's looper. It receives the completed password from
     * onPasswordComplete.
     */
    private Handler resultHandler = new Handler() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 27958, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            super.handleMessage(msg);
            // Loading is shown and the keyboard is disabled and hidden before the password is
            // processed, so no further input reaches the field; isQPayCardShown undoes this.
            loadingView.setVisibility(View.VISIBLE);
            if (keyboard != null) {
                keyboard.setKeyboardEnabled(false);
                keyboard.hideKeyboard();
            }
            // 按配置决定是否对密码加密及加密方式
            String rsaPwd;
            // With encryption enabled and encryptAlgorithm equal to "MD5", rsaPwd is
            // PayCommonUtils.md5 of the password. With any other algorithm value it is the output
            // of encryptPassword. With encryption disabled it is the plain text.
            if (ConfigManager.getInstance().isEncryptEnabled()) {
                if ("MD5".equals(SecurityConfig.encryptAlgorithm)) {
                    rsaPwd = PayCommonUtils.md5((String) msg.obj);
                } else {
                    rsaPwd = PayCommonUtils.encryptPassword((String) msg.obj);
                }
            } else {
                rsaPwd = (String) msg.obj;
            }
            // The password is stored first, then the channel chosen in onCreate is applied, and
            // only then is submitPayment called, so the submission follows both settings.
            setPayPassword(rsaPwd, "1");
            selectPayChannel(responseInfo,checkedModel,installments,merchantOrderIds);
            // isEpa 时在子线程中提交支付
            if(PayKernelApplication.isEpa()) {
                new Thread() {
                    public static ChangeQuickRedirect changeQuickRedirect;
    
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27959, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        submitPayment();
                        
                    }
                }.start();
            }else{
                // Outside Epa mode, submitPayment runs directly on the handler's thread.
                submitPayment();
            }
        }
    };

    /**
     * Restores the idle state: submitting is set, loading is hidden, title buttons and keyboard
     * are re-enabled, and the password is cleared. It runs after the view is built and after every
     * pay status, and its null checks let it run even if the keyboard or password field was never
     * set.
     */
    private void isQPayCardShown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27953, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        submitting = true;
        loadingView.setVisibility(View.GONE);
        titleBar.setButtonsClickable(true);
        if (keyboard != null) {
            keyboard.setKeyboardEnabled(true);
        }
        if (passwordEdit != null) {
            passwordEdit.clear();
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27954, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        // Two page-statistics entries are closed on pause, matching the two opened in onResume.
        PageStatistics.onFragmentPause(this, ResourceUtils.getString(R.string.sdk_static_pay_input), "NewSimpleFragment");
        PageStatistics.onFragmentPause(this, ResourceUtils.getString(R.string.paysdk_static_ebuy_standard_simple_pay), "NewSimpleFragment");
        if (keyboard != null) {
            keyboard.hideKeyboard();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27955, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // enabled is an inherited flag; clearing it means the keyboard opens automatically only on
        // the first resume after the flag was set.
        if (keyboard != null && enabled) {
            enabled = false;
            keyboard.show();
        }
        PageStatistics.onFragmentResume(this, ResourceUtils.getString(R.string.sdk_static_pay_input));
        PageStatistics.onFragmentResume(this, ResourceUtils.getString(R.string.paysdk_static_ebuy_standard_simple_pay));
    }

    @Override
    public void onPayStatus(String errCode, String errMsg) {
        if (PatchProxy.proxy(new Object[]{errCode, errMsg}, this, changeQuickRedirect, false, 27956, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onPayStatus(errCode, errMsg);
        isQPayCardShown();
        // errCode must be non-null. An empty code counts as no error, so only the idle reset
        // happens and no dialog is shown.
        if (!errCode.equals("")) {
            showPayErrorDialog(errCode, errMsg);
        }
    }

    @Override
    public boolean canGoBack() {
        return !submitting;
    }

    private void showPayErrorDialog(String errCode, String msg) {
        if (PatchProxy.proxy(new Object[]{errCode, msg}, this, changeQuickRedirect, false, 27957, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        // The tip helper gets the cashier response and the selected channel index. Its
        // forget-password callback reopens the keyboard so the user can type again.
        CashierTipHelper cashierTipHelper = new CashierTipHelper(this, payActivity, responseInfo);
        cashierTipHelper.setPageIndex(checkedModel);
        cashierTipHelper.setForgetPwdCallback(new CashierTipHelper.VerifyCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onForgetPassword() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27964, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (keyboard != null) {
                    keyboard.show();
                }
            }
        });
        cashierTipHelper.showTip(errCode, msg, ifaaMessage);

    }

}
