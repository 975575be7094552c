/*
 * Lets the user type a new bank-reserved phone number and asks the server to send a quick-pay SMS
 * to it, then moves to the SMS step. onCreate reads payMoney and cardBinCheck from the arguments,
 * picks the default phone from cardBinCheck, and builds a PaySuccessPresenter wired to
 * ChangePhoneCallback. The next button hides the keyboard and calls submitPhone, which checks the
 * number, writes pay mode, promotion and SMS fields into the shared arguments bundle and sends it
 * through the presenter. ChangePhoneCallback reads the reply and, on code "0000", adds more keys
 * to the same bundle and passes it to a new QPayBankSmsFragment.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtils;
import com.mivaro.mobile.paysdk.kernel.utils.EditTextHelper;
import com.mivaro.mobile.paysdk.kernel.utils.ErrorDialogUtil;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResponseCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.SafeKeyboard;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.utils.BundleUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialogManager;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.BankSignInfo;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.CardBinCheck;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.CashierSendSms;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.PayModeBean;
import com.mivaro.mobile.paysdk.pay.qpayfirst.presenter.PaySuccessPresenter;

import java.util.List;

/**
 * 修改银行预留手机号码的Fragment
 */

public class ChangePhoneFragment extends BaseFragment {
    /**
     * Redirect slot checked by every PatchProxy guard in this class: each method first asks
     * PatchProxy whether a redirect handles the call and, if it does, returns without running its
     * own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The bundle from getArguments. onCreate reads it, and submitPhone and the callback write to
     * it. The same object goes to the presenter and to the next fragment, so keys put here travel
     * forward.
     */
    private Bundle arguments;
    private long payMoney;
    private PaySuccessPresenter smsPresenter;
    private CardBinCheck cardBinCheck;
    private SafeKeyboard keyboard;
    private EditText phoneInput;
    private Button nextButton;
    private TextView tipText;
    private View rootView;
    private BaseActivity activity;
    private ChangePhoneCallback callback;

    /**
     * True until the first onResume shows the keyboard, so later resumes do not open it again.
     */
    private boolean keyboardShowPending = true;
    /**
     * Set by readDefaultPhone. It stays null when no entry has the cellPhone key, and showTip then
     * leaves the tip untouched.
     */
    String defaultPhone;
    private ImageView clearPhoneButton;


    /**
     * Order matters: cardBinCheck must be read before readDefaultPhone walks its property list.
     * The presenter is also built here, before any view exists, so the next button always has a
     * presenter to call.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 29234, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        arguments = getArguments();
        payMoney = arguments.getLong("payMoney");
        cardBinCheck = arguments.getParcelable("cardBinCheck");
        readDefaultPhone();
        initPresenter();
    }

    private void readDefaultPhone() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29235, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The loop checks every entry and never breaks, so if several carry the cellPhone key the
        // last one wins.
        List<BankSignInfo> infoList = cardBinCheck.getBankPropertyInfoList();
        for (BankSignInfo info : infoList) {
            if ("cellPhone".equals(info.getElementKey())) {
                defaultPhone = info.getDefultVale();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, 29236, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // showTip has to run after initViews because it writes into tipText, which initViews looks
        // up.
        rootView = inflater.inflate(R.layout.paysdk2_fragment_epp_changephone_layout, container, false);
        initViews(rootView);
        showTip();
        return rootView;
    }


    private void initPresenter() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29237, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The callback is kept in a field and registered once, so every sendQuickPaySms result
        // from this presenter comes back to ChangePhoneCallback.onResult.
        smsPresenter = new PaySuccessPresenter();
        callback = new ChangePhoneCallback();
        smsPresenter.setSendQuickPaySmsCallback(callback);
    }

    private void initViews(View root) {
        if (PatchProxy.proxy(new Object[]{root}, this, patchRedirect, false, 29238, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Cast to BaseActivity because the success path later calls activity.addFragment to push
        // the SMS step.
        activity = (BaseActivity) getActivity();
        setTitle2(ResourceUtils.getString(R.string.paysdk_qpay_changephone_title));
        tipText = (TextView) root.findViewById(R.id.change_phone_tip);
        nextButton = (Button) root.findViewById(R.id.next);
        clearPhoneButton = (ImageView) root.findViewById(R.id.bank_reservedphone_delete);
        phoneInput = (EditText) root.findViewById(R.id.epp_phone);
        // Only beforeTextChanged does work: it calls updateNextButton on each edit. The other two
        // hooks are empty.
        phoneInput.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (PatchProxy.proxy(new Object[]{charSequence, new Integer(i), new Integer(i1), new Integer(i2)}, this, patchRedirect, false, 29247, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                updateNextButton();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Bound to phoneInput. It is shown on the first resume and hidden on pause, on a next
        // click and when the field loses focus.
        keyboard = new SafeKeyboard(getActivity(), phoneInput, 4);
        keyboard.setKeyboardEnabled( true);
        EditTextHelper.attachClearButtonWithLimit(phoneInput, clearPhoneButton, 13);
        bindFocusListener(phoneInput, clearPhoneButton, keyboard);
        nextButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 29248, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The keyboard is hidden before submitPhone runs, whether or not the number then
                // passes validation.
                keyboard.hide();
                submitPhone();
            }
        });
    }

    /**
     * An invalid number only shows a toast, and nothing is sent. Otherwise the loading dialog is
     * shown, the bundle is filled and the presenter sends the SMS request. The dialog is dismissed
     * in ChangePhoneCallback.onResult.
     */
    private void submitPhone() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29239, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!isPhoneValid()) {
            ToastUtil.showMessage(R.string.paysdk_phone_wrong_tip);
            return;
        }
        LoadingDialogManager.getInstance().show(getActivity(), ResourceUtils.getString(R.string.paysdk_loading));

        // The pay mode copies its codes from cardBinCheck. quickAuthId is left empty and the scene
        // is fixed to QuickSignPay.
        PayModeBean modeBean = new PayModeBean();
        modeBean.setPayTypeCode(cardBinCheck.getPayTypeCode());
        modeBean.setRcsCode(cardBinCheck.getRcsCode());
        modeBean.setPayChannelCode(cardBinCheck.getPayChannelCode());
        modeBean.setProviderCode(cardBinCheck.getProviderCode());
        modeBean.setQuickAuthId("");
        modeBean.setQuickPayScene("QuickSignPay");
        // A long turned into a string by concatenation, e.g. payMoney 1999 gives "1999". totalFee
        // below gets the same text.
        modeBean.setPayMoney(payMoney + "");
        arguments.putParcelable("payModeBean", modeBean);

        // Each promotion entry is put only when present. Coupons need a non-null list and combined
        // pay info needs a non-empty one, so an empty combined list writes no otherCombPayInfo
        // key.
        if (null != cardBinCheck.getPromotion()) {
            if (null != cardBinCheck.getPromotion().getEppSalesInfoV2()) {
                arguments.putParcelableArrayList("salesModeStamp", cardBinCheck.getPromotion().getEppSalesInfoV2().getSalesInfo());
            }
            if (null != cardBinCheck.getPromotion().getEppCouponsInfo() && null != cardBinCheck.getPromotion
                    ().getEppCouponsInfo().getCouponsInfo()) {
                arguments.putParcelableArrayList("selectedCoupons", cardBinCheck.getPromotion()
                        .getEppCouponsInfo().getCouponsInfo());
            }
            if (null != cardBinCheck.getPromotion() && null != cardBinCheck
                    .getPromotion().getEppCombPayInfo()
                    && cardBinCheck.getPromotion().getEppCombPayInfo().size() > 0) {
                arguments.putParcelableArrayList("otherCombPayInfo", cardBinCheck.getPromotion().getEppCombPayInfo());
            }
        }

        arguments.putString("smsType", "SVS");
        arguments.putString("totalFee", "" + payMoney);
        arguments.putString("bankName", cardBinCheck.getBankName());
        // mobileNo is the typed number after trimming and removing spaces, not defaultPhone.
        arguments.putString("mobileNo", getInputPhone());
        arguments.putString("cardType", cardBinCheck.getCardType());
        // cardNo is copied from the cardNum key already in the bundle, or is empty if that key is
        // missing.
        arguments.putString("cardNo", BundleUtil.getString(arguments, "cardNum", ""));
        smsPresenter.sendQuickPaySms(arguments);
    }


    /**
     * Valid means exactly 11 characters once spaces are removed. "138 0013 8000" becomes
     * "13800138000" (11) and passes, while "1380013800" (10) fails. The characters themselves are
     * not checked, and the empty case already fails the length test.
     */
    private boolean isPhoneValid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29240, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        String phone = getInputPhone();
        if (phone.equals("") || phone.length() != 11) {
            return false;
        }
        return true;
    }

    /**
     * Receives the quick-pay SMS reply. It dismisses the loading dialog first, then stops if the
     * activity or fragment is gone or the reply is null, so no UI is touched after teardown.
     */
    private class ChangePhoneCallback implements ResponseCallback<CashierBean> {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void onResult(CashierBean cashierCombPayApplyBean) {
            if (PatchProxy.proxy(new Object[]{cashierCombPayApplyBean}, this, patchRedirect, false, 29250, new Class[]{CashierBean.class}, Void.TYPE).isSupported) {
                return;
            }
            LoadingDialogManager.getInstance().dismiss();
            if (ActivityUtils.isActivityOrFragmentGone(getActivity(), ChangePhoneFragment.this)) {
                return;
            }
            if (cashierCombPayApplyBean == null) {
                return;
            }

            String responseCode = cashierCombPayApplyBean.getResponseCode();
            // Only code "0000" goes on to the SMS step. Any other code shows the message with its
            // help link in a dialog, or the message alone as a toast, or nothing if both are
            // empty.
            if ("0000".equals(responseCode)) {
                // The response data is cast to CashierSendSms, and whether hidePhone is empty
                // decides which toast text is used.
                CashierSendSms cashierSendSms = (CashierSendSms) cashierCombPayApplyBean.getResponseData();
                String hidePhone = cashierSendSms.getSmsInfo().getHidePhone();
                if (TextUtils.isEmpty(hidePhone)) {
                    ToastUtil.showMessage(getString(R.string.paysdk_sms_send_success));
                } else {
                    ToastUtil.showMessage(getString(R.string.paysdk_phone_send_success, hidePhone));
                }
                // payOrderId is stored only when it is non-empty and not the literal text "null".
                if (!TextUtils.isEmpty(cashierSendSms.getPayOrderId()) && !"null".equals(cashierSendSms.getPayOrderId())) {
                    arguments.putString("payOrderId", cashierSendSms.getPayOrderId());
                }
                if (!TextUtils.isEmpty(hidePhone)) {
                    arguments.putString("maskPhone", hidePhone);
                }
                // The bundle now also carries mobileNo, cashierSms and isNeedBankPhone. It becomes
                // the arguments of QPayBankSmsFragment, which is added under the tag
                // QPayBankSMSFragment.
                arguments.putParcelable("cashierSms", cashierSendSms);
                arguments.putBoolean("isNeedBankPhone", true);

                final QPayBankSmsFragment fragment = new QPayBankSmsFragment();
                fragment.setArguments(arguments);
                activity.addFragment(fragment, "QPayBankSMSFragment", true);
            } else {
                if (!TextUtils.isEmpty(cashierCombPayApplyBean.getErrorHelpLink())) {
                    ErrorDialogUtil.showErrorDialog(getActivity(), cashierCombPayApplyBean.getResponseMsg(), cashierCombPayApplyBean.getErrorHelpLink());
                } else {
                    if (!TextUtils.isEmpty(cashierCombPayApplyBean.getResponseMsg())) {
                        ToastUtil.showMessage(cashierCombPayApplyBean.getResponseMsg());
                    }
                }
            }
        }
    }

    /**
     * Formats the tip with defaultPhone. When defaultPhone is null or empty, the tip keeps the
     * text from the layout.
     */
    void showTip() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29241, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(defaultPhone)) {
            return;
        }
        tipText.setText(ResourceUtils.getFormatString(R.string.paysdk_qpay_changephone_tip_text, new Object[]{defaultPhone}));
    }

    /**
     * On each focus change it hides the keyboard if the field no longer has focus. The clear
     * button is shown only while the field is focused and non-empty, and is set GONE otherwise.
     */
    private void bindFocusListener(final EditText editText, final View clearView, final SafeKeyboard keyboard) {
        if (PatchProxy.proxy(new Object[]{editText, clearView, keyboard}, this, patchRedirect, false, 29242, new Class[]{EditText.class, View.class, SafeKeyboard.class}, Void.TYPE).isSupported) {
            return;
        }
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (PatchProxy.proxy(new Object[]{v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 29249, new Class[]{View.class,
                        Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (!v.hasFocus()) {
                    keyboard.hide();
                }
                if (hasFocus && !TextUtils.isEmpty(editText.getText().toString())) {
                    clearView.setVisibility(View.VISIBLE);
                } else {
                    clearView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Enables next whenever the cleaned input is non-empty. The 11-character rule is checked only
     * on click, by isPhoneValid.
     */
    private void updateNextButton() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29243, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(getInputPhone())) {
            nextButton.setEnabled(false);
        } else {
            nextButton.setEnabled(true);
        }
    }

    /**
     * Trims the text, then removes every space, so formatted input like "138 0013 8000" yields
     * "13800138000".
     */
    private String getInputPhone() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29244, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return phoneInput.getText().toString().trim().replace(" ", "");
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29245, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The null check covers a pause that comes before initViews has created the keyboard.
        if (keyboard != null) {
            keyboard.hide();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29246, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // The flag is cleared before showing, so the keyboard opens on its own only on the first
        // resume.
        if (keyboard != null && keyboardShowPending) {
            keyboardShowPending = false;
            keyboard.show();
        }
    }
}
