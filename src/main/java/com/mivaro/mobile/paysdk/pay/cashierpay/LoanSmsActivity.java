/*
 * Hosts a LoanPayFragment and asks for confirmation before the user leaves. On first start
 * onCreate gives the fragment the launching intent's extras, and after recreation it gives the
 * saved-state bundle. onSaveInstanceState copies three entries from those arguments into the saved
 * state, so both sources carry the same values. Back press and the header's left button open the
 * same dialog, and its yes button ends the flow with ABORT.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.os.Bundle;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.DialogHelper;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;

public class LoanSmsActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the bundle given to the fragment, which onSaveInstanceState reads from. It is null
     * only when the intent carried no extras.
     */
    private Bundle arguments;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 27155, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        LoanPayFragment fragment = new LoanPayFragment();
        // After recreation the whole saved-state bundle, including anything the superclass wrote
        // into it, becomes the fragment's arguments.
        if (savedInstanceState == null) {
            arguments = getIntent().getExtras();
        } else {
            arguments = savedInstanceState;
        }
        fragment.setArguments(arguments);
        initFragment(fragment);
        // The header's left button acts like back and asks for confirmation instead of leaving
        // directly.
        setHeadLeftBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 27159, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                showExitDialog();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27156, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showExitDialog();
    }

    private void showExitDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27157, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // This local bundle shadows the arguments field, so building the dialog never changes the
        // fragment's data. The button texts are stored both under plain keys and through
        // DialogHelper's setters.
        Bundle arguments = new Bundle();
        arguments.putString("content", ResourceUtils.getString(R.string.paysdk_pay_not_complete));
        arguments.putString("leftTxt", ResourceUtils.getString(R.string.paysdk_no));
        arguments.putString("rightTxt", ResourceUtils.getString(R.string.paysdk_yes));
        DialogHelper.setLeftButtonText(arguments, ResourceUtils.getString(R.string.paysdk_no));
        DialogHelper.setRightButtonText(arguments, ResourceUtils.getString(R.string.paysdk_yes));
        DialogHelper.setLeftButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 27160, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Choosing no only closes the dialog and keeps the user on this screen.
                DialogHelper.dismiss();
            }
        });
        DialogHelper.setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 27161, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                DialogHelper.dismiss();
                // Only the yes button ends the flow, dismissing the dialog first and then
                // reporting ABORT.
                PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
            }
        });
        DialogHelper.show(getSupportFragmentManager(), arguments);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 27158, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onSaveInstanceState(outState);
        // Copies the cashier bean, loan payment response and pay mode, so the next onCreate, which
        // uses savedInstanceState as the fragment's arguments, sees them again. An absent entry is
        // stored as null.
        if (arguments != null) {
            outState.putParcelable("cashierBean", arguments.getParcelable("cashierBean"));
            outState.putParcelable("loanPaymentResponse", arguments.getParcelable("loanPaymentResponse"));
            outState.putString("payModeKey", arguments.getString("payModeKey"));
        }
    }
}
