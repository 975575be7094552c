/*
 * Hosts PengHuaSmsPayFragment for the Penghua SMS check and asks for confirmation before the user
 * leaves. Arguments come from the launching intent on first creation and from saved state
 * afterwards. Only cashierBean is saved, so a recreated fragment receives that key alone.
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

/**
 * 短信验证框架
 */
public class PenghuaPaySmsCheckActivity extends BaseActivity{

    private Bundle args;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the saved bundle replaces the intent extras entirely, so any extra other
        // than cashierBean is missing then.
        if (savedInstanceState == null) {
            args = getIntent().getExtras();
        } else {
            args = savedInstanceState;
        }

        PengHuaSmsPayFragment fragment = new PengHuaSmsPayFragment();
        fragment.setArguments(args);
        initFragment(fragment);
    }

    @Override
    public void onBackPressed() {
        showLeaveConfirm();
    }

    /**
     * Button texts are written both as plain keys and through the dialog helpers. The left button
     * only closes the dialog; the right one closes it and reports ABORT to the SDK.
     */
    private void showLeaveConfirm() {
        Bundle bundle = new Bundle();
        bundle.putString("content", ResourceUtils.getString(R.string.paysdk_pay_not_complete));
        bundle.putString("leftTxt", ResourceUtils.getString(R.string.paysdk_no));
        bundle.putString("rightTxt", ResourceUtils.getString(R.string.paysdk_yes));
        CustomDialogFragment.putLeftBtnText(bundle, ResourceUtils.getString(R.string.paysdk_no));
        CustomDialogFragment.putRightBtnText(bundle, ResourceUtils.getString(R.string.paysdk_yes));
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
        // args is null if the intent carried no extras, and then nothing is saved here.
        if (args != null) {
            outState.putParcelable("cashierBean", args.getParcelable("cashierBean"));
        }
    }
}
