/*
 * Static helpers for the payment screens turn payment method codes into display names, record
 * payment-result click events, format the current time, show alerts and a retry dialog, and open
 * the append-payment screen. handleValidationFail is the entry point for request failures. It logs
 * the error, then shows a plain alert for codes 23 and 24, or the network dialog for 21 and 22.
 * That dialog's buttons call back into the caller's PayActionCallback. Each helper first offers
 * the call to the Robust PatchProxy with patchRedirect, and returns the patch's result instead
 * when the proxy reports it handled the call.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.ElementTrackIds;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.params.local.AppendPayParams;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.ui.MSTAppendPayActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PayHelper {
    /**
     * Robust patch hook checked at the start of each static helper here.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * 根据支付方式code获取支付方式名称
     *
     * @param context 上下文信息
     * @param paycode 支付方式编号
     * @return 支付名称
     */
    public static String getPayMethodName(Context context, String paycode) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, paycode}, null, patchRedirect, true, 24286, new Class[]{Context.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Stays null for any code not listed below, so callers must handle a null name; a null
        // paycode throws NullPointerException in the string switch.
        String payName = null;
        // Matching is exact string equality, so "-1" yields lsy_transaction_otherpay in the
        // context's locale, while " -1" or "01" yields null.
        switch (paycode) {
            case "2":
                payName = context.getString(R.string.lsy_transaction_pay_method_alipay);
                break;
            case "3":
                payName = context.getString(R.string.lsy_transaction_pay_method_epay);
                break;
            case "5":
                payName = context.getString(R.string.lsy_transaction_pay_method_wechat);
                break;
            case "4":
                payName = context.getString(R.string.lsy_transaction_pay_method_unionpay);
                break;
            case "6":
                payName = context.getString(R.string.lsy_transaction_pay_method_jiexin);
                break;
            case "1":
                payName = context.getString(R.string.lsy_transaction_pay_method_cash);
                break;
            case "-1":
                payName = context.getString(R.string.lsy_transaction_otherpay);
                break;
        }
        return payName;
    }

    /**
     * 显示提示信息
     *
     * @param activity 页面
     * @param message  要显示的信息
     */
    public static void showAlertMessage(SuningLsyBaseActivity activity, String message) {
        if (PatchProxy.proxy(new Object[]{activity, message}, null, patchRedirect, true, 24289, new Class[]{SuningLsyBaseActivity.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The button text is the cart confirm string and its listener body is empty, so pressing
        // it adds no action beyond what displayAlertMessag itself does.
        activity.displayAlertMessag(message, activity.getString(R.string.lsy_transaction_psc_act_cart2_confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * 获取当前时间
     *
     * @return 当前时间
     */
    public static String getCurrentTime() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 24290, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // A fresh formatter per call keeps SimpleDateFormat, which is not thread-safe, unshared;
        // the pattern gives zero-padded 24-hour text down to seconds, with no zone, in the default
        // time zone.
        SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = new Date();
        return formater.format(date);
    }

    /**
     * 支付结果统计
     */
    public static void trackPayResult(String state) {
        if (PatchProxy.proxy(new Object[]{state}, null, patchRedirect, true, 24292, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only "2", "4", "5" and "-1" fire a click event, each with its own element id; any other
        // state records nothing, and a null state throws NullPointerException.
        switch (state) {
            case "2":
                StatisticsHelper.clickEventByName(ElementTrackIds.trackPage60Ele600102);
                break;
            case "4":
                StatisticsHelper.clickEventByName(ElementTrackIds.trackPage60Ele600101);
                break;
            case "5":
                StatisticsHelper.clickEventByName(ElementTrackIds.trackPage60Ele600103);
                break;
            case "-1":
                StatisticsHelper.clickEventByName(ElementTrackIds.trackPage60Ele600104);
                break;
        }
    }

    /**
     * 验证失败异常处理
     *
     * @param activity  页面
     * @param logTag    日志TAG
     * @param errorCode 异常码
     * @param errorMsg  错误信息
     */
    public static void handleValidationFail(SuningLsyBaseActivity activity, String logTag, int errorCode,
                                            String errorMsg, final PayActionCallback callback) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, logTag, new Integer(errorCode), errorMsg, callback}, null, patchRedirect, true, 24301, new Class[]{SuningLsyBaseActivity.class, String.class, Integer.TYPE, String.class, PayActionCallback.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // Logged for every error code, tagged with the activity's class name, before any UI is
        // chosen.
        SuningLog.e(activity.getClass().getSimpleName(), "onAftValidationFail(" + logTag + "异常): " + errorMsg);
        String msg;
        switch (errorCode) {
            case 23:
            case 24:
                // For 23 and 24 the text depends on logTag being exactly "支付" or "退款"; any other
                // tag still shows the alert, with an empty message. These two codes are the
                // server-message and parse failures that BeanNetResponseHandler builds.
                msg = "";
                if ("支付".equals(logTag)) {
                    msg = activity.getString(R.string.lsy_transaction_pay_abnormal);
                } else if ("退款".equals(logTag)) {
                    msg = activity.getString(R.string.lsy_transaction_refund_abnormal);
                }
                showAlertMessage(activity, msg);
                break;
            // Code 22 is what BeanNetResponseHandler returns on a transport error; any code other
            // than 21 to 24 is only logged, with no dialog and no callback.
            case 21:
            case 22:
                showNetErrorDialog(activity, callback);//网络异常
                break;
        }
    }

    /**
     * Shows an untitled dialog whose cancel button calls callback.onCancel and whose retry button
     * calls callback.onRetry; callback is captured final for both listeners and must be non-null
     * by the time either button is pressed.
     */
    private static void showNetErrorDialog(SuningLsyBaseActivity activity, final PayActionCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, null, patchRedirect, true, 24302, new Class[]{SuningLsyBaseActivity.class, PayActionCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        activity.displayDialog(
                "",
                activity.getString(R.string.lsy_transaction_pay_net_error),
                activity.getString(R.string.lsy_transaction_pay_cancel),
                new View.OnClickListener() {
                    // Per-listener Robust hook, separate from the outer class's patchRedirect.
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24307, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        callback.onCancel();
                    }
                },
                activity.getString(R.string.lsy_transaction_pay_retry),
                new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24308, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        callback.onRetry();
                    }
                }
        );
    }

    /**
     * 启动补款支付
     *
     * @param appendPayParams 补款支付参数
     */
    public static void startAppendPayActivity(Activity activity, AppendPayParams appendPayParams) {
        if (PatchProxy.proxy(new Object[]{activity, appendPayParams}, null, patchRedirect, true, 24304, new Class[]{Activity.class, AppendPayParams.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(activity, MSTAppendPayActivity.class);
        Bundle bundle = new Bundle();
        // The key "toAppendPayParams" must match the key the receiving screen reads, and
        // putParcelable requires AppendPayParams to be Parcelable.
        bundle.putParcelable("toAppendPayParams", appendPayParams);
        intent.putExtras(bundle);
        // Launched from the given activity, so it joins that activity's task.
        activity.startActivity(intent);
    }

    /**
     * Supplied by callers of handleValidationFail; only the network error dialog invokes it, once
     * per button press.
     */
    public interface PayActionCallback {
        /**
         * 重试
         */
        void onRetry();

        /**
         * 取消
         */
        void onCancel();
    }
}
