package com.mivaro.mobile.paysdk.pay.common.utils;

import android.app.Activity;
import android.content.Intent;

import com.mivaro.mobile.paysdk.pay.PayActivityManager;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.NewPayEnteryActivity;

/**
 * Ends a payment with its result, or takes the user back to the pay-mode screen to pay another way.
 * Ending keeps the result in SNPay, closes the cashier's screens and hands the result to the caller's
 * CashierInterface. The screens name these two jobs in several ways; each name below is one of them.
 */
public final class PayResultUtils {
    private static final String TAG = "PayResult";

    /** Whether the running payment came in through the main cashier (SNPay.pay). */
    public static boolean isCashierFlow;

    /** Whether the pay-mode list still shows its red dot; it goes once the user has opened a channel. */
    public static boolean showRedDot = true;

    /** The pay account's user name that the pay login answered with. */
    public static String userName;

    private PayResultUtils() {
    }

    /** Ends the payment: keeps the result, closes every cashier screen and tells the caller. */
    public static void notifyResult(SNPay.SDKResult result) {
        SNPay.getInstance().setSdkResult(result);
        PayActivityManager.getInstance().finishAll();
        SNPay.getInstance().cashierUpdate();
    }

    /**
     * Brings the pay-mode screen back on top of the cashier's screens with the given channel checked.
     * A switch without the password again (after an answer that allowed it) carries the answer's tips.
     */
    private static void openPayModes(Activity activity, int checkedModel, boolean noPwd, String payModeTips) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(activity, NewPayEnteryActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("checkedModel", checkedModel);
        intent.putExtra("isNoPwd", noPwd);
        if (payModeTips != null) {
            intent.putExtra("payModeTips", payModeTips);
        }
        activity.startActivity(intent);
    }

    public static void selectOtherPayment(Activity activity, int checkedModel) {
        openPayModes(activity, checkedModel, false, null);
    }

    public static void toOtherPayMode(Activity activity, int checkedModel) {
        openPayModes(activity, checkedModel, false, null);
    }

    public static void selectOtherPayMode(Activity activity, int checkedModel) {
        openPayModes(activity, checkedModel, false, null);
    }

    public static void changePayMethod(Activity activity, int checkedModel) {
        openPayModes(activity, checkedModel, false, null);
    }

    public static void backToCashier(Activity activity, int checkedModel) {
        openPayModes(activity, checkedModel, false, null);
    }

    public static void returnToCashier(Activity activity, int checkedModel) {
        openPayModes(activity, checkedModel, false, null);
    }

    /** Pays again from the pay-mode screen, after the answer asked for it (a promotion that failed). */
    public static void payAgain(Activity activity) {
        openPayModes(activity, 0, false, null);
    }

    public static void restartPay(Activity activity) {
        openPayModes(activity, 0, false, null);
    }

    public static void selectOtherPayment(Activity activity, int checkedModel, String payModeTips) {
        openPayModes(activity, checkedModel, true, payModeTips);
    }

    public static void switchPayMode(Activity activity, int checkedModel, String payModeTips) {
        openPayModes(activity, checkedModel, true, payModeTips);
    }

    public static void toOtherPayModeWithTips(Activity activity, int checkedModel, String payModeTips) {
        openPayModes(activity, checkedModel, true, payModeTips);
    }

    public static void switchPayModeWithoutTips(Activity activity, int checkedModel) {
        openPayModes(activity, checkedModel, true, null);
    }

    /** Logs how a pay ended ("T" paid, "F" failed) and the time it took, when that was measured. */
    public static void recordPayResult(String flag, String costTime) {
        PayLogger.info(TAG, "result " + flag + " cost " + costTime);
    }

    public static void logPayTime(String flag, long costTime) {
        recordPayResult(flag, String.valueOf(costTime));
    }

    /** The pay time already as text (empty when the start is not known). */
    public static void logPayTime(String flag, String costTime) {
        recordPayResult(flag, costTime);
    }
}
