/*
 * Collects the simple payment password on a safe keyboard and submits it with the channel, amount
 * and index handed over by RechargePayFragment. onCreate reads those from arguments, resolves the
 * channel and builds the keyboard, request and listener before the views are bound. Completing the
 * input, or the keyboard's done key, encrypts the password, shows loading and submits. onPayResult
 * hides loading, clears the input and passes a non-empty status to PayRequest with a retry hook
 * that reopens the keyboard. The title bar's back item pops the back stack and its second item
 * runs the password reset flow.
 */
package com.mivaro.mobile.rechargepaysdk.pay.cashier.sheet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.password.reset.PwdRetrieveHelper;
import com.mivaro.mobile.paysdk.kernel.utils.PageStatistics;
import com.mivaro.mobile.paysdk.kernel.utils.PayPwdSetter;
import com.mivaro.mobile.paysdk.kernel.view.SecurityPasswordEditText;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboard;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.SafeKeyboard;
import com.mivaro.mobile.rechargepaysdk.pay.R;
import com.mivaro.mobile.rechargepaysdk.pay.SNRechargePay;
import com.mivaro.mobile.rechargepaysdk.pay.cashier.RechargeHomeActivity;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.cashier.CashierRequest;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.CashierResponseInfoBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.PayChannelInfoBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.utils.KeyboardUtil;
import com.mivaro.mobile.rechargepaysdk.pay.common.utils.PayRequest;
import com.mivaro.mobile.rechargepaysdk.pay.common.utils.ResourceUtil;
import com.mivaro.mobile.rechargepaysdk.pay.common.view.SheetTransferTitleBar;
import com.mivaro.mobile.rechargepaysdk.pay.common.view.TransferSdkLoadingView;

/**
 * 极简密码支付页面
 */
public class RechargeSimpleFragment extends CashierSheetFragment {

    /**
     * 根布局
     */
    private View rootView;
    /**
     * 加载条视图
     */
    private TransferSdkLoadingView loadingView;
    /**
     * 数字输入框父布局
     */
    private SecurityPasswordEditText passwordInput;
    /**
     * 虚拟键盘
     */
    private SafeKeyboard keyboard;
    /**
     * 标题栏
     */
    private SheetTransferTitleBar titleBar;
    /**
     * 输入框
     */
    private EditText inputEdit;
    /**
     * 是否可点击
     */
    private boolean clickable = true;
    /**
     * 收银台主数据
     */
    private CashierResponseInfoBean cashierInfo;
    /**
     * 付款数据
     */
    private PayChannelInfoBean payChannel;
    /**
     * 选中的付款方式序号
     */
    private int checkedModel;
    /**
     * 金额
     */
    private long payMoney;

    /**
     * 入口
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentFragment = this;
        // The key "cashierPrepaResponseInfoBean" matches what showPasswordPage puts; there is no
        // saved-state path, so these arguments are the only source of the bean.
        cashierInfo = getArguments().getParcelable("cashierPrepaResponseInfoBean");
        payMoney = getArguments().getLong("payMoney");
        checkedModel = getArguments().getInt("checkedModel");
        // Mirrors the index into the inherited checkedIndex so the base class sees the same
        // channel.
        checkedIndex = checkedModel;
        payChannel = cashierInfo.getPayModeStamp().get(checkedModel);
        // The keyboard is created here, before onCreateView, so bindViews can attach it to the
        // input.
        keyboard = new SafeKeyboard(hostActivity);
        cashierRequest = new CashierRequest<>();
        responseListener = new CashierSheetFragment.CashierResponseListener();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.sheet_recharge_simple_pwd, null);
        initRootView(rootView);
        initSheetView(rootView);
        bindViews();
        // hideLoading runs once at creation so the sheet starts unlocked with loading hidden, the
        // keyboard enabled and the input empty.
        hideLoading();
        bindListeners();
        return rootView;
    }

    /**
     * 绑定布局
     */
    private void bindViews() {
        passwordInput = (SecurityPasswordEditText) findView(rootView, R.id.sheet_simplepwd_transfer_input);
        loadingView = (TransferSdkLoadingView) findView(rootView, R.id.sheet_simplepwd_transfer_loading);
        titleBar = (SheetTransferTitleBar) findView(rootView, R.id.sheet_simplepwd_transfer_title);
        // The keyboard is attached to the EditText inside the password view and set to type 3.
        inputEdit = passwordInput.getEditText();
        keyboard.attachEditText(inputEdit);
        keyboard.setKeyboardType(3);
        setTitle();
    }

    /**
     * 设置标题
     */
    private void setTitle(){
        // Sets a back icon and the forget-password text; the listener maps them to flags 0 and 1.
        titleBar.initTitle(R.string.transfer_head_title_pay, R.drawable.rechargepaysdk2_back, R.string.paysdk_forget_pwd);
    }

    private void bindListeners() {
        passwordInput.setPasswordCompleteListener(new SecurityPasswordEditText.PasswordCompleteListener() {

            @Override
            public void onPasswordComplete(String password) { // 输入完成后提交密码验证
                // Without a network only a toast is shown and nothing is submitted.
                if (!KeyboardUtil.isNetworkAvailable()) {
                    ToastUtil.showMessage(ResourceUtil.getString(R.string.paysdk_net_noconnection));
                } else {
                    showLoading();
                    // The password is encrypted before it reaches setPayParams with type "1", then
                    // submitted with the amount received in arguments.
                    String encrypted = KeyboardUtil.encryptPassword(password);
                    setPayParams(encrypted, "1");
                    submitPay(cashierInfo, payChannel, payMoney);
                }
            }
        });
        keyboard.setDoneListener(new PayNewSafeKeyboard.KeyboardDoneListener() {
            @Override
            public void onDone() {
                // The done key forces the password view to submit whatever has been entered.
                passwordInput.submit();
            }
        });
        titleBar.setTitleBarListener(new SheetTransferTitleBar.TitleBarListener() {

            @Override
            public void onItemClick(int flag) {
                switch (flag) {
                    case 0: // 返回
                        // Going back clears any cached IFAA pay message, then pops the back stack
                        // to the previous sheet.
                        if(!TextUtils.isEmpty(PayKernelApplication.getIffaPayCacheMsg())){
                            PayKernelApplication.setIffaPayCacheMsg(null);
                        }
                        getFragmentManager().popBackStack();
                        break;
                    case 1: // 忘记密码
                        openResetPassword();
                        break;
                    default:
                        break;
                }
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        PageStatistics.onPagePause(getActivity(), ResourceUtil.getString(R.string.recharge_sdk_static_pay_bank_input), "RechargeSimpleFragment");
        // The keyboard is hidden on pause; onResume shows it again only when the inherited
        // needShowKeyboard flag is set.
        if(keyboard!=null) keyboard.hide();
    }

    /**
     * 打开忘记密码
     */
    private void openResetPassword() {
        // The input is cleared before the reset flow; only a SUCCESS result calls onPayPwdReset,
        // which requires the host to be a RechargeHomeActivity.
        passwordInput.clear();
        PwdRetrieveHelper pwdRetrieveHelper = new PwdRetrieveHelper();
        pwdRetrieveHelper.ensureSdkThenRun(hostActivity, SNRechargePay.getInstance().isEpa(), new PayPwdSetter.PayPwdCallback() {
            @Override
            public void onPayPwdResult(PayPwdManager.SetPayPwdResult result, String msg) {
                if (result == PayPwdManager.SetPayPwdResult.SUCCESS) {
                    ((RechargeHomeActivity) hostActivity).onPayPwdReset();
                }
            }
        });
    }

    /**
     * 显示加载条
     */
    private void showLoading() {
        // Locks the sheet while a submission is pending: title clicks and the keyboard are
        // disabled and isLocked turns true.
        titleBar.setClickEnabled(false);
        loadingView.setVisibility(View.VISIBLE);
        clickable = false;
        if(keyboard!=null){
            keyboard.setKeyboardEnabled(false);
            keyboard.hide();
        }
    }

    /**
     * 隐藏加载条
     */
    private void hideLoading() {
        titleBar.setClickEnabled(true);
        loadingView.setVisibility(View.GONE);
        clickable = true;
        if(keyboard!=null) keyboard.setKeyboardEnabled(true);
        // Clearing the input here means each result, including a failure, requires the whole
        // password to be typed again.
        if (passwordInput != null) passwordInput.clear();
    }

    /**
     * 回调，刷新状态，进行提交
     */
    @Override
    protected void onPayResult(String status, String statusDesc) {
        super.onPayResult(status, statusDesc);
        hideLoading();
        if (!status.equals("")) {
            PayRequest request = new PayRequest(hostActivity, this, checkedModel, cashierInfo);
            // The retry hook reopens the keyboard, which showLoading had hidden.
            request.setRetryListener(new PayRequest.RetryListener() {
                @Override
                public void onRetry() {
                    if(keyboard!=null) keyboard.show();
                }
            });
            request.process(status, statusDesc,fingerprintData);
        }
    }

    /**
     * 视图是否锁定
     */
    @Override
    public boolean isLocked() {
        // True only between showLoading and hideLoading.
        return !clickable;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(keyboard!=null && needShowKeyboard) {
            // The flag is reset so the keyboard opens once per request rather than on every
            // resume.
            needShowKeyboard = false;
            keyboard.show();
        }
        PageStatistics.onPageResume(getActivity(), ResourceUtil.getString(R.string.recharge_sdk_static_pay_bank_input));
    }
}
