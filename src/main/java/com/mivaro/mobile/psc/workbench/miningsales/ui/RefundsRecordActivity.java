/*
 * Lists refund and exchange records in a pull-to-refresh list, fetched page by page through
 * RefundsRecordActivityPresenter, which answers through the RefundsRecordView callbacks. Each
 * query is built from timeTag, searchKeyword, pageIndex and pageSize. resetAndLoad restarts at
 * page 1 on create, pull-down, a search event and a time filter change, while pull-up advances
 * pageIndex. showRecordInfo replaces the rows for page 1, appends them for later pages, and
 * enables pull-up only while pages remain. Row actions reach onOrderAction, which queries a tag
 * whose returned URL opens in a web view.
 */
package com.mivaro.mobile.psc.workbench.miningsales.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.lsy.base.network.ErrorMessages;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.analytics.StatisticsIds;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.common.custom.view.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.psc.common.custom.view.pulltorefresh.PullToRefreshListView;
import com.mivaro.mobile.psc.common.custom.view.pulltorefresh.ILoadingLayout;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.TimesUtils;
import com.mivaro.mobile.lsy.sales.rebate.bean.MeunTimeData;
import com.mivaro.mobile.psc.myinfo.rebate.dialog.PopupPositioner;
import com.mivaro.mobile.psc.workbench.miningsales.adapter.RefundsRecordAdapter;
import com.mivaro.mobile.psc.workbench.miningsales.bean.RefundsRecordInfo;
import com.mivaro.mobile.psc.workbench.miningsales.bean.RefundsRecordTagInfo;
import com.mivaro.mobile.psc.workbench.miningsales.callbacks.OrderOperationListener;
import com.mivaro.mobile.psc.workbench.miningsales.callbacks.TabChangeListener;
import com.mivaro.mobile.psc.workbench.miningsales.custom.CustomsEmptyView;
import com.mivaro.mobile.lsy.order.event.RefundSearchKeyWord;
import com.mivaro.mobile.psc.workbench.miningsales.presenter.RefundsRecordActivityPresenter;
import com.mivaro.mobile.psc.workbench.miningsales.view.RefundsRecordTimeQueryWindow;
import com.mivaro.mobile.psc.workbench.miningsales.view.RefundsRecordView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Package name：com.mivaro.mobile.psc.workbench.miningsales.ui
 * 退换记录页面
 */

public class RefundsRecordActivity extends SuningActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2, OrderOperationListener, RefundsRecordView {

    private ImageView backIcon;

    private ImageView searchIcon;

    private RelativeLayout titleLayout;

    private TextView filterTimeText;

    private ImageView wayIcon;

    private PullToRefreshListView refundsListView;

    private ImageLoader imageLoader;

    private RefundsRecordAdapter adapter;

    /**
     * pageIndex is 1-based; totalPages stays 0 until a response supplies a page count.
     */
    private int totalPages, pageIndex = 1;

    /**
     * Kept as a string because the presenter query takes every paging value as a string.
     */
    private String pageSize = "10";

    /**
     * Holds the rows of every loaded page; the adapter is handed this same list after each change.
     */
    private List<RefundsRecordInfo.PaginationVo.ReturnOrderVo> returnOrders = new ArrayList<>();

    /**
     * Index into timeMenus of the active time filter; it is passed to the popup so the current
     * entry can be marked.
     */
    private int selectedIndex = 0;

    private RefundsRecordTimeQueryWindow timeQueryWindow;

    private List<MeunTimeData> timeMenus = new ArrayList<MeunTimeData>();

    public CustomsEmptyView emptyView;

    /**
     * "B" is the tag of the first time menu entry, matching selectedIndex 0. searchKeyword stays
     * null until a search event, and choosing a different time filter sets it back to null.
     */
    private String timeTag = "B", searchKeyword = null;

    @Override
    public BaseActivityPresenter createPresenter() {
        // requestPage and requestRefunds cast the presenter to RefundsRecordActivityPresenter,
        // which matches the type newPresenter builds.
        return newPresenter();
    }

    /**
     * A search event sets the keyword and reloads from page 1 with the current time tag kept.
     */
    public void onSuningEvent(RefundSearchKeyWord event) {
        searchKeyword = event.getKeyWords();
        resetAndLoad();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refunds_record);

        // initTimeMenus must run before initViews, because it creates the imageLoader that
        // initViews passes to the adapter. resetAndLoad comes last since its callbacks use the
        // adapter and the list view.
        initTimeMenus();
        initViews();
        resetAndLoad();
    }

    /**
     * 重新设置相关参数查询
     */
    private void resetAndLoad() {
        // totalPages is reset so that a page count from the previous query cannot enable pull-up
        // before the new response arrives.
        pageIndex = 1;
        totalPages = 0;
        requestPage();
    }

    /**
     * RefundRecord请求网络数据
     */
    private void requestPage() {
        RefundsRecordActivityPresenter mPresenter = (RefundsRecordActivityPresenter) presenter;
        // The page number is sent as text, so page 1 goes out as "1" with pageSize "10".
        mPresenter.queryRefundsRecord(timeTag, searchKeyword, "" + pageIndex, pageSize);
    }

    /**
     * RefundRecordTag请求网络数据
     */
    private void requestRefunds(String requestCases, String roId, String billCode) {
        RefundsRecordActivityPresenter mPresenter = (RefundsRecordActivityPresenter) presenter;
        mPresenter.queryRefundsRecordTag(requestCases, roId, billCode);
    }

    /**
     * initTimeMenus--初始化头部时间菜单（近6个月、今年及前三年）
     */
    private void initTimeMenus() {
        imageLoader = new ImageLoader(this);
        Calendar calendar = Calendar.getInstance();
        // If the current year is Y, the tags are "B" for the last six months, then "Y", "Y-1",
        // "Y-2" and "Y-3" as plain year numbers.
        int year = calendar.get(Calendar.YEAR);
        // Clearing first keeps a repeated call from duplicating the five entries.
        timeMenus.clear();
        MeunTimeData tData1 = new MeunTimeData();
        tData1.setName("近6个月订单");
        tData1.setTag("B");
        MeunTimeData tData2 = new MeunTimeData();
        tData2.setName(year + "年订单");
        tData2.setTag(year + "");
        MeunTimeData tData3 = new MeunTimeData();
        tData3.setName((year - 1) + "年订单");
        tData3.setTag((year - 1) + "");
        MeunTimeData tData4 = new MeunTimeData();
        tData4.setName((year - 2) + "年订单");
        tData4.setTag((year - 2) + "");
        MeunTimeData tData5 = new MeunTimeData();
        tData5.setName((year - 3) + "年订单");
        tData5.setTag((year - 3) + "");
        timeMenus.add(tData1);
        timeMenus.add(tData2);
        timeMenus.add(tData3);
        timeMenus.add(tData4);
        timeMenus.add(tData5);
    }

    public RefundsRecordActivityPresenter newPresenter() {
        return new RefundsRecordActivityPresenter(this);
    }

    /**
     * 初始化View对象
     */
    private void initViews() {
        backIcon = (ImageView) findViewById(R.id.head_iv_back);
        searchIcon = (ImageView) findViewById(R.id.head_iv_search);
        titleLayout = (RelativeLayout) findViewById(R.id.rl_fitle_layout);
        filterTimeText = (TextView) findViewById(R.id.tv_filter_time);
        wayIcon = (ImageView) findViewById(R.id.iv_way_icon);
        refundsListView = (PullToRefreshListView) findViewById(R.id.lv_return_list);
        emptyView = (CustomsEmptyView) findViewById(R.id.empty_view);
        // The false/true pair selects only the bottom loading layout, whose labels are set for
        // pull-up paging.
        ILoadingLayout loadingLayout = refundsListView.getLoadingLayoutProxy(false, true);
        // A null drawable leaves the bottom loader with text labels only.
        loadingLayout.setLoadingDrawable((Drawable) null);
        loadingLayout.setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label));
        loadingLayout.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
        loadingLayout.setReleaseLabel(getString(R.string.pull_to_refresh_from_bottom_release_label));

        // The activity is passed in as the OrderOperationListener, so row actions in the adapter
        // come back through onOrderAction.
        adapter = new RefundsRecordAdapter(this, imageLoader, this);
        refundsListView.setOnRefreshListener(this);
        refundsListView.getRefreshableView().setAdapter(adapter);
        backIcon.setOnClickListener(this);
        searchIcon.setOnClickListener(this);
        titleLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_iv_back:
                finish();
                break;
            case R.id.head_iv_search:
                if (!TimesUtils.isFastDoubleClick()) {
                    StatisticsReporter.trackClick(StatisticsIds.SEARCH_CLICK);
                    new AppNavigator(this).openRefundsSearch("");
                }
                break;
            case R.id.rl_fitle_layout:
                if (!TimesUtils.isFastDoubleClick()) {
                    StatisticsReporter.trackClick(StatisticsIds.TIME_FILTER_CLICK);
                    // The arrow points up while the popup is open; the dismiss listener turns it
                    // back down.
                    wayIcon.setImageResource(R.mipmap.arrow_top_icon);
                    // A new window is built on each tap so it reflects the current selectedIndex.
                    timeQueryWindow = new RefundsRecordTimeQueryWindow(this, timeMenus, selectedIndex);
                    timeQueryWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            wayIcon.setImageResource(R.mipmap.arrow_down_icon);
                        }
                    });
                    timeQueryWindow.setListener(new TabChangeListener() {
                        @Override
                        public void mainListViewTabChange(int position) {
                            // Choosing the entry that is already selected leaves the filter text,
                            // the tag and the list unchanged.
                            if (selectedIndex != position) {
                                selectedIndex = position;
                                filterTimeText.setText(timeMenus.get(selectedIndex).getName());
                                timeTag = timeMenus.get(selectedIndex).getTag();
                                wayIcon.setImageResource(R.mipmap.arrow_down_icon);
                                // A changed filter drops the search keyword, so the reload runs
                                // without one.
                                searchKeyword = null;
                                resetAndLoad();
                            }
                        }
                    });
                    PopupPositioner.showPopupAnchored(timeQueryWindow, v, 0, 0);
                }
                break;
        }
    }

    @Override
    public void showLoading() {
        // Clears the rows and shows the empty view, which hides the list and disables pulling
        // until a response with data restores both.
        clearList();
        showEmptyView();
    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public void onOrderAction(String requestCases, String roId, String billCode) {
        requestRefunds(requestCases, roId, billCode);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        resetAndLoad();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // pageIndex is advanced before the request, so showRecordInfo sees the new page number and
        // appends instead of replacing.
        pageIndex = pageIndex + 1;
        requestPage();
    }

    @Override
    public void showRecordInfo(RefundsRecordInfo recordInfo) {
        if (refundsListView != null) {
            // The refresh indicator is stopped first, whatever the response holds.
            refundsListView.onRefreshComplete();
        }
        RefundsRecordInfo.PaginationVo mPaginationVo = recordInfo.getData();
        if (mPaginationVo == null) {
            showEmptyView();
        } else {
            // If the count is empty, the previous totalPages is kept. Integer.parseInt throws
            // NumberFormatException on non-numeric text.
            if (!TextUtils.isEmpty(mPaginationVo.getTotalPageCount())) {
                totalPages = Integer.parseInt(mPaginationVo.getTotalPageCount());
            }
            // With totalPages 3, page 1 or 2 allows both pull directions. On page 3 only pull-down
            // remains and the footer is hidden. A single page never allows pull-up.
            if (totalPages > 1 && pageIndex < totalPages) {
                refundsListView.setMode(PullToRefreshBase.Mode.BOTH);
            } else {
                refundsListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                if (refundsListView.getFooterLayout() != null) {
                    refundsListView.getFooterLayout().setVisibility(View.GONE);
                }
            }
            List<RefundsRecordInfo.PaginationVo.ReturnOrderVo> listData = mPaginationVo.getDataList();
            // When a later page comes back empty, neither branch runs, so the rows already shown
            // stay.
            if (GeneralUtils.isNotNullOrZeroSize(listData)) {
                refundsListView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                // Later pages are appended; page 1 replaces the earlier rows, for example after a
                // filter change or a pull-down.
                if (pageIndex > 1) {
                    returnOrders.addAll(listData);
                } else {
                    returnOrders.clear();
                    returnOrders.addAll(listData);
                }
                adapter.setDataInfo(returnOrders);
            } else if (pageIndex <= 1) {
                // An empty data list on page 1 shows the empty view and clears the list.
                showEmptyView();
                returnOrders.clear();
                adapter.setDataInfo(returnOrders);

            }

        }
    }

    private void clearList() {
        returnOrders.clear();
        adapter.setDataInfo(returnOrders);
        if (refundsListView != null) {
            refundsListView.onRefreshComplete();
        }
    }

    /**
     * Setting the mode to DISABLED blocks both pull directions. After a null pagination object it
     * stays disabled until a later response sets the mode again.
     */
    private void showEmptyView() {
        refundsListView.setVisibility(View.GONE);
        refundsListView.setMode(PullToRefreshBase.Mode.DISABLED);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setMessage("暂时没有退换记录");
    }

    @Override
    public void showMessage(String message, String serviceCode) {
        // Any service message clears the list and shows the empty view; the message text and
        // service code are not displayed.
        clearList();
        showEmptyView();
    }

    @Override
    public void showTagInfo(RefundsRecordTagInfo recordTagInfo) {
        // The returned data is a URL; TextUtils.isEmpty also covers null, so nothing opens when it
        // is missing.
        String queryLabelUrl = recordTagInfo.getData();
        if (!TextUtils.isEmpty(queryLabelUrl)) {
            new AppNavigator(this).openWebView(queryLabelUrl);
        }
    }

    @Override
    public void showAlert(String title, String message) {
        // Alerts appear as an error toast built from the title and message, not as a dialog.
        ErrorMessages.showErrorToast(title, message);
    }

    @Override
    public String getPagerStatistics() {
        return "pageid:lsysh0055_pgcate:10009_pgtitle:个人中心-退换/售后_lsyshopid_roleid";
    }
}
