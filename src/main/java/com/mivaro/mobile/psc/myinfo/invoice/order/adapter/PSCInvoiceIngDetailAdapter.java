/*
 * Binds invoice-detail item beans into item_order_invoice_title_new rows, one row per item,
 * showing the item number, an image, the name, the unit price, the total price, the quantity and
 * the discount. The image depends on the item's target type: the string "2" selects one
 * placeholder resource and any other value selects another. The placeholder is used both while an
 * image loads and when there is no usable URL. Row views are looked up once and cached in an
 * InvoiceIngDetailHolder stored in the row's tag. getCount and getItem read the list directly, so
 * it must be non-null.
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
import com.mivaro.mobile.psc.myinfo.invoice.order.bean.PSCAffirmInvoiceDetailRespNew;
import com.mivaro.mobile.psc.workbench.miningsales.custom.OrderDetailPriceInfoItem;
import com.mivaro.mobile.psc.workbench.miningsales.util.MiningSalesUtil;

import java.util.List;

/**
 * 发票列表
 */
public class PSCInvoiceIngDetailAdapter extends BaseAdapter {

    private Context context;
    private List<PSCAffirmInvoiceDetailRespNew.DataBean.DataBeanItem> ordersList;
    private ImageLoader imageLoader;

    public PSCInvoiceIngDetailAdapter(List<PSCAffirmInvoiceDetailRespNew.DataBean.DataBeanItem> ordersList, Context context, ImageLoader imageLoader) {
        this.ordersList = ordersList;
        this.context = context;
        this.imageLoader = imageLoader;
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

        InvoiceIngDetailHolder holder;

        // Holder creation runs only when there is no recycled row. Each lookup relies on
        // item_order_invoice_title_new containing that id; otherwise findViewById returns null for
        // that holder field.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_order_invoice_title_new, null);
            holder = new InvoiceIngDetailHolder();

            holder.orderCode = (TextView) convertView.findViewById(R.id.tv_order_code);
            holder.image = (ImageView) convertView.findViewById(R.id.order_list_middlle_img_fl);
            holder.goodsName = (TextView) convertView.findViewById(R.id.order_list_middle_name_tv);
            holder.payPrice = (TextView) convertView.findViewById(R.id.order_list_middle_price_tv);
            holder.quantity = (TextView) convertView.findViewById(R.id.order_list_middle_num_tv);
            holder.property = (TextView) convertView.findViewById(R.id.order_list_middle_property_tv);
            holder.returnTag = (TextView) convertView.findViewById(R.id.order_list_middle_return_tv);
            holder.color = (TextView) convertView.findViewById(R.id.order_list_middle_color_tv);
            holder.productTotalPrice = (OrderDetailPriceInfoItem) convertView.findViewById(R.id.invoice_product_total_price);
            holder.productRebate = (OrderDetailPriceInfoItem) convertView.findViewById(R.id.invoice_product_rebate);
            holder.blueAmount = (OrderDetailPriceInfoItem) convertView.findViewById(R.id.invoice_product_blue_a);
            holder.lineBottom = convertView.findViewById(R.id.view_line_bottom);
            holder.bottomView = convertView.findViewById(R.id.view_bottom);
            convertView.setTag(holder);
        } else {
            holder = (InvoiceIngDetailHolder) convertView.getTag();
        }

        // Both the list check and the item null check must pass before anything is written, so a
        // null item leaves the row untouched.
        if (GeneralUtils.isNotNullOrZeroSize(ordersList)) {
            PSCAffirmInvoiceDetailRespNew.DataBean.DataBeanItem item = ordersList.get(position);
            if (GeneralUtils.isNotNull(item)) {

                holder.orderCode.setText(item.getOmsOrderItemNo());
                // The unit price is appended without formatting to the renmingbi string resource
                // and shown on the right side of the total price row.
                holder.productTotalPrice.setRightText(context.getString(R.string.renmingbi) + item.getUnitPrice());
                //商品类型
                if ("2".equals(item.getOrderItemTargetType())) {
                    // Example: a type "2" item whose URL list is ["", "b"] gets the placeholder
                    // set directly, because only the first URL is checked and it is empty. With
                    // ["a"], "a" goes through ImageURIBuilder with the two "400" arguments and
                    // loads with the placeholder in place.
                    if (GeneralUtils.isNotNullOrZeroSize(item.getImageUrlList())) {
                        if (!TextUtils.isEmpty(item.getImageUrlList().get(0))) {
                            String spellImg = ImageURIBuilder.getSpellImageUrl(item.getImageUrlList().get(0), "400", "400");
                            imageLoader.loadImage(spellImg, holder.image, R.mipmap.insurance_new_img);
                        } else {
                            holder.image.setImageResource(R.mipmap.insurance_new_img);
                        }
                    } else {
                        holder.image.setImageResource(R.mipmap.insurance_new_img);
                    }
                } else {
                    // Same three cases as the branch above, using order_detail_product_icon as the
                    // placeholder.
                    if (GeneralUtils.isNotNullOrZeroSize(item.getImageUrlList())) {
                        if (!TextUtils.isEmpty(item.getImageUrlList().get(0))) {
                            String spellImg = ImageURIBuilder.getSpellImageUrl(item.getImageUrlList().get(0), "400", "400");
                            imageLoader.loadImage(spellImg, holder.image, R.mipmap.order_detail_product_icon);
                        } else {
                            holder.image.setImageResource(R.mipmap.order_detail_product_icon);
                        }
                    } else {
                        holder.image.setImageResource(R.mipmap.order_detail_product_icon);
                    }
                }
                holder.goodsName.setText(item.getCmmdtyName());
                // The payPrice view gets a fixed label from resources. The view held as quantity
                // gets the total price, which is joined with an empty string to make text and then
                // formatted by MiningSalesUtil.formatYuanPrice.
                holder.payPrice.setText(context.getString(R.string.shoppingcart_should_pay_price));
                holder.quantity.setText(MiningSalesUtil.formatYuanPrice(context, item.getTotalPrice() + ""));
                // The quantity goes to the view held as returnTag, prefixed with x; for example, 3
                // shows as x3.
                holder.returnTag.setText("x" + item.getQuantity());
                // The discount row gets a literal label and is made visible each time an item is
                // bound, whatever the discount value. MiningSalesUtil.formatNegativePrice formats
                // the amount.
                holder.productRebate.setLeftText("优惠金额");
                holder.productRebate.setVisibility(View.VISIBLE);
                holder.productRebate.setRightText(MiningSalesUtil.formatNegativePrice(context, item.getDiscount()));
            }
        }
        return convertView;
    }

    /**
     * Caches one row's child views. The adapter can still set the private fields because the
     * holder is an inner class of it.
     */
    class InvoiceIngDetailHolder {
        TextView orderCode;
        private ImageView image;
        private TextView goodsName;
        private TextView payPrice;
        private TextView quantity;
        private TextView property;
        private TextView returnTag;
        private TextView color;
        OrderDetailPriceInfoItem productTotalPrice;
        OrderDetailPriceInfoItem productRebate;
        OrderDetailPriceInfoItem blueAmount;
        View lineBottom;
        View bottomView;
    }
}
