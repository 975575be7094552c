/*
 * Shows a store's platform coupon balance and a paged list of coupon groups, fed by
 * CouponUsagePresenter through the CouponUsageView callbacks. onCreate sends users who are not
 * logged in to login; otherwise it builds the views, a request with page size 10 and the store
 * helper. Data loads only when a StoreChangeEvent with id "event_store_id" reaches onStoreChanged,
 * which sets the store code, resets to page 1 and asks the presenter for data. onUsageLoaded
 * updates the balance, replaces or appends the group list and sets hasMore from the total page
 * count; onLoadMore then advances pageNumber while hasMore holds. Most methods first ask
 * PatchProxy.proxy and run their own body only when the result reports isSupported false.
 */
package com.mivaro.mobile.lsy.sales.coupon.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.customview.pulltorefresh.PullToRefreshRecyclerView;
import com.mivaro.mobile.lsy.components.view.pulltorefresh.base.listener.OnLoadMoreListener;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.common.constants.PageTrackIds;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.lsy.sales.common.utils.PSCGetStoreUtil;
import com.mivaro.mobile.lsy.sales.common.utils.SuningIntent;
import com.mivaro.mobile.lsy.sales.common.utils.Util;
import com.mivaro.mobile.lsy.sales.common.view.generalview.CouponRulePopupWindow;
import com.mivaro.mobile.lsy.sales.coupon.adapter.CouponUsageGroupAdapter;
import com.mivaro.mobile.lsy.sales.coupon.model.CouponUsageDetailModel;
import com.mivaro.mobile.lsy.sales.coupon.model.CouponUsageModel;
import com.mivaro.mobile.lsy.sales.coupon.model.CouponUsageRecordBean;
import com.mivaro.mobile.lsy.sales.coupon.model.CouponUsageRequest;
import com.mivaro.mobile.lsy.sales.coupon.usage.CouponUsagePresenter;
import com.mivaro.mobile.lsy.sales.coupon.view.CouponUsageView;
import com.mivaro.mobile.lsy.sales.rebate.event.StoreChangeEvent;

import java.util.ArrayList;
import java.util.List;

public class CouponUsageActivity extends SuningLsyBaseActivity
        implements View.OnClickListener, OnLoadMoreListener<RecyclerView>,
        CouponUsageGroupAdapter.OnGroupClickListener, CouponUsageView {

    /**
     * Handed to the PatchProxy.proxy calls in the outer class's methods; when the returned result
     * reports isSupported, the local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private LinearLayout backLayout;
    public LinearLayout couponLayout;
    public LinearLayout shopLayout;
    private PullToRefreshRecyclerView refreshRecyclerView;
    private CouponUsageGroupAdapter adapter;
    /**
     * Starts empty and is replaced only by the store code of an accepted store change.
     */
    private String storeCode = "";
    private PSCGetStoreUtil storeUtil;
    private TextView titleView;
    private TextView countView;
    private TextView ruleView;

    private Context context;
    private CouponRulePopupWindow rulePopupWindow;
    private LinearLayout emptyLayout;
    /**
     * One request object is reused for every load; store code and page number are set on it in
     * place before each presenter call.
     */
    private CouponUsageRequest request;

    private LayoutInflater inflater;

    /**
     * Gate for onLoadMore: false until a page reports that more pages follow, and false again once
     * the last page or an empty first page is seen.
     */
    private boolean hasMore;
    /**
     * 1-based page being requested and applied. onStoreChanged resets it to 1, onLoadMore
     * increments it, and showEmptyState steps it back after an empty later page.
     */
    private int pageNumber = 1;

    @Override
    public BasePresenter createPresenter() {
        // The presenter built here is what the later ((CouponUsagePresenter) presenter) casts rely
        // on.
        return newPresenter();
    }

    /**
     * Unpacks the event's id, store and first-load flag for onStoreChanged, which ignores events
     * with any other id.
     */
    public void onSuningEvent(StoreChangeEvent event) {
        if (!PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 20805, new Class[]{StoreChangeEvent.class}, Void.TYPE).isSupported) {
            this.onStoreChanged(event.getEventId(), event.getStoreInfo(), event.isFirstLoad());
        }
    }

    public CouponUsagePresenter newPresenter() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20806, new Class[0], CouponUsagePresenter.class);
        // A redirected call returns the redirect's presenter instead of a new one bound to this
        // view.
        return proxyResult.isSupported ? (CouponUsagePresenter) proxyResult.result : new CouponUsagePresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 20807, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            // In this branch none of the views, the request or the store helper are created.
            if (!this.isLogin()) {
                this.gotoLogin();
                this.finish();
            } else {
                context = this;
                this.setContentView(R.layout.lsy_sales_activity_coupon_usage, R.color.pub_color_FFFFFF);
                this.setSatelliteMenuVisible(false);
                inflater = LayoutInflater.from(context);
                // Views and request are set up before the store helper, so titleView, countView
                // and request already exist if a store change arrives from it.
                initViews();
                initRequest();
                initStoreUtil();
                // Being offline only shows a toast; setup is not stopped.
                if (!this.isNetworkAvailable()) {
                    displayToast(R.string.lsy_sales_network_withoutnet);
                }
            }

        }
    }

    private void initStoreUtil() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20808, new Class[0], Void.TYPE).isSupported) {
            storeUtil = new PSCGetStoreUtil(this, false, false);
        }
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20809, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        couponLayout = findViewById(R.id.lin_coupon);
        backLayout = findViewById(R.id.ll_head_back);
        titleView = findViewById(R.id.mining_sales_result_tv_title);
        shopLayout = findViewById(R.id.mining_sales_ll_layout);
        countView = findViewById(R.id.tv_count);
        ruleView = findViewById(R.id.tv_rule);

        refreshRecyclerView = findViewById(R.id.rv_coupon);
        // Only scroll-triggered loading is enabled, so onLoadMore is the only way further pages
        // are requested.
        refreshRecyclerView.setScrollLoadEnabled(true);
        refreshRecyclerView.setPullRefreshEnabled(false);
        refreshRecyclerView.setPullLoadEnabled(false);
        refreshRecyclerView.setOnLoadMoreListener(this);
        RecyclerView recyclerView = refreshRecyclerView.getRefreshableView();
        LinearLayoutManager manager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        // The adapter starts with an empty list and is filled by onUsageLoaded.
        adapter = new CouponUsageGroupAdapter(this,new ArrayList<>());
        adapter.setOnGroupClickListener(this);
        recyclerView.setLayoutManager(manager);
        // Without an item animator, setData and appendData rebind rows with no change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);

        emptyLayout = findViewById(R.id.lin_coupon_empty);
        // The empty layout stays hidden until showEmptyState shows it for an empty or failed first
        // page.
        emptyLayout.setVisibility(View.GONE);

        backLayout.setOnClickListener(this);
        shopLayout.setOnClickListener(this);
        ruleView.setOnClickListener(this);
    }

    private void initRequest() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20810, new Class[0], Void.TYPE).isSupported) {
            request = new CouponUsageRequest();
            // Request fields are strings, which is why the page number is also sent as pageNumber
            // + "".
            request.setPageSize("10");
        }
    }

    @Override
    public void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 20811, new Class[]{View.class}, Void.TYPE).isSupported) {
            if (v.getId() == R.id.ll_head_back) {
                finish();
            } else if (v.getId() == R.id.mining_sales_ll_layout) {
                storeUtil.showShopPopWindowNew(v);
            } else if (v.getId() == R.id.tv_rule) {
                StatisticsHelper.clickEventByName(PageTrackIds.COUPON_RULE_CLICK);
                // The rule popup is built on the first tap and reused. Later taps only show it
                // again when it is not already showing, so a tap while it is open does nothing.
                if (rulePopupWindow == null) {
                    rulePopupWindow = new CouponRulePopupWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    rulePopupWindow.setOutsideTouchable(false);
                    rulePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        // Puts the window alpha back to 1.0, undoing the 0.6 dim applied before
                        // each show.
                        public void onDismiss() {
                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20819, new Class[0], Void.TYPE).isSupported) {
                                Util.backgroundAlpha(CouponUsageActivity.this.getWindow(), 1.0F);
                            }
                        }
                    });
                    // Dims the window before the first show; the dismiss listener restores full
                    // alpha.
                    Util.backgroundAlpha(getWindow(), 0.6F);
                    rulePopupWindow.showAtLocation(couponLayout, Gravity.CENTER, 0, 0);
                } else if (!rulePopupWindow.isShowing()) {
                    Util.backgroundAlpha(this.getWindow(), 0.6F);
                    rulePopupWindow.showAtLocation(couponLayout, Gravity.CENTER, 0, 0);
                }
            }
        }
    }

    private void onStoreChanged(String storeId, StoreInfo storeInfo, Boolean isnew) {
        // The body runs only if the call is not redirected, the id equals "event_store_id" and
        // storeInfo is non-null; any other event leaves the screen unchanged.
        if (!PatchProxy.proxy(new Object[]{storeId, storeInfo, isnew}, this, changeQuickRedirect, false, 20812, new Class[]{String.class, StoreInfo.class, Boolean.class}, Void.TYPE).isSupported
                && !TextUtils.isEmpty(storeId) && "event_store_id".equals(storeId)
                && null != storeInfo) {
            storeCode = storeInfo.getStoreCode();
            // An empty store name keeps the previous title.
            if (!TextUtils.isEmpty(storeInfo.getStoreName())) {
                titleView.setText(storeInfo.getStoreName());
            }
            request.setStoreCode(storeCode);
            // Back to page 1, so the reply replaces the previous store's list instead of being
            // appended to it.
            pageNumber = 1;
            request.setPageNumber(pageNumber+"");
            ((CouponUsagePresenter) presenter).loadUsageData(request);
            // The balance shows the currency prefix with "0.00" until onUsageLoaded finds an
            // amount in the reply.
            countView.setText(context.getString(R.string.lsy_sales_renmingbi) + "0.00");
        }
    }


    @Override
    public void onLoadFailed() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20813, new Class[0], Void.TYPE).isSupported) {
            // A failed load is treated the same as an empty page.
            showEmptyState();
        }
    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void onUsageLoaded(CouponUsageModel.DataBean data) {
        if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 20814, new Class[]{CouponUsageModel.DataBean.class}, Void.TYPE).isSupported) {
            // The balance text changes only when the reply has a non-empty amount, which is then
            // formatted by GeneralUtils.formatDoubleReservedTwo.
            if (data != null && data.getBalance() != null && !TextUtils.isEmpty(data.getBalance().getAmount())) {
                countView.setText(context.getString(R.string.lsy_sales_renmingbi) + GeneralUtils.formatDoubleReservedTwo(data.getBalance().getAmount()));
            }
            // Example: with totalPageCount 3, page 1 or 2 sets hasMore true, and page 3 sets it
            // false, which stops onLoadMore.
            if (data != null && data.getPagResList() != null && GeneralUtils.isNotNullOrZeroSize(data.getPagResList().getDataList())) {
                int pages = data.getPagResList().getTotalPageCount();
                refreshRecyclerView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                if (pageNumber < pages) {
                    hasMore = true;
                    refreshRecyclerView.setHasMoreData(true);
                } else {
                    hasMore = false;
                    refreshRecyclerView.setHasMoreData(false);
                }
                // Page 1 replaces the adapter's contents; later pages are appended.
                if (pageNumber == 1) {
                    adapter.setData(data);
                } else {
                    adapter.appendData(data);
                }
            } else {
                // A reply with no list data goes the same way as a failure.
                showEmptyState();
            }
        }
    }

    @Override
    public void onDetailLoaded(List<CouponUsageDetailModel.DataBean> data) {

    }

    @Override
    public void onRecordLoaded(List<CouponUsageRecordBean.CouponUsageRecordListData> data) {

    }

    private void showEmptyState() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20815, new Class[0], Void.TYPE).isSupported) {
            // On the first page, the list is swapped for the empty layout and paging stops.
            if (pageNumber == 1) {
                refreshRecyclerView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                hasMore = false;
            } else {
                // a later page came back empty: step back so the next load retries it
                pageNumber--;
                hasMore = true;
                refreshRecyclerView.setHasMoreData(true);
            }
        }
    }

    @Override
    public void onGroupClick(View v, CouponUsageModel.DataBean.PagResListBean.DataListBean data, CouponUsageGroupAdapter.GroupViewHolder viewHolder) {
        if (!PatchProxy.proxy(new Object[]{v, data, viewHolder}, this, changeQuickRedirect, false, 20816, new Class[]{View.class, CouponUsageModel.DataBean.PagResListBean.DataListBean.class, CouponUsageGroupAdapter.GroupViewHolder.class}, Void.TYPE).isSupported) {
            // Hands the tapped group to SuningIntent to open the usage record screen.
            SuningIntent intent = new SuningIntent(this);
            intent.toCouponUsageRecordActivity(data);
        }
    }

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        // Nothing happens unless hasMore is true. The page number is incremented before the
        // request, so a reply while on page 1 is applied as page 2 and appended.
        if (!PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, 20818, new Class[]{RecyclerView.class}, Void.TYPE).isSupported && hasMore) {
            StatisticsHelper.clickEventByName(PageTrackIds.COUPON_LOAD_MORE);
            pageNumber++;
            request.setPageNumber(pageNumber + "");
            ((CouponUsagePresenter) presenter).loadUsageData(request);
        }
    }

    @Override
    public String getStatisticsTitle() {
        return "pageid:lsysh0050_pgcate:10009_pgtitle:个人中心-平台券_lsyshopid_roleid";
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
