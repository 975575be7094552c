/*
 * One screen serves two layouts, chosen by the intent's rebateType. "7" shows the return-order
 * rebate layout and asks the presenter for return details. "3" and "4" show the purchase-order
 * deduction layout, each with its own title, and request deduction details. readIntent must fill
 * the ids and the type before initViews, because setListMode picks the visible layout and creates
 * only one of the two adapters. Results come back through the two showDetail overloads. Each
 * writes to the shared layout holder and hands its rows to the adapter made for its mode. Failures
 * show an error toast.
 */
package com.mivaro.mobile.psc.myinfo.rebate.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.lsy.base.network.ErrorMessages;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.analytics.StatisticsIds;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.myinfo.rebate.adapter.DeductionDetailsListAdapter;
import com.mivaro.mobile.psc.myinfo.rebate.adapter.ReturnOrderDetailsListAdapter;
import com.mivaro.mobile.psc.myinfo.rebate.presenter.DeductionDetailsPresenter;
import com.mivaro.mobile.lsy.sales.rebate.bean.DeductionDetailsData;
import com.mivaro.mobile.lsy.sales.rebate.bean.ReturnOrderRebateDetailsData;
import com.mivaro.mobile.psc.myinfo.rebate.callback.DeductionClickListener;
import com.mivaro.mobile.psc.myinfo.rebate.dialog.RebateDialogs;
import com.mivaro.mobile.psc.myinfo.rebate.view.DeductionDetailsView;
import com.mivaro.mobile.psc.myinfo.rebate.view.DeductionDetailsViewHolder;
import com.mivaro.mobile.psc.myinfo.receiveaddr.address.AddressStorage;
import com.mivaro.mobile.psc.workbench.miningsales.util.MiningSalesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 采购单拆扣明细 退货返利明细页 -- 共用一个类 根据跳转类型判断进入哪个页面
 * 退单返利详情接口返回的明细是个List
 */
public class DeductionDetailsActivity extends SuningActivity implements DeductionClickListener, DeductionDetailsView {

    /**
     * orderId and mainOrderId are both read from the same "orderId" extra. The deduction request
     * uses orderId. The return-order request and the fallback order number use mainOrderId.
     */
    private String orderId, mainOrderId, orderItemId, rebateOrderItemNo, rebateOmsOrderItemNo;
    /**
     * Mode selector read from the intent: "7" is return-order rebate, "3" and "4" are deduction
     * views. Unlike the other fields it is package-private.
     */
    String rebateType;
    private List<DeductionDetailsData.DataBean.ItemBean> itemList = new ArrayList<>();
    private DeductionDetailsListAdapter deductionAdapter;
    private ReturnOrderDetailsListAdapter returnOrderAdapter;
    private LayoutInflater layoutInflater;
    private ImageLoader imageLoader;
    private DeductionDetailsViewHolder layoutHolder;
    /**
     * Current store code, read from AddressStorage on each readIntent call and sent only with the
     * return-order request.
     */
    private String storeCode;

    @Override
    public BaseActivityPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // readIntent runs before initViews and loadData because both branch on rebateType.
        setContentView(R.layout.activity_deduction_details, true);
        readIntent();
        initViews();
        // 网络请求
        loadData();
    }

    private void loadData() {
        // Any type other than "7", including null, takes the deduction request with orderId and
        // orderItemId.
        if ("7".equals(rebateType)) {
            //退货返利明细
            ((DeductionDetailsPresenter) presenter).loadReturnOrderRebateDetails(mainOrderId, rebateOrderItemNo, storeCode, rebateOmsOrderItemNo);
        } else {
            //拆扣明细和抵扣明细
            ((DeductionDetailsPresenter) presenter).loadDeductionDetails(orderId, orderItemId);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only the fields are re-read. The mode, the adapters and the shown data stay as onCreate
        // built them.
        readIntent();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initViews() {
        layoutInflater = getLayoutInflater();
        setSatelliteMenuVisible(false);
        imageLoader = new ImageLoader(this);
        // The holder gets this activity both as context and as listener. setListMode needs it for
        // the two layouts and the shared list.
        layoutHolder = new DeductionDetailsViewHolder(this, this);
        // For an empty or unrecognised type no title is set and setListMode is never called, so
        // neither adapter exists.
        if (!TextUtils.isEmpty(rebateType)) {
            if ("3".equals(rebateType)) {
                setHeaderTitle(R.string.deduction_details_title);
                setListMode(false);
            } else if ("4".equals(rebateType)) {
                setHeaderTitle(R.string.deduction_return_details_title);
                setListMode(false);
            } else if ("7".equals(rebateType)) {
                setHeaderTitle(R.string.return_order_details_title);
                setListMode(true);
            }
        }
    }

    public DeductionDetailsPresenter newPresenter() {
        return new DeductionDetailsPresenter(this);
    }

    @Override
    public String getPagerStatistics() {
        return "采购单抵扣明细_121";
    }

    @Override
    protected boolean onBackKeyPressed() {
        // Tracked before the base handling, so each back press is counted whatever super returns.
        StatisticsReporter.trackClick(StatisticsIds.DEDUCTION_DETAILS_BACK);
        return super.onBackKeyPressed();
    }

    private void readIntent() {
        if (null == getIntent() || null == getIntent().getExtras()) {
            return;
        }
        orderId = getIntent().getExtras().getString("orderId");
        mainOrderId = getIntent().getExtras().getString("orderId");
        orderItemId = getIntent().getExtras().getString("orderItemId");
        rebateType = getIntent().getExtras().getString("rebateType");
        rebateOrderItemNo = getIntent().getExtras().getString("rebateOrderItemNo");
        rebateOmsOrderItemNo = getIntent().getExtras().getString("rebateOmsOrderItemNo");
        // The store code comes from the stored address info, not from the intent.
        storeCode = AddressStorage.getCurrentStoreInfo().getStoreCode();
    }

    /**
     * Shows one of the two layouts and puts the matching adapter on the shared commodities list.
     * The other adapter field stays null, so each showDetail overload depends on the mode chosen
     * here: deductionAdapter is set only by false, and returnOrderAdapter only by true.
     */
    public void setListMode(boolean type) {
        if (type) {
            //退货返利明细
            layoutHolder.returnOrderLayout.setVisibility(View.VISIBLE);
            layoutHolder.procurementLayout.setVisibility(View.GONE);
            // Only return-order mode adds a header action; tapping it opens the rebate rule dialog
            // with the return-order title and content strings.
            setHeaderActionTitle(R.layout.view_reback_detail, getString(R.string
                    .product_detail_rules), new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    RebateDialogs.showRebateRuleDialog(DeductionDetailsActivity.this,
                            getString(R.string.rebate_returnorder_rule),
                            getString(R.string.rebate_returnorder_rule_content));
                }
            });
            returnOrderAdapter = new ReturnOrderDetailsListAdapter(this, layoutInflater, this, imageLoader);
            layoutHolder.commoditiesList.setAdapter(returnOrderAdapter);
        } else {
            //拆扣详情和抵扣详情
            layoutHolder.returnOrderLayout.setVisibility(View.GONE);
            layoutHolder.procurementLayout.setVisibility(View.VISIBLE);
            deductionAdapter = new DeductionDetailsListAdapter(this, layoutInflater, this, imageLoader);
            layoutHolder.commoditiesList.setAdapter(deductionAdapter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        ErrorMessages.showErrorToast("", "");
    }

    @Override
    public void showNetworkError() {

    }

    /**
     * Required by DeductionClickListener; taps delivered here have no effect.
     */
    @Override
    public void onItemClick(String productCode, String supplierCode, String rebateOrderItemNo, String storeCode) {

    }

    @Override
    public void showDetail(DeductionDetailsData.DataBean dataBean) {
        // A null payload is ignored and the screen stays as it was.
        if (null != dataBean) {
            fillDeduction(dataBean);
        }
    }

    private void fillDeduction(DeductionDetailsData.DataBean dataBean) {
        //采购单号
        if (!TextUtils.isEmpty(dataBean.getOmsOrderNo())) {
            layoutHolder.orderIdText.setText(dataBean.getOmsOrderNo());
        } else if (!TextUtils.isEmpty(mainOrderId)) {
            layoutHolder.orderIdText.setText(mainOrderId);
        }
        //购买时间
        if (!TextUtils.isEmpty(dataBean.getCreateTime())) {
            layoutHolder.timeText.setText(dataBean.getCreateTime());
        }
        //采购人
        if (!TextUtils.isEmpty(dataBean.getCreator())) {
            layoutHolder.creatorText.setText(dataBean.getCreator());
        }
        //采购总额
        if (!TextUtils.isEmpty(dataBean.getOrderTotalPrice())) {
            layoutHolder.totalPriceText.setText(MiningSalesUtil
                    .formatYuanPrice(this, dataBean.getOrderTotalPrice()));
        }
        //抵扣金额
        if (!TextUtils.isEmpty(dataBean.getHeaderTotalCouponAmount())) {
            layoutHolder.deductionText.setText(MiningSalesUtil
                    .formatYuanPrice(this, dataBean.getHeaderTotalCouponAmount()));
        }

        // The adapter is updated only when the item list has entries. A null or empty list keeps
        // the rows already shown.
        if (GeneralUtils.isNotNullOrZeroSize(dataBean.getItemDTOList())) {
            deductionAdapter.setDataInfo(dataBean.getItemDTOList());
        }
    }

    @Override
    public void showError(String errorCode, String msg) {
        ErrorMessages.showErrorToast(errorCode, msg);
    }

    @Override
    public void showDetail(ReturnOrderRebateDetailsData.DataBean dataBean) {
        if (null != dataBean) {
            //退货返利明细
            if (GeneralUtils.isNotNullOrZeroSize(dataBean.getReturnRebateOrderSkuVO())) {

                //采购单号
                if (!TextUtils.isEmpty(dataBean.getOmsOrderNo())) {
                    layoutHolder.returnOrderText.setText(dataBean.getOmsOrderNo());
                }

                //采购单行号
                if (!TextUtils.isEmpty(dataBean.getOmsOrderItem())) {
                    layoutHolder.returnOrderLineText.setText(dataBean.getOmsOrderItem());
                }

                //退货数量
                if (!TextUtils.isEmpty(dataBean.getReturnNum())) {
                    // The count may arrive as a decimal string. It is parsed as a double and
                    // truncated toward zero, so "2.0" shows 2 and "2.9" also shows 2. A
                    // non-numeric string throws NumberFormatException.
                    int number = (int) Double.parseDouble(dataBean.getReturnNum());
                    layoutHolder.returnCountText.setText(number + "");
                }

                //抵扣金额
                if (!TextUtils.isEmpty(dataBean.getDeductAmount())) {
                    // This amount uses formatNegativePrice, while the deduction view uses
                    // formatYuanPrice.
                    layoutHolder.returnDeductionText.setText(MiningSalesUtil.formatNegativePrice(this, dataBean.getDeductAmount()));
                }

                //返利单号列表
                StringBuffer sb = new StringBuffer();
                List<ReturnOrderRebateDetailsData.DataBean.ReturnRebateOrderSkuVOBean> list = dataBean.getReturnRebateOrderSkuVO();
                for (int i = 0; i < list.size(); i++) {
                    ReturnOrderRebateDetailsData.DataBean.ReturnRebateOrderSkuVOBean bean = list.get(i);
                    String ticketBillNo = bean.getTicketBillNo();
                    String rebateApplyName = bean.getRebateApplyName();
                    sb.append(ticketBillNo);
                    sb.append(getString(R.string.left));
                    sb.append(rebateApplyName);
                    sb.append(getString(R.string.right));
                    if (i < list.size() - 1) {
                        sb.append("\n");
                    }
                }
                String string = sb.toString().trim();
                layoutHolder.numberText.setText(sb);

                // The whole payload is wrapped as a one-element list for the adapter. That adapter
                // exists only in return-order mode, hence the null check.
                if (returnOrderAdapter != null) {
                    List<ReturnOrderRebateDetailsData.DataBean> details = new ArrayList<>();
                    details.add(dataBean);
                    returnOrderAdapter.setDataInfo(details);
                }
            }
        }
    }

    @Override
    public void showFailure(String errorCode, String msg) {
        // Return-order failures show the same toast as showError.
        ErrorMessages.showErrorToast(errorCode, msg);
    }

}
