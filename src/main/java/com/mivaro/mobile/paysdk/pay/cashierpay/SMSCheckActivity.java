/*
 * Hosts SmsPayFragment2 for an SMS check step and asks for confirmation before the user leaves.
 * Arguments come from the intent on first creation and from saved state when the activity is
 * recreated. onSaveInstanceState copies a fixed set of keys into that state so the fragment gets
 * them back. Both the system back key and the header's left button open the same leave dialog,
 * whose confirm button reports ABORT.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialogFragment;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;

public class SMSCheckActivity extends BaseActivity{

    private Bundle args;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When saved state exists it is the only source of arguments, so keys not copied in
        // onSaveInstanceState are lost after recreation.
        if (savedInstanceState == null) {
            args = getIntent().getExtras();
        } else {
            args = savedInstanceState;
        }

        SmsPayFragment2 fragment = new SmsPayFragment2();
        fragment.setArguments(args);
        initFragment(fragment);

        setHeadLeftBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLeaveConfirm();
            }
        });
    }

    @Override
    public void onBackPressed() {
        showLeaveConfirm();
    }

    private void showLeaveConfirm() {
        Bundle bundle = new Bundle();
        bundle.putString("content", ResourceUtils.getString(R.string.paysdk_pay_not_complete));
        bundle.putString("leftTxt", ResourceUtils.getString(R.string.paysdk_no));
        bundle.putString("rightTxt", ResourceUtils.getString(R.string.paysdk_yes));
        CustomDialogFragment.putLeftBtnText(bundle, ResourceUtils.getString(R.string.paysdk_no));
        CustomDialogFragment.putRightBtnText(bundle, ResourceUtils.getString(R.string.paysdk_yes));
        // The left button only closes the dialog and leaves the user on this screen.
        CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomDialogFragment.release();
            }
        });
        CustomDialogFragment.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomDialogFragment.release();
                PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
            }
        });
        CustomDialogFragment.showDialog(getSupportFragmentManager(), bundle);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The bean is read and written under the key chasierBean, so the launching intent must use
        // that same spelling for the bean to survive recreation.
        if (args != null) {
            outState.putParcelable("chasierBean", args.getParcelable("chasierBean"));
            outState.putParcelable("paySms", args.getParcelable("paySms"));
            outState.putString("installment", args.getString("installment"));
            outState.putString("simplePass", args.getString("simplePass"));
            // Primitive getters return 0 or false for missing keys, so these three keys always
            // exist after recreation. For example, an absent payMoney comes back as 0.
            outState.putInt("checkedModel", args.getInt("checkedModel"));
            outState.putBoolean("isPayPwd", args.getBoolean("isPayPwd"));
            outState.putLong("payMoney", args.getLong("payMoney"));
        }
    }


}
