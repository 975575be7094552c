package com.mivaro.mobile.paysdk.pay.cashierpay.newActivity;

import android.os.Bundle;

import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.PayBaseSheetActivity;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;

/**
 * The credit pay's entry, opened by CreditPayPrepareActivity once the credit cashier has loaded:
 * the answer comes through SNPay (its will-pay bean), not the intent. Without one the pay ends as
 * ERROR. The answer holds no pay page's data (only whether the password reset shows, which the
 * prepare screen has set), so the sheet stays empty; back ends the pay as ABORT.
 */
public class CreditPayEnteryActivity extends PayBaseSheetActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (SNPay.getInstance().getWillResponseInfoBean() == null) {
            PayResultUtils.notifyResult(SNPay.SDKResult.ERROR);
        }
    }

    @Override
    public void onBackPressed() {
        PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
    }
}
