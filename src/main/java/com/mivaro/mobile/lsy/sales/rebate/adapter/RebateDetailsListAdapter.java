/*
 * Lists the goods lines of a rebate document's detail screen. setDataInfo copies the items into
 * the adapter's own list and refreshes. getView inflates a row or reuses one through a ViewHolder,
 * clears every field, and then fills each field whose source value is non-empty. Prices go through
 * Utils.formatPrice, and the rebate amount goes through Utils.formatRebatePrice. Tapping any row
 * calls the ItemClickListener with four empty strings, so the listener gets no item data.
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
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.lsy.sales.common.utils.Utils;
import com.mivaro.mobile.lsy.sales.rebate.listener.ItemClickListener;
import com.mivaro.mobile.lsy.sales.rebate.bean.RebateDetailsData;
import com.mivaro.mobile.lsy.sales.rebate.view.DetailPriceInfoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 单据详情-商品列表
 */

public class RebateDetailsListAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private ItemClickListener itemClick;
    /**
     * This list is created once and never reassigned. setDataInfo copies into it, so later changes
     * to the caller's list are not shown until setDataInfo is called again.
     */
    private List<RebateDetailsData.DataBean.ItemBean> mList = new ArrayList<>();;

    /**
     * The inflater is passed in by the caller rather than built from the context. The listener may
     * be null, and clicks then do nothing.
     */
    public RebateDetailsListAdapter(Context context, LayoutInflater inflater, ItemClickListener itemClickListener) {
        mContext = context;
        itemClick = itemClickListener;
        mInflater = inflater;
    }
    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0 ;
    }

    @Override
    public Object getItem(int position) {
        // A position past the end returns null instead of throwing.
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
            // Inflating against the parent with attach set to false applies the parent's layout
            // params and leaves attaching to the list.
            convertView = mInflater.inflate(R.layout.lsy_sales_item_rebate_details_product, parent, false);
            viewHolder.goodsImage = (ImageView) convertView.findViewById(R.id.im_goods_iv);
            viewHolder.goodsName = (TextView) convertView.findViewById(R.id.goods_name_tv);
            viewHolder.goodsPrice = (TextView) convertView.findViewById(R.id.goods_price_tv);
            viewHolder.goodsNum = (TextView) convertView.findViewById(R.id.goods_num_tv);
            viewHolder.desc1Value = (TextView) convertView.findViewById(R.id.desc1_value_tv);
            viewHolder.desc2Value = (TextView) convertView.findViewById(R.id.desc2_value_tv);
            // The three price rows are DetailPriceInfoItem views and are filled through setValue
            // rather than setText.
            viewHolder.totalPrice = convertView.findViewById(R.id.product_total_price);
            viewHolder.rebateDeduction = convertView.findViewById(R.id.rebate_deduction_detail);
            viewHolder.amountPaid = convertView.findViewById(R.id.deduction_amount_paid);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A null element skips all binding, but the click listener below is still set.
        RebateDetailsData.DataBean.ItemBean itemBean = mList.get(position);
        if (itemBean != null) {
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
            // Only the first image URL is used. It is loaded only when the list is non-empty and
            // that first entry is not empty, and it is passed to buildImageUrl with two empty
            // extra arguments.
            if (GeneralUtils.isNotNullOrZeroSize(itemBean.getImageUrlList()) && !TextUtils.isEmpty(itemBean.getImageUrlList().get(0))){
                ImageLoader2.getInstance().loadImage(mContext, ImageUrlBuilder2.buildImageUrl(itemBean.getImageUrlList().get(0), "",""),
                        viewHolder.goodsImage);
            }
            if (!TextUtils.isEmpty(itemBean.getCmmdtyName())) {
                viewHolder.goodsName.setText(itemBean.getCmmdtyName());
            }
            if (!TextUtils.isEmpty(itemBean.getUnitPrice())) {
                viewHolder.goodsPrice.setText(Utils.formatPrice(mContext, itemBean.getUnitPrice()));
            }
            if (!TextUtils.isEmpty(itemBean.getQuantity())) {
                // The quantity is put into a string resource's format argument. For example, "3"
                // fills that template's placeholder.
                viewHolder.goodsNum.setText(mContext.getString(R.string.lsy_sales_mining_sales_order_item_quantity, itemBean.getQuantity()));
            }
            if (!TextUtils.isEmpty(itemBean.getDesc1())) {
                viewHolder.desc1Value.setText(itemBean.getDesc1());
            }
            if (!TextUtils.isEmpty(itemBean.getDesc2())) {
                viewHolder.desc2Value.setText(itemBean.getDesc2());
            }
            if (!TextUtils.isEmpty(itemBean.getTotalPrice())) {
                viewHolder.totalPrice.setValue(Utils.formatPrice(mContext, itemBean.getTotalPrice()));
            }
            if (!TextUtils.isEmpty(itemBean.getItemRebateTotalCoupon())) {
                // The item's rebate coupon total uses formatRebatePrice, which is a different
                // formatter from the plain prices above and below.
                viewHolder.rebateDeduction.setValue(Utils.formatRebatePrice(mContext, itemBean.getItemRebateTotalCoupon()));
            }
            if (!TextUtils.isEmpty(itemBean.getTotalPay())) {
                viewHolder.amountPaid.setValue(Utils.formatPrice(mContext, itemBean.getTotalPay()));
            }

        }
        // A new listener is set on each bind and replaces the one left on a reused row. An
        // Exception thrown by the listener is printed and not passed on.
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
     * itemBeans must not be null, because addAll on null throws. Clearing first means the new
     * items replace the old ones instead of being appended.
     */
    public void setDataInfo(List<RebateDetailsData.DataBean.ItemBean> itemBeans){
        mList.clear();
        mList.addAll(itemBeans);
        notifyDataSetChanged();
    }

    /**
     * Created once per inflated row and stored in its tag, so reused rows find their child views
     * without searching again.
     */
    private class ViewHolder {
        ImageView goodsImage;
        TextView goodsName;
        TextView goodsPrice;
        TextView goodsNum;
        TextView desc1Value;
        TextView desc2Value;
        public DetailPriceInfoItem totalPrice;//商品总额
        public DetailPriceInfoItem rebateDeduction;//返利抵扣明细
        public DetailPriceInfoItem amountPaid;//抵扣金额付款
    }
}
