/*
 * Shows a store's rebate total and a paged list of its rebate rows, for a store picked from a
 * pop-up. onCreate binds the views and then, in initState, checks the login flag and member
 * business. Only a user with both gets the adapter, the pull and click listeners and the store
 * util; any other user sees an empty view. A store event sends the store code to onStoreChanged,
 * which resets paging and asks StoreRebatePresenter2 for page 1. The presenter answers through
 * showData, showLoading or showFailure. currentPage, totalPages and storeRebateItems are shared by
 * the pull listeners and showData: page 1 replaces the rows and later pages append to them.
 */
package com.mivaro.mobile.psc.myinfo.rebate.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.network.ErrorMessages;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.analytics.StatisticsIds;
import com.mivaro.mobile.psc.common.custom.view.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.psc.common.custom.view.pulltorefresh.PullToRefreshListView;
import com.mivaro.mobile.lsy.base.event.PSCStoreEvent;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.PSCGetStoreUtil;
import com.mivaro.mobile.psc.myinfo.rebate.adapter.StoreRrebateListAdapter;
import com.mivaro.mobile.psc.myinfo.rebate.presenter.StoreRebatePresenter2;
import com.mivaro.mobile.lsy.sales.rebate.bean.StoreRebateData;
import com.mivaro.mobile.psc.myinfo.rebate.callback.TwoStringCallback;
import com.mivaro.mobile.psc.myinfo.rebate.dialog.RebateDialogs;
import com.mivaro.mobile.psc.myinfo.rebate.view.StoreRebateView;
import com.mivaro.mobile.psc.workbench.miningsales.custom.CustomsEmptyView;
import com.mivaro.mobile.psc.workbench.miningsales.util.MiningSalesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店返利
 *
 */
public class StoreRrebateActivity extends SuningActivity implements TwoStringCallback,StoreRebateView {
    //返回按钮
    private LinearLayout backLayout;
    //百货/门店标题名字
    private TextView titleText;
    //切换文本
    private TextView cutText;
    //下拉显示门店弹框
    public LinearLayout refreshLayoutLeft;
    //返利总额区域
    public LinearLayout topLayout;
    //门店/百货列表
    public PullToRefreshListView refreshListView;
    //空页面
    private CustomsEmptyView emptyView;
    //列表数据
    private StoreRrebateListAdapter listAdapter;
    /**
     * Cached in bindViews so that setupList can hand it to the list adapter.
     */
    private LayoutInflater inflater;
    //门店返利列表数据
    private List<StoreRebateData.DataBean.ItemBean> storeRebateItems = new ArrayList<>();
    //门店集合
    private List<StoreInfo> storeInfos = new ArrayList<>();
    //门店选择后确定选中的位置
    private int selectedIndex = 0;
    //门店编码
    private String storeCode = "" ;
    //显示的当前页
    private int currentPage = 1;
    //每页显示的条目数量
    private String pageSize = "10";
    /**
     * Page count parsed from the last response. A reset sets it to 0, which blocks pull-up paging
     * until showData parses a new value.
     */
    private int totalPages;
    //返利总额
    private TextView amountText;
    //活动规则说明
    private TextView ruleText;
    /**
     * Created only in setupList, which runs only for users who pass initState; the store picker
     * click handler uses it.
     */
    private PSCGetStoreUtil storeUtil;

    /**
     * Hidden in both empty-page states; nothing else in this class touches it.
     */
    private TextView availableAmountText;

    /**
     * Bound in bindListeners to the same rule dialog as the rule text.
     */
    private ImageView ruleIcon;

    @Override
    public com.mivaro.mobile.psc.common.base.BaseActivityPresenter createPresenter() {
        // requestRebateList casts the presenter to StoreRebatePresenter2, so this must keep
        // returning that type.
        return newPresenter();
    }

    public void onSuningEvent(PSCStoreEvent event){
        // Hands on the event's id and store; onStoreChanged ignores events whose id is not
        // event_store_id.
        onStoreChanged(event.getId(), event.getStoreInfo(), event.isInit());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_rebate);
        // Views must be bound first, because bindBackButton and initState both dereference them.
        bindViews();
        bindBackButton();
        initState();
    }

    @Override
    protected void onNewIntent(Intent intent) {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Acts only when the id is event_store_id and a store is given. Otherwise the page keeps its
     * current store code, paging and rows.
     */
    private void onStoreChanged(String id,StoreInfo info,Boolean isinit){
        if(!TextUtils.isEmpty(id)&&"event_store_id".equals(id)){
            if(null!= info){
                //每次切换门店重置查询条件,1表示查询第一页,0表示未能查询到总页数有几页
                storeCode = info.getStoreCode();
                // An empty store name leaves the previous title in place, even though the store
                // code still changes.
                if (!TextUtils.isEmpty(info.getStoreName())) {
                    titleText.setText(info.getStoreName());
                }
                // Paging restarts at 1, so showData will replace the list instead of appending to
                // it.
                currentPage = 1;
                totalPages = 0;
                requestRebateList();
            }
        }
    }

    /**
     * 初始化门店导航工具
     */
    private void initStoreUtil(){
        // The two false flags are passed as given. The util is later asked to show its store
        // pop-up from the store picker area.
        storeUtil = new PSCGetStoreUtil(this, false ,false);
    }

    //获取门店返利列表
    private void requestRebateList(){
        ((StoreRebatePresenter2)presenter).loadStoreRebate(storeCode,""+currentPage,pageSize);
    }

    /**
     * 显示非法状态下空页面
     */
    private void showUnavailableState(){
        // Used when the login flag is empty or not "0". The header switch, the totals and the list
        // are hidden, and pulling is disabled, so the list cannot start a request.
        titleText.setText(R.string.my_rebate_title);
        cutText.setVisibility(View.GONE);
        topLayout.setVisibility(View.GONE);
        availableAmountText.setVisibility(View.GONE);
        refreshListView.setVisibility(View.GONE);
        refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.hideApplyButton();
        emptyView.showDefaultMessage();
    }

    /**
     * 初始化list列表
     */
    private void setupList(){
        //设置下拉刷新
        com.mivaro.mobile.psc.common.custom.view.pulltorefresh.ILoadingLayout footerLoadingLayout = refreshListView.getLoadingLayoutProxy(false, true);
        // Only the footer's labels are set here; the footer gets no loading drawable.
        footerLoadingLayout.setLoadingDrawable((Drawable) null);
        footerLoadingLayout.setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label));
        footerLoadingLayout.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
        footerLoadingLayout.setReleaseLabel(getString(R.string.pull_to_refresh_from_bottom_release_label));
        //初始化列表
        listAdapter = new StoreRrebateListAdapter(this,inflater,this);
        // This is the only place the adapter is created, so showData and clearRebateData rely on
        // this method having run.
        refreshListView.getRefreshableView().setAdapter(listAdapter);
        //绑定事件
        bindListeners();
        //初始化门店工具
        initStoreUtil();
    }

    /**
     * 显示可申请未申请状态下空页面
     */
    private void showApplyPrompt(){
        // Hides the same views as the unavailable state, but the empty view shows the apply
        // message and the apply button.
        titleText.setText(R.string.my_rebate_title);
        cutText.setVisibility(View.GONE);
        topLayout.setVisibility(View.GONE);
        availableAmountText.setVisibility(View.GONE);
        refreshListView.setVisibility(View.GONE);
        refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setMessage(getString(R.string.rebate_apply_show_msg));
        emptyView.showApply();
        emptyView.setApplyListener(new CustomsEmptyView.ApplyListener() {
            @Override
            public void onApply() {
                // The apply button opens the home web view through AppNavigator.
                AppNavigator appNavigator = new AppNavigator(StoreRrebateActivity.this);
                appNavigator.openHomeWebViewQ();
            }
        });
    }

    /**
     * 判断该用户是否有权限使用门店返利功能
     */
    private void initState(){
        // Only flag "0" together with member business reaches setupList. Nothing here loads data:
        // in this class, requests start only from a store event or a pull.
        String status = getPSCUserService().getLoginFlag();
        //如果合法用户
        if(!TextUtils.isEmpty(status)&&"0".equals(status)){
            if(getPSCUserService().hasMemberBusiness()){
                //已开通身份
                setupList();
            }else{
               //未申请
                showApplyPrompt();
            }
        }else{
            showUnavailableState();
        }

    }

    private void bindViews(){
        inflater = getLayoutInflater();
        backLayout = (LinearLayout) findViewById(R.id.ll_head_back);
        titleText = (TextView) findViewById(R.id.mining_sales_result_tv_title);
        cutText = (TextView) findViewById(R.id.mining_sales_tv_cut);
        refreshLayoutLeft = (LinearLayout) findViewById(R.id.mining_sales_ll_layout);
        topLayout = (LinearLayout) findViewById(R.id.supplier_rebate_top_ll);
        refreshListView = (PullToRefreshListView) findViewById(R.id.supplier_rebate_list);
        emptyView = (CustomsEmptyView) findViewById(R.id.empty_view);
        amountText = (TextView) findViewById(R.id.store_rebate_amount_tv);
        ruleText = (TextView) findViewById(R.id.tv_rebate_rule);
        availableAmountText = (TextView) findViewById(R.id.store_rebate_available_amount_tv);
        ruleIcon = (ImageView) findViewById(R.id.iv_rebate_rule);
    }

    private void bindBackButton(){
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StoreRrebateActivity.this.finish();
            }
        });
    }

    private void bindListeners(){
        //返利列表下拉刷新
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //重置查询条件,1表示查询第一页,0表示未能查询到总页数有几页
                currentPage = 1;
                // Stays 0 until the next showData, so a pull-up that arrives before that response
                // only ends the refresh.
                totalPages = 0;
                requestRebateList();
            }

            // The page advances only while it is below the last known total. With totalPages 0 or
            // on the last page, nothing more is requested and the pull ends.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //上拉判断当前页是否小于已查询到的页数
                if (currentPage < totalPages){
                    currentPage++;
                    requestRebateList();
                }else{
                    refreshListView.onRefreshComplete();
                }
            }

        });
        //返利规则图标
        ruleIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon and the text both go through openRebateRule, so both taps are tracked
                // the same way.
                openRebateRule();
            }
        });
        //返利规则文字
        ruleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRebateRule();
            }
        });
        //选择门店
        refreshLayoutLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracks the tap, then anchors the store pop-up to the tapped area.
                StatisticsReporter.trackClick(StatisticsIds.STORE_REBATE_SELECT_STORE);
                storeUtil.showShopPopWindowNew(v);
            }
        });
    }

    /**
     * 活动规则说明
     */
    private void openRebateRule(){
        StatisticsReporter.trackClick(StatisticsIds.STORE_REBATE_RULE);
        RebateDialogs.showCommonRebateRuleDialog(this);
    }



    /**
     * 初始化P
     * @return
     */
    public StoreRebatePresenter2 newPresenter(){
        // The presenter is given this activity, which implements StoreRebateView.
        return new StoreRebatePresenter2(this);
    }

    /**
     * SA EVENT TAG
     * @return
     */
    @Override
    public String getPagerStatistics() {
        return "";
    }

    @Override
    protected boolean onBackKeyPressed() {
        // A hardware back press is tracked first, then the base class handles it.
        StatisticsReporter.trackClick(StatisticsIds.STORE_REBATE_BACK);
        return super.onBackKeyPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        // A failed page 1 resets the amount and clears the list (this depends on listAdapter,
        // which exists only after setupList); a failed later page keeps the rows and is asked for
        // again on the next pull.
        if (currentPage <= 1) {
            clearRebateData();
        } else {
            currentPage--;
            refreshListView.onRefreshComplete();
        }
        ErrorMessages.showErrorToast("", "");
    }

    @Override
    public void showNetworkError() {

    }

    /**
     * 带上当前门店编码进入供应商返利
     * @param projectName
     * @param activityName
     */
    @Override
    public void onResult2(String projectName, String activityName) {
        // Opens the supplier rebate page with the store code in use, plus the two names passed in.
        // The store code stays "" until a store event sets it.
        StatisticsReporter.trackClick(StatisticsIds.STORE_REBATE_ITEM);
        AppNavigator appNavigator = new AppNavigator(this);
        appNavigator.openSupplierRebate(StoreRrebateActivity.this.storeCode,projectName,activityName);
    }

    @Override
    public void showData(StoreRebateData.DataBean results) {
        if(null!= results){
            // totalPage arrives as text. A non-numeric value makes Integer.parseInt throw
            // NumberFormatException, and an empty value keeps the old count.
            if(!TextUtils.isEmpty(results.getTotalPage())){
                totalPages = Integer.parseInt(results.getTotalPage());
            }
            // An empty total shows the zero-yuan text instead of being formatted.
            if(!TextUtils.isEmpty(results.getTotalPrice())){
                amountText.setText(MiningSalesUtil.formatYuanPrice(this, results.getTotalPrice()));
            }else{
                amountText.setText(R.string.rebate_zero_yuan);
            }
            if(GeneralUtils.isNotNullOrZeroSize(results.getStoreData())){
                // Page 1 replaces the rows and later pages append. For example, with 10 rows
                // shown, a page 2 of 10 more leaves 20 in the adapter.
                if(currentPage > 1){
                    storeRebateItems.addAll(results.getStoreData());
                }else{
                    storeRebateItems.clear();
                    storeRebateItems.addAll(results.getStoreData());
                }
                listAdapter.setDataInfo(storeRebateItems);
            }else{
                // An empty data list clears every row, including those from earlier pages.
                storeRebateItems.clear();
                listAdapter.setDataInfo(storeRebateItems);
            }
        }
        // Pull-up is enabled only when more than one page exists. For example, totalPage "3" gives
        // BOTH, while "1" or an unset count gives pull-down only. A null result still reaches this
        // step with the old totalPages.
        if(totalPages>1){
            refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        }else{
            refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        if(refreshListView!=null){
            refreshListView.onRefreshComplete();
        }
    }

    /**
     * 清空页面
     */
    private void clearRebateData(){
        // Resets the total text and empties the list. listAdapter must already exist, which is
        // true only after setupList.
        amountText.setText(R.string.rebate_zero_yuan);
        storeRebateItems.clear();
        listAdapter.setDataInfo(storeRebateItems);
        if(refreshListView!=null){
            refreshListView.onRefreshComplete();
        }
    }

    @Override
    public void showFailure(String code, String msg) {
        // Only a toast is shown. The rows, the total and the paging state are left as they were.
        ErrorMessages.showErrorToast(code, msg);
    }


}
