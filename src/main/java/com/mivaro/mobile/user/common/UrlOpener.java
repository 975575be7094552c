package com.mivaro.mobile.user.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.mivaro.mobile.lsy.base.address.bean.ReceiveAddressModel;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.bean.FroceReadNoticeResp;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.customview.dialog.NoticeDialog;
import com.mivaro.mobile.user.receiveaddr.ReceiveAddrEditActivity;
import com.mivaro.mobile.user.receiveaddr.ReceiveAddrListActivity;
import com.mivaro.mobile.user.receiveaddr.model.ReceiveAddressStoreModel;

/**
 * Opens the pages that the user centre leads to: web pages, login and the main tabs through the app's route codes
 * (1001 web view, 1020 login, 1008 main tab), the address screens of this module by intent, and the sales orders.
 * Made with finishAfterLaunch, it closes the calling activity once the page is open.
 */
public class UrlOpener {
    private static final String ROUTE_WEB_VIEW = "1001";
    private static final String ROUTE_MAIN_TAB = "1008";
    private static final String ROUTE_LOGIN = "1020";
    private static final String SALES_ORDER_LIST = "com.mivaro.mobile.lsy.order.ui.MiningSalesListActivity";
    private static final String LOGISTICS_EVALUATION = "com.mivaro.mobile.lsy.order.ui.LogisticsServiceEvaluationActivity";

    private final Context context;
    private final boolean finishAfterLaunch;

    public UrlOpener(Context context) {
        this(context, false);
    }

    public UrlOpener(Context context, boolean finishAfterLaunch) {
        this.context = context;
        this.finishAfterLaunch = finishAfterLaunch;
    }

    public void openUrl(String url) {
        openWebPage(url, true);
    }

    public void openUrl(String url, boolean showTitle, String title) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", url.trim());
        bundle.putBoolean("isShowTitle", showTitle);
        bundle.putString("title", title);
        route(ROUTE_WEB_VIEW, bundle);
    }

    public void openWebPage(String url, boolean showTitle) {
        openUrl(url, showTitle, null);
    }

    public void goLogin() {
        route(ROUTE_LOGIN, null);
    }

    public void goHome() {
        route(ROUTE_MAIN_TAB, null);
    }

    /** The sales orders, on the tab of the given name. */
    public void openSalesOrder(String tabName) {
        Intent intent = new Intent();
        intent.setClassName(context, SALES_ORDER_LIST);
        intent.putExtra("fromFlag", tabName);
        launch(intent, -1);
    }

    public void openInvoicePage() {
        openWebPage(UrlConfig.INVOICE_DOMAIN + "index.html", true);
    }

    public void openRebate() {
        openWebPage(UrlConfig.WEB_HOST + "rebate/index.html", true);
    }

    public void openMyFocus() {
        openWebPage(UrlConfig.WEB_HOST + "focus/index.html", true);
    }

    public void openMemberBusiness() {
        openWebPage(UrlConfig.WEB_HOST + "member/business.html", true);
    }

    public void applyMemberBusiness() {
        openWebPage(UrlConfig.WEB_HOST + "member/apply.html", true);
    }

    public void openMemberEntry(String source) {
        openWebPage(UrlConfig.WEB_HOST + "member/entry.html?source=" + source, true);
    }

    /** A pushed notice (its id, title and content): shown in the notice dialog over the calling screen. */
    public void open(String noticeId, String title, String content) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing() || TextUtils.isEmpty(title)) {
            return;
        }
        FroceReadNoticeResp.DataBean notice = new FroceReadNoticeResp.DataBean();
        notice.setNoticeTitle(title);
        notice.setNoticeContent(content);
        notice.setHasNext("0");
        notice.setIsShow("1");
        new NoticeDialog().setData(notice).show(((Activity) context).getFragmentManager());
    }

    /** The main page on the tab of the given index. */
    public void openTab(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("main_tab_index", index);
        route(ROUTE_MAIN_TAB, bundle);
    }

    /** The orders whose logistics service waits for the user's evaluation. */
    public void openEvaluate() {
        Intent intent = new Intent();
        intent.setClassName(context, LOGISTICS_EVALUATION);
        launch(intent, -1);
    }

    public void openTodo() {
        openWebPage(UrlConfig.WEB_HOST + "todo/index.html", true);
    }

    public void openRegularList() {
        openWebPage(UrlConfig.WEB_HOST + "regular/list.html", true);
    }

    public void openPlatformTicket() {
        openWebPage(UrlConfig.WEB_HOST + "ticket/platform.html", true);
    }

    public void toProtocolSetting() {
        openWebPage(UrlConfig.WEB_HOST + "protocol/setting.html", true);
    }

    /** The address edit screen: "add" a new address, else edit the one given; the result comes back by requestCode. */
    public void openAddressEdit(String type, ReceiveAddressModel.DataBean data, int requestCode) {
        Intent intent = new Intent(context, ReceiveAddrEditActivity.class);
        intent.putExtra("type", type);
        if (data != null) {
            intent.putExtra("address_data", (Parcelable) data);
        }
        launch(intent, requestCode);
    }

    /** The addresses of a store, to choose one; the choice comes back by requestCode. */
    public void openStoreAddresses(String type, int requestCode, ReceiveAddressStoreModel.DataBean store) {
        Intent intent = new Intent(context, ReceiveAddrListActivity.class);
        intent.putExtra("type", type);
        if (store != null) {
            intent.putExtra("store_code", store.getStoreCode());
            intent.putExtra("address_bean", store);
        }
        launch(intent, requestCode);
    }

    private void route(String code, Bundle bundle) {
        AppContext.getInstance().getPageRouter().dispatch(context, code, bundle);
        finishIfAsked();
    }

    private void launch(Intent intent, int requestCode) {
        if (requestCode >= 0 && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
        finishIfAsked();
    }

    private void finishIfAsked() {
        if (finishAfterLaunch && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
