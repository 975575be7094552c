package com.mivaro.mobile.transfersdk.pay.common.dialogs;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.mivaro.mobile.transfersdk.pay.ActivityManager2;
import com.mivaro.mobile.transfersdk.pay.SNTransferPay;
import com.mivaro.mobile.transfersdk.pay.cashierpay.newPayActivity.NewTransferEnteryActivity;

/**
 * Ends a transfer with its result, or sends the user back to choose another way to pay.
 */
public final class PayResultNotifier {
    private PayResultNotifier() {
    }

    /**
     * Keeps the result, marks the SDK as stopped and closes all of its screens.
     */
    public static void notifyResult(SNTransferPay.SDKResult result) {
        SNTransferPay.getInstance().setSdkResult(result);
        SNTransferPay.getInstance().setSDKStart(false);
        ActivityManager2.getInstance().finishAll();
    }

    /**
     * Brings the cashier screen back to the front with the pay channel that was checked.
     */
    public static void backToCashier(FragmentActivity activity, int checkedModelIndex) {
        Intent intent = new Intent(activity, NewTransferEnteryActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("checkedModelIndex", checkedModelIndex);
        activity.startActivity(intent);
    }

    /**
     * Pops the pages above the first one, the choice of pay type, off the screen's back stack.
     */
    public static void backToPayTypeSelect(FragmentActivity activity, int requestCode) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
}
