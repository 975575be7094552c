/*
 * Collects the signing details for a quick-pay card (holder name, ID number, expiry, CVV, reserved
 * phone) plus an optional installment plan, shows the matching promotions and agreements, and
 * requests an SMS code before handing off to the SMS verification page. onCreate reads the cashier
 * bean and card-bin result from the arguments Bundle, and bindViews builds the form from them. A
 * shared TextWatcher keeps the pay button in step with the visible fields. submitCard writes every
 * input into that same Bundle and passes it to PaySuccessPresenter.sendSms; SendSmsCallback then
 * adds the SMS result and gives the Bundle to QPayBankSmsFragment. Most methods first ask
 * PatchProxy whether a patch handles the call and return its result early if so.
 */
package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtils;
import com.mivaro.mobile.paysdk.kernel.utils.EditTextHelper;
import com.mivaro.mobile.paysdk.kernel.utils.ErrorDialogUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtil2;
import com.mivaro.mobile.paysdk.kernel.utils.PageStatistics;
import com.mivaro.mobile.paysdk.kernel.utils.StatisticsUtils;
import com.mivaro.mobile.paysdk.kernel.utils.TextViewUtils;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResponseCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboard;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.SafeKeyboard;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.OrderInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PromotionTips;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PromotionTipsDetail;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.creditpay.InstallmentItem;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.DialogHelper;
import com.mivaro.mobile.paysdk.pay.common.image.PayImageLoader;
import com.mivaro.mobile.paysdk.pay.common.image.ImageLoaderHelper;
import com.mivaro.mobile.paysdk.pay.common.utils.BundleUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.PayCommonUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialogManager;
import com.mivaro.mobile.paysdk.pay.common.view.ProtocolDialog;
import com.mivaro.mobile.paysdk.pay.config.PayUrlConfig;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.BankSignInfo;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.CardBinCheck;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.CashierSendSms;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.DealInfo;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.PayModeBean;
import com.mivaro.mobile.paysdk.pay.qpayfirst.presenter.PaySuccessPresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Form state lives in fields shared across callbacks: the installment choice, payAmount, the
 * BankSignInfo defaults and dealInfos are set during view binding and on installment selection,
 * then read by submitCard and the SMS callback.
 */
public class QPaySignCardFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Passed, with a per-method number, to each PatchProxy.proxy call in this class's own methods
     * so that a loaded patch can take over that method.
     */
    public static ChangeQuickRedirect quickRedirect;
    private TextView bankNameText;
    private TextView bankTailText;
    private ImageView bankIcon;
    private EditText holderNameEdit;
    private ImageView holderNameDelete;
    private EditText idNumberEdit;
    private SafeKeyboard idKeyboard;
    private ImageView idNumberDelete;
    private ImageView cvvDelete;
    private EditText cvvEdit;
    private SafeKeyboard cvvKeyboard;
    private Button expiryButton;
    private Button paymentButton;
    private EditText reservedPhoneEdit;
    private SafeKeyboard phoneKeyboard;
    private ImageView reservedPhoneDelete;
    private TextView securityTip;
    private ImageLoader imageLoader;
    /**
     * Amount in the unit the server sends, parsed from a decimal string. It starts from the
     * card-bin result, is replaced by the chosen installment's amount, falls back to 0 when
     * parsing fails, and is sent as payMoney and totalFee.
     */
    private long payAmount;
    private PaySuccessPresenter presenter;
    /**
     * The fragment's own argument Bundle, mutated in place: showRequiredFields, submitCard and
     * SendSmsCallback all put keys into it, and it is passed on to the presenter and the SMS
     * fragment.
     */
    private Bundle arguments;
    /**
     * These four are set by showRequiredFields when the element list has a matching key; they stay
     * null otherwise. Their default values prefill inputs, and submitCard sends an empty string
     * when the user left a default unchanged.
     */
    private BankSignInfo fullNameInfo;
    private BankSignInfo credentialsInfo;
    private BankSignInfo cellPhoneInfo;
    private BankSignInfo validateCodeInfo;
    private String bankCardTips;
    private LinearLayout protocolLayout;
    private LinearLayout nameLayout;
    private LinearLayout credentialsLayout;
    private LinearLayout cellPhoneLayout;
    private LinearLayout expirationLayout;
    private LinearLayout cvvLayout;
    private LinearLayout snbProtalLayout;
    private TextView snbProtalText;
    private CheckBox snbCheck;
    /**
     * Two-character strings set only by setExpiryDate; they stay null until a date is picked, and
     * submitCard sends them as expYear and expMonth either way.
     */
    private String expiryYear;
    private String expiryMonth;
    private Calendar calendar;
    private ImageView expiryExplain;
    private ImageView safeCodeExplain;
    private ImageView phoneExplain;
    /**
     * Reused list refilled by showPromotion each time and handed to PromotionTipsFragment when the
     * "all" promotion label is tapped.
     */
    private ArrayList<PromotionTipsDetail> promotionDetails = new ArrayList<PromotionTipsDetail>();
    private TextView promotionAmount;
    private TextView promotionTips;
    private TextView promotionYuan;
    private TextView promotionComma;
    private TextView preDiscount;
    private TextView promotionDiscount;
    private TextView promotionAll;
    private View promotionLine;
    private RelativeLayout promotionLayout;
    private LayoutInflater layoutInflater;
    /**
     * Agreements shown in ProtocolDialog. addMainDeal and updateProtocolForInstallment check
     * indexOf before adding, so picking installments repeatedly does not pile up entries they
     * added; those checks rely on DealInfo equality.
     */
    private ArrayList<DealInfo> dealInfos = new ArrayList<DealInfo>();
    private boolean frontCashier;
    private CardBinCheck cardBinInfo;
    private CashierResponseInfoBean cashierInfo;
    private OrderInfoBean orderInfo;
    /**
     * Locally built default quick-pay agreement whose name and URL are filled by addProtocolDeal;
     * updateProtocolForInstallment removes or restores this very instance depending on the
     * selected installment.
     */
    private DealInfo protocolDeal = new DealInfo();
    private BaseActivity baseActivity;
    private View rootView;
    private LinearLayout installmentLayout;
    private TextView installmentText;
    /**
     * Position of the current item in installments; it is sent to InstallmentListFragment as
     * "index" and changed only through selectInstallment's bounds check.
     */
    private int installmentIndex;
    /**
     * When true, the name and ID inputs are made non-focusable so the prefilled values cannot be
     * edited.
     */
    private boolean readOnly;
    private ArrayList<InstallmentItem> installments;
    private InstallmentItem selectedInstallment;
    private String protalTemplate;
    private boolean hasPromotion;
    private com.bigkoo.pickerview_new.a_2 datePicker;

    /**
     * Attached to the name, ID, expiry, CVV and phone inputs; any text change, including the
     * expiry text set from the picker, recomputes the pay button state.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (PatchProxy
                    .proxy(new Object[]{s}, this, changeQuickRedirect, false, 29361, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                return;
            }

            updateSubmitState();
        }
    };

    /**
     * Enables the pay button only when every visible row has input: name, ID, expiry and phone
     * must be non-empty, CVV must have at least 3 characters. Hidden rows are ignored, so a card
     * with only a phone row needs only the phone. Example: CVV row visible with "12" keeps the
     * button disabled. ID and phone are read with spaces removed.
     */
    private void updateSubmitState() {
        if (PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 29328, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        String name = holderNameEdit.getText().toString().trim();
        String ic = getIdNumber();
        String expiry = expiryButton.getText().toString().trim();
        String cvv = cvvEdit.getText().toString().trim();
        String phone = getReservedPhone();

        if ((nameLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(name)) ||
                (credentialsLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(ic))
                || (expirationLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(expiry))
                || (cvvLayout.getVisibility() == View.VISIBLE && cvv.length() < 3)
                || (cellPhoneLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(phone))
                ) {
            paymentButton.setEnabled(false);
        } else {
            paymentButton.setEnabled(true);
        }
    }

    /**
     * Reads the inputs this page depends on from the arguments. "cashierBean" must be present,
     * since its order info is read at once; the card-bin result may be missing, which leaves
     * payAmount 0 and installments null. The presenter is created here, before any view exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, quickRedirect, false, 29329, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        imageLoader = new PayImageLoader();
        calendar = Calendar.getInstance();
        arguments = getArguments();
        cashierInfo = arguments.getParcelable("cashierBean");
        frontCashier = arguments.getBoolean("isFrontCashier", false);
        orderInfo = cashierInfo.getOrderInfo();

        cardBinInfo = arguments.getParcelable("cardBinCheck");
        if (cardBinInfo != null) {
            readOnly = cardBinInfo.isReadOnly();
            bankCardTips = cardBinInfo.getBankCardTips();
            try {
                // Long.parseLong throws on null, empty or non-integer text, so "1990" yields 1990
                // while "19.90" or null yields 0.
                payAmount = Long.parseLong(cardBinInfo.getFinalPayAmount());
            } catch (Exception e) {
                payAmount = 0;
            }
            hasPromotion = cardBinInfo.isHasPromotion();

            installments = cardBinInfo.getInstallmentInfos();
        }

        protalTemplate = ResourceUtils.getString(R.string.paysdk_first_protal);
        initPresenter();
    }

    /**
     * Inflates the credit-card form, keeps the inflater and root view in fields for later dialogs,
     * sets the title, and wires the form in bindViews before returning it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy
                .proxy(new Object[]{inflater, container, savedInstanceState}, this, quickRedirect, false, 29330, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            layoutInflater = inflater;
            rootView = inflater.inflate(R.layout.paysdk_fragment_qpaycredit_layout, container, false);
            setHeaderTitle();
            bindViews(rootView);
            return rootView;
        }
    }

    /**
     * Finds every view, attaches listeners and fills the form from cardBinInfo. The order matters:
     * the agreements and showRequiredFields run before the prefill steps below, because
     * showRequiredFields is what sets fullNameInfo, credentialsInfo and cellPhoneInfo. Keyboards
     * are created before hideKeyboards can be called.
     */
    private void bindViews(View rootView) {
        if (PatchProxy.proxy(new Object[]{rootView}, this, quickRedirect, false, 29331, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        setHeaderTitle();
        baseActivity = (BaseActivity) getActivity();
        bankNameText = rootView.findViewById(R.id.bank_abbr_info);
        holderNameEdit = rootView.findViewById(R.id.bankcard_hold_name_value);
        holderNameDelete = rootView.findViewById(R.id.bankcard_holdname_delete);
        idNumberEdit = rootView.findViewById(R.id.id_people_value);
        idNumberDelete = rootView.findViewById(R.id.id_peoplevalue_delete);

        installmentLayout = rootView.findViewById(R.id.ll_installment);
        installmentText = rootView.findViewById(R.id.tv_installment_info);
        installmentLayout.setOnClickListener(this);

        expirationLayout = rootView.findViewById(R.id.lv_expiration_date);
        expiryButton = rootView.findViewById(R.id.credit_vaild_value);

        cvvLayout = rootView.findViewById(R.id.lv_credit_cvv2);
        cvvEdit = rootView.findViewById(R.id.credit_cvv2_value);
        cvvDelete = rootView.findViewById(R.id.credit_cvv2_delete);

        cellPhoneLayout = rootView.findViewById(R.id.lv_cellphone);
        reservedPhoneEdit = rootView.findViewById(R.id.bank_reservedphone_value);
        reservedPhoneDelete = rootView.findViewById(R.id.bank_reservedphone_delete);

        securityTip = rootView.findViewById(R.id.id_security_tip);
        paymentButton = rootView.findViewById(R.id.qpay_payment);

        nameLayout = rootView.findViewById(R.id.paysdk_first_name_layout);
        credentialsLayout = rootView.findViewById(R.id.paysdk_first_name_num);
        protocolLayout = rootView.findViewById(R.id.qpay_protocol_lay);
        snbProtalLayout = rootView.findViewById(R.id.paysdk_snbank_protal_layout);
        snbProtalText = rootView.findViewById(R.id.paysdk_snbank_protal);
        snbCheck = rootView.findViewById(R.id.paysdk_snbank_check);

        expiryExplain = rootView.findViewById(R.id.date_explain);
        safeCodeExplain = rootView.findViewById(R.id.safecode_explain);
        phoneExplain = rootView.findViewById(R.id.bankcard_phone_explain);

        promotionLine = rootView.findViewById(R.id.v_bank_abbr_promotion_line);
        promotionLayout = rootView.findViewById(R.id.rl_bank_abbr_promotion);
        promotionAmount = rootView.findViewById(R.id.tv_bank_abbr_promotion_amount);
        promotionTips = rootView.findViewById(R.id.tv_bank_abbr_promotion_tips);
        promotionYuan = rootView.findViewById(R.id.tv_bank_abbr_promotion_yuan);
        promotionComma = rootView.findViewById(R.id.tv_bank_abbr_promotion_comma);
        preDiscount = rootView.findViewById(R.id.tv_bank_abbr_promotion_pre_discount);
        promotionDiscount = rootView.findViewById(R.id.tv_bank_abbr_promotion_discount);

        promotionAll = rootView.findViewById(R.id.tv_bank_abbr_promotion_all);

        promotionAll.setOnClickListener(this);
        expiryExplain.setOnClickListener(this);
        safeCodeExplain.setOnClickListener(this);
        phoneExplain.setOnClickListener(this);

        // One watcher on all five inputs means a change in any of them re-evaluates the whole
        // button state.
        holderNameEdit.addTextChangedListener(textWatcher);
        idNumberEdit.addTextChangedListener(textWatcher);
        expiryButton.addTextChangedListener(textWatcher);
        cvvEdit.addTextChangedListener(textWatcher);
        reservedPhoneEdit.addTextChangedListener(textWatcher);

        // The agreement list is built in this order: the main deal, then the entrust protocol or
        // the default protocol, then the single-pay deal, then the optional second agreement row.
        if (cardBinInfo != null) {
            addMainDeal();
            addProtocolDeal();
            addSinglePayDeal();
            setupSnbDeal();

            // Installments apply only when the card supports them, its type is "2", and the list
            // is non-empty. The default item then decides which rows are required and which
            // promotion is shown. Otherwise the installment row is hidden and the card-level field
            // list is used.
            if (cardBinInfo.isSupportQuickPayInstallment() && "2".equals(cardBinInfo.getCardType()) &&
                    installments != null && !installments.isEmpty()) {
                int bestIndex = defaultInstallmentIndex();
                InstallmentItem installment = installments.get(bestIndex);
                selectInstallment(bestIndex);
                showRequiredFields(true, installment);
                if (installment.getPromotion() != null) {
                    showPromotion(installment.getPromotion().getPromotionTips());
                }
                installmentLayout.setVisibility(View.VISIBLE);
            } else {
                installmentLayout.setVisibility(View.GONE);
                showRequiredFields(false, null);
            }
        }

        // The bank tip text from the card-bin result is shown only when non-empty.
        if (!TextUtils.isEmpty(bankCardTips)) {
            securityTip.setVisibility(View.VISIBLE);
            securityTip.setText(bankCardTips);
        } else {
            securityTip.setVisibility(View.GONE);
        }
        // The full card number comes from "cardNum" in the arguments; BundleUtil.getCardTail
        // shortens it for the tail label, and submitCard later sends the full value as "cardNo".
        String cardNum = BundleUtil.getCardTail(BundleUtil.getString(arguments, "cardNum", ""));

        bankNameText.setText(cardBinInfo.getBankName() + cardBinInfo.getCardTypeCn());
        bankTailText = rootView.findViewById(R.id.bank_end_info);
        bankTailText.setText(cardBinInfo.getCardTypeCn() + " "
                + ResourceUtils.getFormatString(R.string.paysdk_card_tail_num_new, new Object[]{cardNum}));

        // A non-focusable field cannot receive the cursor, so with readOnly set the prefilled name
        // and ID cannot be changed.
        holderNameEdit.setFocusable(!readOnly);
        idNumberEdit.setFocusable(!readOnly);

        if (fullNameInfo != null && !TextUtils.isEmpty(fullNameInfo.getDefultVale())) {
            holderNameEdit.setText(fullNameInfo.getDefultVale());
        }

        EditTextHelper.attachClearButton(holderNameEdit, holderNameDelete);
        expiryButton.setOnClickListener(this);
        EditTextHelper.attachClearButton(cvvEdit, cvvDelete);

        // The ID and phone keyboards insert spaces between groups; getIdNumber and
        // getReservedPhone strip them again before checks and submit.
        idKeyboard = new SafeKeyboard(getActivity(), idNumberEdit, 1);
        idKeyboard.setSpaceSeparated(true);
        // With a server default, the ID is prefilled and the first key press clears it; without
        // one, a plain clear button is attached.
        if (credentialsInfo != null && !TextUtils.isEmpty(credentialsInfo.getDefultVale())) {
            fillDefaultValue(idKeyboard, idNumberEdit, credentialsInfo.getDefultVale(), true);
        } else {
            EditTextHelper.attachClearButton(idNumberEdit, idNumberDelete);
        }
        // The ID input is capped at 20 characters here, while submitCard rejects a non-empty ID
        // shorter than 18 characters once spaces are removed.
        EditTextHelper.setMaxLength(idNumberEdit, 20);


        phoneKeyboard = new SafeKeyboard(getActivity(), reservedPhoneEdit, 4);
        phoneKeyboard.setSpaceSeparated(true);

        // The same prefill-then-clear handling as the ID field, using the phone's own clear button
        // and a limit of 13.
        if (cellPhoneInfo != null && !TextUtils.isEmpty(cellPhoneInfo.getDefultVale())) {
            fillDefaultValue(phoneKeyboard, reservedPhoneEdit, cellPhoneInfo.getDefultVale(), false);
        } else {
            EditTextHelper.attachClearButtonWithLimit(reservedPhoneEdit, reservedPhoneDelete, 13);
        }

        cvvKeyboard = new SafeKeyboard(getActivity(), cvvEdit, 3);

        // Each field with a custom keyboard hides that keyboard when it loses focus and shows its
        // delete icon only while focused and non-empty.
        bindFocusChange(idNumberEdit, idNumberDelete, idKeyboard);
        bindFocusChange(cvvEdit, cvvDelete, cvvKeyboard);
        bindFocusChange(reservedPhoneEdit, reservedPhoneDelete, phoneKeyboard);

        bankIcon = rootView.findViewById(R.id.bankcard_cedidt_icon);
        // The bank icon loads with a default drawable in the listener. Any exception from the
        // loader call is caught and logged, so a bad icon URL does not stop the rest of the setup.
        ImageLoader.ImageListener imageListener = ImageLoaderHelper.imageListener(bankIcon, R.drawable.paysdk_bank_default);
        String iconUrl = cardBinInfo.getBankIconUrl();
        try {
            imageLoader.get(iconUrl, imageListener);
        } catch (Exception e) {
            LogUtil2.debug("bankIconUrl is illegal " + e.getMessage());
        }

        paymentButton = rootView.findViewById(R.id.qpay_payment);
        paymentButton.setOnClickListener(this);
        protocolLayout.setOnClickListener(this);
        snbProtalText.setOnClickListener(this);
        // The first button state is computed only after rows are shown and defaults are filled,
        // since both feed updateSubmitState.
        updateSubmitState();
        refresh();

        // The card-level promotion is shown only when installments are unsupported; in the
        // installment case the promotion comes from the selected installment instead.
        if (!cardBinInfo.isSupportQuickPayInstallment() && cardBinInfo.getPromotion() != null) {
            showPromotion(cardBinInfo.getPromotion().getPromotionTips());
        }

        // The agreement row is hidden when no agreement was collected;
        // updateProtocolForInstallment can later change this visibility again.
        if (dealInfos.size() > 0) {
            protocolLayout.setVisibility(View.VISIBLE);
        } else {
            protocolLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the first item flagged as default, or 0 if none is. For example, flags [false, true,
     * true] give 1. Callers check first that installments is non-null and non-empty.
     */
    private int defaultInstallmentIndex() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 29332, new Class[]{}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            for (int i = 0; i < installments.size(); i++) {
                if (installments.get(i).isDefaultSelect()) {
                    return i;
                }
            }
            return 0;
        }
    }

    /**
     * Shows the promotion row when tips has a promotion name, a discount or both, and hides the
     * row and its divider otherwise. The comma appears only when both parts are present; for
     * example, a name with no discount shows the amount and hides the comma and discount labels.
     */
    private void showPromotion(PromotionTips tips) {
        if (PatchProxy
                .proxy(new Object[]{tips}, this, quickRedirect, false, 29333, new Class[]{PromotionTips.class}, Void.TYPE).isSupported) {
            return;
        }
        if (tips != null &&
                (tips.getPromotionName() != null || tips.getDiscountTips() != null)) {
            promotionLine.setVisibility(View.VISIBLE);
            promotionLayout.setVisibility(View.VISIBLE);

            // Clearing first keeps details from an earlier installment's promotion out of the
            // "all" page.
            promotionDetails.clear();
            promotionDetails.addAll(tips.getPromotionDetails());

            boolean showPromotionArrow = false;
            if (tips.getPromotionName() != null) {
                // Only an onlyRandom value of exactly "F" shows the tips and yuan labels beside
                // the amount; any other value, including null, hides them.
                if ("F".equals(tips.getPromotionName().getOnlyRandom())) {
                    promotionTips.setVisibility(View.VISIBLE);
                    promotionYuan.setVisibility(View.VISIBLE);
                } else {
                    promotionTips.setVisibility(View.GONE);
                    promotionYuan.setVisibility(View.GONE);
                }

                TextViewUtils.setText(promotionAmount, tips.getPromotionName().getShowTips());
                showPromotionArrow = true;
            } else {
                promotionTips.setVisibility(View.GONE);
                promotionYuan.setVisibility(View.GONE);
                promotionAmount.setVisibility(View.GONE);
            }

            if (tips.getDiscountTips() != null) {
                if (showPromotionArrow) {
                    promotionComma.setVisibility(View.VISIBLE);
                } else {
                    promotionComma.setVisibility(View.GONE);
                }
                preDiscount.setVisibility(View.VISIBLE);
                preDiscount.setText(tips.getDiscountTips().getFeeLable());
                promotionDiscount.setVisibility(View.VISIBLE);
                promotionDiscount.setText(tips.getDiscountTips().getActivityDiscount());
            } else {
                promotionComma.setVisibility(View.GONE);
                preDiscount.setVisibility(View.GONE);
                promotionDiscount.setVisibility(View.GONE);
            }

        } else {
            promotionLine.setVisibility(View.GONE);
            promotionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Puts a server default into the field and arms a one-shot keyboard listener, so the first key
     * press wipes the default and the user types a fresh value instead of editing it. isId chooses
     * between the ID delete icon and the phone delete icon with a limit of 13.
     */
    private void fillDefaultValue(final SafeKeyboard keyboard, final EditText v, String value, boolean isId) {
        if (PatchProxy.proxy(new Object[]{keyboard, v, value, new Byte(isId ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 29334, new Class[]{SafeKeyboard.class, EditText.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        v.setText(value);
        keyboard.setOnKeyInputListener(new PayNewSafeKeyboard.KeyboardCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onKeyInput() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29363, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                clearField(keyboard, v);
            }
        });

        if (isId) {
            EditTextHelper.attachKeyboardClearButton(v, idNumberDelete, keyboard);
        } else {
            EditTextHelper.attachKeyboardClearButtonWithLimit(v, reservedPhoneDelete, keyboard, 13);
        }
    }

    /**
     * Removing the listener after clearing makes the wipe happen only on the first key press;
     * later presses edit normally.
     */
    private void clearField(SafeKeyboard keyboard, EditText v) {
        if (PatchProxy.proxy(new Object[]{keyboard, v}, this, quickRedirect, false, 29335, new Class[]{SafeKeyboard.class, EditText.class}, Void.TYPE).isSupported) {
            return;
        }
        v.setText("");
        keyboard.setOnKeyInputListener(null);
    }

    /**
     * The presenter reports sendSms results through smsCallback; it must be set up before
     * submitCard runs, which is why it is done in onCreate.
     */
    private void initPresenter() {
        if (PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 29336, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        presenter = new PaySuccessPresenter();
        smsCallback = new SendSmsCallback();
        presenter.setSendSmsCallback(smsCallback);
    }

    /**
     * Dispatches by view id. Each branch first hides the custom keyboards or the system input, so
     * nothing covers the picker, dialog or full-screen page it opens.
     */
    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 29337, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int i = v.getId();
        if (i == R.id.credit_vaild_value) {
            hideKeyboards();
            showDatePicker();

        } else if (i == R.id.qpay_payment) {
            hideKeyboards();
            // submitCard may return early on a validation toast, but the click event is tracked
            // either way.
            submitCard();
            StatisticsUtils.trackEvent("clickno", ResourceUtils.getString(R.string.paysdk2_statistics_signcard_code));

        } else if (i == R.id.tv_bank_abbr_promotion_all) {
            // The promotion details list is passed as parcelables under "promotions" to a
            // full-screen page added with animation.
            dismissInput();
            PromotionTipsFragment promotionTipsFragment = new PromotionTipsFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("promotions", promotionDetails);
            promotionTipsFragment.setArguments(bundle);
            ((BaseActivity) getActivity()).addFullScreenFragmentWithAnim(promotionTipsFragment, "QPayPromotionFragment", true);

        } else if (i == R.id.qpay_protocol_lay) {
            hideKeyboards();
            // The dialog lists the current dealInfos and is anchored to the root view.
            ProtocolDialog dialog = new ProtocolDialog(baseActivity, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setData(getContext(), dealInfos);
            dialog.show(rootView);

        } else if (i == R.id.date_explain) {
            showExplainDialog("卡有效期", R.drawable.paysdk_addcard_expirydata);

        } else if (i == R.id.safecode_explain) {
            showExplainDialog("卡安全码", R.drawable.paysdk_addcard_safecode);

        } else if (i == R.id.bankcard_phone_explain) {
            // The phone help dialog opens only when the card-bin result carries a help link;
            // otherwise this tap does nothing. The dialog cannot be cancelled and closes through
            // its right button.
            Bundle bundle = new Bundle();
            DialogHelper.setTitle(bundle, "银行预留手机");
            DialogHelper.setRightButtonTextRes(bundle, R.string.paysdk_dialog_tip_text);
            if (cardBinInfo != null && !TextUtils.isEmpty(cardBinInfo.getBankPhoneLink())) {
                DialogHelper.setContentLink(bundle, cardBinInfo.getBankPhoneLink());
                DialogHelper.setRightButtonListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy
                                .proxy(new Object[]{v}, this, changeQuickRedirect, false, 29364, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        DialogHelper.dismiss();
                    }
                });

                DialogHelper.show(getFragmentManager(), bundle).setCancelable(false);
            }

        } else if (i == R.id.ll_installment) {
            // Opens the installment list at the current index. On selection the required rows come
            // first, then the chosen item, agreements, promotion and finally the button state,
            // because updateSubmitState reads the row visibility just set.
            dismissInput();
            InstallmentListFragment installmentFragment = new InstallmentListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("index", installmentIndex);
            bundle.putString("disclaimer", cardBinInfo.getDisclaimer());
            bundle.putParcelableArrayList("installments", installments);
            installmentFragment.setArguments(bundle);
            installmentFragment.setOnInstallmentSelectListener(new InstallmentListFragment.OnInstallmentSelectListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onInstallmentSelected(int index) {
                    if (PatchProxy
                            .proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 29365, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }

                    if (installments != null && !installments.isEmpty()) {
                        showRequiredFields(true, installments.get(index));
                    }
                    selectInstallment(index);
                    updateProtocolForInstallment(index);
                    refresh();
                    if (installments.get(index).getPromotion() != null) {
                        showPromotion(installments.get(index).getPromotion().getPromotionTips());
                    }
                    updateSubmitState();
                }
            });
            ((BaseActivity) getActivity()).addFullScreenFragmentWithAnim(installmentFragment, "QPayInstallmentFragment", true);
        }
    }

    /**
     * Shows a dialog with a title and an explanatory image that cannot be cancelled; only its
     * right button dismisses it through DialogHelper.
     */
    private void showExplainDialog(String title, int image) {
        if (PatchProxy.proxy(new Object[]{title, new Integer(image)}, this, quickRedirect, false, 29338, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        DialogHelper.setTitle(bundle, title);
        DialogHelper.setRightButtonTextRes(bundle, R.string.paysdk_dialog_tip_text);
        DialogHelper.setContentImage(bundle, image);
        DialogHelper.setRightButtonListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy
                        .proxy(new Object[]{v}, this, changeQuickRedirect, false, 29366, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                DialogHelper.dismiss();
            }
        });

        DialogHelper.show(getFragmentManager(), bundle).setCancelable(false);

    }

    /**
     * Builds a new picker on each tap and keeps it in datePicker so the buttons wired in
     * setupPickerButtons can reach it. The anonymous date callback hands the chosen Date to
     * setExpiryDate. The callback given with R.layout.paysdk_pickerview_new_time passes its view
     * to setupPickerButtons.
     */
    private void showDatePicker() {
        if (PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 29339, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        datePicker = new com.bigkoo.pickerview_new.a_2.a(getActivity(), new com.bigkoo.pickerview_new.a_2.b() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void a(Date date, View v) {
                if (PatchProxy
                        .proxy(new Object[]{date, v}, this, changeQuickRedirect, false, 29368, new Class[]{Date.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                setExpiryDate(date);
            }
        }).a(new boolean[]{true, true, false, false, false, false}).a(false).a(R.layout.paysdk_pickerview_new_time, new com.bigkoo.pickerview_new.b.a() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void a(View v) {
                if (PatchProxy
                        .proxy(new Object[]{v}, this, changeQuickRedirect, false, 29367, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                setupPickerButtons(v);
            }
        }).a();
        datePicker.a(true);
    }

    /**
     * Sets the picker title from resources and wires its submit and cancel buttons; both handlers
     * act through the datePicker field, so this must run after showDatePicker has assigned it.
     */
    private void setupPickerButtons(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 29340, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        ((TextView) v.findViewById(R.id.tvTitle)).setText(ResourceUtils.getString(R.string.paysdk_credit_valid));
        Button btnSubmit = v.findViewById(R.id.btnSubmit);
        Button btnCancel = v.findViewById(R.id.btnCancel);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy
                        .proxy(new Object[]{v}, this, changeQuickRedirect, false, 29369, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                datePicker.a();
                datePicker.g();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy
                        .proxy(new Object[]{v}, this, changeQuickRedirect, false, 29370, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                datePicker.g();
            }
        });
    }

    /**
     * Turns the picked date into MM/YY. Calendar.MONTH is zero-based, so the fourth month gives 3
     * and padZero receives 4. The year string keeps its last two characters (length-2 to length)
     * and is stored in expiryYear. Setting the button text fires textWatcher, which re-enables the
     * pay button once the other rows are filled.
     */
    private void setExpiryDate(Date date) {
        if (PatchProxy
                .proxy(new Object[]{date}, this, quickRedirect, false, 29341, new Class[]{Date.class}, Void.TYPE).isSupported) {
            return;
        }
        if (calendar != null) {
            calendar.setTime(date);
            String year = "" + calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            expiryMonth = BundleUtil.padZero(month + 1);
            int length = year.length();
            expiryYear = year.substring((length - 2), length);
            expiryButton.setText(expiryMonth + "/" + year.substring((length - 2), length));
        }
    }

    /**
     * Shows the input rows named by the element keys in the field list: the installment's own list
     * when it has one, otherwise the card-level list. Both expiry keys share one row. "cardNo" and
     * "credentials" open nothing. A "phoneValidateCode" entry only stores its rule in the
     * arguments for the SMS page.
     */
    private void showRequiredFields(boolean isInstallment, InstallmentItem installment) {
        if (PatchProxy.proxy(new Object[]{new Byte(isInstallment ? (byte) 1 : (byte) 0), installment}, this, quickRedirect, false, 29342, new Class[]{Boolean.TYPE, InstallmentItem.class}, Void.TYPE).isSupported) {
            return;
        }
        List<BankSignInfo> bankPropertyInfos = null;
        if (isInstallment) {
            if (installment.getBankPropertyInfoList() != null) {
                bankPropertyInfos = installment.getBankPropertyInfoList();
            } else {
                bankPropertyInfos = cardBinInfo.getBankPropertyInfoList();
            }
        } else {
            bankPropertyInfos = cardBinInfo.getBankPropertyInfoList();
        }

        // Expiry and CVV rows are hidden first and shown again only if the chosen list asks for
        // them, so switching installments can drop those two rows.
        expirationLayout.setVisibility(View.GONE);
        cvvLayout.setVisibility(View.GONE);
        for (BankSignInfo info : bankPropertyInfos) {
            String elementKey = info.getElementKey();
            if ("cardNo".equals(elementKey)) {
                continue;
            } else if ("expirationYear".equals(elementKey)) {
                expirationLayout.setVisibility(View.VISIBLE);
            } else if ("expirationMonth".equals(elementKey)) {
                expirationLayout.setVisibility(View.VISIBLE);
            } else if ("cellPhone".equals(elementKey)) {
                cellPhoneLayout.setVisibility(View.VISIBLE);
                cellPhoneInfo = info;
            } else if ("credentialsNo".equals(elementKey)) {
                credentialsInfo = info;
                credentialsLayout.setVisibility(View.VISIBLE);
            } else if ("credentials".equals(elementKey)) {
                // the credential type needs no input field
            } else if ("fullName".equals(elementKey)) {
                fullNameInfo = info;
                nameLayout.setVisibility(View.VISIBLE);
            } else if ("phoneValidateCode".equals(elementKey)) {
                validateCodeInfo = info;
                arguments.putString("phoneValidateCodeRule", validateCodeInfo.getValidateRule());
            } else if ("CVV2".equals(elementKey)) {
                cvvLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Adds the card's main agreement only if it is not already present, since
     * updateProtocolForInstallment may call this again on every installment selection.
     */
    private void addMainDeal() {
        if (PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 29343, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (cardBinInfo.getDealInfo() != null) {
            if (dealInfos.indexOf(cardBinInfo.getDealInfo()) == -1) {
                dealInfos.add(cardBinInfo.getDealInfo());
            }
        }
    }

    /**
     * Adds the single-pay agreement when the card-bin result has one.
     */
    private void addSinglePayDeal() {
        if (PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 29344, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (cardBinInfo.getSinglePayDealInfo() != null) {
            dealInfos.add(cardBinInfo.getSinglePayDealInfo());
        }
    }

    /**
     * Uses the server's entrust protocol when present. Otherwise it builds the default agreement
     * URL from the web base URL: a page named after "bankNameAbbr" when that argument is
     * non-empty, else a generic quick-pay page. The result is stored in protocolDeal so it can be
     * removed or restored later.
     */
    private void addProtocolDeal() {
        if (PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 29345, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (cardBinInfo.getEntrustProtocolInfo() != null) {
            dealInfos.add(cardBinInfo.getEntrustProtocolInfo());
        } else {
            String protocolURL;
            if (!TextUtils.isEmpty(arguments.getString("bankNameAbbr"))) {
                protocolURL = PayUrlConfig.getInstance2().webBaseUrl
                        + "eppClientApp/bank/QuickPayment/SigningDoc/" + getArguments().getString("bankNameAbbr") + ".htm";
            } else {
                protocolURL = PayUrlConfig.getInstance2().webBaseUrl
                        + "eppClientApp/bank/QuickPayment/SigningDoc/EPPQuickPayment.htm";
            }
            protocolDeal.setDealName(ResourceUtils.getString(R.string.paysdk_qpay_protocol));
            protocolDeal.setDealURL(protocolURL);
            dealInfos.add(protocolDeal);
        }

    }

    /**
     * Shows the optional agreement row only when needSnbDeal is exactly "1", and pre-checks the
     * box only when the default is exactly "1". The label is built from the template and the deal
     * name only when that name is non-empty. submitCard sends the checkbox state as "snbSignDeal"
     * "1" or "0".
     */
    private void setupSnbDeal() {
        if (PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 29346, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        String snbDeal = cardBinInfo.getNeedSnbDeal();
        String dealDefault = cardBinInfo.getSnbDealDefault();
        DealInfo dealInfo = cardBinInfo.getSnbDealInfo();
        if (TextUtils.isEmpty(snbDeal) || !"1".equals(snbDeal)) {
            snbProtalLayout.setVisibility(View.GONE);
        } else {
            snbProtalLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(dealDefault) && "1".equals(dealDefault)) {
                snbCheck.setChecked(true);
            } else {
                snbCheck.setChecked(false);
            }

            if (dealInfo != null && !TextUtils.isEmpty(dealInfo.getDealName())) {
                snbProtalText.setText(String.format(protalTemplate, dealInfo.getDealName()) + ",并开通示例银行电子账户(可选)");
            }
        }
    }

    /**
     * Adjusts the agreements to the chosen installment. The item's own deal is added if it has a
     * name and is absent; otherwise the card's main deal is used. An item entrust protocol
     * replaces protocolDeal and hides the agreement row; without one, protocolDeal is restored and
     * the row shown.
     */
    private void updateProtocolForInstallment(int index) {
        if (PatchProxy
                .proxy(new Object[]{new Integer(index)}, this, quickRedirect, false, 29347, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (installments == null || installments.isEmpty()) {
            return;
        }

        InstallmentItem item = installments.get(index);

        if (item.getDealInfo() != null) {
            if (!TextUtils.isEmpty(item.getDealInfo().getDealName())
                    && dealInfos.indexOf(item.getDealInfo()) == -1) {
                dealInfos.add(item.getDealInfo());
            }
        } else {
            addMainDeal();
        }

        if (item.getEntrustProtocolInfo() != null) {
            protocolLayout.setVisibility(View.GONE);
            if (dealInfos.indexOf(item.getEntrustProtocolInfo()) == -1) {
                dealInfos.add(item.getEntrustProtocolInfo());
            }
            if (dealInfos.indexOf(protocolDeal) != -1) {
                dealInfos.remove(protocolDeal);
            }
        } else {
            protocolLayout.setVisibility(View.VISIBLE);
            if (dealInfos.indexOf(protocolDeal) == -1) {
                dealInfos.add(protocolDeal);
            }
        }
    }

    /**
     * Returns true when the phone row is hidden. When it is visible, the phone must be exactly 11
     * characters after spaces are removed: a 3+4+4 digit entry with spaces passes, and 10 digits
     * fail.
     */
    private boolean isPhoneValid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 29348, new Class[]{}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            if (cellPhoneLayout.getVisibility() == View.VISIBLE) {
                String phone = getReservedPhone();
                if (!phone.equals("") && phone.length() == 11) {
                    return true;
                }
            } else {
                return true;
            }
            return false;
        }
    }

    /**
     * Validates the phone and ID, shows the loading dialog, then writes every input, promotion and
     * payment code into the arguments and calls presenter.sendSms. The loading dialog is shown
     * only after both checks pass, so an early return leaves none open; SendSmsCallback dismisses
     * it.
     */
    private void submitCard() {
        if (!PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 29349, new Class[]{}, Void.TYPE).isSupported) {
            if (!isPhoneValid()) {
                ToastUtil.showMessage(R.string.paysdk_phone_wrong_tip);
                return;
            }

            String id = getIdNumber();
            // An ID still equal to the server default is sent empty, which also skips the length
            // check below. Otherwise a non-empty ID of, say, 15 characters is rejected with a
            // toast.
            if (credentialsInfo != null && id.equals(credentialsInfo.getDefultVale())) {
                id = "";
            }
            if (!TextUtils.isEmpty(id) && id.length() < 18) {
                ToastUtil.showMessage(R.string.paysdk_add_card_error_id);
                return;
            }
            LoadingDialogManager.getInstance().show(getActivity(), ResourceUtils.getString(R.string.paysdk_loading));
            String holderName = holderNameEdit.getText().toString().trim();
            // Name and phone follow the same rule as the ID: an unchanged server default is sent
            // as an empty string.
            if (fullNameInfo != null && holderName.equals(fullNameInfo.getDefultVale())) {
                holderName = "";
            }

            String cvv = cvvEdit.getText().toString().trim();
            String phone = getReservedPhone();
            if (cellPhoneInfo != null && phone.equals(cellPhoneInfo.getDefultVale())) {
                phone = "";
            }

            if (snbCheck.isChecked()) {
                arguments.putString("snbSignDeal", "1");
            } else {
                arguments.putString("snbSignDeal", "0");
            }

            // "SVS" is sent as the SMS type, and the order id and type come from the cashier
            // bean's order info; SendSmsCallback may later overwrite payOrderId.
            arguments.putString("smsType", "SVS");

            arguments.putString("payOrderId", orderInfo.getPayOrderId());
            arguments.putString("orderType", orderInfo.getOrderType());
            // Promotion keys from an earlier attempt are removed before being re-added, so a retry
            // after switching installments does not reuse the old coupons or sales info.
            arguments.remove("channelSalesModeBean");
            arguments.remove("salesModeStamp");
            arguments.remove("mSalesModeBean");
            arguments.remove("selectedCoupons");
            arguments.remove("otherCombPayInfo");
            // A selected installment's promotion takes priority; the card-level promotion is used
            // only when no installment is selected, and each key is written only when its source
            // is non-null.
            if (selectedInstallment != null) {
                if (selectedInstallment.getPromotion() != null) {
                    if (selectedInstallment.getPromotion().getEppSalesInfoV2() != null) {
                        arguments.putParcelableArrayList("salesModeStamp", selectedInstallment.getPromotion().getEppSalesInfoV2()
                                .getSalesInfo());
                    }

                    if (selectedInstallment.getPromotion().getEppCouponsInfo() != null
                            && selectedInstallment.getPromotion().getEppCouponsInfo().getCouponsInfo() != null) {
                        arguments.putParcelableArrayList("selectedCoupons", selectedInstallment.getPromotion().getEppCouponsInfo()
                                .getCouponsInfo());
                    }

                    if (selectedInstallment.getPromotion().getEppCombPayInfo() != null
                            && selectedInstallment.getPromotion().getEppCombPayInfo().size() > 0) {
                        arguments.putParcelableArrayList("otherCombPayInfo", selectedInstallment.getPromotion().getEppCombPayInfo());
                    }
                }
            } else if (cardBinInfo.getPromotion() != null) {
                if (cardBinInfo.getPromotion().getEppSalesInfoV2() != null) {
                    arguments.putParcelableArrayList("salesModeStamp", cardBinInfo.getPromotion().getEppSalesInfoV2()
                            .getSalesInfo());
                }

                if (cardBinInfo.getPromotion().getEppCouponsInfo() != null
                        && cardBinInfo.getPromotion().getEppCouponsInfo().getCouponsInfo() != null) {
                    arguments.putParcelableArrayList("selectedCoupons", cardBinInfo.getPromotion().getEppCouponsInfo()
                            .getCouponsInfo());
                }

                if (cardBinInfo.getPromotion().getEppCombPayInfo() != null
                        && cardBinInfo.getPromotion().getEppCombPayInfo().size() > 0) {
                    arguments.putParcelableArrayList("otherCombPayInfo", cardBinInfo.getPromotion().getEppCombPayInfo());
                }
            }

            // The installment's pay type, risk and provider codes are written into the shared
            // cardBinInfo, so the PayModeBean built next carries them.
            if (selectedInstallment != null) {
                cardBinInfo.setPayTypeCode(selectedInstallment.getPayTypeCode());
                cardBinInfo.setRcsCode(selectedInstallment.getRcsCode());
                cardBinInfo.setProviderCode(selectedInstallment.getProviderCode());
                arguments.putString("installmentNum", selectedInstallment.getInstalments());
            }

            PayModeBean payModeBean = new PayModeBean();
            payModeBean.setPayTypeCode(cardBinInfo.getPayTypeCode());
            payModeBean.setRcsCode(cardBinInfo.getRcsCode());
            payModeBean.setPayChannelCode(cardBinInfo.getPayChannelCode());
            payModeBean.setProviderCode(cardBinInfo.getProviderCode());
            // quickAuthType is set only when a quickAuthId argument is non-empty; otherwise the id
            // is an empty string and the type is left unset.
            if (TextUtils.isEmpty(arguments.getString("quickAuthId"))) {
                payModeBean.setQuickAuthId("");
            } else {
                payModeBean.setQuickAuthId(arguments.getString("quickAuthId"));
                payModeBean.setQuickAuthType(arguments.getString("quickAuthType"));
            }
            payModeBean.setQuickPayScene("QuickSignPay");
            payModeBean.setPayMoney(payAmount + "");
            arguments.putParcelable("payModeBean", payModeBean);

            arguments.putString("totalFee", payAmount + "");
            arguments.putString("bankName", cardBinInfo.getBankName());
            arguments.putString("certNo", id);
            arguments.putString("cardType", cardBinInfo.getCardType());
            arguments.putString("cvv", cvv);
            arguments.putString("expYear", expiryYear);
            arguments.putString("expMonth", expiryMonth);
            arguments.putString("mobileNo", phone);
            arguments.putString("cardHolderName", holderName);
            arguments.putString("cardNo", BundleUtil.getString(arguments, "cardNum", ""));

            presenter.sendSms(arguments);
        }
    }

    /**
     * Returns the ID text trimmed and with every space removed, undoing the grouping spaces the
     * custom keyboard inserts.
     */
    private String getIdNumber() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 29350, new Class[]{}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            return idNumberEdit.getText().toString().trim().replace(" ", "");
        }
    }

    /**
     * Returns the phone text with every space removed; isPhoneValid relies on this when it counts
     * 11 characters.
     */
    private String getReservedPhone() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 29351, new Class[]{}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            return reservedPhoneEdit.getText().toString().trim().replace(" ", "");
        }
    }

    /**
     * Pending presenter requests are cancelled so the SMS callback does not run for a destroyed
     * page; onResult also checks ActivityUtils.isDestroyed as a second guard.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 29352, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (presenter != null) {
            presenter.cancelRequests();
        }

        if (imageLoader != null) {
            imageLoader = null;
        }
        super.onDestroy();
    }

    /**
     * When a QPayAddCardFragment is registered under that tag, its title bar is restored as this
     * view goes away.
     */
    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 29353, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (getFragmentManager().findFragmentByTag("QPayAddCardFragment") != null) {
            ((QPayAddCardFragment) getFragmentManager().findFragmentByTag("QPayAddCardFragment")).setTitleBar();
        }
        super.onDestroyView();
    }

    private void refresh() {
    }

    /**
     * Called from both onCreateView and bindViews; it sets the same title each time.
     */
    public void setHeaderTitle() {
        if (PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 29354, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        setTitle2(ResourceUtils.getString(R.string.paysdk_head_title_fillin_card_info));
    }

    /**
     * Hides the custom keyboard when the field loses focus, and shows the delete icon only while
     * the field is focused and non-empty; typing updates the icon through the clear-button helpers
     * attached in bindViews.
     */
    private void bindFocusChange(final EditText et, final View deleteView, final SafeKeyboard keyboard) {
        if (PatchProxy
                .proxy(new Object[]{et, deleteView, keyboard}, this, quickRedirect, false, 29355, new Class[]{EditText.class, View.class, SafeKeyboard.class}, Void.TYPE).isSupported) {
            return;
        }
        et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (PatchProxy
                        .proxy(new Object[]{v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29362, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (!v.hasFocus()) {
                    keyboard.hideKeyboard();
                }

                if (hasFocus && !TextUtils.isEmpty(et.getText().toString())) {
                    deleteView.setVisibility(View.VISIBLE);
                } else {
                    deleteView.setVisibility(View.GONE);
                }
            }

        });
    }

    /**
     * The three keyboards are created in bindViews, so this may run only after the view is bound;
     * onPause and onClick call it.
     */
    private void hideKeyboards() {
        if (PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 29356, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        idKeyboard.hideKeyboard();
        cvvKeyboard.hideKeyboard();
        phoneKeyboard.hideKeyboard();
    }

    /**
     * Pauses page statistics under the add-card page name plus the direct or standard sign-pay
     * name chosen by frontCashier, after closing both kinds of keyboard.
     */
    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 29357, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        hideKeyboards();
        dismissInput();
        PageStatistics.onFragmentPause(this, ResourceUtils.getString(R.string.sdk_static_pay_addcard_idfy), "QPaySignCardFragment");
        if (frontCashier) {
            PageStatistics.onFragmentPause(this, ResourceUtils.getString(R.string.paysdk_static_ebuy_direct_sign_pay), "QPaySignCardFragment");
        } else {
            PageStatistics.onFragmentPause(this, ResourceUtils.getString(R.string.paysdk_static_ebuy_standard_sign_pay), "QPaySignCardFragment");
        }
        super.onPause();
    }

    /**
     * Mirrors onPause: resumes statistics for the add-card page and for the direct or standard
     * page chosen by frontCashier.
     */
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 29358, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        PageStatistics.onFragmentResume(this, ResourceUtils.getString(R.string.sdk_static_pay_addcard_idfy));
        if (frontCashier) {
            PageStatistics.onFragmentResume(this, ResourceUtils.getString(R.string.paysdk_static_ebuy_direct_sign_pay));
        } else {
            PageStatistics.onFragmentResume(this, ResourceUtils.getString(R.string.paysdk_static_ebuy_standard_sign_pay));
        }
        super.onResume();
    }


    /**
     * Hides the system keyboard, moves focus to the name row when it is visible, and hides the
     * keyboard again for the name input; the null checks let it run before views are bound.
     */
    private void dismissInput() {
        if (PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 29359, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        PayCommonUtils.hideKeyboard(getActivity());
        if (nameLayout != null && nameLayout.getVisibility() == View.VISIBLE) {
            nameLayout.requestFocus();
        }
        if (holderNameEdit != null) {
            PayCommonUtils.hideKeyboard(getActivity(), holderNameEdit);
        }
    }

    /**
     * Ignores out-of-range or missing lists. Otherwise it records the item, its promotion flag and
     * its label: the item name, or the formatted count, so "6" with no name fills the count
     * template. payAmount takes the item's final amount: unparsable text gives 0, and an empty
     * amount keeps the previous value.
     */
    private void selectInstallment(int index) {
        if (PatchProxy
                .proxy(new Object[]{new Integer(index)}, this, quickRedirect, false, 29360, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (installments != null && !installments.isEmpty() && index >= 0 && index < installments.size()) {
            installmentIndex = index;
            selectedInstallment = installments.get(installmentIndex);
            hasPromotion = selectedInstallment.isHasPromotion();
            String instName = selectedInstallment.getInstallmentName();
            String instalments = selectedInstallment.getInstalments();

            if (!TextUtils.isEmpty(instName)) {
                installmentText.setText(instName);
            } else {
                installmentText.setText(String.format(getResources().getString(R.string.paysdk2_credit_card_installment), instalments));
            }

            if (!TextUtils.isEmpty(selectedInstallment.getFinalPayAmount())) {
                try {
                    payAmount = Long.parseLong(selectedInstallment.getFinalPayAmount());
                } catch (Exception e) {
                    payAmount = 0;
                }

            }
        }
    }

    /**
     * Receives the sendSms result. Loading is dismissed first on every result; nothing more
     * happens if the page is gone or the bean is null.
     */
    private class SendSmsCallback implements ResponseCallback<CashierBean> {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onResult(CashierBean bean) {
            if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 29371, new Class[]{CashierBean.class}, Void.TYPE).isSupported) {
                return;
            }
            LoadingDialogManager.getInstance().dismiss();
            if (ActivityUtils.isDestroyed(getActivity(), QPaySignCardFragment.this) || bean == null) {
                return;
            }

            // On "0000" it toasts the masked phone when one is given, keeps a returned payOrderId
            // unless it is empty or the literal "null", and stores the SMS bean, amount, phone
            // need and installment count before pushing QPayBankSmsFragment with the same Bundle.
            if ("0000".equals(bean.getResponseCode())) {
                CashierSendSms smsBean = (CashierSendSms) bean.getResponseData();
                String bankPhone = smsBean.getSmsInfo().getHidePhone();
                if (TextUtils.isEmpty(bankPhone)) {
                    ToastUtil.showMessage(getString(R.string.paysdk_sms_send_success));
                } else {
                    ToastUtil.showMessage(getString(R.string.paysdk_phone_send_success, bankPhone));
                }

                if (!TextUtils.isEmpty(smsBean.getPayOrderId()) && !("null".equals(smsBean.getPayOrderId()))) {
                    arguments.putString("payOrderId", smsBean.getPayOrderId());
                }
                if (!TextUtils.isEmpty(bankPhone)) {
                    arguments.putString("maskPhone", bankPhone);
                }

                arguments.putParcelable("cashierSms", smsBean);
                arguments.putLong("payMoney", payAmount);

                // isNeedBankPhone is true exactly when the field list contained a "cellPhone"
                // entry.
                if (cellPhoneInfo != null) {
                    arguments.putBoolean("isNeedBankPhone", true);
                } else {
                    arguments.putBoolean("isNeedBankPhone", false);
                }

                if (selectedInstallment != null) {
                    arguments.putString("installment", selectedInstallment.getInstalments());
                }

                QPayBankSmsFragment qPayBankSmsFragment = new QPayBankSmsFragment();
                qPayBankSmsFragment.setArguments(arguments);
                baseActivity.addFragment(qPayBankSmsFragment, "QPayBankSMSFragment", true);

            } else if (!TextUtils.isEmpty(bean.getErrorHelpLink())) {
                ErrorDialogUtil.showErrorDialog(getActivity(), bean.getResponseMsg(), bean.getErrorHelpLink());
            } else {
                if (!TextUtils.isEmpty(bean.getResponseMsg())) {
                    ToastUtil.showMessage(bean.getResponseMsg());
                }
            }
        }
    }

    /**
     * Created in initPresenter and registered with the presenter; holding it in a field keeps one
     * instance for every sendSms call.
     */
    private SendSmsCallback smsCallback;
}
