/*
 * Shows the invoicing record list with start and end date filters, a keyword filter delivered by
 * InvoiceOrderRecordSearchEvent, pull-to-refresh and page-by-page loading. Every query goes
 * through InvoiceRecordPresenter.queryRecord, which answers through the InvoiceRecordView
 * callbacks showLoading, showNetworkError and showRecordList. The two date labels, keyWords and
 * currentPage together form the filter state: buildQueryRequest reads them and buildResetRequest
 * clears them. A date pick clears the keyword and a keyword search clears both dates, so a date
 * filter and a keyword filter are never set together.
 */
package com.mivaro.mobile.psc.myinfo.invoice.main.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.commonview.pading.listener.OnLoadListener;
import com.mivaro.mobile.commonview.pading.listener.OnRefreshListener;
import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.util.SuningToast;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.BaseFragment;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.analytics.StatisticsIds;
import com.mivaro.mobile.psc.common.base.BaseFragmentPresenter;
import com.mivaro.mobile.psc.common.custom.view.loadaddfreshview.FloorListView;
import com.mivaro.mobile.psc.common.custom.view.loadaddfreshview.LoadAddPullToRefreshListView;
import com.mivaro.mobile.psc.myinfo.invoice.main.adapter.PSCInvoiceOrderMainRecordAdapter;
import com.mivaro.mobile.psc.myinfo.invoice.main.bean.PSCInvoiceOrderMainRecordReq;
import com.mivaro.mobile.lsy.sales.invoice.main.bean.PSCInvoiceOrderMainRecordResp;
import com.mivaro.mobile.psc.myinfo.invoice.main.event.InvoiceOrderRecordSearchEvent;
import com.mivaro.mobile.psc.myinfo.invoice.main.response.InvoiceRecordPresenter;
import com.mivaro.mobile.psc.myinfo.invoice.main.view.InvoiceRecordView;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.custom.PSCCart1ErrorView;
import com.mivaro.mobile.lsy.order.custom.wheelview.view.TimePickerView;
import com.mivaro.mobile.psc.workbench.miningsales.util.MiningSalesUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 开票记录Fragment
 */

public class InvoiceOrderRecordFragment extends BaseFragment implements InvoiceRecordView
{
    private RelativeLayout startTimeLayout, endTimeLayout;
    private TextView startTimeText, endTimeText;
    private ImageLoader imageLoader;
    private LoadAddPullToRefreshListView refreshListView;
    private FloorListView listView;
    private PSCInvoiceOrderMainRecordAdapter adapter;
    private PSCCart1ErrorView errorView;
    private LinearLayout emptyArea;
    private Button refreshButton;
    private TextView emptyText;
    private PSCInvoiceOrderMainRecordReq request = null;
    private Context context;
    /**
     * Set by the start or end layout click just before the picker opens; the picker callback reads
     * it to choose which label gets the date and which checks apply.
     */
    private boolean isSelectingStartTime;
    /**
     * 1-based page number sent with each query; load-more raises it before querying and a failed
     * later page lowers it again.
     */
    private int currentPage = 1;
    private TimePickerView timePicker;
    /**
     * Order-number filter from the search event; null or empty means no keyword filter and also
     * selects the no-records wording in showEmptyState.
     */
    private String keyWords = null;

    @Override
    public BaseFragmentPresenter createPresenter()
    {
        return newPresenter();
    }

    /**
     * Keyword search: sets the order-number filter, empties both date labels so buildQueryRequest
     * sends empty dates, and restarts at page 1.
     */
    public void onSuningEvent(InvoiceOrderRecordSearchEvent event)
    {
        keyWords = event.getKeyWords();
        endTimeText.setText("");
        startTimeText.setText("");
        currentPage = 1;
        ((InvoiceRecordPresenter) presenter).queryRecord(buildQueryRequest());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View layout = inflater.inflate(R.layout.psc_fragment_invoice_ordermainrecord, container, false);
        // Assigned before initViews, which hands it to the time picker.
        this.context = this.getActivity();
        initViews(layout);
        setListeners();
        setupAdapter();
        return layout;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // The view null checks keep this from running before onCreateView has built the views;
        // after that, each time the page becomes visible the adapter is replaced and a reset query
        // runs, which also drops any keyword or dates.
        if (isVisibleToUser && presenter != null && endTimeText != null && startTimeText != null && listView != null)
        {
            setupAdapter();
        }
        if(isVisibleToUser)
        {
            onShow();
        }else
        {
            onHide();
        }
    }

    private void initViews(View layout)
    {
        if (imageLoader == null)
        {
            imageLoader = new ImageLoader(this.getActivity());
        }
        startTimeLayout = (RelativeLayout) layout.findViewById(R.id.rl_start_query_time);
        endTimeLayout = (RelativeLayout) layout.findViewById(R.id.rl_end_query_time);

        startTimeText = (TextView) layout.findViewById(R.id.tv_start_query_time);
        endTimeText = (TextView) layout.findViewById(R.id.tv_end_query_time);

        // One picker serves both labels in year-month-day mode; isSelectingStartTime routes its
        // result.
        timePicker = new TimePickerView(context, TimePickerView.Type.YEAR_MONTH_DAY);
        timePicker.setCyclic(false);
        timePicker.setCancelable(true);

        refreshListView = (LoadAddPullToRefreshListView) layout.findViewById(R.id.lv_invoice_info);
        // Load-more starts off and is switched on by showRecordList only while more pages remain.
        refreshListView.setPullLoadEnabled(false);
        refreshListView.setPullRefreshEnabled(true);
        refreshListView.setOnLoadListener(loadMoreListener);
        refreshListView.setOnRefreshListener(pullRefreshListener);
        listView = (FloorListView) refreshListView.getContentView();
        errorView = (PSCCart1ErrorView) layout.findViewById(R.id.invoice_error);
        // Retry repeats the current filtered query at the current page, unlike the empty-state
        // button, which resets.
        errorView.retryButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                ((InvoiceRecordPresenter) presenter).queryRecord(buildQueryRequest());
            }
        });
        emptyArea = (LinearLayout) layout.findViewById(R.id.invoice_empty_area);
        emptyText = (TextView) layout.findViewById(R.id.invoice_empty_text);
        refreshButton = (Button) layout.findViewById(R.id.btn_empty_refresh);
        // This button is visible only after a keyword search found nothing; it clears every filter
        // and reloads page 1.
        refreshButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                ((InvoiceRecordPresenter) presenter).queryRecord(buildResetRequest());
            }
        });
    }

    private void setListeners()
    {
        startTimeLayout.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View view)
            {
                StatisticsReporter.trackClick(StatisticsIds.INVOICE_RECORD_START_TIME_CLICK);
                isSelectingStartTime = true;
                showTimePicker();
            }
        });
        endTimeLayout.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                StatisticsReporter.trackClick(StatisticsIds.INVOICE_RECORD_END_TIME_CLICK);
                isSelectingStartTime = false;
                showTimePicker();

            }
        });
        // An accepted pick drops the keyword filter and moves to page 1; a pick that a toast
        // rejects changes neither.
        timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener()
        {
            // Both branches reject a date later than now. For the start date, a set end date
            // earlier than the pick is rejected; for the end date, a pick earlier than the set
            // start is rejected. before() is strict, so equal start and end dates are accepted.
            @Override
            public void onTimeSelect(Date date)
            {
                Date currentTime = Calendar.getInstance().getTime();
                if (isSelectingStartTime)
                {
                    if (date.after(currentTime))
                    {
                        SuningToast.showMessage(getActivity(), R.string.starttime_cannot_after_now);
                    } else
                    {
                        String endTime = endTimeText.getText().toString();
                        if (TextUtils.isEmpty(endTime))
                        {
                            applyPickedDate(startTimeText, date);
                        } else
                        {
                            // canNext is true when the end label's date precedes the pick; if
                            // parsing throws, it stays false and the pick is accepted.
                            boolean canNext = false;
                            try {
                                canNext = MiningSalesUtil.parseDate(endTime).before(date);
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                            if (canNext)
                            {
                                SuningToast.showMessage(getActivity(), R.string.endtime_cannot_before_starttime);
                            } else
                            {
                                applyPickedDate(startTimeText, date);
                            }
                        }
                    }
                } else
                {
                    if (date.after(currentTime))
                    {
                        SuningToast.showMessage(getActivity(), R.string.endtime_cannot_after_now);
                    } else
                    {
                        String startTime = startTimeText.getText().toString();
                        if (TextUtils.isEmpty(startTime))
                        {
                            applyPickedDate(endTimeText, date);
                        } else
                        {
                            if (date.before(MiningSalesUtil.parseDate(startTime)))
                            {
                                SuningToast.showMessage(getActivity(), R.string.endtime_cannot_before_starttime);
                            } else
                            {
                                applyPickedDate(endTimeText, date);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * An accepted pick drops the keyword filter, moves to page 1, shows the date in the label and
     * queries.
     */
    private void applyPickedDate(TextView label, Date date)
    {
        keyWords = null;
        currentPage = 1;
        label.setText(MiningSalesUtil.formatDate(date));
        ((InvoiceRecordPresenter) presenter).queryRecord(buildQueryRequest());
    }

    public InvoiceRecordPresenter newPresenter()
    {
        return new InvoiceRecordPresenter(this);
    }

    /**
     * Builds a fresh adapter on each call, dropping rows already shown, then loads page 1 with
     * every filter cleared.
     */
    private void setupAdapter()
    {
        adapter = new PSCInvoiceOrderMainRecordAdapter(context, imageLoader);
        listView.setAdapter(adapter);
        ((InvoiceRecordPresenter) presenter).queryRecord(buildResetRequest());
    }

    private void showTimePicker()
    {
        String timeToShow;
        if (isSelectingStartTime)
        {
            timeToShow = startTimeText.getText().toString();
        } else
        {
            timeToShow = endTimeText.getText().toString();
        }
        // Opens the picker on the label's current date, or on now when that label is empty.
        timePicker.setTime(TextUtils.isEmpty(timeToShow) ? new Date() : MiningSalesUtil.parseDate(timeToShow));
        timePicker.show();
    }

    /**
     * While a query is pending, the error view is shown and the list and empty area are hidden;
     * showRecordList swaps the list back in.
     */
    @Override
    public void showLoading()
    {
        toggleErrorView(true);
    }

    @Override
    public void showNetworkError()
    {
        // A failed first page shows the empty state. A failed later page undoes the load-more
        // increment: a failed page 3 sets currentPage back to 2, so the next load-more asks for 3
        // again.
        if(1 == currentPage)
        {
            showEmptyState();
        } else
        {
            currentPage--;
        }
    }

    @Override
    public void showRecordList(List<PSCInvoiceOrderMainRecordResp.DataBean.ListBean> list, int totalPage)
    {
        toggleErrorView(false);
        stopLoadMore();
        stopRefresh();

        // The page count decides load-more: on page 2 of 5 it is enabled and on page 5 of 5
        // disabled; a currentPage above totalPage leaves it as it was.
        if (currentPage == totalPage)
        {
            refreshListView.setPullLoadEnabled(false);
        } else if (currentPage < totalPage){
            refreshListView.setPullLoadEnabled(true);
        }

        // Page 1 replaces the adapter rows and later pages append to them; an empty first page
        // shows the empty state instead of setting data.
        if (1 == currentPage)
        {
            if (list.size() == 0)
            {
                showEmptyState();
            } else
            {
                adapter.setData(list);
            }
        } else
        {
            adapter.addData(list);
        }
        adapter.notifyDataSetChanged();
    }

    private void stopRefresh()
    {
        if (refreshListView != null)
        {
            refreshListView.onPullRefreshCompleted();
        }
    }

    private void stopLoadMore()
    {
        if (refreshListView != null)
        {
            refreshListView.onPullLoadCompleted();
        }
    }

    private final OnRefreshListener pullRefreshListener = new OnRefreshListener()
    {

        @Override
        public void onRefresh(Object object)
        {
            requestRefresh((ListView) object);
        }

        // 两次刷新间隔不足1秒时只结束刷新状态
        void requestRefresh(ListView listView)
        {
            if (!isNetworkAvailable())
            {
                stopRefresh();
            } else
            {
                // The last refresh time is kept in preferences under a key that
                // InvoiceServiceListFragment also reads and writes, so a refresh in either
                // fragment throttles the other for a second.
                long lastRefreshTime = SuningSP.getInstance().getPreferencesVal("cashier_fragment", 0L);
                long currentRefreshTime = System.currentTimeMillis();
                // More than 1000 ms since the last refresh: store the new time and re-query page 1
                // with the current filters. Otherwise no query runs and the spinner stops one
                // second later.
                if (currentRefreshTime - lastRefreshTime > 1000L)
                {
                    SuningSP.getInstance().putPreferencesVal("cashier_fragment", currentRefreshTime);
                    currentPage = 1;
                    ((InvoiceRecordPresenter) presenter).queryRecord(buildQueryRequest());
                } else
                {
                    handler.postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            stopRefresh();
                        }
                    }, 1000L);
                }
            }
        }
    };

    /**
     * Also clears the fragment's filter state (page, keyword and both labels), so the next
     * buildQueryRequest matches this empty request.
     */
    private PSCInvoiceOrderMainRecordReq buildResetRequest()
    {
        currentPage = 1;
        keyWords = null;
        endTimeText.setText("");
        startTimeText.setText("");
        request = new PSCInvoiceOrderMainRecordReq();
        request.setStartDate("");
        request.setEndDate("");
        request.setOrderNo("");
        request.setCurrentPageNum("1");
        return request;
    }

    /**
     * Dates come from the label text, so each is either what MiningSalesUtil.formatDate wrote or
     * empty; the page goes out as a string, e.g. currentPage 3 becomes "3".
     */
    private PSCInvoiceOrderMainRecordReq buildQueryRequest()
    {
        request = new PSCInvoiceOrderMainRecordReq();
        String startTime = startTimeText.getText().toString();
        String endTime = endTimeText.getText().toString();
        request.setStartDate(startTime);
        request.setEndDate(endTime);
        request.setCurrentPageNum("" + currentPage);
        request.setOrderNo(keyWords);
        return request;
    }

    /**
     * true shows only the error view, which also serves as the loading state; false shows only the
     * list.
     */
    private void toggleErrorView(boolean isError)
    {
        if (isError)
        {
            refreshListView.setVisibility(View.GONE);
            emptyArea.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        } else
        {
            errorView.setVisibility(View.GONE);
            emptyArea.setVisibility(View.GONE);
            refreshListView.setVisibility(View.VISIBLE);
        }
    }

    private void showEmptyState()
    {
        refreshListView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        emptyArea.setVisibility(View.VISIBLE);
        // An empty keyword means there are no records even without a filter, so the refresh button
        // is hidden; with a keyword, the button is shown as a reset.
        if(TextUtils.isEmpty(keyWords))
        {
            emptyText.setText("你还没有已开发票的记录");
            refreshButton.setText("立即刷新");
            refreshButton.setVisibility(View.GONE);
        }else
        {
            emptyText.setText("未搜到相关的开票记录");
            refreshButton.setText("重置");
            refreshButton.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Drops the runnables already posted to this handler and clears the field.
     */
    public void releaseHandler()
    {
        if (handler != null)
        {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Has no message handling; it only runs the delayed stopRefresh posted by the refresh
     * throttle.
     */
    private Handler handler = new Handler()
    {

        @Override
        public void handleMessage(Message msg)
        {
        }
    };
    private final OnLoadListener loadMoreListener = new OnLoadListener()
    {

        @Override
        public void onLoad(Object object)
        {
            // The page advances before the request is built, so the request asks for the next
            // page; the loading footer stops right after queryRecord returns, not when the result
            // arrives.
            currentPage++;
            ((InvoiceRecordPresenter) presenter).queryRecord(buildQueryRequest());
            stopLoadMore();
        }
    };

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Removes a pending delayed stopRefresh so it does not run after the fragment is
        // destroyed.
        releaseHandler();
    }

    /**
     * Fixed page identifier reported for page statistics.
     */
    @Override
    public String getPagerStatistics() {
        return "pageid:lsysh0011_pgcate:10009_pgtitle:个人中心-开发票-开票记录_lsyshopid_roleid";
    }

}
