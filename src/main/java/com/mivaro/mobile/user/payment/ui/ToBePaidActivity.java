/*
 * Fetches the user's payment orders with status "1" through PaymentInfoPresenter, shows them in a
 * pull-to-refresh list and pays the checked ones through CashierPayer. A successful load rebuilds
 * paymentBeans, refreshes the adapter and shows the footer; a failure empties the list and hides
 * the footer. The footer's merge-pay action joins the checked order numbers into orderNos, and
 * submitPayment asks the presenter for pay info. onOrderSubmitted then starts CashierPayer with
 * requestCallback, which reloads the list and opens PaymentSuccessActivity on success or shows a
 * toast on error. Select-all, the footer and the adapter all work on the same paymentBeans field.
 */
package com.mivaro.mobile.user.payment.ui;

import com.mivaro.mobile.psc.myinfo.payment.ui.PaymentSuccessActivity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.user.R;
import com.mivaro.mobile.user.base.widget.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.user.base.widget.pulltorefresh.PullToRefreshListView;
import com.mivaro.mobile.user.payment.adapter.ToBePaidAdapter;
import com.mivaro.mobile.user.payment.bean.PaymentBean;
import com.mivaro.mobile.user.payment.custom.PaymentFootView2;
import com.mivaro.mobile.user.payment.presenter.PaymentInfoPresenter;
import com.mivaro.mobile.user.payment.util.PaymentListUtil;
import com.mivaro.mobile.psc.transaction.pay.cashier.CashierPayer;
import com.mivaro.mobile.user.payment.view.PaymentListView;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.user.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the unpaid payment orders and lets the user pay the checked ones together.
 */
public class ToBePaidActivity extends SuningLsyBaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView>, PaymentFootView2.FootViewListener, PaymentListView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private PullToRefreshListView refreshListView;
    private ToBePaidAdapter adapter;
    private List<PaymentBean> paymentBeans = new ArrayList<>();
    private PaymentFootView2 footView;
    private View emptyView;
    private LinearLayout errorLayout;
    private TextView refreshButton;
    /**
     * Holds this activity so the anonymous requestCallback can use it as the Context for the
     * intent and the toast. onCreate sets it before initViews and loadData run.
     */
    private ToBePaidActivity activity;
    /**
     * Comma-joined order numbers of the last merged payment. submitPayment sets it, and onOrderSubmitted
     * passes it on to CashierPayer.
     */
    private String orderNos;
    /**
     * Result listener attached to each CashierPayer created in onOrderSubmitted. onPayAbort has no
     * body, so a cancelled payment leaves the screen as it is.
     */
    private CashierPayer.PayResultListener requestCallback = new CashierPayer.PayResultListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean onPaySuccess(CashierPayer request) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 37416, new Class[]{CashierPayer.class},
                    Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // Fetches the list again, then starts PaymentSuccessActivity from this activity.
            loadData();
            Intent intent = new Intent();
            intent.setClass(activity, PaymentSuccessActivity.class);
            activity.startActivity(intent);
            return false;
        }

        @Override
        public void onPayAbort(CashierPayer request) {
        }

        @Override
        public void onPayError(CashierPayer request, String errorType, String errorMessage) {
            if (PatchProxy.proxy(new Object[]{request, errorType, errorMessage}, this, changeQuickRedirect, false, 37417, new Class[]{CashierPayer.class, String.class, String.class},
                    Void.TYPE).isSupported) {
                return;
            }
            String message;

            // A null or empty errorMessage falls back to the generic pay-failure string; otherwise
            // the given message is shown as is.
            if (TextUtils.isEmpty(errorMessage)) {
                message = getString(R.string.user_pay_order_fail);
            } else {
                message = errorMessage;
            }
            ToastUtil.showMessage(activity, message);
        }
    };

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 37401, new Class[]{Bundle.class},
                Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.user_activity_to_be_paid, true);
        setHeaderTitle(R.string.user_to_be_paid_title);
        setSatelliteMenuVisible(false);
        initViews();
        // initViews runs before loadData because the load callbacks use refreshListView, adapter
        // and footView.
        loadData();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37402, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        refreshListView = findViewById(R.id.lv_to_be_paid);
        // The adapter starts with the empty paymentBeans list. Later loads pass each rebuilt list
        // through updateShowList.
        adapter = new ToBePaidAdapter(this, paymentBeans);
        refreshListView.setAdapter(adapter);
        emptyView = findViewById(R.id.empty_text);
        refreshListView.setEmptyView(emptyView);
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshListView.setOnRefreshListener(this);
        footView = findViewById(R.id.payment_foot_view);
        // This activity receives the footer's mergePay and selectAll actions.
        footView.setFootViewListener(this);
        errorLayout = findViewById(R.id.main_error_ll);
        refreshButton = findViewById(R.id.tv_refresh);
        refreshButton.setOnClickListener(this);
        // Any auth status except the string "0", null included, shows the empty view immediately.
        if (!"0".equals(getPSCUserService().getAuthStatus())) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37403, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The cast below relies on createPresenter having built a PaymentInfoPresenter. The
        // request carries the customer number and paymentStatus "1".
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("merchantCustNo", getPSCUserService().getCustNo()));
        params.add(new BasicNameValuePair("paymentStatus", "1"));
        ((PaymentInfoPresenter) presenter).loadPaymentList(params);
    }

    public PaymentInfoPresenter newPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37404, new Class[0],
                PaymentInfoPresenter.class);
        return result.isSupported ? (PaymentInfoPresenter) result.result : new PaymentInfoPresenter(this);
    }

    @Override
    public void showErrorView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37405, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNoData() {
    }

    @Override
    public void onPaymentListLoaded(List<PaymentBean> shopBeans, int loadType) {
        if (PatchProxy.proxy(new Object[]{shopBeans, new Integer(loadType)}, this, changeQuickRedirect, false, 37406, new Class[]{List.class, Integer.TYPE},
                Void.TYPE).isSupported) {
            return;
        }
        // Only loadType 1 is handled. Types 2 and 3 are ignored, as is any other value.
        switch (loadType) {
            case 1:
                // A null or empty result returns before any change, keeping the previous rows and
                // footer.
                if (!GeneralUtils.isNotNullOrZeroSize(shopBeans)) {
                    return;
                }
                refreshListView.onRefreshComplete();
                refreshListView.setVisibility(View.VISIBLE);
                // When rows are already shown, PaymentListUtil.mergeOldList receives the new beans
                // and the current ones before the show list is built from shopBeans.
                if (GeneralUtils.isNotNullOrZeroSize(paymentBeans)) {
                    PaymentListUtil.mergeOldList(shopBeans, paymentBeans);
                }
                adapter.clearData();
                // The old list is cleared before the field points at the list from buildShowList.
                // The adapter and the footer both receive the new one.
                paymentBeans.clear();
                paymentBeans = PaymentListUtil.buildShowList(shopBeans);
                adapter.updateShowList(paymentBeans);
                // The footer is shown after each successful load. onPaymentListFailed hides it
                // again.
                footView.setVisibility(View.VISIBLE);
                refreshFootView();
                break;
            case 2:
            case 3:
                break;
        }
    }

    @Override
    public void onPaymentListFailed(int loadType) {
        if (PatchProxy.proxy(new Object[]{new Integer(loadType)}, this, changeQuickRedirect, false, 37407, new Class[]{Integer.TYPE},
                Void.TYPE).isSupported) {
            return;
        }
        // Failure clears the list and passes the empty list to both the adapter and the footer
        // before the footer is hidden.
        refreshListView.onRefreshComplete();
        refreshListView.setVisibility(View.VISIBLE);
        paymentBeans.clear();
        adapter.updateShowList(paymentBeans);
        footView.updateView(paymentBeans);
        footView.setVisibility(View.GONE);
    }

    @Override
    public void onOrderSubmitted(String orderNo) {
        if (PatchProxy.proxy(new Object[]{orderNo}, this, changeQuickRedirect, false, 37408, new Class[]{String.class},
                Void.TYPE).isSupported) {
            return;
        }
        // A new CashierPayer is made for each payment. pay2 gets the order number passed to this
        // callback and the comma-joined orderNos stored by submitPayment, and requestCallback is
        // attached after pay2 is called.
        CashierPayer request = new CashierPayer(this);
        request.pay2(orderNo, ToBePaidActivity.this, orderNos);
        request.setResultListener(requestCallback);
    }

    @Override
    public void onPayOrderFailed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37409, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ToastUtil.showMessage(this, getString(R.string.user_pay_order_fail));
    }

    public void refreshFootView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37410, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        footView.updateView(paymentBeans);
    }

    @Override
    public void mergePay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37411, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Joins the order numbers of checked beans in list order with commas and no trailing
        // comma. For example, A and C checked with B unchecked gives "A,C". With nothing checked
        // the string is empty, and submitPayment still runs with it.
        StringBuffer buffer = new StringBuffer();
        for (PaymentBean bean : paymentBeans) {
            if (bean.isChecked()) {
                if (TextUtils.isEmpty(buffer)) {
                    buffer.append(bean.getOrderNo());
                } else {
                    buffer.append(",").append(bean.getOrderNo());
                }
            }
        }
        orderNos = buffer.toString();
        submitPayment(buffer.toString());
    }

    @Override
    public void selectAll(boolean selected) {
        // A null or empty list returns early. Otherwise every bean takes the new checked state,
        // then the adapter and footer are both refreshed from the same list.
        if (PatchProxy.proxy(new Object[]{new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37412, new Class[]{Boolean.TYPE},
                Void.TYPE).isSupported || !GeneralUtils.isNotNullOrZeroSize(paymentBeans)) {
            return;
        }
        for (PaymentBean bean : paymentBeans) {
            bean.setChecked(selected);
        }
        adapter.updateShowList(paymentBeans);
        footView.updateView(paymentBeans);
    }

    @Override
    public void onPullDownRefresh(PullToRefreshBase<ListView> refreshView) {
        if (PatchProxy.proxy(new Object[]{refreshView}, this, changeQuickRedirect, false, 37413, new Class[]{PullToRefreshBase.class},
                Void.TYPE).isSupported) {
            return;
        }
        loadData();
    }

    @Override
    public void onPullUpRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onClick(View view) {
        // Only the error layout's refresh button is registered here. The error layout is hidden
        // before the reload so a new failure can show it again.
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 37414, new Class[]{View.class},
                Void.TYPE).isSupported && view.getId() == R.id.tv_refresh) {
            errorLayout.setVisibility(View.GONE);
            loadData();
        }
    }

    public void submitPayment(String orderNos) {
        if (PatchProxy.proxy(new Object[]{orderNos}, this, changeQuickRedirect, false, 37415, new Class[]{String.class},
                Void.TYPE).isSupported) {
            return;
        }
        List<NameValuePair> params = new ArrayList<>();
        // Any exception while building the parameters or starting the request is printed and shown
        // as a submit-failure toast instead of propagating.
        try {
            // The field is stored before the request, so onOrderSubmitted sees these order numbers once
            // the presenter responds.
            this.orderNos = orderNos;
            // The request sends the customer number and the comma-joined order numbers as
            // orderArray.
            params.add(new BasicNameValuePair("merchantCustNo", getPSCUserService().getCustNo()));
            params.add(new BasicNameValuePair("orderArray", orderNos));
            ((PaymentInfoPresenter) presenter).loadInitPayInfo(params);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showMessage(this, getResources().getString(R.string.user_submit_failed));
        }
    }

    @Override
    public String getStatisticsTitle() {
        return "pageid:lsysh0061_pgcate:10009_pgtitle:\u4e2a\u4eba\u4e2d\u5fc3-\u5f85\u7f34\u8d39\u7528_lsyshopid_roleid";
    }
}
