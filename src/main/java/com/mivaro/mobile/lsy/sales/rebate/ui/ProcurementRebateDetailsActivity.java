/*
 * Shows rebate deduction details for one order, fetching them through a presenter and filling a
 * header block plus a list. onCreate reads the intent extras first, then builds the views, then
 * starts the request. That order matters because the screen mode and the list adapter depend on
 * rebateType. The presenter answers through onDeductionDetailsLoaded or onReturnOrderDetailsLoaded
 * (or their failure twins), which write into the DeductionDetailViews holder and hand rows to
 * whichever adapter setReturnOrderMode created. Almost every method opens with a PatchProxy guard
 * that returns early when a patch takes over the call.
 */
package com.mivaro.mobile.lsy.sales.rebate.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.util.ErrorHandler;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.common.constants.PageTrackIds;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.lsy.sales.common.utils.ToastUtil;
import com.mivaro.mobile.lsy.sales.common.utils.Utils;
import com.mivaro.mobile.lsy.sales.rebate.adapter.ProcurementRebateDetailsListAdapter;
import com.mivaro.mobile.lsy.sales.rebate.adapter.ReturnOrderDetailsListAdapter;
import com.mivaro.mobile.lsy.sales.rebate.bean.DeductionDetailsData;
import com.mivaro.mobile.lsy.sales.rebate.bean.ReturnOrderRebateDetailsData;
import com.mivaro.mobile.lsy.sales.rebate.contract.RebateDetailsView;
import com.mivaro.mobile.lsy.sales.rebate.presenter.DeductionDetailsPresenter;
import com.mivaro.mobile.lsy.sales.rebate.util.RebateDialogs;
import com.mivaro.mobile.lsy.sales.rebate.view.DetailPriceInfoItem;
import com.mivaro.mobile.lsy.sales.rebate.view.DeductionDetailViews;
import com.mivaro.mobile.lsy.sales.rebate.view.RebateDetailsListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 【采购单、退货单-返利明细】
 */
public class ProcurementRebateDetailsActivity extends SuningLsyBaseActivity implements RebateDetailsView, RebateDetailsListener {
    /**
     * Static redirect handed to every PatchProxy.proxy call; when a call reports isSupported, the
     * guarded method returns the patch's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled by readIntentExtras; orderId, orderItemId and storeId are the three arguments of the
     * deduction request.
     */
    private String orderId;
    /**
     * Read from the same "orderId" extra and shown as the order number only when the response
     * carries no OMS order number.
     */
    private String fallbackOrderId;
    private String orderItemId;
    String rebateType;
    private String storeId;
    /**
     * Created in initViews; every callback that writes text goes through it, so initViews must
     * have run before any data arrives.
     */
    private DeductionDetailViews detailViews;
    private LayoutInflater layoutInflater;
    /**
     * Only the adapter matching the mode chosen in setReturnOrderMode is created; the other one
     * stays null.
     */
    private ProcurementRebateDetailsListAdapter procurementAdapter;
    private ReturnOrderDetailsListAdapter returnOrderAdapter;

    private List<DeductionDetailsData.DataBean.ItemBean> deductionItems = new ArrayList<>();

    @Override
    public DeductionDetailsPresenter createPresenter() {
        // Guarded factory; without a patch it builds a DeductionDetailsPresenter with this
        // activity as its view, so results come back to the on*Loaded and on*Failed methods below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22371, new Class[0], DeductionDetailsPresenter.class);
        if (result.isSupported) {
            return (DeductionDetailsPresenter) result.result;
        }
        return new DeductionDetailsPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 22366, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_sales_activity_procurement_rebate_details, true);

        // Extras must be read before initViews, because rebateType decides the title and which
        // adapter is built.
        readIntentExtras();
        initViews();
        loadDeductionDetails();
    }

    private void loadDeductionDetails() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22367, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only rebateType "3" sends a request; any other value, including null, just shows a toast
        // saying no matching rebate type was found.
        if ("3".equals(rebateType)) {
            ((DeductionDetailsPresenter) this.presenter).loadDeductionDetails(orderId, orderItemId, storeId);
        } else {
            ToastUtil.showMessage(getApplicationContext(), "没有找到当前返利类型");
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 22368, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the fields are refreshed here; no request is sent, so the visible data stays as it
        // was.
        readIntentExtras();

    }


    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22369, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22370, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Must be set before setReturnOrderMode runs, since both adapter constructors receive this
        // inflater.
        layoutInflater = getLayoutInflater();
        setSatelliteMenuVisible(false);
        detailViews = new DeductionDetailViews(this);
        // Only rebateType "3" gets the deduction title and deduction mode; for any other value no
        // adapter is attached to the list.
        if (!TextUtils.isEmpty(rebateType) && "3".equals(rebateType)) {//采购单抵扣明细
            setHeaderTitle(R.string.lsy_sales_deduction_details_title);
            this.setReturnOrderMode(false);
        }


    }

    @Override
    public String getStatisticsTitle() {
        // Fixed page name reported to the statistics layer for this screen.
        return "采购单抵扣明细_121";
    }

    @Override
    public void onNetworkError() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22376, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Network errors carry no result code or message, so empty strings are passed on.
        ErrorHandler.handle("", "");
    }

    @Override
    public void onRequestFinished() {

    }

    @Override
    public void onItemClick(String result, String errmsg, String flagErrorPage, String msg) {

    }

    @Override
    public void onOtherDeductionClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 22377, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only clicks coming from a DetailPriceInfoItem open the other-rebate rule dialog; other
        // views are ignored.
        if (view instanceof DetailPriceInfoItem) {
            RebateDialogs.showOtherRebateRuleDialog(this);
        }
    }

    //显示Deduction
    @Override
    public void onDeductionDetailsLoaded(DeductionDetailsData.DataBean itemDTOList) {
        if (PatchProxy.proxy(new Object[]{itemDTOList}, this, changeQuickRedirect, false, 22378, new Class[]{DeductionDetailsData.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null body is dropped silently, leaving the views as laid out.
        if (itemDTOList == null) {
            return;
        } else {
            fillDeductionDetails(itemDTOList);
        }

    }

    private void fillDeductionDetails(DeductionDetailsData.DataBean dataBean) {
        if (PatchProxy.proxy(new Object[]{dataBean}, this, changeQuickRedirect, false, 22379, new Class[]{DeductionDetailsData.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Order number falls back in two steps: the response's OMS number, else the intent's
        // orderId, else the field is left untouched.
        if (!TextUtils.isEmpty(dataBean.getOmsOrderNo())) {
            detailViews.orderNoText.setText(dataBean.getOmsOrderNo());
        } else if (!TextUtils.isEmpty(fallbackOrderId)) {
            detailViews.orderNoText.setText(fallbackOrderId);
        }
        if (!TextUtils.isEmpty(dataBean.getCreateTime())) {
            detailViews.createTimeText.setText(dataBean.getCreateTime());
        }
        if (!TextUtils.isEmpty(dataBean.getCreator())) {
            detailViews.creatorText.setText(dataBean.getCreator());
        }
        if (!TextUtils.isEmpty(dataBean.getOrderTotalPrice())) {
            // Amounts arrive as strings and are formatted by Utils.formatPrice; empty values leave
            // the previous text in place.
            detailViews.totalPriceText.setText(Utils.formatPrice(this, dataBean.getOrderTotalPrice()));
        }
        if (!TextUtils.isEmpty(dataBean.getHeaderTotalCouponAmount())) {
            detailViews.couponAmountText.setText(Utils.formatPrice(this, dataBean.getHeaderTotalCouponAmount()));
        }
        // A null or empty item list does not clear the adapter, so any earlier rows remain. This
        // line uses procurementAdapter, which only deduction mode creates.
        if (GeneralUtils.isNotNullOrZeroSize(dataBean.getItemDTOList())) {
            procurementAdapter.setDataInfo(dataBean.getItemDTOList());
        }

    }

    @Override
    public void onDeductionDetailsFailed(String result, String errmsg) {
        if (PatchProxy.proxy(new Object[]{result, errmsg}, this, changeQuickRedirect, false, 22380, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        ErrorHandler.handle(result, errmsg);
    }

    @Override
    public void onReturnOrderDetailsLoaded(ReturnOrderRebateDetailsData.DataBean dataBean) {
        if (PatchProxy.proxy(new Object[]{dataBean}, this, changeQuickRedirect, false, 22381, new Class[]{ReturnOrderRebateDetailsData.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The whole response is ignored when the SKU list is null or empty, even if header fields
        // such as the order number are filled.
        if (dataBean == null || !GeneralUtils.isNotNullOrZeroSize(dataBean.getReturnRebateOrderSkuVO())) {
            return;
        } else {
            if (!TextUtils.isEmpty(dataBean.getOmsOrderNo())) {
                detailViews.returnOrderNoText.setText(dataBean.getOmsOrderNo());
            }
            if (!TextUtils.isEmpty(dataBean.getOmsOrderItem())) {
                detailViews.returnOrderItemText.setText(dataBean.getOmsOrderItem());
            }
            if (!TextUtils.isEmpty(dataBean.getReturnNum())) {
                // Quantity comes as a decimal string and is truncated, e.g. "2.0" or "2.9" both
                // show "2". Double.parseDouble throws NumberFormatException for non-numeric text.
                int num = (int) Double.parseDouble(dataBean.getReturnNum());
                detailViews.returnNumText.setText(num + "");
            }
            if (!TextUtils.isEmpty(dataBean.getDeductAmount())) {
                detailViews.deductAmountText.setText(Utils.formatRebatePrice(this, dataBean.getDeductAmount()));
            }

            // Builds one line per SKU in the form ticket number, left delimiter, rule name, right
            // delimiter.
            StringBuffer stringBuffer = new StringBuffer();
            List<ReturnOrderRebateDetailsData.DataBean.ReturnRebateOrderSkuVOBean> skuVOList = dataBean.getReturnRebateOrderSkuVO();
            for (int i = 0; i < skuVOList.size(); i++) {
                ReturnOrderRebateDetailsData.DataBean.ReturnRebateOrderSkuVOBean skuVOBean = skuVOList.get(i);
                String ticketBillNo = skuVOBean.getTicketBillNo();
                String rebateApplyName = skuVOBean.getRebateApplyName();
                // StringBuffer.append writes the text "null" when ticketBillNo is null.
                stringBuffer.append(ticketBillNo).append(getString(R.string.lsy_sales_left));
                if (!TextUtils.isEmpty(rebateApplyName)) {
                    stringBuffer.append(rebateApplyName);
                } else {
                    // Without a rule name, the apply type code picks a label: 1 quantity-threshold
                    // rebate, 2 amount-threshold rebate, 3 freight rebate, 4 presale rebate. Any
                    // other or empty code leaves nothing between the delimiters.
                    String applyType = skuVOBean.getRebateApplyType();
                    String applyTypeStr = "";
                    if (!TextUtils.isEmpty(applyType)) {
                        if ("1".equals(applyType)) {
                            applyTypeStr = "数量达量返";
                        } else if ("2".equals(applyType)) {
                            applyTypeStr = "金额达量返";
                        } else if ("3".equals(applyType)) {
                            applyTypeStr = "物流运费返";
                        } else if ("4".equals(applyType)) {
                            applyTypeStr = "预售返利";
                        }
                    }
                    stringBuffer.append(applyTypeStr);
                }
                stringBuffer.append(getString(R.string.lsy_sales_right));
                // A newline separates entries but is not added after the last. Two SKUs give
                // "A<left>X<right>\nB<left>Y<right>".
                if (i < skuVOList.size() - 1) {
                    stringBuffer.append("\n");
                }

            }


            // trim strips only leading and trailing whitespace; the inner newlines stay.
            detailViews.rebateRuleText.setText(stringBuffer.toString().trim());

            // The adapter only exists in return-order mode; the single bean is wrapped in a
            // one-item list because the adapter takes a list.
            if (returnOrderAdapter != null) {
                List<ReturnOrderRebateDetailsData.DataBean> dataBeans = new ArrayList<>();
                dataBeans.add(dataBean);
                returnOrderAdapter.setDataInfo(dataBeans);
            }
        }

    }

    @Override
    public void onReturnOrderDetailsFailed(String result, String errmsg) {
        if (PatchProxy.proxy(new Object[]{result, errmsg}, this, changeQuickRedirect, false, 22382, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        ErrorHandler.handle(result, errmsg);
    }

    /**
     * Switches the screen between return-order and deduction layouts. It needs detailViews and
     * layoutInflater set beforehand, and each call builds a fresh adapter that replaces the list's
     * previous one.
     */
    public void setReturnOrderMode(boolean returnOrder) {
        // The boolean is boxed as a byte 1 or 0 for the proxy argument array.
        if (PatchProxy.proxy(new Object[]{returnOrder ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 22374, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (returnOrder) {
            detailViews.returnOrderHeader.setVisibility(View.VISIBLE);
            detailViews.deductionHeader.setVisibility(View.GONE);
            // In return-order mode the header action button opens a dialog with the return-order
            // rule title and text.
            setHeaderActionTitle(R.mipmap.lsy_sales_view_reback_detail, getString(R.string.lsy_sales_product_detail_rules),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 22383, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            RebateDialogs.showReturnOrderRuleDialog(ProcurementRebateDetailsActivity.this,
                                    getString(R.string.lsy_sales_rebate_returnorder_rule),
                                    getString(R.string.lsy_sales_rebate_returnorder_rule_content));
                        }
                    });
            returnOrderAdapter = new ReturnOrderDetailsListAdapter(this, layoutInflater, this);
            detailViews.detailList.setAdapter(returnOrderAdapter);
        } else {
            detailViews.returnOrderHeader.setVisibility(View.GONE);
            detailViews.deductionHeader.setVisibility(View.VISIBLE);
            procurementAdapter = new ProcurementRebateDetailsListAdapter(this, layoutInflater, this);
            detailViews.detailList.setAdapter(procurementAdapter);
        }

    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22375, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
    }

    private void readIntentExtras() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22373, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without extras nothing is assigned, so the fields keep their earlier values, which are
        // null on first creation.
        if (getIntent() != null && getIntent().getExtras() != null) {
            orderId = getIntent().getExtras().getString("orderId");
            fallbackOrderId = getIntent().getExtras().getString("orderId");
            orderItemId = getIntent().getExtras().getString("orderItemId");
            rebateType = getIntent().getExtras().getString("rebateType");
            storeId = getIntent().getExtras().getString("storeId");

        }
    }


    @Override
    public boolean onBackKeyPressed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22372, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The back click is tracked before the base class decides whether it consumes the key; its
        // answer is returned unchanged.
        StatisticsHelper.clickEventByName(PageTrackIds.PROCUREMENT_REBATE_DETAILS_BACK);

        if (super.onBackKeyPressed()) {
            return true;
        } else {
            return false;
        }
    }

}
