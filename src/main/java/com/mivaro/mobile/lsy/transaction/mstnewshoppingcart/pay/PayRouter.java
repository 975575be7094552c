/*
 * Holds one DeviceIdProvider and two separate BankTerminalPayService objects in static fields
 * created when the class loads. Most calls pass straight through to one of these objects after the
 * PatchProxy check. Bank pay and refund calls first build a params object with a fixed app id,
 * while the order calls hand the order bean on unchanged. Short overloads fill in true for
 * isPreSale. The device id comes from a CartUtils cache first and is read from the phone only when
 * the cache is empty.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.CartUtils;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart4.bean.OrderDetailBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.PayItemBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.params.bank.RefundParams;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.params.bank.BankPayParams;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.result.server.MobilePayType;

import java.util.List;

/**
 * Static entry point for pay, refund and device-id calls. Each call is forwarded to payService,
 * orderPayLauncher or deviceIdProvider.
 */
public class PayRouter {
    /**
     * Patch hook read by every method here; these static methods pass null as the instance and
     * true to PatchProxy.proxy, and when the result reports isSupported the patch's value is
     * returned instead of running the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created once at class load and used only by getMachineImei.
     */
    private static DeviceIdProvider deviceIdProvider = new DeviceIdProvider();
    /**
     * payService and orderPayLauncher are two distinct BankTerminalPayService instances: the first
     * serves queryPayTypes, bank pay, refund and dispatchActivityResult, and the second serves
     * only the three order methods.
     */
    private static PayService payService = new BankTerminalPayService();
    private static OrderPayLauncher orderPayLauncher = new BankTerminalPayService();
    /**
     * Log tag for the failures swallowed in the two IMEI methods.
     */
    private static final String TAG = PayRouter.class.getSimpleName();

    /**
     * No instances; everything is reached statically.
     */
    private PayRouter() {

    }

    public static List<PayItemBean> queryPayTypes(List<MobilePayType.PayType> payTypes,
                                                  Context context, boolean isNative, boolean isShowEbuyCard) {
        // The booleans are boxed as Byte 1 or 0 in the argument array for the patch check, while
        // the Class array still declares them as Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{payTypes, context, new Byte(isNative ? (byte) 1 : (byte) 0), new Byte(isShowEbuyCard ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 23915, new Class[]{List.class, Context.class, Boolean.TYPE, Boolean.TYPE}, List.class);
        if (result.isSupported) {
            return (List<PayItemBean>) result.result;
        }
        return payService.queryPayTypes(payTypes, context, isNative, isShowEbuyCard);
    }

    public static void launchBankPay(Activity activity, String cashDeskUrl, boolean isPreSale,
                                     int requestCode) {
        if (PatchProxy.proxy(new Object[]{activity, cashDeskUrl, new Byte(isPreSale ? (byte) 1 : (byte) 0), new Integer(requestCode)}, null, changeQuickRedirect, true, 23916, new Class[]{Activity.class, String.class, Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        BankPayParams params = new BankPayParams();
        // The Activity form stores preSale and requestCode in the params and also passes
        // requestCode to startBankPay; the app id is fixed at "4" for every launchBankPay and
        // launchRefund.
        params.setCashDeskUrl(cashDeskUrl).setPreSale(isPreSale).setAppId("4").setRequestCode(requestCode);
        payService.startBankPay(activity, params, requestCode);
    }

    public static void launchBankPay(Activity activity, String cashDeskUrl, int requestCode) {
        if (PatchProxy.proxy(new Object[]{activity, cashDeskUrl, new Integer(requestCode)}, null, changeQuickRedirect, true, 23917, new Class[]{Activity.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Defaults isPreSale to true: launchBankPay(a, url, 7) runs as launchBankPay(a, url, true,
        // 7).
        launchBankPay(activity, cashDeskUrl, true, requestCode);
    }

    public static void launchBankPay(Fragment fragment, String cashDeskUrl, boolean isPreSale,
                                     int requestCode) {
        if (PatchProxy.proxy(new Object[]{fragment, cashDeskUrl, new Byte(isPreSale ? (byte) 1 : (byte) 0), new Integer(requestCode)}, null, changeQuickRedirect, true, 23918, new Class[]{Fragment.class, String.class, Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        BankPayParams params = new BankPayParams();
        // Only the URL and the app id go into params here; requestCode reaches the service only as
        // startBankPay's own argument.
        params.setCashDeskUrl(cashDeskUrl).setAppId("4");
        payService.startBankPay(fragment, params, requestCode);
    }

    public static void launchBankPay(Fragment fragment, String cashDeskUrl, int requestCode) {
        if (PatchProxy.proxy(new Object[]{fragment, cashDeskUrl, new Integer(requestCode)}, null, changeQuickRedirect, true, 23919, new Class[]{Fragment.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Same true default as the Activity overload.
        launchBankPay(fragment, cashDeskUrl, true, requestCode);
    }

    public static void launchRefund(
            Activity activity, String orderCode, String productCode, String quantity, boolean isPreSale, int requestCode) {
        if (PatchProxy.proxy(new Object[]{activity, orderCode, productCode, quantity, new Byte(isPreSale ? (byte) 1 : (byte) 0), new Integer(requestCode)}, null, changeQuickRedirect, true, 23920, new Class[]{Activity.class, String.class, String.class, String.class, Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        RefundParams params = new RefundParams();
        // Order code, product code and quantity go into RefundParams unchanged; quantity stays a
        // string, so no numeric check happens here.
        params.setAppId("4").setOrderCode(orderCode).setProductCode(productCode).setQuantity(quantity);
        payService.startRefund(activity, params, requestCode);
    }

    public static void launchRefund(
            Activity activity, String orderCode, String productCode, String quantity, int requestCode) {
        if (PatchProxy.proxy(new Object[]{activity, orderCode, productCode, quantity, new Integer(requestCode)}, null, changeQuickRedirect, true, 23921, new Class[]{Activity.class, String.class, String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Defaults isPreSale to true, like the other short overloads.
        launchRefund(activity, orderCode, productCode, quantity, true, requestCode);
    }

    public static String getMachineImei(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 23927, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The cached value wins: once a non-empty id has been saved, later calls return it without
        // touching TelephonyManager.
        String deviceId = getMachineImeiFromCache();
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }

        // On a cache miss the phone is asked; an empty or null result is returned as is and not
        // saved, so the next call queries the phone again.
        deviceId = deviceIdProvider.getDeviceId(context);
        if (!TextUtils.isEmpty(deviceId)) {
            // A failed save is logged and swallowed, and the id just read is still returned to the
            // caller.
            try {
                CartUtils.saveImei(deviceId);
            } catch (Exception e) {
                SuningLog.e(TAG, "getMachineImei: " + e);
            }
        }
        return deviceId;
    }

    public static String getMachineImeiFromCache() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 23928, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            // Any exception from the cache read is logged and turned into "", which getMachineImei
            // treats as a miss.
            return CartUtils.getImei();
        } catch (Exception e) {
            SuningLog.e(TAG, "getMachineImeiFromCache: " + e);
        }
        return "";
    }

    public static void dispatchActivityResult(
            @NonNull PayService.PayResultListener payResultListener, int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{payResultListener, new Integer(requestCode), new Integer(resultCode), data}, null, changeQuickRedirect, true, 23932, new Class[]{PayService.PayResultListener.class, Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Takes the values from onActivityResult unchanged; the listener must be non-null, as
        // annotated.
        payService.handleResult(payResultListener, requestCode, resultCode, data);
    }

    public static void launchPay(Activity activity, String cashDeskUrl, int requestCode) {
        if (PatchProxy.proxy(new Object[]{activity, cashDeskUrl, new Integer(requestCode)}, null, changeQuickRedirect, true, 23933, new Class[]{Activity.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        launchPay(activity, cashDeskUrl, true, requestCode);
    }

    public static void launchPay(Activity activity, String cashDeskUrl, boolean isPreSale, int requestCode) {
        if (PatchProxy.proxy(new Object[]{activity, cashDeskUrl, new Byte(isPreSale ? (byte) 1 : (byte) 0), new Integer(requestCode)}, null, changeQuickRedirect, true, 23934, new Class[]{Activity.class, String.class, Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        BankPayParams params = new BankPayParams();
        // launchPay sets app id "2" where launchBankPay sets "4", and puts only the URL and the
        // app id into params.
        params.setCashDeskUrl(cashDeskUrl).setAppId("2");
        payService.startBankPay(activity, params, requestCode);

    }

    public static void launchPay(Fragment fragment, String cashDeskUrl, int requestCode) {
        if (PatchProxy.proxy(new Object[]{fragment, cashDeskUrl, new Integer(requestCode)}, null, changeQuickRedirect, true, 23935, new Class[]{Fragment.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        launchPay(fragment, cashDeskUrl, true, requestCode);
    }

    public static void launchPay(Fragment fragment, String cashDeskUrl, boolean isPreSale, int requestCode) {
        if (PatchProxy.proxy(new Object[]{fragment, cashDeskUrl, new Byte(isPreSale ? (byte) 1 : (byte) 0), new Integer(requestCode)}, null, changeQuickRedirect, true, 23936, new Class[]{Fragment.class, String.class, Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        BankPayParams params = new BankPayParams();
        // Same "2" app id as the Activity form.
        params.setCashDeskUrl(cashDeskUrl).setAppId("2");
        payService.startBankPay(fragment, params, requestCode);

    }

    public static void launchWithParams(Activity activity, RefundParams params, int requestCode) {
        if (PatchProxy.proxy(new Object[]{activity, params, new Integer(requestCode)}, null, changeQuickRedirect, true, 23937, new Class[]{Activity.class, RefundParams.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The caller's RefundParams go through untouched; unlike launchRefund, no app id is filled
        // in here.
        payService.startRefund(activity, params, requestCode);
    }

    public static void launchOrderPay(Activity activity, OrderDetailBean orderDetailBean,
                                      String orderType, String payType, int requestCode) {
        if (PatchProxy.proxy(new Object[]{activity, orderDetailBean, orderType, payType, new Integer(requestCode)}, null, changeQuickRedirect, true, 23943, new Class[]{Activity.class, OrderDetailBean.class, String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Arguments go through in the same order, so orderType lands in the launcher's origin
        // parameter and payType lands in its orderType parameter.
        orderPayLauncher.launchOrderPay(activity, orderDetailBean, orderType, payType, requestCode);
    }

    public static void launchOrderRefund(Activity activity, OrderDetailBean orderDetailBean,
                                         String orderCode, String orderType, int requestCode) {
        if (PatchProxy.proxy(new Object[]{activity, orderDetailBean, orderCode, orderType, new Integer(requestCode)}, null, changeQuickRedirect, true, 23944, new Class[]{Activity.class, OrderDetailBean.class, String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The order bean, code and type reach the launcher unchanged; no RefundParams are built on
        // this path.
        orderPayLauncher.launchOrderRefund(activity, orderDetailBean, orderCode, orderType, requestCode);
    }

    public static void dispatchOrderResult(Activity activity, OrderDetailBean orderDetailBean, int requestCode,
                                           int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{activity, orderDetailBean, new Integer(requestCode), new Integer(resultCode), data}, null, changeQuickRedirect, true, 23946, new Class[]{Activity.class, OrderDetailBean.class, Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Goes to orderPayLauncher, not payService, so order launches and their results are
        // handled by the same instance.
        orderPayLauncher.dispatchOrderResult(activity, orderDetailBean, requestCode, resultCode, data);
    }

}
