package com.mivaro.mobile.paysdk.pay.common.utils;

import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayChannelInfoBean;

import java.util.List;

/** The pay channel facts that the cashier's lists and pages ask. */
public class PayUtils {

    /** A quick-pay (bank card) channel: debit or credit. */
    public static boolean isQuickPay(String payTypeCode) {
        return "DEBIT_QUICKPAYMENT".equals(payTypeCode) || "CREDIT_QUICKPAYMENT".equals(payTypeCode);
    }

    /** An order paid in one step (single-click pay): its order info says singleClickPay=1 or true. */
    public static boolean isOnePayOrder(String orderInfo) {
        if (TextUtils.isEmpty(orderInfo)) {
            return false;
        }
        for (String pair : orderInfo.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && "singleClickPay".equals(pair.substring(0, eq))) {
                String value = pair.substring(eq + 1);
                return "1".equals(value) || "true".equalsIgnoreCase(value);
            }
        }
        return false;
    }

    /** Tells the user which pay way a password-free payment used: the server's tip, or the checked way's name. */
    public static void showPayModeTips(int checkedModel, String payModeTips, List<PayChannelInfoBean> payModeStamps) {
        String tips = payModeTips;
        if (TextUtils.isEmpty(tips) && payModeStamps != null && checkedModel >= 0 && checkedModel < payModeStamps.size()) {
            tips = payModeStamps.get(checkedModel).getName();
        }
        if (!TextUtils.isEmpty(tips)) {
            ToastUtil.showMessage(tips);
        }
    }
}
