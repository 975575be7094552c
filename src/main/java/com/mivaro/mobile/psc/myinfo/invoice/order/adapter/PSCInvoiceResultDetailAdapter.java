/*
 * Binds invoice result orders into item_order_invoice_title rows. Each row has an order number, a
 * nested ListViewForScrollView of that order's items, a total price row and a rebate row. For each
 * order bound, the nested list gets a new PSCInvoiceResultOrderListAdapter over the order's items,
 * and that adapter draws the item rows. The total price is formatted by
 * MiningSalesUtil.formatYuanPrice. getCount reads the list directly, so the list must be non-null.
 */
package com.mivaro.mobile.psc.myinfo.invoice.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.lsy.sales.common.view.generalview.ListViewForScrollView;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.myinfo.invoice.order.bean.PSCInvoiceResultDetailResp;
import com.mivaro.mobile.psc.workbench.miningsales.custom.OrderDetailPriceInfoItem;
import com.mivaro.mobile.psc.workbench.miningsales.util.MiningSalesUtil;

import java.util.List;

/**
 * 发票列表
 */
public class PSCInvoiceResultDetailAdapter extends BaseAdapter {

    private Context context;
    private List<PSCInvoiceResultDetailResp.DataBean.OrdersBean> ordersList;
    private String omsOrderItemNo;
    private ImageLoader imageLoader;

    public PSCInvoiceResultDetailAdapter(List<PSCInvoiceResultDetailResp.DataBean.OrdersBean> ordersList, Context context, ImageLoader imageLoader, String omsOrderItemNo) {
        this.ordersList = ordersList;
        this.context = context;
        this.imageLoader = imageLoader;
        this.omsOrderItemNo = omsOrderItemNo;
    }

    @Override
    public int getCount() {
        return ordersList.size();
    }

    @Override
    public Object getItem(int position) {
        return ordersList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        InvoiceResultDetailHolder holder;

        // Holder lookup runs once per inflated row; recycled rows take the holder back from the
        // tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_order_invoice_title, null);
            holder = new InvoiceResultDetailHolder();

            holder.orderCode = (TextView) convertView.findViewById(R.id.tv_order_code);
            holder.orderList = (ListViewForScrollView) convertView.findViewById(R.id.lv_invoice_result);
            holder.totalPrice = (OrderDetailPriceInfoItem) convertView.findViewById(R.id.invoice_product_total_price);
            holder.rebate = (OrderDetailPriceInfoItem) convertView.findViewById(R.id.invoice_product_rebate);
            holder.blueAmount = (OrderDetailPriceInfoItem) convertView.findViewById(R.id.invoice_product_blue_a);
            holder.lineBottom = convertView.findViewById(R.id.view_line_bottom);
            holder.bottomView = convertView.findViewById(R.id.view_bottom);
            convertView.setTag(holder);
        } else {
            holder = (InvoiceResultDetailHolder) convertView.getTag();
        }
        // Both the list check and the item null check must pass, so a null order leaves every view
        // in the row untouched.
        if (GeneralUtils.isNotNullOrZeroSize(ordersList)) {
            PSCInvoiceResultDetailResp.DataBean.OrdersBean item = ordersList.get(position);
            if (GeneralUtils.isNotNull(item)) {
                holder.orderCode.setText(item.getOmsOrderItemNo());
                List<PSCInvoiceResultDetailResp.DataBean.OrdersBean.OrderItemsBean> itemList = item.getOrderItems();
                if (GeneralUtils.isNotNullOrZeroSize(itemList)) {
                    // A new child adapter is built on every bind, so the nested items are re-bound
                    // each time this row is shown. With no items, the list is emptied.
                    PSCInvoiceResultOrderListAdapter invoiceResultOrderListAdapter = new PSCInvoiceResultOrderListAdapter(itemList, context, imageLoader);
                    holder.orderList.setAdapter(invoiceResultOrderListAdapter);
                } else {
                    holder.orderList.setAdapter(null);
                }

                // The total price row is emptied when the price string is empty.
                if (!TextUtils.isEmpty(item.getPrice())) {
                    holder.totalPrice.setRightText(MiningSalesUtil.formatYuanPrice(context, item.getPrice()));
                } else {
                    holder.totalPrice.setRightText("");
                }

                //是否有优惠券 1-有
                String ruleFlag = item.getRebateFlag();
                // Example: flag "1" with rebate price "5" makes the row visible and shows the
                // output of formatNegativePrice. Flag "1" with an empty price, flag "0", or a null
                // flag all hide the row. VISIBLE is set explicitly because a recycled row may have
                // been hidden.
                if (!TextUtils.isEmpty(ruleFlag)) {
                    if (ruleFlag.equals("1")){  //有优惠券
                        if (!TextUtils.isEmpty(item.getRebatePrice())) {
                            holder.rebate.setVisibility(View.VISIBLE);
                            holder.rebate.setRightText(MiningSalesUtil.formatNegativePrice(context, item.getRebatePrice()));
                        }else {  //金额为空,隐藏
                            holder.rebate.setVisibility(View.GONE);
                        }
                    }else {  //无优惠券
                        holder.rebate.setVisibility(View.GONE);
                    }
                }else {  //无,隐藏
                    holder.rebate.setVisibility(View.GONE);
                }
            }
        }
        return convertView;
    }

    /**
     * Child views of one order row, including the nested list whose adapter is replaced each time
     * an order is bound.
     */
    class InvoiceResultDetailHolder {
        TextView orderCode;
        ListViewForScrollView orderList;
        OrderDetailPriceInfoItem totalPrice;
        OrderDetailPriceInfoItem rebate;
        OrderDetailPriceInfoItem blueAmount;
        View lineBottom;
        View bottomView;
    }
}
