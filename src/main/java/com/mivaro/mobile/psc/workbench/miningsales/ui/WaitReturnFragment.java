/*
 * Shows a paged, pull-to-refresh list of orders waiting for return, filtered by a time tag and an
 * optional search keyword. onCreateView builds the five-entry time menu and the views, then asks
 * WaitReturnPresenter for page 1. The RefundsRecordListView callbacks, mainly showWaitReturn,
 * merge each returned page into records and switch between the list and the empty view. Pulling
 * down reloads page 1 and pulling up asks for the next page. The time popup and search events
 * change timeTag or keyWords and reload. Selecting an item passes the whole item to the presenter,
 * and showTagInfo opens a URL when one is supplied.
 */
package com.mivaro.mobile.psc.workbench.miningsales.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.base.entrance.ui.BaseEntranceFragment;
import com.mivaro.mobile.psc.common.base.BaseFragmentPresenter;
import com.mivaro.mobile.psc.common.custom.view.pulltorefresh.ILoadingLayout;
import com.mivaro.mobile.psc.common.custom.view.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.psc.common.custom.view.pulltorefresh.PullToRefreshListView;
import com.mivaro.mobile.psc.common.analytics.StatisticsIds;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.TimesUtils;
import com.mivaro.mobile.lsy.sales.rebate.bean.MeunTimeData;
import com.mivaro.mobile.psc.myinfo.rebate.dialog.PopupPositioner;
import com.mivaro.mobile.psc.workbench.miningsales.adapter.WaitReturnAdapter;
import com.mivaro.mobile.psc.workbench.miningsales.bean.RefundsRecordTagInfo;
import com.mivaro.mobile.psc.workbench.miningsales.bean.WaitReturnInfo;
import com.mivaro.mobile.psc.workbench.miningsales.callbacks.ReturnOrderListener;
import com.mivaro.mobile.psc.workbench.miningsales.callbacks.TabChangeListener;
import com.mivaro.mobile.psc.workbench.miningsales.custom.CustomsEmptyView;
import com.mivaro.mobile.psc.workbench.miningsales.presenter.WaitReturnPresenter;
import com.mivaro.mobile.lsy.order.event.WaitReturnSearchKeyWord;
import com.mivaro.mobile.psc.workbench.miningsales.view.RefundsRecordTimeQueryWindow;
import com.mivaro.mobile.psc.workbench.miningsales.view.RefundsRecordListView;
import com.mivaro.mobile.lsy.base.network.ErrorMessages;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 待退货列表
 *
 */
public class WaitReturnFragment extends BaseEntranceFragment implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2,
        ReturnOrderListener, RefundsRecordListView {
    private RelativeLayout titleLayout;
    private TextView filterTimeText;
    /**
     * Filter arrow: it points up while the popup is shown and down after a dismiss or a selection.
     */
    private ImageView wayIcon;
    private PullToRefreshListView waitReturnListView;
    /**
     * Replaces the list whenever showEmptyView runs.
     */
    public CustomsEmptyView emptyView;
    private WaitReturnAdapter adapter;
    private ImageLoader imageLoader;

    /**
     * One-based page number, sent as text. A reload resets it to 1 and each pull-up adds 1.
     */
    private int pageIndex = 1;
    /**
     * Sent as text with every request.
     */
    private String pageSize = "10";
    /**
     * Last known page count. Each reload sets it to 0, and only a non-empty count in a response
     * replaces it. A response without a count therefore leaves pull-up off.
     */
    private int totalPages;
    /**
     * Collects all pages since the last reload. The same instance is given to the adapter each
     * time it changes.
     */
    private List<WaitReturnInfo.PaginationVo.ReturnOrderVo> records = new ArrayList<>();

    //时间弹窗选择控件
    private RefundsRecordTimeQueryWindow timeQueryWindow;
    /**
     * Position in timeMenuData of the active filter. Its start value 0 is the "7D" entry, which
     * matches the default timeTag.
     */
    private int selectedTabIndex = 0;
    private List<MeunTimeData> timeMenuData = new ArrayList<>();
    //查询条件
    private String timeTag = "7D";
    /**
     * Null means no keyword filter. A search event sets it, and choosing a different time filter clears it.
     */
    private String keyWords = null;

    /**
     * Returns createPresenter, so presenter is a WaitReturnPresenter whose view is this fragment.
     */
    public BaseFragmentPresenter onCreatePresenter() {
        return createPresenter();
    }

    /**
     * Stores the event's keyword and reloads page 1 with the current time tag. A null keyword
     * means no keyword filter.
     */
    public void onSuningEvent(WaitReturnSearchKeyWord waitReturnSearchKeyWord) {
        keyWords = waitReturnSearchKeyWord.getKeyWords();
        reloadFirstPage();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 使用inflater加载fragment的布局
        View rootView = inflater.inflate(R.layout.activity_wait_return, container, false);
        // initTimeMenu must run first because it creates imageLoader for the adapter in initViews.
        // The views must exist before the first request, since the callbacks change the list and
        // the empty view.
        initTimeMenu();
        initViews(rootView);
        reloadFirstPage();
        return rootView;
    }

    /**
     * Shared by the first load, pull-down, a search event and a filter change. Records are not
     * cleared here; the page-1 response replaces them.
     */
    private void reloadFirstPage() {
        pageIndex = 1;
        totalPages = 0;
        requestRecords();
    }

    /**
     * Each request sends the fields' current values. The cast depends on presenter being the
     * WaitReturnPresenter from createPresenter.
     */
    private void requestRecords() {
        ((WaitReturnPresenter) presenter).queryWaitReturn(timeTag, keyWords, pageIndex + "", pageSize);
    }

    /**
     * Passes the whole selected item to the presenter, not just its ids.
     */
    private void requestReturnDetail(WaitReturnInfo.PaginationVo.ReturnOrderVo returnOrderVo) {
        ((WaitReturnPresenter) presenter).queryReturnOrder(returnOrderVo);
    }

    /**
     * 初始化时间
     */
    private void initTimeMenu() {
        // Created here so initViews can pass it to the adapter.
        imageLoader = new ImageLoader(getActivity());
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // Clearing keeps exactly five entries if this runs again. Three fixed ranges tagged "7D",
        // "3M" and "6M" come first, then the current and the previous year tagged with the year as
        // text. In year Y the tags are "7D", "3M", "6M", "Y" and "Y-1", in that order.
        timeMenuData.clear();
        MeunTimeData meunTimeData1 = new MeunTimeData();
        meunTimeData1.setName("近7天内待退货订单");
        meunTimeData1.setTag("7D");
        timeMenuData.add(meunTimeData1);
        MeunTimeData meunTimeData2 = new MeunTimeData();
        meunTimeData2.setName("近3月内待退货订单");
        meunTimeData2.setTag("3M");
        timeMenuData.add(meunTimeData2);
        MeunTimeData meunTimeData = new MeunTimeData();
        meunTimeData.setName("近6月内待退货订单");
        meunTimeData.setTag("6M");
        timeMenuData.add(meunTimeData);
        MeunTimeData meunTimeData3 = new MeunTimeData();
        meunTimeData3.setName(currentYear + "年订单");
        meunTimeData3.setTag(currentYear + "");
        timeMenuData.add(meunTimeData3);
        MeunTimeData meunTimeData4 = new MeunTimeData();
        meunTimeData4.setName((currentYear - 1) + "年订单");
        meunTimeData4.setTag((currentYear - 1) + "");
        timeMenuData.add(meunTimeData4);
    }

    public WaitReturnPresenter createPresenter() {
        return new WaitReturnPresenter(this);
    }

    private void initViews(View parent) {
        titleLayout = (RelativeLayout) parent.findViewById(R.id.rl_fitle_layout);
        filterTimeText = (TextView) parent.findViewById(R.id.tv_filter_time);
        wayIcon = (ImageView) parent.findViewById(R.id.iv_way_icon);
        waitReturnListView = (PullToRefreshListView) parent.findViewById(R.id.lv_wait_return_list);
        emptyView = (CustomsEmptyView) parent.findViewById(R.id.wait_empty_view);
        // Only the end loading layout is selected, so these labels and the cleared drawable affect
        // the pull-up footer alone.
        ILoadingLayout footView = waitReturnListView.getLoadingLayoutProxy(false, true);
        footView.setLoadingDrawable((Drawable) null);
        footView.setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label));
        footView.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
        footView.setReleaseLabel(getString(R.string.pull_to_refresh_from_bottom_release_label));
        // The adapter gets this fragment as its ReturnOrderListener, so selecting a row reaches
        // onReturnOrderSelected.
        adapter = new WaitReturnAdapter(getActivity(), imageLoader, this);
        waitReturnListView.setOnRefreshListener(this);
        ListView listView = waitReturnListView.getRefreshableView();
        listView.setAdapter(adapter);
        titleLayout.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // In both branches, a tap that TimesUtils.isFastDoubleClick flags as a rapid repeat is
        // ignored.
        switch (v.getId()) {
            case R.id.head_iv_search: //搜索
                if (!TimesUtils.isFastDoubleClick()) {
                    AppNavigator appNavigator = new AppNavigator(getActivity());
                    appNavigator.openWaitReturnSearch("");
                }

                break;
            case R.id.rl_fitle_layout: // 时间筛选
                if (!TimesUtils.isFastDoubleClick()) {
                    StatisticsReporter.trackClick(StatisticsIds.TIME_FILTER_CLICK);
                    wayIcon.setImageResource(R.mipmap.arrow_top_icon);
                    // Each open builds a fresh popup and gives it the menu and the current
                    // selection.
                    timeQueryWindow = new RefundsRecordTimeQueryWindow(getActivity(), timeMenuData, selectedTabIndex);
                    timeQueryWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            wayIcon.setImageResource(R.mipmap.arrow_down_icon);
                        }
                    });
                    timeQueryWindow.setListener(new TabChangeListener() {
                        @Override
                        public void mainListViewTabChange(int position) {
                            StatisticsReporter.trackClick(StatisticsIds.TIME_FILTER_SELECT);
                            // Picking the active entry again only logs the click. The keyword and
                            // the list are kept.
                            if (selectedTabIndex != position) {
                                selectedTabIndex = position;
                                filterTimeText.setText(timeMenuData.get(selectedTabIndex).getName());
                                timeTag = timeMenuData.get(selectedTabIndex).getTag();
                                wayIcon.setImageResource(R.mipmap.arrow_down_icon);
                                // A changed filter drops the search keyword, so the request
                                // filters by time only.
                                keyWords = null;
                                reloadFirstPage();
                            }
                        }
                    });
                    // The popup is shown anchored to the tapped header with no offset.
                    PopupPositioner.showPopupAnchored(timeQueryWindow, v, 0, 0);
                }
                break;
        }

    }

    @Override
    public void showLoading() {
        // Clears the rows and shows the empty message each time it is called.
        clearRecords();
        showEmptyView();
    }

    @Override
    public void showNetworkError() {
        // A network error is handled like loading: the list is cleared and the empty message is
        // shown.
        clearRecords();
        showEmptyView();
    }

    @Override
    public void onReturnOrderSelected(WaitReturnInfo.PaginationVo.ReturnOrderVo returnOrderVo) {
        // Forwards the tapped row to requestReturnDetail without changing the list.
        requestReturnDetail(returnOrderVo);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        reloadFirstPage();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page number goes up before the request, so showWaitReturn appends instead of
        // replacing.
        pageIndex++;
        requestRecords();
    }

    @Override
    public void showWaitReturn(WaitReturnInfo waitReturnInfo) {
        if (waitReturnListView != null) {
            // Ends any pull spinner first, whether or not the response has data.
            waitReturnListView.onRefreshComplete();
        }
        WaitReturnInfo.PaginationVo paginationVo = waitReturnInfo.getData();
        if (paginationVo != null) {
            if (!TextUtils.isEmpty(paginationVo.getTotalPageCount())) {
                totalPages = Integer.parseInt(paginationVo.getTotalPageCount());
            }
            // Example: with totalPages 4, pages 1 to 3 allow pull-up. After page 4, pageIndex
            // equals totalPages, so the mode drops to pull-down only and the footer is hidden. A
            // count of 1, or a missing count that leaves 0, goes straight to pull-down only.
            if (totalPages > 1 && pageIndex < totalPages) {
                waitReturnListView.setMode(PullToRefreshBase.Mode.BOTH);
            } else {
                waitReturnListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                if (waitReturnListView.getFooterLayout() != null) {
                    waitReturnListView.getFooterLayout().setVisibility(View.GONE);
                }
            }
            List<WaitReturnInfo.PaginationVo.ReturnOrderVo> dataList = paginationVo.getDataList();
            if (GeneralUtils.isNotNullOrZeroSize(dataList)) {
                waitReturnListView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                // A later page extends records and page 1 replaces them.
                if (pageIndex > 1) {
                    records.addAll(dataList);
                } else {
                    records.clear();
                    records.addAll(dataList);
                }
                adapter.setDataInfo(records);
            } else if (pageIndex <= 1) {
                // A null or empty first page clears all records; an empty later page keeps them.
                showEmptyView();
                records.clear();
                adapter.setDataInfo(records);
            }
        } else {
            // With no pagination block, the empty view is shown but records and the adapter stay
            // as they were.
            showEmptyView();
        }
    }

    /**
     * Empties the shared list, refreshes the adapter and ends any pull spinner.
     */
    private void clearRecords() {
        records.clear();
        adapter.setDataInfo(records);
        if (waitReturnListView != null) {
            waitReturnListView.onRefreshComplete();
        }
    }

    private void showEmptyView() {
        // DISABLED turns off both pull gestures until the next showWaitReturn sets a mode. Search
        // and filter reloads still work.
        waitReturnListView.setVisibility(View.GONE);
        waitReturnListView.setMode(PullToRefreshBase.Mode.DISABLED);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setMessage("还没有待退货列表");
    }

    @Override
    public void showMessage(String resultCode, String resultMsg) {
        // Every result code clears the list and shows the empty message, and resultMsg is not
        // shown.
        clearRecords();
        showEmptyView();
    }

    @Override
    public void showTagInfo(RefundsRecordTagInfo info) {
        // A web view opens only when the URL is non-empty. Otherwise the call does nothing.
        String url = info.getData();
        if (!TextUtils.isEmpty(url)) {
            AppNavigator appNavigator = new AppNavigator(getActivity());
            appNavigator.openWebView(url);
        }
    }

    @Override
    public void showAlert(String resultCode, String resultMsg) {
        // Only a toast appears. Records and paging are left alone.
        ErrorMessages.showErrorToast(resultCode, resultMsg);
    }

}
