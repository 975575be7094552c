/*
 * Shows a list of paid order items, each row holding the goods name and an expected-arrival line.
 * getView reuses rows through a view holder kept in each row's tag, then setItemData fills that
 * holder from the item at the row's position. The adapter keeps the list it was handed by
 * reference, not a copy; updateShowList swaps it, clearData empties it in place, and both ask the
 * list view to redraw. Each method that calls PatchProxy.proxy first lets a loaded Robust patch
 * handle the call, and if one does, returns its result and skips the body.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart4.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.result.server.PaymentValidateResult;

import java.util.List;

public class MSTPayFinishAdapter extends BaseAdapter{
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;

    private List<PaymentValidateResult.ResultDataBean.OrderItemBean> orderItemBeans;

    /**
     * Starts at -1; updateShowPayWaySelect overwrites it with the position it is given.
     */
    private int selectPosition = -1;

    public MSTPayFinishAdapter(Context context, List<PaymentValidateResult.ResultDataBean.OrderItemBean> orderItemBeans) {
        this.context = context;
        this.orderItemBeans = orderItemBeans;
    }

    @Override
    public int getCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23827, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // A null list reports zero rows, so the list view requests no rows and getView never reads
        // the missing list.
        if (orderItemBeans != null) {
            return orderItemBeans.size();
        }
        return 0;

    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 23828, new Class[]{Integer.TYPE}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        if (orderItemBeans == null) {
            return null;
        }
        // A position outside 0 to size-1 makes List.get throw IndexOutOfBoundsException.
        return orderItemBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 23829, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        PayFinishViewHolder holder;
        if (convertView == null) {
            // With attachToRoot false the row takes the parent's layout params without being added
            // to it; the list view adds the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.lsy_transaction_mst_list_item_cart4_pay_success, parent, false);
            holder = new PayFinishViewHolder(convertView);
            // The holder travels in the tag so a recycled convertView skips the findViewById
            // lookups; the cast below relies on the recycled view having been inflated in this
            // branch.
            convertView.setTag(holder);
        } else {
            holder = (PayFinishViewHolder) convertView.getTag();
        }
        if (orderItemBeans != null) {
            setItemData(holder, orderItemBeans.get(position));
        }
        return convertView;
    }

    private void setItemData(PayFinishViewHolder holder, PaymentValidateResult.ResultDataBean.OrderItemBean bean) {
        if (PatchProxy.proxy(new Object[]{holder, bean}, this, changeQuickRedirect, false, 23830, new Class[]{PayFinishViewHolder.class, PaymentValidateResult.ResultDataBean.OrderItemBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null item leaves the row's text views as they were, so a recycled row keeps what it
        // showed before.
        if (bean == null) {
            return;
        }
        holder.goodsNameView.setText(bean.getCmmdtyName());
        // Example: with arrival time T, the line reads the expect-time text, then T in orange,
        // then the sent text; Html.fromHtml turns the font tag into colored text.
        if(CollectionUtils.isNotEmpty(bean.getArrivalTime())){
            holder.estimateTimeView.setText(Html.fromHtml(context.getResources().getString(R.string.lsy_transaction_expect_time)+ "<font color='#ff7b2b'>" + bean.getArrivalTime()+"</font>"+ context.getResources().getString(R.string.lsy_transaction_sended )));
        }else{
            // Without an arrival time the row shows a fixed no-arrival-time message instead.
            holder.estimateTimeView.setText(context.getResources().getString(R.string.lsy_transaction_arrival_time_no));
        }

    }


    public void updateShowList(List<PaymentValidateResult.ResultDataBean.OrderItemBean> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 23831, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The new list replaces the old one by reference, so a later clearData also empties the
        // caller's list.
        this.orderItemBeans = list;
        notifyDataSetChanged();
    }


    public void updateShowPayWaySelect(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 23832, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Records the given position and redraws all rows.
        selectPosition = position;
        notifyDataSetChanged();
    }

    private class PayFinishViewHolder {
        TextView goodsNameView;
        TextView estimateTimeView;
        public PayFinishViewHolder(View view) {
            goodsNameView = (TextView) view.findViewById(R.id.tv_goods_name);
            estimateTimeView = (TextView) view.findViewById(R.id.tv_estimate_data);

        }
    };

    public void clearData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23833, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A null or empty list does nothing and triggers no redraw; otherwise the stored list, the
        // same object the caller passed in, is emptied before the redraw.
        if (CollectionUtils.isNotEmpty(orderItemBeans)) {
            orderItemBeans.clear();
            notifyDataSetChanged();
        }
    }
}
