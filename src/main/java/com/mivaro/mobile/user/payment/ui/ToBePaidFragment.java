/*
 * Lists the user's outstanding payments, lets rows be paid one at a time or checked and paid
 * together from the footer, and opens a complaint screen per row. Loading follows the same route
 * as the payment-record list but goes through PaymentListPresenter2, and every change in rows or
 * checks also recomputes the footer. Paying takes two steps. First, submitOrders stores the order
 * numbers in selectedOrderNos and asks the presenter for payment info. Then onOrderSubmitted
 * receives a gateway id and hands it, with those stored numbers, to CashierPayer, whose result
 * listener reloads the list and opens the success screen. A complaint that returns result code 1
 * also triggers a reload.
 */
package com.mivaro.mobile.user.payment.ui;

import com.mivaro.mobile.psc.myinfo.payment.ui.PaymentSuccessActivity;
import android.content.Intent;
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
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter2;
import com.mivaro.mobile.user.R;
import com.mivaro.mobile.user.base.widget.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.user.base.widget.pulltorefresh.PullToRefreshListView;
import com.mivaro.mobile.user.payment.adapter.ToBePaidAdapter;
import com.mivaro.mobile.user.payment.bean.PaymentBean;
import com.mivaro.mobile.user.payment.custom.PaymentFootView2;
import com.mivaro.mobile.psc.transaction.pay.cashier.CashierPayer;
import com.mivaro.mobile.user.payment.util.PaymentListUtil;
import com.mivaro.mobile.user.payment.presenter.PaymentListPresenter2;
import com.mivaro.mobile.user.payment.view.PaymentListView;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.user.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists unpaid payments (status "1"). Rows can be checked and paid together through the footer.
 * Payment runs through CashierPayer once the order submission returns a gateway id.
 */
public class ToBePaidFragment extends BaseFragment implements View.OnClickListener,
        PullToRefreshBase.OnRefreshListener<ListView>, ToBePaidAdapter.PaymentActionListener,
        PaymentFootView2.FootViewListener, PaymentListView {
    private PullToRefreshListView listView;
    private ToBePaidAdapter adapter;
    private PaymentFootView2 footView;
    private List<PaymentBean> paymentList = new ArrayList<>();
    private View emptyView;
    private LinearLayout errorLayout;
    private TextView refreshButton;
    private String selectedOrderNos;
    /**
     * -2 means the order scroll is still due on the next non-empty load; a matched index means the
     * scroll is pending; -1 means it is done.
     */
    private int pendingScrollPosition = -2;
    /**
     * One listener per fragment, attached to every CashierPayer created in onOrderSubmitted.
     */
    private CashierPayer.PayResultListener paymentCallback = new CashierPayer.PayResultListener() {
        @Override
        public boolean onPaySuccess(CashierPayer paymentProcessor) {
            // Reloads the unpaid list and starts PaymentSuccessActivity through the host activity
            // with request code 2, so its result reaches the activity; this fragment's
            // onActivityResult handles only code 1.
            if (getActivity() != null) {
                requestToBePaidList();
                Intent intent = new Intent();
                intent.setClass(getActivity(), PaymentSuccessActivity.class);
                getActivity().startActivityForResult(intent, 2);
            }
            return false;
        }

        @Override
        public void onPayAbort(CashierPayer paymentProcessor) {

        }

        @Override
        public void onPayError(CashierPayer paymentProcessor, String code, String message) {
            // Falls back to the generic pay-failure text when the cashier supplies no message.
            String msg = TextUtils.isEmpty(message) ? getString(R.string.user_pay_order_fail) : message;
            ToastUtil.showMessage(getActivity(), msg);
        }
    };

    /**
     * The request methods cast the inherited presenter field to PaymentListPresenter2, the type
     * createPresenter builds.
     */
    public BasePresenter2 initPresenter() {
        return createPresenter();
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_activity_to_be_paid, container, false);
        // Views are bound before onViewCreated sends the first request, so callbacks find the
        // list, footer and error layout.
        initViews(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showTitleBar(false);
        setBackVisible(false);
        requestToBePaidList();
    }

    private void initViews(View view) {
        listView = (PullToRefreshListView) view.findViewById(R.id.lv_to_be_paid);
        adapter = new ToBePaidAdapter(getActivity(), paymentList, this);
        listView.setAdapter(adapter);
        emptyView = view.findViewById(R.id.empty_text);
        listView.setEmptyView(emptyView);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(this);
        //底部缴费视图信息
        footView = (PaymentFootView2) view.findViewById(R.id.payment_foot_view);
        // The footer calls back into mergePay and selectAll.
        footView.setFootViewListener(this);
        errorLayout = (LinearLayout) view.findViewById(R.id.main_error_ll);
        refreshButton = (TextView) view.findViewById(R.id.tv_refresh);
        refreshButton.setOnClickListener(this);
        // A null auth status also shows the empty view, because "0".equals(null) is false.
        if (!"0".equals(getUserInfo().getAuthStatus())) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void requestToBePaidList() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("merchantCustNo", getUserInfo().getMerchantCustNo()));
        params.add(new BasicNameValuePair("paymentStatus", "1"));
        ((PaymentListPresenter2) presenter).loadPaymentList(params);
    }

    /**
     * 滚动到订单item处
     */
    private void scrollToOrderPosition() {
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
            // Header rows shift ListView positions, so every scroll target adds headerCount.
            final int headerCount = listView.getRefreshableView().getHeaderViewsCount();
            if (position > -1 && listView != null && listView.getRefreshableView() != null) {
                pendingScrollPosition = position;
                listView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                        // The first idle after the initial scroll repeats the scroll briefly, then
                        // sets -1 so neither later idles nor later loads scroll again.
                        if (SCROLL_STATE_IDLE == scrollState) {
                            if (pendingScrollPosition != -1 && listView != null && listView.getRefreshableView() != null) {
                                listView.getRefreshableView().smoothScrollToPositionFromTop(pendingScrollPosition + headerCount, 0, 200);
                            }
                            pendingScrollPosition = -1;
                        }
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                    }
                });
                // Example: index 2 with one header targets 3. With getCount() of 3 the else branch
                // scrolls to position 2 instead.
                if (adapter != null && adapter.getCount() > (pendingScrollPosition + headerCount)) {//判断最后一项
                    listView.getRefreshableView().smoothScrollToPositionFromTop(pendingScrollPosition + headerCount, 0, 500);
                } else if (adapter != null && adapter.getCount() <= (pendingScrollPosition + headerCount)) {
                    listView.getRefreshableView().smoothScrollToPositionFromTop(adapter.getCount() - 1, 0, 500);
                }
            }
        }
    }

    public PaymentListPresenter2 createPresenter() {
        return new PaymentListPresenter2(this);
    }


    @Override
    public void showErrorView() {
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNoData() {

    }

    @Override
    public void onPaymentListLoaded(List<PaymentBean> paymentBeans, int type) {
        // Only type 1 is handled. A null or empty result leaves rows, footer and the pull
        // indicator as they were.
        switch (type) {
            case 1: {
                if (GeneralUtils.isNotNullOrZeroSize(paymentBeans)) {
                    listView.onRefreshComplete();
                    listView.setVisibility(View.VISIBLE);
                    // Runs only when an earlier load left rows, and before paymentList is cleared,
                    // because it receives those old rows.
                    if (GeneralUtils.isNotNullOrZeroSize(paymentList)) {
                        PaymentListUtil.mergeOldList(paymentBeans, paymentList);
                    }
                    adapter.clearData();
                    paymentList.clear();
                    paymentList = PaymentListUtil.buildShowList(paymentBeans);
                    adapter.updateShowList(paymentList);
                    // The footer becomes visible and is recomputed from the new rows on every
                    // non-empty load.
                    footView.setVisibility(View.VISIBLE);
                    refreshFootView();
                    //首次加载时滚动到参数中传入的订单位置
                    if (pendingScrollPosition == -2) {
                        scrollToOrderPosition();
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onPaymentListFailed(int type) {
        // The footer is given the emptied list before being hidden, so it reflects no rows if
        // shown again.
        listView.onRefreshComplete();
        listView.setVisibility(View.VISIBLE);
        paymentList.clear();
        adapter.updateShowList(paymentList);
        footView.updateView(paymentList);
        footView.setVisibility(View.GONE);
    }

    @Override
    public void onOrderSubmitted(String gatewayId) {

        // The gateway id comes from the presenter after loadInitPayInfo. pay2 receives
        // selectedOrderNos as set by the latest submitOrders call, so payment covers the orders
        // that were submitted.
        CashierPayer processor = new CashierPayer(getActivity());
        processor.pay2(gatewayId, getActivity(), selectedOrderNos);
        processor.setResultListener(paymentCallback);
    }

    @Override
    public void onPayOrderFailed() {
        ToastUtil.showMessage(getActivity(), getString(R.string.user_pay_order_fail));
    }

    @Override
    public void onPay(PaymentBean paymentBean) {
        // A single-row payment submits just that row's order number; a null bean is ignored.
        if (paymentBean != null) {
            submitOrders(paymentBean.getOrderNo());
        }
    }

    @Override
    public void onItemChecked(PaymentBean paymentBean) {
        // Each check change reported by the adapter recomputes the footer from the whole list.
        refreshFootView();
    }

    @Override
    public void onComplaint(PaymentBean paymentBean) {
        if (getActivity() != null && paymentBean != null) {
            Intent intent = new Intent(getActivity(), PaymentToComplaintActivity.class);
            intent.putExtra("storeCode", paymentBean.getStoreCode());
            intent.putExtra("punishid", paymentBean.getStorePunishId());
            // Started from the fragment with request code 1, so the result comes back to
            // onActivityResult below.
            startActivityForResult(intent, 1);
        }
    }

    public void refreshFootView() {
        footView.updateView(paymentList);
    }

    /**
     * 订单合并支付
     */
    @Override
    public void mergePay() {
        StringBuffer stringBuffer = new StringBuffer();
        // Joins the order numbers of checked rows with commas in list order. With A, B and C and
        // only A and C checked, the result is "A,C". With nothing checked, an empty string is
        // still submitted.
        for (PaymentBean paymentBean : paymentList) {
            if (paymentBean.isChecked()) {
                if (TextUtils.isEmpty(stringBuffer)) {
                    stringBuffer.append(paymentBean.getOrderNo());
                } else {
                    stringBuffer.append(",");
                    stringBuffer.append(paymentBean.getOrderNo());
                }
            }
        }
        selectedOrderNos = stringBuffer.toString();
        submitOrders(stringBuffer.toString());
    }

    @Override
    public void selectAll(boolean isSelectAll) {
        if (GeneralUtils.isNotNullOrZeroSize(paymentList)) {
            for (PaymentBean paymentBean : paymentList) {
                // Only rows whose getShowPayFlag is "1" change; the others keep their check state.
                // With an empty or null list, neither the adapter nor the footer is refreshed.
                if (paymentBean != null && "1".equals(paymentBean.getShowPayFlag())) {
                    paymentBean.setChecked(isSelectAll);
                }
            }
            adapter.updateShowList(paymentList);
            footView.updateView(paymentList);
        }
    }

    @Override
    public void onPullDownRefresh(PullToRefreshBase<ListView> refreshView) {
        requestToBePaidList();
    }

    @Override
    public void onPullUpRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onClick(View v) {
        // Hides the error layout, then reloads.
        if (v.getId() == R.id.tv_refresh) {
            errorLayout.setVisibility(View.GONE);
            requestToBePaidList();
        }
    }

    public void submitOrders(String orderNos) {
        List<NameValuePair> params = new ArrayList<>();
        try {
            // Stored before the request so onOrderSubmitted can pass the same numbers to pay2.
            selectedOrderNos = orderNos;
            // Any exception from reading user info or calling the presenter is caught below and
            // shown as a submit-failed toast instead of propagating.
            params.add(new BasicNameValuePair("merchantCustNo", getUserInfo().getMerchantCustNo()));
            params.add(new BasicNameValuePair("orderArray", orderNos));
            ((PaymentListPresenter2) presenter).loadInitPayInfo(params);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showMessage(getActivity(), getResources().getString(R.string.user_submit_failed));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 1 reloads the list; every other result is ignored.
        switch (requestCode) {
            case 1:
                if (resultCode == 1) {
                    requestToBePaidList();
                }
        }
    }

    @Override
    public String getPagerStatistics() {
        return "pageid:lsysh0061_pgcate:10009_pgtitle:个人中心-待缴费用_lsyshopid_roleid";
    }
}
