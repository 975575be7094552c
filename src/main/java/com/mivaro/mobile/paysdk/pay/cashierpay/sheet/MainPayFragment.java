/*
 * Runs the main payment page for one pay channel chosen from a cashier response that arrives in
 * the fragment arguments. onCreate picks the channel at checkedModel and its promotion,
 * onCreateView binds the views, and onActivityCreated (or onRestoreViewState) runs loadCashierInfo
 * and then captureViewState to fill the protocol rows, amounts, sales summary and channel label.
 * Clicks lead to sales details, a channel picker, protocol web pages or payment. onPayClick pays
 * in one of three ways: straight submission without a password, fingerprint through IfaaManager,
 * or a password page; in the direct pay flow a successful fingerprint sends a second quick sign
 * request instead, whose answer reaches PayResponseCallback and then startSmsCheck. Later steps
 * read the shared fields payChannel, promotion, installment and payMoney, and payEnabled, toggled
 * by disableControls and enableControls, makes consumeBack swallow back presses while a payment is
 * underway.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.sheet;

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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.ifaa.IfaaManager;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtils;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils;
import com.mivaro.mobile.paysdk.kernel.utils.PageStatistics;
import com.mivaro.mobile.paysdk.kernel.utils.StatisticsUtils;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResponseCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.actions.LoanProtocolManager;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.Promotion;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.SalesModeBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.salse.CoupondsSalse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.sms.SecSignSmsResponseInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket.EppCombPayInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.CashierPayRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.salesdetail.SalesRowBuilder;
import com.mivaro.mobile.paysdk.pay.common.GlobalSettings;
import com.mivaro.mobile.paysdk.pay.common.utils.BundleUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.CashierTipHelper;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PayCommonUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialogManager;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayLoadingButton;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;
import com.mivaro.mobile.paysdk.pay.qpayfirst.QPayDelegateGuideActivity;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.CardBinCheck;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.PayModeBean;
import com.mivaro.mobile.paysdk.pay.qpaysec.QPaySecActivity;
import com.mivaro.mobile.paysdk.pay.wapview.WapViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * 支付首页
 */
public class MainPayFragment extends CashierPayFragment implements View.OnClickListener {
    /**
     * Passed to the PatchProxy.proxy check that opens most methods here; when that check reports
     * isSupported, the method returns at once, handing back the proxy's result where it has a
     * return value, and none of its own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read from the "cashierBean" argument; it supplies order info, the pay channel list, security
     * flags and links, is saved again by onSaveViewState and is passed to each page this fragment
     * opens.
     */
    private CashierResponseInfoBean cashierResponse;
    /**
     * salesLayout is the clickable summary row that opens the sales detail page; salesContainer
     * receives the rows captureViewState builds, and the summary stays hidden when no row is made.
     */
    private LinearLayout salesLayout, salesContainer;
    /**
     * Its state is set by number: 1 when a direct payment starts, 3 when loadCashierInfo shows a
     * protocol row, 4 in the direct pay flow.
     */
    private SheetPayLoadingButton payButton;
    private LinearLayout changeChannelLayout;
    private TextView moneyText, originalMoneyText, channelNameText;
    private TextView fastPayErrorLabel;
    private ImageView redDot;
    /**
     * Its listener maps button index 0 to an ABORT result and index 1 to the help link; the help
     * icon is set only when that link is non-empty.
     */
    private SheetPayTitleBar titleBar;
    /**
     * Protocol links; clicking one opens a web page, and buildProtocolTitles joins the text of
     * each visible, non-empty one into the protocolTitle tracking value.
     */
    private TextView rxfProtocolText, lqdProtocolText, personalLoanProtocolText,
            overseasProtocolText, delegateProtocolText, bankDelegateProtocolText, jointProtocolText, jointTipText;
    private LinearLayout jointProtocolLayout;
    private ImageView salesArrow;

    /**
     * The first, second and fourth come from the response's security section in initPayChannel and
     * again in switchPayMethod(true), and stay false when that section is null; isFirstEntry comes
     * from the "isFirst" argument, gates the red dot and is cleared once the channel picker opens.
     */
    private boolean phonePwdOpen, jotPayOpen, isFirstEntry, faceFreePwdOpen;
    /**
     * Parsed with Long.parseLong from the channel's rxfPayMoney or finalPayAmount in
     * captureViewState and 0 until then; onPayClick compares it with jotAmount, and each sign
     * request and guide or SMS intent carries it.
     */
    private long payMoney;
    private View bottomLine, salesLine, accountLine, foreignDescLine;

    /**
     * From the "hasVerifyPwd" argument, default false; outside the direct pay flow it makes a pay
     * click submit at once with empty password fields.
     */
    private boolean hasVerifyPwd;
    /**
     * Starts as "1"; updateInstallment replaces it from the channel's installments for rxf and
     * quick pay installment channels. It filters sales by period, decides whether the instalment
     * sale row and original price show, and is passed on as "installment" or "mInstallments".
     */
    private String jotAmount, installment = "1";
    /**
     * Read in onCreate; each rxf format is the channel name followed by a resource format, and
     * updateInstallment later fills it with an installment count or name.
     */
    private String rxfChannelFormat, rxfChannelNoFormat, originalMoneyFormat, formatTailText, payTipText, rmbText;//银行卡支付描述设置
    /**
     * Order-level merchant ids; most bundles get them only when non-empty, while switchPayMethod
     * always writes the key.
     */
    private String[] merchantOrderIds;
    /**
     * Index into cashierResponse.getPayModeStamp() that selects payChannel; every child page and
     * the tip helper receive it, and openInstallmentPage overwrites it.
     */
    private int checkedModel;
    /**
     * Password page last built by switchPayMethod.
     */
    private BaseFragment payMethodFragment;
    private View rootView;
    private LinearLayout accountLayout, foreignDescLayout;
    private TextView accountNameText, foreignText;
    /**
     * Pay order id from order info, used by the sign requests and by tracking; addOrderParams
     * falls back to the first merchant order id when it is empty.
     */
    private String payOrderId;
    /**
     * disableControls clears it and enableControls sets it; consumeBack returns its negation, so
     * back presses are consumed while a payment is in flight.
     */
    private boolean payEnabled = true;
    /**
     * The channel's promotion, replaced by the rxf promotion when the channel is an rxf pay type
     * that carries one; null when the channel has neither.
     */
    private Promotion promotion;
    /**
     * The entry of the response's pay channel list at checkedModel, set in initPayChannel and read
     * by most methods below.
     */
    private PayChannelInfoBean payChannel;

    /**
     * Created in onCreate as a PayResponseCallback and used for the second quick sign request in
     * startSecondQuickSign.
     */
    private ResponseCallback<CashierBean> responseCallback;

    /**
     * Builds the extras for QPaySecActivity from the SMS sign response and the current channel,
     * then starts it. When propCheckResult is "1" it shows a toast that the SMS was sent and adds
     * the masked phone, the SMS data, a CardBinCheck filled from the channel, and the
     * period-filtered sales, coupons and combined pay info; otherwise it adds only this page's
     * payOrderId. Both cases then get the amount, order type, response, merchant ids, quick auth
     * fields and the signing fields from the response.
     */
    private void startSmsCheck(SecSignSmsResponseInfo result) {

        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 27803, new Class[]{SecSignSmsResponseInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        //签约类型为3时跳转签约引导页
        if ("3".equals(payChannel.getQpayStamp().getSignTypeFlag())) {
            // The guide page gets its own extras from startQuickSign, and returning here keeps the
            // SMS page from also starting.
            startQuickSign();
            return;
        }
        Intent intent = new Intent(getActivity(), QPaySecActivity.class);
        Bundle bundle = new Bundle();
        CardBinCheck cardBinCheck = null;

        if ("1".equals(result.getPropCheckResult())) {
            if (result.getSignSmsResultDto() != null && result.getSignSmsResultDto().getSmsInfo() != null) {
                String hidePhone = result.getSignSmsResultDto().getSmsInfo().getHidePhone();
                // The toast names the masked phone when one is given, otherwise it shows a plain
                // success text; maskPhone is added only in the non-empty case, so the SMS page
                // gets no key for an empty value.
                if (TextUtils.isEmpty(hidePhone)) {
                    ToastUtil.showMessage(getString(R.string.paysdk_sms_send_success));
                } else {
                    ToastUtil.showMessage(getString(R.string.paysdk_phone_send_success, hidePhone));
                }
                if (!TextUtils.isEmpty(hidePhone)) {
                    bundle.putString("maskPhone", hidePhone);
                }
            }
            bundle.putString("installment", installment);
            bundle.putParcelable("cashierSms", result.getSignSmsResultDto());
            // Built from the channel's codes and quick pay stamp; if the response carries a bank
            // property object, it is put under the same key further down and replaces this one.
            cardBinCheck = new CardBinCheck();
            cardBinCheck.setPayChannelCode(payChannel.getPayChannelCode());
            cardBinCheck.setPayTypeCode(payChannel.getPayTypeCode());
            cardBinCheck.setProviderCode(payChannel.getProviderCode());
            cardBinCheck.setRcsCode(payChannel.getRcsCode());
            cardBinCheck.setBankName(payChannel.getQpayStamp().getBankName());
            cardBinCheck.setCardType(payChannel.getQpayStamp().getType());
            bundle.putParcelable("cardBinCheck", cardBinCheck);
            // The payOrderId from the SMS data is used only when it is non-empty and not the
            // literal text "null"; otherwise this branch adds no payOrderId at all.
            if (result.getSignSmsResultDto() != null && !TextUtils.isEmpty(result.getSignSmsResultDto().getPayOrderId()) && !"null".equals(result.getSignSmsResultDto().getPayOrderId())) {
                bundle.putString("payOrderId", result.getSignSmsResultDto().getPayOrderId());
            }
            if (promotion != null) {
                // PayCommonUtils.filterSalesByPeriod narrows the sales to the current installment;
                // startQuickSign and startSecondQuickSign send the same filtered list.
                bundle.putParcelableArrayList("salesModeStamp", PayCommonUtils.filterSalesByPeriod(promotion.getEppSalesInfoV2(), installment));
            }

            if (promotion != null && promotion.getEppCouponsInfo() != null && promotion.getEppCouponsInfo().getCouponsInfo() != null) {
                bundle.putParcelableArrayList("selectedCoupons", promotion.getEppCouponsInfo().getCouponsInfo());
            }
            //增加其他组合支付方式入参
            if (promotion != null && promotion.getEppCombPayInfo() != null && promotion.getEppCombPayInfo().size() > 0) {
                bundle.putParcelableArrayList("otherCombPayInfo", promotion.getEppCombPayInfo());
            }
        } else {
            // With any other propCheckResult none of the card, sales, coupon or combined pay
            // extras are added, only this page's own payOrderId.
            bundle.putString("payOrderId", payOrderId);
        }
        bundle.putLong("payMoney", payMoney);
        bundle.putString("orderType", cashierResponse.getOrderInfo().getOrderType());
        // Written after the "1" branch, so when present it overwrites the CardBinCheck put there
        // under the same "cardBinCheck" key.
        if (result.getSignBankPropertyDto() != null) {
            bundle.putParcelable("cardBinCheck", result.getSignBankPropertyDto());
        }
        bundle.putString("propCheckResult", result.getPropCheckResult());
        bundle.putParcelable("cashierBean", cashierResponse);
        bundle.putBoolean("isFrontCashier", false);
        if (merchantOrderIds != null && merchantOrderIds.length > 0) {
            bundle.putStringArray("merchantOrderIds", merchantOrderIds);
        }
        // Quick auth id and type are added only when the channel has a quick pay stamp.
        if (payChannel.getQpayStamp() != null) {
            bundle.putString("quickAuthId", payChannel.getQpayStamp().getQuikAuthId());
            bundle.putString("quickAuthType", payChannel.getQpayStamp().getQuickAuthType());
        }
        bundle.putString("cardNum", result.getBankCardNum());
        bundle.putString("signScene", result.getSignScene());
        bundle.putString("uuidStr", result.getUuidStr());
        bundle.putString("signature", result.getSignature());
        bundle.putString("signTime", result.getSignTime());
        bundle.putString("signTypeFlag", result.getSignTypeFlag());
        // checkedModel is set on the intent directly and the bundle is then merged in with
        // putExtras, so both arrive as plain extras of the same intent.
        intent.putExtra("checkedModel", checkedModel);
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }

    /**
     * 跳转签约引导页
     */
    private void startQuickSign() {
        // Opens QPayDelegateGuideActivity with the order id, the quick pay stamp's sign and
        // activity texts, the installment, the channel codes and amount from putPayExtras, and the
        // same period-filtered sales, coupons and combined pay info the SMS path sends.
        // startSmsCheck comes here when the channel's signTypeFlag is "3".
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27804, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(getActivity(), QPayDelegateGuideActivity.class);
        intent.putExtra("payOrderId", payOrderId);
        intent.putExtra("guideSignDoc", payChannel.getQpayStamp().getGuideSignDoc());
        intent.putExtra("increaseLimitDoc", payChannel.getQpayStamp().getIncreaseLimitDoc());
        intent.putExtra("orderType", cashierResponse.getOrderInfo().getOrderType());
        intent.putExtra("installment", installment);
        intent.putExtra("activityNameTemp", payChannel.getQpayStamp().getActivityNameTemp());
        intent.putExtra("activityDetailTemp", payChannel.getQpayStamp().getActivityDetailTemp());
        //增加商品id入参
        if (merchantOrderIds != null && merchantOrderIds.length > 0) {
            intent.putExtra("merchantOrderIds", merchantOrderIds);
        }
        putPayExtras(intent);
        if (promotion != null) {
            intent.putParcelableArrayListExtra("salesModeStamp", PayCommonUtils.filterSalesByPeriod(promotion.getEppSalesInfoV2(), installment));
        }

        if (promotion != null && promotion.getEppCouponsInfo() != null && promotion.getEppCouponsInfo().getCouponsInfo() != null) {
            intent.putParcelableArrayListExtra("selectedCoupons", promotion.getEppCouponsInfo().getCouponsInfo());
        }
        //增加其他组合支付方式入参
        if (promotion != null && promotion.getEppCombPayInfo() != null && promotion.getEppCombPayInfo().size() > 0) {
            intent.putParcelableArrayListExtra("otherCombPayInfo", promotion.getEppCombPayInfo());
        }
        intent.putExtra("checkedModel", checkedModel);
        getActivity().startActivity(intent);
    }

    /**
     * Loads texts, creates the request and the two callbacks, then reads the arguments. Only
     * initPayChannel, called inside the arguments branch, sets payChannel, and the two rxf formats
     * at the end read it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 27805, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // 加载文案资源
        payTipText = ResourceUtils.getString(R.string.paysdk2_str_pay_tip_new);
        formatTailText = ResourceUtils.getString(R.string.paysdk2_str_format_tail_new);
        rmbText = ResourceUtils.getString(R.string.paysdk_money_rmb);
        originalMoneyFormat = ResourceUtils.getString(R.string.paysdk_pay_orignal_money);
        // cardPayRequest and paymentCallback belong to the parent class; they are set here before
        // any pay path can call selectPayChannel or submitPayment.
        cardPayRequest = new CashierPayRequest<>();
        paymentCallback = new PaymentCallback();
        responseCallback = new PayResponseCallback();
        if (getArguments() != null) {
            checkedModel = getArguments().getInt("checkedModel");
            hasVerifyPwd = getArguments().getBoolean("hasVerifyPwd", false);
            cashierResponse = getArguments().getParcelable("cashierBean");
            // The flag is read only when the key exists, so an absent "isFirst" leaves
            // isFirstEntry false and the red dot hidden.
            if(getArguments().containsKey("isFirst")) {
                isFirstEntry = getArguments().getBoolean("isFirst");
            }
            initPayChannel();
        }

        rxfChannelFormat = payChannel.getName() + ResourceUtils.getString(R.string.paysdk2_rxf_channel);
        rxfChannelNoFormat = payChannel.getName() + ResourceUtils.getString(R.string.paysdk2_rxf_channel_no);
    }

    /**
     * Copies order-level values and the chosen channel out of cashierResponse. The channel's own
     * promotion is taken first, and the rxf promotion then overrides it when the channel is an rxf
     * pay type and has one; with neither, promotion stays null. Without a security section the
     * flags stay false and jotAmount stays null.
     */
    private void initPayChannel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27806, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        payOrderId = cashierResponse.getOrderInfo().getPayOrderId();
        payChannel = cashierResponse.getPayModeStamp().get(checkedModel);
        if (payChannel.getPromotion() != null) {
            promotion = payChannel.getPromotion();
        }
        if (PayCommonUtils.isRxfPayType(payChannel.getPayTypeCode()) && payChannel.getRxfPromotion() != null) {
            promotion = payChannel.getRxfPromotion();
        }

        merchantOrderIds = cashierResponse.getOrderInfo().getMerchantOrderIds();

        if (cashierResponse.getSecurity() != null) {
            phonePwdOpen = cashierResponse.getSecurity().isIsOpenPhonePwd();
            jotPayOpen = cashierResponse.getSecurity().isIsOpenJotPay();
            jotAmount = cashierResponse.getSecurity().getJotAmount();
            faceFreePwdOpen = cashierResponse.getSecurity().isIsFaceFreePwd();
        }
    }

    /**
     * Inflates the layout with no parent, passes the root to the parent's interceptClicks and
     * binds the views before returning it; bindViews reads cashierResponse, so onCreate has to run
     * first.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 27807, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        rootView = inflater.inflate(R.layout.sheet_pay_main_fragment, null);
        interceptClicks(rootView);
        bindViews();
        return rootView;
    }

    /**
     * Looks up the views, registers this fragment as click listener of the sales row, pay button,
     * channel row and each protocol link, and shows the help icon when a help link exists. It ends
     * with enableControls, so the page starts clickable with payEnabled true.
     */
    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27808, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 快捷支付错误提示文案展示
        fastPayErrorLabel = (TextView) findView(rootView, R.id.sheet_pay_main_fastpayerror_lab);
        accountLayout = (LinearLayout) findView(rootView, R.id.sheet_pay_main_account_layout);
        accountNameText = (TextView) findView(rootView, R.id.sheet_pay_main_account_name_tv);
        accountLine = findView(rootView, R.id.sheet_pay_main_account_line);
        foreignDescLayout = (LinearLayout) findView(rootView, R.id.sheet_pay_foreign_desc_linear);
        foreignText = (TextView) findView(rootView, R.id.sheet_pay_foreign_container);
        foreignDescLine = findView(rootView, R.id.sheet_pay_foreign_desc_line);
        salesLayout = (LinearLayout) findView(rootView, R.id.sheet_pay_salse_linear);
        salesContainer = (LinearLayout) findView(rootView, R.id.sheet_pay_salse_container);
        payButton = (SheetPayLoadingButton) findView(rootView, R.id.sheet_pay_main_btn);
        changeChannelLayout = (LinearLayout) findView(rootView, R.id.sheet_pay_main_changeChannel_ll);
        moneyText = (TextView) findView(rootView, R.id.sheet_pay_main_money_tv);
        originalMoneyText = (TextView) findView(rootView, R.id.sheet_pay_main_orignal_money_tv);
        channelNameText = (TextView) findView(rootView, R.id.sheet_pay_main_changeChannel_name_tv);
        redDot = (ImageView) findView(rootView, R.id.paysdk2_channel_red_dot);
        titleBar = (SheetPayTitleBar) findView(rootView, R.id.sheet_pay_main_titlebar);
        rxfProtocolText = (TextView) findView(rootView, R.id.sheet_pay_main_protoltv_rxf);
        personalLoanProtocolText = (TextView) findView(rootView, R.id.sheet_pay_main_protoltv_rxd);
        lqdProtocolText = (TextView) findView(rootView, R.id.sheet_pay_main_protoltv_lqd);
        overseasProtocolText = (TextView) findView(rootView, R.id.sheet_pay_main_protoltv_hwg);
        bankDelegateProtocolText = (TextView) findView(rootView, R.id.sheet_pay_bank_delegate_protoltv);
        delegateProtocolText = (TextView) findView(rootView, R.id.sheet_pay_delegate_protoltv);
        jointProtocolLayout = (LinearLayout) findView(rootView, R.id.joint_protocal_lay);
        jointTipText = (TextView) findView(rootView, R.id.sheet_pay_joint_tiptv);
        jointProtocolText = (TextView) findView(rootView, R.id.sheet_pay_joint_protoltv);
        bottomLine = findView(rootView, R.id.sheet_pay_bottom_line);
        salesArrow = (ImageView) findView(rootView, R.id.sheet_pay_salse_arrow);
        salesLine = findView(rootView, R.id.sheet_pay_main_salse_line);
        salesLayout.setOnClickListener(this);
        payButton.setOnClickListener(this);
        changeChannelLayout.setOnClickListener(this);
        rxfProtocolText.setOnClickListener(this);
        personalLoanProtocolText.setOnClickListener(this);
        lqdProtocolText.setOnClickListener(this);
        overseasProtocolText.setOnClickListener(this);
        bankDelegateProtocolText.setOnClickListener(this);
        delegateProtocolText.setOnClickListener(this);
        jointProtocolText.setOnClickListener(this);
        // 帮助中心
        if (!TextUtils.isEmpty(cashierResponse.getHelpLink())) {
            titleBar.setRightBackground(R.drawable.paysdk_helpcenter);
        }
        enableControls();

    }

    /**
     * Fills the page from the data read in onCreate; loadCashierInfo runs first because it sets
     * the protocol rows and button state, and onRestoreViewState repeats the same two calls.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 27809, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        loadCashierInfo();
        captureViewState();
    }

    /**
     * Styles the original price, shows the fast pay tip, picks at most one protocol row with its
     * button state, adds the quick sign rows and wires the title bar buttons.
     */
    private void loadCashierInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27810, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        originalMoneyText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        originalMoneyText.setTypeface(Typeface.MONOSPACE, Typeface.ITALIC);
        // The tip shows only when the response has single-click pay info with non-empty tips and
        // PayKernelApplication.isHideFastPayTip() is false.
        if (cashierResponse.getSingleClickPayInfo() != null && !TextUtils.isEmpty(cashierResponse.getSingleClickPayInfo().getSingleClickPayTips()) && !PayKernelApplication.isHideFastPayTip()) {
            fastPayErrorLabel.setVisibility(View.VISIBLE);
            fastPayErrorLabel.setText(cashierResponse.getSingleClickPayInfo().getSingleClickPayTips());
        }
        if (payChannel != null) {
            // updateProtocolInfo has to run first, because the chain below tests the joint layout
            // visibility it sets.
            updateProtocolInfo();

            // The first match wins and sets button state 3: the joint protocol, then a
            // BOF_CREDITPAYMENT channel with a protocol URL (lqd link), then an order overseas
            // protocol, then the channel's show flag (personal loan link). Example: a
            // BOF_CREDITPAYMENT channel with a URL and a visible joint layout shows only the joint
            // row.
            if (jointProtocolLayout.getVisibility() == View.VISIBLE) {
                payButton.setState(3);
            } else if ("BOF_CREDITPAYMENT".equals(payChannel.getPayTypeCode()) && !TextUtils.isEmpty(payChannel.getProtocolUrl())) {
                payButton.setState(3);
                lqdProtocolText.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(cashierResponse.getOrderInfo().getOverseasProtocol())) {
                payButton.setState(3);
                overseasProtocolText.setVisibility(View.VISIBLE);
            } else if (payChannel.isShowFlag()) {
                payButton.setState(3);
                personalLoanProtocolText.setVisibility(View.VISIBLE);
                // When the channel has no text of its own, the personal loan link keeps its layout
                // text.
                if (!TextUtils.isEmpty(payChannel.getPersonalLoanProtocol())) {
                    personalLoanProtocolText.setText(payChannel.getPersonalLoanProtocol());
                }
            }
            // Runs after the chain, so in the direct pay flow state 4 replaces any state 3 set
            // above.
            updateDelegateProtocols();
            // The deal and entrust rows come from the quick pay stamp, so they are only touched
            // for channels that have one.
            if (payChannel.getQpayStamp() != null) {
                updateDealProtocols();
            }
        }
        // Button index 0 reports SNPay.SDKResult.ABORT through PayResultUtils, index 1 opens the
        // help link, and any other index does nothing.
        titleBar.setListener(new SheetPayTitleBar.SheetPayTitleBarListener() {

            @Override
            public void onAction(int buttonIndex) {
                if (!PatchProxy.proxy(new Object[] { buttonIndex }, this, changeQuickRedirect, false, 27845, new Class[] { int.class }, Void.TYPE).isSupported) {
                    switch (buttonIndex) {
                        case 0:
                            PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                            break;
                        case 1:
                            ActivityUtils.openUrl(getActivity(), cashierResponse.getHelpLink());
                            break;
                    }
                }

            }
        });
    }

    /**
     * 快捷签约流程时切换按钮状态
     */
    private void updateDelegateProtocols() {
        // Called from loadCashierInfo after the protocol chain; isDirectPayFlow decides, and
        // nothing here resets the state when it is false.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27811, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isDirectPayFlow()) {
            payButton.setState(4);
        }
    }

    /**
     * 快捷签约中签约协议
     */
    private void updateDealProtocols() {
        // Each of the two rows shows when its object exists and is hidden when it is null; its
        // text is reformatted with the deal name only when that name is non-empty, otherwise the
        // row keeps its current text. onClick opens the matching deal URL.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27812, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String format = ResourceUtils.getString(R.string.paysdk_first_protal);
        if (payChannel.getQpayStamp().getDealInfo() != null) {
            if (!TextUtils.isEmpty(payChannel.getQpayStamp().getDealInfo().getDealName())) {
                String dealFormat = String.format(format, payChannel.getQpayStamp().getDealInfo().getDealName());
                bankDelegateProtocolText.setText(dealFormat);
            }
            bankDelegateProtocolText.setVisibility(View.VISIBLE);
        } else {
            bankDelegateProtocolText.setVisibility(View.GONE);
        }
        if (payChannel.getQpayStamp().getEntrustProtocolInfo() != null) {
            if (!TextUtils.isEmpty(payChannel.getQpayStamp().getEntrustProtocolInfo().getDealName())) {
                String dealFormat = String.format(format, payChannel.getQpayStamp().getEntrustProtocolInfo().getDealName());
                delegateProtocolText.setText(dealFormat);
            }
            delegateProtocolText.setVisibility(View.VISIBLE);
        } else {
            delegateProtocolText.setVisibility(View.GONE);
        }
    }

    /**
     * 协议说明
     */
    private void updateProtocolInfo() {
        // The joint protocol block shows only when the channel has protocol info with a non-empty
        // title: the tip text goes in as given, the title is wrapped in the shared protocol format
        // and an exposure event is tracked. In every other case the block is hidden.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27813, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String format = ResourceUtils.getString(R.string.paysdk_first_protal);
        if (payChannel == null || payChannel.getProtocolInfo() == null) {
            jointProtocolLayout.setVisibility(View.GONE);
            return;
        }
        String tip = payChannel.getProtocolInfo().getProtocolProCopy();
        String title = payChannel.getProtocolInfo().getProtocolTitle();
        if (TextUtils.isEmpty(title)) {
            jointProtocolLayout.setVisibility(View.GONE);
        } else {
            String dealFormat = String.format(format, title);
            jointTipText.setText(tip);
            jointProtocolText.setText(dealFormat);
            jointProtocolLayout.setVisibility(View.VISIBLE);
            // Exposure is tracked here, when the block becomes visible; a click on the title is
            // tracked separately in showPayAgainDialog.
            StatisticsUtils.trackExposure(buildProtocolTrackParams());

        }
    }

    /**
     * 是否走快捷签约流程
     */
    private boolean isDirectPayFlow() {
        // True when the channel has a quick pay stamp whose signTypeFlag is non-empty and not "1".
        // Example: "2" or "3" gives true; "1", empty or null gives false. The result sets button
        // state 4, skips the no-password shortcuts in onPayClick, picks the densepassword pages in
        // switchPayMethod and sends a fingerprint success to the second sign request.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27814, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return payChannel.getQpayStamp() != null && !TextUtils.isEmpty(payChannel.getQpayStamp().getSignTypeFlag()) && !"1".equals(payChannel.getQpayStamp().getSignTypeFlag());
    }

    /**
     * Computes amounts and visible rows after loadCashierInfo, in this order: installment and
     * money, the original price, the zero-amount case, the sales summary, the channel label, the
     * red dot, the account row and the foreign currency row.
     */
    private void captureViewState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27815, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Has to run first: it may copy finalPayAmount into rxfPayMoney and replace installment,
        // both read just below, and it can also open the installment picker.
        updateInstallment();
        // rxf and quick pay installment channels show rxfPayMoney, all others finalPayAmount; a
        // blank value leaves payMoney at its earlier value and the money text unchanged.
        if (PayCommonUtils.isRxfPayType(payChannel.getPayTypeCode()) || payChannel.isSupportQuickPayInstallment()) {
            if (!PayCommonUtils.isBlank(payChannel.getRxfPayMoney())) {
                payMoney = Long.parseLong(payChannel.getRxfPayMoney());
                moneyText.setText(String.format(originalMoneyFormat, BundleUtil.formatAmount("" + payMoney)));
            }
        } else {
            if (!PayCommonUtils.isBlank(payChannel.getFinalPayAmount())) {
                payMoney = Long.parseLong(payChannel.getFinalPayAmount());
                moneyText.setText(String.format(originalMoneyFormat, BundleUtil.formatAmount("" + payMoney)));
            }
        }

        //展示原价格
        if (promotion != null) {
            if (promotion.getEppSalesInfoV2() != null) {
                SalesModeBean salesModeBean = PayCommonUtils.findFirstInstalmentSale(promotion.getEppSalesInfoV2());
                if (salesModeBean != null) {
                    if (salesModeBean.getInstalmentPeriods().contains(installment)) {
                        originalMoneyText.setVisibility(View.VISIBLE);
                        originalMoneyText.setText(String.format(originalMoneyFormat, BundleUtil.formatAmount(cashierResponse.getOrderInfo().getTotalFee())));
                    } else if (PayCommonUtils.findChannelSaleWithoutInstalment(promotion.getEppSalesInfoV2()) != null) {
                        originalMoneyText.setVisibility(View.VISIBLE);
                        originalMoneyText.setText(String.format(originalMoneyFormat, BundleUtil.formatAmount(cashierResponse.getOrderInfo().getTotalFee())));
                    }

                } else {
                    originalMoneyText.setVisibility(View.VISIBLE);
                    originalMoneyText.setText(String.format(originalMoneyFormat, BundleUtil.formatAmount(cashierResponse.getOrderInfo().getTotalFee())));
                }
            }
            if (promotion.getEppCouponsInfo() != null) {
                originalMoneyText.setVisibility(View.VISIBLE);
                originalMoneyText.setText(String.format(originalMoneyFormat, BundleUtil.formatAmount(cashierResponse.getOrderInfo().getTotalFee())));
            }
            if (promotion.getEppCombPayInfo() != null && promotion.getEppCombPayInfo().size() > 0) {
                originalMoneyText.setVisibility(View.VISIBLE);
                originalMoneyText.setText(String.format(originalMoneyFormat, BundleUtil.formatAmount(cashierResponse.getOrderInfo().getTotalFee())));
            }
        }

        // A final amount of exactly 0 hides the channel row and two divider lines and forces the
        // money text to zero, even for rxf channels whose text was set from rxfPayMoney above.
        if (!PayCommonUtils.isBlank(payChannel.getFinalPayAmount()) && Long.parseLong(payChannel.getFinalPayAmount()) == 0) {
            changeChannelLayout.setVisibility(View.GONE);
            salesLine.setVisibility(View.GONE);
            accountLine.setVisibility(View.GONE);
            moneyText.setText(String.format(originalMoneyFormat, BundleUtil.formatAmount("0")));
        }
        //优惠方式概览
        salesLayout.setVisibility(View.GONE);
        bottomLine.setVisibility(View.GONE);
        // With no promotion and no order random sales nothing is built and the block stays hidden.
        if (promotion == null && cashierResponse.getOrderRandomSales() == null) {
        } else {
            SalesRowBuilder salesRowBuilder = new SalesRowBuilder(salesContainer);
            // The builder is cleared before any row is made; captureViewState can run again
            // through onRestoreViewState.
            salesRowBuilder.clear();
            float sales = 0.0f;
            // Views and amounts form parallel lists, index for index; rows with no sum add 0 so
            // that the indexes stay aligned for the folding step.
            List<View> salesViews = new ArrayList<>();
            List<Float> salesAmounts = new ArrayList<>();


            // Rows are added in a fixed order: first coupon info, interest discount, the first
            // EPP_TONGBAN and the first EPP_REWARD combined pay entry, the coupon total, the V2
            // sales total, then one random sales row.
            if (promotion != null && promotion.getCouponInfos() != null && promotion.getCouponInfos().size() > 0) {
                CoupondsSalse coupondsSalse = promotion.getCouponInfos().get(0);
                salesViews.add(salesRowBuilder.createRow(8, coupondsSalse.getCouponName(), coupondsSalse.getCouponTypeName()));
                salesAmounts.add(0.0f);
            }

            if (promotion != null && promotion.getInterestDiscount() != null) {
                salesViews.add(salesRowBuilder.createRow(7, promotion.getInterestDiscount().getActivityName(), promotion.getInterestDiscount().getActivityLable()));
                salesAmounts.add(0f);
            }
            if (promotion != null && promotion.getEppCombPayInfo() != null && promotion.getEppCombPayInfo().size() > 0) {
                // The break keeps only the first matching entry, so repeated entries of one pay
                // type still add at most one row.
                for (EppCombPayInfo eppCombPayInfo : promotion.getEppCombPayInfo()) {
                    if ("EPP_TONGBAN".equals(eppCombPayInfo.getPayTypeCode())) {
                        salesViews.add(salesRowBuilder.createRow(6, eppCombPayInfo.getAvailableAmount(), ""));
                        salesAmounts.add(Float.parseFloat(eppCombPayInfo.getAvailableAmount()));
                        break;
                    }
                }
            }

            if (promotion != null && promotion.getEppCombPayInfo() != null && promotion.getEppCombPayInfo().size() > 0) {
                for (EppCombPayInfo eppCombPayInfo : promotion.getEppCombPayInfo()) {
                    if ("EPP_REWARD".equals(eppCombPayInfo.getPayTypeCode())) {//奖励金
                        salesViews.add(salesRowBuilder.createRow(4, eppCombPayInfo.getAvailableAmount(), ""));
                        salesAmounts.add(Float.parseFloat(eppCombPayInfo.getAvailableAmount()));
                        break;
                    }
                }
            }

            if (promotion != null && promotion.getEppCouponsInfo() != null && promotion.getEppCouponsInfo().getTotalAmount() != null && promotion.getEppCouponsInfo().getCouponsInfo() != null) {
                salesViews.add(salesRowBuilder.createRow(1, promotion.getEppCouponsInfo().getTotalAmount(), ""));
                salesAmounts.add(Float.parseFloat(promotion.getEppCouponsInfo().getTotalAmount()));
            }

            if (promotion != null) {
                // Same three-way rule as the original price: the V2 sales total is added when the
                // instalment sale covers the current installment, when a channel sale without
                // instalment exists, or when V2 sales exist but hold no instalment sale.
                SalesModeBean salesModeBean = PayCommonUtils.findFirstInstalmentSale(promotion.getEppSalesInfoV2());
                if (salesModeBean != null) {
                    if (salesModeBean.getInstalmentPeriods().contains(installment)) {
                        salesViews.add(salesRowBuilder.createRow(2, promotion.getEppSalesInfoV2().getTotalAmount(), ""));
                        salesAmounts.add(Float.parseFloat(promotion.getEppSalesInfoV2().getTotalAmount()));
                    } else if (PayCommonUtils.findChannelSaleWithoutInstalment(promotion.getEppSalesInfoV2()) != null) {
                        salesViews.add(salesRowBuilder.createRow(2, promotion.getEppSalesInfoV2().getTotalAmount(), ""));
                        salesAmounts.add(Float.parseFloat(promotion.getEppSalesInfoV2().getTotalAmount()));
                    }
                } else {
                    if (promotion.getEppSalesInfoV2() != null) {
                        salesViews.add(salesRowBuilder.createRow(2, promotion.getEppSalesInfoV2().getTotalAmount(), ""));
                        salesAmounts.add(Float.parseFloat(promotion.getEppSalesInfoV2().getTotalAmount()));
                    }
                }
            }

            // The order random row needs both the response flag and the promotion flag; once it is
            // added the channel random row below is skipped, so at most one random row shows.
            boolean hasOrderRandom = false;
            if (cashierResponse.getOrderRandomSales() != null && cashierResponse.getOrderRandomSales().isIsOrderRandomSales()
                    && promotion != null && promotion.isHasOrderRandomSales()) {
                salesViews.add(salesRowBuilder.createRow(3, "", cashierResponse.getOrderRandomSales().getActivityName()));
                salesAmounts.add(0f);
                hasOrderRandom = true;
            }
            if (promotion != null && promotion.getChannelRandomSales() != null && promotion.getChannelRandomSales().isIsChannelRandomSales() && !hasOrderRandom) {
                salesViews.add(salesRowBuilder.createRow(3, "",
                        promotion.getChannelRandomSales().getActivityName()));
                salesAmounts.add(0f);
            }
            // More than three rows fold into three: the first two show and the amounts of the rest
            // are summed into one extra row. Example: five rows with amounts 0, 0, 2.5, 1 and 3
            // show the first two plus a summed row of "6.5"; exactly three rows all show
            // unchanged.
            if (salesViews.size() > 3) {
                for (int i = 0; i < salesViews.size(); i++) {
                    if (i < 2) {
                        salesContainer.addView(salesViews.get(i));
                    } else {
                        // Only amounts from index 2 on are summed; the first two rows stay visible
                        // as rows, so their amounts are left out.
                        sales = sales + salesAmounts.get(i);
                    }
                }
                salesContainer.addView(salesRowBuilder.createRow(5, "" + sales, ""));
            } else {
                for (int i = 0; i < salesViews.size(); i++) {
                    salesContainer.addView(salesViews.get(i));
                }
            }
            if (salesViews.size() > 0) {
                salesLayout.setVisibility(View.VISIBLE);
                bottomLine.setVisibility(View.VISIBLE);
            }
        }

        // Quick pay channels show bank name, card type and the card tail after the last "*" of
        // endNum. Example: "****1234" gives "1234"; with no "*" lastIndexOf returns -1 and the
        // whole string is used.
        if (payChannel.getQpayStamp() != null) {
            StringBuilder nameBuilder = new StringBuilder();
            String endNum = payChannel.getQpayStamp().getEndNum();
            nameBuilder.append(payChannel.getQpayStamp().getBankName() + payChannel.getQpayStamp().getTypecn());
            nameBuilder.append(String.format(formatTailText, endNum.substring(endNum.lastIndexOf("*") + 1)));
            // The installment suffix is added only for quick pay installment channels whose
            // installments value is set and not "1".
            if (payChannel.isSupportQuickPayInstallment() && payChannel.getInstallments() != null) {
                if (!"1".equals(payChannel.getInstallments())) {
                    nameBuilder.append(" ");
                    nameBuilder.append(String.format(getResources().getString(R.string.paysdk2_credit_card_installment), payChannel.getInstallments()));
                }
            }
            channelNameText.setText(String.format(payTipText, nameBuilder.toString()));
        } else {
            // rxf channels without a quick pay stamp keep the label updateInstallment wrote; other
            // channels show their plain name.
            if (!PayCommonUtils.isRxfPayType(payChannel.getPayTypeCode())) {
                channelNameText.setText(String.format(payTipText, payChannel.getName()));
            }
        }
        updateRedDot(cashierResponse.getPayModeStamp());
        updateAccount();
        // With no foreign currency text both the description row and its divider are hidden.
        if (!TextUtils.isEmpty(cashierResponse.getOrderInfo().getForeignCurrency())) {
            foreignText.setText(cashierResponse.getOrderInfo().getForeignCurrency());
        } else {
            foreignDescLayout.setVisibility(View.GONE);
            foreignDescLine.setVisibility(View.GONE);
        }
    }

    /**
     * 外部调用时展示账户
     */
    private void updateAccount() {
        // When the SDK was started from outside, the first account's userAccount fills the account
        // row, which keeps its layout text if the list is empty; otherwise the row and the sales
        // divider are hidden.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27816, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (SNPay.getInstance().isFromExternal()) {
            if (cashierResponse != null && cashierResponse.getEppAccountUserInfoList() != null && cashierResponse.getEppAccountUserInfoList().size() > 0) {
                String accountName = cashierResponse.getEppAccountUserInfoList().get(0).getUserAccount();
                accountNameText.setText(accountName);
            }
        } else {
            accountLayout.setVisibility(View.GONE);
            salesLine.setVisibility(View.GONE);
        }
    }

    /**
     * 小红点
     */
    private void updateRedDot(ArrayList<PayChannelInfoBean> payChannels) {
        // The dot shows only while isFirstEntry is true and PayCommonUtils.isFlagOn accepts the
        // response's red point flag; openChannelChange clears isFirstEntry, so later refreshes
        // keep it hidden.
        if (PatchProxy.proxy(new Object[]{payChannels}, this, changeQuickRedirect, false, 27817, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!isFirstEntry) {
            redDot.setVisibility(View.INVISIBLE);
            return;
        }
        if (PayCommonUtils.isFlagOn(cashierResponse.getRedPointFlag())) {
            redDot.setVisibility(View.VISIBLE);
            return;
        }
        redDot.setVisibility(View.INVISIBLE);
    }

    /**
     * @return 当前支付方式是否有可用优惠券
     */
    @Override
    public boolean hasAvailableCoupons() {
        // True only for rxf pay types whose promotion has at least one coupon info entry; other
        // channel types report false even when their promotion carries coupons.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27818, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        if ((PayCommonUtils.isRxfPayType(payChannel.getPayTypeCode()) && promotion != null && promotion.getCouponInfos() != null && promotion.getCouponInfos().size() > 0)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 分期处理
     */
    private void updateInstallment() {

        // Changes only rxf and quick pay installment channels; for both, unless rxfTag is "1",
        // rxfPayMoney is overwritten with finalPayAmount. For rxf channels that can pay in
        // installments, an empty or "1" value opens the installment picker when installments are
        // not supported, else shows the name label; any other value shows the count label.
        // Example: installments "6" sets installment to "6" and formats rxfChannelFormat with "6".
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27819, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (PayCommonUtils.isRxfPayType(payChannel.getPayTypeCode())) {
            if (!"1".equals(payChannel.getRxfTag())) {
                payChannel.setRxfPayMoney(payChannel.getFinalPayAmount());
            }
            if (payChannel.isCanInstallment()) {
                installment = payChannel.getInstallments();
                if (TextUtils.isEmpty(installment) || "1".equals(payChannel.getInstallments())) {
                    if (!payChannel.isSupportInstallments()) {
                        openInstallmentPage();
                    } else {
                        if (!TextUtils.isEmpty(payChannel.getInstallmentsName())) {
                            new PayCommonUtils().highlightAfterParenthesis(channelNameText, String.format(rxfChannelNoFormat, payChannel.getInstallmentsName()));
                        } else {
                            new PayCommonUtils().highlightAfterParenthesis(channelNameText, String.format(rxfChannelNoFormat, ResourceUtils.getString(R.string.paysdk2_installment_payment)));
                        }
                    }
                } else {
                    new PayCommonUtils().highlightAfterParenthesis(channelNameText, String.format(rxfChannelFormat, payChannel.getInstallments()));
                }
            } else {
                // rxf channels that cannot pay in installments keep installment unchanged and show
                // the name label, with a default text when the name is empty.
                if (!TextUtils.isEmpty(payChannel.getInstallmentsName())) {
                    new PayCommonUtils().highlightAfterParenthesis(channelNameText, String.format(rxfChannelNoFormat, payChannel.getInstallmentsName()));
                } else {
                    new PayCommonUtils().highlightAfterParenthesis(channelNameText, String.format(rxfChannelNoFormat, ResourceUtils.getString(R.string.paysdk2_installment_payment)));
                }
            }
        }
        if (payChannel.isSupportQuickPayInstallment()) {
            if (!"1".equals(payChannel.getRxfTag())) {
                payChannel.setRxfPayMoney(payChannel.getFinalPayAmount());
            }
            // Quick pay installment channels take installment from the channel with no label
            // change here; captureViewState builds their label.
            installment = payChannel.getInstallments();
        }
    }

    /**
     * 点击事件处理
     */
    @Override
    public void onClick(View v) {
        // Dispatches by view id; pay and channel clicks are tracked before acting, and protocol
        // links are tracked inside showPayAgainDialog. The rxd link asks LoanProtocolManager for
        // the loan protocol with the first account's number.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 27820, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        if (id == R.id.sheet_pay_salse_linear) {
            openSalesDetail();
        } else if (id == R.id.sheet_pay_main_btn) {
            StatisticsUtils.trackClick(buildPayTrackParams());
            onPayClick();
        } else if (id == R.id.sheet_pay_main_changeChannel_ll) {
            StatisticsUtils.trackClick(buildChannelTrackParams());
            openChannelChange();
        } else if (id == R.id.sheet_pay_main_protoltv_rxf) {
            // The rxf and lqd links both open the channel's protocol URL.
            showPayAgainDialog(payChannel.getProtocolUrl());
        } else if (id == R.id.sheet_pay_main_protoltv_rxd) {
            Bundle bundle = new Bundle();
            bundle.putString("userNo", cashierResponse.getEppAccountUserInfoList().get(0).getAccountNo());
            LoanProtocolManager.getInstance().requestLoanProtocol(payActivity, bundle);
        } else if (id == R.id.sheet_pay_main_protoltv_lqd) {
            showPayAgainDialog(payChannel.getProtocolUrl());
        } else if (id == R.id.sheet_pay_main_protoltv_hwg) {
            // The overseas link opens only when the order carries a non-empty protocol URL.
            if (!TextUtils.isEmpty(cashierResponse.getOrderInfo().getOverseasProtocol())) {
                showPayAgainDialog(cashierResponse.getOrderInfo().getOverseasProtocol());
            }
        } else if (id == R.id.sheet_pay_bank_delegate_protoltv) {
            showPayAgainDialog(payChannel.getQpayStamp().getDealInfo().getDealURL());
        } else if (id == R.id.sheet_pay_delegate_protoltv) {
            showPayAgainDialog(payChannel.getQpayStamp().getEntrustProtocolInfo().getDealURL());
        } else if (id == R.id.sheet_pay_joint_protoltv) {
            showPayAgainDialog(payChannel.getProtocolInfo().getProtocolLink());
        }
    }

    /**
     * 优惠详情
     */
    private void openSalesDetail() {
        // Opens SalesDetailFragment with the response, channel index and current installment, so
        // the details match what the summary showed.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27821, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Bundle arguments = new Bundle();
        arguments.putParcelable("cashierPrepaResponseInfoBean", cashierResponse);
        arguments.putInt("checkedModel", checkedModel);
        arguments.putString("mInstallments", installment);
        SalesDetailFragment fragment = new SalesDetailFragment();
        fragment.setArguments(arguments);
        payActivity.addFragment(fragment, SalesDetailFragment.class.getSimpleName(), true);
    }

    /**
     * Decides how a pay click is authorized. Outside the direct pay flow, a verified password
     * submits with isOpenPass false, and face-free pay or jot pay with payMoney within jotAmount
     * submits with isOpenPass true. Any other click, and every click in the direct pay flow, goes
     * to fingerprint when the response enables it, else to the password page.
     */
    private void onPayClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27822, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!isDirectPayFlow()) {
            long limitAmount = 0L;
            // A blank jotAmount leaves the limit at 0, so jot pay then covers only a payMoney of 0
            // or less. Example: jotAmount "50000" lets a payMoney of 30000 through but not 60000.
            if (!PayCommonUtils.isBlank(jotAmount)) {
                limitAmount = Long.parseLong(jotAmount);
            }

            if (hasVerifyPwd) {
                payDirectly(false, limitAmount);
                return;
            } else if (faceFreePwdOpen || (jotPayOpen && payMoney <= limitAmount)) {
                payDirectly(true, limitAmount);
                return;
            }
        }

        if (cashierResponse.isFingerprint()) {
            // Fingerprint is tried only when the device checks accept the response's token and an
            // IFAA server response exists; otherwise the stored token is cleared and the password
            // page opens.
            if (DeviceUtil.isIfaaAvailable(1) && DeviceUtil.checkStatus(1, cashierResponse.getFingerPrintToken()) == 2 && !TextUtils.isEmpty(cashierResponse.getIfaaServerResponse())) {
                PageStatistics.onFragmentResume(this, ResourceUtils.getString(R.string.paysdk_static_ebuy_standard_finger_pay));
                IfaaManager.getInstance().authenticate(getActivity(), cashierResponse.getIfaaServerResponse(), new IfaaManager.IfaaCallback() {

                    @Override
                    public void onResult(String message) {
                        // An empty message falls back to the password page. Otherwise the controls
                        // are locked and the message is kept for the request; the direct pay flow
                        // then sends the second quick sign request, while the other flow shows a
                        // loading dialog, selects the channel and submits, on a new thread when
                        // PayKernelApplication.isEpa() is true.
                        if (!PatchProxy.proxy(new Object[] { message }, this, changeQuickRedirect, false, 27846, new Class[] { String.class }, Void.TYPE).isSupported) {
                            PageStatistics.onFragmentPause(MainPayFragment.this, ResourceUtils.getString(R.string.paysdk_static_ebuy_standard_finger_pay), "NewPayFragment");
                            if (TextUtils.isEmpty(message)) {
                                switchPayMethod(false);
                            } else {
                                disableControls();
                                ifaaMessage = message;
                                if (isDirectPayFlow()) {
                                    showPayDialogIfOnline();
                                } else {
                                    LoadingDialogManager.getInstance().show(getActivity(), ResourceUtils.getString(R.string.paysdk_paying_str), false);
                                    selectPayChannel(cashierResponse, checkedModel, installment, merchantOrderIds);
                                    if (PayKernelApplication.isEpa()) {
                                        new Thread() {

                                            @Override
                                            public void run() {
                                                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27848, new Class[0], Void.TYPE).isSupported) {
                                                    submitPayment();
                                                }

                                            }
                                        }.start();
                                    } else {
                                        submitPayment();
                                    }
                                }
                            }
                        }

                    }

                    @Override
                    public void onStatus(int typeCode) {

                    }

                    @Override
                    public void onCancel() {
                        // A cancel is tracked as a "clickno" event and then falls back to the
                        // password page.
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27847, new Class[0], Void.TYPE).isSupported) {
                            PageStatistics.onFragmentPause(MainPayFragment.this, ResourceUtils.getString(R.string.paysdk_static_ebuy_standard_finger_pay), "NewPayFragment");
                            StatisticsUtils.trackEvent("clickno", ResourceUtils.getString(R.string.paysdk2_ebuy_statistics_standard_finger_pwd_code));
                            switchPayMethod(false);
                        }

                    }
                });
            } else {
                DeviceUtil.clearToken(cashierResponse.getFingerPrintToken());
                switchPayMethod(false);
            }
        } else {
            switchPayMethod(false);
        }
    }

    /**
     * Submits without a password prompt. Without a network only a toast appears and the controls
     * stay as they were. Otherwise the button takes state 1, controls are locked, the password
     * fields are set and the channel is selected, then submitPayment runs, on a new thread when
     * isEpa is true.
     */
    private void payDirectly(boolean isOpenPass, long limitAmount) {
        if (PatchProxy.proxy(new Object[]{new Byte(isOpenPass ? (byte) 1 : (byte) 0), Long.valueOf(limitAmount)}, this, changeQuickRedirect, false, 27823, new Class[]{Boolean.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!PayCommonUtils.isNetworkAvailable()) {
            ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk_net_noconnection));
            return;
        }
        payButton.setState(1);
        disableControls();

        // isOpenPass false, as sent for hasVerifyPwd, and jot pay both leave both fields empty;
        // face-free passes "3" as the second field. From onPayClick, isOpenPass true arrives only
        // when face-free or the jot limit held, so one of the two branches matches.
        if (!isOpenPass) {
            setPayPassword("", "");
        } else if (faceFreePwdOpen) {
            setPayPassword("", "3");
        } else if (jotPayOpen && payMoney <= limitAmount) {
            setPayPassword("", "");
        }

        // selectPayChannel is called before submitPayment, the same order the fingerprint path
        // uses.
        selectPayChannel(cashierResponse, checkedModel, installment, merchantOrderIds);
        if (PayKernelApplication.isEpa()) {
            new Thread() {

                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27849, new Class[0], Void.TYPE).isSupported) {
                        submitPayment();
                    }

                }
            }.start();
        } else {
            submitPayment();
        }
    }

    /**
     * 有网络时发起二次快捷签约
     */
    private void showPayDialogIfOnline() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27824, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without a network a toast is shown, the controls are enabled again, and the loading
        // dialog is never opened.
        if (PayCommonUtils.isNetworkAvailable()) {
            startSecondQuickSign();
        } else {
            ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk_net_noconnection));
            enableControls();
        }
    }

    /**
     * 二次快捷签约支付请求
     */
    private void startSecondQuickSign() {
        // Shows a loading dialog and sends request 1037. The request carries the
        // SecondQuickSignPay scene, order and sign data, the period-filtered sales, coupons and
        // combined pay info, and a PayModeBean built from the channel with scene QuickSignPay and
        // the amount as text. responseCallback handles the answer: it dismisses the dialog and
        // then either calls startSmsCheck or fails.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27825, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        LoadingDialogManager.getInstance().show(getActivity(), ResourceUtils.getString(R.string.paysdk_loading), false);
        Bundle request = new Bundle();
        request.putString("signScene", "SecondQuickSignPay");
        request.putString("payOrderId", payOrderId);
        request.putString("signTypeFlag", payChannel.getQpayStamp().getSignTypeFlag());
        request.putString("orderType", cashierResponse.getOrderInfo().getOrderType());
        request.putString("installment", installment);
        //增加商品id入参
        if (merchantOrderIds != null && merchantOrderIds.length > 0) {
            request.putStringArray("merchantOrderIds", merchantOrderIds);
        }
        // This method is reached only after a fingerprint success, which stores a non-empty
        // ifaaMessage just before.
        if (!TextUtils.isEmpty(ifaaMessage)) {
            request.putString("ifaaMessage", ifaaMessage);
        }

        if (promotion != null) {
            request.putParcelableArrayList("salesModeStamp", PayCommonUtils.filterSalesByPeriod(promotion.getEppSalesInfoV2(), installment));
        }
        if (promotion != null && promotion.getEppCouponsInfo() != null && promotion.getEppCouponsInfo().getCouponsInfo() != null) {
            request.putParcelableArrayList("selectedCoupons", promotion.getEppCouponsInfo().getCouponsInfo());
        }
        //增加其它组合支付方式入参
        if (promotion != null && promotion.getEppCombPayInfo() != null && promotion.getEppCombPayInfo().size() > 0) {
            request.putParcelableArrayList("otherCombPayInfo", promotion.getEppCombPayInfo());
        }
        PayModeBean selectedPayMode = new PayModeBean();
        selectedPayMode.setPayTypeCode(payChannel.getPayTypeCode());
        selectedPayMode.setRcsCode(payChannel.getRcsCode());
        selectedPayMode.setPayChannelCode(payChannel.getPayChannelCode());
        selectedPayMode.setProviderCode(payChannel.getProviderCode());
        if (payChannel.getQpayStamp() != null) {
            selectedPayMode.setQuickAuthId(payChannel.getQpayStamp().getQuikAuthId());
            selectedPayMode.setBankName(payChannel.getQpayStamp().getBankName());
            selectedPayMode.setQuickAuthType(payChannel.getQpayStamp().getQuickAuthType());
        }
        selectedPayMode.setQuickPayScene("QuickSignPay");
        // The amount travels as decimal text, so 30000 becomes "30000".
        selectedPayMode.setPayMoney("" + payMoney);
        request.putParcelable("payModeBean", selectedPayMode);
        new CashierPayRequest<SecSignSmsResponseInfo>().sendRequest(request, 1037, responseCallback, SecSignSmsResponseInfo.class);
    }

    /**
     * Adds the channel codes and the amount to a guide intent; quick auth id, bank name and auth
     * type are added only when a quick pay stamp exists.
     */
    private void putPayExtras(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 27826, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        intent.putExtra("rcsCode", payChannel.getRcsCode());
        intent.putExtra("providerCode", payChannel.getProviderCode());
        intent.putExtra("payTypeCode", payChannel.getPayTypeCode());
        intent.putExtra("payChannelCode", payChannel.getPayChannelCode());
        intent.putExtra("payMoney", payMoney);
        if (payChannel.getQpayStamp() != null) {
            intent.putExtra("quickAuthId", payChannel.getQpayStamp().getQuikAuthId());
            intent.putExtra("bankName", payChannel.getQpayStamp().getBankName());
            intent.putExtra("quickAuthType", payChannel.getQpayStamp().getQuickAuthType());
        }
    }

    /**
     * 输入支付密码
     */
    public void switchPayMethod(boolean isUpdateSecurity) {
        // Opens a password page for this channel, reading the security flags again first when
        // isUpdateSecurity is true. The direct pay flow uses the densepassword package's simple
        // page when the response asks for a simple second-sign password, else its dense page;
        // other flows use SimplePayFragment when phonePwdOpen is set, else this package's
        // DensePasswordFragment.
        if (PatchProxy.proxy(new Object[]{new Byte(isUpdateSecurity ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27827, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        //重新读取安全设置
        if (isUpdateSecurity && cashierResponse.getSecurity() != null) {
            phonePwdOpen = cashierResponse.getSecurity().isIsOpenPhonePwd();
            jotPayOpen = cashierResponse.getSecurity().isIsOpenJotPay();
            jotAmount = cashierResponse.getSecurity().getJotAmount();
            faceFreePwdOpen = cashierResponse.getSecurity().isIsFaceFreePwd();
        }
        if (isDirectPayFlow()) {
            if (cashierResponse.getSecurity().isSecondSignSimplePass()) {
                payMethodFragment = new com.mivaro.mobile.paysdk.pay.cashierpay.densepassword.SimplePasswordFragment();
            } else {
                payMethodFragment = new com.mivaro.mobile.paysdk.pay.cashierpay.densepassword.DensePasswordFragment();
            }
        } else {
            if (phonePwdOpen) {
                payMethodFragment = new SimplePayFragment();
            } else {
                payMethodFragment = new DensePasswordFragment();
            }
        }
        Bundle arguments = new Bundle();
        arguments.putParcelable("cashierPrepaResponseInfoBean", cashierResponse);
        arguments.putInt("checkedModel", checkedModel);
        arguments.putString("mInstallments", installment);
        // Unlike most bundles here, merchantOrderIds is written even when null or empty.
        arguments.putStringArray("merchantOrderIds", merchantOrderIds);
        payMethodFragment.setArguments(arguments);
        showPayFragment(payMethodFragment);
    }

    /**
     * Opening the picker counts as a visit, so isFirstEntry is cleared and the dot hidden at once,
     * and onSaveViewState then saves false. PayChannelFragment gets the channel index, response
     * and installment.
     */
    private void openChannelChange() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27828, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        isFirstEntry = false;
        redDot.setVisibility(View.INVISIBLE);
        Bundle bundle = new Bundle();
        bundle.putInt("checkedModel", checkedModel);
        bundle.putParcelable("cashierBean", cashierResponse);
        bundle.putString("mInstallments", installment);
        PayChannelFragment fragment = new PayChannelFragment();
        fragment.setArguments(bundle);
        showPayFragment(fragment);
    }

    /**
     * Each page opened this way is added with the same tag, the simple name of BaseFragment,
     * whatever its real class.
     */
    private void showPayFragment(BaseFragment fragment) {
        if (PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 27829, new Class[]{BaseFragment.class}, Void.TYPE).isSupported) {
            return;
        }
        payActivity.addFragment(fragment, BaseFragment.class.getSimpleName(), true);
    }

    /**
     * Unlike showPayFragment, this uses replaceFragment with false instead of addFragment with
     * true. updateInstallment calls it during captureViewState when an rxf channel has no usable
     * installment and does not support installments.
     */
    private void openInstallmentPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27830, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        // checkedModel is taken from GlobalSettings here instead of from this page, and that value is
        // what the picker receives.
        checkedModel = GlobalSettings.value;
        bundle.putInt("checkedModel", checkedModel);
        bundle.putParcelable("cashierBean", cashierResponse);
        bundle.putString("mInstallments", installment);
        PayChannelFragment payChannelFragment = new PayChannelFragment();
        payChannelFragment.setArguments(bundle);
        payActivity.replaceFragment(payChannelFragment, BaseFragment.class.getSimpleName(), false);
    }

    /**
     * Makes the title bar, pay button, channel row, sales row and five protocol links clickable
     * again, then sets payEnabled. Called from bindViews, onResume, onPayFailed and when the
     * second sign finds no network.
     */
    private void enableControls() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27831, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleBar.setButtonsClickable(true);
        payButton.setClickable(true);
        changeChannelLayout.setClickable(true);
        salesLayout.setClickable(true);
        rxfProtocolText.setClickable(true);
        personalLoanProtocolText.setClickable(true);
        lqdProtocolText.setClickable(true);
        delegateProtocolText.setClickable(true);
        bankDelegateProtocolText.setClickable(true);
        payEnabled = true;
    }

    /**
     * Covers the same views as enableControls; with payEnabled false, consumeBack swallows back
     * presses until enableControls runs again.
     */
    private void disableControls() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27832, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        payEnabled = false;
        payButton.setClickable(false);
        titleBar.setButtonsClickable(false);
        changeChannelLayout.setClickable(false);
        salesLayout.setClickable(false);
        rxfProtocolText.setClickable(false);
        personalLoanProtocolText.setClickable(false);
        lqdProtocolText.setClickable(false);
        delegateProtocolText.setClickable(false);
        bankDelegateProtocolText.setClickable(false);
    }

    /**
     * 协议跳转web
     */
    private void showPayAgainDialog(String url) {
        // Tracks a protocol click with the protocol params, then starts WapViewActivity with the
        // URL and protolTag set to true; every protocol link except the rxd one ends here.
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 27833, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        StatisticsUtils.trackClick(buildProtocolTrackParams());
        Intent webIntent = new Intent(getActivity(), WapViewActivity.class);
        webIntent.putExtra("url", url);
        webIntent.putExtra("protolTag", true);
        startActivity(webIntent);
    }

    /**
     * Receives the answer to the second quick sign request sent by startSecondQuickSign.
     */
    public class PayResponseCallback implements ResponseCallback<CashierBean> {

        @Override
        public void onResult(CashierBean result) {
            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 27850, new Class[]{CashierBean.class}, Void.TYPE).isSupported) {
                return;
            }
            // Returns without touching any view when baseActivity is null and ActivityUtils
            // reports this page destroyed.
            if (baseActivity == null && ActivityUtils.isDestroyed(payActivity, MainPayFragment.this)) {
                return;
            }
            LoadingDialogManager.getInstance().dismiss();

            SecSignSmsResponseInfo smsResult;
            // A null result or one with an error goes to onPayFailed with an empty code, which
            // shows no error dialog. Response code "0000" passes the data, cast to
            // SecSignSmsResponseInfo, to startSmsCheck; any other code shows the error dialog with
            // the server's code and message.
            if (result == null) {
                onPayFailed("", ResourceUtils.getString(R.string.paysdk2_server_wrong));
            } else if (result.getError() != null) {
                onPayFailed("", ResourceUtils.getString(R.string.paysdk2_server_wrong));
            } else {
                smsResult = (SecSignSmsResponseInfo) result.getResponseData();
                if ("0000".equals(result.getResponseCode())) {
                    startSmsCheck(smsResult);
                } else {
                    String payCode = result.getResponseCode();
                    String payMsg = result.getResponseMsg();
                    onPayFailed(payCode, payMsg);
                }
            }
        }

    }

    /**
     * Saves the three values under the keys onCreate reads from the arguments, then lets the
     * parent save its own state.
     */
    @Override
    public void onSaveViewState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 27834, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        outState.putParcelable("cashierBean", cashierResponse);
        outState.putInt("checkedModel", checkedModel);
        outState.putBoolean("isFirst", isFirstEntry);
        super.onSaveViewState(outState);
    }

    /**
     * Restores the parent first, then runs the same two fill steps as onActivityCreated, so the
     * page is rebuilt from the current field values.
     */
    @Override
    public void onRestoreViewState(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 27835, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onRestoreViewState(savedInstanceState);
        loadCashierInfo();
        captureViewState();
    }

    /**
     * After the parent handles the failure, dismisses the loading dialog, shows the tip dialog
     * only for a non-empty code, and always unlocks the controls so the user can try again.
     */
    @Override
    public void onPayFailed(String payCode, String payMsg) {
        if (PatchProxy.proxy(new Object[]{payCode, payMsg}, this, changeQuickRedirect, false, 27836, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onPayFailed(payCode, payMsg);
        LoadingDialogManager.getInstance().dismiss();
        if (!payCode.equals("")) {
            showPayErrorDialog(payCode, payMsg);
        }
        enableControls();
    }

    /**
     * True while disableControls has the page locked, so back does not leave during a payment.
     */
    @Override
    public boolean consumeBack() {
        return !payEnabled;
    }

    /**
     * 提示信息
     */
    private void showPayErrorDialog(String payCode, String payMsg) {
        // Builds a CashierTipHelper for this page and channel index, with a forget-password
        // callback that does nothing, and shows the tip for the code and message along with the
        // stored fingerprint message.
        if (PatchProxy.proxy(new Object[]{payCode, payMsg}, this, changeQuickRedirect, false, 27837, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        CashierTipHelper tipHelper = new CashierTipHelper(MainPayFragment.this, payActivity, cashierResponse);
        tipHelper.setPageIndex(checkedModel);
        tipHelper.setForgetPwdCallback(new CashierTipHelper.VerifyCallback() {
            @Override
            public void onForgetPassword() {
            }
        });
        tipHelper.showTip(payCode, payMsg, ifaaMessage);
    }

    /**
     * The three tracking builders share one page id and differ in module and element id, and each
     * then gets the order fields from addOrderParams; this one serves the channel row click.
     */
    private Map<String, String> buildChannelTrackParams() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27838, new Class[0], Map.class);
        if (proxyResult.isSupported) {
            return (Map<String, String>) proxyResult.result;
        }
        Map<String, String> params = new HashMap<>();
        params.put("pageid", "JR010101003100010001");
        params.put("modid", "div20191118154507370");
        params.put("eleid", "pit20191118215501938");
        addOrderParams(params);
        return params;
    }

    /**
     * Serves the joint protocol exposure and every protocol link click routed through
     * showPayAgainDialog.
     */
    private Map<String, String> buildProtocolTrackParams() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27839, new Class[0], Map.class);
        if (proxyResult.isSupported) {
            return (Map<String, String>) proxyResult.result;
        }
        Map<String, String> params = new HashMap<>();
        params.put("pageid", "JR010101003100010001");
        params.put("modid", "div20191118200332413");
        params.put("eleid", "pit20191118200400359");
        addOrderParams(params);
        return params;

    }

    /**
     * Serves the pay button click.
     */
    private Map<String, String> buildPayTrackParams() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27840, new Class[0], Map.class);
        if (proxyResult.isSupported) {
            return (Map<String, String>) proxyResult.result;
        }
        Map<String, String> params = new HashMap<>();
        params.put("pageid", "JR010101003100010001");
        params.put("modid", "div20191118154854299");
        params.put("eleid", "pit20191118154909408");
        addOrderParams(params);
        return params;
    }

    /**
     * Adds payOrderId, or the first merchant order id when it is empty, then the channel's pay
     * type, the protocol user status when present and the joined protocol titles. An exception is
     * logged, and the map keeps whatever was added before it.
     */
    private void addOrderParams(Map<String, String> params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 27841, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(payOrderId)) {
                params.put("payOrderId", payOrderId);
            } else {
                String[] merchantOrderIds = cashierResponse.getOrderInfo().getMerchantOrderIds();
                if (merchantOrderIds != null && merchantOrderIds.length > 0) {
                    params.put("payOrderId", merchantOrderIds[0]);
                }
            }
            if (payChannel != null) {
                params.put("payTypeCode", payChannel.getPayTypeCode());
            }
            if (payChannel != null && payChannel.getProtocolInfo() != null) {
                if (payChannel.getProtocolInfo().getUserStatus() != null) {
                    params.put("userStatus", payChannel.getProtocolInfo().getUserStatus());
                }

            }
            String protocolTitles = buildProtocolTitles();
            params.put("protocolTitle", protocolTitles);

        } catch (Exception e) {
            LogUtils.error(e.toString());
        }

    }

    /**
     * Collects the text of each visible, non-empty protocol link in a fixed order, then the joint
     * protocol title whenever it is non-null, even if the joint block is hidden, and joins them
     * with "|". Example: a visible lqd link "A" and a joint title "B" give "A|B"; nothing found
     * gives "".
     */
    private String buildProtocolTitles() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27842, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        StringBuilder sb = new StringBuilder();
        Vector<String> vector = new Vector();
        if (personalLoanProtocolText.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(personalLoanProtocolText.getText())) {
            vector.add(personalLoanProtocolText.getText().toString());
        }
        if (lqdProtocolText.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(lqdProtocolText.getText())) {
            vector.add(lqdProtocolText.getText().toString());
        }
        if (overseasProtocolText.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(overseasProtocolText.getText())) {
            vector.add(overseasProtocolText.getText().toString());
        }
        if (bankDelegateProtocolText.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(bankDelegateProtocolText.getText())) {
            vector.add(bankDelegateProtocolText.getText().toString());
        }
        if (delegateProtocolText.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(delegateProtocolText.getText())) {
            vector.add(delegateProtocolText.getText().toString());
        }
        if (payChannel != null && payChannel.getProtocolInfo() != null && payChannel.getProtocolInfo().getProtocolTitle() != null) {
            vector.add(payChannel.getProtocolInfo().getProtocolTitle());

        }
        // The separator follows every entry except the last, so a single entry gives just its own
        // text.
        for (int i = 0, size = vector.size(); i < size; i++) {
            if (i != size - 1) {
                sb.append(vector.get(i)).append("|");
            } else {
                sb.append(vector.get(i));
            }
        }
        return sb.toString();
    }

    /**
     * Each resume unlocks the controls, so coming back from a password, picker or web page
     * restores clicks; two page visit events are then recorded.
     */
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27843, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        enableControls();
        // 应用运营：页面访问
        PageStatistics.onFragmentResume(this, ResourceUtils.getString(R.string.sdk_static_pay_home));
        PageStatistics.onFragmentResume(this, ResourceUtils.getString(R.string.paysdk_static_ebuy_standard_pay_home));
    }

    /**
     * Records the matching pause events for both page names before the parent's onPause.
     */
    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27844, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PageStatistics.onFragmentPause(this, ResourceUtils.getString(R.string.sdk_static_pay_home), "NewPayFragment");
        PageStatistics.onFragmentPause(this, ResourceUtils.getString(R.string.paysdk_static_ebuy_standard_pay_home), "NewPayFragment");
        super.onPause();
    }

}
