/*
 * Shows one coupon's details and its usage records under all, in and out tabs. The coupon arrives
 * as a DataListBean in the intent's "params" extra; readIntentParams fills the header and keeps
 * voucherNo for every record request. selectMenu restyles the tabs, stores menuType and calls
 * requestData, which asks CouponUsagePresenter for records by voucherNo and type. Pull-down and
 * pull-up on the list also go through requestData, using pageIndex and totalPages. Replies arrive
 * in onRecordLoaded, which ends any refresh, toggles the empty view and replaces the adapter's
 * data.
 */
package com.mivaro.mobile.lsy.sales.coupon.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.components.view.pulltorefresh.base.listener.OnLoadMoreListener;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.lsy.sales.common.utils.SuningIntent;
import com.mivaro.mobile.lsy.sales.common.view.CustomsEmptyView;
import com.mivaro.mobile.lsy.sales.common.view.pulltorefresh.ILoadingLayout;
import com.mivaro.mobile.lsy.sales.common.view.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.lsy.sales.common.view.pulltorefresh.PullToRefreshListView;
import com.mivaro.mobile.lsy.sales.coupon.adapter.CouponUsageRecordAdapter;
import com.mivaro.mobile.lsy.sales.coupon.model.CouponUsageDetailModel;
import com.mivaro.mobile.lsy.sales.coupon.model.CouponUsageModel;
import com.mivaro.mobile.lsy.sales.coupon.model.CouponUsageRecordBean;
import com.mivaro.mobile.lsy.sales.coupon.usage.CouponUsagePresenter;
import com.mivaro.mobile.lsy.sales.coupon.view.CouponUsageView;

import java.util.ArrayList;
import java.util.List;

public class CouponUsageRecordActivity extends SuningLsyBaseActivity
        implements View.OnClickListener, OnLoadMoreListener<RecyclerView>,
        CouponUsageRecordAdapter.OnItemClickListener, CouponUsageView {
    /**
     * Handed to the PatchProxy.proxy calls in the outer class's methods; a result reporting
     * isSupported skips the local body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView nameView;
    private TextView numView;
    private TextView balanceView;
    private TextView issueView;
    private TextView usageView;
    private TextView dateView;

    private RelativeLayout allMenuLayout;
    private RelativeLayout inMenuLayout;
    private RelativeLayout outMenuLayout;

    private TextView allMenuText;
    private TextView inMenuText;
    private TextView outMenuText;

    private View allLine;
    private View inLine;
    private View outLine;

    private LayoutInflater inflater;

    private PullToRefreshListView listView;
    private CouponUsageRecordAdapter adapter;
    private CustomsEmptyView emptyView;


    /**
     * Set only by updateMenuStyle, so it stays null until the first selectMenu. requestData
     * switches on it, so selectMenu has to run before any request.
     */
    private String menuType;

    /**
     * Compared with pageIndex on pull-up, and reset to 0 with pageIndex on pull-down.
     */
    private int totalPages = 0;
    /**
     * 1-based page counter. requestData(true) resets it to 1 and requestData(false) advances it;
     * onRecordLoaded shows the empty view only while it is 1.
     */
    private int pageIndex = 1;

    private int pageSize = 10;

    /**
     * Taken from the intent's coupon; it stays null when the "params" extra is missing or of
     * another type.
     */
    private String voucherNo;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public CouponUsagePresenter newPresenter() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20820, new Class[0], CouponUsagePresenter.class);
        return proxyResult.isSupported ? (CouponUsagePresenter) proxyResult.result : new CouponUsagePresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 20821, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            if (!this.isLogin()) {
                this.gotoLogin();
                this.finish();
            } else {
                // The header title is set after the content view so it lands on this layout's
                // header.
                this.setContentView(R.layout.lsy_sales_activity_coupon_usage_record, true);
                this.setHeaderTitle(R.string.lsy_sales_cart2_coupon_usage);
                this.setSatelliteMenuVisible(false);
                // Views come first because readIntentParams writes into the header TextViews and
                // initRefresh attaches to listView.
                initViews();
                readIntentParams();
                initRefresh();
                // The first load opens the all tab ("0") and happens only with a network
                // connection; offline, menuType stays null.
                if (this.isNetworkAvailable()) {
                    selectMenu("0");
                } else {
                    displayToast(R.string.lsy_sales_network_withoutnet);
                }
            }

        }

    }

    private void selectMenu(String type) {
        if (!PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 20822, new Class[]{String.class}, Void.TYPE).isSupported) {
            // The restyle runs first because it also stores menuType, which requestData reads.
            updateMenuStyle(type);
            requestData(true);
        }
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20823, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        inflater = getLayoutInflater();

        nameView = this.findViewById(R.id.tv_coupon_name);
        numView = this.findViewById(R.id.tv_coupon_num);
        balanceView = this.findViewById(R.id.tv_balance_value);
        issueView = this.findViewById(R.id.tv_issue_value);
        usageView = this.findViewById(R.id.tv_usage_value);
        dateView = this.findViewById(R.id.tv_date);

        listView = this.findViewById(R.id.supplier_rebate_list);
        // Clears the loading drawable and sets the pull, refreshing and release labels on the
        // loading layout proxy for these flags.
        ILoadingLayout proxy = listView.getLoadingLayoutProxy(false, true);
        proxy.setLoadingDrawable(null);
        proxy.setPullLabel(getString(R.string.lsy_sales_pull_to_refresh_from_bottom_pull_label));
        proxy.setRefreshingLabel(getString(R.string.lsy_sales_pull_to_refresh_refreshing_label));
        proxy.setReleaseLabel(getString(R.string.lsy_sales_pull_to_refresh_from_bottom_release_label));

        // The activity is passed as item listener, so row taps arrive in onItemClick.
        adapter = new CouponUsageRecordAdapter(this, inflater, this);
        listView.getRefreshableView().setAdapter(adapter);


        allMenuLayout = findViewById(R.id.rl_menu_all);
        inMenuLayout = findViewById(R.id.rl_menu_in);
        outMenuLayout = findViewById(R.id.rl_menu_out);

        allLine = findViewById(R.id.view_line_all);
        inLine = findViewById(R.id.view_line_in);
        outLine = findViewById(R.id.view_line_out);

        allMenuText = findViewById(R.id.tv_menu_all);
        inMenuText = findViewById(R.id.tv_menu_in);
        outMenuText = findViewById(R.id.tv_menu_out);
        emptyView = findViewById(R.id.empty_view);
        // The empty view is visible from the start and is hidden by the first reply that has data.
        emptyView.setVisibility(View.VISIBLE);

        allMenuLayout.setOnClickListener(this);
        inMenuLayout.setOnClickListener(this);
        outMenuLayout.setOnClickListener(this);
    }

    private void initRefresh() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20824, new Class[0], Void.TYPE).isSupported) {
            listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // Pull-down starts over: page 1, total pages cleared and a refreshing request.
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    if (!PatchProxy.proxy(new Object[]{refreshView}, this, changeQuickRedirect, false, 20831, new Class[]{PullToRefreshBase.class}, Void.TYPE).isSupported) {
                        pageIndex = 1;
                        totalPages = 0;
                        requestData(true);
                    }
                }

                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    if (!PatchProxy.proxy(new Object[]{refreshView}, this, changeQuickRedirect, false, 20832,
                            new Class[]{PullToRefreshBase.class}, Void.TYPE).isSupported) {
                        if (pageIndex < totalPages) {
                            ++pageIndex;
                            requestData(false);
                        } else {
                            requestData(false);
                        }
                    }
                }
            });
        }
    }

    private void readIntentParams() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20825, new Class[0], Void.TYPE).isSupported) {
            // The instanceof test covers both a missing extra and one of another type; in either
            // case the header stays blank and voucherNo stays null.
            if (getIntent() != null && getIntent().getParcelableExtra("params") instanceof CouponUsageModel.DataBean.PagResListBean.DataListBean) {
                CouponUsageModel.DataBean.PagResListBean.DataListBean record = getIntent().getParcelableExtra("params");
                nameView.setText(record.getVoucherDesc());
                // The voucher number and amounts are passed as format arguments into string
                // resources.
                numView.setText(getString(R.string.lsy_sales_myinfo_coupon_vouchers, record.getVoucherNo()));
                balanceView.setText(getString(R.string.lsy_sales_rebate_logistics_rebate_price, record.getLeftAmount()));
                issueView.setText(getString(R.string.lsy_sales_rebate_logistics_rebate_price, record.getGrantAmount()));
                usageView.setText(getString(R.string.lsy_sales_rebate_logistics_rebate_price, record.getUsedAmount()));
                dateView.setText(getString(R.string.lsy_sales_myinfo_coupon_date, record.getEndTime()));
                voucherNo = record.getVoucherNo();
            }
        }
    }

    // menu types: "2" = in, "1" = out, anything else = all
    private void updateMenuStyle(String type) {
        if (!PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 20826, new Class[]{String.class}, Void.TYPE).isSupported) {
            menuType = type;
            switch (type) {
                case "2":
                    allLine.setVisibility(View.INVISIBLE);
                    inLine.setVisibility(View.VISIBLE);
                    outLine.setVisibility(View.INVISIBLE);

                    // The selected tab gets the FF8A00 color resource and the other two the 333333
                    // one, alongside the underline shown only under the selected tab.
                    allMenuText.setTextColor(getResources().getColor(R.color.pub_color_333333));
                    inMenuText.setTextColor(getResources().getColor(R.color.pub_color_FF8A00));
                    outMenuText.setTextColor(getResources().getColor(R.color.pub_color_333333));
                    break;

                case "1":
                    allLine.setVisibility(View.INVISIBLE);
                    inLine.setVisibility(View.INVISIBLE);
                    outLine.setVisibility(View.VISIBLE);

                    allMenuText.setTextColor(getResources().getColor(R.color.pub_color_333333));
                    inMenuText.setTextColor(getResources().getColor(R.color.pub_color_333333));
                    outMenuText.setTextColor(getResources().getColor(R.color.pub_color_FF8A00));
                    break;
                default:
                    allLine.setVisibility(View.VISIBLE);
                    inLine.setVisibility(View.INVISIBLE);
                    outLine.setVisibility(View.INVISIBLE);

                    allMenuText.setTextColor(getResources().getColor(R.color.pub_color_FF8A00));
                    inMenuText.setTextColor(getResources().getColor(R.color.pub_color_333333));
                    outMenuText.setTextColor(getResources().getColor(R.color.pub_color_333333));
                    break;
            }
        }
    }

    private void requestData(boolean isResh) {
        // The boolean is passed to PatchProxy as a byte, 1 for true and 0 for false.
        if (!PatchProxy.proxy(new Object[]{(byte) (isResh ? 1 : 0)}, this, changeQuickRedirect, false, 20827,
                new Class[]{boolean.class}, Void.TYPE).isSupported) {
            // A refresh restarts at page 1; any other call moves one page forward.
            if (isResh) {
                pageIndex = 1;
            } else {
                ++pageIndex;
            }

            // only the in/out filters are sent; "all" requests without a type
            switch (menuType) {
                case "2":
                case "1":
                    ((CouponUsagePresenter) presenter).loadUsageRecord(voucherNo, menuType);
                    break;
                default:
                    ((CouponUsagePresenter) presenter).loadUsageRecord(voucherNo,null);
                    break;
            }

        }
    }

    @Override
    public void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 20828, new Class[]{View.class}, Void.TYPE).isSupported) {
            // Tabs map to types: all "0", in "2", out "1". Tapping the selected tab again restyles
            // it and reloads.
            if (v.getId() == R.id.rl_menu_all) {
                selectMenu("0");
            } else if (v.getId() == R.id.rl_menu_in) {
                selectMenu("2");
            } else if (v.getId() == R.id.rl_menu_out) {
                selectMenu("1");
            }

        }
    }

    /**
     * This list pages through the pull-up listener set in initRefresh, not this callback.
     */
    @Override
    public void onLoadMore(RecyclerView recyclerView) {

    }

    @Override
    public void onItemClick(CouponUsageRecordBean.CouponUsageRecordListData data) {
        if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 20829, new Class[]{CouponUsageRecordBean.CouponUsageRecordListData.class}, Void.TYPE).isSupported) {
            // Only records with a non-empty order number open the order detail; other taps are
            // ignored.
            if (data != null && !TextUtils.isEmpty(data.getOmsOrderNo())) {
                SuningIntent intent = new SuningIntent(this);
                intent.fromPaltFormToOrderDetail(data.getOmsOrderNo());
            }
        }
    }

    /**
     * This screen uses only onRecordLoaded; the other CouponUsageView callbacks are left empty.
     */
    @Override
    public void onLoadFailed() {

    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void onUsageLoaded(CouponUsageModel.DataBean data) {

    }

    @Override
    public void onDetailLoaded(List<CouponUsageDetailModel.DataBean> data) {

    }

    @Override
    public void onRecordLoaded(List<CouponUsageRecordBean.CouponUsageRecordListData> data) {
        if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 20830, new Class[]{List.class}, Void.TYPE).isSupported) {
            // Any reply ends the refresh indicator, whether from pull-down or pull-up.
            if (listView.isRefreshing()) {
                listView.onRefreshComplete();
            }

            // The empty view shows only when the first page is empty; on a later page it is
            // hidden, whatever the reply.
            if (pageIndex == 1 && GeneralUtils.isNullOrZeroSize(data)) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }

            if (null != adapter) {
                // Any reply replaces the adapter's data. An empty or null reply hides the list and
                // sets an empty list, so earlier rows are cleared.
                if (GeneralUtils.isNotNullOrZeroSize(data)) {
                    listView.setVisibility(View.VISIBLE);
                    adapter.setDataInfo(data);
                } else {
                    listView.setVisibility(View.GONE);
                    adapter.setDataInfo(new ArrayList<>());
                }
            }
        }
    }

}
