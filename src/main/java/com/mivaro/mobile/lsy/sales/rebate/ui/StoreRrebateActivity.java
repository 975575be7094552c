/*
 * Shows a store's rebate total and a paged, pull-to-refresh list of rebate rows, and reloads from
 * the first page when the store changes. onCreate finds the views and wires them. After that, a
 * store change event, a pull down or a pull up sets pageNumber and totalPages and asks
 * StoreRebatePresenter2 for one page, and results come back through onStoreRebateLoaded,
 * onDataCleared or onStoreRebateError. Page one replaces rebateItems, later pages are appended,
 * and totalPages decides whether pulling up is offered. Most methods first offer their call to
 * PatchProxy and return early when a redirect handles it.
 */
package com.mivaro.mobile.lsy.sales.rebate.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.error.ErrorHandler;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.common.constants.PageTrackIds;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.lsy.sales.common.utils.PSCGetStoreUtil;
import com.mivaro.mobile.lsy.sales.common.utils.SuningIntent;
import com.mivaro.mobile.lsy.sales.common.utils.Utils;
import com.mivaro.mobile.lsy.sales.common.view.generalview.CustomsEmptyView;
import com.mivaro.mobile.lsy.sales.common.view.pulltorefresh.ILoadingLayout;
import com.mivaro.mobile.lsy.sales.common.view.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.lsy.sales.common.view.pulltorefresh.PullToRefreshListView;
import com.mivaro.mobile.lsy.sales.rebate.adapter.StoreRrebateListAdapter;
import com.mivaro.mobile.lsy.sales.rebate.bean.ExpectRebateStatisticsData;
import com.mivaro.mobile.lsy.sales.rebate.bean.StoreRebateData;
import com.mivaro.mobile.lsy.sales.rebate.contract.RebateDataView;
import com.mivaro.mobile.lsy.sales.rebate.util.RebateDialogs;
import com.mivaro.mobile.lsy.sales.rebate.event.StoreChangeEvent;
import com.mivaro.mobile.lsy.sales.rebate.presenter.StoreRebatePresenter2;
import com.mivaro.mobile.lsy.sales.rebate.view.StoreRebateView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both RebateDataView and StoreRebateView, so this one activity receives the list,
 * statistics, error and row-click callbacks declared by those interfaces.
 */
public class StoreRrebateActivity extends SuningLsyBaseActivity implements RebateDataView, StoreRebateView {

    private LinearLayout backLayout;
    private TextView titleView, cutView;
    public LinearLayout shopSwitchLayout, topLayout;
    private LayoutInflater layoutInflater;

    public PullToRefreshListView refreshListView;
    /**
     * Rows shown in the list: replaced by page-one results, appended to by later pages, and handed
     * to the adapter after each change.
     */
    private List<StoreRebateData.DataBean.ItemBean> rebateItems = new ArrayList<>();
    private StoreRrebateListAdapter adapter;
    private CustomsEmptyView emptyView;
    private TextView amountView, ruleView, availableAmountView;
    private ImageView ruleIconView;
    /**
     * Created at the end of initRefreshList and read only when the store switch layout is clicked.
     */
    private PSCGetStoreUtil storeUtil;
    private List<StoreInfo> storeInfos = new ArrayList<>();
    private int count = 0;
    /**
     * Store whose rebates are requested. It is set from each accepted store event and is also
     * passed on when a supplier row opens its detail screen.
     */
    private String storeCode = "";

    /**
     * 页码
     */
    private int pageNumber = 1;
    /**
     * 总页数
     */
    private int totalPages;

    /**
     * 每页显示
     */
    private String pageSize = "10";
    /**
     * Redirect consulted by PatchProxy at the start of most methods; while it does not handle a
     * call, the method runs its own body.
     */
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter createPresenter() {
        // The base class keeps this object as presenter, and requestRebateList casts it back to
        // StoreRebatePresenter2, so the two types must stay in step.
        return buildPresenter();
    }

    public void onSuningEvent(StoreChangeEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, patchRedirect, false, 22603, new Class[]{StoreChangeEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // The boxed first-load flag is passed as the third argument of handleStoreEvent.
        handleStoreEvent(event.getEventId(), event.getStoreInfo(), Boolean.valueOf(event.isFirstLoad()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When PatchProxy handles the call, nothing below runs, not even super.onCreate.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 22604, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_sales_activity_store_rebate, R.color.pub_color_FFFFFF);
        // findViews must run first, because setBackClick and initViews dereference the views it
        // assigns and would throw NullPointerException on null fields.
        findViews();
        setBackClick();
        initViews();
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 22605, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
    }

    /**
     * Only an event tagged event_store_id with a non-null store is acted on. The title keeps its
     * old text when the store has no name.
     */
    private void handleStoreEvent(String tag, StoreInfo store, Boolean changeStore) {
        if (PatchProxy.proxy(new Object[]{tag, store, changeStore}, this, patchRedirect, false, 22606, new Class[]{String.class, StoreInfo.class, Boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(tag) && "event_store_id".equals(tag) && store != null) {
            storeCode = store.getStoreCode();
            if (!TextUtils.isEmpty(store.getStoreName())) {
                titleView.setText(store.getStoreName());
            }
            // Paging restarts for the new store; totalPages drops to 0 so pull-up cannot advance
            // until the first page reports its count.
            pageNumber = 1;
            totalPages = 0;
            requestRebateList();
        }
    }

    private void initStoreUtil() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 22607, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //门店切换
        storeUtil = new PSCGetStoreUtil(this, false, false);
    }

    private void requestRebateList() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 22608, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ((StoreRebatePresenter2) presenter).loadStoreRebate(storeCode, "" + pageNumber, pageSize);
    }

    /**
     * 初始化下拉刷新list
     */
    private void initRefreshList() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 22610, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // getLoadingLayoutProxy(false, true) selects the labels of the bottom, pull-up end, so the
        // texts set below describe loading more.
        ILoadingLayout startLabels = refreshListView
                .getLoadingLayoutProxy(false, true);
        //上拉加载更多显示提示
        startLabels.setLoadingDrawable(null);
        startLabels
                .setPullLabel(getString(R.string.lsy_sales_pull_to_refresh_from_bottom_pull_label));
        startLabels
                .setRefreshingLabel(getString(R.string.lsy_sales_pull_to_refresh_refreshing_label));
        startLabels
                .setReleaseLabel(getString(R.string.lsy_sales_pull_to_refresh_from_bottom_release_label));

        //布局加载list
        adapter = new StoreRrebateListAdapter(this, layoutInflater, this);
        refreshListView.getRefreshableView().setAdapter(adapter);
        // setListeners runs before initStoreUtil. This is fine because storeUtil is read only
        // inside the store switch click handler, after onCreate has finished.
        setListeners();
        initStoreUtil();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 22611, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        initRefreshList();
    }

    private void findViews() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 22612, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        layoutInflater = getLayoutInflater();
        backLayout = (LinearLayout) findViewById(R.id.ll_head_back);
        titleView = (TextView) findViewById(R.id.mining_sales_result_tv_title);
        cutView = (TextView) findViewById(R.id.mining_sales_tv_cut);
        shopSwitchLayout = (LinearLayout) findViewById(R.id.mining_sales_ll_layout);
        topLayout = (LinearLayout) findViewById(R.id.supplier_rebate_top_ll);

        refreshListView = (PullToRefreshListView) findViewById(R.id.supplier_rebate_list);
        emptyView = (CustomsEmptyView) findViewById(R.id.empty_view);
        amountView = (TextView) findViewById(R.id.store_rebate_amount_tv);
        ruleView = (TextView) findViewById(R.id.tv_rebate_rule);
        availableAmountView = (TextView) findViewById(R.id.store_rebate_available_amount_tv);
        ruleIconView = (ImageView) findViewById(R.id.iv_rebate_rule);
    }

    private void setBackClick() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 22613, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Finishes the activity directly, so this path does not send the BACK_KEY_CLICK event that
        // onBackKeyPressed records.
        backLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 22624, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                finish();
            }
        });
    }

    private void setListeners() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 22614, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // OnRefreshListener2 separates the two ends: pulling down restarts from page one, and
        // pulling up asks for the next page.
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (PatchProxy.proxy(new Object[]{refreshView}, this, patchRedirect, false, 22625, new Class[]{PullToRefreshBase.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Resetting totalPages to 0 blocks pull-up until the reloaded first page reports
                // its count.
                pageNumber = 1;
                totalPages = 0;
                requestRebateList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (PatchProxy.proxy(new Object[]{refreshView}, this, patchRedirect, false, 22626, new Class[]{PullToRefreshBase.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The page advances only while it is below totalPages; otherwise nothing more is
                // requested and the pull ends.
                if (pageNumber < totalPages) {
                    // For totalPages 3, pulls starting from page 1 request pages 2 and then 3. A
                    // third pull sees 3 < 3 as false and only closes the footer.
                    pageNumber++;
                    requestRebateList();
                } else {
                    // No request is made on this branch, so the footer's refreshing state has to
                    // be ended here.
                    refreshListView.onRefreshComplete();
                }
            }
        });
        // The rule icon and the rule text both go through openRebateRule, so either tap records
        // the same REBATE_RULE_CLICK event before the dialog opens.
        ruleIconView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 22627, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                openRebateRule();
            }
        });

        ruleView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 22628, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                openRebateRule();
            }
        });

        shopSwitchLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 22629, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The click is recorded before the store popup is shown, anchored on the tapped
                // view.
                StatisticsHelper.clickEventByName(PageTrackIds.STORE_SWITCH_CLICK);
                storeUtil.showShopPopWindowNew(v);//门店切换
            }
        });
    }

    private void openRebateRule() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 22615, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatisticsHelper.clickEventByName(PageTrackIds.REBATE_RULE_CLICK);
        RebateDialogs.showRebateRuleDialog(this);
    }

    /**
     * Public so that createPresenter can delegate to it. When the redirect handles the call, its
     * result is used as the presenter instead of a new StoreRebatePresenter2.
     */
    public StoreRebatePresenter2 buildPresenter() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 22616, new Class[0], StoreRebatePresenter2.class);
        if (proxyResult.isSupported) {
            return (StoreRebatePresenter2) proxyResult.result;
        }
        return new StoreRebatePresenter2(this);
    }

    @Override
    public String getStatisticsTitle() {
        return "";
    }

    @Override
    public boolean onBackKeyPressed() {
        // Records BACK_KEY_CLICK and then lets the base class decide the return value, unless the
        // redirect supplies it.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 22617, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        StatisticsHelper.clickEventByName(PageTrackIds.BACK_KEY_CLICK);
        return super.onBackKeyPressed();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 22618, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
    }

    @Override
    public void onDataCleared() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 22619, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Empties the amount and the list the same way every other clear does, then calls
        // ErrorHandler.showError.
        clearRebateData();
        ErrorHandler.showError("", "");
    }

    public void onExpectRebateFail() {
    }

    @Override
    public void onStoreItemClick(String supplierCode, String supplierName) {
        if (PatchProxy.proxy(new Object[]{supplierCode, supplierName}, this, patchRedirect, false, 22620, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Opens the supplier rebate screen for the tapped row, pairing it with the store currently
        // held in storeCode.
        StatisticsHelper.clickEventByName(PageTrackIds.SUPPLIER_ITEM_CLICK);
        new SuningIntent(this).toSupplierRrebateActivity(storeCode, supplierCode, supplierName);
    }

    @Override
    public void onStoreRebateLoaded(StoreRebateData.DataBean dataBean) {
        // Applies one loaded page: total page count, total amount, rows, then the pull mode. The
        // refresh indicator is closed at the end whether dataBean is null or not.
        if (PatchProxy.proxy(new Object[]{dataBean}, this, patchRedirect, false, 22621, new Class[]{StoreRebateData.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (dataBean != null) {
            if (!TextUtils.isEmpty(dataBean.getTotalPage())) {
                // getTotalPage is a string, and a non-numeric value makes Integer.parseInt throw
                // NumberFormatException. When it is empty, totalPages keeps its previous value,
                // which is 0 after any reset.
                totalPages = Integer.parseInt(dataBean.getTotalPage());
            }
            if (!TextUtils.isEmpty(dataBean.getTotalPrice())) {
                // Without a total price, the amount shows the zero-yuan string instead of a
                // formatted price.
                amountView.setText(Utils.formatPrice(this, dataBean.getTotalPrice()));
            } else {
                amountView.setText(R.string.lsy_sales_rebate_zero_yuan);
            }

            if (GeneralUtils.isNotNullOrZeroSize(dataBean.getStoreData())) {
                // Page one replaces the rows and later pages append to them. For example, after
                // pages 1 and 2 of ten rows each, the list holds 20 rows.
                if (pageNumber > 1) {
                    rebateItems.addAll(dataBean.getStoreData());
                } else {
                    rebateItems.clear();
                    rebateItems.addAll(dataBean.getStoreData());
                }
                adapter.setDataInfo(rebateItems);
            } else {
                // A page with no rows empties the whole list, whatever pageNumber is.
                rebateItems.clear();
                adapter.setDataInfo(rebateItems);
            }

        }
        // Pull-up is offered only when there are at least two pages; with totalPages 1 or 0, only
        // pull-down remains. This step also runs when dataBean is null, using the last known
        // totalPages.
        if (totalPages > 1) {
            refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        // Ends whichever pull, top or bottom, started this load.
        if (refreshListView != null)
            refreshListView.onRefreshComplete();
    }

    /**
     * Resets the amount to zero yuan and empties the shared list. Unlike onStoreRebateLoaded, it
     * leaves totalPages, pageNumber and the pull mode unchanged.
     */
    private void clearRebateData() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 22622, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        amountView.setText(R.string.lsy_sales_rebate_zero_yuan);
        rebateItems.clear();
        adapter.setDataInfo(rebateItems);
        if (refreshListView != null)
            refreshListView.onRefreshComplete();
    }

    @Override
    public void onStoreRebateError(String code, String msg) {
        if (PatchProxy.proxy(new Object[]{code, msg}, this, patchRedirect, false, 22623, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only reports the code and message; the list, amount and paging fields stay as they were.
        ErrorHandler.showError(code, msg);
    }

    @Override
    public void onExpectStatisticsLoaded(ExpectRebateStatisticsData.DataBean bean) {

    }

    @Override
    public void onExpectStatisticsError(String code, String msg) {

    }

}
