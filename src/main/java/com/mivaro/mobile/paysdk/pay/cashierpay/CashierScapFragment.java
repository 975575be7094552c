/*
 * Runs a first-time setup screen for a payment security certificate and then pays with it, for
 * either an ordinary cashier order or a loan cashier order taken from the fragment arguments. The
 * user types an ID number on a secure keyboard, and the next button sends a check request. Success
 * of that request sends an apply request, whose success sends an activate request carrying a
 * locally generated certificate request. Success of the activate request imports the returned
 * certificate and sends the payment. Each step runs in its own callback object, and the steps
 * share state through fields: the check response, the certificate serial number and the request
 * id.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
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

import cfca.mobile.constant.CFCAPublicConstant;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.security.cert.CertManager;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtils;
import com.mivaro.mobile.paysdk.kernel.utils.EditTextHelper;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResponseCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.view.AlertDialogUtil;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.SafeKeyboard;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.AccountInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.loanpay.CashierLoanResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.loanpay.LoanPaymentResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.pay.PaymentResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.scap.ScapActivateResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.scap.ScapApplyResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.scap.ScapCheckResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.BaseCashierRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.CertPaymentRequest;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.DialogHelper;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PayCommonUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialogManager;

/**
 * Description: 首次开通共用安全控件（输入证件+短信验证）
 */
public class CashierScapFragment extends BaseFragment {

    /**
     * Ordinary cashier order. When present it takes precedence over loanCashierBean in onCreate
     * and requestPayment, and PaymentCallback reads it.
     */
    private CashierResponseInfoBean cashierBean;

    /**
     * Loan cashier order, used only when cashierBean is absent.
     */
    private CashierLoanResponseInfoBean loanCashierBean;

    /**
     * 证书申请序列号
     */
    private String certSerialNumber;

    /**
     * 证书申请编号
     */
    private String certRequestId;

    private EditText idCardInput;

    private SafeKeyboard safeKeyboard;

    private Button nextButton;

    private ImageView deleteButton;

    /**
     * Display name taken from the first account entry; initViews masks it before showing it.
     */
    private String nickName;

    private TextView userNameView;

    /**
     * One request object shared by every step of the flow; each step sends through it with its own
     * response class and callback.
     */
    BaseCashierRequest request;

    /**
     * The callbacks are created once in onCreate and reused, so each step's result always goes to
     * the same handler instance.
     */
    ResponseCallback<CashierBean> checkCallback;

    ResponseCallback<CashierBean> applyCallback;

    ResponseCallback<CashierBean> activateCallback;

    ResponseCallback<CashierBean> paymentCallback;

    ResponseCallback<CashierBean> loanPaymentCallback;

    /**
     * 请求校验信息，作为申请的参数
     */
    ScapCheckResponse checkResponse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both beans are read from the arguments. cashierBean is checked first, so if both are
        // present the nickname comes from it.
        cashierBean = getArguments().getParcelable("cashierBean");
        loanCashierBean = getArguments().getParcelable("loanCashierBean");
        if (cashierBean != null) {
            // Only the first account entry is used for the name.
            AccountInfoBean infoBean = cashierBean.getEppAccountUserInfoList().get(0);
            nickName = infoBean.getNickName();
        } else if (loanCashierBean != null) {
            AccountInfoBean infoBean = loanCashierBean.getEppAccountUserInfoList().get(0);
            nickName = infoBean.getNickName();
        }
        // The request and callbacks are built before the view exists, so they are ready when the
        // next button is first clicked.
        request = new CertPaymentRequest<>();
        checkCallback = new CheckCallback();
        applyCallback = new ApplyCallback();
        activateCallback = new ActivateCallback();
        paymentCallback = new PaymentCallback();
        loanPaymentCallback = new LoanPaymentCallback();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.paysdk_fragment_scap_layout, container, false);
        showTitle(getString(R.string.paysdk_title_scap_install));
        disableClicks(view);
        initViews(view);
        return view;
    }

    /**
     * Sets the header only when the host is a BaseActivity; any other host keeps its title.
     */
    void showTitle(String title) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).setHeadTitle(title);
        }
    }

    private void initViews(View view) {
        userNameView = (TextView) view.findViewById(R.id.user_name);
        // Masking keeps the tail of the name. A name longer than three characters has its first
        // two characters replaced by one star and another star prefixed, so 'abcd' becomes '**cd'.
        // Otherwise only the first character is hidden, so 'abc' becomes '*bc' and 'a' becomes
        // '*'.
        if (nickName != null && nickName.length() > 0) {
            // 脱敏
            String displayName;
            if (nickName.length() > 3) {
                displayName = "*" + new StringBuilder(nickName).replace(0, 2, "*").toString();
            } else {
                displayName = new StringBuilder(nickName).replace(0, 1, "*").toString();
            }
            userNameView.setText(displayName);
        }
        idCardInput = (EditText) view.findViewById(R.id.idcard_num);
        deleteButton = (ImageView) view.findViewById(R.id.id_peoplevalue_delete);
        EditTextHelper.attachClearButton(idCardInput, deleteButton);
        // The ID input is limited to 20 characters.
        EditTextHelper.setMaxLength(idCardInput, 20);
        idCardInput.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            // The next button is enabled only while the trimmed, space-free number is non-empty,
            // so input of only spaces keeps it disabled. nextButton is assigned further down, and
            // this listener only runs on later edits.
            public void afterTextChanged(Editable s) {
                // 判断按钮信息
                if (getCardNumber().length() > 0)
                    nextButton.setEnabled(true);
                else
                    nextButton.setEnabled(false);
            }
        });
        nextButton = (Button) view.findViewById(R.id.next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the secure keyboard before showing the loading dialog. It then sends the
                // check request with the ID number and the current pay order id; CheckCallback
                // receives the result.
                safeKeyboard.hideKeyboard();
                LoadingDialogManager.getInstance().show(getActivity(), ResourceUtils.getString(R.string.paysdk_loading));
                request.sendRequest(buildVerifyBundle(), 1011, checkCallback, ScapCheckResponse.class);
            }
        });
        // The secure keyboard is bound to the ID input. It is created after the click listener,
        // which only uses it once a click happens.
        safeKeyboard = new SafeKeyboard(getActivity(), idCardInput, 1);
        safeKeyboard.setKeyboardEnabled(true);
        bindFocusListener(idCardInput, deleteButton, safeKeyboard);
    }

    /**
     * When the field loses focus the keyboard is hidden. The clear button is visible only while
     * the field has focus and holds text, so a focused empty field hides it.
     */
    private void bindFocusListener(final EditText editText, final View clearButton, final SafeKeyboard keyboard) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (!editText.hasFocus()) {
                    keyboard.hideKeyboard();
                }
                if (hasFocus && !TextUtils.isEmpty(editText.getText().toString()))
                    clearButton.setVisibility(View.VISIBLE);
                else
                    clearButton.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Parameters for the check request: the cleaned ID number and the pay order id held by SNPay.
     */
    private Bundle buildVerifyBundle() {
        Bundle params = new Bundle();
        params.putString("", getCardNumber());
        params.putString("payOrderId", SNPay.getInstance().getPayOrderId());
        return params;
    }

    /**
     * The apply parameters read checkResponse, so requestApply stores it before calling this. The
     * session id from the check step links the two requests.
     */
    private Bundle buildApplyBundle() {
        Bundle params = new Bundle();
        params.putString("certSmsSessionId", checkResponse.getCertSmsSessionId());
        params.putString("payOrderId", SNPay.getInstance().getPayOrderId());
        params.putString("appName", PayCommonUtils.getAppName((Context) getActivity()));
        params.putString("appPackage", getActivity().getPackageName());
        return params;
    }

    /**
     * Trims the ends and then removes inner spaces, so ' 1234 5678 ' becomes '12345678'.
     */
    private String getCardNumber() {
        String cardNumber = idCardInput.getText().toString().trim();
        //清除卡号中的多余空格
        return cardNumber.replace(" ", "");
    }

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard is closed whenever the fragment leaves the foreground.
        safeKeyboard.hideKeyboard();
    }

    /**
     * Second step, called only from CheckCallback on success. The response is stored first because
     * buildApplyBundle reads it.
     */
    void requestApply(ScapCheckResponse response) {
        checkResponse = response;
        LoadingDialogManager.getInstance().show(getActivity(), ResourceUtils.getString(R.string.paysdk_paying_str));
        request.sendRequest(buildApplyBundle(), 1012, applyCallback, ScapApplyResponse.class);
    }

    /**
     * The activate parameters combine the apply response's request id and serial number with a
     * PKCS#10 certificate request. CertManager generates that request from the DN returned by the
     * apply step.
     */
    private Bundle buildActivateBundle(ScapApplyResponse response) {
        Bundle params = new Bundle();
        params.putString("", response.getCerReqId());
        params.putString("cerSeirlNumber", response.getSn());
        params.putString("payOrderId", SNPay.getInstance().getPayOrderId());
        params.putString("pkcs10", CertManager.getInstance().generatePkcs10(getActivity(), "", response.getDn(), CFCAPublicConstant.CERT_TYPE.values()[1], CFCAPublicConstant.CERT_SYS.SINGLE_CERT));
        return params;
    }

    /**
     * Writes the certificate fields and signature into the fragment's own arguments bundle and
     * returns that bundle. The payment request therefore also carries every original argument,
     * such as those PaymentCallback reads later. signData is built from the pay order id and
     * stored first, because the signature is computed over the stored value. The signature uses
     * the new serial number, SHA-1 hashing and PKCS#1 format.
     */
    private Bundle buildPaymentBundle() {
        getArguments().putString("", certSerialNumber);
        getArguments().putString("", certRequestId);
        getArguments().putString("signData", CertManager.getInstance().buildSignData(SNPay.getInstance().getPayOrderId()));
        getArguments().putString("signValue", CertManager.getInstance().sign(getActivity(), "", getArguments().getString("signData", ""), certSerialNumber, CFCAPublicConstant.HASH_TYPE.HASH_SHA1, CFCAPublicConstant.SIGN_FORMAT.SIGN_PKCS1));
        return getArguments();
    }

    /**
     * Chooses ordinary or loan payment by which bean is present, checking cashierBean first.
     * paymentCallback is sent only when cashierBean is non-null, and PaymentCallback relies on
     * that when it reads cashierBean. If neither bean is present, nothing is sent.
     */
    void requestPayment() {
        if (cashierBean != null) {
            request.sendRequest(buildPaymentBundle(), 1014, paymentCallback, PaymentResponse.class);
        } else if (loanCashierBean != null) {
            request.sendRequest(buildPaymentBundle(), 1033, loanPaymentCallback, LoanPaymentResponse.class);
        }
    }

    /**
     * Shown when the payment must switch mode and the order has no pay mode key. For an ordinary
     * order, the new serial number is first passed to the security info's
     * updateCerSeirlNumberList.
     */
    private void showPayFailedDialog(String tips, final String reason) {
        if (cashierBean != null) {
            cashierBean.getSecurity().updateCerSeirlNumberList(certSerialNumber);
        }
        // An empty prompt falls back to the generic pay-failed text.
        if (TextUtils.isEmpty(tips)) tips = ResourceUtils.getString(R.string.paysdk2_pay_failed_tip);
        Bundle bundle = new Bundle();
        DialogHelper.setLeftButtonText(bundle, R.string.paysdk_cancel);
        DialogHelper.setLeftButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog and reports ABORT.
                DialogHelper.dismiss();
                PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
            }
        });
        DialogHelper.setContent(bundle, tips);
        DialogHelper.setRightButtonText(bundle, R.string.paysdk_select_other_payment);
        DialogHelper.setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.dismiss();
                // Opens another payment method with the checkedModel argument and the given
                // reason, then finishes the host activity.
                PayResultUtils.selectOtherPayment(getActivity(), getArguments().getInt("checkedModel"), reason);
                getActivity().finish();
            }
        });
        DialogHelper.show(getFragmentManager(), bundle);
    }

    /**
     * Used when the order has a pay mode key. The dialog has a single back button and cannot be
     * cancelled, so the user must press it. Pressing it records the reason on SNPay and reports
     * UPDATE.
     */
    private void showSwitchModeDialog(String tips, final String reason) {
        if (TextUtils.isEmpty(tips)) tips = ResourceUtils.getString(R.string.paysdk2_pay_failed_tip);
        Bundle bundle = new Bundle();
        DialogHelper.setLeftButtonText(bundle, R.string.paysdk_front_back);
        DialogHelper.setContent(bundle, tips);
        DialogHelper.setLeftButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.dismiss();
                SNPay.getInstance().setDisableReason(reason);
                PayResultUtils.notifyResult(SNPay.SDKResult.UPDATE);
            }
        });
        DialogHelper.show(getFragmentManager(), bundle).setCancelable(false);
    }

    /**
     * Handles the check result. Like the other callbacks, it first dismisses the loading dialog so
     * the dialog does not stay on screen. It returns silently if the activity or fragment is gone,
     * and shows a server-error toast for a null result. Only response code '0000' counts as
     * success; any other code shows the server message and leaves the user here to try again.
     */
    class CheckCallback implements ResponseCallback<CashierBean> {
        @Override
        public void onResult(CashierBean bean) {
            LoadingDialogManager.getInstance().dismiss();

            if (ActivityUtils.isActivityOrFragmentGone(getActivity(), CashierScapFragment.this)) {
                return;
            }

            if (bean == null) {
                ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk2_server_wrong));
                return;
            }

            ScapCheckResponse response = (ScapCheckResponse) bean.getResponseData();
            if ("0000".equals(bean.getResponseCode())) {
                requestApply(response);
            } else {
                ToastUtil.showMessage(bean.getResponseMsg());
            }
        }
    }

    /**
     * Handles the apply result. On success the serial number and request id are saved in fields
     * before the activate request, because the payment bundle and the failure dialog read them
     * later.
     */
    class ApplyCallback implements ResponseCallback<CashierBean> {
        @Override
        public void onResult(CashierBean bean) {
            LoadingDialogManager.getInstance().dismiss();

            if (ActivityUtils.isActivityOrFragmentGone(getActivity(), CashierScapFragment.this)) {
                return;
            }

            if (bean == null) {
                ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk2_server_wrong));
                return;
            }

            ScapApplyResponse response = (ScapApplyResponse) bean.getResponseData();
            if ("0000".equals(bean.getResponseCode())) {
                // The loading dialog is reopened because this callback dismissed it on entry and
                // another request follows.
                LoadingDialogManager.getInstance().show(getActivity(), ResourceUtils.getString(R.string.paysdk_paying_str));
                certSerialNumber = response.getSn();
                certRequestId = response.getCerReqId();
                request.sendRequest(buildActivateBundle(response), 1013, activateCallback, ScapActivateResponse.class);
            } else {
                ToastUtil.showMessage(bean.getResponseMsg());
            }
        }
    }

    /**
     * Handles the activate result. The returned PEM certificate is imported through CertManager,
     * and payment starts only if the import reports success.
     */
    class ActivateCallback implements ResponseCallback<CashierBean> {
        @Override
        public void onResult(CashierBean bean) {
            LoadingDialogManager.getInstance().dismiss();

            if (ActivityUtils.isActivityOrFragmentGone(getActivity(), CashierScapFragment.this)) {
                return;
            }

            if (bean == null) {
                ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk2_server_wrong));
                return;
            }

            ScapActivateResponse response = (ScapActivateResponse) bean.getResponseData();
            if ("0000".equals(bean.getResponseCode())) {
                boolean importCertRet = CertManager.getInstance().importCertificate(getActivity(), response.getSignCertPem());
                if (importCertRet) {
                    LoadingDialogManager.getInstance().show(getActivity(), ResourceUtils.getString(R.string.paysdk_paying_str));
                    requestPayment();
                } else {
                    // A failed import shows a dialog whose confirm reports FAILURE, and the flow
                    // stops here.
                    AlertDialogUtil.setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PayResultUtils.notifyResult(SNPay.SDKResult.FAILURE);
                        }
                    });
                    AlertDialogUtil.setContent(ResourceUtils.getString(R.string.paysdk_cancel), "");
                    AlertDialogUtil.show(getFragmentManager());
                }
            } else {
                ToastUtil.showMessage(bean.getResponseMsg());
            }
        }
    }

    /**
     * Handles the ordinary payment result. The order of checks matters: a mode switch wins over an
     * SMS request, and only a response with neither counts as success.
     */
    class PaymentCallback implements ResponseCallback<CashierBean> {
        @Override
        public void onResult(CashierBean bean) {
            LoadingDialogManager.getInstance().dismiss();

            if (ActivityUtils.isActivityOrFragmentGone(getActivity(), CashierScapFragment.this)) {
                return;
            }

            if (bean == null) {
                ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk2_server_wrong));
                return;
            }

            PaymentResponse response = (PaymentResponse) bean.getResponseData();
            if ("0000".equals(bean.getResponseCode())) {
                // An empty pay mode key selects the dialog that offers other payment methods; a
                // non-empty one selects the non-cancellable back dialog.
                if (response.isSwitchPayModeNoPwd()) {
                    if (TextUtils.isEmpty(cashierBean.getPayModeKey())) {
                        showPayFailedDialog(response.getSwitchPayModePrompt(), response.getPayModeTips());
                    } else {
                        showSwitchModeDialog(response.getSwitchPayModePrompt(), response.getPayModeTips());
                    }
                } else if (response.isNeedSms()) {
                    // Without a pay mode key, SMSCheckActivity receives the full order context
                    // from the arguments. With a key, FrontSmsCheckActivity receives only the
                    // order and the payment response.
                    Intent intent;
                    if (TextUtils.isEmpty(cashierBean.getPayModeKey())) {
                        intent = new Intent(getActivity(), SMSCheckActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("chasierBean", cashierBean);
                        bundle.putInt("checkedModel", getArguments().getInt("checkedModel"));
                        bundle.putParcelable("paySms", response);
                        bundle.putLong("payMoney", getArguments().getLong("payMoney"));
                        bundle.putString("installment", getArguments().getString("installment"));
                        bundle.putString("simplePass", getArguments().getString("simplePass"));
                        intent.putExtras(bundle);
                    } else {
                        intent = new Intent(getActivity(), FrontSmsCheckActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("cashierBean", cashierBean);
                        bundle.putParcelable("paySms", response);
                        intent.putExtras(bundle);
                    }
                    startActivity(intent);
                } else {
                    // A non-empty order id in the response replaces the one held by SNPay before
                    // SUCCESS is reported; an empty one keeps the current id.
                    if (!TextUtils.isEmpty(response.getPayOrderId())) {
                        SNPay.getInstance().setPayOrderId(response.getPayOrderId());
                    }
                    PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
                }
            } else {
                // A non-success code ends the payment: the dialog shows the server message, and
                // its confirm reports FAILURE.
                AlertDialogUtil.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PayResultUtils.notifyResult(SNPay.SDKResult.FAILURE);
                    }
                });
                AlertDialogUtil.setContent(ResourceUtils.getString(R.string.paysdk_cancel), bean.getResponseMsg());
                AlertDialogUtil.show(getFragmentManager());
            }
        }
    }

    /**
     * Handles the loan payment result. It is sent only when cashierBean is absent and
     * loanCashierBean is present, so loanCashierBean is non-null here. There is no mode-switch
     * branch: the response either needs SMS or counts as success.
     */
    public class LoanPaymentCallback implements ResponseCallback<CashierBean> {
        @Override
        public void onResult(CashierBean bean) {
            LoadingDialogManager.getInstance().dismiss();

            if (ActivityUtils.isActivityOrFragmentGone(getActivity(), CashierScapFragment.this)) {
                return;
            }

            if (bean == null) {
                ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk2_server_wrong));
                return;
            }

            LoanPaymentResponse response = (LoanPaymentResponse) bean.getResponseData();
            if ("0000".equals(bean.getResponseCode())) {
                if (response.isNeedSms()) {
                    Intent intent;
                    // The SMS screen receives the loan order, the payment response and the order's
                    // pay mode key.
                    intent = new Intent(getActivity(), LoanSmsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("cashierBean", loanCashierBean);
                    bundle.putParcelable("loanPaymentResponse", response);
                    bundle.putString("payModeKey", loanCashierBean.getPayModeKey());
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    // As in the ordinary flow, a non-empty order id from the response replaces
                    // SNPay's before SUCCESS is reported.
                    if (!TextUtils.isEmpty(response.getPayOrderId())) {
                        SNPay.getInstance().setPayOrderId(response.getPayOrderId());
                    }
                    PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
                }
            } else {
                // Any code other than '0000' shows the server message, and the confirm button
                // reports FAILURE.
                AlertDialogUtil.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PayResultUtils.notifyResult(SNPay.SDKResult.FAILURE);
                    }
                });
                AlertDialogUtil.setContent(ResourceUtils.getString(R.string.paysdk_cancel), bean.getResponseMsg());
                AlertDialogUtil.show(getFragmentManager());
            }
        }
    }
}
