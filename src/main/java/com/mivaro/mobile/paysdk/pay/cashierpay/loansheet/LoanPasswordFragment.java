/*
 * Shows the loan-payment sheet for a user who has password-free payment turned on. It reads the
 * loan order from the arguments, displays the final amount and a tip saying which password-free
 * mode is active, and submits the payment through the inherited loan request and callback with no
 * password. Views are bound in onCreateView, and the amount is filled in onActivityCreated. One
 * shared interactive flag, together with the clickability of the pay button and title bar, is
 * cleared while a payment is pending and restored on resume or when a result arrives.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.loansheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.loanpay.CashierLoanResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.LoanRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.sheet.CashierPayFragment;
import com.mivaro.mobile.paysdk.pay.common.utils.BundleUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.CashierTipHelper;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PayCommonUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayLoadingButton;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

/**
 * 贷款免密支付页面
 *
 */

public class LoanPasswordFragment extends CashierPayFragment {

    /**
     * Loan order taken from the "cashierBean" argument; startSignPay and the amount display
     * dereference it, so the arguments must carry it.
     */
    private CashierLoanResponseInfoBean loanInfo;
    private long payAmount;
    private String amountFormat;
    private View rootView;
    /**
     * True while the user may act; canGoBack returns its negation, so it reports true only between
     * a submit and the next re-enable.
     */
    private boolean interactive = true;
    private TextView pwdTipText;


    private SheetPayTitleBar titleBar;
    private SheetPayLoadingButton payButton;
    private TextView amountText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        amountFormat = ResourceUtils.getString(R.string.paysdk_pay_orignal_money);
        if (getArguments() != null) {
            loanInfo = getArguments().getParcelable("cashierBean");
        }
        // Sets the request and callback fields inherited from CashierPayFragment before any submit
        // can happen.
        loanPayRequest = new LoanRequest<>();
        loanCallback = new LoanPaymentCallback();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.sheet_pay_credit_main_fragment, null);
        interceptClicks(rootView);
        startSignPay();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        requestRepeatDirectSign();
    }

    private void startSignPay() {
        payButton = (SheetPayLoadingButton) findView(rootView, R.id.sheet_pay_main_btn);
        amountText = (TextView) findView(rootView, R.id.sheet_pay_main_money_tv);
        titleBar = (SheetPayTitleBar) findView(rootView, R.id.sheet_pay_main_titlebar);
        pwdTipText = (TextView) findView(rootView, R.id.sheet_pay_pwdtip_tv);

        // A simple-pass value of "3" selects the face-to-face password-free tip; any other value,
        // including null, selects the small-amount password-free tip.
        if ("3".equals(loanInfo.getSimplePass())) {
            pwdTipText.setText("您已开通当面付免密功能");
        } else {
            pwdTipText.setText("您已开通小额免密功能");
        }
        pwdTipText.setVisibility(View.VISIBLE);

        titleBar.setListener(new SheetPayTitleBar.SheetPayTitleBarListener() {
            @Override
            public void onAction(int index) {
                switch (index) {
                    // Index 0 of the title bar reports an ABORT result; every other index does
                    // nothing.
                    case 0:
                        PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                        break;
                    default:
                        break;
                }
            }
        });

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isQPayCardShown();
            }
        });

        // Starts in the interactive state so the pay button accepts the first tap.
        requestRepeatQuickSign();

    }

    private void requestRepeatDirectSign() {
        // The final pay amount must be a plain integer string, because Long.parseLong throws on
        // decimals, blanks or null. This runs from onActivityCreated, after onCreateView has bound
        // amountText.
        payAmount = Long.parseLong(loanInfo.getOrderInfo().getFinalPayAmount());
        amountText.setText(String.format(amountFormat, BundleUtil.formatAmount("" + payAmount)));
    }

    private void requestRepeatQuickSign() {
        titleBar.setButtonsClickable(true);
        payButton.setClickable(true);
        interactive = true;
    }

    /**
     * Clears interactive and disables the pay button and title bar, so repeated taps cannot submit
     * again while a request is pending.
     */
    private void loadCashierInfo() {
        interactive = false;
        payButton.setClickable(false);
        titleBar.setButtonsClickable(false);

    }

    @Override
    public boolean canGoBack() {
        return !interactive;
    }

    /**
     * With no network, only a toast is shown and the sheet stays interactive. Otherwise the button
     * enters loading state 1, the controls lock, and the payment is submitted with an empty
     * payPassword.
     */
    private void isQPayCardShown() {
        if (!PayCommonUtils.isNetworkAvailable()) {
            ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk_net_noconnection));
        } else {
            payButton.setState(1);
            loadCashierInfo();
            payPassword = "";
            setLoanInfo(loanInfo);
            submitLoanPayment();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        requestRepeatQuickSign();
    }

    @Override
    public void onPayStatus(String resultcode, String resultDesc) {
        super.onPayStatus(resultcode, resultDesc);
        // An empty result code shows no dialog, and resultcode must not be null because equals is
        // called on it. Controls are re-enabled in both cases so the user can retry or close.
        if (!resultcode.equals("")) {
            showPayErrorDialog(resultcode, resultDesc);
        }
        requestRepeatQuickSign();
    }

    private void showPayErrorDialog(String resultCode, String resultDesc) {
        CashierTipHelper helper = new CashierTipHelper(this, payActivity, loanInfo);
        helper.showTip(resultCode, resultDesc, ifaaMessage);
    }

}
