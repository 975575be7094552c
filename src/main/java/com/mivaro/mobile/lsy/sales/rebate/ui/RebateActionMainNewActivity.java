/*
 * Hosts two pages in a ViewPager, `RebateActionTodayFragment` and `RebateActionJoinedFragment`,
 * plus a right-hand drawer for filtering them by date and goods type. The integer `queryType` (0
 * or 1) is the shared state: tab clicks, page swipes and an intent extra all set it. It then
 * decides which page is shown, which date rules the picker applies, and which of the two
 * `RebateChooseParamsBean` fields gets the filter. Date-picker and grid choices are written into
 * the views and then copied into that bean. Pressing confirm posts a `RebateChooseEvent` carrying
 * the bean through `EventBusProvider`. The goods-type grid is filled once from a network request
 * whose result arrives in `onNetResult`.
 */
package com.mivaro.mobile.lsy.sales.rebate.ui;

import android.app.FragmentManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningToast;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.lsy.sales.common.utils.Utils;
import com.mivaro.mobile.lsy.order.custom.wheelview.view.TimePickerView;
import com.mivaro.mobile.lsy.sales.rebate.event.RebateChooseEvent;
import com.mivaro.mobile.lsy.sales.rebate.adapter.RebateActionGoodsTypeAdapter;
import com.mivaro.mobile.lsy.sales.rebate.bean.RebateActionGoodsTypeBean;
import com.mivaro.mobile.lsy.sales.rebate.bean.RebateChooseParamsBean;
import com.mivaro.mobile.lsy.sales.rebate.request.RebateActionGoodsTypeRequest;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;
import com.mivaro.service.ebuy.utils.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RebateActionMainNewActivity extends SuningLsyBaseActivity implements View.OnClickListener {

    private ViewPager viewPager;
    private TextView orderInvoiceView;
    private TextView serverInvoiceView;
    private TextView chooseView;
    private ImageView backIcon;

    //活动时间或支付时间
    private TextView typeTimeView;
    private RelativeLayout startTimeLayout;
    private TextView startTimeView;
    private FrameLayout tipLayout;
    private RelativeLayout endTimeLayout;
    private TextView endTimeView;
    private TextView sureView;
    private TextView resetView;
    private DrawerLayout drawerLayout;
    private GridView goodsTypeGrid;

    private RebateActionGoodsTypeAdapter goodsTypeAdapter;
    private List<RebateActionGoodsTypeBean.DateBean> goodsTypes = new ArrayList<>();

    /**
     * 0 selects the first page, a single start date and `activityParams`; 1 selects the second
     * page, a start/end range and `paymentParams`.
     */
    private int queryType;
    private String storeId;
    /**
     * Each bean stays null until the first value is saved for its tab, and returns to null on
     * reset; `fillParams` reloads the drawer from it whenever the tab changes.
     */
    private RebateChooseParamsBean activityParams;
    private RebateChooseParamsBean paymentParams;

    private TimePickerView timePicker;
    /**
     * Set in `onClick` just before `showTimePicker`, so the single shared picker listener knows
     * whether the chosen date belongs to the start field or the end field.
     */
    private boolean selectingStart;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_sales_activity_today_action_main_new, R.color.pub_color_FFFFFF);
        // Both view setups must run before `initPager`, because `initPager` calls
        // `updateTabStyle`, which writes to the filter views and to `goodsTypeAdapter`.
        initViews();
        initFilterViews();
        initPager();
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.vp_content);
        orderInvoiceView = (TextView) findViewById(R.id.order_invoice);
        serverInvoiceView = (TextView) findViewById(R.id.server_invoice);
        chooseView = (TextView) findViewById(R.id.tv_choose);
        backIcon = (ImageView) findViewById(R.id.back_icon);
        backIcon.setOnClickListener(this);
        orderInvoiceView.setOnClickListener(this);
        serverInvoiceView.setOnClickListener(this);
        chooseView.setOnClickListener(this);
    }

    private void initFilterViews() {
        typeTimeView = (TextView) findViewById(R.id.tv_type_time);
        startTimeLayout = (RelativeLayout) findViewById(R.id.rl_start_query_time);
        startTimeView = (TextView) findViewById(R.id.tv_start_query_time);
        tipLayout = (FrameLayout) findViewById(R.id.fl_zhi_tip);
        endTimeLayout = (RelativeLayout) findViewById(R.id.rl_end_query_time);
        endTimeView = (TextView) findViewById(R.id.tv_end_query_time);
        sureView = (TextView) findViewById(R.id.tv_sure);
        resetView = (TextView) findViewById(R.id.tv_reset);
        drawerLayout = (DrawerLayout) findViewById(R.id.order_drawer_layout);
        goodsTypeGrid = (GridView) findViewById(R.id.gv_goods_type);
        sureView.setOnClickListener(this);
        resetView.setOnClickListener(this);
        startTimeLayout.setOnClickListener(this);
        endTimeLayout.setOnClickListener(this);
        goodsTypeAdapter = new RebateActionGoodsTypeAdapter(this);
        goodsTypeGrid.setAdapter(goodsTypeAdapter);
        goodsTypeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The adapter was given this same `goodsTypes` list, so the clicked position
                // indexes it directly; the code is stored in the current tab's bean and then
                // highlighted.
                if (GeneralUtils.isNotNullOrZeroSize(goodsTypes) && GeneralUtils.isNotNull(goodsTypes.get(position))) {
                    saveParamsWithType(goodsTypes.get(position).getCode());
                    goodsTypeAdapter.setCurrentType(goodsTypes.get(position).getCode());
                }
            }
        });
        // One picker serves both the start field and the end field; `selectingStart` and
        // `queryType` steer the result in the listener.
        timePicker = new TimePickerView(RebateActionMainNewActivity.this, TimePickerView.Type.YEAR_MONTH_DAY);
        timePicker.setCyclic(false);
        timePicker.setCancelable(true);
        timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The first tab allows a window from this moment minus one day to this moment plus
                // six days; for example, at noon on the 10th, a date before noon on the 9th or
                // after noon on the 16th is refused. Month ends are handled by the lenient
                // Calendar, so day 0 rolls back to the previous month's last day.
                if (queryType == 0) {
                    Calendar startCal = Calendar.getInstance();
                    Calendar endCal = (Calendar) startCal.clone();
                    endCal.set(Calendar.DAY_OF_MONTH, endCal.get(Calendar.DAY_OF_MONTH) - 1);
                    if (endCal.getTime().after(date)) {
                        SuningToast.showMessage(RebateActionMainNewActivity.this, "查询活动时间不能早于今天！");
                    } else {
                        endCal = (Calendar) startCal.clone();
                        endCal.set(Calendar.DAY_OF_MONTH, endCal.get(Calendar.DAY_OF_MONTH) + 6);
                        if (date.after(endCal.getTime())) {
                            SuningToast.showMessage(RebateActionMainNewActivity.this, "查询活动时间不能超过7天！");
                        } else {
                            // Only the start field is filled here; the end field stays hidden and
                            // is never saved for this tab.
                            startTimeView.setText(Utils.formatDate(date));
                            saveParams();
                        }
                    }
                } else {
                    Calendar now = Calendar.getInstance();
                    now.getTime();
                    // With no end date yet, any start is accepted. Otherwise the start may not
                    // fall after the end, nor more than 29 days before it.
                    if (selectingStart) {
                        String endTime = endTimeView.getText().toString();
                        if (TextUtils.isEmpty(endTime)) {
                            //直接选择，不判定
                            startTimeView.setText(Utils.formatDate(date));
                            saveParams();
                        } else {
                            boolean startAfterEnd = false;
                            try {
                                // If the stored end text fails to parse, the flag stays false and
                                // the date is accepted without this check; the span check below
                                // behaves the same way.
                                startAfterEnd = Utils.parseToDate(endTime).before(date);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (startAfterEnd) {
                                SuningToast.showMessage(RebateActionMainNewActivity.this, "查询结束时间不能早于开始时间！");
                            } else {
                                boolean exceed30Days = false;
                                Calendar startCal = (Calendar) now.clone();
                                try {
                                    startCal.setTime(Utils.parseToDate(endTime));
                                    // Going back 29 days from the end makes 30 calendar days
                                    // inclusive the largest span; with an end of the 31st, the
                                    // earliest allowed start is the 2nd.
                                    startCal.set(Calendar.DAY_OF_MONTH, startCal.get(Calendar.DAY_OF_MONTH) - 29);
                                    exceed30Days = startCal.getTime().after(date);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (exceed30Days) {
                                    SuningToast.showMessage(RebateActionMainNewActivity.this, "查询时间跨度不能大于30天！");
                                } else {
                                    startTimeView.setText(Utils.formatDate(date));
                                    saveParams();
                                }
                            }
                        }
                    } else {
                        // Mirror of the start case: with no start yet any end is accepted,
                        // otherwise the end may not precede the start nor lie more than 29 days
                        // after it.
                        String startTime = startTimeView.getText().toString();
                        if (TextUtils.isEmpty(startTime)) {
                            //直接选择，不判定
                            endTimeView.setText(Utils.formatDate(date));
                            saveParams();
                        } else {
                            boolean startAfterEnd = false;
                            try {
                                startAfterEnd = date.before(Utils.parseToDate(startTime));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (startAfterEnd) {
                                SuningToast.showMessage(RebateActionMainNewActivity.this, "查询结束时间不能早于开始时间！");
                            } else {
                                boolean exceed30Days = false;
                                Calendar startCal = (Calendar) now.clone();
                                try {
                                    startCal.setTime(Utils.parseToDate(startTime));
                                    // With a start of the 1st, the latest accepted end is the
                                    // 30th, which keeps the same 30-day inclusive span.
                                    startCal.set(Calendar.DAY_OF_MONTH, startCal.get(Calendar.DAY_OF_MONTH) + 29);
                                    exceed30Days = startCal.getTime().before(date);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (exceed30Days) {
                                    SuningToast.showMessage(RebateActionMainNewActivity.this, "查询时间跨度不能大于30天！");
                                } else {
                                    endTimeView.setText(Utils.formatDate(date));
                                    saveParams();
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    private void initPager() {
        // `storeId` goes both to the fragments and to the goods-type request; the boolean extra
        // opens the activity on the second page.
        if (getIntent() != null) {
            storeId = getIntent().getStringExtra("storeId");
            if (getIntent().getBooleanExtra("isjoinaction", false)) {
                queryType = 1;
            }
        }
        List<BaseFragment> fragmentList = new ArrayList<>();
        RebateActionTodayFragment actionTodayFragment = new RebateActionTodayFragment();
        RebateActionJoinedFragment actionJoinedFragment = new RebateActionJoinedFragment();
        // The one Bundle instance is shared as arguments by both fragments.
        Bundle bundle = new Bundle();
        bundle.putString("storeId", storeId);
        actionTodayFragment.setArguments(bundle);
        actionJoinedFragment.setArguments(bundle);
        fragmentList.add(actionTodayFragment);
        fragmentList.add(actionJoinedFragment);
        viewPager.setAdapter(new FragmentPageAdapter(getFragmentManager(), fragmentList));
        // A limit of 2 keeps both pages alive, so swiping back does not recreate either fragment.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping changes the tab too, and `updateTabStyle` then reloads the drawer from
                // that tab's bean.
                queryType = position;
                updateTabStyle();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The styles are applied before `setCurrentItem`, so the tabs and drawer match `queryType`
        // even when the page does not actually change and `onPageSelected` is not called.
        updateTabStyle();
        viewPager.setCurrentItem(queryType);
        // The goods-type list is requested once, at creation.
        requestGoodsTypes();
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        if (vId == R.id.order_invoice) {
            queryType = 0;
            viewPager.setCurrentItem(queryType);
            updateTabStyle();
        } else if (vId == R.id.server_invoice) {
            queryType = 1;
            viewPager.setCurrentItem(queryType);
            updateTabStyle();
        } else if (view.getId() == R.id.back_icon) {
            finish();
        } else if (vId == R.id.tv_choose) {
            drawerLayout.openDrawer(Gravity.RIGHT);
        } else if (vId == R.id.tv_sure) {
            // On the second tab, start and end must both be filled or both be empty. The first tab
            // has no such check, and an empty filter is still confirmed.
            if (1 == queryType && !TextUtils.isEmpty(startTimeView.getText().toString()) && TextUtils.isEmpty(endTimeView.getText().toString())) {
                SuningToast.showMessage(this, "请选择结束时间！");
            } else if (1 == queryType && TextUtils.isEmpty(startTimeView.getText().toString()) && !TextUtils.isEmpty(endTimeView.getText().toString())) {
                SuningToast.showMessage(this, "请选择开始时间！");
            } else {
                drawerLayout.closeDrawer(Gravity.RIGHT);
                // The bean posted with the event may be null if nothing was chosen or the tab was
                // reset.
                postChooseEvent();
            }
        } else if (vId == R.id.tv_reset) {
            // Reset clears only the current tab's views and bean and posts no event; the pages see
            // the change only on the next confirm.
            clearInputs();
            clearParams();
        } else if (vId == R.id.rl_start_query_time) {
            selectingStart = true;
            showTimePicker();
        } else if (vId == R.id.rl_end_query_time) {
            selectingStart = false;
            showTimePicker();
        }
    }

    private void requestGoodsTypes() {
        // Id 32 ties this request to the matching case in `onNetResult`.
        RebateActionGoodsTypeRequest goodsTypeRequest = new RebateActionGoodsTypeRequest(storeId);
        goodsTypeRequest.setLoadingType(0);
        goodsTypeRequest.setId(32);
        executeNetTask(goodsTypeRequest);
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        // The base activity handles the result first, before this class's own handling.
        super.onNetResult(task, result);
        if (result == null) {
            return;
        }
        switch (task.getId()) {
            case 32:
                if (result.isSuccess() && result.getData() != null && result.getData() instanceof RebateActionGoodsTypeBean) {
                    RebateActionGoodsTypeBean typeBean = (RebateActionGoodsTypeBean) result.getData();
                    if (typeBean != null && typeBean.isSuccess()) {
                        // An empty or failed response leaves the old list in place. A non-empty
                        // one replaces the contents of the same list object, which the grid click
                        // listener also reads.
                        if (GeneralUtils.isNotNullOrZeroSize(typeBean.getData())) {
                            if (goodsTypes.size() > 0) {
                                goodsTypes.clear();
                            }
                            goodsTypes.addAll(typeBean.getData());
                            goodsTypeAdapter.setList(goodsTypes);
                        }
                    }
                }
                break;
        }
    }

    /**
     * The selected tab gets white text on a solid background and the other gets orange text on an
     * outline; updating the time views afterwards means every tab switch also refreshes the
     * drawer.
     */
    private void updateTabStyle() {
        if (queryType == 0) {
            orderInvoiceView.setTextColor(getResources().getColor(R.color.white));
            orderInvoiceView.setBackgroundResource(R.drawable.lsy_sales_bg_btn_left_solid_radius_10px_ffc400);
            serverInvoiceView.setTextColor(getResources().getColor(R.color.pub_color_ff8a00));
            serverInvoiceView.setBackgroundResource(R.drawable.lsy_sales_bg_btn_right_empty_radius_10px_ffc400);
        } else {
            orderInvoiceView.setTextColor(getResources().getColor(R.color.pub_color_ff8a00));
            orderInvoiceView.setBackgroundResource(R.drawable.lsy_sales_bg_btn_left_empty_radius_10px_ffc400);
            serverInvoiceView.setTextColor(getResources().getColor(R.color.white));
            serverInvoiceView.setBackgroundResource(R.drawable.lsy_sales_bg_btn_right_solid_radius_10px_ffc400);
        }
        updateTimeViews();
    }

    /**
     * Tab 0 shows one date field labelled as activity time; tab 1 relabels it as payment time and
     * shows the end field and the tip.
     */
    private void updateTimeViews() {
        if (queryType == 0) {
            typeTimeView.setText("活动时间");
            startTimeView.setHint("选择活动时间");
            tipLayout.setVisibility(View.GONE);
            endTimeLayout.setVisibility(View.GONE);
            fillParams(activityParams);
        } else {
            typeTimeView.setText("支付时间");
            startTimeView.setHint("选择开始时间");
            tipLayout.setVisibility(View.VISIBLE);
            endTimeLayout.setVisibility(View.VISIBLE);
            fillParams(paymentParams);
        }
    }

    /**
     * A null bean clears the views, so values from the other tab do not stay visible after
     * switching.
     */
    private void fillParams(RebateChooseParamsBean paramsBean) {
        if (GeneralUtils.isNotNull(paramsBean)) {
            startTimeView.setText(paramsBean.getStartTime());
            endTimeView.setText(paramsBean.getEndTime());
            goodsTypeAdapter.setCurrentType(paramsBean.getGoodsTypeCode());
        } else {
            clearInputs();
        }
    }

    private void clearInputs() {
        startTimeView.setText("");
        endTimeView.setText("");
        goodsTypeAdapter.setCurrentType("");
    }

    /**
     * Type "2" marks the first tab's filter and "3" the second's; the receivers of the event are
     * outside this class.
     */
    private void postChooseEvent() {
        RebateChooseEvent chooseEvent = new RebateChooseEvent();
        if (queryType == 0) {
            chooseEvent.setType("2");
            chooseEvent.setParams(activityParams);
            EventBusProvider.postEvent(chooseEvent);
        } else {
            chooseEvent.setType("3");
            chooseEvent.setParams(paymentParams);
            EventBusProvider.postEvent(chooseEvent);
        }
    }

    private void saveParams() {
        // Passing an empty code keeps the stored goods type, because `saveParamsWithType` writes
        // only non-empty values.
        saveParamsWithType("");
    }

    /**
     * Serves the fixed fragment list by position; the count is the list size, two here.
     */
    private class FragmentPageAdapter extends FragmentPagerAdapter {

        private List<BaseFragment> fragments;

        public FragmentPageAdapter(FragmentManager fm, List<BaseFragment> fragmentList) {
            super(fm);
            this.fragments = fragmentList;
        }

        @Override
        public android.app.Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }

    /**
     * Copies the current view text, plus an optional goods-type code, into the current tab's bean,
     * creating it if needed. Only non-empty values overwrite fields, so this never blanks a stored
     * value; clearing happens in `clearParams`, which drops the whole bean.
     */
    private void saveParamsWithType(String type) {
        if (queryType == 0) {
            if (activityParams == null) {
                activityParams = new RebateChooseParamsBean();
            }
            if (GeneralUtils.isNotNullOrZeroLenght(startTimeView.getText().toString())) {
                activityParams.setStartTime(startTimeView.getText().toString());
            }
            if (GeneralUtils.isNotNullOrZeroLenght(type)) {
                activityParams.setGoodsTypeCode(type);
            }
        } else {
            if (paymentParams == null) {
                paymentParams = new RebateChooseParamsBean();
            }
            if (GeneralUtils.isNotNullOrZeroLenght(startTimeView.getText().toString())) {
                paymentParams.setStartTime(startTimeView.getText().toString());
            }
            if (GeneralUtils.isNotNullOrZeroLenght(endTimeView.getText().toString())) {
                paymentParams.setEndTime(endTimeView.getText().toString());
            }
            if (GeneralUtils.isNotNullOrZeroLenght(type)) {
                paymentParams.setGoodsTypeCode(type);
            }
        }
    }

    /**
     * Only the current tab's bean is dropped; the other tab keeps its filter.
     */
    private void clearParams() {
        if (queryType == 0) {
            activityParams = null;
        } else {
            paymentParams = null;
        }
    }

    private void showTimePicker() {
        String timeText;
        if (selectingStart) {
            timeText = startTimeView.getText().toString();
        } else {
            timeText = endTimeView.getText().toString();
        }
        // The picker opens on the field's current date, parsed from the text that
        // `Utils.formatDate` wrote, or on today when the field is empty.
        Date date = TextUtils.isEmpty(timeText) ? new Date() : Utils.parseToDate(timeText);
        timePicker.setTime(date);
        timePicker.show();
    }

}
