/*
 * Shows a paged, pull-to-refresh list of invoice records and lets the user narrow it by a search
 * term, a start and end date, an order type and a creator. Those filters and the current page live
 * in fields. Every change, whether from a click, a picked date or a posted search or filter event,
 * writes the fields and then builds a request from them for the presenter. The presenter answers
 * through onOrderListLoaded, onRequestEmpty or onRequestError, which read pageNum to decide
 * whether to replace or append rows and which of the list, empty and error areas to show. Views
 * must be bound in onCreateView before any of these paths run.
 */
package com.mivaro.mobile.lsy.sales.invoice.main.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.common.constants.PageTrackIds;
import com.mivaro.mobile.lsy.sales.common.utils.SuningIntent;
import com.mivaro.mobile.lsy.sales.common.utils.Utils;
import com.mivaro.mobile.lsy.sales.common.view.generalview.PSCCart1ErrorView;
import com.mivaro.mobile.lsy.sales.common.view.loadaddfreshview.FloorListView;
import com.mivaro.mobile.lsy.sales.common.view.loadaddfreshview.LoadAddPullToRefreshListView;
import com.mivaro.mobile.lsy.order.custom.wheelview.view.TimePickerView;
import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.psc.myinfo.invoice.main.adapter.PSCInvoiceOrderMainRecordAdapter;
import com.mivaro.mobile.psc.myinfo.invoice.main.bean.PSCInvoiceOrderMainRecordReq;
import com.mivaro.mobile.lsy.sales.invoice.main.bean.PSCInvoiceOrderMainRecordResp;
import com.mivaro.mobile.lsy.sales.invoice.main.callback.InvoiceOrderRecordView;
import com.mivaro.mobile.lsy.sales.invoice.main.event.FilterOpenEvent;
import com.mivaro.mobile.lsy.sales.invoice.main.event.InvoiceFilterEvent2;
import com.mivaro.mobile.lsy.sales.invoice.main.event.InvoiceSearchClearEvent;
import com.mivaro.mobile.lsy.sales.invoice.main.event.InvoiceSearchEvent;
import com.mivaro.mobile.lsy.sales.invoice.main.presenter.InvoiceOrderRecordPresenter;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class InvoiceOrderRecordFragment extends BaseFragment implements View.OnClickListener, InvoiceOrderRecordView {

    /**
     * Every method that begins with PatchProxy.proxy hands the call to a redirect held here when
     * one is set and reports isSupported. The method then returns at once, with the redirect's
     * result where it has one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;

    private LinearLayout searchLayout;

    private TextView searchText;

    private ImageView clearSearchView;

    private TextView filterText;

    private RelativeLayout startTimeLayout;

    private RelativeLayout endTimeLayout;

    private TextView startTimeText;

    private TextView endTimeText;

    private TimePickerView timePicker;

    /**
     * Set by the start and end layout clicks just before showTimePicker. Both showTimePicker and
     * the select listener read it to know which text view and which checks apply.
     */
    private boolean pickingStartTime;

    private LoadAddPullToRefreshListView refreshListView;

    private FloorListView recordListView;

    private PSCInvoiceOrderMainRecordAdapter recordAdapter;

    /**
     * Overwritten by each builder call, so only the latest request is kept here.
     */
    private PSCInvoiceOrderMainRecordReq request = null;

    private PSCCart1ErrorView errorView;

    private LinearLayout emptyArea;

    private Button emptyRefreshButton;

    private TextView emptyText;

    /**
     * One-based page that the next request asks for and that the result callbacks compare with
     * totalPage. Load-more raises it; search, filter, refresh and buildFirstPageRequest reset it
     * to 1.
     */
    private int pageNum = 1;

    /**
     * Search term sent as the order number. showEmptyView picks its text and button from whether
     * it is empty.
     */
    private String orderNo = "";

    /**
     * The start, end, type and creator filters start empty and are set by picked dates or
     * InvoiceFilterEvent2. Each request copies all of them.
     */
    private String startDate = "";

    private String endDate = "";

    private String creator = "";

    private String orderType = "";

    /**
     * Returns a new presenter from createPresenter on each call.
     */
    public BasePresenter2 buildPresenter() {
        return createPresenter();
    }

    /**
     * Keeps the date, type and creator filters and replaces only the search term, so a search
     * narrows the current filter rather than clearing it.
     */
    public void onSuningEvent(InvoiceSearchEvent event) {

        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 21275, new Class[]{InvoiceSearchEvent.class}, Void.TYPE).isSupported) {
            return;
        }

        orderNo = event.getSearchText();

        searchText.setText(orderNo);

        clearSearchView.setVisibility(View.VISIBLE);

        // Reset before buildRequest, which copies pageNum, so the search result replaces the list
        // instead of being appended as a later page.
        pageNum = 1;

        ((InvoiceOrderRecordPresenter) presenter).requestRecordList(buildRequest());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 21276, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }

        View view = inflater.inflate(R.layout.lsy_sales_fragment_invoice_ordermainrecord, container, false);

        // context must be set before initViews and setupAdapter, which pass it to the time picker,
        // the adapter and its image loader.
        context = getActivity();

        // initViews must run before initTimeListeners, which attaches listeners to the layouts and
        // the picker that initViews creates.
        initViews(view);

        initTimeListeners();

        // setupAdapter casts and calls presenter, so presenter must already be set here. It also
        // issues the first page-1 request.
        setupAdapter();

        return view;

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        if (PatchProxy.proxy(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 21277, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }

        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {

            // All four must be non-null, so this runs only after onCreateView has bound the views.
            // Each time the page becomes visible it builds a fresh adapter and reloads page 1 with
            // the current filters.
            if (presenter != null && endTimeText != null && startTimeText != null && recordListView != null) {
                setupAdapter();
            }

            onShow();

        } else {
            onHide();
        }

    }

    /**
     * Binds every view field and wires the list, error and empty controls. Later methods assume
     * these fields are non-null.
     */
    private void initViews(View view) {

        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 21278, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        startTimeLayout = (RelativeLayout) view.findViewById(R.id.rl_start_query_time);
        endTimeLayout = (RelativeLayout) view.findViewById(R.id.rl_end_query_time);
        startTimeText = (TextView) view.findViewById(R.id.tv_start_query_time);
        endTimeText = (TextView) view.findViewById(R.id.tv_end_query_time);

        timePicker = new TimePickerView(context, TimePickerView.Type.YEAR_MONTH_DAY);
        timePicker.setCyclic(false);
        timePicker.setCancelable(true);

        refreshListView = (LoadAddPullToRefreshListView) view.findViewById(R.id.lv_invoice_info);
        // Load-more starts off and is turned on by onOrderListLoaded only while pages remain.
        // Pull-to-refresh is always on.
        refreshListView.setPullLoadEnabled(false);
        refreshListView.setPullRefreshEnabled(true);
        refreshListView.setOnLoadListener(loadListener);
        refreshListView.setOnRefreshListener(refreshListener);
        // The inner list that setupAdapter attaches the adapter to.
        recordListView = (FloorListView) refreshListView.getContentView();

        errorView = (PSCCart1ErrorView) view.findViewById(R.id.invoice_error);
        // Retry uses buildRequest, not buildFirstPageRequest, so it asks again for the page in
        // pageNum. After a failed load-more that is the page that failed, e.g. page 3 if pageNum
        // had gone from 2 to 3.
        errorView.retryButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {

                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 21295, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                ((InvoiceOrderRecordPresenter) presenter).requestRecordList(buildRequest());
            }
        });

        emptyArea = (LinearLayout) view.findViewById(R.id.invoice_empty_area);
        emptyText = (TextView) view.findViewById(R.id.invoice_empty_text);
        emptyRefreshButton = (Button) view.findViewById(R.id.btn_empty_refresh);
        emptyRefreshButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {

                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 21296, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                // Only a search term triggers the full reset. With no term, the date, type and
                // creator filters are kept and the list is just reloaded from page 1.
                if (!TextUtils.isEmpty(orderNo)) {

                    orderNo = "";
                    startDate = "";
                    endDate = "";
                    orderType = "";
                    creator = "";

                    clearSearchView.setVisibility(View.GONE);

                    searchText.setText("");

                    // Posted on the event bus so subscribers to InvoiceSearchClearEvent can drop
                    // the search as well; this handler only resets this fragment's own fields and
                    // views.
                    EventBusProvider.postEvent(new InvoiceSearchClearEvent());

                }

                ((InvoiceOrderRecordPresenter) presenter).requestRecordList(buildFirstPageRequest());

            }
        });

        searchLayout = (LinearLayout) view.findViewById(R.id.ll_search);
        searchText = (TextView) view.findViewById(R.id.tv_search);
        clearSearchView = (ImageView) view.findViewById(R.id.iv_clear_search);
        filterText = (TextView) view.findViewById(R.id.tv_filter);

        // All three go to onClick, which tells them apart by view id.
        searchLayout.setOnClickListener(this);
        filterText.setOnClickListener(this);
        clearSearchView.setOnClickListener(this);
    }

    /**
     * Must run after initViews, since it dereferences startTimeLayout, endTimeLayout and
     * timePicker.
     */
    private void initTimeListeners() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21279, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        startTimeLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {

                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 21297, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                StatisticsHelper.clickEventByName(PageTrackIds.INVOICE_RECORD_START_TIME);

                // The flag is set before showTimePicker so the picker opens on the start date
                // shown and the chosen date is then checked as a start date.
                pickingStartTime = true;
                showTimePicker();
            }
        });

        endTimeLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {

                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 21298, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                StatisticsHelper.clickEventByName(PageTrackIds.INVOICE_RECORD_END_TIME);

                // Cleared so the picker opens on the shown end date and the choice is checked as
                // an end date.
                pickingStartTime = false;
                showTimePicker();
            }
        });

        timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTimeSelect(Date date) {

                if (PatchProxy.proxy(new Object[]{date}, this, changeQuickRedirect, false, 21299, new Class[]{Date.class}, Void.TYPE).isSupported) {
                    return;
                }

                // An accepted date drops the search term and goes back to page 1; a date that a
                // toast rejects changes neither. null counts as empty in TextUtils.isEmpty, so the
                // empty view then shows the no-records text.
                Date now = Calendar.getInstance().getTime();

                // now is read on each selection, so in either branch a date later than the moment
                // of choosing is refused.
                if (pickingStartTime) {
                    // 选择开始日期
                    if (date.after(now)) {
                        SuningToast.showMessage(getActivity(), R.string.lsy_sales_starttime_cannot_after_now);
                    } else {
                        // The other bound is read back from the text view, not from startDate or
                        // endDate, so the check uses what the user sees.
                        String endTime = endTimeText.getText().toString();
                        if (TextUtils.isEmpty(endTime)) {
                            applyPickedStartDate(date);
                        } else {
                            boolean isInvalid = false;
                            try {
                                // If the shown end text cannot be parsed, the exception is printed
                                // and isInvalid stays false, so the start date is accepted.
                                // Example: with an end date two days before the picked start,
                                // before() is true and the toast shows instead.
                                isInvalid = Utils.parseToDate(endTime).before(date);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (isInvalid) {
                                SuningToast.showMessage(getActivity(), R.string.lsy_sales_endtime_cannot_before_starttime);
                            } else {
                                applyPickedStartDate(date);
                            }
                        }
                    }
                } else {
                    // 选择结束日期
                    if (date.after(now)) {
                        SuningToast.showMessage(getActivity(), R.string.lsy_sales_endtime_cannot_after_now);
                    } else {
                        String startTime = startTimeText.getText().toString();
                        if (TextUtils.isEmpty(startTime)) {
                            applyPickedEndDate(date);
                        } else {
                            // before() is strict, so only a date earlier than the parsed start is
                            // refused.
                            if (date.before(Utils.parseToDate(startTime))) {
                                SuningToast.showMessage(getActivity(), R.string.lsy_sales_endtime_cannot_before_starttime);
                            } else {
                                applyPickedEndDate(date);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Hands the presenter this fragment, which implements InvoiceOrderRecordView.
     */
    public InvoiceOrderRecordPresenter createPresenter() {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21280, new Class[]{}, InvoiceOrderRecordPresenter.class);
        if (result.isSupported) {
            return (InvoiceOrderRecordPresenter) result.result;
        }

        return new InvoiceOrderRecordPresenter(this);
    }

    /**
     * Replaces any previous adapter and its rows, then asks for page 1. Called from onCreateView
     * and again whenever the page becomes visible.
     */
    private void setupAdapter() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21281, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        recordAdapter = new PSCInvoiceOrderMainRecordAdapter(context, new ImageLoader(context));
        recordListView.setAdapter(recordAdapter);

        ((InvoiceOrderRecordPresenter) presenter).requestRecordList(buildFirstPageRequest());
    }

    /**
     * An accepted start date drops the search term, goes back to page 1, shows and keeps the date
     * and requests the list.
     */
    private void applyPickedStartDate(Date date) {
        orderNo = null;
        startTimeText.setText(Utils.formatDate(date));
        // The text view and the startDate field get the same formatted string, so the range check,
        // which parses the text, and the request agree.
        startDate = Utils.formatDate(date);
        ((InvoiceOrderRecordPresenter) presenter).requestRecordList(buildFirstPageRequest());
    }

    /**
     * An accepted end date drops the search term, goes back to page 1, shows and keeps the date
     * and requests the list.
     */
    private void applyPickedEndDate(Date date) {
        orderNo = null;
        endTimeText.setText(Utils.formatDate(date));
        // As for the start date, the shown text and the field match, so later start-date checks
        // parse the same value the request sends.
        endDate = Utils.formatDate(date);
        ((InvoiceOrderRecordPresenter) presenter).requestRecordList(buildFirstPageRequest());
    }

    private void showTimePicker() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21282, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        String time;
        if (pickingStartTime) {
            time = startTimeText.getText().toString();
        } else {
            time = endTimeText.getText().toString();
        }

        // Opens the picker on the date already shown for the chosen bound, or on the current time
        // when that text is empty.
        Date date = TextUtils.isEmpty(time) ? new Date() : Utils.parseToDate(time);
        timePicker.setTime(date);
        timePicker.show();
    }

    @Override
    public void onRequestError() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21283, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        // Hides the list and empty areas and shows only the error view with its retry button.
        setErrorVisible(true);
    }

    @Override
    public void onRequestEmpty() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21284, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        // Only a first-page miss shows the empty view. An empty later page leaves the rows already
        // loaded in place, while pageNum stays where load-more raised it.
        if (pageNum == 1) {
            showEmptyView();
        }

    }

    @Override
    public void onOrderListLoaded(List<PSCInvoiceOrderMainRecordResp.DataBean.ListBean> list, int totalPage) {

        if (PatchProxy.proxy(new Object[]{list, totalPage}, this, changeQuickRedirect, false, 21285, new Class[]{List.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        // Shows the list area first; a first page with no rows then swaps it for the empty view
        // below.
        setErrorVisible(false);

        // Both pull indicators are ended whichever gesture started this load.
        stopLoadingMore();

        stopRefreshing();

        // Example: with totalPage 3, pageNum 1 or 2 turns load-more on and pageNum 3 turns it off.
        // If pageNum exceeds totalPage, neither branch runs and the previous setting stays.
        if (pageNum == totalPage) {
            refreshListView.setPullLoadEnabled(false);
        } else if (pageNum < totalPage) {
            refreshListView.setPullLoadEnabled(true);
        }

        if (1 == pageNum) {
            // An empty first page leaves the adapter's earlier rows untouched but hidden behind
            // the empty view.
            if (list.size() == 0) {
                showEmptyView();
            } else {
                recordAdapter.setData(list);
            }
        } else {
            // Later pages append to the rows already shown.
            recordAdapter.addData(list);
        }

        recordAdapter.notifyDataSetChanged();

    }

    private void stopRefreshing() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21286, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        // refreshListView is null until initViews binds it.
        if (refreshListView != null) {
            refreshListView.onPullRefreshCompleted();
        }
    }

    private void stopLoadingMore() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21287, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        if (refreshListView != null) {
            refreshListView.onPullLoadCompleted();
        }
    }

    /**
     * Besides building the request, this resets pageNum to 1 so the reply is handled as a first
     * page and replaces the list. The page is sent as the string 1.
     */
    private PSCInvoiceOrderMainRecordReq buildFirstPageRequest() {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21288, new Class[]{}, PSCInvoiceOrderMainRecordReq.class);
        if (result.isSupported) {
            return (PSCInvoiceOrderMainRecordReq) result.result;
        }

        pageNum = 1;
        request = new PSCInvoiceOrderMainRecordReq();

        request.setStartDate(startDate);
        request.setEndDate(endDate);
        request.setOrderNo(orderNo);
        request.setOrderType(orderType);
        request.setCreator(creator);
        request.setCurrentPageNum("1");

        return request;
    }

    /**
     * Sends the current pageNum without changing it, so callers set pageNum first: to 1 for
     * search, filter and refresh, or one higher for load-more. Example: pageNum 4 gives the page
     * string 4.
     */
    private PSCInvoiceOrderMainRecordReq buildRequest() {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21289, new Class[]{}, PSCInvoiceOrderMainRecordReq.class);
        if (result.isSupported) {
            return (PSCInvoiceOrderMainRecordReq) result.result;
        }

        request = new PSCInvoiceOrderMainRecordReq();

        request.setStartDate(startDate);
        request.setEndDate(endDate);
        request.setCurrentPageNum("" + pageNum);
        request.setOrderNo(orderNo);
        request.setOrderType(orderType);
        request.setCreator(creator);

        return request;
    }

    private void setErrorVisible(boolean isError) {

        if (PatchProxy.proxy(new Object[]{new Byte(isError ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 21290, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }

        // Exactly one of the error view and the list is shown, and the empty area is hidden in
        // both cases. showEmptyView is the only place it becomes visible.
        if (isError) {
            refreshListView.setVisibility(View.GONE);
            emptyArea.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        } else {
            errorView.setVisibility(View.GONE);
            emptyArea.setVisibility(View.GONE);
            refreshListView.setVisibility(View.VISIBLE);
        }
    }

    private void showEmptyView() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21291, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        refreshListView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        emptyArea.setVisibility(View.VISIBLE);

        // With no search term the message says there are no records and the button is hidden. With
        // a term it says nothing matched and shows the button as a reset, whose handler clears the
        // term and the filters.
        if (TextUtils.isEmpty(orderNo)) {
            emptyText.setText("你还没有已开发票的记录");
            emptyRefreshButton.setText("立即刷新");
            emptyRefreshButton.setVisibility(View.GONE);
        } else {
            emptyText.setText("未搜到相关的开票记录");
            emptyRefreshButton.setText("重置");
            emptyRefreshButton.setVisibility(View.VISIBLE);
        }
    }

    private final OnRefreshListener refreshListener = new OnRefreshListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onRefresh(Object o) {
            refreshRecords((ListView) o);
        }

        public void refreshRecords(ListView view) {

            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 21300, new Class[]{ListView.class}, Void.TYPE).isSupported) {
                return;
            }

            // With no network, the pull animation is ended and no request is sent.
            if (!isNetworkAvailable3()) {
                stopRefreshing();
                return;
            }

            // The last refresh time is read from shared preferences under a fixed key, defaulting
            // to 0, so the first refresh always passes the check.
            long lastTime = SuningSP.getInstance().getPreferencesVal("cashier_fragment", 0L);

            long now = System.currentTimeMillis();

            // Only one refresh request per second; otherwise just end the pull animation
            if (now - lastTime > 1000) {

                // Stored before the request, so a second pull within the next second is held back
                // even while this request is still running.
                SuningSP.getInstance().putPreferencesVal("cashier_fragment", now);

                pageNum = 1;
                ((InvoiceOrderRecordPresenter) presenter).requestRecordList(buildRequest());

            } else {

                // Example: a pull 600 ms after the last accepted one sends nothing, and this
                // runnable stops the pull animation 1000 ms later.
                handler.postDelayed(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {

                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21301, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }

                        stopRefreshing();
                    }
                }, 1000);
            }

        }
    };

    /**
     * Handles no messages. It only runs the delayed stop-refresh runnable and is released in
     * onDestroy.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

        }
    };

    @Override
    public void onDestroy() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21292, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        super.onDestroy();

        // Drops a pending stop-refresh runnable so it cannot run after the fragment is destroyed.
        releaseHandler();
    }

    public void releaseHandler() {
        // The null check lets this be called more than once.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    private final OnLoadListener loadListener = new OnLoadListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onLoad(Object o) {

            if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 21302, new Class[]{Object.class}, Void.TYPE).isSupported) {
                return;
            }

            // The page is raised before buildRequest reads it. It is not lowered if the request
            // fails, so the error view's retry asks for this same page.
            pageNum++;
            ((InvoiceOrderRecordPresenter) presenter).requestRecordList(buildRequest());
            // Ends the load-more indicator at once rather than waiting for the reply;
            // onOrderListLoaded ends it again.
            stopLoadingMore();
        }
    };

    @Override
    public String getPagerStatistics() {
        // Fixed page-tracking string returned for statistics.
        return "pageid:lsysh0011_pgcate:10009_pgtitle:个人中心-开发票-开票记录_lsyshopid_roleid";
    }

    @Override
    public void onClick(View v) {

        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 21293, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        // The three listeners set in initViews are told apart by view id; any other id does
        // nothing.
        if (v.getId() == R.id.tv_filter) {
            // Only posts FilterOpenEvent. This fragment reads new filter values in
            // onSuningEvent(InvoiceFilterEvent2).
            EventBusProvider.postEvent(new FilterOpenEvent(1));
        } else if (v.getId() == R.id.ll_search) {
            SuningIntent suningIntent = new SuningIntent(getBaseActivity());
            // Opens the search screen with no preset text and a hint. This fragment receives a
            // search term through onSuningEvent(InvoiceSearchEvent).
            suningIntent.toInvoiceOrderRecordSearchActivityWithHint("", "请输入商品名称/商编/订单号/联系电话");
        } else if (v.getId() == R.id.iv_clear_search) {
            clearSearchView.setVisibility(View.GONE);
            searchText.setText("");
            // Only the search term is cleared; the date, type and creator filters stay in the
            // page-1 request.
            orderNo = "";
            ((InvoiceOrderRecordPresenter) presenter).requestRecordList(buildFirstPageRequest());
        }
    }

    public void onSuningEvent(InvoiceFilterEvent2 event) {

        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 21294, new Class[]{InvoiceFilterEvent2.class}, Void.TYPE).isSupported) {
            return;
        }

        // A null event keeps the old filters but still reloads page 1. orderNo is not touched, so
        // an active search stays combined with the new filters.
        if (event != null) {

            startDate = event.getStartDate();
            endDate = event.getEndDate();
            orderType = event.getOrderType();
            creator = event.getCreator();

        }

        // Reset before buildRequest so the filtered result replaces the list.
        pageNum = 1;
        ((InvoiceOrderRecordPresenter) presenter).requestRecordList(buildRequest());
    }
}
