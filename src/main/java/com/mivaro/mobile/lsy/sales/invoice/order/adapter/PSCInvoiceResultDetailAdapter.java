/*
 * Renders one row per order of an invoice result, showing the order number, a nested list of that
 * order's items, the total price and, when it applies, a rebate price. Each row reuses its
 * inflated layout through a ViewHolder kept in the view's tag. On every bind it builds a fresh
 * PSCInvoiceResultOrderListAdapter over the order's items for the nested list. Prices are
 * formatted through Utils before display.
 */
package com.mivaro.mobile.lsy.sales.invoice.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.lsy.sales.common.utils.Utils;
import com.mivaro.mobile.lsy.sales.common.view.generalview.ListViewForScrollView;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.PSCInvoiceResultDetailResp;
import com.mivaro.mobile.lsy.sales.rebate.view.DetailPriceInfoItem;

import java.util.List;

public class PSCInvoiceResultDetailAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held by reference. getCount and getItem read it without a null check, so it must be
     * non-null.
     */
    private List<PSCInvoiceResultDetailResp.DataBean.OrdersBean> ordersList;
    private Context context;
    private String omsOrderItemNo;
    public PSCInvoiceResultDetailAdapter(List<PSCInvoiceResultDetailResp.DataBean.OrdersBean> ordersList, Context context,String omsOrderItemNo){
        this.ordersList = ordersList;
        this.context = context;
        this.omsOrderItemNo = omsOrderItemNo;

    }
    @Override
    public int getCount() {
        // If PatchProxy has a redirect for this method, its result replaces the list size. The
        // same pattern opens each method below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21389, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21389, new Class[0], Integer.TYPE)).intValue();
        }
        return ordersList.size();
    }

    @Override
    public Object getItem(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 21390, new Class[]{Integer.TYPE}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 21390, new Class[]{Integer.TYPE}, Object.class);
        }
        return ordersList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift when orders are inserted or removed.
        return i;
    }

    @Override
    public View getView(int i,View view,ViewGroup viewGroup){
        if (PatchProxy.isSupport(new Object[]{new Integer(i), view, viewGroup}, this, changeQuickRedirect, false, 21391, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(i), view, viewGroup}, this, changeQuickRedirect, false, 21391, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        }
        ViewHolder holder;
        // Views are inflated and looked up only when no recycled view is supplied. A recycled row
        // already carries its ViewHolder in its tag, so findViewById is not repeated.
        if(view == null){
            view = View.inflate(context, R.layout.lsy_sales_item_order_invoice_title,null);
            holder = new ViewHolder();
            holder.orderCodeText = (TextView)view.findViewById(R.id.tv_order_code);
            holder.orderListView = (ListViewForScrollView)view.findViewById(R.id.lv_invoice_result);
            holder.totalPriceItem = (DetailPriceInfoItem)view.findViewById(R.id.invoice_product_total_price);
            holder.rebatePriceItem = (DetailPriceInfoItem)view.findViewById(R.id.invoice_product_rebate);
            holder.freightPriceItem = (DetailPriceInfoItem)view.findViewById(R.id.invoice_product_freight_price);
            holder.lineBottomView = view.findViewById(R.id.view_line_bottom);
            holder.bottomView = view.findViewById(R.id.view_bottom);
            view.setTag(holder);
        }else{
            holder = (ViewHolder)view.getTag();
        }
        if(GeneralUtils.isNotNullOrZeroSize(ordersList)){
            PSCInvoiceResultDetailResp.DataBean.OrdersBean ordersBean = ordersList.get(i);
            if(GeneralUtils.isNotNull(ordersBean)){
                holder.orderCodeText.setText(ordersBean.getOmsOrderItemNo());
                List<PSCInvoiceResultDetailResp.DataBean.OrdersBean.OrderItemsBean> itemList = ordersBean.getOrderItems();
                if(GeneralUtils.isNotNullOrZeroSize(itemList)){
                    // A new adapter is set on every bind because a recycled row may still show
                    // another order's items. Setting null when the item list is empty clears those
                    // leftovers.
                    PSCInvoiceResultOrderListAdapter adapter = new PSCInvoiceResultOrderListAdapter(itemList,context);
                    holder.orderListView.setAdapter(adapter);
                }else{
                    holder.orderListView.setAdapter(null);
                }
                // Both branches write the total, so a recycled row never keeps the previous
                // order's price. An empty price blanks the value.
                if(!TextUtils.isEmpty(ordersBean.getPrice())){
                    holder.totalPriceItem.setValue(Utils.formatPrice(context, ordersBean.getPrice()));
                }else{
                    holder.totalPriceItem.setValue("");
                }
                String rebateFlag = ordersBean.getRebateFlag();
                // The rebate row is visible only when the flag is exactly "1" and the rebate price
                // is non-empty. For example, flag "1" with price "" hides the row, and so does
                // flag "0" or a null flag. Every path sets visibility, which keeps recycled rows
                // consistent.
                if(!TextUtils.isEmpty(rebateFlag)){
                    if(rebateFlag.equals("1")){
                        if(!TextUtils.isEmpty(ordersBean.getRebatePrice())){
                            holder.rebatePriceItem.setVisibility(View.VISIBLE);
                            holder.rebatePriceItem.setValue(Utils.formatRebatePrice(context, ordersBean.getRebatePrice()));
                        }else {
                            holder.rebatePriceItem.setVisibility(View.GONE);
                        }
                    }else{
                        holder.rebatePriceItem.setVisibility(View.GONE);
                    }
                }else{
                    holder.rebatePriceItem.setVisibility(View.GONE);
                }
            }
        }
        return view;
    }
    /**
     * Caches one row's child views so rebinding skips the lookups.
     */
    class ViewHolder{
        TextView orderCodeText;
        ListViewForScrollView orderListView;
        DetailPriceInfoItem totalPriceItem;
        DetailPriceInfoItem rebatePriceItem;
        DetailPriceInfoItem freightPriceItem;
        View lineBottomView;
        View bottomView;
    }
}
