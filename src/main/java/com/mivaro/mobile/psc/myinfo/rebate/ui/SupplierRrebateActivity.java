/*
 * Lists one supplier's rebate records for a store, with type tabs, a time filter and paging.
 * onCreate reads storeId, wholesalerCode and wholesalerName from the intent, builds the header
 * view and adapter, binds the listeners and requests page 1 through SupplierRebatePresenter. Each
 * tab tap, and each new time choice, resets page and totalPages before requesting again, so
 * rebateType, periodType and page together make up the query. Responses arrive in showData, which
 * replaces or appends rows, or in showError and showLoading, which empty the page. Tapping a row
 * opens rebate or deduction details, depending on the row's apply type.
 */
package com.mivaro.mobile.psc.myinfo.rebate.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.mivaro.mobile.lsy.base.network.ErrorMessages;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.analytics.StatisticsIds;
import com.mivaro.mobile.psc.common.custom.view.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.myinfo.rebate.adapter.SupplierRrebateListAdapter;
import com.mivaro.mobile.psc.myinfo.rebate.presenter.SupplierRebatePresenter;
import com.mivaro.mobile.lsy.sales.rebate.bean.MeunTimeData;
import com.mivaro.mobile.lsy.sales.rebate.bean.SupplierRebateData;
import com.mivaro.mobile.psc.myinfo.rebate.callback.SupplierRebateClickListener;
import com.mivaro.mobile.psc.myinfo.rebate.dialog.PopupPositioner;
import com.mivaro.mobile.psc.myinfo.rebate.view.RebateMenuTimeQueryWindow;
import com.mivaro.mobile.psc.myinfo.rebate.view.SupplierRebateView;
import com.mivaro.mobile.psc.myinfo.rebate.view.SupplierRebateView2;
import com.mivaro.mobile.psc.workbench.miningsales.custom.TitleSelectListener;
import com.mivaro.mobile.psc.workbench.miningsales.util.MiningSalesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 供应商返利
 *
 */
public class SupplierRrebateActivity extends SuningActivity implements SupplierRebateClickListener,SupplierRebateView {
    /**
     * Cached in initViews and passed to the list adapter.
     */
    private LayoutInflater inflater;
    //返利类型
    private String rebateType = "0";
    //时间类型
    private String periodType = "0";
    //页码
    private int page = 1;
    //每页条目数
    private String pageSize = "10";
    //总页数
    private int totalPages;
    //筛选时间条件
    private int selectedTime = 0;

    /**
     * Holds the tabs, the time menu, the total text and the list; the listeners and showData reach
     * all of them through its fields.
     */
    private SupplierRebateView2 menuView;
    private SupplierRrebateListAdapter listAdapter;
    //筛选时间数据
    private String[] filterNames;
    /**
     * Built in readArguments from the time filter names. Each item's index is its tag and is also
     * the periodType sent when that item is chosen.
     */
    private List<MeunTimeData> timeItems = new ArrayList<>();
    //列表数据
    private List<SupplierRebateData.DataBean.ItemBean> rebateItems = new ArrayList<>();


    //上个页面传入的参数
    private String storeId;
    /**
     * Sent as the first query argument in requestRebateList.
     */
    private String wholesalerCode;
    /**
     * Shown as the supplier name when it is not empty.
     */
    private String wholesalerName;

    /**
     * Rebuilt on every time menu tap from the current timeItems and selectedTime.
     */
    private RebateMenuTimeQueryWindow timeQueryWindow;

    @Override
    public com.mivaro.mobile.psc.common.base.BaseActivityPresenter createPresenter() {
        // requestRebateList casts the presenter to SupplierRebatePresenter, so this must keep
        // returning that type.
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplier_rebate,true);

        // Arguments are read first because initViews uses wholesalerName, bindListeners needs
        // menuView, and the request needs the codes.
        readArguments();
        initViews();
        bindListeners();
        //请求数据
        requestRebateList();
    }

    /**
     * page is sent as text. For example, page 2 sends "2" and "10", together with the current
     * rebateType and periodType.
     */
    private void requestRebateList(){
        ((SupplierRebatePresenter) presenter).loadSupplierRebate(wholesalerCode,storeId,rebateType,periodType,page+"",pageSize);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only re-reads the extras and rebuilds timeItems. The title and the rows stay until the
        // next request uses the new codes.
        readArguments();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initViews(){
        inflater = this.getLayoutInflater();
        setHeaderTitle(R.string.supplier_rebate_title);
        setSatelliteMenuVisible(false);
        // The header view gets this activity twice, and the tab for the starting rebateType "0" is
        // selected.
        menuView = new SupplierRebateView2(this,this);
        menuView.selectTab(rebateType);
        if(!TextUtils.isEmpty(wholesalerName)){
            menuView.supplierNameText.setText(wholesalerName);
        }
        //设置下拉刷新
        com.mivaro.mobile.psc.common.custom.view.pulltorefresh.ILoadingLayout footerLoadingLayout = menuView.supplierListView.getLoadingLayoutProxy(false, true);
        // Only the footer's labels are set; the footer gets no loading drawable.
        footerLoadingLayout.setLoadingDrawable((Drawable) null);
        footerLoadingLayout.setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label));
        footerLoadingLayout.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
        footerLoadingLayout.setReleaseLabel(getString(R.string.pull_to_refresh_from_bottom_release_label));
        //初始化列表适配器
        listAdapter = new SupplierRrebateListAdapter(this,inflater,this);
        // The adapter exists from here on, so showData and showEmptyState depend on initViews
        // having run.
        menuView.supplierListView.getRefreshableView().setAdapter(listAdapter);
    }

    private void bindListeners(){
        //下拉刷新
        menuView.supplierListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //重置查询条件,1表示查询第一页,0表示未能查询到总页数有几页
                page = 1;
                // Stays 0 until the next showData parses a page count.
                totalPages = 0;
                requestRebateList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //上拉判断当前页是否小于已查询到的页数
                if (page < totalPages){
                    page++;
                    requestRebateList();
                }else{
                    requestRebateList();
                }
            }

        });
        menuView.allMenuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab sets its type code ("0", "1" or "4"), selects its tab and resets paging
                // to page 1 before requesting. The order of these steps differs from tab to tab,
                // but all of them run before the request.
                StatisticsReporter.trackClick(StatisticsIds.SUPPLIER_REBATE_TAB_ALL);
                page = 1;
                totalPages = 0;
                menuView.selectTab("0");
                rebateType = "0";
                requestRebateList();
            }
        });
        menuView.inMenuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsReporter.trackClick(StatisticsIds.SUPPLIER_REBATE_TAB_IN);
                page = 1;
                totalPages = 0;
                menuView.selectTab("1");
                rebateType = "1";
                requestRebateList();
            }
        });
        menuView.outMenuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsReporter.trackClick(StatisticsIds.SUPPLIER_REBATE_TAB_OUT);
                menuView.selectTab("4");
                rebateType = "4";
                page = 1;
                totalPages = 0;
                requestRebateList();
            }
        });
        //时间筛选条件
        menuView.timeMenuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new window is made on each tap, opened with the current selection.
                timeQueryWindow = new RebateMenuTimeQueryWindow(SupplierRrebateActivity.this,timeItems,selectedTime);
                timeQueryWindow.setItemClickListener(new TitleSelectListener() {
                    @Override
                    public void onTitleSelected(int type) {
                        trackTimeSelect(type);
                        // Picking the current item again only records the tap. A new index resets
                        // paging, takes the menu label from timeItems and sends the index as
                        // periodType; for example, index 2 sends "2".
                        if(selectedTime != type){
                            page = 1;
                            totalPages = 0;
                            selectedTime = type;
                            menuView.timeMenuText.setText(timeItems.get(selectedTime).getName());
                            periodType = "" + type;
                            requestRebateList();
                        }
                    }
                });
                // Shown anchored to the time menu with zero offsets.
                PopupPositioner.showPopupAnchored(timeQueryWindow, v, 0, 0);
            }
        });
    }

    private void trackTimeSelect(int time){
        // Only indices 0 to 3 are tracked; any other index sends no event.
        switch (time){
            case 0:
                StatisticsReporter.trackClick(StatisticsIds.SUPPLIER_REBATE_TIME_FIRST);
                break;
            case 1:
                StatisticsReporter.trackClick(StatisticsIds.SUPPLIER_REBATE_TIME_SECOND);
                break;
            case 2:
                StatisticsReporter.trackClick(StatisticsIds.SUPPLIER_REBATE_TIME_THIRD);
                break;
            case 3:
                StatisticsReporter.trackClick(StatisticsIds.SUPPLIER_REBATE_TIME_FOURTH);
                break;
        }
    }

    /**
     * 初始化P
     * @return
     */
    public SupplierRebatePresenter newPresenter(){
        return new SupplierRebatePresenter(this);
    }

    /**
     * SA EVENT TAG
     * @return
     */
    @Override
    public String getPagerStatistics() {
        return "供应商返利查询_120";
    }

    @Override
    protected boolean onBackKeyPressed() {
        // A hardware back press is tracked first, then the base class handles it.
        StatisticsReporter.trackClick(StatisticsIds.SUPPLIER_REBATE_BACK);
        return super.onBackKeyPressed();
    }

    /**
     * 上个页面进来所传参数
     */
    private void readArguments(){
        // When there are no extras, the three values keep their old values, which are null on the
        // first launch.
        if(null != getIntent() && getIntent().getExtras() != null){
            storeId = getIntent().getExtras().getString("storeId");
            wholesalerCode = getIntent().getExtras().getString("wholesalerCode");
            wholesalerName = getIntent().getExtras().getString("wholesalerName");
        }
        //筛选时间条件
        filterNames = MiningSalesUtil.getStringArrayRes(R.array.rebate_filter_menus_time);
        // Cleared first so that a second call from onNewIntent does not add the names twice.
        timeItems.clear();
        for (int i = 0; i < filterNames.length ; i++){
            MeunTimeData item = new MeunTimeData();
            item.setName(filterNames[i]);
            // The tag is the index as text, matching the periodType that a selection sends.
            item.setTag(i+"");
            timeItems.add(item);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        showEmptyState();
        ErrorMessages.showErrorToast("", "");
    }

    @Override
    public void showNetworkError() {

    }

    /**
     * 展示供应商返利信息
     */
    @Override
    public void showData(SupplierRebateData.DataBean data) {
        if(null!= data){
            // totalPage arrives as text. A non-numeric value makes Integer.parseInt throw
            // NumberFormatException, and an empty value keeps the old count.
            if(!TextUtils.isEmpty(data.getTotalPage())){
                totalPages = Integer.parseInt(data.getTotalPage());
            }
            if(!TextUtils.isEmpty(data.getTotalPrice())){
                menuView.rebateAmountText.setText(MiningSalesUtil.formatYuanPrice(this, data.getTotalPrice()));
            }else{
                menuView.rebateAmountText.setText(R.string.rebate_zero_yuan);
            }
            if(GeneralUtils.isNotNullOrZeroSize(data.getStoreData())){
                // Page 1 replaces the rows and later pages append to them. An empty data list
                // clears all rows, including those from earlier pages.
                if(page > 1){
                    rebateItems.addAll(data.getStoreData());
                }else{
                    rebateItems.clear();
                    rebateItems.addAll(data.getStoreData());
                }
                listAdapter.setDataInfo(rebateItems);
            }else{
                rebateItems.clear();
                listAdapter.setDataInfo(rebateItems);
            }
        }
        // Pull-up stays on only while pages remain. For example, with totalPages 3, pages 1 and 2
        // give BOTH; on page 3 the list switches to pull-down only and the footer is hidden.
        if(totalPages>1 && page < totalPages){
            menuView.supplierListView.setMode(PullToRefreshBase.Mode.BOTH);
        }else{
            menuView.supplierListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            // The footer layout may be null, so it is hidden only when present.
            if (menuView.supplierListView.getFooterLayout() != null) {
                menuView.supplierListView.getFooterLayout().setVisibility(View.GONE);
            }
        }

        if(menuView.supplierListView!=null){
            menuView.supplierListView.onRefreshComplete();
        }
    }

    /**
     * 供应商返利查询错误提示
     * @param code
     * @param msg
     */
    @Override
    public void showError(String code, String msg) {
        // Clears the total and the rows before showing the toast with the given code and message.
        showEmptyState();
        ErrorMessages.showErrorToast(code,msg);
    }

    /**
     * 清空页面
     */
    private void showEmptyState(){
        // Shared by showError and showLoading. It also ends any running refresh, so the list is
        // not left in its refreshing state.
        menuView.rebateAmountText.setText(R.string.rebate_zero_yuan);
        //清空数据
        rebateItems.clear();
        listAdapter.setDataInfo(rebateItems);
        if(menuView.supplierListView!=null){
            menuView.supplierListView.onRefreshComplete();
        }
    }

    /**
     * 点击进入详情
     * @param item
     */
    @Override
    public void onItemClick(SupplierRebateData.DataBean.ItemBean item) {
        // A null item, or a null or empty apply type, opens nothing.
        if(null != item){
            String orderOrActivity = item.getRebateApplyType();
            if (!TextUtils.isEmpty(orderOrActivity)) {
                // Types 1, 2, 5 and 6 open rebate details by ticket bill number. Any other
                // non-empty type opens deduction details with the order numbers and the joined
                // item numbers.
                if ("1".equals(orderOrActivity) || "2".equals(orderOrActivity)||"5".equals(orderOrActivity)||"6".equals(orderOrActivity)) {
                    StatisticsReporter.trackClick(StatisticsIds.SUPPLIER_REBATE_TICKET_ITEM);
                    AppNavigator appNavigator = new AppNavigator(this);
                    appNavigator.openRebateDetails(orderOrActivity,item.getTicketBillNo(),item.getCreateTime(),item.getAddSubtractlAmount());
                }else {
                    StatisticsReporter.trackClick(StatisticsIds.SUPPLIER_REBATE_ORDER_ITEM);
                    AppNavigator appNavigator = new AppNavigator(this);
                    appNavigator.openDeductionDetails(item.getOmsOrderNo(), item.getOrderNo(), joinStrings(item.getOrderItemNos()), orderOrActivity, item.getOrderItemNo(), item.getOmsItemOrderNo());
                }
            }
        }
    }
    /**给字符串数组拼装字符串*/
    private String joinStrings(List<String> items){
        // Joins the items with commas; for example, ["A","B","C"] gives "A,B,C". A null or empty
        // list gives "", and a null entry appears as the text null.
        String itemStr = "";
        if(GeneralUtils.isNotNullOrZeroSize(items)){
            StringBuffer stringBuffer = new StringBuffer();
            int i = 0;
            for(String item : items){
                if(i>0){
                    stringBuffer.append(",");
                }
                i ++;
                stringBuffer.append(item);
            }
            itemStr = stringBuffer.toString();
            return itemStr;
        }
        return itemStr;
    }

}
