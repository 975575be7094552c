/*
 * Hosts CreditSmsFragment and passes this activity's extras to it as arguments. The header back
 * button and the system back key both open a confirm dialog, where yes dispatches ABORT and no
 * only closes the dialog. Only the willPaymentResponse entry is saved, so after recreation the
 * fragment's arguments come from savedInstanceState rather than from the full intent extras.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.DialogHelper;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultDispatcher;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;

public class CreditSmsActivity extends BaseActivity {

    private Bundle requestExtras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CreditSmsFragment splashFragment = new CreditSmsFragment();
        if (savedInstanceState == null) {
            requestExtras = this.getIntent().getExtras();
        } else {
            requestExtras = savedInstanceState;
        }
        // Arguments are set before initFragment so the fragment has them when it is attached.
        splashFragment.setArguments(requestExtras);
        initFragment(splashFragment);
        setHeadLeftBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    private void showExitDialog() {
        Bundle exitBundle = new Bundle();
        // The texts go in under plain keys, and the button texts are set a second time through the
        // DialogHelper setters.
        exitBundle.putString("content", ResourceUtils.getString(R.string.paysdk_pay_not_complete));
        exitBundle.putString("leftTxt", ResourceUtils.getString(R.string.paysdk_no));
        exitBundle.putString("rightTxt", ResourceUtils.getString(R.string.paysdk_yes));

        DialogHelper.setLeftBtnTxt(exitBundle, ResourceUtils.getString(R.string.paysdk_no));
        DialogHelper.setRightBtnTxt(exitBundle, ResourceUtils.getString(R.string.paysdk_yes));

        DialogHelper.setLeftButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.dismiss();
            }
        });

        DialogHelper.setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before ABORT is dispatched.
                DialogHelper.dismiss();
                PayResultDispatcher.dispatch(SNPay.SDKResult.ABORT);
            }
        });

        DialogHelper.show(getSupportFragmentManager(), exitBundle);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (requestExtras != null) {
            // Only the willPaymentResponse parcelable survives recreation, and any other extra is
            // lost.
            outState.putParcelable("willPaymentResponse", requestExtras.getParcelable("willPaymentResponse"));
        }
    }
}
