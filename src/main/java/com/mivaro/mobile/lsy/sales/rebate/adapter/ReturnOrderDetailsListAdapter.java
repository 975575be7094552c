/*
 * Lists the returned goods of a return-order detail screen in the same way as the rebate document
 * list. setDataInfo copies the items into the adapter's own list, and getView clears a reused row
 * and then fills each field whose value is non-empty. Version name and color name fill the two
 * description rows. The second and third price rows are given their titles and value colors here,
 * and show the paid amount and the rebate total. A row tap calls RebateDetailsView.onItemClick
 * with four empty strings.
 */
package com.mivaro.mobile.lsy.sales.rebate.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.image.ImageLoader2;
import com.mivaro.mobile.lsy.base.image.ImageUrlBuilder2;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.common.utils.Utils;
import com.mivaro.mobile.lsy.sales.rebate.contract.RebateDetailsView;
import com.mivaro.mobile.lsy.sales.rebate.bean.ReturnOrderRebateDetailsData;
import com.mivaro.mobile.lsy.sales.rebate.view.DetailPriceInfoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 退单详情-商品列表
 */

public class ReturnOrderDetailsListAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The click target is a RebateDetailsView, and only its onItemClick is used here. It may be
     * null.
     */
    private RebateDetailsView itemClick;
    /**
     * Owned by the adapter and never reassigned. Contents change only through setDataInfo.
     */
    private List<ReturnOrderRebateDetailsData.DataBean> mList = new ArrayList<>();

    public ReturnOrderDetailsListAdapter(Context context, LayoutInflater inflater, RebateDetailsView itemClickListener) {
        mContext = context;
        itemClick = itemClickListener;
        mInflater = inflater;
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null instead of throwing for a position past the end.
        return mList != null && mList.size() > position ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // This layout is separate from the rebate document list's layout, but it is read
            // through the same view ids plus two description key ids.
            convertView = mInflater.inflate(R.layout.lsy_sales_item_deduction_details_product, parent, false);
            viewHolder.goodsImage = (ImageView) convertView.findViewById(R.id.im_goods_iv);
            viewHolder.goodsName = (TextView) convertView.findViewById(R.id.goods_name_tv);
            viewHolder.goodsPrice = (TextView) convertView.findViewById(R.id.goods_price_tv);
            viewHolder.goodsNum = (TextView) convertView.findViewById(R.id.goods_num_tv);
            viewHolder.desc1Key = (TextView) convertView.findViewById(R.id.desc1_key_tv);
            viewHolder.desc1Value = (TextView) convertView.findViewById(R.id.desc1_value_tv);
            viewHolder.desc2Key = (TextView) convertView.findViewById(R.id.desc2_key_tv);
            viewHolder.desc2Value = (TextView) convertView.findViewById(R.id.desc2_value_tv);
            viewHolder.totalPrice = convertView.findViewById(R.id.product_total_price);
            viewHolder.rebateDeduction = convertView.findViewById(R.id.rebate_deduction_detail);
            viewHolder.amountPaid = convertView.findViewById(R.id.deduction_amount_paid);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A null element skips all binding, but the row still gets its click listener.
        ReturnOrderRebateDetailsData.DataBean dataBean = mList.get(position);
        if (dataBean != null) {
            // A recycled row shows only this item's values: each is cleared before it is set.
            viewHolder.goodsImage.setImageDrawable(null);
            viewHolder.goodsImage.setTag(null);
            viewHolder.goodsName.setText("");
            viewHolder.goodsPrice.setText("");
            viewHolder.goodsNum.setText("");
            viewHolder.desc1Value.setText("");
            viewHolder.desc2Value.setText("");
            viewHolder.totalPrice.setValue("");
            viewHolder.rebateDeduction.setValue("");
            viewHolder.amountPaid.setValue("");
            // Uses a single image URL field rather than a list, and loads it only when it is
            // non-empty.
            if (!TextUtils.isEmpty(dataBean.getImageUrl())) {
                ImageLoader2.getInstance().loadImage(mContext, ImageUrlBuilder2.buildImageUrl(dataBean.getImageUrl(), "", ""),
                        viewHolder.goodsImage);
            }
            if (!TextUtils.isEmpty(dataBean.getGoodsName())) {
                viewHolder.goodsName.setText(dataBean.getGoodsName());
            }
            if (!TextUtils.isEmpty(dataBean.getUnitPrice())) {
                viewHolder.goodsPrice.setText(Utils.formatPrice(mContext, dataBean.getUnitPrice()));
            }
            if (!TextUtils.isEmpty(dataBean.getAmount())) {
                // The returned amount fills the same quantity string template that the rebate
                // document list uses.
                viewHolder.goodsNum.setText(mContext.getString(R.string.lsy_sales_mining_sales_order_item_quantity, dataBean.getAmount()));
            }
            // Version name goes in the first description value and color name in the second.
            if (!TextUtils.isEmpty(dataBean.getVersionName())) {
                viewHolder.desc1Value.setText(dataBean.getVersionName());
            }
            if (!TextUtils.isEmpty(dataBean.getColorName())) {
                viewHolder.desc2Value.setText(dataBean.getColorName());
            }
            // The goods total is shown in the first price row.
            if (!TextUtils.isEmpty(dataBean.getAmountGood())) {
                viewHolder.totalPrice.setValue(Utils.formatPrice(mContext, dataBean.getAmountGood()));
            }
            // The rebateDeduction slot shows the actual paid amount here, as the ViewHolder
            // comment says. Its title and value color are set together with the value, and only
            // when a paid amount is present.
            if (!TextUtils.isEmpty(dataBean.getPayAmount())) {
                viewHolder.rebateDeduction.setTitle(mContext.getString(R.string.lsy_sales_mining_sales_order_detai_product_actpay));
                viewHolder.rebateDeduction.setValueColor(mContext.getResources().getColor(R.color.pub_color_333333));
                viewHolder.rebateDeduction.setValue(Utils.formatPrice(mContext, dataBean.getPayAmount()));
            }
            // The amountPaid slot shows the rebate total. It is formatted with
            // formatReturnOrderRebatePrice rather than the rebate formatter used for rebate
            // documents.
            if (!TextUtils.isEmpty(dataBean.getRebateTotalAmount())) {
                viewHolder.amountPaid.setTitle(mContext.getString(R.string.lsy_sales_rebate_app_rule_deduction_detail));
                viewHolder.amountPaid.setValueColor(mContext.getResources().getColor(R.color.pub_color_FF3300));
                viewHolder.amountPaid.setValue(Utils.formatReturnOrderRebatePrice(mContext, dataBean.getRebateTotalAmount()));
            }
        }
        // A new listener is set on each bind and replaces the one on a reused row. An Exception
        // thrown by onItemClick is printed and not passed on.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
     * dataBeans must not be null, because addAll on null throws. The old items are cleared first,
     * so the new items replace them.
     */
    public void setDataInfo(List<ReturnOrderRebateDetailsData.DataBean> dataBeans) {
        mList.clear();
        mList.addAll(dataBeans);
        notifyDataSetChanged();
    }

    /**
     * Kept in each row's tag so that reused rows skip findViewById. Unlike the rebate document
     * holder, it also holds the two description key views.
     */
    private class ViewHolder {
        ImageView goodsImage;
        TextView goodsName;
        TextView goodsPrice;
        TextView goodsNum;
        TextView desc1Key;
        TextView desc1Value;
        TextView desc2Key;
        TextView desc2Value;
        public DetailPriceInfoItem totalPrice;//商品总额
        public DetailPriceInfoItem rebateDeduction;//实付金额
        public DetailPriceInfoItem amountPaid;//返利抵扣明细
    }
}
