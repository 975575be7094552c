/*
 * Shows rebate details as a pull-to-refresh list whose behaviour is delegated to a
 * RebateController chosen by the intent's rebate type. initData reads orderId, storeId and
 * rebateType, creates the controller and lets it set up the empty state. createRebateAdapter and
 * createRebatePresenter both dereference controller, so they rely on initData having run first.
 * Both responses and failures are handed to controller.handleResponse, and its result decides
 * whether loadNextPage may fetch more.
 */
package com.mivaro.mobile.lsy.sales.rebate.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.error.ErrorHandler;
import com.mivaro.mobile.lsy.sales.common.view.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.lsy.sales.common.base.BaseListActivity;
import com.mivaro.mobile.lsy.sales.common.base.BaseListAdapter;
import com.mivaro.mobile.lsy.sales.rebate.base.BaseRebateAdapter;
import com.mivaro.mobile.lsy.sales.rebate.base.BaseRebatePresenter;
import com.mivaro.mobile.lsy.sales.rebate.bean.AppRuleRebateDetailsData;
import com.mivaro.mobile.lsy.sales.rebate.util.RebateController;
import com.mivaro.mobile.lsy.sales.rebate.view.RebateListView;

/**
 * 返利明细页面
 *
 */
public class RebateDetailsEncapsulationActivity extends BaseListActivity implements RebateListView {
    public static ChangeQuickRedirect instance;
    private RebateController controller;
    private String orderId;
    private String storeId;
    private String rebateType;
    /**
     * Result of the last successful handleResponse call; false until then, and the failure path
     * leaves it unchanged.
     */
    private boolean hasData;

    @Override
    public BaseListAdapter createAdapter(Context context) {
        return createRebateAdapter(context);
    }

    @Override
    public BasePresenter createListPresenter() {
        return createRebatePresenter();
    }

    @Override
    public void onInitView(Bundle savedInstanceState, boolean hasData) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState, new Byte(hasData ? (byte) 1 : (byte) 0)}, this, instance, false, 22524, new Class[]{Bundle.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onInitView(savedInstanceState, hasData);
        setHeaderTitle("返利明细");
        setSatelliteMenuVisible(false);
        // The null check covers a controller that has not been created yet; when it exists and
        // reports refresh as disabled, pull-down is turned off for the list.
        if (null != controller && !controller.isRefreshEnabled()) {
            //下拉不得用
            refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }

    @Override
    public String getStatisticsTitle() {
        return "返利明细_122";
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, instance, false, 22525, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Any exception while reading extras is printed and swallowed; the controller is still
        // created, possibly with a null rebateType.
        try {
            if (getIntent() != null && getIntent().getExtras() != null) {
                orderId = getIntent().getExtras().getString("orderId");
                storeId = getIntent().getExtras().getString("storeId");
                rebateType = getIntent().getExtras().getString("rebateType");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        controller = new RebateController(rebateType, this);
        // The controller gets both the list and the empty view so it can choose which one shows.
        controller.updateEmptyState(refreshListView, emptyView);

    }

    @Override
    public void requestData(boolean isLoading) {
        if (PatchProxy.proxy(new Object[]{new Byte(isLoading ? (byte) 1 : (byte) 0)}, this, instance, false, 22526, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The loading flag from the base list is only forwarded to the controller.
        controller.setLoading(isLoading);
    }

    public BaseRebateAdapter createRebateAdapter(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, instance, false, 22527, new Class[]{Context.class}, BaseRebateAdapter.class);
        // The adapter comes from the controller; the context argument is not used here.
        return result.isSupported ? (BaseRebateAdapter) result.result : controller.getAdapter();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        if (PatchProxy.proxy(new Object[]{refreshView}, this, instance, false, 22528, new Class[]{PullToRefreshBase.class}, Void.TYPE).isSupported) {
            return;
        }
        // Pull-down and retry both call refresh(true); only loadNextPage calls refresh(false).
        refresh(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
    }

    @Override
    public void loadNextPage() {
        if (PatchProxy.proxy(new Object[0], this, instance, false, 22529, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Further pages are requested only after the controller has judged the last response to
        // have data.
        if (hasData) {
            refresh(false);
        }
    }

    @Override
    public void onRetry() {
        if (PatchProxy.proxy(new Object[0], this, instance, false, 22530, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        refresh(true);
    }

    public BaseRebatePresenter createRebatePresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, instance, false, 22531, new Class[0], BaseRebatePresenter.class);
        // The list's presenter is the controller's model.
        return result.isSupported ? (BaseRebatePresenter) result.result : controller.getModel();
    }

    @Override
    public void showListEmpty() {

    }

    @Override
    public void showListError() {

    }

    @Override
    public void onAppRuleDetailsLoaded(AppRuleRebateDetailsData rebateDetailsData) {
        if (PatchProxy.proxy(new Object[]{rebateDetailsData}, this, instance, false, 22532, new Class[]{AppRuleRebateDetailsData.class}, Void.TYPE).isSupported) {
            return;
        }
        // The controller binds the response into the list or the empty view and returns whether
        // there was data, which gates loadNextPage.
        hasData = controller.handleResponse(this, rebateDetailsData, refreshListView, emptyView);
    }

    @Override
    public void onAppRuleDetailsFailed(BaseRespBean resp) {
        if (PatchProxy.proxy(new Object[]{resp}, this, instance, false, 22533, new Class[]{BaseRespBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passing null lets the controller show its empty state; ErrorHandler then reports the
        // failed response itself.
        controller.handleResponse(this, null, refreshListView, emptyView);
        ErrorHandler.handle(resp);
    }
}
