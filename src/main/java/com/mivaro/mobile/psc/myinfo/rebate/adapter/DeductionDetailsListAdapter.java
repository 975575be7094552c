/*
 * Binds deduction detail product lines to rows showing an image, name, unit price, quantity, two
 * description fields and three price rows: total, rebate deduction and amount paid. setDataInfo
 * replaces the adapter's own list and triggers a redraw. getView reuses the per-row ViewHolder and
 * copies each item field as received, computing nothing. Each row click reports to the
 * DeductionClickListener with four empty strings.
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
import com.mivaro.mobile.lsy.sales.rebate.bean.DeductionDetailsData;
import com.mivaro.mobile.psc.myinfo.rebate.callback.DeductionClickListener;
import com.mivaro.mobile.psc.workbench.miningsales.custom.OrderDetailPriceInfoItem;
import com.mivaro.mobile.psc.workbench.miningsales.util.MiningSalesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 抵扣明细商品列表Adapter
 */
public class DeductionDetailsListAdapter extends BaseAdapter {
    /**
     * Owned list; only setDataInfo changes its contents.
     */
    private List<DeductionDetailsData.DataBean.ItemBean> mList = new ArrayList<DeductionDetailsData.DataBean.ItemBean>();
    private ImageLoader mImageLoader;
    private Context mContext;
    private LayoutInflater mInflater;
    private DeductionClickListener itemClick;

    /**
     * getView needs the context, inflater and image loader given here; the listener may be null.
     */
    public DeductionDetailsListAdapter(Context context, LayoutInflater inflater, DeductionClickListener aAppRuleClickListener, ImageLoader imageLoader) {
        mContext = context;
        itemClick = aAppRuleClickListener;
        mInflater = inflater;
        mImageLoader = imageLoader;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Gives null rather than throwing when position is at or past the end.
        return mList != null && mList.size() > position ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A recycled row keeps its ViewHolder tag, so views are looked up once per inflation and every
     * field is rewritten here.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_deduction_details_product, parent, false);
            viewHolder.goodsImage = (ImageView) convertView.findViewById(R.id.im_goods_iv);
            viewHolder.goodsName = (TextView) convertView.findViewById(R.id.goods_name_tv);
            viewHolder.goodsPrice = (TextView) convertView.findViewById(R.id.goods_price_tv);
            viewHolder.goodsNum = (TextView) convertView.findViewById(R.id.goods_num_tv);
            viewHolder.desc1Value = (TextView) convertView.findViewById(R.id.desc1_value_tv);
            viewHolder.desc2Value = (TextView) convertView.findViewById(R.id.desc2_value_tv);
            viewHolder.productTotalPrice = (OrderDetailPriceInfoItem) convertView.findViewById(R.id.product_total_price);
            viewHolder.rebateDeductionDetail = (OrderDetailPriceInfoItem) convertView.findViewById(R.id.rebate_deduction_detail);
            viewHolder.deductionAmountPaid = (OrderDetailPriceInfoItem) convertView.findViewById(R.id.deduction_amount_paid);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Reads the list directly, so position must be below getCount().
        final DeductionDetailsData.DataBean.ItemBean aItem = mList.get(position);
        if (aItem != null) {
            // Only the first URL of the image list is used, and only when the list check passes
            // and that entry is non-empty. "400" and "400" are passed as size arguments to
            // ImageURIBuilder.getImageUrl.
            if (GeneralUtils.isNotNullOrZeroSize(aItem.getImageUrlList()) && !TextUtils.isEmpty(aItem.getImageUrlList().get(0))) {
                mImageLoader.loadImage(ImageURIBuilder.getImageUrl(aItem.getImageUrlList().get(0), "400", "400"), viewHolder.goodsImage);
            } else {
                // Clearing both the drawable and the tag keeps a recycled row from showing the
                // previous product's image.
                viewHolder.goodsImage.setImageDrawable(null);
                viewHolder.goodsImage.setTag(null);
            }
            // Empty values set empty text, so stale text from a recycled row is replaced.
            if (!TextUtils.isEmpty(aItem.getCmmdtyName())) {
                viewHolder.goodsName.setText(aItem.getCmmdtyName());
            } else {
                viewHolder.goodsName.setText("");
            }
            if (!TextUtils.isEmpty(aItem.getUnitPrice())) {
                viewHolder.goodsPrice.setText(MiningSalesUtil.formatYuanPrice(mContext, aItem.getUnitPrice()));
            } else {
                viewHolder.goodsPrice.setText("");
            }
            if (!TextUtils.isEmpty(aItem.getQuantity())) {
                viewHolder.goodsNum.setText(mContext.getString(R.string.mining_sales_order_item_quantity,aItem.getQuantity()));
            } else {
                viewHolder.goodsNum.setText("");
            }
            if (!TextUtils.isEmpty(aItem.getDesc1())) {
                viewHolder.desc1Value.setText(aItem.getDesc1());
            } else {
                viewHolder.desc1Value.setText("");
            }
            if (!TextUtils.isEmpty(aItem.getDesc2())) {
                viewHolder.desc2Value.setText(aItem.getDesc2());
            } else {
                viewHolder.desc2Value.setText("");
            }

            // The total comes ready-made from the item's totalPrice rather than being computed as
            // unit price times quantity.
            if (!TextUtils.isEmpty(aItem.getTotalPrice())) {
                viewHolder.productTotalPrice.setRightText(MiningSalesUtil.formatYuanPrice(mContext, aItem.getTotalPrice()));
            } else {
                viewHolder.productTotalPrice.setRightText("");
            }
            if (!TextUtils.isEmpty(aItem.getItemRebateTotalCoupon())) {
                // The rebate amount is formatted with formatNegativePrice, while the total and the
                // amount paid use formatYuanPrice.
                viewHolder.rebateDeductionDetail.setRightText(MiningSalesUtil.formatNegativePrice(mContext, aItem.getItemRebateTotalCoupon()));
            } else {
                viewHolder.rebateDeductionDetail.setRightText("");
            }
            if (!TextUtils.isEmpty(aItem.getTotalPay())) {
                viewHolder.deductionAmountPaid.setRightText(MiningSalesUtil.formatYuanPrice(mContext, aItem.getTotalPay()));
            } else {
                viewHolder.deductionAmountPaid.setRightText("");
            }
        }

        // A new listener is set on each bind. It sends four empty strings, and if the callback
        // throws, it prints the stack trace and swallows the exception.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (itemClick != null)
                        itemClick.onItemClick("", "", "", "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return convertView;
    }

    /**
     * Copies into the owned list, so later changes to the caller's list have no effect; aList must
     * not be null. notifyDataSetChanged triggers the redraw.
     */
    public void setDataInfo(List<DeductionDetailsData.DataBean.ItemBean> aList) {
        mList.clear();
        mList.addAll(aList);
        notifyDataSetChanged();
    }

    /**
     * Cached child views of one row, kept as the row's tag.
     */
    private class ViewHolder {
        ImageView goodsImage; //产品图
        TextView goodsName; //名称
        TextView goodsPrice; //产品单价
        TextView goodsNum; // 产品数量
        TextView desc1Value; //颜色
        TextView desc2Value; // 版本
        public OrderDetailPriceInfoItem productTotalPrice; // 商品总价
        public OrderDetailPriceInfoItem rebateDeductionDetail; // 返利抵扣详情
        public OrderDetailPriceInfoItem deductionAmountPaid; // 抵扣应付金额
    }
}
