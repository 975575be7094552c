/*
 * Runs a commodity detail screen. It reads commodity and distributor codes from the launching
 * intent, checks login and an entry permission, then has the presenter load the goods detail while
 * a loading view is shown. One listener object, handed to the view holder, turns header, tab,
 * list-scroll and button events into presenter calls, tab scrolling and tracking. List-scroll
 * callbacks also move the main video into a floating player when the header becomes opaque, and
 * back into the main view at the top or in the detail section. The reqFlag value and the loading
 * view's visibility are shared by showLoading, hideLoading and the back key. Results from child
 * screens restore video playback or update the selected specification and bundle lists, and
 * players and the web view are released only when the activity finishes.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.mivaro.mobile.components.media.ppvideo.SuningVideoView;
import com.mivaro.mobile.components.media.view.VideoInfo;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.app.context.AppContext;
import com.mivaro.mobile.lsy.base.common.config.AppConfig;
import com.mivaro.mobile.lsy.base.customview.DebugInfoDialog;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.FeatureSwitch;
import com.mivaro.mobile.lsy.cmmdty.detail.ChannelSwitch;
import com.mivaro.mobile.lsy.cmmdty.detail.R;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ActivityVO;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodStandard;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PackageUIBean;
import com.mivaro.mobile.lsy.cmmdty.detail.constants.CommodityDetailConstants.ActivityJumpCode;
import com.mivaro.mobile.lsy.cmmdty.detail.constants.CydlStsCfg;
import com.mivaro.mobile.lsy.cmmdty.detail.customview.child.CmmdtyDetailInfoView;
import com.mivaro.mobile.lsy.cmmdty.detail.customview.child.CommodityChildView;
import com.mivaro.mobile.lsy.cmmdty.detail.customview.child.MainImageView;
import com.mivaro.mobile.lsy.cmmdty.detail.mvp.view.CmmdtyDetailView;
import com.mivaro.mobile.lsy.cmmdty.detail.presenter.CmmdtyDetailPresenter;
import com.mivaro.mobile.lsy.cmmdty.detail.presenter.ModuleListHelper;
import com.mivaro.mobile.lsy.cmmdty.detail.presenter.VideoFloatController;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.ActivityLauncher;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.CmmdtyDetailUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.DetailTrackUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.LogUtils2;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.ScreenUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CmmdtyDetailActivity extends SuningLsyBaseActivity implements CmmdtyDetailView {
    /**
     * Created only in initViewHolder, so it stays null when login or the entry permission fails,
     * and it is set to null again in releaseResources; showLoading, hideLoading and isLoading
     * dereference it without a check and need it set.
     */
    private VH viewHolder;
    /**
     * Built over the holder's main list and used to find module positions by id (indexOfId) and to
     * refresh modules; setAdapter can replace it.
     */
    private ModuleListHelper adapter;
    /**
     * Created on the first list scroll that finds the main image row, and released and cleared
     * when the activity finishes.
     */
    private VideoFloatController videoController;

    private SuningVideoView mainVideoView; // Main image video
    private SuningVideoView detailVideoView; // Video of the detail info view
    /**
     * This and detailVideoView are captured once, on the first scroll whose top section is the
     * detail tab.
     */
    private WebView detailWebView; // Web view of the detail info view

    /**
     * A value of 4 also skips the first goods-detail request in onCreate, though the loading view
     * is still shown.
     */
    private int fromWhere = 1;

    /**
     * False only when the entry permission check fails, which makes onResume do nothing.
     */
    private boolean permissionGranted = true;
    /**
     * Stays false until the main image row is found, so initMainVideo keeps retrying on later
     * scrolls and then sets up only once.
     */
    private boolean mediaInitialized = false;
    /**
     * This flag and mainVideoPaused are set in onPause only for a video that was playing, so
     * onResume restarts only the videos that the pause stopped.
     */
    private boolean promoVideoPaused = false;
    private boolean mainVideoPaused = false;
    /**
     * Compared in onListScrolled so that selectTab, with its animation and tracking, runs only
     * when the visible tab changes.
     */
    private int selectedTab;

    /**
     * Guards the one-time capture of the detail video and web view in onListScrolled.
     */
    private boolean firstTabSwitch = true;
    // 1: goods page, 2: goods page with opaque header, 3: detail page
    private int tabState = 1;
    /**
     * Set by pull-to-refresh and cleared in onPageShow, which then restores the normal list
     * header.
     */
    private boolean backFromDetail = false;
    boolean packageShown = false;

    // Flag of the current loading request, 0 when idle
    private int reqFlag = 0;

    /**
     * Handed to the view holder; each callback forwards to a private method or the presenter.
     * Several route through differently named methods, so follow the calls: onCommentClick reaches
     * openShopCart through onCartClick and onRetryClick, and onFooterClick reaches
     * showMorePromotion through onBuyClick.
     */
    private final DetailViewListener detailViewListener = new DetailViewListener() {
        @Override
        public void onHeaderVisible() {
            // The presenter's list is assumed non-null; a non-empty list is shown in a dialog, and
            // an empty one gives a toast with a fixed text.
            ArrayList<String> standardsList = ((CmmdtyDetailPresenter) presenter).getSelectedStandards();

            if (standardsList.size() > 0) {
                showColorList(standardsList);
            } else {
                ToastUtils.show(CmmdtyDetailActivity.this, "暂无数据");
            }
        }

        @Override
        public void onBackClick() {
            DetailTrackUtils.track(CydlStsCfg.CMMDTY_DETAIL_BACK_TO_LAST_PAGE,
                    ((CmmdtyDetailPresenter) presenter).getStsValue());
            finish();
        }

        @Override
        public void onOriginBackClick() {
            DetailTrackUtils.track(CydlStsCfg.CMMDTY_DETAIL_BACK_TO_LAST_PAGE,
                    ((CmmdtyDetailPresenter) presenter).getStsValue());
            finish();
        }

        @Override
        public void onTabClick(int position) {
            // Only non-idle tabs are tracked, with the statusCode tab and the level tab using
            // different events; the scroll runs for every position.
            if (position != ChannelSwitch.STATE_IDLE) {
                if (position == ChannelSwitch.statusCode) {
                    DetailTrackUtils.track(CydlStsCfg.CMMDTY_DETAIL_CLICK_EVA_TAB,
                            ((CmmdtyDetailPresenter) presenter).getStsValue());
                } else if (position == ChannelSwitch.level) {
                    DetailTrackUtils.track(CydlStsCfg.CMMDTY_DETAIL_CLICK_DETAIL_TAB,
                            ((CmmdtyDetailPresenter) presenter).getStsValue());
                }
            }

            scrollToTab(position);
        }

        @Override
        public void onHeaderSelected(int position) {
            scrollToInfoPage(position);
        }

        @Override
        public void onPackageClick(PackageUIBean packageBean) {
            showPackage(packageBean);
        }

        @Override
        public void onPromotionClick() {
            onSpecClick();
        }

        @Override
        public void onCommentClick() {
            CmmdtyDetailActivity.this.onCartClick();
        }

        @Override
        public void onStoreTabSelected(int position) {
            onShopClick(position);
        }

        @Override
        public void onFooterClick() {
            onBuyClick();
        }

        @Override
        public void onSortSelected(int position) {
            onEvaluateTabClick(position);
        }

        @Override
        public void onRecommendClick() {
            // An empty freight tip falls back to a fixed text, so the alert always has a message.
            String msg = ((CmmdtyDetailPresenter) presenter).getCommodityInfo().getFreightTip();
            if (TextUtils.isEmpty(msg)) {
                msg = "运费以实际收货地址为准";
            }
            displayAlertMessag(msg);
        }

        @Override
        public void onScrollTo(int position) {
            // Only position 3 triggers a reload, which goes through requestData with flag 3.
            if (position == 3) {
                retryRequest();
            }
        }

        @Override
        public void onRefresh() {
            // Flag 2 leaves the loading view hidden; the flag set here lets onPageShow restore the
            // normal header once the reload finishes.
            backFromDetail = true;
            requestData(2);
        }

        @Override
        public void onListScrolled(int tab, CommodityChildView tabView, int topTab,
                                    CommodityChildView topView) {
            if (tab != selectedTab) {
                selectTab(tab);
            }

            // On the level tab the detail header appears and mirrors the info view's current inner
            // tab; on other tabs it is hidden.
            if (tab == ChannelSwitch.level) {
                viewHolder.detailHeader.setVisibility(View.VISIBLE);
                CmmdtyDetailInfoView detailInfoView = getInfoView();

                if (detailInfoView != null) {
                    int infoTab = detailInfoView.getCurrentTab(); // 获取当前info的页面
                    viewHolder.detailHeader.selectTab(infoTab);
                }
            } else {
                viewHolder.detailHeader.setVisibility(View.GONE);
            }

            // Called on every scroll, but it returns at once after the first successful setup; the
            // main image row may not be laid out on earlier scrolls.
            initMainVideo();

            // With the detail section on top, the main video is moved back and state 3 is
            // recorded. Otherwise an opaque header selects state 2. Coming from state 1, it calls
            // pauseVideo(true), which floats a playing video; coming from state 3, it calls
            // pauseVideo(false). A faded header selects state 1 and calls pauseVideo(false).
            if (topTab == ChannelSwitch.level) {
                tabState = 3;
                pauseVideo(false);

                if (firstTabSwitch) {
                    firstTabSwitch = false;
                    // Casts topView, so the view for the level tab must be a CmmdtyDetailInfoView.
                    detailVideoView = ((CmmdtyDetailInfoView) topView).getVideoView();
                    detailWebView = ((CmmdtyDetailInfoView) topView).getDetailWebView();
                }
            } else {
                // The cast truncates, so only an alpha of exactly 1.0 counts as opaque; for
                // example 0.99 becomes 0 and selects state 1.
                if ((int) (viewHolder.commodityHeader.getAlpha()) == 1) {
                    pauseVideo(tabState != 3);
                    tabState = 2;
                } else {
                    pauseVideo(false);
                    tabState = 1;
                }
            }
        }

        @Override
        public void onAddToCart() {
            onFavClick();
        }

        @Override
        public void onApplyProtoClick() {
            onShareClick();
        }

        @Override
        public void onCartClick() {
            onRetryClick();
        }

        @Override
        public void onContactClick() {
            onServiceClick();
        }

        @Override
        public void onSwitchChanged(boolean favored) {
            // Loading flag 4 is not 1 or 2, so a back press while the toggle runs hides the
            // loading view instead of leaving.
            if (presenter == null) return;

            showLoading(4);
            ((CmmdtyDetailPresenter) presenter).toggleFavorite(favored);
        }
    };

    @Override
    public BasePresenter createPresenter() {
        // Both this and the public buildPresenter return a new CmmdtyDetailPresenter bound to this
        // view.
        return buildPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before the login check, so fromWhere is known there, and the codes reach the
        // presenter before any layout exists.
        readIntent(savedInstanceState);

        // from_where 4 skips the login check
        if (fromWhere == 4 || isLogin()) {

            if (FeatureSwitch.hasPermission("ENTER_LEVEL_4")) {
                setContentView(R.layout.cydl_activity_main);
                ChannelSwitch.setChannel(AppConfig.CHANNEL);
                initViewHolder();

                ScreenUtils.setStatusBar(this, true, null);

                // Offline, no request is sent and no loading view is shown, only the alert.
                if (isNetworkAvailable()) {
                    showLoading(1);
                    if (fromWhere != 4) {
                        requestGoodsDetail();
                    }
                } else {
                    displayAlertMessag("当前网络连接异常,请检查网络后再试吧");
                }
            } else { // 没有入口权限
                // Leaving this false stops onResume from refreshing or resuming videos; the
                // dialog's button finishes the activity through CloseListener.
                permissionGranted = false;
                displayCancelableDialog("", getString(R.string.lsy_base_permission_deny), false,
                        null, null, "确定", new CloseListener());
            }
        } else {
            // Without login and without from_where 4, the screen finishes before any view is set
            // up.
            gotoLogin();
            finish();
        }
    }

    private class CloseListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }

    private void readIntent(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // A missing extra defaults to 1, which leaves the login check in force.
        fromWhere = intent.getIntExtra("from_where", 1);

        loadCommodity(savedInstanceState, intent);
    }

    private void loadCommodity(Bundle savedInstanceState, Intent intent) {
        String commodityCode = "";
        String shopCode = "";
        String keyword = "";
        // The saved-state bundle is read only when the intent is null; a non-null intent without
        // extras yields null codes, which then go through the normalising helpers.
        if (intent != null) {
            commodityCode = intent.getStringExtra("cmmdtyCode");
            shopCode = intent.getStringExtra("distributorCode");
            keyword = intent.getStringExtra("searchText");
        } else if (savedInstanceState != null) {
            commodityCode = savedInstanceState.getString("cmmdtyCode");
            shopCode = savedInstanceState.getString("distributorCode");
            keyword = savedInstanceState.getString("searchText");
        }
        String cmmdtyCode = CmmdtyDetailUtils.padLeadingZeros(commodityCode);
        String distributorCode = CmmdtyDetailUtils.normalizeCode(shopCode);

        // If either normalised code is empty, the presenter gets no codes and the dialog's close
        // button finishes the activity.
        if (TextUtils.isEmpty(cmmdtyCode) || TextUtils.isEmpty(distributorCode)) {
            displayDialog("", "商品编码或分销商编码为空!", "", null, "关闭",
                    new View.OnClickListener() {
                        public void onClick(View v) {
                            finish();
                        }
                    });
        } else {
            ((CmmdtyDetailPresenter) presenter).updateCommodityInfo(cmmdtyCode, distributorCode, keyword);
        }
    }

    public CmmdtyDetailPresenter buildPresenter() {
        return new CmmdtyDetailPresenter(this);
    }

    public VH getViewHolder() {
        return viewHolder;
    }

    private void initViewHolder() {
        viewHolder = new VH(this, detailViewListener);
        // The list's rows are built and refreshed by module id over the adapter the view holder set.
        adapter = new ModuleListHelper(this, viewHolder.mainRecyclerView);
    }

    private void initMainVideo() {
        if (mediaInitialized) {
            return;
        }

        MainImageView mainImageView = getMainImageView();
        if (mainImageView != null) {
            mainVideoView = mainImageView.getVideoView();

            // Read once here; both callbacks test this captured value, so they do nothing for a
            // main image without a video URL.
            final String videoUrl = mainImageView.getVideoUrl();
            videoController = new VideoFloatController(this);
            videoController.setCallback(new VideoFloatController.VideoFloatCallback() {
                @Override
                public void onClose() {
                    // On close or completion of the floating player, the main view takes the
                    // player state back with proceedWith and stays paused.
                    if (mainVideoView == null || TextUtils.isEmpty(videoUrl)) {
                        return;
                    }
                    mainVideoView.proceedWith(videoController.getVideoView());
                    mainVideoView.pause();
                }

                @Override
                public void onComplete() {
                    if (mainVideoView == null || TextUtils.isEmpty(videoUrl)) {
                        return;
                    }
                    mainVideoView.proceedWith(videoController.getVideoView());
                    mainVideoView.pause();
                }
            });

            // Set only inside the null check, so a scroll before the main image row exists leaves
            // setup for the next scroll.
            mediaInitialized = true;
        }
    }

    private void onFavClick() {
        ((CmmdtyDetailPresenter) presenter).onAddToCartClick();
    }

    private void onShareClick() {
        ((CmmdtyDetailPresenter) presenter).openApplyProto();
    }

    private void onServiceClick() {
        ((CmmdtyDetailPresenter) presenter).openCustomerService();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (detailVideoView != null && detailVideoView.isPlaying()) {
            detailVideoView.pause();
            promoVideoPaused = true;
        }
        if (mainVideoView != null && mainVideoView.isPlaying()) {
            mainVideoView.pause();
            mainVideoPaused = true;
        }

        // Stops the tab indicator animation that selectTab may have started.
        if (viewHolder != null && viewHolder.tabLine != null) {
            viewHolder.tabLine.clearAnimation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (permissionGranted) {
            // Reloads the promotion data on every resume while a user id is present.
            refreshIfLogged();
            if (promoVideoPaused) {
                if (detailVideoView != null && !detailVideoView.isPlaying()) {
                    detailVideoView.start();
                }

                promoVideoPaused = false;
            }
            if (mainVideoPaused) {
                if (mainVideoView != null && !mainVideoView.isPlaying()) {
                    mainVideoView.start();
                }
                mainVideoPaused = false;
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Resources are freed only when the activity is finishing, so a stop for another screen
        // keeps the players and web view for onResume.
        if (this.isFinishing()) {
            releaseResources();
        }
    }

    private void releaseResources() {
        if (detailWebView != null) {
            // Cleared so that a later pass skips the destroyed web view.
            releaseWebView(detailWebView);
            detailWebView = null;
        }

        if (viewHolder != null && viewHolder.mainRecyclerView != null) {
            if (viewHolder.layoutManager != null) {
                // findViewByPosition returns null for rows that are not laid out, and the
                // instanceof test is false for null, so only attached child views are reset.
                int count = viewHolder.layoutManager.getItemCount();
                for (int i = 0; i < count; i++) {
                    View view = viewHolder.layoutManager.findViewByPosition(i);
                    if (view instanceof CommodityChildView) {
                        ((CommodityChildView) view).reset();
                    }
                }
            }
        }

        if (mainVideoView != null) {
            // The main video is destroyed before the floating controller is released.
            mainVideoView.destory();
            mainVideoView = null;
        }
        if (videoController != null) {
            videoController.release();
            videoController = null;
        }

        if (detailVideoView != null) {
            detailVideoView.destory();
            detailVideoView = null;
        }

        if (presenter != null) {
            ((CmmdtyDetailPresenter) presenter).clearData();
        }

        if (viewHolder != null) {
            // Unregisters the holder's events before the reference is dropped; later calls that
            // use viewHolder need it set.
            viewHolder.unregisterEvents();
            viewHolder = null;
        }
    }

    private void releaseWebView(WebView webView) {
        if (webView != null) {
            ViewParent parent = webView.getParent();
            // Detaches the web view from its parent before stopping, clearing and destroying it.
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }

            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
    }

    @Override
    public boolean onBackKeyPressed() {
        // For flags 1 and 2 the key always goes to the base class. For other flags a visible
        // loading view is hidden and the key is consumed. For example, after a favourite toggle
        // (flag 4) the first press hides the loading view and resets the flag to 0, and the second
        // press reaches the base class.
        if (reqFlag == 1 || (reqFlag == 2)) {
            // do nothing
        } else if (isLoading()) {
            hideLoading();
            return true;
        }
        return super.onBackKeyPressed();
    }

    private void onRetryClick() {
        ((CmmdtyDetailPresenter) presenter).openShopCart();
    }

    private void onBuyClick() {
        ((CmmdtyDetailPresenter) presenter).showMorePromotion();
    }

    private void onShopClick(int position) {
        ((CmmdtyDetailPresenter) presenter).onShopClick(position);
    }

    /**
     * pause=true: the floating window shows and takes the main view's player, but only if it is
     * not already showing and the main video is playing. pause=false: if the floating window
     * shows, the main view takes its player back, stays paused on the detail page (state 3), and
     * the window hides.
     */
    private void pauseVideo(boolean pause) {
        // Does nothing until initMainVideo has built the controller and found the main video view.
        if (videoController == null || mainVideoView == null) {
            return;
        }

        // A visible floating window means the player has already moved there, so pause=true does
        // not move it again.
        boolean videoPaused = videoController.isVisible();

        if (pause) {
            if (!videoPaused && mainVideoView != null && mainVideoView.isPlaying()) {
                videoController.showView();
                videoController.playVideo(mainVideoView);
            }
        } else {
            if (videoPaused) {
                if (mainVideoView != null && videoController.getVideoView() != null) {
                    mainVideoView.proceedWith(videoController.getVideoView());
                    // Only on the detail page does the returned video stay paused; in states 1 and
                    // 2 it continues in the main view.
                    if (tabState == 3) {
                        mainVideoView.pause();
                    }
                }
                videoController.hideView();
            }
        }
    }

    private void onSpecClick() {
        ((CmmdtyDetailPresenter) presenter).onStandardClick();
    }

    private void onCartClick() {
        ((CmmdtyDetailPresenter) presenter).onAddressMoreClick();
    }

    private void onEvaluateTabClick(int position) {
        ((CmmdtyDetailPresenter) presenter).onEvaluateTabClick(position);
    }

    /**
     * Show loading view.
     */
    public void showLoading(int flag) {
        LogUtils2.debug("showLoading >>> reqFlag is " + flag + " <<<");

        // The flag is stored even for 2, so the back key treats a pull-to-refresh as a running
        // request.
        reqFlag = flag;
        if (reqFlag != 2) {
            viewHolder.loadingView.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoading() {
        LogUtils2.debug("hideLoading >>> reqFlag is " + reqFlag + " <<<");

        viewHolder.loadingView.setVisibility(View.GONE);
        // Clears reqFlag to 0, so a later back press is no longer bound to the request.
        resetReqFlag();
    }

    private boolean isLoading() {
        if (viewHolder.loadingView.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }

    private void selectTab(int id) {
        selectedTab = id;

        // The indicator moves to (indicator width + a spacing dimension) times id; for example,
        // with width w and spacing s, id 2 moves it by 2 × (w + s).
        viewHolder.tabLine.animate()
                .translationX((viewHolder.tabLine.getWidth() + (getResources().getDimensionPixelSize
                        (R.dimen.public_space_70px))) * id).setDuration(200L).start();

        // All three titles are reset first so that only the selected one is highlighted; selecting
        // the level tab is tracked on every call, whether it comes from a click or a scroll.
        viewHolder.goodsTitle.setTextColor(getResources().getColor(R.color.pub_color_444444));
        viewHolder.detailTitle.setTextColor(getResources().getColor(R.color.pub_color_444444));
        viewHolder.evaluateTitle.setTextColor(getResources().getColor(R.color.pub_color_444444));

        if (id == ChannelSwitch.STATE_IDLE) {
            viewHolder.goodsTitle.setTextColor(getResources().getColor(R.color.pub_color_FF8A00));
        } else if (id == ChannelSwitch.statusCode) {
            viewHolder.evaluateTitle.setTextColor(getResources().getColor(R.color.pub_color_FF8A00));
        } else if (id == ChannelSwitch.level) {
            viewHolder.detailTitle.setTextColor(getResources().getColor(R.color.pub_color_FF8A00));
            DetailTrackUtils.track(CydlStsCfg.CMMDTY_DETAIL_SCROLL_DETAIL_TAB,
                    ((CmmdtyDetailPresenter) presenter).getStsValue());

        }
    }

    private void showPackage(PackageUIBean packageBean) {
        packageShown = true;
        bindPackage(packageBean);
    }

    public CmmdtyDetailPresenter getPresenter() {
        return (CmmdtyDetailPresenter) presenter;
    }

    private void showColorList(ArrayList<String> standardsList) {
        // The selected standards are shown through the debug-info dialog builder.
        DebugInfoDialog.Builder dialog = new DebugInfoDialog.Builder();
        dialog.setDebugInfo(standardsList);
        dialog.show(getFragmentManager());
    }

    private MainImageView getMainImageView() {
        // Returns null when the main image row is not currently in the layout manager.
        return CmmdtyDetailUtils.findMainImageView(viewHolder.layoutManager);
    }

    private void playMainVideo(VideoInfo videoInfo) {
        MainImageView mainImageView = getMainImageView();

        if (mainImageView != null) {
            mainImageView.restoreVideoState(videoInfo);
        }
    }

    private CmmdtyDetailInfoView getInfoView() {
        return CmmdtyDetailUtils.findDetailInfoView(viewHolder.layoutManager);
    }

    private void scrollToInfoPage(int page) {
        CmmdtyDetailInfoView detailInfoView = getInfoView();
        if (detailInfoView != null) {
            scrollToTab(ChannelSwitch.level);
            detailInfoView.selectTab(page, true);
        }
    }

    private void scrollToTab(int id) {
        selectTab(id);

        RecyclerView recyclerView = viewHolder.mainRecyclerView.getRecyclerView();
        // Stops any running fling first, so the jump below is not carried past the target by the
        // ongoing scroll.
        recyclerView.stopScroll();

        // The statusCode and level tabs scroll by this offset; the idle tab scrolls without it.
        int offset = ScreenUtils.getTopOffset(this);

        // Each tab jumps to a module id (7, 9 or 8) that the adapter resolves to a list position;
        // the header mode and the detail header's visibility change with it.
        if (id == ChannelSwitch.STATE_IDLE) {
            if (adapter != null) {
                int layoutType = adapter.indexOfId(7);
                recyclerView.scrollToPosition(layoutType);
                viewHolder.mainRecyclerView.showNormalHeader();
                viewHolder.detailHeader.setVisibility(View.GONE);
            }
        } else if (id == ChannelSwitch.statusCode) {
            if (adapter != null) {
                int layoutType = adapter.indexOfId(9);
                viewHolder.layoutManager.scrollToPositionWithOffset(layoutType, offset);
                viewHolder.mainRecyclerView.showRefreshHeader();
                viewHolder.detailHeader.setVisibility(View.GONE);
            }
        } else if (id == ChannelSwitch.level) {
            if (adapter != null) {
                int layoutType = adapter.indexOfId(8);
                viewHolder.layoutManager.scrollToPositionWithOffset(layoutType, offset);
                viewHolder.mainRecyclerView.showRefreshHeader();
                viewHolder.detailHeader.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result without data is ignored for every request code, including the standard and
        // bundle screens.
        if (data == null) {
            return;
        }

        switch (requestCode) {
            // Codes 258, 259 and 257 restore playback in the main image, the info view and the
            // floating player; each acts only on RESULT_OK.
            case 258:
                if (resultCode == RESULT_OK) {
                    VideoInfo videoInfo = data.getParcelableExtra("video_info");
                    playMainVideo(videoInfo);
                }
                break;
            case 259:
                if (resultCode == RESULT_OK) {
                    VideoInfo infoVideoInfo = data.getParcelableExtra("video_info");
                    playInfoVideo(infoVideoInfo);
                }
                break;
            case 257:
                if (resultCode == RESULT_OK) {
                    VideoInfo frameVideoInfo = data.getParcelableExtra("video_info");
                    playVideoInFrame(frameVideoInfo);
                }
                break;
            case ActivityJumpCode.REQUEST_FROM_DETAIL_TO_STANDARD:
                // The returned specification list replaces the presenter's list whatever the
                // result code.
                ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> mStanList = data
                        .getParcelableArrayListExtra("standardData");
                ((CmmdtyDetailPresenter) presenter).setStanList2(mStanList);
                String selectedStandard = "";
                // The summary text stops at the first entry whose colour is the placeholder and
                // skips entries with count "0". For example, (Red, 64G, "1"), (Blue, 128G, "0"),
                // (Green, empty, "2") gives "Red 64G Green ".
                if (resultCode == ActivityJumpCode.RESULT_ADD_TO_CART_CANCEL) {
                    // process selected standards
                    ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> stanListResult =
                            ((CmmdtyDetailPresenter) presenter).getStanList2();
                    if (stanListResult != null && stanListResult.size() > 0) {
                        for (int i = 0; i < stanListResult.size(); i++) {
                            PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean dataBeanTmp =
                                    stanListResult.get(i);
                            if ("请选择".equals(dataBeanTmp.getColorDispalyName())) {
                                break;
                            }
                            if ("0".equals(dataBeanTmp.getNum())) {
                                continue;
                            }
                            selectedStandard = appendSpecText(selectedStandard, dataBeanTmp);
                        }
                        ((CmmdtyDetailPresenter) presenter).setCurrentStandard2(selectedStandard);
                        if (adapter != null) {
                            adapter.refresh(((CmmdtyDetailPresenter) presenter).getCommodityInfo(), 3);
                        }
                    }
                } else if (resultCode == ActivityJumpCode.RESULT_ADD_TO_CART_OK) {
                    // process default standard
                    ((CmmdtyDetailPresenter) presenter).setCurrentStandard2(
                            ((CmmdtyDetailPresenter) presenter).getCommodityInfo().getOriginStan());
                    if (adapter != null) {
                        adapter.refresh(((CmmdtyDetailPresenter) presenter).getCommodityInfo(), 3);
                    }
                    ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> stanList2 =
                            ((CmmdtyDetailPresenter) presenter).getStanList2();
                    if (stanList2 != null && stanList2.size() > 0) {
                        for (int i = 0; i < stanList2.size(); i++) {
                            stanList2.get(i).setNum("0");
                        }
                    }
                }
                break;
            case ActivityJumpCode.REQUEST_FROM_DETAIL_TO_PROTO:
                ArrayList mProtoList = data.getParcelableArrayListExtra("protoData");
                // An add-to-cart result clears the bundle list; any other result stores the
                // returned list.
                if (resultCode == ActivityJumpCode.RESULT_FROM_PROTO_TO_DETAIL_ADD_TO_CART) {
                    ((CmmdtyDetailPresenter) presenter).setProtoList2((ArrayList) null);
                } else {
                    ((CmmdtyDetailPresenter) presenter).setProtoList2(mProtoList);
                }
                break;
            default:
                break;
        }
    }

    private void playInfoVideo(VideoInfo videoInfo) {
        CmmdtyDetailInfoView infoView = getInfoView();
        if (infoView != null) {
            infoView.playVideo(videoInfo);
        }
    }

    private void playVideoInFrame(VideoInfo videoInfo) {
        if (videoController != null) {
            videoController.restoreVideo(videoInfo);
        }
    }

    public void refreshIfLogged() {
        // The user-service chain is assumed non-null; only a non-empty user id triggers the
        // promotion reload.
        if (!TextUtils.isEmpty(AppContext.getInstance().getUserService().getUserInfo().getUserId())) {
            ((CmmdtyDetailPresenter) presenter).loadPromotion();
        }
    }

    /**
     * showLoading records requestFlag as reqFlag; flag 2 leaves the loading view hidden.
     */
    public void requestData(int requestFlag) {
        if (isNetworkAvailable()) {
            // The same flag is stored again by showLoading.
            reqFlag = requestFlag;
            showLoading(requestFlag);
            requestGoodsDetail();
        } else {
            displayAlertMessag("当前网络连接异常,请检查网络后再试吧");
        }
    }

    public void retryRequest() {
        requestData(3);
    }

    public void resetReqFlag() {
        reqFlag = 0;
    }

    private void requestGoodsDetail() {
        ((CmmdtyDetailPresenter) presenter).loadGoodsDetail();
    }

    @Override
    public void refreshPromotionArea() {

    }

    public void loadPresenterData() {
        ((CmmdtyDetailPresenter) presenter).loadServerGoods();
    }

    @Override
    public void refreshShopCart() {

    }

    private void bindPackage(PackageUIBean packageBean) {
        ((CmmdtyDetailPresenter) presenter).selectPackageItem(packageBean);
    }

    public void onPageShow() {
        LogUtils2.debug("page will be showing!");

        // Restores the normal header once, after a pull-to-refresh reload.
        if (backFromDetail) {
            backFromDetail = false;
            viewHolder.mainRecyclerView.showNormalHeader();
        }

        if (adapter != null) {
            adapter.showModules(((CmmdtyDetailPresenter) presenter).getCommodityInfo());
        }

        // When the presenter reports a source failure, the server goods load and the loading view
        // stays up; otherwise module 5 is refreshed, loading ends and the guide may show.
        if (((CmmdtyDetailPresenter) presenter).hasFindSourceFail()) {
            loadPresenterData();
        } else {
            adapter.refresh(((CmmdtyDetailPresenter) presenter).getCommodityInfo(), 5);
            hideLoading();
            showPromotionGuide();
        }
    }

    public void showPromotionGuide() {
        // The guide is shown at most once: the preference defaults to true and is written false
        // after the first showing, and nothing shows when no activity is in the goods list.
        if (!((CmmdtyDetailPresenter) presenter).getCommodityInfo().hasActivityInMoreGoodsList()
                || !SuningSP.getInstance().getPreferencesVal("cydl_promotion_guide", true)) {
            return;
        }

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout
                .LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Anchors the guide image to the bottom with a margin taken from a dimension resource.
        lp.bottomMargin = (int) (getResources().getDimension(R.dimen.public_space_120px));
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        ActivityLauncher.showGuideImage(this, R.drawable.cydl_activity_promotion_guide, lp);
        SuningSP.getInstance().putPreferencesVal("cydl_promotion_guide", false);
    }

    public ModuleListHelper getAdapter() {
        return adapter;
    }

    public void setAdapter(ModuleListHelper adapter) {
        this.adapter = adapter;
    }

    private String appendSpecText(String selectedStandard,
            PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean dataBeanTmp) {
        // Empty values and the literal text "null" both count as missing; each part kept is
        // followed by one space, so the result ends with a space.
        if (!TextUtils.isEmpty(dataBeanTmp.getColorDispalyName()) && !TextUtils
                .isEmpty(dataBeanTmp.getVersionDisplayName())
                && !dataBeanTmp.getColorDispalyName().equals("null") && !dataBeanTmp
                .getVersionDisplayName().equals("null")) {
            selectedStandard = selectedStandard + dataBeanTmp.getColorDispalyName() + " " +
                    dataBeanTmp.getVersionDisplayName() + " ";
        } else if (!TextUtils.isEmpty(dataBeanTmp.getColorDispalyName()) && !dataBeanTmp
                .getColorDispalyName().equals("null")) {
            selectedStandard = selectedStandard + dataBeanTmp.getColorDispalyName() + " ";
        } else if (!TextUtils.isEmpty(dataBeanTmp.getVersionDisplayName())
                && !dataBeanTmp.getVersionDisplayName().equals("null")) {
            selectedStandard = selectedStandard + dataBeanTmp.getVersionDisplayName() + " ";
        }
        return selectedStandard;
    }

    @Override
    public String getStatisticsTitle() {
        CmmdtyDetailPresenter detailPresenter = (CmmdtyDetailPresenter) presenter;
        String activityTypes = "";
        // Activity types are joined with commas by index; for example, types 1 and 3 give "1,3".
        if (detailPresenter.getCommodityInfo() != null && detailPresenter.getCommodityInfo()
                .getmProductInfo() != null && CollectionUtils.isNotEmpty(detailPresenter
                .getCommodityInfo().getmProductInfo().getActivityList())) {
            List<ActivityVO> activityVOS = detailPresenter.getCommodityInfo().getmProductInfo()
                    .getActivityList();
            for (int i = 0; i < activityVOS.size(); i++) {
                ActivityVO activityVO = activityVOS.get(i);
                if (activityVO != null) {
                    activityTypes = activityTypes + activityVO.getActivityType();
                    if (i != activityVOS.size() - 1) {
                        activityTypes = activityTypes + ",";
                    }
                }
            }
        }
        String[] stsValues = detailPresenter.getStsValue();
        String[] param = new String[3];
        // The three values are filled only when the sts array has exactly two entries; otherwise
        // all three stay null.
        if (stsValues.length == 2) {
            param[0] = stsValues[0] == null ? "" : stsValues[0];
            param[1] = stsValues[1] == null ? "" : stsValues[1];
            param[2] = activityTypes;
        }
        // The three values go in order: the two sts values, then the joined activity types.
        return DetailTrackUtils.track(
                "pageid:lsysh0040_pgcate:10008_pgtitle:四级页_lsyshopid_roleid_prdid:#1_lsysupid:#2_lsyactype:#3",
                param);
    }
}
