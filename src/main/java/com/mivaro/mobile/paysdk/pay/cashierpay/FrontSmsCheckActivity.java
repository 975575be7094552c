/*
 * Hosts SmsPayFragment with the intent extras, or with the saved cashierBean and paySms after
 * recreation. Both the header back button and the system back button lead to a confirmation dialog
 * that can abort the payment.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.DialogHelper;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;

public class FrontSmsCheckActivity extends BaseActivity {
    
    private Bundle arguments;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            arguments = getIntent().getExtras();
        } else {
            arguments = savedInstanceState;
        }
        
        SmsPayFragment pay = new SmsPayFragment();
        pay.setArguments(arguments);
        initFragment(pay);

        setHeadLeftBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // While the fragment tagged "QPaySingCardInfoFragment" is present, back does nothing,
        // because the default behaviour is never called.
        if (getSupportFragmentManager().findFragmentByTag("QPaySingCardInfoFragment") == null) {
            showExitDialog();
        }
    }

    /**
     * The left button only closes the dialog; the right button closes it and reports ABORT to the
     * payment caller.
     */
    private void showExitDialog() {
        Bundle bundle = new Bundle();
        bundle.putString("content",
                ResourceUtils.getString(R.string.paysdk_pay_not_complete));
        bundle.putString("leftTxt", ResourceUtils.getString(R.string.paysdk_no));
        bundle.putString("rightTxt", ResourceUtils.getString(R.string.paysdk_yes));

        // Button texts go both into the bundle keys and through the DialogHelper setters, each
        // with the same strings.
        DialogHelper.setLeftButtonText(bundle, ResourceUtils.getString(R.string.paysdk_no));
        DialogHelper.setRightButtonText(bundle, ResourceUtils.getString(R.string.paysdk_yes));

        DialogHelper.setLeftButtonListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DialogHelper.dismiss();
            }
        });
        DialogHelper.setRightButtonListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DialogHelper.dismiss();
                PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
            }
        });
        DialogHelper.show(getSupportFragmentManager(), bundle);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (arguments != null) {
            // Only these two parcels survive recreation, and onCreate hands them to the new
            // SmsPayFragment.
            outState.putParcelable("cashierBean",
                    arguments.getParcelable("cashierBean"));
            outState.putParcelable("paySms",
                    arguments.getParcelable("paySms"));
        }
    }
}
