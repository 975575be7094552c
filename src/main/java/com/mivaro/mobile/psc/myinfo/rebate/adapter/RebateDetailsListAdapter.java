/*
 * Backs a list view with rebate order line items. For each row it shows the item's picture, name,
 * unit price, quantity, two description values and three price rows (total, rebate deduction,
 * amount paid). Callers build the adapter with an inflater, a rule click listener and an image
 * loader, then push data through setDataInfo, which refills the internal list and tells the list
 * view to redraw. getView then reads that list by position and binds through a view holder cached
 * in each row's tag. A tap on any row calls the listener with four empty strings, so the tapped
 * item is not passed on.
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
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.ImageURIBuilder;
import com.mivaro.mobile.lsy.sales.rebate.bean.RebateDetailsData;
import com.mivaro.mobile.psc.myinfo.rebate.callback.AppRuleClickListener;
import com.mivaro.mobile.psc.workbench.miningsales.custom.OrderDetailPriceInfoItem;
import com.mivaro.mobile.psc.workbench.miningsales.util.MiningSalesUtil;

import java.util.ArrayList;
import java.util.List;

public class RebateDetailsListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * Created once here and never reassigned. setDataInfo only clears and refills this same
     * instance, so getView always reads the latest data.
     */
    private List<RebateDetailsData.DataBean.ItemBean> mList = new ArrayList<RebateDetailsData.DataBean.ItemBean>();
    private Context mContext;
    /**
     * Called from every row's click handler. It may be null, and the handler checks for that.
     */
    private AppRuleClickListener itemClick;
    /**
     * Supplied by the caller and shared by all rows to fetch product pictures into their
     * ImageViews.
     */
    private ImageLoader mImageLoader;

    public RebateDetailsListAdapter(Context context, LayoutInflater inflater, AppRuleClickListener itemClick, ImageLoader imageLoader) {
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
        // A position at or past the end returns null instead of throwing. For example, with 3
        // items, position 3 gives null.
        return mList != null && mList.size() > position ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order and change whenever setDataInfo
        // reorders the data.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductViewHolder productViewHolder;
        // A row is inflated only when the list view has no recycled one. The holder stored by
        // setTag lets later binds skip the findViewById lookups.
        if (null == convertView) {
            productViewHolder = new ProductViewHolder();
            // Passing the parent with attachToRoot false gives the row the parent's layout params
            // while leaving the attaching to the list view.
            convertView = mInflater.inflate(R.layout.item_rebate_details_product, parent, false);
            productViewHolder.productImage = (ImageView) convertView.findViewById(R.id.im_goods_iv);
            productViewHolder.goodsName = (TextView) convertView.findViewById(R.id.goods_name_tv);
            productViewHolder.goodsPrice = (TextView) convertView.findViewById(R.id.goods_price_tv);
            productViewHolder.goodsNum = (TextView) convertView.findViewById(R.id.goods_num_tv);
            productViewHolder.desc1Value = (TextView) convertView.findViewById(R.id.desc1_value_tv);
            productViewHolder.desc2Value = (TextView) convertView.findViewById(R.id.desc2_value_tv);
            productViewHolder.totalPrice = (OrderDetailPriceInfoItem) convertView.findViewById(R.id.product_total_price);
            productViewHolder.rebateDeduction = (OrderDetailPriceInfoItem) convertView.findViewById(R.id.rebate_deduction_detail);
            productViewHolder.amountPaid = (OrderDetailPriceInfoItem) convertView.findViewById(R.id.deduction_amount_paid);
            convertView.setTag(productViewHolder);
        } else {
            productViewHolder = (ProductViewHolder) convertView.getTag();
        }

        // Reads the list directly rather than through getItem. The list view only asks for
        // positions below getCount.
        final RebateDetailsData.DataBean.ItemBean item = mList.get(position);
        if (item != null) {
            // 加载商品图片
            productViewHolder.productImage.setImageDrawable(null);
            productViewHolder.productImage.setTag(null);
            // Only the first URL in the list is used, and only when it is non-empty. It is
            // requested at 400 by 400 through ImageURIBuilder.
            if (GeneralUtils.isNotNullOrZeroSize(item.getImageUrlList())) {
                if (!TextUtils.isEmpty(item.getImageUrlList().get(0))) {
                    mImageLoader.loadImage(ImageURIBuilder.getImageUrl(item.getImageUrlList().get(0), "400", "400"), productViewHolder.productImage);
                }
            }

            // Every text field is set either to its value or to an empty string. A recycled row
            // therefore never keeps text from the item it showed before.
            if (!TextUtils.isEmpty(item.getCmmdtyName())) {
                productViewHolder.goodsName.setText(item.getCmmdtyName());
            } else {
                productViewHolder.goodsName.setText("");
            }

            if (!TextUtils.isEmpty(item.getUnitPrice())) {
                productViewHolder.goodsPrice.setText(MiningSalesUtil.formatYuanPrice(mContext, item.getUnitPrice()));
            } else {
                productViewHolder.goodsPrice.setText("");
            }

            if (!TextUtils.isEmpty(item.getQuantity())) {
                // The quantity is inserted into a string resource template rather than shown raw.
                productViewHolder.goodsNum.setText(mContext.getString(R.string.mining_sales_order_item_quantity, item.getQuantity()));
            } else {
                productViewHolder.goodsNum.setText("");
            }

            if (!TextUtils.isEmpty(item.getDesc1())) {
                productViewHolder.desc1Value.setText(item.getDesc1());
            } else {
                productViewHolder.desc1Value.setText("");
            }
            if (!TextUtils.isEmpty(item.getDesc2())) {
                productViewHolder.desc2Value.setText(item.getDesc2());
            } else {
                productViewHolder.desc2Value.setText("");
            }

            if (!TextUtils.isEmpty(item.getTotalPrice())) {
                productViewHolder.totalPrice.setRightText(MiningSalesUtil.formatYuanPrice(mContext, item.getTotalPrice()));
            } else {
                productViewHolder.totalPrice.setRightText("");
            }

            if (!TextUtils.isEmpty(item.getItemRebateTotalCoupon())) {
                // The rebate deduction goes through formatNegativePrice, while the other price
                // rows use formatYuanPrice.
                productViewHolder.rebateDeduction.setRightText(MiningSalesUtil.formatNegativePrice(mContext, item.getItemRebateTotalCoupon()));
            } else {
                productViewHolder.rebateDeduction.setRightText("");
            }

            if (!TextUtils.isEmpty(item.getTotalPay())) {
                productViewHolder.amountPaid.setRightText(MiningSalesUtil.formatYuanPrice(mContext, item.getTotalPay()));
            } else {
                productViewHolder.amountPaid.setRightText("");
            }
        }

        // A new listener is attached on every bind and replaces the one set for the row's earlier
        // item.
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
     * The list must not be null, since addAll would throw. Its elements are copied into the
     * adapter's own list, so later changes to the caller's list only show after another
     * setDataInfo call.
     */
    public void setDataInfo(List<RebateDetailsData.DataBean.ItemBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Holds the views of one inflated row. It is attached as the row's tag so recycled rows can be
     * rebound without new lookups.
     */
    private class ProductViewHolder {
        ImageView productImage;
        TextView goodsName;
        TextView goodsPrice;
        TextView goodsNum;
        TextView desc1Value;
        TextView desc2Value;
        //商品总价
        public OrderDetailPriceInfoItem totalPrice;
        //返利抵扣
        public OrderDetailPriceInfoItem rebateDeduction;
        //实付款
        public OrderDetailPriceInfoItem amountPaid;
    }
}
