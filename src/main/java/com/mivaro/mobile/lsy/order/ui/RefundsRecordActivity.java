/*
 * Shows a paged list of return and after-sales records for a chosen time range and an optional
 * keyword. onCreate builds the five time options, wires the views and asks for page 1. The
 * presenter's list reply comes back through onRefundsRecordSuccess or the failure callbacks, which
 * merge rows into returnOrderList and hand it to the adapter, or switch to the empty view. Pulling
 * down, picking a new time filter or receiving a keyword event restarts at page 1, and pulling up
 * asks for the next page. A row action reaches onOperation, which requests a detail URL and opens
 * it on success.
 */
package com.mivaro.mobile.lsy.order.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.error.ErrorHandler;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.order.OrderNavigator;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.constants.OrderTrackIds;
import com.mivaro.mobile.lsy.order.adapter.RefundsRecordAdapter;
import com.mivaro.mobile.lsy.order.bean.MeunTimeData;
import com.mivaro.mobile.lsy.order.bean.RefundsRecordInfo;
import com.mivaro.mobile.lsy.order.bean.RefundsRecordTagInfo;
import com.mivaro.mobile.lsy.order.callback.OrderOperationCallback;
import com.mivaro.mobile.lsy.order.callback.OrderTabChangeListener;
import com.mivaro.mobile.lsy.order.custom.CustomsEmptyView;
import com.mivaro.mobile.lsy.order.custom.pulltorefresh.LabelChangeHandler;
import com.mivaro.mobile.lsy.order.custom.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.lsy.order.custom.pulltorefresh.PullToRefreshListView;
import com.mivaro.mobile.lsy.order.presenter.RefundsRecordPresenter;
import com.mivaro.mobile.lsy.order.event.RefundSearchKeyWord;
import com.mivaro.mobile.lsy.order.util.PopupUtil2;
import com.mivaro.mobile.lsy.order.view.RefundsRecordTimeQueryWindow;
import com.mivaro.mobile.lsy.order.view.RefundsRecordView;
import com.mivaro.mobile.util.ClickGuard;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 退换/售后记录列表
 */
public class RefundsRecordActivity extends SuningLsyBaseActivity implements View.OnClickListener,
        OrderOperationCallback, PullToRefreshBase.OnRefreshListener2, RefundsRecordView {
    /**
     * Hook passed to the PatchProxy.proxy calls in this class's methods. When PatchProxy reports a
     * call as supported, the method returns or uses the patched result instead of running its own
     * body.
     */
    public static ChangeQuickRedirect quickRedirect;
    /*===========================================<控件变量>===============================================*/
    /**返回按钮*/
    private ImageView backIcon;
    /**搜索按钮*/
    private ImageView searchIcon;
    /**筛选时间文本*/
    private TextView filterTimeText;
    /**箭头*/
    private ImageView wayIcon;
    /**筛选时间布局*/
    private RelativeLayout titleLayout;
    /**刷新列表*/
    private PullToRefreshListView listView;
    /**空视图*/
    public CustomsEmptyView emptyView;
    /**数据适配*/
    private RefundsRecordAdapter adapter;
    /**筛选时间弹窗*/
    private RefundsRecordTimeQueryWindow timeQueryWindow;
    /*===========================================<数据变量>===============================================*/
    /**数据请求当前页*/
    private int pageIndex = 1;
    /**数据请求页容量*/
    private String pageSize = "10";
    /**当前记录总页数*/
    private int totalPageCount;
    /**退换List*/
    private List<RefundsRecordInfo.PaginationVo.ReturnOrderVo> returnOrderList = new ArrayList<>();
    /**当前筛选->下标*/
    private int selectedTabIndex = 0;
    /**当前筛选->List*/
    private List<MeunTimeData> menuTimeList = new ArrayList<>();
    /**当前筛选->时间编码*/
    private String selectedTag = "B";
    /**当前查询->关键词*/
    private String keyWords = null;


    /**搜索关键词*/
    public void onSuningEvent(RefundSearchKeyWord event) {
        if (PatchProxy.proxy(new Object[]{event}, this, quickRedirect, false, 18254, new Class[]{RefundSearchKeyWord.class}, Void.TYPE).isSupported) {
            return;
        }
        // The new keyword replaces the old one exactly as the event gives it, while the current
        // time tag is kept. The list then restarts at page 1, so the results replace the rows
        // shown rather than being appended.
        this.keyWords = event.getKeyWords();
        reloadFirstPage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, quickRedirect, false, 18255, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_order_activity_refunds_record, R.color.pub_color_FFFFFF);
        // The menu must be built before a filter tap can open the popup. initViews must run before
        // the first load because the load's callbacks use listView, emptyView and adapter.
        initMenuData();
        initViews();
        reloadFirstPage();
    }

    /*===========================================<加载-数据组/刷新组>===============================================*/
    /**重设刷新数据组*/
    private void reloadFirstPage() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 18256, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Resetting to page 1 makes onRefundsRecordSuccess clear returnOrderList instead of
        // appending. Zeroing totalPageCount stops a count left over from an earlier filter from
        // choosing the pull mode when the reply has no count.
        this.pageIndex = 1;
        this.totalPageCount = 0;
        loadRefundsRecords();
    }

    /**加载退换记录*/
    private void loadRefundsRecords() {
        // Sends the current tag, keyword, page and page size to the presenter. The page number is
        // sent as text, so page 3 goes out as "3", and the page size stays "10". The reply arrives
        // later in onRefundsRecordSuccess or onRefundsRecordFail.
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 18257, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ((RefundsRecordPresenter) this.presenter).queryReturnOrderList(this.selectedTag, this.keyWords, "" + this.pageIndex, this.pageSize);
    }

    /**查询退换货详情Url地址*/
    private void requestRefunds(String orderId, String returnOrderId, String orderType) {
        // Forwards the three ids unchanged. The URL comes back in onRefundDetailUrlSuccess, and an
        // error comes back in onRefundDetailUrlFail.
        if (PatchProxy.proxy(new Object[]{orderId, returnOrderId, orderType}, this, quickRedirect, false, 18258, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        ((RefundsRecordPresenter) this.presenter).queryReturnOrderDetailUrl(orderId, returnOrderId, orderType);
    }

    /**初始化当前筛选数据（近6个月/今年及前三年）*/
    private void initMenuData() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 18259, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The year is read once from the device calendar. If it is Y, the entries in order are tag
        // "B" (last six months), then Y, Y-1, Y-2 and Y-3, each year's tag being that year as
        // text. These orders match popup positions 0 to 4.
        Calendar calendar = Calendar.getInstance();
        int i = calendar.get(Calendar.YEAR);
        // Clearing first keeps the list at exactly five entries, even if this method runs again.
        this.menuTimeList.clear();
        MeunTimeData meunTimeData = new MeunTimeData();
        meunTimeData.setName("近6个月订单");
        meunTimeData.setTag("B");
        this.menuTimeList.add(meunTimeData);
        MeunTimeData meunTimeData2 = new MeunTimeData();
        meunTimeData2.setName(i + "年订单");
        meunTimeData2.setTag(i + "");
        this.menuTimeList.add(meunTimeData2);
        MeunTimeData meunTimeData3 = new MeunTimeData();
        meunTimeData3.setName((i - 1) + "年订单");
        meunTimeData3.setTag((i - 1) + "");
        this.menuTimeList.add(meunTimeData3);
        MeunTimeData meunTimeData4 = new MeunTimeData();
        meunTimeData4.setName((i - 2) + "年订单");
        meunTimeData4.setTag((i - 2) + "");
        this.menuTimeList.add(meunTimeData4);
        MeunTimeData meunTimeData5 = new MeunTimeData();
        meunTimeData5.setName((i - 3) + "年订单");
        meunTimeData5.setTag((i - 3) + "");
        this.menuTimeList.add(meunTimeData5);
    }

    @Override
    /**创建presenter*/
    public com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter createPresenter() {
        // loadRefundsRecords and requestRefunds cast this.presenter to RefundsRecordPresenter, so
        // the presenter created here must be of that type.
        return newPresenter();
    }

    /**创建presenter*/
    public RefundsRecordPresenter newPresenter() {
        // A patch may supply the presenter. Otherwise a new one is built around this activity,
        // which serves as its RefundsRecordView.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 18260, new Class[0], RefundsRecordPresenter.class);
        return result.isSupported ? (RefundsRecordPresenter) result.result : new RefundsRecordPresenter(this);
    }

    /*===========================================<初始化视图>===============================================*/
    /**初始化视图*/
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 18261, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.backIcon = (ImageView) findViewById(R.id.head_iv_back);
        this.searchIcon = (ImageView) findViewById(R.id.head_iv_search);
        this.titleLayout = (RelativeLayout) findViewById(R.id.rl_fitle_layout);
        this.filterTimeText = (TextView) findViewById(R.id.tv_filter_time);
        this.wayIcon = (ImageView) findViewById(R.id.iv_way_icon);
        this.listView = (PullToRefreshListView) findViewById(R.id.lv_return_list);
        this.emptyView = (CustomsEmptyView) findViewById(R.id.empty_view);
        // The loading layout returned for the arguments false, true gets no drawable and the
        // from-bottom pull, refreshing and release labels.
        LabelChangeHandler loadingLayout = this.listView.getLoadingLayout(false, true);
        loadingLayout.setDrawable((Drawable) null);
        loadingLayout.setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label));
        loadingLayout.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
        loadingLayout.setReleaseLabel(getString(R.string.pull_to_refresh_from_bottom_release_label));
        // This activity is passed twice. It also implements OrderOperationCallback, whose
        // onOperation starts the detail URL request.
        this.adapter = new RefundsRecordAdapter(this, this);
        // Pull gestures arrive at onPullDownToRefresh and onPullUpToRefresh below.
        this.listView.setOnRefreshListener(this);
        this.listView.getRefreshableView().setAdapter(this.adapter);
        this.backIcon.setOnClickListener(this);
        this.searchIcon.setOnClickListener(this);
        this.titleLayout.setOnClickListener(this);
    }

    @Override
    /**点击事件*/
    public void onClick(final View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 18262, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (v.getId() == R.id.head_iv_back) {
            finish();
        } else if (v.getId() == R.id.head_iv_search) {
            // Rapid repeat taps are dropped by ClickGuard.isFastClick before any tracking or
            // navigation happens.
            if (!ClickGuard.isFastClick()) {
                StatisticsReporter.trackClick(OrderTrackIds.REFUND_SEARCH);
                new OrderNavigator(this).openRefundsRecordSearch("");
            }
        } else if (v.getId() == R.id.rl_fitle_layout && !ClickGuard.isFastClick()) {
            StatisticsReporter.trackClick(OrderTrackIds.REFUND_TIME_FILTER);
            // The arrow points up while the popup is open. Both dismissing the popup and picking
            // an option turn it back down.
            this.wayIcon.setImageResource(R.mipmap.lsy_order_arrow_top_icon);
            // A fresh window is built on each tap and given the shared menu list and the current
            // selectedTabIndex as its starting position.
            this.timeQueryWindow = new RefundsRecordTimeQueryWindow(this, this.menuTimeList, this.selectedTabIndex);
            this.timeQueryWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void onDismiss() {
                    if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 18273, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    RefundsRecordActivity.this.wayIcon.setImageResource(R.mipmap.lsy_order_arrow_down_icon);
                }
            });
            this.timeQueryWindow.setTabChangeListener(new OrderTabChangeListener() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void mainListViewTabChange(int position) {
                    // Picking the position that is already selected returns at once, so no reload
                    // is made and the keyword is kept.
                    if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, quickRedirect, false, 18274, new Class[]{Integer.TYPE}, Void.TYPE).isSupported || RefundsRecordActivity.this.selectedTabIndex == position) {
                        return;
                    }
                    RefundsRecordActivity.this.selectedTabIndex = position;
                    // position must index into menuTimeList, which holds 0 to 4. Name and tag come from
                    // the same entry so the label and query stay in step.
                    RefundsRecordActivity.this.filterTimeText.setText(RefundsRecordActivity.this.menuTimeList.get(RefundsRecordActivity.this.selectedTabIndex).getName());
                    RefundsRecordActivity.this.selectedTag = RefundsRecordActivity.this.menuTimeList.get(RefundsRecordActivity.this.selectedTabIndex).getTag();
                    RefundsRecordActivity.this.wayIcon.setImageResource(R.mipmap.lsy_order_arrow_down_icon);
                    // A changed filter clears the search keyword, so the reload filters by time only.
                    RefundsRecordActivity.this.keyWords = null;
                    RefundsRecordActivity.this.reloadFirstPage();
                }
            });
            // Shows the popup anchored to the tapped title layout with zero x and y offsets.
            PopupUtil2.showPopupWindow(this.timeQueryWindow, v, 0, 0);
        }
    }

    /*===========================================<退换货数据拉取-观察者>===============================================*/
    @Override
    /**拉取数据失败*/
    public void onQueryFailed() {
        // A failed query empties the list and shows the empty view, so rows from an earlier page
        // or filter are not left on screen.
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 18263, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        clearRecords();
        showEmptyView();
    }

    @Override
    public void onNetworkError() {
    }

    /*===========================================<退换货跳转请求-观察者>===============================================*/
    @Override
    /**请求退换货详情*/
    public void onOperation(String orderId, String returnOrderId, String orderType) {
        // Called with the ids of the tapped return record and passes them straight on to the
        // detail URL request.
        if (PatchProxy.proxy(new Object[]{orderId, returnOrderId, orderType}, this, quickRedirect, false, 18264, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        requestRefunds(orderId, returnOrderId, orderType);
    }
    /*===========================================<退换货数据刷新>===============================================*/
    @Override
    /**刷新数据-下拉*/
    public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase) {
        if (!PatchProxy.proxy(new Object[]{pullToRefreshBase}, this, quickRedirect, false, 18265, new Class[]{PullToRefreshBase.class}, Void.TYPE).isSupported) {
            // Restarts at page 1, and the reply replaces the whole list.
            reloadFirstPage();
        }
    }
    @Override
    /**刷新数据-上拉*/
    public void onPullUpToRefresh(PullToRefreshBase pullToRefreshBase) {
        if (!PatchProxy.proxy(new Object[]{pullToRefreshBase}, this, quickRedirect, false, 18266, new Class[]{PullToRefreshBase.class}, Void.TYPE).isSupported) {
            // The page is advanced before the request is sent. If the request fails,
            // onRefundsRecordFail clears all rows, and the next reload starts again at page 1.
            // Pull-up is only possible in BOTH mode, which is set when more pages remain.
            this.pageIndex++;
            loadRefundsRecords();
        }
    }

    @Override
    /**数据加载成功、刷新数据*/
    public void onRefundsRecordSuccess(RefundsRecordInfo refundsRecordInfo) {
        if (PatchProxy.proxy(new Object[]{refundsRecordInfo}, this, quickRedirect, false, 18267, new Class[]{RefundsRecordInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.listView != null) {
            // Ends the pull spinner whatever the reply holds, including a missing data object.
            this.listView.onRefreshComplete();
        }
        RefundsRecordInfo.PaginationVo paginationVo = refundsRecordInfo.getData();
        // A reply with no data object shows the empty view but leaves returnOrderList and the
        // adapter as they were.
        if (paginationVo == null) {
            showEmptyView();
            return;
        }
        // A blank count keeps the previous value. Right after reloadFirstPage, that value is 0.
        if (!TextUtils.isEmpty(paginationVo.getTotalPageCount())) {
            this.totalPageCount = Integer.parseInt(paginationVo.getTotalPageCount());
        }
        // Example: with totalPageCount 3 and pageIndex 2, the mode becomes BOTH so a pull-up can
        // fetch page 3. At pageIndex 3, or with a count of 0 or 1, only pull-down remains and the
        // footer is hidden.
        if (this.totalPageCount <= 1 || this.pageIndex >= this.totalPageCount) {
            this.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            if (this.listView.getFooterLayout() != null) {
                this.listView.getFooterLayout().setVisibility(View.GONE);
            }
        } else {
            this.listView.setMode(PullToRefreshBase.Mode.BOTH);
        }
        List<RefundsRecordInfo.PaginationVo.ReturnOrderVo> dataList = paginationVo.getDataList();
        // An empty first page shows the empty view and empties the adapter; an empty later page
        // keeps the rows already loaded.
        if (!CollectionUtils.isNotEmpty(dataList)) {
            // An empty first page shows the empty view and empties the adapter. An empty later
            // page keeps the rows already loaded, with the mode set just above.
            if (this.pageIndex <= 1) {
                showEmptyView();
                this.returnOrderList.clear();
                this.adapter.setDataInfo(this.returnOrderList);
            }
            return;
        }
        // Restores the list in case an earlier empty result hid it and showed the empty view.
        this.listView.setVisibility(View.VISIBLE);
        this.emptyView.setVisibility(View.GONE);
        // Later pages append after the rows already loaded, while page 1 replaces them. The same
        // list object then goes to the adapter.
        if (this.pageIndex > 1) {
            this.returnOrderList.addAll(dataList);
        } else {
            this.returnOrderList.clear();
            this.returnOrderList.addAll(dataList);
        }
        this.adapter.setDataInfo(this.returnOrderList);
    }
    /*===========================================<显示结果-空视图>===============================================*/
    private void clearRecords() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 18268, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The adapter is handed the same, now empty, list. The pending pull is ended so its
        // spinner does not stay on screen.
        this.returnOrderList.clear();
        this.adapter.setDataInfo(this.returnOrderList);
        if (this.listView != null) {
            this.listView.onRefreshComplete();
        }
    }

    private void showEmptyView() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 18269, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Disabling the pull modes means a refresh can't start from the empty state by gesture.
        // Only onRefundsRecordSuccess, on a reply with a data object, sets a pull mode again,
        // after a filter change or keyword event triggers a load.
        this.listView.setVisibility(View.GONE);
        this.listView.setMode(PullToRefreshBase.Mode.DISABLED);
        this.emptyView.setVisibility(View.VISIBLE);
        this.emptyView.setEmptyText("暂时没有退换记录");
    }

    @Override
    public void onRefundsRecordFail(String errorCode, String errorMessage) {
        if (PatchProxy.proxy(new Object[]{errorCode, errorMessage}, this, quickRedirect, false, 18270, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Handled the same way as onQueryFailed. The error code and message are not shown here.
        clearRecords();
        showEmptyView();
    }

    @Override
    public void onRefundDetailUrlSuccess(RefundsRecordTagInfo refundsRecordTagInfo) {
        if (PatchProxy.proxy(new Object[]{refundsRecordTagInfo}, this, quickRedirect, false, 18271, new Class[]{RefundsRecordTagInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        String data = refundsRecordTagInfo.getData();
        // A null or empty URL is ignored without any message. Otherwise the string is opened as
        // the return details page.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        new OrderNavigator(this).openSalesReturnDetails(data);
    }

    @Override
    public void onRefundDetailUrlFail(String errorCode, String errorMessage) {
        if (PatchProxy.proxy(new Object[]{errorCode, errorMessage}, this, quickRedirect, false, 18272, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unlike list failures, a detail URL error goes to ErrorHandler with its code and message,
        // and the loaded list is kept.
        ErrorHandler.handle(errorCode, errorMessage);
    }

    @Override
    public String getStatisticsTitle() {
        // Returns a fixed page title string used for statistics reporting.
        return "pageid:lsysh0055_pgcate:10009_pgtitle:个人中心-退换/售后_lsyshopid_roleid";
    }
}
