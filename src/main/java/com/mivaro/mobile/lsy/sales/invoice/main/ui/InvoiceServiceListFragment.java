/*
 * Shows the user's invoice-service orders in a pull-to-refresh list where orders can be selected
 * and then invoiced together. An InvoiceListPresenter loads the list, then calls back showOrders,
 * showError or showEmpty. Those callbacks decide which one is visible: the list with its bottom
 * bar, the error view, or the empty area. Selection lives in PSCInvoiceServiceMainListAdapter,
 * which reports changes through onDataChanged so the select-all box and the count can be kept in
 * sync. onCreateView binds views, sets listeners and then builds the adapter, which starts the
 * first load. Pull refreshes are throttled to at most one load per second through a stored
 * timestamp.
 */
package com.mivaro.mobile.lsy.sales.invoice.main.ui;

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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.commonview.pading.listener.OnRefreshListener;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter2;
import com.mivaro.mobile.lsy.base.service.user.UserService2;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.common.view.generalview.PSCCart1ErrorView;
import com.mivaro.mobile.lsy.sales.common.view.loadaddfreshview.FloorListView;
import com.mivaro.mobile.lsy.sales.common.view.loadaddfreshview.LoadAddPullToRefreshListView;
import com.mivaro.mobile.lsy.sales.invoice.main.adapter.PSCInvoiceServiceMainListAdapter;
import com.mivaro.mobile.psc.myinfo.invoice.main.bean.PSCInvoiceServiceMainReq;
import com.mivaro.mobile.lsy.sales.invoice.main.bean.PSCInvoiceServiceMainResp;
import com.mivaro.mobile.lsy.sales.invoice.main.presenter.InvoiceListPresenter;
import com.mivaro.mobile.lsy.sales.invoice.main.view.InvoiceListView;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.GetInvoiceSwitchBean;
import com.mivaro.mobile.psc.myinfo.invoice.service.ui.PSCInvoiceServiceOpenActivity;
import com.mivaro.mobile.lsy.sales.invoice.service.ui.PSCOpenNewInvoiceServiceActivity;

import java.util.ArrayList;
import java.util.List;

public class InvoiceServiceListFragment extends BaseFragment implements PSCInvoiceServiceMainListAdapter.InvoiceMainListListener, InvoiceListView {

    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;

    //数据加载相关
    private LoadAddPullToRefreshListView refreshListView;
    private FloorListView floorListView;
    private PSCInvoiceServiceMainListAdapter listAdapter;

    //控件相关
    private PSCCart1ErrorView errorView;//错误界面，点击重试按钮重新加载
    private LinearLayout emptyArea;//订单为空时显示
    private Button emptyRefreshButton;//刷新按钮

    RelativeLayout bottomBar;
    CheckBox selectAllBox;
    TextView selectedCountText;
    TextView goTogetherText;
    LinearLayout allClickArea;
    PSCInvoiceServiceMainReq request = null;
    /**
     * Passed to the list adapter and used for the delayed refresh completion. onDestroy clears it
     * through clearHandler, which drops any pending callbacks.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
        }
    };

    //数据加载相关
    private final OnRefreshListener refreshListener = new OnRefreshListener() {

        public static ChangeQuickRedirect changeQuickRedirect;


        @Override
        public void onRefresh(Object object) {
            refreshList((ListView) object);
        }

        // With no network the pull indicator is closed at once. Otherwise a load runs only if more
        // than 1000 ms have passed since the stored time. For example, last=5000 and now=5600
        // gives 600, so no load is made and the indicator closes after a one-second delay.
        public void refreshList(ListView listView) {
            if (!PatchProxy.proxy(new Object[]{listView}, this, changeQuickRedirect, false, 21330, new Class[]{ListView.class}, Void.TYPE).isSupported) {
                if (!isNetworkAvailable3()) {
                    finishRefresh();
                } else {
                    // The timestamp is kept in shared preferences under "cashier_fragment", with 0
                    // as the default. On the first refresh the difference is therefore the whole
                    // current time, and a load always happens.
                    long lastTime = SuningSP.getInstance().getPreferencesVal("cashier_fragment", 0L);
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - lastTime > 1000) {
                        SuningSP.getInstance().putPreferencesVal("cashier_fragment", currentTime);
                        ((InvoiceListPresenter) presenter).loadInvoiceList();
                    } else {
                        handler.postDelayed(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            public void run() {
                                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21331, new Class[0], Void.TYPE).isSupported) {
                                    finishRefresh();
                                }
                            }
                        }, 1000L);
                    }
                }
            }
        }

    };

    /**
     * buildPresenter supplies the presenter. The casts to InvoiceListPresenter elsewhere in this
     * class depend on presenter holding that object.
     */
    @Override
    public BasePresenter2 createPresenter() {
        return buildPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 21310, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // initAdapter must run last: it sets the adapter on floorListView, which bindViews
        // assigns, and then starts the first load.
        View view = inflater.inflate(R.layout.lsy_sales_fragment_invoice_servicemainlist, container, false);
        context = getActivity();
        bindViews(view);
        setListeners();
        initAdapter();
        return view;
    }


    private void bindViews(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 21311, new Class[]{View.class}, Void.TYPE).isSupported) {
            refreshListView = (LoadAddPullToRefreshListView) view.findViewById(R.id.lv_invoice_info);
            // Only pull-down refresh is enabled; pull-up loading stays off, because the whole list
            // comes back in one load.
            refreshListView.setPullLoadEnabled(false);
            refreshListView.setPullRefreshEnabled(true);
            refreshListView.setOnRefreshListener(refreshListener);
            // The adapter is attached to this inner FloorListView and not to the refresh wrapper
            // itself.
            floorListView = (FloorListView) refreshListView.getContentView();

            bottomBar = (RelativeLayout) view.findViewById(R.id.invoice_bottom);
            selectAllBox = (CheckBox) view.findViewById(R.id.cb_invoice_all);
            selectedCountText = (TextView) view.findViewById(R.id.invoice_click_num);
            goTogetherText = (TextView) view.findViewById(R.id.go_invoice_together);
            allClickArea = (LinearLayout) view.findViewById(R.id.all_click);
            errorView = (PSCCart1ErrorView) view.findViewById(R.id.invoice_error);
            // Retry and the empty-page button both start a full reload through the presenter; the
            // views then change when the presenter calls back.
            errorView.retryButton.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 21325, new Class[]{View.class}, Void.TYPE).isSupported) {
                        ((InvoiceListPresenter) presenter).loadInvoiceList();
                    }
                }
            });
            emptyArea = (LinearLayout) view.findViewById(R.id.invoice_empty_area);
            emptyRefreshButton = (Button) view.findViewById(R.id.btn_empty_refresh);
            emptyRefreshButton.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 21326, new Class[]{View.class}, Void.TYPE).isSupported) {
                        ((InvoiceListPresenter) presenter).loadInvoiceList();
                    }
                }
            });
        }
    }


    private void setListeners() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21312, new Class[0], Void.TYPE).isSupported) {
            goTogetherText.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 21327, new Class[]{View.class}, Void.TYPE).isSupported && listAdapter != null) {
                        ArrayList<PSCInvoiceServiceMainResp.DataBean.OrderListBean> clickOrderList = listAdapter.getClickOrderList();
                        // A user whose new-invoice flag is "1" goes to
                        // PSCOpenNewInvoiceServiceActivity; any other value, null included, goes
                        // to PSCInvoiceServiceOpenActivity. Either way the selected orders travel
                        // under "service_detail".
                        Intent intent = "1".equals(UserService2.getUserInfo().getNewInvoiceFlag()) ? new Intent(context, PSCOpenNewInvoiceServiceActivity.class) : new Intent(context, PSCInvoiceServiceOpenActivity.class);
                        intent.putParcelableArrayListExtra("service_detail", clickOrderList);
                        context.startActivity(intent);
                    }
                }
            });
            selectAllBox.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 21328, new Class[]{View.class}, Void.TYPE).isSupported) {
                        // A CheckBox toggles its own state before the click listener runs, so
                        // isChecked() already holds the new state to apply.
                        listAdapter.setAllChoose(selectAllBox.isChecked());
                    }
                }
            });
            allClickArea.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 21329, new Class[]{View.class}, Void.TYPE).isSupported) {
                        // The surrounding area does not toggle the box, so it applies the opposite
                        // of the current state. If the box is unchecked, a tap here selects every
                        // order.
                        listAdapter.setAllChoose(!selectAllBox.isChecked());
                    }
                }
            });
        }
    }

    public InvoiceListPresenter buildPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21313, new Class[0], InvoiceListPresenter.class);
        if (result.isSupported) {
            return (InvoiceListPresenter) result.result;
        }
        return new InvoiceListPresenter(this);
    }

    private void initAdapter() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21314, new Class[0], Void.TYPE).isSupported) {
            // The adapter reports selection changes back through onDataChanged, so it must be
            // registered as the listener before any data arrives.
            listAdapter = new PSCInvoiceServiceMainListAdapter(context, handler);
            listAdapter.setInvoiceMainListListener(this);
            floorListView.setAdapter(listAdapter);
            //请求初始数据
            ((InvoiceListPresenter) presenter).loadInvoiceList();
        }
    }

    @Override
    public void showError() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21315, new Class[0], Void.TYPE).isSupported) {
            setErrorVisible(true);
        }
    }

    @Override
    public void showEmpty() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21316, new Class[0], Void.TYPE).isSupported) {
            showEmptyView();
        }
    }

    @Override
    public void showOrders(List<PSCInvoiceServiceMainResp.DataBean.OrderListBean> orderList) {
        if (!PatchProxy.proxy(new Object[]{orderList}, this, changeQuickRedirect, false, 21317, new Class[]{List.class}, Void.TYPE).isSupported) {
            // Showing the list first resets any earlier error or empty state, and both pull
            // indicators are closed. If the result is empty, showEmptyView then hides the list
            // again.
            setErrorVisible(false);
            finishLoadMore();
            finishRefresh();

            // orderList must not be null, because size() is called on it. On an empty result
            // setData is skipped and the adapter keeps its earlier rows behind the empty area.
            if (orderList.size() == 0) {
                showEmptyView();
            } else {
                listAdapter.setData(orderList);
            }
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The switch callbacks from InvoiceListView do nothing on this screen.
     */
    public void onInvoiceSwitchLoaded(GetInvoiceSwitchBean bean) {
    }

    public void onInvoiceSwitchError(String errCode, String errMsg) {
    }

    private void finishRefresh() {
        // The null check lets this run before bindViews has assigned refreshListView.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21318, new Class[0], Void.TYPE).isSupported && refreshListView != null) {
            refreshListView.onPullRefreshCompleted();
        }
    }

    private void finishLoadMore() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21319, new Class[0], Void.TYPE).isSupported && refreshListView != null) {
            refreshListView.onPullLoadCompleted();
        }
    }

    @Override
    public void onDataChanged() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21321, new Class[0], Void.TYPE).isSupported) {
            // Syncs the bottom bar with the adapter. For example, with 3 orders selected the count
            // reads "(3)"; with none selected the count is hidden. The enabled state of the
            // go-together button follows listAdapter.isNoneCheck().
            selectAllBox.setEnabled(true);
            selectAllBox.setChecked(listAdapter.isAllChecked());
            if (listAdapter.getClickCount() != 0) {
                selectedCountText.setVisibility(View.VISIBLE);
                selectedCountText.setText("(" + String.valueOf(listAdapter.getClickCount()) + ")");
            } else {
                selectedCountText.setVisibility(View.GONE);
            }
            goTogetherText.setEnabled(listAdapter.isNoneCheck());
        }
    }

    /**
     * 设置错误是否显示
     */
    private void setErrorVisible(boolean visible) {
        if (!PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 21322, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            // Exactly one of the error view and the list with its bottom bar is shown; the empty
            // area is hidden in both cases.
            if (visible) {
                refreshListView.setVisibility(View.GONE);
                bottomBar.setVisibility(View.GONE);
                emptyArea.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
            } else {
                errorView.setVisibility(View.GONE);
                emptyArea.setVisibility(View.GONE);
                refreshListView.setVisibility(View.VISIBLE);
                bottomBar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 显示"发票服务为空"界面
     */
    private void showEmptyView() {
        // Hides the list, the bottom bar and the error view, so that only the empty area with its
        // refresh button remains.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21323, new Class[0], Void.TYPE).isSupported) {
            refreshListView.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            emptyArea.setVisibility(View.VISIBLE);
        }
    }

    public void clearHandler() {
        if (handler != null) {
            // removeCallbacksAndMessages(null) drops every pending message and runnable, including
            // a delayed finishRefresh. The null check makes a second call do nothing.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }


    @Override
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21324, new Class[0], Void.TYPE).isSupported) {
            super.onDestroy();
            clearHandler();
        }
    }

}
