/*
 * Shows the order-success page. onCreate lays out the screen and finds the list and error views.
 * It then reads the order number, cart type and source from the intent and asks
 * SubmitSuccessPresenter to load order info. The presenter answers through onOrderInfoLoaded,
 * which binds the data to an OrderSuccessAdapter in the list, or through onLoadFailed, which hides
 * the list and shows a failure text and title. The error view's retry repeats the same load.
 * Header back and the back key both finish the page after opening either the all-orders tab or the
 * shopping cart, and onClick handles a home button and an order-list button.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart4.ui;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.components.header.HeaderBar;
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.lsy.transaction.CartNavigator;
import com.mivaro.mobile.lsy.transaction.constants.TrackingElements;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.custom.PSCCart1ErrorView;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart4.bean.PSCOrderSubmitSuccessInfoData;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart4.control.SubmitSuccessPresenter;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart4.view.SubmitSuccessView;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart4.success.OrderSuccessAdapter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.util.ClickGuard;

/**
 * 类描述：购物车，下单成功页面
 */
public class PSCOrderSubmitSuccessActivity extends SuningLsyBaseActivity implements View.OnClickListener, SubmitSuccessView {

    /**
     * Robust hot-patch hook; every method, including those in the anonymous listeners, checks
     * PatchProxy.proxy first and returns early when a patch handles the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private OrderSuccessAdapter adapter;
    private RecyclerView successList;
    private LinearLayoutManager layoutManager;
    private PSCCart1ErrorView errorView;
    /**
     * Filled from the intent in initData and reused unchanged by the retry listener, so a retry
     * always reloads the same order.
     */
    private String orderNo;
    private String cart4Type;
    /**
     * Defaults to empty but is overwritten by the intent extra, which is null when absent; the
     * literal-first equals checks below give the same result for null and for the default.
     */
    private String sourceFrom = "";

    @Override
    public BasePresenter createPresenter() {
        // initData casts the inherited presenter field to SubmitSuccessPresenter, so this must
        // keep returning that type.
        return buildPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 25332, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_transaction_psc_activity_cart3_order_submit_success, true);
        setSatelliteMenuVisible(false);
        // initViews must run first: initData sets the retry listener and state on errorView, which
        // is only assigned in initViews.
        initViews();
        initData();
    }

    public SubmitSuccessPresenter buildPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25333, new Class[0], SubmitSuccessPresenter.class);
        if (result.isSupported) {
            return (SubmitSuccessPresenter) result.result;
        }
        return new SubmitSuccessPresenter(this);
    }

    @Override
    public void onCreateHeader(HeaderBar headerBar) {
        if (PatchProxy.proxy(new Object[]{headerBar}, this, changeQuickRedirect, false, 25334, new Class[]{HeaderBar.class}, Void.TYPE).isSupported) {
            return;
        }
        headerBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 25342, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A user coming from the order list returns to the all-orders tab. Any other
                // source, including a missing extra, returns to the shopping cart.
                // onBackKeyPressed repeats this choice.
                if ("订单列表".equals(sourceFrom)) {
                    CartNavigator cartNavigator = new CartNavigator(PSCOrderSubmitSuccessActivity.this);
                    cartNavigator.openCartWithStoreEvent(getString(R.string.lsy_transaction_mining_sales_tab_all_order));
                } else {
                    CartNavigator cartNavigator = new CartNavigator(PSCOrderSubmitSuccessActivity.this);
                    cartNavigator.openShoppingCart();
                }
                PSCOrderSubmitSuccessActivity.this.finish();
            }
        });
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25335, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        successList = findViewById(R.id.order_success_list);
        layoutManager = new LinearLayoutManager(this);
        successList.setLayoutManager(layoutManager);
        successList.setHasFixedSize(true);
        errorView = findViewById(R.id.order_submit_error);
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25336, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        sourceFrom = (String) getIntent().getSerializableExtra("source_from");
        orderNo = (String) getIntent().getSerializableExtra("b2cOrderNo");
        cart4Type = (String) getIntent().getSerializableExtra("cart4Type");
        errorView.setOnRetryListener(new PSCCart1ErrorView.OnRetryListener() {
            @Override
            public void onRetry(int errorType) {
                // errorType is ignored; every retry reloads with the order number and cart type
                // read from the intent.
                if (PatchProxy.proxy(new Object[]{new Integer(errorType)}, this, changeQuickRedirect, false, 25343, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                ((SubmitSuccessPresenter) presenter).loadOrderInfo(orderNo, cart4Type);
            }
        });
        // Title choice. For example, cart type "02" or "06" gives the commit-success title
        // whatever the user flag. Cart type "01" with main flag "0" gives the pay-success title,
        // and "01" with any other flag gives the commit-success title.
        if ("02".equals(cart4Type) || "06".equals(cart4Type)) {
            setHeaderTitle(R.string.lsy_transaction_psc_commit_order_success);
        } else {
            if ("0".equals(getPSCUserService().getMainFlag())) {
                setHeaderTitle(R.string.lsy_transaction_psc_pay_order_success);
            } else {
                setHeaderTitle(R.string.lsy_transaction_psc_commit_order_success);
            }
        }
        // The adapter is created before the load starts, so it exists whenever onOrderInfoLoaded
        // binds data.
        adapter = new OrderSuccessAdapter(this, this);
        ((SubmitSuccessPresenter) presenter).loadOrderInfo(orderNo, cart4Type);
        // Set after the request is started; onOrderInfoLoaded sets the same state 1, while
        // onLoadFailed switches to 3.
        errorView.setState(1);
    }

    @Override
    public void onOrderInfoLoaded(PSCOrderSubmitSuccessInfoData data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 25337, new Class[]{PSCOrderSubmitSuccessInfoData.class}, Void.TYPE).isSupported) {
            return;
        }
        // The list is attached to the adapter only on success, so until the first success the
        // RecyclerView has no adapter.
        errorView.setState(1);
        successList.setVisibility(View.VISIBLE);
        adapter.setSuccessInfo(data);
        successList.setAdapter(adapter);
        successList.setItemAnimator(new DefaultItemAnimator());
        // setLocalPrice runs on the data object only after the adapter has been given it and
        // attached to the list.
        applyLocalPrice(data);
    }

    private void applyLocalPrice(PSCOrderSubmitSuccessInfoData info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 25338, new Class[]{PSCOrderSubmitSuccessInfoData.class}, Void.TYPE).isSupported) {
            return;
        }
        info.setLocalPrice();
    }

    @Override
    public void onLoadFailed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25339, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The failure title set below replaces the one chosen in initData; onOrderInfoLoaded sets
        // no title, so a later successful retry keeps the failure title.
        successList.setVisibility(View.GONE);
        errorView.setState(3);
        errorView.setErrorText(getString(R.string.lsy_transaction_psc_commit_fail));
        setHeaderTitle(R.string.lsy_transaction_psc_commit_fail);
    }

    @Override
    public void onLoadEmpty() {

    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 25340, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        // Both buttons are debounced by ClickGuard; a click that counts as fast does nothing, not
        // even the statistics report.
        if (id == R.id.back_to_home) {
            if (!ClickGuard.isFastClick()) {
                StatisticsHelper.reportComClick(TrackingElements.operateElement0006_02);
                CartNavigator cartNavigator = new CartNavigator(this);
                // Home leaves through exitMasterPlusPage, while the order-list button opens the
                // all-orders tab like the header back does for that source.
                cartNavigator.exitMasterPlusPage(this);
                finish();
            }
        } else if (id == R.id.back_to_order_list) {
            if (!ClickGuard.isFastClick()) {
                StatisticsHelper.reportComClick(TrackingElements.operateElement0006_01);
                CartNavigator cartNavigator = new CartNavigator(this);
                cartNavigator.openCartWithStoreEvent(getString(R.string.lsy_transaction_mining_sales_tab_all_order));
                finish();
            }
        }
    }

    @Override
    public boolean onBackKeyPressed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25341, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Same branch as the header back listener; the two must be changed together to keep the
        // back destinations consistent.
        if ("订单列表".equals(sourceFrom)) {
            CartNavigator cartNavigator = new CartNavigator(this);
            cartNavigator.openCartWithStoreEvent(getString(R.string.lsy_transaction_mining_sales_tab_all_order));
        } else {
            CartNavigator cartNavigator = new CartNavigator(this);
            cartNavigator.openShoppingCart();
        }
        finish();
        return true;
    }

    @Override
    public String getStatisticsTitle() {
        // Fixed page identifier string that the statistics layer uses for this page.
        return "pageid:lsysh0006_pgcate:10009_pgtitle:购物车4_lsyshopid_roleid";
    }
}
