package com.mivaro.mobile.rechargepaysdk.pay.cashier.sheet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityStateUtil;
import com.mivaro.mobile.rechargepaysdk.pay.R;
import com.mivaro.mobile.rechargepaysdk.pay.base.BaseFragment2;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.ResponseCallback;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.cashier.CashierRequest;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.CashierBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.CashierResponseInfoBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.PayChannelInfoBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.utils.ResourceUtil;

/**
 * A page of the recharge sheet that pays: it submits the order with the chosen channel and what the
 * user confirmed with (password, free-password type or a fingerprint's message) to the pay service
 * (CashierRequest, type 1001), and hands the answer's code and message to onPayResult. A request that
 * failed comes back as onPayError, which by default reports an empty result.
 */
public abstract class CashierSheetFragment extends BaseFragment2 {
    /** The index of the chosen pay mode in the cashier's list. */
    protected int checkedIndex;
    protected BaseFragment2 currentFragment;
    protected CashierRequest<JSONObject> cashierRequest;
    protected CashierResponseListener responseListener;
    /** The signed message of a fingerprint check, sent in place of the password. */
    protected String fingerprintData;
    /** Pages with a keyboard show it once, on their first resume. */
    protected boolean needShowKeyboard = true;

    private String payPwd;
    private String simplePass;

    /** The password (as the server takes it, or "") and its type ("1" simple, "3" face, "" free). */
    protected void setPayParams(String payPwd, String simplePass) {
        this.payPwd = payPwd;
        this.simplePass = simplePass;
    }

    protected void submitPay(CashierResponseInfoBean cashierInfo, PayChannelInfoBean payChannel, long payMoney) {
        Bundle args = new Bundle();
        args.putString("payOrderId", cashierInfo.getOrderInfo().getPayOrderId());
        args.putString("orderType", cashierInfo.getOrderInfo().getOrderType());
        args.putString("rate", "");
        args.putString("installment", "");
        if (TextUtils.isEmpty(fingerprintData)) {
            args.putString("payPwd", payPwd);
            args.putString("simplePass", simplePass);
        } else {
            args.putString("ifaaMessage", fingerprintData);
        }
        args.putString("rcsCode", payChannel.getRcsCode());
        args.putString("provideCode", payChannel.getProviderCode());
        args.putString("payTypeCode", payChannel.getPayTypeCode());
        args.putString("payChannelCode", payChannel.getPayChannelCode());
        args.putLong("payMoney", payMoney);
        if (payChannel.getQpayStamp() != null) {
            args.putString("quickAuthId", payChannel.getQpayStamp().getQuikAuthId());
            args.putString("bankName", payChannel.getQpayStamp().getBankName());
        }
        cashierRequest.sendRequest(args, 1001, responseListener, JSONObject.class);
    }

    /** Shows the tip that fingerprint pay is locked while the kernel keeps a failed check's message. */
    protected void initSheetView(View rootView) {
        TextView tip = (TextView) rootView.findViewById(R.id.sheet_pay_iffa_tip);
        if (tip != null) {
            tip.setText(TextUtils.isEmpty(PayKernelApplication.getIffaPayCacheMsg())
                    ? "" : "本次校验指纹与开通时录入指纹不一致，指纹支付暂时锁定，支付成功后重新启用");
        }
    }

    /** The pay service's answer code ("" when the request failed) and message. */
    protected void onPayResult(String status, String statusDesc) {
        if ("0000".equals(status)) {
            // a payment went through: fingerprint pay is enabled again
            PayKernelApplication.setIffaPayCacheMsg(null);
        }
    }

    protected void onPayError() {
        onPayResult("", "");
    }

    /** Receives the answer of the submitted payment while the page is still there. */
    public class CashierResponseListener implements ResponseCallback<CashierBean> {
        @Override
        public void onResponse(CashierBean response) {
            if (ActivityStateUtil.isFragmentDestroyed(getActivity(), CashierSheetFragment.this)) {
                return;
            }
            if (response == null) {
                ToastUtil.showMessage(ResourceUtil.getString(R.string.paysdk2_server_wrong));
                onPayError();
            } else if (response.getError() != null) {
                // the request has shown the network error
                onPayError();
            } else {
                onPayResult(response.getResponseCode(), response.getResponseMsg());
            }
        }
    }
}
