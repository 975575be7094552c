/*
 * Shows a pageable, pull-to-refreshable list of orders that can be invoiced, lets the user narrow
 * it by date range, search text and filter fields, and starts an invoice page for the orders they
 * select. Filter values live in fields shared by two request builders: buildFilterRequest always
 * asks for page 1, and buildPageRequest asks for the current pageNum. Each user action updates
 * those fields and calls the presenter's queryOrderList, whose results come back through
 * onQuerySuccess, onQueryEmpty or onQueryFail. Those callbacks switch between the list, empty and
 * error views. The adapter reports selection changes through onDataChanged and onOrdersSelected.
 * Opening invoices first calls queryInvoiceSwitch, and the switch callbacks then pick the old or
 * new invoice activity.
 */
package com.mivaro.mobile.lsy.sales.invoice.main.ui;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.commonview.pading.listener.OnLoadListener;
import com.mivaro.mobile.commonview.pading.listener.OnRefreshListener;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.util.SuningToast;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter2;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.util.watermark.WatermarkUtils;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.common.constants.PageTrackIds;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.lsy.sales.common.utils.SuningIntent;
import com.mivaro.mobile.lsy.sales.common.utils.TimesUtils;
import com.mivaro.mobile.lsy.sales.common.utils.ToastUtil;
import com.mivaro.mobile.lsy.sales.common.utils.Utils;
import com.mivaro.mobile.lsy.sales.common.view.generalview.PSCCart1ErrorView;
import com.mivaro.mobile.lsy.sales.common.view.loadaddfreshview.FloorListView;
import com.mivaro.mobile.lsy.sales.common.view.loadaddfreshview.LoadAddPullToRefreshListView;
import com.mivaro.mobile.lsy.order.custom.wheelview.view.TimePickerView;
import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.psc.myinfo.invoice.main.adapter.PSCInvoiceOrderMainListAdapter;
import com.mivaro.mobile.psc.myinfo.invoice.main.adapter.PSCInvoiceOrderMainListAdapter.OnMainListChangeListener;
import com.mivaro.mobile.psc.myinfo.invoice.main.adapter.PSCInvoiceOrderMainListAdapter.OnInvoiceSwitchListener;
import com.mivaro.mobile.lsy.sales.invoice.main.bean.PSCInvoiceOrderMainListReq;
import com.mivaro.mobile.lsy.sales.invoice.main.bean.PSCInvoiceOrderMainListRespNew;
import com.mivaro.mobile.lsy.sales.invoice.main.callback.InvoiceMainCallback;
import com.mivaro.mobile.lsy.sales.invoice.main.event.ClearFilterEvent;
import com.mivaro.mobile.lsy.sales.invoice.main.event.FilterOpenEvent;
import com.mivaro.mobile.lsy.sales.invoice.main.event.InvoiceFilterEvent;
import com.mivaro.mobile.lsy.sales.invoice.main.event.InvoiceSearchEvent2;
import com.mivaro.mobile.lsy.sales.invoice.main.presenter.InvoiceOrderMainPresenter;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.GetInvoiceSwitchBean;
import com.mivaro.mobile.lsy.sales.invoice.order.ui.PSCOpenInvoiceActivity;
import com.mivaro.mobile.lsy.sales.invoice.order.ui.PSCOpenInvoiceNewActivity;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Serves as the presenter's view through InvoiceMainCallback, as the adapter's listener for
 * selection changes and invoice requests, and as the click handler for the search, filter and
 * clear-search views.
 */
public class InvoiceOrderMainFragment extends BaseFragment implements View.OnClickListener,
        OnMainListChangeListener, OnInvoiceSwitchListener, InvoiceMainCallback {

    /**
     * Handed to the PatchProxy.proxy guard at the top of the methods; when that guard reports
     * isSupported, the method returns the guard's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    RelativeLayout bottomBar;
    CheckBox selectAllCheckBox;
    TextView totalCountText;
    TextView goTogetherText;
    TextView fifteenDayText;
    TextView fifteenDayInfoText;
    LinearLayout allClickLayout;
    /**
     * One-based page of the current list. Filter changes set it back to 1, and load-more raises it
     * before each request.
     */
    private int pageNum = 1;
    private PSCCart1ErrorView errorView;
    private LinearLayout emptyArea;
    private TextView emptyText;
    private Button emptyRefreshButton;
    private LinearLayout searchLayout;
    private TextView searchText;
    private ImageView clearSearchImage;
    private TextView filterText;

    /**
     * Holds the request built most recently; each builder call replaces it with a fresh object.
     */
    PSCInvoiceOrderMainListReq request = null;

    private TextView startQueryTimeText;
    private TextView endQueryTimeText;

    private RelativeLayout startQueryTimeLayout;
    private RelativeLayout endQueryTimeLayout;
    private TimePickerView timePicker;
    /**
     * Tells the shared time picker's callback whether the chosen date is for the start field or
     * the end field; set by whichever layout was tapped.
     */
    private boolean selectingStartTime;

    private LoadAddPullToRefreshListView listView;
    private FloorListView floorListView;
    private PSCInvoiceOrderMainListAdapter orderListAdapter;
    /**
     * Its handleMessage does nothing. It is only used to post the delayed refresh completion in
     * pullRefreshListener, and releaseHandler clears and drops it.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
        }
    };
    /**
     * Order ids chosen for invoicing, set by the combined-invoice button or by onOrdersSelected,
     * and passed to whichever invoice activity opens afterwards.
     */
    private ArrayList<String> selectedOrderList = null;
    private Context context;

    /**
     * Current search and filter values read by both request builders. An empty string leaves that
     * filter blank in the request.
     */
    private String orderNo = "";
    private String startTime = "";
    private String endTime = "";
    private String creator = "";
    private String orderType = "";

    /**
     * The base fragment uses this to get the presenter that the casts in this class read back from
     * the presenter field.
     */
    @Override
    public BasePresenter2 createPresenter() {
        return buildPresenter();
    }

    /**
     * Receives the search text from the event bus, shows it with a clear icon, and reloads from
     * page 1 with the existing date and filter values kept.
     */
    public void onSuningEvent(InvoiceSearchEvent2 event) {
        if (PatchProxy.proxy(new Object[]{event}, this , changeQuickRedirect, false, 21237, new Class[]{InvoiceSearchEvent2.class}, Void.TYPE).isSupported) {
            return;
        }
        orderNo = event.getSearchText();

        searchText.setText(orderNo);
        clearSearchImage.setVisibility(View.VISIBLE);
        pageNum = 1;
        ((InvoiceOrderMainPresenter) presenter).queryOrderList(buildPageRequest());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout, then builds the views, binds their listeners and creates the
        // adapter, which also starts the first list query.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this , changeQuickRedirect, false, 21238, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View view = inflater.inflate(R.layout.lsy_sales_fragment_invoice_ordermainlist, container, false);
        // Stored before initViews because the time picker and the adapter are built with this
        // context.
        context = this.getActivity();

        // The order matters: bindListeners uses the time-query layouts and the picker created
        // here, and initAdapter needs floorListView.
        initViews(view);

        bindListeners();

        initAdapter();

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this , changeQuickRedirect, false, 21239, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible after its views and presenter exist, a new
        // adapter is attached and the list is queried again from page 1 with the current filters.
        // The null checks skip this when the hint arrives before onCreateView.
        if (isVisibleToUser && presenter != null && endQueryTimeText != null && startQueryTimeText != null && floorListView != null) {
            initAdapter();
        }

        if (isVisibleToUser) {
            onShow();
        } else {
            onHide();
        }
    }

    private void initViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this , changeQuickRedirect, false, 21240, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        startQueryTimeLayout = (RelativeLayout) view.findViewById(R.id.rl_start_query_time);
        endQueryTimeLayout = (RelativeLayout) view.findViewById(R.id.rl_end_query_time);
        startQueryTimeText = (TextView) view.findViewById(R.id.tv_start_query_time);
        endQueryTimeText = (TextView) view.findViewById(R.id.tv_end_query_time);

        // One picker in year-month-day mode serves both the start and the end field;
        // selectingStartTime decides which field gets the result.
        timePicker = new TimePickerView(context, TimePickerView.Type.YEAR_MONTH_DAY);

        timePicker.setCyclic(false);
        timePicker.setCancelable(true);

        listView = (LoadAddPullToRefreshListView) view.findViewById(R.id.lv_invoice_info);
        // Load-more starts off; onQuerySuccess turns it on only while pageNum is below the total
        // page count.
        listView.setPullLoadEnabled(false);
        listView.setPullRefreshEnabled(true);
        listView.setOnLoadListener(loadMoreListener);
        listView.setOnRefreshListener(pullRefreshListener);
        // The adapter is set on the inner content list, not on the pull-to-refresh wrapper.
        floorListView = (FloorListView) listView.getContentView();

        bottomBar = (RelativeLayout) view.findViewById(R.id.invoice_bottom);
        selectAllCheckBox = (CheckBox) view.findViewById(R.id.cb_invoice_all);
        totalCountText = (TextView) view.findViewById(R.id.invoice_total_count);
        goTogetherText = (TextView) view.findViewById(R.id.go_invoice_together);
        fifteenDayText = (TextView) view.findViewById(R.id.tv_fifteen_day);
        fifteenDayInfoText = (TextView) view.findViewById(R.id.tv_info_invoice_fifteen_day);
        allClickLayout = (LinearLayout) view.findViewById(R.id.all_click);

        errorView = (PSCCart1ErrorView) view.findViewById(R.id.invoice_error);
        // Retry repeats the last query at the current pageNum with the current filters.
        errorView.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this , changeQuickRedirect, false, 21267, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                ((InvoiceOrderMainPresenter) presenter).queryOrderList(buildPageRequest());
            }
        });

        emptyArea = (LinearLayout) view.findViewById(R.id.invoice_empty_area);
        emptyText = (TextView) view.findViewById(R.id.invoice_empty_text);
        emptyRefreshButton = (Button) view.findViewById(R.id.btn_empty_refresh);
        emptyRefreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this , changeQuickRedirect, false, 21268, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // With a search term active, the button acts as a reset: it clears the search and
                // every filter field, hides the clear icon, and posts ClearFilterEvent so other
                // listeners clear their state too. In both cases the list then reloads from page
                // 1.
                if (!TextUtils.isEmpty(orderNo)) {
                    orderNo = "";
                    startTime = "";
                    endTime = "";
                    orderType = "";
                    creator = "";
                    clearSearchImage.setVisibility(View.GONE);
                    searchText.setText("");
                    EventBusProvider.postEvent(new ClearFilterEvent());
                }
                ((InvoiceOrderMainPresenter) presenter).queryOrderList(buildFilterRequest());
            }
        });

        searchLayout = (LinearLayout) view.findViewById(R.id.ll_search);
        searchText = (TextView) view.findViewById(R.id.tv_search);
        clearSearchImage = (ImageView) view.findViewById(R.id.iv_clear_search);
        filterText = (TextView) view.findViewById(R.id.tv_filter);

        searchLayout.setOnClickListener(this);
        filterText.setOnClickListener(this);
        clearSearchImage.setOnClickListener(this);
    }

    private void bindListeners() {
        if (PatchProxy.proxy(new Object[0], this , changeQuickRedirect, false, 21241, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        startQueryTimeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this , changeQuickRedirect, false, 21269, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Marks the picker result for the start field before the picker opens.
                StatisticsHelper.clickEventByName(PageTrackIds.CLICK_QUERY_TIME);
                selectingStartTime = true;

                showTimePicker();
            }
        });

        endQueryTimeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this , changeQuickRedirect, false, 21270, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                StatisticsHelper.clickEventByName(PageTrackIds.CLICK_QUERY_TIME);
                // Marks the picker result for the end field.
                selectingStartTime = false;

                showTimePicker();
            }
        });

        // Checks the chosen date against today and against the other field. Only an accepted date
        // updates the text and field and runs a page request.
        timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                if (PatchProxy.proxy(new Object[]{date}, this , changeQuickRedirect, false, 21271, new Class[]{Date.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Runs for every selection, including rejected ones, so a date pick drops any
                // search term from later requests.
                orderNo = null;
                pageNum = 1;

                Date nowDate = Calendar.getInstance().getTime();

                if (selectingStartTime) {
                    // A start date later than now is rejected with a toast, and nothing is
                    // queried.
                    if (date.after(nowDate)) {
                        SuningToast.showMessage(getActivity(), R.string.lsy_sales_starttime_cannot_after_now);
                    } else {
                        // This local shadows the endTime field, so the fields are set below
                        // through InvoiceOrderMainFragment.this.
                        String endTime = endQueryTimeText.getText().toString();
                        if (TextUtils.isEmpty(endTime)) {

                            startQueryTimeText.setText(Utils.formatDate(date));
                            InvoiceOrderMainFragment.this.startTime = Utils.formatDate(date);
                            ((InvoiceOrderMainPresenter) presenter).queryOrderList(buildPageRequest());
                        } else {
                            // If the end text cannot be parsed, the exception is printed, endAfter
                            // stays false, and the start date is accepted. Example: with an end
                            // date of the 10th, picking the 12th as start gives endAfter true and
                            // a toast; picking the 8th is accepted.
                            boolean endAfter = false;
                            try {
                                endAfter = Utils.parseToDate(endTime).before(date);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (endAfter) {
                                SuningToast.showMessage(getActivity(), R.string.lsy_sales_endtime_cannot_before_starttime);
                            } else {
                                startQueryTimeText.setText(Utils.formatDate(date));
                                InvoiceOrderMainFragment.this.startTime = Utils.formatDate(date);
                                ((InvoiceOrderMainPresenter) presenter).queryOrderList(buildPageRequest());
                            }
                        }
                    }
                } else {
                    if (date.after(nowDate)) {
                        SuningToast.showMessage(getActivity(), R.string.lsy_sales_endtime_cannot_after_today);
                    } else {
                        // This local shadows the startTime field, in the same way as endTime in
                        // the start branch.
                        String startTime = startQueryTimeText.getText().toString();
                        if (TextUtils.isEmpty(startTime)) {
                            endQueryTimeText.setText(Utils.formatDate(date));
                            InvoiceOrderMainFragment.this.endTime = Utils.formatDate(date);
                            ((InvoiceOrderMainPresenter) presenter).queryOrderList(buildPageRequest());
                        } else {
                            // Unlike the start branch, parsing here is not wrapped in a try, so a
                            // parse exception leaves this callback. An end date equal to the start
                            // date is accepted, because only before() is rejected.
                            Date startDate = Utils.parseToDate(startTime);
                            if (date.before(startDate)) {
                                SuningToast.showMessage(getActivity(), R.string.lsy_sales_endtime_cannot_before_starttime);
                            } else {
                                endQueryTimeText.setText(Utils.formatDate(date));
                                InvoiceOrderMainFragment.this.endTime = Utils.formatDate(date);
                                ((InvoiceOrderMainPresenter) presenter).queryOrderList(buildPageRequest());
                            }
                        }
                    }
                }

            }
        });

        goTogetherText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this , changeQuickRedirect, false, 21272, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A fast repeat tap is ignored, so only one invoice-switch query starts per burst
                // of taps.
                if (TimesUtils.isFastDoubleClick()) {
                    return;
                }
                StatisticsHelper.clickEventByName(PageTrackIds.CLICK_INVOICE_TOGETHER);
                if (orderListAdapter != null) {
                    // Example: 21 selected ids show the max-orders toast and stop; 20 ids, and
                    // also an empty or null list, go on to the switch query. Nothing happens while
                    // no adapter exists.
                    selectedOrderList = orderListAdapter.getClickOrderList();
                    // at most 20 orders can be invoiced together
                    if (GeneralUtils.isNotNullOrZeroSize(selectedOrderList) && selectedOrderList.size() > 20) {
                        ToastUtil.showMessage(getActivity(), getString(R.string.lsy_sales_invoice_order_item_max_open_fail));
                        return;
                    }
                    ((InvoiceOrderMainPresenter) presenter).queryInvoiceSwitch();
                }
            }
        });

        selectAllCheckBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this , changeQuickRedirect, false, 21273, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Applies the box's new checked state to every row. onDataChanged then syncs the
                // box, total and button from the adapter.
                orderListAdapter.setAllChoose(selectAllCheckBox.isChecked());
                if (selectAllCheckBox.isChecked()) {
                    StatisticsHelper.clickEventByName(PageTrackIds.CLICK_SELECT_ALL);
                }
            }
        });

        allClickLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this , changeQuickRedirect, false, 21274, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Tapping the row around the box toggles selection from the box's current state.
                // The box itself is updated later through onDataChanged.
                orderListAdapter.setAllChoose(!selectAllCheckBox.isChecked());
            }
        });
    }

    /**
     * Builds the presenter with this fragment as its callback.
     */
    public InvoiceOrderMainPresenter buildPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this , changeQuickRedirect, false, 21242, new Class[0], InvoiceOrderMainPresenter.class);
        if (result.isSupported) {
            return (InvoiceOrderMainPresenter) result.result;
        }
        return new InvoiceOrderMainPresenter(this);
    }

    private void initAdapter() {
        if (PatchProxy.proxy(new Object[0], this , changeQuickRedirect, false, 21243, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Replaces any existing adapter, so earlier rows and selections are dropped. The filter
        // request also resets pageNum to 1 before the query.
        orderListAdapter = new PSCInvoiceOrderMainListAdapter(context, new ImageLoader(context));
        orderListAdapter.setInvoiceMainListListener(this);
        orderListAdapter.setInvoiceSwitchListener(this);
        floorListView.setAdapter(orderListAdapter);
        ((InvoiceOrderMainPresenter) presenter).queryOrderList(buildFilterRequest());
    }

    private void showTimePicker() {
        if (PatchProxy.proxy(new Object[0], this , changeQuickRedirect, false, 21244, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String time;
        if (selectingStartTime) {
            time = startQueryTimeText.getText().toString();
        } else {
            time = endQueryTimeText.getText().toString();
        }

        // Starts the picker on the date already shown in that field, or on today when the field is
        // empty.
        timePicker.setTime(TextUtils.isEmpty(time) ? new Date() : Utils.parseToDate(time));

        timePicker.show();
    }

    /**
     * Refreshes page 1 with the current filters. The last refresh time is kept in preferences
     * under the key "cashier_fragment".
     */
    private final OnRefreshListener<ListView> pullRefreshListener = new OnRefreshListener<ListView>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onRefresh(ListView listView) {
            if (PatchProxy.proxy(new Object[]{listView}, this , changeQuickRedirect, false, 21264, new Class[]{ListView.class}, Void.TYPE).isSupported) {
                return;
            }
            // Without network, the spinner is closed at once and no query is made.
            if (!isNetworkAvailable3()) {
                finishPullRefresh();
                return;
            }
            // allow at most one refresh request per second
            long lastClickTime = SuningSP.getInstance().getPreferencesVal(
                    "cashier_fragment", 0L);
            long time = System.currentTimeMillis();
            long timeD = time - lastClickTime;
            // Example: the stored time is 5000 ms and now is 5600 ms, so the difference is 600, no
            // query runs, and the spinner closes one second later. At 6200 ms the difference is
            // 1200, so the time is stored and page 1 is requested.
            if (timeD > 1000) {
                SuningSP.getInstance().putPreferencesVal("cashier_fragment", time);

                pageNum = 1;
                ((InvoiceOrderMainPresenter) presenter).queryOrderList(buildPageRequest());

            } else {
                // Only closes the spinner after the delay. releaseHandler removes this runnable if
                // the fragment is destroyed first.
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21265, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        finishPullRefresh();
                    }
                }, 1000);
            }
        }
    };
    /**
     * Loads the next page with the current filters; onQuerySuccess appends it to the adapter.
     */
    private final OnLoadListener loadMoreListener = new OnLoadListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onLoad(Object o) {
            if (PatchProxy.proxy(new Object[]{o}, this , changeQuickRedirect, false, 21266, new Class[]{Object.class}, Void.TYPE).isSupported) {
                return;
            }
            // pageNum is raised before the request, so a failed load still leaves it at the higher
            // page.
            ++pageNum;
            ((InvoiceOrderMainPresenter) presenter).queryOrderList(buildPageRequest());
            // Closes the load footer right away instead of waiting for the response.
            finishPullLoad();
        }
    };

    @Override
    public void onQueryFail() {
        if (PatchProxy.proxy(new Object[0], this , changeQuickRedirect, false, 21245, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Hides the list, bottom bar, empty area and fifteen-day texts, and shows the retry view.
        showErrorState(true);
    }

    @Override
    public void onQueryEmpty() {
        if (PatchProxy.proxy(new Object[0], this , changeQuickRedirect, false, 21246, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // An empty later page leaves the rows already shown in place; only page 1 switches to the
        // empty view.
        if (pageNum == 1) {
            showEmptyState();
        }
    }

    @Override
    public void onQuerySuccess(List<PSCInvoiceOrderMainListRespNew.DataBean.OrderListForInvoiceDtosBean> orderList, int totalPage) {
        if (PatchProxy.proxy(new Object[]{orderList, new Integer(totalPage)}, this , changeQuickRedirect, false, 21247, new Class[]{List.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        showErrorState(false);
        finishPullLoad();
        finishPullRefresh();
        // Example: with three total pages, pageNum 2 enables load-more and pageNum 3 disables it.
        // A pageNum above totalPage, such as with zero pages, leaves the setting unchanged.
        if (pageNum == totalPage){
            listView.setPullLoadEnabled(false);
        }else if (pageNum < totalPage){
            listView.setPullLoadEnabled(true);
        }
        // Page 1 replaces the adapter's rows, or shows the empty view when the list has no items.
        // Later pages are appended.
        if (1 == pageNum) {
            if (orderList.size() == 0) {
                showEmptyState();
            } else {
                orderListAdapter.setData(orderList);
            }
            // Shown again here because showErrorState(false) above hid it.
            fifteenDayInfoText.setVisibility(View.VISIBLE);
        } else {
            orderListAdapter.addData(orderList);
            fifteenDayInfoText.setVisibility(View.VISIBLE);
        }
        // Notifies the adapter in every case, including after the empty view was shown.
        orderListAdapter.notifyDataSetChanged();

    }

    @Override
    public void onInvoiceSwitchSuccess(GetInvoiceSwitchBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this , changeQuickRedirect, false, 21248, new Class[]{GetInvoiceSwitchBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // switch "1" selects the new invoice page
        if (bean.getData() != null && "1".equals(bean.getData().getInvoicePageSwitch())) {
            // Both activities receive the same selected id list under the "orderList" extra.
            openNewInvoiceActivity();
        } else {
            openOldInvoiceActivity();
        }
    }

    @Override
    public void onInvoiceSwitchFail(String code, String msg) {
        if (PatchProxy.proxy(new Object[]{code, msg}, this , changeQuickRedirect, false, 21249, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A failed or errored switch query falls back to the old invoice page.
        openOldInvoiceActivity();
    }

    @Override
    public void onInvoiceSwitchError() {
        if (PatchProxy.proxy(new Object[0], this , changeQuickRedirect, false, 21250, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        openOldInvoiceActivity();
    }

    private void openOldInvoiceActivity() {
        if (PatchProxy.proxy(new Object[0], this , changeQuickRedirect, false, 21251, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only the old-page path logs the open-invoice click event.
        StatisticsHelper.clickEventByName(PageTrackIds.CLICK_OPEN_INVOICE);
        Intent intent = new Intent(getActivity(), PSCOpenInvoiceActivity.class);
        // The list may be null or empty when the button was pressed with nothing selected.
        intent.putStringArrayListExtra("orderList", selectedOrderList);
        startActivity(intent);
    }

    private void openNewInvoiceActivity() {
        if (PatchProxy.proxy(new Object[0], this , changeQuickRedirect, false, 21252, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(getActivity(), PSCOpenInvoiceNewActivity.class);
        intent.putStringArrayListExtra("orderList", selectedOrderList);
        startActivity(intent);
    }

    private void finishPullRefresh() {
        if (PatchProxy.proxy(new Object[0], this , changeQuickRedirect, false, 21253, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The null check allows these calls before the views exist.
        if (listView != null) {
            listView.onPullRefreshCompleted();
        }
    }

    private void finishPullLoad() {
        if (PatchProxy.proxy(new Object[0], this , changeQuickRedirect, false, 21254, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (listView != null) {
            // Ends the load-more footer animation when the list exists.
            listView.onPullLoadCompleted();
        }
    }

    private PSCInvoiceOrderMainListReq buildFilterRequest() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], this , changeQuickRedirect, false, 21255, new Class[0], PSCInvoiceOrderMainListReq.class);
        if (result.isSupported) {
            return (PSCInvoiceOrderMainListReq) result.result;
        }
        // Sets pageNum to 1 and asks for page "1", so the next load-more asks for page 2.
        pageNum = 1;

        request = new PSCInvoiceOrderMainListReq();
        request.setStartTime(startTime);
        request.setEndTime(endTime);


        request.setOrderNo(orderNo);
        request.setOrderType(orderType);
        request.setCreator(creator);

        request.setCurrentPageNum("1");
        return request;
    }

    private PSCInvoiceOrderMainListReq buildPageRequest() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this , changeQuickRedirect, false, 21256, new Class[0], PSCInvoiceOrderMainListReq.class);
        if (result.isSupported) {
            return (PSCInvoiceOrderMainListReq) result.result;
        }
        // Sends the current pageNum as a string; callers reset or raise pageNum before calling
        // this.
        request = new PSCInvoiceOrderMainListReq();
        request.setStartTime(startTime);
        request.setEndTime(endTime);

        request.setCurrentPageNum("" + pageNum);
        request.setOrderType(orderType);
        request.setCreator(creator);
        request.setOrderNo(orderNo);

        return request;
    }

    @Override
    public void onDataChanged() {
        if (PatchProxy.proxy(new Object[0], this , changeQuickRedirect, false, 21257, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Called by the adapter when the selection changes. The select-all box is re-enabled and
        // its check state mirrors isAllChecked from the adapter.
        selectAllCheckBox.setEnabled(true);
        selectAllCheckBox.setChecked(orderListAdapter.isAllChecked());
        // The total is the currency symbol string followed by the adapter's total price, covered
        // by the price watermark layer.
        totalCountText.setText(context.getString(R.string.lsy_sales_renmingbi) + orderListAdapter.getAllPrice().toString());

        WatermarkUtils.addPriceCoverLayer(totalCountText);
        // The combined-invoice button's enabled state follows isNoneCheck from the adapter.
        goTogetherText.setEnabled(orderListAdapter.isNoneCheck());
    }

    private void showErrorState(boolean show) {
        if (PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this , changeQuickRedirect, false, 21258, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Error mode shows only the retry view. Normal mode shows the list and bottom bar. Both
        // modes hide the empty area and the two fifteen-day texts.
        if (show) {
            listView.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            emptyArea.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            fifteenDayText.setVisibility(View.GONE);
            fifteenDayInfoText.setVisibility(View.GONE);
        } else {
            errorView.setVisibility(View.GONE);
            emptyArea.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
            fifteenDayText.setVisibility(View.GONE);
            fifteenDayInfoText.setVisibility(View.GONE);
        }
    }

    private void showEmptyState() {
        if (PatchProxy.proxy(new Object[0], this , changeQuickRedirect, false, 21259, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Hides the list, bottom bar and error view, then picks the empty message by whether a
        // search term is set.
        fifteenDayInfoText.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        emptyArea.setVisibility(View.VISIBLE);

        // With no search term, including the null set by a date pick, the empty view says there
        // are no invoiceable orders yet, shows the fifteen-day hint and hides the button. With a
        // search term it says nothing matched and shows a reset button.
        if (TextUtils.isEmpty(orderNo)) {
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

    /**
     * Removes every pending callback, including a delayed refresh close, then drops the handler so
     * nothing posts to it afterwards.
     */
    public void releaseHandler() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this , changeQuickRedirect, false, 21260, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onDestroy();

        // Runs after super.onDestroy so no delayed runnable from a pull-refresh fires after the
        // fragment is gone.
        releaseHandler();
    }

    @Override
    public String getPagerStatistics() {
        // Fixed page tag for the statistics helper, including page id, category and title.
        return "pageid:lsysh0048_pgcate:10009_pgtitle:个人中心-开发票-可开发票_lsyshopid_roleid";
    }

    @Override
    public void onOrdersSelected(ArrayList<String> orderIdList) {
        if (PatchProxy.proxy(new Object[]{orderIdList}, this , changeQuickRedirect, false, 21261, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        // The adapter hands over the ids itself, so the 20-order check done by the combined button
        // does not run here before the switch query.
        selectedOrderList = orderIdList;

        ((InvoiceOrderMainPresenter) presenter).queryInvoiceSwitch();
    }

    public void onSuningEvent(InvoiceFilterEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this , changeQuickRedirect, false, 21262, new Class[]{InvoiceFilterEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null event keeps the previous filter values, but the list still reloads from page 1.
        // The search term is left unchanged in both cases.
        if (event != null) {
            startTime = event.getStartTime();
            endTime = event.getEndTime();
            orderType = event.getOrderType();
            creator = event.getCreator();
        }

        pageNum = 1;
        ((InvoiceOrderMainPresenter) presenter).queryOrderList(buildPageRequest());
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this , changeQuickRedirect, false, 21263, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The filter view only posts FilterOpenEvent(0); the chosen filters return later through
        // InvoiceFilterEvent.
        if (view.getId() == R.id.tv_filter) {
            EventBusProvider.postEvent(new FilterOpenEvent(0));
        } else if (view.getId() == R.id.ll_search) {


            // Opens the search screen with an empty preset text and a hint for product name,
            // product code, order number or phone. The result returns through InvoiceSearchEvent2.
            SuningIntent sPIntent = new SuningIntent(getBaseActivity());
            sPIntent.toSearchActivityWithHint("", "请输入商品名称/商编/订单号/联系电话");
        } else if (view.getId() == R.id.iv_clear_search) {
            // Clears only the search term, keeping the date and filter fields, and reloads from
            // page 1.
            clearSearchImage.setVisibility(View.GONE);
            searchText.setText("");
            orderNo = "";
            ((InvoiceOrderMainPresenter) presenter).queryOrderList(buildFilterRequest());
        }
    }
}
