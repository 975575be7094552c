/*
 * Binds an invoice's order item beans into item_order_invoice rows that show an image, the name,
 * the quantity and an invoice sum line. The sum line follows the item's invoice status. An empty
 * status or "01" shows the yen total under the open-invoice label. "02" hides the amount and shows
 * the no_let_tax_invoice label in the pub_color_FF4040 resource. The class is package-private, and
 * its rows reuse an InvoiceIngOrderHolder kept in the view tag.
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
import com.mivaro.mobile.psc.myinfo.invoice.order.bean.PSCAffirmInvoiceDetailResp;

import java.util.List;

class PSCInvoiceIngOrderListAdapter extends BaseAdapter {
    private Context context;
    private ImageLoader imageLoader;
    private List<PSCAffirmInvoiceDetailResp.AffirmInvoiceInfo.ItemsBean.OrderItemListBean> list;

    public PSCInvoiceIngOrderListAdapter(List<PSCAffirmInvoiceDetailResp.AffirmInvoiceInfo.ItemsBean.OrderItemListBean> list, Context context, ImageLoader imageLoader) {
        this.list = list;
        this.context = context;
        this.imageLoader = imageLoader;
    }

    @Override
    public int getCount() {
        // A null list counts as empty. getView is only asked for positions below this count, so
        // its direct list.get is reached only with a non-null list.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        InvoiceIngOrderHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_order_invoice, null);
            holder = new InvoiceIngOrderHolder();

            holder.image = (ImageView) convertView.findViewById(R.id.im_goods);
            holder.invoiceSum = (TextView) convertView.findViewById(R.id.tv_invoice_sum);
            holder.goodsName = (TextView) convertView.findViewById(R.id.goods_name);
            holder.quantity = (TextView) convertView.findViewById(R.id.tv_num);
            holder.invoiceSumKey = (TextView) convertView.findViewById(R.id.tv_invoice_sum_key);

            convertView.setTag(holder);
        } else {
            holder = (InvoiceIngOrderHolder) convertView.getTag();
        }
        // A null entry writes nothing to the row.
        PSCAffirmInvoiceDetailResp.AffirmInvoiceInfo.ItemsBean.OrderItemListBean orderItemListBean = list.get(position);
        if (orderItemListBean != null) {

            //发票状态
            if (TextUtils.isEmpty(orderItemListBean.getInvoiceStatus())) {
                holder.invoiceSum.setVisibility(View.VISIBLE);
                holder.invoiceSumKey.setText(R.string.oid_open_invoice_sum);
                holder.invoiceSumKey.setTextColor(context.getResources().getColor(R.color.pub_color_444444));
                if (!TextUtils.isEmpty(Float.toString(orderItemListBean.getTotalPrice()))) {
                    holder.invoiceSum.setText("¥" + GeneralUtils.retained2SignificantFigures(Float.toString(orderItemListBean.getTotalPrice())));
                }
            } else {
                // The empty check above has to come first, because switching on a null String
                // throws NullPointerException. String cases are matched with equals.
                switch (orderItemListBean.getInvoiceStatus()) {
                    case "01":  //未开票
                        holder.invoiceSum.setVisibility(View.VISIBLE);
                        holder.invoiceSumKey.setText(R.string.oid_open_invoice_sum);
                        if (!TextUtils.isEmpty(Float.toString(orderItemListBean.getTotalPrice()))) {
                            holder.invoiceSum.setText("¥" + GeneralUtils.retained2SignificantFigures(Float.toString(orderItemListBean.getTotalPrice())));
                        }
                        holder.invoiceSumKey.setTextColor(context.getResources().getColor(R.color.pub_color_444444));
                        break;
                    case "02": //小票不能开票,金额不显示
                        // GONE makes the amount take no space. The empty-status branch and the
                        // "01" branch set VISIBLE again, so a recycled row that was hidden shows
                        // its amount.
                        holder.invoiceSum.setVisibility(View.GONE);
                        holder.invoiceSumKey.setText(R.string.no_let_tax_invoice);
                        holder.invoiceSumKey.setTextColor(context.getResources().getColor(R.color.pub_color_FF4040));
                        break;
                    // Any other status sets neither the amount visibility, the label nor its
                    // color.
                    default:
                        break;
                }
            }

            // Only the first image URL is used. Without URLs, the drawable and the view tag are
            // cleared instead.
            if (GeneralUtils.isNotNullOrZeroSize(orderItemListBean.getImageUrlList())) {
                String spellImg = ImageURIBuilder.getSpellImageUrl(orderItemListBean.getImageUrlList().get(0), "400", "400");
                imageLoader.loadImage(spellImg,holder.image);
            } else {
                holder.image.setImageDrawable(null);
                holder.image.setTag(null);
            }
            if (orderItemListBean.getCmmdtyName() != null) {
                holder.goodsName.setText(orderItemListBean.getCmmdtyName());
            } else {
                holder.goodsName.setText("");
            }
            // The quantity is shown with an x prefix; for example, 2 becomes x2.
            holder.quantity.setText("x" + orderItemListBean.getQuantity());
        }
        return convertView;

    }

    class InvoiceIngOrderHolder {
        ImageView image;
        TextView goodsName;
        TextView invoiceSum;
        TextView quantity;
        TextView invoiceSumKey;
    }
}
