/*
 * Shows the user's payment records fetched with payment status "3" in a pull-to-refresh list, and
 * opens an e-invoice page when a row's invoice action is used. createPresenter builds a
 * PaymentListPresenter. loadData sends it the customer number and status, and results arrive
 * through onPaymentListLoaded, onPaymentListFailed and showErrorView. A successful load replaces
 * paymentBeans with the list from PaymentListUtil.buildShowList and hands it to the adapter. The
 * first load that finds the order named by the "orderNum" argument scrolls the list to it.
 * Pull-down refresh and the error layout's refresh button both call loadData again.
 */
package com.mivaro.mobile.user.payment.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter2;
import com.mivaro.mobile.user.R;
import com.mivaro.mobile.user.common.UrlOpener;
import com.mivaro.mobile.user.base.widget.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.user.base.widget.pulltorefresh.PullToRefreshListView;
import com.mivaro.mobile.psc.myinfo.payment.listener.InvoiceClickListener;
import com.mivaro.mobile.user.payment.adapter.PaymentCanceledRecordAdapter;
import com.mivaro.mobile.user.payment.bean.PaymentBean;
import com.mivaro.mobile.user.payment.presenter.PaymentListPresenter;
import com.mivaro.mobile.user.payment.util.PaymentListUtil;
import com.mivaro.mobile.user.payment.view.PaymentRecordView;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.user.utils.URLUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click, refresh, invoice-click and PaymentRecordView listener, so every callback
 * below runs on this fragment and touches the same views and the same paymentBeans field.
 */
public class PaymentRecordFragment extends BaseFragment implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView>, InvoiceClickListener, PaymentRecordView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private PullToRefreshListView refreshListView;
    private PaymentCanceledRecordAdapter adapter;
    /**
     * Rows given to the adapter. onPaymentListLoaded points this field at a newly built list and
     * passes that list through updateShowList. scrollToOrder searches this field by order number.
     */
    private List<PaymentBean> paymentBeans = new ArrayList<>();
    private TextView emptyView;
    private LinearLayout errorLayout;
    private TextView refreshButton;
    // -2: scroll to the requested order not tried yet, -1: scroll finished
    private int scrollTargetPosition = -2;

    @Override
    public BasePresenter2 createPresenter() {
        // Delegates to newPresenter, so the PaymentListPresenter built there is the presenter that
        // loadData later casts.
        return newPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // When PatchProxy reports the call as supported, its result is returned in place of the
        // body. Every method here opens with the same check and skips its body in that case.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 37322, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class},
                View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // attachToRoot is false because the view is returned to the fragment host instead of being
        // added to container here.
        View view = inflater.inflate(R.layout.user_activity_pay_record, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 37323, new Class[]{View.class, Bundle.class},
                Void.TYPE).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        setHeaderVisible(false);
        setSatelliteMenuVisible(false);
        // Loading starts only after initViews has run in onCreateView, because the load callbacks
        // write to refreshListView and adapter, which are set up there.
        loadData();
    }
    private void initViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 37324, new Class[]{View.class},
                Void.TYPE).isSupported) {
            return;
        }
        refreshListView = view.findViewById(R.id.lv_pay_record);
        // Passing this fragment as the InvoiceClickListener routes a row's invoice action to
        // onInvoiceClick.
        adapter = new PaymentCanceledRecordAdapter(getActivity(), paymentBeans, this);
        refreshListView.setAdapter(adapter);
        emptyView = view.findViewById(R.id.empty_text);
        refreshListView.setEmptyView(emptyView);
        errorLayout = view.findViewById(R.id.main_error_ll);
        refreshButton = view.findViewById(R.id.tv_refresh);
        refreshButton.setOnClickListener(this);
        // Only pull-down from the top is enabled; onPullUpRefresh has no body.
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshListView.setOnRefreshListener(this);
        // Any auth status other than the string "0", null included, makes the empty text visible
        // at once, before data arrives. With "0" its visibility stays as the layout set it.
        if (!"0".equals(getUserInfo().getAuthStatus())) {
            emptyView.setVisibility(View.VISIBLE);
        }
        emptyView.setText(R.string.user_no_payment_cancel_record);
    }
    private void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37325, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // The cast below relies on createPresenter having built a PaymentListPresenter. The
        // request carries the customer number and paymentStatus "3".
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("merchantCustNo", getUserInfo().getCustNo()));
        params.add(new BasicNameValuePair("paymentStatus", "3"));
        ((PaymentListPresenter) presenter).loadPaymentList(params);
    }
    public PaymentListPresenter newPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37326, new Class[0],
                PaymentListPresenter.class);
        return result.isSupported ? (PaymentListPresenter) result.result : new PaymentListPresenter(this);
    }
    @Override
    public void showErrorView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37327, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        errorLayout.setVisibility(View.VISIBLE);
    }
    @Override
    public void onNoData() {

    }
    @Override
    public void onPaymentListLoaded(List<PaymentBean> shopBeans, int loadType) {
        if (PatchProxy.proxy(new Object[]{shopBeans, new Integer(loadType)}, this, changeQuickRedirect, false, 37328, new Class[]{List.class, Integer.TYPE},
                Void.TYPE).isSupported) {
            return;
        }
        // Only loadType 1 changes the screen. Types 2 and 3 are accepted and ignored, and any
        // other value matches no case and has no effect.
        switch (loadType) {
            case 1:
                // A null or empty result returns before any view change, so the rows from the
                // previous load stay on screen.
                if (!GeneralUtils.isNotNullOrZeroSize(shopBeans)) {
                    return;
                }
                refreshListView.onRefreshComplete();
                refreshListView.setVisibility(View.VISIBLE);
                adapter.clearData();
                // The old list is emptied before the field moves to the list built by
                // buildShowList. The adapter gets the new list only through updateShowList.
                paymentBeans.clear();
                paymentBeans = PaymentListUtil.buildShowList(shopBeans);
                adapter.updateShowList(paymentBeans);
                // The scroll runs only while the marker is still -2. If scrollToOrder finds no
                // matching order, the marker stays -2 and the next successful load tries again.
                // Once a match sets it to the index, later loads skip this.
                if (scrollTargetPosition == -2) {
                    scrollToOrder();
                }
                break;
            case 2:
            case 3:
                break;
        }
    }

    /**
     * Scrolls the list to the order given in the "orderNum" argument.
     */
    private void scrollToOrder() {
        // Returns at once when there are no arguments or "orderNum" is null or empty, leaving
        // scrollTargetPosition at -2.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37329, new Class[0],
                Void.TYPE).isSupported || getArguments() == null || TextUtils.isEmpty(getArguments().getString("orderNum"))) {
            return;
        }

        int index = -1;
        String orderNum = getArguments().getString("orderNum");
        // Linear search for the first bean whose order number equals orderNum. Null entries are
        // skipped, and index stays -1 when nothing matches.
        for (int i = 0; i < paymentBeans.size(); i++) {
            PaymentBean bean = paymentBeans.get(i);
            if (bean != null && TextUtils.equals(bean.getOrderNo(), orderNum)) {
                index = i;
                break;
            }
        }
        // ListView positions count header views before adapter rows, so each scroll adds
        // headerCount. For example, an order at index 2 with one header scrolls to position 3.
        final int headerCount = refreshListView.getRefreshableView().getHeaderViewsCount();
        if (index > -1 && refreshListView != null && refreshListView.getRefreshableView() != null) {
            scrollTargetPosition = index;
            // This replaces any scroll listener already set on the ListView. When scrolling next
            // comes to rest, it scrolls once more to the target over 200 ms if the marker is not
            // -1. It then sets the marker to -1, so later idle states do nothing.
            refreshListView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                }

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    if (!PatchProxy.proxy(new Object[]{view, new Integer(scrollState)}, this, changeQuickRedirect, false, 37334, new Class[]{AbsListView.class, Integer.TYPE},
                            Void.TYPE).isSupported && scrollState == SCROLL_STATE_IDLE) {
                        if (scrollTargetPosition != -1 && refreshListView != null && refreshListView.getRefreshableView() != null) {
                            refreshListView.getRefreshableView().smoothScrollToPositionFromTop(scrollTargetPosition + headerCount, 0, 200);
                        }
                        scrollTargetPosition = -1;
                    }
                }
            });

            // Scrolls to the target when the target position is below adapter.getCount();
            // otherwise it scrolls to the last adapter position. With 5 items, index 4 and one
            // header, 4 + 1 = 5 is not below 5, so the list goes to position 4.
            if (adapter != null && adapter.getCount() > scrollTargetPosition + headerCount) {
                refreshListView.getRefreshableView().smoothScrollToPositionFromTop(scrollTargetPosition + headerCount, 0, 500);
            } else if (adapter != null && adapter.getCount() <= scrollTargetPosition + headerCount) {
                refreshListView.getRefreshableView().smoothScrollToPositionFromTop(adapter.getCount() - 1, 0, 500);
            }
        }
    }
    @Override
    public void onPaymentListFailed(int loadType) {
        if (PatchProxy.proxy(new Object[]{new Integer(loadType)}, this, changeQuickRedirect, false, 37330, new Class[]{Integer.TYPE},
                Void.TYPE).isSupported) {
            return;
        }
        // A failed load ends the refresh state and gives the adapter an empty list. The error
        // layout is shown only by showErrorView.
        refreshListView.onRefreshComplete();
        refreshListView.setVisibility(View.VISIBLE);
        paymentBeans.clear();
        adapter.updateShowList(paymentBeans);
    }
    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 37331, new Class[]{View.class},
                Void.TYPE).isSupported) {
            return;
        }
        // Only the error layout's refresh button is registered with this listener. It hides the
        // error layout before reloading, so a new failure can show it again.
        if (view.getId() == R.id.tv_refresh) {
            errorLayout.setVisibility(View.GONE);
            loadData();
        }
    }
    @Override
    public void onPullDownRefresh(PullToRefreshBase<ListView> refreshView) {
        if (PatchProxy.proxy(new Object[]{refreshView}, this, changeQuickRedirect, false, 37332, new Class[]{PullToRefreshBase.class},
                Void.TYPE).isSupported) {
            return;
        }
        loadData();
    }
    @Override
    public void onPullUpRefresh(PullToRefreshBase<ListView> refreshView) {

    }
    @Override
    public void onInvoiceClick(String orderNum) {
        if (PatchProxy.proxy(new Object[]{orderNum}, this, changeQuickRedirect, false, 37333, new Class[]{String.class},
                Void.TYPE).isSupported) {
            return;
        }
        // Joins BASE_URL and PAYMENT_E_INVOICE_URL, then appends "orderNo=" and the order number
        // directly with no separator added here. UrlOpener then opens the result.
        StringBuffer buffer = new StringBuffer();
        buffer.append(UrlConfig.BASE_URL + URLUtil.PAYMENT_E_INVOICE_URL).append("orderNo=").append(orderNum);
        UrlOpener opener = new UrlOpener(getActivity());
        opener.openUrl(buffer.toString());
    }

    @Override
    public String getPagerStatistics() {
        return "pageid:lsysh0062_pgcate:10009_pgtitle:\u4e2a\u4eba\u4e2d\u5fc3-\u7f34\u8d39\u8bb0\u5f55_lsyshopid_roleid";
    }
}
