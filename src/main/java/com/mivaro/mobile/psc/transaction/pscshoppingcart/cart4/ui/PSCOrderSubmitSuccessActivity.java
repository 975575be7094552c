/*
 * Shows the result screen after an order is submitted. It reads the order number, cart type and
 * navigation source from the launching intent, asks OrderSuccessPresenter to load the result, and
 * then switches between the result list and the error view depending on which view callback is
 * called. showSubmitSuccess binds the returned data into OrderSuccessAdapter on the RecyclerView,
 * while showLoading turns the screen into a failure page. The header's right button and the back
 * key both leave the screen the same way: to the all-orders sales list or to the main order tab,
 * chosen by the source, and then finish the activity.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart4.ui;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.analytics.StatisticsIds;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.common.custom.view.HeaderView;
import com.mivaro.mobile.psc.common.utils.TimesUtils;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.custom.PSCCart1ErrorView;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart4.adapter.OrderSuccessAdapter;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart4.bean.PSCOrderSubmitSuccessInfoData;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart4.presenter.OrderSuccessPresenter;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart4.view.PSCOrderSubmitSuccessView;

public class PSCOrderSubmitSuccessActivity extends SuningActivity implements View.OnClickListener, PSCOrderSubmitSuccessView {
    private RecyclerView recyclerView;
    private OrderSuccessAdapter adapter;
    private LinearLayoutManager layoutManager;
    private PSCCart1ErrorView errorView;

    private String sourceFrom = "";//跳转源  来至订单列表
    private String b2cOrderNo;
    private String cart4Type;

    @Override
    public BaseActivityPresenter createPresenter() {
        // initData and the retry listener cast the inherited presenter field to
        // OrderSuccessPresenter, so the presenter built here has to stay that type.
        return buildPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.psc_activity_cart3_order_submit_success, true);
        setSatelliteMenuVisible(false);
        // initViews has to run before initData, because initData sets the retry listener on
        // errorView and hides nothing itself if errorView is still null.
        initViews();
        initData();
    }

    public OrderSuccessPresenter buildPresenter() {
        return new OrderSuccessPresenter(this);
    }

    @Override
    protected void onCreateHeader(HeaderView header) {
        // Uses the same branch as onBackKeyPressed, so both exits should be changed together.
        header.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("订单列表".equals(sourceFrom)) {
                    new AppNavigator(PSCOrderSubmitSuccessActivity.this).openSalesListFromFlag(getString(R.string.mining_sales_tab_all_order));
                } else {
                    new AppNavigator(PSCOrderSubmitSuccessActivity.this).openMainTabOrder();
                }
                finish();
            }
        });
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.order_success_list);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        errorView = (PSCCart1ErrorView) findViewById(R.id.order_submit_error);
    }

    private void initData() {
        // A missing extra makes sourceFrom null and replaces the "" default. The comparisons use
        // "订单列表".equals(sourceFrom), so null simply selects the main order tab.
        sourceFrom = (String) getIntent().getSerializableExtra("source_from");
        b2cOrderNo = (String) getIntent().getSerializableExtra("b2cOrderNo");
        cart4Type = (String) getIntent().getSerializableExtra("cart4Type");
        // Retry reloads with the same b2cOrderNo and cart4Type that were read from the intent.
        errorView.setRetryListener(new PSCCart1ErrorView.RetryListener() {
            @Override
            public void onRetryClick(int errorLayoutState) {
                ((OrderSuccessPresenter) presenter).loadSuccessInfo(b2cOrderNo, cart4Type);
            }
        });
        // Picks the title. Cart type "02" always shows the commit title. Any other type shows the
        // pay title only when the user type is "0"; for example, type "01" with user type "0"
        // shows psc_pay_order_success.
        if ("02".equals(cart4Type)) {
            setHeaderTitle(R.string.psc_commit_order_success);
        } else {
            if ("0".equals(getPSCUserService().getUserType())) {
                setHeaderTitle(R.string.psc_pay_order_success);
            } else {
                setHeaderTitle(R.string.psc_commit_order_success);
            }
        }
        // The adapter is built here but is attached to the RecyclerView only in showSubmitSuccess,
        // so the list stays empty until data arrives.
        adapter = new OrderSuccessAdapter(this, this);
        ((OrderSuccessPresenter) presenter).loadSuccessInfo(b2cOrderNo, cart4Type);
        errorView.setState(1);
    }

    @Override
    public void showSubmitSuccess(PSCOrderSubmitSuccessInfoData info) {
        // Returns the error view to state 1, the state initData sets, and shows the list again
        // after any earlier failure display.
        errorView.setState(1);
        recyclerView.setVisibility(View.VISIBLE);
        adapter.setSuccessInfo(info);
        // The data is given to the adapter before it is attached, so the first layout already has
        // the result.
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        applyLocalPrice(info);
    }

    private void applyLocalPrice(PSCOrderSubmitSuccessInfoData info) {
        // Runs after the list is bound, on the same info object the adapter received.
        info.setLocalPrice();
    }

    @Override
    public void showLoading() {
        // 加载失败：隐藏列表并显示错误页
        recyclerView.setVisibility(View.GONE);
        // State 3 together with the psc_commit_fail text and title is the failure display;
        // showSubmitSuccess undoes it with state 1.
        errorView.setState(3);
        errorView.setErrorText(getString(R.string.psc_commit_fail));
        setHeaderTitle(R.string.psc_commit_fail);
    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public void onClick(View v) {
        // The activity is passed to OrderSuccessAdapter as its second argument, and only these two
        // view ids lead to an action here; any other id falls through.
        switch (v.getId()) {
            // 返回首页
            case R.id.back_to_home:
                // When TimesUtils.isFastDoubleClick() returns true, the click is dropped before
                // the statistic is tracked and before any navigation.
                if (TimesUtils.isFastDoubleClick()) {
                    return;
                }
                StatisticsReporter.trackClick(StatisticsIds.BACK_TO_HOME_CLICK);
                new AppNavigator(this).openMainTabHome();
                finish();
                break;
            case R.id.back_to_order_list:
                if (TimesUtils.isFastDoubleClick()) {
                    return;
                }
                StatisticsReporter.trackClick(StatisticsIds.BACK_TO_ORDER_LIST_CLICK);
                new AppNavigator(this).openSalesListFromFlag(getString(R.string.mining_sales_tab_all_order));
                finish();
                break;
        }
    }

    @Override
    protected boolean onBackKeyPressed() {
        if ("订单列表".equals(sourceFrom)) {
            new AppNavigator(PSCOrderSubmitSuccessActivity.this).openSalesListFromFlag(getString(R.string.mining_sales_tab_all_order));
        } else {
            new AppNavigator(PSCOrderSubmitSuccessActivity.this).openMainTabOrder();
        }
        finish();
        // Returning true reports the back press as handled by this override after it has navigated
        // and finished.
        return true;
    }

    @Override
    public String getPagerStatistics() {
        return "pageid:lsysh0006_pgcate:10009_pgtitle:购物车4_lsyshopid_roleid";
    }
}
