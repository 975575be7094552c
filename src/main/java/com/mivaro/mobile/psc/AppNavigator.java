/*
 * Turns navigation requests from anywhere in the app into Android intents: each method names a
 * target screen, writes the extras that screen reads, and starts it from the stored context. Most
 * methods go through launchActivity, which adds a new-task flag when the context is not an
 * Activity and can finish the calling Activity afterwards. Screens that return a result go through
 * startIntentForResult instead, and the search screens call startActivity directly so they can
 * choose their own flags and animations. Web pages are opened by joining a configured host with a
 * page path and handing the URL to one of the web-view methods.
 */
package com.mivaro.mobile.psc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.lsy.base.util.ToastUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.SuningIntent;
import com.mivaro.mobile.lsy.cmmdty.search.category.PSCCategoryActivity;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.EmSearchType;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.EmZsSearchType;
import com.mivaro.mobile.lsy.cmmdty.search.list.ui.PSCGoSearchActivity;
import com.mivaro.mobile.lsy.cmmdty.search.list.ui.PSCSearchListActivity;
import com.mivaro.mobile.psc.base.authorized.ui.SuperGuideAuthLoginActivity;
import com.mivaro.mobile.psc.base.entrance.ui.MainActivity;
import com.mivaro.mobile.psc.base.guest.ui.PSCGuestActivity;
import com.mivaro.mobile.psc.base.guide.ui.GuideActivity;
import com.mivaro.mobile.psc.base.home.ui.PSCMallActivity;
import com.mivaro.mobile.psc.base.notice.ui.NoticeListActivity;
import com.mivaro.mobile.psc.base.share.ui.ShareActivity;
import com.mivaro.mobile.psc.base.splash.ui.InitialActivity;
import com.mivaro.mobile.psc.base.webview.ui.WebViewActivity;
import com.mivaro.mobile.psc.base.webview.ui.WebViewBaseActivity;
import com.mivaro.mobile.lsy.base.webview.ui.WebViewHtmlActivity;
import com.mivaro.mobile.psc.common.analytics.StatisticsIds;
import com.mivaro.mobile.psc.common.constants.UrlConstants;
import com.mivaro.mobile.psc.common.scan.CommonScanActivity;
import com.mivaro.mobile.psc.cshop.ui.HomeActivity;
import com.mivaro.mobile.psc.loginregister.ui.PscLoginActivity;
import com.mivaro.mobile.psc.myinfo.invoice.main.ui.InvoiceOrderRecordSearchActivity;
import com.mivaro.mobile.psc.myinfo.invoice.main.ui.InvoiceOrderSearchActivity;
import com.mivaro.mobile.psc.myinfo.payment.ui.ToBePaidActivity;
import com.mivaro.mobile.psc.myinfo.questions.ui.QuestionStartActivity;
import com.mivaro.mobile.psc.myinfo.rebate.ui.AppRuleRebateActivity;
import com.mivaro.mobile.psc.myinfo.rebate.ui.CashRrebateActivity;
import com.mivaro.mobile.psc.myinfo.rebate.ui.CloudRebateDetailActivity;
import com.mivaro.mobile.psc.myinfo.rebate.ui.DeductionDetailsActivity;
import com.mivaro.mobile.psc.myinfo.rebate.ui.MailingInvoicesActivity;
import com.mivaro.mobile.psc.myinfo.rebate.ui.RebateDetailsActivity;
import com.mivaro.mobile.psc.myinfo.rebate.ui.RebateLogisticsDetailsActivity;
import com.mivaro.mobile.psc.myinfo.rebate.ui.SupplierRrebateActivity;
import com.mivaro.mobile.psc.myinfo.receiveaddr.ReceiveAddrEditActivity;
import com.mivaro.mobile.psc.myinfo.receiveaddr.ReceiveAddrListActivity;
import com.mivaro.mobile.lsy.base.address.bean.ReceiveAddressModel;
import com.mivaro.mobile.psc.myinfo.shippingaddress.ui.EditShippingAddressActivity;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.ui.PSCShopcartActivity;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.ui.PSCConfirmOrderInfoActivity;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart4.ui.PSCOrderSubmitSuccessActivity;
import com.mivaro.mobile.psc.workbench.miningsales.bean.LogisticGoodsBean;
import com.mivaro.mobile.lsy.base.event.GetStoreEvent;
import com.mivaro.mobile.psc.workbench.miningsales.ui.MiningSalesListActivity;
import com.mivaro.mobile.psc.workbench.miningsales.ui.MiningSalesOrderAuditTrailActivity;
import com.mivaro.mobile.psc.workbench.miningsales.ui.MiningSalesOrderDetailActivity;
import com.mivaro.mobile.psc.workbench.miningsales.ui.MiningSalesOrderFollowActivity;
import com.mivaro.mobile.psc.workbench.miningsales.ui.MiningSalesOrderListSearchActivity;
import com.mivaro.mobile.psc.workbench.miningsales.ui.Order2AddCodesActivity;
import com.mivaro.mobile.psc.workbench.miningsales.ui.OrderFilterActivity;
import com.mivaro.mobile.psc.workbench.miningsales.ui.PSCCustomerServiceActivity;
import com.mivaro.mobile.psc.workbench.miningsales.ui.RefundsRecordActivity;
import com.mivaro.mobile.psc.workbench.miningsales.ui.RefundsRecordSearchActivity;
import com.mivaro.mobile.psc.workbench.miningsales.ui.SalesDetailsActivity;
import com.mivaro.mobile.psc.workbench.miningsales.ui.SalesReturnDetailsActivity;
import com.mivaro.mobile.psc.workbench.miningsales.ui.WaitReturnSearchActivity;
import com.mivaro.mobile.ucwv.utils.WebviewUtils;

import java.util.ArrayList;

/**
 * Holds the launching context and the finish-after-open choice for its whole life, so one instance
 * is meant for one caller; create a new navigator when the caller changes.
 */
public class AppNavigator {
    /**
     * Activity or application context that starts every screen. When it is an Activity, results,
     * animations and finishing work; otherwise those Activity-only steps are skipped or need the
     * new-task flag.
     */
    private Context context;
    /**
     * When true, launchActivity and startIntentForResult finish the calling Activity right after
     * starting the target. The search methods that call context.startActivity directly ignore it.
     */
    private boolean finishAfterOpen;

    /**
     * Leaves context null and finishAfterOpen false, so this instance cannot launch anything; the
     * navigation methods need one of the constructors that take a context.
     */
    public AppNavigator() {
    }


    /**
     * Delegates with finishAfterOpen false, so the caller stays on the back stack under the opened
     * screen.
     */
    public AppNavigator(Context context) {
        this(context, false);
    }

    public AppNavigator(Context context, boolean finishAfterOpen) {
        this.context = context;
        this.finishAfterOpen = finishAfterOpen;
    }

    /**
     * Common launch path for most methods. Android needs FLAG_ACTIVITY_NEW_TASK to start an
     * activity from a non-Activity context, so it is added only in that case. Finishing happens
     * after startActivity so the new screen is already requested when the caller closes; a
     * non-Activity context is never finished.
     */
    private void launchActivity(Intent intent) {
        boolean isActivity = context instanceof Activity;
        if (!isActivity) {
            // 支持application启动
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (finishAfterOpen && isActivity) {
            ((Activity) context).finish();
        }
    }

    /**
     * 跳转超级导购授权登录
     *
     * @param :intent 含addId参数
     */
    public void openSuperGuideAuthLogin(Intent intent) {
        // Reuses the caller's intent, so its extras travel to the login screen. setFlags replaces
        // any flags the caller had set with CLEAR_TOP alone, which removes screens above an
        // existing login screen instead of stacking a new one.
        intent.setClass(context, SuperGuideAuthLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The "addId" value from the incoming extras is copied under the key the login screen
        // reads; with no extras at all nothing is copied and the screen opens without it.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            intent.putExtra("data_from_super_guide_app", bundle.getString("addId"));
        }
        launchActivity(intent);
    }


    /**
     * 跳转订单详情
     *
     * @param :orderid 订单C码
     */
    public void openMiningSalesOrderDetail(String orderId) {
        Intent intent = new Intent(context, MiningSalesOrderDetailActivity.class);
        intent.putExtra("order_id", orderId);
        // Adds the new-task flag even when launched from an Activity, unlike most other methods
        // where launchActivity adds it only for a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchActivity(intent);
    }

    /**
     * 调查问卷
     *
     * @param : questionnaireId
     */
    public void openQuestionStart(String questionnaireId) {
        Intent intent = new Intent(context, QuestionStartActivity.class);
        intent.putExtra("questionnaireId", questionnaireId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchActivity(intent);
    }

    /**
     * 跳转待支付的销售列表页面
     *
     * @param :applyid --待完善列表店中店applyid
     */
    public void openMiningSalesList(String applyid) {
        Intent intent = new Intent();
        intent.setClass(context, MiningSalesListActivity.class);
        // The list receives a fixed tab label together with the shop-in-shop apply id, so it opens
        // on that tab filtered to that application.
        intent.putExtra("fromFlag", "待支付");
        intent.putExtra("yunxin_route_apply_id", applyid);
        launchActivity(intent);
    }


    /**
     * 如果不关心处理方式，则调用这个方法进行扫描
     *
     * @param requestCode
     */
    public void openCommonScan(int requestCode) {
        // Uses handleBySelf false, so the scan screen returns a jump path instead of raw scan
        // text.
        openCommonScanWithFlag(requestCode, false);
    }

    /**
     * 如果关心处理方式，则调用这个方法进行扫描
     *
     * @param requestCode
     * @param handleBySelf true:只返回扫描内容，由页面进行处理 false: 返回跳转路径
     */
    public void openCommonScanWithFlag(int requestCode, boolean handleBySelf) {
        Intent intent = new Intent(context, CommonScanActivity.class);
        intent.putExtra("handle_by_self", handleBySelf);
        // The scan result comes back through the calling Activity's onActivityResult with the
        // given requestCode.
        startIntentForResult(intent, requestCode);
    }


    public void openCommonScanForResult() {
        // Always uses request code 1 and sets no handle_by_self extra, so the scan screen falls
        // back to whatever default it reads for that flag.
        startIntentForResult(new Intent(context, CommonScanActivity.class), 1);
    }

    /**
     * Launches for a result only when context is an Activity, since only an Activity can receive
     * onActivityResult; with an application context this method starts nothing at all. If
     * finishAfterOpen is set the caller finishes at once and so cannot receive the result.
     */
    private void startIntentForResult(Intent intent, int requestCode) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, requestCode);
            if (finishAfterOpen) {
                activity.finish();
            }
        }
    }

    /**
     * Switching tabs in place avoids creating a second main screen when the caller already is it;
     * that early return also skips finishAfterOpen.
     */
    public void openMainTab() {
        // 如果是在主Activity中，则直接切换Tab
        if (context instanceof MainActivity) {
            ((MainActivity) context).setCurrentTab(0);
            return;
        }

        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.putExtra("main_tab_index", 0);
        // CLEAR_TOP brings an existing main screen to the front and removes anything stacked above
        // it, rather than adding another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Only a launch from the initial (splash) screen sets this extra, so the main screen can
        // tell a cold start from ordinary navigation.
        if (context instanceof InitialActivity) {
            intent.putExtra("is_need_add_dm_view", true);
        }
        launchActivity(intent);
    }

    public void openGuest() {
        Intent intent = new Intent(context, PSCGuestActivity.class);
        // The guest screen is always placed with new-task and clear-top, so it replaces the
        // screens above it whatever the context type.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        launchActivity(intent);
    }

    public void openGuestWithLogin(boolean isLogin) {
        Intent intent = new Intent(context, PSCGuestActivity.class);
        // Same placement as openGuest; the added boolean lets the guest screen know whether the
        // user is logged in.
        intent.putExtra("isLogin", isLogin);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        launchActivity(intent);
    }

    /**
     * Like openMainTab but never switches in place; the URI is carried as intent data so the main
     * screen can read a deep link from it.
     */
    public void openMainTabByUri(Uri uri) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);

        intent.putExtra("main_tab_index", 0);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setData(uri);
        launchActivity(intent);
    }

    public void openCategory() {
        Intent intent = new Intent(context, PSCCategoryActivity.class);
        launchActivity(intent);
    }

    public void openMall() {
        Intent intent = new Intent(context, PSCMallActivity.class);
        launchActivity(intent);
    }

    public void openMainTabOrder() {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        // Index 2 picks the orders tab in the main screen; unlike openMainTab no CLEAR_TOP is set,
        // so the new-task flag from launchActivity is the only flag this intent can get.
        intent.putExtra("main_tab_index", 2);
        launchActivity(intent);
    }

    public void openMainTabHome() {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        // Same tab as openMainTab but always starts a new intent, even when already inside the
        // main screen, and sets no CLEAR_TOP.
        intent.putExtra("main_tab_index", 0);
        launchActivity(intent);
    }

    public void openShopcart() {
        Intent intent = new Intent();
        intent.setClass(context, PSCShopcartActivity.class);
        launchActivity(intent);
    }

    /**
     * 打开搜索首页
     */
    public void openGoSearch() {
        Intent intent = new Intent(context, PSCGoSearchActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing search screen: activities above it are
        // removed and it receives the intent through onNewIntent instead of being recreated.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        if (!(context instanceof Activity)) {
            // 支持application启动
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Started directly rather than through launchActivity, so finishAfterOpen never closes the
        // caller here.
        context.startActivity(intent);
        // 向上滑动的弹出动画
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.dialog_anim_in, R.anim.dialog_anim_out);
        }
    }

    /**
     * 　销售订单搜索
     */
    public void openOrderListSearchByKeyword(String keyWord) {
        Intent intent = new Intent(context, MiningSalesOrderListSearchActivity.class);
        intent.putExtra("key_word", keyWord);
        // Same reuse flags as the search home, so repeating a search with a new keyword updates
        // the open search screen rather than stacking another.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        if (!(context instanceof Activity)) {
            // 支持application启动
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // 向上滑动的弹出动画
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.dialog_anim_in, R.anim.dialog_anim_out);
        }
    }

    /**
     * 　销售订单搜索条件筛选
     */
    public void openOrderFilter(String keyWord) {
        // The filter screen is reused the same way but opened without the slide-up animation used
        // by the order search.
        Intent intent = new Intent(context, OrderFilterActivity.class);
        intent.putExtra("key_word", keyWord);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        if (!(context instanceof Activity)) {
            // 支持application启动
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void openSearchListWithAid(String searchType, String keyWord,
                                      String zsSearchType, String zsKeyWord) {
        Intent intent = new Intent(context, PSCSearchListActivity.class);
        intent.putExtra("searchType", searchType);
        intent.putExtra("keyWord", keyWord);
        intent.putExtra("zsSearchType", zsSearchType);
        intent.putExtra("zskeyWord", zsKeyWord);
        // Differs from openSearchList only here: zsKeyWord is also sent under "aaid", so the list
        // gets it as that id as well.
        intent.putExtra("aaid", zsKeyWord);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        if (!(context instanceof Activity)) {
            // 支持application启动
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void openSearchList(String searchType, String keyWord,
                               String zsSearchType, String zsKeyWord) {
        Intent intent = new Intent(context, PSCSearchListActivity.class);
        intent.putExtra("searchType", searchType);
        intent.putExtra("keyWord", keyWord);
        intent.putExtra("zsSearchType", zsSearchType);
        intent.putExtra("zskeyWord", zsKeyWord);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        if (!(context instanceof Activity)) {
            // 支持application启动
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void openSearchListPlain(String searchType, String keyWord,
                                    String zsSearchType, String zsKeyWord) {
        // Sets no launch flags, so every call stacks a new search list instead of reusing one
        // already open.
        Intent intent = new Intent(context, PSCSearchListActivity.class);
        intent.putExtra("searchType", searchType);
        intent.putExtra("keyWord", keyWord);
        intent.putExtra("zsSearchType", zsSearchType);
        intent.putExtra("zskeyWord", zsKeyWord);

        if (!(context instanceof Activity)) {
            // 支持application启动
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void openSearchListSorted(String searchType, String keyWord,
                                     String zsSearchType, String zsKeyWord, String defSort) {
        Intent intent = new Intent(context, PSCSearchListActivity.class);
        intent.putExtra("searchType", searchType);
        intent.putExtra("keyWord", keyWord);
        intent.putExtra("zsSearchType", zsSearchType);
        intent.putExtra("zskeyWord", zsKeyWord);

        // Carries a default sort for the list and, like openSearchListWithAid, copies zsKeyWord
        // into "aaid".
        intent.putExtra("defSort", defSort);
        intent.putExtra("aaid", zsKeyWord);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            // 支持application启动
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 通过TextView输入，进行搜索(Home--PSCGoSearchActivity)
     */
    public void openSearchByKeyword(String keyWord) {
        Intent intent = new Intent(context, PSCSearchListActivity.class);
        // Typed text is sent as both the plain and the zs keyword, each with the TYPE_SEARCH enum
        // name, so both search modes query the same text.
        intent.putExtra("searchType", EmSearchType.TYPE_SEARCH.name());
        intent.putExtra("keyWord", keyWord);
        intent.putExtra("zsSearchType", EmZsSearchType.TYPE_SEARCH.name());
        intent.putExtra("zskeyWord", keyWord);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            // 支持application启动
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    /**
     * 扫码进行搜索(Home--PSCGoSearchActivity)
     */
    public void openSearchByScan(String keyWord) {
        Intent intent = new Intent(context, PSCSearchListActivity.class);
        intent.putExtra("searchType", EmSearchType.TYPE_SEARCH.name());
        intent.putExtra("keyWord", keyWord);
        // The extra value 1 marks the search as coming from a scan; other search methods leave
        // this key unset.
        intent.putExtra("SEARCH_FROM_SACN", 1);
        intent.putExtra("zsSearchType", EmZsSearchType.TYPE_SEARCH.name());
        intent.putExtra("zskeyWord", keyWord);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // 支持application启动
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    public void openWebViewWithStatistics(String url) {
        Intent intent = new Intent();
        intent.setClass(context, WebViewActivity.class);
        // Every web-view method passes the page URL under the "background" key.
        intent.putExtra("background", url);
        // Two base activity types can supply page statistics; the source title is built from
        // whichever matches, and any other context sends no source.
        if (context instanceof SuningActivity) {
            intent.putExtra("webview_source", WebviewUtils.genWapStatisticTitle
                    (((SuningActivity) context).getPagerStatistics()));
        } else if (context instanceof SuningLsyBaseActivity) {
            intent.putExtra("webview_source", WebviewUtils.genWapStatisticTitle
                    (((SuningLsyBaseActivity) context).getPagerStatistics()));
        }
        launchActivity(intent);
    }

    public void openWebView(String url) {
        Intent intent = new Intent();
        intent.setClass(context, WebViewActivity.class);
        intent.putExtra("background", url);
        // Only one of the two statistics-capable activity types is checked here, so a caller of
        // the other type opens the page without a source title; openWebViewWithStatistics checks
        // both.
        if (context instanceof SuningActivity) {
            intent.putExtra("webview_source", WebviewUtils.genWapStatisticTitle
                    (((SuningActivity) context).getPagerStatistics()));
        }
        launchActivity(intent);
    }

    public void openHtmlPage(String url) {
        Intent intent = new Intent();
        // Opens the plain HTML page with only the URL, so no statistics source is attached.
        intent.setClass(context, WebViewHtmlActivity.class);
        intent.putExtra("background", url);
        launchActivity(intent);
    }

    /**
     * 跳转至消息列表页
     */
    public void openNoticeList() {
        Intent intent = new Intent();
        intent.setClass(context, NoticeListActivity.class);
        launchActivity(intent);
    }

    public void openWebViewWithRightMenu(String url, boolean isShowRightMenu) {
        Intent intent = new Intent();
        intent.setClass(context, WebViewActivity.class);
        intent.putExtra("background", url);
        // The flag is passed through so the web screen can decide whether to show its right-hand
        // menu.
        intent.putExtra("isShowRightMenu", isShowRightMenu);
        if (context instanceof SuningActivity) {
            intent.putExtra("webview_source", WebviewUtils.genWapStatisticTitle
                    (((SuningActivity) context).getPagerStatistics()));
        }
        launchActivity(intent);
    }

    public void openWebViewBase(String url, String isShowTitle) {
        Intent intent = new Intent();
        intent.setClass(context, WebViewBaseActivity.class);
        intent.putExtra("background", url);
        // isShowTitle is passed on as the raw string here, whereas openWebViewWithTitle turns it
        // into a boolean; the two screens read the extra as different types.
        intent.putExtra("isShowTitle", isShowTitle);
        if (context instanceof SuningActivity) {
            intent.putExtra("webview_source", WebviewUtils.genWapStatisticTitle
                    (((SuningActivity) context).getPagerStatistics()));
        }
        launchActivity(intent);
    }

    public void openWebViewWithTitle(String url, String isShowTitle) {
        Intent intent = new Intent();
        intent.setClass(context, WebViewActivity.class);
        intent.putExtra("background", url);
        // Only the exact string "yes" gives true; "Yes", "no", an empty string or null all give
        // false.
        intent.putExtra("isShowTitle", "yes".equals(isShowTitle));
        if (context instanceof SuningActivity) {
            intent.putExtra("webview_source", WebviewUtils.genWapStatisticTitle
                    (((SuningActivity) context).getPagerStatistics()));
        }
        launchActivity(intent);
    }

    public void openWebViewBaseNamed(String url, String isShowTitle, String activityName) {
        Intent intent = new Intent();
        intent.setClass(context, WebViewBaseActivity.class);
        intent.putExtra("background", url);
        intent.putExtra("isShowTitle", isShowTitle);
        // Also names an activity for the base web screen to use, beyond what openWebViewBase
        // sends.
        intent.putExtra("activityName", activityName);
        if (context instanceof SuningActivity) {
            intent.putExtra("webview_source", WebviewUtils.genWapStatisticTitle
                    (((SuningActivity) context).getPagerStatistics()));
        }
        launchActivity(intent);
    }

    /**
     * 分享信息
     *
     * @param title,         标题
     * @param content,       分享内容
     * @param specialTitle,  分享的连接跳转的页面标题
     * @param webpageUrl,    分享连接
     * @param imgUrl,        分享的图片网络链接
     * @param shareWays,     分享渠道
     * @param localUrl,      分享的图片本地资源ID
     * @param barcodeTitle
     * @param barcodeUrl     二维码
     * @param shareFrom      分享分类 默认 -1
     * @param isShow         是否显示二维码
     */
    public void shareContent(String title, String content, String specialTitle,
                             String webpageUrl, String imgUrl, String shareWays, int localUrl,
                             String barcodeTitle, String barcodeUrl, int shareFrom, Boolean isShow) {
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("specialTitle", specialTitle);
        intent.putExtra("isShow", isShow);
        intent.putExtra("webpageUrl", webpageUrl);
        // Optional values are added only when set: empty or null strings are left out, localUrl
        // only when above 0, and shareFrom only when it is not -1, so the share screen can use its
        // own defaults for missing keys. Example: localUrl 0 and shareFrom -1 add neither key.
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
        // The slide-up transition is applied after the launch so it replaces the default animation
        // for that start.
        launchActivity(intent);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // 向上滑动的弹出动画
            if (activity.getParent() != null) {
                activity.getParent().overridePendingTransition(R.anim.activity_slide_up_in,
                        0);
            } else {
                activity.overridePendingTransition(R.anim.activity_slide_up_in, 0);
            }
        }
    }

    // 打开首页Web
    public void openHomeWebView() {
        // The page path is appended to the primary web host, and the result opens through
        // openWebView with its statistics source.
        String url = AppConfig.primaryWebHost + UrlConstants.coopApplyPage;
        // 打开页面
        openWebView(url);
    }

    /**
     * 展示商品详情（使用默认门店编码）
     *
     * @param commodityCode
     * @deprecated 改用 {@link #openCommodityDetailWithStore(String, String)}
     */
    @Deprecated
    public void openCommodityDetailDefault(String commodityCode) {
        // Passes a fixed default store code and no uid through openCommodityDetailWithStore and
        // openCommodityDetailFull.
        openCommodityDetailWithStore("0000000000", commodityCode);
    }

    /**
     * 展示商品详情
     *
     * @param storeCode
     * @param commodityCode
     */
    public void openCommodityDetailWithStore(String storeCode, String commodityCode) {
        // A null uid is passed on, so the detail helper builds the request without a user id.
        openCommodityDetailFull(storeCode, commodityCode, null);
    }

    /**
     * 展示商品详情
     *
     * @param storeCode
     * @param commodityCode
     * @param uid
     */
    public void openCommodityDetailFull(String storeCode, String commodityCode, String uid) {
        // The detail screen is opened through the helper intent class rather than launchActivity,
        // so finishAfterOpen has no effect on this path.
        SuningIntent intent = new SuningIntent(context);
        intent.toCommodityDetail(storeCode, commodityCode, uid);
    }

    /**
     *  分销平台销售退货
     * @param b2bOrderItemCode  商品编码
     */
    public void openSalesReturnDetails(String b2bOrderItemCode){
        Intent intent = new Intent(context,SalesReturnDetailsActivity.class);
        intent.putExtra("b2bOrderItemCode", b2bOrderItemCode);
        launchActivity(intent);
    }

    public void openGuidePage() {
        Intent intent = new Intent();
        intent.setClass(context, GuideActivity.class);
        // The transition call casts context to Activity, so this method expects to be called with
        // an Activity context.
        launchActivity(intent);
        //切换动画
        ((Activity) context).overridePendingTransition(R.anim.activity_slide_right_ins, R.anim.activity_slide_left_out);
    }

    /**
     * 进入引导页
     */
    public void openGuideByUri(Uri uri) {
        Intent intent = new Intent();
        intent.setClass(context, GuideActivity.class);
        // Same as openGuidePage but passes the URI as intent data, and it needs an Activity
        // context for the same reason.
        intent.setData(uri);
        launchActivity(intent);
        //切换动画
        ((Activity) context).overridePendingTransition(R.anim.activity_slide_right_ins, R.anim.activity_slide_left_out);
    }

    public void openOrderListSearchDirect(String keyWord) {
        // Opens the order search through launchActivity with no reuse flags or animation, unlike
        // openOrderListSearchByKeyword.
        Intent intent = new Intent(context, MiningSalesOrderListSearchActivity.class);
        intent.putExtra("key_word", keyWord);
        launchActivity(intent);
    }

    /**
     * 退款记录搜索
     *
     * @param keyWord
     */
    public void openRefundsSearch(String keyWord) {
        Intent intent = new Intent(context, RefundsRecordSearchActivity.class);
        intent.putExtra("key_word", keyWord);
        launchActivity(intent);
    }

    public void openWaitReturnSearch(String keyWord) {
        Intent intent = new Intent(context, WaitReturnSearchActivity.class);
        intent.putExtra("key_word", keyWord);
        launchActivity(intent);
    }

    /**
     * 进入发票订单搜索界面
     *
     * @param keyWord
     */
    public void openInvoiceSearch(String keyWord) {
        Intent intent = new Intent(context, InvoiceOrderSearchActivity.class);
        intent.putExtra("key_word", keyWord);
        launchActivity(intent);
    }

    /**
     * 进入发票记录订单搜索界面
     *
     * @param keyWord
     */
    public void openInvoiceRecordSearch(String keyWord) {
        Intent intent = new Intent(context, InvoiceOrderRecordSearchActivity.class);
        intent.putExtra("key_word", keyWord);
        launchActivity(intent);
    }

    /**
     * 退款记录
     */
    public void openRefundsRecord() {
        Intent intent = new Intent(context, RefundsRecordActivity.class);
        launchActivity(intent);
    }

    /**
     * 智慧门店客服
     */
    public void openCustomerService() {
        Intent intent = new Intent(context, PSCCustomerServiceActivity.class);
        launchActivity(intent);
    }

    /**
     * 跳转订单详情页
     *
     * @param orderId 订单C码
     * @param b2cOrderNo   b2c订单
     * @param omsOrderId   oms订单
     */
    public void openOrderDetailFull(String orderId, String b2cOrderNo, String omsOrderId){
        // Opens the same detail screen as openMiningSalesOrderDetail but sends all three order
        // numbers and does not force the new-task flag.
        Intent intent = new Intent(context, MiningSalesOrderDetailActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("b2c_order_no",b2cOrderNo);
        intent.putExtra("oms_order_id",omsOrderId);
        launchActivity(intent);
    }


    /**
     * 跳转订单详情页(平台券)
     *
     * @param omsOrderId   oms订单
     */
    public void openPlatformVoucherOrder(String omsOrderId){
        Intent intent = new Intent(context, MiningSalesOrderDetailActivity.class);
        // The boolean marks a platform-voucher order, so the detail screen reads it by the OMS
        // number alone without an order id.
        intent.putExtra("is_from_paltform_voucher", true);
        intent.putExtra("oms_order_id",omsOrderId);
        launchActivity(intent);
    }


    /**
     * 返利物流
     *
     * @param ticketBillNo
     */
    public void openRebateLogistics(String ticketBillNo, String state) {
        Intent intent = new Intent(context, RebateLogisticsDetailsActivity.class);
        intent.putExtra("ticketBillNo", ticketBillNo);
        intent.putExtra("state", state);
        launchActivity(intent);
    }

    /**
     * 云返利 - 返利明细
     *
     * @param ticketBillNo
     */
    public void openCloudRebateDetail(String ticketBillNo) {
        Intent intent = new Intent(context, CloudRebateDetailActivity.class);
        intent.putExtra("ticketBillNo", ticketBillNo);
        launchActivity(intent);
    }

    /**
     * 邮寄发票物流
     *
     * @param ticketBillNo
     */
    public void openMailingInvoices(String ticketBillNo, String type) {
        Intent intent = new Intent(context, MailingInvoicesActivity.class);
        intent.putExtra("ticketBillNo", ticketBillNo);
        intent.putExtra("type", type);
        launchActivity(intent);
    }

    /**
     * 返利现金
     */
    public void openCashRebate() {
        Intent intent = new Intent(context, CashRrebateActivity.class);
        launchActivity(intent);
    }

    /**
     * 供应商返利
     */
    public void openSupplierRebate(String companyid, String shopid, String wholesaleid) {
        Intent intent = new Intent(context, SupplierRrebateActivity.class);
        // The three arguments are stored under the supplier screen's own keys in the order given:
        // companyid, then shopid, then wholesaleid.
        intent.putExtra("storeId", companyid);
        intent.putExtra("wholesalerCode", shopid);
        intent.putExtra("wholesalerName", wholesaleid);
        launchActivity(intent);
    }

    /**
     * 打开注册页面
     */
    public void openHomeWebViewV() {
        // Uses the secondary web host, and goes through openWebViewWithStatistics so either
        // statistics-capable activity type supplies a source.
        String url = AppConfig.secondaryWebHost + UrlConstants.registryPage;
        openWebViewWithStatistics(url);
    }

    /**
     * 打开申请进度web页面
     */
    public void openHomeWebViewQ() {
        String url = AppConfig.primaryWebHost + UrlConstants.storesApplyProgress;
        // Opens the apply-progress page on the primary host with the right menu shown.
        openWebViewWithRightMenu(url, true);
    }

    /**
     * Builds the same page path as openHomeWebViewQ but on the secondary host, forces the new-task
     * flag, and attaches no statistics source.
     */
    public void openRebateWebView() {
        Intent intent = new Intent();
        intent.setClass(context, WebViewActivity.class);
        String url = AppConfig.secondaryWebHost + UrlConstants.storesApplyProgress;
        intent.putExtra("background", url);
        intent.putExtra("isShowRightMenu", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchActivity(intent);
    }

    public void openToBePaid() {
        Intent intent = new Intent();
        intent.setClass(context, ToBePaidActivity.class);
        launchActivity(intent);
    }

    public void openPscLogin() {
        Intent intent = new Intent(context, PscLoginActivity.class);
        launchActivity(intent);
    }

    public void openRebateDetails(String title, String soaNo,
                                  String rebateStatus, String status) {
        Intent intent = new Intent(context, RebateDetailsActivity.class);
        // Each argument goes under the key written here, in this order: soaNo, title,
        // rebateStatus, status.
        intent.putExtra("orderId", soaNo);
        intent.putExtra("rebateType", title);
        intent.putExtra("rebateTime", rebateStatus);
        intent.putExtra("rebateAmount", status);
        // The new-task flag is forced on as well as any added by launchActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchActivity(intent);
    }

    public void openAppRuleRebate(String soaNo, String title, String status) {
        Intent intent = new Intent(context, AppRuleRebateActivity.class);
        intent.putExtra("soaNo", soaNo);
        // The values are written under the keys exactly as shown: the title argument goes under
        // "status" and the status argument under "title".
        intent.putExtra("status", title);
        intent.putExtra("title", status);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchActivity(intent);
    }

    public void openDeductionDetails(String rebateCode, String orderId,
                                     String orderItemId, String category, String orderItemNo, String omsOrderItemNo) {
        Intent intent = new Intent(context, DeductionDetailsActivity.class);
        // Both rebateCode and orderId are written under "orderId"; with the same key the later put
        // is the value the screen receives.
        intent.putExtra("orderId", rebateCode);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderItemId", orderItemId);
        intent.putExtra("rebateType", category);
        intent.putExtra("rebateOrderItemNo", orderItemNo);
        //oms订单号
        intent.putExtra("rebateOmsOrderItemNo", omsOrderItemNo);
        launchActivity(intent);

    }

    public void openSalesDetails(String orderId, String omsOrderId, String orderItemNo) {
        Intent intent = new Intent(context, SalesDetailsActivity.class);
        intent.putExtra("order_id", orderId);
        // The omsOrderId argument is sent under the "b2c_order_no" key, the key
        // openOrderDetailFull also uses.
        intent.putExtra("b2c_order_no",omsOrderId);
        intent.putExtra("orderItemNo", orderItemNo);
        launchActivity(intent);
    }

    public void openOrder2AddCodes(String orderNo) {
        Intent intent = new Intent(context, Order2AddCodesActivity.class);
        intent.putExtra("orderNo", orderNo);
        launchActivity(intent);
    }

    public void openOrderFollow(ArrayList<LogisticGoodsBean> logisticGoodslist) {
        Intent intent = new Intent(context, MiningSalesOrderFollowActivity.class);
        // The list is passed as parcelables under "list"; LogisticGoodsBean must stay Parcelable
        // for this call to compile.
        intent.putParcelableArrayListExtra("list", logisticGoodslist);
        launchActivity(intent);
    }

    /**
     * 进入订单流程界面
     *
     * @param processId            processId
     * @param orderId              orderId
     * @param prototypeAuditStatus prototypeAuditStatus
     */
    public void openOrderAuditTrail(String processId, String orderId,
                                    String prototypeAuditStatus, String selfPickUp) {
        Intent intent = new Intent(context, MiningSalesOrderAuditTrailActivity.class);
        intent.putExtra("process_id", processId);
        intent.putExtra("order_id", orderId);
        intent.putExtra("prototypeAuditStatus", prototypeAuditStatus);
        intent.putExtra("selfPickup", selfPickUp);
        launchActivity(intent);
    }

    /**
     * 打开订单 支付完成界面
     *
     * @param fxOrderNo
     * @param omsOrderNo
     * @param sourceFrom
     */
    public void openOrderSubmitSuccess(String fxOrderNo, String omsOrderNo,
                                       String sourceFrom, String cart4Type) {
        Intent intent = new Intent(context, PSCOrderSubmitSuccessActivity.class);
        // The OMS number is sent under "b2cOrderNo", and the product flag is fixed to "normal",
        // while openOrderSubmitSuccessB2c lets the caller choose it.
        intent.putExtra("fxOrderNo", fxOrderNo);
        intent.putExtra("b2cOrderNo", omsOrderNo);
        intent.putExtra("source_from", sourceFrom);
        intent.putExtra("cart4Type", cart4Type);
        intent.putExtra("cart2_product_flag", "normal");
        launchActivity(intent);
    }


    public void openSalesListFromFlag(String flag) {
        // The store event is posted before the list is launched, so listeners get it before the
        // list screen starts.
        SuningApplication.getInstance().postEvent(new GetStoreEvent("2", ""));
        Intent intent = new Intent();
        intent.setClass(context, MiningSalesListActivity.class);
        intent.putExtra("fromFlag", flag);
        launchActivity(intent);

    }

    /**
     * 跳转到门店的收货地址修改界面
     *
     * @param shopCode 门店编码
     * @param shopName 门店名称
     */
    public void openEditShippingAddress(String shopCode, String shopName) {
        Intent intent = new Intent();
        intent.setClass(context, EditShippingAddressActivity.class);
        intent.putExtra("EXTRA_SHOP_CODE", shopCode);
        intent.putExtra("EXTRA_SHOP_NAME", shopName);
        launchActivity(intent);
    }

    public void openOrderSubmitSuccessB2c(String b2cOrderNo, String productFlag, String cart4Type) {
        // Sends no fxOrderNo or source_from, so the success screen gets only the B2C number, the
        // product flag and the cart4 type.
        Intent intent = new Intent(context, PSCOrderSubmitSuccessActivity.class);
        intent.putExtra("b2cOrderNo", b2cOrderNo);
        intent.putExtra("cart2_product_flag", productFlag);
        intent.putExtra("cart4Type", cart4Type);
        launchActivity(intent);
    }

    /**
     * 打开地址编辑界面
     *
     * @param editType    edittype 编辑类型： 新增add、编辑edit
     * @param requestCode requestCode
     */
    public void openReceiveAddrEdit(String editType, int requestCode) {

        Intent intent = new Intent(context, ReceiveAddrEditActivity.class);
        intent.putExtra("type", editType);
        // Goes through startIntentForResult, so with a non-Activity context this does nothing.
        startIntentForResult(intent, requestCode);

    }

    /**
     * 打开地址编辑界面
     *
     * @param editType    edittype 编辑类型： 新增add、编辑edit
     * @param requestCode requestCode
     */
    public void openReceiveAddrEditWithData(String editType, ReceiveAddressModel.DataBean data, int requestCode) {

        Intent intent = new Intent(context, ReceiveAddrEditActivity.class);
        // The address is packed in a Bundle with the edit type, then merged into the intent's
        // extras; the screen reads "address_data" as a parcelable.
        Bundle bundle = new Bundle();
        bundle.putString("type", editType);
        bundle.putParcelable("address_data", data);
        intent.putExtras(bundle);
        startIntentForResult(intent, requestCode);

    }

    /**
     * 地址列表——非选择，只展示列表，可以作为地址管理的入口
     *
     * @param editType editType
     */
    public void openReceiveAddrList(String editType) {
        Intent intent = new Intent(context, ReceiveAddrListActivity.class);
        // Opens through launchActivity with no result, matching the non-selecting list use.
        intent.putExtra("type", editType);
        launchActivity(intent);

    }

    /**
     * 地址列表——选择，可指定已选中地址
     *
     * @param editType      editType
     * @param selectAddress 选中地址 addresscode
     * @param requestCode   requestCode
     */
    public void openReceiveAddrListSelected(String editType,
                                            String selectAddress, int requestCode) {

        Intent intent = new Intent(context, ReceiveAddrListActivity.class);
        intent.putExtra("type", editType);
        // The already selected address code lets the list mark it; the picked address comes back
        // through onActivityResult with requestCode.
        intent.putExtra("address_selected_addresscode", selectAddress);
        startIntentForResult(intent, requestCode);

    }


    /**
     * 打开订单列表
     *
     * @param fromFlag 来源标识
     */
    public void openSalesList(String fromFlag, String source_from) {
        Intent intent = new Intent();
        intent.setClass(context, MiningSalesListActivity.class);
        intent.putExtra("fromFlag", fromFlag);
        intent.putExtra("source_from", source_from);
        launchActivity(intent);
    }


    /**
     * 打开店中店首页
     *
     * @param mBundle 首页参数
     */
    public void openHome(Bundle mBundle) {
        Intent intent = new Intent(context, HomeActivity.class);
        // All of the caller's bundle entries are merged into the intent, so the shop home receives
        // exactly those keys.
        intent.putExtras(mBundle);
        launchActivity(intent);
    }


    public void openToBePaidWithAuth() {

        // Two checks run in order: the user must have a member business, then the auth status must
        // equal "0". Each failure shows its own toast and nothing is launched; the click is
        // tracked only when both pass.
        if (BridgeHub.getInstance().getServiceBridge().getUserInfo().hasMemberBusiness()) {
            if (BridgeHub.getInstance().getServiceBridge().getUserInfo().getAuthStatus().equals("0")) {
                StatisticsReporter.trackClick(StatisticsIds.toBePaidClick);
                Intent intent = new Intent();
                intent.setClass(context, ToBePaidActivity.class);
                launchActivity(intent);
            } else {
                ToastUtils.showAppToast(context.getString(R.string.myinfo_home_no_auth));
            }
        } else {
            ToastUtils.showAppToast(context.getString(R.string.myinfo_home_member_business_no_auth));
        }

    }

    /**
     * 打开确认订单页面
     */
    public void openConfirmOrder() {
        Intent intent = new Intent(context, PSCConfirmOrderInfoActivity.class);
        launchActivity(intent);
    }

    /**
     * The sales orders on the tab of the given name; sourceFrom tells the list where the user came
     * from (the cart, say).
     */
    public void toOrderList(String tabName, String sourceFrom) {
        // Writes the same extras as openSalesList, under the keys the order list reads.
        Intent intent = new Intent(context, MiningSalesListActivity.class);
        intent.putExtra("fromFlag", tabName);
        intent.putExtra("source_from", sourceFrom);
        launchActivity(intent);
    }

    /** The page that reminds the supplier to ship the order. */
    public void toRemindShipment(String orderNo) {
        // The order number is appended straight after the page constant, so for "A1" the URL ends
        // with orderNo=A1; the value is inserted as given.
        openWebView(AppConfig.H5_HOST + UrlConstants.remindShipmentPage + "orderNo=" + orderNo);
    }

    /** The tracking of an order's item. */
    public void toOrderTrack(String orderNo, String b2cOrderNo, String orderItemNo) {
        // The three numbers are joined as query parameters in this order; for "A1", "B2", "C3" the
        // tail is orderNo=A1&b2cOrderNo=B2&orderItemNo=C3.
        openWebView(AppConfig.H5_HOST + UrlConstants.orderTrackPage + "orderNo=" + orderNo
                + "&b2cOrderNo=" + b2cOrderNo + "&orderItemNo=" + orderItemNo);
    }

    /** The member business's authorisation, from the given entry ("my_info"). */
    public void openMemberBusinessAuth(String source) {
        // The source entry is appended as the "source" parameter so the auth page knows where the
        // user came from.
        openWebView(AppConfig.H5_HOST + UrlConstants.memberBusinessAuthPage + "source=" + source);
    }

    public void openOfficeSupplies() {
        // Opens through openWebView, so a statistics source is added only when the caller is the
        // activity type it checks.
        openWebView(AppConfig.H5_HOST + UrlConstants.officeSuppliesPage);
    }

    public void openBossTicket() {
        openWebView(AppConfig.H5_HOST + UrlConstants.bossTicketPage);
    }

    /** The loan's home, for a user whose loan is opened. */
    public void openLoanHome() {
        // Loan pages use their own base URL rather than the H5 host used by the pages above.
        openWebView(AppConfig.LOAN_BASE_URL + UrlConstants.loanHomePage);
    }

    /** The loan application. */
    public void openLoanApply() {
        // Built like openLoanHome, on the same loan base URL with the apply page path.
        openWebView(AppConfig.LOAN_BASE_URL + UrlConstants.loanApplyPage);
    }
}
