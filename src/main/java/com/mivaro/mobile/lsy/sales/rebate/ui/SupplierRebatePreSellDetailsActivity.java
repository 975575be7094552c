/*
 * Lists the rebate detail lines of one order for the pre-sell case, through a
 * SupplierRebatePreSellAdapter and an AppRebateDetailPresenter. Setup disables pulling, sets the
 * header title and reads orderId and the other rebate fields from the Intent extras; unlike the
 * logistics screen it adds no rules action. refresh and loadNextPage move pageIndex and call
 * loadData. The presenter answers through showRebateDetail or showError, which keep pageIndex and
 * pageCount in step with what the adapter shows.
 */
package com.mivaro.mobile.lsy.sales.rebate.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.service.user.UserService2;
import com.mivaro.mobile.lsy.sales.common.base.BaseListActivity;
import com.mivaro.mobile.lsy.sales.common.base.CommonListAdapter;
import com.mivaro.mobile.lsy.sales.common.utils.StringUtil;
import com.mivaro.mobile.lsy.sales.common.view.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.lsy.sales.rebate.adapter.SupplierRebatePreSellAdapter;
import com.mivaro.mobile.lsy.sales.rebate.bean.AppRuleRebateDetailsData;
import com.mivaro.mobile.lsy.sales.rebate.presenter.AppRebateDetailPresenter;
import com.mivaro.mobile.lsy.sales.rebate.view.AppRebateDetailView;

public class SupplierRebatePreSellDetailsActivity extends BaseListActivity implements AppRebateDetailView {

    /**
     * Robust patch hook checked by each PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Page being requested, counted from 1; showError rolls it back after a failed later page.
     */
    private int pageIndex = 1;
    private int pageSize = 10;//返利详情列表每页条数
    /**
     * Upper bound for loadNextPage, refreshed from each non-null response.
     */
    private int pageCount = 1;
    private SupplierRebatePreSellAdapter adapter;

    /**
     * An empty or null value here, as when the Intent lacks the key, stops loadData from sending
     * anything.
     */
    private String orderId = "";
    private String rebateType = "";
    private String rebateTime = "";
    private String rebateAmount = "";

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public AppRebateDetailPresenter newPresenter() {
        // A patch that handles this call supplies the presenter; otherwise a new one is built for
        // this view.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22674, new Class[0], AppRebateDetailPresenter.class);
        if (result.isSupported) {
            return (AppRebateDetailPresenter) result.result;
        }
        return new AppRebateDetailPresenter(this);
    }

    @Override
    public void onInitView(Bundle bundle, boolean isNeedLogin) {
        // The isNeedLogin flag is passed to the proxy as a Byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(new Object[]{bundle, new Byte(isNeedLogin ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 22673, new Class[]{Bundle.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onInitView(bundle, isNeedLogin);
        adapter = new SupplierRebatePreSellAdapter(this);
        refreshListView.getRefreshableView().setAdapter(adapter);
        refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        setHeaderTitle("返利明细");
        setSatelliteMenuVisible(false);

        // If reading the extras throws, the screen still opens with the field values it already
        // had.
        try {
            if (getIntent() != null && getIntent().getExtras() != null) {
                orderId = getIntent().getExtras().getString("orderId");
                rebateType = getIntent().getExtras().getString("rebateType");
                rebateTime = getIntent().getExtras().getString("rebateTime");
                rebateAmount = getIntent().getExtras().getString("rebateAmount");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {

    }

    @Override
    public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        return false;
    }

    @Override
    public void refresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22677, new Class[0], Void.TYPE).isSupported) {
        }else {
            // Starting again at page 1 makes the next response go to setData or the empty view.
            pageIndex = 1;
            loadData();
        }
    }

    @Override
    public void loadNextPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22676, new Class[0], Void.TYPE).isSupported) {
        }else {
            // With pageCount 2, one call loads page 2 and later calls do nothing until a response
            // raises pageCount.
            if (pageIndex < pageCount) {
                pageIndex++;
                loadData();
            }
        }
    }

    @Override
    public void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22675, new Class[0], Void.TYPE).isSupported) {
        }else {
            // Any missing user info, presenter, store code or orderId ends the call quietly, with
            // no presenter callback.
            if (UserService2.getUserInfo() != null) {
                if (presenter != null) {
                    if (!TextUtils.isEmpty(UserService2.getUserInfo().getStoreCode()) && !TextUtils.isEmpty(orderId)) {
                        ((AppRebateDetailPresenter) presenter).loadAppRebateDetails(UserService2.getUserInfo().getStoreCode(), "" + pageIndex, "" + pageSize, orderId);
                    }
                }
            }
        }
    }

    @Override
    public CommonListAdapter<AppRuleRebateDetailsData.DataBean.ItemBean> createAdapter(Context context) {
        return null;
    }

    @Override
    public String getStatisticsTitle() {
        return "返利明细_122";
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String error) {
        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 22679, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        onLoadComplete();
        // Only a failure on page 1 shows the error view; a later failure decrements pageIndex so
        // the same page is requested again next time.
        if (pageIndex == 1) {
            showErrorView();
        } else {
            pageIndex--;
        }
    }

    @Override
    public void showRebateDetail(AppRuleRebateDetailsData.DataBean dataBean) {
        if (PatchProxy.proxy(new Object[]{dataBean}, this, changeQuickRedirect, false, 22678, new Class[]{AppRuleRebateDetailsData.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        onLoadComplete();
        hideStatusView();
        boolean isEmpty = false;

        // Without a response object, pageCount keeps its previous value.
        if (dataBean != null) {
            pageCount = StringUtil.parseIntByString(dataBean.getPageCount());
        }

        // Empty means a null response only, not an empty goods list.
        isEmpty = dataBean == null;
        // Page 1 goes to setData or the empty view, while a later non-null page passes its goods
        // list to updateData.
        if (pageIndex == 1) {
            if(isEmpty){
                showEmptyView();
            }else {
                adapter.setData(dataBean);
            }
        } else if (!isEmpty) {
            adapter.updateData(dataBean,dataBean.getAppRuleRebateDetailGoodsList());
        }
    }
}
