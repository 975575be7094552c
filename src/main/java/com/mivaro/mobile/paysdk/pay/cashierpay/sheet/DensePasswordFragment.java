/*
 * Shows the password-entry sheet for one cashier payment and submits it. onCreate reads the order
 * bean, the chosen channel index, the installments and the merchant order ids from the arguments,
 * then creates the request, the callback and the secure keyboard. onCreateView inflates the layout
 * and attaches the keyboard to the password field. It also enables confirm once enough characters
 * are typed and wires the title bar's back and forget-password actions. A confirm click locks the
 * whole UI, passes the password and the selected channel up to CashierPayFragment, and submits.
 * onResume and onPayStatus unlock the UI again, and onPayStatus may also show an error tip.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.sheet;

import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.password.reset.PasswordVerifier;
import com.mivaro.mobile.paysdk.kernel.utils.InputMethodUtils;
import com.mivaro.mobile.paysdk.kernel.utils.PageStatistics;
import com.mivaro.mobile.paysdk.kernel.view.DenseSecurityPasswordEditText;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.SafeKeyboard2;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.CashierPayRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.NewPayEnteryActivity;
import com.mivaro.mobile.paysdk.pay.common.utils.CashierTipHelper;
import com.mivaro.mobile.paysdk.pay.common.utils.PayCommonUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialogManager;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayLoadingView;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

public class DensePasswordFragment extends CashierPayFragment implements View.OnClickListener {
    private DenseSecurityPasswordEditText securityPasswordEdit;
    private EditText passwordInput;
    private SheetPayLoadingView loadingView;
    private Button confirmButton;
    private SheetPayTitleBar titleBar;
    private View rootView;
    /**
     * False between a confirm click and the next unlock; canGoBack returns its negation.
     */
    private boolean inputEnabled = true;
    private SafeKeyboard2 safeKeyboard;
    private CashierResponseInfoBean cashierInfo;

    /**
     * Index into cashierInfo.getPayModeStamp() that picks the pay channel. It is also passed to
     * the tip helper as its page index.
     */
    private int checkedModelIndex;

    /**
     * Replaced in onCreate by the "mInstallments" argument, which is null if that key is absent.
     */
    private String installments = "";

    private String[] merchantOrderIds;
    private PayChannelInfoBean payChannelInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cardPayRequest = new CashierPayRequest<>();
        paymentCallback = new PaymentCallback();
        putSalesModeExtras(getArguments());
        // payActivity is set in onAttach, which runs before onCreate, but only when the host is a
        // PayBaseSheetActivity; for any other host it is null here.
        safeKeyboard = new SafeKeyboard2(payActivity);

    }


    /**
     * Requires non-null arguments that hold "cashierPrepaResponseInfoBean". A missing
     * "checkedModel" reads as 0 and so picks the first channel, while an index past the end of the
     * list throws.
     */
    private void putSalesModeExtras(Bundle args) {

        cashierInfo = args.getParcelable("cashierPrepaResponseInfoBean");
        checkedModelIndex = args.getInt("checkedModel");
        payChannelInfo  = cashierInfo.getPayModeStamp().get(checkedModelIndex);
        installments = args.getString("mInstallments");
        merchantOrderIds = args.getStringArray("merchantOrderIds");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout parameters on the layout's root are not applied
        // against the container.
        rootView = inflater.inflate( R.layout.sheet_pay_dense_fragment, null);

        // Makes the root swallow taps so they don't fall through to views beneath the sheet.
        interceptClicks(rootView);
        setIffaTip(rootView);
        startSignPay();

        return rootView;
    }

    private void startSignPay() {

        titleBar = findView(rootView, R.id.sheet_pay_dense_titlebar);
        securityPasswordEdit = findView(rootView, R.id.sheet_pay_dense_edit);
        passwordInput = securityPasswordEdit.getEditText();
        loadingView = findView(rootView, R.id.sheet_pay_dense_loading);
        confirmButton = findView(rootView, R.id.sheet_pay_dense_btn);
        confirmButton.setOnClickListener(this);
        // Both calls use titleBar, passwordInput, loadingView or confirmButton, so the lookups
        // above must run first.
        requestRepeatDirectSign();
        loadCashierInfo();

    }


    private void requestRepeatDirectSign() {
        // The keyboard is attached to the field and shown as soon as the view is built.
        safeKeyboard.attachEditText(passwordInput);
        safeKeyboard.show();
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Confirm is enabled at six or more characters: five typed keeps it disabled, and
                // a sixth enables it.
                if(s.toString().length()>5)
                    confirmButton.setEnabled(true);
                else
                    confirmButton.setEnabled(false);
            }
        });
        // The layout must give the field a hint, or getHint() returns null and this throws.
        String hint = passwordInput.getHint().toString();
        SpannableString ss = new SpannableString(hint);
        //设置字体大小
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14,true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //输入框设置
        passwordInput.setHint(new SpannableString(ss));

        titleBar.setListener( new SheetPayTitleBar.SheetPayTitleBarListener() {
            @Override
            public void onAction(int position) {
                switch(position) {
                    // 返回
                    case 0: {
                        // Clears the process-wide cached message, if one is set, before popping
                        // this fragment off the back stack.
                        if(!TextUtils.isEmpty(PayKernelApplication.getIffaPayCacheMsg())) {
                            PayKernelApplication.setIffaPayCacheMsg(null);
                        }
                        getFragmentManager().popBackStack();
                        break;
                    }
                    // 忘记密码
                    case 1: {
                        requestRepeatQuickSign();
                        break;
                    }


                }

            }
        } );
    }


    private void requestRepeatQuickSign() {
        // The keyboard is hidden first, then one of two paths runs: accounts flagged as unbound
        // show a loading dialog and reset the password for this order, and all others run
        // verification.
        safeKeyboard.hideSoftInput(passwordInput);
        PasswordVerifier verifier = new PasswordVerifier();
        if (SNPay.getInstance().isUnbindAccount) {
            LoadingDialogManager.getInstance().showLoading(payActivity, null);
            verifier.resetPassword(payActivity, cashierInfo.getOrderInfo().getPayOrderId(), cashierInfo.getOrderInfo().getMerchantOrderIds());
        } else {
            verifier.verify(payActivity, new InputMethodUtils.SdkResultCallback() {
                @Override
                public void onResult(KernelConfig.SDKResult result) {
                    // Only SUCCESS is handled; the cast needs a NewPayEnteryActivity host, and
                    // every other result is ignored.
                    switch (result) {
                        case SUCCESS:
                            ((NewPayEnteryActivity)payActivity).markPhonePwdOpened();
                            break;
                    }
                }


            });
        }
    }


    private void loadCashierInfo() {
        titleBar.updateTitle( R.string.paysdk2_pay_title_hint, R.drawable.paysdk2_back,R.string.paysdk_forget_pwd );
        // The loading view shown here is hidden again by dismissPayDialogs in onResume, which runs
        // after onCreateView.
        loadingView.setVisibility(View.VISIBLE);
    }


    /**
     * Locks the page while a payment runs: input, confirm, title-bar buttons and keyboard are all
     * disabled and the loading view is shown. dismissPayDialogs undoes each of these steps.
     */
    private void isQPayCardShown() {
        inputEnabled = false;
        confirmButton.setClickable( false );
        titleBar.setButtonsClickable( false );
        passwordInput.setEnabled( false );
        loadingView.setVisibility( View.VISIBLE );
        if(null!= safeKeyboard) {
            safeKeyboard.setKeyboardEnabled(false);
            safeKeyboard.hideKeyboard();
        }
    }

    private void dismissPayDialogs() {

        // Runs on every resume and on every pay status, returning the page to its editable state.
        inputEnabled = true;
        confirmButton.setClickable( true );
        titleBar.setButtonsClickable( true );
        passwordInput.setEnabled( true );
        safeKeyboard.hideSoftInput(passwordInput);
        loadingView.setVisibility(View.GONE);
        if(null!= safeKeyboard)
            safeKeyboard.setKeyboardEnabled(true);

    }

    @Override
    public void onClick(View view) {

        switch(view.getId()) {
            /**立即支付*/
            case R.id.sheet_pay_dense_btn:
                // Without a network only a toast is shown; the UI stays unlocked and nothing is
                // submitted.
                if( !PayCommonUtils.isNetworkAvailable() ) {
                    ToastUtil.showMessage( ResourceUtils.getString(R.string.paysdk_net_noconnection) );
                    break;
                }
                // The UI is locked before the password and channel are handed over, so no second
                // click can start another submit.
                isQPayCardShown();
                setPayPassword(securityPasswordEdit.getPassword(),"2");
                selectPayChannel(cashierInfo,checkedModelIndex,installments,merchantOrderIds);

                // In EPA mode submitPayment runs on a new thread; otherwise it runs on the
                // click-handling thread.
                if (PayKernelApplication.isEpa()) {
                    new Thread(){
                        @Override
                        public void run() {
                            submitPayment();
                        }
                    }.start();
                } else {
                    submitPayment();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public boolean canGoBack() {
        // The page reports that it can go back only while locked, that is, between a confirm click
        // and the next unlock.
        return !inputEnabled;
    }

    @Override
    public void onPause() {
        super.onPause();
        if(null!= safeKeyboard)
            safeKeyboard.hideKeyboard();
        PageStatistics.onFragmentPause(this, ResourceUtils.getString(R.string.sdk_static_pay_input), "NewDenseFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the loading view shown during view setup, and unlocks the page when the user
        // returns to it.
        dismissPayDialogs();
        PageStatistics.onFragmentResume(this, ResourceUtils.getString(R.string.sdk_static_pay_input));
    }

    @Override
    public void onPayStatus(String transStatus, String errorInfo) {
        super.onPayStatus(transStatus, errorInfo);
        dismissPayDialogs();
        // An empty status only unlocks the page, and any other status also shows the error tip; a
        // null status throws on equals.
        if(!transStatus.equals(""))
            showPayErrorDialog(transStatus,errorInfo);
    }

    private void showPayErrorDialog(String transStatus,String msg) {
        CashierTipHelper tipHelper = new CashierTipHelper(this,payActivity,cashierInfo);
        tipHelper.setPageIndex(checkedModelIndex);
        // If the user picks forget password in the tip, the secure keyboard is shown again.
        tipHelper.setForgetPwdCallback(new CashierTipHelper.VerifyCallback() {
            @Override
            public void onForgetPassword() {
                if(null!=safeKeyboard) {
                    safeKeyboard.show();
                }
            }
        });
        // ifaaMessage is inherited and passed through to the tip unchanged.
        tipHelper.showTip(transStatus,msg,ifaaMessage);
    }


}
