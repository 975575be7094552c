/*
 * Shows the return and after-sales records, page by page, for a chosen time span and an optional
 * keyword. pageIndex, selectedTag and keyWords are shared state: each load reads them, while the
 * time filter, the search event and the pulls change them and reload. onRefundsRecordSuccess and
 * onQueryFailed take the presenter's answers, and these decide the pull mode, what is shown and
 * the paging rollback. Tapping a record asks for its detail address and opens it.
 */
package com.mivaro.mobile.lsy.order.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.error.ErrorHandler;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter2;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.order.OrderNavigator;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.adapter.RefundsRecordAdapter;
import com.mivaro.mobile.lsy.order.bean.MeunTimeData;
import com.mivaro.mobile.lsy.order.bean.RefundsRecordInfo;
import com.mivaro.mobile.lsy.order.bean.RefundsRecordTagInfo;
import com.mivaro.mobile.lsy.order.callback.OrderOperationCallback;
import com.mivaro.mobile.lsy.order.callback.OrderTabChangeListener;
import com.mivaro.mobile.lsy.order.constants.OrderTrackIds;
import com.mivaro.mobile.lsy.order.custom.CustomsEmptyView;
import com.mivaro.mobile.lsy.order.custom.pulltorefresh.LabelChangeHandler;
import com.mivaro.mobile.lsy.order.custom.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.lsy.order.custom.pulltorefresh.PullToRefreshListView;
import com.mivaro.mobile.lsy.order.event.RefundSearchKeyWord;
import com.mivaro.mobile.lsy.order.presenter.RefundsRecordFragmentPresenter;
import com.mivaro.mobile.lsy.order.util.PopupUtil2;
import com.mivaro.mobile.lsy.order.view.RefundsRecordTimeQueryWindow;
import com.mivaro.mobile.lsy.order.view.RefundsRecordView;
import com.mivaro.mobile.util.ClickGuard;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The return and after-sales records, the second tab of the customer service screen: the records
 * of a time span (the last six months or a year), filtered by the keyword that the records search
 * posts, a page at a time; a record's detail opens the sales return page.
 */
public class ServerInvoiceFragment extends BaseFragment implements OrderOperationCallback,
        PullToRefreshBase.OnRefreshListener2, RefundsRecordView {
    private RelativeLayout filterLayout;
    private TextView filterTimeText;
    private ImageView arrowIcon;
    private PullToRefreshListView listView;
    private CustomsEmptyView emptyView;
    private RefundsRecordAdapter adapter;

    /**
     * The page asked for next, from 1. A pull-up raises it before loading, and a failed later page
     * lowers it again.
     */
    private int pageIndex = 1;
    /**
     * Every page request asks for ten records.
     */
    private final String pageSize = "10";
    /**
     * Set only from the answer's total page count, and reset to 0 on each reload of page 1.
     */
    private int totalPageCount;
    /**
     * The records shown, gathered page after page. The adapter is always given this same list.
     */
    private final List<RefundsRecordInfo.PaginationVo.ReturnOrderVo> returnOrderList = new ArrayList<>();
    private final List<MeunTimeData> menuTimeList = new ArrayList<>();
    /**
     * The position of the chosen span in menuTimeList. 0 is the six-month span, matching
     * selectedTag "B".
     */
    private int selectedTabIndex = 0;
    private String selectedTag = "B";
    /**
     * null means no keyword filter. A new time span sets it back to null.
     */
    private String keyWords = null;

    @Override
    public BasePresenter2 createPresenter() {
        return new RefundsRecordFragmentPresenter(this);
    }

    /** The records search's keyword: the list starts again from its first page. */
    public void onSuningEvent(RefundSearchKeyWord event) {
        // Stores the keyword and then starts again from page 1, keeping the chosen time span.
        keyWords = event.getKeyWords();
        reloadFirstPage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // menuTimeList must be filled before the filter window can be opened. The views must exist
        // before the first load, whose answer uses them.
        View view = inflater.inflate(R.layout.lsy_order_activity_refunds_record, container, false);
        initMenuData();
        initViews(view);
        reloadFirstPage();
        return view;
    }

    private void reloadFirstPage() {
        // The reset count keeps a stale total from an earlier span or keyword out of the pull-mode
        // choice.
        pageIndex = 1;
        totalPageCount = 0;
        loadRefundsRecords();
    }

    private void loadRefundsRecords() {
        ((RefundsRecordFragmentPresenter) presenter).queryReturnOrderList(selectedTag, keyWords, "" + pageIndex, pageSize);
    }

    /** The time spans: the last six months ("B"), then this year and the three before it. */
    private void initMenuData() {
        // Taken from the device clock once, when the view is created.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        menuTimeList.clear();
        menuTimeList.add(timeSpan("近6个月订单", "B"));
        // Four year spans are added, i in 0..3. For a current year Y they are Y, Y-1, Y-2 and Y-3,
        // each tagged with the year number as text.
        for (int i = 0; i <= 3; i++) {
            menuTimeList.add(timeSpan((year - i) + "年订单", (year - i) + ""));
        }
    }

    private static MeunTimeData timeSpan(String name, String tag) {
        MeunTimeData data = new MeunTimeData();
        data.setName(name);
        data.setTag(tag);
        return data;
    }

    private void initViews(View view) {
        filterLayout = (RelativeLayout) view.findViewById(R.id.rl_fitle_layout);
        filterTimeText = (TextView) view.findViewById(R.id.tv_filter_time);
        arrowIcon = (ImageView) view.findViewById(R.id.iv_way_icon);
        listView = (PullToRefreshListView) view.findViewById(R.id.lv_return_list);
        emptyView = (CustomsEmptyView) view.findViewById(R.id.empty_view);
        // Sets the labels of the list's loading layout from string resources and removes its
        // drawable.
        LabelChangeHandler loadingLayout = listView.getLoadingLayout(false, true);
        loadingLayout.setDrawable((Drawable) null);
        loadingLayout.setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label));
        loadingLayout.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
        loadingLayout.setReleaseLabel(getString(R.string.pull_to_refresh_from_bottom_release_label));
        adapter = new RefundsRecordAdapter(getActivity(), this);
        listView.setOnRefreshListener(this);
        listView.getRefreshableView().setAdapter(adapter);
        filterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickGuard drops taps that come too fast, so one burst of taps opens only one
                // window.
                if (!ClickGuard.isFastClick()) {
                    openTimeFilter(v);
                }
            }
        });
    }

    /** The time span window under the filter; a new span drops the keyword and reloads. */
    private void openTimeFilter(View anchor) {
        StatisticsReporter.trackClick(OrderTrackIds.REFUND_TIME_FILTER);
        arrowIcon.setImageResource(R.mipmap.lsy_order_arrow_top_icon);
        // Passes in the current position so the window can mark the chosen span.
        RefundsRecordTimeQueryWindow window = new RefundsRecordTimeQueryWindow(getActivity(), menuTimeList, selectedTabIndex);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                arrowIcon.setImageResource(R.mipmap.lsy_order_arrow_down_icon);
            }
        });
        window.setTabChangeListener(new OrderTabChangeListener() {
            @Override
            public void mainListViewTabChange(int position) {
                // Picking the span already chosen changes nothing and triggers no reload.
                if (selectedTabIndex == position) {
                    return;
                }
                selectedTabIndex = position;
                filterTimeText.setText(menuTimeList.get(position).getName());
                // The new tag is what loadRefundsRecords sends from now on.
                selectedTag = menuTimeList.get(position).getTag();
                arrowIcon.setImageResource(R.mipmap.lsy_order_arrow_down_icon);
                // The keyword is cleared, so the new span is listed unfiltered.
                keyWords = null;
                reloadFirstPage();
            }
        });
        PopupUtil2.showPopupWindow(window, anchor, 0, 0);
    }

    @Override
    public void onOperation(String orderId, String returnOrderId, String orderType) {
        ((RefundsRecordFragmentPresenter) presenter).queryReturnOrderDetailUrl(orderId, returnOrderId, orderType);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase) {
        reloadFirstPage();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase pullToRefreshBase) {
        // Raised before the load. onQueryFailed lowers it again if this page fails.
        pageIndex++;
        loadRefundsRecords();
    }

    /** Page 1 replaces the list, later pages are added to it; pull-up stays while pages remain. */
    @Override
    public void onRefundsRecordSuccess(RefundsRecordInfo refundsRecordInfo) {
        // Ends the running pull before anything is shown.
        listView.onRefreshComplete();
        RefundsRecordInfo.PaginationVo paginationVo = refundsRecordInfo.getData();
        if (paginationVo == null) {
            showEmptyView();
            return;
        }
        // An empty total keeps the previous value. After a reload that value is 0, so pulling from
        // the end is turned off.
        if (!TextUtils.isEmpty(paginationVo.getTotalPageCount())) {
            totalPageCount = Integer.parseInt(paginationVo.getTotalPageCount());
        }
        // For example, a total of 3 with pageIndex 1 allows pulling both ways. pageIndex 3 allows
        // only the pull from the start and hides the footer.
        if (totalPageCount <= 1 || pageIndex >= totalPageCount) {
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            if (listView.getFooterLayout() != null) {
                listView.getFooterLayout().setVisibility(View.GONE);
            }
        } else {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
        }
        List<RefundsRecordInfo.PaginationVo.ReturnOrderVo> dataList = paginationVo.getDataList();
        // A null or empty list, even on a later page, shows the empty view and clears every record
        // collected so far.
        if (!CollectionUtils.isNotEmpty(dataList)) {
            showEmptyView();
            returnOrderList.clear();
            adapter.setDataInfo(returnOrderList);
            return;
        }
        // Undoes showEmptyView, which hid the list.
        listView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        // Page 1 replaces what was there, and any later page is added after it.
        if (pageIndex <= 1) {
            returnOrderList.clear();
        }
        returnOrderList.addAll(dataList);
        // The adapter always gets the same list object, now holding every page loaded so far.
        adapter.setDataInfo(returnOrderList);
    }

    @Override
    public void onRefundsRecordFail(String errorCode, String errorMessage) {
        // The error code and message are not used: any failed list request goes the same way as a
        // failed query.
        onQueryFailed();
    }

    @Override
    public void onQueryFailed() {
        // A failed later page keeps the rows already shown and lowers pageIndex, so the next
        // pull-up asks for the same page again.
        if (pageIndex > 1) {
            pageIndex--;
            listView.onRefreshComplete();
            return;
        }
        // A failed first page clears the records and shows the empty view.
        returnOrderList.clear();
        adapter.setDataInfo(returnOrderList);
        listView.onRefreshComplete();
        showEmptyView();
    }

    private void showEmptyView() {
        listView.setVisibility(View.GONE);
        // Turns off both pulls. The list comes back with the next successful answer, which can
        // come from a new keyword or time span.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setEmptyText("暂时没有退换记录");
    }

    @Override
    public void onRefundDetailUrlSuccess(RefundsRecordTagInfo refundsRecordTagInfo) {
        // The data is the page address to open. An empty one opens nothing.
        String data = refundsRecordTagInfo.getData();
        if (!TextUtils.isEmpty(data)) {
            new OrderNavigator(getActivity()).openSalesReturnDetails(data);
        }
    }

    @Override
    public void onRefundDetailUrlFail(String errorCode, String errorMessage) {
        // Failures here go to ErrorHandler with the presenter's code and message.
        ErrorHandler.handle(errorCode, errorMessage);
    }

    @Override
    public void onNetworkError() {
    }
}
