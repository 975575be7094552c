/*
 * Takes a typed password of free length for the Penghua cashier, enables the confirm button once
 * enough characters are entered, and submits the trimmed text on click. onCreate sets up the
 * request, the callback, the keyboard and the prepared cashier response from the arguments.
 * onViewsBound attaches and shows the keyboard, wires the text watcher, resizes the hint and
 * handles title bar actions. Unlike SecurityPwdFragment, the password goes into payPassword as
 * typed, not hashed, before submitPengHuaPayment sends it with responseInfo. showResult brings the
 * keyboard back when its dialog is confirmed.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.fragments.penghua;

import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;
import com.mivaro.mobile.paysdk.kernel.password.reset.PwdRetrieveHelper;
import com.mivaro.mobile.paysdk.kernel.utils.PayPwdSetter;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.SafeKeyboard;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.fragments.CashierSubmitFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.sheet.AbstractDensePayFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.PenghuaPayEnteryActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.CashierRequest;
import com.mivaro.mobile.paysdk.pay.common.utils.PayCommonUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PayDialog;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressDialogManager;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

/**
 * 使用于 PenghuaPayEnteryActivity
 */
public class SheetPwdFragment extends AbstractDensePayFragment implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pengHuaPaymentTask = new CashierRequest<>();
        paymentCallback = new CashierSubmitFragment.PengHuaPayCallback();
        keyboard = new SafeKeyboard(activity);
        // Needs arguments with a parcelable under this key; without them getArguments() returns
        // null and this line throws.
        responseInfo = getArguments().getParcelable("cashierPrepaResponseInfoBean");
    }

    @Override
    public void onViewsBound() {
        confirmButton.setOnClickListener(this);
        keyboard.attachEditText(editText);
        keyboard.show();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // More than five characters enables confirm: "12345" keeps it off and "123456"
                // turns it on. The count includes spaces, so "12345 " enables it even though the
                // trimmed value that gets submitted has five characters.
                if (s.toString().length() > 5) {
                    confirmButton.setEnabled(true);
                } else {
                    confirmButton.setEnabled(false);
                }
            }
        });
        // Requires the layout to give editText a hint; a null hint throws here.
        String hint = editText.getHint().toString();
        SpannableString ss = new SpannableString(hint);
        // Sets the hint to 14 density-independent pixels over its whole length, leaving typed text
        // at its own size.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        editText.setHint(new SpannableString(ss));
        titleBar.setListener(new SheetPayTitleBar.SheetPayTitleBarListener() {
            @Override
            public void onAction(int action) {
                // Action 0 ends the SDK with ABORT, and action 1 clears the input and opens
                // password retrieval; other codes are ignored.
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
    }

    @Override
    public void onDataBound() {
        titleBar.updateTitle(R.string.paysdk2_pay_title_hint,R.drawable.paysdk2_close, R.string.paysdk_forget_pwd);
        // The loading view is made visible as soon as data is bound, before any submit.
        loadingView.setVisibility(View.VISIBLE);
    }

    private void initViews() {
        editText.setText("");
        // A progress dialog is shown over the base before retrieval starts. On SUCCESS the host
        // activity, which must be a PenghuaPayEnteryActivity for the cast, is told that the simple
        // password was reset.
        ProgressDialogManager.getInstance().showProgressOnBase(activity, null);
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

    @Override
    public void onClick(View v) {
        // Only the dense pay button is handled, and only when a network is available; when offline
        // a toast is shown and the typed text is kept.
        if (v.getId() == R.id.sheet_pay_dense_btn) {
            if (PayCommonUtils.isNetworkAvailable()) {
                captureViewState();
                // Stored as plain trimmed text and set before the submit call that follows.
                payPassword = editText.getText().toString().trim();
                submitPengHuaPayment(responseInfo);
            } else {
                ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk_net_noconnection));
            }
        }
    }

    @Override
    public void showResult(String title, String message) {
        PayDialog dialog = new PayDialog(activity);
        dialog.setListener(new PayDialog.DialogListener() {
            @Override
            public void onConfirm() {
                // Only confirm is handled, and it shows the keyboard again.
                keyboard.show();
            }
        });
        dialog.show(getFragmentManager(), title, message);
    }

}
