/*
 * Shows a pull-to-refresh list of invoice service records, with three areas of which only one is
 * visible at a time: the list, an error view and an empty area. onCreateView builds the views,
 * attaches the adapter and fires the first query through the presenter. The presenter reports back
 * through showLoading, showNetworkError and showOrderList, which switch visibility and feed the
 * adapter. Pull refresh is throttled by a timestamp kept in a preference store. A handler ends
 * throttled refreshes after a delay until onDestroy clears it.
 */
package com.mivaro.mobile.psc.myinfo.invoice.main.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mivaro.mobile.commonview.pading.listener.OnRefreshListener;
import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.psc.BaseFragment;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.base.BaseFragmentPresenter;
import com.mivaro.mobile.psc.common.custom.view.loadaddfreshview.FloorListView;
import com.mivaro.mobile.psc.common.custom.view.loadaddfreshview.LoadAddPullToRefreshListView;
import com.mivaro.mobile.psc.myinfo.invoice.main.adapter.PSCInvoiceServiceMainRecordAdapter;
import com.mivaro.mobile.lsy.sales.invoice.main.bean.PSCInvoiceServiceMainResp;
import com.mivaro.mobile.psc.myinfo.invoice.main.response.InvoiceServiceRecordPresenter;
import com.mivaro.mobile.psc.myinfo.invoice.main.view.InvoiceServiceListView;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.custom.PSCCart1ErrorView;

import java.util.List;

public class InvoiceServiceMainFragment extends BaseFragment implements InvoiceServiceListView {
    private LoadAddPullToRefreshListView refreshListView;
    private FloorListView floorListView;
    /**
     * Reset to 1 whenever a pull refresh passes the throttle.
     */
    private int page = 1;
    private PSCInvoiceServiceMainRecordAdapter recordAdapter;
    private Context activityContext;
    /**
     * No messages are handled here; the handler only runs the delayed Runnables posted by the
     * refresh listener, and releaseHandler drops them and nulls the field.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };
    private PSCCart1ErrorView errorView;
    private LinearLayout emptyArea;
    private Button refreshButton;
    private ImageLoader imageLoader;

    @Override
    public BaseFragmentPresenter createPresenter() {
        // The casts to InvoiceServiceRecordPresenter used throughout this class match the type
        // this returns.
        return createRecordPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.psc_fragment_invoice_servicemainrecord, container, false);
        activityContext = getActivity();
        // Order matters: initViews must run first because setupAdapter needs floorListView and
        // imageLoader, and setupAdapter sends the first query only after the adapter is attached.
        initViews(rootView);
        initData();
        setupAdapter();
        return rootView;
    }

    private void initViews(View rootView) {
        if (imageLoader == null) {
            imageLoader = new ImageLoader(getActivity());
        }
        refreshListView = (LoadAddPullToRefreshListView) rootView.findViewById(R.id.lv_invoice_info);
        // Only pull-down refresh is on; pulling up to load more is disabled.
        refreshListView.setPullLoadEnabled(false);
        refreshListView.setPullRefreshEnabled(true);
        refreshListView.setOnRefreshListener(refreshListener);
        // The adapter is set on the list inside the refresh wrapper, not on the wrapper itself.
        floorListView = (FloorListView) refreshListView.getContentView();
        errorView = (PSCCart1ErrorView) rootView
                .findViewById(R.id.invoice_error);
        // The error view's retry button and the empty area's refresh button both rerun the same
        // query without resetting page.
        errorView.retryButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((InvoiceServiceRecordPresenter) presenter).queryServiceRecord();
            }
        });
        emptyArea = (LinearLayout) rootView.findViewById(R.id
                .invoice_empty_area);
        refreshButton = (Button) rootView.findViewById(R.id.btn_empty_refresh);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((InvoiceServiceRecordPresenter) presenter).queryServiceRecord();
            }
        });
    }

    private void initData() {
    }

    public InvoiceServiceRecordPresenter createRecordPresenter() {
        return new InvoiceServiceRecordPresenter(this);
    }

    private void setupAdapter() {
        recordAdapter = new PSCInvoiceServiceMainRecordAdapter(activityContext, imageLoader);
        floorListView.setAdapter(recordAdapter);
        ((InvoiceServiceRecordPresenter) presenter).queryServiceRecord();
    }

    @Override
    public void showLoading() {
        switchContentView(true);
    }

    @Override
    public void showNetworkError() {
        showEmptyView();
    }

    @Override
    public void showOrderList(List<PSCInvoiceServiceMainResp.DataBean.OrderListBean> orderList) {
        switchContentView(false);
        // Both calls end the pull-refresh state the same way, so a refresh started by the user
        // stops once data arrives.
        completePullRefresh();
        this.completeRefresh();
        // An empty list switches to the empty area without calling setData, so the adapter keeps
        // whatever rows it already had; notifyDataSetChanged still runs in both branches.
        if (orderList.size() == 0) {
            showEmptyView();
        } else {
            recordAdapter.setData(orderList);
        }
        recordAdapter.notifyDataSetChanged();
    }

    private final OnRefreshListener refreshListener =
            new OnRefreshListener() {
                @Override
                public void onRefresh(Object o) {
                    ListView listView = (ListView) o;
                    handleRefresh(listView);
                }

                public void handleRefresh(ListView listView) {
                    // Without a network the refresh state is ended at once and no timestamp is
                    // stored, so the next refresh is not throttled.
                    if (!isNetworkAvailable()) {
                        completeRefresh();
                        return;
                    }
                    SuningSP sp = SuningSP.getInstance();
                    String key = "cashier_fragment";
                    long lastModifyTime = sp.getPreferencesVal(key, 0L);
                    long currentTime = System.currentTimeMillis();
                    // For example, a stored 10,000 and a current 10,600 differ by 600, so no
                    // request is sent; a current 11,500 differs by 1,500, so 11,500 is stored and
                    // the query runs. The key is a fixed string, so any code using the same key
                    // shares this throttle.
                    if (currentTime - lastModifyTime > 1000) {
                        SuningSP.getInstance().putPreferencesVal(key, currentTime);
                        page = 1;
                        ((InvoiceServiceRecordPresenter) presenter).queryServiceRecord();
                        completePullRefresh();
                    } else {
                        // 防止连续刷新,间隔小于1秒时不重新请求,1秒后结束刷新状态
                        handler.postDelayed(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        completeRefresh();
                                    }
                                }, 1000);
                    }
                }
            };

    private void completeRefresh() {
        if (refreshListView != null) {
            refreshListView.onPullRefreshCompleted();
        }
    }

    private void completePullRefresh() {
        if (refreshListView != null) {
            refreshListView.onPullRefreshCompleted();
        }
    }


    /**
     * Passing true hides the list and the empty area and shows the error view; false shows only
     * the list.
     */
    private void switchContentView(boolean showLoading) {
        if (showLoading) {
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
        refreshListView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        emptyArea.setVisibility(View.VISIBLE);
    }

    /**
     * Removing all callbacks keeps a pending delayed completeRefresh from touching views after the
     * fragment is destroyed.
     */
    public void releaseHandler() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseHandler();
    }


}
