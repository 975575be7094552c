/*
 * AppRouteHandler implements the RouteHandler callbacks that open app pages. Most methods read a
 * few keys from a Bundle and pass them to a navigator: PscPageNavigator, one of two SuningIntent
 * classes, OrderNavigator, PageRouter, DefaultPageRouter or YunXinUtils. A few build an Intent
 * themselves instead. Every method first asks PatchProxy, through the shared static patchRedirect,
 * whether a patch handles the call, and skips its own body when it does. Some methods launch from
 * the inherited context field rather than the context argument. Login-state calls go to
 * LoginStateManager, and the offline action is saved to SuningSP when the user is logged out.
 */
package com.mivaro.mobile.psc.base.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.bean.YunXinCShopBean;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.StoreUtil;
import com.mivaro.mobile.lsy.cmmdty.detail.SuningIntent;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.StandardParams;
import com.mivaro.mobile.psc.loginregister.ui.PscLoginActivity;
import com.mivaro.mobile.lsy.order.OrderNavigator;
import com.mivaro.mobile.lsy.order.ui.MiningSalesListActivity;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.ui.PSCPayModeEnterpriseWithholdActivity;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.ui.PSCPayModeInstalmentInfoActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.PayModeStamp;
import com.mivaro.mobile.psc.PscPageNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningApplication;
import com.mivaro.mobile.psc.base.pageroute.DefaultPageRouter;
import com.mivaro.mobile.psc.base.pageroute.PageRouter;
import com.mivaro.mobile.psc.loginregister.login.LoginStateManager;
import com.mivaro.mobile.yunxin.depend.YunXinUtils;

import java.util.regex.Pattern;

public class AppRouteHandler extends RouteHandler {
    /**
     * Static hook shared by every PatchProxy.proxy call below. When the proxy result reports
     * isSupported, the patch has already handled the call, so the method returns early.
     * parseStandardParams instead returns the patch's own result.
     */
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public void openRebateList(Context context, @NonNull Bundle bundle) {
        // Every method uses this guard. A supported proxy result means the call is done, so
        // nothing after it runs.
        if (PatchProxy.proxy(new Object[]{context, bundle}, this, patchRedirect, false, 30318, new Class[]{Context.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Missing keys become empty strings here. Most other methods use getString(key), which
        // passes null for absent keys.
        String activityId = bundle.getString("activityId", "");
        String activityType = bundle.getString("activityType", "");
        String activityMsg = bundle.getString("activityMsg", "");
        SuningIntent suningIntent = new SuningIntent(context);
        suningIntent.toRebateListActivity(activityId, activityType, activityMsg);
    }

    @Override
    public void routeByUrl(Context context, Bundle bundle) {
        // This guard is inverted: the body runs only when no patch handled the call.
        if (!PatchProxy.proxy(new Object[]{context, bundle}, this, patchRedirect, false, 30319, new Class[]{Context.class, Bundle.class}, Void.TYPE).isSupported) {
            // The route URL is carried inside the same bundle, and the whole bundle is also
            // forwarded to PageRouter with it.
            String routeUrl = bundle.getString("key_page_route_url");
            PageRouter.getInstance().navigate(context, routeUrl, "", bundle);
        }
    }

    @Override
    public void openCommodityDetailFromSearch(Context context, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{context, bundle}, this, patchRedirect, false, 30320, new Class[]{Context.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unlike openCommodityDetail, nothing is checked here, so absent codes or search text
        // reach toCommodityDetail as null.
        String distributorCode = bundle.getString("distributorCode");
        String cmmdtyCode = bundle.getString("cmmdtyCode");
        String searchText = bundle.getString("searchText");
        SuningIntent suningIntent = new SuningIntent(context);
        suningIntent.toCommodityDetail(distributorCode, cmmdtyCode, searchText);
    }

    @Override
    public void openSearch(Context context, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{context, bundle}, this, patchRedirect, false, 30321, new Class[]{Context.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        String searchType = bundle.getString("searchType");
        String keyWord = bundle.getString("keyWord");
        String zsSearchType = bundle.getString("zsSearchType");
        // The key is spelled zskeyWord with a lower-case k, while the variable is zsKeyWord.
        // Senders must use the key's exact spelling.
        String zsKeyWord = bundle.getString("zskeyWord");
        PscPageNavigator pscPageNavigator = new PscPageNavigator(context);
        pscPageNavigator.toSearch(searchType, keyWord, zsSearchType, zsKeyWord);
    }

    @Override
    public void openStorePage(Context context, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{context, bundle}, this, patchRedirect, false, 30322, new Class[]{Context.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Store fields are written into the caller's own bundle, overwriting any values already
        // under these four keys. With no store info, the bundle passes through unchanged.
        StoreInfo storeInfo = StoreUtil.getStoreInfo();
        if (storeInfo != null) {
            bundle.putString("cityCode", storeInfo.getCityCode());
            bundle.putString("platformCode", storeInfo.getPlatformCode());
            bundle.putString("businessType", storeInfo.getBusinessType());
            // The purchaseMode key is filled from getPurchaseStatus, so the key name and getter
            // name differ.
            bundle.putString("purchaseMode", storeInfo.getPurchaseStatus());
        }
        PscPageNavigator pscPageNavigator = new PscPageNavigator(context);
        pscPageNavigator.toStorePage(bundle);
    }

    @Override
    public void openNewsList(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 30323, new Class[]{Context.class}, Void.TYPE).isSupported) {
            // The news list is launched from the inherited context field, not from the context
            // argument.
            YunXinUtils.launchNewsListActivity(this.context);
        }
    }

    @Override
    public void openHome(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 30324, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        PscPageNavigator pscPageNavigator = new PscPageNavigator(context);
        pscPageNavigator.toHome();
    }

    @Override
    public void openCart(Context context, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{context, bundle}, this, patchRedirect, false, 30325, new Class[]{Context.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The bundle is not read, so the cart always opens without parameters.
        PscPageNavigator pscPageNavigator = new PscPageNavigator(context);
        pscPageNavigator.toCart();
    }

    /**
     * Builds the StandardParams for the spec page from one of three sources. If fromWhere is
     * "bShopHome", a new object is filled from loose keys; a missing requestCode gives 0 because
     * getInt defaults to 0. Otherwise the parcelable under STANDARD_KEY_PARAMS is used. An object
     * of this same class is used as is. The search-list or attention StandardParams classes are
     * converted through a JSON round trip. Anything else goes through a plain cast.
     */
    private StandardParams parseStandardParams(Bundle bundle) {
        // A patch can supply the whole result, which is returned without running the code below.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{bundle}, this, patchRedirect, false, 30326, new Class[]{Bundle.class}, StandardParams.class);
        if (patchProxyResult.isSupported) {
            return (StandardParams) patchProxyResult.result;
        }
        StandardParams standardParams;
        String fromWhere = bundle.getString("fromWhere");
        String cmmdtyCode = bundle.getString("cmmdtyCode");
        String distributorCode = bundle.getString("distributorCode");
        int i = bundle.getInt("requestCode");
        // The constant comes first in equals, so a null fromWhere safely takes the parcelable
        // branch.
        if ("bShopHome".equals(fromWhere)) {
            standardParams = new StandardParams();
            standardParams.setFromWhere(fromWhere).setCmmdtyCode(cmmdtyCode).setDistributorCode(distributorCode).setRequestCode(i);
        } else {
            Parcelable parcelable = bundle.getParcelable("STANDARD_KEY_PARAMS");
            if (parcelable instanceof StandardParams) {
                standardParams = (StandardParams) parcelable;
            } else if ((parcelable instanceof com.mivaro.mobile.lsy.cmmdty.search.list.model.StandardParams) || (parcelable instanceof com.mivaro.mobile.lsy.sales.attention.bean.StandardParams)) {
                // Convert params of other modules through JSON
                Gson gson = new Gson();
                // Gson maps fields by their serialized names. Only fields whose names match in the
                // target StandardParams are copied, and the rest keep their default values.
                String json = gson.toJson(parcelable);
                standardParams = gson.fromJson(json, StandardParams.class);
            } else {
                // With no entry under the key, getParcelable returns null and the cast keeps it
                // null, so null is returned.
                standardParams = (StandardParams) bundle.getParcelable("STANDARD_KEY_PARAMS");
            }
        }
        return standardParams;
    }

    @Override
    public void openCmmdtyStandardPage(Context context, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{context, bundle}, this, patchRedirect, false, 30327, new Class[]{Context.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningIntent suningIntent = new SuningIntent(context);
        // The spec page receives whatever parseStandardParams produced, which can be null.
        suningIntent.toCmmdtyStandardPage(parseStandardParams(bundle));
    }

    @Override
    public void openCommodityDetail(Context context, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{context, bundle}, this, patchRedirect, false, 30328, new Class[]{Context.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        String cmmdtyCode = bundle.getString("cmmdtyCode");
        String distributorCode = bundle.getString("distributorCode");
        // Both codes are required. A missing or empty value for either one calls the base class's
        // onInvalidParams, and no page opens.
        if (TextUtils.isEmpty(cmmdtyCode) || TextUtils.isEmpty(distributorCode)) {
            onInvalidParams();
            return;
        }
        SuningIntent suningIntent = new SuningIntent(context);
        suningIntent.toCommodityDetail(distributorCode, cmmdtyCode);
    }

    @Override
    public void openCategory(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 30329, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        PscPageNavigator pscPageNavigator = new PscPageNavigator(context);
        pscPageNavigator.toCategory();
    }

    @Override
    public void openWebView(Context context, Bundle bundle) {
        // The default of true is set before anything is read, so a null bundle or a bundle without
        // isShowTitle keeps the title shown.
        boolean isShowTitle = true;
        if (PatchProxy.proxy(new Object[]{context, bundle}, this, patchRedirect, false, 30330, new Class[]{Context.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        String url = null;
        // A null bundle is accepted. The web view then opens with a null url and a shown title.
        if (bundle != null) {
            url = bundle.getString("url");
            // containsKey is checked first because getBoolean returns false for a missing key,
            // which would otherwise hide the title.
            if (bundle.containsKey("isShowTitle")) {
                isShowTitle = bundle.getBoolean("isShowTitle");
            }
        }
        PscPageNavigator pscPageNavigator = new PscPageNavigator(context);
        pscPageNavigator.toWebView(url, isShowTitle);
    }

    /**
     * With no loginId (null bundle, missing or empty key) the plain login page opens. Otherwise
     * PscLoginActivity opens with the id passed as the loginId extra.
     */
    @Override
    public void openLogin(Context context, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{context, bundle}, this, patchRedirect, false, 30331, new Class[]{Context.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The intent is built up front but used only on the path that has a loginId.
        Intent intent = new Intent(context, PscLoginActivity.class);
        String loginId = "";
        if (bundle != null) {
            // getString returns null for a missing key. TextUtils.isEmpty below treats null and
            // empty the same, so both lead to the plain login page.
            loginId = bundle.getString("loginId");
        }
        if (TextUtils.isEmpty(loginId)) {
            PscPageNavigator pscPageNavigator = new PscPageNavigator(context);
            pscPageNavigator.toLogin();
            return;
        }
        intent.putExtra("loginId", loginId);
        // context must be an Activity here. The next statement casts it to apply the bottom
        // slide-in and slide-out animation after starting the activity.
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_bottom_out);
    }

    @Override
    public void openMine(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 30332, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        PscPageNavigator pscPageNavigator = new PscPageNavigator(context);
        pscPageNavigator.toMine();
    }

    @Override
    public void openCustomerServiceChat(Context context, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{context, bundle}, this, patchRedirect, false, 30333, new Class[]{Context.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null bundle falls back to the default channel chat, launched from the inherited
        // context field.
        if (bundle == null) {
            YunXinUtils.launchChatActivityByChannelId(this.context, UrlConfig.CHAT_CHANNEL_ID);
            return;
        }
        String distributorCode = bundle.getString("distributorCode");
        // This exact distributor code also falls back to the channel chat. Any other value,
        // including null, builds a shop bean and opens a product chat from the context argument.
        if ("0000000000".equals(distributorCode)) {
            YunXinUtils.launchChatActivityByChannelId(this.context, UrlConfig.CHAT_CHANNEL_ID);
            return;
        }
        YunXinCShopBean yunXinCShopBean = new YunXinCShopBean();
        yunXinCShopBean.setShopCode(distributorCode);
        // shopName and comeFrompage are copied as read and may be null.
        yunXinCShopBean.setShopName(bundle.getString("shopName"));
        yunXinCShopBean.setComeFrompage(bundle.getString("comeFrompage"));
        YunXinUtils.launchChatActivityByProduct(context, yunXinCShopBean);
    }

    @Override
    public void routeBySnstoreAd(Context context, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{context, bundle}, this, patchRedirect, false, 30334, new Class[]{Context.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the ad id comes from the bundle. The type code is derived from it by
        // YunXinUtils.getSnstoreTypeCode, whereas routeByAd reads the type code from the bundle.
        String adId = bundle.getString("adId");
        DefaultPageRouter defaultPageRouter = new DefaultPageRouter(context);
        defaultPageRouter.routeUrl(YunXinUtils.getSnstoreTypeCode(adId), adId);
    }

    @Override
    public void handleOfflineAction(Context context, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{context, bundle}, this, patchRedirect, false, 30335, new Class[]{Context.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The empty default covers a null bundle only. A bundle without adId still yields null
        // from getString.
        String adId = "";
        if (bundle != null) {
            adId = bundle.getString("adId");
        }
        if (CollectionUtils.isNotEmpty(adId)) {
            // Every tab, carriage return and newline anywhere in the id is removed, then outer
            // spaces are trimmed. For example, "12\n34 " becomes "1234 " and then "1234".
            adId = Pattern.compile("\t|\r|\n").matcher(adId).replaceAll("").trim();
        }
        if (!LoginStateManager.isLogin()) {
            // Not logged in: open login and keep the action for later
            PscPageNavigator pscPageNavigator = new PscPageNavigator(this.context);
            // The login page is opened from the inherited context field, while the logged-in path
            // below uses the context argument.
            pscPageNavigator.toLogin();
            // Any stored actionAdTypeCode entry is dropped, and the cleaned ad id is saved under
            // yxOfflineAction. Only the id is kept for the deferred action.
            SuningSP.getInstance().removeSP("actionAdTypeCode");
            SuningSP.getInstance().putPreferencesVal("yxOfflineAction", adId);
            return;
        }
        PscPageNavigator pscPageNavigator2 = new PscPageNavigator(context);
        // A logged-in user goes straight to the offline action with the cleaned id.
        pscPageNavigator2.toOfflineAction(adId);
    }

    @Override
    public void routeByAd(Context context, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{context, bundle}, this, patchRedirect, false, 30336, new Class[]{Context.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both the id and the type code are taken from the bundle and passed to
        // DefaultPageRouter.routeUrl in that order.
        String adId = bundle.getString("adId");
        String adTypeCode = bundle.getString("adTypeCode");
        DefaultPageRouter defaultPageRouter = new DefaultPageRouter(context);
        defaultPageRouter.routeUrl(adTypeCode, adId);
    }

    @Override
    public void openBrandPage(Context context, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{context, bundle}, this, patchRedirect, false, 30337, new Class[]{Context.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        PscPageNavigator pscPageNavigator = new PscPageNavigator(context);
        // The bundle is forwarded unchanged. The brand page reads its own keys from it.
        pscPageNavigator.toBrandPage(bundle);
    }

    @Override
    public void openCart4(Context context, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{context, bundle}, this, patchRedirect, false, 30338, new Class[]{Context.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        String fxOrderNo = bundle.getString("fxOrderNo");
        String b2cOrderNo = bundle.getString("b2cOrderNo");
        String cart4Type = bundle.getString("cart4Type");
        PscPageNavigator pscPageNavigator = new PscPageNavigator(context);
        // The third argument is a fixed source label, the same literal that openInstalmentInfo
        // sends as source_from.
        pscPageNavigator.toCart4(fxOrderNo, b2cOrderNo, "订单列表", cart4Type);
    }

    @Override
    public void openInstalmentInfo(Context context, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{context, bundle}, this, patchRedirect, false, 30339, new Class[]{Context.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // A missing PayModeStamp gives null, and the cast keeps it null. Each value below is
        // forwarded under the same key it was read from, so the bundle keys and the instalment
        // page's extra keys must stay identical.
        PayModeStamp payModeStamp = (PayModeStamp) bundle.getParcelable("PayModeStamp");
        String queryBizNo = bundle.getString("queryBizNo");
        String totalAmountNum = bundle.getString("totalAmountNum");
        String orderId = bundle.getString("order_id");
        String b2cOrderNo = bundle.getString("b2cOrderNo");
        String selectedPayWayCode = bundle.getString("selectedPayWayCode");
        String payType = bundle.getString("paytype");
        String cart4Type = bundle.getString("cart4Type");
        Intent intent = new Intent(context, PSCPayModeInstalmentInfoActivity.class);
        intent.putExtra("PayModeStamp", payModeStamp);
        intent.putExtra("queryBizNo", queryBizNo);
        intent.putExtra("totalAmountNum", totalAmountNum);
        intent.putExtra("order_id", orderId);
        intent.putExtra("b2cOrderNo", b2cOrderNo);
        intent.putExtra("selectedPayWayCode", selectedPayWayCode);
        // source_from is always the fixed label, whatever the bundle holds.
        intent.putExtra("source_from", "订单列表");
        intent.putExtra("paytype", payType);
        // The next statement casts context to Activity and starts the page for a result with
        // request code 100. The result is therefore delivered to that Activity's onActivityResult,
        // and a non-Activity context cannot be used.
        intent.putExtra("cart4Type", cart4Type);
        ((Activity) context).startActivityForResult(intent, 100);
    }

    @Override
    public void openAttentionList(Context context, Bundle bundle) {
        int i;
        if (PatchProxy.proxy(new Object[]{context, bundle}, this, patchRedirect, false, 30340, new Class[]{Context.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null bundle selects index 0. A bundle without fragment_index also gives 0, because
        // getInt defaults to 0.
        if (bundle != null) {
            i = bundle.getInt("fragment_index");
        } else {
            i = 0;
        }
        // This SuningIntent is a different class from the one imported at the top, so it is fully
        // qualified.
        com.mivaro.mobile.lsy.sales.common.utils.SuningIntent suningIntent = new com.mivaro.mobile.lsy.sales.common.utils.SuningIntent(context);
        suningIntent.toAttentionListActivity(i);
    }

    @Override
    public void openOrderDetail(Context context, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{context, bundle}, this, patchRedirect, false, 30341, new Class[]{Context.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        String orderNo = bundle.getString("orderNo");
        // A missing or empty orderNo does nothing at all. Unlike openCommodityDetail,
        // onInvalidParams is not called.
        if (!TextUtils.isEmpty(orderNo)) {
            PscPageNavigator pscPageNavigator = new PscPageNavigator(context);
            pscPageNavigator.toOrderDetail(orderNo);
        }
    }

    @Override
    public void openSearchResult(Context context, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{context, bundle}, this, patchRedirect, false, 30342, new Class[]{Context.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The same keys as openSearch are read here, including the lower-case zskeyWord.
        String searchType = bundle.getString("searchType");
        String keyWord = bundle.getString("keyWord");
        String zsSearchType = bundle.getString("zsSearchType");
        String zsKeyWord = bundle.getString("zskeyWord");
        PscPageNavigator pscPageNavigator = new PscPageNavigator(context);
        pscPageNavigator.toSearchResult(searchType, keyWord, zsSearchType, zsKeyWord);
    }

    @Override
    public void openOrderList(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 30343, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        PscPageNavigator pscPageNavigator = new PscPageNavigator(context);
        pscPageNavigator.toOrderList();
    }

    @Override
    public void openMiningSalesList(Context context, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{context, bundle}, this, patchRedirect, false, 30344, new Class[]{Context.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The intent's target is resolved against the inherited context field, but the next
        // started activity comes from the context argument cast to Activity.
        Intent intent = new Intent();
        intent.setClass(this.context, MiningSalesListActivity.class);
        // fromFlag is always put, even when null. source_from is copied only when it is not empty.
        intent.putExtra("fromFlag", bundle.getString("fromFlag"));
        if (CollectionUtils.isNotEmpty(bundle.getString("source_from"))) {
            intent.putExtra("source_from", bundle.getString("source_from"));
        }
        ((Activity) context).startActivity(intent);
    }

    @Override
    public void syncLoginState() {
        // The three login-state methods below only forward to LoginStateManager static methods,
        // guarded like the rest.
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 30345, new Class[0], Void.TYPE).isSupported) {
            LoginStateManager.syncLoginState();
        }
    }

    @Override
    public void refreshLoginState() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 30346, new Class[0], Void.TYPE).isSupported) {
            // refreshLoginState is always called with false.
            LoginStateManager.refreshLoginState(false);
        }
    }

    @Override
    public void checkLoginState(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 30347, new Class[]{Context.class}, Void.TYPE).isSupported) {
            LoginStateManager.checkLoginState(context);
        }
    }

    @Override
    public void openAddressManage(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 30348, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        PscPageNavigator pscPageNavigator = new PscPageNavigator(context);
        pscPageNavigator.toAddressManage();
    }

    @Override
    public void openDefaultAttentionList(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 30349, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        com.mivaro.mobile.lsy.sales.common.utils.SuningIntent suningIntent = new com.mivaro.mobile.lsy.sales.common.utils.SuningIntent(context);
        // The fixed index 0 gives the same result as openAttentionList with a null bundle.
        suningIntent.toAttentionListActivity(0);
    }

    @Override
    public void openInvoiceMain(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 30350, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        com.mivaro.mobile.lsy.sales.common.utils.SuningIntent suningIntent = new com.mivaro.mobile.lsy.sales.common.utils.SuningIntent(context);
        suningIntent.toPSCInvoiceMainActivity();
    }

    @Override
    public void openInvoiceMainWithParams(Context context, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{context, bundle}, this, patchRedirect, false, 30351, new Class[]{Context.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        com.mivaro.mobile.lsy.sales.common.utils.SuningIntent suningIntent = new com.mivaro.mobile.lsy.sales.common.utils.SuningIntent(context);
        // The bundle is passed whole to the invoice page, unlike openInvoiceMain, which sends
        // nothing.
        suningIntent.toPSCInvoiceMainActivity(bundle);
    }

    @Override
    public void openCouponCenter(Context context, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{context, bundle}, this, patchRedirect, false, 30352, new Class[]{Context.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        PscPageNavigator pscPageNavigator = new PscPageNavigator(context);
        pscPageNavigator.toCouponCenter(bundle);
    }

    @Override
    public void openLoginPage(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 30353, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        PscPageNavigator pscPageNavigator = new PscPageNavigator(context);
        // Same target as openLogin when no loginId is given.
        pscPageNavigator.toLogin();
    }

    @Override
    public void openCouponUsage(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 30354, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        com.mivaro.mobile.lsy.sales.common.utils.SuningIntent suningIntent = new com.mivaro.mobile.lsy.sales.common.utils.SuningIntent(context);
        suningIntent.toCouponUsageActivity();
    }

    @Override
    public void openStoreRebate(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 30355, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        com.mivaro.mobile.lsy.sales.common.utils.SuningIntent suningIntent = new com.mivaro.mobile.lsy.sales.common.utils.SuningIntent(context);
        suningIntent.toStoreRrebateActivity();
    }

    @Override
    public void openSettings(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 30356, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        PscPageNavigator pscPageNavigator = new PscPageNavigator(context);
        pscPageNavigator.toSettings();
    }

    @Override
    public void openFeedback(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 30357, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        PscPageNavigator pscPageNavigator = new PscPageNavigator(context);
        pscPageNavigator.toFeedback();
    }

    @Override
    public void openScan(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 30358, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        PscPageNavigator pscPageNavigator = new PscPageNavigator(context);
        pscPageNavigator.toScan();
    }

    @Override
    public void openInvoiceApply(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 30359, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        com.mivaro.mobile.lsy.sales.common.utils.SuningIntent suningIntent = new com.mivaro.mobile.lsy.sales.common.utils.SuningIntent(context);
        suningIntent.toPSCOpenInvoiceNewActivity();
    }

    @Override
    public void openAccountSecurity(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 30360, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        PscPageNavigator pscPageNavigator = new PscPageNavigator(context);
        pscPageNavigator.toAccountSecurity();
    }

    @Override
    public void openActivityPage(Context context, Bundle bundle) {
        // The patch guard and the null check are combined, so a null bundle opens nothing. The url
        // comes from the background key, and the title is always hidden.
        if (!PatchProxy.proxy(new Object[]{context, bundle}, this, patchRedirect, false, 30361, new Class[]{Context.class, Bundle.class}, Void.TYPE).isSupported && bundle != null) {
            String url = bundle.getString("background");
            PscPageNavigator pscPageNavigator = new PscPageNavigator(context);
            pscPageNavigator.toActivityPage(url, false);
        }
    }

    @Override
    public void openActivityPageWithTitle(Context context, Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{context, bundle}, this, patchRedirect, false, 30362, new Class[]{Context.class, Bundle.class}, Void.TYPE).isSupported && bundle != null) {
            String url = bundle.getString("background");
            // getBoolean defaults to false, so a missing isShowTitle hides the title here, the
            // opposite of openWebView.
            boolean isShowTitle = bundle.getBoolean("isShowTitle");
            PscPageNavigator pscPageNavigator = new PscPageNavigator(context);
            pscPageNavigator.toActivityPage(url, isShowTitle);
        }
    }

    @Override
    public void openNamedActivityPage(Context context, Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{context, bundle}, this, patchRedirect, false, 30363, new Class[]{Context.class, Bundle.class}, Void.TYPE).isSupported && bundle != null) {
            String url = bundle.getString("background");
            boolean isShowTitle = bundle.getBoolean("isShowTitle");
            // activityName is passed as read and may be null.
            String activityName = bundle.getString("activityName");
            PscPageNavigator pscPageNavigator = new PscPageNavigator(context);
            pscPageNavigator.toNamedActivityPage(url, isShowTitle, activityName);
        }
    }

    @Override
    public void openWebViewByFlag(Context context, Bundle bundle) {
        boolean isShowTitle = true;
        if (!PatchProxy.proxy(new Object[]{context, bundle}, this, patchRedirect, false, 30364, new Class[]{Context.class, Bundle.class}, Void.TYPE).isSupported && bundle != null) {
            String url = bundle.getString("background");
            // Here isShowTitle is read as a string, whereas openWebView and
            // openActivityPageWithTitle read it as a boolean. A boolean stored under this key
            // makes getString return null, so the title stays shown.
            String showTitleFlag = bundle.getString("isShowTitle");
            // Title is shown unless the flag is "0"
            if (!TextUtils.isEmpty(showTitleFlag) && "0".equals(showTitleFlag)) {
                isShowTitle = false;
            }
            PscPageNavigator pscPageNavigator = new PscPageNavigator(context);
            pscPageNavigator.toWebView(url, isShowTitle);
        }
    }

    @Override
    public void openWebViewWithMenu(Context context, Bundle bundle) {
        boolean isShowRightMenu = true;
        if (!PatchProxy.proxy(new Object[]{context, bundle}, this, patchRedirect, false, 30365, new Class[]{Context.class, Bundle.class}, Void.TYPE).isSupported && bundle != null) {
            String url = bundle.getString("background");
            String showRightMenuFlag = bundle.getString("isShowRightMenu");
            // The default is the opposite of the title flag. The menu is shown only when the flag
            // is exactly "1"; a missing flag or any other value, such as "true", hides it.
            if (TextUtils.isEmpty(showRightMenuFlag) || !"1".equals(showRightMenuFlag)) {
                isShowRightMenu = false;
            }
            PscPageNavigator pscPageNavigator = new PscPageNavigator(context);
            pscPageNavigator.toWebViewWithMenu(url, isShowRightMenu);
        }
    }

    @Override
    public void openMessageCenter(Context context, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{context, bundle}, this, patchRedirect, false, 30366, new Class[]{Context.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The bundle is not read.
        PscPageNavigator pscPageNavigator = new PscPageNavigator(context);
        pscPageNavigator.toMessageCenter();
    }

    @Override
    public void openStoreList(Context context, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{context, bundle}, this, patchRedirect, false, 30367, new Class[]{Context.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        PscPageNavigator pscPageNavigator = new PscPageNavigator(context);
        // The bundle is forwarded unchanged to the store list.
        pscPageNavigator.toStoreList(bundle);
    }

    @Override
    public void openCategoryList(Context context, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{context, bundle}, this, patchRedirect, false, 30368, new Class[]{Context.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        PscPageNavigator pscPageNavigator = new PscPageNavigator(context);
        pscPageNavigator.toCategoryList(bundle);
    }

    @Override
    public void exitApp(Context context, Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{context, bundle}, this, patchRedirect, false, 30369, new Class[]{Context.class, Bundle.class}, Void.TYPE).isSupported) {
            // Both arguments are ignored. The exit goes through the application singleton.
            SuningApplication.getInstance().exit();
        }
    }

    @Override
    public void openMainTab(Context context, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{context, bundle}, this, patchRedirect, false, 30370, new Class[]{Context.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Launched from the inherited context field, and the bundle is not read.
        PscPageNavigator pscPageNavigator = new PscPageNavigator(this.context);
        pscPageNavigator.toMainTab();
    }

    @Override
    public void openKeywordSearch(Context context, Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{context, bundle}, this, patchRedirect, false, 30371, new Class[]{Context.class, Bundle.class}, Void.TYPE).isSupported && bundle != null) {
            // A null bundle opens nothing. A missing keyWord is passed as null.
            String keyWord = bundle.getString("keyWord");
            PscPageNavigator pscPageNavigator = new PscPageNavigator(this.context);
            pscPageNavigator.toKeywordSearch(keyWord);
        }
    }

    @Override
    public void openOrderCenter(Context context, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{context, bundle}, this, patchRedirect, false, 30372, new Class[]{Context.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The order center goes through OrderNavigator rather than PscPageNavigator.
        new OrderNavigator(context).toOrderCenter();
    }

    @Override
    public void openBillList(Context context, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{context, bundle}, this, patchRedirect, false, 30373, new Class[]{Context.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        PscPageNavigator pscPageNavigator = new PscPageNavigator(context);
        pscPageNavigator.toBillList();
    }

    @Override
    public void openEnterpriseWithhold(Context context, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{context, bundle}, this, patchRedirect, false, 30374, new Class[]{Context.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each value is forwarded under its own key. Unlike openInstalmentInfo, the page is
        // started with plain startActivity, so no result comes back.
        String b2bOrderNo = bundle.getString("b2bOrderNo");
        String b2cOrderNo = bundle.getString("b2cOrderNo");
        String totalPay = bundle.getString("totalPay");
        Intent intent = new Intent(context, PSCPayModeEnterpriseWithholdActivity.class);
        intent.putExtra("b2bOrderNo", b2bOrderNo);
        intent.putExtra("b2cOrderNo", b2cOrderNo);
        intent.putExtra("totalPay", totalPay);
        context.startActivity(intent);
    }
}
