/*
 * Backs a list of rows, one per TitleDescBean, each showing a title and an estimated-time line.
 * getView inflates a row or recycles one, keeps the row's two TextViews in a ViewHolder stored as
 * the view tag, and hands the bean to setItemData. setItemData then chooses between HTML-styled
 * expected-time text and a fixed no-arrival-time string.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay;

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
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart4.bean.TitleDescBean;

import java.util.List;

public class MSTScanPayFinishAdapter extends BaseAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Holds the same list object the caller passed in, with no copy, so outside changes and
     * clearData affect each other; a null list gives zero rows.
     */
    private List<TitleDescBean> orderItemBeans;
    private int selectPosition = -1;

    public MSTScanPayFinishAdapter(Context context, List<TitleDescBean> orderItemBeans) {
        this.context = context;
        this.orderItemBeans = orderItemBeans;
    }

    @Override
    public int getCount() {
        // A patch in changeQuickRedirect that reports isSupported supplies the result and skips
        // the body; the same guard opens each adapter method here except getItemId.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23947, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (int) result.result;
        }
        return orderItemBeans != null ? orderItemBeans.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 23948, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // A null list yields null; otherwise a position outside the list throws from List.get.
        return orderItemBeans == null ? null : orderItemBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position, convertView, parent}, this, changeQuickRedirect, false, 23949, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        ViewHolder holder;
        // Only a fresh row is inflated and given a ViewHolder; a recycled convertView reuses the
        // holder in its tag, so every row passed back must have come from this method.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.lsy_transaction_mst_list_item_cart4_pay_success, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (orderItemBeans != null) {
            setItemData(holder, orderItemBeans.get(position));
        }
        return convertView;
    }

    private void setItemData(ViewHolder holder, TitleDescBean goods) {
        if (PatchProxy.proxy(new Object[]{holder, goods}, this, changeQuickRedirect, false, 23950, new Class[]{ViewHolder.class, TitleDescBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (goods == null) {
            return;
        }
        holder.goodsNameView.setText(goods.getTitle());
        // With a non-empty desc, the text is the expect-time string, then getDesc() in a font tag
        // coloured #ff7b2b, then the sended string, so Html.fromHtml colours only the desc part.
        if (CollectionUtils.isNotEmpty(goods.getDesc())) {
            holder.estimateTimeView.setText(Html.fromHtml(context.getResources().getString(R.string.lsy_transaction_expect_time)
                    + "<font color='#ff7b2b'>"
                    + goods.getDesc()
                    + "</font>"
                    + context.getResources().getString(R.string.lsy_transaction_sended)));
        } else {
            // Any desc that isNotEmpty rejects falls back to the plain no-arrival-time string.
            holder.estimateTimeView.setText(context.getResources().getString(R.string.lsy_transaction_arrival_time_no));
        }
    }

    /**
     * 说明 : 清空数据
     */
    public void clearData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23951, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clears in place rather than replacing the list, so the caller's list empties too; no
        // notifyDataSetChanged is called here, so the list view has to be refreshed separately.
        if (CollectionUtils.isNotEmpty(orderItemBeans)) {
            orderItemBeans.clear();
        }
    }

    /**
     * Caches one row's two TextViews so findViewById runs once per inflated row, not on every
     * rebind.
     */
    private class ViewHolder {

        TextView estimateTimeView;
        TextView goodsNameView;

        public ViewHolder(View convertView) {
            goodsNameView = (TextView) convertView.findViewById(R.id.tv_goods_name);
            estimateTimeView = (TextView) convertView.findViewById(R.id.tv_estimate_data);
        }
    }
}
