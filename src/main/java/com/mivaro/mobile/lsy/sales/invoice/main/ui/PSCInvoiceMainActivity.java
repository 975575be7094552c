/*
 * Hosts the invoicing screen, which swaps between an order-invoice fragment and an invoice-record
 * fragment and owns a right-hand drawer with a separate filter form for each. onCreate checks
 * login, builds every view in initViews, then picks the starting tab from the invoiceMainType
 * extra; onNewIntent and the two tab buttons switch later through switchToOrderInvoice and
 * switchToRecordInvoice, which keep isOrderTab and the tab styling in step. A FilterOpenEvent puts
 * the matching form into the drawer and opens it; each form keeps its own dates, creator text and
 * type grid, checked by its own date picker listener. Confirming a form posts its values as
 * InvoiceFilterEvent or InvoiceFilterEvent2 and closes the drawer, while reset buttons and the two
 * clear events only blank a form.
 */
package com.mivaro.mobile.lsy.sales.invoice.main.ui;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningToast;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.common.constants.PageTrackIds;
import com.mivaro.mobile.lsy.sales.common.utils.SuningIntent;
import com.mivaro.mobile.lsy.sales.common.utils.TimesUtils;
import com.mivaro.mobile.lsy.sales.common.utils.Utils;
import com.mivaro.mobile.lsy.sales.common.view.generalview.ClearEditText;
import com.mivaro.mobile.lsy.order.custom.wheelview.view.TimePickerView;
import com.mivaro.mobile.lsy.sales.invoice.main.config.InvoiceConfig;
import com.mivaro.mobile.lsy.order.adapter.GridFilterAdapter;
import com.mivaro.mobile.lsy.order.bean.SimpleGridFilterBean;
import com.mivaro.mobile.lsy.sales.invoice.main.event.ClearFilterEvent;
import com.mivaro.mobile.lsy.sales.invoice.main.event.FilterOpenEvent;
import com.mivaro.mobile.lsy.sales.invoice.main.event.InvoiceFilterEvent;
import com.mivaro.mobile.lsy.sales.invoice.main.event.InvoiceFilterEvent2;
import com.mivaro.mobile.lsy.sales.invoice.main.event.InvoiceSearchClearEvent;
import com.mivaro.mobile.lsy.cmmdty.search.list.customview.MyDrawerLayout;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 开票主页面：订单开票与开票记录切换，右侧抽屉筛选
 */

public class PSCInvoiceMainActivity extends SuningLsyBaseActivity implements View.OnClickListener {

    /**
     * Right-side drawer that holds whichever filter form was last placed in filterContainer;
     * opened by the FilterOpenEvent handler and closed after a confirm button is handled in
     * onClick.
     */
    private MyDrawerLayout drawerLayout;
    TextView orderInvoiceButton;
    TextView serverInvoiceButton;

    ImageView backIcon;
    private ImageView searchIcon;

    /**
     * Tracks which tab is shown; set by the two switch methods and read by the tab click listeners
     * so tapping the tab already showing does not rebuild its fragment. It starts true, which
     * matches showDefaultFragment showing the order fragment.
     */
    boolean isOrderTab = true;

    //右侧抽屉筛选页面
    private LinearLayout filterContainer;

    /**
     * Both forms are inflated once in initViews and then only moved in and out of filterContainer,
     * so dates, creator text and grid selection persist between drawer openings until reset.
     */
    private View orderFilterView;
    private View recordFilterView;

    private TimePickerView orderTimePicker;
    private GridView orderTypeGridView;
    private TextView orderStartTimeText;
    private TextView orderEndTimeText;
    private RelativeLayout orderStartTimeLayout;
    private RelativeLayout orderEndTimeLayout;
    private ClearEditText orderCreatorEdit;
    private TextView orderResetButton;
    private TextView orderSureButton;
    private GridFilterAdapter orderTypeAdapter;
    private TimePickerView recordTimePicker;
    private GridView recordTypeGridView;
    private TextView recordStartTimeText;
    private TextView recordEndTimeText;
    private RelativeLayout recordStartTimeLayout;
    private RelativeLayout recordEndTimeLayout;
    private ClearEditText recordCreatorEdit;
    private TextView recordResetButton;
    private TextView recordSureButton;
    private GridFilterAdapter recordTypeAdapter;

    /**
     * Tell the shared picker listener of each form whether the pick is for the start or the end
     * date; onClick sets the flag before showing the picker, and the show method also reads it to
     * choose the preset date.
     */
    private boolean isOrderStartTimeSelect = false, isRecordStartTimeSelect = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a login the page hands off to the login screen and closes; no layout is set and
        // initViews never runs, so every view field stays null on this path.
        if (!isLogin()) {
            gotoLogin();
            finish();
        } else {
            setContentView(R.layout.lsy_sales_activity_invoice_main, R.color.pub_color_FFFFFF);
            initViews();
            // An extra of exactly "1" opens the record tab with default data; any other value,
            // including a missing extra, shows the order fragment instead.
            if ("1".equals(getIntent().getStringExtra("invoiceMainType"))) {
                //开票列表页面
                switchToRecordInvoice(true);
            } else {
                showDefaultFragment();
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing extra leaves the current tab as it is, and values other than "0" or "1" are
        // ignored too; both switches pass false, unlike the tab buttons, which pass true.
        String invoiceMainType = intent.getStringExtra("invoiceMainType");
        if (invoiceMainType != null) {
            if ("0".equals(invoiceMainType)) {
                switchToOrderInvoice(false);
            } else if ("1".equals(invoiceMainType)) {
                switchToRecordInvoice(false);
            }
        }
    }

    private void initViews() {
        drawerLayout = findViewById(R.id.drawer_layout);
        orderInvoiceButton = findViewById(R.id.order_invoice);
        serverInvoiceButton = findViewById(R.id.server_invoice);
        backIcon = findViewById(R.id.back_icon);
        orderInvoiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only reacts when the other tab is active, so repeated taps on the current tab
                // neither replace the fragment nor log a click event.
                if (!isOrderTab) {
                    switchToOrderInvoice(true);
                    StatisticsHelper.clickEventByName(PageTrackIds.CLICK_ORDER_INVOICE_TAB);
                }
            }
        });
        serverInvoiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isOrderTab) {
                    switchToRecordInvoice(true);
                    StatisticsHelper.clickEventByName(PageTrackIds.CLICK_SERVER_INVOICE_TAB);
                }
            }
        });
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // 显示单页标题或订单开票/开票记录双标签
        TextView onepage = findViewById(R.id.onepage);
        LinearLayout twopage = findViewById(R.id.twopage);
        // The user service flag decides between the single title and the two-tab header; in the
        // single-title case the tab buttons are still wired but hidden.
        if (getPSCUserService().isShowTwoPage()) {
            onepage.setVisibility(View.GONE);
            twopage.setVisibility(View.VISIBLE);
        } else {
            onepage.setVisibility(View.VISIBLE);
            twopage.setVisibility(View.GONE);
        }

        searchIcon = findViewById(R.id.head_iv_search);
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is recorded before the fast-double-click check, so a suppressed second
                // tap is still counted.
                StatisticsHelper.clickEventByName(PageTrackIds.CLICK_INVOICE_SEARCH);
                if (!TimesUtils.isFastDoubleClick()) {
                    // Chooses the search page from the static InvoiceConfig.invoiceType rather
                    // than isOrderTab: 0 opens the order search, any other value opens the record
                    // search, each with an empty starting keyword.
                    if (InvoiceConfig.invoiceType == 0) {//订单开票
                        new SuningIntent(PSCInvoiceMainActivity.this).toInvoiceOrderSearchActivity("");
                    } else {//开票记录
                        new SuningIntent(PSCInvoiceMainActivity.this).toInvoiceOrderRecordSearchActivity("");
                    }
                }
            }
        });

        //右侧筛选视图布局
        filterContainer = findViewById(R.id.ll_right);
        //订单开票筛选视图布局
        orderFilterView = LayoutInflater.from(this).inflate(R.layout.lsy_sales_filter_order_invoice_main, null);
        //开票记录筛选视图布局
        recordFilterView = LayoutInflater.from(this).inflate(R.layout.lsy_sales_filter_order_invoice_record, null);

//      订单开票筛选布局
        orderStartTimeText = (TextView) orderFilterView.findViewById(R.id.tv_start_query_time);
        orderEndTimeText = (TextView) orderFilterView.findViewById(R.id.tv_end_query_time);
        orderStartTimeLayout = (RelativeLayout) orderFilterView.findViewById(R.id.rl_start_query_time);
        orderEndTimeLayout = (RelativeLayout) orderFilterView.findViewById(R.id.rl_end_query_time);
        orderCreatorEdit = (ClearEditText) orderFilterView.findViewById(R.id.et_creator);
        orderResetButton = orderFilterView.findViewById(R.id.tv_reset);
        orderSureButton = orderFilterView.findViewById(R.id.tv_sure);
        orderTypeGridView = orderFilterView.findViewById(R.id.gv_order_type);
        // The activity itself handles these four clicks; onClick tells them apart by view id, so
        // the ids here must match the branches there.
        orderStartTimeLayout.setOnClickListener(this);
        orderEndTimeLayout.setOnClickListener(this);
        orderResetButton.setOnClickListener(this);
        orderSureButton.setOnClickListener(this);
        // 框框的数据
        List<SimpleGridFilterBean> orderTypeList = new ArrayList<>();
        // Position 0 is the catch-all entry with an empty code and positions 1 to 5 carry codes
        // "1" to "5"; the code of the selected entry becomes the status posted on confirm, and
        // reset returns to position 0.
        orderTypeList.add(SimpleGridFilterBean.createSimpleGridFilterBean("全部", ""));
        orderTypeList.add(SimpleGridFilterBean.createSimpleGridFilterBean("门店采购", "1"));
        orderTypeList.add(SimpleGridFilterBean.createSimpleGridFilterBean("顾客预订", "2"));
        orderTypeList.add(SimpleGridFilterBean.createSimpleGridFilterBean("样机订单", "3"));
        orderTypeList.add(SimpleGridFilterBean.createSimpleGridFilterBean("大单采购", "4"));
        orderTypeList.add(SimpleGridFilterBean.createSimpleGridFilterBean("货速融", "5"));
        //订单筛选类型列表
        orderTypeAdapter = new GridFilterAdapter(this, this, orderTypeList);
        orderTypeGridView.setAdapter(orderTypeAdapter);
        //订单筛选时间选择控件
        orderTimePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        //控制是否循环
        orderTimePicker.setCyclic(false);
        orderTimePicker.setCancelable(true);
        orderTimePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Compared against the current moment, including the time of day, so any picked
                // date later than now is refused.
                Date currentTime = Calendar.getInstance().getTime();
                if (isOrderStartTimeSelect) {
                    // 选择订单开票开始时间
                    if (date.after(currentTime)) {
                        SuningToast.showMessage(PSCInvoiceMainActivity.this, "查询开始时间不能晚于今天！");
                        return;
                    }
                    String endTimeStr = orderEndTimeText.getText().toString();
                    // With no end date chosen, any start not later than now is accepted.
                    if (TextUtils.isEmpty(endTimeStr)) { //如果之前没设置结束时间,初始化选择
                        orderStartTimeText.setText(Utils.formatDate(date));
                    } else { //如果之前有设置结束时间,则判断开始时间是否晚于结束时间
                        // If the stored end text cannot be parsed the flag stays false and the new
                        // start is accepted.
                        boolean isEndTimeEarlierThanStartTime = false;
                        try {
                            // Example: with an end date already shown, picking a start one day
                            // after it makes before() true, so the toast appears and the old start
                            // is kept.
                            isEndTimeEarlierThanStartTime = Utils.parseToDate(endTimeStr).before(date);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (isEndTimeEarlierThanStartTime) {
                            SuningToast.showMessage(PSCInvoiceMainActivity.this, "查询结束时间不能早于开始时间！");
                        } else {
                            orderStartTimeText.setText(Utils.formatDate(date));
                        }
                    }
                } else {
                    // 选择订单开票结束时间
                    if (date.after(currentTime)) {
                        SuningToast.showMessage(PSCInvoiceMainActivity.this, "查询结束时间不能晚于当天！");
                        return;
                    }

                    String startTimeStr = orderStartTimeText.getText().toString();
                    // With no start chosen, any end not later than now is accepted as picked.
                    if (TextUtils.isEmpty(startTimeStr)) { // 如果之前没选过开始时间,那么只要不晚于当前时间的日期直接可以选
                        orderEndTimeText.setText(Utils.formatDate(date));
                    } else { // 如果已经选过开始时间,那么判断可选择的日期是否早于开始时间
                        // Example: with a start already shown, picking an end one day before it is
                        // refused with a toast and the old end stays.
                        if (date.before(Utils.parseToDate(startTimeStr))) {
                            SuningToast.showMessage(PSCInvoiceMainActivity.this, "查询结束时间不能早于开始时间！");
                        } else {
                            orderEndTimeText.setText(Utils.formatDate(date));
                        }
                    }
                }
            }
        });

//      开票记录筛选布局
        recordStartTimeText = (TextView) recordFilterView.findViewById(R.id.tv_start_query_time_record);
        // The record form mirrors the order form but uses ids with a _record suffix, which onClick
        // relies on to route its clicks.
        recordEndTimeText = (TextView) recordFilterView.findViewById(R.id.tv_end_query_time_record);
        recordStartTimeLayout = (RelativeLayout) recordFilterView.findViewById(R.id.rl_start_query_time_record);
        recordEndTimeLayout = (RelativeLayout) recordFilterView.findViewById(R.id.rl_end_query_time_record);
        recordCreatorEdit = (ClearEditText) recordFilterView.findViewById(R.id.et_creator_record);
        recordResetButton = recordFilterView.findViewById(R.id.tv_reset_record);
        recordSureButton = recordFilterView.findViewById(R.id.tv_sure_record);
        recordTypeGridView = recordFilterView.findViewById(R.id.gv_order_type_record);
        recordStartTimeLayout.setOnClickListener(this);
        recordEndTimeLayout.setOnClickListener(this);
        recordResetButton.setOnClickListener(this);
        recordSureButton.setOnClickListener(this);
        // 框框的数据
        List<SimpleGridFilterBean> recordTypeList = new ArrayList<>();
        // Same six entries as the order grid, built as a separate list so each adapter keeps its
        // own selection.
        recordTypeList.add(SimpleGridFilterBean.createSimpleGridFilterBean("全部", ""));
        recordTypeList.add(SimpleGridFilterBean.createSimpleGridFilterBean("门店采购", "1"));
        recordTypeList.add(SimpleGridFilterBean.createSimpleGridFilterBean("顾客预订", "2"));
        recordTypeList.add(SimpleGridFilterBean.createSimpleGridFilterBean("样机订单", "3"));
        recordTypeList.add(SimpleGridFilterBean.createSimpleGridFilterBean("大单采购", "4"));
        recordTypeList.add(SimpleGridFilterBean.createSimpleGridFilterBean("货速融", "5"));
        //开票记录筛选类型列表
        recordTypeAdapter = new GridFilterAdapter(this, this, recordTypeList);
        recordTypeGridView.setAdapter(recordTypeAdapter);
        //开票记录筛选时间选择控件
        recordTimePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        //控制是否循环
        recordTimePicker.setCyclic(false);
        recordTimePicker.setCancelable(true);
        // Applies the same date rules as the order listener, but reads isRecordStartTimeSelect and
        // writes only the record form's text views.
        recordTimePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                Date currentTime = Calendar.getInstance().getTime();
                if (isRecordStartTimeSelect) {
                    // 选择开票记录开始时间
                    if (date.after(currentTime)) {
                        SuningToast.showMessage(PSCInvoiceMainActivity.this, "查询开始时间不能晚于今天！");
                        return;
                    }
                    String endTimeStr = recordEndTimeText.getText().toString();
                    if (TextUtils.isEmpty(endTimeStr)) { //如果之前没设置结束时间,初始化选择
                        recordStartTimeText.setText(Utils.formatDate(date));
                    } else { //如果之前有设置结束时间,则判断开始时间是否晚于结束时间
                        boolean isEndTimeEarlierThanStartTime = false;
                        try {
                            isEndTimeEarlierThanStartTime = Utils.parseToDate(endTimeStr).before(date);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (isEndTimeEarlierThanStartTime) {
                            SuningToast.showMessage(PSCInvoiceMainActivity.this, "查询结束时间不能早于开始时间！");
                        } else {
                            recordStartTimeText.setText(Utils.formatDate(date));
                        }
                    }
                } else {
                    // 选择开票记录结束时间
                    if (date.after(currentTime)) {
                        SuningToast.showMessage(PSCInvoiceMainActivity.this, "查询结束时间不能晚于当天！");
                        return;
                    }

                    String startTimeStr = recordStartTimeText.getText().toString();
                    if (TextUtils.isEmpty(startTimeStr)) { // 如果之前没选过开始时间,那么只要不晚于当前时间的日期直接可以选
                        recordEndTimeText.setText(Utils.formatDate(date));
                    } else { // 如果已经选过开始时间,那么判断可选择的日期是否早于开始时间
                        if (date.before(Utils.parseToDate(startTimeStr))) {
                            SuningToast.showMessage(PSCInvoiceMainActivity.this, "查询结束时间不能早于开始时间！");
                        } else {
                            recordEndTimeText.setText(Utils.formatDate(date));
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Each time-row click sets the start/end flag first, because both the picker preset and
        // the later selection listener read that flag.
        if (view.getId() == R.id.rl_start_query_time) {
            isOrderStartTimeSelect = true;
            showOrderTimePicker();
        } else if (view.getId() == R.id.rl_end_query_time) {
            isOrderStartTimeSelect = false;
            showOrderTimePicker();
        } else if (view.getId() == R.id.tv_reset) {
            resetOrderFilter();
        } else if (view.getId() == R.id.tv_sure) {
            // The query is posted before the drawer closes, so listeners get the values the form
            // shows at the moment of confirm.
            postOrderQuery();
            drawerLayout.closeDrawer(Gravity.RIGHT);
        } else if (view.getId() == R.id.rl_start_query_time_record) {
            isRecordStartTimeSelect = true;
            showRecordTimePicker();
        } else if (view.getId() == R.id.rl_end_query_time_record) {
            isRecordStartTimeSelect = false;
            showRecordTimePicker();
        } else if (view.getId() == R.id.tv_reset_record) {
            resetRecordFilter();
        } else if (view.getId() == R.id.tv_sure_record) {
            postRecordQuery();
            drawerLayout.closeDrawer(Gravity.RIGHT);
        }
    }

    private void postOrderQuery() {
        // Dates go out exactly as the text views show them, an empty string when unset; only the
        // creator name is trimmed.
        String startDate = orderStartTimeText.getText().toString();
        String endDate = orderEndTimeText.getText().toString();
        String creatorName = orderCreatorEdit.getText().toString().trim();
        //订单开票筛选状态
        String status = orderTypeAdapter.getCode();
        // The order form posts InvoiceFilterEvent while the record form posts InvoiceFilterEvent2,
        // so each fragment can tell which form the values came from.
        EventBusProvider.postEvent(new InvoiceFilterEvent(startDate, endDate, creatorName, status));
    }

    private void postRecordQuery() {
        String startDate = recordStartTimeText.getText().toString();
        String endDate = recordEndTimeText.getText().toString();
        String creatorName = recordCreatorEdit.getText().toString().trim();
        //开票记录筛选状态
        String status = recordTypeAdapter.getCode();
        EventBusProvider.postEvent(new InvoiceFilterEvent2(startDate, endDate, creatorName, status));
    }

    /**
     * Only blanks the form and posts nothing; the filter in use by the list changes after the next
     * confirm.
     */
    private void resetOrderFilter() {
        //订单开票筛选条件置空
        orderStartTimeText.setText("");
        orderEndTimeText.setText("");
        orderCreatorEdit.setText("");
        // Position 0 is the catch-all entry with an empty code.
        orderTypeAdapter.setSelectedPosition(0);
    }

    private void resetRecordFilter() {
        //开票记录筛选条件置空
        recordStartTimeText.setText("");
        recordEndTimeText.setText("");
        recordCreatorEdit.setText("");
        recordTypeAdapter.setSelectedPosition(0);
    }

    /**
     * Presets the wheel to the date already shown for the chosen field, or to today when that
     * field is empty.
     */
    private void showOrderTimePicker() {
        String dateStr = "";
        //判断开始结束时间类型给不同的默认日期
        if (isOrderStartTimeSelect) {
            dateStr = orderStartTimeText.getText().toString();
        } else {
            dateStr = orderEndTimeText.getText().toString();
        }
        Date date = null;
        if (TextUtils.isEmpty(dateStr)) {
            date = new Date();
        } else {
            date = Utils.parseToDate(dateStr);
        }
        orderTimePicker.setTime(date);
        orderTimePicker.show();
    }

    private void showRecordTimePicker() {
        String dateStr = "";
        //判断开始结束时间类型给不同的默认日期
        if (isRecordStartTimeSelect) {
            dateStr = recordStartTimeText.getText().toString();
        } else {
            dateStr = recordEndTimeText.getText().toString();
        }
        Date date = null;
        if (TextUtils.isEmpty(dateStr)) {
            date = new Date();
        } else {
            date = Utils.parseToDate(dateStr);
        }
        recordTimePicker.setTime(date);
        recordTimePicker.show();
    }

    /**
     * Shows the order fragment with default data but leaves isOrderTab and the tab styling at
     * their starting values.
     */
    private void showDefaultFragment() {
        FragmentManager fragManager = getFragmentManager();
        FragmentTransaction transaction = fragManager.beginTransaction();
        InvoiceMainFragment test = InvoiceMainFragment.newInstance(true);
        transaction.replace(R.id.fragment_content, test);
        transaction.commit();
    }

    /**
     * The active tab gets a solid background with white text and the other an outlined background
     * with orange text; the left and right drawables keep the rounded ends on the outside.
     */
    private void updateTabStyle(boolean isOrderInvoice) {
        if (isOrderInvoice) {
            orderInvoiceButton.setTextColor(getResources().getColor(R.color.white));
            orderInvoiceButton.setBackgroundResource(R.drawable.lsy_sales_bg_btn_left_solid_radius_10px_ffc400);
            serverInvoiceButton.setTextColor(getResources().getColor(R.color.pub_color_ff8a00));
            serverInvoiceButton.setBackgroundResource(R.drawable.lsy_sales_bg_btn_right_empty_radius_10px_ffc400);

        } else {
            orderInvoiceButton.setTextColor(getResources().getColor(R.color.pub_color_ff8a00));
            orderInvoiceButton.setBackgroundResource(R.drawable.lsy_sales_bg_btn_left_empty_radius_10px_ffc400);
            serverInvoiceButton.setTextColor(getResources().getColor(R.color.white));
            serverInvoiceButton.setBackgroundResource(R.drawable.lsy_sales_bg_btn_right_solid_radius_10px_ffc400);
        }
    }

    /**
     * replace() discards the current fragment and builds a new instance each time, with
     * setDefaultData passed through to newInstance; isOrderTab and the tab style are updated right
     * after the commit.
     */
    private void switchToOrderInvoice(boolean setDefaultData) {
        FragmentManager fragManager = getFragmentManager();
        FragmentTransaction transaction = fragManager.beginTransaction();
        InvoiceMainFragment test = InvoiceMainFragment.newInstance(setDefaultData);
        transaction.replace(R.id.fragment_content, test);
        transaction.commit();
        isOrderTab = true;
        updateTabStyle(isOrderTab);
    }

    /**
     * Same steps as switchToOrderInvoice, but shows the record fragment and clears isOrderTab.
     */
    private void switchToRecordInvoice(boolean setDefaultData) {
        FragmentManager fragManager = getFragmentManager();
        FragmentTransaction transaction = fragManager.beginTransaction();
        InvoiceMainFragment2 test = InvoiceMainFragment2.newInstance(setDefaultData);
        transaction.replace(R.id.fragment_content, test);
        transaction.commit();
        isOrderTab = false;
        updateTabStyle(isOrderTab);
    }

    //打开右侧筛选
    public void onSuningEvent(FilterOpenEvent event) {
        if (event.getType() == 0) {
            //订单开票的筛选
            filterContainer.removeAllViews();
            filterContainer.addView(orderFilterView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (event.getType() == 1) {
            //开票记录的筛选
            filterContainer.removeAllViews();
            filterContainer.addView(recordFilterView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        drawerLayout.openDrawer(Gravity.RIGHT);
    }

    //清除右侧筛选
    public void onSuningEvent(ClearFilterEvent event) {
        resetOrderFilter();
    }

    /**
     * Handler for InvoiceSearchClearEvent; it blanks only the record form and posts no new query.
     */
    public void onSuningEvent(InvoiceSearchClearEvent event) {
        resetRecordFilter();
    }
}
