/*
 * Builds Intents or router Bundles for the sales module's screens and launches them from the
 * Context given at construction. Each launch method except the one-argument toCommodityDetail
 * first passes its arguments to Robust's PatchProxy and returns early when a loaded patch takes
 * the call. Otherwise it fills extras under fixed string keys and hands the Intent to the private
 * startActivity, which adds FLAG_ACTIVITY_NEW_TASK for non-Activity contexts and can finish the
 * calling Activity afterwards. Other methods dispatch a numeric route code with a Bundle through
 * the app router from AppContext, so startActivity and its finish option are bypassed there.
 * mContext and the finish flag are the only instance state, and both are fixed at construction.
 */
package com.mivaro.mobile.lsy.sales.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.common.config.AppConfig;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.attention.ui.AttentionListActivity;
import com.mivaro.mobile.psc.commodity.list.ui.PSCAlwaysBuyActivity;
import com.mivaro.mobile.lsy.sales.common.config.SalesUrlConfig;
import com.mivaro.mobile.lsy.sales.coupon.model.CouponUsageModel;
import com.mivaro.mobile.lsy.sales.coupon.ui.CouponUsageActivity;
import com.mivaro.mobile.lsy.sales.coupon.ui.CouponUsageRecordActivity;
import com.mivaro.mobile.lsy.sales.discount.ui.DiscountListActivity;
import com.mivaro.mobile.psc.myinfo.invoice.main.ui.InvoiceOrderRecordSearchActivity;
import com.mivaro.mobile.lsy.sales.invoice.main.ui.InvoiceOrderSearchActivity;
import com.mivaro.mobile.lsy.sales.invoice.main.ui.PSCInvoiceMainActivity;
import com.mivaro.mobile.lsy.sales.invoice.order.ui.PSCOpenInvoiceNewActivity;
import com.mivaro.mobile.lsy.sales.rebate.ui.AnnouncementDetailActivity;
import com.mivaro.mobile.lsy.sales.rebate.ui.CashRrebateActivity;
import com.mivaro.mobile.lsy.sales.rebate.ui.CloudRebateDetailActivity;
import com.mivaro.mobile.lsy.sales.rebate.ui.DeductionDetailsActivity;
import com.mivaro.mobile.lsy.sales.rebate.ui.MailingInvoicesActivity;
import com.mivaro.mobile.lsy.sales.rebate.ui.ProcurementRebateDetailsActivity;
import com.mivaro.mobile.lsy.sales.rebate.ui.RebateActionMainNewActivity;
import com.mivaro.mobile.lsy.sales.rebate.ui.RebateDetailsActivity;
import com.mivaro.mobile.lsy.sales.rebate.ui.RebateDetailsEncapsulationActivity;
import com.mivaro.mobile.lsy.sales.rebate.ui.RebateLogisticsDetailsActivity;
import com.mivaro.mobile.lsy.sales.rebate.ui.SupplierRebateLogisticsDetailsActivity;
import com.mivaro.mobile.lsy.sales.rebate.ui.SupplierRebatePreSellDetailsActivity;
import com.mivaro.mobile.lsy.sales.rebate.ui.SupplierRrebateActivity;
import com.mivaro.mobile.psc.base.share.ui.ShareActivity;
import com.mivaro.mobile.ucwv.ui.WebViewActivity;
import com.mivaro.mobile.ucwv.utils.WebviewUtils;

public class SuningIntent {
    /**
     * PatchProxy.proxy checks this static field in every guarded method; when it holds a patch
     * that supports that method, the patched code runs and the method body below the guard is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Every Intent is built from and started on this context, and every router dispatch receives
     * it. It must be non-null before any launch method is called, because the no-argument
     * constructor leaves it null.
     */
    private Context mContext;
    /**
     * Honoured only by startActivity and only when mContext is an Activity; router dispatches
     * never finish the caller.
     */
    private boolean isFinishActivityAfterJump;

    /**
     * Leaves mContext null and the finish flag false, so the instance cannot launch anything as it
     * stands.
     */
    public SuningIntent() {
    }

    /**
     * Delegates with finish disabled, so the calling screen stays on the back stack.
     */
    public SuningIntent(Context context) {
        this(context, false);
    }

    /**
     * The context is stored as given; if it is an Activity, it stays referenced for as long as
     * this object is kept.
     */
    public SuningIntent(Context context, boolean isFinishActivityAfterJump) {
        this.mContext = context;
        this.isFinishActivityAfterJump = isFinishActivityAfterJump;
    }


    /**
     * Shared launch path for every Intent-based method; the router-based methods do not pass
     * through here.
     */
    private void startActivity(Intent intent) {
        // Patch guard: if a loaded patch handles this call with these arguments, return without
        // running the body.
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 19849, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Android throws when an Activity is started from a non-Activity context (application,
        // service) without FLAG_ACTIVITY_NEW_TASK, because such a context has no task for the new
        // screen to join.
        boolean isActivity = mContext instanceof Activity;

        if (!isActivity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
        // The caller is finished only after the launch request is made, so with the flag set, back
        // from the new screen skips the caller. A non-Activity context has nothing to finish, so
        // the flag is ignored there.
        if (isFinishActivityAfterJump && isActivity) {
            ((Activity) mContext).finish();
        }

    }

    /**
     * Same target as toInvoiceOrderSearchActivity, plus a key_word_hint extra; null arguments are
     * stored as null extras rather than being left out.
     */
    public void toSearchActivityWithHint(String key_word, String key_word_hint) {
        if (PatchProxy.proxy(new Object[]{key_word, key_word_hint}, this, changeQuickRedirect, false, 19850, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(mContext, InvoiceOrderSearchActivity.class);
        intent.putExtra("key_word", key_word);
        intent.putExtra("key_word_hint", key_word_hint);
        startActivity(intent);
    }

    public void toInvoiceOrderSearchActivity(String key_word) {
        if (PatchProxy.proxy(new Object[]{key_word}, this, changeQuickRedirect, false, 19851, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(mContext, InvoiceOrderSearchActivity.class);
        intent.putExtra("key_word", key_word);
        startActivity(intent);
    }

    /**
     * Record-search counterpart of toInvoiceOrderSearchActivity; only the target Activity differs.
     */
    public void toInvoiceOrderRecordSearchActivity(String key_word) {
        if (PatchProxy.proxy(new Object[]{key_word}, this, changeQuickRedirect, false, 19852, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(mContext, InvoiceOrderRecordSearchActivity.class);
        intent.putExtra("key_word", key_word);
        startActivity(intent);
    }

    /**
     * Record-search counterpart of toSearchActivityWithHint, with the same two extras.
     */
    public void toInvoiceOrderRecordSearchActivityWithHint(String key_word, String key_word_hint) {
        if (PatchProxy.proxy(new Object[]{key_word, key_word_hint}, this, changeQuickRedirect, false, 19853, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(mContext, InvoiceOrderRecordSearchActivity.class);
        intent.putExtra("key_word", key_word);
        intent.putExtra("key_word_hint", key_word_hint);
        startActivity(intent);
    }

    /**
     * Opens the share screen with a slide-up enter animation. Some extras are always written, even
     * when null; others are written only when they carry a usable value, so the receiver falls
     * back to its own defaults for those.
     */
    public void toShare(String title, String content, String specialTitle, String webpageUrl,
                        String imgUrl, String shareWays, int localUrl, String barcodeTitle, String barcodeUrl, int shareFrom, Boolean isShow) {
        if (PatchProxy.proxy(new Object[]{title, content, specialTitle, webpageUrl,
                imgUrl, shareWays, new Integer(localUrl), barcodeTitle, barcodeUrl, new Integer(shareFrom), isShow}, this, changeQuickRedirect, false, 19854, new Class[]{
                String.class, String.class, String.class, String.class, String.class, String.class, int.class,
                String.class, String.class, int.class, Boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // title, content, specialTitle, isShow and webpageUrl are written unconditionally. isShow
        // is a boxed Boolean, so Java picks the Serializable overload and a null stays null
        // instead of being unboxed.
        Intent intent = new Intent(mContext, ShareActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("specialTitle", specialTitle);
        intent.putExtra("isShow", isShow);
        intent.putExtra("webpageUrl", webpageUrl);
        // Optional extras: the strings are written only when non-empty, localUrl only when greater
        // than 0, and shareFrom only when not -1. For example, localUrl 0 and shareFrom -1 leave
        // both keys absent from the Intent.
        if (!TextUtils.isEmpty(imgUrl)) {
            intent.putExtra("imgUrl", imgUrl);
        }
        if (!TextUtils.isEmpty(shareWays)) {
            intent.putExtra("shareWays", shareWays);
        }
        if (localUrl > 0) {
            intent.putExtra("localUrl", localUrl);
        }
        if (shareFrom != -1) {
            intent.putExtra("shareFrom", shareFrom);
        }
        if (!TextUtils.isEmpty(barcodeTitle)) {
            intent.putExtra("barcodeTitle", barcodeTitle);
        }
        if (!TextUtils.isEmpty(barcodeUrl)) {
            intent.putExtra("barcodeUrl", barcodeUrl);
        }
        // If the finish flag is set, this call has already finished the caller before the
        // transition below is applied.
        startActivity(intent);

        // overridePendingTransition must come right after startActivity to affect that launch. It
        // uses a slide-up enter animation and no exit animation (0). When this Activity is
        // embedded in a parent Activity, the transition is set on the parent instead.
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            if (activity.getParent() != null) {
                activity.getParent().overridePendingTransition(R.anim.activity_slide_up_in, 0);
            } else {
                activity.overridePendingTransition(R.anim.activity_slide_up_in, 0);
            }
        }

    }

    /**
     * Dispatches route "1008" with an empty Bundle through the app router; NEW_TASK handling and
     * the finish option do not apply. toTabHome uses the same code outside the masterplus channel.
     */
    public void toHome() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19855, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        AppContext.getInstance().getRouter().dispatch(mContext, "1008", bundle);
    }

    /**
     * Passes rebateNo and type unchanged; null values become null extras.
     */
    public void gotoMailingInvoices(String rebateNo, String type) {
        if (PatchProxy.proxy(new Object[]{rebateNo, type}, this, changeQuickRedirect, false, 19856, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(mContext, MailingInvoicesActivity.class);
        intent.putExtra("rebateNo", rebateNo);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * Only rebateNo is sent to the cloud rebate detail screen.
     */
    public void gotoCloudDetail(String rebateNo) {
        if (PatchProxy.proxy(new Object[]{rebateNo}, this, changeQuickRedirect, false, 19857, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(mContext, CloudRebateDetailActivity.class);
        intent.putExtra("rebateNo", rebateNo);
        startActivity(intent);
    }

    /**
     * Passes rebateNo and state to the logistics details screen through the shared startActivity
     * path.
     */
    public void gotoRebateLogistics(String rebateNo, String state) {
        if (PatchProxy.proxy(new Object[]{rebateNo, state}, this, changeQuickRedirect, false, 19858, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(mContext, RebateLogisticsDetailsActivity.class);
        intent.putExtra("rebateNo", rebateNo);
        intent.putExtra("state", state);
        startActivity(intent);
    }

    /**
     * The URL is a plain concatenation of the wap domain and the store list path with no separator
     * added, so one of the two values must supply the slash. The right menu is always shown.
     */
    public void goStoreListWebview() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19859, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        toWebviewNeedRefresh(UrlConfig.wapDomain + SalesUrlConfig.storeListUrl, true);
    }

    /**
     * The web channel is written to the app-wide statistics config, not into the Intent. It
     * therefore stays "mall" for any later reader until toWebview sets it to "pos".
     */
    public void toWebviewNeedRefresh(String background, boolean isShowRightMenu) {
        if (PatchProxy.proxy(new Object[]{background, new Byte(isShowRightMenu ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 19860, new Class[]{
                String.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        AppContext.getInstance().getConfig().getStatisticsConfig().setWebChannel("mall");
        Intent intent = new Intent();
        intent.setClass(mContext, WebViewActivity.class);
        intent.putExtra("background", background);
        intent.putExtra("isShowRightMenu", isShowRightMenu);
        // webview_source is derived from the calling page's statistics only when mContext is a
        // SuningLsyBaseActivity; any other context sends no such extra.
        if (mContext instanceof SuningLsyBaseActivity) {
            intent.putExtra("webview_source", WebviewUtils.genWapStatisticTitle(((SuningLsyBaseActivity) mContext).getPagerStatistics()));
        }
        startActivity(intent);
    }

    /**
     * The snake_case parameters are sent under camelCase keys (storeId, wholesalerCode,
     * wholesalerName); the receiver must read those exact keys.
     */
    public void toSupplierRrebateActivity(String store_id, String wholesaler_code, String wholesaler_name) {
        if (PatchProxy.proxy(new Object[]{store_id, wholesaler_code, wholesaler_name}, this, changeQuickRedirect, false, 19861, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(mContext, SupplierRrebateActivity.class);
        intent.putExtra("storeId", store_id);
        intent.putExtra("wholesalerCode", wholesaler_code);
        intent.putExtra("wholesalerName", wholesaler_name);
        startActivity(intent);
    }

    /**
     * The flag b is sent under the key isjoinaction, with store_id sent as storeId.
     */
    public void toRebateTodayActionActivity(boolean b, String store_id) {
        if (PatchProxy.proxy(new Object[]{new Byte(b ? (byte) 1 : (byte) 0), store_id}, this, changeQuickRedirect, false, 19862, new Class[]{boolean.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(mContext, RebateActionMainNewActivity.class);
        intent.putExtra("isjoinaction", b);
        intent.putExtra("storeId", store_id);
        startActivity(intent);
    }


    /**
     * Because NEW_TASK is added here before startActivity, it applies even when mContext is an
     * Activity, unlike the conditional flag inside startActivity.
     */
    public void toRebateDetailsActivity(String rebateType, String orderId, String rebateTime, String rebateAmount) {
        if (PatchProxy.proxy(new Object[]{rebateType, orderId, rebateTime, rebateAmount}, this, changeQuickRedirect, false, 19863, new Class[]{
                String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(mContext, RebateDetailsActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("rebateType", rebateType);
        intent.putExtra("rebateTime", rebateTime);
        intent.putExtra("rebateAmount", rebateAmount);
        // mContext为ApplicationContext的情况跳转，此时没有栈activity.需要FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //跳转activity的flage/
        startActivity(intent);
    }

    /**
     * Sends the same four extras as toRebateDetailsActivity; only the target Activity differs.
     */
    public void toRebateDetailsActivityAtRebateTypeSix(String rebateType, String orderId, String rebateTime, String rebateAmount) {
        if (PatchProxy.proxy(new Object[]{rebateType, orderId, rebateTime, rebateAmount}, this, changeQuickRedirect, false, 19864, new Class[]{
                String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(mContext, SupplierRebateLogisticsDetailsActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("rebateType", rebateType);
        intent.putExtra("rebateTime", rebateTime);
        intent.putExtra("rebateAmount", rebateAmount);
        // mContext为ApplicationContext的情况跳转，此时没有栈activity.需要FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //跳转activity的flage/
        startActivity(intent);
    }

    /**
     * Same extras and always-on NEW_TASK flag as the two methods above; the target is the pre-sell
     * details screen.
     */
    public void toRebateDetailsActivityAtRebateTypeNine(String rebateType, String orderId, String rebateTime, String rebateAmount) {
        if (PatchProxy.proxy(new Object[]{rebateType, orderId, rebateTime, rebateAmount}, this, changeQuickRedirect, false, 19865, new Class[]{
                String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(mContext, SupplierRebatePreSellDetailsActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("rebateType", rebateType);
        intent.putExtra("rebateTime", rebateTime);
        intent.putExtra("rebateAmount", rebateAmount);
        // mContext为ApplicationContext的情况跳转，此时没有栈activity.需要FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //跳转activity的flage/
        startActivity(intent);
    }

    /**
     * Same target as toRebateDetailsActivity but without a rebateType extra, so the receiver reads
     * null for that key.
     */
    public void toRebateDetailsActivityAtRebateTypeTen(String orderId, String rebateTime, String rebateAmount) {
        if (PatchProxy.proxy(new Object[]{orderId, rebateTime, rebateAmount}, this, changeQuickRedirect, false, 19866, new Class[]{
                String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(mContext, RebateDetailsActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("rebateTime", rebateTime);
        intent.putExtra("rebateAmount", rebateAmount);
        // mContext为ApplicationContext的情况跳转，此时没有栈activity.需要FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //跳转activity的flage/
        startActivity(intent);
    }

    /**
     * Sends rebateType, orderId and storeId to the encapsulation screen; there are no amount or
     * time extras on this path.
     */
    public void toRebateDetailsEncapsulationActivity(String rebateType, String orderId, String storeId) {
        if (PatchProxy.proxy(new Object[]{rebateType, orderId, storeId}, this, changeQuickRedirect, false, 19867, new Class[]{
                String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(mContext, RebateDetailsEncapsulationActivity.class);
        intent.putExtra("rebateType", rebateType);
        intent.putExtra("orderId", orderId);
        intent.putExtra("storeId", storeId);
        // mContext为ApplicationContext的情况跳转，此时没有栈activity.需要FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //跳转activity的flage/
        startActivity(intent);
    }

    /**
     * Same target as toRebateDetailsEncapsulationActivity but with a different set of keys: it
     * adds rebateTypeName, rebateTime and rebateAmount and sends no storeId. The receiver has to
     * cope with either set.
     */
    public void toCPSRebateDetailsEncapsulationActivity(String rebateType, String rebateTypeName, String
            orderId, String rebateTime, String rebateAmount) {
        if (PatchProxy.proxy(new Object[]{rebateType, rebateTypeName, orderId, rebateTime, rebateAmount}, this, changeQuickRedirect, false, 19868,
                new Class[]{String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(mContext, RebateDetailsEncapsulationActivity.class);
        intent.putExtra("rebateType", rebateType);
        intent.putExtra("rebateTypeName", rebateTypeName);
        intent.putExtra("orderId", orderId);
        intent.putExtra("rebateTime", rebateTime);
        intent.putExtra("rebateAmount", rebateAmount);
        // mContext为ApplicationContext的情况跳转，此时没有栈activity.需要FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //跳转activity的flage/
        startActivity(intent);
    }

    /**
     * Keys do not follow the parameter names: rebateNo goes under orderId, time under orderItemId,
     * and rebateTypeName under rebateType. Callers must pass arguments in this positional order.
     */
    public void toProcurementRebateDetailsActivity(String rebateNo, String rebateAmount, String time, String rebateTypeName,
                                                   String rebateOrderItemNo, String rebateOmsOrderItemNo, String storeId) {
        if (PatchProxy.proxy(new Object[]{rebateNo, rebateAmount, time, rebateTypeName, rebateOrderItemNo, rebateOmsOrderItemNo, storeId}, this, changeQuickRedirect, false, 19869,
                new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(mContext, ProcurementRebateDetailsActivity.class);
        intent.putExtra("orderId", rebateNo);
        intent.putExtra("rebateAmount", rebateAmount);
        intent.putExtra("orderItemId", time);
        intent.putExtra("rebateType", rebateTypeName);
        intent.putExtra("rebateOrderItemNo", rebateOrderItemNo);
        intent.putExtra("rebateOmsOrderItemNo", rebateOmsOrderItemNo);
        intent.putExtra("storeId", storeId);
        startActivity(intent);
    }


    /**
     * Uses the same parameter-to-key mapping as toProcurementRebateDetailsActivity, so changes to
     * one mapping should be mirrored in the other.
     */
    public void toDeductionDetailsActivity(String rebateNo, String rebateAmount, String time, String rebateTypeName,
                                           String rebateOrderItemNo, String rebateOmsOrderItemNo, String storeId) {
        if (PatchProxy.proxy(new Object[]{rebateNo, rebateAmount, time, rebateTypeName, rebateOrderItemNo, rebateOmsOrderItemNo, storeId}, this, changeQuickRedirect, false, 19870,
                new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(mContext, DeductionDetailsActivity.class);
        intent.putExtra("orderId", rebateNo);
        intent.putExtra("rebateAmount", rebateAmount);
        intent.putExtra("orderItemId", time);
        intent.putExtra("rebateType", rebateTypeName);
        intent.putExtra("rebateOrderItemNo", rebateOrderItemNo);
        intent.putExtra("rebateOmsOrderItemNo", rebateOmsOrderItemNo);
        intent.putExtra("storeId", storeId);
        startActivity(intent);
    }

    /**
     * "masterplus".equals(...) is false for a null channel, so a missing channel takes the route
     * "1008" branch and only an exact match uses route "2029".
     */
    public void toTabHome() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19871, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if ("masterplus".equals(AppConfig.channel)) {
            Bundle bundle = new Bundle();
            AppContext.getInstance().getRouter().dispatch(mContext, "2029", bundle);
        } else {
            Bundle bundle = new Bundle();
            AppContext.getInstance().getRouter().dispatch(mContext, "1008", bundle);
        }
    }

    /**
     * The only extra is orderNo, sent in the Bundle to router route "1027".
     */
    public void fromPaltFormToOrderDetail(String orderNo) {
        if (PatchProxy.proxy(new Object[]{orderNo}, this, changeQuickRedirect, false, 19872, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("orderNo", orderNo);
        AppContext.getInstance().getRouter().dispatch(mContext, "1027", bundle);
    }

    /**
     * Opens the coupon usage screen with no extras.
     */
    public void toCouponUsageActivity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19873, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(mContext, CouponUsageActivity.class);
        startActivity(intent);
    }


    /**
     * The whole bean is placed under the key params through the putExtra overload matching its
     * type; the record screen reads it back from there.
     */
    public void toCouponUsageRecordActivity(CouponUsageModel.DataBean.PagResListBean.DataListBean params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 19874, new Class[]{CouponUsageModel.DataBean.PagResListBean.DataListBean.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(mContext, CouponUsageRecordActivity.class);
        intent.putExtra("params", params);
        startActivity(intent);
    }


    /**
     * Opens the invoice main screen with no extras, so the receiver sees no invoiceMainType.
     */
    public void toPSCInvoiceMainActivity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19875, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(mContext, PSCInvoiceMainActivity.class);
        startActivity(intent);
    }

    /**
     * Differs from the no-argument overload only by sending invoiceMainType "1".
     */
    public void toPSCInvoiceMainActivity(Bundle params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 19876, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(mContext, PSCInvoiceMainActivity.class);
        intent.putExtra("invoiceMainType", "1");
        startActivity(intent);
    }

    /**
     * No extras; the cash rebate screen is opened through the shared startActivity path.
     */
    public void toStoreRrebateActivity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19877, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(mContext, CashRrebateActivity.class);
        startActivity(intent);
    }

    /**
     * index is sent as an int extra named fragment_index, with no range check here.
     */
    public void toAttentionListActivity(int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 19878, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Intent i = new Intent(mContext, AttentionListActivity.class);
        i.putExtra("fragment_index", index);
        startActivity(i);
    }

    /**
     * 意向明细
     */
    public void toDiscountActivity() {
        // Opens the discount list with no extras through startActivity.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19879, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(mContext, DiscountListActivity.class);
        startActivity(intent);
    }

    /**
     * Always sends from "personal", marking which entry point opened the invoice screen.
     */
    public void toPSCOpenInvoiceNewActivity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19880, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(mContext, PSCOpenInvoiceNewActivity.class);
        intent.putExtra("from", "personal");
        startActivity(intent);
    }

    /**
     * Sends the five strings under their own names. As with the rebate detail methods, NEW_TASK is
     * added even for Activity contexts.
     */
    public void toAnnouncementActivity(String soaNo, String status, String amount, String time, String title) {
        if (PatchProxy.proxy(new Object[]{soaNo, status, amount, time, title}, this, changeQuickRedirect, false, 19881, new Class[]{
                String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(mContext, AnnouncementDetailActivity.class);
        intent.putExtra("amount", amount);
        intent.putExtra("status", status);
        intent.putExtra("soaNo", soaNo);
        intent.putExtra("time", time);
        intent.putExtra("title", title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //跳转activity的flage/
        startActivity(intent);
    }

    /**
     * Sets the shared web channel to "pos", then hands background and isShowTitle as strings to
     * router route "1071". This path skips startActivity, so the finish option is not applied.
     */
    public void toWebview(String background, String isShowTitle) {
        if (PatchProxy.proxy(new Object[]{background, isShowTitle}, this, changeQuickRedirect, false, 19882, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppContext.getInstance().getConfig().getStatisticsConfig().setWebChannel("pos");
        Bundle param = new Bundle();
        param.putString("background", background);
        param.putString("isShowTitle", isShowTitle);
        AppContext.getInstance().getRouter().dispatch(mContext, "1071", param);
    }

    /**
     * @param cmmdtyCode 需要跳转到详情页的商品编码
     */
    @Deprecated
    public void toCommodityDetail(@NonNull String cmmdtyCode) {
        // Has no patch guard of its own; the two-argument overload it calls is guarded.
        toCommodityDetail("0000000000", cmmdtyCode);
    }

    /**
     * @param distributorCode 搜索定位的商家编码，不需要则传"0000000000"
     * @param cmmdtyCode      需要跳转到详情页的商品编码
     */
    public void toCommodityDetail(@NonNull String distributorCode, @NonNull String cmmdtyCode) {

        if (PatchProxy.proxy(new Object[]{distributorCode, cmmdtyCode}, this, changeQuickRedirect, false, 19883, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passes a null searchText, which the three-argument overload leaves out because
        // TextUtils.isEmpty(null) is true.
        toCommodityDetail(distributorCode, cmmdtyCode, null);
    }

    /**
     * @param distributorCode 搜索定位的商家编码，不需要则传"0000000000"
     * @param cmmdtyCode      需要跳转到详情页的商品编码
     * @param searchText      需要到跳转到详情页的客服按钮携带的文本，可为空
     */
    public void toCommodityDetail(@NonNull String distributorCode, @NonNull String cmmdtyCode, String searchText) {

        if (PatchProxy.proxy(new Object[]{distributorCode, cmmdtyCode, searchText}, this, changeQuickRedirect, false, 19884, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("distributorCode", distributorCode);
        bundle.putString("cmmdtyCode", cmmdtyCode);
        // searchText is included only when non-null and non-empty; otherwise the key is absent
        // from the Bundle.
        if (!TextUtils.isEmpty(searchText)) {
            bundle.putString("searchText", searchText);
        }
        // Route "1013" receives distributorCode and cmmdtyCode as given; the @NonNull marks are
        // annotations only and are not checked here.
        AppContext.getInstance().getRouter().dispatch(mContext, "1013", bundle);
    }

    /**
     * Dispatches route "1006" with an empty Bundle and does not pass through startActivity.
     */
    public void toShopCartActivity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19885, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        AppContext.getInstance().getRouter().dispatch(mContext, "1006", bundle);
    }

    /**
     * Opens PSCAlwaysBuyActivity with no extras, so the NEW_TASK handling and the finish option in
     * startActivity apply.
     */
    public void toPSCAlwaysBuyActivity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19886, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(mContext, PSCAlwaysBuyActivity.class);
        startActivity(intent);
    }
}
