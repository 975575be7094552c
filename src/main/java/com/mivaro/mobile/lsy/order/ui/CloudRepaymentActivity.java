/*
 * Shows the items still awaiting repayment for one order and turns the user's selection into a
 * payment request. onCreate reads the order number, builds the list and asks the presenter to load
 * the repayment info, which comes back through showRepayInfo and fills the adapter. Tapping a
 * row's quantity opens a dialog that sets that item's edit count, and tapping its select icon
 * turns the confirm button on or off. Confirming gathers the chosen order item numbers and submits
 * them; on success onConfirmSuccess builds an encoded pay URL, opens it as a web page and closes
 * this screen.
 */
package com.mivaro.mobile.lsy.order.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.error.ErrorHandler;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.ToastUtil2;
import com.mivaro.mobile.lsy.order.OrderNavigator;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.adapter.BaseItemAdapter;
import com.mivaro.mobile.lsy.order.adapter.RepaymentItemAdapter;
import com.mivaro.mobile.lsy.order.bean.CloudGoRepayInfoRespBean;
import com.mivaro.mobile.lsy.order.bean.ConfirmCloudRepayInfoRespBean;
import com.mivaro.mobile.lsy.order.presenter.CloudRepayPresenter;
import com.mivaro.mobile.lsy.order.view.QuantityDialog;
import com.mivaro.mobile.lsy.order.view.RepayView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener, its adapter's item callback and the view that the presenter
 * reports results to, so all UI events and server responses meet in this one class.
 */
public class CloudRepaymentActivity extends SuningLsyBaseActivity implements View.OnClickListener, BaseItemAdapter.ItemCallback<CloudGoRepayInfoRespBean.WaitRepayBean>, RepayView {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Comes from the launching intent and is the only input to the load request, so it stays null
     * if the intent lacks the extra.
     */
    private String orderNo;

    private RecyclerView recyclerView;
    private TextView tipsView;
    private LinearLayout repayTipsLayout;
    private TextView confirmPaymentView;

    /**
     * Holds the repayment rows; the checked flag and edit count on each row's item info are what
     * submitRepay reads when building the request.
     */
    private RepaymentItemAdapter adapter;

    /**
     * The base class calls this to obtain the presenter that requestRepayInfo and submitRepay
     * later cast to CloudRepayPresenter.
     */
    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each method starts with a PatchProxy check: when it reports the call as supported, a
        // registered redirect has handled it and the normal body is skipped.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17148, new Class[]{Bundle.class}, Void.TYPE).isSupported)
            return;
        super.onCreate(savedInstanceState);
        // initViews must run before initList, because initList uses the recycler view and confirm
        // button that initViews looks up.
        setContentView(R.layout.lsy_order_activity_cloud_repayment, true);
        initViews();
        initList();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17149, new Class[0], Void.TYPE).isSupported)
            return;
        if (getIntent() != null) {
            this.orderNo = getIntent().getStringExtra("PARAM_ORDER_NO");
        }
        setHeaderTitle("确认还款");
        setHeaderBackVisible(true);
        setHeaderActionVisible(false);
        this.recyclerView = ((RecyclerView) findViewById(R.id.rv_list));
        this.tipsView = ((TextView) findViewById(R.id.tv_tips));
        this.repayTipsLayout = ((LinearLayout) findViewById(R.id.ll_repay_tips));
        this.confirmPaymentView = ((TextView) findViewById(R.id.tv_confirm_payment));
        this.confirmPaymentView.setOnClickListener(this);
    }

    private void initList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17150, new Class[0], Void.TYPE).isSupported)
            return;
        this.adapter = new RepaymentItemAdapter(this);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.setListener(this);
        // The button starts disabled and is only enabled again from the select-icon branch of
        // onItemAction, so nothing can be submitted before the user picks an item.
        this.confirmPaymentView.setEnabled(false);
        requestRepayInfo();
    }

    private void requestRepayInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17151, new Class[0], Void.TYPE).isSupported)
            return;
        ((CloudRepayPresenter) this.presenter).loadRepayInfo(this.orderNo);
    }

    /**
     * Returns the redirected result when the proxy supports the call, otherwise a new presenter
     * bound to this activity as its view.
     */
    public CloudRepayPresenter buildPresenter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17152, new Class[0], CloudRepayPresenter.class);
        if (proxy.isSupported)
            return (CloudRepayPresenter) proxy.result;
        return new CloudRepayPresenter(this);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 17153, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        if (view.getId() == R.id.tv_confirm_payment) {
            submitRepay();
        }
    }

    private void submitRepay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17154, new Class[0], Void.TYPE).isSupported)
            return;
        // Rows that are null, lack item info, are unchecked or have an empty order item number
        // list add nothing; if no numbers remain, no request is sent.
        List<CloudGoRepayInfoRespBean.WaitRepayBean> items = this.adapter.getItems();
        if (CollectionUtils.isNotEmpty(items)) {
            ArrayList itemNos = new ArrayList();
            // For each checked item, take the first editCount order item numbers
            for (int i = 0; ; i++) {
                if (i >= items.size())
                    break;
                if ((items.get(i) == null) || (items.get(i).getCmmdtyItemInfo() == null))
                    continue;
                CloudGoRepayInfoRespBean.CmmdtyItemInfoBean cmmdtyItemInfo = items.get(i).getCmmdtyItemInfo();
                if ((!cmmdtyItemInfo.isChecked()) || (!CollectionUtils.isNotEmpty(cmmdtyItemInfo.getB2bOrderItemNoList())))
                    continue;
                List orderItemNos = cmmdtyItemInfo.getB2bOrderItemNoList();
                // Takes the first editCount numbers from the list; for example, an edit count of 2
                // over [A, B, C] adds A and B.
                for (int j = 1; j < cmmdtyItemInfo.getEditCount() + 1; j++) {
                    // Guards against an edit count larger than the list: an edit count of 5 over
                    // [A, B] still adds only A and B, as j from 3 to 5 is skipped.
                    if (j > orderItemNos.size())
                        continue;
                    itemNos.add(orderItemNos.get(j - 1));
                }
            }
            if (CollectionUtils.isNotEmpty(itemNos))
                ((CloudRepayPresenter) this.presenter).submitSelected(itemNos);
        }
    }

    @Override
    public void showRepayInfo(CloudGoRepayInfoRespBean.CloudGoRepayInfoBean repayInfo) {
        if (PatchProxy.proxy(new Object[]{repayInfo}, this, changeQuickRedirect, false, 17155, new Class[]{CloudGoRepayInfoRespBean.CloudGoRepayInfoBean.class}, Void.TYPE).isSupported)
            return;
        if (repayInfo != null) {
            // Hides the tips area and clears its text when the response has no tips, so an earlier
            // tip is not left on screen.
            if (!TextUtils.isEmpty(repayInfo.getRepayTips())) {
                this.repayTipsLayout.setVisibility(View.VISIBLE);
                this.tipsView.setText(repayInfo.getRepayTips());
            } else {
                this.repayTipsLayout.setVisibility(View.GONE);
                this.tipsView.setText("");
            }
            // An empty or missing list leaves the adapter's current rows untouched rather than
            // clearing them.
            if (CollectionUtils.isNotEmpty(repayInfo.getWaitRepayList()))
                this.adapter.setItems(repayInfo.getWaitRepayList());
        }
    }

    @Override
    public void handleError(BaseRespBean respBean) {
        if (PatchProxy.proxy(new Object[]{respBean}, this, changeQuickRedirect, false, 17156, new Class[]{BaseRespBean.class}, Void.TYPE).isSupported)
            return;
        ErrorHandler.handle(respBean);
    }

    @Override
    public void onConfirmSuccess(ConfirmCloudRepayInfoRespBean.ConfirmCloudRepayInfoBean confirmInfo) {
        if (PatchProxy.proxy(new Object[]{confirmInfo}, this, changeQuickRedirect, false, 17157, new Class[]{ConfirmCloudRepayInfoRespBean.ConfirmCloudRepayInfoBean.class}, Void.TYPE).isSupported)
            return;
        // A null body does nothing, so the screen stays open and no pay page is shown.
        if (confirmInfo != null)
            openPayPage(confirmInfo.getB2cOrderNo(), confirmInfo.getB2cOrderItemNoList());
    }

    private void openPayPage(String orderNo, List<String> orderItemNos) {
        if (PatchProxy.proxy(new Object[]{orderNo, orderItemNos}, this, changeQuickRedirect, false, 17158, new Class[]{String.class, List.class}, Void.TYPE).isSupported)
            return;
        // The full pay URL is encoded below and appended to this redirect prefix, so it travels as
        // a single value rather than as separate query parameters.
        String redirectUrl = UrlConfig.REPAY_REDIRECT_URL;
        StringBuilder payUrl = new StringBuilder();
        // The merchant order number and the joined order item numbers from the confirm response
        // become the pay request's query parameters.
        payUrl.append(UrlConfig.PAY_SERVICE_URL).append("merchantOrderNo=").append(orderNo).append("&outOrderNo=").append(CollectionUtils.join(orderItemNos)).append("&returnUrl=").append("https://returnpage.example");
        try {
            // URLEncoder escapes ?, & and = as well, which keeps the inner parameters from mixing
            // with the redirect URL's own.
            String encodedPayUrl = URLEncoder.encode(payUrl.toString(), "utf-8");
            new OrderNavigator(this).openWebPageWithTitle(redirectUrl + encodedPayUrl);
            // Runs only after the page has been opened; if encoding or navigation throws, the
            // error is logged and the user stays on this screen.
            finish();
        } catch (Exception e) {
            Log.e(CloudRepaymentActivity.class.getSimpleName(), e.getMessage());
        }
    }

    @Override
    public void onRequestFailed(BaseRespBean respBean) {
        if (PatchProxy.proxy(new Object[]{respBean}, this, changeQuickRedirect, false, 17159, new Class[]{BaseRespBean.class}, Void.TYPE).isSupported)
            return;
        ErrorHandler.handle(respBean);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    public void onItemAction(int viewType, int position, int index, int type, CloudGoRepayInfoRespBean.WaitRepayBean item) {
    }

    public void onItemAction(int position, int index, int viewId, final CloudGoRepayInfoRespBean.WaitRepayBean item) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), new Integer(index), new Integer(viewId), item}, this, changeQuickRedirect, false, 17160, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, CloudGoRepayInfoRespBean.WaitRepayBean.class}, Void.TYPE).isSupported)
            return;
        // viewId is the id of the child view that was tapped inside the row.
        if (viewId == R.id.edit_product_num) {
            // Rows without item info are ignored, as the dialog has nothing to edit.
            if ((item == null) || (item.getCmmdtyItemInfo() == null))
                return;
            final CloudGoRepayInfoRespBean.CmmdtyItemInfoBean cmmdtyItemInfo = item.getCmmdtyItemInfo();
            QuantityDialog.OnQuantityConfirmListener quantityListener = new QuantityDialog.OnQuantityConfirmListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onConfirm(String quantityText) {
                    if (PatchProxy.proxy(new Object[]{quantityText}, this, changeQuickRedirect, false, 17161, new Class[]{String.class}, Void.TYPE).isSupported)
                        return;
                    // An empty entry closes the dialog without changing the count or refreshing
                    // the list.
                    if (!TextUtils.isEmpty(quantityText)) {
                        int quantity = CollectionUtils.parseInt(quantityText);
                        // The entry is compared to the item's own quantity: with 5 available, 3
                        // sets the edit count to 3, 7 shows a toast and keeps the old count, and 0
                        // is raised to the minimum of 1.
                        if (quantity > CollectionUtils.parseInt(cmmdtyItemInfo.getQuantity())) {
                            ToastUtil2.show("超过待还款商品数量");
                        } else if (quantity < 1) {
                            cmmdtyItemInfo.setEditCount(1);
                        } else {
                            cmmdtyItemInfo.setEditCount(quantity);
                        }
                        // Refreshes the whole list so the row shows the new edit count, which
                        // submitRepay will read.
                        CloudRepaymentActivity.this.adapter.notifyDataSetChanged();
                    }
                }
            };
            QuantityDialog.Builder builder = new QuantityDialog.Builder();
            builder.setListener(quantityListener);
            // Starts the dialog at the current edit count so the user edits from the value already
            // applied.
            builder.setNumberText("" + cmmdtyItemInfo.getEditCount());
            builder.show(getFragmentManager());
        } else if (viewId == R.id.iv_select_icon) {
            // Assumes the adapter has already toggled the row's selection, and syncs the button
            // with whether any row remains selected.
            if (this.adapter.hasSelection()) {
                this.confirmPaymentView.setEnabled(true);
                return;
            }
            this.confirmPaymentView.setEnabled(false);
        }
    }
}
