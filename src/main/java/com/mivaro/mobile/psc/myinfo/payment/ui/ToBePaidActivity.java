/*
 * Shows the signed-in merchant's unpaid payments in a pull-to-refresh list, lets the user tick
 * entries and pays the ticked ones together through the cashier. The list is loaded in onCreate
 * and again on pull-down, on a retry tap and after a successful payment; each load goes through
 * PaymentInfoPresenter, which answers through the PayInfoView callbacks below. paymentList is the
 * shared state: the adapter, the footer and the merge-pay step all read it, and its checked flags
 * decide which orders are paid. A merge-pay click sends the comma-joined order numbers to the
 * presenter, and its answer in showPayInfoError hands the returned source to CashierPayer together
 * with selectedOrderNos.
 */
package com.mivaro.mobile.psc.myinfo.payment.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.common.custom.view.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.psc.common.custom.view.pulltorefresh.PullToRefreshListView;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.ToastUtil;
import com.mivaro.mobile.psc.myinfo.payment.adapter.ToBePaidAdapter;
import com.mivaro.mobile.psc.myinfo.payment.presenter.PaymentInfoPresenter;
import com.mivaro.mobile.psc.myinfo.payment.bean.PaymentBean;
import com.mivaro.mobile.psc.myinfo.payment.custom.PaymentFootView;
import com.mivaro.mobile.psc.myinfo.payment.utils.PaymentListUtils;
import com.mivaro.mobile.psc.myinfo.payment.view.PayInfoView;
import com.mivaro.mobile.psc.transaction.pay.cashier.CashierPayer;

import java.util.ArrayList;
import java.util.List;

public class ToBePaidActivity extends SuningActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, PaymentFootView.PaymentFootListener, PayInfoView {

    private PullToRefreshListView listView;
    private ToBePaidAdapter adapter;
    private View emptyView;
    private PaymentFootView footView;
    private LinearLayout errorLayout;
    private TextView refreshButton;
    /**
     * Current rows. showPayInfo replaces this reference with a deduplicated list, so read the
     * field each time instead of holding on to an earlier list.
     */
    private List<PaymentBean> paymentList = new ArrayList<>();
    /**
     * Holds this activity so the anonymous payListener, where this means the listener, can start
     * activities and show toasts; set in onCreate before any payment can run.
     */
    private ToBePaidActivity activity;
    /**
     * Comma-joined order numbers of the last submit, kept so that showPayInfoError can pass the
     * same orders to the cashier.
     */
    private String selectedOrderNos;

    @Override
    public BaseActivityPresenter createPresenter() {
        // The base class keeps this as presenter, and loadPaymentList and submitOrders cast it to
        // PaymentInfoPresenter, so the two must stay in step.
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_to_be_paid, true);
        setHeaderTitle(R.string.to_be_paid_title);
        setSatelliteMenuVisible(false);
        initViews();
        // Views are set up before the first load because the presenter's callbacks touch listView,
        // adapter and footView.
        loadPaymentList();
    }

    private void initViews() {
        listView = (PullToRefreshListView) findViewById(R.id.lv_to_be_paid);
        // The adapter starts on the same list object; later refreshes hand it the new list through
        // updateShowList.
        adapter = new ToBePaidAdapter(this, paymentList);
        listView.setAdapter(adapter);
        emptyView = findViewById(R.id.empty_text);
        listView.setEmptyView(emptyView);
        // Only pull-down refresh is enabled, which is why onPullUpToRefresh can stay empty.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(this);

        footView = (PaymentFootView) findViewById(R.id.payment_foot_view);
        footView.setListener(this);

        errorLayout = (LinearLayout) findViewById(R.id.main_error_ll);
        refreshButton = (TextView) findViewById(R.id.tv_refresh);
        refreshButton.setOnClickListener(this);

        // Any login flag other than the string "0" shows the empty view at once, before any data
        // has arrived.
        if (!"0".equals(getPSCUserService().getLoginFlag())) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void loadPaymentList() {
        List<NameValuePair> params = new ArrayList<>();

        params.add(new BasicNameValuePair("merchantCustNo", getPSCUserService().getMerchantCustNo()));
        // Fixed status filter value sent with every load, next to the merchant number taken from
        // the current user service.
        params.add(new BasicNameValuePair("paymentStatus", "1"));

        ((PaymentInfoPresenter)presenter).loadPaymentList(params);
    }

    public PaymentInfoPresenter newPresenter() {
        return new PaymentInfoPresenter(this);
    }

    @Override
    public void showLoading() {
        // The loading callback reveals the error layout; its refresh button, handled in onClick,
        // hides it again and reloads.
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public void showPayInfo(List<PaymentBean> list, int mode) {
        // Only mode 1 is handled. Other modes, and a null or empty list in mode 1, leave the
        // screen as it is.
        switch (mode) {
            case 1:
                if ((GeneralUtils.isNotNullOrZeroSize(list))) {
                    listView.onRefreshComplete();
                    listView.setVisibility(View.VISIBLE);
                    if (GeneralUtils.isNotNullOrZeroSize(paymentList)) {
                        // Runs before paymentList.clear(), because the old list must still hold
                        // its items for checked state to be carried across a refresh.
                        PaymentListUtils.syncCheckedState(list, paymentList);
                    }
                    adapter.clearData();
                    paymentList.clear();
                    // removeDuplicates returns the list that becomes paymentList, and the adapter
                    // and footer are then pointed at it.
                    paymentList = PaymentListUtils.removeDuplicates(list);
                    adapter.updateShowList(paymentList);
                    footView.setVisibility(View.VISIBLE);
                    refreshFootView();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPayInfoFailed(int mode) {
        // The mode argument is not used: any failure ends the refresh, empties the rows and hides
        // the footer after binding it to the empty list.
        listView.onRefreshComplete();
        listView.setVisibility(View.VISIBLE);
        paymentList.clear();
        adapter.updateShowList(paymentList);
        footView.bindData(paymentList);
        footView.setVisibility(View.GONE);
    }

    /**
     * Result callbacks for the cashier started in showPayInfoError.
     */
    private CashierPayer.PayResultListener payListener = new CashierPayer.PayResultListener() {
        @Override
        public boolean onPaySuccess(CashierPayer cashierPayer) {
            // 重新加载列表
            loadPaymentList();
            Intent intent = new Intent();
            intent.setClass(activity, PaymentSuccessActivity.class);
            activity.startActivity(intent);

            return false;
        }

        @Override
        public void onPayAbort(CashierPayer cashierPayer) {

        }

        @Override
        public void onPayError(CashierPayer cashierPayer, String s, String s1) {
            // Prefers the second message argument and falls back to the generic pay-failure text
            // when it is null or empty.
            String msg = TextUtils.isEmpty(s1) ? getString(R.string.pay_order_fail) : s1;
            ToastUtil.showMessage(activity, msg);
        }
    };

    @Override
    public void showPayInfoError(String source) {
        // Called with a payment source from the presenter. It opens the cashier for the orders
        // stored in selectedOrderNos by the last submit and attaches payListener.
        CashierPayer payer = new CashierPayer(this);
        payer.pay2(source, this, selectedOrderNos);
        payer.setResultListener(payListener);
    }

    @Override
    public void showPayInfoEmpty() {
        ToastUtil.showMessage(this, getString(R.string.pay_order_fail));
    }

    public void refreshFootView() {
        footView.bindData(paymentList);
    }

    @Override
    public void onMergePayClick() {
        // Joins the checked order numbers in list order; for example, checked A1 and B2 with C3
        // unchecked give "A1,B2". TextUtils.isEmpty reads the StringBuffer as a CharSequence, so
        // only the first number is added without a leading comma. With nothing checked the string
        // is empty and is still submitted.
        StringBuffer strBuf = new StringBuffer();
        for (PaymentBean bean : paymentList) {
            if (bean.isChecked()) {
                if (TextUtils.isEmpty(strBuf)) {
                    strBuf.append(bean.getOrderNo());
                } else {
                    strBuf.append(",").append(bean.getOrderNo());
                }
            }
        }
        selectedOrderNos = strBuf.toString();
        submitOrders(strBuf.toString());
    }

    @Override
    public void onSelectAllChanged(boolean checked) {
        // A null or empty list is skipped. Otherwise every row takes the new flag, and the adapter
        // and footer are redrawn from the same list.
        if (GeneralUtils.isNotNullOrZeroSize(paymentList)) {
            for (PaymentBean bean : paymentList) {
                bean.setChecked(checked);
            }
            adapter.updateShowList(paymentList);
            footView.bindData(paymentList);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        loadPaymentList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        //do nothing
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_refresh:
                // Hides the error layout before reloading, so a later showLoading can show it
                // again.
                errorLayout.setVisibility(View.GONE);
                loadPaymentList();
                break;
            default:
                break;
        }
    }

    /**
     * Public entry point. It stores the order string in selectedOrderNos before the request, so
     * the later cashier step uses the same orders. Any exception while building or sending the
     * request is printed and reported with a submit-failed toast.
     */
    public void submitOrders(String orders) {
        List<NameValuePair> params = new ArrayList<>();
        try {
            selectedOrderNos = orders;
            params.add(new BasicNameValuePair("merchantCustNo", getPSCUserService().getMerchantCustNo()));
            params.add(new BasicNameValuePair("orderArray", orders));
            ((PaymentInfoPresenter) presenter).loadPayInfo(params);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showMessage(this, getResources().getString(R.string.submit_failed));
        }
    }

    @Override
    public String getPagerStatistics() {
        // Concatenates fixed page fields into one string joined with underscores; nothing in it
        // varies between calls.
        StringBuffer buf = new StringBuffer();
        buf.append("pageid:");
        buf.append("lsysh0061");
        buf.append("_pgcate:");
        buf.append("10009");
        buf.append("_pgtitle:");
        buf.append("个人中心-待缴费用");
        buf.append("_lsyshopid_roleid");
        return buf.toString();
    }
}
