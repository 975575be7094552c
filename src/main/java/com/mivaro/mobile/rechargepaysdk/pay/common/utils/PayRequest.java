/*
 * Turns one payment answer into the sheet's next step; process is called once per answer with the
 * status, its message and any fingerprint data. On failure it fills a Bundle through
 * UserPreferences, picks each button's text and action from cashierInfo and the fragment's type,
 * and then shows the dialog on the host's fragment manager.
 */
package com.mivaro.mobile.rechargepaysdk.pay.common.utils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.rechargepaysdk.pay.R;
import com.mivaro.mobile.rechargepaysdk.pay.SNRechargePay;
import com.mivaro.mobile.rechargepaysdk.pay.base.BaseActivity;
import com.mivaro.mobile.rechargepaysdk.pay.cashier.sheet.CashierSheetFragment;
import com.mivaro.mobile.rechargepaysdk.pay.cashier.sheet.ChannelListFragment;
import com.mivaro.mobile.rechargepaysdk.pay.cashier.sheet.RechargePayFragment;
import com.mivaro.mobile.rechargepaysdk.pay.cashier.sheet.RechargeSuccessFragment;
import com.mivaro.mobile.rechargepaysdk.pay.common.UserPreferences;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.CashierResponseInfoBean;

/**
 * What a recharge sheet does with the pay service's answer to a payment. "0000": the order is paid,
 * its id kept for the caller and the success page shown. Any other code: its message in a dialog
 * that offers another pay channel (when the cashier has more than one) or cancel, and a retry: after
 * a fingerprint payment the password page, else the page's own retry.
 */
public class PayRequest {

    /**
     * Called by the dialog's right button when that button does not lead to the password page.
     */
    public interface RetryListener {
        void onRetry();
    }

    private final BaseActivity hostActivity;
    private final CashierSheetFragment fragment;
    /**
     * Passed unchanged to ChannelListFragment as its "checkedModel" argument.
     */
    private final int checkedModel;
    private final CashierResponseInfoBean cashierInfo;
    /**
     * Optional. While it is null, a retry tap only closes the dialog.
     */
    private RetryListener retryListener;

    public PayRequest(BaseActivity hostActivity, CashierSheetFragment fragment, int checkedModel,
                      CashierResponseInfoBean cashierInfo) {
        this.hostActivity = hostActivity;
        this.fragment = fragment;
        this.checkedModel = checkedModel;
        this.cashierInfo = cashierInfo;
    }

    public void setRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    public void process(String status, String statusDesc, final String fingerprintData) {
        // Only the exact code "0000" counts as paid. A null status falls through to the error
        // dialog because equals is called on the literal.
        if ("0000".equals(status)) {
            SNRechargePay.getInstance().setPayOrderId(cashierInfo.getOrderInfo().getPayOrderId());
            hostActivity.addFragment(new RechargeSuccessFragment(), false);
            return;
        }
        Bundle args = new Bundle();
        // A null or empty message is replaced by the generic server-error string.
        UserPreferences.setContent(args, TextUtils.isEmpty(statusDesc)
                ? ResourceUtil.getString(R.string.paysdk2_server_wrong) : statusDesc);
        args.putBoolean("isCancelable", false);
        // Another channel is offered only when there are two or more pay modes. With a null or
        // one-entry list, the left button becomes a plain cancel that just closes the dialog.
        final boolean otherChannels = cashierInfo.getPayModeStamp() != null && cashierInfo.getPayModeStamp().size() > 1;
        UserPreferences.setLeftBtnTextRes(args, otherChannels ? R.string.paysdk_select_other_payment : R.string.paysdk_cancel);
        UserPreferences.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserPreferences.dismiss();
                if (otherChannels) {
                    Bundle channelArgs = new Bundle();
                    // The channel list gets the checked channel and the whole cashier answer. It
                    // is added with true, unlike the success page's false.
                    channelArgs.putInt("checkedModel", checkedModel);
                    channelArgs.putParcelable("cashierBean", cashierInfo);
                    ChannelListFragment channels = new ChannelListFragment();
                    channels.setArguments(channelArgs);
                    hostActivity.addFragment(channels, true);
                }
            }
        });
        // Fingerprint data leads to the password page only when the sheet is a
        // RechargePayFragment, since the cast below needs that type. With empty data or another
        // kind of sheet, the button is a retry.
        final boolean toPassword = !TextUtils.isEmpty(fingerprintData) && fragment instanceof RechargePayFragment;
        UserPreferences.setRightBtnTextRes(args, toPassword ? R.string.paysdk_fingerprint_topwd_text : R.string.paysdk_retry);
        UserPreferences.setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first on either path. With no retry listener set, this
                // is all that a retry tap does.
                UserPreferences.dismiss();
                if (toPassword) {
                    ((RechargePayFragment) fragment).showPasswordPage(false);
                } else if (retryListener != null) {
                    retryListener.onRetry();
                }
            }
        });
        UserPreferences.show(hostActivity.getSupportFragmentManager(), args);
    }
}
