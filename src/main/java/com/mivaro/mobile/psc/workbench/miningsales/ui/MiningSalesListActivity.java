/*
 * Shows an order list as six tabs in a pager, with a right-side drawer for filtering by order
 * type, date range and customer name. onCreate checks the user role and picks one of two modes. A
 * purchase user gets a fixed title and a reduced filter layout, and the pager is built at once.
 * Other users get a store picker, and the pager is built only once handleStoreEvent sees an
 * initial store event or showEmptyView is called. Filter state lives in the drawer's views plus
 * the orderType and storeCode fields. postFilterEvent broadcasts that state as a
 * GetOrderFilterEvent after confirming the drawer, selecting a tab, switching store, or receiving
 * a GetStoreEvent with id "2".
 */
package com.mivaro.mobile.psc.workbench.miningsales.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningToast;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.SuningApplication;
import com.mivaro.mobile.psc.common.analytics.StatisticsIds;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.lsy.cmmdty.search.list.customview.ClearEditText;
import com.mivaro.mobile.lsy.base.event.PSCStoreEvent;
import com.mivaro.mobile.psc.common.utils.PSCGetStoreUtil;
import com.mivaro.mobile.psc.common.utils.TimesUtils;
import com.mivaro.mobile.psc.myinfo.receiveaddr.address.AddressStorage;
import com.mivaro.mobile.psc.workbench.miningsales.adapter.MiningSalesTabAdapter;
import com.mivaro.mobile.psc.workbench.miningsales.custom.viewpagerIndicator.SViewPager;
import com.mivaro.mobile.psc.workbench.miningsales.custom.viewpagerIndicator.ScrollIndicatorView;
import com.mivaro.mobile.psc.workbench.miningsales.custom.viewpagerIndicator.TabColorBar;
import com.mivaro.mobile.psc.workbench.miningsales.custom.viewpagerIndicator.TabPagerController;
import com.mivaro.mobile.lsy.order.custom.wheelview.view.TimePickerView;
import com.mivaro.mobile.psc.workbench.miningsales.event.GetOrderFilterEvent;
import com.mivaro.mobile.lsy.base.event.GetStoreEvent;
import com.mivaro.mobile.psc.workbench.miningsales.presenter.OrderItemListPresenter;
import com.mivaro.mobile.psc.workbench.miningsales.util.MiningSalesUtil;
import com.mivaro.mobile.psc.workbench.miningsales.view.StoreListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 挖掘销售订单列表
 */
public class MiningSalesListActivity extends SuningActivity implements TabPagerController.OnTabSelectedListener,StoreListView {
    /**
     * Binds the tab indicator to the view pager; it receives the adapter from initPagerAdapter and
     * reports tab clicks back through onTabStatistic.
     */
    private TabPagerController viewPagerController;
    private MiningSalesTabAdapter pagerAdapter;
    private DrawerLayout drawerLayout;
    private TextView titleView, filterButton, resetButton, sureButton;
    private LinearLayout backLayout;
    private ClearEditText craterEditText;
    private TextView craterView,orderTypeOne,orderTypeTwo ,orderTypeThree,orderTypeFour,orderTypeFive;
    private PSCGetStoreUtil storeUtil;
    private LinearLayout orderTypeNextLayout;
    public LinearLayout shopSelectLayout, storeListLayout;
    private RelativeLayout startTimeLayout, endTimeLayout;
    private TextView startTimeView, endTimeView;
    private ImageView cutImageView,searchImageView;
    private TimePickerView timePickerView;
    /**
     * Tells the single shared time picker which date view its result belongs to: true for the
     * start date, false for the end date.
     */
    private boolean isStartTimeSelected = false;
    /**
     * sourceFrom equal to "购物车" makes both back paths open the cart; routeApplyId goes to the
     * adapter and may preselect an order type.
     */
    private String sourceFrom = "",routeApplyId = "";
    /**
     * Compared against the tab title strings to choose the opening tab and the statistics page
     * info; null or unmatched means the first tab.
     */
    private String fromFlag = null;
    private List<StoreInfo> storeList = new ArrayList<>();
    /**
     * The current store's code, set by handleStoreEvent; it is passed to the adapter and carried
     * in every filter event.
     */
    private String storeCode = "";
    /**
     * Set true for purchase users in onCreate and recomputed by updateMainUserFlag after store
     * events.
     */
    boolean isMainUserFlag = false;
    /**
     * Order type code sent with filter events; null means no type filter ("0", the first chip).
     */
    private String orderType = null;

    /**
     * Each call returns a new OrderItemListPresenter through buildPresenter.
     */
    @Override
    public BaseActivityPresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Unpacks the store event and hands off to handleStoreEvent, which unboxes isInit, so the
     * event's init flag must not be null.
     */
    public void onSuningEvent(PSCStoreEvent storeEvent) {
        String id = storeEvent.getId();
        StoreInfo mStoreInfo = storeEvent.getStoreInfo();
        Boolean isInit = storeEvent.isInit();
        handleStoreEvent(id, mStoreInfo, isInit);
    }

    /**
     * Only id "2" is acted on: the filter is cleared and the cleared criteria are broadcast right
     * away, so the lists reload unfiltered.
     */
    public void onSuningEvent(GetStoreEvent storeEvent) {
        String id = storeEvent.getId();
        if ("2".equals(id)) {
            resetFilter();
            postFilterEvent();
        }
    }


    /**
     * initViews must run before setListeners and setupShopClick, because both dereference the view
     * fields it assigns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mining_sales);
        initViews();
        setListeners();
        setupShopClick();
        // Purchase users build the pager immediately. The other branch only creates the store
        // helper, and its pager is built later from handleStoreEvent or showEmptyView.
        if (getPSCUserService().isPurchaseUser()) {
            //我的订单
            titleView.setText("我的订单");
            cutImageView.setVisibility(View.GONE);
            applyMainUserLayout();
            isMainUserFlag = true;
            initPagerAdapter();
        } else {//挖掘销售
            isMainUserFlag = false;
            cutImageView.setVisibility(View.VISIBLE);
            initStoreUtil();
        }

    }


    /**
     * 执行切换门店事件
     *
     * @param id
     * @param mStoreInfo
     */
    private void handleStoreEvent(String id, StoreInfo mStoreInfo, Boolean isInit) {
        if ("event_store_id".equals(id) && null != mStoreInfo) {
            storeCode = mStoreInfo.getStoreCode();
            titleView.setText(mStoreInfo.getStoreName());
            if (isInit) {
                initPagerAdapter();
            } else {
                resetFilter();
                postFilterEvent();
                StatisticsReporter.trackClick(StatisticsIds.CLICK_SWITCH_STORE);
            }
            updateMainUserFlag(isInit ? null : mStoreInfo);
        }
    }

    /**
     * Does nothing while storeListLayout is null. With a null store, a store user gives false and
     * anyone else true. With a store, a pickup store gives false and any other store true.
     */
    private void updateMainUserFlag(StoreInfo mStoreInfo) {
        if (storeListLayout != null) {
            if (mStoreInfo == null) {
                if (getPSCUserService().isStoreUser()) {
                    isMainUserFlag = false;
                } else {
                    isMainUserFlag = true;
                }
            } else {
                if (AddressStorage.isPickupStore(mStoreInfo)) {
                    isMainUserFlag = false;
                } else {
                    isMainUserFlag = true;
                }
            }
        }
    }

    /**
     * Only the non-purchase path creates this helper, which is why the shop click handler
     * null-checks it.
     */
    private void initStoreUtil() {
        storeUtil = new PSCGetStoreUtil(this, false, isMainUser());
    }

    /**
     * 初始化适配器
     */
    private void initPagerAdapter() {
        readIntentExtras();
        pagerAdapter = new MiningSalesTabAdapter(getApplicationContext(), getFragmentManager(),
                buildTabTitles(), storeCode, routeApplyId);
        viewPagerController.setAdapter(pagerAdapter);
        selectTabByFlag();
    }

    /**
     * Clicks from purchase users are ignored. storeUtil can be null here because only the
     * non-purchase branch of onCreate creates it.
     */
    private void setupShopClick() {
        shopSelectLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (!getPSCUserService().isPurchaseUser()){
                    StatisticsReporter.trackClick(StatisticsIds.CLICK_SHOP_SELECT);
                    if (storeUtil != null){
                        storeUtil.showShopPopWindowNew2(view, cutImageView);
                    }
                }
            }
        });
    }

    /**
     * 创建控制器实例
     *
     * @return
     */
    public OrderItemListPresenter buildPresenter() {
        return new OrderItemListPresenter(this);
    }

    /**
     * 从上一个页面的intent中取出参数
     */
    private void readIntentExtras() {
        try {
            if (this.getIntent() != null
                    && this.getIntent().getExtras() != null) {
                fromFlag = this.getIntent().getStringExtra("fromFlag");
                sourceFrom = getIntent().getStringExtra("source_from");
                routeApplyId = getIntent().getStringExtra("yunxin_route_apply_id");
            }
        } catch (Exception e) {
            sourceFrom = "";
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(routeApplyId)){
            selectOrderType("0");
        }else {
            selectOrderType(routeApplyId);
        }
    }

    /**
     * Maps fromFlag to the index of the equal title in buildTabTitles. For example, the not-send
     * title gives index 3. An empty or unmatched flag falls back to index 0, so the two lists must
     * stay in the same order.
     */
    private void selectTabByFlag() {
        if (TextUtils.isEmpty(fromFlag)) {
            viewPagerController.setCurrentItem(0, false);
            return;
        }
        if (getString(R.string.mining_sales_tab_all_order).equals(fromFlag)) {
            viewPagerController.setCurrentItem(0, false);
        } else if (getString(R.string.mining_sales_tab_not_pay).equals(fromFlag)) {
            viewPagerController.setCurrentItem(1, false);
        } else if (getString(R.string.mining_sales_tab_wait_send).equals(fromFlag)) {
            viewPagerController.setCurrentItem(2, false);
        } else if (getString(R.string.mining_sales_tab_not_send).equals(fromFlag)) {
            viewPagerController.setCurrentItem(3, false);
        } else if (getString(R.string.mining_sales_tab_not_recive).equals(fromFlag)) {
            viewPagerController.setCurrentItem(4, false);
        } else if (getString(R.string.mining_sales_tab_cancle).equals(fromFlag)) {
            viewPagerController.setCurrentItem(5, false);
        } else {
            viewPagerController.setCurrentItem(0, false);
        }
    }

    /**
     * Re-reads the extras and moves to the matching tab without rebuilding the adapter.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readIntentExtras();
        selectTabByFlag();
    }

    /**
     * Besides finding the views, this sets up the pager: one page is kept off screen on each side
     * of the current page. Tab text shows the orange colour when selected and grey otherwise, and
     * a colour bar of size 4 uses the same orange. The time picker shows year, month and day, does
     * not wrap around, and can be dismissed.
     */
    private void initViews() {
        searchImageView = (ImageView) findViewById(R.id.head_iv_search);
        backLayout = (LinearLayout) findViewById(R.id.ll_head_back);
        titleView = (TextView) findViewById(R.id.mining_sales_result_tv_title);
        cutImageView = (ImageView) findViewById(R.id.mining_sales_iv_cut);
        filterButton = (TextView) findViewById(R.id.tv_fitle);
        drawerLayout = (DrawerLayout) findViewById(R.id.order_drawer_layout);
        shopSelectLayout = (LinearLayout) findViewById(R.id.mining_sales_ll_layout);
        final SViewPager viewPager = (SViewPager) findViewById(R.id.mining_sales_viewpage);
        final ScrollIndicatorView indicator = (ScrollIndicatorView) findViewById(R.id.moretab_indicator);
        viewPagerController = new TabPagerController(indicator, viewPager);
        viewPagerController.setPageOffscreenLimit(1);
        indicator.setOnTransitionListener(new com.mivaro.mobile.psc.workbench.miningsales.custom.viewpagerIndicator.TabTextColorTransition().setColor(getResources().getColor(R.color.pub_color_FF8A00), getResources().getColor(R.color.pub_color_444444)));
        TabColorBar indicatorViewPager = new TabColorBar(this, indicator, getResources().getColor(R.color.pub_color_FF8A00), 4);
        viewPagerController.setScrollBar(indicatorViewPager);
        viewPagerController.setOnTabSelectedListener(this);
        orderTypeOne = (TextView) findViewById(R.id.tv_ordertype_one);
        orderTypeTwo = (TextView) findViewById(R.id.tv_ordertype_two);
        orderTypeThree = (TextView) findViewById(R.id.tv_ordertype_three);
        orderTypeNextLayout = (LinearLayout) findViewById(R.id.ll_ordertype_next);

        orderTypeFour = (TextView) findViewById(R.id.tv_ordertype_four);
        orderTypeFive = (TextView) findViewById(R.id.tv_ordertype_five);
        startTimeView = (TextView) findViewById(R.id.tv_start_query_time);
        endTimeView = (TextView) findViewById(R.id.tv_end_query_time);
        startTimeLayout = (RelativeLayout) findViewById(R.id.rl_start_query_time);
        endTimeLayout = (RelativeLayout) findViewById(R.id.rl_end_query_time);
        craterEditText = (ClearEditText) findViewById(R.id.et_crater);
        craterView = (TextView) findViewById(R.id.tv_crater);
        resetButton = (TextView) findViewById(R.id.tv_reset);
        sureButton = (TextView) findViewById(R.id.tv_sure);
        timePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        timePickerView.setCyclic(false);
        timePickerView.setCancelable(true);
    }

    /**
     * Purchase-user layout: hides the second row of type chips and makes the third chip invisible,
     * which still keeps its space. It relabels the second chip and removes the customer name input
     * and its label.
     */
    private void applyMainUserLayout() {
        orderTypeNextLayout.setVisibility(View.GONE);
        orderTypeThree.setVisibility(View.INVISIBLE);
        orderTypeTwo.setText("大单采购");
        craterView.setVisibility(View.GONE);
        craterEditText.setVisibility(View.GONE);
    }

    /**
     * The filter buttons, the search icon and the reset button ignore clicks that
     * TimesUtils.isFastDoubleClick reports as too quick.
     */
    private void setListeners() {
        searchImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TimesUtils.isFastDoubleClick()){
                    StatisticsReporter.trackClick(StatisticsIds.CLICK_SEARCH);
                    AppNavigator mAppNavigator = new AppNavigator(MiningSalesListActivity.this);
                    mAppNavigator.openOrderListSearchByKeyword("");
                }
            }
        });

        // Reset only clears the drawer's controls; the list keeps its old filter until the confirm
        // button posts the event.
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TimesUtils.isFastDoubleClick()) {
                    resetFilter();
                }
            }
        });
        // The drawer is closed first, then the current filter is broadcast.
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TimesUtils.isFastDoubleClick()) {
                    drawerLayout.closeDrawer(Gravity.RIGHT);
                    postFilterEvent();
                }
            }
        });
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleBack();
            }
        });
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.openDrawer(Gravity.RIGHT);
            }
        });
        // Shows the clear icon on the right only while the field has text.
        craterEditText.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (!TextUtils.isEmpty(charSequence)) {
                    craterEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.cancel_search, 0);
                } else {
                    craterEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                editable.toString().trim();
            }
        });
        // The five chips send the codes "0", "3", "4", "5" and "6" to selectOrderType, in that
        // order.
        orderTypeOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectOrderType("0");
            }
        });
        orderTypeTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectOrderType("3");
            }
        });
        orderTypeThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectOrderType("4");
            }
        });
        orderTypeFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectOrderType("5");
            }
        });
        orderTypeFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectOrderType("6");
            }
        });
        // Both date rows set isStartTimeSelected before showing the picker, so showTimePicker
        // prefills it and onTimeSelect writes back to the matching row.
        startTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsReporter.trackClick(StatisticsIds.CLICK_QUERY_TIME);
                isStartTimeSelected = true;
                showTimePicker();
            }
        });
        endTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsReporter.trackClick(StatisticsIds.CLICK_QUERY_TIME);
                isStartTimeSelected = false;
                showTimePicker();
            }
        });
        // Checks the chosen date before writing it. Neither date may be later than the current
        // time. The start date may not fall after a non-empty end date, and the end date may not
        // fall before a non-empty start date. Both comparisons are strict, so equal dates are
        // accepted.
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                Date currentDate = Calendar.getInstance().getTime();
                if (isStartTimeSelected) {
                    if (date.after(currentDate)) {
                        SuningToast.showMessage(MiningSalesListActivity.this, R.string.starttime_cannot_after_now);
                    } else {

                        // Example: the end date shows a given day and the start date picked is the
                        // following day. endDate.before(date) is then true, so a toast appears and
                        // the start date is left unchanged.
                        String endTimeStr = endTimeView.getText().toString();
                        if(TextUtils.isEmpty(endTimeStr)){
                            startTimeView.setText(MiningSalesUtil.formatDate(date));
                        }else {
                            // If the stored end date fails to parse, the exception is printed,
                            // dateFlag stays false, and the start date is accepted.
                            boolean dateFlag=false;
                            try {
                                Date endDate = MiningSalesUtil.parseDate(endTimeStr);
                                dateFlag = endDate.before(date);
                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                            if (dateFlag){
                                SuningToast.showMessage(MiningSalesListActivity.this, R.string.endtime_cannot_before_starttime);
                            }else{
                                startTimeView.setText(MiningSalesUtil.formatDate(date));
                            }
                        }
                    }
                } else {
                    if (date.after(currentDate)) {
                        SuningToast.showMessage(MiningSalesListActivity.this, R.string.endtime_cannot_after_today);
                    } else {
                        String startTimeStr = startTimeView.getText().toString();
                        if(TextUtils.isEmpty(startTimeStr)){
                            endTimeView.setText(MiningSalesUtil.formatDate(date));
                        }else{
                            // Here the stored start date is parsed without a catch, unlike the
                            // start-date branch above.
                            if(date.before(MiningSalesUtil.parseDate(startTimeStr))) {
                                SuningToast.showMessage(MiningSalesListActivity.this, R.string.endtime_cannot_before_starttime);
                            }else {
                                endTimeView.setText(MiningSalesUtil.formatDate(date));
                            }
                        }
                    }
                }
            }
        });
    }


    /**
     * 发送筛选事件
     */
    private void postFilterEvent() {
        String startTime = startTimeView.getText().toString();
        String endTime = endTimeView.getText().toString();
        String customerName = craterEditText.getText().toString().trim();
        // The first argument passed to the event is fixed at "3" on every call.
        String mOrderTypeString = "3";
        SuningApplication.getInstance().postEvent(new GetOrderFilterEvent(mOrderTypeString, orderType, startTime, endTime, customerName, storeCode));
    }

    /**
     * 重置筛选栏
     */
    private void resetFilter() {
        selectOrderType("0");
        startTimeView.setText("");
        endTimeView.setText("");
        craterEditText.setText("");
    }

    /**
     * 弹出时间选择器
     */
    private void showTimePicker() {
        String selectedDate;
        if (isStartTimeSelected) {
            selectedDate = startTimeView.getText().toString();
        } else {
            selectedDate = endTimeView.getText().toString();
        }
        Date date = TextUtils.isEmpty(selectedDate) ? new Date() :
                MiningSalesUtil.parseDate(selectedDate);
        timePickerView.setTime(date);
        timePickerView.show();
    }

    /**
     * 选择筛选中的订单类型
     *
     * @param type
     */
    private void selectOrderType(String type) {
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "0":
                    orderType = null;
                    orderTypeOne.setBackgroundResource(R.drawable.order_type_filter_checked_bg);
                    orderTypeOne.setTextColor(getResources().getColor(R.color.pub_color_FF8A00));
                    orderTypeTwo.setBackgroundResource(R.drawable.order_type_filter_unchecked_bg);
                    orderTypeTwo.setTextColor(getResources().getColor(R.color.pub_color_333333));
                    orderTypeThree.setBackgroundResource(R.drawable.order_type_filter_unchecked_bg);
                    orderTypeThree.setTextColor(getResources().getColor(R.color.pub_color_333333));
                    orderTypeFour.setBackgroundResource(R.drawable.order_type_filter_unchecked_bg);
                    orderTypeFour.setTextColor(getResources().getColor(R.color.pub_color_333333));
                    orderTypeFive.setBackgroundResource(R.drawable.order_type_filter_unchecked_bg);
                    orderTypeFive.setTextColor(getResources().getColor(R.color.pub_color_333333));
                    break;
                // The second chip maps to code "6" for purchase users (shown there as "大单采购") and
                // to "3" for everyone else. This means "3" and the fifth chip's "6" can produce
                // the same orderType.
                case "3":
                    if (getPSCUserService().isPurchaseUser()) {
                        orderType = "6";
                    } else {
                        orderType = "3";
                    }
                    orderTypeOne.setBackgroundResource(R.drawable.order_type_filter_unchecked_bg);
                    orderTypeOne.setTextColor(getResources().getColor(R.color.pub_color_333333));
                    orderTypeTwo.setBackgroundResource(R.drawable.order_type_filter_checked_bg);
                    orderTypeTwo.setTextColor(getResources().getColor(R.color.pub_color_FF8A00));
                    orderTypeThree.setBackgroundResource(R.drawable.order_type_filter_unchecked_bg);
                    orderTypeThree.setTextColor(getResources().getColor(R.color.pub_color_333333));
                    orderTypeFour.setBackgroundResource(R.drawable.order_type_filter_unchecked_bg);
                    orderTypeFour.setTextColor(getResources().getColor(R.color.pub_color_333333));
                    orderTypeFive.setBackgroundResource(R.drawable.order_type_filter_unchecked_bg);
                    orderTypeFive.setTextColor(getResources().getColor(R.color.pub_color_333333));
                    break;
                case "4":
                    orderType = "4";
                    orderTypeThree.setTextColor(getResources().getColor(R.color.pub_color_FF8A00));
                    orderTypeThree.setBackgroundResource(R.drawable.order_type_filter_checked_bg);
                    orderTypeTwo.setBackgroundResource(R.drawable.order_type_filter_unchecked_bg);
                    orderTypeTwo.setTextColor(getResources().getColor(R.color.pub_color_333333));
                    orderTypeOne.setBackgroundResource(R.drawable.order_type_filter_unchecked_bg);
                    orderTypeOne.setTextColor(getResources().getColor(R.color.pub_color_333333));
                    orderTypeFour.setBackgroundResource(R.drawable.order_type_filter_unchecked_bg);
                    orderTypeFour.setTextColor(getResources().getColor(R.color.pub_color_333333));
                    orderTypeFive.setBackgroundResource(R.drawable.order_type_filter_unchecked_bg);
                    orderTypeFive.setTextColor(getResources().getColor(R.color.pub_color_333333));
                    break;
                case "5":
                    orderType = "5";
                    orderTypeFour.setBackgroundResource(R.drawable.order_type_filter_checked_bg);
                    orderTypeFour.setTextColor(getResources().getColor(R.color.pub_color_FF8A00));
                    orderTypeTwo.setBackgroundResource(R.drawable.order_type_filter_unchecked_bg);
                    orderTypeTwo.setTextColor(getResources().getColor(R.color.pub_color_333333));
                    orderTypeThree.setBackgroundResource(R.drawable.order_type_filter_unchecked_bg);
                    orderTypeThree.setTextColor(getResources().getColor(R.color.pub_color_333333));
                    orderTypeOne.setBackgroundResource(R.drawable.order_type_filter_unchecked_bg);
                    orderTypeOne.setTextColor(getResources().getColor(R.color.pub_color_333333));
                    orderTypeFive.setBackgroundResource(R.drawable.order_type_filter_unchecked_bg);
                    orderTypeFive.setTextColor(getResources().getColor(R.color.pub_color_333333));
                    break;
                case "6":
                    orderType = "6";
                    orderTypeFive.setBackgroundResource(R.drawable.order_type_filter_checked_bg);
                    orderTypeFive.setTextColor(getResources().getColor(R.color.pub_color_FF8A00));
                    orderTypeTwo.setBackgroundResource(R.drawable.order_type_filter_unchecked_bg);
                    orderTypeTwo.setTextColor(getResources().getColor(R.color.pub_color_333333));
                    orderTypeThree.setBackgroundResource(R.drawable.order_type_filter_unchecked_bg);
                    orderTypeThree.setTextColor(getResources().getColor(R.color.pub_color_333333));
                    orderTypeFour.setBackgroundResource(R.drawable.order_type_filter_unchecked_bg);
                    orderTypeFour.setTextColor(getResources().getColor(R.color.pub_color_333333));
                    orderTypeOne.setBackgroundResource(R.drawable.order_type_filter_unchecked_bg);
                    orderTypeOne.setTextColor(getResources().getColor(R.color.pub_color_333333));
                    break;
            }
        }
    }

    /**
     * When the page was opened from the source "购物车", the back button opens the cart instead of
     * finishing the activity.
     */
    private void handleBack() {
        if ("购物车".equals(sourceFrom)) {
            AppNavigator mAppNavigator = new AppNavigator(this);
            mAppNavigator.openShopcart();
        } else {
            finish();
        }
    }

    /**
     * The order of this list sets the tab indices that selectTabByFlag and onTabStatistic rely on:
     * 0 all, 1 not paid, 2 waiting to send, 3 not sent, 4 not received, 5 cancelled.
     */
    private ArrayList<String> buildTabTitles() {
        ArrayList<String> titleList = new ArrayList<String>();
        titleList.add(getString(R.string.mining_sales_tab_all_order));
        titleList.add(getString(R.string.mining_sales_tab_not_pay));
        titleList.add(getString(R.string.mining_sales_tab_wait_send));
        titleList.add(getString(R.string.mining_sales_tab_not_send));
        titleList.add(getString(R.string.mining_sales_tab_not_recive));
        titleList.add(getString(R.string.mining_sales_tab_cancle));
        return titleList;
    }



    /**
     * Returns true after opening the cart for the "购物车" source, marking the back key as handled;
     * otherwise it returns false and leaves back handling to the caller.
     */
    @Override
    protected boolean onBackKeyPressed() {
        if ("购物车".equals(sourceFrom)) {
            AppNavigator mAppNavigator = new AppNavigator(this);
            mAppNavigator.openShopcart();
            return true;
        }
        return false;
    }

    /**
     * Picks the page info string by matching fromFlag against the tab titles. The wait-send title
     * has no branch of its own, so it falls through to the final else, as do null and unmatched
     * flags.
     */
    @Override
    public String getPagerStatistics() {
        String pageInfo = "pageid:lsysh0051_pgcate:10009_pgtitle:个人中心-查看全部订单_lsyshopid_roleid";
        if (getString(R.string.mining_sales_tab_all_order).equals(fromFlag)) {
            pageInfo = "pageid:lsysh0051_pgcate:10009_pgtitle:个人中心-查看全部订单_lsyshopid_roleid";
        } else if (getString(R.string.mining_sales_tab_not_pay).equals(fromFlag)) {
            pageInfo = "pageid:lsysh0052_pgcate:10009_pgtitle:个人中心-待支付_lsyshopid_roleid";
        } else if (getString(R.string.mining_sales_tab_not_send).equals(fromFlag)) {
            pageInfo = "pageid:lsysh0053_pgcate:10009_pgtitle:个人中心-待收货_lsyshopid_roleid";
        } else if (getString(R.string.mining_sales_tab_not_recive).equals(fromFlag)) {
            pageInfo = "pageid:lsysh0054_pgcate:10009_pgtitle:个人中心-已完成_lsyshopid_roleid";
        } else if (getString(R.string.mining_sales_tab_cancle).equals(fromFlag)) {
            pageInfo = "pageid:lsysh0051_pgcate:10009_pgtitle:个人中心-查看全部订单_lsyshopid_roleid";
        } else {
            pageInfo = "pageid:lsysh0051_pgcate:10009_pgtitle:个人中心-查看全部订单_lsyshopid_roleid";
        }
        return pageInfo;
    }


    /**
     * Only indices 0 to 4 report a tab click, so selecting the cancelled tab (index 5) tracks
     * nothing. Every tab selection still broadcasts the current filter.
     */
    @Override
    public void onTabStatistic(int screenId, int index) {
        switch (index) {
            case 0:
                StatisticsReporter.trackClick(StatisticsIds.CLICK_TAB_ALL_ORDER);
                break;
            case 1:
                StatisticsReporter.trackClick(StatisticsIds.CLICK_TAB_NOT_PAY);
                break;
            case 2:
                StatisticsReporter.trackClick(StatisticsIds.CLICK_TAB_WAIT_SEND);
                break;
            case 3:
                StatisticsReporter.trackClick(StatisticsIds.CLICK_TAB_NOT_SEND);
                break;
            case 4:
                StatisticsReporter.trackClick(StatisticsIds.CLICK_TAB_NOT_RECEIVE);
                break;
        }
        postFilterEvent();
    }

    /**
     * No store list is shown by this activity.
     */
    @Override
    public void showStores(ArrayList<StoreInfo> stores) {

    }

    @Override
    public void showNetworkError() {

    }

    /**
     * Builds the pager even when no store data arrives, so the non-purchase path still shows its
     * tabs; storeCode then keeps whatever value it already has.
     */
    @Override
    public void showEmptyView() {
        initPagerAdapter();
    }

    @Override
    public void showLoading() {

    }
}
