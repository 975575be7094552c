/*
 * Turns navigation requests into Android intents that start the app's screens, web views and share
 * screen, all built on one Context and a finishAfterLaunch flag fixed at construction. Most public
 * methods first ask PatchProxy whether a runtime patch handles the call and return early if so.
 * They then fill an Intent with extras and pass it to launchIntent or startForResult. Those two
 * add NEW_TASK for non-Activity contexts and finish the calling Activity when finishAfterLaunch is
 * set. Other routes go through the search and commodity-detail helpers, the app router or
 * ProtocolHelper, and session data, user roles and feature switches decide several of them.
 */
package com.mivaro.mobile.psc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.home.bean.MSTAdvertiseContentResp;
import com.mivaro.mobile.home.ui.CalendarNoticeActivity;
import com.mivaro.mobile.home.ui.PSCMallActivity;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.util.FeatureSwitch;
import com.mivaro.mobile.lsy.base.util.StoreUtil;
import com.mivaro.mobile.lsy.base.util.ToastUtil2;
import com.mivaro.mobile.lsy.cmmdty.detail.SuningIntent;
import com.mivaro.mobile.lsy.cmmdty.search.SearchNavigator;
import com.mivaro.mobile.lsy.cmmdty.search.category.model.PSCCategoryModel;
import com.mivaro.mobile.lsy.cmmdty.search.category.PSCCategoryActivity;
import com.mivaro.mobile.lsy.cmmdty.search.list.ui.PSCSearchListActivity;
import com.mivaro.mobile.psc.loginregister.ui.PscLoginActivity;
import com.mivaro.mobile.lsy.base.service.setting.SettingUtil;
import com.mivaro.mobile.lsy.order.ui.MiningSalesListActivity;
import com.mivaro.mobile.lsy.order.ui.MiningSalesOrderDetailActivity;
import com.mivaro.mobile.lsy.order.ui.PSCCustomerServiceActivity;
import com.mivaro.mobile.lsy.order.ui.RefundsRecordActivity;
import com.mivaro.mobile.lsy.sales.attention.ui.ReservationGoodsListActivity;
import com.mivaro.mobile.lsy.sales.rebate.ui.AnnouncementDetailActivity;
import com.mivaro.mobile.lsy.sales.rebate.ui.AppRuleRebateActivity;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.ui.PSCShopcartActivity;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.ui.PSCConfirmOrderInfoActivity;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.ui.PSCPayHsrInstalmentInfoActivity;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.ui.PSCPayModePrestoredActivity;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart4.ui.PSCOrderSubmitSuccessActivity;
import com.mivaro.mobile.psc.base.authorized.ui.SuperGuideAuthLoginActivity;
import com.mivaro.mobile.psc.base.entrance.ui.MainActivity;
import com.mivaro.mobile.psc.base.guest.ui.PSCGuestActivity;
import com.mivaro.mobile.psc.base.guide.ui.GuideActivity;
import com.mivaro.mobile.psc.base.share.ui.ShareActivity;
import com.mivaro.mobile.psc.base.splash.ui.AdvertisingActivity;
import com.mivaro.mobile.psc.base.splash.ui.InitialActivity;
import com.mivaro.mobile.psc.base.webview.ui.WebViewActivity;
import com.mivaro.mobile.lsy.base.webview.ui.WebViewHtmlActivity;
import com.mivaro.mobile.psc.commodity.detail.bean.ArrivalNoticeParams;
import com.mivaro.mobile.psc.commodity.detail.ui.ArrivalNoticeActivity;
import com.mivaro.mobile.psc.commodity.list.ui.PSCAlwaysBuyActivity;
import com.mivaro.mobile.psc.common.constants.UrlPathConstants;
import com.mivaro.mobile.psc.common.scan.CommonScanActivity;
import com.mivaro.mobile.psc.common.tracking.TrackingCodes;
import com.mivaro.mobile.psc.common.utils.AdvertisingUtil;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.permission.PermissionUtils;
import com.mivaro.mobile.psc.cshop.ui.HomeActivity;
import com.mivaro.mobile.psc.loginregister.session.LoginSessionManager;
import com.mivaro.mobile.psc.protocol.ProtocolHelper;
import com.mivaro.mobile.psc.protocol.ui.PrivacyActivity;
import com.mivaro.mobile.ucwv.utils.WebviewUtils;
import com.mivaro.mobile.user.chooseexpress.ui.ChooseExpressActivity;
import com.mivaro.mobile.user.payment.ui.ToBePaidActivity;
import com.mivaro.mobile.user.questions.ui.QuestionStartActivity;
import com.mivaro.mobile.user.receiveaddr.ReceiveAddrListActivity;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

/**
 * 项目中页面跳转的导航类
 */

public class PscPageNavigator {
    /**
     * Static hook read by every PatchProxy.proxy call in this class; while no patch is installed,
     * each check falls through and the method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Every intent is built from and started on this context; whether it is an Activity decides
     * NEW_TASK, finishing, and whether for-result launches happen at all.
     */
    private Context context;
    /**
     * When true, the calling Activity is finished right after a launch through launchIntent or
     * startForResult; it has no effect for non-Activity contexts.
     */
    private boolean finishAfterLaunch;

    /**
     * Leaves context null, so any method that builds or starts an intent needs an instance from
     * one of the other constructors.
     */
    public PscPageNavigator() {
    }

    /**
     * A navigator from this constructor keeps the calling screen open after each launch.
     */
    public PscPageNavigator(Context context) {
        this(context, false);
    }

    /**
     * No setter exists, so a navigator either always or never finishes its caller on the shared
     * launch paths.
     */
    public PscPageNavigator(Context context, boolean finishAfterLaunch) {
        this.context = context;
        this.finishAfterLaunch = finishAfterLaunch;
    }

    /**
     * Shared launch path. Android requires FLAG_ACTIVITY_NEW_TASK when starting from a
     * non-Activity context such as the application, so it is added only then. finish runs after
     * startActivity, so the new screen is already requested before the caller goes away.
     */
    private void launchIntent(Intent intent) {
        // If a runtime patch claims this method, the patch has already done the work and the body
        // is skipped; the same check opens most methods below.
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 29969, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        boolean isActivity = this.context instanceof Activity;
        if (!isActivity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        this.context.startActivity(intent);
        if (this.finishAfterLaunch && isActivity) {
            ((Activity) this.context).finish();
        }
    }

    /**
     * Reuses the caller's intent and retargets it to the auth login screen. setFlags replaces any
     * flags it carried with CLEAR_TOP alone, and launchIntent may then add NEW_TASK.
     */
    public void openSuperGuideAuthLogin(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 29970, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        intent.setClass(context, SuperGuideAuthLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The incoming addId extra is copied under the key the auth screen reads. With no extras
        // bundle nothing is copied, and a bundle without addId copies null.
        Bundle extras = intent.getExtras();
        if (extras != null) {
            intent.putExtra("data_from_super_guide_app", extras.getString("addId"));
        }
        launchIntent(intent);
    }

    public void openMiningSalesOrderDetail(String orderId) {
        if (PatchProxy.proxy(new Object[]{orderId}, this, changeQuickRedirect, false, 29971, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, MiningSalesOrderDetailActivity.class);
        intent.putExtra("order_id", orderId);
        // NEW_TASK is added even when context is an Activity, unlike launchIntent, which adds it
        // only for other contexts; the same holds in the questionnaire, reservation, rebate and
        // announcement launchers.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchIntent(intent);
    }

    public void openQuestionnaire(String questionnaireId) {
        if (PatchProxy.proxy(new Object[]{questionnaireId}, this, changeQuickRedirect, false, 29972, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, QuestionStartActivity.class);
        intent.putExtra("questionnaireId", questionnaireId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchIntent(intent);
    }

    public void openMiningSalesList(String applyId) {
        if (PatchProxy.proxy(new Object[]{applyId}, this, changeQuickRedirect, false, 29973, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, MiningSalesListActivity.class);
        // fromFlag is always this fixed label; only the apply id varies from call to call.
        intent.putExtra("fromFlag", "待支付");
        intent.putExtra("yunxin_route_apply_id", applyId);
        launchIntent(intent);
    }

    /**
     * Scanner whose result reaches the caller's onActivityResult, with handle_by_self false.
     */
    public void openScanner(int requestCode) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false, 29975, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        openScannerWithSelfHandling(requestCode, false);
    }

    /**
     * handleBySelf travels as the handle_by_self extra for the scan screen to read. Nothing starts
     * if context is not an Activity, as startForResult requires one.
     */
    public void openScannerWithSelfHandling(int requestCode, boolean handleBySelf) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Byte(handleBySelf ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29976, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(this.context, (Class<?>) CommonScanActivity.class);
        intent.putExtra("handle_by_self", handleBySelf);
        startForResult(intent, requestCode);
    }

    /**
     * Uses the fixed request code 1 and sets no handle_by_self extra at all, so the scan screen
     * finds it absent rather than false.
     */
    public void openScannerForResult() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29977, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        startForResult(new Intent(this.context, (Class<?>) CommonScanActivity.class), 1);
    }

    /**
     * Only an Activity can receive a result, so for any other context this does nothing: no
     * launch, no finish and no error. No NEW_TASK logic is needed because the non-Activity case
     * never launches.
     */
    private void startForResult(Intent intent, int requestCode) {
        if (PatchProxy.proxy(new Object[]{intent, new Integer(requestCode)}, this, changeQuickRedirect, false, 29978, new Class[]{Intent.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Context context = this.context;
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
            if (this.finishAfterLaunch) {
                ((Activity) this.context).finish();
            }
        }
    }

    /**
     * Tab 0 of the main screen. When the context already is MainActivity, it only switches the
     * tab, so no intent starts and finishAfterLaunch is not applied.
     */
    public void openHome() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29979, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (context instanceof MainActivity) {
            ((MainActivity) context).setCurrentTab(0);
        } else {
            Intent intent = new Intent();
            intent.setClass(context, MainActivity.class);
            intent.putExtra("main_tab_index", 0);
            // CLEAR_TOP closes the screens above an existing MainActivity in the task instead of
            // stacking another copy on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Only a launch from InitialActivity sets is_need_add_dm_view; other callers leave it
            // unset.
            if (context instanceof InitialActivity) {
                intent.putExtra("is_need_add_dm_view", true);
            }
            launchIntent(intent);
        }
    }

    /**
     * Picks the main tab stored in the login session. Example: "2" opens tab 2. "7", "-1", a
     * non-numeric string or null (parseInt throws NumberFormatException for null too, caught here)
     * falls outside 0..3 and opens the service web page instead.
     */
    public void openMainTabByLoginState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29980, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String tabIndex = LoginSessionManager.getMainTabIndex();
        int tabPosition;
        try {
            tabPosition = Integer.parseInt(tabIndex);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            tabPosition = -1;
        }
        if (tabPosition < 0 || tabPosition > 3) {
            // The fallback uses a fresh navigator built with finishAfterLaunch false, so the
            // caller is not finished on this path even when this instance would finish it.
            new PscPageNavigator(context).openServiceWeb();
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.putExtra("main_tab_index", tabPosition);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (context instanceof InitialActivity) {
            intent.putExtra("is_need_add_dm_view", true);
        }
        launchIntent(intent);
    }

    public void openGuestPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29981, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, PSCGuestActivity.class);
        // NEW_TASK and CLEAR_TOP are set on every call, whatever the context type, so an existing
        // guest screen in the task is reused with the screens above it cleared.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        launchIntent(intent);
    }

    /**
     * Same launch as openGuestPage, plus the needLogin flag for the guest screen to read.
     */
    public void openGuestPageWithLogin(boolean needLogin) {
        if (PatchProxy.proxy(new Object[]{new Byte(needLogin ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29982, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, PSCGuestActivity.class);
        intent.putExtra("needLogin", needLogin);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        launchIntent(intent);
    }

    /**
     * With a non-null intent, the stored tab index decides between MainActivity and a role-based
     * web page, and the intent's data URI is forwarded to MainActivity. With null, it falls back
     * to openMainTabByLoginState, whose out-of-range case opens the service page instead.
     */
    public void wakeupToHome(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 29985, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        int tabPosition;
        if (intent != null) {
            SuningLog.e("---wakeupToHome---1");
            String tabIndex = LoginSessionManager.getMainTabIndex();
            try {
                tabPosition = Integer.parseInt(tabIndex);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                tabPosition = -1;
            }
            // Outside tabs 0..3, the page depends on the user. Member-business users get the
            // member home path, otherwise partners and sub-partners get the partner path, and
            // anyone else keeps the initial value, which is passed on unchanged.
            if (tabPosition < 0 || tabPosition > 3) {
                String url = "";
                if (AppContext.getInstance().getUserManager().getUserInfo().hasMemberBusiness()) {
                    url = UrlConfig.MAIN_HOST + UrlPathConstants.MEMBER_HOME_PATH;
                } else if (AppContext.getInstance().getUserManager().getUserInfo().isPartner() || AppContext.getInstance().getUserManager().getUserInfo().isSubPartner()) {
                    url = UrlConfig.PARTNER_HOST + UrlPathConstants.PARTNER_PATH;
                }
                // A new navigator is used here too, so finishAfterLaunch is not applied on this
                // path; openWebPage still applies its restricted-URL rule.
                new PscPageNavigator(context).openWebPage(url);
                return;
            }
            Intent mainIntent = new Intent();
            mainIntent.setClass(context, MainActivity.class);
            mainIntent.putExtra("main_tab_index", tabPosition);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The wake-up intent's data URI is passed on for MainActivity to read; unlike
            // openMainTabByLoginState, no is_need_add_dm_view extra is set here.
            mainIntent.setData(intent.getData());
            launchIntent(mainIntent);
            return;
        }
        SuningLog.e("---wakeupToHome---2");
        openMainTabByLoginState();
    }

    public void openCategory() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29986, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        launchIntent(new Intent(context, PSCCategoryActivity.class));
    }

    public void openMall() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29987, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Launched through launchIntent, so the usual NEW_TASK and finish rules apply, as for the
        // category page above.
        launchIntent(new Intent(context, PSCMallActivity.class));
    }

    public void openMainTabTwo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29988, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Tab 2 with no CLEAR_TOP flag, unlike openHome, so whether an existing MainActivity is
        // reused depends on its launch mode.
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.putExtra("main_tab_index", 2);
        launchIntent(intent);
    }

    public void openMainTabThree() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29989, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Same as openMainTabTwo, with tab index 3.
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.putExtra("main_tab_index", 3);
        launchIntent(intent);
    }

    public void openShopcart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29991, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The cart opens only when the SHOPPING feature permission is granted; otherwise the
        // shared no-permission message shows and nothing launches.
        if (FeatureSwitch.hasPermission("SHOPPING")) {
            Intent intent = new Intent();
            intent.setClass(context, PSCShopcartActivity.class);
            launchIntent(intent);
            return;
        }
        PermissionUtils.showNoPermissionMsg();
    }

    public void openSearchEntry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29993, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Delegates to SearchNavigator on the same context; this navigator's finishAfterLaunch is
        // not passed to it, here or in the other search delegates.
        new SearchNavigator(context).openGoSearch();
    }

    public void openSearch(String searchType, String keyWord, String wordSource, String wordZs) {
        if (PatchProxy.proxy(new Object[]{searchType, keyWord, wordSource, wordZs}, this, changeQuickRedirect, false, 29998, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Forwards all four values to SearchNavigator.openSearchList; openSearchAlt passes the
        // same values to openSearchResult instead.
        new SearchNavigator(context).openSearchList(searchType, keyWord, wordSource, wordZs);
    }

    public void openSearchAlt(String searchType, String keyWord, String wordSource, String wordZs) {
        if (PatchProxy.proxy(new Object[]{searchType, keyWord, wordSource, wordZs}, this, changeQuickRedirect, false, 29999, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        new SearchNavigator(context).openSearchResult(searchType, keyWord, wordSource, wordZs);
    }

    public void openSearchList(String searchType, String keyWord, String zsSearchType, String zsKeyWord) {
        if (PatchProxy.proxy(new Object[]{searchType, keyWord, zsSearchType, zsKeyWord}, this, changeQuickRedirect, false, 30000, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Builds the search list intent here instead of using launchIntent. It repeats the
        // NEW_TASK rule for non-Activity contexts but never finishes the caller, whatever
        // finishAfterLaunch is.
        Intent intent = new Intent(context, PSCSearchListActivity.class);
        intent.putExtra("searchType", searchType);
        intent.putExtra("keyWord", keyWord);
        intent.putExtra("zsSearchType", zsSearchType);
        // The key for zsKeyWord is spelled zskeyWord, and the list screen has to read that exact
        // key.
        intent.putExtra("zskeyWord", zsKeyWord);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * A category's goods: the search by the category's configured way (keyword, web page or
     * category), with its sibling categories for the filter.
     */
    public void openCategoryDetail(String zsSearchType, PSCCategoryModel.DataBean.DownCategoryListBean category,
                                   ArrayList<PSCCategoryModel.DataBean.DownCategoryListBean> siblings) {
        new SearchNavigator(context).openCategorySearch(zsSearchType, category, siblings);
    }

    /** The arrival notice form for the goods the params name. */
    public void openArrivalNotice(ArrivalNoticeParams params) {
        Intent intent = new Intent(context, ArrivalNoticeActivity.class);
        intent.putExtra("key_params", params);
        // Goes through launchIntent, so the usual NEW_TASK and finish rules apply.
        launchIntent(intent);
    }

    public void openSearchByKeyword(String keyword) {
        if (PatchProxy.proxy(new Object[]{keyword}, this, changeQuickRedirect, false, 30002, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        new SearchNavigator(context).openSearchByKeyword(keyword);
    }

    public void openSearchByCode(String code) {
        if (PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 30003, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A code string goes to SearchNavigator.openScanSearch rather than to a keyword search.
        new SearchNavigator(context).openScanSearch(code);
    }

    /**
     * url must not be null, since contains is called on it. The restricted getOrders URL opens
     * only when SUNING_DESIGN is enabled; every other URL always opens.
     */
    public void openWebPage(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 30005, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!url.contains("fuwu/retail/getOrders.action&mode=restrict") || FeatureSwitch.hasPermission("SUNING_DESIGN")) {
            Intent intent = new Intent();
            intent.setClass(context, WebViewActivity.class);
            // The URL travels in the extra named background; every web launcher in this class uses
            // that key.
            intent.putExtra("background", url);
            intent.putExtra("isShowTitle", true);
            intent.putExtra("paramFromPage", "from_page_ruzhu");
            // webview_source is a statistics title built from the calling page's statistics. It is
            // available only when the context is the base activity type that offers
            // getPagerStatistics; other contexts send no source.
            if (context instanceof SuningLsyBaseActivity) {
                intent.putExtra("webview_source", WebviewUtils.genWapStatisticTitle(((SuningLsyBaseActivity) context).getPagerStatistics()));
            } else if (context instanceof SuningLsyBaseActivity) {
                intent.putExtra("webview_source", WebviewUtils.genWapStatisticTitle(((SuningLsyBaseActivity) context).getPagerStatistics()));
            }
            launchIntent(intent);
            return;
        }
        PermissionUtils.showNoPermissionMsg();
    }

    public void openWebPageWithTitle(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 30006, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Titled page through openWebPageDefault and openNamedWebPage, so the restricted-URL rule
        // applies, unlike openWebPageWithTitleFlag, which builds its intent without that check.
        openWebPageDefault(url, true);
    }

    public void openWebPageWithTitleFlag(String url, boolean isShowTitle) {
        if (PatchProxy.proxy(new Object[]{url, new Byte(isShowTitle ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 30007, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Takes isShowTitle from the caller and skips both the restricted-URL check and the
        // paramFromPage extra.
        Intent intent = new Intent();
        intent.setClass(context, WebViewActivity.class);
        intent.putExtra("background", url);
        intent.putExtra("isShowTitle", isShowTitle);
        if (context instanceof SuningLsyBaseActivity) {
            intent.putExtra("webview_source", WebviewUtils.genWapStatisticTitle(((SuningLsyBaseActivity) context).getPagerStatistics()));
        }
        launchIntent(intent);
    }

    public void openWebPageWithStatistics(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 30008, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the URL and the statistics source are sent; no isShowTitle extra is added.
        Intent intent = new Intent();
        intent.setClass(context, WebViewActivity.class);
        intent.putExtra("background", url);
        if (context instanceof SuningLsyBaseActivity) {
            intent.putExtra("webview_source", WebviewUtils.genWapStatisticTitle(((SuningLsyBaseActivity) context).getPagerStatistics()));
        }
        launchIntent(intent);
    }

    public void openHtmlPage(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 30009, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Opens WebViewHtmlActivity rather than WebViewActivity, with only the URL extra and no
        // statistics source.
        Intent intent = new Intent();
        intent.setClass(context, WebViewHtmlActivity.class);
        intent.putExtra("background", url);
        launchIntent(intent);
    }

    public void openWebPageWithRightMenu(String url, boolean isShowRightMenu) {
        if (PatchProxy.proxy(new Object[]{url, new Byte(isShowRightMenu ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 30011, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Takes the right-menu flag from the caller; sends no title flag and skips the
        // restricted-URL check.
        Intent intent = new Intent();
        intent.setClass(context, WebViewActivity.class);
        intent.putExtra("background", url);
        intent.putExtra("isShowRightMenu", isShowRightMenu);
        if (context instanceof SuningLsyBaseActivity) {
            intent.putExtra("webview_source", WebviewUtils.genWapStatisticTitle(((SuningLsyBaseActivity) context).getPagerStatistics()));
        }
        launchIntent(intent);
    }

    public void openWebPageDefault(String url, boolean isShowTitle) {
        if (PatchProxy.proxy(new Object[]{url, new Byte(isShowTitle ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 30012, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The resulting intent differs from openWebPage's by carrying activityName, set here to an
        // empty string, and by having no paramFromPage extra.
        openNamedWebPage(url, isShowTitle, "");
    }

    /**
     * Same restricted-URL rule as openWebPage. url must be non-null.
     */
    public void openNamedWebPage(String url, boolean isShowTitle, String activityName) {
        if (PatchProxy.proxy(new Object[]{url, new Byte(isShowTitle ? (byte) 1 : (byte) 0), activityName}, this, changeQuickRedirect, false, 30014, new Class[]{String.class, Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!url.contains("fuwu/retail/getOrders.action&mode=restrict") || FeatureSwitch.hasPermission("SUNING_DESIGN")) {
            Intent intent = new Intent();
            intent.setClass(context, WebViewActivity.class);
            intent.putExtra("background", url);
            intent.putExtra("isShowTitle", isShowTitle);
            intent.putExtra("activityName", activityName);
            if (context instanceof SuningLsyBaseActivity) {
                intent.putExtra("webview_source", WebviewUtils.genWapStatisticTitle(((SuningLsyBaseActivity) context).getPagerStatistics()));
            } else if (context instanceof SuningLsyBaseActivity) {
                intent.putExtra("webview_source", WebviewUtils.genWapStatisticTitle(((SuningLsyBaseActivity) context).getPagerStatistics()));
            }
            launchIntent(intent);
            return;
        }
        PermissionUtils.showNoPermissionMsg();
    }

    /**
     * Optional extras are left out rather than sent empty. imgUrl, shareWays, barcodeTitle and
     * barcodeUrl are skipped when null or empty, localUrl only when localUrl > 0, and shareFrom when shareFrom
     * is -1. isShow is put even when isShow is null.
     */
    public void openShare(String title, String content, String specialTitle, String webpageUrl, String imgUrl, String shareWays, int localUrl, String barcodeTitle, String barcodeUrl, int shareFrom, Boolean isShow) {
        // Argument types and values are listed for PatchProxy in parameter order; the ints are
        // boxed, and the Boolean stays an object because it may be null.
        Class[] paramTypes = new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, Integer.TYPE, String.class, String.class, Integer.TYPE, Boolean.class};
        Object[] params = new Object[]{title, content, specialTitle, webpageUrl, imgUrl, shareWays, new Integer(localUrl), barcodeTitle, barcodeUrl, new Integer(shareFrom), isShow};
        if (PatchProxy.proxy(params, this, changeQuickRedirect, false, 30015, paramTypes, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(this.context, (Class<?>) ShareActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("specialTitle", specialTitle);
        intent.putExtra("isShow", isShow);
        intent.putExtra("webpageUrl", webpageUrl);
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
        // The share screen is started first, and the slide-up transition is set right after, so it
        // applies to that launch.
        launchIntent(intent);
        if (this.context instanceof Activity) {
            Activity activity = (Activity) this.context;
            // For an embedded Activity (one with a parent), the override is made on the parent.
            // Non-Activity contexts get no override, and exit animation 0 leaves the outgoing
            // screen unanimated.
            if (activity.getParent() != null) {
                activity.getParent().overridePendingTransition(R.anim.activity_slide_up_in, 0);
            } else {
                activity.overridePendingTransition(R.anim.activity_slide_up_in, 0);
            }
        }
    }

    public void openHelp() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30016, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Help page through openWebPageWithStatistics, so it opens with no title flag and without
        // the restricted-URL check.
        openWebPageWithStatistics(UrlConfig.MAIN_HOST + UrlPathConstants.HELP_PATH);
    }

    public void openCommodityDetail(@NonNull String distributorCode, @NonNull String cmmdtyCode) {
        if (PatchProxy.proxy(new Object[]{distributorCode, cmmdtyCode}, this, changeQuickRedirect, false, 30017, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passes null search text; openCommodityDetailWithExtra carries it on unchanged.
        openCommodityDetailWithExtra(distributorCode, cmmdtyCode, null);
    }

    public void openCommodityDetailWithExtra(@NonNull String distributorCode, @NonNull String cmmdtyCode, String searchText) {
        if (PatchProxy.proxy(new Object[]{distributorCode, cmmdtyCode, searchText}, this, changeQuickRedirect, false, 30018, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Delegates to the commodity detail helper built on the same context; this navigator's
        // finishAfterLaunch is not passed to it.
        new SuningIntent(context).toCommodityDetail(distributorCode, cmmdtyCode, searchText);
    }

    public void openGuide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30023, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, GuideActivity.class);
        launchIntent(intent);
    }

    public void openGuideWithUri(Uri uri) {
        if (PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 30024, new Class[]{Uri.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, GuideActivity.class);
        // The given URI becomes the intent data for the guide screen; a null URI leaves the data
        // unset.
        intent.setData(uri);
        launchIntent(intent);
    }

    public void openRefundsRecord() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30030, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        launchIntent(new Intent(context, RefundsRecordActivity.class));
    }

    public void openCustomerService() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30031, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        launchIntent(new Intent(context, PSCCustomerServiceActivity.class));
    }

    public void openOmsOrderDetail(String omsOrderId) {
        if (PatchProxy.proxy(new Object[]{omsOrderId}, this, changeQuickRedirect, false, 30033, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Reuses the order detail screen, with is_from_paltform_voucher set and the OMS id in
        // place of order_id, and without the NEW_TASK flag that openMiningSalesOrderDetail adds.
        Intent intent = new Intent(context, MiningSalesOrderDetailActivity.class);
        intent.putExtra("is_from_paltform_voucher", true);
        intent.putExtra("oms_order_id", omsOrderId);
        launchIntent(intent);
    }

    public void openServiceWeb() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30036, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Goes through openWebPage, so the service page gets isShowTitle true, the paramFromPage
        // source and the restricted-URL rule.
        openWebPage(UrlConfig.MAIN_HOST + UrlPathConstants.SERVICE_PATH);
    }

    public void openMemberWebPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30037, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, WebViewActivity.class);
        // Partners and sub-partners get the partner page with the title hidden. Everyone else gets
        // the service path on the default host with no title extra. Both cases show the right
        // menu, add NEW_TASK and skip the restricted-URL rule.
        if (AppContext.getInstance().getUserManager().getUserInfo().isPartner() || AppContext.getInstance().getUserManager().getUserInfo().isSubPartner()) {
            intent.putExtra("isShowTitle", false);
            intent.putExtra("background", UrlConfig.PARTNER_HOST + UrlPathConstants.PARTNER_PATH);
        } else {
            intent.putExtra("background", UrlConfig.DEFAULT_HOST + UrlPathConstants.SERVICE_PATH);
        }
        intent.putExtra("isShowRightMenu", true);
        intent.putExtra("paramFromPage", "from_page_ruzhu");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchIntent(intent);
    }

    public void openToBePaid() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30038, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, ToBePaidActivity.class);
        launchIntent(intent);
    }

    public void openLogin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30039, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        launchIntent(new Intent(context, PscLoginActivity.class));
    }

    public void openReservationGoods(String soaNo) {
        if (PatchProxy.proxy(new Object[]{soaNo}, this, changeQuickRedirect, false, 30041, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the soaNo identifier is sent; NEW_TASK is forced as in the other order-related
        // launchers.
        Intent intent = new Intent(context, ReservationGoodsListActivity.class);
        intent.putExtra("soaNo", soaNo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchIntent(intent);
    }

    public void openAppRuleRebate(String soaNo, String status, String title) {
        if (PatchProxy.proxy(new Object[]{soaNo, status, title}, this, changeQuickRedirect, false, 30042, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The rebate screen receives soaNo, status and title exactly as given; none are checked
        // for null here.
        Intent intent = new Intent(context, AppRuleRebateActivity.class);
        intent.putExtra("soaNo", soaNo);
        intent.putExtra("status", status);
        intent.putExtra("title", title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchIntent(intent);
    }

    public void openAnnouncementDetail(String soaNo, String status, String amount, String time, String title) {
        if (PatchProxy.proxy(new Object[]{soaNo, status, amount, time, title}, this, changeQuickRedirect, false, 30043, new Class[]{String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The same three values as the rebate screen, plus amount and time, all passed through
        // unchanged.
        Intent intent = new Intent(context, AnnouncementDetailActivity.class);
        intent.putExtra("amount", amount);
        intent.putExtra("status", status);
        intent.putExtra("soaNo", soaNo);
        intent.putExtra("time", time);
        intent.putExtra("title", title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchIntent(intent);
    }

    public void openOrderSubmitSuccess(String fxOrderNo, String b2cOrderNo, String sourceFrom, String cart4Type) {
        if (PatchProxy.proxy(new Object[]{fxOrderNo, b2cOrderNo, sourceFrom, cart4Type}, this, changeQuickRedirect, false, 30049, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, PSCOrderSubmitSuccessActivity.class);
        intent.putExtra("fxOrderNo", fxOrderNo);
        intent.putExtra("b2cOrderNo", b2cOrderNo);
        intent.putExtra("source_from", sourceFrom);
        intent.putExtra("cart4Type", cart4Type);
        // cart2_product_flag is always normal here; openOrderPaymentByService sends the same five
        // values through the router.
        intent.putExtra("cart2_product_flag", "normal");
        launchIntent(intent);
    }

    public void openOrderPaymentByService(String fxOrderNo, String b2cOrderNo, String sourceFrom, String cart4Type) {
        if (PatchProxy.proxy(new Object[]{fxOrderNo, b2cOrderNo, sourceFrom, cart4Type}, this, changeQuickRedirect, false, 30050, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("fxOrderNo", fxOrderNo);
        bundle.putString("b2cOrderNo", b2cOrderNo);
        bundle.putString("source_from", sourceFrom);
        bundle.putString("cart4Type", cart4Type);
        bundle.putString("cart2_product_flag", "normal");
        // Dispatched through the app router under route code "1024", so the router picks the
        // screen, and this navigator's NEW_TASK and finish rules do not apply.
        AppContext.getInstance().getRouter().dispatch(context, "1024", bundle);
    }

    public void openReceiveAddrList(@NotNull Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 30058, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // bundle must be non-null. Only type and the selected address code are copied.
        Intent intent = new Intent(context, ReceiveAddrListActivity.class);
        intent.putExtra("type", bundle.getString("type"));
        intent.putExtra("address_selected_addresscode", bundle.getString("address_selected_addresscode"));
        // requestCode is read with Bundle.getInt, which gives 0 when the key is absent; nothing
        // opens unless context is an Activity.
        startForResult(intent, bundle.getInt("requestCode"));
    }

    public void openHomeWithChannel(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 30061, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        if (bundle != null) {
            StoreInfo storeInfo = StoreUtil.getStoreInfo();
            if (storeInfo != null) {
                // channelCode is written into the caller's own bundle, so the caller sees it added
                // after the call. With a null bundle or no stored store info, the home screen
                // opens without it.
                String channelManageCode = storeInfo.getChannelManageCode();
                bundle.putString("channelCode", channelManageCode);
                Log.i("SuningIntent", "-=-=-=channelCode:" + channelManageCode);
            }
        }
        Intent intent = new Intent(context, HomeActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        launchIntent(intent);
    }

    public void openPayInstalment(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 30062, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, PSCPayHsrInstalmentInfoActivity.class);
        // All of the bundle's entries are copied flat into the intent extras.
        intent.putExtras(bundle);
        launchIntent(intent);
    }

    public void openCalendarNotice(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 30063, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, CalendarNoticeActivity.class);
        intent.putExtra("url", url);
        launchIntent(intent);
    }

    public void openPaidIfAuthorized() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30064, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent;
        // Two gates, in order. Without member business, a toast explains that. With it, only auth
        // status "0" records the click statistic and opens the to-be-paid list; any other status
        // shows the no-auth toast. getAuthStatus must not return null, since equals is called on
        // it.
        if (AppContext.getInstance().getUserManager().getUserInfo().hasMemberBusiness()) {
            if (AppContext.getInstance().getUserManager().getUserInfo().getAuthStatus().equals("0")) {
                StatisticsHelper.reportComClick(TrackingCodes.todoL05Page02);
                intent = new Intent();
                intent.setClass(context, ToBePaidActivity.class);
                launchIntent(intent);
                return;
            }
            ToastUtil2.show(context.getString(R.string.myinfo_home_no_auth));
            return;
        }
        ToastUtil2.show(context.getString(R.string.myinfo_home_member_business_no_auth));
    }

    public void openConfirmOrder(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 30065, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, PSCConfirmOrderInfoActivity.class);
        // The whole bundle is nested under the single CART_BUNDLE extra, not flattened as in
        // openPayInstalment.
        intent.putExtra("CART_BUNDLE", bundle);
        launchIntent(intent);
    }

    public void openPayModePrestored(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 30067, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, PSCPayModePrestoredActivity.class);
        // bundle must be non-null; only these four string keys are forwarded, each as null when
        // absent.
        intent.putExtra("b2bOrderNo", bundle.getString("b2bOrderNo"));
        intent.putExtra("b2cOrderNo", bundle.getString("b2cOrderNo"));
        intent.putExtra("preDeposit", bundle.getString("preDeposit"));
        intent.putExtra("totalPay", bundle.getString("totalPay"));
        launchIntent(intent);
    }

    public void openChooseExpress() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30068, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Request code 1, the same as openScannerForResult, so a caller that starts both must tell
        // the results apart some other way.
        startForResult(new Intent(context, ChooseExpressActivity.class), 1);
    }

    public void openAlwaysBuy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30069, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        launchIntent(new Intent(context, PSCAlwaysBuyActivity.class));
    }

    public void openPrivacy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30070, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, PrivacyActivity.class);
        // Calls context.startActivity directly, so neither the NEW_TASK rule nor finishAfterLaunch
        // from launchIntent applies.
        context.startActivity(intent);
    }

    public void showProtocol(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 30071, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Uses the context passed in, not the navigator's own.
        ProtocolHelper.showProtocol(context);
    }

    public void openSplashAdOrMain(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 30072, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The valid ad is looked up before the checks, so that lookup runs even when bundle is
        // null.
        MSTAdvertiseContentResp.DataBean.AdvertisingVO validAdContent = AdvertisingUtil.getValidAdContent(AdvertisingUtil.SPLASH_AD_CONTENT);
        // The splash ad opens only when all four hold: bundle is non-null, a valid stored splash
        // ad exists, need_show_ad is true (false when absent), and the splash-ad setting is on.
        // Any failed check goes to openMainTabByLoginState.
        if (bundle != null && GeneralUtils.isNotNull(validAdContent) && bundle.getBoolean("need_show_ad", false) && SettingUtil.isSplashAdEnabled()) {
            openAdvertising(validAdContent);
        } else {
            openMainTabByLoginState();
        }
    }

    public void openAdvertising(MSTAdvertiseContentResp.DataBean.AdvertisingVO advertisingVO) {
        if (PatchProxy.proxy(new Object[]{advertisingVO}, this, changeQuickRedirect, false, 30073, new Class[]{MSTAdvertiseContentResp.DataBean.AdvertisingVO.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, AdvertisingActivity.class);
        // The ad object travels as the ad_content_key extra for the advertising screen, launched
        // with the usual NEW_TASK and finish rules.
        intent.putExtra("ad_content_key", advertisingVO);
        launchIntent(intent);
    }
}
