/*
 * Shows a paged list of orders that can be invoiced, filtered by a start/end date range or an
 * order-number keyword, and lets the user pick orders and move on to an invoice-opening screen.
 * Date picks, searches, pull-to-refresh and load-more all build a request from the two date text
 * views, keyWords and currentPage, and pass it to the presenter's queryOrderList. The presenter
 * reports back through showLoading, showOrderList and showNetworkError, which switch between the
 * list, loading, and empty layouts. When the selection changes, the adapter calls onDataChanged to
 * update the footer. "Invoice together" or onOrdersSelected store the chosen order numbers and ask
 * the presenter for the invoice switch, and showInvoiceSwitch then picks which activity receives
 * them.
 */
package com.mivaro.mobile.psc.myinfo.invoice.main.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.commonview.pading.RefreshListeners;
import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.util.SuningToast;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.BaseFragment;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.base.BaseFragmentPresenter;
import com.mivaro.mobile.psc.common.analytics.StatisticsIds;
import com.mivaro.mobile.psc.common.custom.view.loadaddfreshview.FloorListView;
import com.mivaro.mobile.psc.common.custom.view.loadaddfreshview.LoadAddPullToRefreshListView;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.TimesUtils;
import com.mivaro.mobile.psc.common.utils.ToastUtil;
import com.mivaro.mobile.psc.myinfo.invoice.main.adapter.PSCInvoiceOrderMainListAdapter;
import com.mivaro.mobile.lsy.sales.invoice.main.bean.PSCInvoiceOrderMainListReq;
import com.mivaro.mobile.lsy.sales.invoice.main.bean.PSCInvoiceOrderMainListRespNew;
import com.mivaro.mobile.psc.myinfo.invoice.main.event.InvoiceOrderSearchEvent;
import com.mivaro.mobile.psc.myinfo.invoice.main.response.InvoiceOrderListPresenter;
import com.mivaro.mobile.psc.myinfo.invoice.main.view.InvoiceOrderView;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.GetInvoiceSwitchBean;
import com.mivaro.mobile.psc.myinfo.invoice.order.ui.PSCOpenInvoiceActivity;
import com.mivaro.mobile.psc.myinfo.invoice.order.ui.PSCOpenInvoiceNewActivity;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.custom.PSCCart1ErrorView;
import com.mivaro.mobile.lsy.order.custom.wheelview.view.TimePickerView;
import com.mivaro.mobile.psc.workbench.miningsales.util.MiningSalesUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as the presenter's view and as the list adapter's listener for selection changes and direct
 * invoice requests. The filter state lives in fields and in the date text views, not in a separate
 * model.
 */
public class InvoiceOrderListFragment extends BaseFragment implements PSCInvoiceOrderMainListAdapter.OnMainListChangeListener, PSCInvoiceOrderMainListAdapter.OnInvoiceSwitchListener, InvoiceOrderView {
    RelativeLayout bottomLayout;
    CheckBox selectAllCheckBox;
    TextView totalCountText;
    TextView openInvoiceText;
    TextView fifteenDayText;
    LinearLayout allClickLayout;
    private Context context;
    private ImageLoader imageLoader;
    private TextView startTimeText;
    private TextView endTimeText;
    private RelativeLayout startTimeLayout;
    private RelativeLayout endTimeLayout;
    private TimePickerView timePicker;
    /**
     * Records which date field opened the shared picker, so showTimePicker and onTimeSelect know
     * which text view to read and write.
     */
    private boolean pickingStartTime;
    private LoadAddPullToRefreshListView listView;
    private FloorListView floorListView;
    private PSCInvoiceOrderMainListAdapter adapter;
    private PSCCart1ErrorView errorView;
    private LinearLayout emptyAreaLayout;
    private TextView emptyText;
    private Button emptyRefreshButton;
    /**
     * Page 1 replaces the list contents and any higher page is appended. Every new filter, search,
     * refresh or reset sets it back to 1.
     */
    private int currentPage = 1;
    /**
     * Replaced by each buildResetRequest or buildQueryRequest call, so it always holds the most
     * recently sent request.
     */
    PSCInvoiceOrderMainListReq request = null;
    /**
     * Only used to post the delayed stopRefresh in the refresh throttle. releaseHandler clears and
     * nulls it.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
        }
    };
    /**
     * Stays null until an invoice action collects a selection. It is passed as the "orderList"
     * intent extra to whichever invoice activity opens.
     */
    private ArrayList<String> selectedOrderList = null;//开票订单参数
    /**
     * A null or empty value means no keyword filter, and showEmptyLayout uses it to choose which
     * empty message to show.
     */
    private String keyWords = null;//搜索的订单号
    @Override
    public BaseFragmentPresenter createPresenter() {
        return newPresenter();
    }
    /**
     * A keyword search clears both dates and restarts from page 1, so the query filters by order
     * number alone.
     */
    public void onSuningEvent(InvoiceOrderSearchEvent event) {
        keyWords = event.getKeyWords();
        endTimeText.setText("");
        startTimeText.setText("");
        currentPage = 1;
        ((InvoiceOrderListPresenter) presenter).queryOrderList(buildQueryRequest());
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews must run before initListeners because the listeners attach to the views it
        // finds. initAdapter runs last because it needs floorListView and the presenter, and it
        // sends the first, unfiltered query.
        View view = inflater.inflate(R.layout.psc_fragment_invoice_ordermainlist, container, false);
        context = getActivity();
        initViews(view);
        initListeners();
        initAdapter();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //presenter and views may not be created yet, so check for null here
        if (isVisibleToUser && null != presenter && null != startTimeText && null != endTimeText && null != floorListView) {
            // Recreates the adapter each time the page becomes visible after its views exist,
            // which drops the current selection and reruns the reset query, clearing any date or
            // keyword filter.
            initAdapter();
        }
        if (isVisibleToUser) {
            onShow();
        } else {
            onHide();
        }
    }

    private void initViews(View view) {
        if (imageLoader == null) {
            imageLoader = new ImageLoader(getActivity());
        }

        startTimeLayout = (RelativeLayout) view.findViewById(R.id.rl_start_query_time);
        endTimeLayout = (RelativeLayout) view.findViewById(R.id.rl_end_query_time);
        startTimeText = (TextView) view.findViewById(R.id.tv_start_query_time);
        endTimeText = (TextView) view.findViewById(R.id.tv_end_query_time);
        timePicker = new TimePickerView(context, TimePickerView.Type.YEAR_MONTH_DAY);
        timePicker.setCyclic(false);
        timePicker.setCancelable(true);
        listView = (LoadAddPullToRefreshListView) view.findViewById(R.id.lv_invoice_info);
        // Load-more starts disabled, and showOrderList turns it on only when the server reports
        // more pages than the current one.
        listView.setPullLoadEnabled(false);
        listView.setPullRefreshEnabled(true);
        listView.setOnLoadListener(loadListener);
        listView.setOnRefreshListener(refreshListener);
        // The adapter is attached to this inner list, not to the pull-to-refresh wrapper.
        floorListView = (FloorListView) listView.getContentView();
        bottomLayout = (RelativeLayout) view.findViewById(R.id.invoice_bottom);
        selectAllCheckBox = (CheckBox) view.findViewById(R.id.cb_invoice_all);
        totalCountText = (TextView) view.findViewById(R.id.invoice_total_count);
        openInvoiceText = (TextView) view.findViewById(R.id.go_invoice_together);
        fifteenDayText = (TextView) view.findViewById(R.id.tv_fifteen_day);
        allClickLayout = (LinearLayout) view.findViewById(R.id.all_click);
        errorView = (PSCCart1ErrorView) view.findViewById(R.id.invoice_error);
        // Retry repeats the query with the current dates, keyword and page.
        errorView.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((InvoiceOrderListPresenter) presenter).queryOrderList(buildQueryRequest());
            }
        });
        emptyAreaLayout = (LinearLayout) view.findViewById(R.id.invoice_empty_area);
        emptyText = (TextView) view.findViewById(R.id.invoice_empty_text);
        emptyRefreshButton = (Button) view.findViewById(R.id.btn_empty_refresh);
        // This button uses the reset request, so it clears the keyword and both dates before
        // querying page 1.
        emptyRefreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((InvoiceOrderListPresenter) presenter).queryOrderList(buildResetRequest());
            }
        });
    }

    private void initListeners() {
        startTimeLayout.setOnClickListener(new View.OnClickListener() {// 点击选择起始时间
            @Override
            public void onClick(View v) {
                StatisticsReporter.trackClick(StatisticsIds.CLICK_QUERY_TIME);
                pickingStartTime = true;
                showTimePicker();
            }
        });

        endTimeLayout.setOnClickListener(new View.OnClickListener() {// 点击选择结束时间
            @Override
            public void onClick(View v) {
                StatisticsReporter.trackClick(StatisticsIds.CLICK_QUERY_TIME);
                pickingStartTime = false;
                showTimePicker();
            }
        });

        // Any date choice drops the keyword search and returns to page 1. A future date is always
        // rejected with a toast. A start date later than the existing end date is rejected, and so
        // is an end date strictly earlier than the existing start date. Only an accepted date is
        // written to its text view and triggers a new query.
        timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                keyWords = null;
                currentPage = 1;
                Date today = Calendar.getInstance().getTime();
                if (pickingStartTime) {// 当前选择的是开始时间
                    // 检查选择时间与当前的关系
                    if (date.after(today)) {
                        SuningToast.showMessage(getActivity(), R.string.starttime_cannot_after_now);
                    } else {
                        String endTimeString = endTimeText.getText().toString();
                        if (TextUtils.isEmpty(endTimeString)) {
                            startTimeText.setText(MiningSalesUtil.formatDate(date));
                            //如果点击了开始时间，重新请求接口刷新界面
                            ((InvoiceOrderListPresenter) presenter).queryOrderList(buildQueryRequest());
                        } else {
                            // If the stored end date cannot be parsed, before stays false and the
                            // new start date is accepted.
                            boolean before = false;
                            try {
                                before = MiningSalesUtil.parseDate(endTimeString).before(date);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (before) {
                                SuningToast.showMessage(getActivity(), R.string.endtime_cannot_before_starttime);
                            } else {
                                startTimeText.setText(MiningSalesUtil.formatDate(date));
                                //如果点击了开始时间，重新请求接口刷新界面
                                ((InvoiceOrderListPresenter) presenter).queryOrderList(buildQueryRequest());
                            }
                        }
                    }
                } else {// 当前选择的是结束时间
                    // 检查选择时间与当前的关系
                    if (date.after(today)) {
                        SuningToast.showMessage(getActivity(), R.string.endtime_cannot_after_today);
                    } else {
                        String startTime = startTimeText.getText().toString();
                        if (TextUtils.isEmpty(startTime)) {
                            endTimeText.setText(MiningSalesUtil.formatDate(date));
                            //如果点击了结束时间，重新请求接口刷新界面
                            ((InvoiceOrderListPresenter) presenter).queryOrderList(buildQueryRequest());
                        } else {
                            // 开始时间非空，判断当前选择时间是否在开始时间之后
                            if (date.before(MiningSalesUtil.parseDate(startTime))) {
                                SuningToast.showMessage(getActivity(), R.string.endtime_cannot_before_starttime);
                            } else {
                                endTimeText.setText(MiningSalesUtil.formatDate(date));
                                //如果点击了结束时间，重新请求接口刷新界面
                                ((InvoiceOrderListPresenter) presenter).queryOrderList(buildQueryRequest());
                            }
                        }
                    }
                }
            }
        });

        openInvoiceText.setOnClickListener(new View.OnClickListener() {       // 一起开票
            @Override
            public void onClick(View v) {
                // Repeated fast taps are ignored so the switch query is not sent twice.
                if (!TimesUtils.isFastDoubleClick()) {
                    StatisticsReporter.trackClick(StatisticsIds.CLICK_OPEN_INVOICE_TOGETHER);
                    if (adapter != null) {
                        // 获取当前所有选中的订单，进行下一步
                        selectedOrderList = adapter.getClickOrderList();
                        // More than 50 selected orders shows a failure toast and stops, so 51
                        // blocks and 50 proceeds. A null or empty selection does not hit the limit
                        // and still goes on to the switch query.
                        if (GeneralUtils.isNotNullOrZeroSize(selectedOrderList) && selectedOrderList.size() > 50) {
                            ToastUtil.showMessage(getActivity(), getString(R.string.invoice_order_item_max_open_fail));
                        } else {
                            ((InvoiceOrderListPresenter) presenter).queryInvoiceSwitch();
                        }

                    }
                }
            }
        });

        selectAllCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time the click fires, the checkbox has already toggled, so isChecked is
                // the new state passed to the adapter.
                adapter.setAllChoose(selectAllCheckBox.isChecked());
                if (selectAllCheckBox.isChecked()) {
                    StatisticsReporter.trackClick(StatisticsIds.CLICK_SELECT_ALL);
                }
            }
        });

        allClickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the opposite of the box's current state to the adapter. This handler does
                // not change the box itself.
                adapter.setAllChoose(!selectAllCheckBox.isChecked());// 设置列表中全选或取消
            }
        });
    }

    /**
     * Binds the presenter to this fragment as its InvoiceOrderView; createPresenter calls it.
     */
    public InvoiceOrderListPresenter newPresenter() {
        return new InvoiceOrderListPresenter(this);
    }

    /**
     * Each call builds a fresh adapter, so earlier data and selections are discarded before the
     * reset query reloads page 1.
     */
    private void initAdapter() {
        adapter = new PSCInvoiceOrderMainListAdapter(context, imageLoader);
        adapter.setInvoiceMainListListener(this);
        adapter.setInvoiceSwitchListener(this);
        floorListView.setAdapter(adapter);
        ((InvoiceOrderListPresenter) presenter).queryOrderList(buildResetRequest());//初始化时查询所有符合开发票条件的订单
    }

    private void showTimePicker() {// 显示日期选择器，未选择时默认当前日期
        String timeString;
        if (pickingStartTime) {
            timeString = startTimeText.getText().toString();
        } else {
            timeString = endTimeText.getText().toString();
        }
        // Opens on today's date when the field is empty, otherwise on the date already shown.
        this.timePicker.setTime(TextUtils.isEmpty(timeString) ? new Date() : MiningSalesUtil.parseDate(timeString));
        this.timePicker.show();
    }

    @Override
    public void showLoading() {
        // The loading state uses the error view area, hiding the list, footer, empty area and the
        // fifteen-day notice.
        setErrorVisible(true);
    }

    @Override
    public void showNetworkError() {
        // A failure while loading a later page keeps the list already shown. Only a first-page
        // failure switches to the empty layout.
        if (currentPage == 1) {
            showEmptyLayout();
        }
    }

    @Override
    public void showOrderList(List<PSCInvoiceOrderMainListRespNew.DataBean.OrderListForInvoiceDtosBean> orderList, int totalPage) {
        setErrorVisible(false);
        stopLoadMore();
        stopRefresh();
        // For example, page 2 of 3 enables load-more and page 3 of 3 disables it. If currentPage
        // is greater than totalPage, the setting is left unchanged.
        if (currentPage == totalPage) {
            listView.setPullLoadEnabled(false);
        } else if (currentPage < totalPage) {
            listView.setPullLoadEnabled(true);
        }

        // An empty first page shows the empty layout without clearing the adapter. Later pages are
        // appended even when they are empty.
        if (1 == currentPage) {
            if (orderList.size() == 0) {
                showEmptyLayout();
            } else {
                adapter.setData(orderList);
            }
        } else {
            adapter.addData(orderList);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showInvoiceSwitch(GetInvoiceSwitchBean bean) {
        // Only an invoicePageSwitch value of exactly "1" opens the new invoice screen. Null data
        // or any other value falls back to the older screen.
        if (bean.getData() != null && "1".equals(bean.getData().getInvoicePageSwitch())) {
            startOpenInvoiceNewActivity();
        } else {
            startOpenInvoiceActivity();
        }
    }

    @Override
    public void showSubmitResult(String errorCode, String errorMessage) {
        // The submit-result and empty callbacks both open the older invoice screen with the
        // current selection.
        startOpenInvoiceActivity();
    }

    @Override
    public void showEmpty() {
        startOpenInvoiceActivity();
    }

    /**
     * Records the open-invoice-page statistic, which the new-screen path does not do.
     */
    private void startOpenInvoiceActivity() {
        StatisticsReporter.trackClick(StatisticsIds.OPEN_INVOICE_PAGE);
        Intent intent = new Intent(getActivity(), PSCOpenInvoiceActivity.class);
        // selectedOrderList may still be null if no selection was collected before this point.
        intent.putStringArrayListExtra("orderList", selectedOrderList);
        startActivity(intent);
    }

    private void startOpenInvoiceNewActivity() {
        Intent intent = new Intent(getActivity(), PSCOpenInvoiceNewActivity.class);
        intent.putStringArrayListExtra("orderList", selectedOrderList);
        startActivity(intent);
    }
    private void stopRefresh() {
        if (listView != null) {
            listView.onPullRefreshCompleted();
        }
    }

    private void stopLoadMore() {
        if (listView != null) {
            listView.onPullLoadCompleted();
        }
    }

    /**
     * Also clears the filter state as a side effect: the page, the keyword and both date text
     * views. Later query requests therefore start unfiltered.
     */
    private PSCInvoiceOrderMainListReq buildResetRequest() {
        currentPage = 1;
        keyWords = null;
        endTimeText.setText("");
        startTimeText.setText("");

        request = new PSCInvoiceOrderMainListReq();
        request.setStartTime("");
        request.setEndTime("");
        request.setOrderNo("");
        request.setCurrentPageNum("1");
        return request;
    }

    /**
     * Reads the dates straight from the text views, so whatever they show is the active filter. A
     * null keyWords is passed through as the order number.
     */
    private PSCInvoiceOrderMainListReq buildQueryRequest() {
        request = new PSCInvoiceOrderMainListReq();
        String startTime = startTimeText.getText().toString();
        String endTime = endTimeText.getText().toString();

        request.setStartTime(startTime);
        request.setEndTime(endTime);
        request.setCurrentPageNum("" + currentPage);
        request.setOrderNo(keyWords);
        return request;
    }

    @Override
    public void onDataChanged() {
        // Re-syncs the footer from the adapter: the select-all state, and the total price prefixed
        // with the currency-symbol string.
        selectAllCheckBox.setEnabled(true);
        selectAllCheckBox.setChecked(adapter.isAllChecked());
        totalCountText.setText(context.getString(R.string.renmingbi) + adapter.getAllPrice().toString());
        openInvoiceText.setEnabled(adapter.isNoneCheck());
    }

    private void setErrorVisible(boolean isVisible) {
        // Both branches hide the fifteen-day notice and the empty area. They differ only in
        // whether the error view or the list and footer are shown.
        if (isVisible) {
            listView.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            emptyAreaLayout.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            fifteenDayText.setVisibility(View.GONE);
        } else {
            errorView.setVisibility(View.GONE);
            emptyAreaLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            fifteenDayText.setVisibility(View.GONE);
        }
    }

    private void showEmptyLayout() {
        listView.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        emptyAreaLayout.setVisibility(View.VISIBLE);
        // Without a keyword, shows the no-orders message and the fifteen-day notice, with the
        // button hidden. With a keyword, shows the not-found message and a visible reset button
        // that clears the search through buildResetRequest.
        if (TextUtils.isEmpty(keyWords)) {
            emptyText.setText("你还没有可开发票的订单");
            fifteenDayText.setVisibility(View.VISIBLE);
            emptyRefreshButton.setText("立即刷新");
            emptyRefreshButton.setVisibility(View.GONE);
        } else {
            emptyText.setText("未搜到相关的订单发票");
            emptyRefreshButton.setText("重置");
            emptyRefreshButton.setVisibility(View.VISIBLE);
            fifteenDayText.setVisibility(View.GONE);
        }
    }

    public void releaseHandler() {
        // Removes any pending delayed stopRefresh before the handler is dropped when the fragment
        // is destroyed.
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseHandler();
    }

    @Override
    public String getPagerStatistics() {
        return "pageid:lsysh0048_pgcate:10009_pgtitle:个人中心-开发票-可开发票_lsyshopid_roleid";
    }

    @Override
    public void onOrdersSelected(ArrayList<String> selectedOrderNumbers) {
        // The selection reported by the adapter goes straight to the switch query, without the
        // 50-order limit or the double-click guard used by the footer button.
        selectedOrderList = selectedOrderNumbers;
        ((InvoiceOrderListPresenter) presenter).queryInvoiceSwitch();
    }

    //刷新界面监听
    private final RefreshListeners.OnRefreshListener refreshListener = new RefreshListeners.OnRefreshListener() {
        @Override
        public void onRefresh(Object owner) {
            refreshList((ListView) owner);
        }

        // Refresh is throttled by a timestamp saved in shared preferences. For example, with the
        // last refresh at t, a pull at t+1500 ms saves the new time and reloads page 1 with the
        // current filters. A pull at t+600 ms sends nothing and only ends the spinner a second
        // later.
        public void refreshList(ListView view) {
            if (!isNetworkAvailable()) {
                stopRefresh();
            } else {
                // The default of 0 makes the first pull always exceed the 1000 ms gap and query.
                long firstTime = SuningSP.getInstance().getPreferencesVal("cashier_fragment", 0L);
                long secondTime = System.currentTimeMillis();
                if (secondTime - firstTime > 1000) {
                    SuningSP.getInstance().putPreferencesVal("cashier_fragment", secondTime);
                    currentPage = 1;
                    ((InvoiceOrderListPresenter) presenter).queryOrderList(buildQueryRequest());
                } else {
                    //1s后结束刷新
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            stopRefresh();
                        }
                    }, 1000);
                }
            }
        }
    };

    // 加载更多监听
    private final RefreshListeners.OnLoadListener loadListener = new RefreshListeners.OnLoadListener() {
        @Override
        public void onLoad(Object owner) {
            // The page number is raised before the request is built, so the query asks for the
            // next page and showOrderList appends the result.
            currentPage++;
            ((InvoiceOrderListPresenter) presenter).queryOrderList(buildQueryRequest());
            // The load-more indicator is closed right after the query is sent, not when the
            // response arrives.
            stopLoadMore();
        }
    };
}
