/*
 * Binds return-order rebate detail records into product rows. Each row shows the picture, goods
 * name, unit price, amount as the quantity, version and color values with their key labels, and
 * three price rows. Data enters through setDataInfo, which refills the internal list and notifies
 * the list view, and getView binds each row through a holder cached in its tag. Key labels are
 * hidden at the start of every bind and shown again only when their value is present. The two
 * lower price rows also get their caption and right-text color at bind time. A row tap sends four
 * empty strings to the deduction listener.
 */
package com.mivaro.mobile.psc.myinfo.rebate.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.utils.ImageURIBuilder;
import com.mivaro.mobile.lsy.sales.rebate.bean.ReturnOrderRebateDetailsData;
import com.mivaro.mobile.psc.myinfo.rebate.callback.DeductionClickListener;
import com.mivaro.mobile.psc.workbench.miningsales.custom.OrderDetailPriceInfoItem;
import com.mivaro.mobile.psc.workbench.miningsales.util.MiningSalesUtil;

import java.util.ArrayList;
import java.util.List;

public class ReturnOrderDetailsListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * Never reassigned. setDataInfo clears and refills this instance.
     */
    private List<ReturnOrderRebateDetailsData.DataBean> mList = new ArrayList<>();
    private Context mContext;
    private DeductionClickListener itemClick;
    private ImageLoader mImageLoader;

    public ReturnOrderDetailsListAdapter(Context context, LayoutInflater inflater, DeductionClickListener itemClick, ImageLoader imageLoader) {
        this.mContext = context;
        this.itemClick = itemClick;
        this.mInflater = inflater;
        mImageLoader = imageLoader;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // A position at or past the end returns null instead of throwing.
        return mList != null && mList.size() > position ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions, so they follow list order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeductionViewHolder productViewHolder;
        if (null == convertView) {
            productViewHolder = new DeductionViewHolder();
            convertView = mInflater.inflate(R.layout.item_deduction_details_product, parent, false);
            productViewHolder.productImage = (ImageView) convertView.findViewById(R.id.im_goods_iv);
            productViewHolder.goodsName = (TextView) convertView.findViewById(R.id.goods_name_tv);
            productViewHolder.goodsPrice = (TextView) convertView.findViewById(R.id.goods_price_tv);
            productViewHolder.goodsNum = (TextView) convertView.findViewById(R.id.goods_num_tv);
            productViewHolder.desc1KeyView = (TextView) convertView.findViewById(R.id.desc1_key_tv);
            productViewHolder.desc1Value = (TextView) convertView.findViewById(R.id.desc1_value_tv);
            productViewHolder.desc2KeyView = (TextView) convertView.findViewById(R.id.desc2_key_tv);
            productViewHolder.desc2Value = (TextView) convertView.findViewById(R.id.desc2_value_tv);
            productViewHolder.totalPrice = (OrderDetailPriceInfoItem) convertView.findViewById(R.id.product_total_price);
            // payAmount is the view with id rebate_deduction_detail, and rebateDeduction is the
            // view with id deduction_amount_paid. Their captions come from getView, not from the
            // id names.
            productViewHolder.payAmount = (OrderDetailPriceInfoItem) convertView.findViewById(R.id.rebate_deduction_detail);
            productViewHolder.rebateDeduction = (OrderDetailPriceInfoItem) convertView.findViewById(R.id.deduction_amount_paid);
            convertView.setTag(productViewHolder);
        } else {
            productViewHolder = (DeductionViewHolder) convertView.getTag();
        }

        // The position is within getCount, so get is read directly.
        final ReturnOrderRebateDetailsData.DataBean item = mList.get(position);
        if (item != null) {

            //先隐藏所有的规格代码
            productViewHolder.desc1KeyView.setVisibility(View.GONE);
            productViewHolder.desc2KeyView.setVisibility(View.GONE);

            // 加载商品图片
            if (!TextUtils.isEmpty(item.getImageUrl())) {
                mImageLoader.loadImage(ImageURIBuilder.getImageUrl(item.getImageUrl(), "400", "400"), productViewHolder.productImage);
            } else {
                productViewHolder.productImage.setImageDrawable(null);
                productViewHolder.productImage.setTag(null);
            }

            if (!TextUtils.isEmpty(item.getGoodsName())) {
                productViewHolder.goodsName.setText(item.getGoodsName());
            } else {
                productViewHolder.goodsName.setText("");
            }

            if (!TextUtils.isEmpty(item.getUnitPrice())) {
                productViewHolder.goodsPrice.setText(MiningSalesUtil.formatYuanPrice(mContext, item.getUnitPrice()));
            } else {
                productViewHolder.goodsPrice.setText("");
            }

            // The amount field is shown as the quantity through the quantity string template.
            if (!TextUtils.isEmpty(item.getAmount())) {
                productViewHolder.goodsNum.setText(mContext.getString(R.string.mining_sales_order_item_quantity, item.getAmount()));
            } else {
                productViewHolder.goodsNum.setText("");
            }

            // The version key label is shown only alongside a non-empty value. An empty value
            // leaves it hidden from the reset above.
            if (!TextUtils.isEmpty(item.getVersionName())) {
                productViewHolder.desc1Value.setText(item.getVersionName());
                productViewHolder.desc1KeyView.setVisibility(View.VISIBLE);
            } else {
                productViewHolder.desc1Value.setText("");
            }

            // The color spec follows the same rule as the version: its label is shown only when
            // the color name is present.
            if (!TextUtils.isEmpty(item.getColorName())) {
                productViewHolder.desc2Value.setText(item.getColorName());
                productViewHolder.desc2KeyView.setVisibility(View.VISIBLE);
            } else {
                productViewHolder.desc2Value.setText("");
            }

            // The goods amount fills the total price row as a yuan price.
            if (!TextUtils.isEmpty(item.getAmountGood())) {
                productViewHolder.totalPrice.setRightText(MiningSalesUtil.formatYuanPrice(mContext, item.getAmountGood()));
            } else {
                productViewHolder.totalPrice.setRightText("");
            }

            if (!TextUtils.isEmpty(item.getPayAmount())) {
                // The caption and the right-text color are set only in the non-empty branch. The
                // empty branch just clears the right text and keeps whatever caption and color the
                // row had.
                productViewHolder.payAmount.setLeftText(mContext.getString(R.string.mining_sales_order_detai_product_actpay));
                productViewHolder.payAmount.setRightTextColor(mContext.getResources().getColor(R.color.pub_color_333333));
                productViewHolder.payAmount.setRightText(MiningSalesUtil.formatYuanPrice(mContext, item.getPayAmount()));
            } else {
                productViewHolder.payAmount.setRightText("");
            }

            if (!TextUtils.isEmpty(item.getRebateTotalAmount())) {
                // The rebate row gets its own caption and a different right-text color from the
                // pay row.
                productViewHolder.rebateDeduction.setLeftText(mContext.getString(R.string.rebate_app_rule_deduction_detail));
                productViewHolder.rebateDeduction.setRightTextColor(mContext.getResources().getColor(R.color.pub_color_FF3300));
                // The rebate amount goes through formatPlusPrice, while the other rows use
                // formatYuanPrice.
                productViewHolder.rebateDeduction.setRightText(MiningSalesUtil.formatPlusPrice(mContext, item.getRebateTotalAmount()));
            } else {
                productViewHolder.rebateDeduction.setRightText("");
            }
        }

        // Replaced on every bind. The listener receives no item data.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (itemClick != null) {
                        itemClick.onItemClick("", "", "", "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        return convertView;
    }

    /**
     * The list must not be null for addAll. Elements are copied into the adapter's list, so later
     * changes to the caller's list show only after another call.
     */
    public void setDataInfo(List<ReturnOrderRebateDetailsData.DataBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Cached as the row tag. The key views are kept alongside the value views so their visibility
     * can follow whether each value is present.
     */
    private class DeductionViewHolder {
        ImageView productImage;
        TextView goodsName;
        TextView goodsPrice;
        TextView goodsNum;
        TextView desc1KeyView;
        TextView desc1Value;
        TextView desc2KeyView;
        TextView desc2Value;
        //商品总价
        public OrderDetailPriceInfoItem totalPrice;
        //行实付款
        public OrderDetailPriceInfoItem payAmount;
        //货补抵扣
        public OrderDetailPriceInfoItem rebateDeduction;
    }
}
