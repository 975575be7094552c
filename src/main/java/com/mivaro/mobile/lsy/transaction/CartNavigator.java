/*
 * Supplies one object that sends the cart and order screens to other pages, either by passing a
 * route code and a Bundle of string extras to the app's page router, or, for the two order-success
 * screens, by starting PSCOrderSubmitSuccessActivity with an explicit Intent. The Context given at
 * construction is shared by almost every method as the source of navigation. The finishAfterStart
 * flag only affects the Intent path. Each method except redirect first asks PatchProxy whether a
 * loaded patch handles the call; if it does, the method returns without running its own body.
 */
package com.mivaro.mobile.lsy.transaction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.common.config.AppConfig;
import com.mivaro.mobile.lsy.base.event.GetStoreEvent;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.params.server.PayOnlineParams;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart4.ui.PSCOrderSubmitSuccessActivity;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;

import org.jetbrains.annotations.NotNull;

public class CartNavigator {
    /**
     * Static hook passed to every PatchProxy.proxy guard below; the guards read it but nothing in
     * this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Source context for every router dispatch and for startTargetActivity; it stays null when the
     * no-argument constructor is used.
     */
    private Context context;
    /**
     * Read only in startTargetActivity, and it has an effect only when context is an Activity.
     */
    private boolean finishAfterStart;

    /**
     * Leaves context null, so startTargetActivity would throw a NullPointerException at
     * this.context.startActivity; only redirect avoids reading context.
     */
    public CartNavigator() {
    }

    public CartNavigator(Context context) {
        // Defaults to not finishing the caller after an Intent-based start.
        this(context, false);
    }

    public CartNavigator(Context context, boolean finishAfterStart) {
        this.context = context;
        this.finishAfterStart = finishAfterStart;
    }

    public void openDistributorCommodity(@NonNull String distributorCode, @NonNull String commodityCode) {
        // When isSupported is true, a patch has handled the call, so the method returns before
        // building its Bundle.
        if (PatchProxy.proxy(new Object[]{distributorCode, commodityCode}, this, changeQuickRedirect, false, 22853, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("distributorCode", distributorCode);
        // The receiving page reads the key "cmmdtyCode", not "commodityCode", so renaming this key
        // breaks the handoff.
        bundle.putString("cmmdtyCode", commodityCode);
        AppContext.getInstance().getPageRouter().dispatch(this.context, "1004", bundle);
    }

    public void openGoodsSearch(String funcKey, String goodsCode, String supplierCode, String keyWord) {
        if (PatchProxy.proxy(new Object[]{funcKey, goodsCode, supplierCode, keyWord}, this, changeQuickRedirect, false, 22854, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("funcKey", funcKey);
        bundle.putString("goodsCode", goodsCode);
        bundle.putString("supplierCode", supplierCode);
        bundle.putString("keyWord", keyWord);
        // The sourceType is fixed at "0" on every call; callers can't change it.
        bundle.putString("sourceType", "0");
        AppContext.getInstance().getPageRouter().dispatch(this.context, "2006", bundle);
    }

    public void deleteCartItem(String cartItemCode) {
        if (PatchProxy.proxy(new Object[]{cartItemCode}, this, changeQuickRedirect, false, 22855, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("cartItemCode", cartItemCode);
        AppContext.getInstance().getPageRouter().dispatch(this.context, "2019", bundle);
    }

    public void closeOrderPage(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 22856, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        // The Bundle stays empty, so the route code alone chooses the target.
        AppContext.getInstance().getPageRouter().dispatch(this.context, "2028", bundle);
        // The activity passed in is finished after the dispatch, not this.context; the two may
        // differ.
        activity.finish();
    }

    public void exitMasterPlusPage(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 22857, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        // Writing the literal first keeps a null APP_LABEL from throwing. Only the "masterplus"
        // branch finishes the activity; the other branch dispatches route 1008 and leaves the
        // activity open.
        if ("masterplus".equals(AppConfig.APP_LABEL)) {
            AppContext.getInstance().getPageRouter().dispatch(this.context, "2029", bundle);
            activity.finish();
        } else {
            AppContext.getInstance().getPageRouter().dispatch(this.context, "1008", bundle);
        }
    }

    /**
     * Leaves the cart for the home tab (route 1008), as when the user doesn't log in.
     */
    public void redirect(Activity activity) {
        // Has no PatchProxy guard and takes its context from the argument, so it works even on an
        // instance built with the no-argument constructor.
        AppContext.getInstance().getPageRouter().dispatch(activity, "1008", new Bundle());
    }

    public void closeActivityPage(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 22858, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        AppContext.getInstance().getPageRouter().dispatch(this.context, "2031", bundle);
        activity.finish();
    }

    public void openOrderSubmitSuccess(String b2cOrderNo, String productFlag, String cart4Type) {
        if (PatchProxy.proxy(new Object[]{b2cOrderNo, productFlag, cart4Type}, this, changeQuickRedirect, false, 22859, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Uses an explicit Intent rather than the router, so startTargetActivity's flag and finish
        // rules apply.
        Intent intent = new Intent(this.context, PSCOrderSubmitSuccessActivity.class);
        intent.putExtra("b2cOrderNo", b2cOrderNo);
        intent.putExtra("cart2_product_flag", productFlag);
        intent.putExtra("cart4Type", cart4Type);
        startTargetActivity(intent);
    }

    public void openFxOrderSubmitSuccess(String fxOrderNo, String b2cOrderNo, String sourceFrom, String cart4Type) {
        if (PatchProxy.proxy(new Object[]{fxOrderNo, b2cOrderNo, sourceFrom, cart4Type}, this, changeQuickRedirect, false, 22860, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(this.context, PSCOrderSubmitSuccessActivity.class);
        intent.putExtra("fxOrderNo", fxOrderNo);
        intent.putExtra("b2cOrderNo", b2cOrderNo);
        intent.putExtra("source_from", sourceFrom);
        intent.putExtra("cart4Type", cart4Type);
        // Fixed at "normal" here, whereas openOrderSubmitSuccess takes the product flag from its
        // caller.
        intent.putExtra("cart2_product_flag", "normal");
        startTargetActivity(intent);
    }

    public void openAddressSelect(@NotNull String type, String selectedAddressCode, int requestCode) {
        // The int is boxed to fit the Object[] array, while the signature array declares it as
        // Integer.TYPE, the primitive int.
        if (PatchProxy.proxy(new Object[]{type, selectedAddressCode, new Integer(requestCode)}, this, changeQuickRedirect, false, 22861, new Class[]{String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("address_selected_addresscode", selectedAddressCode);
        // The request code travels in the Bundle for the receiving page; this method doesn't start
        // anything for a result itself.
        bundle.putInt("requestCode", requestCode);
        AppContext.getInstance().getPageRouter().dispatch(this.context, "1075", bundle);
    }

    public void openShoppingCart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22862, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        AppContext.getInstance().getPageRouter().dispatch(this.context, "1023", bundle);
    }

    public void openCartWithStoreEvent(String fromFlag) {
        if (PatchProxy.proxy(new Object[]{fromFlag}, this, changeQuickRedirect, false, 22863, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The store event is posted before the route is dispatched, with "2" and an empty string
        // as its arguments.
        EventBusProvider.postEvent(new GetStoreEvent("2", ""));
        Bundle bundle = new Bundle();
        bundle.putString("fromFlag", fromFlag);
        AppContext.getInstance().getPageRouter().dispatch(this.context, "1051", bundle);
    }

    private void startTargetActivity(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 22864, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a Context that
        // isn't an Activity, such as the application context.
        boolean isActivity = this.context instanceof Activity;
        if (!isActivity) {
            // needed when starting from a non-activity context
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        this.context.startActivity(intent);
        // Finishing needs both the flag and an Activity context. For example, new
        // CartNavigator(activity, true) starts the success page and then finishes that activity,
        // while an application context with true gets NEW_TASK added and finishes nothing.
        if (this.finishAfterStart && isActivity) {
            ((Activity) this.context).finish();
        }
    }

    public void openWebUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 22866, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        AppContext.getInstance().getPageRouter().dispatch(this.context, "1001", bundle);
    }

    public void openQrCodeScan(String qrFlag) {
        if (PatchProxy.proxy(new Object[]{qrFlag}, this, changeQuickRedirect, false, 22867, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("QR_flag", qrFlag);
        AppContext.getInstance().getPageRouter().dispatch(this.context, "2020", bundle);
    }

    public void openScanPay(@NonNull PayOnlineParams payOnlineParams) {
        if (PatchProxy.proxy(new Object[]{payOnlineParams}, this, changeQuickRedirect, false, 22868, new Class[]{PayOnlineParams.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        // It is stored with putParcelable, so PayOnlineParams must implement Parcelable for this
        // to compile.
        bundle.putParcelable("keyScanPayParams", payOnlineParams);
        AppContext.getInstance().getPageRouter().dispatch(this.context, "2021", bundle);
    }

    public void openReturnMoneyOrder(String orderCode) {
        if (PatchProxy.proxy(new Object[]{orderCode}, this, changeQuickRedirect, false, 22869, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("returnMoneyOrderCodeKey", orderCode);
        AppContext.getInstance().getPageRouter().dispatch(this.context, "2022", bundle);
    }

    public void openCourse(String courseId) {
        if (PatchProxy.proxy(new Object[]{courseId}, this, changeQuickRedirect, false, 22870, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("courseId", courseId);
        AppContext.getInstance().getPageRouter().dispatch(this.context, "2034", bundle);
    }
}
