/*
 * Hosts QPayDelegateGuideFragment and carries the payment bundle it needs across activity
 * recreation. onCreate takes that bundle from the launch intent or, after a restart, from the
 * saved state, keeps it in a field and passes the same reference to the fragment as its arguments.
 * onSaveInstanceState copies a fixed set of keys from that field, so only those keys exist after a
 * restore. Results from started activities and the exit dialog both leave this screen through
 * PayResultUtils.notifyResult.
 */
package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.DialogHelper;
import com.mivaro.mobile.paysdk.pay.common.PayConfig;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;

public class QPayDelegateGuideActivity extends BaseActivity {
    /**
     * Each method first defers to PatchProxy and skips its body when the proxy reports the call as
     * supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Either the intent extras or the restored state. The same reference is handed to the
     * fragment, and its keys are what onSaveInstanceState copies out.
     */
    private Bundle arguments;
    /**
     * Read once in onCreate and written back on every save, so after one save/restore cycle the
     * key is always present.
     */
    private int checkedModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 29251, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setHeadTitle(R.string.paysdk_qpay_delegate_title);
        // After a restart the saved bundle fully replaces the intent extras. A key passed in the
        // intent but not copied in onSaveInstanceState is therefore gone after recreation.
        if (savedInstanceState == null) {
            arguments = getIntent().getExtras();
        } else {
            arguments = savedInstanceState;
        }
        checkedModel = arguments.getInt("checkedModel", PayConfig.CHECKED_MODEL_DEFAULT);
        QPayDelegateGuideFragment fragment = new QPayDelegateGuideFragment();
        fragment.setArguments(arguments);
        initFragment(fragment, QPayDelegateGuideFragment.class.getSimpleName());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 29252, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // A cancelled result for request code 1 is only forwarded to super, and no SDK result is
        // reported.
        if (requestCode == 1 && resultCode == RESULT_CANCELED) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            // For every other case, result codes 1, 2 and 3 report SUCCESS, FAILURE and ABORT. Any
            // other code, including RESULT_CANCELED for a different request, reports nothing but
            // is still forwarded.
            if (resultCode == 1) {
                PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
            } else if (resultCode == 2) {
                PayResultUtils.notifyResult(SNPay.SDKResult.FAILURE);
            } else if (resultCode == 3) {
                PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29253, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // super.onBackPressed is never called, so Back cannot pop or finish this activity
        // directly. It only opens the confirmation.
        showExitDialog();
    }

    private void showExitDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29254, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("content", ResourceUtils.getString(R.string.paysdk_pay_not_complete));
        args.putString("leftTxt", ResourceUtils.getString(R.string.paysdk_no));
        args.putString("rightTxt", ResourceUtils.getString(R.string.paysdk_yes));
        DialogHelper.setLeftBtnTxt(args, ResourceUtils.getString(R.string.paysdk_no));
        DialogHelper.setRightBtnTxt(args, ResourceUtils.getString(R.string.paysdk_yes));
        // The button captioned paysdk_no only dismisses the dialog and leaves the user on this
        // screen.
        DialogHelper.setLeftButtonListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29256, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                DialogHelper.dismiss();
            }
        });
        DialogHelper.setRightButtonListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29257, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                DialogHelper.dismiss();
                // Reports ABORT after dismissing. This listener does not finish the activity
                // itself.
                PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
            }
        });
        DialogHelper.show(getSupportFragmentManager(), args);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 29255, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onSaveInstanceState(outState);
        // Nothing is written when arguments is null.
        if (arguments != null) {
            // String and long keys are copied unconditionally, so an absent key is stored as null,
            // or as 0 for payMoney.
            outState.putString("payOrderId", arguments.getString("payOrderId"));
            outState.putString("guideSignDoc", arguments.getString("guideSignDoc"));
            outState.putString("increaseLimitDoc", arguments.getString("increaseLimitDoc"));
            outState.putString("orderType", arguments.getString("orderType"));
            outState.putString("installment", arguments.getString("installment"));
            // Written as the default model when absent.
            outState.putInt("checkedModel", checkedModel);
            outState.putString("rcsCode", arguments.getString("rcsCode"));
            outState.putString("providerCode", arguments.getString("providerCode"));
            outState.putString("payTypeCode", arguments.getString("payTypeCode"));
            outState.putString("payChannelCode", arguments.getString("payChannelCode"));
            outState.putLong("payMoney", arguments.getLong("payMoney"));
            outState.putString("bankName", arguments.getString("bankName"));
            outState.putString("quickAuthId", arguments.getString("quickAuthId"));
            outState.putString("quickAuthType", arguments.getString("quickAuthType"));
            // These keys are written only when present, so a restored bundle lacks them rather
            // than holding them as null.
            if (arguments.getString("bankDealInfo") != null) {
                outState.putString("bankDealInfo", arguments.getString("bankDealInfo"));
            }
            if (arguments.getString("delegateDealInfo") != null) {
                outState.putString("delegateDealInfo", arguments.getString("delegateDealInfo"));
            }
            if (arguments.getStringArray("merchantOrderIds") != null) {
                outState.putStringArray("merchantOrderIds", arguments.getStringArray("merchantOrderIds"));
            }
            if (arguments.getParcelableArrayList("salesModeStamp") != null) {
                outState.putParcelableArrayList("salesModeStamp", arguments.getParcelableArrayList("salesModeStamp"));
            }
            if (arguments.getParcelableArrayList("selectedCoupons") != null) {
                outState.putParcelableArrayList("selectedCoupons", arguments.getParcelableArrayList("selectedCoupons"));
            }
            if (arguments.getParcelableArrayList("otherCombPayInfo") != null) {
                outState.putParcelableArrayList("otherCombPayInfo", arguments.getParcelableArrayList("otherCombPayInfo"));
            }
        }
    }
}
