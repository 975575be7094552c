/*
 * Shows a paged list of receipts, with a right-hand drawer for filtering by receipt type and by a
 * start and end date. One GetReceiptListParams object holds both the page position and the filter
 * values. The first load, pull-to-refresh and the filter's sure button reset it to page 1, while
 * pull-up loading moves it to the next page before each request to the ReceiptPresenter. The
 * presenter answers through the ReceiptViewListener callbacks, which replace or append adapter
 * rows by page number and switch between the list and the empty view. Receipt types load
 * separately and become tags in a flow layout, and the selected tag's position indexes into that
 * list.
 */
package com.mivaro.mobile.user.receipt.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.commonview.pading.listener.OnLoadListener;
import com.mivaro.mobile.commonview.pading.listener.OnRefreshListener;
import com.mivaro.mobile.ebuy.snsdk.util.SuningToast;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.user.R;
import com.mivaro.mobile.user.common.UrlOpener;
import com.mivaro.mobile.user.base.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.mivaro.mobile.lsy.order.custom.wheelview.view.TimePickerView;
import com.mivaro.mobile.user.payment.ui.PaymentOrToPayActivity;
import com.mivaro.mobile.user.receipt.ReceiptListAdapter;
import com.mivaro.mobile.user.receipt.base.BaseActivity;
import com.mivaro.mobile.user.receipt.presenter.ReceiptPresenter;
import com.mivaro.mobile.user.receipt.bean.GetReceiptListParams;
import com.mivaro.mobile.user.receipt.bean.ReceiptListResponse;
import com.mivaro.mobile.user.receipt.bean.ReceiptTypeResponse;
import com.mivaro.mobile.user.base.widget.CustomsEmptyView;
import com.mivaro.mobile.psc.common.custom.view.flowlayout.FlowLayout;
import com.mivaro.mobile.lsy.cmmdty.search.list.customview.MyDrawerLayout;
import com.mivaro.mobile.user.receipt.view.ReceiptViewListener;
import com.mivaro.mobile.user.receipt.view.TagAdapter;
import com.mivaro.mobile.user.receipt.view.TagFlowLayout;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.user.utils.ToastUtil;
import com.mivaro.mobile.user.utils.URLUtil;
import com.mivaro.mobile.user.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Acts as its own listener for paging, refreshing, date picking, tag selection, list item actions
 * and presenter results, so initViews can register this for every widget and for the header
 * action.
 */
public class ReceiptActivity extends BaseActivity implements OnLoadListener<RecyclerView>,
        OnRefreshListener,
        TimePickerView.OnTimeSelectListener,
        ReceiptListAdapter.ReceiptItemListener,
        TagFlowLayout.OnTagSelectListener,
        ReceiptViewListener {
    private MyDrawerLayout drawerLayout;
    /**
     * Tag positions in this layout match indexes into receiptTypes, and fillReceiptTypeCode relies
     * on that to map the selected tag back to a type code.
     */
    private TagFlowLayout tagLayout;
    private RelativeLayout startTimeLayout;
    private TextView startTimeText;
    private RelativeLayout endTimeLayout;
    private TextView endTimeText;
    private TextView resetView;
    private TextView sureView;
    // 分页用
    private GetReceiptListParams queryParams;
    private PullToRefreshRecyclerView receiptListView;
    /**
     * Created by the first non-empty page result and then reused, so later pages and refreshes
     * only replace or append its data.
     */
    private ReceiptListAdapter adapter;
    private CustomsEmptyView emptyView;

    // 时间选择相关
    private TimePickerView timePicker;

    /**
     * Chooses which field onTimeSelect writes to: true for the start date, false for the end
     * date.
     */
    private boolean startTimeSelected;
    // 当前使用的发票抬头类型
    private List<ReceiptTypeResponse.DataBean> receiptTypes;

    @Override
    public BasePresenter createPresenter() {
        // Other methods cast the base presenter field back to ReceiptPresenter, so that field must
        // hold the object built here.
        return createReceiptPresenter();
    }

    @Override
    public void onRefresh(Object o) {
        // The refresh listener passes an untyped argument, which is cast to RecyclerView before
        // paging restarts from page 1.
        reloadList((RecyclerView) o);
    }

    public ReceiptPresenter createReceiptPresenter() {
        return new ReceiptPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_receipt_list;
    }

    @Override
    public boolean shouldShowHeader() {
        return true;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setHeaderTitle(R.string.user_myinfo_receipt);
        setHeaderActionTitle(R.layout.user_view_header_action_text_black, getString(R.string.user_order_filter_title), this);
        drawerLayout = (MyDrawerLayout) findViewById(R.id.order_drawer_layout);
        receiptListView = (PullToRefreshRecyclerView) findViewById(R.id.rv_list);
        emptyView = (CustomsEmptyView) findViewById(R.id.empty_view);
        tagLayout = (TagFlowLayout) findViewById(R.id.flowlayout);
        startTimeLayout = (RelativeLayout) findViewById(R.id.rl_start_query_time);
        startTimeText = (TextView) findViewById(R.id.tv_start_query_time);
        endTimeLayout = (RelativeLayout) findViewById(R.id.rl_end_query_time);
        endTimeText = (TextView) findViewById(R.id.tv_end_query_time);
        resetView = (TextView) findViewById(R.id.tv_reset);
        sureView = (TextView) findViewById(R.id.tv_sure);
        // Pull-up loading starts enabled and is switched off when a page comes back shorter than
        // the page size; updatePageParams(true) switches it back on. Auto-loading is off, so the
        // next page only loads on an explicit pull.
        receiptListView.setPullLoadEnabled(true);
        receiptListView.setPullRefreshEnabled(true);
        receiptListView.setAutoLoadEnabled(false);
        receiptListView.setOnLoadListener(this);
        receiptListView.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        RecyclerView recyclerView = receiptListView.getRecyclerView();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);
        // Dates are picked at day resolution; onTimeSelect receives the picked Date and writes it
        // to whichever field startTimeSelected points at.
        timePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        //设置是否循环滚动
        timePicker.setCyclic(false);
        //设置是否可以取消
        timePicker.setCancelable(true);
        timePicker.setOnTimeSelectListener(this);
        tagLayout.setOnTagSelectListener(this);
        // The two date rows and the reset and sure buttons all route to onClick, which tells them
        // apart by view id.
        startTimeLayout.setOnClickListener(this);
        endTimeLayout.setOnClickListener(this);
        resetView.setOnClickListener(this);
        sureView.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        // The first page is requested before the receipt types, and both results arrive
        // independently through onReceiptListLoaded and onReceiptTypesLoaded.
        updatePageParams(true);
        ((ReceiptPresenter) presenter).getReceiptList(queryParams);
        ((ReceiptPresenter) presenter).getReceiptTypes();
    }

    /**
     * 根据新加载的条目或者上拉加载的下一页更新参数信息
     * 若是首次加载或者下拉刷新，参数信息重头开始
     */
    public void updatePageParams(boolean clearParams) {
        // Created on first use, so loadData, refresh and the filter button can all call this
        // without a separate setup step.
        if (queryParams == null) {
            queryParams = new GetReceiptListParams();
        }
        // The reset touches only paging. Filter fields already stored in queryParams stay in
        // force, so a pull-to-refresh repeats the last confirmed filter.
        if (clearParams) {
            receiptListView.setPullLoadEnabled(true);
            queryParams.setPageNum(1);
            queryParams.setPageSize(10);
        } else {
            // The page advances before the request is sent; for example, after pages 1 and 2 have
            // loaded, the next pull-up asks for page 3 with the same page size of 10.
            int pageNum = queryParams.getPageNum();
            queryParams.setPageNum(pageNum + 1);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }
        // Before the drawer opens, the last confirmed tag and dates are copied back into it
        // wherever those stored values are non-empty. This overwrites edits to those fields that
        // were never confirmed with the sure button.
        if (view.getId() == R.id.tv_filter) {
            if (queryParams != null) {
                if (!TextUtils.isEmpty(queryParams.getReceiptTypeName())) {
                    setupTagFlow(queryParams.getReceiptTypeName());
                }
                if (!TextUtils.isEmpty(queryParams.getReceiptStartTime())) {
                    startTimeText.setText(queryParams.getReceiptStartTime());
                }
                if (!TextUtils.isEmpty(queryParams.getReceiptEndTime())) {
                    endTimeText.setText(queryParams.getReceiptEndTime());
                }
            }
            drawerLayout.openDrawer(Gravity.RIGHT);
        } else if (view.getId() == R.id.rl_start_query_time) {
            // One picker serves both dates, so this flag records which field the next onTimeSelect
            // call will fill.
            startTimeSelected = true;
            showDatePicker();
        } else if (view.getId() == R.id.rl_end_query_time) {
            startTimeSelected = false;
            showDatePicker();
        } else if (view.getId() == R.id.tv_reset) {
            // Reset clears only the drawer widgets and reselects the default tag. The query itself
            // is unchanged until the sure button copies these widgets into queryParams.
            setupTagFlow((String) null);
            startTimeText.setText("");
            endTimeText.setText("");
        } else if (view.getId() == R.id.tv_sure) {
            // Paging is reset to page 1 before the type and dates are copied in, so a new filter
            // always starts from the first page and replaces the adapter data.
            updatePageParams(true);
            fillReceiptTypeCode();
            fillDateRange();
            ((ReceiptPresenter) presenter).getReceiptList(queryParams);
            if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                drawerLayout.closeDrawer(Gravity.RIGHT);
            }
        }
    }

    private void fillReceiptTypeCode() {
        // Only the first selected tag index is used; with no selection, the type code and name
        // stored earlier are left as they were.
        Iterator<Integer> iterator = tagLayout.getSelectedList().iterator();
        if (!iterator.hasNext()) {
            return;
        }
        Integer selectedIndex = iterator.next();
        // The index must lie within receiptTypes; while the types are still null, the selection is
        // ignored.
        if (receiptTypes != null && (selectedIndex.intValue() > -1 && receiptTypes.size() > selectedIndex.intValue())) {
            ReceiptTypeResponse.DataBean bean = receiptTypes.get(selectedIndex);
            if (bean != null) {
                queryParams.setReceiptTypeCode(bean.getReceiptTypeCode());
            }
            queryParams.setReceiptTypeName(bean.getReceiptTypeName());
        }
    }

    private void fillDateRange() {
        // Dates are copied as the displayed text, trimmed, so a cleared field replaces any earlier
        // date with an empty string.
        String startTime = startTimeText.getText().toString().trim();
        String endTime = endTimeText.getText().toString().trim();
        queryParams.setReceiptStartTime(startTime);
        queryParams.setReceiptEndTime(endTime);
    }

    private void showDatePicker() {
        String timeStr;
        if (startTimeSelected) {
            timeStr = startTimeText.getText().toString();
        } else {
            timeStr = endTimeText.getText().toString();
        }
        // The picker opens on the date already shown in the chosen field, or on today when that
        // field is empty.
        timePicker.setTime(TextUtils.isEmpty(timeStr) ? new Date() : Utils.parseToDate(timeStr));
        timePicker.show();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open filter drawer, and leaves the screen only when the drawer is
        // already closed.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onTagSelectionChanged(Set<Integer> selectIdSet) {
    }

    private void showListOrEmpty(boolean showList) {
        // Both pull indicators are finished in every case, so callers need not know whether a
        // refresh or a load was pending.
        receiptListView.completeRefresh(true);
        receiptListView.completeLoad(true);
        if (showList) {
            emptyView.setVisibility(View.GONE);
            receiptListView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            receiptListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReceiptTypesLoaded(List<ReceiptTypeResponse.DataBean> receiptTypes) {
        // A null or empty result keeps any types loaded before and leaves the tags as they are.
        if (GeneralUtils.isNullOrZeroSize(receiptTypes)) {
            return;
        }
        this.receiptTypes = receiptTypes;
        // With no recent choice, setupTagFlow preselects the tag whose name equals the "all
        // receipts" string.
        setupTagFlow((String) null);
    }

    private void setupTagFlow(String userRecentChoice) {
        // A new adapter is built on each call so the preselected position is worked out again;
        // each tag view shows the type name at its position.
        TagAdapter adapter = new TagAdapter<ReceiptTypeResponse.DataBean>(receiptTypes) {
            @Override
            public View getView(FlowLayout parent, int position, ReceiptTypeResponse.DataBean responseInfo) {
                String tagName = responseInfo.getReceiptTypeName();
                TextView tv = (TextView) LayoutInflater.from(ReceiptActivity.this).inflate(R.layout.user_layout_receipt_tag, tagLayout, false);
                tv.setText(tagName);
                return tv;
            }
        };
        if (GeneralUtils.isNotNullOrZeroSize(receiptTypes)) {
            for (int i = 0; i < receiptTypes.size(); i++) {
                ReceiptTypeResponse.DataBean bean = receiptTypes.get(i);
                // Matching is by type name, not by code. For example, with names [all, paper,
                // electronic] and a recent choice of "paper", position 1 is passed as selected.
                if (TextUtils.isEmpty(userRecentChoice)) {
                    if (TextUtils.equals(getString(R.string.user_myinfo_all_receipt), bean.getReceiptTypeName())) {
                        adapter.setSelectedList(new int[]{i});
                    }
                } else {
                    if (TextUtils.equals(userRecentChoice, bean.getReceiptTypeName())) {
                        adapter.setSelectedList(new int[]{i});
                    }
                }
            }
        }
        tagLayout.setAdapter(adapter);
    }

    @Override
    public void onShowMessage(String tag, String text) {
        ToastUtil.showMessage(this, text);
    }

    @Override
    public void onReceiptListLoaded(ReceiptListResponse.DataBean receiptResponses) {
        List<ReceiptListResponse.DataBean.DataListBean> listBeans = receiptResponses.getDataList();
        if (GeneralUtils.isNotNullOrZeroSize(listBeans)) {
            showListOrEmpty(true);
            if (adapter == null) {
                adapter = new ReceiptListAdapter(this, new ArrayList<ReceiptListResponse.DataBean.DataListBean>(), this);
                receiptListView.getRecyclerView().setAdapter(adapter);
            }
            // Page 1 replaces the rows, and later pages append to them.
            if (queryParams.getPageNum() == 1) {
                adapter.setData(listBeans);
            } else {
                adapter.addData(listBeans);
            }
            // A short page means there is no more data. With a page size of 10, a response of 7
            // rows turns pull-up loading off, while a full page of 10 leaves it on.
            if (listBeans.size() < queryParams.getPageSize()) {
                receiptListView.setPullLoadEnabled(false);
            }
        } else {
            // An empty first page shows the empty view. An empty later page keeps the existing
            // rows visible and only stops further loading.
            if (queryParams.getPageNum() == 1) {
                showListOrEmpty(false);
            } else {
                if (adapter == null || adapter.getItemCount() <= 0) {
                    showListOrEmpty(false);
                } else {
                    showListOrEmpty(true);
                    receiptListView.setPullLoadEnabled(false);
                }
            }
        }
    }

    @Override
    public void onLoadFailed(String code, String errorMsg) {
        // A failure shows the empty view even if earlier pages were on screen, and the server's
        // message appears as a toast.
        showListOrEmpty(false);
        ToastUtil.showMessage(this, errorMsg);
    }

    @Override
    public void onEmptyData() {
        showListOrEmpty(false);
    }

    @Override
    public void onLoadError() {
        showListOrEmpty(false);
    }

    @Override
    public void onTimeSelect(Date date) {
        // A picked date later than the current moment is rejected for either field, with a message
        // and no change to the text.
        Date currentTime = Calendar.getInstance().getTime();
        if (startTimeSelected) {
            if (date.after(currentTime)) {
                SuningToast.showMessage(this, R.string.user_starttime_cannot_after_now);
            } else {
                String endTime = endTimeText.getText().toString();
                if (TextUtils.isEmpty(endTime)) {
                    startTimeText.setText(Utils.formatDate(date));
                } else {
                    // If the stored end date cannot be parsed, the exception is printed and the
                    // flag stays false, so the start date is accepted. Because before is strict, a
                    // start equal to the end also passes.
                    boolean startLargeThanEnd = false;
                    try {
                        startLargeThanEnd = Utils.parseToDate(endTime).before(date);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (startLargeThanEnd) {
                        SuningToast.showMessage(this, R.string.user_endtime_cannot_before_starttime);
                    } else {
                        startTimeText.setText(Utils.formatDate(date));
                    }
                }
            }
        } else {
            if (date.after(currentTime)) {
                SuningToast.showMessage(this, R.string.user_endtime_cannot_after_today);
            } else {
                String startTime = startTimeText.getText().toString();
                if (TextUtils.isEmpty(startTime)) {
                    endTimeText.setText(Utils.formatDate(date));
                } else {
                    // The check is strict, so an end date equal to the start date is accepted.
                    boolean endLargeThanStart = date.before(Utils.parseToDate(startTime));
                    if (endLargeThanStart) {
                        SuningToast.showMessage(this, R.string.user_endtime_cannot_before_starttime);
                    } else {
                        endTimeText.setText(Utils.formatDate(date));
                    }
                }
            }
        }
    }

    @Override
    public void openInvoicePage(String orderId) {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        // The order number is appended right after the configured invoice path and no separator is
        // added here; order 123 yields the base URL, then the invoice path, then orderNo=123.
        StringBuffer invoicePageUrl = new StringBuffer(UrlConfig.BASE_URL + URLUtil.PAYMENT_E_INVOICE_URL)
                .append("orderNo=").append(orderId);
        UrlOpener urlOpener = new UrlOpener(ReceiptActivity.this);
        urlOpener.openUrl(invoicePageUrl.toString());
    }

    @Override
    public void onOrderButtonClick(ReceiptListResponse.DataBean.DataListBean listBean) {
        if (listBean == null || TextUtils.isEmpty(listBean.getOrderNo())) {
            return;
        }
        // A buttonShow of "1" opens the item's return URL when one is present, "2" leads to
        // payment, and any other value does nothing.
        if (TextUtils.equals("1", listBean.getButtonShow())) {
            if (!TextUtils.isEmpty(listBean.getReturnUrl())) {
                String pageUrl = listBean.getReturnUrl();
                UrlOpener urlOpener = new UrlOpener(ReceiptActivity.this);
                urlOpener.openUrl(pageUrl);
            }
        } else if (TextUtils.equals("2", listBean.getButtonShow())) {
            //付款
            if (getPSCUserService().hasMemberBusiness()) {
                // Payment needs both member business access and a user role of "0". A missing
                // condition shows its own no-permission message instead of opening the payment
                // screen.
                if (getPSCUserService().getUserRole().equals("0")) {
                    Intent intent = new Intent();
                    intent.setClass(this, PaymentOrToPayActivity.class);
                    intent.putExtra("fragment_index", 1);
                    intent.putExtra("orderNum", listBean.getOrderNo());
                    startActivity(intent);
                } else {
                    ToastUtil.showMessage(this, getString(R.string.user_myinfo_home_no_auth));
                }
            } else {
                ToastUtil.showMessage(this, getString(R.string.user_myinfo_home_member_business_no_auth));
            }
        }
    }

    @Override
    public void onLoad(RecyclerView recyclerView) {
        // Pull-up loading asks the presenter for the next page under the current filter.
        updatePageParams(false);
        ((ReceiptPresenter) presenter).getReceiptList(queryParams);
    }

    public void reloadList(RecyclerView recyclerView) {
        // This is the same reset as the first load, so a refresh fetches page 1 under the current
        // filter and turns pull-up loading back on.
        updatePageParams(true);
        ((ReceiptPresenter) presenter).getReceiptList(queryParams);
    }
}
