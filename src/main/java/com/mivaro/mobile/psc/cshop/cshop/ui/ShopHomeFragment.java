/*
 * Builds and drives a shop's home screen. initView inflates the layout and routes most taps to one
 * shared click listener; refreshData then fills the header from homeData, builds four tab pages in
 * a pager through setupTabs, optionally adds a bottom menu bar, and ends by calling
 * refreshCollectStatus. The collected flag and the collect icon are kept in step by
 * setCollectState, which the three network listeners, the shop-info activity result and the login
 * path all reach. Tab callbacks record currentPosition, which showPage and hidePage use to tell
 * lazy pages they are shown or hidden. initView must run before refreshData, and collectStatusTask
 * only exists once refreshData has run.
 */
package com.mivaro.mobile.psc.cshop.cshop.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.commonview.shape.RoundImageView;
import com.mivaro.mobile.components.toast.SuningToaster;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.psc.cshop.R;
import com.mivaro.mobile.psc.cshop.base.CShopBaseFragment;
import com.mivaro.mobile.psc.cshop.util.DialogHelper;
import com.mivaro.mobile.psc.cshop.util.DensityUtils;
import com.mivaro.mobile.psc.cshop.util.JsonParser;
import com.mivaro.mobile.psc.cshop.util.ImageLoader2;
import com.mivaro.mobile.psc.cshop.util.ShopNavigator;
import com.mivaro.mobile.lsy.base.util.ToastUtils;
import com.mivaro.mobile.psc.cshop.cshop.task.ShopCollectTask;
import com.mivaro.mobile.psc.cshop.cshop.task.ShopEntranceCollectTask;
import com.mivaro.mobile.psc.cshop.cshop.task.ShopHomeTask;
import com.mivaro.mobile.psc.cshop.cshop.model.MenuItem;
import com.mivaro.mobile.psc.cshop.cshop.model.collect.CollectResut;
import com.mivaro.mobile.psc.cshop.cshop.model.collect.IsCollectResult;
import com.mivaro.mobile.psc.cshop.cshop.model.home.HomeBody;
import com.mivaro.mobile.psc.cshop.cshop.model.home.HomeFirstMenus;
import com.mivaro.mobile.psc.cshop.cshop.model.home.HomeSecondMenus;
import com.mivaro.mobile.psc.cshop.cshop.model.home.TopNaviConfig;
import com.mivaro.mobile.psc.cshop.cshop.ui.allgoods.AllGoodsFragment;
import com.mivaro.mobile.psc.cshop.cshop.ui.allgoods.BusyWebViewFragment;
import com.mivaro.mobile.psc.cshop.cshop.ui.allgoods.HotSellGoodsFragment;
import com.mivaro.mobile.psc.cshop.cshop.ui.allgoods.NewGoodsFragment;
import com.mivaro.mobile.psc.cshop.ui.Base.LazyLoadFragment;
import com.mivaro.mobile.psc.cshop.ui.CShopInfoActivity;
import com.mivaro.mobile.psc.cshop.ui.GoodsCategoryActivity;
import com.mivaro.mobile.psc.cshop.ui.GoodsSearchActivity;
import com.mivaro.mobile.psc.cshop.ui.HomeActivity;
import com.mivaro.mobile.psc.cshop.widget.MenuBottomPopupMenu;
import com.mivaro.mobile.psc.cshop.widget.PopupMenu;
import com.mivaro.mobile.psc.cshop.widget.WebViewPager;
import com.mivaro.mobile.psc.cshop.widget.scrollablelayoutlib.ScrollHelper;
import com.mivaro.mobile.psc.cshop.widget.scrollablelayoutlib.ScrollableLayout;
import com.mivaro.mobile.psc.cshop.widget.tab.TabNavigator;
import com.mivaro.mobile.psc.cshop.widget.title.TitleBarView;
import com.mivaro.service.ebuy.service.base.event.MessageEvent;
import com.mivaro.service.ebuy.service.user.LoginListener;
import com.mivaro.service.ebuy.utils.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 店铺首页Fragment
 * <p>
 */
public class ShopHomeFragment extends CShopBaseFragment {

    private WebViewPager viewPager;
    private TabNavigator tabNavigator;
    /**
     * Passed to bind in setupTabs as the smooth-scroll option for tab switches; nothing in this
     * class changes it.
     */
    private boolean smoothTabs = true;
    private PopupMenu topMenu;
    private MenuBottomPopupMenu bottomMenu;
    /**
     * Pager pages in tab order: 0 custom web page, 1 all goods, 2 new goods, 3 hot sellers. The
     * index must match the parallel id arrays given to tabNavigator.setup and the positions used
     * by showPage and hidePage.
     */
    private ArrayList<LazyLoadFragment> fragments;
    /**
     * Created in refreshData and run again by every refreshCollectStatus call while logged in, so
     * it is null until refreshData has run.
     */
    private ShopHomeTask collectStatusTask;
    private LinearLayout menuBottom;

    /**
     * Last tab reported as unselected; only written and read inside the tab listener path.
     */
    private int hidePosition = -1;
    /**
     * Starts at 0, the web page, which showPage and hidePage skip, so nothing is notified until a
     * later tab is chosen.
     */
    private int currentPosition = 0;

    private ScrollableLayout scrollLayout;
    private View statusBar;
    private TitleBarView titleBar;

    private ImageView menuButton;

    private ImageView unreadReminder;

    private ImageView bannerPic;
    private RoundImageView shopLogo;
    private TextView shopNameView;
    private ImageView shopTypeIcon;
    private TextView fansNumText;
    private ImageView withdrawalFlag;
    private TextView fansText;
    private ImageView collectIcon;

    private String logoUrl;
    private String shopName;
    private String htmlUrl;
    private String htmlType;
    private String bannerGotoType;
    private String bannerGotoUrl;
    /**
     * Current collect state as last set by a listener, the shop-info result or setCollectState;
     * the collect icon click reads it to choose between adding and cancelling.
     */
    private boolean collected;

    @Override
    public void initView() {
        // Inflating against a throwaway LinearLayout with attachToRoot false gives the root view
        // usable LinearLayout params; it is then added by hand, which requires rootView to be a
        // RelativeLayout.
        LinearLayout container = (LinearLayout) LayoutInflater.from(
                context).inflate(R.layout.cshop_activity_home_native, new LinearLayout(context), false);
        ((RelativeLayout) rootView).addView(container);

        // This navigator is replaced by a new one in setupTabs, so any state set on it here does
        // not carry over.
        tabNavigator = new TabNavigator();
        ((LinearLayout) rootView.findViewById(R.id.btn_menu_view)).setOnClickListener(clickListener);
        menuButton = (ImageView) rootView.findViewById(R.id.btn_menu);
        shopLogo = (RoundImageView) rootView.findViewById(R.id.btn_shop_info);
        // The corner radius is 2dp converted to pixels for the current screen density.
        shopLogo.setRadius(DensityUtils.dip2px(context, 2.0F));
        shopLogo.setOnClickListener(clickListener);
        ((FrameLayout) rootView.findViewById(R.id.banner_btn)).setOnClickListener(clickListener);

        scrollLayout = (ScrollableLayout) rootView.findViewById(R.id.drag_layout);
        scrollLayout.setOnScrollListener(scrollListener);
        statusBar = rootView.findViewById(R.id.status_bar);
        // The cart flag from shopParams is passed to the title bar; every title bar button reports
        // to clickListener, which dispatches on view id.
        titleBar = new TitleBarView(context, shopParams.isAddCart());
        titleBar.setSearchVisible(false);
        titleBar.setBackClickListener(clickListener);
        titleBar.setClassifyClickListener(clickListener);
        titleBar.setSearchClickListener(clickListener);
        titleBar.setCartClickListener(clickListener);
        titleBar.setMenuClickListener(clickListener);
        // The title stays hidden until setupTabs makes it visible after data has loaded.
        titleBar.setTitleVisible(false);

        unreadReminder = (ImageView) rootView.findViewById(R.id.unread_reminder);
        viewPager = (WebViewPager) rootView.findViewById(R.id.view_pager);
        menuBottom = (LinearLayout) rootView.findViewById(R.id.menu_bottom);

        bannerPic = (ImageView) rootView.findViewById(R.id.banner_pic_url);
        shopNameView = (TextView) rootView.findViewById(R.id.shop_name);
        shopTypeIcon = (ImageView) rootView.findViewById(R.id.shop_type);
        fansNumText = (TextView) rootView.findViewById(R.id.tv_collection_fans_num);
        withdrawalFlag = (ImageView) rootView.findViewById(R.id.shop_withdrawal_flag);

        // The popup starts empty; its two items are added by initMenuItems during refreshData.
        topMenu = new PopupMenu(context);
        topMenu.setListener(menuItemListener);

        fansText = (TextView) rootView.findViewById(R.id.fans_text_view);
        collectIcon = (ImageView) rootView.findViewById(R.id.iv_collect);
        collectIcon.setOnClickListener(clickListener);
    }

    @Override
    public void setPagerEnabled(boolean scrollEnabled) {
        // The flag is applied inverted: true turns pager swiping off, false turns it on. The null
        // check covers calls made before initView has found the pager.
        if (viewPager != null) {
            viewPager.setScrollEnabled(!scrollEnabled);
        }
    }

    @Override
    public void refreshData() {
        // Menu items are added here rather than in initView because their titles come from string
        // resources on the context.
        initMenuItems();

        collectStatusTask = new ShopHomeTask();
        // The shop id is padded by ShopNavigator before being sent; the same task is reused by
        // refreshCollectStatus.
        collectStatusTask.setShopId(String.valueOf(ShopNavigator.padDistributorCode(shopParams.getShopId())));
        collectStatusTask.setOnResultListener(collectStatusListener);

        // Banner target, logo, name and page URL are kept in fields because later click handlers
        // and the pager adapter read them after this method returns.
        HomeBody body = homeData.getBody();
        bannerGotoType = body.getBannerGotoType();
        bannerGotoUrl = body.getBannerGotoUrl();
        String bannerPicUrl = body.getBannerPicUrl();
        String shopCust = body.getShopCust();
        shopName = body.getShopName();
        String shopTypeUrl = body.getShopTypeUrl();
        logoUrl = body.getLogoUrl();
        htmlUrl = body.getHtmlUrl();
        htmlType = body.getHtmlType();

        int firstMenusQty = body.getFirstMenusQty();

        ImageLoader2.loadImageWithPlaceholder(context, bannerPicUrl, bannerPic, R.drawable.cshop_default_background_big);
        // String.valueOf turns a missing shop name into the text "null" rather than failing.
        shopNameView.setText(String.valueOf(shopName));
        ImageLoader2.loadImage2(context, logoUrl, shopLogo);

        ImageLoader2.loadImageNoPlaceholder(context, shopTypeUrl, shopTypeIcon);
        fansNumText.setText(ShopNavigator.formatCount(context, shopCust));
        // The leave icon is shown only when the leave status is exactly "1"; any other value
        // leaves it in its layout default.
        if (homeData.getLeaveMap() != null && !TextUtils.isEmpty(homeData.getLeaveMap().getLeaveStatus()) && "1".equals(homeData.getLeaveMap().getLeaveStatus())){
            withdrawalFlag.setVisibility(View.VISIBLE);
            //离网提示图标点击事件
            withdrawalFlag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The leave URL is read again at click time from homeData, not captured when
                    // the listener was set.
                    ShopNavigator.openWebUrl(context, homeData.getLeaveMap().getLeaveHtmlUrl());
                }
            });
        }

        // Tabs are built before the bottom bar is filled; setupTabs tests the same menu condition
        // as the check below on its own, so both agree.
        setupTabs();

        //商店底部菜单
        List<HomeFirstMenus> firstMenus = body.getFirstMenus();
        // The bar shows only when the count is positive and the list has entries; a positive count
        // with an empty list still hides it.
        if (firstMenusQty > 0 && firstMenus != null && !firstMenus.isEmpty()) {
            menuBottom.setVisibility(View.VISIBLE);
            addFirstMenus(firstMenus);
        } else {
            menuBottom.setVisibility(View.GONE);
        }

        // isShown is true only if the bar and all its ancestors are visible and attached, so the
        // scroll layout gets a bottom view only when it is really on screen.
        if (menuBottom.isShown()) {
            scrollLayout.setBottomView(menuBottom);
        }
        context.onSuningEvent(new MessageEvent());
        // Must come after the task was created above, since refreshCollectStatus executes it when
        // the user is logged in.
        refreshCollectStatus();
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private void setupTabs() {
        // A fresh navigator is created on each call, so a second call rebinds tabs instead of
        // adding to the earlier binding.
        tabNavigator = new TabNavigator();
        titleBar.setTitleVisible(true);

        // With four pages, a limit of 4 keeps every page alive once created, so switching tabs
        // never destroys one.
        viewPager.setOffscreenPageLimit(4);
        fragments = new ArrayList<>();

        HomeBody body = homeData.getBody();
        List<HomeFirstMenus> firstMenus = body.getFirstMenus();
        int firstMenusQty = body.getFirstMenusQty();
        //自定义网页模块
        BusyWebViewFragment webFrag = BusyWebViewFragment.newInstance();
        FrameLayout container = (FrameLayout) rootView.findViewById(R.id.webview_cotainer);
        webFrag.setContainer(container);
        fragments.add(webFrag);
        //全部商品
        AllGoodsFragment allGoods = AllGoodsFragment.newInstance();
        // All goods and new goods receive the bottom bar only under the same condition refreshData
        // uses to show it, so they never get a hidden bar.
        if (firstMenusQty > 0 && firstMenus != null && !firstMenus.isEmpty()) {
            allGoods.setTopLayout(menuBottom);
        }
        fragments.add(allGoods);
        //新品
        NewGoodsFragment newGoods = NewGoodsFragment.newInstance();
        if (firstMenusQty > 0 && firstMenus != null && !firstMenus.isEmpty()) {
            newGoods.setBottomBar(menuBottom);
        }
        fragments.add(newGoods);
        //热销商品
        HotSellGoodsFragment hotSellFragment = HotSellGoodsFragment.newInstance();
        fragments.add(hotSellFragment);

        HomePagerAdapter homePagerAdapter = new HomePagerAdapter(context.getFragmentManager(), fragments);
        viewPager.setAdapter(homePagerAdapter);

        // The three id arrays are parallel, one entry per page in fragments order; bind starts at
        // page 0 and selections are reported to tabSelectListener.
        tabNavigator.setup(context, R.id.tab_view
                , new int[]{R.id.table_home_r, R.id.all_shop_r, R.id.new_goods_r, R.id.goods_salse_r}
                , new int[]{R.id.shop_home, R.id.all_shop, R.id.new_goods, R.id.goods_salse}
                , new int[]{R.id.shop_home_line, R.id.all_shop_line, R.id.new_goods_line, R.id.goods_salse_line}
                , tabSelectListener, new TopNaviConfig())
                .bind(viewPager, homePagerAdapter, 0, smoothTabs).notifyInitialSelection();
    }

    /**
     * Shared by the title bar, logo, banner, menu button and collect icon; each view is recognized
     * by its id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.img_btn_search_back) {
                context.finish();
            } else if (id == R.id.view_search_layout) {
                // The search box and the classify button open the same category screen; only the
                // search box asks for the keyboard.
                gotoCategory(true);
            } else if (id == R.id.view_classify) {
                gotoCategory(false);
            } else if (id == R.id.btn_menu_view) {//菜单图标点击事件
                topMenu.show(menuButton);
            } else if (id == R.id.iv_collect) {
                // When logged in the tap toggles the state. When not logged in, only a login
                // result of 1 leads on, and it always adds rather than toggles.
                if (context.isLogin()) {
                    if (collected) {
                        cancelCollect();
                    } else {
                        addCollect();
                    }
                } else {
                    context.gotoLogin(new LoginListener() {
                        @Override
                        public void onLoginResult(int result) {
                            switch (result) {
                                case 1:
                                    addCollect();
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                }
            } else if (id == R.id.btn_shop_info) {//店铺图标点击事件
                Bundle bundle = new Bundle();
                bundle.putString("shopId", shopParams.getShopId());
                bundle.putBoolean("collectStatus", collected);
                // Request code 1099 is matched in onActivityResult to read back the collect state
                // the info screen returns.
                context.startActivityForResultWithBundle(CShopInfoActivity.class, bundle, 1099);
            } else if (id == R.id.banner_btn) {//广告栏点击事件
                // Uses the banner type and URL stored by refreshData; both are null before that,
                // and a null type does nothing.
                handleJumpAction(bannerGotoType, bannerGotoUrl);
            } else if (id == R.id.layout_cart) {
                ShopNavigator.openCart(context);
            }
        }
    };

    /**
     * Exactly two items are made, ids 0 and 1. Id 1 is the message entry that updateUnreadReminder
     * marks and menuItemListener sends through the login check.
     */
    private void initMenuItems() {
        for (int i = 0; i < 2; i++) {
            MenuItem item = new MenuItem();
            item.setItemId(i);
            if (i == 0) {
                item.setIcon(R.drawable.cshop_navi_home);
                item.setTitle(context.getString(R.string.cshop_menu_home_txt));
            } else if (i == 1) {
                item.setIcon(R.drawable.cshop_msg_center_icon);
                item.setTitle(context.getString(R.string.cshop_menu_msg_txt));
            }
            topMenu.addItem(item);
        }
    }

    /**
     * Adds the shop to the user's collection; the result arrives in collectListener, which sets
     * the icon only on return code "0".
     */
    private void addCollect() {
        ShopEntranceCollectTask task = new ShopEntranceCollectTask();
        task.setOnResultListener(collectListener);
        task.setShopParams(shopParams.getShopId(), "bShopHome");
        task.execute();
    }

    /**
     * Removes the shop from the collection; cancelCollectListener clears the state only on return
     * code "0".
     */
    private void cancelCollect() {
        ShopCollectTask task = new ShopCollectTask();
        task.setOnResultListener(cancelCollectListener);
        task.setShopParams(shopParams.getShopId(), "bShopHome");
        task.execute();
    }

    /**
     * Runs a navigation target given as a type string and a value; an empty or unknown type does
     * nothing. For index, shopdetail and category the value only has to be non-empty, and the shop
     * id comes from shopParams, not from the value.
     */
    private void handleJumpAction(String target, String urlOrParams) {
        if (TextUtils.isEmpty(target)) return;
        if ("wapUrl".equals(target)) {
            ShopNavigator.openWebUrl(context, String.valueOf(urlOrParams));
        } else if ("index".equals(target)) {
            if (!TextUtils.isEmpty(urlOrParams)) {
                Bundle bundle = new Bundle();
                bundle.putString("shopId", shopParams.getShopId());
                context.startActivityWithBundle(HomeActivity.class, bundle);
            }
        } else if ("shopdetail".equals(target)) {
            if (!TextUtils.isEmpty(urlOrParams)) {
                Bundle bundle = new Bundle();
                bundle.putString("shopId", shopParams.getShopId());
                bundle.putBoolean("collectStatus", collected);
                context.startActivityWithBundle(CShopInfoActivity.class, bundle);
            }
        } else if ("category".equals(target)) {
            if (!TextUtils.isEmpty(urlOrParams)){
                gotoCategory(false);
            }
        } else if ("listPro".equals(target)) {
            if (!TextUtils.isEmpty(urlOrParams)) {
                // The value must split on "_" into exactly two parts, shop code then category. For
                // example "123_456" searches category 456 in padded shop 123, while "123_456_7" is
                // ignored, and so is "123_", because split drops trailing empty parts.
                String[] urls = urlOrParams.split("_");
                if (urls.length == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId", ShopNavigator.padDistributorCode(String.valueOf(urls[0])));
                    bundle.putString("categoryId", String.valueOf(urls[1]));
                    bundle.putString("searchFrom", "category");
                    bundle.putString("cityCode", shopParams.getCityCode());
                    bundle.putString("platformCode", shopParams.getPlatformCode());
                    bundle.putString("businessType", shopParams.getBusinessType());
                    bundle.putString("purchaseMode", shopParams.getPurchaseMode());
                    bundle.putBoolean("canAddToShopCart", shopParams.isAddCart());
                    bundle.putString("channelCode", shopParams.getChannelCode());
                    context.startActivityWithBundle(GoodsSearchActivity.class, bundle);
                }
            }
        } else if ("product".equals(target)) {
            if (!TextUtils.isEmpty(urlOrParams)) {
                // Same two-part rule as listPro: "123_789" opens product 789 of padded shop 123;
                // any other shape is ignored.
                String[] urls = urlOrParams.split("_");
                if (urls.length == 2) {
                    ShopNavigator.openCommodityDetail(context, ShopNavigator.padDistributorCode(String.valueOf(urls[0])), String.valueOf(urls[1]));
                }
            }
        }
    }

    /**
     * Fills the bottom bar with one equal-weight cell per first-level menu, each followed by a 1px
     * vertical divider, then appends a customer-service cell. It adds without clearing, so each
     * call stacks more cells.
     */
    private void addFirstMenus(List<HomeFirstMenus> menus) {
        for (int i = 0; i < menus.size(); i++) {
            final HomeFirstMenus item = menus.get(i);

            String firstMenuName = item.getFirstMenuName();
            final String firstMenuUrlType = item.getFirstMenuUrlType();
            final String firstMenuUrl = item.getFirstMenuUrl();
            final int secondMenusQty = item.getSecondMenusQty();
            final List<HomeSecondMenus> secondMenus = menus.get(i).getSecondMenus();

            LinearLayout.LayoutParams menuParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            menuParams.weight = 1;

            RelativeLayout rl = new RelativeLayout(context);
            // The width is 60 raw pixels, not dp, so the background's visible size changes with
            // screen density.
            final RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(60, LinearLayout.LayoutParams.WRAP_CONTENT);
            nameParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            nameParams.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.cshop_android_public_space_7px);

            ImageView nameBg = new ImageView(context);
            nameBg.setBackgroundResource(R.drawable.cshop_line_double);

            RelativeLayout.LayoutParams nameTxtParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            nameTxtParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            TextView nameTxt = new TextView(context);
            nameTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
            nameTxt.setTextColor(ContextCompat.getColor(context, R.color.cshop_color_5d5852));
            nameTxt.setText(firstMenuName);
            nameTxt.setGravity(Gravity.CENTER);

            // The background image is added only for menus that have sub-menus, which marks them
            // as opening a popup rather than navigating.
            if (secondMenusQty > 0 && secondMenus != null && !secondMenus.isEmpty())
                rl.addView(nameBg, nameParams);
            rl.addView(nameTxt, nameTxtParams);
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new popup is built on every tap. The listener is set once per sub-menu
                    // inside the loop, but every copy is the same, so the last one set is what
                    // runs.
                    if (secondMenusQty > 0 && secondMenus != null && !secondMenus.isEmpty()) {
                        bottomMenu = new MenuBottomPopupMenu(context);
                        for (int j = 0; j < secondMenus.size(); j++) {
                            HomeSecondMenus secMenu = secondMenus.get(j);
                            bottomMenu.addMenu(secMenu);
                            bottomMenu.setListener(new MenuBottomPopupMenu.OnMenuSelectedListener() {
                                @Override
                                public void onMenuSelected(HomeSecondMenus secondMenu) {
                                    handleJumpAction(secondMenu.getSecondMenuUrlType(), secondMenu.getSecondMenuUrl());
                                }
                            });
                        }
                        bottomMenu.show(v);
                    } else {
                        // Menus without sub-menus navigate directly with their own type and URL
                        // through handleJumpAction.
                        handleJumpAction(firstMenuUrlType, firstMenuUrl);
                    }
                }
            });


            LinearLayout.LayoutParams line1Params = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
            ImageView line1 = new ImageView(context);
            line1.setBackgroundResource(R.mipmap.cshop_line_bottom_menu_v);

            menuBottom.addView(rl, menuParams);
            menuBottom.addView(line1, line1Params);
        }


        LinearLayout lion = new LinearLayout(context);
        lion.setOrientation(LinearLayout.VERTICAL);
        lion.setGravity(Gravity.CENTER);

        // The width is taken from the bar's layout height, so the service cell is square when that
        // height is a fixed size.
        LinearLayout.LayoutParams serviceParams = new LinearLayout.LayoutParams(menuBottom.getLayoutParams().height, LinearLayout.LayoutParams.MATCH_PARENT);

        LinearLayout.LayoutParams lionParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ImageView iconShopLion = new ImageView(context);
        iconShopLion.setImageResource(R.drawable.cshop_ic_shop_lion);
        iconShopLion.setScaleType(ImageView.ScaleType.FIT_XY);
        lion.addView(iconShopLion, lionParams);

        LinearLayout.LayoutParams serviceTxtParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        serviceTxtParams.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.cshop_android_public_space_4px);
        TextView serviceTxt = new TextView(context);
        serviceTxt.setGravity(Gravity.CENTER);
        serviceTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
        serviceTxt.setTextColor(ContextCompat.getColor(context, R.color.cshop_color_5d5852));
        serviceTxt.setText(context.getString(R.string.cshop_custom_service_txt));
        lion.addView(serviceTxt, serviceTxtParams);

        lion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The service page opens at once if logged in; otherwise only after a login result
                // of 1, using the shop name stored by refreshData.
                if (context.isLogin()) {
                    context.openShopPage(shopParams.getShopId(), shopName);
                } else {
                    context.gotoLogin(new LoginListener() {
                        @Override
                        public void onLoginResult(int result) {
                            switch (result) {
                                case 1:
                                    context.openShopPage(shopParams.getShopId(), shopName);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                }
            }
        });
        menuBottom.addView(lion, serviceParams);
    }

    @Override
    public void refreshCollectStatus() {
        // Both statistics calls run back to back on every refresh.
        context.pagerStatisticsOnResume();
        context.pagerStatisticsOnPause();

        // Tells the current page it is shown again; nothing happens while the web page at index 0
        // is current.
        showPage(currentPosition);

        if (context.isLogin()) {
            // Logged-in users get the state from the server through collectStatusListener;
            // logged-out users see the uncollected icon without a request.
            collectStatusTask.execute();
        } else {
            setCollectState(false);
        }
    }

    @Override
    public void onPageHidden() {
        // Hides only the page at currentPosition; hidePosition is not used here.
        hidePage(currentPosition);
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        try {
            // The reminder shows only when the event carries non-empty text and the user is logged
            // in; any exception is printed and leaves the reminder unchanged.
            boolean notEmpty = !TextUtils.isEmpty(event.numText) && context.isLogin();
            updateUnreadReminder(notEmpty);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateUnreadReminder(boolean hasUnread) {
        if (hasUnread) {
            // Index 1 is the message item created by initMenuItems.
            topMenu.setItemRedMark(1, true);
            unreadReminder.setVisibility(View.VISIBLE);
        } else {
            topMenu.setItemRedMark(1, false);
            // INVISIBLE keeps the dot's layout space, so the title bar does not shift when it
            // toggles.
            unreadReminder.setVisibility(View.INVISIBLE);
        }
    }


    private PopupMenu.OnItemSelectedListener menuItemListener = new PopupMenu.OnItemSelectedListener() {
        @Override
        public void onItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case 0://主页
                    // Item 0 dispatches route code "1008" through the app page router with an
                    // empty bundle; item 1 needs a login first.
                    AppContext.getInstance().getPageRouter().dispatch(context, "1008", new Bundle());
                    break;
                case 1://消息
                    if (context.isLogin()) {
                        context.openDefaultPage();
                    } else {
                        context.gotoLogin(new LoginListener() {
                            @Override
                            public void onLoginResult(int result) {
                                switch (result) {
                                    case 1:
                                        context.openDefaultPage();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Serves the prebuilt pages in fragments order rather than creating new ones; the page count
     * is the list size.
     */
    private class HomePagerAdapter extends FragmentPagerAdapter {
        private List<? extends Fragment> pages;

        private HomePagerAdapter(FragmentManager fm, ArrayList<LazyLoadFragment> pages) {
            super(fm);
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        public Fragment getItem(int position) {
            try {
                // Arguments are rebuilt from the current fields each time a page is requested, so
                // refreshData must have set htmlUrl and htmlType first. If setArguments throws,
                // for example on a page already active, the error is printed and the page is still
                // returned with its old arguments.
                Fragment item = pages.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("htmlUrl", htmlUrl);
                bundle.putString("htmlType", htmlType);
                bundle.putString("shopId", shopParams.getShopId());
                bundle.putString("shopType", homeData.getShopType());
                bundle.putBoolean("canAddToShopCart", shopParams.isAddCart());
                bundle.putString("cityCode", shopParams.getCityCode());
                bundle.putString("platformCode", shopParams.getPlatformCode());
                bundle.putString("businessType", shopParams.getBusinessType());
                bundle.putString("purchaseMode", shopParams.getPurchaseMode());
                bundle.putString("channelCode", shopParams.getChannelCode());
                item.setArguments(bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return pages.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Delegates to the base adapter unchanged.
            return super.instantiateItem(container, position);
        }
    }

    private SuningNetTask.OnResultListener collectListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            try {
                // Only a successful transport result with return code "0" counts as collected;
                // otherwise the server message is shown, or a default error text when it is empty.
                // Parse failures show the network error message.
                if (result.isSuccess()) {
                    CollectResut data = (CollectResut) JsonParser.fromJson2(result.getData().toString(), CollectResut.class);
                    if ("0".equals(data.getReturnCode())) {
                        collected = true;
                        setCollectState(true);
                        ToastUtils.showToast(context, context.getString(R.string.cshop_shop_collect_sucess));
                    } else {
                        if (TextUtils.isEmpty(data.getReturnMsg())) {
                            ToastUtils.showToast(context, context.getString(R.string.cshop_shop_collect_error));
                        } else {
                            SuningToaster.showMessage(context, data.getReturnMsg());
                        }
                    }
                } else {
                    SuningToaster.showMessage(context, R.string.cshop_network_error_hold_on_try);
                }
            } catch (Exception e) {
                e.printStackTrace();
                SuningToaster.showMessage(context, R.string.cshop_network_error_hold_on_try);
            }
        }
    };

    private SuningNetTask.OnResultListener cancelCollectListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            try {
                if (result.isSuccess()) {
                    CollectResut data = (CollectResut) JsonParser.fromJson2(result.getData().toString(), CollectResut.class);
                    // Same rules as collectListener with the opposite effect; only "0" clears the
                    // state.
                    if ("0".equals(data.getReturnCode())) {
                        collected = false;
                        setCollectState(false);
                        ToastUtils.showToast(context, context.getString(R.string.cshop_shop_collect_cancel_sucess));
                    } else {
                        if (TextUtils.isEmpty(data.getReturnMsg())) {
                            SuningToaster.showMessage(context, R.string.cshop_shop_collect_operate_fail);
                        } else {
                            SuningToaster.showMessage(context, data.getReturnMsg());
                        }
                    }
                } else {
                    SuningToaster.showMessage(context, R.string.cshop_network_error_hold_on_try);
                }
            } catch (Exception e) {
                e.printStackTrace();
                SuningToaster.showMessage(context, R.string.cshop_network_error_hold_on_try);
            }
        }
    };

    private SuningNetTask.OnResultListener collectStatusListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            try {
                if (result.isSuccess()) {
                    IsCollectResult data = (IsCollectResult) JsonParser.fromJson2(result.getData().toString(), IsCollectResult.class);
                    // Here "1" means the shop is collected, unlike the "0" success code used by
                    // the add and cancel listeners. A failed transport result keeps the previous
                    // flag; a parse exception clears it.
                    collected = data != null && "1".equals(data.getReturnCode());
                }
            } catch (Exception e) {
                collected = false;
            }

            // The icon is redrawn whatever the outcome, so it always reflects the flag after a
            // status check.
            if (collected) {
                setCollectState(true);
            } else {
                setCollectState(false);
            }
        }
    };

    private ScrollableLayout.OnScrollListener scrollListener = new ScrollableLayout.OnScrollListener() {
        @Override
        public void onScroll(boolean headerHeight, int scrollY, int attachedToTopHeight) {
            // Three bands: at or above the top the bars are transparent, while scrolling through
            // the header they fade in, and past it they are solid white with the other title
            // style.
            if (scrollY <= 0) {
                titleBar.setStyle(ContextCompat.getColor(context, R.color.cshop_color_transparent_white), true);
                statusBar.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            } else if (scrollY > 0 && scrollY < attachedToTopHeight) {
                // Float division gives a linear alpha: with attachedToTopHeight 200 and scrollY
                // 50, 50/200*255 = 63.75, cast to 63. This branch is reached only when
                // attachedToTopHeight exceeds scrollY, so it never divides by zero.
                float alpha = (float) scrollY / attachedToTopHeight * 255.0f;
                titleBar.setStyle(Color.argb((int) alpha, 255, 255, 255), true);
                statusBar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            } else {
                titleBar.setStyle(ContextCompat.getColor(context, R.color.cshop_pub_color_one), false);
                statusBar.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
        }
    };

    private TabNavigator.TabSwitchListener tabSelectListener = new TabNavigator.TabSwitchListener() {
        @Override
        public void onTabSelected(final int index) {
            // Records the new tab so refreshCollectStatus and onPageHidden act on the page now on
            // screen.
            currentPosition = index;
            showPage(currentPosition);

            // Each page must implement ScrollHelper.ScrollContainer, or this cast throws when its
            // tab is chosen; the scroll layout then forwards header scrolling to that page.
            scrollLayout.getHelper().setCurrentContainer((ScrollHelper.ScrollContainer) fragments.get(index));
            scrollLayout.setCurrentFragment(fragments.get(currentPosition));
        }

        @Override
        public void onTabUnselected(final int index) {
            // Only the page being left is hidden; currentPosition is updated by onTabSelected.
            hidePosition = index;
            hidePage(hidePosition);
        }
    };

    private void showPage(int currentPosition) {
        if (fragments != null && fragments.size() > 0) {
            // Position 0, the web page, never receives onShow. There is no upper bound check, so
            // the position must be within the four pages.
            if (currentPosition > 0) {
                fragments.get(currentPosition).onShow();
            }
        }
    }

    private void hidePage(int hidePosition) {
        if (fragments != null && fragments.size() > 0) {
            // Mirrors showPage: the web page at 0 never receives onHide.
            if (hidePosition > 0) {
                fragments.get(hidePosition).onHide();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Closes any dialog left open by DialogHelper so it does not outlive the screen.
        DialogHelper.dismissDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the shop-info screen under request code 1099 is handled; a
        // missing extra reads as not collected.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1099:
                    if (data != null) {
                        boolean isCollect = data.getBooleanExtra("collectStatus", false);
                        SuningLog.d("collectStatus=====", String.valueOf(isCollect));
                        setCollectState(isCollect);
                    }
                    break;
                default:

                    break;
            }
        }
    }

    /**
     * 收藏状态更新
     */
    private void setCollectState(boolean collected) {
        // The field is set here too, so callers that pass a state do not need to update collected
        // themselves. The icon is made visible on every call.
        this.collected = collected;
        collectIcon.setVisibility(View.VISIBLE);
        if (collected) {
            collectIcon.setImageResource(R.drawable.cshop_ic_shop_home_already_collect);
        } else {
            collectIcon.setImageResource(R.drawable.cshop_ic_shop_home_collect);
        }
    }

    /**
     * 搜索
     */
    private void gotoCategory(boolean isShowKeyboard) {
        // The keyboard flag is true from the search box and false from the classify button and
        // category jumps; the rest are shop parameters passed through.
        Bundle bundle = new Bundle();
        bundle.putString("shopId", shopParams.getShopId());
        bundle.putBoolean("keyboard", isShowKeyboard);
        bundle.putString("cityCode", shopParams.getCityCode());
        bundle.putString("platformCode", shopParams.getPlatformCode());
        bundle.putString("businessType", shopParams.getBusinessType());
        bundle.putString("purchaseMode", shopParams.getPurchaseMode());
        bundle.putBoolean("canAddToShopCart", shopParams.isAddCart());
        bundle.putString("channelCode", shopParams.getChannelCode());
        context.startActivityWithBundle(GoodsCategoryActivity.class, bundle);
    }
}
