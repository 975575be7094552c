/*
 * Turns a numeric route code string plus an optional Bundle into a navigation action. dispatch
 * stores the context and rejects an empty code or a null context through handleInvalidRoute.
 * Otherwise it switches on the code to one of seventeen abstract open or route methods that
 * subclasses implement. The stored context is shared state: goToMainTab and subclass code read it
 * after dispatch has set it. Invalid routes show a toast and return to the first main tab.
 */
package com.mivaro.mobile.psc.base.route;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.lsy.base.init.BundleDispatcher;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.base.entrance.ui.MainActivity;
import com.mivaro.mobile.psc.common.utils.ToastUtil;

public abstract class BaseRouteHandler implements BundleDispatcher {

    protected Context context;

    @Override
    public void dispatch(Context context, String sourceValue, Bundle bundle) {
        // Assigned before validation so that handleInvalidRoute, through goToMainTab, uses this
        // call's context; with a null context goToMainTab returns early and only the toast
        // appears.
        this.context = context;

        if (TextUtils.isEmpty(sourceValue) || context == null) {
            handleInvalidRoute();
            return;
        }

        dispatchRoute(context, sourceValue, bundle);
    }

    private void dispatchRoute(Context context, String type, Bundle bundle) {
        // Codes are matched as exact strings, for example "1004" calls openCommodityDetail and
        // "1020" calls openLogin.
        switch (type) {
            case "1004":
                openCommodityDetail(context, bundle);
                break;

            case "1009":
                openNewsList(context);
                break;
            case "1008":
                openMainTab(context);
                break;
            case "1001":
                openWebView(context, bundle);
                break;
            case "1006":
                openShopcart(context);
                break;
            case "1015":
                openAllCategory(context);
                break;
            case "1022":
                openCommonScan(context);
                break;
            case "1012":
                openSearchList(context,bundle);
                break;
            case "1011":
                openHomeWithStoreInfo(context,bundle);
                break;
            case "1020":
                openLogin(context,bundle);
                break;
            case "1013":
                openCommodityDetailWithSearch(context,bundle);
                break;
            case "1021":
                openPageRoute(context,bundle);
                break;
            case "1010":
                openStandardPage(context,bundle);
                break;
            case "1017":
                routeByStoreType(context,bundle);
                break;
            case "1005":
                openChat(context,bundle);
                break;
            case "1018":
                openAdWebView(context,bundle);
                break;
            case "1019":
                routeByAdType(context,bundle);
                break;
            // "1007" and any unknown code do nothing, not even the invalid-route toast.
            case "1007":
            default:
                break;

        }
    }


    /**
     * Subclasses also call this when a route's bundle lacks required values; overriding it changes
     * the fallback for every such case.
     */
    protected void handleInvalidRoute() {
        ToastUtil.showMessage(R.string.barcode_activity_over);
        goToMainTab();
    }

    protected abstract void openCommodityDetail(Context context, Bundle bundle);

    protected abstract void openNewsList(Context context);

    protected abstract void openMainTab(Context context);

    protected abstract void openShopcart(Context context);

    protected abstract void openAllCategory(Context context);

    protected abstract void openCommonScan(Context context);

    protected abstract void openWebView(Context context, Bundle bundle);

    protected abstract void openLogin(Context context, Bundle bundle);

    protected abstract void openChat(Context context, Bundle bundle);

    protected abstract void routeByStoreType(Context context, Bundle bundle);

    protected abstract void openAdWebView(Context context, Bundle bundle);

    protected abstract void routeByAdType(Context context, Bundle bundle);

    protected abstract void openPageRoute(Context context, Bundle bundle);

    protected abstract void openCommodityDetailWithSearch(Context context, Bundle bundle);

    protected abstract void openSearchList(Context context, Bundle bundle);

    protected abstract void openHomeWithStoreInfo(Context context, Bundle bundle);

    protected abstract void openStandardPage(Context context, Bundle bundle);

    /**
     * Reads the field set by dispatch rather than taking a context parameter.
     */
    public void goToMainTab() {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.putExtra("main_tab_index", 0);
        // CLEAR_TOP removes activities above an existing MainActivity in the task; NEW_TASK is
        // required when the stored context is not an Activity, such as an application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
