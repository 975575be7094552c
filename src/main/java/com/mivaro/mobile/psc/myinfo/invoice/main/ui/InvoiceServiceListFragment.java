/*
 * Shows the orders that can be invoiced as a selectable list, with a bottom bar for select-all,
 * the selected count and submit. InvoiceServicePresenter.queryServiceList loads the whole list in
 * one request, with load-more left off, and answers through showLoading, showNetworkError and
 * showOrderList. The adapter reports selection changes through onDataChanged, which keeps the
 * bottom bar in step with the adapter. Submit passes the adapter's selected orders to one of two
 * invoicing activities, chosen by the account's new-invoice flag.
 */
package com.mivaro.mobile.psc.myinfo.invoice.main.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.commonview.pading.listener.OnRefreshListener;
import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.psc.BaseFragment;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.base.BaseFragmentPresenter;
import com.mivaro.mobile.psc.common.custom.view.loadaddfreshview.FloorListView;
import com.mivaro.mobile.psc.common.custom.view.loadaddfreshview.LoadAddPullToRefreshListView;
import com.mivaro.mobile.psc.myinfo.invoice.main.adapter.PSCInvoiceServiceMainListAdapter;
import com.mivaro.mobile.psc.myinfo.invoice.main.bean.PSCInvoiceServiceMainReq;
import com.mivaro.mobile.lsy.sales.invoice.main.bean.PSCInvoiceServiceMainResp;
import com.mivaro.mobile.psc.myinfo.invoice.main.response.InvoiceServicePresenter;
import com.mivaro.mobile.psc.myinfo.invoice.main.view.InvoiceServiceView;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.GetInvoiceSwitchBean;
import com.mivaro.mobile.psc.myinfo.invoice.service.ui.PSCInvoiceServiceOpenActivity;
import com.mivaro.mobile.psc.myinfo.invoice.service.ui.PSCOpenNewInvoiceServiceActivity;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.custom.PSCCart1ErrorView;

import java.util.ArrayList;
import java.util.List;

public class InvoiceServiceListFragment extends BaseFragment implements PSCInvoiceServiceMainListAdapter.InvoiceListListener, InvoiceServiceView
{
    RelativeLayout bottomBar;
    CheckBox selectAllBox;
    TextView selectedCountText;
    TextView submitButton;
    LinearLayout selectAllArea;
    private ImageLoader imageLoader;
    private LoadAddPullToRefreshListView refreshListView;
    private FloorListView listView;
    private PSCInvoiceServiceMainListAdapter adapter;
    private PSCCart1ErrorView errorView;
    private LinearLayout emptyArea;
    private Button refreshButton;

    private Context context;

    PSCInvoiceServiceMainReq request = null;

    @Override
    public BaseFragmentPresenter createPresenter()
    {
        return newPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View layout = inflater.inflate(R.layout.psc_fragment_invoice_servicemainlist, container, false);
        // Assigned before setupAdapter, which passes it to the adapter.
        this.context = this.getActivity();
        initViews(layout);
        setListeners();
        setupAdapter();
        return layout;
    }

    private void initViews(View layout)
    {
        if (imageLoader == null)
        {
            imageLoader = new ImageLoader(this.getActivity());
        }
        refreshListView = (LoadAddPullToRefreshListView) layout.findViewById(R.id.lv_invoice_info);
        refreshListView.setPullLoadEnabled(false);
        refreshListView.setPullRefreshEnabled(true);
        refreshListView.setOnRefreshListener(pullRefreshListener);
        listView = (FloorListView) refreshListView.getContentView();
        bottomBar = (RelativeLayout) layout.findViewById(R.id.invoice_bottom);
        selectAllBox = (CheckBox) layout.findViewById(R.id.cb_invoice_all);
        selectedCountText = (TextView) layout.findViewById(R.id.invoice_click_num);
        submitButton = (TextView) layout.findViewById(R.id.go_invoice_together);
        selectAllArea = (LinearLayout) layout.findViewById(R.id.all_click);

        errorView = (PSCCart1ErrorView) layout.findViewById(R.id.invoice_error);
        // Retry and the empty-state refresh both repeat the full list query.
        errorView.retryButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                ((InvoiceServicePresenter) presenter).queryServiceList();
            }
        });
        emptyArea = (LinearLayout) layout.findViewById(R.id.invoice_empty_area);
        refreshButton = (Button) layout.findViewById(R.id.btn_empty_refresh);
        refreshButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                ((InvoiceServicePresenter) presenter).queryServiceList();
            }
        });
    }

    private void setListeners()
    {
        submitButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (adapter != null)
                {
                    // Only a flag equal to "1" opens PSCOpenNewInvoiceServiceActivity; any other
                    // value, including null, opens PSCInvoiceServiceOpenActivity. The selected
                    // orders travel as a parcelable list under "service_detail".
                    ArrayList<PSCInvoiceServiceMainResp.DataBean.OrderListBean> orderList = adapter.getClickOrderList();
                    Intent intent;
                    if("1".equals(getLsyAccountInfo().getNewInvoiceFlag()))
                    {
                        intent = new Intent(context, PSCOpenNewInvoiceServiceActivity.class);
                    }else
                    {
                        intent = new Intent(context, PSCInvoiceServiceOpenActivity.class);
                    }
                    intent.putParcelableArrayListExtra("service_detail", orderList);
                    context.startActivity(intent);
                }
            }
        });
        // A CheckBox has already toggled itself when its click listener runs, so its new state is
        // the state wanted.
        selectAllBox.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                adapter.setAllChoose(selectAllBox.isChecked());
            }
        });
        // A click on the surrounding area does not toggle the box, so the inverse of its current
        // state is passed; onDataChanged then sets the box from the adapter.
        selectAllArea.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                adapter.setAllChoose(!selectAllBox.isChecked());
            }
        });
    }

    public InvoiceServicePresenter newPresenter()
    {
        return new InvoiceServicePresenter(this);
    }

    private void setupAdapter()
    {
        // The adapter gets this fragment's handler and reports selection changes back through
        // onDataChanged.
        adapter = new PSCInvoiceServiceMainListAdapter(context, imageLoader, handler);
        adapter.setInvoiceMainListListener(this);
        listView.setAdapter(adapter);
        ((InvoiceServicePresenter) presenter).queryServiceList();
    }

    @Override
    public void showLoading()
    {
        toggleErrorView(true);
    }

    @Override
    public void showInvoiceSwitch(GetInvoiceSwitchBean bean)
    {

    }

    @Override
    public void showSubmitResult(String orderNo, String invoiceNo)
    {

    }

    @Override
    public void showNetworkError()
    {
        // With a single request and no paging, any failure shows the empty area.
        showEmptyArea();
    }

    @Override
    public void showOrderList(List<PSCInvoiceServiceMainResp.DataBean.OrderListBean> list)
    {
        toggleErrorView(false);
        stopLoadMore();
        stopRefresh();
        // An empty result shows the empty area instead of setting data; a non-empty result
        // replaces the adapter rows.
        if (list.size() == 0)
        {
            showEmptyArea();
        } else
        {
            adapter.setData(list);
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

    @Override
    public void onDataChanged()
    {
        selectAllBox.setEnabled(true);
        // Select-all is checked only while adapter.isAllChecked() holds. The count shows as "(3)"
        // for three selected rows and is hidden at zero.
        selectAllBox.setChecked(adapter.isAllChecked());
        if (adapter.getClickCount() != 0)
        {
            selectedCountText.setVisibility(View.VISIBLE);
            selectedCountText.setText("(" + String.valueOf(adapter.getClickCount()) + ")");
        } else
        {
            selectedCountText.setVisibility(View.GONE);
        }
        submitButton.setEnabled(adapter.isNoneCheck());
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
                // Uses the same one-second throttle and preference key as
                // InvoiceOrderRecordFragment, so the two share the last refresh time; an accepted
                // refresh reloads the whole list.
                long lastRefreshTime = SuningSP.getInstance().getPreferencesVal("cashier_fragment", 0L);
                long currentRefreshTime = System.currentTimeMillis();
                if (currentRefreshTime - lastRefreshTime > 1000L)
                {
                    SuningSP.getInstance().putPreferencesVal("cashier_fragment", currentRefreshTime);
                    ((InvoiceServicePresenter) presenter).queryServiceList();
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
     * The bottom bar shows and hides with the list, so the selection controls are hidden during
     * loading, errors and the empty state.
     */
    private void toggleErrorView(boolean isError)
    {
        if (isError)
        {
            refreshListView.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            emptyArea.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        } else
        {
            errorView.setVisibility(View.GONE);
            emptyArea.setVisibility(View.GONE);
            refreshListView.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
        }
    }

    private void showEmptyArea()
    {
        refreshListView.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        emptyArea.setVisibility(View.VISIBLE);
    }

    /**
     * Drops the runnables already posted and clears the field; the handler reference held by the
     * adapter is not affected.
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
     * Has no message handling; it carries the delayed stopRefresh and is also handed to the
     * adapter.
     */
    private Handler handler = new Handler()
    {

        @Override
        public void handleMessage(Message msg)
        {
        }
    };

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Removes pending delayed callbacks once the fragment is destroyed.
        releaseHandler();
    }
}
