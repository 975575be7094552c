/*
 * Feeds a ListView with one row per deduction item. setDataInfo refills the adapter's own list and
 * notifies the view; getCount, getItem and getView then read that list. getView inflates a product
 * row once, caches its child views in an ItemViewHolder stored as the row's tag, and on every bind
 * clears and refills the image, texts and price lines. Taps on the "other" price line and on the
 * whole row go to the RebateDetailsView given to the constructor. Each patched method first offers
 * its call to PatchProxy, and when the proxy reports the call as supported, that result is
 * returned instead of running the body.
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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.image.ImageLoader2;
import com.mivaro.mobile.lsy.base.image.ImageUrlBuilder2;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.lsy.sales.common.utils.Utils;
import com.mivaro.mobile.lsy.sales.rebate.contract.RebateDetailsView;
import com.mivaro.mobile.lsy.sales.rebate.bean.DeductionDetailsData;
import com.mivaro.mobile.lsy.sales.rebate.view.DetailPriceInfoItem;

import java.util.ArrayList;
import java.util.List;

public class DeductionDetailsListAdapter extends BaseAdapter {
    /**
     * Never assigned in the shown code; every PatchProxy.proxy call passes it along with the
     * calling instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Owned by the adapter and never reassigned. setDataInfo only clears and refills it, so the
     * list object itself stays the same for the adapter's lifetime.
     */
    private List<DeductionDetailsData.DataBean.ItemBean> mList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Receives row taps and "other deduction" taps; when null, both taps do nothing.
     */
    private RebateDetailsView itemClick;

    public DeductionDetailsListAdapter(Context context, LayoutInflater inflater, RebateDetailsView rebateDetailsView) {
        mContext = context;
        itemClick = rebateDetailsView;
        mInflater = inflater;
    }

    @Override
    public int getCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21847, new Class[]{}, Integer.TYPE);
        if(proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // An empty list gives 0 rows, so the ListView shows nothing.
        int count = 0;
        if (mList != null) {
            count = mList.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 21848, new Class[]{int.class}, Object.class);
        if(proxyResult.isSupported) {
            return proxyResult.result;
        }
        Object object = null;
        // A position at or past the end returns null instead of throwing: with 2 items, getItem(2)
        // gives null.
        if (mList != null && mList.size() > position) {
            object = mList.get(position);
        }
        return object;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an id points at a different item after setDataInfo replaces
        // the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position, convertView, parent}, this, changeQuickRedirect, false, 21849, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
        if(proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        final ItemViewHolder holder;
        // Only a freshly inflated row builds a holder and wires the "other" callback; a recycled
        // row reuses the holder from its tag.
        if (convertView == null) {
            holder = new ItemViewHolder();
            convertView = mInflater.inflate(R.layout.lsy_sales_item_deduction_details_product, parent, false);
            holder.goodsImage = convertView.findViewById(R.id.im_goods_iv);
            holder.goodsName = convertView.findViewById(R.id.goods_name_tv);
            holder.goodsPrice = convertView.findViewById(R.id.goods_price_tv);
            holder.goodsNum = convertView.findViewById(R.id.goods_num_tv);
            holder.desc1Value = convertView.findViewById(R.id.desc1_value_tv);
            holder.desc2Value = convertView.findViewById(R.id.desc2_value_tv);
            holder.productTotalPrice = convertView.findViewById(R.id.product_total_price);
            holder.rebateDeduction = convertView.findViewById(R.id.rebate_deduction_detail);
            holder.rebateOther = convertView.findViewById(R.id.rebate_deduction_other);
            // The "other" line is forced visible at inflation and keeps that state through
            // recycling.
            holder.rebateOther.setVisibility(View.VISIBLE);
            // The callback captures this holder, so it always reports the rebateOther view of the
            // row it was created in, which is the same view after the row is recycled for another
            // position.
            holder.rebateOther.setOnItemClickCallback(new DetailPriceInfoItem.ItemClickCallback() {
                @Override
                public void onClick() {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21851, new Class[]{}, void.class);
                    if(proxyResult.isSupported) {
                        return;
                    }
                    if (itemClick != null) {
                        itemClick.onOtherDeductionClick(holder.rebateOther);
                    }
                }
            });
            holder.amountPaid = convertView.findViewById(R.id.deduction_amount_paid);
            // The else branch reads this tag back; a row inflated without it would fail the cast
            // there.
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        // A null item skips all binding below, so the row keeps whatever an earlier bind put
        // there.
        DeductionDetailsData.DataBean.ItemBean itemBean = mList.get(position);
        if (itemBean != null) {
            // A recycled row shows only this item's values: each is cleared before it is set.
            holder.goodsImage.setImageDrawable(null);
            holder.goodsImage.setTag(null);
            holder.goodsName.setText("");
            holder.goodsPrice.setText("");
            holder.goodsNum.setText("");
            holder.desc1Value.setText("");
            holder.desc2Value.setText("");
            holder.productTotalPrice.setValue("");
            holder.rebateDeduction.setValue("");
            holder.amountPaid.setValue("");
            //设置商品图片
            if (GeneralUtils.isNotNullOrZeroSize(itemBean.getImageUrlList()) && !TextUtils.isEmpty(itemBean.getImageUrlList().get(0))) {
                ImageLoader2.getInstance().loadImage(mContext, ImageUrlBuilder2.buildImageUrl(itemBean.getImageUrlList().get(0), "", ""), holder.goodsImage);
            }
            //设置商品名称
            if (!TextUtils.isEmpty(itemBean.getCmmdtyName())) {
                holder.goodsName.setText(itemBean.getCmmdtyName());
            }
            //设置商品价格
            if (!TextUtils.isEmpty(itemBean.getUnitPrice())) {
                holder.goodsPrice.setText(Utils.formatPrice(mContext, itemBean.getUnitPrice()));
            }
            //设置商品个数
            if (!TextUtils.isEmpty(itemBean.getQuantity())) {
                // The quantity is inserted into a formatted string resource rather than shown raw.
                holder.goodsNum.setText(mContext.getString(R.string.lsy_sales_mining_sales_order_item_quantity, itemBean.getQuantity()));
            }
            //设置Desc1
            if (!TextUtils.isEmpty(itemBean.getDesc1())) {
                holder.desc1Value.setText(itemBean.getDesc1());
            }
            //设置Desc2
            if (!TextUtils.isEmpty(itemBean.getDesc2())) {
                holder.desc2Value.setText(itemBean.getDesc2());
            }
            //商品总价
            if (!TextUtils.isEmpty(itemBean.getTotalPrice())) {
                holder.productTotalPrice.setValue(Utils.formatPrice(mContext, itemBean.getTotalPrice()));
            }
            //政策返利抵扣
            if (!TextUtils.isEmpty(itemBean.getItemRebateTotalCoupon())) {
                holder.rebateDeduction.setValue(Utils.formatRebatePrice(mContext, itemBean.getItemRebateTotalCoupon()));
            }
            //其他
            holder.rebateOther.setValue(Utils.formatRebatePrice(mContext, itemBean.getOthers()));
            //实付款
            if (!TextUtils.isEmpty(itemBean.getTotalPay())) {
                holder.amountPaid.setValue(Utils.formatPrice(mContext, itemBean.getTotalPay()));
            }
        }
        // A new listener is set on every bind, replacing the one from the row's previous position.
        // It reports four empty strings, not data of this item.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 21852, new Class[]{View.class}, void.class);
                if(proxyResult.isSupported) {
                    return;
                }
                // Any exception thrown by the receiver is caught and printed here, so it does not
                // propagate out of the click handling.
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
     * Expects a non-null list, since addAll on null throws. The elements are copied into mList, so
     * later changes to the caller's list do not reach the rows until this is called again.
     */
    public void setDataInfo(List<DeductionDetailsData.DataBean.ItemBean> list) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 21850, new Class[]{List.class}, Void.TYPE);
        if(proxyResult.isSupported) {
            return;
        }
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Holds the cached child views of one inflated row; getView creates it and stores it as the
     * row's tag.
     */
    private class ItemViewHolder {
        ImageView goodsImage;
        TextView goodsName;
        TextView goodsPrice;
        TextView goodsNum;
        TextView desc1Value;
        TextView desc2Value;

        //商品总金额
        public DetailPriceInfoItem productTotalPrice;
        //政策返利抵扣
        public DetailPriceInfoItem rebateDeduction;
        //其他
        public DetailPriceInfoItem rebateOther;
        //实付款
        public DetailPriceInfoItem amountPaid;
    }
}
