/*
 * Renders the items of a single order as rows with an image, a name, a quantity and a total
 * amount. It serves as the nested adapter inside PSCInvoiceResultDetailAdapter rows. The
 * placeholder image depends on the item's target type. A remote image is requested only when the
 * first URL in the item's image list is non-empty.
 */
package com.mivaro.mobile.lsy.sales.invoice.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.base.image.ImageLoader2;
import com.mivaro.mobile.lsy.base.image.ImageUrlBuilder2;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.PSCInvoiceResultDetailResp;

import java.util.List;

public class PSCInvoiceResultOrderListAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    private List<PSCInvoiceResultDetailResp.DataBean.OrdersBean.OrderItemsBean> list;
    private Context context;

    public PSCInvoiceResultOrderListAdapter(List<PSCInvoiceResultDetailResp.DataBean.OrdersBean.OrderItemsBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21392, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21392, new Class[0], Integer.TYPE)).intValue();
        }
        // A null list counts as zero rows, so the nested list simply shows nothing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 21393, new Class[]{Integer.TYPE}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 21393, new Class[]{Integer.TYPE}, Object.class);
        }
        // Returns null for a null list instead of throwing.
        return list == null ? null : list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), view, viewGroup}, this, changeQuickRedirect, false, 21394, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(i), view, viewGroup}, this, changeQuickRedirect, false, 21394, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        }
        ViewHolder holder;
        // Inflate and bind the holder only for a fresh row. Recycled rows reuse the holder stored
        // in their tag.
        if (view == null) {
            view = View.inflate(context, R.layout.lsy_sales_item_order_invoice, null);
            holder = new ViewHolder();
            holder.goodsImage = (ImageView) view.findViewById(R.id.im_goods);
            holder.invoiceSumText = (TextView) view.findViewById(R.id.tv_invoice_sum);
            holder.goodsNameText = (TextView) view.findViewById(R.id.goods_name);
            holder.quantityText = (TextView) view.findViewById(R.id.tv_num);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        if (null != list.get(i)) {
            // Items whose target type is the string "2" use the insurance image as placeholder and
            // fallback. Every other type, including null, uses the product icon. Calling equals on
            // the constant means a null type does not throw.
            if ("2".equals(list.get(i).getOrderItemTargetType())) {
                if (GeneralUtils.isNotNullOrZeroSize(list.get(i).getImageUrlList())) {
                    if (!TextUtils.isEmpty(list.get(i).getImageUrlList().get(0))) {
                        // Only the first URL is used, built through ImageUrlBuilder2 with size
                        // arguments of 400 by 400, and the type's placeholder resource is passed
                        // to the loader.
                        String imageUrl = ImageUrlBuilder2.buildImageUrl(list.get(i).getImageUrlList().get(0), "400", "400");
                        ImageLoader2.getInstance().loadImage(context, imageUrl, holder.goodsImage, R.mipmap.lsy_sales_insurance_new_img);
                    } else {
                        // An empty first URL or an empty list sets the placeholder directly. This
                        // also replaces any image a recycled row still showed.
                        holder.goodsImage.setImageResource(R.mipmap.lsy_sales_insurance_new_img);
                    }
                } else {
                    holder.goodsImage.setImageResource(R.mipmap.lsy_sales_insurance_new_img);
                }
            } else {
                if (GeneralUtils.isNotNullOrZeroSize(list.get(i).getImageUrlList())) {
                    if (!TextUtils.isEmpty(list.get(i).getImageUrlList().get(0))) {
                        String imageUrl = ImageUrlBuilder2.buildImageUrl(list.get(i).getImageUrlList().get(0), "400", "400");
                        ImageLoader2.getInstance().loadImage(context, imageUrl, holder.goodsImage, R.mipmap.lsy_sales_list_product_icon);
                    } else {
                        holder.goodsImage.setImageResource(R.mipmap.lsy_sales_list_product_icon);
                    }
                } else {
                    holder.goodsImage.setImageResource(R.mipmap.lsy_sales_list_product_icon);
                }
            }
            // A null name is written as "" so a recycled row does not keep the previous item's
            // name.
            if (list.get(i).getCmmdtyName() != null) {
                holder.goodsNameText.setText(list.get(i).getCmmdtyName());
            } else {
                holder.goodsNameText.setText("");
            }
            // The quantity is prefixed with "x", so a quantity of 3 displays as "x3".
            holder.quantityText.setText("x" + list.get(i).getQuantity());
            if (!TextUtils.isEmpty(Float.toString(list.get(i).getTotalPrice()))) {
                // The float total is turned into a string with Float.toString, for example 12.5f
                // becomes "12.5". That string goes through
                // GeneralUtils.retained2SignificantFigures, and the result is prefixed with "¥".
                holder.invoiceSumText.setText("¥" + GeneralUtils.retained2SignificantFigures(Float.toString(list.get(i).getTotalPrice())));
            }
        }
        return view;
    }

    /**
     * Caches the image, amount, name and quantity views of one item row.
     */
    class ViewHolder {
        ImageView goodsImage;
        TextView invoiceSumText;
        TextView goodsNameText;
        TextView quantityText;

    }
}
