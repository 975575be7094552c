/*
 * Decides which lead a PayLeadInfo asks for by matching its lead type against a fixed string, each
 * check giving false for a null info. The fingerprint, jot-pay and single-click checks also give
 * false once the matching preference switch, read through CashierApplication's context, is true.
 */
package com.mivaro.mobile.paysdk.pay;

import com.mivaro.mobile.paysdk.kernel.utils.FingerprintUtil;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.pay.PayLeadInfo;
import com.mivaro.mobile.paysdk.pay.common.utils.PrefUtils;

public class PayLeadChecker {
    private static PayLeadChecker instance = null;

    /**
     * Created on first use; the method is synchronized, so concurrent first calls still share one
     * instance.
     */
    public synchronized static PayLeadChecker getInstance() {
        if (instance == null) {
            instance = new PayLeadChecker();
        }
        return instance;
    }

    public boolean isBindUserLead(PayLeadInfo leadInfo) {
        return leadInfo != null && "BIND_USER".equals(leadInfo.getLeadType());
    }

    public boolean isFingerPrintLead(PayLeadInfo leadInfo) {
        // Also needs FingerprintUtil.isSupported(1); the preference defaults to false, so a switch
        // never stored still allows the lead.
        return leadInfo != null && "FINGER_PRINT".equals(leadInfo.getLeadType()) && FingerprintUtil
                .isSupported(1) && !PrefUtils.getBoolean(CashierApplication.getInstance(),
                "fingerPaySwitch", false);
    }

    public boolean isSimplePwdLead(PayLeadInfo leadInfo) {
        return leadInfo != null && "SIMPLE_PWD".equals(leadInfo.getLeadType());
    }

    public boolean isJotPayLead(PayLeadInfo leadInfo) {
        return leadInfo != null && "JOT_PAY".equals(leadInfo.getLeadType()) && !PrefUtils.getBoolean(CashierApplication.
                getInstance(), "flashingPaySwitch", false);
    }

    public boolean isSingleClickPayLead(PayLeadInfo leadInfo) {
        return leadInfo != null && "SINGLE_CLICK_PAY".equals(leadInfo.getLeadType()) && !PrefUtils.getBoolean(
                CashierApplication.getInstance(), "fastPaySwitch", false);
    }

}
