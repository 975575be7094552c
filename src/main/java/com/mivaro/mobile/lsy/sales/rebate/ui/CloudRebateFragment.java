/*
 * Shows a paged, pull-to-refresh list of retail cloud rebate items for one store, with three sort
 * tabs and a time-range popup as filters. Filter changes, store and choose events and pull-down
 * all go through resetAndLoad, which returns to page 1 and asks the CloudRebatePresenter for data
 * using the shared storeCode, sortType, timeType and pageSize fields. The presenter answers
 * through the CloudRebateView callbacks: onLoadStart clears the list for page 1,
 * onCloudRebateLoaded replaces or appends items and sets the pull mode from the page count, and
 * onCloudRebateFailed empties the list. Most methods first ask Robust's PatchProxy and return
 * early when it reports the call as supported.
 */
package com.mivaro.mobile.lsy.sales.rebate.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter2;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.common.constants.PageTrackIds;
import com.mivaro.mobile.lsy.sales.common.listener.OnPositionSelectedListener;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.lsy.sales.common.utils.SuningIntent;
import com.mivaro.mobile.lsy.sales.common.utils.Utils;
import com.mivaro.mobile.lsy.sales.common.view.pulltorefresh.ILoadingLayout;
import com.mivaro.mobile.lsy.sales.common.view.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.lsy.sales.rebate.adapter.CloudRrebateListAdapter;
import com.mivaro.mobile.lsy.sales.rebate.bean.CloudRebateData;
import com.mivaro.mobile.lsy.sales.rebate.bean.MeunTimeData;
import com.mivaro.mobile.lsy.sales.rebate.contract.CloudRebateView;
import com.mivaro.mobile.lsy.sales.rebate.event.RebateChooseEvent;
import com.mivaro.mobile.lsy.sales.rebate.event.StoreChangeEvent;
import com.mivaro.mobile.lsy.sales.rebate.presenter.CloudRebatePresenter;
import com.mivaro.mobile.lsy.sales.rebate.util.PopupPositioner;
import com.mivaro.mobile.lsy.sales.rebate.view.CloudRebateItemListener;
import com.mivaro.mobile.lsy.sales.rebate.view.CloudRebateViewHolder;
import com.mivaro.mobile.lsy.sales.rebate.view.RebateMenuTimeQueryWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 零售云返利
 */
public class CloudRebateFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2, CloudRebateView, CloudRebateItemListener {
    /**
     * Redirect handed to each PatchProxy.proxy call in this class; when the proxy result reports
     * isSupported, the method returns that result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in setupListView; every later list change reaches it by passing rebateItems to
     * setDataInfo.
     */
    private CloudRrebateListAdapter adapter;
    private Context context;
    /**
     * Page count from the last response that carried one; resetAndLoad sets it to 0, so pull-up
     * loads nothing more until such a response arrives.
     */
    private int totalPages;
    private LayoutInflater inflater;
    /**
     * Sent with every request; set by newInstance and replaced by accepted store change events.
     */
    private String storeCode = "";
    /**
     * Sort code "1", "2" or "3", set by the matching tab in bindFilterListeners; it starts at "1"
     * to match the tab setupListView selects.
     */
    private String sortType = "1"; //排序方式
    /**
     * Time filter code, always the popup position plus one, e.g. position 0 gives "1".
     */
    private String timeType = "1"; //时间类型
    /**
     * 1-based page asked for next; requestPage sends it as a string.
     */
    private int pageNum = 1;
    private String pageSize = "10";
    /**
     * Rebuilt on every tap of the time filter, so it holds only the most recent popup.
     */
    private RebateMenuTimeQueryWindow menuTimeWindow;
    private String[] timeMenuLabels; //筛选菜单-时间名称
    /**
     * Index into timeMenuData of the chosen time range; each new popup receives it as the current
     * selection.
     */
    private int selectedTimeIndex = 0;
    private List<MeunTimeData> timeMenuData = new ArrayList<>(); // 筛选菜单-时间数据
    private CloudRebateViewHolder views; //视图封装
    /**
     * One list instance kept for the adapter: page 1 results replace its contents and later pages
     * append to it.
     */
    private List<CloudRebateData.DataBean.ItemBean> rebateItems = new ArrayList<>(); // 零售返列表数据

    /**
     * Supplies the presenter that requestPage later casts to CloudRebatePresenter.
     */
    @Override
    public BasePresenter2 createPresenter() {
        return createCloudRebatePresenter();
    }

    /**
     * 门店选择
     */
    public void onSuningEvent(StoreChangeEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 22547, new Class[]{StoreChangeEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // isFirstLoad() is boxed with Boolean.valueOf, so the Boolean passed on from here is never
        // null.
        onStoreSelected(event.getEventId(), event.getStoreInfo(), Boolean.valueOf(event.isFirstLoad()));
    }

    /**
     * Accepts only events tagged "event_store_id" that carry a store, and ignores them when
     * changed (the event's first-load flag) is true; otherwise it stores the new store code and
     * reloads from page 1.
     */
    private void onStoreSelected(String tag, StoreInfo store, Boolean changed) {
        if (PatchProxy.proxy(new Object[]{tag, store, changed}, this, changeQuickRedirect, false, 22548, new Class[]{String.class, StoreInfo.class, Boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        if (!"event_store_id".equals(tag)) {
            return;
        }
        if (store == null) {
            return;
        }
        if (changed) {
            return;
        }

        storeCode = store.getStoreCode();
        resetAndLoad();
    }

    /**
     * Reloads the current filters from page 1 only for type "1" events with a non-empty value; the
     * value is checked for emptiness but not read otherwise.
     */
    public void onSuningEvent(RebateChooseEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 22549, new Class[]{RebateChooseEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(event.getType())) {
            return;
        }
        if (!"1".equals(event.getType())) {
            return;
        }
        if (TextUtils.isEmpty(event.getValue())) {
            return;
        }
        resetAndLoad();
    }

    /**
     * Order matters: menu data and the view holder must exist before bindFilterListeners attaches
     * handlers that use them, and the adapter must exist before resetAndLoad, whose callbacks
     * write to it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 22550, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        final View view = inflater.inflate(R.layout.lsy_sales_fragment_cloud_rebate, container, false);
        context = getActivity();
        this.inflater = LayoutInflater.from(context);
        initTimeMenu(); // 初始化菜单数据
        setupListView(view); // 设置列表
        bindFilterListeners(); // 筛选
        resetAndLoad();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 22551, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Writes the store code straight onto the new instance, so the first load in onCreateView
     * already sends it.
     */
    public static CloudRebateFragment newInstance(String storeCode) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{storeCode}, null, changeQuickRedirect, true, 22552, new Class[]{String.class}, CloudRebateFragment.class);
        if (proxy.isSupported) {
            return (CloudRebateFragment) proxy.result;
        }
        CloudRebateFragment fragment = new CloudRebateFragment();
        fragment.storeCode = storeCode;
        return fragment;
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22553, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22554, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
    }

    @Override
    public void onShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22555, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onShow();
    }

    public CloudRebatePresenter createCloudRebatePresenter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22556, new Class[0], CloudRebatePresenter.class);
        return proxy.isSupported ? (CloudRebatePresenter) proxy.result : new CloudRebatePresenter(this);
    }

    @Override
    public String getPagerStatistics() {
        return "零售云返利_132";
    }

    /**
     * Builds one MeunTimeData per label in the string array, tagged with the label's index, e.g.
     * the third label gets tag "2"; the list is cleared first so a recreated view does not add
     * duplicate entries.
     */
    private void initTimeMenu() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22557, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        timeMenuLabels = Utils.getStringArray(R.array.lsy_sales_rebate_filter_menus_time, getActivity());
        timeMenuData.clear();
        for (int i = 0; i < timeMenuLabels.length; ++i) {
            MeunTimeData data = new MeunTimeData();
            data.setName(timeMenuLabels[i]);
            data.setTag("" + i);
            timeMenuData.add(data);
        }
    }

    /**
     * Page 1 and a zero page count are set before requesting, because onLoadStart and
     * onCloudRebateLoaded choose between replacing and appending by pageNum.
     */
    private void resetAndLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22558, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        pageNum = 1;
        totalPages = 0;
        requestPage();
    }

    /**
     * Sends the current filter fields; results return through the CloudRebateView callbacks below.
     */
    private void requestPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22559, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ((CloudRebatePresenter) presenter).loadCloudRebate(storeCode, sortType, timeType, "" + pageNum, pageSize);
    }

    private void setupListView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 22560, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        views = new CloudRebateViewHolder(view, context);
        views.selectSortTab("1");
        // getLoadingLayoutProxy(false, true) targets only the end-of-list layout, which gets the
        // pull-from-bottom labels set below and no loading drawable.
        ILoadingLayout loadingLayoutProxy = views.refreshListView.getLoadingLayoutProxy(false, true);
        loadingLayoutProxy.setLoadingDrawable(null);
        loadingLayoutProxy.setPullLabel(getString(R.string.lsy_sales_pull_to_refresh_from_bottom_pull_label));
        loadingLayoutProxy.setRefreshingLabel(getString(R.string.lsy_sales_pull_to_refresh_refreshing_label));
        loadingLayoutProxy.setReleaseLabel(getString(R.string.lsy_sales_pull_to_refresh_from_bottom_release_label));
        // This fragment, as the CloudRebateItemListener, is handed to the adapter.
        adapter = new CloudRrebateListAdapter(context, inflater, this);
        views.refreshListView.setOnRefreshListener(this);
        views.refreshListView.getRefreshableView().setAdapter(adapter);
    }

    /**
     * Each of the three sort tabs highlights itself, sets sortType to its own code, logs two click
     * events and reloads from page 1, even when that tab was already selected.
     */
    private void bindFilterListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22561, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        views.sortTabOne.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 22574, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                StatisticsHelper.clickEventByName(PageTrackIds.SORT_TAB_ONE_CLICK);
                views.selectSortTab("1");
                sortType = "1";
                StatisticsHelper.clickEventByName(PageTrackIds.CLOUD_SORT_ONE_CLICK);
                resetAndLoad();
            }
        });
        views.sortTabTwo.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 22575, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                StatisticsHelper.clickEventByName(PageTrackIds.SORT_TAB_TWO_CLICK);
                views.selectSortTab("2");
                sortType = "2";
                StatisticsHelper.clickEventByName(PageTrackIds.CLOUD_SORT_TWO_CLICK);
                resetAndLoad();

            }
        });
        views.sortTabThree.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 22576, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                StatisticsHelper.clickEventByName(PageTrackIds.SORT_TAB_THREE_CLICK);
                views.selectSortTab("3");
                sortType = "3";
                StatisticsHelper.clickEventByName(PageTrackIds.CLOUD_SORT_THREE_CLICK);
                resetAndLoad();
            }
        });
        // 时间
        views.timeFilter.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 22577, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A fresh popup is built on each tap with the current selection; the arrow turns
                // up when it is shown and back down when it is dismissed.
                menuTimeWindow = new RebateMenuTimeQueryWindow(context, timeMenuData, selectedTimeIndex);
                menuTimeWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onDismiss() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22578, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        views.timeArrow.setBackgroundResource(R.mipmap.lsy_sales_arrow_down);
                    }
                });
                menuTimeWindow.setOnPositionSelectedListener(new OnPositionSelectedListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onPositionSelected(int position) {
                        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 22579, new Class[]{int.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Every choice is logged, but a reload happens only when the position
                        // differs from the current one; e.g. picking position 2 sets timeType to
                        // "3", updates the label text and reloads page 1.
                        trackTimeMenuClick(position); // 埋点统计
                        if (selectedTimeIndex != position) {
                            selectedTimeIndex = position;
                            views.timeText.setText(timeMenuData.get(selectedTimeIndex).getName());
                            timeType = "" + (position + 1);
                            resetAndLoad();
                        }
                    }
                });
                // Anchors the popup below the tapped filter view with no offset.
                PopupPositioner.showPopupBelow(menuTimeWindow, v, 0, 0);
                views.timeArrow.setBackgroundResource(R.mipmap.lsy_sales_arrow_up);
            }
        });
    }

    /**
     * Positions 0 to 3 each log their own event; any other position logs nothing.
     */
    private void trackTimeMenuClick(int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 22562, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (index) {
            case 0:
                StatisticsHelper.clickEventByName(PageTrackIds.CLOUD_TIME_ITEM_ONE_CLICK);
                break;
            case 1:
                StatisticsHelper.clickEventByName(PageTrackIds.CLOUD_TIME_ITEM_TWO_CLICK);
                break;
            case 2:
                StatisticsHelper.clickEventByName(PageTrackIds.CLOUD_TIME_ITEM_THREE_CLICK);
                break;
            case 3:
                StatisticsHelper.clickEventByName(PageTrackIds.CLOUD_TIME_ITEM_FOUR_CLICK);
                break;
        }
    }

    @Override
    public void onLoadStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22563, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A load start for page 1 empties the list and shows the empty view. A response with items
        // makes the list visible again.
        if (pageNum <= 1) {
            resetList();
            showEmptyView();
        }
    }

    @Override
    public void onLoadFinish() {

    }

    /**
     * Empties the shared list and pushes it to the adapter, then ends any refresh in progress so
     * the list does not stay in its loading state.
     */
    private void resetList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22564, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        rebateItems.clear();
        adapter.setDataInfo(rebateItems);
        if (views.refreshListView != null) {
            views.refreshListView.onRefreshComplete();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22565, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
    }

    /**
     * Pulling down always restarts from page 1 with the current filters.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        if (PatchProxy.proxy(new Object[]{refreshView}, this, changeQuickRedirect, false, 22566, new Class[]{PullToRefreshBase.class}, Void.TYPE).isSupported) {
            return;
        }
        resetAndLoad();
    }

    /**
     * Loads the next page only while pages remain; e.g. with totalPages 3 and pageNum 2 it
     * requests page 3, and at page 3 it just ends the refresh so the footer does not stay busy.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if (PatchProxy.proxy(new Object[]{refreshView}, this, changeQuickRedirect, false, 22567, new Class[]{PullToRefreshBase.class}, Void.TYPE).isSupported) {
            return;
        }
        if (pageNum < totalPages) {
            ++pageNum;
            requestPage();
        } else {
            views.refreshListView.onRefreshComplete();
        }
    }

    @Override
    public void onCloudRebateLoaded(CloudRebateData.DataBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 22568, new Class[]{CloudRebateData.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The refresh is completed first on every response, whether or not it holds data.
        if (views.refreshListView != null) {
            views.refreshListView.onRefreshComplete();
        }
        if (data != null) {
            // An empty page count keeps the previous value, which right after resetAndLoad is 0.
            if (!TextUtils.isEmpty(data.getTotalPageNumber())) {
                totalPages = Integer.parseInt(data.getTotalPageNumber());
            }
            // Pull-up is enabled only when more than one page exists; a count of "1" leaves
            // pull-down only.
            if (totalPages > 1) {
                views.refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
            } else {
                views.refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
            if (GeneralUtils.isNotNullOrZeroSize(data.getCashRebateList())) {
                views.refreshListView.setVisibility(View.VISIBLE);
                views.emptyView.setVisibility(View.GONE);
                // Later pages append to the items already shown; page 1 replaces them.
                if (pageNum > 1) {
                    rebateItems.addAll(data.getCashRebateList());
                } else {
                    rebateItems.clear();
                    rebateItems.addAll(data.getCashRebateList());
                }
                adapter.setDataInfo(rebateItems);
            } else {
                // An empty item list on any page, including a later one, clears everything already
                // shown.
                showEmptyView();
                rebateItems.clear();
                adapter.setDataInfo(rebateItems);
            }
        } else {
            // A null body shows the empty view but leaves rebateItems and the adapter as they
            // were.
            showEmptyView();
        }
    }

    /**
     * Hiding the list also disables pulling, so neither refresh nor load-more can start from it
     * until a response with items sets a mode again.
     */
    private void showEmptyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22569, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        views.refreshListView.setVisibility(View.GONE);
        views.refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        views.emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * A failure on any page drops all loaded items and shows the empty view; the code and message
     * are not used.
     */
    @Override
    public void onCloudRebateFailed(String code, String message) {
        if (PatchProxy.proxy(new Object[]{code, message}, this, changeQuickRedirect, false, 22570, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        resetList();
        showEmptyView();
    }

    /**
     * The click is logged even when the item or its DTO is null; navigation needs both and passes
     * the DTO's ticket bill number with "1".
     */
    @Override
    public void onMailingInvoiceClick(CloudRebateData.DataBean.ItemBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 22571, new Class[]{CloudRebateData.DataBean.ItemBean.class}, Void.TYPE).isSupported) {
            return;
        }
        StatisticsHelper.clickEventByName(PageTrackIds.CLOUD_MAILING_INVOICE_CLICK);
        if (bean != null) {
            if (bean.getAppCashRebateInfoDTO() != null) {
                new SuningIntent(getActivity()).gotoMailingInvoices(bean.getAppCashRebateInfoDTO().getTicketBillNo(),"1");
            }
        }
    }

    /**
     * Logs the click, then opens the detail page for the ticket bill number when the item and its
     * DTO are present.
     */
    @Override
    public void onDetailClick(CloudRebateData.DataBean.ItemBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 22572, new Class[]{CloudRebateData.DataBean.ItemBean.class}, Void.TYPE).isSupported) {
            return;
        }
        StatisticsHelper.clickEventByName(PageTrackIds.CLOUD_DETAIL_CLICK);
        if (bean != null) {
            if (bean.getAppCashRebateInfoDTO() != null) {
                new SuningIntent(getActivity()).gotoCloudDetail(bean.getAppCashRebateInfoDTO().getTicketBillNo());
            }
        }
    }

    /**
     * Follows the other row actions, but also passes the DTO's status to the logistics page.
     */
    @Override
    public void onLogisticsClick(CloudRebateData.DataBean.ItemBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 22573, new Class[]{CloudRebateData.DataBean.ItemBean.class}, Void.TYPE).isSupported) {
            return;
        }
        StatisticsHelper.clickEventByName(PageTrackIds.CLOUD_LOGISTICS_CLICK);
        if (bean != null) {
            if (bean.getAppCashRebateInfoDTO() != null) {
                new SuningIntent(getActivity()).gotoRebateLogistics(bean.getAppCashRebateInfoDTO().getTicketBillNo(),bean.getAppCashRebateInfoDTO().getStatus());
            }
        }
    }
}
