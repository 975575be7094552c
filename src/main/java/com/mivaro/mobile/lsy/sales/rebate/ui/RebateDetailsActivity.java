/*
 * Shows the detail page for one rebate order, built from the order id, rebate type, time and
 * amount in the launching intent's extras. onCreate reads those extras, builds the
 * RebateDetailsLayout view holder and binds the header. Only rebate types "5" and "6" start a
 * network load through RebateDetailPresenter, whose results come back to showAppRuleRebateDetails
 * or showLoadFail. Goods arrive in pages: the first non-empty page creates the adapter and a
 * scroll listener, and each later page is appended to appRuleItems. pageNum and noMoreData are
 * shared by the first request, the retry handler and the scroll listener, and decide which page is
 * asked for next and whether any more are.
 */
package com.mivaro.mobile.lsy.sales.rebate.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.error.ErrorHandler;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.service.user.UserService2;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.common.constants.PageTrackIds;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.lsy.sales.common.utils.Utils;
import com.mivaro.mobile.lsy.sales.common.view.CustomsEmptyView;
import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.psc.myinfo.rebate.adapter.AppRuleRebateDetailsListAdapter;
import com.mivaro.mobile.lsy.sales.rebate.listener.ItemClickListener;
import com.mivaro.mobile.lsy.sales.rebate.bean.APPRuleRebateActivityDetailData;
import com.mivaro.mobile.lsy.sales.rebate.bean.AppRuleRebateDetailsData;
import com.mivaro.mobile.lsy.sales.rebate.bean.RebateDetailsData;
import com.mivaro.mobile.lsy.sales.rebate.presenter.RebateDetailPresenter;
import com.mivaro.mobile.lsy.sales.rebate.view.RebateDetailView;
import com.mivaro.mobile.lsy.sales.rebate.view.RebateDetailsLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 返利明细页面
 *
 */
public class RebateDetailsActivity extends SuningLsyBaseActivity implements ItemClickListener, RebateDetailView {
    /**
     * Redirect object passed to every PatchProxy guard in this class; when a guard reports the
     * call as supported, the method returns at once and skips its own body.
     */
    public static ChangeQuickRedirect instance;

    private LayoutInflater inflater;
    private RebateDetailsLayout detailsLayout;
    private String soaNo;
    private String orderId;//订单编号
    String rebateType;//返利类型
    String rebateTime;//返利时间
    String rebateAmount;//返利总额
    /**
     * Page number sent with the next request; starts at 1, is replaced by the page number in each
     * successful response, and is incremented by the scroll listener before it loads more.
     */
    int pageNum = 1;
    int pageSize = 10;
    /**
     * Set once a response is null or brings fewer than pageSize goods, after which the scroll
     * listener stops requesting pages; nothing in this class sets it back to false.
     */
    boolean noMoreData = false;
    private List<RebateDetailsData.DataBean.ItemBean> rebateDetailsItems = new ArrayList<>();
    /**
     * All goods loaded so far; the first page's list becomes this list, and later pages are
     * appended to it before it is handed to the adapter again.
     */
    private List<AppRuleRebateDetailsData.DataBean.ItemBean> appRuleItems = new ArrayList<>();
    /**
     * Null until the first page with goods arrives; whether it is null decides if a response
     * builds the list and scroll listener or only appends to them.
     */
    private AppRuleRebateDetailsListAdapter adapter;
    /**
     * Cleared by setLoading(false) once a response has supplied a soaNo.
     */
    private boolean firstLoad = true;

    @Override
    public BasePresenter createPresenter() {
        return createRebateDetailPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, instance, false, 22504, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_sales_activity_rebate_details, true);
        // readIntentExtras must run before bindData, which reads the extras, and initView must run
        // before it because initView creates detailsLayout, which bindData dereferences.
        readIntentExtras();
        initView();
        bindData();
    }


    private void bindData() {
        if (PatchProxy.proxy(new Object[0], this, instance, false, 22505, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each header field is set only when its extra is non-empty, so a missing extra leaves the
        // layout's default text.
        if (!TextUtils.isEmpty(orderId)) {
            detailsLayout.orderIdText.setText(orderId);
        }
        if (!TextUtils.isEmpty(rebateTime)) {
            detailsLayout.rebateTimeText.setText(rebateTime);
        }
        if (!TextUtils.isEmpty(rebateAmount)) {
            detailsLayout.rebateAmountText.setText(Utils.formatPrice(this, rebateAmount));
        }
        // Only "1" and "2" pick a type icon here; other types keep the default icon unless a
        // response later sets one in showAppRuleRebateDetails.
        if (!TextUtils.isEmpty(rebateType)) {
            if ("1".equals(rebateType)) {
                detailsLayout.rebateTypeIcon.setImageResource(R.mipmap.lsy_sales_rebate_type_fix_icon);
            } else if ("2".equals(rebateType)) {
                detailsLayout.rebateTypeIcon.setImageResource(R.mipmap.lsy_sales_rebate_type_earmarking_icon);
            }
        }

        // Types "5" and "6" hide the normal rebate block and request the first page of goods; "1"
        // and "2" show both the block and the list, but the list gets an adapter built only from
        // the type and no request is made. Any other type changes neither view and loads nothing.
        if (!TextUtils.isEmpty(rebateType)) {
            if ("5".equals(rebateType) || "6".equals(rebateType)) {
                detailsLayout.normalRebateLayout.setVisibility(View.GONE);
                detailsLayout.goodsListView.setVisibility(View.VISIBLE);
                detailsLayout.totalPriceLabel.setText(getString(R.string.lsy_sales_rebate_total_price));
                requestDetails();
            }
            if ("1".equals(rebateType) || "2".equals(rebateType)) {
                detailsLayout.normalRebateLayout.setVisibility(View.VISIBLE);
                detailsLayout.goodsListView.setVisibility(View.VISIBLE);
                detailsLayout.goodsListView.setAdapter(new AppRuleRebateDetailsListAdapter(rebateType));
            }
        }
        // Retrying from the empty view repeats the "5"/"6" load with the current pageNum, which is
        // not reset to 1; for other types a retry does nothing.
        detailsLayout.emptyView.setOnLoadRetryListener(new CustomsEmptyView.OnLoadRetryListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLoadRetry() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22522, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if ("5".equals(rebateType) || "6".equals(rebateType)) {
                    detailsLayout.normalRebateLayout.setVisibility(View.GONE);
                    detailsLayout.goodsListView.setVisibility(View.VISIBLE);
                    detailsLayout.totalPriceLabel.setText(getString(R.string.lsy_sales_rebate_total_price));
                    requestDetails();
                }
            }
        });
    }

    private void requestDetails() {
        if (PatchProxy.proxy(new Object[0], this, instance, false, 22507, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A request is sent only when the type, the logged-in user's store code, the presenter and
        // orderId are all present; otherwise the method returns silently and the page stays as it
        // is. Page number and size are sent as strings, for example "1" and "10".
        if (!TextUtils.isEmpty(rebateType)) {
            if (UserService2.getUserInfo() != null && presenter != null && !TextUtils.isEmpty(UserService2.getUserInfo().getStoreCode()) && !TextUtils.isEmpty(orderId)) {
                ((RebateDetailPresenter) presenter).loadAppRebateDetails(UserService2.getUserInfo().getStoreCode(), pageNum + "", pageSize + "", orderId);
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, instance, false, 22508, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Re-reads the extras into the fields but does not rebind the header or reload.
        readIntentExtras();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, instance, false, 22509, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, instance, false, 22510, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The inflater kept here is later passed to the goods adapter.
        inflater = getLayoutInflater();
        setHeaderTitle(R.string.lsy_sales_supplier_rebate_details_title);
        setSatelliteMenuVisible(false);
        detailsLayout = new RebateDetailsLayout(this);
    }

    public RebateDetailPresenter createRebateDetailPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, instance, false, 22511, new Class[0], RebateDetailPresenter.class);
        if (result.isSupported) {
            return (RebateDetailPresenter) result.result;
        }
        // The presenter is created with this activity as its view, so its callbacks land in the
        // show methods below.
        return new RebateDetailPresenter(this);
    }

    @Override
    public String getStatisticsTitle() {
        return "返利明细_122";
    }

    @Override
    public boolean onBackKeyPressed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, instance, false, 22512, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Records the back click before the base class handles the key; the base result is
        // returned unchanged.
        StatisticsHelper.clickEventByName(PageTrackIds.REBATE_DETAILS_BACK);
        return super.onBackKeyPressed();
    }

    private void readIntentExtras() {
        if (PatchProxy.proxy(new Object[0], this, instance, false, 22513, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Any exception while reading extras is printed and swallowed, leaving the fields null;
        // the empty checks in bindData and requestDetails then skip them.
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
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, instance, false, 22514, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();

    }

    public void setLoading(boolean isLoading) {
        if (PatchProxy.proxy(new Object[]{new Byte(isLoading ? (byte) 1 : (byte) 0)}, this, instance, false, 22515, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // true shows the freight block and hides the common rule block; false only hides the
        // freight block and leaves commonRuleLayout as it was.
        if (isLoading) {
            detailsLayout.freightLayout.setVisibility(View.VISIBLE);
            detailsLayout.commonRuleLayout.setVisibility(View.GONE);
        } else {
            detailsLayout.freightLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(soaNo) && firstLoad) {
                firstLoad = false;
            }
        }
    }

    @Override
    public void showMessage() {
        if (PatchProxy.proxy(new Object[0], this, instance, false, 22516, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Shows the empty view, whose retry listener can reload, and raises an error with an empty
        // title and message.
        detailsLayout.emptyView.setVisibility(View.VISIBLE);
        ErrorHandler.showError("", "");
    }

    public void showEmptyView() {
        if (PatchProxy.proxy(new Object[0], this, instance, false, 22517, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        detailsLayout.emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(String st, String url, String reqHash, String respHash) {
    }

    @Override
    public void showRebateDetails(RebateDetailsData.DataBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, instance, false, 22518, new Class[]{RebateDetailsData.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (data != null) {
            bindRebateDetail(data);
        }
    }

    private void bindRebateDetail(RebateDetailsData.DataBean data) {
    }

    @Override
    public void showTip(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, instance, false, 22519, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ErrorHandler.showError("", msg);
    }

    @Override
    public void showAppRuleDetails(APPRuleRebateActivityDetailData.DataBean data) {

    }

    public void onAppRuleActivityDetailFailed(String msg) {

    }

    @Override
    public void showAppRuleRebateDetails(AppRuleRebateDetailsData.DataBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, instance, false, 22520, new Class[]{AppRuleRebateDetailsData.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Every response hides the empty view first; a null body only marks the end of paging.
        detailsLayout.emptyView.setVisibility(View.GONE);
        if (data == null) {
            noMoreData = true;
        } else {
            // The whole body is ignored when pageNumber is empty; Integer.parseInt throws
            // NumberFormatException if it is not a plain integer.
            if (!TextUtils.isEmpty(data.getPageNumber())) {
                // The server's page number replaces the local counter, so a response carrying "3"
                // makes the next scroll request page 4.
                pageNum = Integer.parseInt(data.getPageNumber());
                soaNo = data.getSoaNo();
                // Empty totals fall back to "0.00" or "0". The rule content is concatenated with
                // "", so a null content shows as the text "null".
                String totalPrice = TextUtils.isEmpty(data.getTotalPrice()) ? "0.00" : data.getTotalPrice();
                String totalNumber = TextUtils.isEmpty(data.getTotalNumber()) ? "0" : data.getTotalNumber();
                String rebatePrice = TextUtils.isEmpty(data.getRebateTotalPrice()) ? "0.00" : data.getRebateTotalPrice();
                String rebateContent = data.getRebateRuleContent() + "";
                detailsLayout.totalPriceText.setText(getString(R.string.lsy_sales_price_hint) + totalPrice);
                detailsLayout.totalNumberText.setText(totalNumber);
                detailsLayout.totalPriceLabel.setText(getString(R.string.lsy_sales_rebate_total_price));
                detailsLayout.ruleContentText.setText(rebateContent);
                // The response's rebate type picks the icon and whether the freight block shows:
                // "1" for total item count, "2" for total amount, and "3" for freight, which also
                // fills the quarter, step and proportion fields. Any other value leaves the icon
                // and blocks unchanged.
                if (!TextUtils.isEmpty(data.getRebateType())) {
                    String exchangeRule = data.getRebateType();
                    //按商品总件数返利
                    if (TextUtils.equals("1", exchangeRule)) {
                        setLoading(false);
                        detailsLayout.rebateTypeIcon.setImageResource(R.mipmap.lsy_sales_icon_app_rule_count);
                    } else if (TextUtils.equals("2", exchangeRule)) {
                        setLoading(false);
                        //按商品总金额返利
                        detailsLayout.rebateTypeIcon.setImageResource(R.mipmap.lsy_sales_icon_app_rule_price);
                    } else if (TextUtils.equals("3", exchangeRule)) {
                        setLoading(true);
                        //按物流费返利
                        detailsLayout.rebateTypeIcon.setImageResource(R.mipmap.lsy_sales_icon_app_rule_freight);
                        // Each value is turned into text by concatenation, so a null field shows
                        // as "null"; both proportions get the lsy_sales_act_commodity_no_sell_bfh
                        // string appended.
                        String dateTime = data.getQuarter() + "";
                        String totalFreightAmount = TextUtils.isEmpty(data.getTotalFreightAmount()) ? "0.00" : data.getTotalFreightAmount();
                        String rebateRate = data.getProportion() + "";
                        String nextStepProportion = data.getStepProportion() + "";
                        String totalStep = data.getStep() + "";
                        String maxAmount = data.getTotalPayAmount() + "";
                        detailsLayout.quarterText.setText(dateTime);
                        detailsLayout.totalFreightAmountText.setText(getString(R.string.lsy_sales_price_hint) + totalFreightAmount);
                        detailsLayout.stepText.setText(totalStep);
                        detailsLayout.stepProportionText.setText(nextStepProportion + getString(R.string.lsy_sales_act_commodity_no_sell_bfh));
                        detailsLayout.proportionText.setText(rebateRate + getString(R.string.lsy_sales_act_commodity_no_sell_bfh));
                        detailsLayout.totalPayAmountText.setText(getString(R.string.lsy_sales_price_hint) + maxAmount);
                    }
                }
                List<AppRuleRebateDetailsData.DataBean.ItemBean> item = data.getAppRuleRebateDetailGoodsList();
                // A short page ends paging. With pageSize 10, a page of 7 goods sets noMoreData,
                // so no further request follows, though those 7 are still shown; a page of exactly
                // 10 leaves paging open.
                if (item == null || item.size() < pageSize) {
                    noMoreData = true;
                }
                if (GeneralUtils.isNotNullOrZeroSize(item)) {
                    // On the first page with goods, the response list itself becomes appRuleItems,
                    // the adapter is built with the response's rebate type, and the scroll
                    // listener is attached once.
                    if (adapter == null) {
                        appRuleItems = item;
                        adapter = new AppRuleRebateDetailsListAdapter(this, inflater, this, new ImageLoader(this), data.getRebateType());
                        adapter.setDataInfo(appRuleItems);
                        detailsLayout.goodsListView.setVisibility(View.VISIBLE);
                        detailsLayout.goodsListView.setAdapter(adapter);

                        detailsLayout.goodsListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                                if (PatchProxy.proxy(new Object[]{absListView, new Integer(scrollState)}, this, changeQuickRedirect, false, 22523, new Class[]{AbsListView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                                    return;
                                }
                                switch (scrollState) {
                                    case SCROLL_STATE_IDLE:
                                        //滑到列表底部时加载下一页
                                        if (absListView.getLastVisiblePosition() == absListView.getCount() - 1 && !noMoreData) {
                                            // Runs only when scrolling stops with the last row
                                            // visible and paging is still open; pageNum is raised
                                            // before the request's preconditions are checked.
                                            pageNum++;
                                            if (UserService2.getUserInfo() != null && presenter != null && !TextUtils.isEmpty(UserService2.getUserInfo().getStoreCode()) && !TextUtils.isEmpty(orderId)) {
                                                (((RebateDetailPresenter) presenter)).loadAppRebateDetails(UserService2.getUserInfo().getStoreCode(), pageNum + "", pageSize + "", orderId);
                                            }
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }

                            @Override
                            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                            }
                        });
                    } else {
                        // Later pages are appended to the same list, and the whole list is passed
                        // to the adapter again.
                        appRuleItems.addAll(item);
                        adapter.setDataInfo(appRuleItems);
                    }
                }
            }
        }
    }

    @Override
    public void showLoadFail(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, instance, false, 22521, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A load failure shows the empty view, from which the retry listener can request again,
        // and shows the message.
        detailsLayout.emptyView.setVisibility(View.VISIBLE);
        ErrorHandler.showError("", msg);
    }
}
