/*
 * Runs a direct payment for an already prepared cashier order without any visible screen of its
 * own: onCreate reads the prepared response from the fragment arguments and calls startSignPay
 * straight away. With fingerprint enabled it authenticates through IfaaManager and then submits
 * the payment, sends a signing request (secSign case) or falls back to DirectPayEnteryActivity;
 * without fingerprint it submits with an empty password. The signing request's reply reaches
 * CashierResponseCallback, which opens QPaySecActivity on code "0000" or routes failures through
 * onPayStatus to one of two dialogs. Each method first asks PatchProxy whether a replacement body
 * is registered and, if so, returns with that result instead.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.dense;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.ifaa.IfaaManager;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtils;
import com.mivaro.mobile.paysdk.kernel.utils.PageStatistics;
import com.mivaro.mobile.paysdk.kernel.utils.StatisticsUtils;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResponseCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.SalesModeBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.directpay.DirectPayModeBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.sms.SecSignSmsResponseInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket.EppCombPayInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket.VirtualTicketBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.DirectPayEnteryActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.CashierPayRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.CashierPayRequest2;
import com.mivaro.mobile.paysdk.pay.cashierpay.sheet.CashierPayFragment;
import com.mivaro.mobile.paysdk.pay.common.DialogHelper;
import com.mivaro.mobile.paysdk.pay.common.utils.PayDialogHelper;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PayCommonUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialogManager;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.CardBinCheck;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.PayModeBean;
import com.mivaro.mobile.paysdk.pay.qpaysec.QPaySecActivity;

import java.util.ArrayList;

public class DirectPayFragment extends CashierPayFragment {
    /**
     * Passed to every PatchProxy.proxy call in this class, together with a number that is distinct
     * for each method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean payInProgress = false;
    private boolean fingerprintEnabled;
    private boolean secSignEnabled;
    private DirectPayModeBean currentPayMode;
    private CashierResponseInfoBean cashierResponseInfo;
    private long payMoney;
    /**
     * Holds "1" only until onCreate replaces it with the text form of the prepared response's
     * instalment value.
     */
    private String installments = "1";
    private ArrayList<SalesModeBean> salesModes;
    private ArrayList<VirtualTicketBean> selectedCoupons;
    private ArrayList<EppCombPayInfo> eppCombPayInfos;
    private String[] merchantOrderIds;
    /**
     * Receives the reply to the signing request sent by loadCashierInfo and turns it into either
     * the SMS check screen or a status dialog.
     */
    private ResponseCallback<CashierBean> responseCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 28031, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The callbacks are created before startSignPay runs at the end of this method, since
        // loadCashierInfo, reachable from there, hands responseCallback to its request; creating
        // them later would pass null.
        directPayRequest = new CashierPayRequest2<>();
        paymentCallback = new PaymentCallback();
        responseCallback = new CashierResponseCallback();


        Bundle args = getArguments();
        // The arguments must carry the prepared response under this key, because every later step
        // dereferences cashierResponseInfo without a null check.
        cashierResponseInfo = args.getParcelable("cashierPrepaResponseInfoBean");
        fingerprintEnabled = getArguments().getBoolean("isFingerprint", false);
        secSignEnabled = getArguments().getBoolean("isSecSign", false);

        currentPayMode = cashierResponseInfo.getCurrentPayMode();

        salesModes = cashierResponseInfo.getSalesModeStamp();
        selectedCoupons = cashierResponseInfo.getSelectedCoupons();
        eppCombPayInfos = cashierResponseInfo.getEppCombPayInfo();
        // String concatenation gives the text form of whatever getInstalments returns, e.g. a
        // count of 3 becomes "3".
        installments = cashierResponseInfo.getInstalments() + "";
        merchantOrderIds = cashierResponseInfo.getOrderInfo().getMerchantOrderIds();
        // Payment starts during onCreate, before onCreateView has built any view.
        startSignPay();

    }

    /**
     * 调用快速支付签约接口前的准备工作
     */
    private void startSignPay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28032, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Fingerprint mode waits for the IfaaManager callback; the other branch submits at once.
        if (fingerprintEnabled) {
            IfaaManager ifaaManager = IfaaManager.getInstance();
            ifaaManager.authenticate(getActivity(), cashierResponseInfo.getIfaaServerResponse(), new IfaaManager.IfaaCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResult(String ifaaMessage) {
                    if (PatchProxy.proxy(new Object[]{ifaaMessage}, this, changeQuickRedirect, false, 28045, new Class[]{String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // An empty result means no fingerprint message to send, so the flow leaves for
                    // DirectPayEnteryActivity, which also finishes the host activity.
                    if (TextUtils.isEmpty(ifaaMessage)) {
                        requestRepeatDirectSign();
                    } else {
                        // Kept in the inherited field so loadCashierInfo can send it and
                        // showPayErrorDialog can pass it to PayDialogHelper.
                        DirectPayFragment.this.ifaaMessage = ifaaMessage;
                        // With secSign the payment first goes through the signing request and SMS
                        // check instead of being submitted directly.
                        if (secSignEnabled) {
                            requestRepeatQuickSign();
                        } else {
                            // This loading dialog is dismissed by onPayStatus once a status is
                            // reported.
                            LoadingDialogManager.getInstance().show(getActivity(), ResourceUtils.getString(R.string.paysdk_paying_str), false, null);
                            submitDirectPay(cashierResponseInfo);
                        }
                    }
                }

                @Override
                public void onCancel() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28046, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // The cancel click is recorded for statistics before falling back to the entry
                    // activity, so a cancel leads to the same place as an empty result.
                    StatisticsUtils.onClickEvent("clickno", ResourceUtils.getString(R.string.paysdk2_ebuy_statistics_finger_pwd_code));
                    requestRepeatDirectSign();
                }

                @Override
                public void onError(int ifaaState) {
                    if (PatchProxy.proxy(new Object[]{ifaaState}, this, changeQuickRedirect, false, 28047, new Class[]{int.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    // Any authentication error ends the whole payment as ABORT, without the
                    // fallback used for cancel or empty results.
                    PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                }
            });
        } else {
            // No password is collected on this path; the inherited payPassword is cleared before
            // submitting.
            payPassword = "";
            submitDirectPay(cashierResponseInfo);

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 28033, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }

        // Inflated with a null parent so the transparent layout is not attached to container here;
        // the returned view is attached by the fragment framework.
        View root = inflater.inflate(R.layout.paysdk2_fragment_transparent, null);
        interceptClicks(root);
        return root;
    }

    @Override
    public boolean canGoBack() {
        return !payInProgress;
    }

    /**
     * 识别失败使用指纹ifaa 或支付密码时，启动 activity
     */
    private void requestRepeatDirectSign() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28034, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Hands the prepared response and the secSign flag to DirectPayEnteryActivity, then
        // finishes the host activity so this fragment's flow ends with it.
        Intent toEntery = new Intent(getActivity(), DirectPayEnteryActivity.class);
        toEntery.putExtra("cashierBean", cashierResponseInfo);
        toEntery.putExtra("isSecSign", secSignEnabled);
        startActivity(toEntery);
        getActivity().finish();
    }

    /**
     * 签约支付，验密
     */
    private void requestRepeatQuickSign() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28035, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no network only a toast is shown: no request is sent, no loading dialog opens and
        // nothing else continues the flow from here.
        if (!PayCommonUtils.isNetworkAvailable()) {
            ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk_net_noconnection));
            return;
        }
        this.loadCashierInfo();
    }

    /*******
     * 签约验密
     */
    private void loadCashierInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28036, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The loading dialog stays up until CashierResponseCallback dismisses it, or stays if that
        // callback returns early for a destroyed activity.
        LoadingDialogManager.getInstance().show(getActivity(), ResourceUtils.getString(R.string.paysdk_loading), false, null);
        Bundle param = new Bundle();
        // Fixed values go in first; the optional keys that follow are added only when their value
        // exists, so absent data is left out of the request rather than sent as null.
        param.putString("signScene", "SecondQuickSignPay");
        param.putString("payOrderId", cashierResponseInfo.getOrderInfo().getPayOrderId());
        param.putString("signTypeFlag", cashierResponseInfo.getSignTypeFlag());
        param.putString("orderType", cashierResponseInfo.getOrderInfo().getOrderType());

        param.putString("installment", cashierResponseInfo.getInstalments() + "");
        // An empty array is treated like null and the key is omitted.
        if (merchantOrderIds != null && merchantOrderIds.length > 0) {
            param.putStringArray("merchantOrderIds", merchantOrderIds);
        }
        if (!TextUtils.isEmpty(ifaaMessage)) {
            param.putString("ifaaMessage", ifaaMessage);
        }
        if (salesModes != null) {
            param.putParcelableArrayList("salesModeStamp", salesModes);
        }
        if (selectedCoupons != null) {
            param.putParcelableArrayList("selectedCoupons", selectedCoupons);
        }
        if (eppCombPayInfos != null) {
            param.putParcelableArrayList("otherCombPayInfo", eppCombPayInfos);
        }

        // Reads the amount from the current pay mode here, the only place that assigns payMoney.
        payMoney = currentPayMode.getPayMoney();

        PayModeBean currentPayBean = new PayModeBean();
        currentPayBean.setPayTypeCode(currentPayMode.getPayTypeCode());
        currentPayBean.setRcsCode(currentPayMode.getRcsCode());
        currentPayBean.setPayChannelCode(currentPayMode.getPayChannelCode());
        currentPayBean.setProviderCode(currentPayMode.getProviderCode());
        currentPayBean.setQuickAuthId(currentPayMode.getQuickAuthId());
        currentPayBean.setBankName(currentPayMode.getBankName());
        currentPayBean.setQuickAuthType(currentPayMode.getQuickAuthType());
        // The pay mode carries the scene "QuickSignPay" while the bundle's signScene is
        // "SecondQuickSignPay"; both go out in the same request.
        currentPayBean.setQuickPayScene("QuickSignPay");
        // The amount is sent as text, e.g. 1999 becomes "1999".
        currentPayBean.setPayMoney(payMoney + "");

        param.putParcelable("payModeBean", currentPayBean);

        CashierPayRequest<SecSignSmsResponseInfo> request = new CashierPayRequest<>();
        // Request code 1037 is paired with SecSignSmsResponseInfo as the reply type;
        // CashierResponseCallback casts getResponseData to that class, so the two must stay
        // matched.
        request.sendRequest(param, 1037, responseCallback, SecSignSmsResponseInfo.class);
    }

    /*******
     * 签约短信结果处理，跳转到验证页面
     */
    private void startSmsCheck(SecSignSmsResponseInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 28037, new Class[]{SecSignSmsResponseInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(getActivity(), QPaySecActivity.class);
        Bundle bundle = new Bundle();
        String result = info.getPropCheckResult();//1需要验证码
        // Only in this branch are the SMS data, installment, card data built from the current pay
        // mode and sales extras added; for any other result QPaySecActivity gets the original
        // order's payOrderId instead.
        if ("1".equals(result)) {
            if (info.getSignSmsResultDto() != null && info.getSignSmsResultDto().getSmsInfo() != null) {
                String maskPhone = info.getSignSmsResultDto().getSmsInfo().getHidePhone();
                // With a masked phone the toast names it and the maskPhone key is added; with an
                // empty one a generic toast is shown and the key is omitted.
                if (TextUtils.isEmpty(maskPhone))
                    ToastUtil.showMessage(getString(R.string.paysdk_sms_send_success));
                else
                    ToastUtil.showMessage(getString(R.string.paysdk_phone_send_success, maskPhone));
                if (!TextUtils.isEmpty(maskPhone))
                    bundle.putString("maskPhone", maskPhone);
            }
            bundle.putString("installment", installments);
            bundle.putParcelable("cashierSms", info.getSignSmsResultDto());
            // This entry is overwritten further down when the response carries a sign bank
            // property, since a Bundle keeps one value per key.
            bundle.putParcelable("cardBinCheck", isQPayCardShown());
            // The payOrderId from the SMS data is used only when it is non-empty and not the
            // literal text "null"; otherwise the key is left out in this branch.
            if (info.getSignSmsResultDto() != null && !TextUtils.isEmpty(info.getSignSmsResultDto().getPayOrderId()) && !"null".equals(info.getSignSmsResultDto().getPayOrderId()))
                bundle.putString("payOrderId", info.getSignSmsResultDto().getPayOrderId());
            putSalesModeExtras(bundle);
        } else {
            bundle.putString("payOrderId", cashierResponseInfo.getOrderInfo().getPayOrderId());
        }
        // payMoney is only assigned in loadCashierInfo, so this value is correct only because
        // that request always runs before this response arrives.
        bundle.putLong("payMoney", payMoney);
        bundle.putString("orderType", cashierResponseInfo.getOrderInfo().getOrderType());
        // When present, the server's bank property replaces any cardBinCheck put earlier, so it
        // wins over the value built from the current pay mode.
        if (info.getSignBankPropertyDto() != null)
            bundle.putParcelable("cardBinCheck", info.getSignBankPropertyDto());
        bundle.putString("propCheckResult", info.getPropCheckResult());
        bundle.putParcelable("cashierBean", cashierResponseInfo);
        bundle.putBoolean("isFrontCashier", true);
        if (merchantOrderIds != null && merchantOrderIds.length > 0) {
            bundle.putStringArray("merchantOrderIds", merchantOrderIds);
        }

        bundle.putString("quickAuthId", currentPayMode.getQuickAuthId());
        bundle.putString("quickAuthType", currentPayMode.getQuickAuthType());
        bundle.putString("cardNum", info.getBankCardNum());
        bundle.putString("signScene", info.getSignScene());
        bundle.putString("uuidStr", info.getUuidStr());
        bundle.putString("signature", info.getSignature());
        bundle.putString("signTime", info.getSignTime());
        bundle.putString("signTypeFlag", info.getSignTypeFlag());
        intent.putExtras(bundle);
        // Unlike requestRepeatDirectSign, the host activity is not finished, so QPaySecActivity
        // opens on top of it.
        getActivity().startActivity(intent);
    }

    /**********
     * 根据当前支付方式构造 CardBinCheck
     *
     * @return
     */
    private CardBinCheck isQPayCardShown() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28038, new Class[0], CardBinCheck.class);
        if (proxyResult.isSupported) {
            return (CardBinCheck) proxyResult.result;
        }

        // Channel, type, provider, RcsCode and bank name come from the current pay mode, while the
        // card type comes from the prepared response.
        CardBinCheck cardBinCheck = new CardBinCheck();
        cardBinCheck.setPayChannelCode(currentPayMode.getPayChannelCode());
        cardBinCheck.setPayTypeCode(currentPayMode.getPayTypeCode());
        cardBinCheck.setProviderCode(currentPayMode.getProviderCode());
        cardBinCheck.setRcsCode(currentPayMode.getRcsCode());
        cardBinCheck.setBankName(currentPayMode.getBankName());
        cardBinCheck.setCardType(cashierResponseInfo.getCardType());

        return cardBinCheck;
    }

    /**
     * Adds the same three optional lists, under the same keys, that loadCashierInfo puts in its
     * request; a null list is skipped.
     */
    private void putSalesModeExtras(Bundle extras) {
        if (PatchProxy.proxy(new Object[]{extras}, this, changeQuickRedirect, false, 28039, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        if (salesModes != null) {
            extras.putParcelableArrayList("salesModeStamp", salesModes);
        }
        if (selectedCoupons != null) {
            extras.putParcelableArrayList("selectedCoupons", selectedCoupons);
        }
        if (eppCombPayInfos != null) {
            extras.putParcelableArrayList("otherCombPayInfo", eppCombPayInfos);
        }
    }

    @Override
    public void onPayStatus(String statusCode, String statusMsg) {
        if (PatchProxy.proxy(new Object[]{statusCode, statusMsg}, this, changeQuickRedirect, false, 28040, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onPayStatus(statusCode, statusMsg);
        LoadingDialogManager.getInstance().dismiss();
        // CashierResponseCallback passes an empty code for a null reply or a reply with an error,
        // which leads to the abort dialog; any non-empty code, such as a server response code
        // other than "0000", goes to PayDialogHelper.
        if (!statusCode.equals("")) {
            showPayErrorDialog(statusCode, statusMsg);
        } else {
            showPayAgainDialog(statusMsg);
        }
    }

    private void showPayErrorDialog(String statusCode, String statusMsg) {
        if (PatchProxy.proxy(new Object[]{statusCode, statusMsg}, this, changeQuickRedirect, false, 28041, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // PayDialogHelper gets the host activity and prepared response, and its show call gets the
        // stored ifaa message along with the status code and message.
        PayDialogHelper payDialogHelper = new PayDialogHelper(baseActivity, cashierResponseInfo);
        payDialogHelper.show(getFragmentManager(), ifaaMessage, statusCode, statusMsg);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28042, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Page statistics are recorded only in fingerprint mode, and onPause applies the same
        // check so resume and pause stay paired.
        if (fingerprintEnabled) {
            PageStatistics.onFragmentResume(this, ResourceUtils.getString(R.string.paysdk_static_ebuy_direct_finger_pay));
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28043, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        if (fingerprintEnabled) {
            PageStatistics.onFragmentPause(this, ResourceUtils.getString(R.string.paysdk_static_ebuy_direct_finger_pay), "DirectPayFragment");
        }
    }

    /**
     * 显示错误信息，点击返回后结束支付
     */
    private void showPayAgainDialog(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 28044, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        DialogHelper.setRightButtonTextRes(bundle, R.string.paysdk_front_back);
        DialogHelper.setContent(bundle, msg);
        // The single right button is the only action: it closes the dialog and reports the payment
        // as ABORT.
        DialogHelper.setRightButtonListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 28048, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                DialogHelper.dismiss();
                PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
            }
        });
        // Marked not cancelable so back presses or outside taps cannot dismiss it, leaving the
        // button as the only way out.
        DialogHelper.show(getFragmentManager(), bundle).setCancelable(false);
    }

    /**
     * Handles the reply to the signing request; every outcome either opens the SMS check or ends
     * in onPayStatus.
     */
    public class CashierResponseCallback implements ResponseCallback<CashierBean> {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onResult(CashierBean cashierBean) {
            if (PatchProxy.proxy(new Object[]{cashierBean}, this, changeQuickRedirect, false, 28049, new Class[]{CashierBean.class}, Void.TYPE).isSupported) {
                return;
            }
            // When ActivityUtils reports the host destroyed, the reply is dropped before the
            // loading dialog is dismissed; with a null baseActivity the check is skipped and
            // handling continues.
            if (DirectPayFragment.this.baseActivity != null && ActivityUtils.isDestroyed(DirectPayFragment.this.baseActivity, DirectPayFragment.this))
            {
                return;
            }
            LoadingDialogManager.getInstance().dismiss();

           // A null reply and a reply with an error both become an empty status code with the
           // generic server message, so onPayStatus shows the abort dialog.
           if (cashierBean == null) {
               DirectPayFragment.this.onPayStatus("", ResourceUtils.getString(R.string.paysdk2_server_wrong));
                return;
            }
            if (cashierBean.getError() != null) {
                DirectPayFragment.this.onPayStatus("", ResourceUtils.getString(R.string.paysdk2_server_wrong));
                return;
            }
            SecSignSmsResponseInfo info = (SecSignSmsResponseInfo) cashierBean.getResponseData();
            // Only "0000" counts as success; any other code keeps the server's code and message,
            // so onPayStatus shows the PayDialogHelper dialog.
            if ("0000".equals(cashierBean.getResponseCode()))
            {
               DirectPayFragment.this.startSmsCheck(info);
           } else {
                String statusCode = cashierBean.getResponseCode();
                String statusMsg = cashierBean.getResponseMsg();
                DirectPayFragment.this.onPayStatus(statusCode, statusMsg);
            }
        }
    }
}
