/*
 * Hosts SmsCheckFragment with the activity's arguments and turns both the title's back button and
 * the system back key into a leave prompt. The same Bundle is kept across recreation, so the
 * fragment is rebuilt with what the pay page first handed on.
 */
package com.mivaro.mobile.transfersdk.pay.cashierpay;

import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.SNTransferPay;
import com.mivaro.mobile.transfersdk.pay.common.BaseActivity;
import com.mivaro.mobile.transfersdk.pay.common.CustomDialogFragment;
import com.mivaro.mobile.transfersdk.pay.common.dialogs.PayResultNotifier;

/**
 * The SMS check of a transfer payment that asked for one: it shows SmsCheckFragment with what the pay
 * page handed on ("chasierBean", "checkedModel", "paySms"). Leaving asks first, and ends the transfer
 * as ABORT.
 */
public class SMSCheckActivity extends BaseActivity {
    private Bundle args;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the saved state replaces the intent extras. onSaveInstanceState copied
        // every argument into it, so either source gives the fragment the same keys.
        args = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        SmsCheckFragment fragment = new SmsCheckFragment();
        fragment.setArguments(args);
        initFragment(fragment);
        setHeadLeftBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmLeave();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen directly; in this class the only
        // way out is the prompt's yes button.
        confirmLeave();
    }

    private void confirmLeave() {
        Bundle dialogArgs = new Bundle();
        CustomDialogFragment.putContent(dialogArgs, R.string.paysdk_pay_not_complete);
        CustomDialogFragment.putLeftBtnText(dialogArgs, R.string.paysdk_no);
        CustomDialogFragment.putRightBtnText(dialogArgs, R.string.paysdk_yes);
        // The listeners are set on CustomDialogFragment statically and must be set before
        // showDialog. "No" only closes the prompt; "yes" closes it and reports ABORT to
        // PayResultNotifier.
        CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialogFragment.dismissDialog();
            }
        });
        CustomDialogFragment.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialogFragment.dismissDialog();
                PayResultNotifier.notifyResult(SNTransferPay.SDKResult.ABORT);
            }
        });
        CustomDialogFragment.showDialog(getSupportFragmentManager(), dialogArgs);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (args != null) {
            outState.putAll(args);
        }
    }
}
