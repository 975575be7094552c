/*
 * Shows a pull-to-refresh list of invoice order records and switches between the list, an empty
 * area and an error view as the presenter reports results. Creating the view inflates the layout,
 * wires the list and the two reload buttons, builds the adapter and fires the first requestData.
 * The presenter answers through showOrders, showEmpty or showError, and each of these leaves
 * exactly one of the three areas visible. A pull refresh is skipped when offline and limited to
 * one request per second through a timestamp in SuningSP. A Handler ends the spinner of a refresh
 * that is held back by that limit.
 */
package com.mivaro.mobile.lsy.sales.invoice.main.ui;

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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.commonview.pading.listener.OnRefreshListener;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter2;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.common.view.generalview.PSCCart1ErrorView;
import com.mivaro.mobile.lsy.sales.common.view.loadaddfreshview.FloorListView;
import com.mivaro.mobile.lsy.sales.common.view.loadaddfreshview.LoadAddPullToRefreshListView;
import com.mivaro.mobile.lsy.sales.invoice.main.adapter.PSCInvoiceServiceMainRecordAdapter;
import com.mivaro.mobile.lsy.sales.invoice.main.bean.PSCInvoiceServiceMainResp;
import com.mivaro.mobile.lsy.sales.invoice.main.callback.InvoiceServiceMainView;
import com.mivaro.mobile.lsy.sales.invoice.main.presenter.InvoiceServiceMainPresenter;

import java.util.List;

/**
 * @ClassName InvoiceRecordFragment
 * @Description 关联实体单据列表
 */
public class InvoiceRecordFragment extends BaseFragment implements InvoiceServiceMainView {
    /**
     * Passed to every PatchProxy.proxy call below together with a per-method id, so that a loaded
     * redirect can take over that method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Activity captured in onCreateView and used only to build the adapter.
     */
    private Context context;

    /**
     * Pull-to-refresh wrapper; setErrorVisible and showEmptyArea toggle its visibility against the
     * error view and the empty area.
     */
    private LoadAddPullToRefreshListView refreshListView;

    private FloorListView floorListView;

    private LinearLayout emptyArea;
    private Button emptyRefreshButton;

    /**
     * Created once in initAdapter; showOrders hands it each non-empty order list.
     */
    private PSCInvoiceServiceMainRecordAdapter adapter;

    private PSCCart1ErrorView errorView;

    /**
     * Reset to 1 on each pull refresh that passes the network check and the one-second limit.
     */
    private int pageNo = 1;

    /**
     * Delegates to createPresenter, so both return a new InvoiceServiceMainPresenter bound to this
     * view unless PatchProxy supplies one.
     */
    public BasePresenter2 buildPresenter() {
        return createPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Like most methods here, the body runs only when PatchProxy reports isSupported as false;
        // otherwise the proxy's result is returned in its place.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 21332, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        View view;
        if (result.isSupported) {
            view = (View) result.result;
        } else {
            // Order matters: context must be set before initAdapter, and initViews must find
            // floorListView before initAdapter attaches the adapter and requests the first page.
            view = inflater.inflate(R.layout.lsy_sales_fragment_invoice_servicemainrecord, container, false);
            context = getActivity();
            initViews(view);
            initEvents();
            initAdapter();
        }
        return view;
    }

    private void initViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 21333, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        refreshListView = (LoadAddPullToRefreshListView) view.findViewById(R.id.lv_invoice_info);
        refreshListView.setPullLoadEnabled(false);//设置为true会上拉加载
        refreshListView.setPullRefreshEnabled(true);
        refreshListView.setOnRefreshListener(refreshListener);
        // The adapter goes on this inner list, not on the wrapper; the cast assumes the wrapper's
        // content view is a FloorListView.
        floorListView = (FloorListView) refreshListView.getContentView();

        errorView = (PSCCart1ErrorView) view.findViewById(R.id.invoice_error);
        // Retry after an error asks the presenter again directly, without the offline check or the
        // one-second limit that pull refresh applies.
        errorView.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 21344, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                ((InvoiceServiceMainPresenter) presenter).requestData();
            }
        });

        emptyArea = (LinearLayout) view.findViewById(R.id.invoice_empty_area);
        emptyRefreshButton = (Button) view.findViewById(R.id.btn_empty_refresh);
        // The empty state reloads the same direct way, with no page reset or time check.
        emptyRefreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 21345, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                ((InvoiceServiceMainPresenter) presenter).requestData();
            }
        });
    }

    private void initEvents() {
    }

    public InvoiceServiceMainPresenter createPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21334, new Class[0], InvoiceServiceMainPresenter.class);
        if (result.isSupported) {
            return (InvoiceServiceMainPresenter) result.result;
        }
        return new InvoiceServiceMainPresenter(this);
    }

    private void initAdapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21335, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        adapter = new PSCInvoiceServiceMainRecordAdapter(context);
        // The first request is made only after the adapter is attached, so rows from the first
        // showOrders have a list to go into.
        floorListView.setAdapter(adapter);
        ((InvoiceServiceMainPresenter) presenter).requestData();
    }

    @Override
    public void showError() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21336, new Class[0], Void.TYPE).isSupported) {
            setErrorVisible(true);
        }
    }

    @Override
    public void showEmpty() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21337, new Class[0], Void.TYPE).isSupported) {
            showEmptyArea();
        }
    }

    @Override
    public void showOrders(List<PSCInvoiceServiceMainResp.DataBean.OrderListBean> orderList) {
        if (PatchProxy.proxy(new Object[]{orderList}, this, changeQuickRedirect, false, 21338, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Shows the list and hides the error and empty areas before the order list is checked for
        // emptiness.
        setErrorVisible(false);

        completeRefresh();//执行列表刷新相关
        stopRefresh();//执行列表刷新相关，平行调用
        //调用adapter
        if (orderList.size() == 0) {
            showEmptyArea();
        } else {
            adapter.setData(orderList);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Ends the pull-refresh spinner; the null check covers calls made before initViews has run.
     */
    private void stopRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21339, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (refreshListView != null) {
            refreshListView.onPullRefreshCompleted();
        }
    }

    /**
     * Does the same as stopRefresh; showOrders calls both in turn, and onRefresh uses this one
     * after a request.
     */
    private void completeRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21340, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (refreshListView != null) {
            refreshListView.onPullRefreshCompleted();
        }
    }

    private void setErrorVisible(boolean visible) {
        // The boolean is boxed as a Byte 1 or 0 for the proxy's argument array. True shows only
        // the error view; false shows only the list and also hides the empty area.
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 21341, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        } else if (visible) {
            refreshListView.setVisibility(View.GONE);
            emptyArea.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        } else {
            errorView.setVisibility(View.GONE);
            emptyArea.setVisibility(View.GONE);
            refreshListView.setVisibility(View.VISIBLE);
        }
    }

    private void showEmptyArea() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21342, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Leaves only the empty area visible, whose button reloads through the presenter.
        refreshListView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        emptyArea.setVisibility(View.VISIBLE);
    }

    /**
     * Handles no messages; it is used only to post the delayed stopRefresh for a pull refresh held
     * back by the one-second limit.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

        }
    };

    public void releaseHandler() {
        if (handler != null) {
            // Drops any pending delayed stopRefresh so that it cannot run after destroy; the field
            // is then cleared.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    private final OnRefreshListener<ListView> refreshListener = new OnRefreshListener<ListView>() {
        @Override
        public void onRefresh(ListView refreshView) {
            if (PatchProxy.proxy(new Object[]{refreshView}, this, changeQuickRedirect, false, 21346, new Class[]{ListView.class}, Void.TYPE).isSupported) {
                return;
            }
            // With no network, the spinner ends at once and no request is made.
            if (!isNetworkAvailable3()) {
                stopRefresh();
                return;
            }
            // Time of the last refresh that was let through, stored in SuningSP under the key
            // cashier_fragment; the default of 0 lets the first pull always pass.
            long lastUpdateTime = SuningSP.getInstance().getPreferencesVal("cashier_fragment", 0L);
            long currentTime = System.currentTimeMillis();
            // Example: last 10,000 ms and now 10,600 give 600, which is not over 1000, so the
            // spinner is ended 1000 ms later and no request is made; now 11,500 gives 1,500, so
            // the new time is stored and the request goes out.
            if ((currentTime - lastUpdateTime) > 1000) {
                SuningSP.getInstance().putPreferencesVal("cashier_fragment", currentTime);
            } else {
                // 刷新间隔过短时延迟结束刷新
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21347, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        stopRefresh();
                    }
                }, 1000);
                return;
            }
            pageNo = 1;
            ((InvoiceServiceMainPresenter) presenter).requestData();
            // The spinner is ended right after requestData returns instead of waiting for
            // showOrders.
            completeRefresh();

        }
    };

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21343, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // super.onDestroy runs before the handler is released.
        super.onDestroy();
        releaseHandler();
    }


}
