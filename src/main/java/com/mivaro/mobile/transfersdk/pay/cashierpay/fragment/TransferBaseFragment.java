/*
 * Shared base for transfer fragments: it submits a payment and routes the server's reply.
 * submitPayment assembles a Bundle from the order id, the password or ifaaMessage credential, the
 * channel codes and the amount, plus an optional certificate signature. It then records a start
 * time and sends the bundle through paymentRequest with paymentCallback, so subclasses must assign
 * both fields first. PaymentCallback reports failures through onPayFailed. On code "0000" it calls
 * onPayFinished and then moves on to certificate installation, SMS verification or the result
 * fragment. buildPayBundle rebuilds the request fields for the certificate-install screen from
 * state that submitPayment and the subclass set earlier.
 */
package com.mivaro.mobile.transfersdk.pay.cashierpay.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cfca.mobile.constant.CFCAPublicConstant;

import com.android.volley.VolleyError;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.security.cert.CertManager;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityStateUtil;
import com.mivaro.mobile.paysdk.kernel.utils.ErrorDialogUtil;
import com.mivaro.mobile.paysdk.kernel.utils.SnEventStatistics;
import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.SNTransferPay;
import com.mivaro.mobile.transfersdk.pay.cashierpay.SMSCheckActivity;
import com.mivaro.mobile.transfersdk.pay.cashierpay.ScapInstallActivity;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.pay.PaymentResponse;
import com.mivaro.mobile.transfersdk.pay.cashierpay.request.PaymentRequest;
import com.mivaro.mobile.transfersdk.pay.common.ToastDialogFragment;
import com.mivaro.mobile.transfersdk.pay.common.dialogs.CryptoUtils;
import com.mivaro.mobile.transfersdk.pay.common.dialogs.ResourceUtil;
import com.mivaro.mobile.transfersdk.pay.common.net.ResponseCallback;
import com.mivaro.mobile.transfersdk.pay.common.net.model.NetResponse;
import com.mivaro.mobile.transfersdk.pay.common.view.KeyInterceptor;
import com.mivaro.mobile.transfersdk.pay.config.AppConfig;

/**
 * 转账提交订单的Fragment
 */
public abstract class TransferBaseFragment extends CashierBaseFragment {

    /**
     * 提交订单的Volley请求
     */
    protected PaymentRequest<PaymentResponse> paymentRequest;
    /**
     * 提交订单网络请求的回调
     */
    protected ResponseCallback<NetResponse> paymentCallback;
    /**
     * 自己对象
     */
    protected TransferBaseFragment fragment;
    /**
     * 支付方式索引
     */
    protected int payModeIndex;
    /**
     * 支付金额
     */
    protected long payMoney;
    /**
     * 密码是否加密
     */
    protected boolean encryptPwd;
    /**
     * 支付密码
     */
    protected String password;
    /**
     * 支付通道
     */
    protected PayChannelInfoBean payChannel;
    /**
     * Iffa 参数字符串
     */
    protected String ifaaMessage;
    /**
     * 收银台信息
     */
    private CashierResponseInfoBean cashierInfo;
    /**
     * 统计中的标识
     */
    private String sdkTag;
    /**
     * 计算支付耗时
     */
    private long startTime = 0;
    /**
     *是否可以提交
     */
    protected boolean canSubmit = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // sdkTag is the event name that submitPayment and the callback pass to the statistics
        // calls, so subclasses must call super.onCreate before submitting.
        sdkTag = "sdk2.0-转账-提交支付";
    }


    /**
     * 展示iffa支付被锁定时提示的文案
     */
    public void showIffaTip(View rootView) {
        // With a null root view this method does nothing.
        if (rootView != null) {
            final TextView iffaTip = (TextView) rootView.findViewById(R.id.sheet_pay_iffa_tip);
            // The lock text is set only when the tip view exists and the cached message is
            // non-empty. If the view exists but the cache is empty, the text is cleared.
            if (iffaTip != null && !TextUtils.isEmpty(PayKernelApplication.getIffaPayCacheMsg())) {
                iffaTip.setText("本次校验指纹与开通时录入指纹不一致，指纹支付暂时锁定，支付成功后重新启用");
            } else if (iffaTip != null) {
                iffaTip.setText("");
            }
        }
    }

    /**
     * 提交支付
     *
     * @param cashierInfo 收银台Bean
     * @param isEncrupt   密码是否加密
     * @param payPwd      支付密码
     */
    protected void submitPayment(CashierResponseInfoBean cashierInfo, boolean isEncrupt, String payPwd, PayChannelInfoBean payChannelInfo, long payMoney) {
        // Saved to the private field that the callback and buildPayBundle read later; before the
        // first submitPayment that field is null.
        this.cashierInfo = cashierInfo;
        // 组装网络请求参数Bundle
        Bundle bundle = new Bundle();
        bundle.putString("payOrderId", cashierInfo.getOrderInfo().getPayOrderId());
        // rate and installment are always sent as empty strings.
        bundle.putString("rate", "");
        bundle.putString("installment", "");
        // Exactly one credential path runs. With an empty ifaaMessage, payPwd and simplePass are
        // sent; otherwise only ifaaMessage is sent, with no password.
        if (TextUtils.isEmpty(ifaaMessage)) {
            // 非指纹支付
            String identity = "2";
            // For example, isEncrupt false sends the password as given with simplePass "2", while
            // true sends the CryptoUtils-encrypted value with simplePass "1".
            if (isEncrupt) {
                identity = "1";
                payPwd = CryptoUtils.encryptPassword(payPwd);
            }
            bundle.putString("payPwd", payPwd);
            bundle.putString("simplePass", identity);
        } else {
            // 指纹支付
            bundle.putString("ifaaMessage", ifaaMessage);
        }
        bundle.putString("rcsCode", payChannelInfo.getRcsCode());
        bundle.putString("provideCode", payChannelInfo.getProviderCode());
        bundle.putString("payTypeCode", payChannelInfo.getPayTypeCode());
        // 是否余额支付
        boolean isBalance = payChannelInfo.getPayTypeCode().equals("EPP_BALANCE");
        bundle.putString("payChannelCode", payChannelInfo.getPayChannelCode());
        bundle.putLong("payMoney", payMoney);
        // The quick-pay id and bank name are added only when the channel carries a QpayStamp.
        if (payChannelInfo.getQpayStamp() != null) {
            bundle.putString("quickAuthId", payChannelInfo.getQpayStamp().getQuikAuthId());
            bundle.putString("bankName", payChannelInfo.getQpayStamp().getBankName());
        }
        //判断是否需要使用证书
        boolean isNeedCert = cashierInfo.getSecurity().isNeedCert();
        // needCert repeats the server's flag. The signing fields are added only if a certificate
        // is needed, a matching serial is found and the channel is the balance channel. For
        // example, needCert true with a card channel sends needCert true and no signature.
        bundle.putBoolean("needCert", isNeedCert);
        if (isNeedCert) {
            String serial[] = cashierInfo.getSecurity().getCerSeirlNumberList();
            String sn = CryptoUtils.getCertSn(getActivity(), serial);
            if (!sn.equals("") && isBalance) {
                bundle.putBoolean("isNeedCert", true);
                bundle.putString("sn", sn);
                // Builds sign data from the order id and signs it with the found serial, using
                // SHA-1 and PKCS#1 formatting through CertManager.
                String signData = CertManager.getInstance().buildSignData(cashierInfo.getOrderInfo().getPayOrderId());
                String password = "YOUR_CERT_PASSWORD";
                CFCAPublicConstant.HASH_TYPE hashType = CFCAPublicConstant.HASH_TYPE.HASH_SHA1;
                CFCAPublicConstant.SIGN_FORMAT signFormat = CFCAPublicConstant.SIGN_FORMAT.SIGN_PKCS1;
                String signValue = CertManager.sign(getActivity(), password, signData, sn, hashType, signFormat);
                bundle.putString("signData", signData);
                bundle.putString("signValue", signValue);
            }
        }
        // 记录耗时
        startTime = System.currentTimeMillis();
        // 上报SDK统计
        SnEventStatistics.trackEvent(sdkTag);
        // The reply arrives in paymentCallback, which measures elapsed time from the startTime
        // just recorded.
        paymentRequest.request(bundle, 1001, paymentCallback, PaymentResponse.class);
    }

    /**
     * 构建所需参数Bundle
     */
    protected Bundle buildPayBundle(String uuidStr, String signature, String signTime) {
        Bundle bundle = new Bundle();
        bundle.putString("payOrderId", cashierInfo.getOrderInfo().getPayOrderId());
        bundle.putString("rate", "");
        bundle.putString("installment", "");
        String payPwd;
        String identity;
        // Uses the same mapping as submitPayment: encryptPwd gives simplePass "1" with an
        // encrypted password, and otherwise "2" with the plain password. Unlike submitPayment,
        // this bundle always carries payPwd, never ifaaMessage or certificate fields, and adds the
        // three values taken from the response.
        if (encryptPwd) {
            identity = "1";
            payPwd = CryptoUtils.encryptPassword(password);
        } else {
            payPwd = password;
            identity = "2";
        }
        bundle.putString("payPwd", payPwd);
        bundle.putString("simplePass", identity);
        bundle.putString("uuidStr", uuidStr);
        bundle.putString("signature", signature);
        bundle.putString("signTime", signTime);
        bundle.putString("rcsCode", payChannel.getRcsCode());
        bundle.putString("provideCode", payChannel.getProviderCode());
        bundle.putString("payTypeCode", payChannel.getPayTypeCode());
        bundle.putString("payChannelCode", payChannel.getPayChannelCode());
        bundle.putLong("payMoney", payMoney);
        //快捷支付
        if (payChannel.getQpayStamp() != null) {
            bundle.putString("quickAuthId", payChannel.getQpayStamp().getQuikAuthId());
            bundle.putString("bankName", payChannel.getQpayStamp().getBankName());
        }
        return bundle;
    }

    /**
     * 支付失败(包括网络、服务异常)
     */
    protected void onPayFailed(final String errCode, final String errMsg) {
    }

    /**
     * 服务端返回支付请求成功
     */
    protected void onPayFinished() {
    }

    /**
     * 提交订单网络请求的回调
     */
    protected class PaymentCallback implements ResponseCallback<NetResponse> {

        @Override
        public void onResponse(NetResponse netResponse) {
            // Returns before any UI call if the activity or fragment is gone; the loading
            // indicator is then left as it was.
            if (ActivityStateUtil.isFragmentDestroyed(getActivity(), fragment)) { // Activity与Fragment已销毁
                return;
            }
            KeyInterceptor.getInstance().dismissLoading();
            // A null response and a transport error both report an empty code with the generic
            // server message.
            if (netResponse == null) {
                onPayFailed("", ResourceUtil.getString(R.string.paysdk2_server_wrong));
                return;
            }
            if (netResponse.getError() != null) { // 服务异常
                onPayFailed("", ResourceUtil.getString(R.string.paysdk2_server_wrong));
                // SDK统计-上报服务异常
                VolleyError error = netResponse.getError();
                // The failing endpoint is reported as the configured host plus the submit path,
                // along with the error's class name and message.
                String method = AppConfig.getInstance().host + "pays/submitTransPays.do";
                SnEventStatistics.trackErrorEvent(sdkTag, method, error.getClass().getSimpleName(), " $ " + error.getMessage());
                return;
            }
            // SDK统计-上报耗时统计
            long endTime = System.currentTimeMillis();
            // Elapsed time runs from the startTime set in submitPayment: a send at 1000 ms
            // answered at 1450 ms logs 450 ms. It is logged only for responses without a transport
            // error.
            long costTime = endTime - startTime;
            SnEventStatistics.trackEventWithCost(sdkTag, costTime);
            // 解析数据
            final PaymentResponse payment = (PaymentResponse) netResponse.getData();
            String code = netResponse.getCode();
            // 服务端返回请求成功
            if ("0000".equals(code)) {
                // onPayFinished runs before the next screen is chosen, so subclasses unlock their
                // inputs on all three success paths.
                onPayFinished();
                // The certificate check comes before the SMS check, so a response needing both
                // goes to certificate installation.
                if (payment.isNeedCert()) {
                    final String payOrderId = payment.getPayOrderId();
                    SNTransferPay.getInstance().setPayOrderId(payOrderId);
                    // Shows the install message for 4000 ms. Then it opens ScapInstallActivity
                    // with the rebuilt pay bundle and the cashier bean, and finishes the current
                    // activity.
                    ToastDialogFragment.showToast(getFragmentManager(), payment.getCertInstallMsg(), 4000L, new ToastDialogFragment.ToastCallback() {
                        @Override
                        public void onFinished() {
                            FragmentActivity ctx = getActivity();
                            Intent intent = new Intent(ctx, ScapInstallActivity.class);
                            Bundle bundle = buildPayBundle(payment.getUuidStr(), payment.getSignature(), payment.getSignTime());
                            bundle.putParcelable("cashierBean", cashierInfo);
                            intent.putExtras(bundle);
                            ctx.startActivity(intent);
                            ctx.finish();
                        }
                    });
                } else if (payment.isNeedSms()) {  // 需要交易验证码
                    Intent gotoSmdCheckIntent = new Intent(getActivity(),
                            SMSCheckActivity.class);
                    Bundle smsCheckNeedData = new Bundle();
                    // The SMS screen receives the cashier bean, the channel index and the whole
                    // response under these exact keys.
                    smsCheckNeedData.putParcelable("chasierBean", cashierInfo);
                    smsCheckNeedData.putInt("checkedModel", payModeIndex);
                    smsCheckNeedData.putParcelable("paySms", payment);
                    gotoSmdCheckIntent.putExtras(smsCheckNeedData);
                    startActivity(gotoSmdCheckIntent);
                } else { // 直接进入支付结果页
                    // The order id is stored globally only when the response carries a non-empty
                    // one.
                    if (!TextUtils.isEmpty(payment.getPayOrderId())) {
                        SNTransferPay.getInstance().setPayOrderId(payment.getPayOrderId());
                    }
                    PayResultFragment mPayResultFragment = new PayResultFragment();
                    String tag = PayResultFragment.class.getSimpleName();
                    // The result fragment is added through the host activity, tagged with its
                    // class's simple name.
                    activity.addFragment(mPayResultFragment, tag, true);
                }
            } else { // 服务端返回请求错误
                if (!TextUtils.isEmpty(payment.getPayOrderId())) {
                    // The updated id is written into the same cashier object that the subclass
                    // passes back to submitPayment, so a retry submits with the new id.
                    cashierInfo.getOrderInfo().setPayOrderId(payment.getPayOrderId());
                }
                code = netResponse.getCode();
                String msg = netResponse.getMessage();
                // When an alert message is present, the dialog is shown here and onPayFailed gets
                // an empty code and message, so the subclass does not open a second dialog.
                if (!TextUtils.isEmpty(netResponse.getAlertMessage())) {
                    ErrorDialogUtil.showErrorDialog(getActivity(), msg, netResponse.getAlertMessage());
                    onPayFailed("", "");
                } else {
                    onPayFailed(code, msg);
                }
            }
        }
    }
}
