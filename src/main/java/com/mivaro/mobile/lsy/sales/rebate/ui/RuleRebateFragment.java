/*
 * Shows a paged list of rule rebate entries for one store and opens a details screen when an
 * entry's title is tapped. The store code travels in the fragment arguments under "storeId";
 * initView copies it into requestBean, the single request object whose page number refresh and
 * load-more rewrite before each request. The RuleRebateListPresenter answers through onPageLoaded
 * or onLoadError, which replace or append list data and keep pageNum and totalPages in step.
 */
package com.mivaro.mobile.lsy.sales.rebate.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter2;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.common.base.BaseListFragment;
import com.mivaro.mobile.lsy.sales.common.base.CommonListAdapter;
import com.mivaro.mobile.lsy.sales.common.utils.StringUtil;
import com.mivaro.mobile.lsy.sales.common.view.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.lsy.sales.rebate.adapter.RuleRebateListAdapter;
import com.mivaro.mobile.lsy.sales.rebate.bean.RuleRebateListRequestBean;
import com.mivaro.mobile.lsy.sales.rebate.bean.RuleRebateListRespBean;
import com.mivaro.mobile.lsy.sales.rebate.presenter.RuleRebateListPresenter;
import com.mivaro.mobile.lsy.sales.rebate.view.RuleRebateListView;

/**
 * 规则返利列表
 */
public class RuleRebateFragment extends BaseListFragment implements CommonListAdapter.OnCommonListItemClickListener<RuleRebateListRespBean.RuleExpectedRebateListVO>,
        RuleRebateListView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Reused for every request, so its page number must be updated before each requestPage call.
     */
    private RuleRebateListRequestBean requestBean = new RuleRebateListRequestBean();
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Starts at 1 so onLoadMore requests nothing before the first response sets the real count.
     */
    private int totalPages = 1;
    private String storeCode = "";

    /**
     * The store id goes into the arguments bundle, from which initView reads it back.
     */
    public static BaseFragment newInstance(String storeId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{storeId}, null, changeQuickRedirect, true, 22591, new Class[]{String.class}, BaseFragment.class);
        if (proxyResult.isSupported) {
            return (BaseFragment) proxyResult.result;
        }
        BaseFragment fragment = new RuleRebateFragment();
        Bundle bundle = new Bundle();
        bundle.putString("storeId", storeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public BasePresenter2 createPresenter() {
        return createRebatePresenter();
    }

    /**
     * Without arguments storeCode keeps its empty default and is still written into the request
     * along with page 1 and size 10.
     */
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 22592, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.initView(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            storeCode = bundle.getString("storeId");
        }
        requestBean.setPageNum("" + pageNum);
        requestBean.setPageSize("" + pageSize);
        requestBean.setStoreCode(storeCode);
    }

    @Override
    public void setupList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22593, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.setupList();
        // Routes row view clicks to onItemClick(int, int, item) below.
        listAdapter.setOnCommonListItemClickListener(this);
    }

    @Override
    public CommonListAdapter createAdapter(Context ctx) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ctx}, this, changeQuickRedirect, false, 22594, new Class[]{Context.class}, CommonListAdapter.class);
        return proxyResult.isSupported ? (CommonListAdapter) proxyResult.result : new RuleRebateListAdapter(getHostContext());
    }

    public RuleRebateListPresenter createRebatePresenter() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22595, new Class[0], RuleRebateListPresenter.class);
        return proxyResult.isSupported ? (RuleRebateListPresenter) proxyResult.result : new RuleRebateListPresenter(this);
    }

    /**
     * Sends requestBean with whatever page number was last written into it.
     */
    @Override
    public void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22596, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ((RuleRebateListPresenter) presenter).loadRuleRebateList(requestBean);
    }

    /**
     * Pull-down and onRefresh both restart from page 1 by rewriting the page number in the shared
     * request.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        if (PatchProxy.proxy(new Object[]{refreshView}, this, changeQuickRedirect, false, 22597, new Class[]{PullToRefreshBase.class}, Void.TYPE).isSupported) {
            return;
        }
        pageNum = 1;
        requestBean.setPageNum("" + pageNum);
        requestPage();
    }

    /**
     * Left empty; later pages are requested only from onLoadMore.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    /**
     * Requests the next page only while pages remain; e.g. with totalPages 4 and pageNum 4 nothing
     * is sent.
     */
    @Override
    public void onLoadMore() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22598, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (pageNum < totalPages) {
            ++pageNum;
            requestBean.setPageNum("" + pageNum);
            requestPage();
        }
    }

    @Override
    public void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22599, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        pageNum = 1;
        requestBean.setPageNum("" + pageNum);
        requestPage();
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
    public void onItemClick(int viewId, int position, RuleRebateListRespBean.RuleExpectedRebateListVO item) {
        if (PatchProxy.proxy(new Object[]{new Integer(viewId), new Integer(position), item}, this, changeQuickRedirect, false,
                22600, new Class[]{int.class, int.class, RuleRebateListRespBean.RuleExpectedRebateListVO.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only taps on the title view open RuleRebateDetailsActivity, carrying the activity id,
        // rebate month, rule code as "rebateType" and the store code.
        if (viewId == R.id.ll_rule_rebate_title) {
            Intent intent = new Intent(getHostContext(), RuleRebateDetailsActivity.class);
            intent.putExtra("activityId", item.getActivityId());
            intent.putExtra("rebateMonthParam", item.getRebateMonthParam());
            intent.putExtra("rebateType", item.getRebateRuleCode());
            intent.putExtra("storeCode", storeCode);
            startActivity(intent);
        }
    }

    @Override
    public void onPageLoaded(RuleRebateListRespBean.PaginationVO data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false,
                22601, new Class[]{RuleRebateListRespBean.PaginationVO.class}, Void.TYPE).isSupported) {
            return;
        }
        // The refresh state ends before the data is examined, so it ends for empty responses too.
        finishRefresh();
        // The page count arrives as a string and is converted by StringUtil.
        totalPages = StringUtil.parseIntByString(data.getTotalPageCount());
        // An empty later page is ignored, leaving the items already shown; an empty first page
        // shows the empty view.
        if (data.getDataList() == null || data.getDataList().size() == 0) {
            if (pageNum == 1) {
                showEmptyView();
            }
        } else {
            if (pageNum == 1) {
                listAdapter.setDataList(data.getDataList());
            } else {
                listAdapter.addDataList(data.getDataList());
            }
        }
    }

    @Override
    public void onLoadError(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 22602, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A failed first page shows the error view; a failed later page rolls pageNum back, e.g.
        // from 3 to 2, so the next onLoadMore asks for page 3 again.
        if (pageNum == 1) {
            showErrorView();
        } else {
            finishRefresh();
            pageNum--;
        }
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadFinish() {

    }
}
