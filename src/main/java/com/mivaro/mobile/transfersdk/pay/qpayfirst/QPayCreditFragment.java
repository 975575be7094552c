/*
 * Collects the card holder's details for a credit card quick payment and submits the request that
 * sends the SMS code. onCreateView reads the cashier response and the card lookup result from the
 * fragment arguments. initViews then builds the form, and parseBankProperties decides which
 * optional rows (expiry date, CVV2, reserved phone) appear and which values are prefilled. A text
 * watcher re-evaluates the pay button after every edit. submitPayment validates the input, writes
 * every payment field into the shared arguments Bundle and passes it to the presenter. On a
 * success code, SendSmsCallback adds more entries to that same Bundle and opens PayConfirmFragment
 * with it.
 */
package com.mivaro.mobile.transfersdk.pay.qpayfirst;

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
import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.OrderInfoBean;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.SalesModeBean;
import com.mivaro.mobile.transfersdk.pay.common.BaseActivity;
import com.mivaro.mobile.transfersdk.pay.common.BaseFragment;
import com.mivaro.mobile.transfersdk.pay.common.CustomDialogFragment;
import com.mivaro.mobile.transfersdk.pay.common.dialogs.ResourceUtil;
import com.mivaro.mobile.transfersdk.pay.common.dialogs.SessionHelper;
import com.mivaro.mobile.transfersdk.pay.common.dialogs.logger.EpaLog;
import com.mivaro.mobile.transfersdk.pay.common.image.ImageListenerHelper;
import com.mivaro.mobile.transfersdk.pay.common.image.SdkImageLoader;
import com.mivaro.mobile.transfersdk.pay.common.net.model.NetResponse;
import com.mivaro.mobile.transfersdk.pay.common.net.ResponseCallback;
import com.mivaro.mobile.transfersdk.pay.common.view.KeyInterceptor;
import com.mivaro.mobile.transfersdk.pay.config.AppConfig;
import com.mivaro.mobile.transfersdk.pay.qpayfirst.presenter.SalaryInfoPresenter;
import com.mivaro.mobile.transfersdk.pay.wap.TransferWapViewActivity;
import com.mivaro.mobile.transfersdk.pay.qpayfirst.model.BankSignInfo;
import com.mivaro.mobile.transfersdk.pay.qpayfirst.model.CardBinCheck;
import com.mivaro.mobile.transfersdk.pay.qpayfirst.model.CashierSendSms;
import com.mivaro.mobile.transfersdk.pay.qpayfirst.model.PayModeBean;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Acts as its own click listener, so one onClick method handles every control registered in
 * initViews by checking the view id.
 */
public class QPayCreditFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Passed to the page statistics call in onPause.
     */
    public static final String TAG = QPayCreditFragment.class.getSimpleName();
    /**
     * Card lookup result taken from the arguments. initViews reads the bank name from it without a
     * null check, so the arguments must carry it.
     */
    private CardBinCheck cardBinCheck;
    private CashierResponseInfoBean cashierResponseInfo;
    private LinearLayout expirationDateLayout, cvv2Layout, cellPhoneLayout,bankProtalLayout;
    private Button expirationDateButton, payButton;
    private TextView bankAbbrInfo, bankEndInfo, protocolText, bankPaymentMoney,bankProtalText;
    private EditText holderNameEdit, idNumberEdit, cvv2Edit, reservedPhoneEdit;
    /**
     * Bank property entries captured by parseBankProperties. Their default values prefill the
     * fields, and on submit a field still equal to its default is sent as an empty string.
     */
    private BankSignInfo holderNameInfo, credentialsNoInfo, cellPhoneInfo, phoneValidateCodeInfo;
    private SafeKeyboard idKeyboard, phoneKeyboard;
    /**
     * Display-formatted amount payable after any coupon. It is set in initViews and converted back
     * with unformatAmount in submitPayment.
     */
    private String totalFee = "0.00";
    private OrderInfoBean orderInfo;
    private SalaryInfoPresenter payPresenter;
    private SendSmsCallback sendSmsCallback;
    /**
     * Copied from cardBinCheck. When true, the name and ID fields cannot take focus and their
     * delete icons are hidden.
     */
    private boolean isReadOnly;
    private ImageView idDeleteIcon, holderNameDelete, cvv2DeleteIcon, reservedPhoneDeleteIcon,
            dateExplainIcon, safeCodeExplainIcon, bankPhoneExplainIcon;
    private BaseActivity baseActivity;
    private SalesModeBean salesMode;
    /**
     * Set only by the date picker. They stay null if no date is picked and are put into the
     * arguments as they are.
     */
    private String expYear, expMonth;
    ImageLoader imageLoader;
    private ImageView bankIconView;
    /**
     * Set to true in SendSmsCallback when credentialsNoInfo exists and never reset afterwards.
     */
    private boolean needBankPhone;
    /**
     * The same Bundle instance that getArguments returns. It is changed in place here and later
     * handed to PayConfirmFragment, so every key written to it travels forward.
     */
    private Bundle arguments;

    /**
     * Enables payment only when name and ID are non-empty and each optional row that is currently
     * visible is filled in.
     */
    private void updatePayButtonState() {
        String name = holderNameEdit.getText().toString().trim();
        String idNumber = getIdNumber();
        String validDate = expirationDateButton.getText().toString().trim();
        String cvv2 = cvv2Edit.getText().toString().trim();
        String reservedPhone = getReservedPhone();
        // A hidden row never blocks the button. For example, with the CVV2 row visible, typing
        // "12" gives length 2 < 3, so the button is disabled; with the row gone, the CVV2 text is
        // ignored. The phone only needs to be non-empty here; the 11-digit check happens at
        // submit.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(idNumber)
                && (expirationDateLayout.getVisibility() != View.VISIBLE || !TextUtils.isEmpty(validDate))
                && (cvv2Layout.getVisibility() != View.VISIBLE || cvv2.length() >= 3)
                &&(cellPhoneLayout.getVisibility()!=View.VISIBLE || !TextUtils.isEmpty(reservedPhone))){
            payButton.setEnabled(true);
        } else {
            payButton.setEnabled(false);
        }
    }

    /**
     * Attached to all five inputs, including the expiry button, so picking a date also
     * re-evaluates the pay button.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}
        @Override
        public void afterTextChanged(Editable s) {
            updatePayButtonState();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here and set to null in onDestroy. It is used only to load the bank icon in
        // initViews.
        imageLoader = new SdkImageLoader();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.transfer_fragment_qpaycredit_layout, container, false);
        interceptClicks(view);
        arguments = getArguments();
        // The arguments must contain a "cashierBean" parcel, because getOrderInfo is called on it
        // directly.
        cashierResponseInfo = arguments.getParcelable("cashierBean");
        orderInfo = cashierResponseInfo.getOrderInfo();
        cardBinCheck = arguments.getParcelable("cardBinCheck");
        ArrayList<SalesModeBean> salesList = cashierResponseInfo.getSalesModeStamp();
        if (salesList != null && salesList.size() > 0) {
            //暂时只取第一个
            salesMode = salesList.get(0);
        }
        // Without a card lookup result, isReadOnly keeps its default of false.
        if (cardBinCheck != null) {
            isReadOnly = cardBinCheck.getIsReadOnly();
        }
        initViews(view);
        initPresenter();
        return view;
    }

    private void initViews(View view) {
        setTitle();
        // The host activity must be a BaseActivity. The success callback uses it to push
        // PayConfirmFragment.
        baseActivity = (BaseActivity) getActivity();
        bankAbbrInfo = (TextView) view.findViewById(R.id.bank_abbr_info);
        bankPaymentMoney = (TextView) view.findViewById(R.id.bank_payment_money);
        holderNameEdit = (EditText) view.findViewById(R.id.bankcard_hold_name_value);
        holderNameDelete = (ImageView) view.findViewById(R.id.bankcard_holdname_delete);
        idNumberEdit = (EditText) view.findViewById(R.id.id_people_value);
        idDeleteIcon = (ImageView) view.findViewById(R.id.id_peoplevalue_delete);
        expirationDateLayout = (LinearLayout) view.findViewById(R.id.lv_expiration_date);
        expirationDateButton = (Button) view.findViewById(R.id.credit_vaild_value);
        cvv2Layout = (LinearLayout) view.findViewById(R.id.lv_credit_cvv2);
        cvv2Edit = (EditText) view.findViewById(R.id.credit_cvv2_value);
        cvv2DeleteIcon = (ImageView) view.findViewById(R.id.credit_cvv2_delete);
        cellPhoneLayout = (LinearLayout) view.findViewById(R.id.lv_cellphone);
        reservedPhoneEdit = (EditText) view.findViewById(R.id.bank_reservedphone_value);
        reservedPhoneDeleteIcon = (ImageView) view.findViewById(R.id.bank_reservedphone_delete);
        protocolText = (TextView) view.findViewById(R.id.qpay_protocol);
        payButton = (Button) view.findViewById(R.id.qpay_payment);
        // Deal protocol link, shown only when a deal URL is present
        bankProtalLayout = (LinearLayout) view.findViewById(R.id.transfer_ftis_bank_protal);
        bankProtalText = (TextView) view.findViewById(R.id.transfer_ftis_bank_protaltv);
        bankProtalText.setOnClickListener(this);
        // The deal row is shown only when a deal URL exists. Its label formats the deal name into
        // a string resource.
        if(hasDealInfo()){
        	bankProtalLayout.setVisibility(View.VISIBLE);
        	String contentStr = ResourceUtil.getString(R.string.transfersdk_first_protal);
            bankProtalText.setText(String.format(contentStr, cardBinCheck.getDealInfo().getDealName()));
        }else{
        	bankProtalLayout.setVisibility(View.GONE);
        }
        dateExplainIcon = (ImageView) view.findViewById(R.id.date_explain);
        safeCodeExplainIcon = (ImageView) view.findViewById(R.id.safecode_explain);
        bankPhoneExplainIcon = (ImageView) view.findViewById(R.id.bankcard_phone_explain);
        dateExplainIcon.setOnClickListener(this);
        safeCodeExplainIcon.setOnClickListener(this);
        bankPhoneExplainIcon.setOnClickListener(this);
        // The watchers are attached before any prefill, so the setText calls further down already
        // re-run the button check.
        holderNameEdit.addTextChangedListener(textWatcher);
        idNumberEdit.addTextChangedListener(textWatcher);
        expirationDateButton.addTextChangedListener(textWatcher);
        cvv2Edit.addTextChangedListener(textWatcher);
        reservedPhoneEdit.addTextChangedListener(textWatcher);
        // Must run before the prefill steps below, because they read holderNameInfo,
        // credentialsNoInfo and cellPhoneInfo. It also sets the row visibilities that
        // updatePayButtonState checks.
        if (cardBinCheck != null) {
            parseBankProperties();
        }
        // Only the masked form of the card number is displayed; submitPayment sends the unmasked
        // value from the same "cardNum" key.
        String realCardNum = SessionHelper.getBundleString(arguments, "cardNum", "");
        String cardNum = SessionHelper.maskCardNumber(realCardNum);
        bankAbbrInfo.setText(cardBinCheck.getBankName() + cardBinCheck.getCardTypeCn());
        bankEndInfo = (TextView) view.findViewById(R.id.bank_end_info);
        bankEndInfo.setText(ResourceUtil.getFormattedString(R.string.paysdk_card_tail_num, new Object[]{cardNum}));
        totalFee = SessionHelper.formatAmount(orderInfo.getTotalFee());
        // The coupon is subtracted as integers before formatting. For example, a total fee of
        // "10000" and a sales amount of "500" give "9500", which formatAmount turns into display
        // text. Strings that are not integers throw NumberFormatException here.
        if (salesMode != null) { //减券
            totalFee = SessionHelper.formatAmount(Integer.valueOf(orderInfo.getTotalFee()) - Integer.valueOf(salesMode.getSalesAmount()) + "");
        } else {
            totalFee = SessionHelper.formatAmount(Integer.valueOf(orderInfo.getTotalFee()) + "");
        }
        // Shows the amount in a colored font tag, rendered by Html.fromHtml between two string
        // resources.
        bankPaymentMoney.setText(Html.fromHtml(ResourceUtil.getString(R.string.paysdk_pay) + "<font color=\"#ff5a00\">" + totalFee + "</font>" + ResourceUtil.getString(R.string.paysdk_yuan)));
        holderNameEdit.setFocusable(!isReadOnly);
        holderNameDelete.setVisibility(isReadOnly ? View.GONE : View.VISIBLE);
        idNumberEdit.setFocusable(!isReadOnly);
        idDeleteIcon.setVisibility(isReadOnly ? View.GONE : View.VISIBLE);
        if (holderNameInfo != null) {
            holderNameEdit.setText(holderNameInfo.getDefultVale());
        }
        EditTextUtil.bindDeleteIcon(holderNameEdit, holderNameDelete);
        expirationDateButton.setOnClickListener(this);
        EditTextUtil.bindDeleteIcon(cvv2Edit, cvv2DeleteIcon);
        // The ID field uses a shuffled secure keyboard. A prefilled default goes through
        // bindKeyboard; otherwise only the plain delete icon is bound.
        idKeyboard = new SafeKeyboard(getActivity(), idNumberEdit, 1);
        idKeyboard.setShuffled(true);
        if (credentialsNoInfo != null && !TextUtils.isEmpty(credentialsNoInfo.getDefultVale())) {
            bindKeyboard(idKeyboard, idNumberEdit, credentialsNoInfo.getDefultVale(), true);
        } else {
            EditTextUtil.bindDeleteIcon(idNumberEdit, idDeleteIcon);
        }
        // Caps ID input at 20 characters. submitPayment requires at least 18 when a new value is
        // entered.
        EditTextUtil.setMaxLength(idNumberEdit, 20);
        phoneKeyboard = new SafeKeyboard(getActivity(), reservedPhoneEdit, 4);
        phoneKeyboard.setShuffled(true);
        if (cellPhoneInfo != null && !TextUtils.isEmpty(cellPhoneInfo.getDefultVale())) {
            bindKeyboard(phoneKeyboard, reservedPhoneEdit, cellPhoneInfo.getDefultVale(), false);
        } else {
            // Without a default, the phone delete icon is bound with 13 as its length argument.
            EditTextUtil.bindDeleteIcon(reservedPhoneEdit, reservedPhoneDeleteIcon, 13);
        }
        // The focus listeners hide each secure keyboard when its field loses focus.
        bindFocusListener(idNumberEdit, idDeleteIcon, idKeyboard);
        bindFocusListener(reservedPhoneEdit, reservedPhoneDeleteIcon, phoneKeyboard);
        bankIconView = (ImageView) view.findViewById(R.id.bankcard_cedidt_icon);
        ImageLoader.ImageListener imageListener = ImageListenerHelper.getImageListener(bankIconView, R.drawable.paysdk_bank_default);
        String bankIconUrl = cardBinCheck.getBankIconUrl();
        // A bad icon URL throws here. The exception is only logged, so the form still finishes
        // setting up.
        try {
            imageLoader.get(bankIconUrl, imageListener);
        } catch (Exception e) {
            EpaLog.error("bankIconUrl is illegal " + e.getMessage());
        }
        payButton = (Button) view.findViewById(R.id.qpay_payment);
        protocolText.setOnClickListener(this);
        payButton.setOnClickListener(this);
        // Computes the initial button state once all fields, visibilities and prefills are in
        // place.
        updatePayButtonState();
    }

    /**
     * Puts the default value in the field and registers a done listener that clears the field and
     * then removes itself, so the clear happens at most once per binding. isIdNumber selects which
     * delete icon is bound and whether the 13-length variant is used.
     */
    private void bindKeyboard(SafeKeyboard keyBoard, EditText editText, String def, boolean isIdNumber) {
        editText.setText(def);
        keyBoard.setDoneListener(new PayNewSafeKeyboard.KeyboardDoneListener() {
            @Override
            public void onDone() {
                resetKeyboardField(keyBoard, editText);
            }
        });
        if (isIdNumber) {
            EditTextUtil.bindKeyboardDeleteIcon(editText, idDeleteIcon, keyBoard);
        } else {
            EditTextUtil.bindKeyboardDeleteIconWithLength(editText, reservedPhoneDeleteIcon, keyBoard, 13);
        }
    }

    private void resetKeyboardField(SafeKeyboard safeKeyboard, EditText editText) {
        // Clearing the text fires the text watcher, so the pay button is re-evaluated.
        editText.setText("");
        safeKeyboard.setDoneListener(null);
    }

    private void initPresenter() {
        payPresenter = new SalaryInfoPresenter();
        sendSmsCallback = new SendSmsCallback();
        // Every requestPayment result from the presenter arrives in this SendSmsCallback.
        payPresenter.setCallback(sendSmsCallback);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Both secure keyboards are hidden first on every click, before any dialog, picker or page
        // opens.
        hideKeyboards();
        if (id == R.id.credit_vaild_value) {
            showExpirationPicker();
        } else if (id == R.id.qpay_payment) {
            submitPayment();
        } else if (id == R.id.qpay_protocol) {
            openProtocol();
        }else if(id == R.id.transfer_ftis_bank_protaltv){
        	// Checked again at click time, so a missing deal URL makes the link do nothing.
        	if(hasDealInfo()){
        		openWebPage(cardBinCheck.getDealInfo().getDealURL(), cardBinCheck.getDealInfo().getDealName());
        	}
        }else if (id == R.id.date_explain) {
            showExplainDialog("卡有效期", R.drawable.transfersdk_addcard_expirydata);
        } else if (id == R.id.safecode_explain) {
            showExplainDialog("卡安全码", R.drawable.transfersdk_addcard_safecode);
        } else if (id == R.id.bankcard_phone_explain) {
            // The bank phone explanation dialog opens only when the card lookup supplies a link to
            // show as H5 content. Otherwise the click only hides the keyboards.
            Bundle args = new Bundle();
            CustomDialogFragment.putTitle(args, "银行预留手机");
            CustomDialogFragment.putLeftBtnText(args, R.string.transfersdk_dialog_tip_text);
            if (cardBinCheck != null && !TextUtils.isEmpty(cardBinCheck.getBankPhoneLink())) {
                CustomDialogFragment.putH5Content(args, cardBinCheck.getBankPhoneLink());
                CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialogFragment.dismissDialog();
                    }
                });
                CustomDialogFragment customDialog = CustomDialogFragment.showDialog(getFragmentManager(), args);
                customDialog.setCancelable(false);
            }
        }
    }
    
    /**
     * Requires a deal URL. The deal name is not checked here.
     */
    private boolean hasDealInfo(){
    	return cardBinCheck != null && cardBinCheck.getDealInfo() !=null && !TextUtils.isEmpty(cardBinCheck.getDealInfo().getDealURL());
    }

    /**
     * The dialog is not cancelable, so the left button, whose listener is set through a static
     * method before showing, is the only way to dismiss it.
     */
    private void showExplainDialog(String title, int imgRsc) {
        Bundle loadingArgs = new Bundle();
        CustomDialogFragment.putTitle(loadingArgs, title);
        CustomDialogFragment.putLeftBtnText(loadingArgs, R.string.transfersdk_dialog_tip_text);
        CustomDialogFragment.putImgContent(loadingArgs, imgRsc);
        CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialogFragment.dismissDialog();
            }
        });
        CustomDialogFragment customDialog = CustomDialogFragment.showDialog(getFragmentManager(), loadingArgs);
        customDialog.setCancelable(false);
    }

    private void showExpirationPicker() {
        // The picker opens at today's date.
        final Calendar newCalendar = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month,
                                  int day) {
                // DatePicker months are zero-based. September 2031 arrives as month 8, which
                // becomes "9" and then "09"; the year "2031" is cut to "31". The button then shows
                // "09/31", with expMonth "09" and expYear "31".
                String yearStr = year + "";
                String monthStr = month + 1 + "";
                if (monthStr.length() == 1) {
                    monthStr = "0" + (month + 1);
                }
                expMonth = monthStr;
                int length = yearStr.length();
                expYear = yearStr.substring(length - 2, length);
                // Setting this text fires the text watcher, which can enable the pay button.
                expirationDateButton.setText(monthStr + "/" + yearStr.substring(length - 2, length));
            }
        };
        DatePickerDialog cardbinRequester = new DatePickerDialog(getActivity(), mDateSetListener, newCalendar.get(Calendar.YEAR),
                newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        cardbinRequester.show();
    }

    private void openProtocol() {
        Bundle bundle = new Bundle();
        Intent qpayProtocolIntent = new Intent(getActivity(), TransferWapViewActivity.class);
        String protocolURL;
        // With bankNameAbbr "XYZ", the URL is baseUrl plus ".../SigningDoc/XYZ.htm". Without it, a
        // single default page name is used.
        String bankNameAbbr = arguments.getString("bankNameAbbr");
        if (!TextUtils.isEmpty(bankNameAbbr)) {
            protocolURL = AppConfig.getInstance().baseUrl + "eppClientApp/bank/QuickPayment/SigningDoc/" + getArguments().getString("bankNameAbbr") + ".htm";
        } else {
            protocolURL = AppConfig.getInstance().baseUrl + "eppClientApp/bank/QuickPayment/SigningDoc/EPPQuickPayment.htm";
        }
        bundle.putString("url", protocolURL);
        qpayProtocolIntent.putExtras(bundle);
        startActivity(qpayProtocolIntent);
    }

    //打开第三方协议H5页面
    private void openWebPage(String pageUrl, String name){
        // Unlike openProtocol, this passes a "name" extra along with the URL to the web view
        // activity.
        Bundle bundle = new Bundle();
        Intent qpayProtocolIntent = new Intent(getActivity(), TransferWapViewActivity.class);
        bundle.putString("url", pageUrl);
        bundle.putString("name", name);
        qpayProtocolIntent.putExtras(bundle);
        startActivity(qpayProtocolIntent);
    }
    
      /**
       * Walks the property list in order. It only ever makes rows visible, never hides them, and a
       * later entry with the same key overwrites the info captured earlier. "cardNo" and
       * "credentials" cause no change, and either expiry key shows the single date row.
       */
      private void parseBankProperties() {
		int size = cardBinCheck.getBankPropertyInfoList().size();
		for (int i = 0; i < size; i++) {
			BankSignInfo bankInfo = cardBinCheck.getBankPropertyInfoList().get(i);
			String key = bankInfo.getElementKey();
			if ("cardNo".equals(key)) {
				continue;
			} else if ("expirationYear".equals(key)) {
				expirationDateLayout.setVisibility(View.VISIBLE);
			} else if ("expirationMonth".equals(key)) {
				expirationDateLayout.setVisibility(View.VISIBLE);
			} else if ("cellPhone".equals(key)) {
				cellPhoneLayout.setVisibility(View.VISIBLE);
				cellPhoneInfo = bankInfo;
			} else if ("credentialsNo".equals(key)) {
				credentialsNoInfo = bankInfo;
			} else if ("credentials".equals(key)) {

			} else if ("fullName".equals(key)) {
				holderNameInfo = bankInfo;
			} else if ("phoneValidateCode".equals(key)) {
				phoneValidateCodeInfo = bankInfo;
				// Stores the validation rule in the shared arguments so that later screens can
				// read it.
				arguments.putString("phoneValidateCodeRule",
						phoneValidateCodeInfo.getValidateRule());
			} else if ("CVV2".equals(key)) {
				cvv2Layout.setVisibility(View.VISIBLE);
			}
		}
	}

    /**
     * Checked only when the phone row is visible. The value, with spaces removed, must be exactly
     * 11 characters: "123 4567 8901" passes, while "1234567890" fails.
     */
    private boolean isPhoneValid() {
        if (cellPhoneLayout.getVisibility() == View.VISIBLE) {
            String phone = getReservedPhone();
            if (phone.equals("") || phone.length() != 11) {
                return false;
            }
        }
        return true;
    }

    private String getIdNumber() {
        // Spaces are removed, so grouped input such as "1234 5678" is read as "12345678".
        return idNumberEdit.getText().toString().trim().replace(" ", "");
    }

    private String getReservedPhone() {
        return reservedPhoneEdit.getText().toString().trim().replace(" ", "");
    }

    private void submitPayment() {
        // Phone and ID checks run before the loading indicator is shown, so returning early never
        // leaves a spinner on screen.
        if (!isPhoneValid()) {
            ToastUtil.showMessage(R.string.paysdk_phone_wrong_tip);
            return;
        }
        String userEnterIdNumber = getIdNumber();
        // An unchanged default is sent as empty, and an empty value skips the length check below,
        // so an untouched prefilled ID always passes.
        if (credentialsNoInfo != null && userEnterIdNumber.equals(credentialsNoInfo.getDefultVale())) {
            userEnterIdNumber = "";
        }
        // A new ID of 15 characters is rejected. Lengths from 18 up to the 20-character cap pass.
        if (!TextUtils.isEmpty(userEnterIdNumber) && userEnterIdNumber.length() < 18) {
            ToastUtil.showMessage("身份证号格式错误");
            return;
        }
        // Dismissed at the start of SendSmsCallback.onResponse.
        KeyInterceptor.getInstance().showLoading(getActivity(), ResourceUtil.getString(R.string.paysdk_loading));
        String userEnterHolderName = holderNameEdit.getText().toString().trim();
        if (holderNameInfo != null && userEnterHolderName.equals(holderNameInfo.getDefultVale())) {
            userEnterHolderName = "";
        }
        String cvv2 = cvv2Edit.getText().toString().trim();
        String mobileNo = getReservedPhone();
        if (cellPhoneInfo != null && mobileNo.equals(cellPhoneInfo.getDefultVale())) {
            mobileNo = "";
        }
        // Every value from here on goes into the shared arguments Bundle. The presenter consumes
        // it, and on success it is forwarded to PayConfirmFragment.
        arguments.putString("smsType", "SVS");
        arguments.putString("payOrderId", orderInfo.getPayOrderId());
        ArrayList<PayModeBean> payModeList = new ArrayList<>();
        //首先处理券信息
        if (salesMode != null) {
            PayModeBean couponDiscountMode = new PayModeBean();
            couponDiscountMode.setActivityName(salesMode.getActivityName());
            couponDiscountMode.setPayChannelCode(salesMode.getPayChannelCode());
            couponDiscountMode.setPayTypeCode(salesMode.getPayTypeCode());
            couponDiscountMode.setProviderCode(salesMode.getProviderCode());
            couponDiscountMode.setPayMoney(salesMode.getSalesAmount());
            couponDiscountMode.setRcsCode(salesMode.getRcsCode());
            couponDiscountMode.setActivityCode(salesMode.getActivityCode());
            payModeList.add(couponDiscountMode);
        }
        PayModeBean payMode = new PayModeBean();
        payMode.setPayChannelCode(cardBinCheck.getPayChannelCode());
        payMode.setPayTypeCode(cardBinCheck.getPayTypeCode());
        payMode.setProviderCode(cardBinCheck.getProviderCode());
        payMode.setRcsCode(cardBinCheck.getRcsCode());
        // An empty quick auth id and the "QuickSignPay" scene are fixed for every request sent
        // from this form.
        payMode.setQuickAuthId("");
        payMode.setQuickPayScene("QuickSignPay");
        payMode.setPayMoney(SessionHelper.unformatAmount(totalFee));
        arguments.putString("totalFee", SessionHelper.unformatAmount(totalFee));
        payModeList.add(payMode);
        arguments.putParcelableArrayList("payMode", payModeList);
        arguments.putString("bankName", cardBinCheck.getBankName());
        arguments.putString("certNo", userEnterIdNumber);
        arguments.putString("cardType", cardBinCheck.getCardType());
        arguments.putString("cvv", cvv2);
        arguments.putString("expYear", expYear);
        arguments.putString("expMonth", expMonth);
        arguments.putString("mobileNo", mobileNo);
        arguments.putString("cardHolderName", userEnterHolderName);
        // The unmasked number stored under "cardNum" is copied to "cardNo" for the request.
        String realCardNum = SessionHelper.getBundleString(arguments, "cardNum", "");
        arguments.putString("cardNo", realCardNum);
        // The call is asynchronous; the result comes back through SendSmsCallback.
        payPresenter.requestPayment(arguments);
    }

    public void setTitle() {
        setHeadTitle4(ResourceUtil.getString(R.string.paysdk_head_title_fillin_card_info));
    }

    /**
     * Hides the keyboard whenever the field loses focus. The delete icon shows only while the
     * field is focused and non-empty.
     */
    private void bindFocusListener(final EditText mEditText, final View mDeleteImage, final SafeKeyboard safeKeyboard) {
        mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!v.hasFocus()) {
                    safeKeyboard.hide();
                }
                if (!hasFocus || TextUtils.isEmpty(mEditText.getText().toString())) {
                    mDeleteImage.setVisibility(View.GONE);
                } else {
                    mDeleteImage.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Restores the title of the add-card page underneath, if it is still present.
     */
    @Override
    public void onDestroyView() {
        if(getFragmentManager().findFragmentByTag(AddCardFragment.class.getSimpleName()) != null){
            ((AddCardFragment)getFragmentManager().findFragmentByTag(AddCardFragment.class.getSimpleName())).showTitle();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The presenter is released here. A late response is still screened by the
        // destroyed-fragment check in SendSmsCallback.
        if (payPresenter != null) {
            payPresenter.release();
        }
        if (imageLoader != null) {
            imageLoader = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        PageStatistics.onPageResume(getActivity(), ResourceUtil.getString(R.string.transdk_static_pay_input_indify));
        super.onResume();
    }

    @Override
    public void onPause() {
        // Hides both keyboards so neither stays open while the fragment is not in front.
        hideKeyboards();
        PageStatistics.onPagePause(getActivity(), ResourceUtil.getString(R.string.transdk_static_pay_input_indify), TAG);
        super.onPause();
    }

    private void hideKeyboards() {
        // Both keyboards are created in initViews, which must have run before this is called.
        idKeyboard.hide();
        phoneKeyboard.hide();
    }

    /**
     * Handles the presenter's response to a payment request: on the success code it moves on to
     * the confirm screen, otherwise it reports the error.
     */
    private class SendSmsCallback implements ResponseCallback<NetResponse> {
        @Override
        public void onResponse(NetResponse response) {
            // The loading indicator is dismissed before the destroyed check, so it never stays on
            // screen after the fragment is gone.
            KeyInterceptor.getInstance().dismissLoading();
            if (ActivityStateUtil.isFragmentDestroyed(getActivity(), QPayCreditFragment.this)) {
                return;
            }
            if (response != null) {
                // "0000" is treated as success, and the data is cast to CashierSendSms.
                if ("0000".equals(response.getCode())) {
                    CashierSendSms cashierSendSmsBean = (CashierSendSms) response.getData();
                    String phone = cashierSendSmsBean.getSmsInfo().getHidePhone();
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtil.showMessage(getString(R.string.paysdk_sms_send_success));
                    } else {
                        ToastUtil.showMessage(getString(R.string.paysdk_phone_send_success, phone));
                    }
                    // The pay order id is replaced only when the response gives one that is
                    // non-empty and not the literal text "null"; otherwise the id written at
                    // submit is kept.
                    if (!TextUtils.isEmpty(cashierSendSmsBean.getPayOrderId()) && !"null".equals(cashierSendSmsBean.getPayOrderId())) {
                        arguments.putString("payOrderId", cashierSendSmsBean.getPayOrderId());
                    }
                    if (!TextUtils.isEmpty(phone)) {
                        arguments.putString("maskPhone", phone);
                    }
                    arguments.putParcelable("cashierSms", cashierSendSmsBean);
                    if (credentialsNoInfo != null) {
                        // The flag becomes true whenever an ID default existed and is never
                        // cleared, so a later response still passes true.
                        needBankPhone = true;
                    }
                    arguments.putBoolean("isNeedBankPhone", needBankPhone);
                    // The confirm fragment receives this same Bundle, including every key written
                    // at submit and in this callback.
                    PayConfirmFragment payConfirmFragment = new PayConfirmFragment();
                    payConfirmFragment.setArguments(arguments);
                    baseActivity.addFragment(payConfirmFragment, PayConfirmFragment.FRAGMENT_TAG, true);
                } else {
                    // Without an error code, a toast is shown only if a message exists; with an
                    // error code, a dialog shows both. A null response does nothing except dismiss
                    // the loading indicator.
                    if (TextUtils.isEmpty(response.getErrorCode())) {
                        if (!TextUtils.isEmpty(response.getErrorMessage())) {
                            ToastUtil.showMessage(response.getErrorMessage());
                        }
                    } else {
                        ErrorDialogUtil.showErrorDialog(getActivity(), response.getErrorMessage(), response.getErrorCode());
                    }
                }
            }
        }
    }
}
