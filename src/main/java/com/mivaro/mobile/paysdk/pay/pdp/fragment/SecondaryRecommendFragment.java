package com.mivaro.mobile.paysdk.pay.pdp.fragment;

import android.view.View;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

/**
 * The layered sheet of a secondary recommendation: its title and close (ABORT). The secondary
 * answer carries only its pay label, so the sheet lists nothing.
 */
public class SecondaryRecommendFragment extends PayPDPBaseFragment {

    @Override
    public void bindContent(View view) {
    }

    @Override
    public void initContent() {
        titleBar.setListener(new SheetPayTitleBar.SheetPayTitleBarListener() {
            @Override
            public void onAction(int position) {
                if (position == 1) {
                    PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                }
            }
        });
        titleBar.updateTitle(R.string.sheet_pay_pdp_suning_pay, 1, 1001);
        titleBar.setRightBackground(R.drawable.paysdk2_pdp_close);
        titleBar.refresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.sheet_pay_pdp_secondary_fragment;
    }
}
