/*
 * Fills the nested item list inside each order row of PSCInvoiceResultDetailAdapter, one
 * item_order_invoice row per order item, with an image, the name, the quantity and the yen total.
 * The image placeholder depends on the item's target type: "2" selects insurance_new_img, and any
 * other value selects order_list_product_icon. The placeholder is set directly when the URL list
 * is empty or its first URL is empty. Otherwise the placeholder goes to the loader together with
 * the built URL. The class is package-private, so only code in this package creates it.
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
import com.mivaro.mobile.psc.myinfo.invoice.order.bean.PSCInvoiceResultDetailResp;

import java.util.List;

class PSCInvoiceResultOrderListAdapter extends BaseAdapter {
    private Context context;
    private ImageLoader imageLoader;
    private List<PSCInvoiceResultDetailResp.DataBean.OrdersBean.OrderItemsBean> list;

    public PSCInvoiceResultOrderListAdapter(List<PSCInvoiceResultDetailResp.DataBean.OrdersBean.OrderItemsBean> list, Context context, ImageLoader imageLoader) {
        this.list = list;
        this.context = context;
        this.imageLoader = imageLoader;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the direct list.get calls in getView are reached only
        // when the list is non-null.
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

        InvoiceResultOrderHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_order_invoice, null);
            holder = new InvoiceResultOrderHolder();

            holder.image = (ImageView) convertView.findViewById(R.id.im_goods);
            holder.invoiceSum = (TextView) convertView.findViewById(R.id.tv_invoice_sum);
            holder.goodsName = (TextView) convertView.findViewById(R.id.goods_name);
            holder.quantity = (TextView) convertView.findViewById(R.id.tv_num);
            convertView.setTag(holder);
        } else {
            holder = (InvoiceResultOrderHolder) convertView.getTag();
        }

        // A null entry writes nothing to the row.
        if (list.get(position) != null) {

            //商品类型
            if ("2".equals(list.get(position).getOrderItemTargetType())) {

                // Example: a URL list of [""] gets insurance_new_img set directly. A list of ["u"]
                // goes through ImageURIBuilder with the two "400" arguments and loads with
                // insurance_new_img as the placeholder.
                if (GeneralUtils.isNotNullOrZeroSize(list.get(position).getImageUrlList())) {
                    if (!TextUtils.isEmpty(list.get(position).getImageUrlList().get(0))) {
                        String spellImg = ImageURIBuilder.getSpellImageUrl(list.get(position).getImageUrlList().get(0), "400", "400");
                        imageLoader.loadImage(spellImg, holder.image, R.mipmap.insurance_new_img);
                    } else {
                        holder.image.setImageResource(R.mipmap.insurance_new_img);
                    }
                } else {
                    holder.image.setImageResource(R.mipmap.insurance_new_img);
                }
            } else {
                if (GeneralUtils.isNotNullOrZeroSize(list.get(position).getImageUrlList())) {
                    if (!TextUtils.isEmpty(list.get(position).getImageUrlList().get(0))) {
                        String spellImg = ImageURIBuilder.getSpellImageUrl(list.get(position).getImageUrlList().get(0), "400", "400");
                        imageLoader.loadImage(spellImg, holder.image, R.mipmap.order_list_product_icon);
                    } else {
                        holder.image.setImageResource(R.mipmap.order_list_product_icon);
                    }
                } else {
                    holder.image.setImageResource(R.mipmap.order_list_product_icon);
                }
            }
            // A null name is shown as an empty string, which overwrites any text a recycled row
            // still holds.
            if (list.get(position).getCmmdtyName() != null) {
                holder.goodsName.setText(list.get(position).getCmmdtyName());
            } else {
                holder.goodsName.setText("");
            }
            // The quantity is shown with an x prefix; for example, 4 becomes x4.
            holder.quantity.setText("x" + list.get(position).getQuantity());
            // The total price float becomes text through Float.toString; for example, 8.0f gives
            // "8.0". It then passes through GeneralUtils.retained2SignificantFigures and gets the
            // ¥ prefix.
            if (!TextUtils.isEmpty(Float.toString(list.get(position).getTotalPrice()))) {
                holder.invoiceSum.setText("¥" + GeneralUtils.retained2SignificantFigures(Float.toString(list.get(position).getTotalPrice())));
            }

        }
        return convertView;
    }

    /**
     * No reference to tv_invoice_sum_key is held, although item_order_invoice has that view, so
     * this adapter never changes the sum label.
     */
    class InvoiceResultOrderHolder {
        ImageView image;
        TextView goodsName;
        TextView invoiceSum;
        TextView quantity;
    }
}
