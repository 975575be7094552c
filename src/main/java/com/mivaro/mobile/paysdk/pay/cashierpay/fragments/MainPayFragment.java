/*
 * Shows the payment sheet for one selected channel of a cashier response and starts the payment
 * from it. onCreate reads the arguments, and captureViewState picks the channel, its promotion and
 * the security flags. onActivityCreated and onRestoreViewState both run initTopViews and then
 * refreshPayView, which fill in the amount, the crossed-out original amount, the promotion rows,
 * the channel label, the account and the foreign-currency line. A tap on the pay button goes
 * through startPay. That path either submits at once, asks for a fingerprint, or opens a password
 * fragment. disablePayButtons and enablePayButtons bracket a submission, and payButtonEnabled also
 * decides whether back presses are consumed.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.fragments;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.ifaa.IfaaManager;
import com.mivaro.mobile.paysdk.kernel.ifaa.IfaaManager.IfaaCallback;
import com.mivaro.mobile.paysdk.pay.common.utils.state.ActivityStateUtil;
import com.mivaro.mobile.paysdk.kernel.utils.FingerprintUtil;
import com.mivaro.mobile.paysdk.kernel.utils.PageStatistics;
import com.mivaro.mobile.paysdk.kernel.utils.SnEventStatistics;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.direct.DensePayFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.sales.SalesDetailBuilder;
import com.mivaro.mobile.paysdk.pay.cashierpay.sheet.PayChannelFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.helper.LoanProtocolHelper;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.AccountInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.Promotion;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.SalesModeBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket.VirtualTicketBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.CashierRequestHandler;
import com.mivaro.mobile.paysdk.pay.common.GlobalSettings;
import com.mivaro.mobile.paysdk.pay.common.utils.PayCommonUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultHandler;
import com.mivaro.mobile.paysdk.pay.common.utils.BundleUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressDialogManager;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayLoadingButton;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;
import com.mivaro.mobile.paysdk.pay.wapview.WapViewActivity;

import java.util.ArrayList;

/**
 * 支付引导页
 */
public class MainPayFragment extends CashierSubmitFragment implements View.OnClickListener {
    /**
     * Inflated layout. Every findView call in bindViews looks up its view inside it.
     */
    private View rootView;

    /**
     * Cashier response taken from the arguments. It supplies the order info, the channel list and
     * the security settings, and onSaveViewState writes it back under the same key.
     */
    private CashierResponseInfoBean cashierBean;
    private String payOrderId;

    /**
     * Element checkedModel2 of cashierBean.getPayModeStamp(). The index can later be overwritten
     * in openInstallmentFragment, but payChannel2 itself keeps the object picked in
     * captureViewState.
     */
    private PayChannelInfoBean payChannel2;
    private int checkedModel2;
    /**
     * Starts as "1". setupInstallmentText replaces it with the channel's installments value, which
     * may be empty or null. It is passed to every sub-fragment and matched against instalment
     * periods in refreshPayView.
     */
    private String installments = "1";

    private String[] merchantOrderIds;

    /**
     * Channel promotion. For loan or credit channels the rxf promotion replaces it when that is
     * present, and it stays null when neither exists.
     */
    private Promotion promotion2;

    /**
     * Format strings loaded once in onCreate and filled by String.format in refreshPayView.
     */
    private String payTipFormat;
    private String tailFormat;
    private String rmbText;
    private String originalMoneyFormat;

    /**
     * Both formats begin with the channel name, so they can only be built after payChannel2 is
     * known.
     */
    private String rxfChannelFormat;
    private String rxfChannelNoFormat;

    /**
     * When true, startPay skips the password-free and fingerprint checks and submits directly with
     * empty credentials.
     */
    private boolean hasVerifyPwd;

    /**
     * Security flags copied from cashierBean.getSecurity(); they stay false and null when it has
     * none. showPayVerifyFragment(true) reloads them.
     */
    private boolean phonePwdOpen;
    private boolean jotPayOpen;
    private String jotAmount;
    private boolean faceFreePwdOpen;

    /**
     * Amount parsed as a long in refreshPayView. startPay compares it with the jot limit, and it
     * stays 0 when the source amount is blank.
     */
    private long finalPayAmount;

    /**
     * Red-dot switch. It is false unless the arguments carry "isFirst", is set false once the
     * channel list is opened, and is saved with the view state.
     */
    private boolean isFirst;

    /**
     * Cleared during a submission. consumeBack returns its negation, so back presses are swallowed
     * until enablePayButtons runs again.
     */
    private boolean payButtonEnabled = true;
    private LinearLayout foreignDescLayout;
    private View foreignDescLine;
    private TextView foreignText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The work below must run in this order: the formats first, then the request handler and
        // callback used by submissions, then the arguments, and last the rxf formats, which need
        // payChannel2.
        super.onCreate(savedInstanceState);
        payTipFormat = ResourceUtils.getString(R.string.paysdk2_str_pay_tip_new);
        tailFormat = ResourceUtils.getString(R.string.paysdk2_str_format_tail_new);
        rmbText = ResourceUtils.getString(R.string.paysdk_money_rmb);
        originalMoneyFormat = ResourceUtils.getString(R.string.paysdk_pay_orignal_money);

        // These fields belong to the superclass. They are assigned here so they exist before any
        // submitPayment call.
        paymentTask = new CashierRequestHandler<>();
        paymentCallback = new PaymentCallback();

        Bundle data = getArguments();
        if (data != null) {
            // Bundle.getInt returns 0 when the key is missing, so the first channel of the list is
            // used by default.
            checkedModel2 = data.getInt("checkedModel");
            hasVerifyPwd = data.getBoolean("hasVerifyPwd", false);
            cashierBean = data.getParcelable("cashierBean");
            // Without the key, isFirst stays false and updateChannelRedDot keeps the dot hidden.
            if (data.containsKey("isFirst")) {
                isFirst = data.getBoolean("isFirst");
            }
            captureViewState();
        }
        // Reads payChannel2, which only captureViewState assigns.
        rxfChannelFormat = payChannel2.getName() + ResourceUtils.getString(R.string.paysdk2_rxf_channel);
        rxfChannelNoFormat = payChannel2.getName() + ResourceUtils.getString(R.string.paysdk2_rxf_channel_no);
    }

    /**
     * Derives the per-channel state from cashierBean and checkedModel2. It runs in onCreate before
     * any view exists.
     */
    private void captureViewState() {
        payOrderId = cashierBean.getOrderInfo().getPayOrderId();
        payChannel2 = cashierBean.getPayModeStamp().get(checkedModel2);
        // The plain promotion is taken first. The rxf promotion below overrides it, so for a loan
        // or credit channel that has both, the rxf one wins.
        if (payChannel2.getPromotion() != null) {
            promotion2 = payChannel2.getPromotion();
        }

        //分期业务中 需要将分期的营销数据传递进去
        if (PayCommonUtils.isLoanOrCreditPayment(payChannel2.getPayTypeCode())
                && payChannel2.getRxfPromotion() != null) {
            promotion2 = payChannel2.getRxfPromotion();
        }

        merchantOrderIds = cashierBean.getOrderInfo().getMerchantOrderIds();
        // With no security block, jotAmount stays null, and startPay turns a blank value into a
        // limit of 0.
        if (cashierBean.getSecurity() != null) {
            phonePwdOpen = cashierBean.getSecurity().isIsOpenPhonePwd();
            jotPayOpen = cashierBean.getSecurity().isIsOpenJotPay();
            jotAmount = cashierBean.getSecurity().getJotAmount();
            faceFreePwdOpen = cashierBean.getSecurity().isIsFaceFreePwd();
        }
    }

    private TextView fastPayErrorText;
    private LinearLayout accountLayout;
    private TextView accountNameText;
    private View accountLine;
    private LinearLayout salesLayout;
    private LinearLayout salesContainer;
    private SheetPayLoadingButton payButton;
    private LinearLayout changeChannelLayout;
    private TextView moneyText;
    private TextView originalMoneyText;
    private TextView channelNameText;
    private ImageView channelRedDot;
    private SheetPayTitleBar titleBar;
    private TextView rxfProtocolText;
    private TextView rxdProtocolText;
    private TextView lqdProtocolText;
    private TextView hwgProtocolText;
    private View salesLine;
    private ImageView salesArrow;
    private View bottomLine;
    /**
     * Last password-entry fragment built by showPayVerifyFragment.
     */
    private CashierFragment payFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setRootView hands the inflated layout to the superclass before bindViews looks up its
        // children.
        rootView = inflater.inflate(R.layout.sheet_pay_main_fragment, null);
        setRootView(rootView);

        bindViews();
        return rootView;
    }

    /**
     * Binds the view fields and registers this fragment as the single click listener for seven
     * views. onClick then tells them apart by id.
     */
    private void bindViews() {
        fastPayErrorText = findView(rootView, R.id.sheet_pay_main_fastpayerror_lab);
        accountLayout = findView(rootView, R.id.sheet_pay_main_account_layout);
        accountNameText = findView(rootView, R.id.sheet_pay_main_account_name_tv);
        accountLine = findView(rootView, R.id.sheet_pay_main_account_line);
        foreignDescLayout = findView(rootView, R.id.sheet_pay_foreign_desc_linear);
        foreignText = findView(rootView, R.id.sheet_pay_foreign_container);
        foreignDescLine = findView(rootView, R.id.sheet_pay_foreign_desc_line);
        salesLayout = findView(rootView, R.id.sheet_pay_salse_linear);
        salesContainer = findView(rootView, R.id.sheet_pay_salse_container);
        payButton = findView(rootView, R.id.sheet_pay_main_btn);
        changeChannelLayout = findView(rootView, R.id.sheet_pay_main_changeChannel_ll);
        moneyText = findView(rootView, R.id.sheet_pay_main_money_tv);
        originalMoneyText = findView(rootView, R.id.sheet_pay_main_orignal_money_tv);
        channelNameText = findView(rootView, R.id.sheet_pay_main_changeChannel_name_tv);
        channelRedDot = findView(rootView, R.id.paysdk2_channel_red_dot);
        titleBar = findView(rootView, R.id.sheet_pay_main_titlebar);
        rxfProtocolText = findView(rootView, R.id.sheet_pay_main_protoltv_rxf);
        rxdProtocolText = findView(rootView, R.id.sheet_pay_main_protoltv_rxd);
        lqdProtocolText = findView(rootView, R.id.sheet_pay_main_protoltv_lqd);
        hwgProtocolText = findView(rootView, R.id.sheet_pay_main_protoltv_hwg);
        bottomLine = findView(rootView, R.id.sheet_pay_bottom_line);


        salesArrow = findView(rootView, R.id.sheet_pay_salse_arrow);
        salesLine = findView(rootView, R.id.sheet_pay_main_salse_line);

        salesLayout.setOnClickListener(this);
        payButton.setOnClickListener(this);
        changeChannelLayout.setOnClickListener(this);
        rxfProtocolText.setOnClickListener(this);
        rxdProtocolText.setOnClickListener(this);
        lqdProtocolText.setOnClickListener(this);
        hwgProtocolText.setOnClickListener(this);

        // The help icon appears only when a help link exists. Title-bar action 1 opens that link.
        if (!TextUtils.isEmpty(cashierBean.getHelpLink())) {
            titleBar.setRightBackground(R.drawable.paysdk_helpcenter);
        }

        // Sets the starting clickable state and payButtonEnabled to true before any payment.
        enablePayButtons();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Views are filled only after the activity exists. onRestoreViewState repeats the same two
        // calls.
        super.onActivityCreated(savedInstanceState);
        initTopViews();
        refreshPayView();
    }

    /**
     * Sets up the top part of the sheet: the original-amount styling, the fast-pay tip, at most
     * one protocol link, and the title-bar actions.
     */
    private void initTopViews() {
        // Strike-through marks originalMoneyText as the price before discounts.
        originalMoneyText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        originalMoneyText.setTypeface(Typeface.MONOSPACE, Typeface.ITALIC);

        // The tip shows only when the tip text is non-empty and the kernel does not ask to hide
        // it.
        if (cashierBean.getSingleClickPayInfo() != null
                && !TextUtils.isEmpty(cashierBean.getSingleClickPayInfo().getSingleClickPayTips())
                && !PayKernelApplication.isHideFastPayTip()) {
            fastPayErrorText.setVisibility(View.VISIBLE);
            fastPayErrorText.setText(cashierBean.getSingleClickPayInfo().getSingleClickPayTips());
        }

        // Only the first matching branch runs, and each one sets button state 3 and reveals one
        // protocol link. For EPP_CREDITPAYMENT with status "01" and a final amount of "0", the
        // chain stops with no link shown, because the later else-if branches are skipped.
        if (payChannel2 != null) {
            if ("EPP_CREDITPAYMENT".equals(payChannel2.getPayTypeCode())
                    && "01".equals(payChannel2.getAutoRepayStatus())) {
                if (!payChannel2.getFinalPayAmount().equals("0")) {
                    payButton.setState(3);
                    rxfProtocolText.setVisibility(View.VISIBLE);
                }
            } else if ("BOF_CREDITPAYMENT".equals(payChannel2.getPayTypeCode())
                    && !TextUtils.isEmpty(payChannel2.getProtocolUrl())) {
                payButton.setState(3);
                lqdProtocolText.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(cashierBean.getOrderInfo().getOverseasProtocol())) {
                payButton.setState(3);
                hwgProtocolText.setVisibility(View.VISIBLE);
            } else if (payChannel2.isShowFlag()) {
                payButton.setState(3);
                rxdProtocolText.setVisibility(View.VISIBLE);
            }
        }
        titleBar.setListener(new SheetPayTitleBar.SheetPayTitleBarListener() {
            @Override
            public void onAction(int img) {
                // Action 0 reports an abort result; action 1 opens the help link.
                switch (img) {
                    case 0:
                        PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                        break;
                    case 1:
                        ActivityStateUtil.openUrl(getActivity(), cashierBean.getHelpLink());
                        break;
                }
            }
        });
    }

    /**
     * Fills the amount, the original amount, the promotion rows, the channel label, the red dot,
     * the account and the foreign-currency line from payChannel2 and promotion2.
     */
    private void refreshPayView() {
        // Runs first because it can copy the final amount into rxfPayMoney and set installments,
        // and both are read below.
        setupInstallmentText();

        // Loan, credit and quick-pay-installment channels show rxfPayMoney; other channels show
        // the final amount. If the chosen value is blank, both the text and finalPayAmount keep
        // their earlier values.
        if (PayCommonUtils.isLoanOrCreditPayment(payChannel2.getPayTypeCode())
                || payChannel2.isSupportQuickPayInstallment()) {
            if (!PayCommonUtils.isBlank(payChannel2.getRxfPayMoney())) {
                finalPayAmount = Long.parseLong(payChannel2.getRxfPayMoney());
                moneyText.setText(String.format(originalMoneyFormat,
                        BundleUtil.formatAmount(finalPayAmount + "")));
            }
        } else {
            if (!PayCommonUtils.isBlank(payChannel2.getFinalPayAmount())) {
                finalPayAmount = Long.parseLong(payChannel2.getFinalPayAmount());
                moneyText.setText(String.format(originalMoneyFormat,
                        BundleUtil.formatAmount(finalPayAmount + "")));
            }
        }

        // The crossed-out total fee appears when the first instalment sale covers the current
        // installments, or when a non-instalment channel sale exists, or when sales info exists
        // but has no instalment sale. Coupons also show it. For example, with installments "3" and
        // a sale whose periods contain "3", the total fee is shown.
        if (promotion2 != null) {
            if (promotion2.getEppSalesInfoV2() != null) {
                SalesModeBean tmp = PayCommonUtils.findFirstInstalmentSale(promotion2
                        .getEppSalesInfoV2());
                if (tmp != null) {
                    if (tmp.getInstalmentPeriods().contains(installments)) {
                        originalMoneyText.setVisibility(View.VISIBLE);
                        originalMoneyText.setText(String.format(
                                originalMoneyFormat,
                                BundleUtil.formatAmount(cashierBean.getOrderInfo().getTotalFee())));
                    } else if (PayCommonUtils.findChannelSaleWithoutInstalment(promotion2.getEppSalesInfoV2()) != null) {
                        originalMoneyText.setVisibility(View.VISIBLE);
                        originalMoneyText.setText(String.format(
                                originalMoneyFormat,
                                BundleUtil.formatAmount(cashierBean.getOrderInfo().getTotalFee())));
                    }
                } else {
                    originalMoneyText.setVisibility(View.VISIBLE);
                    originalMoneyText.setText(String.format(originalMoneyFormat,
                            BundleUtil.formatAmount(cashierBean.getOrderInfo().getTotalFee())));
                }
            }

            if (promotion2.getEppCouponsInfo() != null) {
                originalMoneyText.setVisibility(View.VISIBLE);
                originalMoneyText.setText(String.format(
                        originalMoneyFormat,
                        BundleUtil.formatAmount(cashierBean.getOrderInfo()
                                .getTotalFee())));
            }


        }
        // A final amount that parses to 0 hides the channel switcher and its separators and forces
        // the label to "0", whatever the branch above wrote.
        if (!PayCommonUtils.isBlank(payChannel2.getFinalPayAmount())
                && Long.parseLong(payChannel2.getFinalPayAmount()) == 0) {
            changeChannelLayout.setVisibility(View.GONE);
            salesLine.setVisibility(View.GONE);
            accountLine.setVisibility(View.GONE);

            moneyText.setText(String.format(originalMoneyFormat,
                    BundleUtil.formatAmount("0")));
        }
        // The sales row starts hidden and becomes visible only when one of the branches below adds
        // a row.
        salesLayout.setVisibility(View.GONE);
        bottomLine.setVisibility(View.GONE);
        if (promotion2 != null || cashierBean.getOrderRandomSales() != null) {
            // refreshPayView runs on both creation and restore, so the container is cleared before
            // rows are added.
            SalesDetailBuilder salesDetailBuilder = new SalesDetailBuilder(salesContainer);
            salesDetailBuilder.clearViews();
            if (promotion2 != null
                    && promotion2.getEppCouponsInfo() != null
                    && promotion2.getEppCouponsInfo().getTotalAmount() != null
                    && promotion2.getEppCouponsInfo().getCouponsInfo() != null) {

                salesLayout.setVisibility(View.VISIBLE);


                bottomLine.setVisibility(View.VISIBLE);
                salesDetailBuilder.addRow(1, promotion2.getEppCouponsInfo().getTotalAmount(), "");
            }
            // The order-level random sale takes precedence: when it adds a row, the channel-level
            // random sale is skipped.
            boolean isOrderRandomSales = false;
            if (cashierBean.getOrderRandomSales() != null
                    && cashierBean.getOrderRandomSales().isIsOrderRandomSales()
                    && promotion2 != null
                    && promotion2.isHasOrderRandomSales()) {

                salesLayout.setVisibility(View.VISIBLE);

                bottomLine.setVisibility(View.VISIBLE);
                salesDetailBuilder.addRow(3, "", cashierBean.getOrderRandomSales().getActivityName());
                isOrderRandomSales = true;
            }
            if (promotion2 != null
                    && promotion2.getChannelRandomSales() != null
                    && promotion2.getChannelRandomSales().isIsChannelRandomSales()
                    && !isOrderRandomSales) {

                salesLayout.setVisibility(View.VISIBLE);

                bottomLine.setVisibility(View.VISIBLE);
                salesDetailBuilder.addRow(3, "", promotion2.getChannelRandomSales().getActivityName());
            }


            // Uses the same instalment rule as the original-amount logic, so the discount row and
            // the crossed-out amount appear under the same conditions.
            if (promotion2 != null) {
                SalesModeBean tmp = PayCommonUtils.findFirstInstalmentSale(promotion2.getEppSalesInfoV2());
                if (tmp != null) {
                    if (tmp.getInstalmentPeriods().contains(installments)) {

                        salesLayout.setVisibility(View.VISIBLE);

                        bottomLine.setVisibility(View.VISIBLE);
                        salesDetailBuilder.addRow(2, promotion2.getEppSalesInfoV2().getTotalAmount(), "");
                    } else if (PayCommonUtils.findChannelSaleWithoutInstalment(promotion2.getEppSalesInfoV2()) != null) {

                        salesLayout.setVisibility(View.VISIBLE);

                        bottomLine.setVisibility(View.VISIBLE);
                        salesDetailBuilder.addRow(2, promotion2.getEppSalesInfoV2().getTotalAmount(), "");
                    }
                } else if (promotion2.getEppSalesInfoV2() != null) {

                    salesLayout.setVisibility(View.VISIBLE);

                    bottomLine.setVisibility(View.VISIBLE);
                    salesDetailBuilder.addRow(2, promotion2.getEppSalesInfoV2().getTotalAmount(), "");
                }
            }
        }
        // Card label: bank name plus card type plus the tail digits. For "****1234", lastIndexOf
        // gives 3, so substring(4) is "1234". Without a '*', lastIndexOf is -1 and the whole
        // string is kept.
        if (payChannel2.getQpayStamp() != null) {
            StringBuilder tmpStr = new StringBuilder();
            String endNum = payChannel2.getQpayStamp().getEndNum();
            endNum = endNum.substring(endNum.lastIndexOf("*") + 1);
            tmpStr.append(payChannel2.getQpayStamp().getBankName()
                    + payChannel2.getQpayStamp().getTypecn()).append(
                    String.format(tailFormat, endNum));
            // The installment suffix is added only for quick-pay installment channels whose
            // installments value is neither null nor "1".
            if (payChannel2.isSupportQuickPayInstallment()
                    && payChannel2.getInstallments() != null
                    && !"1".equals(payChannel2.getInstallments())) {
                tmpStr.append(" ").append(
                        String.format(
                                getResources().getString(
                                        R.string.paysdk2_credit_card_installment),
                                payChannel2.getInstallments()));

            }
            channelNameText.setText(String.format(payTipFormat, tmpStr.toString()));
        } else {
            // Loan and credit channels without a card keep the label written by
            // setupInstallmentText.
            if (!PayCommonUtils.isLoanOrCreditPayment(payChannel2.getPayTypeCode())) {
                channelNameText.setText(String.format(payTipFormat, payChannel2.getName()));
            }
        }

        updateChannelRedDot(cashierBean.getPayModeStamp());

        showAccountInfo();

        // With no foreign-currency text, the whole description block and its separator are hidden.
        if (!TextUtils.isEmpty(cashierBean.getOrderInfo().getForeignCurrency())) {
            foreignText.setText(cashierBean.getOrderInfo().getForeignCurrency());
        } else {
            foreignDescLayout.setVisibility(View.GONE);
            foreignDescLine.setVisibility(View.GONE);
        }


    }

    /**
     * For external callers, shows the user account of the first entry in the account list.
     * Otherwise it hides the account block and the sales separator.
     */
    private void showAccountInfo() {
        if (SNPay.getInstance().isFromExternal()) {
            if (cashierBean != null
                    && cashierBean.getEppAccountUserInfoList() != null
                    && cashierBean.getEppAccountUserInfoList().size() > 0) {
                AccountInfoBean accountInfoBean = cashierBean
                        .getEppAccountUserInfoList().get(0);
                String username = accountInfoBean.getUserAccount();
                accountNameText.setText(username);
            }
        } else {
            accountLayout.setVisibility(View.GONE);
            salesLine.setVisibility(View.GONE);
        }
    }

    /**
     * The dot is visible only while isFirst is true and some usable channel carries a promotion.
     */
    private void updateChannelRedDot(ArrayList<PayChannelInfoBean> beanList) {
        if (!isFirst) {
            channelRedDot.setVisibility(View.INVISIBLE);
        } else {
            if (hasChannelPromotion(beanList)) {
                channelRedDot.setVisibility(View.VISIBLE);
            } else {
                channelRedDot.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Scans only usable channels. For the selected channel, a promotion counts only for loan,
     * credit or quick-pay installment types. For every other channel, any channel sale, random
     * sale, channel coupon or non-empty coupon list counts. The == test works because payChannel2
     * was taken from this same list.
     */
    private boolean hasChannelPromotion(ArrayList<PayChannelInfoBean> beanList) {
        int length = beanList.size();
        PayChannelInfoBean bean = null;
        for (int i = 0; i < length; i++) {
            bean = beanList.get(i);
            if (!bean.isIsUsable()) {
                continue;
            }
            if (bean == payChannel2) {
                if (PayCommonUtils.isLoanOrCreditPayment(payChannel2.getPayTypeCode())
                        || payChannel2.isSupportQuickPayInstallment()) {
                    if (PayCommonUtils.hasPromotion(payChannel2)) {
                        return true;
                    }
                }
            } else {
                if (bean.getPromotion() != null) {
                    if (PayCommonUtils.findFirstChannelSale(bean.getPromotion().getEppSalesInfoV2()) != null
                            || bean.getPromotion().getChannelRandomSales() != null) {
                        return true;
                    }
                    if (bean.getPromotion().getEppCouponsInfo() != null
                            && bean.getPromotion().getEppCouponsInfo().getCouponsInfo() != null) {
                        for (VirtualTicketBean ticket : bean
                                .getPromotion().getEppCouponsInfo()
                                .getCouponsInfo()) {
                            if (ticket.isIsChannelCoupon()) {
                                return true;
                            }
                        }
                    }

                    if (bean.getPromotion().getCouponInfos() != null
                            && bean.getPromotion().getCouponInfos().size() > 0) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * 是否有优惠券
     */
    @Override
    public boolean hasAvailableCoupons() {
        // The channel type is checked first, before promotion2 is looked at.
        return PayCommonUtils.isLoanOrCreditPayment(payChannel2.getPayTypeCode())
                && promotion2 != null && promotion2
                .getCouponInfos() != null
                && promotion2.getCouponInfos().size() > 0;
    }

    /**
     * For loan, credit and quick-pay installment channels, prepares rxfPayMoney, installments and
     * the channel label before refreshPayView reads them.
     */
    private void setupInstallmentText() {
        if (PayCommonUtils.isLoanOrCreditPayment(payChannel2.getPayTypeCode())) {
            // When rxfTag is not "1", the final amount is copied into rxfPayMoney, so
            // refreshPayView shows the channel's final amount.
            if (!"1".equals(payChannel2.getRxfTag())) {
                payChannel2.setRxfPayMoney(payChannel2.getFinalPayAmount());
            }
            if (payChannel2.isCanInstallment()) {
                installments = payChannel2.getInstallments();
                // With installments "6", the label becomes rxfChannelFormat filled with "6". An
                // empty or "1" value falls through to the branches below.
                if (!TextUtils.isEmpty(installments) && !"1".equals(payChannel2.getInstallments())) {
                    new PayCommonUtils().setChannelName(channelNameText, String.format(rxfChannelFormat,
                            payChannel2.getInstallments()));

                } else if (!payChannel2.isSupportInstallments()) {
                    // A channel that cannot be split opens the channel list in place of this
                    // fragment while the view is still being filled.
                    openInstallmentFragment();

                } else {
                    if (!TextUtils.isEmpty(payChannel2.getInstallmentsName())) {
                        new PayCommonUtils()
                                .setChannelName(channelNameText,
                                        String.format(rxfChannelNoFormat,
                                                payChannel2.getInstallmentsName()));
                    } else {
                        new PayCommonUtils()
                                .setChannelName(channelNameText,
                                        String.format(rxfChannelNoFormat,
                                                ResourceUtils.getString(R.string.paysdk2_installment_payment)));
                    }
                }
            } else {
                if (!TextUtils.isEmpty(payChannel2.getInstallmentsName())) {
                    new PayCommonUtils().setChannelName(channelNameText,
                            String.format(rxfChannelNoFormat,
                                    payChannel2.getInstallmentsName()));
                } else {
                    new PayCommonUtils().setChannelName(channelNameText,
                            String.format(rxfChannelNoFormat,
                                    ResourceUtils.getString(R.string.paysdk2_installment_payment)));
                }
            }
        }
        // Quick-pay installment channels take the same amount copy and installments value but
        // leave the label to refreshPayView.
        if (payChannel2.isSupportQuickPayInstallment()) {
            if (!"1".equals(payChannel2.getRxfTag())) {
                payChannel2.setRxfPayMoney(payChannel2.getFinalPayAmount());
            }
            installments = payChannel2.getInstallments();
        }
    }

    @Override
    public void onClick(View v) {
        // Sends each click to one action by view id. Views without a branch do nothing.
        int id = v.getId();
        if (id == R.id.sheet_pay_salse_linear) {
            openSalesDetail();
        } else if (id == R.id.sheet_pay_main_btn) {
            // Two click events are recorded before startPay runs.
            SnEventStatistics.trackClick("clickno", ResourceUtils.getString(R.string.paysdk2_statistics_mainpage_code));
            SnEventStatistics.trackClick("clickno", ResourceUtils.getString(R.string.paysdk2_ebuy_statistics_standard_pay_code));
            startPay();
        } else if (id == R.id.sheet_pay_main_changeChannel_ll) {
            openChannelChange();
        } else if (id == R.id.sheet_pay_main_protoltv_rxf) {
            // The rxf and lqd links both open the channel's protocol URL through
            // showPayFailedDialog.
            showPayFailedDialog(payChannel2.getProtocolUrl());
        } else if (id == R.id.sheet_pay_main_protoltv_rxd) {
            // This reads the first account of the list when the list is not empty.
            if (cashierBean.getEppAccountUserInfoList() != null
                    && cashierBean.getEppAccountUserInfoList().size() > 0) {
                // The account number of the first account is sent to LoanProtocolHelper, which
                // handles the request.
                Bundle data = new Bundle();
                data.putString("userNo", cashierBean.getEppAccountUserInfoList().get(0).getAccountNo());
                LoanProtocolHelper.getInstance().requestProtocol(hostActivity, data);
            }
        } else if (id == R.id.sheet_pay_main_protoltv_lqd) {
            showPayFailedDialog(payChannel2.getProtocolUrl());
        } else if (id == R.id.sheet_pay_main_protoltv_hwg
                && !TextUtils.isEmpty(cashierBean.getOrderInfo().getOverseasProtocol())) {
            // The hwg link opens the overseas protocol, but only when that text is non-empty.
            showPayFailedDialog(cashierBean.getOrderInfo().getOverseasProtocol());
        }
    }

    /**
     * Opens the sales detail with the same bean, channel index and installments that this sheet
     * uses.
     */
    private void openSalesDetail() {
        Bundle data = new Bundle();
        data.putParcelable("cashierPrepaResponseInfoBean", cashierBean);
        data.putInt("checkedModel", checkedModel2);
        data.putString("mInstallments", installments);

        SalesDetailFragment fragment = new SalesDetailFragment();
        fragment.setArguments(data);
        hostActivity.addFragment(fragment, SalesDetailFragment.class.getSimpleName(), true);
    }

    /**
     * Picks the verification path. With hasVerifyPwd the payment is sent at once. Next comes
     * password-free payment: the face flag, or jot payment when the amount is within the limit.
     * After that comes the fingerprint path, and last the password fragment.
     */
    private void startPay() {
        // A blank jot amount gives a limit of 0, so under jot payment only a zero amount skips the
        // password.
        long jotAmountValue = PayCommonUtils.isBlank(jotAmount) ? 0 : Long.parseLong(jotAmount);
        if (hasVerifyPwd) {
            payWithVerify(false, jotAmountValue);
        } else {
            // 免密
            if (faceFreePwdOpen
                    || (jotPayOpen && finalPayAmount <= jotAmountValue)) {
                payWithVerify(true, jotAmountValue);
            } else {
                if (cashierBean.isFingerprint()) {
                    // The fingerprint path needs support, a token status of 2 and a non-empty IFAA
                    // server response. If any check fails, the token is cleared and the password
                    // fragment opens.
                    if (FingerprintUtil.isSupported(1)
                            && FingerprintUtil.checkStatus(1,
                            cashierBean.getFingerPrintToken()) == 2
                            && !TextUtils.isEmpty(cashierBean
                            .getIfaaServerResponse())) {
                        PageStatistics
                                .onFragmentResume(
                                        this,
                                        ResourceUtils
                                                .getString(R.string.paysdk_static_ebuy_standard_finger_pay));

                        // Cancel and an empty result both fall back to the password fragment. A
                        // non-empty result is stored as ifaaMessage and submitted like a normal
                        // payment.
                        IfaaManager.getInstance().authenticate(getActivity(),
                                cashierBean.getIfaaServerResponse(),
                                new IfaaCallback() {
                                    @Override
                                    public void onCancel() {
                                        PageStatistics
                                                .onFragmentPause(
                                                        MainPayFragment.this,
                                                        ResourceUtils
                                                                .getString(R.string.paysdk_static_ebuy_standard_finger_pay),
                                                        "NewPayFragment");
                                        SnEventStatistics
                                                .trackClick(
                                                        "clickno",
                                                        ResourceUtils
                                                                .getString(R.string.paysdk2_ebuy_statistics_standard_finger_pwd_code));
                                        showPayVerifyFragment(false);
                                    }

                                    @Override
                                    public void onStatus(int retcode) {

                                    }

                                    @Override
                                    public void onResult(String mes) {
                                        PageStatistics
                                                .onFragmentPause(
                                                        MainPayFragment.this,
                                                        ResourceUtils
                                                                .getString(R.string.paysdk_static_ebuy_standard_finger_pay),
                                                        "NewPayFragment");
                                        if (!TextUtils.isEmpty(mes)) {
                                            // The buttons are disabled and a progress dialog is
                                            // shown before the submission; onPayResult dismisses
                                            // the dialog and re-enables the buttons.
                                            disablePayButtons();
                                            ProgressDialogManager
                                                    .getInstance()
                                                    .showProgressInLayout(
                                                            getActivity(),
                                                            ResourceUtils
                                                                    .getString(R.string.paysdk_paying_str),
                                                            false);
                                            // Inherited field. showPayError later passes it to the
                                            // result dialog.
                                            ifaaMessage = mes;
                                            setPayChannel(cashierBean,
                                                    checkedModel2, installments,
                                                    merchantOrderIds);
                                            submitPayment();
                                        } else {
                                            showPayVerifyFragment(false);
                                        }
                                    }
                                });
                    } else {
                        FingerprintUtil.clearToken(cashierBean.getFingerPrintToken());
                        showPayVerifyFragment(false);
                    }
                } else {
                    showPayVerifyFragment(false);
                }
            }
        }
    }

    /**
     * 密码校验
     *
     * @param freePwd 是否免密
     */
    private void payWithVerify(boolean freePwd, long freePwdLimit) {
        if (PayCommonUtils.isNetworkAvailable()) {
            // Button state 1 is set and the clickable views are disabled before the request, so
            // further taps are not handled until onPayResult runs.
            payButton.setState(1);
            disablePayButtons();
            if (!freePwd) { // 除了免密支付 其他支付类型
                setPayCredentials("", "");
            } else {
                // 直接支付
                if (faceFreePwdOpen) {
                    // Face password-free payment passes "3" as the second credential.
                    setPayCredentials("", "3");
                } else {
                    if (jotPayOpen && finalPayAmount <= freePwdLimit) {
                        setPayCredentials("", "");
                    }
                }
            }
            // The channel, index, installments and order ids are set before submitPayment, in the
            // same order as on the fingerprint path.
            setPayChannel(cashierBean, checkedModel2, installments,
                    merchantOrderIds);
            submitPayment();
        } else {
            ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk_net_noconnection));
        }
    }

    /**
     * 显示密码输入框
     *
     * @param refresh 是否重新读取安全设置
     */
    public void showPayVerifyFragment(boolean refresh) {
        // With refresh true, the security flags are read again from cashierBean before choosing
        // the fragment.
        if (refresh && cashierBean.getSecurity() != null) {
            phonePwdOpen = cashierBean.getSecurity().isIsOpenPhonePwd();
            jotPayOpen = cashierBean.getSecurity().isIsOpenJotPay();
            jotAmount = cashierBean.getSecurity().getJotAmount();
            faceFreePwdOpen = cashierBean.getSecurity().isIsFaceFreePwd();
        }
        // phonePwdOpen selects SimplePayFragment; otherwise DensePayFragment is used. Both receive
        // the same argument keys.
        if (phonePwdOpen) {
            payFragment = new SimplePayFragment();
        } else {
            payFragment = new DensePayFragment();
        }

        Bundle data = new Bundle();
        data.putParcelable("cashierPrepaResponseInfoBean", cashierBean);
        data.putInt("checkedModel", checkedModel2);
        data.putString("mInstallments", installments);
        data.putStringArray("merchantOrderIds", merchantOrderIds);
        payFragment.setArguments(data);
        showFragment(payFragment);
    }

    /**
     * Opens the channel list and hides the red dot for good, because isFirst is also saved as
     * false.
     */
    private void openChannelChange() {
        isFirst = false;
        channelRedDot.setVisibility(View.INVISIBLE);
        Bundle data = new Bundle();
        data.putInt("checkedModel", checkedModel2);
        data.putParcelable("cashierBean", cashierBean);
        data.putString("mInstallments", installments);

        PayChannelFragment fragment = new PayChannelFragment();
        fragment.setArguments(data);

        // Uses the CashierFragment simple name as the tag, the same tag showFragment uses.
        hostActivity.addFragment(fragment, CashierFragment.class.getSimpleName(), true);
    }

    private void showFragment(CashierFragment fragment) {
        hostActivity.addFragment(fragment, CashierFragment.class.getSimpleName(), true);
    }

    /**
     * Replaces this fragment with the channel list and uses GlobalSettings.value as the channel
     * index, overwriting checkedModel2.
     */
    private void openInstallmentFragment() {
        Bundle data = new Bundle();
        checkedModel2 = GlobalSettings.value;
        data.putInt("checkedModel", checkedModel2);
        data.putParcelable("cashierBean", cashierBean);
        data.putString("mInstallments", installments);

        PayChannelFragment fragment = new PayChannelFragment();
        fragment.setArguments(data);
        hostActivity.replaceFragment(fragment, CashierFragment.class.getSimpleName(), false);
    }

    /**
     * Restores clickability and payButtonEnabled. It runs from bindViews, onPayResult and
     * onResume.
     */
    private void enablePayButtons() {
        titleBar.setButtonsClickable(true);
        payButton.setClickable(true);
        changeChannelLayout.setClickable(true);
        salesLayout.setClickable(true);
        rxfProtocolText.setClickable(true);
        rxdProtocolText.setClickable(true);
        lqdProtocolText.setClickable(true);
        payButtonEnabled = true;
    }

    /**
     * Clears payButtonEnabled first, so consumeBack starts swallowing back presses, and then
     * blocks the clickable views.
     */
    private void disablePayButtons() {
        payButtonEnabled = false;
        payButton.setClickable(false);
        titleBar.setButtonsClickable(false);
        changeChannelLayout.setClickable(false);
        salesLayout.setClickable(false);
        rxfProtocolText.setClickable(false);
        rxdProtocolText.setClickable(false);
        lqdProtocolText.setClickable(false);
    }

    /**
     * Opens the given URL in WapViewActivity with protolTag set to true.
     */
    private void showPayFailedDialog(String url) {
        Intent intent = new Intent(getActivity(), WapViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("protolTag", true);
        startActivity(intent);
    }

    @Override
    protected void onSaveViewState(Bundle outState) {
        // The keys match those onCreate reads from its arguments.
        outState.putParcelable("cashierBean", cashierBean);
        outState.putInt("checkedModel", checkedModel2);
        outState.putBoolean("isFirst", isFirst);
        super.onSaveViewState(outState);
    }

    @Override
    public void onRestoreViewState(Bundle savedViewState) {
        // Re-runs the same view filling as onActivityCreated.
        super.onRestoreViewState(savedViewState);
        initTopViews();
        refreshPayView();
    }

    @Override
    protected void onPayResult(String paySuccess, String message) {
        // An empty code means no error dialog. Any non-empty code goes to showPayError, and the
        // buttons are re-enabled in both cases.
        super.onPayResult(paySuccess, message);
        ProgressDialogManager.getInstance().dismiss();
        if (!paySuccess.equals("")) {
            showPayError(paySuccess, message);
        }
        enablePayButtons();
    }

    @Override
    public boolean consumeBack() {
        // Returns true while a payment is in flight, which swallows the back press.
        return !payButtonEnabled;
    }

    /**
     * Builds a PayResultHandler for this channel and shows the result dialog with the code, the
     * message and any stored fingerprint message.
     */
    private void showPayError(String code, String message) {
        PayResultHandler errorHandler = new PayResultHandler(this, hostActivity,
                cashierBean);
        errorHandler.setPayType(checkedModel2);
        errorHandler
                .setForgetPasswordListener(new PayResultHandler.ForgetPasswordListener() {
                    @Override
                    public void onForgetPassword() {
                    }
                });
        errorHandler.showResultDialog(code, message, ifaaMessage);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the buttons each time the fragment resumes, then records page and fragment
        // statistics.
        enablePayButtons();
        PageStatistics.onPageResume(getActivity(),
                ResourceUtils.getString(R.string.sdk_static_pay_home));
        PageStatistics.onFragmentResume(this,
                ResourceUtils.getString(R.string.paysdk_static_ebuy_standard_pay_home));
    }

    @Override
    public void onPause() {
        // Statistics are recorded before super.onPause, mirroring onResume, which records them
        // after super.onResume.
        PageStatistics.onPagePause(getActivity(),
                ResourceUtils.getString(R.string.sdk_static_pay_home),
                "NewPayFragment");
        PageStatistics
                .onFragmentPause(this,
                        ResourceUtils
                                .getString(R.string.paysdk_static_ebuy_standard_pay_home),
                        "NewPayFragment");
        super.onPause();
    }


}
