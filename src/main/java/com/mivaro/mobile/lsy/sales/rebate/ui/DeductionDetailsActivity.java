/*
 * Shows the detail page for one rebate or deduction record, choosing its layout and data source
 * from the rebateType extra. onCreate and onNewIntent run the same sequence: parseIntent fills the
 * order fields from the intent extras, initHeader sets the title and installs one of two list
 * adapters, and loadDetails asks the presenter for the matching data. The presenter answers
 * through the RebateDetailsView callbacks. These fill the header views held by detailViews and
 * hand the rows to whichever adapter initHeader created.
 */
package com.mivaro.mobile.lsy.sales.rebate.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.error.ErrorHandler;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.common.constants.PageTrackIds;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.lsy.sales.common.utils.ToastUtil;
import com.mivaro.mobile.lsy.sales.common.utils.Utils;
import com.mivaro.mobile.lsy.sales.rebate.adapter.DeductionDetailsListAdapter;
import com.mivaro.mobile.lsy.sales.rebate.adapter.ReturnOrderDetailsListAdapter;
import com.mivaro.mobile.lsy.sales.rebate.bean.DeductionDetailsData;
import com.mivaro.mobile.lsy.sales.rebate.bean.ReturnOrderRebateDetailsData;
import com.mivaro.mobile.lsy.sales.rebate.contract.RebateDetailsView;
import com.mivaro.mobile.lsy.sales.rebate.util.RebateDialogs;
import com.mivaro.mobile.lsy.sales.rebate.presenter.DeductionDetailsPresenter;
import com.mivaro.mobile.lsy.sales.rebate.view.DeductionDetailViews;
import com.mivaro.mobile.lsy.sales.rebate.view.DetailPriceInfoItem;
import com.mivaro.mobile.lsy.sales.rebate.view.RebateDetailsListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 返利明细页面
 *
 */
public class DeductionDetailsActivity extends SuningLsyBaseActivity implements RebateDetailsView, RebateDetailsListener {
    /**
     * Replaced on every initHeader call; the load callbacks write their text into the views this
     * object holds.
     */
    private DeductionDetailViews detailViews;
    private LayoutInflater layoutInflater;

    /**
     * Filled by parseIntent from extras of the same names. When the intent has no extras, these
     * fields keep whatever values they already had.
     */
    private String orderId;
    /**
     * Selects the title, adapter and request. Only the values "3", "4", "7" and "8" are handled;
     * anything else, including null, gets no adapter and no request.
     */
    String rebateType;
    private String rebateOrderItemNo;
    private String rebateOmsOrderItemNo;
    /**
     * Each setupAdapter call creates only one of these two adapters, so the other stays null
     * unless an earlier setup created it.
     */
    private DeductionDetailsListAdapter deductionAdapter;
    private ReturnOrderDetailsListAdapter returnOrderAdapter;
    private List<DeductionDetailsData.DataBean.ItemBean> itemList = new ArrayList<DeductionDetailsData.DataBean.ItemBean>();
    private String orderItemId;
    private String sourceOrderId;
    private String storeId;

    /**
     * Delegates to newPresenter, so the presenter is a DeductionDetailsPresenter; the casts in
     * loadDetails rely on this.
     */
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public DeductionDetailsPresenter newPresenter() {
        return new DeductionDetailsPresenter(this);
    }

    @Override
    public String getStatisticsTitle() {
        return "采购单抵扣明细_121";
    }

    /**
     * Records the back-click event before the base class handles the key, and returns the base
     * result unchanged.
     */
    @Override
    public boolean onBackKeyPressed() {
        StatisticsHelper.clickEventByName(PageTrackIds.DEDUCTION_DETAILS_BACK_CLICK);
        return super.onBackKeyPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_sales_activity_deduction_details, true);
        // The order matters: the request uses the ids that parseIntent reads, and its callbacks
        // fill the adapters that initHeader creates.
        parseIntent();
        initHeader();
        loadDetails();
    }

    @Override
    public void onNetworkError() {
        ErrorHandler.handleError("", "");
    }

    @Override
    public void onRequestFinished() {
    }

    /**
     * Types "3", "4" and "8" send the same deduction request, keyed by orderId, orderItemId and
     * storeId. Type "7" sends the return-order request, keyed by sourceOrderId, the two rebate
     * item numbers and storeId. Any other value only shows a toast, so no callback follows and the
     * list stays empty.
     */
    private void loadDetails() {
        if ("3".equals(rebateType)) {
            ((DeductionDetailsPresenter) presenter).loadDeductionDetails(orderId, orderItemId, storeId);
        } else if ("4".equals(rebateType)) {
            ((DeductionDetailsPresenter) presenter).loadDeductionDetails(orderId, orderItemId, storeId);
        } else if ("7".equals(rebateType)) {
            ((DeductionDetailsPresenter) presenter).loadReturnOrderRebateDetails(sourceOrderId, rebateOrderItemNo,
                    storeId, rebateOmsOrderItemNo);
        } else if ("8".equals(rebateType)) {
            ((DeductionDetailsPresenter) presenter).loadDeductionDetails(orderId, orderItemId, storeId);
        } else {
            ToastUtil.showMessage(getApplicationContext(), "没有找到当前返利类型");
        }
    }

    /**
     * Repeats the onCreate sequence, so a reused instance rebuilds its header and adapter and
     * requests the data again.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        parseIntent();
        initHeader();
        loadDetails();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The satellite menu is hidden for every type. An empty or unrecognised rebateType leaves the
     * default title and binds no adapter, which matches loadDetails sending no request for it.
     */
    private void initHeader() {
        layoutInflater = getLayoutInflater();
        setSatelliteMenuVisible(false);
        detailViews = new DeductionDetailViews(DeductionDetailsActivity.this);
        if (!TextUtils.isEmpty(rebateType)) {
            if ("3".equals(rebateType)) {
                setHeaderTitle(R.string.lsy_sales_deduction_details_title);
                setupAdapter(false);
            } else if ("4".equals(rebateType)) {
                setHeaderTitle(R.string.lsy_sales_deduction_return_details_title);
                setupAdapter(false);
            } else if ("7".equals(rebateType)) {
                setHeaderTitle(R.string.lsy_sales_return_order_details_title);
                setupAdapter(true);
            } else if ("8".equals(rebateType)) {
                setHeaderTitle("采购订单取消");
                setupAdapter(false);
            }
        }

    }

    /**
     * With isReturn true, this shows the return-order header, adds a header action that opens the
     * return-order rule dialog, and binds a ReturnOrderDetailsListAdapter. With false, it shows
     * the deduction header and binds a DeductionDetailsListAdapter. Both adapters get this
     * activity as their RebateDetailsListener, so their clicks come back to onItemClick and
     * onOtherDeductionClick.
     */
    public void setupAdapter(boolean isReturn) {
        if (isReturn) {
            detailViews.returnOrderHeader.setVisibility(View.VISIBLE);
            detailViews.deductionHeader.setVisibility(View.GONE);
            setHeaderActionTitle(R.mipmap.lsy_sales_view_reback_detail, getString(R.string
                            .lsy_sales_product_detail_rules),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RebateDialogs.showReturnOrderRuleDialog(DeductionDetailsActivity.this,
                                    getString(R.string.lsy_sales_rebate_returnorder_rule), getString(R
                                            .string.lsy_sales_rebate_returnorder_rule_content));
                        }
                    });
            returnOrderAdapter = new ReturnOrderDetailsListAdapter(DeductionDetailsActivity.this,
                    layoutInflater, this);
            detailViews.detailList.setAdapter(returnOrderAdapter);
        } else {
            detailViews.returnOrderHeader.setVisibility(View.GONE);
            detailViews.deductionHeader.setVisibility(View.VISIBLE);
            deductionAdapter = new DeductionDetailsListAdapter(DeductionDetailsActivity.this,
                    layoutInflater, this);
            detailViews.detailList.setAdapter(deductionAdapter);
        }
    }

    private void parseIntent() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            orderId = getIntent().getExtras().getString("orderId");
            // sourceOrderId reads the same "orderId" extra as orderId. It serves as the key for
            // the return-order request and as the fallback order number in fillHeader.
            sourceOrderId = getIntent().getExtras().getString("orderId");
            orderItemId = getIntent().getExtras().getString("orderItemId");
            rebateType = getIntent().getExtras().getString("rebateType");
            rebateOrderItemNo = getIntent().getExtras().getString("rebateOrderItemNo");
            rebateOmsOrderItemNo = getIntent().getExtras().getString("rebateOmsOrderItemNo");
            storeId = getIntent().getExtras().getString("storeId");
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(String code, String msg, String requestType, String text) {

    }


    /**
     * Opens the other-rebate rule dialog only when the clicked view is a DetailPriceInfoItem;
     * clicks on any other view are ignored.
     */
    @Override
    public void onOtherDeductionClick(View view) {
        if (view instanceof DetailPriceInfoItem) {
            RebateDialogs.showOtherRebateRuleDialog(this);
        }
    }


    @Override
    public void onDeductionDetailsLoaded(DeductionDetailsData.DataBean data) {
        // A null payload is ignored, so the header and list keep their previous contents.
        if (data != null) {
            fillHeader(data);
        }
    }

    /**
     * Each text view is set only when its field is non-empty, so a missing field leaves that
     * view's existing text. The order number prefers the response's OMS number and falls back to
     * sourceOrderId. Both amounts go through Utils.formatPrice. The item rows reach
     * deductionAdapter only when the list has at least one entry.
     */
    private void fillHeader(DeductionDetailsData.DataBean data) {
        if (!TextUtils.isEmpty(data.getOmsOrderNo())) {
            detailViews.orderNoText.setText(data.getOmsOrderNo());
        } else if (!TextUtils.isEmpty(sourceOrderId)) {
            detailViews.orderNoText.setText(sourceOrderId);
        }
        if (!TextUtils.isEmpty(data.getCreateTime())) {
            detailViews.createTimeText.setText(data.getCreateTime());
        }
        if (!TextUtils.isEmpty(data.getCreator())) {
            detailViews.creatorText.setText(data.getCreator());
        }
        if (!TextUtils.isEmpty(data.getOrderTotalPrice())) {
            detailViews.totalPriceText.setText(Utils.formatPrice(this, data.getOrderTotalPrice()));
        }
        if (!TextUtils.isEmpty(data.getHeaderTotalCouponAmount())) {
            detailViews.couponAmountText.setText(Utils.formatPrice(this, data.getHeaderTotalCouponAmount()));
        }
        if (GeneralUtils.isNotNullOrZeroSize(data.getItemDTOList())) {
            deductionAdapter.setDataInfo(data.getItemDTOList());
        }
    }

    @Override
    public void onDeductionDetailsFailed(String code, String msg) {
        ErrorHandler.handleError(code, msg);
    }

    @Override
    public void onReturnOrderDetailsLoaded(ReturnOrderRebateDetailsData.DataBean data) {
        // Nothing is shown unless the response carries at least one SKU row. In that case, each
        // header field is filled only when it is non-empty, as in fillHeader.
        if (data != null && GeneralUtils.isNotNullOrZeroSize(data.getReturnRebateOrderSkuVO())) {
            if (!TextUtils.isEmpty(data.getOmsOrderNo())) {
                detailViews.returnOrderNoText.setText(data.getOmsOrderNo());
            }
            if (!TextUtils.isEmpty(data.getOmsOrderItem())) {
                detailViews.returnOrderItemText.setText(data.getOmsOrderItem());
            }
            if (!TextUtils.isEmpty(data.getReturnNum())) {
                // The return quantity arrives as a decimal string and the cast truncates it toward
                // zero: "3.0" shows as 3 and "2.9" shows as 2.
                int returnNum = (int) Double.parseDouble(data.getReturnNum());
                detailViews.returnNumText.setText(returnNum + "");
            }
            if (!TextUtils.isEmpty(data.getDeductAmount())) {
                detailViews.deductAmountText.setText(Utils.formatRebatePrice(this, data.getDeductAmount()));
            }
            // Builds one line per SKU row: the ticket bill number, the lsy_sales_left string, a
            // rule name, then the lsy_sales_right string. The rule name is rebateApplyName when it
            // is set. Otherwise the rebateApplyType code picks a fixed name for "1" to "4"; any
            // other code appends an empty name, and an empty type appends nothing between the
            // markers.
            StringBuffer sbRule = new StringBuffer();
            List<ReturnOrderRebateDetailsData.DataBean.ReturnRebateOrderSkuVOBean> returnRebateOrderSkuVO = data
                    .getReturnRebateOrderSkuVO();
            for (int i = 0; i < returnRebateOrderSkuVO.size(); i++) {
                ReturnOrderRebateDetailsData.DataBean.ReturnRebateOrderSkuVOBean bean = returnRebateOrderSkuVO.get
                        (i);
                String ticketBillNo = bean.getTicketBillNo();
                String rebateApplyName = bean.getRebateApplyName();
                sbRule.append(ticketBillNo);
                sbRule.append(getString(R.string.lsy_sales_left));
                if (!TextUtils.isEmpty(rebateApplyName)) {
                    sbRule.append(rebateApplyName);
                } else {
                    String rebateApplyType = bean.getRebateApplyType();
                    if (!TextUtils.isEmpty(rebateApplyType)) {
                        String ruleName = "";
                        if ("1".equals(rebateApplyType)) {
                            ruleName = "数量达量返";
                        } else if ("2".equals(rebateApplyType)) {
                            ruleName = "金额达量返";
                        } else if ("3".equals(rebateApplyType)) {
                            ruleName = "物流运费返";
                        } else if ("4".equals(rebateApplyType)) {
                            ruleName = "预售返利";
                        }
                        sbRule.append(ruleName);
                    }
                }
                sbRule.append(getString(R.string.lsy_sales_right));
                // A newline goes between rows but not after the last one. For example, two rows
                // give "A(x)\nB(y)", which trim leaves unchanged.
                if (i < returnRebateOrderSkuVO.size() - 1) {
                    sbRule.append("\n");
                }
            }
            detailViews.rebateRuleText.setText(sbRule.toString().trim());
            // The adapter takes a list, so the single response object is wrapped in a one-element
            // list. This step is skipped when no return-order adapter was created for this page.
            if (returnOrderAdapter != null) {
                List<ReturnOrderRebateDetailsData.DataBean
                        > returnOrderReturnRebateData = new ArrayList<ReturnOrderRebateDetailsData
                        .DataBean>();
                returnOrderReturnRebateData.add(data);
                returnOrderAdapter.setDataInfo(returnOrderReturnRebateData);
            }
        }
    }

    @Override
    public void onReturnOrderDetailsFailed(String code, String msg) {
        ErrorHandler.handleError(code, msg);
    }
}
