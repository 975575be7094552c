/*
 * Builds and sends a second quick-sign request for a saved quick-pay card, then routes the user
 * according to the server's reply. initFromBundle must run first. It reads the cashier response
 * and checks whether the host activity is a DirectPayEnteryActivity, then fills either the
 * direct-pay fields or the cashier-path fields (payChannel, promotion, checkedModel). startSign
 * picks the builder that matches that path; the builder packs order, password, amount, promotions
 * and a PayModeBean into a Bundle and sends it with netCallback. SignCallback handles the reply:
 * on code 0000, handleSmsResult opens the guide-sign page or the SMS page, and unless the page has
 * already gone, each reply ends in onSignResult. Most methods first ask PatchProxy whether another
 * implementation takes the call, and return its result if so.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.simple;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtils;
import com.mivaro.mobile.paysdk.kernel.utils.ErrorDialogUtil;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResponseCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.Promotion;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.SalesModeBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.directpay.DirectPayModeBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.sms.SecSignSmsResponseInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket.EppCombPayInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket.VirtualTicketBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.DirectPayEnteryActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.CashierPayRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.sheet.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.utils.PayCommonUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialogManager;
import com.mivaro.mobile.paysdk.pay.qpayfirst.QPayDelegateGuideActivity;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.CardBinCheck;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.PayModeBean;
import com.mivaro.mobile.paysdk.pay.qpaysec.QPaySecActivity;

import java.util.ArrayList;

public class SecondQuickSignFragment extends BaseFragment {
    /**
     * Read from the bundle key cashierPrepaResponseInfoBean. It supplies the order id and order
     * type for each request and page this class starts, so it must be set before startSign.
     */
    protected CashierResponseInfoBean responseInfo;
    /**
     * Index into responseInfo's pay-mode list that selects payChannel. It stays 0 on the
     * direct-pay path but is still forwarded to the next pages.
     */
    protected int checkedModel;
    /**
     * Installment count as text. It also decides which sales entries filterSalesByPeriod keeps on
     * the cashier path.
     */
    protected String installments;

    /**
     * Set only on the cashier path. The quick-sign, bin-check, guide and pay-extra builders read
     * it whenever frontCashier is false.
     */
    protected PayChannelInfoBean payChannel;
    /**
     * Set only when the chosen channel carries a promotion. While it is null, the sales, coupon
     * and combined-pay extras are left out on the cashier path.
     */
    protected Promotion promotion;
    // The fingerprint check's signed message when the page pays by fingerprint; null otherwise.
    protected String ifaaMessage;
    protected String[] merchantOrderIds;
    /**
     * A copy of isDirectPay() taken in initFromBundle. Later steps test this field instead of the
     * activity, and it chooses directPayMode over payChannel.
     */
    private boolean frontCashier;
    /**
     * Sent with each request. The value "3" together with a null baseActivity sends a successful
     * reply to the guide-sign page instead of the SMS page.
     */
    protected String signTypeFlag;

    /**
     * Filled only by setPayPassword. If that has not run before startSign, both password keys in
     * the request carry null.
     */
    private String payPwd;
    private String simplePass;

    /**
     * Written by the startSign builders and read back by handleSmsResult and putPayExtras, so
     * those see 0 unless a request was built first.
     */
    private long payMoney;

    /**
     * Direct-pay promotion data copied from responseInfo. Each list is forwarded as it is when
     * non-null, with no period filtering.
     */
    protected ArrayList<SalesModeBean> salesModes;
    protected ArrayList<VirtualTicketBean> coupons;
    protected ArrayList<EppCombPayInfo> combPayInfo;
    protected DirectPayModeBean directPayMode;

    protected boolean ready = true;

    /**
     * Passed to both sign requests. It is not assigned in this class, so it has to be set
     * elsewhere before startSign for the reply to be handled.
     */
    protected ResponseCallback<CashierBean> netCallback;


    protected CashierPayRequest<SecSignSmsResponseInfo> smsRequester;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Fills the sheet_pay_iffa_tip view from PayKernelApplication's cached message. An empty cache
     * clears the text; any other value shows a fixed Chinese warning that the fingerprint check
     * did not match and fingerprint pay is locked until a payment succeeds. A null root view or a
     * missing TextView leaves the page untouched.
     */
    public void showIffaTip(View rootView) {
        if (PatchProxy.proxy(new Object[]{rootView}, this, changeQuickRedirect, false, 27996, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (rootView == null) {
            return;
        }
        TextView iffaTip = (TextView) rootView.findViewById(R.id.sheet_pay_iffa_tip);
        if (iffaTip == null) {
            return;
        }
        String iffaCacheData = PayKernelApplication.getIffaPayCacheMsg();
        if (TextUtils.isEmpty(iffaCacheData)) {
            iffaTip.setText("");
        } else {
            iffaTip.setText("本次校验指纹与开通时录入指纹不一致，" + "指纹支付暂时锁定，支付成功后重新启用");
        }
    }

    /**
     * Must run before any other method here, because it chooses the source of each later field by
     * isDirectPay(). On the cashier path, checkedModel from the bundle must be a valid index into
     * getPayModeStamp(), and that channel must have a QpayStamp, since its sign type flag is read
     * without a null check.
     */
    public void initFromBundle(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 27997, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        responseInfo = bundle.getParcelable("cashierPrepaResponseInfoBean");
        if (isDirectPay()) {
            frontCashier = true;
            // Concatenating with "" gives the text form, e.g. a count of 6 becomes "6", matching
            // the string the cashier path reads.
            installments = responseInfo.getInstalments() + "";

            directPayMode = responseInfo.getCurrentPayMode();
            salesModes = responseInfo.getSalesModeStamp();
            coupons = responseInfo.getSelectedCoupons();
            combPayInfo = responseInfo.getEppCombPayInfo();
            signTypeFlag = responseInfo.getSignTypeFlag();
        } else {
            frontCashier = false;
            checkedModel = bundle.getInt("checkedModel");

            installments = bundle.getString("mInstallments");
            merchantOrderIds = bundle.getStringArray("merchantOrderIds");
            payChannel = responseInfo.getPayModeStamp().get(checkedModel);
            // When the channel has no promotion, the field keeps its previous value, which is null
            // on a fresh fragment.
            if (payChannel.getPromotion() != null) {
                promotion = payChannel.getPromotion();
            }
            signTypeFlag = payChannel.getQpayStamp().getSignTypeFlag();
        }
    }

    /** Whether this is the screen's first page (no page under it to go back to). */
    public boolean isFirstPage() {
        // Also true when the fragment is not attached to a FragmentManager.
        return getFragmentManager() == null || getFragmentManager().getBackStackEntryCount() == 0;
    }

    public boolean isDirectPay() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27998, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Decided by the host activity's class alone. A detached fragment has a null activity,
        // which gives false, so the cashier path is taken.
        return getActivity() instanceof DirectPayEnteryActivity;
    }

    /**
     * The branch must match the one initFromBundle took, since each builder reads only the fields
     * filled on its own path.
     */
    public void startSign() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27999, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isDirectPay()) {
            startDirectSign();
        } else {
            startQuickSign();
        }
    }

    /**
     * Cashier path: the codes, amount and auth fields come from payChannel, and the promotion
     * lists come from promotion.
     */
    public void startQuickSign() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28000, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("signScene", "SecondQuickSignPay");
        bundle.putString("payOrderId", responseInfo.getOrderInfo().getPayOrderId());
        bundle.putString("signTypeFlag", signTypeFlag);
        bundle.putString("orderType", responseInfo.getOrderInfo().getOrderType());

        bundle.putString("installment", installments);
        if (merchantOrderIds != null && merchantOrderIds.length > 0) {
            bundle.putStringArray("merchantOrderIds", merchantOrderIds);
        }

        bundle.putString("payPwd", payPwd);
        bundle.putString("simplePass", simplePass);
        // 支付金额取优惠后金额
        payMoney = Long.parseLong(payChannel.getFinalPayAmount());

        if (promotion != null) {
            // Only the sales entries that filterSalesByPeriod returns for the chosen installments
            // are sent. Coupons are added only when present, and combined-pay info only when
            // non-empty.
            bundle.putParcelableArrayList("salesModeStamp", PayCommonUtils.filterSalesByPeriod(promotion.getEppSalesInfoV2(), installments));
        }
        if (promotion != null && promotion.getEppCouponsInfo() != null && promotion.getEppCouponsInfo().getCouponsInfo() != null) {
            bundle.putParcelableArrayList("selectedCoupons", promotion.getEppCouponsInfo().getCouponsInfo());
        }
        if (promotion != null && promotion.getEppCombPayInfo() != null && promotion.getEppCombPayInfo().size() > 0) {
            bundle.putParcelableArrayList("otherCombPayInfo", promotion.getEppCombPayInfo());
        }

        PayModeBean payModeBean = new PayModeBean();
        payModeBean.setPayTypeCode(payChannel.getPayTypeCode());
        payModeBean.setRcsCode(payChannel.getRcsCode());
        payModeBean.setPayChannelCode(payChannel.getPayChannelCode());
        payModeBean.setProviderCode(payChannel.getProviderCode());
        // Without a QpayStamp, the auth id, bank name and auth type are left unset on the
        // PayModeBean.
        if (payChannel.getQpayStamp() != null) {
            payModeBean.setQuickAuthId(payChannel.getQpayStamp().getQuikAuthId());
            payModeBean.setBankName(payChannel.getQpayStamp().getBankName());
            payModeBean.setQuickAuthType(payChannel.getQpayStamp().getQuickAuthType());
        }
        payModeBean.setQuickPayScene("QuickSignPay");
        // PayModeBean takes the amount as text, e.g. 1990 becomes "1990".
        payModeBean.setPayMoney("" + payMoney);
        bundle.putParcelable("payModeBean", payModeBean);

        CashierPayRequest<SecSignSmsResponseInfo> requester = new CashierPayRequest<>();
        // Same request type as startDirectSign; the reply goes to netCallback.
        requester.sendRequest(bundle, 1037, netCallback, SecSignSmsResponseInfo.class);
    }

    /**
     * Direct-pay path: same keys as startQuickSign, but the amount, the pay-mode codes and the
     * auth fields come from directPayMode, and the lists come from those copied in initFromBundle.
     */
    public void startDirectSign() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28001, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("signScene", "SecondQuickSignPay");
        bundle.putString("payOrderId", responseInfo.getOrderInfo().getPayOrderId());
        bundle.putString("signTypeFlag", signTypeFlag);

        bundle.putString("orderType", responseInfo.getOrderInfo().getOrderType());

        bundle.putString("installment", installments);
        if (merchantOrderIds != null && merchantOrderIds.length > 0) {
            bundle.putStringArray("merchantOrderIds", merchantOrderIds);
        }
        bundle.putString("payPwd", payPwd);
        bundle.putString("simplePass", simplePass);

        // The amount is already numeric here, so there is no string parsing to fail as on the
        // cashier path.
        payMoney = directPayMode.getPayMoney();

        if (salesModes != null) {
            bundle.putParcelableArrayList("salesModeStamp", salesModes);
        }
        if (coupons != null) {
            bundle.putParcelableArrayList("selectedCoupons", coupons);
        }
        // Unlike the cashier path, an empty combined-pay list is still sent.
        if (combPayInfo != null) {
            bundle.putParcelableArrayList("otherCombPayInfo", combPayInfo);
        }

        PayModeBean payModeBean = new PayModeBean();
        payModeBean.setPayTypeCode(directPayMode.getPayTypeCode());
        payModeBean.setRcsCode(directPayMode.getRcsCode());
        payModeBean.setPayChannelCode(directPayMode.getPayChannelCode());
        payModeBean.setProviderCode(directPayMode.getProviderCode());
        payModeBean.setQuickAuthId(directPayMode.getQuickAuthId());
        payModeBean.setBankName(directPayMode.getBankName());
        payModeBean.setQuickAuthType(directPayMode.getQuickAuthType());

        payModeBean.setQuickPayScene("QuickSignPay");
        payModeBean.setPayMoney("" + payMoney);
        bundle.putParcelable("payModeBean", payModeBean);
        CashierPayRequest<SecSignSmsResponseInfo> requester = new CashierPayRequest<>();
        requester.sendRequest(bundle, 1037, netCallback, SecSignSmsResponseInfo.class);
    }


    /**
     * Stores the credentials that the next startSign puts into the request, so call it before
     * startSign.
     */
    public void setPayPassword(String payPwd, String simplePass) {
        this.payPwd = payPwd;
        this.simplePass = simplePass;
    }

    /**
     * Does nothing here; subclasses override it to react. SignCallback passes an empty code and
     * message on success or after a help-link dialog, an empty code with a server-error text when
     * the reply is missing or has an error, and the server's own code and message otherwise.
     */
    public void onSignResult(String resultCode, String resultMsg) {

    }

    /**
     * Reply handler for the sign request. As an inner class, it reads this fragment's fields and
     * calls its methods.
     */
    public class SignCallback implements ResponseCallback<CashierBean> {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onResult(CashierBean response) {
            if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 28007, new Class[]{CashierBean.class}, Void.TYPE).isSupported) {
                return;
            }
            // With no baseActivity, a reply that arrives after the pay activity or this fragment
            // has gone is dropped before the loading dialog is touched.
            if (baseActivity == null) {
                if (ActivityUtils.isActivityOrFragmentGone(payActivity, SecondQuickSignFragment.this)) {
                    return;
                }
            }
            LoadingDialogManager.getInstance().dismiss();

            // 响应体为空
            if (response == null) {
                onSignResult("", ResourceUtils.getString(R.string.paysdk2_server_wrong));
                return;
            }

            // A transport-level error gets the same generic server-error text as a missing body,
            // with no code.
            if (response.getError() != null) {
                onSignResult("", ResourceUtils.getString(R.string.paysdk2_server_wrong));
                return;
            }

            SecSignSmsResponseInfo info = (SecSignSmsResponseInfo) response.getResponseData();

            // Only 0000 counts as success. handleSmsResult opens the next page first, then
            // onSignResult gets empty values.
            if ("0000".equals(response.getResponseCode())) {
                handleSmsResult(info);
                onSignResult("", "");
            } else {
                String rCode = response.getResponseCode();
                String rMsg = response.getResponseMsg();
                // When the server gives a help link, the error dialog is shown here and
                // onSignResult gets only empty values. Without a link, the code and message are
                // passed on unchanged.
                if (!TextUtils.isEmpty(response.getErrorHelpLink())) {
                    ErrorDialogUtil.showErrorDialog(getActivity(), rMsg, response.getErrorHelpLink());
                    onSignResult("", "");
                } else {
                    onSignResult(rCode, rMsg);
                }
            }
        }
    }

    /**
     * Opens the next page after a successful sign reply. A "3" sign type flag with no baseActivity
     * goes to the guide-sign page; otherwise the reply data, order, amount and auth fields are
     * packed for QPaySecActivity. When propCheckResult is "1", the SMS result, a built
     * CardBinCheck, the sales extras and possibly the reply's own order id are added; any other
     * value falls back to the cashier order id.
     */
    private void handleSmsResult(SecSignSmsResponseInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 28002, new Class[]{SecSignSmsResponseInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if ("3".equals(signTypeFlag) && baseActivity == null) {
            goGuideSign();
            return;
        }
        Intent intent = new Intent(getActivity(), QPaySecActivity.class);
        Bundle bundle = new Bundle();
        // 状态码为1,发送短信成功
        if ("1".equals(info.getPropCheckResult())) {
            // The toast and the maskPhone key both need the SMS info. A masked phone gives the
            // phone-specific toast; without one, the generic sent message is shown.
            if (info.getSignSmsResultDto() != null && info.getSignSmsResultDto().getSmsInfo() != null) {
                String maskPhone = info.getSignSmsResultDto().getSmsInfo().getHidePhone();
                if (TextUtils.isEmpty(maskPhone)) {
                    ToastUtil.showMessage(getString(R.string.paysdk_sms_send_success));
                } else {
                    ToastUtil.showMessage(getString(R.string.paysdk_phone_send_success, maskPhone));
                }
                if (!TextUtils.isEmpty(maskPhone)) {
                    bundle.putString("maskPhone", maskPhone);
                }
            }
            bundle.putString("installment", installments);
            bundle.putParcelable("cashierSms", info.getSignSmsResultDto());
            CardBinCheck binCheck = buildCardBinCheck();
            bundle.putParcelable("cardBinCheck", binCheck);
            // The reply's order id is used only when it is non-empty and not the literal text
            // "null". Otherwise no payOrderId key is written on this branch.
            if (info.getSignSmsResultDto() != null && !TextUtils.isEmpty(info.getSignSmsResultDto().getPayOrderId())
                    && !"null".equals(info.getSignSmsResultDto().getPayOrderId())) {
                bundle.putString("payOrderId", info.getSignSmsResultDto().getPayOrderId());
            }
            putSalesModeExtras(bundle);
        } else {
            bundle.putString("payOrderId", responseInfo.getOrderInfo().getPayOrderId());
        }

        bundle.putLong("payMoney", payMoney);
        bundle.putString("orderType", responseInfo.getOrderInfo().getOrderType());
        // This is written after the built bin check, so the reply's bank property data, when
        // present, replaces it under the same cardBinCheck key.
        if (info.getSignBankPropertyDto() != null) {
            bundle.putParcelable("cardBinCheck", info.getSignBankPropertyDto());
        }
        bundle.putString("propCheckResult", info.getPropCheckResult());
        bundle.putParcelable("cashierBean", responseInfo);
        // 设置发送短信页面，是否前置收银台标识
        bundle.putBoolean("isFrontCashier", frontCashier);
        if (merchantOrderIds != null && merchantOrderIds.length > 0) {
            bundle.putStringArray("merchantOrderIds", merchantOrderIds);
        }
        // frontCashier decides which stored pay mode supplies the auth id and type. On the cashier
        // path, a missing QpayStamp leaves both keys out.
        if (!frontCashier) {
            if (payChannel.getQpayStamp() != null) {
                bundle.putString("quickAuthId", payChannel.getQpayStamp().getQuikAuthId());
                bundle.putString("quickAuthType", payChannel.getQpayStamp().getQuickAuthType());
            }
        } else {
            bundle.putString("quickAuthId", directPayMode.getQuickAuthId());
            bundle.putString("quickAuthType", directPayMode.getQuickAuthType());
        }
        bundle.putString("cardNum", info.getBankCardNum());
        bundle.putString("signScene", info.getSignScene());
        bundle.putString("uuidStr", info.getUuidStr());
        bundle.putString("signature", info.getSignature());
        bundle.putString("signTime", info.getSignTime());
        // The flag passed on comes from the reply, not from the stored signTypeFlag.
        bundle.putString("signTypeFlag", info.getSignTypeFlag());
        bundle.putInt("checkedModel", checkedModel);

        intent.putExtras(bundle);
        getActivity().startActivity(intent);

    }

    /**
     * 构造银行卡bincheck信息，传递到发送短信页面
     */
    private CardBinCheck buildCardBinCheck() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28003, new Class[0], CardBinCheck.class);
        if (proxyResult.isSupported) {
            return (CardBinCheck) proxyResult.result;
        }
        // Codes come from whichever pay mode frontCashier picks. On the cashier path, payChannel
        // must have a QpayStamp for the bank name and card type; the direct path takes the card
        // type from responseInfo.
        CardBinCheck binCheck = new CardBinCheck();
        if (!frontCashier) {
            binCheck.setPayChannelCode(payChannel.getPayChannelCode());
            binCheck.setPayTypeCode(payChannel.getPayTypeCode());
            binCheck.setProviderCode(payChannel.getProviderCode());
            binCheck.setRcsCode(payChannel.getRcsCode());
            binCheck.setBankName(payChannel.getQpayStamp().getBankName());
            binCheck.setCardType(payChannel.getQpayStamp().getType());
        } else {
            binCheck.setPayChannelCode(directPayMode.getPayChannelCode());
            binCheck.setPayTypeCode(directPayMode.getPayTypeCode());
            binCheck.setProviderCode(directPayMode.getProviderCode());
            binCheck.setRcsCode(directPayMode.getRcsCode());
            binCheck.setBankName(directPayMode.getBankName());
            binCheck.setCardType(responseInfo.getCardType());
        }
        return binCheck;
    }

    /**
     * 将营销信息放入Bundle中
     */
    private void putSalesModeExtras(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 28004, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same promotion rules as the two request builders: the cashier path filters sales by
        // installments and drops an empty combined-pay list, and the direct path forwards each
        // non-null list unchanged.
        if (!frontCashier) {
            if (promotion != null) {
                bundle.putParcelableArrayList("salesModeStamp", PayCommonUtils.filterSalesByPeriod(promotion.getEppSalesInfoV2(), installments));
            }
            if (promotion != null && promotion.getEppCouponsInfo() != null && promotion.getEppCouponsInfo().getCouponsInfo() != null) {
                bundle.putParcelableArrayList("selectedCoupons", promotion.getEppCouponsInfo().getCouponsInfo());
            }
            if (promotion != null && promotion.getEppCombPayInfo() != null && promotion.getEppCombPayInfo().size() > 0) {
                bundle.putParcelableArrayList("otherCombPayInfo", promotion.getEppCombPayInfo());
            }
        } else {
            if (salesModes != null) {
                bundle.putParcelableArrayList("salesModeStamp", salesModes);
            }
            if (coupons != null) {
                bundle.putParcelableArrayList("selectedCoupons", coupons);
            }
            if (combPayInfo != null) {
                bundle.putParcelableArrayList("otherCombPayInfo", combPayInfo);
            }
        }
    }

    /**
     * 跳转到签约引导页面
     */
    private void goGuideSign() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28005, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reads payChannel and its QpayStamp without checks, so it relies on the cashier-path
        // fields that initFromBundle filled.
        Intent intent = new Intent(getActivity(), QPayDelegateGuideActivity.class);
        intent.putExtra("payOrderId", responseInfo.getOrderInfo().getPayOrderId());
        intent.putExtra("guideSignDoc", payChannel.getQpayStamp().getGuideSignDoc());
        intent.putExtra("increaseLimitDoc", payChannel.getQpayStamp().getIncreaseLimitDoc());
        intent.putExtra("orderType", responseInfo.getOrderInfo().getOrderType());
        // 设置活动模板标题，活动模板内容
        intent.putExtra("activityNameTemp", payChannel.getQpayStamp().getActivityNameTemp());
        intent.putExtra("activityDetailTemp", payChannel.getQpayStamp().getActivityDetailTemp());

        intent.putExtra("installment", installments);
        if (merchantOrderIds != null && merchantOrderIds.length > 0) {
            intent.putExtra("merchantOrderIds", merchantOrderIds);
        }
        // Adds the channel codes, the amount and the auth fields, so payMoney must already have
        // been set by startQuickSign.
        putPayExtras(intent);

        if (promotion != null) {
            intent.putParcelableArrayListExtra("salesModeStamp", PayCommonUtils.filterSalesByPeriod(promotion.getEppSalesInfoV2(), installments));
        }
        if (promotion != null && promotion.getEppCouponsInfo() != null && promotion.getEppCouponsInfo().getCouponsInfo() != null) {
            intent.putParcelableArrayListExtra("selectedCoupons", promotion.getEppCouponsInfo().getCouponsInfo());
        }
        if (promotion != null && promotion.getEppCombPayInfo() != null && promotion.getEppCombPayInfo().size() > 0) {
            intent.putParcelableArrayListExtra("otherCombPayInfo", promotion.getEppCombPayInfo());
        }
        intent.putExtra("checkedModel", checkedModel);
        getActivity().startActivity(intent);
    }

    /**
     * 放置支付参数
     */
    private void putPayExtras(Intent intent) {
        // payMoney goes in as a long extra here, whereas the request builders send it as text.
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 28006, new Class[]{Intent.class}, Void.TYPE).isSupported) {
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
}
