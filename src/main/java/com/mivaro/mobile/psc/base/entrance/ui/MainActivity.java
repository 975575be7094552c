/*
 * Runs the app's main screen. It is a four-tab host (home, category, cart, account) that, on
 * creation and on each new intent, queues startup dialogs, fires background network requests and
 * switches to the requested tab. Requests go out through executeNetTask with numeric ids, and
 * onNetResult dispatches each reply by that id, storing results in shared preferences, the user
 * service, static switches or the dialog queue. Upgrade check, page guide, home ad and force-read
 * notice callbacks are added to the shared DialogQueue and call finish on their item when done.
 * Tab changes pass through onPreTabChanged, which can veto them by role permission, and almost
 * every method first offers itself to PatchProxy, returning early when a patch handles the call.
 */
package com.mivaro.mobile.psc.base.entrance.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.bean.FroceReadNoticeResp;
import com.mivaro.mobile.home.bean.MSTAdvertiseContentResp;
import com.mivaro.mobile.home.bean.MSTAdvertiseSwitchResp;
import com.mivaro.mobile.home.bean.MyCenterSwitchResp;
import com.mivaro.mobile.psc.base.home.request.AdvertiseContentRequest;
import com.mivaro.mobile.psc.base.home.request.AdvertiseSwitchRequest;
import com.mivaro.mobile.home.network.ForceReadNoticeRequest;
import com.mivaro.mobile.home.network.MyCenterSwitchRequest;
import com.mivaro.mobile.home.network.RolePermissionTask;
import com.mivaro.mobile.psc.base.home.ui.HomeFragment;
import com.mivaro.mobile.home.ui.ForceReadNoticeDialog;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.bean.PSCPermissionData;
import com.mivaro.mobile.lsy.base.bean.PSCPermissionResp;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.event.SrcUserEvent;
import com.mivaro.mobile.lsy.base.service.setting.SettingUtil;
import com.mivaro.mobile.lsy.base.service.sale.model.PSCShopCartNumData;
import com.mivaro.mobile.lsy.base.service.sale.model.PSCShopCartNumResp;
import com.mivaro.mobile.lsy.base.service.sale.request.ShopCartNumRequest;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.upgrade.manager.AppUpdateManager;
import com.mivaro.mobile.lsy.base.util.DeviceInfoUtil2;
import com.mivaro.mobile.lsy.base.util.FeatureSwitch;
import com.mivaro.mobile.lsy.base.util.WatermarkHelper;
import com.mivaro.mobile.lsy.base.util.queue.DialogQueue;
import com.mivaro.mobile.lsy.base.util.queue.ResultItem;
import com.mivaro.mobile.lsy.cmmdty.search.category.CategoryFragment;
import com.mivaro.mobile.lsy.pageguide.helper.PageGuideDialog;
import com.mivaro.mobile.lsy.pageguide.manager.PageGuideManager;
import com.mivaro.mobile.lsy.pageguide.ui.MinecraftActivity;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.event.ShopcartEvent;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.ui.PSCShopcartFragment;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.pay.CashierApplication;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningApplication;
import com.mivaro.mobile.psc.base.entrance.HomeAdHelper;
import com.mivaro.mobile.psc.base.pageroute.DefaultPageRouter;
import com.mivaro.mobile.psc.base.pageroute.PageRouter;
import com.mivaro.mobile.psc.common.tracking.TrackingCodes;
import com.mivaro.mobile.psc.common.utils.AdvertisingUtil;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.TimesUtils;
import com.mivaro.mobile.psc.common.utils.permission.PermissionUtils;
import com.mivaro.mobile.psc.loginregister.session.LoginSessionManager;
import com.mivaro.mobile.user.homepage.mine.AccountFragment;
import com.mivaro.mobile.psc.myinfo.payment.event.PaymentEvent;
import com.mivaro.mobile.user.receiveaddr.cache.ReceiveAddressCache;
import com.mivaro.mobile.psc.myinfo.setting.ui.MessageSettingsActivity;
import com.mivaro.mobile.widget.SuningTabHost;
import com.mivaro.mobile.widget.TabItem;
import com.mivaro.mobile.yunxin.depend.YunXinUtils;

import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.cookie.BasicClientCookie;

public class MainActivity extends SuningTabActivity implements SuningTabHost.OnPreTabChangedListener {
    /**
     * Static patch hook passed to every PatchProxy.proxy call in this class; when the returned
     * result reports isSupported, the patched result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Tag of the last tab accepted by onPreTabChanged. Starting at "Home" means that selecting
     * Home before any other tab counts as a reselect and triggers a refresh when a listener is
     * set.
     */
    private String currentTab = "Home";
    /**
     * Set by the first back press and cleared by a Timer thread two seconds later; volatile
     * because it is written off the main thread.
     */
    private volatile boolean backPressedOnce;
    public TextView cartBadgeView;
    private HomeRefreshListener homeRefreshListener;
    /**
     * Gate for the initialisation block in onCreate; written only by checkPermissions.
     */
    private boolean permissionGranted = false;
    /**
     * Start of the current three-second window used by isRapidRepeat; it starts at 0, so the first
     * call is never a repeat.
     */
    private long lastBackPressTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When a patch handles onCreate, the whole body, including super.onCreate, is skipped.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect,false,30159,new Class[]{Bundle.class},Void.TYPE).isSupported){
            return;
        }
        super.onCreate(savedInstanceState);
        // Tab height scales with screen width at 98/720 in integer math: a 1080-pixel-wide screen
        // gives 1080 * 98 / 720 = 147 pixels, and a 720-pixel screen gives exactly 98.
        setTabHeight(getScreenWidth() * 98 / 720);
        // Registers this activity so onPreTabChanged can veto tab switches.
        setOnPreTabChangedListener(this);
        // 检查是否有必要的权限
        checkPermissions();

        // 如果已获得权限，执行初始化
        if (permissionGranted) {
            // Reuses the new-intent path for the launch intent, so startup dialogs, ad and notice
            // requests and the initial tab are all set up from one place.
            onNewIntent(getIntent()); // 初始化
            // Hides the badge until a cart count reply or a cart event supplies a number.
            setCartBadge("0");
            // 消息弹屏
            showMessageNotifyDialog();
            SuningLog.e("第一次获取频道信息");
            showBindSuccessDialog();
        }
        // onNewIntent also issues this request, so a first launch sends it twice.
        requestMyCenterSwitch();
    }

    /**
     * 获取个人中心数据
     */
    private void requestMyCenterSwitch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false,30160,new Class[0],Void.TYPE).isSupported){
            return;
        }
        MyCenterSwitchRequest request = new MyCenterSwitchRequest();
        // Id 20 routes the reply to the MyCenterSwitchResp branch of onNetResult.
        request.setId(20);
        request.setLoadingType(0);
        executeNetTask(request);
    }


    /**
     * 强制阅读弹窗
     */
    private void requestForceReadNotice() {
        // Skipped when isRapidRepeat reports a call within the last three seconds, so repeated
        // onNewIntent calls send at most one notice request per window.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false,30161,new Class[0],Void.TYPE).isSupported || isRapidRepeat()) {
            return;
        }
        ForceReadNoticeRequest request = new ForceReadNoticeRequest();
        // Id 21 makes onNetResult hand the reply to showForceReadNotice.
        request.setId(21);
        request.setLoadingType(0);
        executeNetTask(request);
    }

    // 3秒内再次调用时返回true
    public boolean isRapidRepeat() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false,30162,new Class[0],Boolean.TYPE);
        if (proxyResult.isSupported){
            return (Boolean) proxyResult.result;
        }
        long currentTime = System.currentTimeMillis();
        long elapsedTime = currentTime - lastBackPressTime;
        // Worked example: with lastBackPressTime at 10,000, a call at 11,500 gives an elapsed
        // 1,500 and returns true without moving the window; a call at 13,200 gives 3,200, returns
        // false and moves the window start to 13,200. A zero or negative elapsed time also counts
        // as not a repeat.
        boolean isRapidRepeat = 0 < elapsedTime && elapsedTime < 3000L;
        // Only non-repeats move the window, so calls every second never stretch it beyond three
        // seconds from the last accepted call.
        if (!isRapidRepeat) {
            lastBackPressTime = currentTime;
        }
        return isRapidRepeat;
    }

    /**
     * 绑定成功弹窗
     */
    private void showBindSuccessDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false,30163,new Class[0],Void.TYPE).isSupported){
            return;
        }
        // The dialog appears only when the user service holds non-empty bind info; its single
        // confirm button has no listener.
        if (!TextUtils.isEmpty(getPSCUserService().getBindInfo())) {
            displayDialog(null, getString(R.string.bind_success), null, null,
                    getString(R.string.confirm), null);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect,false,30164,new Class[]{Intent.class},Void.TYPE).isSupported){
            return;
        }
        requestMyCenterSwitch();
        // Drops dialogs still queued from an earlier intent before this intent queues its own set.
        DialogQueue.getInstance().clear();
        // The watermark is added on every new intent and again whenever Home or Shopcart is
        // selected.
        WatermarkHelper.addWatermark(this);
        // With a null intent, only the my-center request and the watermark run; there are no
        // dialogs, ad or notice requests, and no tab switch.
        if (intent != null) {
            showStartupDialogs();
            requestAdSwitch();
            requestAdContent();
            requestForceReadNotice();
            // The tab index comes from the "main_tab_index" extra and defaults to 0, which is Home
            // in the order built by getTabList.
            setCurrentTab(intent.getIntExtra("main_tab_index", 0));
        }
    }

    private void showStartupDialogs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false,30165,new Class[0],Void.TYPE).isSupported){
            return;
        }
        // These are queued under keys "1", "2" and "4"; the force-read notice joins later under
        // "3" when its reply arrives.
        checkUpgrade();
        showPageGuide();
        showHomeAd();
    }

    @Override
    public List<TabItem> getTabList() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false,30166,new Class[0],List.class);
        if (proxyResult.isSupported){
            return (List<TabItem>) proxyResult.result;
        }
        // Position matters: index 0 is Home, which setCurrentTab(0) elsewhere relies on, and index
        // 2 is the cart tab that setTab handles specially.
        List<TabItem> tabList = new ArrayList<>();
        tabList.add(createTab("Home", HomeFragment.class, R.drawable.tab_home, null));
        tabList.add(createTab("Category", CategoryFragment.class, R.drawable.tab_category, null));
        // Only the cart tab uses the badge layout, and building it also sets cartBadgeView.
        tabList.add(createIconMarkTab("Shopcart", PSCShopcartFragment.class, R.drawable.tab_shopping, null));
        tabList.add(createTab("Myinfo", AccountFragment.class, R.drawable.tab_myinfo, null));
        return tabList;
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false,30167,new Class[0],Void.TYPE).isSupported){
            return;
        }
        super.onResume();
        // A logged-in user with an empty user id is treated like a logged-out one and gets a zero
        // badge.
        if (isLogin() && !"".equals(getPSCUserService().getUserId())) {
            requestCartCount();
        } else {
            setCartBadge("0");
        }
        // Pending start actions and role permissions are refreshed on every resume, not just at
        // creation.
        routeStartAction();
        requestRolePermission();
    }

    private void requestRolePermission() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false,30168,new Class[0],Void.TYPE).isSupported){
            return;
        }
        RolePermissionTask rolePermissionTask = new RolePermissionTask();
        // Id 19 routes the reply to the role-permission branch of onNetResult.
        rolePermissionTask.setId(19);
        rolePermissionTask.setLoadingType(0);
        executeNetTask(rolePermissionTask);
    }

    private void requestCartCount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false,30169,new Class[0],Void.TYPE).isSupported){
            return;
        }
        ShopCartNumRequest task = new ShopCartNumRequest();
        task.setLoadingType(0);
        // Id 4 routes the reply to the cart-count branch of onNetResult.
        task.setId(4);
        executeNetTask(task);
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect,false,30170,new Class[]{SuningJsonTask.class, SuningNetResult.class},Void.TYPE).isSupported){
            return;
        }
        super.onNetResult(task, result);
        // A null result for a non-null task is ignored before the id switch.
        if (result == null && task != null) {
            return;
        }
        // Each case id matches the id set by one request method: 4 cart count, 5 ad switch, 18 ad
        // content, 19 role permission, 20 my-center switch, 21 force-read notice. Any other id
        // falls through with nothing done.
        switch (task.getId()) {
            case 4:
                if (result != null && result.isSuccess() && result.getData() != null && (result.getData() instanceof PSCShopCartNumResp)) {
                    PSCShopCartNumResp cartNumResp = (PSCShopCartNumResp) result.getData();
                    // Replies are applied only when their code is "000000"; the same check guards
                    // cases 5, 18 and 20.
                    if ("000000".equals(cartNumResp.getCode())) {
                        PSCShopCartNumData data = cartNumResp.getData();
                        // An empty count leaves the badge as it was rather than hiding it.
                        if (data != null && !TextUtils.isEmpty(data.getCartOneCount())) {
                            setCartBadge(data.getCartOneCount());
                        }
                    }
                }
                break;
            case 5:
                if (result.isSuccess() && result.getData() != null && result.getData() instanceof MSTAdvertiseSwitchResp) {
                    MSTAdvertiseSwitchResp switchResp = (MSTAdvertiseSwitchResp) result.getData();
                    if (switchResp != null && "000000".equals(switchResp.getCode()) && switchResp.getData() != null) {
                        // The screen (splash ad) switch goes to the login session manager, while the home switch
                        // is persisted under "home_page_ad_switch".
                        LoginSessionManager.saveSplashAdSwitch(switchResp.getData().getScreenSwitch());
                        SuningSP.getInstance().putPreferencesVal("home_page_ad_switch", switchResp.getData().getHomeSwitch());
                    }
                }
                break;
            case 18:
                if (result.isSuccess() && result.getData() != null && result.getData() instanceof MSTAdvertiseContentResp) {
                    MSTAdvertiseContentResp switchResp = (MSTAdvertiseContentResp) result.getData();
                    if (switchResp != null && "000000".equals(switchResp.getCode()) && switchResp.getData() != null) {
                        // The cached data is not shown here; showHomeAd later asks AdvertisingUtil
                        // for valid home ad content.
                        AdvertisingUtil.saveAdContentCache(switchResp.getData());
                    }
                }
                break;
            case 19:
                if (result.isSuccess() && result.getData() != null) {
                    PSCPermissionResp roleAuthority = (PSCPermissionResp) result.getData();
                    if (roleAuthority != null && roleAuthority.getData() != null) {
                        PSCPermissionData data = roleAuthority.getData();
                        // Version and list are updated independently. An empty version keeps the
                        // stored one, and an empty list leaves both the stored list and
                        // FeatureSwitch.roleAuthorityList unchanged.
                        if (GeneralUtils.isNotNullOrZeroLenght(data.getRoleAuthorityVersion())) {
                            AppContext.getInstance().getUserService().setRoleAuthorityVersion(data.getRoleAuthorityVersion());
                        }
                        if (GeneralUtils.isNotNullOrZeroSize(data.getRoleAuthorityList())) {
                            AppContext.getInstance().getUserService().setRoleAuthorityList(data.getRoleAuthorityList());

                            // The static list is created on first use, then cleared and refilled
                            // in place, so any holder of that list object sees the new roles.
                            if (GeneralUtils.isNull(FeatureSwitch.roleAuthorityList)) {
                                FeatureSwitch.roleAuthorityList = new ArrayList<>();
                            }
                            FeatureSwitch.roleAuthorityList.clear();
                            FeatureSwitch.roleAuthorityList.addAll(data.getRoleAuthorityList());
                        }
                    }
                }
                break;
            case 20:
                if (result != null && result.isSuccess() & result.getData() != null && result.getData() instanceof MyCenterSwitchResp) {
                    MyCenterSwitchResp data = (MyCenterSwitchResp) result.getData();
                    if (data != null && data.getData() != null && "000000".equals(data.getCode())) {
                        getPSCUserService().setMyCenterSwitch(data.getData());
                    }
                }
                break;
            case 21:
                // The reply is not checked here; showForceReadNotice queues it and validates it
                // only when the queue runs the callback.
                showForceReadNotice(result);
                break;
        }
    }

    public void onSuningEvent(ShopcartEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect,false,30171,new Class[]{ShopcartEvent.class},Void.TYPE).isSupported){
            return;
        }
        // Cart events carry the new product count; setCartBadge still forces zero while logged
        // out.
        setCartBadge(event.getShopCartProductNum());
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false,30172,new Class[0],Void.TYPE).isSupported){
            return;
        }
        super.onRestart();
        SuningLog.e("--------hou----onRestart-------------");
    }

    private TabItem createTab(String tabTag, Class<?> target, int iconRes, Bundle args) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tabTag, target, iconRes, args}, this, changeQuickRedirect,false,30173,new Class[]{String.class, Class.class, int.class, Bundle.class},TabItem.class);
        if (proxyResult.isSupported){
            return (TabItem) proxyResult.result;
        }
        TabHost.TabSpec tabSpec = createTabSpec(tabTag);
        ImageButton tab_ib = new ImageButton(this);
        tab_ib.setPadding(0, 0, 0, 0);
        tab_ib.setBackgroundColor(Color.TRANSPARENT);
        tab_ib.setImageResource(iconRes);
        // Plain tabs use a transparent, unpadded ImageButton as their indicator, so they have no
        // badge view.
        tabSpec.setIndicator(tab_ib);
        TabItem item = new TabItem(tabSpec, target, args);
        return item;
    }


    @SuppressLint("InflateParams")
    private TabItem createIconMarkTab(String tabTag, Class<?> target, int iconRes, Bundle args) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tabTag, target, iconRes, args}, this, changeQuickRedirect,false,30174,new Class[]{String.class, Class.class, int.class, Bundle.class},TabItem.class);
        if (proxyResult.isSupported){
            return (TabItem) proxyResult.result;
        }
        TabHost.TabSpec tabSpec = createTabSpec(tabTag);
        // Inflated without a parent, hence the InflateParams suppression; the tab spec takes the
        // view as its indicator.
        View tabView = getLayoutInflater().inflate(R.layout.tab_item_icon_mark, null, false);
        tabView.setFocusable(true);
        ImageButton iconIb = (ImageButton) tabView.findViewById(R.id.iv_tab_icon);
        iconIb.setImageResource(iconRes);
        // Overwritten each time this runs, so the badge always refers to the most recently built
        // cart tab.
        cartBadgeView = (TextView) tabView.findViewById(R.id.tv_tab_mark);
        tabSpec.setIndicator(tabView);
        TabItem item = new TabItem(tabSpec, target, args);
        return item;
    }

    @Override
    public void setTab(int currentTab, Bitmap curImg, Bitmap clickImg) {
        if (PatchProxy.proxy(new Object[]{currentTab, curImg, clickImg}, this, changeQuickRedirect,false,30175,new Class[]{int.class, Bitmap.class, Bitmap.class},Void.TYPE).isSupported){
            return;
        }
        // Index 2 is the cart tab from getTabList; its indicator is the inflated badge layout, so
        // the icon is looked up by id here instead of being left to the superclass.
        switch (currentTab) {
            case 2:
                View tabView = getTabContentView(currentTab);
                if (tabView != null) {
                    View tabIcon = tabView.findViewById(R.id.iv_tab_icon);
                    if (tabIcon != null && (tabIcon instanceof ImageView)) {
                        // curImg is wrapped as the first drawable and clickImg as the second
                        // argument to getStateListDrawable.
                        Drawable clickedDrawable = new BitmapDrawable(getResources(),
                                curImg);
                        Drawable normalDrawable = new BitmapDrawable(getResources(),
                                clickImg);
                        ((ImageView) tabIcon).setImageDrawable(getStateListDrawable(clickedDrawable, normalDrawable));
                    }
                }
                break;
            default:
                super.setTab(currentTab, curImg, clickImg);
                break;
        }

    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false,30176,new Class[0],Void.TYPE).isSupported){
            return;
        }
        super.onDestroy();
    }

    // 点击Back键返回执行的逻辑
    @Override
    public boolean onBackKeyPressed() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false,30177,new Class[0],Boolean.TYPE);
        if (proxyResult.isSupported){
            return (Boolean) proxyResult.result;
        }
        SuningLog.d(TAG, " onBackKeyPressed()");
        // From any tab other than Home, when HOME is permitted, back first goes to the current
        // fragment and then to Home. On Home, or without HOME permission, it falls through to the
        // two-press exit.
        if (getCurrentTab() > 0 && FeatureSwitch.hasPermission("HOME")) {
            Fragment currentFragment = getCurrentFragment();
            if (currentFragment != null && currentFragment instanceof BaseFragment) {
                // A fragment that handles back itself keeps the user on its tab.
                if (((BaseFragment) currentFragment).handleBackPressed()) {
                    SuningLog.d(TAG, " onBackKeyPressed() currentFragment");
                    return true;
                }
            }
            setCurrentTab(0);
            SuningLog.d(TAG, " onBackKeyPressed() setCurrentTab 0");
        } else {
            handleBackExit();
        }
        // Always true, so the event never reaches default back handling.
        return true;
    }

    private void handleBackExit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false,30178,new Class[0],Void.TYPE).isSupported){
            return;
        }
        if (!backPressedOnce) {
            // Worked example: a first press at t=0 shows the toast and arms the flag. A second
            // press before t=2000 ms takes the exit branch, while a press after the timer fires
            // starts over with another toast.
            backPressedOnce = true;
            displayToast(R.string.click_twice_to_exit_app);
            final Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false,30195,new Class[0],Void.TYPE).isSupported){
                        return;
                    }
                    backPressedOnce = false;
                    // Cancelling the timer from its own task ends the timer thread after its
                    // single run.
                    timer.cancel();
                }
            };
            timer.schedule(task, 2000);
        } else {
            // Sends the user to the launcher before exiting the application; if no activity
            // resolves the intent, the app still exits.
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            home.addCategory(Intent.CATEGORY_HOME);
            if (home.resolveActivity(getPackageManager()) != null) {
                startActivity(home);
            }
            SuningApplication.getInstance().exit();
        }
    }

    @Override
    public void onSuningEvent(SrcUserEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect,false,30179,new Class[]{SrcUserEvent.class},Void.TYPE).isSupported){
            return;
        }
        super.onSuningEvent(event);
        SuningLog.d(TAG, " onSuningEvent: " + isLogin());

        // Event type 0 triggers the cookie sync; other types get only the superclass handling.
        if (event.getEventType() == 0) {
            syncCookies();
        } else if (event.getEventType() == 1) {
        }
    }

    public void syncCookies() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false,30180,new Class[0],Void.TYPE).isSupported){
            return;
        }
        List<HttpCookie> cookies = SuningCaller.getInstance().getCookies();
        BasicCookieStore cookieStore = new BasicCookieStore();
        // Only name and value are copied; the domain, path and expiry of each HttpCookie are not
        // set on the BasicClientCookie.
        for (HttpCookie cookie : cookies) {
            BasicClientCookie c = new BasicClientCookie(cookie.getName(), cookie.getValue());
            cookieStore.addCookie(c);
        }
        // One store instance goes to all three cashier entry points, followed by the DfpToken from
        // DeviceInfoUtil2 for the pay kernel.
        CashierApplication.setCookies(cookieStore);
        com.mivaro.mobile.transfersdk.pay.CashierApplication.setCookies(cookieStore);
        com.mivaro.mobile.rechargepaysdk.pay.CashierApplication.setCookies(cookieStore);
        PayKernelApplication.setDfpToken(DeviceInfoUtil2.getDfpToken());
    }

    /**
     * 收到支付事件后返回到首页
     */
    public void onSuningEvent(PaymentEvent paymentEvent) {
        if (PatchProxy.proxy(new Object[]{paymentEvent}, this, changeQuickRedirect,false,30181,new Class[]{PaymentEvent.class},Void.TYPE).isSupported){
            return;
        }
        setCurrentTab(0);
    }

    @Override
    public boolean onPreTabChanged(String newTabTag) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{newTabTag}, this, changeQuickRedirect,false,30182,new Class[]{String.class},Boolean.TYPE);
        if (proxyResult.isSupported){
            return (Boolean) proxyResult.result;
        }
        // Returning true vetoes the switch; false lets it proceed.
        boolean intercepted = false;
        SuningLog.d(TAG, " onPreTabChanged: " + newTabTag);
        // Home, Category and Shopcart each require a named role; Myinfo has no check here.
        if (("Home".equals(newTabTag) && !FeatureSwitch.hasPermission("HOME")) ||
                ("Category".equals(newTabTag) && !FeatureSwitch.hasPermission("CLASSIFICATION")) ||
                ("Shopcart".equals(newTabTag) && !FeatureSwitch.hasPermission("SHOPPING"))) {
            PermissionUtils.showNoPermissionMsg();
            intercepted = true;
        } else {
            // Each accepted tab sets the bar mode, shows or hides the watermark and reports its
            // own click code. Home and Shopcart keep the watermark while Category and Myinfo hide
            // it, and Category and Shopcart pass true to initBar.
            switch (newTabTag) {
                case "Home":
                    initBar(false);
                    WatermarkHelper.addWatermark(this);
                    // 首页
                    StatisticsHelper.reportComClick(TrackingCodes.homeBottomB01);
                    break;
                case "Category":
                    initBar(true);
                    WatermarkHelper.hide(this);
                    // 分类
                    StatisticsHelper.reportComClick(TrackingCodes.homeBottomB02);
                    break;
                case "Myinfo":
                    initBar(false);
                    WatermarkHelper.hide(this);
                    // 个人中心
                    StatisticsHelper.reportComClick(TrackingCodes.homeBottomB04);
                    break;
                case "Shopcart":
                    initBar(true);
                    WatermarkHelper.addWatermark(this);
                    // 购物车
                    StatisticsHelper.reportComClick(TrackingCodes.homeBottomB03);
                    break;
                default:
                    break;
            }

            // Selecting Home while it is already current asks the listener to refresh it.
            if (currentTab.equals(newTabTag) && "Home".equals(newTabTag) && homeRefreshListener != null) {
                homeRefreshListener.refresh();
            }
            // Updated only when the switch is not intercepted, so a vetoed tab never becomes
            // currentTab.
            currentTab = newTabTag;
        }
        return intercepted;
    }

    public void setCartBadge(String value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect,false,30183,new Class[]{String.class},Void.TYPE).isSupported){
            return;
        }
        // Until the cart tab has been built there is no badge view, and calls are ignored.
        if (cartBadgeView == null) {
            return;
        }
        if (!isLogin()) {
            value = "0";
        }
        // Null, empty or "0" hides the badge. Any other value must be a decimal integer string, or
        // parseInt below throws NumberFormatException.
        if (TextUtils.isEmpty(value) || "0".equals(value)) {
            cartBadgeView.setVisibility(View.GONE);
        } else {
            cartBadgeView.setVisibility(View.VISIBLE);
            // Worked example: "150" shows the more_than_99 text, while "42" is shown as is.
            if (Integer.parseInt(value) > 99) {
                cartBadgeView.setText(getString(R.string.more_than_99));
            } else {
                cartBadgeView.setText(value);
            }
            int length = value.length();
            // The background follows the length of the raw value, not the shown text: "7" gets the
            // one-digit image, "42" the two-digit one, and "100" or more the wide one.
            int background = length < 2 ? R.mipmap.bg_cart_nums_one
                    : length < 3 ? R.mipmap.bg_cart_nums_two : R.mipmap.bg_cart_nums_more;
            cartBadgeView.setBackgroundResource(background);
        }
    }

    private void showMessageNotifyDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false,30184,new Class[0],Void.TYPE).isSupported){
            return;
        }
        // Shown only when NotificationPrefs asks for it; the left quit button has no listener, and
        // the right button opens message settings.
        if (com.mivaro.mobile.psc.myinfo.setting.preference.NotificationPrefs.shouldShowOpenReminder()) {
            displayDialog(null, getString(R.string.message_notify_dialog_msg),
                    getString(R.string.message_notify_dialog_left_quit), null, getString(R.string.message_notify_dialog_right), new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,false,30196,new Class[]{View.class},Void.TYPE).isSupported){
                                return;
                            }
                            Intent intent = new Intent(MainActivity.this, MessageSettingsActivity.class);
                            startActivity(intent);
                        }
                    });
        }
    }

    private void requestAdSwitch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false,30185,new Class[0],Void.TYPE).isSupported){
            return;
        }
        AdvertiseSwitchRequest request = new AdvertiseSwitchRequest();
        // Id 5 routes the reply to the ad-switch branch of onNetResult.
        request.setId(5);
        request.setLoadingType(0);
        executeNetTask(request);
    }

    private void requestAdContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false,30186,new Class[0],Void.TYPE).isSupported){
            return;
        }
        // Ad content is keyed by the store from the cached receive address; with no store or an
        // empty store code, no request is sent.
        StoreInfo storeInfo = ReceiveAddressCache.getStoreInfo();
        String storeCode = "";
        if (storeInfo != null) {
            storeCode = storeInfo.getStoreCode();
        }

        if (GeneralUtils.isNullOrZeroLenght(storeCode)) {
            return;
        }

        AdvertiseContentRequest request = new AdvertiseContentRequest(storeCode);
        // Id 18 routes the reply to the ad-content branch of onNetResult.
        request.setId(18);
        request.setLoadingType(0);
        executeNetTask(request);
    }

    @Override
    public boolean isPagerStatisticsEnable() {
        return false;
    }

    private void checkPermissions() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false,30187,new Class[0],Void.TYPE).isSupported){
            return;
        }
        boolean writeStorage = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

        boolean readPhoneState = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;

        // Both outcomes set permissionGranted to true, so the initialisation block in onCreate
        // runs whatever the two checks return.
        if (writeStorage && readPhoneState) {
            permissionGranted = true;
        }else{
            permissionGranted = true;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect,false,30188,new Class[]{Bundle.class},Void.TYPE).isSupported){
            return;
        }
        super.onSaveInstanceState(outState);
    }

    /**********************************
     * 页面引导、版本升级、首页广告
     ***********************************/

    private void showPageGuide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false,30189,new Class[0],Void.TYPE).isSupported){
            return;
        }
        // Queued under key "2". Both guide buttons finish the item, and so does the branch where
        // no guide is due.
        DialogQueue.getInstance().add("2", new DialogQueue.ResultCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void execute(final ResultItem item) {
                if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect,false,30197,new Class[]{ResultItem.class},Void.TYPE).isSupported){
                    return;
                }
                if (PageGuideManager.shouldShowGuide()) {
                    PageGuideDialog.show(getActivity(MainActivity.this), new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,false,30198,new Class[]{View.class},Void.TYPE).isSupported){
                                return;
                            }
                            StatisticsHelper.reportComClick(TrackingCodes.userGuide02);
                            DialogQueue.getInstance().finish(item);
                        }
                    }, new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,false,30199,new Class[]{View.class},Void.TYPE).isSupported){
                                return;
                            }
                            StatisticsHelper.reportComClick(TrackingCodes.userGuide01);
                            // Unlike the first button, this one also opens MinecraftActivity after
                            // finishing the item.
                            DialogQueue.getInstance().finish(item);
                            Intent intent = new Intent();
                            intent.setClass(MainActivity.this, MinecraftActivity.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    DialogQueue.getInstance().finish(item);
                }
            }
        });
    }


    /**
     * 显示强制阅读弹框
     */
    private void showForceReadNotice(final SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect,false,30191,new Class[]{SuningNetResult.class},Void.TYPE).isSupported){
            return;
        }
        // The reply captured when it arrived is checked only when the queue runs this callback
        // under key "3".
        DialogQueue.getInstance().add("3", new DialogQueue.ResultCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void execute(final ResultItem item) {
                if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect,false,30203,new Class[]{ResultItem.class},Void.TYPE).isSupported){
                    return;
                }
                if (result != null && result.isSuccess() & result.getData() != null && result.getData() instanceof FroceReadNoticeResp) {
                    FroceReadNoticeResp data = (FroceReadNoticeResp) result.getData();
                    // Shown only for a successful reply whose isShow is "1"; every other outcome
                    // finishes the item right away.
                    if (data != null && data.getData() != null && data.isSuccess() && "1".equals(data.getData().getIsShow())) {
                        FroceReadNoticeResp.DataBean bean = data.getData();
                        ForceReadNoticeDialog.NoticeDialogBuilder forceReadNoticeDialog =new ForceReadNoticeDialog.NoticeDialogBuilder().setData(bean).setCallback(new ForceReadNoticeDialog.OnConfirmListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onConfirm() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false,30204,new Class[0],Void.TYPE).isSupported){
                                    return;
                                }
                                // Marks the item with status 2 before finishing it; the other
                                // finish paths leave the status as it was.
                                item.setStatus(2);
                                DialogQueue.getInstance().finish(item);
                            }
                        });
                        Activity activity = getActivity(MainActivity.this);
                        // When the activity is finishing, the item is finished without showing the
                        // dialog.
                        if (!activity.isFinishing()) {
                            forceReadNoticeDialog.show(activity.getFragmentManager());
                        } else {
                            DialogQueue.getInstance().finish(item);
                        }
                    } else {
                        DialogQueue.getInstance().finish(item);
                    }
                } else {
                    DialogQueue.getInstance().finish(item);
                }
            }
        });

    }

    private void checkUpgrade() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false,30192,new Class[0],Void.TYPE).isSupported){
            return;
        }
        // Queued under key "1".
        DialogQueue.getInstance().add("1", new DialogQueue.ResultCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void execute(final ResultItem item) {
                if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect,false,30205,new Class[]{ResultItem.class},Void.TYPE).isSupported){
                    return;
                }
                // The item is finished only from onCheckFinished; onLatestVersion does nothing.
                // The queue therefore waits for the whole upgrade flow.
                new AppUpdateManager(getActivity(MainActivity.this), true, new AppUpdateManager.UpdateCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onLatestVersion(boolean mandatoryUpdate) {
                    }

                    @Override
                    public void onCheckFinished(boolean upgradeStatus) {
                        if (PatchProxy.proxy(new Object[]{new Byte(upgradeStatus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,false,30206,new Class[]{boolean.class},Void.TYPE).isSupported){
                            return;
                        }
                        DialogQueue.getInstance().finish(item);
                    }
                }).requestUpdateInfo();
            }
        });
    }

    private void showHomeAd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false,30193,new Class[0],Void.TYPE).isSupported){
            return;
        }
        // Queued under key "4".
        DialogQueue.getInstance().add("4", new DialogQueue.ResultCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void execute(final ResultItem item) {
                if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect,false,30207,new Class[]{ResultItem.class},Void.TYPE).isSupported){
                    return;
                }
                // The flag is read when the queue runs this callback, and it is written right
                // after the callback is queued.
                boolean isFirstAdShow = SuningSP.getInstance().getPreferencesVal("is_first_ad_show", false);
                // 广告开关开启且间隔满6小时才弹出首页广告
                if (isFirstAdShow && SettingUtil.isHomeAdEnabled()) {
                    MSTAdvertiseContentResp.DataBean.AdvertisingVO advertisingVO = AdvertisingUtil.getValidAdContent(AdvertisingUtil.HOME_AD_CONTENT);
                    // 6 * 60 * 60 * 1000 = 21,600,000 ms is the interval passed to TimesUtils;
                    // after an ad is shown, the current Date is stored under "time_interval_tag".
                    if (GeneralUtils.isNotNull(advertisingVO) && TimesUtils.validateTimeInterval(6 * 60 * 60 * 1000L)) {
                        // When the ad is shown, this callback does not finish the item; only the
                        // other two branches do.
                        HomeAdHelper.show(MainActivity.this, advertisingVO);
                        SuningSP.getInstance().putPreferencesObj("time_interval_tag", new Date());
                    } else {
                        DialogQueue.getInstance().finish(item);
                    }
                } else {
                    DialogQueue.getInstance().finish(item);
                }
            }
        });
        // 保存首页广告展示标志到sp
        SuningSP.getInstance().putPreferencesVal("is_first_ad_show", true);
    }

    /**
     * Returns its argument unchanged; the anonymous callbacks pass MainActivity.this through it.
     */
    public Activity getActivity(Activity activity) {
        return activity;
    }

    private void routeStartAction() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false,30194,new Class[0],Void.TYPE).isSupported){
            return;
        }
        // Both pending actions are read from shared preferences, defaulting to empty.
        String actionAdTypeCode = SuningSP.getInstance().getPreferencesVal("actionAdTypeCode", "");
        String yxOfflineAction = SuningSP.getInstance().getPreferencesVal("yxOfflineAction", "");
        // A non-empty actionAdTypeCode takes precedence and is routed with yxOfflineAction as the
        // second argument. yxOfflineAction alone is routed only when no type code is stored.
        if (GeneralUtils.isNotNullOrZeroLenght(actionAdTypeCode)) {
            new DefaultPageRouter(this).routeUrl(actionAdTypeCode, yxOfflineAction);
        } else if (GeneralUtils.isNotNullOrZeroLenght(yxOfflineAction)) {
            // Actions carrying "snstoreTypeCode=" go through the page router with the extracted
            // code. Any other action goes to the link router.
            if (yxOfflineAction.contains("snstoreTypeCode=")) {
                String snsStoreTypeCode = YunXinUtils.getSnstoreTypeCode(yxOfflineAction);
                new DefaultPageRouter(this).routeUrl(snsStoreTypeCode, yxOfflineAction);
            } else {
                PageRouter.getInstance().route(this, yxOfflineAction);
            }
        }
        // Both keys are removed on every call, whether or not anything was routed, so each stored
        // action is handled at most once.
        SuningSP.getInstance().removeSP("actionAdTypeCode");
        SuningSP.getInstance().removeSP("yxOfflineAction");
    }

    /**
     * Called from onPreTabChanged when Home is selected while already current.
     */
    public interface HomeRefreshListener {
        void refresh();
    }
}
