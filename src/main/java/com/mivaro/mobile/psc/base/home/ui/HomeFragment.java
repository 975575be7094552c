/*
 * Home screen that lists content floors in a pull-to-refresh list, with a search bar, a store
 * selector and a message center badge. When the view is created, the cached floors and cached hot
 * word are shown first, and then loadData requests fresh floors and a fresh hot word. Both answers
 * come back through onResult, told apart by task ID 66048 for floors and 10 for the hot word.
 * Fresh floors pass through filterNoticeFloors before display and are cached for the next start.
 * Pull-to-refresh, the retry text, a user event of type 0 and a change of store each call loadData
 * again.
 */
package com.mivaro.mobile.psc.base.home.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.commonview.pading.RefreshListeners;
import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.event.SrcUserEvent;
import com.mivaro.mobile.lsy.base.service.user.store.StoreManager;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCHotWordModel;
import com.mivaro.mobile.lsy.cmmdty.search.list.request.HotWordRequest;
import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.base.entrance.ui.BaseEntranceFragment;
import com.mivaro.mobile.psc.base.home.adapter.PSCHomeAdapter;
import com.mivaro.mobile.psc.base.home.cache.FloorViewManager;
import com.mivaro.mobile.psc.base.home.cache.HotWordCache;
import com.mivaro.mobile.psc.base.home.cache.StoreCookieManager;
import com.mivaro.mobile.home.customview.shopselectview.PSCShopSelectPopupWindow;
import com.mivaro.mobile.psc.base.home.customview.shopselectview.PSCShopSelectTitleView;
import com.mivaro.mobile.psc.base.home.model.PSCFloorModelNew;
import com.mivaro.mobile.psc.base.home.model.PSCRankingModel;
import com.mivaro.mobile.psc.base.home.request.FloorDataRequest;
import com.mivaro.mobile.psc.base.home.view.FloorListView;
import com.mivaro.mobile.psc.base.home.view.PullToRefreshListView;
import com.mivaro.mobile.psc.common.analytics.StatisticsIds;
import com.mivaro.mobile.psc.common.custom.view.CloudMessageCenterView;
import com.mivaro.mobile.psc.common.utils.FunctionUtil;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.SuningFunctionUtils;
import com.mivaro.mobile.psc.common.utils.TimesUtils;
import com.mivaro.mobile.psc.myinfo.payment.ui.ToBePaidActivity;
import com.mivaro.mobile.psc.myinfo.receiveaddr.address.AddressStorage;
import com.mivaro.mobile.lsy.order.util.PopupUtil;
import com.mivaro.mobile.yunxin.depend.YunXinUtils;
import com.mivaro.service.ebuy.service.base.event.MessageEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HomeFragment extends BaseEntranceFragment implements View.OnClickListener, SuningNetTask.OnResultListener, PSCShopSelectTitleView.OnShopSelectListener {


    private PullToRefreshListView refreshListView;
    private FloorListView floorListView;
    private ImageView upButton;
    private PSCHomeAdapter homeAdapter;
    private RelativeLayout searchLayout;
    private TextView searchText;
    private ImageView scanButton;
    private ImageView telButton;
    private Context context;
    private FloorViewManager floorManager;
    private LinearLayout loadingLayout;
    private View footerView;
    private ImageLoader imageLoader;
    private TextView bottomText;
    private String pageTitle = "首页";
    private LinearLayout errorLayout;
    private TextView refreshText;
    private List<PSCRankingModel.DataBean.ModelRankBean> rankingList = new ArrayList<>();
    private List<String> stringList = new ArrayList<>();
    /**
     * Store index captured when the store popup opens; it is compared after a change to decide
     * whether to reload.
     */
    private int currentShopId = 0;
    PSCShopSelectTitleView shopSelectView;
    private CloudMessageCenterView messageCenterView;

    @Override
    public void onSuningEvent(MessageEvent messageEvent) {
        // Message events that arrive before onCreateView has found the message center view are
        // dropped.
        if (messageEvent != null) {
            int messageType = messageEvent.messageType;
            String numText = messageEvent.numText;
            if (messageCenterView != null) {
                messageCenterView.setMessage(messageType, numText);
            }
        }
    }

    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {

        if (task != null && result != null) {
            switch (task.getId()) {
                case 66048:// 获取首页楼层信息
                    // The refresh indicator stops on both success and failure; on failure only a
                    // log line is written, and whatever floors were shown, cached or earlier, stay
                    // on screen.
                    stopRefreshing();
                    if (result.isSuccess() && result.getData() != null) {
                        errorLayout.setVisibility(View.GONE);
                        PSCFloorModelNew floorData = (PSCFloorModelNew) result.getData();
                        if (floorData.getData() != null) {
                            homeAdapter.setFloorData(filterNoticeFloors(floorData.getData()));
                            // filterNoticeFloors changes the beans in place, so the data cached
                            // here already holds any renamed notice code.
                            FloorViewManager.saveHomeFloorData(floorData);//缓存首页数据
                        }
                    } else {
                        SuningLog.e("get floor data error");
                    }
                    break;

                case 10: //热词
                    if (result.isSuccess()) {
                        PSCHotWordModel hotWordModel = (PSCHotWordModel) result.getData();
                        // The hot word is accepted only when the first model carries the expected
                        // full code and has at least one tag; the first tag's element name becomes
                        // the search text.
                        if (hotWordModel != null && hotWordModel.getData() != null && hotWordModel.getData().size() > 0 && PSCHotWordModel.HOTWORD_MODELFULLCODE.equals(hotWordModel.getData().get(0).getModelFullCode())
                                && hotWordModel.getData().get(0).getTag() != null && hotWordModel.getData().get(0).getTag().size() > 0) {
                            String word = hotWordModel.getData().get(0).getTag().get(0).getElementName();
                            searchText.setText(word);
                            // The hot word is cached only when no user is signed in (an empty user id).
                            // Otherwise it is shown but not kept.
                            if ("".equals(getUserService().getUserId())) {
                                HotWordCache.saveHotWord(hotWordModel);
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Returns the list unchanged for a logged-in account whose main flag is "0". For every other
     * account, the first floor coded psc_index_notice is recoded psc_index_notice_unShow in place.
     * The break stops at that first match, so a second notice floor would keep its code. The same
     * list object is returned in both cases.
     */
    private List<PSCFloorModelNew.DataBean> filterNoticeFloors(List<PSCFloorModelNew.DataBean> data) {
        if ("0".equals(getLsyAccountInfo().getMainFlag()) && getLsyAccountInfo().isLogin()) {
            return data;
        }
        for (PSCFloorModelNew.DataBean dataBean : data) {
            if (dataBean != null && "psc_index_notice".equals(dataBean.getModelFullCode())) {
                dataBean.setModelFullCode("psc_index_notice_unShow");
                break;
            }
        }
        return data;
    }

    public void onSuningEvent(SrcUserEvent event) {
        // Event type 0 reloads the page; type 1 and every other type do nothing.
        if (event.getEventType() != 1) {
            if (event.getEventType() == 0) {
                loadData();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.psc_fragment_home, container, false);
        // initViews must run before loadCachedData, since it creates homeAdapter and searchText,
        // which the cache step fills.
        context = getActivity();
        initViews(view);
        loadCachedData();//设置缓存数据
        return view;
    }

    private void initViews(View view) {

        // The loader is created once per fragment instance and kept if the view is rebuilt.
        if (imageLoader == null) {
            imageLoader = new ImageLoader(getActivity());
        }
        refreshListView = (PullToRefreshListView) view.findViewById(R.id.home_floor_listview);
        upButton = (ImageView) view.findViewById(R.id.iv_up);
        upButton.setOnClickListener(this);

        errorLayout = (LinearLayout) view.findViewById(R.id.main_error_ll);
        refreshText = (TextView) view.findViewById(R.id.tv_refresh);
        refreshText.setOnClickListener(this);

        searchLayout = (RelativeLayout) view.findViewById(R.id.rel_search);
        searchText = (TextView) view.findViewById(R.id.tv_search);
        scanButton = (ImageView) view.findViewById(R.id.iv_scan);
        telButton = (ImageView) view.findViewById(R.id.iv_tel);
        telButton.setOnClickListener(this);
        scanButton.setOnClickListener(this);
        searchText.setOnClickListener(this);

        loadingLayout = (LinearLayout) view.findViewById(R.id.loadingview);

        // Only pull-down refresh is enabled; pulling up to load more is off.
        refreshListView.setPullLoadEnabled(false);
        refreshListView.setPullRefreshEnabled(true);
        floorListView = (FloorListView) refreshListView.getContentView();
        floorManager = new FloorViewManager(getSuningActivity(), pageTitle, getFragmentManager());
        homeAdapter = new PSCHomeAdapter(getSuningActivity(), imageLoader, pageTitle, getFragmentManager(), floorManager);
        footerView = getActivity().getLayoutInflater().inflate(R.layout.psc_footerview, null);
        bottomText = (TextView) footerView.findViewById(R.id.tv_bottom);
        bottomText.setVisibility(View.GONE);
        // The footer is added before setAdapter; on platform versions before 4.4, ListView throws
        // if a footer is added after an adapter is set.
        floorListView.addFooterView(footerView);
        floorListView.setAdapter(homeAdapter);
        floorListView.setOnScrollListener(scrollListener);
        refreshListView.setOnRefreshListener(refreshListener);
        refreshListView.setHeaderText(getResources().getString(R.string.pull_to_refresh_footer_hint_ready));
        refreshListView.setScrollDirectionListener(new PullToRefreshListView.ScrollDirectionListener() {
            @Override
            public void onDirection(int direction) {
                // A direction value of 2 hides the search bar; any other value shows it.
                if (direction == 2) {
                    searchLayout.setVisibility(View.GONE);
                } else {
                    searchLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        shopSelectView = (PSCShopSelectTitleView) view.findViewById(R.id.view_home_shop_select);
        // updateShopSelect repeats this check, together with the store list, each time the
        // fragment is shown or data is reloaded.
        if (isLoggedIn()) {
            shopSelectView.setVisibility(View.VISIBLE);
        } else {
            shopSelectView.setVisibility(View.GONE);
        }
        shopSelectView.setOnShopSelectListener(this);

        messageCenterView = (CloudMessageCenterView) view.findViewById(R.id.view_cloud_message);
        messageCenterView.setOnCenterClickListener(new CloudMessageCenterView.OnCenterClickListener() {
            @Override
            public void onCenterClick() {
                YunXinUtils.launchNewsListActivity(context);
                StatisticsReporter.trackClick(StatisticsIds.MESSAGE_CENTER_CLICK);
            }
        });
    }

    @Override
    public void onShow() {
        super.onShow();
        updateShopSelect();
    }

    private final RefreshListeners.OnRefreshListener<ListView> refreshListener = new RefreshListeners.OnRefreshListener<ListView>() {
        @Override
        public void onRefresh(ListView list) {
            loadFloorsOnRefresh(list);
        }

        private void loadFloorsOnRefresh(ListView list) {
            // A pull-down with no network ends the refresh at once, without sending a request.
            if (!isNetworkAvailable()) {
                stopRefreshing();
                return;
            }

            // The last refresh time is kept in preferences under psc_home and defaults to 0, so
            // the first refresh always loads. Example: a stored value of 1000 and a current time
            // of 1500 give a difference of 500, which is greater than 0, so data loads and 1500 is
            // stored. A current time equal to or earlier than the stored one loads nothing.
            long startUpdateTime = SuningSP.getInstance().getPreferencesVal("psc_home", 0L);
            long presentTime = System.currentTimeMillis();

            /* 当前系统时间晚于上一次刷新时间时刷新数据，否则不刷新*/
            if (presentTime - startUpdateTime > 0) {

                loadData();
                SuningSP.getInstance().putPreferencesVal("psc_home", presentTime);
            } else {
                /* 延迟1秒结束刷新 */
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stopRefreshing();
                    }
                }, 1000);
            }
        }
    };

    private void stopRefreshing() {
        // The null check covers calls made before initViews has found the list.
        if (refreshListView != null) {
            refreshListView.onPullRefreshCompleted();
        }
    }

    private void loadCachedData() {

        // Cached floors get the same notice filter as fresh ones; the cached hot word is applied
        // only when cached floors exist, and loadData runs in every case.
        PSCFloorModelNew cachedFloorData = FloorViewManager.getHomeFloorData();
        if (cachedFloorData != null && cachedFloorData != null) {
            homeAdapter.setFloorData(filterNoticeFloors(cachedFloorData.getData()));
            PSCHotWordModel hotWordModel = HotWordCache.getHotWord();
            if (hotWordModel != null && hotWordModel.getData() != null && hotWordModel.getData().size() > 0 && PSCHotWordModel.HOTWORD_MODELFULLCODE.equals(hotWordModel.getData().get(0).getModelFullCode())
                    && hotWordModel.getData().get(0).getTag() != null && hotWordModel.getData().get(0).getTag().size() > 0) {
                String word = hotWordModel.getData().get(0).getTag().get(0).getElementName();
                searchText.setText(word);
            }
        }
        loadData();
    }

    /**
     * 拉取首页热词
     */
    private void requestHotWords() {
        HotWordRequest request = new HotWordRequest();
        // ID 10 sends the result to the hot word branch of onResult.
        request.setId(10);
        request.setOnResultListener(this);
        request.execute();
    }

    @Override
    public void onClick(View v) {
        // Scan, phone, search and back-to-top do nothing while TimesUtils.isFastDoubleClick
        // reports a tap too soon after the last; the retry text always reloads.
        switch (v.getId()) {
            case R.id.iv_scan:
                if (!TimesUtils.isFastDoubleClick()) {

                    new AppNavigator(context).openCommonScanForResult();
                    StatisticsReporter.trackClick(StatisticsIds.SCAN_CLICK);
                }
                break;
            case R.id.iv_tel:
                if (!TimesUtils.isFastDoubleClick()) {
                    String telNo = "4000-000-000";
                    FunctionUtil.telDialog(context,
                            telNo,
                            telNo,
                            context.getString(R.string.app_dialog_cancel),
                            context.getString(R.string.app_dialog_confirm),
                            "askShop");
                }
                break;
            case R.id.tv_search:
                if (!TimesUtils.isFastDoubleClick()) {

                    new AppNavigator(context).openGoSearch();
                    StatisticsReporter.trackClick(StatisticsIds.SEARCH_CLICK);

                }
                break;
            case R.id.iv_up:
                if (!TimesUtils.isFastDoubleClick()) {
                    // Selecting position 0 jumps the list straight to its first row.
                    floorListView.setSelection(0);
                }
                break;
            case R.id.tv_refresh:
                loadData();
                break;
            case R.id.main_to_login:
                gotoLogin();
                break;
            case R.id.main_to_pay:
                Intent intent = new Intent(getActivity(), ToBePaidActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * The search bar style is updated on every scroll callback and again when scrolling comes to
     * rest.
     */
    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    SuningFunctionUtils.updateSearchBar1(view, searchLayout, "#ff8a00");
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            /* 当第一个可见的item为0时，隐藏回到顶部按钮，否则显示回到顶部按钮 */
            if (firstVisibleItem == 0) {
                upButton.setVisibility(View.GONE);
            } else {
                upButton.setVisibility(View.VISIBLE);
            }
            SuningFunctionUtils.updateSearchBar1(view, searchLayout, "#ff8a00");
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Holds the fragment through a WeakReference, and handleMessage returns early once the
     * fragment or its activity is gone. In this file, the handler is used only to post the delayed
     * end of a pull refresh.
     */
    private static class HomeHandler extends Handler {
        private WeakReference<HomeFragment> activityRef;

        public HomeHandler(HomeFragment activity) {
            activityRef = new WeakReference<HomeFragment>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            HomeFragment activity = activityRef.get();
            if (activity == null || activity.getActivity() == null) {
                return;
            }
        }
    }

    private HomeHandler handler = new HomeHandler(this);

    /**
     * Called from onDestroy; afterwards the handler field is null.
     */
    public void releaseHandler() {
        if (handler != null) {
            handler = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseHandler();
        // Releases the floor manager created in initViews and clears the field.
        if (floorManager != null) {
            floorManager.release();
            floorManager = null;
        }
    }

    @Override
    public String getPagerStatistics() {
        return "pageid:lsysh0001_pgcate:10001_pgtitle:首页_lsyshopid_roleid";
    }

    public void hideLoading() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    private void loadData() {
        // updateShopSelect runs first, so the current store's cookie is written before the floor
        // request goes out. The loading view is hidden and the list and search bar are shown
        // before the request is sent; the refresh indicator is stopped only when the floor result
        // arrives.
        updateShopSelect();
        hideLoading();
        refreshListView.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.VISIBLE);
        FloorDataRequest floorRequest = new FloorDataRequest();
        floorRequest.setChannel("首页");
        floorRequest.setId(66048);
        floorRequest.setOnResultListener(this);
        floorRequest.execute();
        requestHotWords();
    }

    private void updateShopSelect() {
        // For a logged-in user, the selector gets the current store list. When that list is
        // non-empty and a current store exists, the store's code is written as the store cookie
        // and its channel is saved. For a logged-out user, the selector is only hidden.
        if (isLoggedIn()) {
            shopSelectView.setVisibility(View.VISIBLE);
            shopSelectView.setStoreList(AddressStorage.getStoreInfoList());
            if (GeneralUtils.isNotNullOrZeroSize(AddressStorage.getStoreInfoList())) {
                if (StoreManager.getCurrentStore() != null) {
                    StoreCookieManager.setStoreCookie(StoreManager.getCurrentStore().getStoreCode());
                    StoreManager.saveStoreChannel(StoreManager.getCurrentStore());//默认赋值，下单使用
                }
            }
        } else {
            shopSelectView.setVisibility(View.GONE);
        }

    }


    @Override
    public void showShopPopup() {
        StatisticsReporter.trackClick(StatisticsIds.SHOP_SELECT_CLICK);
        // Example: with store index 1 selected when the popup opens, picking index 3 saves the new
        // channel and reloads, while picking 1 again only refreshes the selector.
        currentShopId = StoreManager.getCurrentStoreIndex();
        PSCShopSelectPopupWindow chooseShopPopup = new PSCShopSelectPopupWindow(context, AddressStorage.getStoreInfoList(),
                StoreManager.getCurrentStoreIndex(), true);
        chooseShopPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                PopupUtil.setWindowAlpha(getActivity().getWindow(), 1f);
            }
        });
        chooseShopPopup.setOnShopChangeListener(new PSCShopSelectPopupWindow.OnShopChangeListener() {
            @Override
            public void shopChange(int currentSel) {

                updateShopSelect();
                if (currentShopId != StoreManager.getCurrentStoreIndex()) {
                    StoreManager.saveStoreChannel(StoreManager.getCurrentStore());//切换门店时存储渠道信息，下单时使用
                    loadData();
                }
            }
        });

        // The window is dimmed to 0.4 alpha while the popup is open and restored to 1 in the
        // dismiss listener.
        PopupUtil.setWindowAlpha(getActivity().getWindow(), 0.4f);
        chooseShopPopup.showAtLocation(refreshListView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
