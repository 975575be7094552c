/*
 * Hosts the one-click payment guide. onCreate styles the shared header with a white background, a
 * black title and a back icon, then places a FastPayGuideFragment. Back presses unwind that
 * fragment stack first and, once it is empty, report SDKResult.SUCCESS through PayResultUtils.
 */
package com.mivaro.mobile.paysdk.pay.password.fastpay;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.CashierApplication;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;

/**
 * 一键付引导页
 */
public class FastPayGuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle(R.string.paysdk_fastpay_lead_text);
        setHeadBackground(R.color.paysdk_colorWhite);
        ((TextView) findViewById(R.id.title)).setTextColor(ResourceUtils.getColor(R.color.paysdk_colorBlack));
        Button backButton = (Button) findViewById(R.id.btn_back);
        Drawable backDrawable = CashierApplication.getInstance().getResources().getDrawable(R.drawable.paysdk2_back);
        // setCompoundDrawables draws nothing for a drawable without bounds, so they are set to the
        // drawable's minimum size first.
        backDrawable.setBounds(0, 0, backDrawable.getMinimumWidth(), backDrawable.getMinimumHeight());
        backButton.setCompoundDrawables(backDrawable, null, null, null);
        initFragment(new FastPayGuideFragment(), FastPayGuideFragment.class.getSimpleName());
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back never takes the default path; with an empty
        // stack the flow ends by reporting SUCCESS.
        if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
        }
    }
}
