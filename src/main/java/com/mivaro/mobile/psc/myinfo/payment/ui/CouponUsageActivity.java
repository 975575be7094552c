/*
 * Shows the platform coupons for the selected store, 10 per page, with a balance in the title bar
 * and an expandable usage detail under each coupon. A store-change event resets the page to 1 and
 * asks the presenter for data. showCouponUsage replaces or appends rows by page number and sets
 * hasMore from the total page count. onLoad fetches the next page only while hasMore holds, and
 * showEmptyState rolls the page back when a later page comes back empty. Expanding a coupon
 * records its position, and the detail callback writes the result into that row.
 */
package com.mivaro.mobile.psc.myinfo.payment.ui;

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

import com.mivaro.mobile.commonview.pading.RefreshListeners;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.custom.view.pulltorefresh.PullToRefreshRecyclerView;
import com.mivaro.mobile.lsy.base.event.PSCStoreEvent;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.common.analytics.StatisticsIds;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.PSCGetStoreUtil;
import com.mivaro.mobile.psc.myinfo.payment.adapter.CouponUsageAdapter2;
import com.mivaro.mobile.lsy.sales.coupon.model.CouponUsageDetailModel;
import com.mivaro.mobile.lsy.sales.coupon.model.CouponUsageModel;
import com.mivaro.mobile.lsy.sales.coupon.model.CouponUsageRequest;
import com.mivaro.mobile.psc.myinfo.payment.presenter.CouponUsagePresenter;
import com.mivaro.mobile.psc.myinfo.payment.view.CouponUsageView;
import com.mivaro.mobile.psc.workbench.miningsales.util.ListViewHelper;
import com.mivaro.mobile.psc.workbench.miningsales.view.CouponRulePopWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 我的个人中心----平台券
 */
public class CouponUsageActivity extends SuningActivity implements
        View.OnClickListener, RefreshListeners.OnLoadListener<RecyclerView>,
        CouponUsageAdapter2.CouponItemListener, CouponUsageView {

    private Context context;
    private LayoutInflater inflater;
    public LinearLayout storeLayout;
    public LinearLayout couponLayout;
    private LinearLayout backLayout;
    private LinearLayout emptyLayout; //空视图
    private TextView titleText;
    private TextView countText;
    private TextView ruleText; //平台券使用规则
    private PullToRefreshRecyclerView refreshList;
    private PSCGetStoreUtil storeUtil;
    private CouponUsageRequest request;
    /**
     * Starts empty and is set only from a store-change event. Nothing in this class sends a coupon
     * request before that event, because onLoad also needs hasMore, which starts false.
     */
    private String storeCode = "";
    /**
     * One-based page being shown or requested. It also picks the mode: 1 replaces the adapter
     * data, and any higher page appends to it.
     */
    private int pageNumber = 1;
    /**
     * Gates onLoad. It is set from the response's total page count, or forced true when a later
     * page comes back empty so that page can be retried.
     */
    private boolean hasMore;
    /**
     * Adapter position of the coupon clicked last. showCouponUsageDetail writes its result into
     * this row, so a detail response applies to whichever coupon was clicked most recently.
     */
    private int clickedPosition;
    private CouponRulePopWindow rulePopWindow;
    private CouponUsageAdapter2 adapter;


    @Override
    public BaseActivityPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Store-switch events reach the activity here and are handed to onStoreChanged with their id,
     * store and init flag.
     */
    public void onSuningEvent(PSCStoreEvent event) {
        onStoreChanged(event.getId(), event.getStoreInfo(), event.isInit());
    }


    public CouponUsagePresenter newPresenter() {
        return new CouponUsagePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_coupon_usage, false);
        setSatelliteMenuVisible(false);

        inflater = LayoutInflater.from(context);
        initViews();
        // The request and store picker are built whatever the network; offline, a toast says so.
        initRequest();
        initStoreUtil();
        if (!isNetworkAvailable()) {
            displayToast(R.string.network_withoutnet);
        }

    }
    /**
     * 初始化切换门店首选项
     */
    private void initStoreUtil() {
        storeUtil = new PSCGetStoreUtil(this, false, false);
    }

    private void initViews() {
        couponLayout = (LinearLayout) findViewById(R.id.lin_coupon);
        backLayout = (LinearLayout) findViewById(R.id.ll_head_back);
        titleText = (TextView) findViewById(R.id.mining_sales_result_tv_title);
        storeLayout = (LinearLayout) findViewById(R.id.mining_sales_ll_layout);
        countText = (TextView) findViewById(R.id.tv_count);
        ruleText = (TextView) findViewById(R.id.tv_rule);
        refreshList = (PullToRefreshRecyclerView) findViewById(R.id.rv_coupon);
        refreshList.setPullLoadEnabled(true);
        refreshList.setPullRefreshEnabled(false); //取消下拉刷新
        refreshList.setAutoLoadEnabled(false);
        refreshList.setOnLoadListener(this);

        RecyclerView mRecyclerView = refreshList.getRecyclerView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        adapter = new CouponUsageAdapter2(this, new ArrayList<CouponUsageModel.DataBean.PagResListBean.DataListBean>());
        adapter.setItemListener(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setAdapter(adapter);
        emptyLayout = (LinearLayout) findViewById(R.id.lin_coupon_empty);
        emptyLayout.setVisibility(View.GONE);

        backLayout.setOnClickListener(this);
        storeLayout.setOnClickListener(this);
        ruleText.setOnClickListener(this);

    }

    private void initRequest() {
        request = new CouponUsageRequest();
        // Page size is sent as the string "10". The page number and store code are filled in later
        // on the same reused request object.
        request.setPageSize("10");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_head_back:
                finish();
                break;
            case R.id.mining_sales_ll_layout:
                storeUtil.showShopPopWindowNew(v);
                break;
            case R.id.tv_rule:
                StatisticsReporter.trackClick(StatisticsIds.COUPON_RULE);
                // The rule popup is built on the first tap only and reused afterwards. The dismiss
                // listener restores full window alpha after each showing.
                if (rulePopWindow == null) {
                    rulePopWindow = new CouponRulePopWindow(CouponUsageActivity.this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    //设置 false，点击其他区域不使 popwindow 消失
                    rulePopWindow.setOutsideTouchable(false);
                    rulePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            ListViewHelper.setWindowAlpha(getWindow(), 1f);
                        }
                    });
                    ListViewHelper.setWindowAlpha(getWindow(), 0.6f);
                    rulePopWindow.showAtLocation(couponLayout, Gravity.CENTER,0,0);

                } else if (!rulePopWindow.isShowing()) {
                    ListViewHelper.setWindowAlpha(getWindow(), 0.6f);
                    rulePopWindow.showAtLocation(couponLayout, Gravity.CENTER,0,0);

                }
                break;
            default:
                break;
        }
    }

    /**
     * 店铺切换监听回调
     */
    private void onStoreChanged(String eventId, StoreInfo storeInfo, Boolean isInit) {
        // Only events whose id is "event_store_id" and that carry a store are acted on. Others are
        // ignored, and the title keeps its text when the new store has no name.
        if (!TextUtils.isEmpty(eventId) && "event_store_id".equals(eventId) && storeInfo != null) {
            storeCode = storeInfo.getStoreCode();
            if (!TextUtils.isEmpty(storeInfo.getStoreName())) {
                titleText.setText(storeInfo.getStoreName());
            }
            request.setStoreCode(storeCode);
            // Going back to page 1 makes the next response replace the list instead of appending
            // to the old store's rows.
            pageNumber = 1;
            request.setPageNumber(pageNumber + "");
            ((CouponUsagePresenter) presenter).loadCouponUsage(request);
            // The balance label is reset to zero for the new store. showCouponUsage overwrites it
            // only when the response carries a non-empty amount.
            countText.setText(context.getString(R.string.renmingbi) + "0.00");

        }
    }

    @Override
    public void showLoading() {
        showEmptyState();
    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public void showCouponUsage(CouponUsageModel.DataBean detailResult) {
        //更新标题栏可用平台券金额
        if (detailResult!=null&&detailResult.getBalance() != null
                && !TextUtils.isEmpty(detailResult.getBalance().getAmount())) {
            countText.setText(context.getString(R.string.renmingbi) + GeneralUtils.formatDoubleReservedTwo(detailResult.getBalance().getAmount()));
        }
        if (detailResult != null && detailResult.getPagResList() != null && GeneralUtils.isNotNullOrZeroSize(detailResult.getPagResList().getDataList())) {
            int totalPageCount = detailResult.getPagResList().getTotalPageCount();
            refreshList.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            // For example, with 3 pages in total, page 2 gives hasMore true and keeps pull-up
            // loading on, while page 3 gives hasMore false.
            if (pageNumber < totalPageCount) {
                hasMore = true;
                refreshList.finishLoad(true);
            } else {
                hasMore = false;
                refreshList.finishLoad(false);
            }

            if (pageNumber == 1) {
                adapter.replaceData(detailResult);
            } else {
                adapter.appendData(detailResult);
            }
        } else {
            showEmptyState();
        }
    }

    @Override
    public void showCouponUsageDetail(List<CouponUsageDetailModel.DataBean> detailList) {
        if (adapter != null) {
            // The row is looked up by the last clicked position. hasDetail becomes 1 with the list
            // attached, or 2 when there is none, and notifyItemChanged rebinds that row so later
            // expands skip the request.
            CouponUsageModel.DataBean.PagResListBean.DataListBean dataListBean = adapter.getItem(clickedPosition);
            if (GeneralUtils.isNotNullOrZeroSize(detailList)) {
                dataListBean.setHasDetail(1);
                dataListBean.setUseDetails(detailList);
                adapter.notifyItemChanged(clickedPosition);
            } else {
                dataListBean.setHasDetail(2);
                adapter.notifyItemChanged(clickedPosition);
            }
        }

    }

    /**
     * 列表无数据时的显示逻辑
     */
    private void showEmptyState() {
        // On page 1 the list is hidden and the empty view shown. On a later page, for example page
        // 3 coming back empty, pageNumber drops to 2 and hasMore stays true, so the next pull asks
        // for page 3 again.
        if (pageNumber == 1) {
            refreshList.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            hasMore = false;
        }else {
            pageNumber--;
            hasMore = true;
            refreshList.finishLoad(true);
        }
    }

    @Override
    public void onCouponClick(View view, CouponUsageModel.DataBean.PagResListBean.DataListBean
            listBean, CouponUsageAdapter2.CouponViewHolder holder) {
        if (listBean != null) {
            // The position is taken from the holder at click time so the detail response can find
            // this row.
            clickedPosition = holder.getLayoutPosition();
            // isExpanded is read as it stands when the callback runs. On expand, hasDetail stays 0
            // and a new request is sent on each expand until a response sets it to 1 or 2.
            if (listBean.isExpanded()) {
                holder.openIcon.setImageResource(R.drawable.coupon_up);
                if (listBean.getHasDetail() == 0) { //请求券详情
                    ((CouponUsagePresenter) presenter).loadCouponDetail(listBean.getVoucherNo());
                } else if (listBean.getHasDetail() == 1) { //有详情
                    holder.childList.setVisibility(View.VISIBLE);
                } else if (listBean.getHasDetail() == 2) { //无详情
                    holder.noDetail.setVisibility(View.VISIBLE);
                }
                StatisticsReporter.trackClick(StatisticsIds.COUPON_EXPAND);

            } else {
                // Collapsing hides both the detail list and the no-detail view, whatever hasDetail
                // holds.
                holder.openIcon.setImageResource(R.drawable.coupon_down);
                holder.childList.setVisibility(View.GONE);
                holder.noDetail.setVisibility(View.GONE);
                StatisticsReporter.trackClick(StatisticsIds.COUPON_COLLAPSE);
            }

        }
    }

    @Override
    public void onDetailClick(CouponUsageDetailModel.DataBean detailBean) {
        // Navigation and the click statistic happen only when the detail carries a non-empty order
        // number.
        if (detailBean != null && !TextUtils.isEmpty(detailBean.getOmsOrderNo())) {
            new AppNavigator(context).openPlatformVoucherOrder(detailBean.getOmsOrderNo());
            StatisticsReporter.trackClick(StatisticsIds.COUPON_ORDER);
        }
    }

    public void onLoad(RecyclerView view) {
        // The page number is incremented before the request. If that page returns empty,
        // showEmptyState decrements it again.
        if (hasMore) {
            StatisticsReporter.trackClick(StatisticsIds.COUPON_LOAD_MORE);
            pageNumber++;
            request.setPageNumber(pageNumber + "");
            ((CouponUsagePresenter) presenter).loadCouponUsage(request);
        }
    }

    @Override
    public String getPagerStatistics() {
        return "pageid:lsysh0050_pgcate:10009_pgtitle:个人中心-平台券_lsyshopid_roleid";
    }
}
