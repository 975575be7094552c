/*
 * Collects credit-card holder details for a quick-pay card and requests an SMS code before the
 * confirmation step. onCreateView reads the cashier response and card-check result from the
 * arguments. initView then uses the card's property list to decide which rows (expiry, CVV2,
 * phone) appear and which values are prefilled, and it shows the payable amount after any activity
 * discount. Every edit re-checks which required inputs are filled to enable the pay button.
 * Submitting validates the phone and ID, writes card, holder and pay-mode data into the same
 * argument bundle, and passes it to the presenter. SendSmsCallback then opens SmsConfirmFragment
 * with that bundle on success, or shows the error.
 */
package com.mivaro.mobile.rechargepaysdk.pay.qpayfirst;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityStateUtil;
import com.mivaro.mobile.paysdk.kernel.utils.EditTextUtil;
import com.mivaro.mobile.paysdk.kernel.utils.ErrorDialogUtil;
import com.mivaro.mobile.paysdk.kernel.utils.PageStatistics;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboard;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.SafeKeyboard;
import com.mivaro.mobile.rechargepaysdk.pay.R;
import com.mivaro.mobile.rechargepaysdk.pay.base.BaseActivity;
import com.mivaro.mobile.rechargepaysdk.pay.base.BaseFragment;
import com.mivaro.mobile.rechargepaysdk.pay.common.UserPreferences;
import com.mivaro.mobile.rechargepaysdk.pay.common.image.BankIconListenerFactory;
import com.mivaro.mobile.rechargepaysdk.pay.common.image.VolleyImageLoader;
import com.mivaro.mobile.rechargepaysdk.pay.common.utils.log.PayLogger;
import com.mivaro.mobile.rechargepaysdk.pay.common.utils.ResourceUtil;
import com.mivaro.mobile.rechargepaysdk.pay.common.utils.BundleUtil;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.ResponseCallback;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.CashierBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.CashierResponseInfoBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.OrderInfoBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.SalesModeBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.view.LoadingDialog2;
import com.mivaro.mobile.rechargepaysdk.pay.config.AppConfig;
import com.mivaro.mobile.rechargepaysdk.pay.qpayfirst.presenter.QPayPresenter;
import com.mivaro.mobile.rechargepaysdk.pay.qpayfirst.model.BankSignInfo;
import com.mivaro.mobile.rechargepaysdk.pay.qpayfirst.model.CardBinCheck;
import com.mivaro.mobile.rechargepaysdk.pay.qpayfirst.model.CashierSendSms;
import com.mivaro.mobile.rechargepaysdk.pay.qpayfirst.model.PayModeBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class QPayCreditCardFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = QPayCreditCardFragment.class.getSimpleName();

    private TextView protocolText;

    /**
     * Formatted yuan string shown on screen; submitPayment converts it back to fen for the pay
     * mode and the totalFee argument.
     */
    private String totalFee = "0.00"; // 支付金额

    /**
     * The fragment's own argument bundle, kept so submitPayment and the SMS callback can add keys
     * to it and forward the whole bundle to the presenter and SmsConfirmFragment.
     */
    private Bundle args;
    /**
     * Taken from cardBinCheck; when true, the holder-name and ID inputs cannot take focus and
     * their delete icons are hidden.
     */
    private boolean readOnly; // 持卡人姓名只读

    private QPayPresenter presenter;
    private CashierResponseInfoBean cashierInfo; // 首页返回信息
    private OrderInfoBean orderInfo; // 订单信息
    private CardBinCheck cardBinCheck; // 卡信息
    /**
     * Only the first entry of the cashier's sales-mode list is used; it stays null when that list
     * is null or empty.
     */
    private SalesModeBean salesMode;// 活动信息

    private SendSmsCallback cashierCallback;

    private TextView bankInfoText; // 银行简称信息
    private TextView bankEndText; // 安全卡尾号
    private TextView paymentMoneyText; // 支付金额
    private EditText holderNameEdit; // 持卡人输入框
    private ImageView holderNameDelete;// 持卡人输入删除框
    private EditText idNumberEdit; // 身份证号输入框
    private ImageView idNumberDelete; // 身份证号输入删除框
    private LinearLayout expirationLayout;// 有效期
    private Button expirationButton; // 有效期显示按钮

    private LinearLayout cvv2Layout;// 卡安全码（CVV2)
    private EditText cvv2Edit;// 安全码输入框
    private ImageView cvv2Delete;// 删除提示框

    private LinearLayout phoneLayout;// 手机号
    private EditText phoneEdit; // 银行预留手机号
    private ImageView phoneDelete; // 手机号删除框

    private SafeKeyboard idKeyboard;// 身份证
    private SafeKeyboard cvv2Keyboard;// 安全
    private SafeKeyboard phoneKeyboard;// 手机

    private TextView protocolLink;// 协议
    private Button payButton;// 提交
    private ImageView bankIcon;// 银行卡
    private LinearLayout protocolLayout; // 查看第三方协议
    private ImageView dateExplainIcon; // 有效期说明
    private ImageView safeCodeExplainIcon; // 安全码说明
    private ImageView phoneExplainIcon; // 手机说明

    ImageLoader imageLoader;

    /**
     * The four sign-info fields below are filled by initBankProperties from the card's property
     * list and stay null for keys the list does not contain.
     */
    private BankSignInfo idInfo; // 身份证
    private BankSignInfo nameInfo; // 持卡人
    private BankSignInfo cellPhoneSignInfo;// 银行预留手机号信息
    private BankSignInfo smsCodeInfo;// 短信验证码

    /**
     * Set only by the date picker, so they are still null in the submitted bundle if no date was
     * picked.
     */
    private String expYear;// 有效期 年
    private String expMonth;// 有效期 月
    private BaseActivity activity;
    /**
     * Becomes true in the SMS callback only when an ID property was listed for the card; it is
     * never reset to false.
     */
    private boolean needBankPhone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onCreateView, because initView loads the bank icon through it;
        // onDestroy clears it again.
        imageLoader = new VolleyImageLoader();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recharge_fragment_qpaycredit_layout, container, false);
        initTitleView(view);
        // The arguments must hold a non-null "cashierBean", because its order info is read
        // straight away; "cardBinCheck" may be absent, and later code checks it for null in most
        // places.
        args = getArguments();
        cashierInfo = args.getParcelable("cashierBean");
        orderInfo = cashierInfo.getOrderInfo();
        cardBinCheck = args.getParcelable("cardBinCheck");
        ArrayList<SalesModeBean> salesModes = cashierInfo.getSalesModeStamp();
        if (salesModes != null && salesModes.size() > 0) {
            salesMode = salesModes.get(0);
        }
        if (cardBinCheck != null) {
            readOnly = cardBinCheck.getIsReadOnly();
        }
        // Runs after the argument fields are set, because initView reads cardBinCheck, readOnly,
        // salesMode and orderInfo.
        initView(view);
        initPresenter();
        return view;
    }

    private void initView(View view) {
        // 标题栏
        initHeadTitle();
        activity = (BaseActivity) getActivity();
        /** 支付方式，账户名*/
        bankInfoText = (TextView) view.findViewById(R.id.bank_abbr_info);
        /** 支付金额*/
        paymentMoneyText = (TextView) view.findViewById(R.id.bank_payment_money);
        /** 输入框部分*/
        holderNameEdit = (EditText) view.findViewById(R.id.bankcard_hold_name_value);
        holderNameDelete = (ImageView) view.findViewById(R.id.bankcard_holdname_delete);
        idNumberEdit = (EditText) view.findViewById(R.id.id_people_value);
        idNumberDelete = (ImageView) view.findViewById(R.id.id_peoplevalue_delete);
        expirationLayout = (LinearLayout) view.findViewById(R.id.lv_expiration_date);
        expirationButton = (Button) view.findViewById(R.id.credit_vaild_value);
        cvv2Layout = (LinearLayout) view.findViewById(R.id.lv_credit_cvv2);
        cvv2Edit = (EditText) view.findViewById(R.id.credit_cvv2_value);
        cvv2Delete = (ImageView) view.findViewById(R.id.credit_cvv2_delete);
        phoneLayout = (LinearLayout) view.findViewById(R.id.lv_cellphone);
        phoneEdit = (EditText) view.findViewById(R.id.bank_reservedphone_value);
        phoneDelete = (ImageView) view.findViewById(R.id.bank_reservedphone_delete);

        /** 快捷支付协议 */
        protocolLink = (TextView) view.findViewById(R.id.qpay_protocol);
        /** 支付按钮*/
        payButton = (Button) view.findViewById(R.id.qpay_payment);

        /** 查看第三方协议 **/
        protocolLayout = (LinearLayout) view.findViewById(R.id.transfer_ftis_bank_protal);
        protocolText = (TextView) view.findViewById(R.id.transfer_ftis_bank_protaltv);
        // The listener is attached even when the layout is hidden; onClick checks hasDealLink
        // again before it opens anything.
        protocolText.setOnClickListener(this);

        // 第三方协议
        if (hasDealLink()) {
            protocolLayout.setVisibility(View.VISIBLE);
            final String protalFormat = ResourceUtil.getString(R.string.transfersdk_first_protal);
            // hasDealLink has already checked that cardBinCheck and its deal info are non-null, so
            // these calls cannot hit null here.
            protocolText.setText(String.format(protalFormat, cardBinCheck.getDealInfo().getDealName()));
        } else {
            protocolLayout.setVisibility(View.GONE);
        }
        /** 说明 */
        dateExplainIcon = (ImageView) view.findViewById(R.id.date_explain);
        safeCodeExplainIcon = (ImageView) view.findViewById(R.id.safecode_explain);
        phoneExplainIcon = (ImageView) view.findViewById(R.id.bankcard_phone_explain);
        dateExplainIcon.setOnClickListener(this);
        safeCodeExplainIcon.setOnClickListener(this);
        phoneExplainIcon.setOnClickListener(this);
        // The watchers are attached before default values are filled in, so every setText below
        // also re-checks the pay button. All the views updatePayButtonState reads have been looked
        // up by this point.
        holderNameEdit.addTextChangedListener(inputWatcher);
        idNumberEdit.addTextChangedListener(inputWatcher);
        expirationButton.addTextChangedListener(inputWatcher);
        cvv2Edit.addTextChangedListener(inputWatcher);
        phoneEdit.addTextChangedListener(inputWatcher);
        if (cardBinCheck != null) {
            // Must run before the default-value and visibility handling below, because it sets
            // nameInfo, idInfo and cellPhoneSignInfo and shows the optional rows.
            initBankProperties();
        }
        String cardNum = BundleUtil.getString(args, "cardNum", "");
        String cardNO = BundleUtil.getCardTail(cardNum);
        if (cardBinCheck != null) {
            bankInfoText.setText(cardBinCheck.getBankName() + cardBinCheck.getCardTypeCn());
        }
        bankEndText = (TextView) view.findViewById(R.id.bank_end_info);
        bankEndText.setText(ResourceUtil.formatString(R.string.paysdk_card_tail_num, new Object[]{cardNO}));
        totalFee = BundleUtil.formatMoney(orderInfo.getTotalFee());
        if (salesMode != null) {
            // Amounts arrive as fen strings. The activity discount is subtracted before
            // formatting, so 1000 fen minus a 200 fen discount gives 800 fen for formatMoney.
            // Non-numeric strings make Integer.valueOf throw NumberFormatException.
            totalFee = BundleUtil.formatMoney("" + (Integer.valueOf(orderInfo.getTotalFee()).intValue()
                    - Integer.valueOf(salesMode.getSalesAmount()).intValue()));
        } else {
            // Without an activity, the fen string is passed through Integer.valueOf before
            // formatting. A non-numeric total throws NumberFormatException here, as in the
            // discount branch.
            totalFee = BundleUtil.formatMoney("" + Integer.valueOf(orderInfo.getTotalFee()));
        }
        // The amount is wrapped in an HTML font tag, so Html.fromHtml renders only the number in
        // orange between the two text resources.
        paymentMoneyText
                .setText(Html.fromHtml(
                        ResourceUtil.getString(R.string.paysdk_pay) + "<font color=\"#ff5a00\">" + totalFee + "</font>" + ResourceUtil.getString(R.string.paysdk_yuan)));

        // 是否是只读
        holderNameEdit.setFocusable(!readOnly);
        holderNameDelete.setVisibility(!readOnly ? View.VISIBLE : View.GONE);
        idNumberEdit.setFocusable(!readOnly);
        idNumberDelete.setVisibility(!readOnly ? View.VISIBLE : View.GONE);

        // 持卡人默认值处理
        holderNameEdit.setText(nameInfo != null ? nameInfo.getDefultVale() : "");
        EditTextUtil.bindDeleteIcon(holderNameEdit, holderNameDelete);

        /** 有效期处理*/
        expirationButton.setOnClickListener(this);

        /** 安全码处理*/
        EditTextUtil.bindDeleteIcon(cvv2Edit, cvv2Delete);
        // 身份证默认值处理
        idKeyboard = new SafeKeyboard(getActivity(), idNumberEdit, 1);
        idKeyboard.setKeyboardEnabled(true);
        // A non-empty default ID goes through fillDefaultValue, which binds the delete icon to the
        // keyboard. Otherwise a plain delete-icon binding is used.
        if (idInfo != null && !TextUtils.isEmpty(idInfo.getDefultVale())) {
            fillDefaultValue(idKeyboard, idNumberEdit, idInfo.getDefultVale(), true);
        } else {
            EditTextUtil.bindDeleteIcon(idNumberEdit, idNumberDelete);
        }
        EditTextUtil.setMaxLength(idNumberEdit, 20);
        phoneKeyboard = new SafeKeyboard(getActivity(), phoneEdit, 4);
        phoneKeyboard.setKeyboardEnabled(true);
        // 手机号默认值处理
        if ((cellPhoneSignInfo != null) && !TextUtils.isEmpty(cellPhoneSignInfo.getDefultVale())) {
            fillDefaultValue(phoneKeyboard, phoneEdit, cellPhoneSignInfo.getDefultVale(), false);
        } else {
            EditTextUtil.bindDeleteIcon(phoneEdit, phoneDelete, 13);
        }

        // The CVV2 keyboard is created without setKeyboardEnabled, unlike the ID and phone
        // keyboards.
        cvv2Keyboard = new SafeKeyboard(getActivity(), cvv2Edit, 3);

        setFocusListener(idNumberEdit, idNumberDelete, idKeyboard);
        setFocusListener(cvv2Edit, cvv2Delete, cvv2Keyboard);
        setFocusListener(phoneEdit, phoneDelete, phoneKeyboard);

        bankIcon = (ImageView) view.findViewById(R.id.bankcard_cedidt_icon);
        ImageLoader.ImageListener listener = BankIconListenerFactory.create(bankIcon,
                R.drawable.rechargepaysdk_bank_default);
        String bankIconUrl = cardBinCheck != null ? cardBinCheck.getBankIconUrl() : null;
        try {
            // The URL may be null when cardBinCheck is absent. Any exception from the loader is
            // only logged, and the listener was built with the default bank drawable.
            imageLoader.get(bankIconUrl, listener);
        } catch (Exception e) {
            PayLogger.log("bankIconUrl is illegal " + e.getMessage());
        }

        payButton = (Button) view.findViewById(R.id.qpay_payment);
        protocolLink.setOnClickListener(this);
        payButton.setOnClickListener(this);
        // Sets the initial enabled state after the row visibility and default values are in place.
        updatePayButtonState();
    }

    /**
     * Prefills an input and registers a one-time keyboard-done listener that wipes the prefilled
     * value. isFull selects the ID delete icon; otherwise the phone delete icon with length 13 is
     * bound. The icons are fixed here, so the helper suits only the ID and phone inputs.
     */
    private void fillDefaultValue(final SafeKeyboard keyboard, final EditText edit, String value, boolean isFull) {
        edit.setText(value);
        keyboard.setKeyboardDoneListener(new PayNewSafeKeyboard.KeyboardDoneListener() {
            @Override
            public void onDone() {
                clearDefaultValue(keyboard, edit);
            }
        });
        if (isFull) {
            EditTextUtil.bindKeyboardDeleteIcon(edit, idNumberDelete, keyboard);
        } else {
            EditTextUtil.bindKeyboardDeleteIconWithLength(edit, phoneDelete, keyboard, 13);
        }
    }

    /**
     * Removing the listener makes the clear happen only once, so later done presses keep what the
     * user typed.
     */
    private void clearDefaultValue(final SafeKeyboard keyboard, final EditText edit) {
        edit.setText("");
        keyboard.setKeyboardDoneListener(null);
    }

    //身份证
    private String getIdNumber() {
        // Trims, then removes every inner space, so "1101 0119 " becomes "11010119";
        // getPhoneNumber normalises the phone the same way.
        String idNumber = idNumberEdit.getText().toString().trim();
        idNumber = idNumber.replace(" ", "");
        return idNumber;
    }

    // 手机号
    private String getPhoneNumber() {
        String phone = phoneEdit.getText().toString().trim();
        phone = phone.replace(" ", "");
        return phone;
    }

    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any change in any of the five watched inputs re-runs the whole completeness check,
            // not just the one for the edited field.
            updatePayButtonState();
        }
    };

    /**
     * 为输入框设置焦点变化的监听器。
     */
    private void setFocusListener(final EditText edit, final View hintView, final SafeKeyboard keyboard) {
        edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The keyboard is hidden on focus loss. The delete icon shows only while the field
                // is focused and non-empty, so an empty focused field hides it too.
                if (!v.hasFocus()) {
                    keyboard.hide();
                }
                if (!hasFocus || TextUtils.isEmpty(edit.getText().toString())) {
                    hintView.setVisibility(View.GONE);
                } else {
                    hintView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initPresenter() {
        presenter = new QPayPresenter();
        cashierCallback = new SendSmsCallback();
        // The callback is registered once here and reused for every sendSms request the presenter
        // makes.
        presenter.setSendSmsCallback(cashierCallback);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.credit_vaild_value) {
            showDatePicker();
        } else if (id == R.id.qpay_payment) {
            submitPayment();
        } else if (id == R.id.qpay_protocol) {
            openBankProtocol();
        } else if (id == R.id.transfer_ftis_bank_protaltv) {
            // The link row may be hidden, so this check is repeated before the deal URL and name
            // are read.
            if (hasDealLink()) {
                openUrl(cardBinCheck.getDealInfo().getDealURL(), cardBinCheck.getDealInfo().getDealName());
            }
        } else if (id == R.id.date_explain) {
            showExplainDialog("卡有效期", R.drawable.rechargepaysdk_addcard_expirydata);
        } else if (id == R.id.safecode_explain) {
            showExplainDialog("卡安全码", R.drawable.rechargepaysdk_addcard_safecode);
        } else if (id == R.id.bankcard_phone_explain) {
            Bundle dialogBundle = new Bundle();
            UserPreferences.setTitle(dialogBundle, "银行预留手机");
            UserPreferences.setRightBtnTextRes(dialogBundle, R.string.rechargesdk_dialog_tip_text);
            // The phone explanation dialog appears only when the card supplies a non-empty bank
            // phone link; otherwise the tap does nothing.
            if (cardBinCheck != null && !TextUtils.isEmpty(cardBinCheck.getBankPhoneLink())) {
                UserPreferences.setContentLink(dialogBundle, cardBinCheck.getBankPhoneLink());
                UserPreferences.setRightBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserPreferences.dismiss();
                    }
                });
                final UserPreferences.MessageDialog dialog = UserPreferences.show(getFragmentManager(), dialogBundle);
                dialog.setCancelable(false);

            }
        }
    }

    /**
     * 是否有第三方协议
     */
    private boolean hasDealLink() {
        // True only when deal info exists and has a non-empty URL. The layout's visibility and the
        // click both depend on this.
        return cardBinCheck != null && cardBinCheck.getDealInfo() != null
                && !TextUtils.isEmpty(cardBinCheck.getDealInfo().getDealURL());
    }

    private void showExplainDialog(String text, int resId) {
        Bundle bundle = new Bundle();
        UserPreferences.setTitle(bundle, text);
        UserPreferences.setRightBtnTextRes(bundle, R.string.rechargesdk_dialog_tip_text);
        UserPreferences.setContentImage(bundle, resId);
        UserPreferences.setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserPreferences.dismiss();
            }
        });
        final UserPreferences.MessageDialog dialog = UserPreferences.show(getFragmentManager(), bundle);
        // The dialog cannot be cancelled, so it closes only through the right button, whose
        // listener calls UserPreferences.dismiss.
        dialog.setCancelable(false);
    }

    private void showDatePicker() {
        Calendar c = Calendar.getInstance();
        // monthOfYear is zero-based, so picking the third month gives 2 + 1 = 3, padded to "03".
        // Only the last two digits of the year are kept, and the button shows "MM/YY"; that text
        // change also fires inputWatcher.
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                String dateYear = year + "";
                String dateMonth = monthOfYear + 1 + "";
                if (dateMonth.length() == 1) {
                    dateMonth = "0" + (monthOfYear + 1);
                }
                expMonth = dateMonth;
                expYear = dateYear.substring(dateYear.length() - 2, dateYear.length());
                expirationButton.setText(dateMonth + "/" + dateYear.substring(dateYear.length() - 2, dateYear.length()));
            }
        };
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // The picker opens on today's date from Calendar.getInstance.
        DatePickerDialog dialog = new BirthDatePickerDialog(getActivity(), listener, year, month, day);
        dialog.show();
    }

    private void openBankProtocol() {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(getActivity(), QPayProtocolActivity.class);
        String url = "";
        String bankName = args.getString("bankNameAbbr");
        // With a bank abbreviation in the arguments, the signing document is a page named after
        // that bank under the configured base URL. Otherwise a generic document path is used.
        if (!TextUtils.isEmpty(bankName)) {
            url = AppConfig.getInstance().baseUrl + "eppClientApp/bank/QuickPayment/SigningDoc/" + getArguments().getString("bankNameAbbr") + ".htm";
        } else {
            url = AppConfig.getInstance().baseUrl + "eppClientApp/bank/QuickPayment/SigningDoc/EPPQuickPayment.htm";
        }
        bundle.putString("url", url);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    // 打开url
    private void openUrl(String url, String name) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(getActivity(), QPayProtocolActivity.class);
        bundle.putString("url", url);
        bundle.putString("name", name);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 动态填充页面
     */
    private void initBankProperties() {
        List<BankSignInfo> list = cardBinCheck.getBankPropertyInfoList();
        // Each element key either shows an optional row or saves its sign info for defaults and
        // submission. "cardNo" and "credentials" are skipped, and unknown keys are ignored. A key
        // listed twice simply overwrites the earlier assignment.
        for (BankSignInfo info : list) {
            String element = info.getElementKey();
            if ("cardNo".equals(element)) {
                continue;
            } else if ("expirationYear".equals(element)) {
                expirationLayout.setVisibility(View.VISIBLE);
            } else if ("expirationMonth".equals(element)) {
                expirationLayout.setVisibility(View.VISIBLE);
            } else if ("cellPhone".equals(element)) {
                phoneLayout.setVisibility(View.VISIBLE);
                cellPhoneSignInfo = info;
            } else if ("credentialsNo".equals(element)) {
                idInfo = info;
            } else if ("credentials".equals(element)) {
                continue;
            } else if ("fullName".equals(element)) {
                nameInfo = info;
            } else if ("phoneValidateCode".equals(element)) {
                smsCodeInfo = info;
                // The SMS code rule is stored in the shared args so the later SMS step can read it
                // from the same bundle.
                args.putString("phoneValidateCodeRule", smsCodeInfo.getValidateRule());
            } else if ("CVV2".equals(element)) {
                cvv2Layout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 校验手机号码格式是否符合要求
     */
    private boolean isPhoneValid() {
        boolean flag = true;
        // The check applies only while the phone row is visible; a hidden row always passes.
        if (phoneLayout.getVisibility() == View.VISIBLE) {
            String phone = getPhoneNumber();
            // After spaces are removed, the phone must be exactly 11 characters. For example, "138
            // 0000 0000" passes as 11 digits, while an empty or 10-character value fails.
            if (phone.equals("") || phone.length() != 11) {
                flag = false;
            }
        }
        return flag;
    }

    private void updatePayButtonState() {
        String holderName = holderNameEdit.getText().toString().trim();
        String idNumber = getIdNumber();
        String expiration = expirationButton.getText().toString().trim();
        String cvv2 = cvv2Edit.getText().toString().trim();
        String phone = getPhoneNumber();
        // Holder name and ID are always required. Expiry, CVV2 (at least 3 characters) and phone
        // are required only when their rows are visible. For example, with only the CVV2 row
        // shown, a two-character CVV2 keeps the button disabled.
        if (TextUtils.isEmpty(holderName) || TextUtils.isEmpty(idNumber) || (expirationLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(expiration))
                || (cvv2Layout.getVisibility() == View.VISIBLE && cvv2.length() < 3)
                || (phoneLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(phone))) {
            payButton.setEnabled(false);
        } else {
            payButton.setEnabled(true);
        }
    }

    private void submitPayment() {
        if (!isPhoneValid()) {
            ToastUtil.showMessage(R.string.paysdk_phone_wrong_tip);
            return;
        }
        String certNo = getIdNumber();
        // An ID left equal to its prefilled default is sent as an empty string. An empty ID skips
        // the length check below, and any non-empty ID shorter than 18 characters is rejected.
        if (idInfo != null && certNo.equals(idInfo.getDefultVale())) {
            certNo = "";
        }
        if (!TextUtils.isEmpty(certNo) && certNo.length() < 18) {
            ToastUtil.showMessage("身份证号格式错误");
            return;
        }
        // The loading dialog is shown only after both validations pass; SendSmsCallback dismisses
        // it when the response arrives.
        LoadingDialog2.getInstance().showLoading(getActivity(), ResourceUtil.getString(R.string.paysdk_loading));
        String cardholderName = holderNameEdit.getText().toString().trim();
        if (nameInfo != null && cardholderName.equals(nameInfo.getDefultVale())) {
            cardholderName = "";
        }
        String cvv = cvv2Edit.getText().toString().trim();
        String mobileno = getPhoneNumber();
        if (cellPhoneSignInfo != null && mobileno.equals(cellPhoneSignInfo.getDefultVale())) {
            mobileno = "";
        }
        args.putString("smsType", "SVS");
        args.putString("payOrderId", orderInfo.getPayOrderId());
        args.putString("orderType", orderInfo.getOrderType());

        ArrayList<PayModeBean> payModes = new ArrayList<PayModeBean>();
        // With an activity, its entry goes first and carries the discount amount, while the card
        // entry below carries the discounted total. For example, 1000 fen with a 200 fen discount
        // gives entries of 200 and 800 fen.
        if (salesMode != null) {
            PayModeBean payMode = new PayModeBean();
            payMode.setActivityName(salesMode.getActivityName());
            payMode.setPayChannelCode(salesMode.getPayChannelCode());
            payMode.setPayTypeCode(salesMode.getPayTypeCode());
            payMode.setProviderCode(salesMode.getProviderCode());
            payMode.setPayMoney(salesMode.getSalesAmount());
            payMode.setRcsCode(salesMode.getRcsCode());
            payMode.setActivityCode(salesMode.getActivityCode());
            payModes.add(payMode);
        }
        PayModeBean newPayMode = new PayModeBean();
        newPayMode.setPayChannelCode(cardBinCheck.getPayChannelCode());
        newPayMode.setPayTypeCode(cardBinCheck.getPayTypeCode());
        newPayMode.setProviderCode(cardBinCheck.getProviderCode());
        newPayMode.setRcsCode(cardBinCheck.getRcsCode());
        newPayMode.setQuickAuthId("");
        newPayMode.setQuickPayScene("QuickSignPay");
        // totalFee holds the formatted yuan amount from initView, so it is converted back to fen
        // both for the pay mode and for the totalFee argument.
        newPayMode.setPayMoney(BundleUtil.yuanToFen(totalFee));
        args.putString("totalFee", BundleUtil.yuanToFen(totalFee));
        payModes.add(newPayMode);

        args.putParcelableArrayList("payMode", payModes);
        args.putString("bankName", cardBinCheck.getBankName());
        args.putString("certNo", certNo);
        args.putString("cardType", cardBinCheck.getCardType());
        args.putString("cvv", cvv);
        args.putString("expYear", expYear);
        args.putString("expMonth", expMonth);
        args.putString("mobileNo", mobileno);
        args.putString("cardHolderName", cardholderName);
        // The card number is copied from the "cardNum" argument to "cardNo", with an empty string
        // if it is missing.
        args.putString("cardNo", BundleUtil.getString(args, "cardNum", ""));
        // The bundle sent here is the fragment's own arguments object, now holding every input;
        // the callback adds more keys and forwards the same bundle.
        presenter.sendSms(args);
    }

    public void initHeadTitle() {
        setHeadTitle(ResourceUtil.getString(R.string.paysdk_head_title_fillin_card_info));
    }

    /**
     * Handles the presenter's SMS-send result. The loading dialog is dismissed first, so it closes
     * even when the fragment is gone or the response is null.
     */
    private class SendSmsCallback implements ResponseCallback<CashierBean> {

        @Override
        public void onResponse(CashierBean response) {
            LoadingDialog2.getInstance().dismiss();
            if (ActivityStateUtil.isFragmentDestroyed(getActivity(), QPayCreditCardFragment.this)) {
                return;
            }
            if (response == null) {
                return;
            }
            // Only response code "0000" takes the success path; every other code goes to error
            // handling.
            if ("0000".equals(response.getResponseCode())) {
                CashierSendSms cashierSms = (CashierSendSms) response
                        .getResponseData();
                String phone = cashierSms.getSmsInfo().getHidePhone();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showMessage(getString(R.string.paysdk_sms_send_success));
                } else {
                    ToastUtil.showMessage(getString(R.string.paysdk_phone_send_success, phone));
                }
                // The order id is replaced only by a non-empty value that is not the literal text
                // "null"; otherwise the id from submitPayment stays.
                if (!TextUtils.isEmpty(cashierSms.getPayOrderId()) && !"null".equals(cashierSms.getPayOrderId())) {
                    args.putString("payOrderId", cashierSms.getPayOrderId());
                }
                if (!TextUtils.isEmpty(phone)) {
                    args.putString("maskPhone", phone);
                }
                args.putParcelable("cashierSms", cashierSms);
                if (idInfo != null) {
                    needBankPhone = true;
                }
                args.putBoolean("isNeedBankPhone", needBankPhone);
                SmsConfirmFragment smsConfirm = new SmsConfirmFragment();
                smsConfirm.setArguments(args);
                // SmsConfirmFragment receives the same bundle, including the card data, masked
                // phone and cashierSms result.
                activity.addFragment(smsConfirm, SmsConfirmFragment.TAG, true);
            } else {
                // An error help link takes priority and opens an error dialog. Without one, a
                // toast appears only if a message is present.
                if (TextUtils.isEmpty(response.getErrorHelpLink())) {
                    if (!TextUtils.isEmpty(response.getResponseMsg())) {
                        ToastUtil.showMessage(response.getResponseMsg());
                    }
                } else {
                    ErrorDialogUtil.showErrorDialog(getActivity(), response.getResponseMsg(), response.getErrorHelpLink());
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // 销毁短信界面内容
        if (getFragmentManager().findFragmentByTag(SmsConfirmFragment.class.getSimpleName()) != null) {
            // Looks up the SMS fragment by its simple class name and releases it before this view
            // is torn down.
            SmsConfirmFragment smsFragment = (SmsConfirmFragment) getFragmentManager().findFragmentByTag(SmsConfirmFragment.class.getSimpleName());
            smsFragment.release();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            // The presenter is created in onCreateView, so it can still be null here if no view
            // was ever created.
            presenter.destroy();
        }
        if (imageLoader != null) {
            imageLoader = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        PageStatistics.onPageResume(getActivity(), ResourceUtil.getString(R.string.recharge_sdk_static_pay_input_indify));
        super.onResume();
    }

    @Override
    public void onPause() {
        // The keyboards are hidden before the page-statistics pause call.
        hideKeyboards();
        PageStatistics.onPagePause(getActivity(), ResourceUtil.getString(R.string.recharge_sdk_static_pay_input_indify), TAG);
        super.onPause();
    }

    /**
     * 隐藏虚拟键盘
     */
    private void hideKeyboards() {
        // All three keyboards are created in initView, so this relies on onCreateView having run
        // before onPause.
        idKeyboard.hide();
        cvv2Keyboard.hide();
        phoneKeyboard.hide();
    }

}
