/*
 * Collects the payment password on a secure keyboard for the Penghua cashier and submits it.
 * onCreate creates the keyboard, the payment request and the callback, and reads the prepared
 * cashier response from the arguments; the view and data hooks then rely on all of these. When the
 * password field reports completion and a network is available, the UI is locked, the md5 digest
 * goes into payPassword, and submitPengHuaPayment sends it with responseInfo. The title bar either
 * aborts the SDK or starts password retrieval, and showResult brings the keyboard back once its
 * dialog is confirmed.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.fragments.penghua;

import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;
import com.mivaro.mobile.paysdk.kernel.password.reset.PwdRetrieveHelper;
import com.mivaro.mobile.paysdk.kernel.utils.PayPwdSetter;
import com.mivaro.mobile.paysdk.kernel.view.SecurityPasswordEditText;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboard;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.SafeKeyboard;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.fragments.CashierSubmitFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.sheet.AbstractSimplePayFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.PenghuaPayEnteryActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.CashierRequest;
import com.mivaro.mobile.paysdk.pay.common.utils.PayCommonUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PayDialog;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

/**
 * 安全验证
 */
public class SecurityPwdFragment extends AbstractSimplePayFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        keyboard = new SafeKeyboard(activity);
        pengHuaPaymentTask = new CashierRequest<>();
        paymentCallback = new CashierSubmitFragment.PengHuaPayCallback();
        // The fragment must be given arguments that hold a parcelable under this key; without
        // arguments, getArguments() returns null and this line throws.
        responseInfo = getArguments().getParcelable("cashierPrepaResponseInfoBean");
    }

    @Override
    public void onViewsBound() {
        titleBar.updateTitle(R.string.paysdk2_pay_title_hint,R.drawable.paysdk2_close, R.string.paysdk_forget_pwd);
        keyboard.attachEditText(passwordInput);
        keyboard.setMaxLength(3);
        keyboard.setDoneListener(new PayNewSafeKeyboard.KeyboardDoneListener() {
            @Override
            public void onDone() {
                passwordEdit.submit();
            }
        });
    }

    @Override
    public void onDataBound() {
        titleBar.setListener(new SheetPayTitleBar.SheetPayTitleBarListener() {
            @Override
            public void onAction(int action) {
                // Action 0 ends the SDK with ABORT, and action 1 clears the input and opens
                // password retrieval; any other code is ignored.
                switch (action) {
                    case 0:
                        PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                        break;
                    case 1:
                        initViews();
                        break;
                    default:
                        break;
                }
            }
        });
        passwordEdit.setCompleteListener(new SecurityPasswordEditText.PasswordCompleteListener() {
            @Override
            public void onPasswordComplete(String pwd) {
                // The network check comes first, so when offline nothing is locked and the user
                // can retry after the toast.
                if (PayCommonUtils.isNetworkAvailable()) {
                    // Locks the title bar and keyboard before sending, so the same password cannot
                    // be submitted again while this request is being made.
                    resetKeyboard();
                    // Only the md5 digest from PayCommonUtils is stored, and it is set before the
                    // submit call that follows.
                    payPassword = PayCommonUtils.md5(pwd);
                    submitPengHuaPayment(responseInfo);
                } else {
                    ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk_net_noconnection));
                }
            }
        });
    }

    /**
     * Clears what was typed, then runs password retrieval with the EPA flag from SNPay. Only
     * SUCCESS is acted on, by telling the host activity that the simple password was reset. The
     * cast requires the host to be a PenghuaPayEnteryActivity.
     */
    private void initViews() {
        passwordEdit.clear();
        PwdRetrieveHelper helper = new PwdRetrieveHelper();
        helper.ensureSdkThenRun(activity, SNPay.getInstance().isEpa(), new PayPwdSetter.PayPwdCallback() {
            @Override
            public void onPayPwdResult(PayPwdManager.SetPayPwdResult resultCode, String message) {
                switch (resultCode) {
                    case SUCCESS:
                        ((PenghuaPayEnteryActivity)activity).markSimplePassReset();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Disables the title buttons, shows the loading view, clears ready, and disables and hides the
     * keyboard; the null check lets it run even if no keyboard was created.
     */
    private void resetKeyboard() {
        titleBar.setButtonsClickable(false);
        loadingView.setVisibility(View.VISIBLE);
        ready = false;
        if (keyboard != null) {
            keyboard.setKeyboardEnabled(false);
            keyboard.hide();
        }
    }

    @Override
    public void showResult(String title, String message) {
        PayDialog dialog = new PayDialog(activity);
        dialog.setListener(new PayDialog.DialogListener() {
            @Override
            public void onConfirm() {
                // Only confirm is handled, and it shows the keyboard that resetKeyboard hid.
                keyboard.show();
            }
        });
        dialog.show(getFragmentManager(), title, message);
    }

}
