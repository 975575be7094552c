/*
 * Shows a paged, pull-to-refresh list of supplier rebate entries for one store and wholesaler,
 * filtered by a type tab and a time-range menu. initData reads the intent extras and builds the
 * time menu, initView builds the layout and adapter, and bindListeners wires the tabs, the time
 * popup and the refresh gestures. Each of these calls requestData, which asks the presenter for
 * one page. The presenter's callbacks then update the shared paging state (currentPage, totalPage)
 * and the accumulated rebateItems. Tapping an item opens a detail screen chosen by its rebate
 * apply type.
 */
package com.mivaro.mobile.lsy.sales.rebate.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.error.ErrorHandler;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.common.constants.PageTrackIds;
import com.mivaro.mobile.lsy.sales.common.listener.OnPositionSelectedListener;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.lsy.sales.common.utils.SuningIntent;
import com.mivaro.mobile.lsy.sales.common.utils.ToastUtil;
import com.mivaro.mobile.lsy.sales.common.utils.Utils;
import com.mivaro.mobile.lsy.sales.common.view.pulltorefresh.ILoadingLayout;
import com.mivaro.mobile.lsy.sales.common.view.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.lsy.sales.rebate.adapter.SupplierRrebateListAdapter;
import com.mivaro.mobile.lsy.sales.rebate.bean.MeunTimeData;
import com.mivaro.mobile.lsy.sales.rebate.bean.SupplierRebateData;
import com.mivaro.mobile.lsy.sales.rebate.listener.OnRebateItemClickListener;
import com.mivaro.mobile.lsy.sales.rebate.presenter.SupplierRebatePresenter;
import com.mivaro.mobile.lsy.sales.rebate.util.PopupPositioner;
import com.mivaro.mobile.lsy.sales.rebate.view.RebateMenuTimeQueryWindow;
import com.mivaro.mobile.lsy.sales.rebate.view.SupplierRebateLayout;
import com.mivaro.mobile.lsy.sales.rebate.view.SupplierRebateView;

import java.util.ArrayList;
import java.util.List;

/**
 * 供应商返利查询
 */
public class SupplierRrebateActivity extends SuningLsyBaseActivity implements OnRebateItemClickListener, SupplierRebateView {

    /**
     * One-based page number to request; it is sent to the presenter as a string and reset to 1
     * whenever a filter changes or the list is pulled down.
     */
    private int currentPage = 1;
    private SupplierRrebateListAdapter listAdapter;
    /**
     * Type filter code sent with each request; the tabs set it to "0", "1" or "4".
     */
    private String selectedType = "0";
    /**
     * Time filter sent with each request: the chosen time menu index as a string, for example "2"
     * for the third entry.
     */
    private String selectedTime = "0";
    /**
     * Page count from the last response, or 0 after a reset; pull-up only advances currentPage
     * while it is below this value.
     */
    private int totalPage = 0;
    private SupplierRebateLayout layout;
    private LayoutInflater inflater;
    private RebateMenuTimeQueryWindow timeQueryWindow;
    private String[] timeMenus;
    private int selectedTimeIndex = 0;
    /**
     * Time menu entries built in initData, in the same order as the string array, so a list index
     * equals the value stored in selectedTime.
     */
    private List<MeunTimeData> timeMenuData = new ArrayList<>();
    /**
     * Rows accumulated across pages and handed to the adapter; page 1 replaces them and later
     * pages append to them.
     */
    private List<SupplierRebateData.DataBean.ItemBean> rebateItems = new ArrayList<>();
    private String storeId;
    private String wholesalerCode;
    private String wholesalerName;

    /**
     * Delegates to newPresenter, so the inherited presenter is a SupplierRebatePresenter, which
     * requestData relies on when it casts.
     */
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Order matters here. initData must run before initView, because initView reads selectedType
     * and wholesalerName. The layout must exist before bindListeners attaches to its views, and
     * the first request goes out last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.lsy_sales_activity_supplier_rebate, true);
        initData();
        initView();
        bindListeners();
        requestData();
    }

    /**
     * Passes every current filter plus the page number. The last argument is a fixed comma list of
     * 1 to 15, the same values onItemClick dispatches on.
     */
    private void requestData() {
        ((SupplierRebatePresenter) presenter).loadSupplierRebate(wholesalerCode, storeId, selectedType, selectedTime, currentPage + "", "1,2,3,4,5,6,7,8,9,10,11,12,13,14,15");
    }

    /**
     * Rereads the extras and rebuilds the time menu, but issues no new request and leaves the
     * views as they are.
     */
    @Override
    public void onNewIntent(Intent intent) {
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        inflater = this.getLayoutInflater();
        // The header shows a second title line with the wholesaler name only when one was passed
        // in.
        setSatelliteMenuVisible(false);
        layout = new SupplierRebateLayout(this);
        layout.selectType(selectedType);
        if (!TextUtils.isEmpty(wholesalerName)) {
            layout.wholesalerNameView.setText(wholesalerName);
            setHeaderDoubleTitle(getString(R.string.lsy_sales_supplier_rebate_title), wholesalerName);
        } else {
            setHeaderTitle(R.string.lsy_sales_supplier_rebate_title);
        }

        // The proxy for (false, true) covers only the pull-from-end loading layout, so these
        // labels apply to the footer used for loading more pages.
        ILoadingLayout endLabels = layout.refreshListView.getLoadingLayoutProxy(false, true);
        endLabels.setLoadingDrawable(null);
        endLabels.setPullLabel(getString(R.string.lsy_sales_pull_to_refresh_from_bottom_pull_label));
        endLabels.setRefreshingLabel(getString(R.string.lsy_sales_pull_to_refresh_refreshing_label));
        endLabels.setReleaseLabel(getString(R.string.lsy_sales_pull_to_refresh_from_bottom_release_label));

        // The activity is passed in as the item click listener, so row taps reach onItemClick.
        listAdapter = new SupplierRrebateListAdapter(this, inflater, this);
        layout.refreshListView.getRefreshableView().setAdapter(listAdapter);

    }

    private void bindListeners() {
        // Pull down restarts from page 1, so onDataLoaded replaces the list instead of appending
        // to it.
        layout.refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                currentPage = 1;
                totalPage = 0;
                requestData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Advances only while more pages remain. For example, with currentPage 2 and
                // totalPage 3, page 3 is requested. Otherwise the same page number is requested
                // again without advancing.
                if (currentPage < totalPage) {
                    currentPage++;
                    requestData();
                } else {
                    requestData();
                }
            }
        });

        // Each tab resets currentPage and totalPage before requesting, so the response is treated
        // as a first page and replaces the old rows.
        layout.defaultTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsHelper.clickEventByName(PageTrackIds.SUPPLIER_REBATE_FIRST_TAB);
                currentPage = 1;
                totalPage = 0;
                layout.selectType("0");
                SupplierRrebateActivity.this.selectedType = "0";
                requestData();
            }
        });
        layout.secondTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsHelper.clickEventByName(PageTrackIds.SUPPLIER_REBATE_SECOND_TAB);
                currentPage = 1;
                totalPage = 0;
                layout.selectType("1");
                SupplierRrebateActivity.this.selectedType = "1";
                requestData();
            }
        });

        layout.thirdTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsHelper.clickEventByName(PageTrackIds.SUPPLIER_REBATE_THIRD_TAB);
                layout.selectType("4");
                selectedType = "4";
                currentPage = 1;
                totalPage = 0;
                requestData();
            }
        });

        // A new popup is built on every tap, seeded with the current selectedTimeIndex so the
        // active entry is marked. The arrow flips up when it is shown and back down on dismiss.
        layout.timeMenuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeQueryWindow = new RebateMenuTimeQueryWindow(SupplierRrebateActivity.this, timeMenuData, selectedTimeIndex);
                timeQueryWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        layout.timeArrowView.setBackgroundResource(R.mipmap.lsy_sales_arrow_down);
                    }
                });
                timeQueryWindow.setOnPositionSelectedListener(new OnPositionSelectedListener() {
                    @Override
                    public void onPositionSelected(int index) {
                        // The selection is tracked even when the same entry is chosen again. Only
                        // a different index resets paging, updates the label and selectedTime, and
                        // reloads.
                        trackTimeSelected(index);
                        if (selectedTimeIndex != index) {
                            currentPage = 1;
                            totalPage = 0;
                            selectedTimeIndex = index;
                            layout.timeTextView.setText(timeMenuData.get(selectedTimeIndex).getName());
                            selectedTime = index + "";
                            requestData();
                        }
                    }
                });
                PopupPositioner.showPopupBelow(timeQueryWindow, v, 0, 0);
                layout.timeArrowView.setBackgroundResource(R.mipmap.lsy_sales_arrow_up);
            }
        });
    }

    /**
     * 查询时间统计
     */
    private void trackTimeSelected(int index) {
        // Only indexes 0 to 3 have tracking ids; any later menu entry sends no event.
        switch (index) {
            case 0:
                StatisticsHelper.clickEventByName(PageTrackIds.SUPPLIER_REBATE_TIME_FIRST);
                break;
            case 1:
                StatisticsHelper.clickEventByName(PageTrackIds.SUPPLIER_REBATE_TIME_SECOND);
                break;
            case 2:
                StatisticsHelper.clickEventByName(PageTrackIds.SUPPLIER_REBATE_TIME_THIRD);
                break;
            case 3:
                StatisticsHelper.clickEventByName(PageTrackIds.SUPPLIER_REBATE_TIME_FOURTH);
                break;
        }
    }

    public SupplierRebatePresenter newPresenter() {
        return new SupplierRebatePresenter(this);
    }

    @Override
    public String getStatisticsTitle() {
        return "供应商返利查询_120";
    }

    @Override
    public boolean onBackKeyPressed() {
        StatisticsHelper.clickEventByName(PageTrackIds.SUPPLIER_REBATE_BACK);
        return super.onBackKeyPressed();
    }

    private void initData() {
        // The extras are read only when both the intent and its extras bundle exist; otherwise the
        // fields keep their earlier values, which is null on first creation.
        if (getIntent() != null && getIntent().getExtras() != null) {
            storeId = getIntent().getExtras().getString("storeId");
            wholesalerCode = getIntent().getExtras().getString("wholesalerCode");
            wholesalerName = getIntent().getExtras().getString("wholesalerName");
        }
        timeMenus = Utils.getStringArray(R.array.lsy_sales_rebate_filter_menus_time, this);
        // The list is cleared first so that a repeat call from onNewIntent does not duplicate the
        // menu entries. Each entry's tag is its position as a string.
        timeMenuData.clear();
        for (int i = 0; i < timeMenus.length; i++) {
            MeunTimeData meunTimeData = new MeunTimeData();
            meunTimeData.setName(timeMenus[i]);
            meunTimeData.setTag(i + "");
            timeMenuData.add(meunTimeData);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Clears the rows and total and stops the refresh spinner; currentPage and totalPage are left
     * unchanged.
     */
    @Override
    public void onNetworkError() {
        resetList();
        ErrorHandler.handleError("", "");
    }

    @Override
    public void onLoadComplete() {

    }

    /**
     * totalPage is updated only when the response carries a non-empty value, so otherwise the
     * previous count stays in effect.
     */
    @Override
    public void onDataLoaded(SupplierRebateData.DataBean dataBean) {
        if (dataBean != null) {
            if (!TextUtils.isEmpty(dataBean.getTotalPage())) {
                totalPage = Integer.parseInt(dataBean.getTotalPage());
            }
            // An empty total price shows the zero-yuan text instead of a formatted amount.
            if (!TextUtils.isEmpty(dataBean.getTotalPrice())) {
                layout.totalPriceView.setText(Utils.formatPrice(this, dataBean.getTotalPrice()));
            } else {
                layout.totalPriceView.setText(R.string.lsy_sales_rebate_zero_yuan);
            }
            if (GeneralUtils.isNotNullOrZeroSize(dataBean.getStoreData())) {
                // Pages after the first are appended to the existing rows; page 1 clears them
                // first, so a fresh query never mixes in old results.
                if (currentPage > 1) {
                    rebateItems.addAll(dataBean.getStoreData());
                } else {
                    rebateItems.clear();
                    rebateItems.addAll(dataBean.getStoreData());
                }
                listAdapter.setDataInfo(rebateItems);
                layout.emptyLayout.setVisibility(View.GONE);
                layout.refreshListView.setVisibility(View.VISIBLE);
            } else {
                // An empty first page swaps the list for the empty-state view. For later pages the
                // list stays visible.
                if (currentPage == 1) {
                    layout.emptyLayout.setVisibility(View.VISIBLE);
                    layout.refreshListView.setVisibility(View.GONE);
                } else {
                    layout.emptyLayout.setVisibility(View.GONE);
                    layout.refreshListView.setVisibility(View.VISIBLE);
                }
                rebateItems.clear();
                listAdapter.setDataInfo(rebateItems);
            }
        }
        // Pull-up stays enabled only while pages remain. For example, with totalPage 3,
        // currentPage 1 gives BOTH, while currentPage 3 gives PULL_FROM_START and hides the
        // footer.
        if (totalPage > 1 && currentPage < totalPage) {
            layout.refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            layout.refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            if (layout.refreshListView.getFooterLoadingLayout() != null) {
                layout.refreshListView.getFooterLoadingLayout().setVisibility(View.GONE);
            }
        }
        // Ends the refresh animation for either gesture, and it runs even when dataBean is null.
        if (layout.refreshListView != null) {
            layout.refreshListView.onRefreshComplete();
        }
    }

    @Override
    public void onRequestError(String errorCode, String errorMsg) {
        resetList();
        ErrorHandler.handleError(errorCode, errorMsg);
    }

    /**
     * Shared by both error callbacks: it zeroes the total, empties the adapter and stops any
     * running refresh.
     */
    private void resetList() {
        layout.totalPriceView.setText(R.string.lsy_sales_rebate_zero_yuan);
        rebateItems.clear();
        listAdapter.setDataInfo(rebateItems);
        if (layout.refreshListView != null) {
            layout.refreshListView.onRefreshComplete();
        }
    }

    @Override
    public void onItemClick(SupplierRebateData.DataBean.ItemBean itemBean) {
        // Routes by rebate apply type. 1, 2 and 5 are tracked and open the general detail screen.
        // 3 opens procurement details, and 4, 7 and 8 are tracked and open deduction details. 6,
        // 9, 10 and 12 each have their own screen, while 11, 13 and 14 share the encapsulation
        // screen with the store id. 15 opens the rule and logistics screen. An empty or unknown
        // type, or a null item, shows the try-later toast.
        if (itemBean != null) {
            String type = itemBean.getRebateApplyType();
            if (TextUtils.isEmpty(type)) {
                ToastUtil.showMessage(this, getString(R.string.lsy_sales_server_side_exception_try_later));
                return;
            }
            if ("1".equals(type) || "2".equals(type) || "5".equals(type)) {
                StatisticsHelper.clickEventByName(PageTrackIds.SUPPLIER_REBATE_DETAIL);
                new SuningIntent(this).toRebateDetailsActivity(type, itemBean.getTicketBillNo(), itemBean.getCreateTime(), itemBean.getAddSubtractlAmount());
            } else if ("3".equals(type)) {
                new SuningIntent(this).toProcurementRebateDetailsActivity(itemBean.getOmsOrderNo(), itemBean.getOrderNo(), joinOrderItemNos(itemBean.getOrderItemNos()), type, itemBean.getOrderItemNo(), itemBean.getOmsItemOrderNo(), storeId);
            } else if ("6".equals(type)) {
                new SuningIntent(this).toRebateDetailsActivityAtRebateTypeSix(type, itemBean.getTicketBillNo(), itemBean.getCreateTime(), itemBean.getAddSubtractlAmount());
            } else if ("9".equals(type)) {
                new SuningIntent(this).toRebateDetailsActivityAtRebateTypeNine(type, itemBean.getTicketBillNo(), itemBean.getCreateTime(), itemBean.getAddSubtractlAmount());
            } else if ("10".equals(type)) {
                new SuningIntent(this).toRebateDetailsActivityAtRebateTypeTen(itemBean.getTicketBillNo(), itemBean.getCreateTime(), itemBean.getAddSubtractlAmount());
            } else if ("11".equals(type)) {
                new SuningIntent(this).toRebateDetailsEncapsulationActivity(type, itemBean.getTicketBillNo(), storeId);
            } else if ("12".equals(type)) {
                new SuningIntent(this).toCPSRebateDetailsEncapsulationActivity(type, itemBean.getRebateApplyTypeName(), itemBean.getTicketBillNo(), itemBean.getCreateTime(), itemBean.getAddSubtractlAmount());
            } else if ("13".equals(type) || "14".equals(type)) {
                new SuningIntent(this).toRebateDetailsEncapsulationActivity(type, itemBean.getTicketBillNo(), storeId);
            } else if ("4".equals(type) || "7".equals(type) || "8".equals(type)) {
                StatisticsHelper.clickEventByName(PageTrackIds.SUPPLIER_REBATE_DEDUCTION_DETAIL);
                new SuningIntent(this).toDeductionDetailsActivity(itemBean.getOmsOrderNo(), itemBean.getOrderNo(), joinOrderItemNos(itemBean.getOrderItemNos()), type, itemBean.getOrderItemNo(), itemBean.getOmsItemOrderNo(), storeId);
            } else if ("15".equals(type)) {
                Intent intent = new Intent(this, RuleAndLogisticsRebateActivity.class);
                // Opens RuleAndLogisticsRebateActivity on its fragment at index 1, scoped to the
                // current store.
                intent.putExtra("fragment_index", 1);
                intent.putExtra("storeId", storeId);
                startActivity(intent);
            } else {
                ToastUtil.showMessage(this, getString(R.string.lsy_sales_server_side_exception_try_later));
            }
        } else {
            ToastUtil.showMessage(this, getString(R.string.lsy_sales_server_side_exception_try_later));
        }
    }

    /**
     * Joins the numbers with commas, for example ["A","B","C"] gives "A,B,C". The counter puts a
     * comma before every element except the first, and a null or empty list gives "".
     */
    private String joinOrderItemNos(List<String> orderItemNos) {
        if (GeneralUtils.isNotNullOrZeroSize(orderItemNos)) {
            StringBuffer joinsb = new StringBuffer();
            int i = 0;
            for (String orderItemNo : orderItemNos) {
                if (i > 0) {
                    joinsb.append(",");
                }
                i++;
                joinsb.append(orderItemNo);
            }
            return joinsb.toString();
        }
        return "";
    }

}
