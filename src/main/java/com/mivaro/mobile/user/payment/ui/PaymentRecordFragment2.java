/*
 * Shows the signed-in user's payment records in a pull-to-refresh list, fetched with paymentStatus
 * "2", and opens an invoice page for a row on request. The first request goes out from
 * onViewCreated, and later ones from a pull-down or the error screen's refresh button; each sends
 * merchantCustNo and the status to PaymentListPresenter. The presenter reports back through the
 * PaymentRecordView callbacks, which replace the shown rows on success and clear them on failure.
 * After the first non-empty load, the list scrolls once to the row matching the "orderNum"
 * argument, and pendingScrollPosition records whether that scroll is still due. The adapter is
 * given this fragment, and invoice taps arrive in onInvoiceClick.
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
import com.mivaro.mobile.user.payment.adapter.PaymentRecordAdapter;
import com.mivaro.mobile.user.payment.bean.PaymentBean;
import com.mivaro.mobile.user.payment.util.PaymentListUtil;
import com.mivaro.mobile.user.payment.presenter.PaymentListPresenter;
import com.mivaro.mobile.user.payment.view.PaymentRecordView;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.user.utils.URLUtil;

import java.util.ArrayList;
import java.util.List;

public class PaymentRecordFragment2 extends BaseFragment implements View.OnClickListener,
        PullToRefreshBase.OnRefreshListener<ListView>, InvoiceClickListener, PaymentRecordView {
    private PullToRefreshListView listView;
    private PaymentRecordAdapter adapter;
    /**
     * Reassigned to the list returned by buildShowList on each non-empty load, then handed to the
     * adapter through updateShowList.
     */
    private List<PaymentBean> paymentList = new ArrayList<>();
    private View emptyView;
    private LinearLayout errorLayout;
    private TextView refreshButton;
    /**
     * -2 means the order scroll has not happened yet, so each non-empty load tries it again. An
     * order number that is not found leaves it at -2. While a scroll is pending it holds the
     * matched row index, and it becomes -1 once the first idle scroll state has fired.
     */
    private int pendingScrollPosition = -2;

    /**
     * The request methods cast the inherited presenter field to PaymentListPresenter, which is the
     * type createPresenter builds.
     */
    @Override
    public BasePresenter2 initPresenter() {
        return createPresenter();
    }
    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_activity_pay_record, container, false);
        // Views are bound here, before onViewCreated sends the first request, so the list, adapter
        // and error layout exist when presenter callbacks arrive.
        initViews(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showTitleBar(false);
        showBackButton(false);
        requestPaymentRecords();
    }

    private void initViews(View view) {
        listView = (PullToRefreshListView) view.findViewById(R.id.lv_pay_record);
        adapter = new PaymentRecordAdapter(getActivity(), paymentList, this);
        listView.setAdapter(adapter);
        emptyView = view.findViewById(R.id.empty_text);
        listView.setEmptyView(emptyView);
        errorLayout = (LinearLayout) view.findViewById(R.id.main_error_ll);
        refreshButton = (TextView) view.findViewById(R.id.tv_refresh);
        refreshButton.setOnClickListener(this);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(this);
        // "0".equals tolerates a null status, and a null status also shows the empty view.
        if (!"0".equals(getUserInfo().getStatus())) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void requestPaymentRecords() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("merchantCustNo", getUserInfo().getMerchantCustNo()));
        params.add(new BasicNameValuePair("paymentStatus", "2"));
        ((PaymentListPresenter) presenter).requestPaymentList(params);
    }

    public PaymentListPresenter createPresenter() {
        return new PaymentListPresenter(this);
    }

    @Override
    public void showErrorView() {
        // Only the refresh button in onClick hides this layout again.
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNoData() {

    }

    @Override
    public void onPaymentListLoaded(List<PaymentBean> list, int type) {
        // Only type 1 is handled. A null or empty list leaves the previous rows, the pull
        // indicator and the scroll state untouched.
        switch (type) {
            case 1: {
                if (GeneralUtils.isNotNullOrZeroSize(list)) {
                    listView.onRefreshComplete();
                    listView.setVisibility(View.VISIBLE);
                    adapter.clearData();
                    // Empties the old list object before the field is pointed at the new one.
                    paymentList.clear();
                    paymentList = PaymentListUtil.buildShowList(list);
                    adapter.updateShowList(paymentList);
                    //首次加载时滚动到参数中传入的订单位置
                    if (pendingScrollPosition == -2) {
                        scrollToOrderPosition();
                    }
                }
                break;
            }
        }
    }
    private void scrollToOrderPosition() {
        // Requires a non-empty "orderNum" argument. The first non-null row whose getOrderNo equals
        // it is used.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("orderNum"))) {
            String orderNum = getArguments().getString("orderNum");
            int position = -1;
            for (int i = 0; i < paymentList.size(); i++) {
                PaymentBean payment = paymentList.get(i);
                if (payment != null && TextUtils.equals(payment.getOrderNo(), orderNum)) {
                    position = i;
                    break;
                }
            }
            // Header rows shift ListView positions, so every scroll target adds headerCount to the
            // data index.
            final int headerCount = ((ListView) listView.getRefreshableView()).getHeaderViewsCount();
            if (position > -1 && listView != null && listView.getRefreshableView() != null) {
                pendingScrollPosition = position;
                ((ListView) listView.getRefreshableView()).setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                        // The first idle state after the initial 500 ms scroll aims again at the
                        // same row with a 200 ms scroll. It then sets -1, so later idles do
                        // nothing and later loads skip the order scroll.
                        if (SCROLL_STATE_IDLE == scrollState) {
                            if (pendingScrollPosition != -1 && listView != null && listView.getRefreshableView() != null) {
                                ((ListView) listView.getRefreshableView()).smoothScrollToPositionFromTop(pendingScrollPosition + headerCount, 0, 200);
                            }
                            pendingScrollPosition = -1;
                        }
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                    }
                });
                // Example: a match at index 3 with one header targets position 4. With getCount()
                // of 5 it scrolls there; with getCount() of 4 the else branch scrolls to 3
                // instead.
                if (adapter != null && adapter.getCount() > (pendingScrollPosition + headerCount)) {//判断最后一项
                    ((ListView) listView.getRefreshableView()).smoothScrollToPositionFromTop(pendingScrollPosition + headerCount, 0, 500);
                } else if (adapter != null && adapter.getCount() <= (pendingScrollPosition + headerCount)) {
                    ((ListView) listView.getRefreshableView()).smoothScrollToPositionFromTop(adapter.getCount() - 1, 0, 500);
                }
            }
        }
    }

    @Override
    public void onPaymentListFailed(int type) {
        // Stops the pull indicator and shows an empty list so the empty view can appear.
        // pendingScrollPosition is left unchanged.
        listView.onRefreshComplete();
        listView.setVisibility(View.VISIBLE);
        paymentList.clear();
        adapter.updateShowList(paymentList);
    }

    @Override
    public void onClick(View v) {
        // The error layout is hidden first; it reappears only if the presenter calls showErrorView
        // again.
        if (v.getId() == R.id.tv_refresh) {
            errorLayout.setVisibility(View.GONE);
            requestPaymentRecords();
        }
    }

    @Override
    public void onPullDownRefresh(PullToRefreshBase<ListView> refreshView) {
        requestPaymentRecords();
    }

    @Override
    public void onPullUpRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onInvoiceClick(String orderNo) {
        // "orderNo=" and the order number go straight after BASE_URL plus PAYMENT_E_INVOICE_URL,
        // so that path must end where a query parameter can follow. For example, order 123 ends
        // the URL with "orderNo=123".
        String eInvoiceUrl = new StringBuffer(UrlConfig.BASE_URL + URLUtil.PAYMENT_E_INVOICE_URL)
                .append("orderNo=").append(orderNo).toString();
        UrlOpener urlOpener = new UrlOpener(getActivity());
        urlOpener.openUrl(eInvoiceUrl);
    }

    @Override
    public String getPagerStatistics() {
        return "pageid:lsysh0062_pgcate:10009_pgtitle:个人中心-缴费记录_lsyshopid_roleid";
    }
}
