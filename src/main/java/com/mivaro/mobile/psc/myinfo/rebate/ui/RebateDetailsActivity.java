/*
 * Shows the details of one rebate. onCreate reads the order id, rebate type, time and amount from
 * the launching intent, fills the header, and for rebate types "5" and "6" asks the
 * AppRuleRebatePresenter for the first page of rule detail goods. The presenter answers through
 * the AppRuleRebateView callbacks. showRuleDetail fills the totals and rule text, switches between
 * the freight layout and the rule layout through setFreightRuleMode, and appends each page to a
 * single list adapter. Paging state is kept in pageNumber, pageSize and noMoreData. The list's
 * scroll listener reads that state to request the next page when scrolling stops with the last row
 * visible.
 */
package com.mivaro.mobile.psc.myinfo.rebate.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.lsy.base.network.ErrorMessages;
import com.mivaro.mobile.lsy.base.service.user.store.StoreManager;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.analytics.StatisticsIds;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.myinfo.rebate.adapter.AppRuleRebateDetailsListAdapter;
import com.mivaro.mobile.psc.myinfo.rebate.bean.APPRuleRebateActivityDetailData;
import com.mivaro.mobile.lsy.sales.rebate.bean.AppRuleRebateDetailsData;
import com.mivaro.mobile.lsy.sales.rebate.bean.RebateDetailsData;
import com.mivaro.mobile.psc.myinfo.rebate.callback.AppRuleClickListener;
import com.mivaro.mobile.psc.myinfo.rebate.dialog.RebateDialogs;
import com.mivaro.mobile.psc.myinfo.rebate.presenter.AppRuleRebatePresenter;
import com.mivaro.mobile.psc.myinfo.rebate.view.AppRuleRebateView;
import com.mivaro.mobile.psc.myinfo.rebate.view.RebateDetailsViewHolder;
import com.mivaro.mobile.psc.workbench.miningsales.util.MiningSalesUtil;

import java.util.ArrayList;
import java.util.List;

public class RebateDetailsActivity extends SuningActivity implements AppRuleClickListener, AppRuleRebateView {
    /**
     * The 1-based page to request. Each response overwrites it with the page number the server
     * reports, and the scroll listener increments it before asking for a further page.
     */
    int pageNumber = 1;
    /**
     * Sent to the server as the page size, and also used to detect the end of data: a page with
     * fewer than 10 goods sets noMoreData.
     */
    int pageSize = 10;
    private RebateDetailsViewHolder viewHolder;
    private LayoutInflater layoutInflater;
    private String orderId;
    String rebateType;
    String rebateTime;
    String rebateAmount;
    private ImageLoader imageLoader;
    /**
     * Set when a response is null or its goods list is shorter than pageSize, which stops the
     * scroll listener from requesting more. Nothing in this class resets it to false.
     */
    boolean noMoreData = false;
    private AppRuleRebateDetailsListAdapter adapter;
    private List<RebateDetailsData.DataBean.ItemBean> rebateDetailsItems = new ArrayList<>();
    /**
     * Goods accumulated across pages. From the first page on it is the list object that response
     * returned, and later pages are appended to it.
     */
    private List<AppRuleRebateDetailsData.DataBean.ItemBean> appRuleItems = new ArrayList<>();
    /**
     * Taken from each rule detail response and passed to the rule screen when the header action is
     * tapped.
     */
    private String soaNo;
    /**
     * Lets the rule header action for non-freight rebates be installed only once, although
     * showRuleDetail runs for every page.
     */
    private boolean ruleTitlePending = true;

    @Override
    public BaseActivityPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rebate_details, true);
        // The order is required: the extras must be read before bindRebateInfo uses them, and
        // initViews must create the viewHolder that bindRebateInfo writes to.
        readIntentExtras();
        initViews();
        bindRebateInfo();
    }

    private void bindRebateInfo() {
        // Each header field is set only when its extra is non-empty; otherwise the layout's
        // default text stays.
        if (!TextUtils.isEmpty(orderId)) {
            viewHolder.orderIdText.setText(orderId);
        }
        if (!TextUtils.isEmpty(rebateTime)) {
            viewHolder.rebateTimeText.setText(rebateTime);
        }
        if (!TextUtils.isEmpty(rebateAmount)) {
            // The raw amount string is formatted by MiningSalesUtil.formatYuanPrice, with this
            // activity as the context.
            viewHolder.deductionText.setText(MiningSalesUtil.formatYuanPrice(this,rebateAmount));
        }
        if (!TextUtils.isEmpty(rebateType)) {
            // Only types "1" and "2" get their own icon; any other type keeps the layout's default
            // image.
            if ("1".equals(rebateType)) {
                viewHolder.deductionTypeImage.setImageResource(R.mipmap.rebate_type_fix_icon);
            } else if ("2".equals(rebateType)) {
                viewHolder.deductionTypeImage.setImageResource(R.mipmap.rebate_type_earmarking_icon);
            }
        }
        if (!TextUtils.isEmpty(rebateType)) {
            // Types "5" and "6" hide the title icon and start the paged request. Their list
            // adapter is created later, in showRuleDetail, once data arrives.
            if ("5".equals(rebateType) || "6".equals(rebateType)) {
                //活动详情
                viewHolder.titleIconView.setVisibility(View.GONE);
                viewHolder.appRuleList.setVisibility(View.VISIBLE);
                viewHolder.deductionTipText.setText(getString(R.string.rebate_total_price));
                loadRebateDetails();
            }
            // Types "1" and "2" request nothing here; their list gets an adapter built from the
            // type alone.
            if ("1".equals(rebateType) || "2".equals(rebateType)) {
                viewHolder.titleIconView.setVisibility(View.VISIBLE);
                viewHolder.appRuleList.setVisibility(View.VISIBLE);
                viewHolder.appRuleList.setAdapter(new AppRuleRebateDetailsListAdapter(rebateType));
            }

        }
    }

    /**
     * 加载活动详情
     */
    private void loadRebateDetails() {
        if (!TextUtils.isEmpty(rebateType)) {
            // The request runs only when there is a current store with a non-empty store code, a
            // presenter, and a non-empty orderId; otherwise nothing is loaded and nothing is
            // shown. Page number and size are sent as strings, for example "1" and "10" on the
            // first call.
            if (StoreManager.getCurrentStore() != null && presenter != null && !TextUtils.isEmpty(StoreManager.getCurrentStore().getStoreCode()) && !TextUtils.isEmpty(orderId)) {
                ((AppRuleRebatePresenter) presenter).loadAppRebateDetails(StoreManager.getCurrentStore()
                        .getStoreCode(), "" + pageNumber, "" + pageSize, orderId);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Calls readIntentExtras, which reads from getIntent(). The header is not re-bound and no
        // reload starts here.
        readIntentExtras();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initViews() {
        layoutInflater = getLayoutInflater();
        setHeaderTitle(R.string.supplier_rebate_details_title);
        setSatelliteMenuVisible(false);
        imageLoader = new ImageLoader(this);
        viewHolder = new RebateDetailsViewHolder(this, this);
    }


    public AppRuleRebatePresenter newPresenter() {
        // The presenter receives this activity as its view, so its results come back through the
        // show callbacks below.
        return new AppRuleRebatePresenter(this);
    }

    @Override
    public String getPagerStatistics() {
        return "返利明细_122";
    }

    @Override
    protected boolean onBackKeyPressed() {
        // Records the back click before the base class handles the key.
        StatisticsReporter.trackClick(StatisticsIds.REBATE_DETAILS_BACK);
        return super.onBackKeyPressed();
    }

    private void readIntentExtras() {
        try {
            // Any of the four strings stays null when its extra is missing, and callers check each
            // one with TextUtils.isEmpty. An exception while reading is printed and swallowed,
            // leaving the fields as they were.
            if ((getIntent() != null) && (getIntent().getExtras() != null)) {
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
    protected void onDestroy() {
        super.onDestroy();
    }

    public void setFreightRuleMode(boolean freightRuleMode) {
        // With true, the freight layout is shown and a header action opens the freight rule dialog
        // with fixed text. With false, the rule layout is shown.
        if (freightRuleMode) {
            viewHolder.freightRebateLayout.setVisibility(View.VISIBLE);
            viewHolder.appRebateRuleLayout.setVisibility(View.GONE);
            // Runs on every freight-type page, so this header action is set again each time with
            // the same title and dialog.
            setHeaderActionTitle(R.layout.view_reback_detail, getString(R.string.product_detail_rules), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //显示运费返规则对话框
                    RebateDialogs.showFreightRuleDialog(RebateDetailsActivity.this, getString(R.string.rebate_returnfreight_rule), "运费返规则：\n（一）返利计算\n综合完成率<85%，不返还\n85%≤综合完成率<100%，绩效评级为S1，应返还50%物流费\n100%≤综合完成率<120%，绩效评级为S2，应返还100%物流费\n综合完成率≥120%，绩效评级为S3，应返还100%物流费\n返还上限：参与运费返还商品季度订单实付总额的3%；\n\n实付总额=各个订单行实付金额之和；\n当物流运费总额不超过参与运费返还商品季度订单实付总额的3%，则按绩效考核的比例进行运费返还；\n当物流运费总额超过参与运费返还商品季度订单实付总额的3%，则\n实际返还比例=参与运费返还商品季度订单实付总额*3% / 物流运费总额；\n\n订单返利金额=订单运费金额*实际返还比例\n返利总额=订单返利金额之和\n注：因为计算时小数位精度问题，会有些许差异；\n\n（二）参与品类与计算规则\n冰洗、空调、厨卫、黑电、小家电（不含配件等小件商品）\n按对应品类订单实付物流费按规则返还，扣除所有退货订单的正向物流费。\n\n（三）返还时间\n同季度考核兑现时间，季度结束后次月15日返还\n\n（四）返还使用\n物流费以返利方式发放到加盟店账户\n返利可直接抵扣货款，抵扣额度为订单金额的30%，支持多次抵扣。\n返利不可提现，只支持云川自营商品\n\n（五）发放过返利的订单退货\n已经发放过运费返利的商品如果发生退货情况，将优先从您的返利账户中扣除该商品发放的返利金额，如果您返利账户中余额不足，将从您的退货商品货款中扣除。");
                }
            });
        } else {
            viewHolder.freightRebateLayout.setVisibility(View.GONE);
            viewHolder.appRebateRuleLayout.setVisibility(View.VISIBLE);
            // Needs soaNo, which showRuleDetail assigns before calling this method. If soaNo
            // is still empty, the action is not installed, and a later page can install it.
            if (!TextUtils.isEmpty(soaNo) && ruleTitlePending) {
                // Cleared before installing, so later pages skip this block and don't install the
                // action again.
                ruleTitlePending = false;
                setHeaderActionTitle(R.layout.view_reback_detail, getString(R.string.supplier_reback_details_title), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // soaNo is read when the click happens, so it holds the value from the
                        // latest response.
                        new AppNavigator(RebateDetailsActivity.this).openAppRuleRebate(soaNo, "3", getString(R.string.supplier_reback_details_title));

                    }
                });
            }

        }
    }

    @Override
    public void showLoading() {
        ErrorMessages.showErrorToast("", "");
    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public void onItemClick(String soNumber, String commdityCode, String itemCounts, String rebateType) {

    }

    @Override
    public void showRebateDetail(RebateDetailsData.DataBean bean) {
        // A null bean is ignored.
        if (bean != null) {
            handleRebateData(bean);
        }
    }

    private void handleRebateData(RebateDetailsData.DataBean bean) {

    }

    @Override
    public void showError(String errorCode, String errorMsg) {
        // Presenter errors are shown as a toast carrying the code and the message.
        ErrorMessages.showErrorToast(errorCode, errorMsg);
    }

    @Override
    public void showActivityDetail(APPRuleRebateActivityDetailData.DataBean data) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showRuleDetail(AppRuleRebateDetailsData.DataBean data) {
        // A null page marks the end of data, which stops the scroll listener from requesting
        // further pages.
        if (data == null) {
            noMoreData = true;
            return;
        }
        // A response without a page number is ignored entirely: no field, layout or list changes.
        // The page number the server reports becomes the base for the next request.
        // Integer.parseInt throws NumberFormatException on a non-numeric value.
        if (!TextUtils.isEmpty(data.getPageNumber())) {
            pageNumber = Integer.parseInt(data.getPageNumber());
        } else {
            return;
        }
        soaNo = data.getSoaNo();
        // Defaults shown when the response leaves the count or the total empty: "0" and "0.00".
        String totalNumber = "0";
        String totalPrice = "0.00";
        String rebateRuleContent = "";
        if (!TextUtils.isEmpty(data.getTotalPrice())) {
            totalPrice = data.getTotalPrice();
        }
        if (!TextUtils.isEmpty(data.getTotalNumber())) {
            totalNumber = data.getTotalNumber();
        }
        if (!TextUtils.isEmpty(data.getRebateTotalPrice())) {
            data.getRebateTotalPrice();
        }
        // The string concatenation turns a null rule content into the text "null".
        rebateRuleContent = data.getRebateRuleContent() + "";
        // The total gets the price_hint prefix, so an empty total shows as that prefix followed by
        // "0.00".
        viewHolder.rebatePriceText.setText(getString(R.string.price_hint) + totalPrice);
        viewHolder.rebateCountText.setText(totalNumber);
        viewHolder.deductionTipText.setText(getString(R.string.rebate_total_price));
        viewHolder.rebateRuleText.setText(rebateRuleContent);
        // This is the type from the response, separate from the rebateType field read from the
        // intent. Values other than "1", "2" and "3" leave the layout mode and the icon unchanged.
        if (!TextUtils.isEmpty(data.getRebateType())) {
            //返利分类：1-数量返利；2-金额返利；3-运费返规则
            String rebateType = data.getRebateType();
            if (TextUtils.equals("1", rebateType)) {
                setFreightRuleMode(false);
                //数量返利
                viewHolder.deductionTypeImage.setImageResource(R.mipmap.icon_app_rule_count);
            } else if (TextUtils.equals("2", rebateType)) {
                //金额返利
                setFreightRuleMode(false);
                viewHolder.deductionTypeImage.setImageResource(R.mipmap.icon_app_rule_price);
            } else if (TextUtils.equals("3", rebateType)) {
                //运费返规则
                setFreightRuleMode(true);
                viewHolder.deductionTypeImage.setImageResource(R.mipmap.icon_app_rule_freight);
                // The "" + value form turns a null into "null" for quarter, both proportions, step
                // and pay amount. Only the freight total gets a "0.00" default.
                String quarter = "" + data.getQuarter();
                String totalFreightAmount = "";
                if (TextUtils.isEmpty(data.getTotalFreightAmount())) {
                    totalFreightAmount = "0.00";
                } else {
                    totalFreightAmount = data.getTotalFreightAmount();
                }
                String proportion = "" + data.getProportion();
                String stepProportion = "" + data.getStepProportion();
                String step = "" + data.getStep();
                String totalPayAmount = "" + data.getTotalPayAmount();

                viewHolder.quarterText.setText(quarter);
                viewHolder.totalFreightAmountText.setText(getString(R.string.price_hint) + totalFreightAmount);
                viewHolder.stepText.setText(step);
                // Both proportions are shown with the act_commodity_no_sell_bfh string appended.
                viewHolder.mustProportionText.setText(stepProportion + getString(R.string.act_commodity_no_sell_bfh));
                viewHolder.actualProportionText.setText(proportion + getString(R.string.act_commodity_no_sell_bfh));
                viewHolder.actualTotalAmountText.setText(getString(R.string.price_hint) + totalPayAmount);

            }
        }
        List<AppRuleRebateDetailsData.DataBean.ItemBean> appRuleRebateDetailGoodsList = data.getAppRuleRebateDetailGoodsList();
        // With pageSize 10, a page of 7 goods, or a missing list, ends paging. A full page of 10
        // leaves paging open, so after an exact final page the next request's empty list is what
        // sets noMoreData.
        if (appRuleRebateDetailGoodsList == null || appRuleRebateDetailGoodsList.size() < pageSize) {
            noMoreData = true;
        }
        if (GeneralUtils.isNotNullOrZeroSize(appRuleRebateDetailGoodsList)) {
            // The first non-empty page creates the adapter, binds it to the list and installs the
            // scroll listener. Later pages only append.
            if (adapter == null) {
                appRuleItems = appRuleRebateDetailGoodsList;
                adapter = new AppRuleRebateDetailsListAdapter(this, layoutInflater, this, imageLoader, data.getRebateType());
                adapter.setDataInfo(appRuleItems);
                viewHolder.appRuleList.setVisibility(View.VISIBLE);
                viewHolder.appRuleList.setAdapter(adapter);
                viewHolder.appRuleList.setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                        switch (scrollState) {
                            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: {
                                // Fires when scrolling stops with the last row visible and more
                                // data may exist.
                                if (view.getLastVisiblePosition() == view.getCount() - 1 && !noMoreData) {
                                    // Incremented before the request, so after page 1 the request
                                    // asks for page 2.
                                    ++pageNumber;
                                    if (StoreManager.getCurrentStore() != null && presenter != null && !TextUtils.isEmpty(StoreManager.getCurrentStore().getStoreCode()) && !TextUtils.isEmpty(orderId)) {
                                        ((AppRuleRebatePresenter) presenter).loadAppRebateDetails(StoreManager.getCurrentStore().getStoreCode(), "" + pageNumber, "" + pageSize, orderId);
                                    }
                                }
                                break;
                            }
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem,
                                         int visibleItemCount, int totalItemCount) {

                    }
                });
            } else {
                // Appends to the list held since the first page and hands that same list to the
                // adapter again.
                appRuleItems.addAll(appRuleRebateDetailGoodsList);
                adapter.setDataInfo(appRuleItems);
            }
        }
    }

    @Override
    public void showFailure(String msg) {

    }
}
