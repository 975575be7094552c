/*
 * Drives a screen where the user enters an ID number to obtain and install a signing certificate,
 * then pays with it. Pressing next starts a chain of four requests on one shared request object,
 * and each request is sent from the previous step's callback. The steps are a check with the
 * entered number, an apply call using the check's SMS session id, an activate call carrying a
 * freshly generated PKCS#10 request, and finally a signed payment. The serial number and request
 * id from the apply step are kept in fields and reused when signing. Whether the arguments hold a
 * regular or a loan cashier bean decides which payment request is sent and which callback handles
 * it.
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
import com.mivaro.mobile.paysdk.kernel.utils.EditTextUtil;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResultCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.NetResponse;
import com.mivaro.mobile.paysdk.kernel.view.ErrorDialog;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.SafeKeyboard;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.loanpay.CashierLoanResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.loanpay.LoanPaymentResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.pay.PaymentResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.scap.ScapActivateResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.scap.ScapApplyResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.scap.ScapCheckResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.BaseCashierRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.CertRequest;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialogFragment;
import com.mivaro.mobile.paysdk.pay.common.utils.ActivityUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PayCommonUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressDialogManager;

/**
 * SCAP证书申领
 *
 */
public class ScapCertFragment extends BaseFragment {
    /**
     * 用户昵称
     */
    String userName;

    /**
     * 支付请求
     */
    BaseCashierRequest payService;

    /**
     * 校验回调
     */
    ResultCallback<NetResponse> checkCallback;

    /**
     * 证书申请回调
     */
    ResultCallback<NetResponse> applyCallback;

    /**
     * 激活证书回调
     */
    ResultCallback<NetResponse> activateCallback;

    /**
     * 证书支付
     */
    ResultCallback<NetResponse> paymentCallback;

    /**
     * 证书贷款支付
     */
    ResultCallback<NetResponse> loanPaymentCallback;

    /**
     * 证书申领校验响应
     */
    ScapCheckResponse checkResponse;

    /**
     * 输入控件
     */
    private EditText idCardEdit;

    /**
     * 下一步按钮
     */
    private Button nextButton;

    /**
     * 账户昵称
     */
    private TextView userNameView;

    /**
     * 安全键盘
     */
    private SafeKeyboard safeKeyboard;

    /**
     * 删除输入数字按钮
     */
    private ImageView deleteView;

    /**
     * 产品信息
     */
    private CashierResponseInfoBean cashierBean;

    /**
     * 免密贷款产品信息
     */
    private CashierLoanResponseInfoBean loanCashierBean;

    /**
     * 证书序列号
     */
    private String signSerialNumber;

    /**
     * 证书申请id
     */
    private String certReqId;

    /**
     * onCreate
     *
     * @param savedInstanceState 周期参数
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both beans are read from the arguments. The first non-null one decides the user name
        // here and, later, which payment request startPayment sends and which SMS screen follows.
        cashierBean = getArguments().getParcelable("cashierBean");
        loanCashierBean = getArguments().getParcelable("loanCashierBean");
        if (cashierBean != null) {
            // Only the first account entry's nick name is used, so the list must hold at least one
            // entry; get(0) on an empty list throws.
            userName = cashierBean.getEppAccountUserInfoList().get(0).getNickName();
        } else if (loanCashierBean != null) {
            userName = loanCashierBean.getEppAccountUserInfoList().get(0).getNickName();
        }
        // One request object serves all five steps, and each callback is created once and reused.
        // Pressing next again reuses the same handlers and overwrites the stored check and apply
        // results.
        payService = new CertRequest<>();
        checkCallback = new CheckCallback();
        applyCallback = new ApplyCallback();
        activateCallback = new ActivateCallback();
        paymentCallback = new PaymentCallback();
        loanPaymentCallback = new LoanPaymentCallback();
    }

    /**
     * 界面
     *
     * @param inflater           布局加载器
     * @param container          父布局
     * @param savedInstanceState 周期参数
     * @return view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it to the container, because onCreateView returns
        // it for the fragment to add.
        View view = inflater.inflate(R.layout.paysdk_fragment_scap_layout, container, false);

        setHeadTitle2(this.getString(R.string.paysdk_title_scap_install));
        disableClicks(view);
        // initViews creates the safe keyboard, so onPause, which hides it, depends on this having
        // run.
        initViews(view);
        return view;
    }

    /**
     * 设置标题
     *
     * @param title 标题
     */
    void setHeadTitle2(String title) {
        // The title is set only when the host is a BaseActivity; any other host keeps its current
        // title.
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).setHeadTitle(title);
        }
    }

    /**
     * 初始化界面
     *
     * @param view 界面
     */
    private void initViews(View view) {
        userNameView = (TextView) view.findViewById(R.id.user_name);
        // 账户昵称
        if (null != userName && userName.length() > 0) {
            // The first character is replaced by a star, so "abc" becomes "*bc" and a
            // one-character name becomes "*". A null or empty name skips this and leaves the
            // view's layout text in place.
            String userNamestr = userName;
            StringBuilder stringBuilder = new StringBuilder(userNamestr);
            stringBuilder.replace(0, 1, "*");
            userNamestr = stringBuilder.toString();
            userNameView.setText(userNamestr);
        }

        idCardEdit = (EditText) view.findViewById(R.id.idcard_num);
        deleteView = (ImageView) view.findViewById(R.id.id_peoplevalue_delete);
        // The delete icon and the 20-character cap are attached before the watcher below.
        EditTextUtil.bindDeleteIcon(idCardEdit, deleteView);
        EditTextUtil.setMaxLength(idCardEdit, 20);

        // The watcher enables next only while the cleaned number (trimmed, spaces removed) is
        // non-empty, so input made only of spaces keeps it disabled. It reads nextButton, which is
        // assigned just below, but it only runs on later edits, after that assignment.
        idCardEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // 下一步按钮
                if (getCardNumber().length() > 0) {
                    nextButton.setEnabled(true);
                } else {
                    nextButton.setEnabled(false);
                }
            }
        });
        nextButton = (Button) view.findViewById(R.id.next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden and a progress dialog shown before the check request is
                // sent. CheckCallback dismisses that dialog first thing, whatever the outcome.
                safeKeyboard.hideKeyboard();
                ProgressDialogManager.getInstance().showProgress(getActivity(),
                        ResourceUtils.getString(R.string.paysdk_loading));
                // This is step one of the chain. The result arrives in CheckCallback, which moves
                // on to onCheckPassed only on code "0000".
                payService.dispatchRequest(buildCheckParams(), 1011, checkCallback,
                        ScapCheckResponse.class);
            }
        });

        // The keyboard is created after the field and button exist, and the next call wires its
        // hiding to the field's focus.
        safeKeyboard = new SafeKeyboard(getActivity(), idCardEdit, 1);
        safeKeyboard.setKeyboardEnabled(true);
        // 关联安全键盘，监听输入框焦点
        bindFocusListener(idCardEdit, deleteView, safeKeyboard);
    }

    /**
     * 安全键盘和输入框关联
     *
     * @param editText 输入控件
     * @param view     删除按钮
     * @param keyboard 安全键盘
     */
    private void bindFocusListener(final EditText editText, final View view, final SafeKeyboard keyboard) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus hides the keyboard. Gaining focus does not show it from here.
                if (!v.hasFocus()) {
                    keyboard.hideKeyboard();
                }

                // The delete icon shows only while the field has focus and holds text. Otherwise
                // it is set to GONE, so it takes no layout space.
                if (hasFocus && !TextUtils.isEmpty(editText.getText().toString())) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 组装请求参数
     *
     * @return 请求参数
     */
    private Bundle buildCheckParams() {
        Bundle argumentsBundle = new Bundle();
        // The number sent is the cleaned value from getCardNumber, the same value that enabled the
        // next button. The order id comes from the SDK singleton.
        argumentsBundle.putString("", getCardNumber());
        argumentsBundle.putString("payOrderId", SNPay.getInstance().getPayOrderId());
        return argumentsBundle;
    }

    /**
     * 组装请求参数
     *
     * @return 请求参数
     */
    private Bundle buildApplyParams() {
        Bundle argumentsBundle = new Bundle();
        // checkResponse must already be set, and onCheckPassed sets it just before calling this.
        // The session id returned by the check is passed on to the apply call.
        argumentsBundle.putString("certSmsSessionId", checkResponse.getCertSmsSessionId());
        argumentsBundle.putString("payOrderId", SNPay.getInstance().getPayOrderId());
        // The app name and package name are read through the host activity, so the fragment must
        // still be attached when this runs.
        argumentsBundle.putString("appName", PayCommonUtils.getAppName((Context) getActivity()));
        argumentsBundle.putString("appPackage", getActivity().getPackageName());
        return argumentsBundle;
    }

    /**
     * 获取证件号码
     *
     * @return 证件号码
     */
    private String getCardNumber() {
        // Trims both ends and then removes inner spaces, so " 1234 5678 " gives "12345678". Only
        // plain spaces are removed from the middle, not other whitespace.
        String cardNumberStr = idCardEdit.getText().toString().trim();
        cardNumberStr = cardNumberStr.replace(" ", "");
        return cardNumberStr;
    }

    /**
     * 退出界面，隐藏安全键盘
     */
    @Override
    public void onPause() {
        super.onPause();
        // The keyboard is hidden whenever the fragment pauses, so it is not left open when another
        // screen comes up.
        safeKeyboard.hideKeyboard();
    }

    /**
     * 校验通过
     *
     * @param checkResponse 校验响应
     */
    void onCheckPassed(ScapCheckResponse checkResponse) {
        // The check response is kept in a field because buildApplyParams reads it from there
        // instead of taking it as a parameter.
        this.checkResponse = checkResponse;
        // 申请证书
        ProgressDialogManager.getInstance().showProgress(getActivity(), ResourceUtils.getString(R.string.paysdk_paying_str));
        // This is step two. The apply result arrives in ApplyCallback.
        payService.dispatchRequest(buildApplyParams(), 1012, applyCallback,
                ScapApplyResponse.class);
    }

    /**
     * 组装请求参数
     *
     * @param applyResponse 申请响应
     * @return 激活请求参数
     */
    private Bundle buildActivateParams(ScapApplyResponse applyResponse) {
        Bundle argumentsBundle = new Bundle();
        argumentsBundle.putString("", applyResponse.getCerReqId());
        // ApplyCallback stores the same getSn value in signSerialNumber before calling this. The
        // serial number sent for activation therefore matches the one used later for signing.
        argumentsBundle.putString("cerSeirlNumber", applyResponse.getSn());// 证书序列号，服务端证书申请通过之后返回
        argumentsBundle.putString("payOrderId", SNPay.getInstance().getPayOrderId());
        // A PKCS#10 certificate request is generated on the device for a single certificate of the
        // type at index 1 of the enum. It travels with the activation call.
        argumentsBundle.putString("pkcs10",
                CertManager.generatePkcs10(getActivity(), "", CFCAPublicConstant.CERT_TYPE.values()[1],
                        CFCAPublicConstant.CERT_SYS.SINGLE_CERT));
        return argumentsBundle;
    }

    /**
     * 构造签名
     *
     * @return 构造签名
     */
    private Bundle buildSignParams() {
        // 组装请求和响应数据
        getArguments().putString("", signSerialNumber);
        // These puts and the ones below write into the fragment's own arguments bundle, and that
        // bundle is returned as the payment parameters. The payment request therefore also carries
        // every original argument, such as checkedModel and payMoney.
        getArguments().putString("", certReqId);
        // signData is built from the order id held in the arguments, not from the SDK singleton
        // used by the earlier steps. It is stored next to the signature.
        String signData = CertManager.getInstance().buildSignData(getArguments().getString("payOrderId"));
        getArguments().putString("signData", signData);
        // 签名
        String signValueStr = CertManager.sign(getActivity(), "", signData,
                signSerialNumber, CFCAPublicConstant.HASH_TYPE.HASH_SHA1, CFCAPublicConstant.SIGN_FORMAT.SIGN_PKCS1);
        // The signature uses a SHA-1 hash in PKCS#1 format. It is made with signSerialNumber, the
        // serial number ApplyCallback stored for the certificate that ActivateCallback imported.
        getArguments().putString("signValue", signValueStr);
        return getArguments();
    }

    /**
     * 支付
     */
    void startPayment() {
        // The regular cashier bean is checked first, so it wins when both beans are present. Each
        // branch has its own request code, response class and callback. If neither bean is set, no
        // payment request is sent.
        if (cashierBean != null) {
            payService.dispatchRequest(buildSignParams(), 1014, paymentCallback,
                    PaymentResponse.class);
        } else if (loanCashierBean != null) {
            // 免密贷款
            payService.dispatchRequest(buildSignParams(), 1033, loanPaymentCallback,
                    LoanPaymentResponse.class);
        }
    }

    /**
     * 支付失败情况
     *
     * @param error 失败提示
     */
    private void showPayFailure(String error) {
        // Before the dialog is shown, the serial number just used is passed to the regular bean's
        // security info. Only PaymentCallback calls this method, so the loan path never gets here.
        if (cashierBean != null) {
            cashierBean.getSecurity().updateCerSeirlNumberList(signSerialNumber);
        }
        // A null or empty server prompt falls back to the generic payment-failed text.
        if (TextUtils.isEmpty(error)) {
            error = ResourceUtils.getString(R.string.paysdk2_pay_failed_tip);
        }
        Bundle paramsBundle = new Bundle();
        CustomDialogFragment.putLeftBtnTextRes(paramsBundle, R.string.paysdk_cancel);
        // Both listeners are set through static methods, and each one releases the dialog before
        // acting. Cancel reports ABORT. The other choice switches payment method using
        // checkedModel from the arguments and then finishes the host activity.
        CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialogFragment.release();
                PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
            }
        });
        CustomDialogFragment.putContent(paramsBundle, error);
        CustomDialogFragment.putRightBtnTextRes(paramsBundle, R.string.paysdk_select_other_payment);
        CustomDialogFragment.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialogFragment.release();
                PayResultUtils.changePayMethod(getActivity(), getArguments().getInt("checkedModel"));
                getActivity().finish();
            }
        });
        // The dialog is shown with this fragment's manager. The calling callback has already
        // returned early if the activity or fragment was gone.
        CustomDialogFragment.showDialog(getFragmentManager(), paramsBundle);
    }

    /**
     * 免密贷款支付回调
     */
    public class LoanPaymentCallback implements ResultCallback<NetResponse> {
        /**
         * 查询业务请求结果集
         *
         * @param response 网络响应
         */
        @Override
        public void onResult(NetResponse response) {
            // The progress dialog is dismissed first, so it is cleared even when the screen has
            // gone and the method returns straight away.
            ProgressDialogManager.getInstance().dismiss();
            if (ActivityUtils.isActivityOrFragmentGone(getActivity(), ScapCertFragment.this)) {
                return;
            }
            // A null response only shows a toast. The user stays on this screen, and pressing next
            // again restarts from the check step.
            if (response == null) {
                ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk2_server_wrong));
                return;
            }
            // The data is cast before the code is checked, but it is only read on the "0000" path.
            LoanPaymentResponse loanPaymentResponse = (LoanPaymentResponse) response.getResponseData();
            if ("0000".equals(response.getResponseCode())) {
                // With an SMS step, the loan bean, the payment response and the pay mode key go to
                // LoanSmsActivity, and this screen is not finished. Otherwise the response's order
                // id, when present, replaces the stored one before SUCCESS is reported.
                if (loanPaymentResponse.isNeedSms()) {
                    Intent intent = new Intent(getActivity(), LoanSmsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("cashierBean", loanCashierBean);
                    bundle.putParcelable("loanPaymentResponse", loanPaymentResponse);
                    bundle.putString("payModeKey", loanCashierBean.getPayModeKey());
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    // 保存支付订单号
                    if (!TextUtils.isEmpty(loanPaymentResponse.getPayOrderId())) {
                        SNPay.getInstance().setPayOrderId(loanPaymentResponse.getPayOrderId());
                    }
                    // 支付成功
                    PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
                }
            } else {
                // Any other code shows the server message in an error dialog, and confirming that
                // dialog reports FAILURE.
                ErrorDialog.setOnConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PayResultUtils.notifyResult(SNPay.SDKResult.FAILURE);
                    }
                });
                ErrorDialog.setContent(ResourceUtils.getString(R.string.paysdk_cancel), response.getResponseMsg());
                ErrorDialog.show(getFragmentManager());
            }
        }
    }

    /**
     * 支付回调
     */
    class PaymentCallback implements ResultCallback<NetResponse> {
        /**
         * @param response 网络响应
         */
        @Override
        public void onResult(NetResponse response) {
            // The guards run in the same order as in the loan callback: dismiss the progress
            // dialog, stop if the screen is gone, toast on a null response.
            ProgressDialogManager.getInstance().dismiss();
            if (ActivityUtils.isActivityOrFragmentGone(getActivity(), ScapCertFragment.this)) {
                return;
            }
            if (response == null) {
                ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk2_server_wrong));
                return;
            }
            PaymentResponse paymentResponse = (PaymentResponse) response.getResponseData();
            if ("0000".equals(response.getResponseCode())) {

                // A success code can still carry a switch to password-free quick pay. That case
                // goes to showPayFailure with the server's prompt instead of completing the
                // payment.
                if (paymentResponse.isSwitchPayModeNoPwd()) {// 驳回转快捷支付（免密），有弹框
                    showPayFailure(paymentResponse.getSwitchPayModePrompt());
                    return;
                }
                // 有短信校验
                if (paymentResponse.isNeedSms()) {
                    // cashierBean is non-null here because startPayment only uses this callback
                    // when it is set. An empty pay mode key sends the full payment context (model,
                    // amount, installment, simple pass) to SMSCheckActivity. A set key sends only
                    // the bean and the response to FrontSmsCheckActivity.
                    Intent intent = null;
                    if (TextUtils.isEmpty(cashierBean.getPayModeKey())) {
                        intent = new Intent(getActivity(), SMSCheckActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("chasierBean", cashierBean);
                        bundle.putInt("checkedModel", getArguments().getInt("checkedModel"));
                        bundle.putParcelable("paySms", paymentResponse);
                        bundle.putLong("payMoney", getArguments().getLong("payMoney"));
                        bundle.putString("installment", getArguments().getString("installment"));
                        bundle.putString("simplePass", getArguments().getString("simplePass"));
                        intent.putExtras(bundle);
                    } else {// 前置
                        intent = new Intent(getActivity(), FrontSmsCheckActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("cashierBean", cashierBean);
                        bundle.putParcelable("paySms", paymentResponse);
                        intent.putExtras(bundle);
                    }
                    startActivity(intent);
                } else {
                    // 保存支付订单号
                    if (!TextUtils.isEmpty(paymentResponse.getPayOrderId())) {
                        // An empty order id keeps the one already stored, and SUCCESS is reported
                        // either way.
                        SNPay.getInstance().setPayOrderId(paymentResponse.getPayOrderId());
                    }
                    // 支付成功
                    PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
                }
            } else {
                // A failure code ends the flow only through the dialog: FAILURE is reported when
                // the user confirms.
                ErrorDialog.setOnConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PayResultUtils.notifyResult(SNPay.SDKResult.FAILURE);
                    }
                });
                ErrorDialog.setContent(ResourceUtils.getString(R.string.paysdk_cancel), response.getResponseMsg());
                ErrorDialog.show(getFragmentManager());
            }
        }
    }

    /**
     * 证书激活回调
     */
    class ActivateCallback implements ResultCallback<NetResponse> {
        /**
         * 查询业务请求结果集
         *
         * @param response 网络响应结果
         */
        @Override
        public void onResult(NetResponse response) {
            // The guards match the other callbacks, so a gone screen or a null response never
            // reaches the import.
            ProgressDialogManager.getInstance().dismiss();
            if (ActivityUtils.isActivityOrFragmentGone(getActivity(), ScapCertFragment.this)) {
                return;
            }
            if (response == null) {
                ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk2_server_wrong));
                return;
            }
            ScapActivateResponse activateResponse = (ScapActivateResponse) response.getResponseData();
            // On success the returned PEM certificate is imported. Payment starts only if the
            // import succeeds, under a new progress dialog that the payment callback dismisses.
            if ("0000".equals(response.getResponseCode())) {
                if (CertManager.getInstance().importCertificate(getActivity(), activateResponse.getSignCertPem())) {
                    ProgressDialogManager.getInstance().showProgress(getActivity(),
                            ResourceUtils.getString(R.string.paysdk_paying_str));
                    startPayment();
                } else {
                    // A failed import shows an error dialog with empty content, and confirming it
                    // reports FAILURE.
                    ErrorDialog.setOnConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PayResultUtils.notifyResult(SNPay.SDKResult.FAILURE);
                        }
                    });
                    ErrorDialog.setContent(ResourceUtils.getString(R.string.paysdk_cancel), "");
                    ErrorDialog.show(getFragmentManager());
                }
            } else {
                // A failure code only shows a toast. The user stays here, and pressing next
                // restarts from the check step, which leads to a fresh apply and activation.
                ToastUtil.showMessage(response.getResponseMsg());
            }
        }
    }

    /**
     * 证书申领回调
     */
    class ApplyCallback implements ResultCallback<NetResponse> {
        /**
         * 查询业务请求结果集
         *
         * @param response 网络响应
         */
        @Override
        public void onResult(NetResponse response) {
            // The progress dialog from onCheckPassed is dismissed before anything else. A new one
            // is shown only if the chain continues.
            ProgressDialogManager.getInstance().dismiss();
            if (ActivityUtils.isActivityOrFragmentGone(getActivity(), ScapCertFragment.this)) {
                return;
            }
            if (response == null) {
                ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk2_server_wrong));
                return;
            }
            ScapApplyResponse applyResponse = (ScapApplyResponse) response.getResponseData();
            if ("0000".equals(response.getResponseCode())) {
                // 申请激活
                ProgressDialogManager.getInstance().showProgress(getActivity(),
                        ResourceUtils.getString(R.string.paysdk_paying_str));
                // The serial number and request id are stored before the activate request so that
                // buildSignParams can use them once the certificate is imported. Every successful
                // apply overwrites them.
                signSerialNumber = applyResponse.getSn();
                certReqId = applyResponse.getCerReqId();
                // This is step three. The result arrives in ActivateCallback.
                payService.dispatchRequest(buildActivateParams(applyResponse), 1013, activateCallback,
                        ScapActivateResponse.class);
            } else {
                ToastUtil.showMessage(response.getResponseMsg());
            }
        }
    }

    /**
     * 证书校验回调
     */
    class CheckCallback implements ResultCallback<NetResponse> {
        /**
         * 查询业务请求结果集
         *
         * @param response 网络响应
         */
        @Override
        public void onResult(NetResponse response) {
            // Every callback in this class starts the same way: dismiss the dialog, stop if the
            // activity or fragment is gone, toast on a null response.
            ProgressDialogManager.getInstance().dismiss();
            if (ActivityUtils.isActivityOrFragmentGone(getActivity(), ScapCertFragment.this)) {
                return;
            }
            if (response == null) {
                ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk2_server_wrong));
                return;
            }
            // The response data is taken before the code check but is used only on the success
            // path.
            ScapCheckResponse checkResponse = (ScapCheckResponse) response.getResponseData();
            if ("0000".equals(response.getResponseCode())) {
                // Only code "0000" moves on to the apply step. Any other code shows the server
                // message and leaves the user on this screen to try again.
                onCheckPassed(checkResponse);
            } else {
                ToastUtil.showMessage(response.getResponseMsg());
            }
        }
    }
}
