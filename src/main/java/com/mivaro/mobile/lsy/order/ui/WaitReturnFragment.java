/*
 * Lists orders waiting to be returned, a page at a time, filtered by a time range and an optional
 * search keyword. Every load goes through requestPage, which sends timeTag, keyWord, pageNum and
 * pageSize to WaitReturnPresenter. The presenter answers through the WaitReturnView callbacks:
 * showWaitReturn replaces or appends rows in returnOrders, and the failure and empty callbacks
 * clear the list and show the empty view. Pull-down, a new search keyword and a changed time
 * filter all restart at page one through refreshData, while pull-up advances pageNum. onCreateView
 * must build the time menus and bind the views before the first request, because the result
 * callbacks use refreshListView, emptyView and adapter. Most methods first offer the call to the
 * Robust PatchProxy, and when the result is marked supported the local body is skipped.
 */
package com.mivaro.mobile.lsy.order.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.error.ErrorHandler;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter2;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.order.OrderNavigator;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.adapter.WaitReturnAdapter;
import com.mivaro.mobile.lsy.order.bean.MeunTimeData;
import com.mivaro.mobile.lsy.order.bean.RefundsRecordTagInfo;
import com.mivaro.mobile.lsy.order.bean.WaitReturnInfo;
import com.mivaro.mobile.lsy.order.constants.OrderTrackIds;
import com.mivaro.mobile.lsy.order.custom.CustomsEmptyView;
import com.mivaro.mobile.lsy.order.custom.pulltorefresh.LabelChangeHandler;
import com.mivaro.mobile.lsy.order.custom.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.lsy.order.custom.pulltorefresh.PullToRefreshListView;
import com.mivaro.mobile.lsy.order.event.WaitReturnSearchKeyWord;
import com.mivaro.mobile.lsy.order.callback.OrderTabChangeListener;
import com.mivaro.mobile.lsy.order.callback.ReturnOrderCallback;
import com.mivaro.mobile.lsy.order.presenter.WaitReturnPresenter;
import com.mivaro.mobile.lsy.order.util.PopupUtil2;
import com.mivaro.mobile.lsy.order.view.RefundsRecordTimeQueryWindow;
import com.mivaro.mobile.lsy.order.view.WaitReturnView;
import com.mivaro.mobile.util.ClickGuard;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 待退货列表
 */
public class WaitReturnFragment extends BaseFragment implements View.OnClickListener
        , ReturnOrderCallback, PullToRefreshBase.OnRefreshListener, WaitReturnView {
    /**
     * Robust redirect slot checked by the PatchProxy.proxy calls in this class.
     */
    public static ChangeQuickRedirect patchRedirect;

    // 列表其实页码
    private int pageNum = 1;
    /**
     * Page size is sent to the presenter as a string alongside pageNum, which counts from 1 and is
     * also sent as text.
     */
    private String pageSize = "10";
    private RelativeLayout filterLayout;
    private WaitReturnAdapter adapter;
    private ImageView arrowIcon;
    // 选择时间查询窗口
    private RefundsRecordTimeQueryWindow timeQueryWindow;
    public CustomsEmptyView emptyView;
    private PullToRefreshListView refreshListView;
    /**
     * Rows accumulated across pages; the adapter is always handed this same list after it is
     * cleared or extended.
     */
    private List<WaitReturnInfo.PaginationVo.ReturnOrderVo> returnOrders = new ArrayList<>();
    /**
     * Set to 0 by refreshData and updated only when a response carries a non-empty page count, so
     * 0 keeps pull-up disabled.
     */
    private int totalPages;
    // 查询条件时间下标
    private int selectedTabIndex = 0;
    // 时间查询列表
    private List<MeunTimeData> timeMenus = new ArrayList<>();
    private TextView filterTimeText;
    // 搜索关键字
    private String keyWord = null;

    /**
     * Starts as "7D", the tag of the first time menu entry, which matches selectedTabIndex 0.
     */
    private String timeTag = "7D";

    @Override
    public BasePresenter2 createPresenter() {
        return buildPresenter();
    }

    /**
     * 搜索栏目点击搜索回调
     */
    public void onSuningEvent(WaitReturnSearchKeyWord keyWordEvent) {
        if (PatchProxy.proxy(new Object[]{keyWordEvent}, this, patchRedirect, false, 18384, new Class[]{WaitReturnSearchKeyWord.class}, Void.TYPE).isSupported) {
            return;
        }
        // The new keyword is kept until a different time filter is chosen, and then the list
        // reloads from page one with the current timeTag.
        keyWord = keyWordEvent.getKeyWords();
        refreshData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, 18385, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // Views are bound before refreshData so the response callbacks find refreshListView,
        // emptyView and adapter already set.
        View view = inflater.inflate(R.layout.lsy_order_activity_wait_return, container, false);
        initTimeMenus();
        initViews(view);
        refreshData();
        return view;
    }

    /**
     * 搜索给我条件搜索或者条件变化后，第一页刷新
     */
    public void refreshData() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18386, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both counters are reset, so showWaitReturn treats the next response as page one and
        // replaces the rows instead of appending them.
        pageNum = 1;
        totalPages = 0;
        // 请求网络记录
        requestPage();
    }

    /**
     * 根据页码请求网络数据
     */
    private void requestPage() {
        // The request always carries the current time tag, the keyword (null means none), and the
        // page number and size as strings.
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18387, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ((WaitReturnPresenter) presenter).loadReturnOrderList(timeTag, keyWord, pageNum + "",
                pageSize);
    }

    /**
     * Only asks the presenter for the detail URL; the answer comes back through showRefundTag,
     * which opens a web page when the URL is not empty.
     */
    private void openReturnDetail(WaitReturnInfo.PaginationVo.ReturnOrderVo item) {
        if (PatchProxy.proxy(new Object[]{item}, this, patchRedirect, false, 18388, new Class[]{WaitReturnInfo.PaginationVo.ReturnOrderVo.class}, Void.TYPE).isSupported) {
            return;
        }

        ((WaitReturnPresenter) presenter).loadReturnOrderDetailUrl(item);
    }

    /**
     * 初始化时间查询条件
     */
    private void initTimeMenus() {
        // Builds five entries in a fixed order: 7 days, 3 months, 6 months, the current calendar
        // year and the year before. The positions must match selectedTabIndex, and the tags become
        // timeTag.
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18389, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        // Cleared first so that running onCreateView again does not duplicate the entries.
        timeMenus.clear();
        MeunTimeData timeData = new MeunTimeData();
        timeData.setName("近7天内待退货订单");
        timeData.setTag("7D");
        timeMenus.add(timeData);

        MeunTimeData timeData2 = new MeunTimeData();
        timeData2.setName("近3月内待退货订单");
        timeData2.setTag("3M");
        timeMenus.add(timeData2);

        MeunTimeData timeData3 = new MeunTimeData();
        timeData3.setName("近6月内待退货订单");
        timeData3.setTag("6M");
        timeMenus.add(timeData3);

        // The year entries use the year digits as their tag, so when Calendar reports year Y the
        // tags are "Y" and the number Y minus 1.
        MeunTimeData timeData4 = new MeunTimeData();
        timeData4.setName(year + "年订单");
        timeData4.setTag("" + year);
        timeMenus.add(timeData4);

        MeunTimeData timeData5 = new MeunTimeData();
        timeData5.setName((year - 1) + "年订单");
        timeData5.setTag("" +(year - 1));
        timeMenus.add(timeData5);
    }

    public WaitReturnPresenter buildPresenter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 18390, new Class[0], WaitReturnPresenter.class);
        return proxy.isSupported ? (WaitReturnPresenter) proxy.result : new WaitReturnPresenter(this);
    }

    private void initViews(View contentView) {
        if (PatchProxy.proxy(new Object[]{contentView}, this, patchRedirect, false, 18391, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // 搜索筛选按钮
        filterLayout = contentView.findViewById(R.id.rl_fitle_layout);
        filterTimeText = contentView.findViewById(R.id.tv_filter_time);
        arrowIcon = contentView.findViewById(R.id.iv_way_icon);
        // 统一退货列表
        refreshListView = contentView.findViewById(R.id.lv_wait_return_list);
        // 没有数据时空白页
        emptyView = contentView.findViewById(R.id.wait_empty_view);

        // The loading layout fetched here gets the pull-from-bottom label texts and no drawable,
        // which is what the load-more footer shows.
        PullToRefreshListView pullToRefreshListView = refreshListView;
        LabelChangeHandler labelChangeHandler = pullToRefreshListView.getLoadingLayout(false, true);
        labelChangeHandler.setDrawable(null);

        labelChangeHandler.setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label));
        labelChangeHandler.setReleaseLabel(getString(R.string.pull_to_refresh_from_bottom_release_label));
        labelChangeHandler.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));

        // 退货列表实例化
        adapter = new WaitReturnAdapter(getActivity(), this);
        // 设置加载更多
        refreshListView.setOnRefreshListener(this);
        // The adapter is attached to the inner list, and this fragment handles both pull
        // directions and row selection through ReturnOrderCallback.
        refreshListView.getRefreshableView().setAdapter(adapter);
        // Only the filter row is registered with this click listener here.
        filterLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 18392, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        // Both branches ignore taps that ClickGuard reports as too fast, so a double tap cannot
        // open two screens or popups.
        if (view.getId() == R.id.head_iv_search) {
            if (!ClickGuard.isFastClick()) {
                OrderNavigator navigator = new OrderNavigator(getActivity());
                navigator.openWaitReturnSearch("");
            }
        } else if (view.getId() == R.id.rl_fitle_layout) {
            if (!ClickGuard.isFastClick()) {
                // 记录搜索筛选按钮点击
                StatisticsHelper.clickEventByName(OrderTrackIds.WAIT_RETURN_FILTER_CLICK);
                // The arrow points up while the popup is open; the dismiss listener and a tab
                // change turn it back down.
                arrowIcon.setImageResource(R.mipmap.lsy_order_arrow_top_icon);
                // A new popup is built on every tap with the current selection, so it always opens
                // on the active time range.
                timeQueryWindow = new RefundsRecordTimeQueryWindow(
                        getActivity(), timeMenus, selectedTabIndex);
                timeQueryWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    public static ChangeQuickRedirect patchRedirect;

                    // 弹窗关闭时恢复向下箭头
                    @Override
                    public void onDismiss() {

                        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18404, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }

                        arrowIcon.setImageResource(R.mipmap.lsy_order_arrow_down_icon);
                    }
                });
                // Picking the entry that is already selected only records the click; nothing
                // reloads and the keyword stays.
                timeQueryWindow.setTabChangeListener(new OrderTabChangeListener() {

                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void mainListViewTabChange(int position) {
                        if (PatchProxy.proxy(new Object[]{position}, this, patchRedirect, false, 18405, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        // 点击查询条件时间
                        StatisticsHelper.clickEventByName(OrderTrackIds.WAIT_RETURN_TIME_SELECT);
                        if (selectedTabIndex != position) {
                            selectedTabIndex = position;
                            filterTimeText.setText(timeMenus.get(selectedTabIndex).getName());
                            timeTag = timeMenus.get(selectedTabIndex).getTag();
                            arrowIcon.setImageResource(R.mipmap.lsy_order_arrow_down_icon);
                            // A changed filter drops the search keyword, so the reload filters by
                            // time alone.
                            keyWord = null;
                            // 刷新退货记录
                            refreshData();
                        }
                    }
                });
                // The popup is anchored to the tapped filter row with no offset.
                PopupUtil2.showPopupWindow(timeQueryWindow, view, 0, 0);
            }
        }
    }

    /**
     * Handled the same as reloadEmpty: the rows are dropped, the refresh ends and the empty view
     * replaces the list.
     */
    @Override
    public void reloadData() {

        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18393, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        clearList();
        showEmptyView();
    }

    @Override
    public void reloadEmpty() {

        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18394, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        clearList();
        showEmptyView();
    }

    /**
     * A tapped row goes straight to the detail URL request.
     */
    @Override
    public void onReturnOrderSelected(WaitReturnInfo.PaginationVo.ReturnOrderVo returnOrderVo) {
        if (PatchProxy.proxy(new Object[]{returnOrderVo}, this, patchRedirect, false, 18395, new Class[]{WaitReturnInfo.PaginationVo.ReturnOrderVo.class}, Void.TYPE).isSupported) {
            return;
        }

        openReturnDetail(returnOrderVo);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        if (PatchProxy.proxy(new Object[]{refreshView}, this, patchRedirect, false, 18396, new Class[]{PullToRefreshBase.class}, Void.TYPE).isSupported) {
            return;
        }

        refreshData();
    }

    /**
     * The page number is advanced before the request, so showWaitReturn sees a page above 1 and
     * appends.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if (PatchProxy.proxy(new Object[]{refreshView}, this, patchRedirect, false, 18397, new Class[]{PullToRefreshBase.class}, Void.TYPE).isSupported) {
            return;
        }

        pageNum++;
        requestPage();
    }

    @Override
    public void showWaitReturn(WaitReturnInfo waitReturns) {
        if (PatchProxy.proxy(new Object[]{waitReturns}, this, patchRedirect, false, 18398, new Class[]{WaitReturnInfo.class}, Void.TYPE).isSupported) {
            return;
        }

        // The pull animation is ended before the response is inspected, whatever it contains.
        if (refreshListView != null) {
            refreshListView.onRefreshComplete();
        }

        WaitReturnInfo.PaginationVo date = waitReturns.getData();
        if (date != null) {
            // A blank page count leaves totalPages unchanged, which is 0 right after refreshData.
            if (!TextUtils.isEmpty(date.getTotalPageCount())) {
                totalPages = Integer.parseInt(date.getTotalPageCount());
            }

            // Pull-up stays enabled only while pages remain. For example, with 3 pages, page 1
            // allows both directions, but page 3 allows only pull-down and hides the footer.
            if (totalPages > 1 && pageNum < totalPages) {
                refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
            } else {
                refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                if (refreshListView.getFooterLayout() != null) {
                    refreshListView.getFooterLayout().setVisibility(View.GONE);
                }
            }

            List<WaitReturnInfo.PaginationVo.ReturnOrderVo> dataList = date.getDataList();
            if (CollectionUtils.isNotEmpty(dataList)) {
                refreshListView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                // A later page is appended to the stored rows, and page one replaces them, so a
                // refresh never mixes old and new results.
                if (pageNum > 1) {
                    returnOrders.addAll(dataList);
                } else {
                    returnOrders.clear();
                    returnOrders.addAll(dataList);
                }
                adapter.setDataInfo(returnOrders);
            } else if (pageNum <= 1) {
                // A first page with no rows clears the list and shows the empty view; an empty
                // later page keeps the rows already loaded.
                showEmptyView();
                returnOrders.clear();
                adapter.setDataInfo(returnOrders);
            }
        } else {
            // A response without a pagination object shows the empty view but leaves returnOrders
            // as it was.
            showEmptyView();
        }
    }

    /**
     * The adapter is given the emptied list and the pending pull is completed, so no refresh
     * indicator stays visible.
     */
    private void clearList() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18399, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        returnOrders.clear();
        adapter.setDataInfo(returnOrders);
        if (refreshListView != null) {
            refreshListView.onRefreshComplete();
        }
    }

    private void showEmptyView() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18400, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Pulling is disabled while the list is hidden; the next showWaitReturn with data sets the
        // mode and visibility again.
        refreshListView.setVisibility(View.GONE);
        refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setEmptyText("还没有待退货列表");
    }

    /**
     * The code and message are not read; any refund result clears the list and shows the empty
     * view.
     */
    @Override
    public void showRefundResult(String returnCode, String message) {
        if (PatchProxy.proxy(new Object[]{returnCode, message}, this, patchRedirect, false, 18401, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        clearList();
        showEmptyView();
    }

    /**
     * 显示标签
     */
    @Override
    public void showRefundTag(RefundsRecordTagInfo refundsRecordTagInfo) {
        if (PatchProxy.proxy(new Object[]{refundsRecordTagInfo}, this, patchRedirect, false, 18402, new Class[]{RefundsRecordTagInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // The tag info's data string is treated as a page URL and opened only when it is not
        // empty.
        String data = refundsRecordTagInfo.getData();
        if (!TextUtils.isEmpty(data)) {
            OrderNavigator navigator = new OrderNavigator(getActivity());
            navigator.openWebPageWithTitle(data);
        }


    }

    @Override
    public void showRefundPair(String returnCode, String message) {
        if (PatchProxy.proxy(new Object[]{returnCode, message}, this, patchRedirect, false, 18403, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        // The code and message go to ErrorHandler, and the list is left as it is.
        ErrorHandler.handleError(returnCode, message);
    }
}
