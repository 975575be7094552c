/*
 * Hosts a tabbed list of orders with a right-hand filter drawer, and turns the drawer, search and
 * store state into filter events for the list pages. Start-up takes one of two paths. Purchase
 * users get a trimmed drawer and the list at once. Other users get a store selector, and the list
 * is built only when a store event or `hideStores` arrives. `TabPagerAdapter` is created with the
 * current store code, intent extra and search text, while later changes reach the pages through
 * `postFilterEvent`. That method reads the drawer widgets and the `storeCode` and
 * `orderTypeFilter` fields at call time and posts one `GetOrderFilterEvent` on the shared event
 * bus.
 */
package com.mivaro.mobile.lsy.order.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningToast;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.util.StoreUtil;
import com.mivaro.mobile.lsy.order.OrderNavigator;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.constants.OrderTrackIds;
import com.mivaro.mobile.lsy.order.adapter.ApplyForStatusAdapter;
import com.mivaro.mobile.lsy.order.adapter.TabPagerAdapter;
import com.mivaro.mobile.lsy.order.custom.ClearEditText;
import com.mivaro.mobile.lsy.order.custom.viewpagerIndicator.ColorBar;
import com.mivaro.mobile.lsy.order.custom.viewpagerIndicator.IndicatorColorBuilder;
import com.mivaro.mobile.lsy.order.custom.viewpagerIndicator.IndicatorController;
import com.mivaro.mobile.lsy.order.custom.viewpagerIndicator.SViewPager;
import com.mivaro.mobile.lsy.order.custom.viewpagerIndicator.ScrollIndicatorView;
import com.mivaro.mobile.lsy.order.custom.wheelview.view.TimePickerView;
import com.mivaro.mobile.lsy.order.event.GetOrderFilterEvent;
import com.mivaro.mobile.lsy.base.event.GetStoreEvent;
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
 * Order list screen that also acts as the `OrderFilterView` for its presenter and as tab-select
 * listener for the indicator, so every tab change triggers a fresh filter event.
 */
public class HnbcMiningSalesListActivity extends SuningLsyBaseActivity implements IndicatorController.OnTabSelectListener, OrderFilterView {

    // header
    public LinearLayout miningSalesLayout, storeInfoLayout;
    private LinearLayout headBackLayout, orderTypeNextLayout;
    private TextView titleText, headerTitleText;
    private ImageView cutIcon, headSearchIcon;
    private ScrollIndicatorView tabIndicatorView;
    private IndicatorController tabPagerController;
    private TabPagerAdapter orderPagerAdapter;

    private DrawerLayout filterDrawerLayout;
    private LinearLayout searchLayout;
    private TextView searchText;
    private ImageView clearSearchIcon;
    private ClearEditText craterEditText;
    private TextView craterLabel;
    private TextView orderTypeOneText, orderTypeTwoText, orderTypeThreeText, orderTypeFourText, orderTypeFiveText;
    private TimePickerView queryTimePicker;
    private TextView queryStartTimeText, queryEndTimeText;
    private RelativeLayout queryStartTimeLayout, queryEndTimeLayout;
    /**
     * One time picker serves both query-time fields, so this flag records which field opened it
     * and tells the select listener which text to update.
     */
    private boolean isStartTimeSelected = false;
    private GridView applyStatusGrid;
    private ApplyForStatusAdapter applyStatusAdapter;
    /**
     * Status code taken from `statusValues` at the tapped grid position, so the empty string here
     * matches the first grid entry.
     */
    private String selectedApplyStatus = "";
    private TextView placeOrderStartText, placeOrderEndText;
    private RelativeLayout placeOrderStartLayout, placeOrderEndLayout;
    private TimePickerView placeOrderTimePicker;
    /**
     * Same role as `isStartTimeSelected`, but for the place-order picker and its two fields.
     */
    private boolean isPlaceOrderStartSelected;

    // filter
    private TextView resetButton, confirmButton;
    private String pendingKeyword = "";
    private String sourceFrom = "";

    /**
     * Created only for non-purchase users in `initStorePopup`, so the header click checks it for
     * null before showing it.
     */
    private StoreSelector storePopup;

    private String yunxinRouteApplyId="";
    private String fromFlag =null;
    private List<StoreInfo> storeInfoList = new ArrayList<>();
    /**
     * Order type code sent in filter events, set only by `selectOrderType`; null stands for the
     * first chip and is what a reset restores.
     */
    private String orderTypeFilter;
    /**
     * Filled from the selected store in `handleStoreEvent`; until then the empty string is what
     * the adapter and filter events receive.
     */
    private String storeCode = "";

    /**
     * Set at start-up from the user type and later by `updateStoreMode`, which derives it from
     * store permission or store kind.
     */
    boolean isReadOnlyMode = false;

    /**
     * The base activity obtains its presenter here; it is delegated to `newPresenter` so the
     * concrete presenter type is exposed in one public place.
     */
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Store events are forwarded with their id, store and init flag; `handleStoreEvent` ignores
     * any id other than `event_store_id` and any event without a store.
     */
    public void onSuningEvent(PSCStoreEvent event){
        handleStoreEvent(event.getId(), event.getStoreInfo(), event.isInit());
    }

    /**
     * An event with id "2" clears every drawer filter and posts the now-empty filter set, so the
     * pages reload without the old conditions.
     */
    public void onSuningEvent(GetStoreEvent event){
        if("2".equals(event.getId())){
            resetFilters();
            postFilterEvent();
        }
    }

    /**
     * View lookup must run before listener setup and the header click binding, because both
     * dereference the fields that `initViews` assigns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_order_hnbc_activity_mining_sales, R.color.pub_color_FFFFFF);
        initViews();
        initListeners();
        setupStorePopupClick();

        // Purchase users have no store choice: the title is fixed to "My orders", the switch icon
        // is hidden, and the list is built immediately with an empty store code.
        if (getPSCUserService().isPurchaseUser()) {
            titleText.setText("我的订单");
            cutIcon.setVisibility(View.GONE);
            showPurchaseMode();
            isReadOnlyMode = true;
            showOrderList();
        } else {
            // Other users wait for a store event or `hideStores` before any list is shown; only
            // the selector is prepared here.
            isReadOnlyMode = false;
            cutIcon.setVisibility(View.VISIBLE);
            initStorePopup();
        }
    }

    /**
     * With init true this is the first store, so the list is built once; with init false the store
     * was switched, so filters reset and a new filter event goes out instead of rebuilding the
     * adapter.
     */
    private void handleStoreEvent(String id, StoreInfo storeInfo, Boolean init) {
        if ("event_store_id".equals(id) && storeInfo != null) {
            //保存门店Code
            storeCode = storeInfo.getStoreCode();
            titleText.setText(storeInfo.getStoreName());
            // The `init` parameter is boxed, and the if-statement unboxes it.
            if (init) {
                showOrderList();
            } else {
                resetFilters();
                postFilterEvent();
                StatisticsHelper.clickEventByName(OrderTrackIds.SWITCH_STORE);
            }
            // Passing null on the initial event makes the read-only flag come from the user's
            // store permission rather than from the store itself.
            updateStoreMode(init ? null : storeInfo);
        }
    }

    /**
     * Returns without change when the store-info layout field is null; otherwise a null store
     * means "decide by permission" and a non-null store means "decide by whether it is a direct
     * store".
     */
    private void updateStoreMode(StoreInfo storeInfo) {
        if (storeInfoLayout == null) {
            return;
        }
        if (storeInfo == null) {
            if (getPSCUserService().hasStorePermission()) {
                isReadOnlyMode = false;
            } else {
                isReadOnlyMode = true;
            }
        } else {
            if (StoreUtil.isDirectStore(storeInfo)) {
                isReadOnlyMode = false;
            } else {
                isReadOnlyMode = true;
            }
        }
    }
    /**
     * The first constructor argument is false, and the last one passes whether the current user is
     * the main user.
     */
    private void initStorePopup() {
        storePopup = new StoreSelector(this, false, isMainUser());
    }


    /**
     * Extras are read first because they set `orderTypeFilter` and the extra value that the new
     * adapter receives.
     */
    private void showOrderList() {
        readIntentExtras();
        // Store code, extra value and current search text are given to the adapter at
        // construction, and only then is the tab chosen; calling this again replaces the adapter.
        orderPagerAdapter = new TabPagerAdapter(getApplicationContext(), getFragmentManager(), getTabTitles(),
                storeCode, yunxinRouteApplyId,searchText.getText().toString());
        tabPagerController.setAdapter(orderPagerAdapter);
        selectInitialTab();
    }

    /**
     * Tapping the store header shows the store popup anchored to the header, with the switch icon
     * passed along.
     */
    private void setupStorePopupClick() {
        miningSalesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Purchase users get no popup; this check repeats the user test because the click
                // listener is bound for every user.
                if (getPSCUserService().isPurchaseUser()) {
                    return;
                }
                StatisticsHelper.clickEventByName(OrderTrackIds.STORE_POPUP);
                if (storePopup != null) {
                    storePopup.showPopup(v, cutIcon);
                }
            }
        });
    }

    /**
     * Builds the presenter with this activity as its view.
     */
    public MiningSalesDetailPresenter2 newPresenter() {
        return new MiningSalesDetailPresenter2(this);
    }

    /**
     * Reads three extras, then applies the third one as the order-type chip. Null or empty falls
     * back to "0", and codes that `selectOrderType` has no case for leave the chips as they were.
     */
    private void readIntentExtras() {
        try {
            if (getIntent() != null && getIntent().getExtras() != null) {

                fromFlag = getIntent().getStringExtra("fromFlag");
                sourceFrom = getIntent().getStringExtra("source_from");
                yunxinRouteApplyId = getIntent().getStringExtra("yunxin_route_apply_id");
            }
        } catch (Exception e) {
            sourceFrom = "";
            e.printStackTrace();
        }

        // With no extra, the chip for "0" is selected, which also sets `orderTypeFilter` to null.
        if (TextUtils.isEmpty(yunxinRouteApplyId)) {
            //默认筛选条件根据订单类型 全部
            selectOrderType("0");
        } else {
            selectOrderType(yunxinRouteApplyId);
        }
    }

    /**
     * Maps `fromFlag`, compared against the tab title strings, to a tab index that matches the
     * order in `getTabTitles`. For example, a flag equal to the "not pay" title selects index 2.
     * Empty or unknown flags select tab 0, and `false` switches without animation.
     */
    private void selectInitialTab() {
        if (TextUtils.isEmpty(fromFlag)) {
            tabPagerController.setCurrentItem(0, false);
        } else if (getString(R.string.lsy_order_mining_sales_tab_all_order).equals(fromFlag)) {
            tabPagerController.setCurrentItem(0, false);
        } else if(getString(R.string.lsy_order_apply_for).equals(fromFlag)){
            tabPagerController.setCurrentItem(1, false);
        } else if (getString(R.string.lsy_order_mining_sales_tab_not_pay).equals(fromFlag)) {
            tabPagerController.setCurrentItem(2, false);
        } else if (getString(R.string.lsy_order_mining_sales_tab_wait_send).equals(fromFlag)) {
            tabPagerController.setCurrentItem(3, false);
        } else if (getString(R.string.lsy_order_mining_sales_tab_not_send).equals(fromFlag)) {
            tabPagerController.setCurrentItem(4, false);
        } else if (getString(R.string.lsy_order_mining_sales_tab_not_recive).equals(fromFlag)) {
            tabPagerController.setCurrentItem(5, false);
        } else if (getString(R.string.lsy_order_mining_sales_tab_cancle).equals(fromFlag)) {
            tabPagerController.setCurrentItem(6, false);
        } else {
            tabPagerController.setCurrentItem(0, false);
        }
    }

    /**
     * A relaunch into the existing instance re-applies the extras and tab choice but keeps the
     * existing adapter.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readIntentExtras();
        selectInitialTab();
    }

    /**
     * Binds header, drawer and list widgets and wires the tab pager. It also sets up the two date
     * pickers, the status grid and the search bar with its clear button.
     */
    private void initViews() {
        headSearchIcon = findViewById(R.id.head_iv_search);

        headBackLayout = findViewById(R.id.ll_head_back);
        titleText = findViewById(R.id.mining_sales_result_tv_title);
        cutIcon = findViewById(R.id.mining_sales_iv_cut);
        headerTitleText = findViewById(R.id.tv_fitle);
        filterDrawerLayout = findViewById(R.id.order_drawer_layout);
        miningSalesLayout = findViewById(R.id.mining_sales_ll_layout);
        SViewPager mPager = findViewById(R.id.mining_sales_viewpage);
        tabIndicatorView = findViewById(R.id.moretab_indicator);
        // The controller links the scroll indicator with the pager and reports tab changes to
        // `onTabSelected`.
        tabPagerController = new IndicatorController(tabIndicatorView, mPager);
        // The pager is told to keep at most one page on each side of the current page alive.
        tabPagerController.setOffscreenPageLimit(1);
        tabIndicatorView.setIndicatorColor(new IndicatorColorBuilder().setColors(
                getResources().getColor(R.color.pub_color_FF8A00),
                getResources().getColor(R.color.pub_color_444444)));
        ColorBar colorBar = new ColorBar(this, tabIndicatorView,
                getResources().getColor(R.color.pub_color_FF8A00), 4);
        tabPagerController.setColorBar(colorBar);
        tabPagerController.setOnTabSelectListener(this);

        orderTypeOneText = findViewById(R.id.tv_ordertype_one);
        orderTypeTwoText = findViewById(R.id.tv_ordertype_two);
        orderTypeThreeText = findViewById(R.id.tv_ordertype_three);
        orderTypeNextLayout =  findViewById(R.id.ll_ordertype_next);
        orderTypeFourText = findViewById(R.id.tv_ordertype_four);
        orderTypeFiveText = findViewById(R.id.tv_ordertype_five);
        queryStartTimeText = findViewById(R.id.tv_start_query_time);
        queryEndTimeText = findViewById(R.id.tv_end_query_time);
        queryStartTimeLayout = findViewById(R.id.rl_start_query_time);
        queryEndTimeLayout = findViewById(R.id.rl_end_query_time);
        craterEditText = findViewById(R.id.et_crater);
        craterLabel = findViewById(R.id.tv_crater);
        resetButton = findViewById(R.id.tv_reset);
        confirmButton = findViewById(R.id.tv_sure);

        // Both pickers pick dates only, do not wrap around at range ends, and can be dismissed
        // without choosing.
        queryTimePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        queryTimePicker.setCyclic(false);
        queryTimePicker.setCancelable(true);

        applyStatusGrid = findViewById(R.id.gv_filter_apply_for_status);
        // `statusValues` and `mStates` are parallel lists: the label at a grid position is shown,
        // and the code at that same position is stored. For example, tapping position 2 highlights
        // the cancelled label and stores "6".
        final List<String> statusValues = new ArrayList<>();
        statusValues.add("");
        statusValues.add("1");
        statusValues.add("6");
        statusValues.add("3");
        statusValues.add("2");
        final List<String> mStates = new ArrayList<>();
        mStates.add(getString(R.string.lsy_order_apply_for_status_all));
        mStates.add(getString(R.string.lsy_order_apply_for_status_wait_audit));
        mStates.add(getString(R.string.lsy_order_apply_for_status_cancelled));
        mStates.add(getString(R.string.lsy_order_apply_for_status_audit_refused));
        mStates.add(getString(R.string.lsy_order_apply_for_status_audit_ok));
        // The grid starts with index 0 highlighted, which matches the empty initial
        // `selectedApplyStatus`.
        applyStatusAdapter = new ApplyForStatusAdapter(this, mStates, 0);
        applyStatusGrid.setAdapter(applyStatusAdapter);
        // Only the highlight and the stored code change on tap; nothing is sent until the drawer's
        // confirm button posts the filter event.
        applyStatusGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                applyStatusAdapter.setSelectedIndex(position);
                selectedApplyStatus = statusValues.get(position);
            }
        });

        // The place-order block reuses the same child ids as the query-time block, so each lookup
        // starts at the `place_order_time` container to avoid resolving to the query-time widgets,
        // which the activity-level search would return first.
        placeOrderStartText = findViewById(R.id.place_order_time).findViewById(R.id.tv_start_query_time);
        placeOrderEndText = findViewById(R.id.place_order_time).findViewById(R.id.tv_end_query_time);
        placeOrderStartLayout = findViewById(R.id.place_order_time).findViewById(R.id.rl_start_query_time);
        placeOrderEndLayout = findViewById(R.id.place_order_time).findViewById(R.id.rl_end_query_time);
        placeOrderTimePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        placeOrderTimePicker.setCyclic(false);
        placeOrderTimePicker.setCancelable(true);

        // Opens search for a result with request code 1, which `onActivityResult` handles to fill
        // in the keyword.
        searchLayout = findViewById(R.id.lsy_order_ll_search);
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                StatisticsHelper.clickEventByName(OrderTrackIds.SEARCH);
                OrderNavigator orderNavigator = new OrderNavigator(HnbcMiningSalesListActivity.this);
                // An empty string is passed as the starting keyword, so search always opens blank.
                orderNavigator.startSearchForResult(HnbcMiningSalesListActivity.this, "", 1);
            }
        });

        searchText = findViewById(R.id.lsy_order_tv_search);
        // Every change to the search text, including the programmatic ones from clearing or from a
        // search result, runs this watcher.
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The icon is shown only while there is text; the adapter gets the keyword too,
                // but only once it exists, which is after `showOrderList`.
                String keyword = searchText.getText().toString();
                if (TextUtils.isEmpty(keyword)) {
                    clearSearchIcon.setVisibility(View.GONE);
                } else {
                    clearSearchIcon.setVisibility(View.VISIBLE);
                }
                // Before the first `showOrderList` the adapter is null, so early text changes only
                // toggle the icon.
                if(orderPagerAdapter!= null){
                    orderPagerAdapter.setSortType(keyword);
                }
            }
        });

        // The field is assigned after the watcher above is registered; the watcher dereferences it
        // only on later text changes, by which time this assignment has run.
        clearSearchIcon = findViewById(R.id.lsy_order_iv_clear_search);
        clearSearchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the watcher first, which hides the icon and resets the
                // adapter's keyword, and then the empty keyword is posted to the pages.
                searchText.setText("");
                postFilterEvent();
            }
        });
    }

    /**
     * Hides the extra type chips and the crater input, and relabels the second chip to "bulk
     * purchase", which `selectOrderType` maps to a different code for these users.
     */
    private void showPurchaseMode() {
        orderTypeNextLayout.setVisibility(View.GONE);
        orderTypeThreeText.setVisibility(View.INVISIBLE);
        orderTypeTwoText.setText("大单采购");
        craterLabel.setVisibility(View.GONE);
        craterEditText.setVisibility(View.GONE);
    }

    /**
     * Attaches every click and text listener; all the widget fields must already be assigned by
     * `initViews`.
     */
    private void initListeners() {

        // The header search icon opens search without a result callback, so unlike the search bar
        // it does not feed a keyword back into this screen.
        headSearchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                StatisticsHelper.clickEventByName(OrderTrackIds.SEARCH);
                OrderNavigator orderNavigator = new OrderNavigator(HnbcMiningSalesListActivity.this);
                orderNavigator.openSearch("");
            }
        });

        // Reset clears the drawer widgets only; nothing is posted, so the lists keep their current
        // data until confirm is pressed.
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                resetFilters();
            }
        });

        // Confirm is the step that applies drawer changes: it closes the drawer and then posts all
        // current conditions.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // The drawer opens from the right edge, which is why Gravity.RIGHT is used for
                // both opening and closing.
                filterDrawerLayout.closeDrawer(Gravity.RIGHT);
                postFilterEvent();
            }
        });

        headBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleBack();
            }
        });
        // Tapping the header title is the only shown way to open the filter drawer.
        headerTitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterDrawerLayout.openDrawer(Gravity.RIGHT);
            }
        });



        // The clear icon is drawn at the right end of the input while it holds text and removed
        // when it is empty.
        craterEditText.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // `setCompoundDrawablesWithIntrinsicBounds` takes left, top, right and bottom
                // resources, and a value of zero means no drawable at that edge.
                if (!TextUtils.isEmpty(s)) {
                    craterEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.lsy_order_cancel_search, 0);
                } else {
                    craterEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                editable.toString().trim();
            }
        });

        // Each chip passes its own code to `selectOrderType`, which sets the highlight and
        // `orderTypeFilter` in one step.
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

        // Both query-time rows share one picker; the flag set before `showQueryTimePicker` decides
        // which field the picker starts from and which field it writes.
        queryStartTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsHelper.clickEventByName(OrderTrackIds.SELECT_TIME);
                isStartTimeSelected = true;
                showQueryTimePicker();
            }
        });

        queryEndTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsHelper.clickEventByName(OrderTrackIds.SELECT_TIME);
                isStartTimeSelected = false;
                showQueryTimePicker();
            }
        });

        // Validates a picked query date before writing it. A date later than now is refused. A
        // start date is refused when the end field holds an earlier date, and an end date is
        // refused when it falls before the start. An empty opposite field accepts the pick
        // directly.
        queryTimePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Now includes the current time of day, so a picked date for today counts as after
                // now only if the picker's time is later than the present moment.
                Date now = Calendar.getInstance().getTime();
                if (isStartTimeSelected) {
                    if (date.after(now)) {
                        SuningToast.showMessage(HnbcMiningSalesListActivity.this, R.string.lsy_order_starttime_cannot_after_now);
                    } else {
                        // Example: end shows the 10th and the 12th is picked as start; the end
                        // date is before the pick, so the toast shows and start keeps its old
                        // text.
                        String endTime = queryEndTimeText.getText().toString();
                        if (TextUtils.isEmpty(endTime)) {
                            queryStartTimeText.setText(OrderUtil.formatDate(date));
                        } else {
                            boolean isLegal = false;
                            try {
                                // A parse failure is logged and leaves the check false, so the
                                // picked start date is accepted.
                                isLegal = OrderUtil.parseDate(endTime).before(date);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The flag holds true when the end date is before the picked start
                            // date, and that case triggers the toast.
                            if (isLegal) {
                                SuningToast.showMessage(HnbcMiningSalesListActivity.this, R.string.lsy_order_endtime_cannot_before_starttime);
                            } else {
                                queryStartTimeText.setText(OrderUtil.formatDate(date));
                            }
                        }
                    }
                } else {
                    // The end branch follows the same order as the start branch: a future date is
                    // rejected first, then the date is compared with the start field.
                    if (date.after(now)) {
                        SuningToast.showMessage(HnbcMiningSalesListActivity.this, R.string.lsy_order_endtime_cannot_after_today);
                    } else {
                        String startTime = queryStartTimeText.getText().toString();
                        if (TextUtils.isEmpty(startTime)) {
                            queryEndTimeText.setText(OrderUtil.formatDate(date));
                        } else {
                            // An end date equal to the start date is not before it, so a one-day
                            // range is accepted.
                            if (date.before(OrderUtil.parseDate(startTime))) {
                                SuningToast.showMessage(HnbcMiningSalesListActivity.this, R.string.lsy_order_endtime_cannot_before_starttime);
                            } else {
                                queryEndTimeText.setText(OrderUtil.formatDate(date));
                            }
                        }
                    }
                }
            }
        });

        // Place-order rows mirror the query-time rows but drive their own picker and flag, so the
        // two ranges are kept apart.
        placeOrderStartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsHelper.clickEventByName(OrderTrackIds.SELECT_TIME);
                isPlaceOrderStartSelected = true;
                showPlaceOrderTimePicker();
            }
        });

        placeOrderEndLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsHelper.clickEventByName(OrderTrackIds.SELECT_TIME);
                isPlaceOrderStartSelected = false;
                showPlaceOrderTimePicker();
            }
        });

        // The same rules as the query-time listener are applied to the place-order fields: no
        // future dates, and end not before start.
        placeOrderTimePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                Date now = Calendar.getInstance().getTime();
                if (isPlaceOrderStartSelected) {
                    if (date.after(now)) {
                        SuningToast.showMessage(HnbcMiningSalesListActivity.this, R.string.lsy_order_starttime_cannot_after_now);
                    } else {
                        String endTime = placeOrderEndText.getText().toString();
                        if (TextUtils.isEmpty(endTime)) {
                            placeOrderStartText.setText(OrderUtil.formatDate(date));
                        } else {
                            boolean isLegal = false;
                            try {
                                isLegal = OrderUtil.parseDate(endTime).before(date);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (isLegal) {
                                SuningToast.showMessage(HnbcMiningSalesListActivity.this, R.string.lsy_order_endtime_cannot_before_starttime);
                            } else {
                                placeOrderStartText.setText(OrderUtil.formatDate(date));
                            }
                        }
                    }
                } else {
                    if (date.after(now)) {
                        SuningToast.showMessage(HnbcMiningSalesListActivity.this, R.string.lsy_order_endtime_cannot_after_today);
                    } else {
                        String startTime = placeOrderStartText.getText().toString();
                        if (TextUtils.isEmpty(startTime)) {
                            placeOrderEndText.setText(OrderUtil.formatDate(date));
                        } else {
                            if (date.before(OrderUtil.parseDate(startTime))) {
                                SuningToast.showMessage(HnbcMiningSalesListActivity.this, R.string.lsy_order_endtime_cannot_before_starttime);
                            } else {
                                placeOrderEndText.setText(OrderUtil.formatDate(date));
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 根据条件的变化，请求列表数据
     */
    private void postFilterEvent() {
        // Every condition is read from the widgets at call time, so the event holds what is shown
        // in the UI; unconfirmed drawer edits are included if this runs from a tab change or
        // search.
        String startTime = queryStartTimeText.getText().toString();
        String endTime = queryEndTimeText.getText().toString();
        String craterCode = craterEditText.getText().toString().trim();
        String applyStatus = selectedApplyStatus;
        String placeOrderStartTime = placeOrderStartText.getText().toString();
        String placeOrderEndTime = placeOrderEndText.getText().toString();

        String keyword = searchText.getText().toString();
        // The store and sort arguments go out as empty strings, so this event passes the store
        // only through `storeCode`.
        String currentSelectedStore = "";
        String currentSortType = "";
        // The first argument is the fixed "3" for every event posted here; the order type is null
        // when the first chip is selected.
        GetOrderFilterEvent event = new GetOrderFilterEvent("3", orderTypeFilter,
                startTime, endTime, craterCode, storeCode,
                applyStatus, placeOrderStartTime, placeOrderEndTime, keyword, currentSelectedStore, currentSortType);
        // The event goes out on the shared bus; this activity keeps no reference to the pages that
        // receive it.
        EventBusProvider.postEvent(event);
    }

    /**
     * Restores every drawer condition to its initial state, including the grid highlight and its
     * stored code. Search text and store are left as they are.
     */
    private void resetFilters() {
        selectOrderType("0");
        queryStartTimeText.setText("");
        queryEndTimeText.setText("");
        craterEditText.setText("");
        applyStatusAdapter.setSelectedIndex(0);
        selectedApplyStatus = "";
        placeOrderStartText.setText("");
        placeOrderEndText.setText("");
    }

    /**
     * The picker opens on the date already shown in the chosen field, or on the current date when
     * that field is empty.
     */
    private void showQueryTimePicker() {
        String dateStr;
        if (isStartTimeSelected) {
            dateStr = queryStartTimeText.getText().toString();
        } else {
            dateStr = queryEndTimeText.getText().toString();
        }
        // Field text is parsed back with the same helper that formats picked dates, so the stored
        // format matches what the parser expects.
        Date date = TextUtils.isEmpty(dateStr) ? new Date() : OrderUtil.parseDate(dateStr);
        queryTimePicker.setTime(date);
        queryTimePicker.show();
    }

    /**
     * Sets `orderTypeFilter` and marks the matching chip with the checked background and orange
     * text while every other chip is reset to unchecked. Chip positions map to codes as one to
     * "0", two to "3", three to "4", four to "5" and five to "6".
     */
    private void selectOrderType(String type) {
        // Null or empty input returns before any change, so the previous chip and filter stay as
        // they were.
        if (TextUtils.isEmpty(type)) {
            return;
        }

        switch (type) {
            case "0" :
                // 全部
                orderTypeFilter = null;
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
                break;
            // The second chip is shared by both user kinds: purchase users, who see it relabeled,
            // send "6" and others send "3", while the highlight is the same.
            case "3" :
                if (getPSCUserService().isPurchaseUser()) {
                    orderTypeFilter ="6";
                } else {
                    orderTypeFilter ="3";
                }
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
                break;
            case "4" :
                orderTypeFilter = "4";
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
                break;
            case "5" :
                orderTypeFilter = "5";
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
                break;
            case "6" :
                orderTypeFilter = "6";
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
                break;
            // Unknown codes fall through here, leaving both the highlight and `orderTypeFilter`
            // unchanged.
            default:
                break;
        }
    }

    /**
     * When the screen was opened with the shopping-cart source, back goes to the order home
     * instead of simply finishing.
     */
    private void handleBack() {
        if ("购物车".equals(sourceFrom)) {
            OrderNavigator orderNavigator = new OrderNavigator(this);
            orderNavigator.openOrderHome();
        } else {
            finish();
        }
    }

    /**
     * Tab order here defines the indices used by `selectInitialTab` and `onTabSelected`, so both
     * must change if a title is added or moved.
     */
    private ArrayList<String> getTabTitles() {
        ArrayList<String> titles = new ArrayList<>();
        titles.add(getString(R.string.lsy_order_mining_sales_tab_all_order));
        titles.add(getString(R.string.lsy_order_apply_for));
        titles.add(getString(R.string.lsy_order_mining_sales_tab_not_pay));
        titles.add(getString(R.string.lsy_order_mining_sales_tab_wait_send));
        titles.add(getString(R.string.lsy_order_mining_sales_tab_not_send));
        titles.add(getString(R.string.lsy_order_mining_sales_tab_not_recive));
        titles.add(getString(R.string.lsy_order_mining_sales_tab_cancle));
        return titles;
    }

    /**
     * Returns true only after routing a shopping-cart launch to order home; otherwise it returns
     * false.
     */
    @Override
    public boolean onBackKeyPressed() {
        if ("购物车".equals(sourceFrom)) {
            OrderNavigator orderNavigator = new OrderNavigator(this);
            orderNavigator.openOrderHome();
            return true;
        }
        return false;
    }

    /**
     * Picks a fixed page-tracking title by comparing `fromFlag` with tab titles. Flags with no
     * branch, including null and the wait-send title, get the same title as the all-orders case.
     */
    @Override
    public String getStatisticsTitle() {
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
        } else if (getString(R.string.lsy_order_apply_for).equals(fromFlag)) {
            return "pageid:lsysh0068_pgcate:10009_pgtitle:个人中心-申请中_lsyshopid_roleid";
        }
        return "pageid:lsysh0051_pgcate:10009_pgtitle:个人中心-查看全部订单_lsyshopid_roleid";
    }

    /**
     * Logs a tracking event for tabs 0 to 4 and then always posts the current filters, so
     * switching tabs also sends the drawer state.
     */
    @Override
    public void onTabSelected(int oldPosition, int position) {
        switch (position) {
            case 0:
                StatisticsHelper.clickEventByName(OrderTrackIds.TAB_ALL_ORDER);
                break;
            case 1:
                StatisticsHelper.clickEventByName(OrderTrackIds.TAB_APPLY_FOR);
                break;
            case 2:
                StatisticsHelper.clickEventByName(OrderTrackIds.TAB_NOT_PAY);
                break;
            case 3:
                StatisticsHelper.clickEventByName(OrderTrackIds.TAB_WAIT_SEND);
                break;
            case 4:
                StatisticsHelper.clickEventByName(OrderTrackIds.TAB_NOT_SEND);
                break;
            // Tabs 5 and 6 fall through here without a tracking event but still post filters
            // below.
            default:
                break;
        }
        // Runs for every tab position, including the initial `setCurrentItem` when the controller
        // reports it.
        postFilterEvent();
    }

    /**
     * Loading callbacks from the view interface do nothing on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * The view callback that hides the stores builds the list, so it serves as a second entry
     * point to `showOrderList` besides the initial store event.
     */
    @Override
    public void hideStores() {
        showOrderList();
    }

    /**
     * Store lists passed through this callback are not used here.
     */
    @Override
    public void showStores(ArrayList<StoreInfo> stores) {}

    /**
     * Opens the place-order picker on the date in the chosen field, or on the current date when
     * that field is empty.
     */
    private void showPlaceOrderTimePicker() {
        String dateStr;
        if (isPlaceOrderStartSelected) {
            dateStr = placeOrderStartText.getText().toString();
        } else {
            dateStr = placeOrderEndText.getText().toString();
        }
        Date date = TextUtils.isEmpty(dateStr) ? new Date() : OrderUtil.parseDate(dateStr);
        placeOrderTimePicker.setTime(date);
        placeOrderTimePicker.show();
    }

    /**
     * Receives the keyword picked in search for request code 1, as started from the search bar.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed searches return early, so the current keyword and lists stay as they
        // were.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1:
                String keyword = data.getStringExtra("key_word");
                // An empty keyword is ignored; a non-empty one replaces the bar text, which runs
                // the watcher, and then the filters are posted with the new keyword.
                if (!TextUtils.isEmpty(keyword)) {
                    searchText.setText(keyword);
                    postFilterEvent();
                }
                break;
            default:
                break;
        }
    }

}
