/*
 * Runs an order list screen for one store: a six-tab pager of order lists, a right-hand drawer of
 * filters (order type buttons, a start/end date range, a trimmed free-text field, delivery-mode
 * and repayment-status grids) and a search bar. Store choices arrive as bus events. A choice
 * flagged as initial builds the pager; later choices reset the filters and broadcast a new query.
 * Every query is a GetOrderFilterEvent that postOrderFilter assembles from the current widget
 * texts, the grids' selected codes and the orderType field, so those views hold the filter state.
 * initViews must run before the binding methods, because they attach listeners to views it looks
 * up.
 */
package com.mivaro.mobile.lsy.order.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningToast;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.event.GetStoreEvent;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.service.setting.SettingUtil;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.lsy.base.util.StoreUtil;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.OrderNavigator;
import com.mivaro.mobile.lsy.order.constants.OrderTrackIds;
import com.mivaro.mobile.lsy.order.adapter.GridFilterAdapter;
import com.mivaro.mobile.lsy.order.adapter.SearchTabPagerAdapter;
import com.mivaro.mobile.lsy.order.bean.SimpleGridFilterBean;
import com.mivaro.mobile.lsy.order.custom.ClearEditText;
import com.mivaro.mobile.lsy.order.custom.viewpagerIndicator.ColorBar;
import com.mivaro.mobile.lsy.order.custom.viewpagerIndicator.IndicatorColorBuilder;
import com.mivaro.mobile.lsy.order.custom.viewpagerIndicator.IndicatorController;
import com.mivaro.mobile.lsy.order.custom.viewpagerIndicator.SViewPager;
import com.mivaro.mobile.lsy.order.custom.viewpagerIndicator.ScrollIndicatorView;
import com.mivaro.mobile.lsy.order.custom.wheelview.view.TimePickerView;
import com.mivaro.mobile.lsy.order.event.GetOrderFilterEvent;
import com.mivaro.mobile.lsy.base.event.PSCStoreEvent;
import com.mivaro.mobile.lsy.order.presenter.MiningSalesDetailPresenter2;
import com.mivaro.mobile.lsy.order.util.OrderUtil;
import com.mivaro.mobile.lsy.order.util.StoreSelector;
import com.mivaro.mobile.lsy.order.view.OrderFilterView;
import com.mivaro.mobile.util.ClickGuard;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as the tab-select listener, so every tab change re-posts the filter query. Also acts as the
 * presenter's OrderFilterView; of those callbacks only hideStores does any work here.
 */
public class MiningSalesListActivity extends SuningLsyBaseActivity
        implements IndicatorController.OnTabSelectListener, OrderFilterView {
    private ImageView searchIcon;
    private LinearLayout backLayout;
    private TextView storeNameText;
    private TextView titleText;
    private DrawerLayout drawerLayout;
    /**
     * Store picker popup, created last in onCreate. The filter-area click handler checks it for
     * null before showing it.
     */
    private StoreSelector filterPopup;
    /**
     * Stays null until initOrderPager runs, which is why the search text watcher checks it before
     * forwarding text.
     */
    private SearchTabPagerAdapter pagerAdapter;
    private IndicatorController indicatorController;

    public LinearLayout filterLayout;
    private ImageView arrowIcon;

    public LinearLayout storeLayout;
    private ClearEditText craterInput;
    private TextView craterLabel;
    private TextView deliveryModeText;
    private TextView repaymentStatusText;
    private GridView deliveryModeGrid;
    private GridView repaymentStatusGrid;
    private TextView orderTypeOneText;
    private TextView orderTypeTwoText;
    private TextView orderTypeThreeText;
    private LinearLayout orderTypeMoreLayout;
    private TextView orderTypeFourText;
    private TextView orderTypeFiveText;
    private TextView orderTypeSixText;
    private TextView startTimeText;
    private TextView endTimeText;
    private RelativeLayout startTimeLayout;
    private RelativeLayout endTimeLayout;
    private TextView resetButton;
    private TextView sureButton;

    private TimePickerView timePicker;
    /**
     * Set by whichever date row was tapped just before the shared picker opens. The picker's
     * single select listener reads it to decide which row the chosen date belongs to.
     */
    private boolean isPickingStartTime;
    private LinearLayout searchLayout;
    private TextView searchText;
    private ImageView clearSearchIcon;
    private String sourceFrom = "";// 跳转页面标记
    private String applyId = ""; // 路由进入标记
    /**
     * Null until readIntentExtras reads it. It is matched against the localized tab titles to
     * choose the starting tab and the statistics page string.
     */
    private String fromFlag = null;

    private List<StoreInfo> storeInfos = new ArrayList<>();
    /**
     * Empty until a store event arrives. It is passed to the pager adapter and to every posted
     * filter event.
     */
    private String storeCode = "";
    boolean filterEnabled = false;
    /**
     * Null means all order types. Otherwise it holds the type code chosen in selectOrderType,
     * which can differ from the button code for store users.
     */
    private String orderType = null;
    //查询条件开关
    private boolean queryConditionEnabled = true;

    /**
     * Delegates to buildPresenter, so the presenter is a MiningSalesDetailPresenter2 that uses
     * this activity as its view.
     */
    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_order_activity_mining_sales, R.color.pub_color_FFFFFF);
        // Read before initViews, because initViews uses this switch to show or hide the delivery
        // and repayment grids.
        queryConditionEnabled = SettingUtil.isSwitchOn("mallOrderQueryConditionSwitch");
        // Must come before bindListeners and bindFilterButton; those assign listeners to fields
        // that are null until initViews fills them.
        initViews();
        bindListeners();
        bindFilterButton();
        // Store users get the second row of type buttons and relabeled captions. The order-type
        // code sent for the fourth button also depends on this same check in selectOrderType.
        if (getPSCUserService().isStoreUser()) {
            applyRoleLabels();
            filterEnabled = true;
        } else {
            filterEnabled = false;
        }
        initFilterPopup();
    }

    /**
     * Forwards the store event's id, store and init flag to applyStoreSelection, which ignores ids
     * other than the store id.
     */
    public void onSuningEvent(PSCStoreEvent event) {
        applyStoreSelection(event.getId(), event.getStoreInfo(), event.isInit());
    }

    /**
     * Only an event with id "2" reacts: it clears the drawer filters and re-posts the query. Any
     * other id is ignored.
     */
    public void onSuningEvent(GetStoreEvent event) {
        if ("2".equals(event.getId())) {
            resetFilter();
            postOrderFilter();
        }
    }

    /**
     * Acts only on id "event_store_id" with a non-null store. storeCode is set before either
     * branch runs, so the pager built on init and the event posted on a switch both carry the new
     * code.
     */
    private void applyStoreSelection(String id, StoreInfo storeInfo, Boolean isInit) {
        if ("event_store_id".equals(id) && storeInfo != null) {
            storeCode = storeInfo.getStoreCode();
            storeNameText.setText(storeInfo.getStoreName());
            // An initial selection builds the pager with this store. A later one keeps the pager,
            // clears order type, dates and text field, then broadcasts a query with the new store
            // code.
            if (isInit) {     //是初始化数据请求
                initOrderPager();
            } else {          //切换门店,重新进行数据请求
                resetFilter();
                postOrderFilter();
                StatisticsReporter.trackClick(OrderTrackIds.SWITCH_STORE);
            }
            // On init it passes null, so the user's own restriction decides; after a switch the
            // chosen store's restriction decides.
            updateFilterEnabled(isInit ? null : storeInfo);
        }
    }

    /**
     * 根据门店更新筛选开关
     */
    private void updateFilterEnabled(StoreInfo selectStore) {
        // Nothing changes unless storeLayout is non-null. The result is false when the user or
        // store is restricted, true otherwise.
        if (storeLayout != null) {
            if (selectStore == null) {
                if (getPSCUserService().isRestrictedUser()) {
                    filterEnabled = false;
                } else {
                    filterEnabled = true;
                }
            } else {
                if (StoreUtil.isRestrictedStore(selectStore)) {
                    filterEnabled = false;
                } else {
                    filterEnabled = true;
                }
            }
        }
    }

    private void initFilterPopup() {
        // The second argument is always false; the third comes from isMainUser.
        filterPopup = new StoreSelector(this, false, isMainUser());
    }

    /**
     * 读取跳转参数，使用当前门店code创建订单列表
     */
    private void initOrderPager() {
        // Reading the extras first matters: it sets applyId and highlights the order type before
        // the adapter receives applyId and the current search text.
        readIntentExtras();
        //为ViewPager添加顶部指示器Fragment适配器
        pagerAdapter = new SearchTabPagerAdapter(getApplicationContext(), getFragmentManager(), getTabTitles(), storeCode, applyId, searchText.getText().toString());
        // The adapter must be attached before selectInitialTab, because that method picks a page
        // by index.
        indicatorController.setAdapter(pagerAdapter);
        selectInitialTab();
    }

    private void bindFilterButton() {
        // Records the store-selection click, then opens the store popup anchored to the tapped
        // view, passing the arrow icon along.
        filterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsReporter.trackClick(OrderTrackIds.SELECT_STORE);
                if (filterPopup != null) {
                    filterPopup.showPopup(view, arrowIcon);
                }
            }
        });
    }

    /**
     * Creates a new presenter on each call; createPresenter goes through here.
     */
    public MiningSalesDetailPresenter2 buildPresenter() {
        return new MiningSalesDetailPresenter2(this);
    }

    /**
     * Reads the three extras only when the intent carries extras. Otherwise the fields keep their
     * previous values, which matters when onNewIntent calls this again.
     */
    private void readIntentExtras() {
        try {
            if (getIntent() != null && getIntent().getExtras() != null) {
                fromFlag = getIntent().getStringExtra("fromFlag");
                sourceFrom = getIntent().getStringExtra("source_from");
                applyId = getIntent().getStringExtra("yunxin_route_apply_id");
            }
        } catch (Exception e) {
            sourceFrom = "";
            e.printStackTrace();
        }
        // A missing or empty route id selects "all types". Otherwise the id itself is used as a
        // type code: "7" highlights the sixth button, while a code with no case, such as "1",
        // leaves the current selection as it was.
        if (TextUtils.isEmpty(applyId)) {
            selectOrderType("0");
        } else {
            selectOrderType(applyId);
        }
    }

    /**
     * 通过传进来的fromFlag更新选中项
     */
    private void selectInitialTab() {
        // The titles are checked in the same order getTabTitles builds them, so each match index
        // equals that tab's page position. For example, the not-pay title gives 1. An empty or
        // unmatched flag falls back to page 0.
        if (TextUtils.isEmpty(fromFlag)) {
            indicatorController.setCurrentItem(0, false);
            return;
        }
        if (getString(R.string.lsy_order_mining_sales_tab_all_order).equals(fromFlag)) {
            indicatorController.setCurrentItem(0, false);
            return;
        }
        if (getString(R.string.lsy_order_mining_sales_tab_not_pay).equals(fromFlag)) {
            indicatorController.setCurrentItem(1, false);
            return;
        }
        if (getString(R.string.lsy_order_mining_sales_tab_wait_send).equals(fromFlag)) {
            indicatorController.setCurrentItem(2, false);
            return;
        }
        if (getString(R.string.lsy_order_mining_sales_tab_not_send).equals(fromFlag)) {
            indicatorController.setCurrentItem(3, false);
            return;
        }
        if (getString(R.string.lsy_order_mining_sales_tab_not_recive).equals(fromFlag)) {
            indicatorController.setCurrentItem(4, false);
            return;
        }
        if (getString(R.string.lsy_order_mining_sales_tab_cancle).equals(fromFlag)) {
            indicatorController.setCurrentItem(5, false);
            return;
        }
        // Reached when fromFlag is non-empty but matches none of the six titles.
        indicatorController.setCurrentItem(0, false);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readIntentExtras();
        selectInitialTab();
    }

    private void initViews() {
        searchIcon = findViewById(R.id.head_iv_search);
        backLayout = findViewById(R.id.ll_head_back);
        storeNameText = findViewById(R.id.mining_sales_result_tv_title);
        arrowIcon = findViewById(R.id.mining_sales_iv_cut);
        titleText = findViewById(R.id.tv_fitle);
        drawerLayout = findViewById(R.id.order_drawer_layout);
        filterLayout = findViewById(R.id.mining_sales_ll_layout);
        //初始化顶部指示器ViewPager
        SViewPager viewPager = findViewById(R.id.mining_sales_viewpage);
        ScrollIndicatorView indicator = findViewById(R.id.moretab_indicator);
        indicatorController = new IndicatorController(indicator, viewPager);
        // Keeps one page on each side of the current one alive.
        indicatorController.setOffscreenPageLimit(1);
        // The first color is the selected tab color and the second the normal one; the color bar
        // reuses the selected color.
        indicator.setIndicatorColor(new IndicatorColorBuilder()
                .setColors(getResources().getColor(R.color.pub_color_FF8A00),
                        getResources().getColor(R.color.pub_color_444444)));
        ColorBar colorBar = new ColorBar(this, indicator, getResources().getColor(R.color.pub_color_FF8A00), 4);
        indicatorController.setColorBar(colorBar);
        indicatorController.setOnTabSelectListener(this);
        deliveryModeText = findViewById(R.id.tv_delivery_mode);
        repaymentStatusText = findViewById(R.id.tv_repayment_status);
        deliveryModeGrid = findViewById(R.id.gv_delivery_mode);
        repaymentStatusGrid = findViewById(R.id.gv_repayment_status);
        // Codes run "0" to "4", with "0" as the all-types entry. postOrderFilter reads the
        // selected code back from the adapter, but only while the grid is visible.
        List<SimpleGridFilterBean> deliveryModeDatas = new ArrayList<>();
        deliveryModeDatas.add(SimpleGridFilterBean.createSimpleGridFilterBean("全部类型", "0"));
        deliveryModeDatas.add(SimpleGridFilterBean.createSimpleGridFilterBean("示例配送", "1"));
        deliveryModeDatas.add(SimpleGridFilterBean.createSimpleGridFilterBean("自提", "2"));
        deliveryModeDatas.add(SimpleGridFilterBean.createSimpleGridFilterBean("云仓", "3"));
        deliveryModeDatas.add(SimpleGridFilterBean.createSimpleGridFilterBean("商家配送", "4"));
        GridFilterAdapter deliveryModeAdapter = new GridFilterAdapter(this, this, deliveryModeDatas);
        deliveryModeGrid.setAdapter(deliveryModeAdapter);
        // Codes run "0" to "3", with "0" for all types. This grid's visibility is changed again by
        // selectOrderType, which shows it only for order type "7".
        List<SimpleGridFilterBean> repaymentStatusDatas = new ArrayList<>();
        repaymentStatusDatas.add(SimpleGridFilterBean.createSimpleGridFilterBean("全部类型", "0"));
        repaymentStatusDatas.add(SimpleGridFilterBean.createSimpleGridFilterBean("已还款", "1"));
        repaymentStatusDatas.add(SimpleGridFilterBean.createSimpleGridFilterBean("未还款", "2"));
        repaymentStatusDatas.add(SimpleGridFilterBean.createSimpleGridFilterBean("已逾期", "3"));
        GridFilterAdapter repaymentStatusAdapter = new GridFilterAdapter(this, this, repaymentStatusDatas);
        repaymentStatusGrid.setAdapter(repaymentStatusAdapter);
        // With the switch off, both grids stay hidden, so postOrderFilter sends empty strings for
        // delivery mode and repayment status.
        if (queryConditionEnabled) {
            deliveryModeText.setVisibility(View.VISIBLE);
            repaymentStatusText.setVisibility(View.VISIBLE);
            deliveryModeGrid.setVisibility(View.VISIBLE);
            repaymentStatusGrid.setVisibility(View.VISIBLE);
        } else {
            deliveryModeText.setVisibility(View.GONE);
            repaymentStatusText.setVisibility(View.GONE);
            deliveryModeGrid.setVisibility(View.GONE);
            repaymentStatusGrid.setVisibility(View.GONE);
        }
        orderTypeOneText = findViewById(R.id.tv_ordertype_one);
        orderTypeTwoText = findViewById(R.id.tv_ordertype_two);
        orderTypeThreeText = findViewById(R.id.tv_ordertype_three);
        orderTypeMoreLayout = findViewById(R.id.ll_ordertype_next);
        orderTypeFourText = findViewById(R.id.tv_ordertype_four);
        orderTypeFiveText = findViewById(R.id.tv_ordertype_five);
        orderTypeSixText = findViewById(R.id.tv_ordertype_six);
        startTimeText = findViewById(R.id.tv_start_query_time);
        endTimeText = findViewById(R.id.tv_end_query_time);
        startTimeLayout = findViewById(R.id.rl_start_query_time);
        endTimeLayout = findViewById(R.id.rl_end_query_time);
        craterInput = findViewById(R.id.et_crater);
        craterLabel = findViewById(R.id.tv_crater);
        resetButton = findViewById(R.id.tv_reset);
        sureButton = findViewById(R.id.tv_sure);
        // One year-month-day picker serves both date rows; isPickingStartTime tells its listener
        // which row is being edited.
        timePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        timePicker.setCyclic(false);
        timePicker.setCancelable(true);
        searchLayout = findViewById(R.id.lsy_order_ll_search);
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rapid repeat taps are ignored so that only one search screen opens.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                StatisticsReporter.trackClick(OrderTrackIds.SEARCH);
                OrderNavigator navigator = new OrderNavigator(MiningSalesListActivity.this);
                // Request code 1 is the one onActivityResult handles; the keyword it returns
                // becomes the search text.
                navigator.startSearchForResult(MiningSalesListActivity.this, "", 1);
            }
        });
        searchText = findViewById(R.id.lsy_order_tv_search);
        // Runs only on text changes after setup, by which time clearSearchIcon below has been
        // assigned.
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reads the view's text rather than the Editable, then shows the clear icon only
                // for non-empty text and passes the text to the pager adapter once one exists.
                String text = searchText.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    clearSearchIcon.setVisibility(View.GONE);
                } else {
                    clearSearchIcon.setVisibility(View.VISIBLE);
                }
                if (pagerAdapter != null) {
                    pagerAdapter.setQueryTo(text);
                }
            }
        });
        clearSearchIcon = findViewById(R.id.lsy_order_iv_clear_search);
        clearSearchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires the watcher above, which hides the icon and pushes empty
                // text to the adapter. The query is then re-posted with an empty keyword.
                searchText.setText("");
                postOrderFilter();
            }
        });
    }

    /**
     * Store users see the second row with only its first button. INVISIBLE keeps the space of
     * buttons five and six, and buttons two to four get store-specific captions.
     */
    private void applyRoleLabels() {
        orderTypeMoreLayout.setVisibility(View.VISIBLE);
        orderTypeFiveText.setVisibility(View.INVISIBLE);
        orderTypeSixText.setVisibility(View.INVISIBLE);
        orderTypeTwoText.setText(getString(R.string.lsy_order_filter_store));
        orderTypeThreeText.setText(getString(R.string.lsy_order_filter_customer));
        orderTypeFourText.setText(getString(R.string.lsy_order_filter_bigorder));
    }

    private void bindListeners() {
        // This opens search without waiting for a result, unlike the search bar, so no keyword
        // comes back to this screen.
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                StatisticsReporter.trackClick(OrderTrackIds.SEARCH);
                OrderNavigator navigator = new OrderNavigator(MiningSalesListActivity.this);
                navigator.openSearch("");
            }
        });
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // Reset only clears the drawer fields; no query is posted until the confirm button
                // is tapped.
                resetFilter();
            }
        });
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // Confirm closes the drawer, then broadcasts the current filters.
                drawerLayout.closeDrawer(Gravity.RIGHT);
                postOrderFilter();
            }
        });
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(Gravity.RIGHT);
            }
        });
        // Shows the clear-search drawable only while the field has text and removes it when empty.
        // The trim below does not change the stored text; postOrderFilter trims when it reads the
        // field.
        craterInput.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    craterInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.lsy_order_cancel_search, 0);
                } else {
                    craterInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                s.toString().trim();
            }
        });
        // Button-to-code mapping for the buttons from one to six: "0", "3", "4", "5", "6", "7".
        // selectOrderType turns each code into the orderType value and the highlight.
        orderTypeOneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectOrderType("0");
            }
        });
        orderTypeTwoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectOrderType("3");
            }
        });
        orderTypeThreeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectOrderType("4");
            }
        });
        orderTypeFourText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectOrderType("5");
            }
        });
        orderTypeFiveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectOrderType("6");
            }
        });
        orderTypeSixText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectOrderType("7");
            }
        });
        // The flag is set before the picker opens so the shared listener writes to the start row.
        startTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsReporter.trackClick(OrderTrackIds.QUERY_TIME);
                isPickingStartTime = true;
                showDatePicker();
            }
        });
        endTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsReporter.trackClick(OrderTrackIds.QUERY_TIME);
                isPickingStartTime = false;
                showDatePicker();
            }
        });
        timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Rules enforced here: no date later than now, the start not after an existing
                // end, and the end not before an existing start. A rejected pick shows a toast and
                // leaves the row text unchanged.
                Date now = Calendar.getInstance().getTime();
                if (isPickingStartTime) {
                    if (date.after(now)) {
                        SuningToast.showMessage(MiningSalesListActivity.this, R.string.lsy_order_starttime_cannot_after_now);
                    } else {
                        // If the end row is empty the start date is accepted with no ordering
                        // check. If parsing the end text fails, isBefore stays false and the pick
                        // is accepted.
                        String endtimeString = endTimeText.getText().toString();
                        if (TextUtils.isEmpty(endtimeString)) {
                            startTimeText.setText(OrderUtil.formatDate(date));
                        } else {
                            // Example: the end row holds the 10th and the user picks the 12th as
                            // start. The end is before the start, so the toast appears and the
                            // start row keeps its old text.
                            boolean isBefore = false;
                            try {
                                isBefore = OrderUtil.parseDate(endtimeString).before(date);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (isBefore) {
                                SuningToast.showMessage(MiningSalesListActivity.this, R.string.lsy_order_endtime_cannot_before_starttime);
                            } else {
                                startTimeText.setText(OrderUtil.formatDate(date));
                            }
                        }
                    }
                } else {
                    if (date.after(now)) {
                        SuningToast.showMessage(MiningSalesListActivity.this, R.string.lsy_order_endtime_cannot_after_today);
                    } else {
                        // Mirrors the start branch: the end is checked against the start only when
                        // the start row has text.
                        String starttimeString = startTimeText.getText().toString();
                        if (TextUtils.isEmpty(starttimeString)) {
                            endTimeText.setText(OrderUtil.formatDate(date));
                        } else {
                            if (date.before(OrderUtil.parseDate(starttimeString))) {
                                SuningToast.showMessage(MiningSalesListActivity.this, R.string.lsy_order_endtime_cannot_before_starttime);
                            } else {
                                endTimeText.setText(OrderUtil.formatDate(date));
                            }
                        }
                    }
                }
            }
        });
    }

    private void postOrderFilter() {
        // Date texts are sent exactly as displayed, in OrderUtil's format, or as empty strings
        // when unset.
        String startTime = startTimeText.getText().toString();
        String endTime = endTimeText.getText().toString();
        // The text field is trimmed, but the search keyword is sent untrimmed.
        String crater = craterInput.getText().toString().trim();
        String keyword = searchText.getText().toString();
        String deliveryMode = "";
        String repaymentStatus = "";
        // Grid codes are taken only from visible grids backed by GridFilterAdapter, so a hidden
        // grid contributes an empty string whatever is selected in it.
        if (deliveryModeGrid != null && deliveryModeGrid.getVisibility() == View.VISIBLE
                && deliveryModeGrid.getAdapter() != null && deliveryModeGrid.getAdapter() instanceof GridFilterAdapter) {
            deliveryMode = ((GridFilterAdapter) deliveryModeGrid.getAdapter()).getCode();
        }
        if (repaymentStatusGrid != null && repaymentStatusGrid.getVisibility() == View.VISIBLE
                && repaymentStatusGrid.getAdapter() != null && repaymentStatusGrid.getAdapter() instanceof GridFilterAdapter) {
            repaymentStatus = ((GridFilterAdapter) repaymentStatusGrid.getAdapter()).getCode();
        }
        // orderType is null when "all types" is selected; storeCode is empty if no store event has
        // arrived yet.
        EventBusProvider.postEvent(new GetOrderFilterEvent("3", orderType, startTime, endTime, crater, storeCode, keyword, deliveryMode, repaymentStatus));
    }

    private void resetFilter() {
        // Selecting "0" also hides the repayment grid. The search keyword and both grid selections
        // are left as they were.
        selectOrderType("0");
        startTimeText.setText("");
        endTimeText.setText("");
        craterInput.setText("");
    }

    private void showDatePicker() {
        // Seeds the picker with the date already shown in the row being edited, or with now when
        // that row is empty.
        String time = isPickingStartTime ?
                startTimeText.getText().toString() : endTimeText.getText().toString();
        Date date = TextUtils.isEmpty(time) ? new Date() : OrderUtil.parseDate(time);
        timePicker.setTime(date);
        timePicker.show();
    }

    private void selectOrderType(String type) {
        // An empty code returns at once. A non-empty code with no matching case skips the
        // highlight changes but still re-runs the repayment visibility check below.
        if (TextUtils.isEmpty(type)) {
            return;
        } else {
            // Each case sets orderType, highlights exactly one button and resets the other five,
            // so at most one button appears selected.
            switch (type) {
                case "0":
                    orderType = null;
                    orderTypeOneText.setBackgroundResource(R.drawable.lsy_order_type_filter_checked_bg);
                    orderTypeOneText.setTextColor(getResources().getColor(R.color.pub_color_FF8A00));
                    orderTypeTwoText.setBackgroundResource(R.drawable.lsy_order_type_filter_unchecked_bg);
                    orderTypeTwoText.setTextColor(getResources().getColor(R.color.pub_color_333333));
                    orderTypeThreeText.setBackgroundResource(R.drawable.lsy_order_type_filter_unchecked_bg);
                    orderTypeThreeText.setTextColor(getResources().getColor(R.color.pub_color_333333));
                    orderTypeFourText.setBackgroundResource(R.drawable.lsy_order_type_filter_unchecked_bg);
                    orderTypeFourText.setTextColor(getResources().getColor(R.color.pub_color_333333));
                    orderTypeFiveText.setBackgroundResource(R.drawable.lsy_order_type_filter_unchecked_bg);
                    orderTypeFiveText.setTextColor(getResources().getColor(R.color.pub_color_333333));
                    orderTypeSixText.setBackgroundResource(R.drawable.lsy_order_type_filter_unchecked_bg);
                    orderTypeSixText.setTextColor(getResources().getColor(R.color.pub_color_333333));
                    break;
                case "3":
                    orderType = "3";
                    orderTypeOneText.setBackgroundResource(R.drawable.lsy_order_type_filter_unchecked_bg);
                    orderTypeOneText.setTextColor(getResources().getColor(R.color.pub_color_333333));
                    orderTypeTwoText.setBackgroundResource(R.drawable.lsy_order_type_filter_checked_bg);
                    orderTypeTwoText.setTextColor(getResources().getColor(R.color.pub_color_FF8A00));
                    orderTypeThreeText.setBackgroundResource(R.drawable.lsy_order_type_filter_unchecked_bg);
                    orderTypeThreeText.setTextColor(getResources().getColor(R.color.pub_color_333333));
                    orderTypeFourText.setBackgroundResource(R.drawable.lsy_order_type_filter_unchecked_bg);
                    orderTypeFourText.setTextColor(getResources().getColor(R.color.pub_color_333333));
                    orderTypeFiveText.setBackgroundResource(R.drawable.lsy_order_type_filter_unchecked_bg);
                    orderTypeFiveText.setTextColor(getResources().getColor(R.color.pub_color_333333));
                    orderTypeSixText.setBackgroundResource(R.drawable.lsy_order_type_filter_unchecked_bg);
                    orderTypeSixText.setTextColor(getResources().getColor(R.color.pub_color_333333));
                    break;
                case "4":
                    orderType = "4";
                    orderTypeThreeText.setTextColor(getResources().getColor(R.color.pub_color_FF8A00));
                    orderTypeThreeText.setBackgroundResource(R.drawable.lsy_order_type_filter_checked_bg);
                    orderTypeTwoText.setBackgroundResource(R.drawable.lsy_order_type_filter_unchecked_bg);
                    orderTypeTwoText.setTextColor(getResources().getColor(R.color.pub_color_333333));
                    orderTypeOneText.setBackgroundResource(R.drawable.lsy_order_type_filter_unchecked_bg);
                    orderTypeOneText.setTextColor(getResources().getColor(R.color.pub_color_333333));
                    orderTypeFourText.setBackgroundResource(R.drawable.lsy_order_type_filter_unchecked_bg);
                    orderTypeFourText.setTextColor(getResources().getColor(R.color.pub_color_333333));
                    orderTypeFiveText.setBackgroundResource(R.drawable.lsy_order_type_filter_unchecked_bg);
                    orderTypeFiveText.setTextColor(getResources().getColor(R.color.pub_color_333333));
                    orderTypeSixText.setBackgroundResource(R.drawable.lsy_order_type_filter_unchecked_bg);
                    orderTypeSixText.setTextColor(getResources().getColor(R.color.pub_color_333333));
                    break;
                case "5":
                    // The fourth button sends "6" for store users, whose fourth button has a
                    // store-specific caption, and "5" for everyone else. The highlight is the same
                    // in both cases.
                    if (getPSCUserService().isStoreUser()) {
                        orderType = "6";
                    } else {
                        orderType = "5";
                    }
                    orderTypeFourText.setBackgroundResource(R.drawable.lsy_order_type_filter_checked_bg);
                    orderTypeFourText.setTextColor(getResources().getColor(R.color.pub_color_FF8A00));
                    orderTypeTwoText.setBackgroundResource(R.drawable.lsy_order_type_filter_unchecked_bg);
                    orderTypeTwoText.setTextColor(getResources().getColor(R.color.pub_color_333333));
                    orderTypeThreeText.setBackgroundResource(R.drawable.lsy_order_type_filter_unchecked_bg);
                    orderTypeThreeText.setTextColor(getResources().getColor(R.color.pub_color_333333));
                    orderTypeOneText.setBackgroundResource(R.drawable.lsy_order_type_filter_unchecked_bg);
                    orderTypeOneText.setTextColor(getResources().getColor(R.color.pub_color_333333));
                    orderTypeFiveText.setBackgroundResource(R.drawable.lsy_order_type_filter_unchecked_bg);
                    orderTypeFiveText.setTextColor(getResources().getColor(R.color.pub_color_333333));
                    orderTypeSixText.setBackgroundResource(R.drawable.lsy_order_type_filter_unchecked_bg);
                    orderTypeSixText.setTextColor(getResources().getColor(R.color.pub_color_333333));
                    break;
                case "6":
                    orderType = "6";
                    orderTypeFiveText.setBackgroundResource(R.drawable.lsy_order_type_filter_checked_bg);
                    orderTypeFiveText.setTextColor(getResources().getColor(R.color.pub_color_FF8A00));
                    orderTypeTwoText.setBackgroundResource(R.drawable.lsy_order_type_filter_unchecked_bg);
                    orderTypeTwoText.setTextColor(getResources().getColor(R.color.pub_color_333333));
                    orderTypeThreeText.setBackgroundResource(R.drawable.lsy_order_type_filter_unchecked_bg);
                    orderTypeThreeText.setTextColor(getResources().getColor(R.color.pub_color_333333));
                    orderTypeFourText.setBackgroundResource(R.drawable.lsy_order_type_filter_unchecked_bg);
                    orderTypeFourText.setTextColor(getResources().getColor(R.color.pub_color_333333));
                    orderTypeOneText.setBackgroundResource(R.drawable.lsy_order_type_filter_unchecked_bg);
                    orderTypeOneText.setTextColor(getResources().getColor(R.color.pub_color_333333));
                    orderTypeSixText.setBackgroundResource(R.drawable.lsy_order_type_filter_unchecked_bg);
                    orderTypeSixText.setTextColor(getResources().getColor(R.color.pub_color_333333));
                    break;
                case "7":
                    orderType = "7";
                    orderTypeSixText.setBackgroundResource(R.drawable.lsy_order_type_filter_checked_bg);
                    orderTypeSixText.setTextColor(getResources().getColor(R.color.pub_color_FF8A00));
                    orderTypeTwoText.setBackgroundResource(R.drawable.lsy_order_type_filter_unchecked_bg);
                    orderTypeTwoText.setTextColor(getResources().getColor(R.color.pub_color_333333));
                    orderTypeThreeText.setBackgroundResource(R.drawable.lsy_order_type_filter_unchecked_bg);
                    orderTypeThreeText.setTextColor(getResources().getColor(R.color.pub_color_333333));
                    orderTypeFourText.setBackgroundResource(R.drawable.lsy_order_type_filter_unchecked_bg);
                    orderTypeFourText.setTextColor(getResources().getColor(R.color.pub_color_333333));
                    orderTypeOneText.setBackgroundResource(R.drawable.lsy_order_type_filter_unchecked_bg);
                    orderTypeOneText.setTextColor(getResources().getColor(R.color.pub_color_333333));
                    orderTypeFiveText.setBackgroundResource(R.drawable.lsy_order_type_filter_unchecked_bg);
                    orderTypeFiveText.setTextColor(getResources().getColor(R.color.pub_color_333333));
                    break;
            }
            // Because postOrderFilter ignores hidden grids, repayment status is sent only when
            // order type "7" is chosen and the query-condition switch is on.
            if (TextUtils.equals(orderType, "7") && queryConditionEnabled) {
                repaymentStatusText.setVisibility(View.VISIBLE);
                repaymentStatusGrid.setVisibility(View.VISIBLE);
            } else {
                repaymentStatusText.setVisibility(View.GONE);
                repaymentStatusGrid.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The order of these six titles defines page indices. selectInitialTab relies on the same
     * order when it maps fromFlag to a page.
     */
    private ArrayList<String> getTabTitles() {
        ArrayList<String> titles = new ArrayList<>();
        titles.add(getString(R.string.lsy_order_mining_sales_tab_all_order));
        titles.add(getString(R.string.lsy_order_mining_sales_tab_not_pay));
        titles.add(getString(R.string.lsy_order_mining_sales_tab_wait_send));
        titles.add(getString(R.string.lsy_order_mining_sales_tab_not_send));
        titles.add(getString(R.string.lsy_order_mining_sales_tab_not_recive));
        titles.add(getString(R.string.lsy_order_mining_sales_tab_cancle));
        return titles;
    }

    @Override
    public String getStatisticsTitle() {
        // Picks the page string by fromFlag. The wait-send title, an empty flag or any unmatched
        // flag all fall through to the final return.
        if (getString(R.string.lsy_order_mining_sales_tab_all_order).equals(fromFlag)) {
            return "pageid:lsysh0051_pgcate:10009_pgtitle:个人中心-查看全部订单_lsyshopid_roleid";
        } else if (getString(R.string.lsy_order_mining_sales_tab_not_pay).equals(fromFlag)) {
            return "pageid:lsysh0052_pgcate:10009_pgtitle:个人中心-待支付_lsyshopid_roleid";
        } else if (getString(R.string.lsy_order_mining_sales_tab_not_send).equals(fromFlag)) {
            return "pageid:lsysh0053_pgcate:10009_pgtitle:个人中心-待收货_lsyshopid_roleid";
        } else if (getString(R.string.lsy_order_mining_sales_tab_not_recive).equals(fromFlag)) {
            return "pageid:lsysh0054_pgcate:10009_pgtitle:个人中心-已完成_lsyshopid_roleid";
        } else if (getString(R.string.lsy_order_mining_sales_tab_cancle).equals(fromFlag)) {
            return "pageid:lsysh0051_pgcate:10009_pgtitle:个人中心-查看全部订单_lsyshopid_roleid";
        }
        return "pageid:lsysh0051_pgcate:10009_pgtitle:个人中心-查看全部订单_lsyshopid_roleid";
    }

    @Override
    public void onTabSelected(int tabIndicator, int position) {
        // Positions 0 to 4 record a tab click; position 5 records nothing. Every position then
        // re-posts the current filters.
        switch (position) {
            case 0:
                StatisticsReporter.trackClick(OrderTrackIds.TAB_ALL_ORDER);
                break;
            case 1:
                StatisticsReporter.trackClick(OrderTrackIds.TAB_NOT_PAY);
                break;
            case 2:
                StatisticsReporter.trackClick(OrderTrackIds.TAB_WAIT_SEND);
                break;
            case 3:
                StatisticsReporter.trackClick(OrderTrackIds.TAB_NOT_SEND);
                break;
            case 4:
                StatisticsReporter.trackClick(OrderTrackIds.TAB_NOT_RECEIVE);
                break;
            default:
                break;
        }
        postOrderFilter();
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideStores() {
        initOrderPager();
    }

    @Override
    public void showStores(ArrayList<StoreInfo> storeInfos) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 from the search bar is handled. A non-empty keyword becomes the
        // search text, which fires the watcher to update the adapter, and is then re-posted. An
        // empty keyword changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    String keyWord = data.getStringExtra("key_word");
                    if (!TextUtils.isEmpty(keyWord)) {
                        searchText.setText(keyWord);
                        postOrderFilter();
                    }
                    break;
            }
        }
    }

}
