/*
 * Binds a list of order item beans into item_commodity_list rows, each showing an image, the
 * commodity name and a yen-prefixed unit price. The adapter keeps the caller's list by reference
 * and reads it on every call, so changes to that list appear after notifyDataSetChanged. getCount
 * calls size() directly, so the list must be non-null. Rows are recycled through a
 * CommodityItemHolder stored in the row view's tag.
 */
package com.mivaro.mobile.psc.myinfo.invoice.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.ImageURIBuilder;
import com.mivaro.mobile.lsy.sales.invoice.main.bean.PSCInvoiceOrderMainListResp;

import java.util.List;

public class PSCCommodityListAdapter extends BaseAdapter {
    private Context context;
    private List<PSCInvoiceOrderMainListResp.DataBean.OrderListForInvoiceDtosBean.OrderItemListBean> list;
    private ImageLoader imageLoader;

    public PSCCommodityListAdapter(Context context, List<PSCInvoiceOrderMainListResp.DataBean.OrderListForInvoiceDtosBean.OrderItemListBean> list, ImageLoader imageLoader) {
        this.context = context;
        this.list = list;
        this.imageLoader = imageLoader;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just the positions, so an id follows the position and not the bean when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CommodityItemHolder holder;
        // A null convertView means there is no recycled row. One is inflated and its three child
        // views are cached in a holder stored as the tag, so later binds skip findViewById.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_commodity_list, null);
            holder = new CommodityItemHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.price = (TextView) convertView.findViewById(R.id.tv_money);
            convertView.setTag(holder);
        } else {
            holder = (CommodityItemHolder) convertView.getTag();
        }
        // Null entries are skipped, and none of the row's views are written for them.
        if (list.get(position) != null) {
            // Only the first image URL is used; it is passed to ImageURIBuilder with the two "400"
            // arguments before loading. With no URLs, both the drawable and the view tag are
            // cleared so a recycled row does not keep an earlier image.
            if (GeneralUtils.isNotNullOrZeroSize(list.get(position).getImageUrlList())) {
                String spellImg = ImageURIBuilder.getSpellImageUrl(list.get(position).getImageUrlList().get(0), "400", "400");
                imageLoader.loadImage(spellImg,holder.icon);
            } else {
                holder.icon.setImageDrawable(null);
                holder.icon.setTag(null);
            }
            // The name is set when non-null, otherwise cleared.
            if (list.get(position).getCmmdtyName() != null) {
                holder.name.setText(list.get(position).getCmmdtyName());
            } else {
                holder.name.setText("");
            }
            // The unit price is turned into a string with String.valueOf. It is then run through
            // GeneralUtils.retained2SignificantFigures and prefixed with the yen sign.
            if (!TextUtils.isEmpty(String.valueOf(list.get(position).getUnitPrice()))) {
                holder.price.setText("¥" + GeneralUtils.retained2SignificantFigures(String.valueOf(list.get(position).getUnitPrice())));
            }
        }
        return convertView;
    }

    class CommodityItemHolder {
        ImageView icon;
        TextView name;
        TextView price;
    }
}
