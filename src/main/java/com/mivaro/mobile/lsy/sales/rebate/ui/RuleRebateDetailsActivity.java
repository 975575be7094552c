/*
 * Paged list of expected-rebate details for one activity. The constructor seeds a single request
 * bean with page 1, size 10 and the current store's code. onInitView then takes store, activity
 * and month from the intent and attaches the adapter. loadData sends that bean to the presenter.
 * Pull-down and retry reset it to page 1, and loadNextPage advances it while pages remain. Replies
 * come back through onDataLoaded, which replaces the rows on page 1 and appends on later pages.
 * Errors come back through onRequestError, which shows the error view on page 1 or rolls the page
 * counter back.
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
import com.mivaro.mobile.lsy.base.util.StoreUtil;
import com.mivaro.mobile.lsy.sales.common.base.BaseListActivity;
import com.mivaro.mobile.lsy.sales.common.base.CommonListAdapter;
import com.mivaro.mobile.lsy.sales.common.utils.StringUtil;
import com.mivaro.mobile.lsy.sales.common.view.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.lsy.sales.rebate.adapter.RuleRebateDetailsAdapter;
import com.mivaro.mobile.lsy.sales.rebate.bean.RuleRebateDetailsReqBean;
import com.mivaro.mobile.lsy.sales.rebate.bean.RuleRebateDetailsRespBean;
import com.mivaro.mobile.lsy.sales.rebate.presenter.RuleRebateDetailsPresenter;
import com.mivaro.mobile.lsy.sales.rebate.view.RuleRebateDetailsView;

public class RuleRebateDetailsActivity extends BaseListActivity implements RuleRebateDetailsView {

    public static ChangeQuickRedirect changeQuickRedirect;
    private RuleRebateDetailsReqBean requestBean;
    /**
     * pageNum is the page most recently requested; each method that changes it also writes it into
     * requestBean as a string, so the two stay in step.
     */
    private int pageNum = 1, pageSize = 10;
    /**
     * Starts at 1, so loadNextPage requests nothing until a response supplies the real page count.
     */
    private int totalPages = 1;
    private String rebateType, activityId, rebateMonthParam;
    private RuleRebateDetailsAdapter detailsAdapter;

    public RuleRebateDetailsActivity() {
        requestBean = new RuleRebateDetailsReqBean();
        requestBean.setPageNum(pageNum+"");
        requestBean.setPageSize(pageSize+"");
        // The current store's code is only a default; onInitView replaces it with the intent's
        // "storeCode" extra whenever an intent is present.
        requestBean.setStoreCode(StoreUtil.getStoreInfo().getStoreCode());
    }

    @Override
    public BasePresenter createPresenter() {
        return createRebateDetailsPresenter();
    }

    @Override
    public void onInitView(Bundle savedInstanceState, boolean pulltoRefresh) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState, new Byte(pulltoRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 22583, new Class[]{Bundle.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onInitView(savedInstanceState, pulltoRefresh);
        if (getIntent() != null) {
            rebateType = getIntent().getStringExtra("rebateType");
            activityId = getIntent().getStringExtra("activityId");
            rebateMonthParam = getIntent().getStringExtra("rebateMonthParam");
            requestBean.setStoreCode(getIntent().getStringExtra("storeCode"));
        }
        // Built after the intent is read so the adapter receives the rebateType extra, which may
        // be null.
        detailsAdapter = new RuleRebateDetailsAdapter(this, rebateType);
        refreshListView.getRefreshableView().setAdapter(detailsAdapter);
        requestBean.setActivityId(this.activityId);
        requestBean.setRebateMonthParam(this.rebateMonthParam);
        setHeaderTitle("预返明细");
        setSatelliteMenuVisible(false);
    }

    public RuleRebateDetailsPresenter createRebateDetailsPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22584, new Class[0], RuleRebateDetailsPresenter.class);
        if (result.isSupported) {
            return (RuleRebateDetailsPresenter) result.result;
        }
        return new RuleRebateDetailsPresenter(this);
    }

    @Override
    public CommonListAdapter<RuleRebateDetailsRespBean.ExpectRebateCmmdtyListVO> createAdapter(Context context) {
        // The list's adapter is created and attached in onInitView.
        return null;
    }

    @Override
    public void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22585, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no activityId no request is sent, so neither onDataLoaded nor onRequestError will
        // be called.
        if (!TextUtils.isEmpty(activityId)) {
            ((RuleRebateDetailsPresenter) presenter).loadRuleRebateDetails(requestBean);
        }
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
        if (PatchProxy.proxy(new Object[]{refreshView}, this, changeQuickRedirect, false, 22586, new Class[]{PullToRefreshBase.class}, Void.TYPE).isSupported) {
            return;
        }
        pageNum = 1;
        requestBean.setPageNum(pageNum+"");
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void loadNextPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22587, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With totalPages 3 and pageNum 3 nothing is requested; with pageNum 2 page 3 is
        // requested.
        if (pageNum < totalPages) {
            pageNum++;
            requestBean.setPageNum(pageNum+"");
            loadData();
        }
    }

    @Override
    public void onRetry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22588, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        pageNum = 1;
        requestBean.setPageNum(pageNum+"");
        loadData();
    }

    @Override
    public void onDataLoaded(RuleRebateDetailsRespBean.RuleExpectedRebateDetailListVO dataBeanVO) {
        if (PatchProxy.proxy(new Object[]{dataBeanVO}, this, changeQuickRedirect, false, 22589, new Class[]{RuleRebateDetailsRespBean.RuleExpectedRebateDetailListVO.class}, Void.TYPE).isSupported) {
            return;
        }
        hideLoading();
        if (dataBeanVO != null) {
            totalPages = StringUtil.parseIntByString(dataBeanVO.getTotalPageCount());
        }
        // The response counts as empty when it is null, or when it has no detail object and its
        // list is null or has size 0; a detail object with an empty list is not empty.
        boolean isEmpty = (dataBeanVO == null);
        if (dataBeanVO != null) {
            if (dataBeanVO.getRebateDetailVO() == null && (dataBeanVO.getDataList() == null || (dataBeanVO.getDataList() != null && dataBeanVO.getDataList().size() == 0))) {
                isEmpty = true;
            }
        }
        // Page 1 replaces the adapter's content with setData; later pages hand the detail object
        // and rows to updateData, and a null response on a later page changes nothing.
        if (pageNum == 1) {
            if (isEmpty) {
                showEmptyView();
            } else {
                detailsAdapter.setData(dataBeanVO);
            }
        } else if (dataBeanVO != null) {
            detailsAdapter.updateData(dataBeanVO.getRebateDetailVO(), dataBeanVO.getDataList());
        }
    }

    @Override
    public void onRequestError(String errorType) {
        if (PatchProxy.proxy(new Object[]{errorType}, this, changeQuickRedirect, false, 22590, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // On a later page the load-more footer is hidden and pageNum steps back; for example, a
        // failed page 3 leaves pageNum at 2, so the next loadNextPage asks for page 3 again.
        if (pageNum == 1) {
            showError();
        } else {
            hideLoadMore();
            pageNum--;
        }
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadComplete() {

    }
}
