/*
 * Shows the final amount of a loan order and submits the payment without a password when the pay
 * button is tapped. The cashier bean from the arguments drives the page: its simple-pass flag
 * picks the tip text, its order info gives the amount, and it is handed to the inherited submit
 * step. Tapping pay checks the network, puts the button in its loading state, blocks the title bar
 * and button, blanks the inherited payPassword and calls submitLoanPayment. The outcome returns
 * through onPayResult, which shows the result dialog for a non-empty result and re-enables the
 * buttons.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.fragments.loanpay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.fragments.CashierSubmitFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.loanpay.CashierLoanResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.PersonalLoanRequest;
import com.mivaro.mobile.paysdk.pay.common.utils.PayCommonUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultHandler;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.BundleUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayLoadingButton;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

/**
 * 统一支付 免密支付页面
 */
public class LoanAmountFragment extends CashierSubmitFragment {

    private View rootView;

    private SheetPayTitleBar titleBar;

    private TextView pwdTipText;
    private TextView amountText;
    private SheetPayLoadingButton payButton;

    /**
     * Parsed from the order's final pay amount string and passed to the formatter as its decimal
     * text.
     */
    private long amount;

    private CashierLoanResponseInfoBean loanBean;

    /**
     * Tracks whether taps are accepted; consumeBack reads it so the back key is swallowed while a
     * payment is in flight.
     */
    private boolean buttonEnabled = true;
    private String amountTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        amountTitle = ResourceUtils.getString(R.string.paysdk_pay_orignal_money);

        if (getArguments() != null) {
            loanBean = getArguments().getParcelable("cashierBean");
        }
        // The request task and callback go into inherited fields, so they must be set here, before
        // any call to submitLoanPayment.
        loanPaymentTask = new PersonalLoanRequest<>();
        loanCallback = new LoanPayCallback();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.sheet_pay_credit_main_fragment, null);
        // The base class gets the root view before captureViewState looks up views in it.
        setRootView(rootView);
        captureViewState();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showAmount();
    }

    private void captureViewState() {
        payButton = (SheetPayLoadingButton) findView(rootView,R.id.sheet_pay_main_btn);
        amountText = (TextView) findView(rootView, R.id.sheet_pay_main_money_tv);
        titleBar = (SheetPayTitleBar) findView(rootView, R.id.sheet_pay_main_titlebar);
        pwdTipText = (TextView) findView(rootView,R.id.sheet_pay_pwdtip_tv);
        // loanBean is read without a null check, so the "cashierBean" argument must be present;
        // the string "3" selects the face-to-face tip and any other value, including null, selects
        // the small-amount tip.
        if ("3".equals(loanBean.getSimplePass())) {
            pwdTipText.setText("您已开通当面付免密功能");
        } else {
            pwdTipText.setText("您已开通小额免密功能");
        }
        pwdTipText.setVisibility(View.VISIBLE);
        titleBar.setListener(new SheetPayTitleBar.SheetPayTitleBarListener() {
            @Override
            public void onAction(int id) {
                switch (id) {
                    // Title bar action 0 reports an aborted payment; other ids do nothing here.
                    case 0:
                        PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                        break;
                }
            }
        });


        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryPay();
            }
        });
        enableButtons();
    }

    private void showAmount() {
        // Long.parseLong throws NumberFormatException unless the final pay amount is a plain
        // integer string; for example "1250" becomes 1250 and its text "1250" goes to formatAmount
        // before being put into the title format.
        amount = Long.parseLong(loanBean.getOrderInfo().getFinalPayAmount());
        amountText.setText(String.format(amountTitle,
                BundleUtil.formatAmount(amount + "")));
    }

    /**
     *释放按钮
     */
    private void enableButtons() {
        titleBar.setButtonsClickable(true);
        payButton.setClickable(true);
        buttonEnabled = true;
    }

    private void disableButtons() {
        buttonEnabled = false;
        payButton.setClickable(false);
        titleBar.setButtonsClickable(false);
    }

    @Override
    public boolean consumeBack() {
        // True only while the buttons are disabled, that is from tryPay until the next
        // enableButtons call.
        return !buttonEnabled;
    }

    /**
     * 第一步，提交请求
     */
    private void tryPay() {
        if (!PayCommonUtils.isNetworkAvailable()) {
            ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk_net_noconnection));
            return;
        }

        // Taps are blocked before the request starts, so a second tap cannot send a second
        // submission.
        payButton.setState(1);
        disableButtons();

        // This page collects no password, so the inherited payPassword is blanked; the password
        // pages fill the same field before the same submit call.
        payPassword ="";

        setLoanCashierInfo(loanBean);

        submitLoanPayment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enabling on resume lets the user tap pay again after coming back from another screen.
        enableButtons();
    }

    @Override
    protected void onPayResult(String result, String phoneNum) {
        super.onPayResult(result, phoneNum);

        // result must be non-null; an empty string skips the dialog, but the buttons are
        // re-enabled either way.
        if (!result.equals("")) {
            requestPay(result,phoneNum);
        }
        enableButtons();
    }

    private void requestPay(String result, String phoneNum) {
        // A new handler is built for each result, bound to this fragment, its activity and the
        // same loanBean, and given the inherited ifaaMessage.
        PayResultHandler resultHandler = new PayResultHandler(this, activity, loanBean);
        resultHandler.showLoanResultDialog(result, phoneNum, ifaaMessage);
    }




}
